/*
 * Stand-in for the QuickSDK channel library (com.quicksdk): the callback of a channel dialog.
 */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
