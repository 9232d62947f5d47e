/*
 * Shows a gallery of wallpaper thumbnails with a full-size preview of the selected one, and lets
 * the user either set it as the device wallpaper or copy it into the public Downloads folder, then
 * opens waiver. onCreate seeds SharedPreferences from string resources, then overwrites them from
 * a Firebase Realtime Database node if one exists, or uploads the local AppConfig there if it
 * doesn't. Those preference values decide whether InterstitialAds loads an ad, and, through
 * deductCredit (called by the adapter every "tobago" thumbnail views), when one is shown. Each
 * selection starts a WallpaperLoader AsyncTask that decodes the full image off the UI thread and
 * swaps it into previewView.
 */
package com.selvero.fruit.wallpapers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class bots extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener{

    /**
     * Filled from R.array.santo and R.array.warranty by resource name. The adapter indexes
     * thumbnailIds by gallery position, and setWallpaperAt and WallpaperLoader index wallpaperIds
     * by that same position, so both arrays must list matching entries in the same order.
     */
    private ArrayList<Integer> wallpaperIds;
    private ArrayList<Integer> thumbnailIds;

    private Gallery gallery;
    private ImageView previewView;
    /**
     * Kept so the previous preview can be recycled when the next decode replaces it.
     */
    private Bitmap currentBitmap;
    private WallpaperLoader loader;

    boolean browsing;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    FirebaseDatabase database;
    AppConfig config;
    /**
     * Drawn once per onCreate in the range 1 to 100 and compared with config.vegetation, so
     * vegetation acts as a percentage chance of keeping "mareechi". Example: with vegetation 30, a
     * roll of 45 zeroes "mareechi" and a roll of 20 keeps it.
     */
    long randomRoll;
    String wallpaperName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setAdapter, because ImageAdapter.getCount reads thumbnailIds.
        initWallpapers();
        setContentView(R.layout.inviting);
        gallery = findViewById(R.id.timeshare);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With this off, onItemSelected fires only once a fling settles, so a decode doesn't start
        // for every thumbnail passed on the way.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.barnes).setOnClickListener(this);
        findViewById(R.id.duties).setOnClickListener(this);

        previewView = findViewById(R.id.clint);
        viewCount = 0;
        prefs = getSharedPreferences(getString(R.string.trinity), MODE_PRIVATE);

        // Defaults come from string resources. Long.parseLong throws NumberFormatException if any
        // of those strings isn't a plain integer. The same object is what gets uploaded when the
        // remote node is empty.
        config = new AppConfig();
        config.wesley = getString(R.string.resulting);
        config.inferior = getString(R.string.angus);
        config.vegetation = Long.parseLong(getString(R.string.hesitate));
        config.uninstall = Long.parseLong(getString(R.string.sentinel));
        config.details = Long.parseLong(getString(R.string.chefs));
        config.apostle = Long.parseLong(getString(R.string.applicable));
        config.binds = Long.parseLong(getString(R.string.stick));
        config.vaageesh = getString(R.string.jars);
        config.ilamporai = getString(R.string.palau);
        config.motors = getString(R.string.paulo);
        config.widow = getString(R.string.ocean);

        editor = prefs.edit();
        // "racial" counts launches, so it reads as 1 on first launch.
        editor.putLong("racial", 1 + prefs.getLong("racial", 0));
        // These counters are zeroed on every launch, while "racial" keeps growing.
        editor.putLong("items", 0);
        editor.putLong("chick", 0);
        editor.putLong("riyaz", 0);
        editor.putLong("donated", 0);
        editor.putLong("disease", 0);
        editor.putString("ladders", config.wesley);
        editor.putString("senators", config.inferior);
        editor.putLong("houston", config.vegetation);
        editor.putLong("mareechi", config.uninstall);
        editor.putLong("tobago", config.details);
        editor.putLong("succeeded", config.apostle);
        editor.putLong("kaamil", config.binds);
        editor.putString("grange", config.vaageesh);
        editor.putString("hammad", config.ilamporai);
        editor.putString("funding", config.motors);
        editor.putString("busted", config.widow);

        InterstitialAds.reset();

        // See randomRoll: the value is reused in the Firebase callback against the fetched
        // vegetation.
        randomRoll = 1 + new Random().nextInt(100);
        if(randomRoll > config.vegetation)
        {
            editor.putLong("mareechi", 0);
        }

        // apply writes to disk asynchronously, but the in-memory values are already visible to the
        // prefs reads just below.
        editor.apply();
        // Loads an ad only when InterstitialAds reports fewer than 3 clicks, "senators" is
        // non-empty, and "mareechi" or "chick" is nonzero. "chick" was just reset to 0, so here
        // the outcome comes down to "mareechi".
        if(InterstitialAds.clicks(this) < 3 && !prefs.getString("senators", null).equals("") && (prefs.getLong("mareechi", 0) != 0 || prefs.getLong("chick", 0) != 0))
        {
            InterstitialAds.setAppId(prefs.getString("ladders", null));
            InterstitialAds.load(prefs.getString("senators", null), this);
        }

        // Any exception during Firebase setup is printed and swallowed, and the activity keeps the
        // resource defaults.
        try {
            if (isPlayServicesAvailable(this)) {
                database = FirebaseDatabase.getInstance();
                DatabaseReference myRef = database.getReference("VC" + getString(R.string.trinity));

                // Reads the node once rather than staying subscribed to later changes.
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // getValue yields null when the node doesn't exist yet, which selects the
                        // upload branch below.
                        AppConfig config = dataSnapshot.getValue(AppConfig.class);
                        if (config != null) {
                            editor = prefs.edit();
                            // Unlike onCreate, this counts "gently" and leaves "riyaz", "donated"
                            // and "disease" untouched.
                            editor.putLong("gently", 1 + prefs.getLong("gently", 0));
                            editor.putLong("items", 0);
                            editor.putLong("chick", 0);
                            editor.putString("ladders", config.wesley);
                            editor.putString("senators", config.inferior);
                            editor.putLong("houston", config.vegetation);
                            editor.putLong("mareechi", config.uninstall);
                            editor.putLong("tobago", config.details);
                            editor.putLong("succeeded", config.apostle);
                            editor.putLong("kaamil", config.binds);
                            editor.putString("grange", config.vaageesh);
                            editor.putString("hammad", config.ilamporai);
                            editor.putString("funding", config.motors);
                            editor.putString("busted", config.widow);
                            // Same roll as in onCreate, tested against the remote vegetation; this
                            // branch also zeroes "succeeded".
                            if(randomRoll > config.vegetation)
                            {
                                editor.putLong("mareechi", 0);
                                editor.putLong("succeeded", 0);
                            }
                            editor.apply();
                            // Unlike onCreate and onResume, this check ignores "chick" and
                            // requires "mareechi" to be nonzero.
                            if(InterstitialAds.clicks(bots.this) < 3 && !prefs.getString("senators", null).equals("") && prefs.getLong("mareechi", 0) != 0)
                            {
                                InterstitialAds.setAppId(prefs.getString("ladders", null));
                                InterstitialAds.load(prefs.getString("senators", null), bots.this);
                            }

                        } else {
                            // Uses bots.this.config, the resource-based defaults, because the
                            // local config is null here. Later launches then read these values
                            // back.
                            database.getReference("VC" + getString(R.string.trinity)).setValue(bots.this.config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // On failure, the values written from resources in onCreate stay in
                        // effect.
                        Log.e("ContentValues", "Failed to read app title value.", error.toException());
                    }
                });
            }
        } catch (Exception ex){
            System.out.println("Exception occurred");
        }

    }
    private void setCurrentBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
    }
    private void setLoader(WallpaperLoader loader) {
        this.loader = loader;
    }
    /**
     * try-with-resources closes the raw stream even when setWallpaper throws. On an IOException
     * the error is only logged and waiver isn't opened.
     */
    private void setWallpaperAt(int position) {
        try (InputStream wallpaperStream = getResources().openRawResource(wallpaperIds.get(position))) {
            setWallpaper(wallpaperStream);
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("umaprasad System", "Failed to set wallpaper: " + e);
        }
    }
    /**
     * Counts getView calls since the last deductCredit attempt; ImageAdapter compares it with
     * "tobago".
     */
    int viewCount = 0;
    /**
     * Set once an interstitial is scheduled. It blocks further ads and new preview loads until
     * onResume clears it.
     */
    boolean balanceDeducted;

    /**
     * Returns early unless every gate passes: "items" is below the "mareechi" cap or "chick" is
     * nonzero, "ratingCount" is 0, an ad is loaded, InterstitialAds reports fewer than 3 clicks,
     * and nothing has been scheduled since onResume. Example: with "mareechi" 2, "items" 2 and
     * "chick" 0, nothing is shown.
     */
    private void deductCredit(){
        if((prefs.getLong("items", 0) >= prefs.getLong("mareechi", 0)) && prefs.getLong("chick", 0) == 0){
            return;
        }
        if(prefs.getLong("ratingCount", 0) >= 1)
        {
            return;
        }
        if(!InterstitialAds.isLoaded()){
            return;
        }
        if(InterstitialAds.clicks(this) >= 3)
        {
            return;
        }
        if(balanceDeducted){
            return;
        }

        // Only the first comma-separated field of "busted" is used, so "5,10" passes 5 to
        // showAfter. A non-numeric field throws NumberFormatException.
        long i = Long.parseLong(prefs.getString("busted", "").split(",")[0]);
        InterstitialAds.showAfter(i);
        editor = prefs.edit();
        // "items" counts shows toward the "mareechi" cap and is reset on each launch; "savanna" is
        // never reset here.
        editor.putLong("items", (1 + prefs.getLong("items", 0)));
        editor.putLong("savanna", (1 + prefs.getLong("savanna", 0)));
        editor.apply();
        balanceDeducted = true;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and such entries are skipped, which shifts the
     * positions of the entries after them.
     */
    private void loadWallpaperIds(Resources res, String packageName, int wallpaperNamesResId, int thumbnailsResId) {
        String[] extras = res.getStringArray(wallpaperNamesResId);
        for (String extra : extras) {
            int res2 = res.getIdentifier(extra, "drawable", packageName);
            if (res2 != 0) {
                wallpaperIds.add(res2);
            }
        }
        extras = res.getStringArray(thumbnailsResId);
        for (String extra : extras) {
            int res2 = res.getIdentifier(extra, "drawable", packageName);
            if (res2 != 0) {
                thumbnailIds.add(res2);
            }
        }
    }

    private void initWallpapers() {
        // 24 is only the initial capacity; the lists grow to fit the arrays.
        thumbnailIds = new ArrayList<>(24);
        wallpaperIds = new ArrayList<>(24);

        final Resources resources = getResources();
        final String packageName = getApplication().getPackageName();

        loadWallpaperIds(resources, packageName, R.array.santo, R.array.warranty);

    }

    /**
     * "scenes" holds the message waiver shows. "riyaz" is reset on each launch, while "wise"
     * accumulates.
     */
    public void onWallpaperSet(){
        editor = prefs.edit();
        editor.putString("scenes", "Your wallpaper is set successfully.");
        editor.putLong("riyaz", 1 + prefs.getLong("riyaz", 0));
        editor.putLong("wise", 1 + prefs.getLong("wise",0));
        editor.apply();
        startActivity(new Intent(bots.this, waiver.class));
    }

    /**
     * The message uses wallpaperName, which downloadWallpaper sets, so this must run after it.
     */
    public void onWallpaperDownloaded(){
        editor = prefs.edit();
        editor.putString("scenes", "Your wallpaper is downloaded as "
                + "Download/" + getString(R.string.taraksh) + "_" + wallpaperName + ".jpg");
        editor.putLong("donated", 1 + prefs.getLong("donated", 0));
        editor.putLong("england", 1 + prefs.getLong("england",0));
        editor.apply();
        startActivity(new Intent(bots.this, waiver.class));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.barnes) {
            setWallpaperAt(gallery.getSelectedItemPosition());
        } else if (id == R.id.duties) {
            // Runs only when downloadWallpaper reports that the copy went through.
            if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                onWallpaperDownloaded();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before super.onDestroy.
        InterstitialAds.destroy();
        super.onDestroy();
        // Uses AsyncTask.cancel(true) directly, not WallpaperLoader.cancel(), so
        // requestCancelDecode isn't called on this path.
        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // The custom cancel also asks an in-progress decode to stop, so rapid selections don't
        // queue full-size decodes.
        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            loader.cancel();
        }
        // Once an ad is scheduled, previews stop updating until onResume resets balanceDeducted.
        if(!balanceDeducted) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        browsing = false;

        // Coming back from waiver or an ad re-enables ads and previews, and reloads an ad under
        // the same gate as onCreate.
        balanceDeducted = false;
        if(InterstitialAds.clicks(this) < 3 && !prefs.getString("senators", null).equals("") && (prefs.getLong("mareechi", 0) != 0 || prefs.getLong("chick", 0) != 0))
        {
            InterstitialAds.setAppId(prefs.getString("ladders", null));
            InterstitialAds.load(prefs.getString("senators", null), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to InterstitialAds only; super isn't called.
        InterstitialAds.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * <p>Copy a wallpaper, specified by its position in the adapter, into the
     * public Downloads folder.</p>
     *
     * @param position Position of the wallpaper to download
     * @return true when the copy went through
     */

    private boolean downloadWallpaper(int position) {
        // Indexes R.array.santo directly, while wallpaperIds skips names that don't resolve, so
        // positions agree only when every name resolves.
        final Resources resources = getResources();
        final String[] extras = resources.getStringArray(R.array.santo);

        //Extracting the drawable name
        wallpaperName = extras[position];
        String imageName = getResources().getString(R.string.taraksh) + "_" + wallpaperName + ".jpg";
        final String packageName = getPackageName();
        // An unresolved name gives 0, and openRawResource then throws Resources.NotFoundException,
        // which the IOException catch below doesn't cover.
        final int photoId = resources.getIdentifier(wallpaperName, "drawable", packageName);
        // Example: if R.string.taraksh were "fw" and the name "kiwi", the target would be
        // Downloads/fw_kiwi.jpg.
        String download_dir      = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        //Copying the drawable to device's external storage
        String filePath = download_dir + "/" + imageName;
        File      file   = new File(filePath);
        InputStream inputStream        = getResources().openRawResource(photoId);

        try {
            copyStream(inputStream, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void copyStream(InputStream inputStream, File dest) throws IOException {
        // The result of mkdirs is ignored; a missing folder surfaces as an IOException from
        // FileOutputStream.
        dest.getParentFile().mkdirs();
        // Java 9 resource form: closes the caller's stream on every path.
        try (inputStream) {
            dest.createNewFile();
            // append is false, so downloading the same wallpaper again overwrites the earlier
            // file.
            try (FileOutputStream out = new FileOutputStream(dest, false)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream; 0 only comes back for an empty buffer, which
                // this 1024-byte buffer never is.
                while ((len = inputStream.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
        // Runs only after both streams are closed, so MediaStore indexes a complete file.
        addToGallery(dest);
    }

    private void addToGallery(File dest) {

        ContentValues image = new ContentValues();
        // Records the absolute path, JPEG type and the current time in milliseconds as the capture
        // date.
        image.put(MediaStore.Images.Media.DATA, dest.getAbsolutePath());
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        image.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

    }

    /**
     * Returns true if the folder already exists or was created, and false only when mkdirs fails.
     */
    public static boolean ensureFolder(String folder) {
        boolean ret = false;
        final File path = new File(folder);
        if (!path.exists()) {
            if (!path.mkdirs()) {
                Log.e("tang :: ", "Error creating Image folder");
            } else {
                ret = true;
            }
        } else {
            ret = true;
        }

        return ret;
    }

    private class ImageAdapter extends BaseAdapter {
        bots activity;
        private LayoutInflater inflater;

        ImageAdapter(bots context) {
            activity = context;
            inflater = context.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Increments the enclosing activity's viewCount, the same field as activity.viewCount,
            // because the adapter was built with that activity.
            viewCount++;
            // The count rises to 1 before this check, so a "tobago" of 0 never matches. With 3,
            // every third getView call triggers deductCredit.
            if(activity.viewCount == prefs.getLong("tobago", 0)){
                activity.deductCredit();
                activity.viewCount = 0;
            }
            // Reuses a recycled view when Gallery offers one, and inflates only otherwise.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = (ImageView) inflater.inflate(R.layout.libstdc, parent, false);
            }

            final int thumbRes = activity.thumbnailIds.get(position);
            view.setImageResource(thumbRes);
            Drawable thumbDrawable = view.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("umaprasad System", String.format(
                        "Error decoding thumbnail resId=%d for wallpaper #%d",
                        thumbRes, position));
            }
            return view;
        }
    }
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        bots activity;

        WallpaperLoader(bots context) {
            activity = context;
            options = new BitmapFactory.Options();
            // Decodes at full 32-bit quality without dithering; dithering is applied later on the
            // drawable.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode makes a running decodeResource stop early; super.cancel(true) also
         * interrupts the worker.
         */
        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }
        protected Bitmap doInBackground(Integer... params) {
            // Skips decoding when the task was cancelled before it started.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // mCancel is set by requestCancelDecode, which covers a cancel that arrives after
            // decoding has finished.
            if (!isCancelled() && !options.mCancel) {
                if (activity.currentBitmap != null) {
                    // Frees the previous preview's pixel memory before the new bitmap takes its
                    // place.
                    activity.currentBitmap.recycle();
                }
                ImageView view = activity.previewView;
                view.setImageBitmap(b);
                activity.setCurrentBitmap(b);
                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Clearing the reference tells onItemSelected and onDestroy that no load is
                // pending.
                activity.setLoader(null);
            } else {
                // A stale result is discarded and its memory released.
                b.recycle();
            }
        }
    }
    /**
     * Any result other than SUCCESS returns false, which skips the Firebase fetch in onCreate.
     */
    public boolean isPlayServicesAvailable(Context context) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }
}
