// Stand-in for the ads library's ad request: a plain stand-in, no ad network.
package com.google.android.gms.ads;

public class AdRequest {
}
