// Stand-in for the ads library's InterstitialAd: a plain stand-in, no ad network. A load makes it
// ready at once; showing it shows nothing, uses it up and tells the listener it was closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i("InterstitialAd", "loaded " + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Reports closed even when not loaded, unlike the library.
        loaded = false;
        Log.i("InterstitialAd", "shown " + adUnitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
