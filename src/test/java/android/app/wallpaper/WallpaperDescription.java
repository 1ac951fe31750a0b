package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
 * a method signature, and the SDK 35 framework jar the tests run on lacks it, so WallpaperManager
 * could not load at all. Nothing calls it on SDK 35.
 */
public final class WallpaperDescription {
}
