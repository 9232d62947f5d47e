/*
 * Drives bots through its interstitial-ad path with remote settings that allow ads, checking when
 * an ad page opens, what it shows, how taps are counted and when no ad loads. Each test first
 * calls launch, which seeds the database node and captures AsyncTask work in loads so that preview
 * loads never run on their own. viewThumbnailsUpToTheAd then brings the ad on, and showAndClose
 * waits out its delay, closes its page and hands the result back to bots between pause and resume.
 */
package com.selvero.fruit.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * AsyncTask work handed over by the overridden executor; it is held here and never run, so its
     * size counts the preview loads bots started.
     */
    private final List<Runnable> loads = new ArrayList<>();
    private ActivityController<bots> controller;
    private bots activity;
    private SharedPreferences prefs;

    /** Remote settings that always allow ads: 5 a launch, one every 2nd thumbnail view, 4 s late. */
    private void launch(String unit) {
        RemoteSettingsTest.installPlayServices();
        FirebaseDatabase.getInstance().getReference("VCfruitwallpapers")
                .setValue(RemoteSettingsTest.remote(100, unit));
        // Must come before the activity is built, so that any load started during creation lands
        // in loads too.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // Not made visible, so that only the test asks the gallery's adapter for thumbnails.
        controller = Robolectric.buildActivity(bots.class).create().start().resume();
        activity = controller.get();
        prefs = activity.getSharedPreferences("fruitwallpapers", Context.MODE_PRIVATE);
        // Runs the posted single-value read, so the remote settings replace the local ones before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void viewThumbnailsUpToTheAd() {
        Gallery gallery = activity.findViewById(R.id.timeshare);
        // Resetting the count makes the next two getView calls the 1st and 2nd views; with
        // "tobago" at 2, the 2nd is the one that may bring an ad.
        activity.viewCount = 0;
        gallery.getAdapter().getView(0, null, gallery);
        gallery.getAdapter().getView(1, null, gallery);
    }

    /** Waits out the delay, then taps the ad's page or goes back from it, and bots resumes. */
    private void showAndClose(boolean tap) {
        // The ad waits 4 s, the first field of "4,9": at 3.9 s no page has started, and the last
        // 100 ms reach 4000 ms, when show() starts the page for result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity page = Robolectric.buildActivity(InterstitialAdActivity.class, shown).setup().get();
        TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The placement is the app id and the unit joined by "_": "fruitapp" + "_" + "picker".
        assertEquals("fruitapp_picker", text.getText().toString());
        if (tap) {
            text.performClick();
        } else {
            // Back leaves the result at RESULT_CANCELED, which counts no click.
            page.onBackPressed();
        }
        assertTrue(page.isFinishing());
        // The result is delivered between pause and resume, the order in which Android returns a
        // page started for result.
        controller.pause();
        shadowOf(activity).receiveResult(shown, shadowOf(page).getResultCode(), null);
        controller.resume();
    }

    @Test
    public void anAdShowsAfterTheDelayAndAFreshOneIsLoadedOnResume() {
        launch("picker");
        Gallery gallery = activity.findViewById(R.id.timeshare);
        for (int shownAds = 1; shownAds <= 2; shownAds++) {
            assertTrue(InterstitialAds.isLoaded());
            viewThumbnailsUpToTheAd();
            assertEquals(shownAds, prefs.getLong("items", 0));
            assertEquals(shownAds, prefs.getLong("savanna", 0));
            // While the ad is pending, a selection queues no preview load; once its page closes,
            // the same selection queues exactly one.
            activity.onItemSelected(gallery, null, 1, 1);
            assertTrue(loads.isEmpty());
            showAndClose(false);
            activity.onItemSelected(gallery, null, 1, 1);
            assertEquals(1, loads.size());
            loads.clear();
        }
        // Each resume after the page closed loaded a fresh ad, so the loop's second pass also
        // starts with one ready.
        assertTrue(InterstitialAds.isLoaded());
        assertEquals(0, InterstitialAds.clicks(activity));
    }

    @Test
    public void tapsCountClicksAndThreeClicksStopTheAds() {
        launch("picker");
        for (int i = 0; i < 3; i++) {
            viewThumbnailsUpToTheAd();
            showAndClose(true);
        }
        assertEquals(3, InterstitialAds.clicks(activity));
        // After the third click bots loads no more ads, so viewing thumbnails and waiting well
        // past the delay opens no page.
        assertFalse(InterstitialAds.isLoaded());
        viewThumbnailsUpToTheAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void noAdPageOpensAfterDestroy() {
        launch("picker");
        viewThumbnailsUpToTheAd();
        // Destroying inside the 4 s delay must drop the show that is still pending.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void anEmptyUnitLoadsNoAd() {
        // Below "houston" (30) the local settings load an ad before the remote ones arrive.
        launch("");
        // The roll is random on each launch, so relaunch until it is above 30; only then does the
        // missing ad come down to the empty unit.
        while (activity.randomRoll <= 30) {
            controller.destroy();
            launch("");
        }
        assertFalse(InterstitialAds.isLoaded());
    }
}
