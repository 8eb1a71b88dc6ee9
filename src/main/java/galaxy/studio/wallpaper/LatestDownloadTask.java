/*
 * Downloads the latest-wallpaper JSON off the main thread and delivers it to LatestFragment. Any
 * exception while connecting or reading gives null. On the main thread, the text is parsed into
 * the fragment's grid. A null result is reported as no data when still connected and as try-again
 * when offline, and an empty parsed list also reports no data.
 */
package galaxy.studio.wallpaper;

import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

class LatestDownloadTask extends AsyncTask<Void, Void, String> {
    final LatestFragment fragment;
    final String url;

    LatestDownloadTask(LatestFragment fragment, String url) {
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
                // becomes "", which new JSONArray rejects with JSONException.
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
            if (strJson != null) {
                // A non-numeric statusid or totaldw makes parseWallpapers throw
                // NumberFormatException, which the JSONException catch below does not cover.
                fragment.parseWallpapers(strJson);
                fragment.swipeRefresh.setRefreshing(false);
                fragment.loadingMessage.setVisibility(View.GONE);
                if (LatestFragment.wallpapers.size() == 0) {
                    fragment.showError(fragment.getString(R.string.no_data_image));
                }
            } else {
                if (NetworkUtils.isConnected(fragment.getContext())) {
                    // showError stops the spinner and hides the loading text itself, so this
                    // branch needs no separate calls for that.
                    fragment.showError(fragment.getString(R.string.no_data_image));
                } else {
                    fragment.swipeRefresh.setRefreshing(false);
                    fragment.loadingMessage.setVisibility(View.GONE);
                    fragment.showError(fragment.getString(R.string.try_again));
                }
            }

        } catch (JSONException e) {
            // Malformed JSON keeps the previous list in place and is reported as no data.
            e.printStackTrace();
            fragment.showError(fragment.getString(R.string.no_data_image));
        }
    }
}
