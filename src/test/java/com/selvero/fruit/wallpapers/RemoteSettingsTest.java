/*
 * Checks how bots merges the remote settings in the database node "VCfruitwallpapers" with the
 * local ones from resources, depending on whether the Play services package is installed. Each
 * test writes the node, launches bots, and idles the main looper so that the posted read answers.
 * It then checks the preferences or reads the node back with stored.
 */
package com.selvero.fruit.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    private final DatabaseReference node = FirebaseDatabase.getInstance().getReference("VCfruitwallpapers");
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("fruitwallpapers", Context.MODE_PRIVATE);

    /**
     * The database is one static instance for the process, so the node is emptied first and each
     * test starts without a stored value.
     */
    @Before
    public void emptyNode() {
        node.setValue(null);
    }

    /**
     * GoogleApiAvailability looks this package up by name, so installing it makes the check answer
     * SUCCESS.
     */
    static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /**
     * These settings differ from the local ones so the tests can tell which source won: a 4 s
     * delay in "4,9", "tobago" 2 and "succeeded" 7. Fields left unset stay null, and Gson leaves
     * them out of the stored JSON.
     */
    static AppConfig remote(long vegetation, String unit) {
        AppConfig stored = new AppConfig();
        stored.wesley = "fruitapp";
        stored.inferior = unit;
        stored.vegetation = vegetation;
        stored.uninstall = 5;
        stored.details = 2;
        stored.apostle = 7;
        stored.binds = 8;
        stored.widow = "4,9";
        return stored;
    }

    private AppConfig stored() {
        // A one-slot array lets the anonymous listener hand its result back; the slot stays null
        // when the node holds nothing.
        final AppConfig[] value = new AppConfig[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(AppConfig.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // The answer is posted to the main looper, so it only arrives once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    private void launch() {
        Robolectric.buildActivity(bots.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutPlayServicesTheLocalValuesStand() {
        launch();
        assertEquals("picker", prefs.getString("senators", null));
        // Without Play services bots writes nothing to the node.
        assertNull(stored());
    }

    @Test
    public void anEmptyNodeIsSeededWithTheLocalSettings() {
        installPlayServices();
        launch();
        AppConfig seeded = stored();
        assertEquals("picker", seeded.inferior);
        // Seeding stores the resource values unchanged, "houston" at 30 included.
        assertEquals(30, seeded.vegetation);
        assertEquals("5,10,20", seeded.widow);
    }

    @Test
    public void storedSettingsReplaceTheLocalOnesAgainstTheRoll() {
        installPlayServices();
        node.setValue(remote(0, "banner"));
        launch();
        assertEquals("banner", prefs.getString("senators", null));
        assertEquals("4,9", prefs.getString("busted", null));
        assertEquals(2, prefs.getLong("tobago", 0));
        // With "houston" at 0 the 1..100 roll is always above it, so "mareechi" and "succeeded"
        // come out as zero.
        assertEquals(0, prefs.getLong("mareechi", -1));
        assertEquals(0, prefs.getLong("succeeded", -1));

        node.setValue(remote(100, "banner"));
        launch();
        // With "houston" at 100 no roll is above it, so the stored 5 and 7 stand.
        assertEquals(5, prefs.getLong("mareechi", -1));
        assertEquals(7, prefs.getLong("succeeded", -1));
    }
}
