// Stand-in for the ad service's SDK: no ad server is reached; see README.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad. With no ad server every load reports an error to the listener. */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails at once, never calling onAdLoaded.
     */
    public void loadAd() {
        if (listener != null)
            listener.onError(this, new AdError("No ad server"));
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
