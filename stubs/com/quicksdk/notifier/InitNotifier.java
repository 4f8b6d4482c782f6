/*
 * Stand-in for the QuickSDK channel library (com.quicksdk): the notifier DaldaraPlatform registers.
 */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String error);
}
