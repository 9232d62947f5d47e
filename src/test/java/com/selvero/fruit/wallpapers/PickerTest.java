/*
 * Checks bots' picker: the gallery's thumbnails, which selection the preview shows once loads
 * finish, the preferences filled from local settings with a launch counter, and ensureFolder.
 * AsyncTask work is captured in loads and only run by runLoads, so the test decides when and in
 * what order preview loads finish.
 */
package com.selvero.fruit.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final List<Runnable> loads = new ArrayList<>();

    /**
     * Runs every captured load, then idles the main looper so that their results reach the
     * preview.
     */
    private void runLoads() {
        // Newest first, so that an older load that was not cancelled would show last.
        for (int i = loads.size() - 1; i >= 0; i--) {
            loads.get(i).run();
        }
        // Clearing keeps a later runLoads from running the same loads a second time.
        loads.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when the preview's bitmap has the same size and pixels as the drawable decoded afresh;
     * the cast throws instead of returning false if the preview holds some other kind of drawable.
     */
    private boolean previewShows(bots activity, int drawableId) {
        ImageView preview = activity.findViewById(R.id.clint);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), drawableId));
    }

    @Test
    public void startsWithThumbnailsAndPreviewsTheNewestSelection() {
        // Remote settings that allow no ads, so that no deduction stops the previews.
        RemoteSettingsTest.installPlayServices();
        FirebaseDatabase.getInstance().getReference("VCfruitwallpapers")
                .setValue(RemoteSettingsTest.remote(0, "picker"));
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        bots activity = Robolectric.buildActivity(bots.class).setup().get();
        Gallery gallery = activity.findViewById(R.id.timeshare);
        assertEquals(3, gallery.getAdapter().getCount());
        // Three children means the laid-out gallery built a view for each of the three thumbnails.
        assertEquals(3, gallery.getChildCount());

        gallery.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Any load left over from position 1 runs last here, so seeing lime, position 2, means
        // that load did not replace the newer preview.
        runLoads();
        assertTrue(previewShows(activity, R.drawable.lime));

        // Going back to position 0 checks that the preview also follows a later selection, not
        // only the first ones.
        gallery.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        runLoads();
        assertTrue(previewShows(activity, R.drawable.apple));
    }

    @Test
    public void localSettingsFillThePreferencesAndLaunchesAreCounted() {
        // No Play services package is installed, so only the local settings from resources apply.
        bots activity = Robolectric.buildActivity(bots.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("fruitwallpapers", Context.MODE_PRIVATE);
        assertEquals("fruitapp", prefs.getString("ladders", null));
        assertEquals("5,10,20", prefs.getString("busted", null));
        assertEquals(5, prefs.getLong("tobago", 0));
        // The 1..100 roll zeroes "mareechi" when it is above "houston" (30).
        assertEquals(activity.randomRoll > 30 ? 0 : 3, prefs.getLong("mareechi", -1));
        // "racial" counts launches: 1 after the first and 2 after the second, since both
        // activities share the one preferences file within this test.
        assertEquals(1, prefs.getLong("racial", 0));

        Robolectric.buildActivity(bots.class).setup();
        assertEquals(2, prefs.getLong("racial", 0));
    }

    @Test
    public void ensureFolderIsTrueWhenTheFolderExistsOrWasMade() throws Exception {
        // A folder that already exists counts as success.
        assertTrue(bots.ensureFolder(temp.getRoot().getPath()));
        File made = new File(temp.getRoot(), "a/b");
        assertTrue(bots.ensureFolder(made.getPath()));
        assertTrue(made.isDirectory());
        File plainFile = temp.newFile("plain");
        // Nothing can be made under a plain file, so the result is false.
        assertFalse(bots.ensureFolder(new File(plainFile, "sub").getPath()));
    }
}
