// Host shim, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
// which the SDK 35 platform lacks; without it the host's WallpaperManager can't load.
package android.app.wallpaper;

/**
 * The class is empty because it only needs to exist for the shadow to resolve.
 */
public final class WallpaperDescription {
}
