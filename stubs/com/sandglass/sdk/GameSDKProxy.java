/*
 * Stand-in for the game's SDK (com.sandglass.sdk): where the game hears the plug-in's answers.
 * Each answer is logged under the tag GameSDKProxy as "<method> <value>".
 */
package com.sandglass.sdk;

import android.util.Log;

public class GameSDKProxy {
    private static final String TAG = "GameSDKProxy";

    public static void onInitSDKResult(int code) {
        Log.d(TAG, "onInitSDKResult " + code);
    }

    public static void onLoginResult(String json) {
        Log.d(TAG, "onLoginResult " + json);
    }

    public static void onLogoutResult(int code) {
        Log.d(TAG, "onLogoutResult " + code);
    }

    public static void onAcceptResult(int code) {
        Log.d(TAG, "onAcceptResult " + code);
    }
}
