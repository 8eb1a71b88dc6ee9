// Stand-in for the async HTTP client's RequestParams (shortened name), handing on to it.
package com.a.a.a;

import com.loopj.android.http.RequestParams;

public class x {
    final RequestParams params = new RequestParams();

    /** Puts one parameter. */
    public void a(String key, int value) {
        params.put(key, value);
    }

    public void a(String key, String value) {
        params.put(key, value);
    }
}
