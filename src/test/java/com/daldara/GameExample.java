/*
 * The start: plays the game's part (the host is not here) through one run of the plug-in, with
 * the log on standard output. Run it with: mvn -q test -Dtest=GameExample
 */
package com.daldara;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.sandglass.sdk.SandglassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays one whole session in order, from init through lifecycle, privacy, sign-in, role report and
 * payment, to logout and teardown. It checks nothing; it only prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // Sending ShadowLog to standard output makes every Log.d call from the platform and the
        // channel classes visible during the run.
        ShadowLog.stream = System.out;
        SandglassActivity activity = Robolectric.buildActivity(SandglassActivity.class).setup().get();
        DaldaraPlatform platform = new DaldaraPlatform();
        // init must come before any other call on the platform.
        platform.init(activity);
        platform.onStart();
        platform.onResume();

        // Privacy is accepted before initSDK, matching the order in which a game would ask.
        platform.showPrivace("");
        press(DialogInterface.BUTTON_POSITIVE);
        platform.initSDK("");

        // The sign-in dialog must be the latest one when the name is typed, or the text goes to
        // the wrong view.
        platform.login("");
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(signIn).getView()).setText("alice");
        press(DialogInterface.BUTTON_POSITIVE);

        // With sex 1 and stateTag 0 the tests expect this to be reported as a newly created male
        // role.
        platform.submitData("{userId:'u1', roleId:'r1', roleName:'Hero', accountType:'1.0',"
                + " unionName:'Guild', sex:1, roleLevel:12, serverId:'s1', serverName:'North',"
                + " vipLevel:'3', unionId:'g1', createTime:1700000000, stateTag:0, atkPwr:900,"
                + " money:'150'}");
        // The amount 650 reaches the order as 6.5, and Payment answers it as unpaid.
        platform.pay("{productName:'Gems', productId:'gems60', productDes:'60 gems',"
                + " serverId:'s1', serverName:'North', roleId:'r1', money:'150', roleName:'Hero',"
                + " roleLevel:12, amount:650, extInfo:'ext-1', createTime:'1700000000',"
                + " vipLevel:'3', coinNum:60}");
        platform.logout("");

        platform.onPause();
        platform.onStop();
        platform.onDestroy();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Lets the click's posted work run so its log lines appear in order.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
