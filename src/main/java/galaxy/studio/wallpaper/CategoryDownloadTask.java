/*
 * Fetches the category JSON over HTTP off the main thread and hands it to CategoryFragment on the
 * main thread. doInBackground reads the whole body line by line, and any exception there turns
 * into a null result. onPostExecute then parses the text into the fragment's grid, or sends the
 * failure to showError. It picks the no-data message when the device is still connected and the
 * try-again message when it is not.
 */
package galaxy.studio.wallpaper;

import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

class CategoryDownloadTask extends AsyncTask<Void, Void, String> {
    final CategoryFragment fragment;
    final String url;

    CategoryDownloadTask(CategoryFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void[] van) {
        String strJson = null;
        try {

            URL urlConnect = new URL(url);
            HttpURLConnection uc = (HttpURLConnection) urlConnect.openConnection();
            StringBuilder result = new StringBuilder();
            BufferedReader rd = new BufferedReader(new InputStreamReader(uc.getInputStream()));
            String line;
            while ((line = rd.readLine()) != null) {
                // Lines are joined again with newlines and the result is trimmed, so an empty body
                // becomes the empty string, not null.
                result.append(line + "\n");
            }
            rd.close();
            String response = result.toString().trim();
            strJson = response;
        } catch (Exception e) {
        }

        return strJson;
    }

    @Override
    protected void onPostExecute(String strJson) {
        super.onPostExecute(strJson);
        try {
            // An empty string still goes to parseCategories, where new JSONArray("") throws
            // JSONException and the catch below reports no data.
            if (strJson != null) {
                fragment.parseCategories(strJson);
                fragment.swipeRefresh.setRefreshing(false);
                fragment.loadingMessage.setVisibility(View.GONE);
                // A valid but empty array such as "[]" parses without error and ends up here.
                if (CategoryFragment.categories.size() == 0) {
                    fragment.showError(fragment.getString(R.string.no_data_image));
                }
            } else {
                // Download failed while still connected, so it is reported as no data.
                if (NetworkUtils.isConnected(fragment.getContext())) {
                    fragment.showError(fragment.getString(R.string.no_data_image));
                } else {
                    fragment.swipeRefresh.setRefreshing(false);
                    fragment.loadingMessage.setVisibility(View.GONE);
                    fragment.showError(fragment.getString(R.string.try_again));
                }
            }

        } catch (JSONException e) {
            // Malformed JSON keeps the old categories and is reported as no data.
            e.printStackTrace();
            fragment.showError(fragment.getString(R.string.no_data_image));
        }
    }
}
