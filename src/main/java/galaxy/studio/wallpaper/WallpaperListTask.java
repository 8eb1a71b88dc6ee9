/*
 * Fetches the popular wallpaper list as text on a background thread and, on the UI thread, passes
 * it to PopularWallpapersFragment to parse and show. A null result, an empty list or bad JSON each
 * ends in showError, with a message that depends on whether the device is online.
 */
package galaxy.studio.wallpaper;

import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

class WallpaperListTask extends AsyncTask {
    final String url;
    final PopularWallpapersFragment fragment;

    WallpaperListTask(PopularWallpapersFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchText((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    /**
     * Joins the body's lines with newlines and trims the ends; any exception, such as an HTTP
     * error status that makes getInputStream throw, returns null.
     */
    protected String fetchText(Void... params) {
        String result = null;
        try {
            URL url = new URL(this.url);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            StringBuilder stringBuilder = new StringBuilder();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
            bufferedReader.close();

            return stringBuilder.toString().trim();
        } catch (Exception e) {
            // request failed, null is returned
        }

        return result;
    }

    protected void handleResult(String result) {
        // Called from onPostExecute on the UI thread; the AsyncTask default it calls does nothing.
        super.onPostExecute(result);
        try {
            if (result != null) {
                // If parsing throws, the catch below clears the spinner.
                PopularWallpapersFragment.parseWallpapers(fragment, result);
                fragment.refreshLayout.setRefreshing(false);
                fragment.loadingText.setVisibility(View.GONE);

                // The static list was just replaced by the parse, so an empty JSON array lands
                // here.
                if (fragment.wallpapers.size() == 0) {
                    PopularWallpapersFragment.showError(fragment, fragment.getString(R.string.no_data_image));
                }
            } else if (NetworkUtils.isOnline(fragment.getContext())) {
                PopularWallpapersFragment.showError(fragment, fragment.getString(R.string.no_data_image));
            } else {
                // Offline: shows the try-again message rather than the no-data one.
                fragment.refreshLayout.setRefreshing(false);
                fragment.loadingText.setVisibility(View.GONE);
                PopularWallpapersFragment.showError(fragment, fragment.getString(R.string.try_again));
            }
        } catch (JSONException e) {
            // Malformed JSON leaves the previous list and adapter in place and shows the no-data
            // message.
            e.printStackTrace();
            PopularWallpapersFragment.showError(fragment, fragment.getString(R.string.no_data_image));
        }
    }
}
