/*
 * Starts the Google Mobile Ads SDK with a fixed app id string, using whatever Context the caller
 * passes.
 */
package com.nortarix.popplayer.utils;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AdsInitializer {

    public static void initAds(Context context) {
        try {
            MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
        } catch (Exception e) {
            // initialization errors are ignored
        }
    }
}
