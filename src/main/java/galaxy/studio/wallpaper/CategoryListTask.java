/*
 * Downloads the category wallpaper list as text on a background thread and, back on the UI thread,
 * hands it to CategorieListActivity to parse and display. A null result, an empty list or a JSON
 * error each ends in an error snackbar, and which message is shown depends on whether the device
 * is online.
 */
package galaxy.studio.wallpaper;

import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

class CategoryListTask extends AsyncTask {
    final CategorieListActivity activity;
    final String url;

    CategoryListTask(CategorieListActivity activity, String url) {
        this.activity = activity;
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
     * Reads the whole body line by line, joins the lines with newlines and trims the ends. Any
     * exception, including an HTTP error status that makes getInputStream throw, yields null.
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
        // Runs on the UI thread because onPostExecute calls it; AsyncTask's own onPostExecute does
        // nothing.
        super.onPostExecute(result);
        try {
            if (result != null) {
                CategorieListActivity.parseWallpapers(activity,result);
                activity.refreshLayout.setRefreshing(false);
                activity.loadingText.setVisibility(View.GONE);
                // Checks the activity's static list after parsing, so an empty JSON array gets the
                // no-data message.
                if (CategorieListActivity.wallpapers.size() == 0) {
                    CategorieListActivity.showErrorSnackbar(activity, activity.getString(R.string.no_data_image));
                }
            } else if (NetworkUtils.isOnline(activity.getApplicationContext())) {
                CategorieListActivity.showErrorSnackbar(activity, activity.getString(R.string.no_data_image));
            } else {
                // Offline: the spinner and loading text are cleared before the try-again message.
                activity.refreshLayout.setRefreshing(false);
                activity.loadingText.setVisibility(View.GONE);
                CategorieListActivity.showErrorSnackbar(activity, activity.getString(R.string.try_again));
                return;
            }
        } catch (JSONException e) {
            // Malformed JSON skips the spinner and loading-text updates of the success path and
            // shows the no-data message.
            e.printStackTrace();
            CategorieListActivity.showErrorSnackbar(activity, activity.getString(R.string.no_data_image));
        }
    }
}
