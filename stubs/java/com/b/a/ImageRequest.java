// Stand-in for the image loader's request (Picasso's RequestCreator), handing on to Picasso.
package com.b.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class ImageRequest {
    private final RequestCreator request;

    ImageRequest(RequestCreator request) {
        this.request = request;
    }

    /** The placeholder drawable. */
    public ImageRequest a(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    /** Fits the image to its view. */
    public ImageRequest a() {
        request.fit();
        return this;
    }

    /** Loads the image into the view. */
    public void a(ImageView imageView) {
        request.into(imageView);
    }
}
