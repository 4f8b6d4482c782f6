/*
 * Stand-in for the QuickSDK channel library (com.quicksdk): the notifier DaldaraPlatform registers.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String error);

    void onCancel();
}
