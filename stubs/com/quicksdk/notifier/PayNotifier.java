/*
 * Stand-in for the QuickSDK channel library (com.quicksdk): the notifier DaldaraPlatform registers.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String message, String error, String code);

    void onFailed(String message, String error, String code);

    void onCancel(String message);
}
