/*
 * Grid adapter that turns each category string of the form id]name]imageUrl into a cell. The id
 * becomes the label's tag, the name becomes its text, and Picasso loads the URL into the image
 * with a loading placeholder. Cells are reused when the grid passes back a convertView.
 */
package galaxy.studio.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;

    List<String> items;


    public CategoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }


    /**
     * Scratch fields that each getView call overwrites; they hold only the item bound most
     * recently.
     */
    String string;
    String[] parts;

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.grid_category, parent, false);
        } else {
            grid = convertView;
        }


        string = items.get(position);
        // Each entry needs at least three ']'-separated parts, or parts[1] or parts[2] throws
        // ArrayIndexOutOfBoundsException. For example, "7]Nature]u.jpg" gives tag "7", text
        // "Nature" and image "u.jpg".
        parts = string.split("]");
        TextView textView = grid.findViewById(R.id.grid_text);
        textView.setTag(parts[0]);
        textView.setText(parts[1]);
        ImageView imageView = grid.findViewById(R.id.grid_image);

        Picasso.with(context).load(parts[2]).placeholder(R.drawable.loading_cat).fit().into(imageView);
        return grid;
    }
}
