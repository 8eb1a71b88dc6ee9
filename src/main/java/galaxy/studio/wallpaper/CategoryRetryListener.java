/*
 * Snackbar RETRY action for CategoryFragment; each tap runs loadCategories again, which checks the
 * connection first.
 */
package galaxy.studio.wallpaper;

import android.view.View;

class CategoryRetryListener implements View.OnClickListener {
    final CategoryFragment fragment;

    CategoryRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadCategories();
    }
}
