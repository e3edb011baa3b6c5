// Stand-in for the ad service's SDK: no ad server is reached; see README.
package com.facebook.ads;

/** Anything that loads an ad: the banner and the interstitial. */
public interface Ad {
}
