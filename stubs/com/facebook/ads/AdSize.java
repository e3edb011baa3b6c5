// Stand-in for the ad service's SDK: no ad server is reached; see README.
package com.facebook.ads;

/** Size of a banner. */
public class AdSize {

    /**
     * Unlike the real one, no size is held.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
