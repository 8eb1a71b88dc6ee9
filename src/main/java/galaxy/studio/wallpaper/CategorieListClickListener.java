/*
 * Click listener that hands any click on its view to the owning CategorieListActivity's
 * loadWallpapers, whichever view was clicked.
 */
package galaxy.studio.wallpaper;

import android.view.View;

class CategorieListClickListener implements View.OnClickListener {
    final CategorieListActivity activity;

    CategorieListClickListener(CategorieListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadWallpapers();
    }
}
