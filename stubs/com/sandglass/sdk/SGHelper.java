/*
 * Stand-in for the game's SDK (com.sandglass.sdk): its helper for fresh ids.
 */
package com.sandglass.sdk;

import java.util.UUID;

public class SGHelper {
    public static String createUUID() {
        return UUID.randomUUID().toString();
    }
}
