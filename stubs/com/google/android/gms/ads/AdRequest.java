package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request. It carries nothing: no ad server is reached.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Builds an empty request; the SDK's Builder also takes keywords and test devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
