/*
 * Stand-in for the QuickSDK channel library (com.quicksdk): sign-in is a plain dialog that asks
 * for an account name; no account server is reached. Every call is logged under the tag User.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class User {
    private static final String TAG = "User";
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Log.d(TAG, "login " + activity);
        showSignIn(activity, QuickSDK.getInstance().loginNotifier);
    }

    /** The channel's own account-switch control: the same sign-in, heard by the switch notifier. */
    public void switchAccount(Activity activity) {
        Log.d(TAG, "switchAccount " + activity);
        showSignIn(activity, QuickSDK.getInstance().switchAccountNotifier);
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout " + activity);
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        Log.d(TAG, "setGameRoleInfo " + info + " " + isCreate);
    }

    /** OK with a name signs in as that name (same name, same UID); an empty name fails. */
    private void showSignIn(Activity activity, LoginNotifier notifier) {
        EditText name = new EditText(activity);
        name.setHint("account name");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String userName = name.getText().toString().trim();
                    if (userName.isEmpty()) {
                        notifier.onFailed("login failed", "no account name");
                        return;
                    }
                    byte[] bytes = userName.getBytes(StandardCharsets.UTF_8);
                    String uid = UUID.nameUUIDFromBytes(bytes).toString().replace("-", "");
                    notifier.onSuccess(new UserInfo(uid, userName, UUID.randomUUID().toString()));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> notifier.onCancel())
                .show();
    }
}
