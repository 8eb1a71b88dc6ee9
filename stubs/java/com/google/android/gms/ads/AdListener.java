// Stand-in for the ads library's AdListener: a plain stand-in.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here, unlike the ads library.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
