/*
 * Only these three callbacks exist here; the SDK's listener also has onAdOpened and
 * onAdLeftApplication.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener: callers override the events they need.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
