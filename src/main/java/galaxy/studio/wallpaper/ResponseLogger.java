package galaxy.studio.wallpaper;

import a.a.a.a.e_2;

import android.util.Log;

/**
 * Response handler that only logs a successful body. Failures are ignored.
 */
class ResponseLogger extends com.a.a.a.ae {
    final SingleViewActivity activity;

    ResponseLogger(SingleViewActivity singleViewActivity) {
        activity = singleViewActivity;
    }

    @Override
    public void a(int i, e_2[] headers, String content) {
        // Logs under the tag "myRes".
        Log.d("myRes", content);
    }

    @Override
    public void a(int i, e_2[] headers, String content, Throwable error) {

    }
}
