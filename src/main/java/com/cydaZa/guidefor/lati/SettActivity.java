/*
 * Shows the policy page from a fixed URL in a WebView below a banner ad, with JavaScript enabled
 * and navigation kept inside the view.
 */
package com.cydaZa.guidefor.lati;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydaZa.guidefor.lati.ads.AdHelper;
import com.lati.farm.R;

public class SettActivity extends AppCompatActivity {
    //添加一个webview变量
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sett);
        // Create ads
        AdHelper.loadBannerAd(SettActivity.this, findViewById(R.id.unitads));


        //设置webview
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        //允许js代码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows on, window requests go to WebChromeClient.onCreateWindow, which
        // returns false in the default client set below, so links that open a new window load
        // nothing.
        webSettings.setSupportMultipleWindows(true);

        //将webView的Client替换为默认的
        webView.setWebViewClient(new WebViewClient());
        //将webViewChromeClient替换为默认的
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl("https://content.example/guide/policies/");
    }
}
