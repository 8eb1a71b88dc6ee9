// Stand-in for the ads library's banner view: a plain view that loads nothing and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View; the library's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad network, so nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}
