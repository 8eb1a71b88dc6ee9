// Stand-in for the ads library's ad request and its builder: a plain stand-in, no ad network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String device) {
            // Ignores the device; the ads library records it.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
