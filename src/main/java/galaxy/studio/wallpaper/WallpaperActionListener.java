/*
 * Handles the single-view screen's floating buttons: set the home screen or lock screen wallpaper,
 * download or share the image, and toggle the favorite. Each action first copies the pager's
 * current item into activity.currentPosition, because the tasks it starts read that field later.
 * Downloading and sharing share one path through WallpaperDownloadTask, and shareAfterDownload
 * picks what happens when it ends. Home, lock and download actions also report a count through
 * updateDownloadCount.
 */
package galaxy.studio.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class WallpaperActionListener implements View.OnClickListener {
    final SingleViewActivity activity;

    WallpaperActionListener(SingleViewActivity singleViewActivity) {
        activity = singleViewActivity;
    }

    @Override
    public void onClick(View v) {
        // Without a pager no wallpaper is shown (offline or bad extras), and the list may be unset.
        if (activity.pagerAdapter == null) return;
        // An id that matches no case does nothing.
        switch (v.getId()) {
            case R.id.fab_setas:


                activity.currentPosition = activity.viewPager.getCurrentItem();
                if (activity.wallpapers.get(activity.currentPosition).getName() != null) {
                    // API 24 and later use HomeScreenWallpaperTask with FLAG_SYSTEM; older
                    // versions fall back to the single-argument setBitmap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        new HomeScreenWallpaperTask(this).execute(new Void[0]);
                    } else {
                        final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
                        final String url = activity.wallpapers.get(activity.currentPosition).getName();
                        // The network is not allowed on the main thread, so the fetch and
                        // the set run on a thread of their own.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // try-with-resources closes the stream; decodeStream gives null
                                // for undecodable data, and then nothing is set.
                                try (InputStream is = new URL(url).openConnection().getInputStream()) {
                                    final Bitmap result = BitmapFactory.decodeStream(is);

                                    if (result != null) myWallpaperManager.setBitmap(result);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    // Shown at once, before the background set has finished or failed.
                    Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.set_wallpaper), Toast.LENGTH_SHORT).show();

                    // Counted as soon as the set starts, whatever its outcome.
                    activity.updateDownloadCount(activity.wallpapers.get(activity.currentPosition).getId(), "HOME");
                }
                break;
            case R.id.fab_lockscreen:
                // The lock screen flag needs API 24, so older versions only get the
                // invalid_version toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.currentPosition = activity.viewPager.getCurrentItem();
                    if (activity.wallpapers.get(activity.currentPosition).getName() != null) {
                        BitmapLoadTask task = new LockScreenWallpaperTask(this);
                        // This toast joins the "apply" toast that BitmapLoadTask shows in
                        // onPreExecute.
                        Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.set_wallpaper), Toast.LENGTH_SHORT).show();
                        task.execute(new Void[0]);

                        activity.updateDownloadCount(activity.wallpapers.get(activity.currentPosition).getId(), "LOCK");
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.invalid_version), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.fab_download:
            case R.id.fab_share:
                // Without write permission the request is made with code 0, and this click ends
                // there; nothing is downloaded or shared.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                    return;
                }

                activity.currentPosition = activity.viewPager.getCurrentItem();
                if (activity.wallpapers.get(activity.currentPosition).getName() != null) {
                    // shareAfterDownload tells WallpaperDownloadTask what to do when it finishes: 1
                    // opens the share chooser, 0 shows the downloaded message.
                    if (v.getId() == R.id.fab_share)
                        activity.shareAfterDownload = 1;
                    else
                        activity.shareAfterDownload = 0;

                    // The activity serves as both SingleViewActivity and Context; the URL is the
                    // single execute argument.
                    new WallpaperDownloadTask(activity, activity).execute(new String[]{activity.wallpapers.get(activity.currentPosition).getName()});
                }
                break;
            case R.id.fab_favorite:
                activity.currentPosition = activity.viewPager.getCurrentItem();
                Product product_favorite = activity.wallpapers.get(activity.currentPosition);

                // The button's tag holds the state: "grey" in any letter case means not a
                // favorite, and any other tag is treated as a favorite.
                activity.favoriteTag = activity.favoriteFab.getTag().toString();
                if (activity.favoriteTag.equalsIgnoreCase("grey")) {
                    activity.favoritesStore.addFavorite(activity, product_favorite);
                    Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.fav), Toast.LENGTH_SHORT).show();
                    activity.favoriteFab.setTag("red");
                    activity.favoriteFab.setImageResource(R.drawable.action_favorite1);
                    // Shown on every add, with no click count involved.
                    AppController.getInstance().showInterstitial();
                } else {
                    activity.favoritesStore.removeFavorite(activity, product_favorite);
                    Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.fav_remove), Toast.LENGTH_SHORT).show();

                    activity.favoriteFab.setTag("grey");
                    activity.favoriteFab.setImageResource(R.drawable.action_favorite);
                }
                break;
        }
    }
}
