// Stand-in for the ad SDK's listener of ad events: only the callback that NearPlaces overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
