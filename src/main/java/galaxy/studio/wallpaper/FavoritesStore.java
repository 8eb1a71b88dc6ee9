/*
 * Persists the favorite wallpapers as one Gson-encoded JSON array under the key
 * Wallpaper_Favorite1 in the private BM_Wallpaper preferences; each add or remove reads the whole
 * array, changes it and writes it back.
 */
package galaxy.studio.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesStore {

	public ArrayList<Product> getFavorites(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences("BM_Wallpaper", Context.MODE_PRIVATE);
		ArrayList<Product> favorites = null;

		// Returns null, not an empty list, when nothing has been saved yet, so callers must check
		// for null.
		if (sharedPrefs.contains("Wallpaper_Favorite1")) {
			String data = sharedPrefs.getString("Wallpaper_Favorite1", null);
			Product[] items = new Gson().fromJson(data, Product[].class);
			List<Product> dataList = Arrays.asList(items);
			favorites = new ArrayList<>(dataList);
		}

		return favorites;
	}

	public void addFavorite(Context context, Product wpItem) {
		List<Product> favorites = getFavorites(context);

		if (favorites == null) {
			favorites = new ArrayList<>();
		}

		// No duplicate check: adding an item that is already present stores it twice.
		favorites.add(wpItem);
		saveFavorites(context, favorites);
	}

	public void saveFavorites(Context context, List<Product> items) {
		SharedPreferences sharedPrefs = context.getSharedPreferences("BM_Wallpaper", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		Gson gson = new Gson();
		String data = gson.toJson(items);
		editor.putString("Wallpaper_Favorite1", data);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	public void removeFavorite(Context context, Product wpItem) {
		ArrayList<Product> favorites = getFavorites(context);
		if (favorites != null) {
			// Removes only the first element equal to wpItem, so matching depends on
			// Product.equals.
			favorites.remove(wpItem);
			saveFavorites(context, favorites);
		}
	}
}
