/*
 * Holds app-wide state. At construction the native library supplies a list of Base64-encoded
 * server addresses. onCreate publishes the singleton, empties that list when a computed package
 * name differs from the running package, then creates and preloads one interstitial ad. Screens
 * read the addresses through getBaseUrl and getSecondaryUrl and share the static click counter
 * that paces interstitials, while InterstitialListener requests a new ad after each close.
 */
package galaxy.studio.wallpaper;

import android.app.Application;
import android.util.Base64;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    private static AppController mInstance;
    public static int clickCount = 1;

    public static int adInterval = 7;
    private InterstitialAd interstitialAd;

    public List<String> encodedUrls;

    static {
        // Runs once when the class is loaded, before any constructor, so the native stringFromJNI
        // call in the constructor can resolve.
        System.loadLibrary("native-lib");
    }

    public AppController()
    {
        // Copied into a LinkedList because the list from Arrays.asList is fixed-size and would
        // throw on the clear in onCreate.
        encodedUrls = new LinkedList<>(Arrays.asList(stringFromJNI()));
    }

    public static synchronized AppController getInstance()
    {
        return mInstance;
    }


    public String getBaseUrl()
    {
        // Index 0 is the base address and index 1 the secondary one; either get throws
        // IndexOutOfBoundsException once onCreate has cleared the list.
        return new String(Base64.decode(encodedUrls.get(0), Base64.DEFAULT));
    }

    public String getSecondaryUrl()
    {
        return new String(Base64.decode(encodedUrls.get(1), Base64.DEFAULT));
    }


    public void loadInterstitial()
    {
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.TestDevice)).build());
    }

    public void showInterstitial()
    {
        if(interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // Drop the server addresses when the package name does not match
        if(!NetworkUtils.decodePackageName(GalaxyLabels.label + AppConstants.brand + AppLabels.spacedName).equals(getPackageName()))
        {
            encodedUrls.clear();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAdd));

        interstitialAd.setAdListener(new InterstitialListener(this));
        loadInterstitial();

    }

    public native String[] stringFromJNI();

}
