/*
 * Shows the privacy policy page, galaxy_privacypolicy.php under the base server address, in a
 * WebView with JavaScript enabled.
 */
package galaxy.studio.wallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);

        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        // getBaseUrl throws if AppController cleared its address list at startup.
        webview.loadUrl(AppController.getInstance().getBaseUrl()+"galaxy_privacypolicy.php");

    }
}
