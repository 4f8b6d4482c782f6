/*
 * Adapts the QuickSDK channel library to the game's PlatformSDKInterface. Calls from the game
 * (init, login, pay, role data, exit) become QuickSDK requests, and QuickSDK notifier callbacks
 * become GameSDKProxy results, mostly as JSON strings. init must run first, because it stores the
 * activity every other method passes on and registers all notifiers before the SDK's onCreate.
 * Initialization has two steps: initSDK starts the SDK, and the init notifier sets isInit and
 * answers the game once init succeeds. The logged-in UserInfo is cached in info, so later login
 * calls can answer from memory.
 */
package com.daldara;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.sandglass.sdk.GameSDKProxy;
import com.sandglass.sdk.PlatformSDKInterface;
import com.sandglass.sdk.SGHelper;
import com.sandglass.sdk.SandglassActivity;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DaldaraPlatform implements PlatformSDKInterface {
    public static final String TAG = "JuhePlatform";
    private String userId = "";
    private String userName = "";
    private String payCbUrl = "";
    /**
     * Becomes true only in the init notifier's onSuccess. Once it is set, initSDK and initSdkEx
     * report success immediately.
     */
    private boolean isInit = false;
    /**
     * Set by initSDK when the SDK is not ready yet, so the init notifier knows the game is waiting
     * and must get onInitSDKResult(0) when success arrives.
     */
    private boolean waitInit = false;
    private SandglassActivity activity;
    /**
     * The current logged-in user. It is set by the login and account-switch callbacks and cleared
     * by logout. Null means login() must go through the SDK login.
     */
    private UserInfo info;

    @Override
    public void init(SandglassActivity activity) {
        // Stored first because every other method and callback passes this activity to the SDK;
        // calling them before init would pass null.
        this.activity = activity;
        QuickSDK.getInstance().setIsLandScape(true);

        initNotifiers();

        Sdk.getInstance().onCreate(activity);
    }

    /**
     * Starts SDK initialization with credentials read from the app's string resources. The outcome
     * arrives later through the InitNotifier, not as a return value.
     */
    private void initSdkEx() {
        if (isInit) {
            GameSDKProxy.onInitSDKResult(0);
            return;
        }
        String pkg = activity.getPackageName();
        // getIdentifier returns 0 when no string named productCode exists in the package, and
        // getString(0) then throws Resources.NotFoundException. The same holds for productKey, so
        // both resources are required.
        int productCodeId = activity.getResources().getIdentifier("productCode", "string", pkg);
        String productCode = activity.getString(productCodeId);
        int productKeyId = activity.getResources().getIdentifier("productKey", "string", pkg);
        String productKey = activity.getString(productKeyId);
        Log.d("productCode",productCode);
        Sdk.getInstance().init(activity, productCode, productKey);
    }

    private void initNotifiers() {
        // 设置初始化回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d("kxd", "Demo init success = ");
                // Set before the waitInit check, so any later initSDK call also sees the SDK as
                // ready.
                isInit = true;
                if(waitInit)
                    GameSDKProxy.onInitSDKResult(0);
            }

            @Override
            public void onFailed(String message, String error) {
                // Failures are only logged: isInit stays false and the game receives no init
                // result, so a later initSDK call tries again through initSdkEx.
                Log.d("kxd", "Demo init failed, errorCode= " );
            }
        });

        // 设置登录回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d("kxd", "login onSuccess");
                try {
                    // Builds the login result JSON: code 0, a fixed success message, the UID as
                    // both userId and account, the user name, the token and a constant timestamp
                    // of "0".
                    JSONObject object = new JSONObject();
                    object.put("code", 0);
                    object.put("msg", "登录成功");
                    object.put("userId", userInfo.getUID());
                    object.put("account", userInfo.getUID());
                    object.put("name", userInfo.getUserName());
                    object.put("token", userInfo.getToken());
                    object.put("timestamp", "0");

                    GameSDKProxy.onLoginResult(object.toString());

                    // Cached only after the result is sent, and only if building the JSON
                    // succeeded; an exception leaves the previous info in place.
                    info = userInfo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message, String error) {
                // Failure and cancel send nothing to GameSDKProxy.
                Log.d("kxd", "login onFailed");
            }

            @Override
            public void onCancel() {

            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d("kxd", "loginOut success");
                // Clearing the cache makes the next login() call open the SDK login instead of
                // replaying the old user.
                info = null;
                GameSDKProxy.onLogoutResult(0);
            }

            @Override
            public void onFailed(String message, String error) {
                Log.d("kxd", "loginOut onFailed");
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier(){
            @Override
            public void onSuccess(UserInfo userInfo) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("code", 0);
                    object.put("msg", "登录成功");
                    object.put("userId", userInfo.getUID());
                    object.put("account", userInfo.getUID());
                    object.put("name", userInfo.getUserName());
                    object.put("token", userInfo.getToken());
                    object.put("timestamp", "0");

                    Log.d("kxd", "setSwitchAccountNotifier success");

                    // Caches the new user and then reports a logout with code 0. The next login()
                    // call then answers from info with the switched account, without showing the
                    // SDK login.
                    info = userInfo;

                    Log.d("kxd", "setSwitchAccountNotifier success2");

                    GameSDKProxy.onLogoutResult(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message, String error) {
                Log.d("kxd", "setSwitchAccountNotifier onFailed");
            }

            @Override
            public void onCancel() {

            }
        });

        // 设置支付回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            // The pay outcome callbacks are empty, so pay() produces no result through
            // GameSDKProxy.
            @Override
            public void onSuccess(String message, String error, String code) {
            }

            @Override
            public void onFailed(String message, String error, String code) {
            }

            @Override
            public void onCancel(String message) {
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Reached when the SDK's own exit confirmation succeeds; the activity is finished
                // and the process ended outright.
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String error) {
            }
        });
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
        // Each lifecycle method forwards to the same-named Sdk method with the stored activity,
        // keeping the SDK in step with the host activity.
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged");
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart() {
        Log.d(TAG, "onRestart");
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {

    }

    @Override
    public boolean sdkIsInit() {
        return isInit;
    }

    @Override
    public void initSDK(String s) {
        // If init already succeeded, answers at once. Otherwise it marks the game as waiting and
        // starts init, and the answer comes from the init notifier.
        if (isInit) {
            GameSDKProxy.onInitSDKResult(0);
        }
        else {
            waitInit = true;
            initSdkEx();
        }
    }

    @Override
    public void login(String s) {
        // A cached user is replayed as the same JSON the login notifier builds, with no SDK call.
        if (info != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("code", 0);
                object.put("msg", "登录成功");
                object.put("userId", info.getUID());
                object.put("account", info.getUID());
                object.put("name", info.getUserName());
                object.put("token", info.getToken());
                object.put("timestamp", "0");

                GameSDKProxy.onLoginResult(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }

        // The result arrives later through the LoginNotifier, which caches the user.
        User.getInstance().login(activity);
    }

    @Override
    public void logout(String s) {

        // The outcome arrives through the LogoutNotifier, which clears info and reports 0.
        User.getInstance().logout(activity);
    }

    @Override
    public void exitGame() {
        // When the SDK provides its own exit dialog, exit is handed to it and the process ends in
        // the ExitNotifier's onSuccess. Otherwise a local confirmation dialog is shown.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
            return ;
        }

        new AlertDialog.Builder(activity)
                .setTitle("退出")
                .setMessage("是否退出游戏?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirm asks the SDK to exit and then ends the process here, without
                        // waiting for the ExitNotifier; cancel only dismisses the dialog.
                        Sdk.getInstance().exit(activity);

                        activity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void afterPay(String s) {

    }

    @Override
    public void pay(String payInfo) {
        try {
            Log.d(TAG, "payInfo:" + payInfo);
            // Every key read below is required. A missing key or an unparseable number throws
            // JSONException, which is printed, and no payment starts.
            JSONObject reader = new JSONObject(payInfo);

            String productName = reader.getString("productName");
            String productId = reader.getString("productId");
            String productDesc = reader.getString("productDes");
            String serverId = reader.getString("serverId");
            String serverName = reader.getString("serverName");
            String roleId = reader.getString("roleId");
            String money = reader.getString("money");
            String roleName = reader.getString("roleName");
            int roleLevel = reader.getInt("roleLevel");
            int amount = reader.getInt("amount");
            String extInfo = reader.getString("extInfo");
            String createTime = reader.getString("createTime");
            String vipLevel = reader.getString("vipLevel");
            int coinNum = reader.getInt("coinNum");
            // amount is in cents; the order total and unit price go to the SDK in yuan, so 650
            // gives 6.5 for both.
            double yuanAmount = amount / 100.0;
            String cpOrderId = System.currentTimeMillis() + "_" + roleId;
            String orderId = SGHelper.createUUID();

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverId);
            gameRoleInfo.setServerName(serverName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(roleId);
            gameRoleInfo.setGameUserLevel(""+roleLevel);
            gameRoleInfo.setVipLevel(vipLevel);
            gameRoleInfo.setGameBalance(money);
            gameRoleInfo.setPartyName("test");
            gameRoleInfo.setRoleCreateTime(createTime);

            OrderInfo orderInfo = new OrderInfo();
            // The order ID sent to the SDK is a fresh random UUID with its dashes removed (32 hex
            // characters), so every call creates a distinct order.
            orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-",""));
            orderInfo.setGoodsName(productName);
            // One item per order; the sum is carried by the amount and price fields.
            orderInfo.setCount(1);
            orderInfo.setAmount(yuanAmount);
            orderInfo.setGoodsID(productId);
            orderInfo.setPrice(yuanAmount);
            orderInfo.setGoodsDesc(productDesc);
            orderInfo.setExtrasParams(extInfo);

            Payment.getInstance().pay(activity, orderInfo,gameRoleInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitData(String roleData) {

        // Role data goes to QuickSDK first; submitToSandglass does nothing.
        submitToHuanyu(roleData);

        submitToSandglass(roleData);
    }

    private void submitToSandglass(String roleData) {
        // 沙漏这边数据收集不做了
    }

    private int getJuheSubmitType(int reportType) {
        // Returns 1 for any reportType.
        return 1;
    }

    private void submitToHuanyu(String roleData) {
        try {
            // All keys below, including accountType and atkPwr, must be present with the right
            // types. Otherwise the JSONException ends the method before anything is reported.
            JSONObject reader = new JSONObject(roleData);

            String userId = reader.getString("userId");
            String roleId = reader.getString("roleId");
            String roleName = reader.getString("roleName");
            String accountType = reader.getString("accountType");
            String unionName = reader.getString("unionName");
            int sex = reader.getInt("sex");
            int roleLevel = reader.getInt("roleLevel");
            String serverId = reader.getString("serverId");
            String serverName = reader.getString("serverName");
            String vipLevel = reader.getString("vipLevel");
            String unionId = reader.getString("unionId");
            int createTime = reader.getInt("createTime");
            int reportType = reader.getInt("stateTag");
            int atkPwr = reader.getInt("atkPwr");
            String money = reader.getString("money");

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverId);
            gameRoleInfo.setServerName(serverName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(roleId);
            gameRoleInfo.setGameUserLevel(""+roleLevel);
            gameRoleInfo.setVipLevel(vipLevel);
            gameRoleInfo.setGameBalance(money);
            gameRoleInfo.setPartyName(unionName);
            // createTime is read as an int and sent as its decimal string.
            gameRoleInfo.setRoleCreateTime(""+createTime);
            gameRoleInfo.setPartyId(unionId);
            // A sex of 1 maps to the male label; any other value, for example 0 or 2, maps to
            // female.
            gameRoleInfo.setGameRoleGender(1 == sex ? "男" : "女");
            gameRoleInfo.setGameRolePower(""+atkPwr);
            gameRoleInfo.setPartyRoleId("test");
            gameRoleInfo.setPartyRoleName("test");
            gameRoleInfo.setProfessionId("test");
            gameRoleInfo.setProfession("test");
            gameRoleInfo.setFriendlist("无");

            // a stateTag of 0 reports the role as newly created
            User.getInstance().setGameRoleInfo(activity,gameRoleInfo,0 == reportType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAccountCenter(String s) {

    }

    @Override
    public void onBackPressed(String msg) {
        // The back press runs the same exit flow as exitGame.
        exitGame();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled. Each permission is checked against the grant result at
        // the same index, and empty arrays do nothing.
        if(requestCode == 100)
        {
            for(int i = 0; i < permissions.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Each granted permission calls initSdkEx again; once isInit is set, those
                    // calls only repeat onInitSDKResult(0). A denied permission finishes the
                    // activity.
                    initSdkEx();
                } else {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void showPrivace(String s) {
        // Shows the SDK privacy dialog and reports acceptance as 0 and refusal as -1; a refusal
        // also finishes the activity.
        Sdk.getInstance().showPrivace(activity, new BaseCallBack() {

            @Override
            public void onSuccess(Object... args) {
                Log.d(TAG, "showPrivace 0");
                GameSDKProxy.onAcceptResult(0);
            }

            @Override
            public void onFailed(Object... args) {
                Log.d(TAG, "showPrivace -1");
                GameSDKProxy.onAcceptResult(-1);

                activity.finish();
            }
        });
    }

    private void initResultListener() {
    }

    @Override
    public void setPayCbUrl(String url) {
        payCbUrl = url;
    }
}
