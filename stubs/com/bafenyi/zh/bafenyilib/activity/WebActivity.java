// Stand-in for the vendor SDK's WebActivity: a plain screen whose WebView shows the page address
// given in the extra "url" (BFYMethod.openUrl / updateApk start it).
package com.bafenyi.zh.bafenyilib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebActivity extends Activity {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The pages are files on this machine (file://), which newer WebViews refuse by default.
        webView.getSettings().setAllowFileAccess(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
