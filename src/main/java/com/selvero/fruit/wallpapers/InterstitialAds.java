package com.selvero.fruit.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

/**
 * Interstitial-ad helper: one ad at a time, loaded for the placement "app id_unit", shown after a
 * delay, and used up once its page closes. Clicks are counted in the preferences file.
 */
public class InterstitialAds {

    private static String appId;
    private static InterstitialAd interstitialAd;
    private static Context applicationContext;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is kept so that destroy can cancel a show still waiting on the handler. Without it, an
     * ad page could open over a destroyed activity.
     */
    private static Runnable pendingShow;

    /**
     * Starts a launch with no ad and nothing pending.
     */
    public static void reset() {
        destroy();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /**
     * Loads one interstitial to show over the activity; does nothing while one is held.
     */
    public static void load(String unit, Activity activity) {
        // A held ad blocks any new load, even for another unit. Only destroy, or the close of the
        // ad's page, frees the slot.
        if (interstitialAd != null) {
            return;
        }
        // onActivityResult gets no context, so the click count relies on a load having stored this
        // one first.
        applicationContext = activity.getApplicationContext();
        interstitialAd = new InterstitialAd(activity, appId + "_" + unit);
        interstitialAd.loadAd();
    }

    public static boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    public static void showAfter(long seconds) {
        final InterstitialAd ad = interstitialAd;
        pendingShow = new Runnable() {
            @Override
            public void run() {
                pendingShow = null;
                ad.show();
            }
        };
        // With "4,9" the delay is 4 s, which is 4000 ms.
        handler.postDelayed(pendingShow, seconds * 1000);
    }

    /**
     * The ad's page has closed: the ad is used up, and RESULT_OK (a tap) counts a click.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This comes first, so the next load is not skipped as though an ad were still held.
        destroy();
        if (resultCode == Activity.RESULT_OK) {
            // The count starts from 0 when no click was stored, so the first tap stores 1.
            prefs(applicationContext).edit().putLong("clicks", 1 + clicks(applicationContext)).apply();
        }
    }

    public static long clicks(Context context) {
        return prefs(context).getLong("clicks", 0);
    }

    public static void destroy() {
        if (pendingShow != null) {
            handler.removeCallbacks(pendingShow);
            pendingShow = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.trinity), Context.MODE_PRIVATE);
    }
}
