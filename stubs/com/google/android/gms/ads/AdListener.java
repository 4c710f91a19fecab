/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): the ad events an app listens to.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
