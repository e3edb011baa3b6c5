// Stand-in for the ad service's SDK: no ad server is reached; see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner. With no ad server it stays empty. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
