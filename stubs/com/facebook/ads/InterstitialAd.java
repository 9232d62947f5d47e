// Stand-in for the ad network's interstitial ad, which can't be had here: every load is filled at
// once, and show() opens InterstitialAdActivity for result over the activity that made the ad.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
    private final Context context;
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd() {
        // Here the ad is filled at once; the SDK loads it in the background and may fail.
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Intent intent = new Intent(context, InterstitialAdActivity.class);
        intent.putExtra(InterstitialAdActivity.PLACEMENT_ID, placementId);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    public void destroy() {
        loaded = false;
    }
}
