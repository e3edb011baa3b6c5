// Stand-in for the ad service's SDK: no ad server is reached; see README.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A banner. With no ad server it stays empty, so it takes no room. */
public class AdView extends LinearLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing here; the real banner requests an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
