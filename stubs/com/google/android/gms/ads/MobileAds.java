package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point. There is no ad service to start.
 */
public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing here; the SDK starts its ad service.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
