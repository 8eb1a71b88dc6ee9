// Stand-in for the ads library's ad request builder (shortened name): a plain stand-in.
package com.google.android.gms.ads;

public class e_2 {

    /** Adds a test device. */
    public e_2 b(String device) {
        return this;
    }

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest();
    }
}
