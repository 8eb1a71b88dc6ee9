/*
 * Opens SingleViewActivity for a tapped favorite. It passes the grid position as a string under
 * sposition and FAVORITELIST as the source, so the third cell sends "2". The request code is 0.
 */
package galaxy.studio.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteFragment fragment;

    FavoriteItemClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String idx = String.valueOf(position);

        Intent intent = new Intent(fragment.activity, SingleViewActivity.class);
        intent.putExtra("sposition", idx);
        intent.putExtra("fromActivity", "FAVORITELIST");
        fragment.startActivityForResult(intent, 0);
    }
}
