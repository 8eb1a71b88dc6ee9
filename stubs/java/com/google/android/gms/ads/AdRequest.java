// Stand-in for the ads library's ad request: a plain stand-in, no ad network.
package com.google.android.gms.ads;

import java.util.List;

public class AdRequest {
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
