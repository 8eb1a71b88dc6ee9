// Stand-in for the async HTTP client's TextHttpResponseHandler (shortened name), handing on to it:
// a(...) with three arguments is the success, with four the failure, both on the main thread.
package com.a.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class ae extends TextHttpResponseHandler {

    public abstract void a(int statusCode, e_2[] headers, String content);

    public abstract void a(int statusCode, e_2[] headers, String content, Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        a(statusCode, wrap(headers), content);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        a(statusCode, wrap(headers), content, error);
    }

    private static e_2[] wrap(Header[] headers) {
        if (headers == null) {
            return null;
        }
        e_2[] wrapped = new e_2[headers.length];
        for (int i = 0; i < headers.length; i++) {
            wrapped[i] = new e_2(headers[i]);
        }
        return wrapped;
    }
}
