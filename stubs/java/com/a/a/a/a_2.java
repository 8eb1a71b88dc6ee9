// Stand-in for the async HTTP client AsyncHttpClient (shortened name), handing on to it.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;

public class a_2 {
    private final AsyncHttpClient client = new AsyncHttpClient();

    /** Sets the timeout. */
    public void a(int timeout) {
        client.setTimeout(timeout);
    }

    /** Sets the retries and the delay between them. */
    public void a(int retries, int delay) {
        client.setMaxRetriesAndTimeout(retries, delay);
    }

    /** Posts the parameters to the URL. */
    public void a(String url, x params, ae handler) {
        client.post(url, params.params, handler);
    }
}
