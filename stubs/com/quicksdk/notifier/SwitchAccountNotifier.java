/*
 * Stand-in for the QuickSDK channel library (com.quicksdk): the notifier DaldaraPlatform registers.
 */
package com.quicksdk.notifier;

/** Hears the same three outcomes as a login, for the account that the user switched to. */
public interface SwitchAccountNotifier extends LoginNotifier {
}
