// Stand-in for the ads library's ad request builder (shortened name): a plain stand-in.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private final List<String> testDevices = new ArrayList<>();

    /** Adds a test device. */
    public e_2 b(String device) {
        testDevices.add(device);
        return this;
    }

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest(testDevices);
    }
}
