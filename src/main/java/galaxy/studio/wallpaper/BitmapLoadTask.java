/*
 * Fetches the image for the pager's current page over HTTP on a background thread and decodes it
 * into a Bitmap, after a short toast is shown on the UI thread. A missing name or any I/O failure
 * gives null, and subclasses take the result in onPostExecute to apply it.
 */
package galaxy.studio.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask {
    final SingleViewActivity activity;

    public BitmapLoadTask(SingleViewActivity singleViewActivity) {
        activity = singleViewActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(activity, activity.getApplicationContext().getResources().getString(R.string.apply), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Callers pass new Void[0], so the cast holds and the array is never read.
        return loadBitmap((Void[]) params);
    }

    protected Bitmap loadBitmap(Void... params) {
        try {
            // The null check uses the stored position; currentPosition is then refreshed from the
            // pager, so the URL is the page shown now.
            if (activity.wallpapers.get(activity.currentPosition).getName() != null) {
                activity.currentPosition = activity.viewPager.getCurrentItem();
                URL url = new URL(activity.wallpapers.get(activity.currentPosition).getName());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            }
        } catch (IOException e) {
            // A malformed URL is also an IOException, so it ends here and null is returned.
            e.printStackTrace();
        }

        return null;
    }
}
