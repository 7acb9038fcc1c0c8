package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for the AdMob SDK's full-screen ad activity (not served here); never started, as no ad
 * fills.
 */
public class AdActivity extends Activity {
}
