/*
 * Stand-in for the QuickSDK channel library (com.quicksdk): billing is not rebuilt; every
 * order is logged under the tag Payment and answered as unpaid.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d("Payment", "pay " + orderInfo + " " + roleInfo);
        QuickSDK.getInstance().payNotifier.onFailed("unpaid", "no billing here", "-1");
    }
}
