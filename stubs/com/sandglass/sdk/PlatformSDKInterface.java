/*
 * Stand-in for the game's SDK (com.sandglass.sdk): the interface a channel plug-in implements.
 */
package com.sandglass.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface PlatformSDKInterface {
    void init(SandglassActivity activity);

    void onStart();

    void onResume();

    void onWindowFocusChanged(boolean hasFocus);

    void onPause();

    void onStop();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle bundle);

    void onRestoreInstanceState(Bundle bundle);

    boolean sdkIsInit();

    void initSDK(String s);

    void login(String s);

    void logout(String s);

    void exitGame();

    void afterPay(String s);

    void pay(String payInfo);

    void submitData(String roleData);

    void showAccountCenter(String s);

    void onBackPressed(String msg);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void showPrivace(String s);

    void setPayCbUrl(String url);
}
