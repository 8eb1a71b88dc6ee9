/*
 * Grid adapter over a list of Product that binds each cell's image by loading the product's name
 * as a Picasso URL, with no placeholder. FavoriteFragment and LatestFragment both use it, and it
 * reuses cells that the grid passes back.
 */
package galaxy.studio.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

    private Context context;

    List<Product> items;


    public FavoriteAdapter(Context context, List<Product> items) {
        this.context = context;
        this.items = items;
    }

    public Product getFavorite(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the Product itself, so callers can cast the result of getItem; an index out of
        // range throws from List.get.
        return getFavorite(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so item ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.grid_item, parent, false);
        } else {
            grid = convertView;
        }
        Product product = getFavorite(position);
        ImageView imageView = grid.findViewById(R.id.grid_image);
        Picasso.with(context).load(product.getName()).fit().into(imageView);
        return grid;
    }
}
