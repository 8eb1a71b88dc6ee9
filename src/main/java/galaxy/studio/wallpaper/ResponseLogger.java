/*
 * Logs the body of each successful HTTP response under the tag "myRes"; the activity reference is
 * kept but not read here.
 */
package galaxy.studio.wallpaper;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ResponseLogger extends TextHttpResponseHandler {
    final SingleViewActivity activity;

    ResponseLogger(SingleViewActivity singleViewActivity) {
        activity = singleViewActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Log.d("myRes", content);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {

    }
}
