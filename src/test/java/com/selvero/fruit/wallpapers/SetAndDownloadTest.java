/*
 * Checks bots' two actions on the selected wallpaper: setting it as the device's system wallpaper,
 * and copying it into the public Downloads folder. Each success is followed by the waiver screen
 * with a message and by two counters in the preferences. The @Before step selects position 1,
 * banana, so every test works on that image.
 */
package com.selvero.fruit.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetAndDownloadTest {
    private bots activity;
    private SharedPreferences prefs;

    @Before
    public void selectTheSecondWallpaper() {
        activity = Robolectric.buildActivity(bots.class).setup().get();
        prefs = activity.getSharedPreferences("fruitwallpapers", Context.MODE_PRIVATE);
        ((Gallery) activity.findViewById(R.id.timeshare)).setSelection(1);
        // Idling delivers the selection to bots before any button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that the next started activity is waiver, then builds it from that same intent so
     * that its text comes from the message bots stored before starting it.
     */
    private String waiverText() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(waiver.class.getName(), next.getComponent().getClassName());
        waiver screen = Robolectric.buildActivity(waiver.class, next).setup().get();
        return ((TextView) screen.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void setWallpaperMakesTheSelectionTheDeviceWallpaper() {
        activity.findViewById(R.id.barnes).performClick();

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // sameAs compares size and pixels, so the decoded banana only matches if the whole image
        // was set.
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM)
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.banana)));
        // Each counter should rise by one for a single successful set.
        assertEquals(1, prefs.getLong("riyaz", 0));
        assertEquals(1, prefs.getLong("wise", 0));
        assertEquals("Your wallpaper is set successfully.", waiverText());
    }

    @Test
    public void downloadCopiesTheSelectionAndRegistersIt() throws Exception {
        activity.findViewById(R.id.duties).performClick();

        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "fruit_banana.jpg");
        try (InputStream original = activity.getResources().openRawResource(R.drawable.banana)) {
            // The copy must hold the resource's exact bytes, not a re-encoded bitmap.
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        List<ContentValues> inserts = shadowOf(activity.getContentResolver()).getInsertStatements()
                .stream().map(s -> s.getContentValues()).toList();
        // The copy is registered with MediaStore under its absolute path in the DATA column.
        assertEquals(copy.getAbsolutePath(), inserts.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertEquals(1, prefs.getLong("donated", 0));
        assertEquals(1, prefs.getLong("england", 0));
        assertEquals("Your wallpaper is downloaded as Download/fruit_banana.jpg", waiverText());
    }

    @Test
    public void aFailedDownloadReportsNothing() {
        // A folder where the copy goes makes the copy fail.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "fruit_banana.jpg").mkdirs());
        activity.findViewById(R.id.duties).performClick();

        // A failed copy starts no waiver and leaves both counters at 0.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs.getLong("donated", 0));
        assertEquals(0, prefs.getLong("england", 0));
    }
}
