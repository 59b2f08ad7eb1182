/*
 * Stand-in for a host class: Android 16's WallpaperDescription, which Robolectric's
 * ShadowWallpaperManager names but android-all 15 lacks. Empty, so that WallpaperManager loads.
 */
package android.app.wallpaper;

/**
 * Declares no members, unlike Android's class, which describes a wallpaper.
 */
public class WallpaperDescription {
}
