/*
 * Stand-in for the game's SDK (com.sandglass.sdk): the game's activity, a bare Activity here.
 */
package com.sandglass.sdk;

import android.app.Activity;

public class SandglassActivity extends Activity {
}
