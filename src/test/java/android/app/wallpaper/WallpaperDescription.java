package android.app.wallpaper;

/** Named by Robolectric 4.18.1's WallpaperManager shadow but missing from android-all 35. */
public class WallpaperDescription {
}
