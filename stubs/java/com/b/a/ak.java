// Stand-in for the image loader Picasso (shortened name), handing on to Picasso.
package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ak {
    private final Picasso picasso;

    private ak(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The loader. */
    public static ak a(Context context) {
        return new ak(Picasso.with(context));
    }

    /** A request for the image at this URL. */
    public ImageRequest a(String url) {
        return new ImageRequest(picasso.load(url));
    }
}
