/*
 * Robolectric tests that drive DaldaraPlatform through the channel classes under com.quicksdk and
 * check every outcome in ShadowLog. Answers meant for the game are read under the tag
 * GameSDKProxy, and calls into the channel under Sdk, User and Payment. Each test builds a fresh
 * activity and platform and calls init first, so the platform is never used before init. Sign-in,
 * exit and privacy dialogs are driven through ShadowAlertDialog.getLatestAlertDialog, which makes
 * the order of login and button presses matter.
 */
package com.daldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.quicksdk.User;
import com.sandglass.sdk.SandglassActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DaldaraPlatformTest {
    /**
     * Order payload in the lenient JSON that org.json accepts. The tests expect amount 650 to
     * reach the order as amount=6.5 and price=6.5, so 650 is divided by 100. They expect count=1
     * even though coinNum is 60.
     */
    private static final String PAY = "{productName:'Gems', productId:'gems60', productDes:'60 gems',"
            + " serverId:'s1', serverName:'North', roleId:'r1', money:'150', roleName:'Hero',"
            + " roleLevel:12, amount:650, extInfo:'ext-1', createTime:'1700000000', vipLevel:'3',"
            + " coinNum:60}";
    /**
     * Role payload: sex 1 is expected as gameRoleGender 男 and stateTag 0 as a created role
     * (isCreate true); the test varies both to check the other branch.
     */
    private static final String ROLE = "{userId:'u1', roleId:'r1', roleName:'Hero',"
            + " accountType:'1.0', unionName:'Guild', sex:1, roleLevel:12, serverId:'s1',"
            + " serverName:'North', vipLevel:'3', unionId:'g1', createTime:1700000000, stateTag:0,"
            + " atkPwr:900, money:'150'}";

    private SandglassActivity activity;
    private DaldaraPlatform platform;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(SandglassActivity.class).setup().get();
        platform = new DaldaraPlatform();
        // init alone accounts for the onCreate entry that lifecycleReachesTheChannel expects first
        // in the Sdk log, since that test never calls onCreate.
        platform.init(activity);
    }

    @Test
    public void initSdkStartsTheChannelOnce() {
        // Each initSDK call answers the game, but the channel's init runs only the first time: two
        // results of 0, one init call.
        assertFalse(platform.sdkIsInit());
        platform.initSDK("");
        assertTrue(platform.sdkIsInit());
        assertEquals(List.of("onInitSDKResult 0"), log("GameSDKProxy"));
        // Sdk.init succeeds only when both the product code and key are non-empty, so these two
        // values are what make the result 0.
        assertEquals(List.of("init daldara-product-code daldara-product-key"), sdkCalls("init"));

        platform.initSDK("");
        assertEquals(List.of("onInitSDKResult 0", "onInitSDKResult 0"), log("GameSDKProxy"));
        assertEquals(1, sdkCalls("init").size());
    }

    @Test
    public void loginSendsTheUserThenReplaysItFromTheCache() throws Exception {
        // User.showSignIn derives the id from the name and draws a random token, so the test
        // checks shape, not exact values.
        JSONObject user = signIn("alice");
        assertEquals(0, user.getInt("code"));
        assertFalse(user.getString("userId").isEmpty());
        assertEquals(user.getString("userId"), user.getString("account"));
        assertEquals("alice", user.getString("name"));
        assertFalse(user.getString("token").isEmpty());
        assertEquals("0", user.getString("timestamp"));

        // The second login must show no new dialog and make no second channel login; it replays
        // the cached JSON unchanged.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        platform.login("");
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, log("User").size());
        assertEquals(user.toString(), lastLogin().toString());
    }

    @Test
    public void failedOrCancelledLoginSendsNothing() {
        // The empty name fails through onFailed and the negative button cancels through onCancel;
        // neither may produce any game callback.
        platform.login("");
        press(DialogInterface.BUTTON_POSITIVE);
        platform.login("");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(log("GameSDKProxy").isEmpty());
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        signIn("alice");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Logout must clear the cache, which shows up as the next login opening a fresh sign-in
        // dialog.
        platform.logout("");
        assertTrue(log("GameSDKProxy").contains("onLogoutResult 0"));

        platform.login("");
        assertNotEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void switchingAccountLogsOutAndCachesTheNewUser() throws Exception {
        signIn("alice");
        // The channel's own switch control reports through the switch notifier, not the login one;
        // the platform must treat it as a logout plus a new cached user.
        User.getInstance().switchAccount(activity);
        type("bob");
        assertTrue(log("GameSDKProxy").contains("onLogoutResult 0"));

        // No name is typed here, so bob can only come from the cache filled by the switch.
        platform.login("");
        assertEquals("bob", lastLogin().getString("name"));
    }

    @Test
    public void payHandsTheOrderAndRoleToTheChannel() {
        platform.pay(PAY);
        platform.pay(PAY);
        List<String> pays = log("Payment");
        assertEquals(2, pays.size());
        String order = pays.get(0);
        // The trailing commas in amount=6.5, and price=6.5, pin the exact printed double, so a
        // value such as 6.55 would not match.
        for (String value : new String[] {"goodsName=Gems", "goodsID=gems60",
                "goodsDesc=60 gems", "count=1", "amount=6.5,", "price=6.5,", "extrasParams=ext-1",
                "serverID=s1", "serverName=North", "gameRoleID=r1", "gameRoleName=Hero",
                "gameUserLevel=12", "vipLevel=3", "gameBalance=150", "roleCreateTime=1700000000"}) {
            assertTrue(value, order.contains(value));
        }
        // Each order gets a new cpOrderID, so two identical payloads still give distinct ids.
        assertNotEquals(cpOrderId(order), cpOrderId(pays.get(1)));
        // Payment answers every order as unpaid through the pay notifier; the platform must pass
        // nothing of that to the game.
        assertTrue(log("GameSDKProxy").isEmpty());
    }

    @Test
    public void payWithAMissingKeyReachesNoPayment() throws Exception {
        JSONObject pay = new JSONObject(PAY);
        // coinNum appears nowhere in the order, yet without it the platform must not reach Payment
        // at all.
        pay.remove("coinNum");
        platform.pay(pay.toString());
        assertTrue(log("Payment").isEmpty());
    }

    @Test
    public void submitDataReportsTheRole() throws Exception {
        platform.submitData(ROLE);
        JSONObject role = new JSONObject(ROLE).put("sex", 2).put("stateTag", 1);
        platform.submitData(role.toString());
        JSONObject missing = new JSONObject(ROLE);
        missing.remove("atkPwr");
        // Without atkPwr the role must not be reported, which is why only two User entries are
        // expected.
        platform.submitData(missing.toString());

        List<String> reports = log("User");
        assertEquals(2, reports.size());
        String created = reports.get(0);
        assertTrue(created.contains("gameRoleID=r1"));
        assertTrue(created.contains("gameRoleGender=男"));
        assertTrue(created.contains("gameRolePower=900"));
        // The report ends with the isCreate flag; stateTag 0 gives true and stateTag 1 gives
        // false.
        assertTrue(created.endsWith(" true"));
        assertTrue(reports.get(1).contains("gameRoleGender=女"));
        assertTrue(reports.get(1).endsWith(" false"));
    }

    @Test
    public void exitAsksAndCancelOnlyCloses() {
        platform.exitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel only dismisses; the activity must keep running.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The back key must open a new exit dialog of the same kind, not reuse the dismissed one.
        platform.onBackPressed("");
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(dialog, back);
        assertEquals("退出", shadowOf(back).getTitle().toString());
        assertTrue(back.isShowing());
    }

    @Test
    public void privacyAcceptGivesZeroAndRefuseFinishes() {
        // Accept answers 0 and keeps the activity; refuse answers -1 and finishes it.
        platform.showPrivace("");
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        platform.showPrivace("");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("onAcceptResult 0", "onAcceptResult -1"), log("GameSDKProxy"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultsStartInitOrFinish() {
        String[] permission = {"android.permission.READ_PHONE_STATE"};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Only request code 100 is handled, so a denial under code 7 is ignored.
        platform.onRequestPermissionsResult(7, permission, denied);
        assertFalse(activity.isFinishing());
        // A grant under 100 starts the SDK; a denial under 100 finishes the activity.
        platform.onRequestPermissionsResult(100, permission, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(platform.sdkIsInit());
        assertFalse(activity.isFinishing());
        platform.onRequestPermissionsResult(100, permission, denied);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        platform.onStart();
        platform.onResume();
        platform.onPause();
        platform.onStop();
        platform.onDestroy();
        platform.onRestart();
        platform.onActivityResult(1, 2, null);
        platform.onNewIntent(new Intent());
        // Each Sdk entry starts with the method name followed by a space, so splitting on the
        // first space leaves only the names, in call order.
        List<String> calls = log("Sdk").stream().map(m -> m.split(" ")[0]).collect(Collectors.toList());
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy",
                "onRestart", "onActivityResult", "onNewIntent"), calls);
        assertTrue(log(DaldaraPlatform.TAG).contains("onActivityResult"));
    }

    /**
     * Opens the sign-in dialog, types the name, presses OK and returns the JSON the game received.
     */
    private JSONObject signIn(String name) throws Exception {
        platform.login("");
        type(name);
        return lastLogin();
    }

    /**
     * The dialog's view is the EditText that User.showSignIn set with setView.
     */
    private void type(String name) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private JSONObject lastLogin() throws Exception {
        List<String> results = log("GameSDKProxy");
        // Takes the newest GameSDKProxy entry and strips its prefix; it holds only if that entry
        // is a login result.
        return new JSONObject(results.get(results.size() - 1).substring("onLoginResult ".length()));
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs whatever the click posted before the test looks at the logs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> log(String tag) {
        // Messages under one tag, oldest first.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> sdkCalls(String name) {
        // The trailing space keeps a name from matching longer method names that start with it.
        return log("Sdk").stream().filter(m -> m.startsWith(name + " ")).collect(Collectors.toList());
    }

    private static String cpOrderId(String order) {
        // Expects 32 lowercase hex digits followed by a comma, as a UUID with its dashes removed
        // would give; otherwise the test fails with the whole order as message.
        Matcher matcher = Pattern.compile("cpOrderID=([0-9a-f]{32}),").matcher(order);
        assertTrue(order, matcher.find());
        return matcher.group(1);
    }
}
