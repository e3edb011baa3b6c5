// Stand-in for the ad service's SDK: no ad server is reached; see README.
package com.facebook.ads;

import android.app.Activity;

/** The screen that would show an interstitial. */
public class InterstitialAdActivity extends Activity {
}
