// Stand-in for the ad SDK's banner view: there is no ad network here, so no ad is ever loaded
// and the banner stays blank. Only the members that NearPlaces and its layout use.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * The listener is dropped here, so no ad callback ever fires, unlike the SDK's AdView.
     */
    public void setAdListener(AdListener adListener) {
    }
}
