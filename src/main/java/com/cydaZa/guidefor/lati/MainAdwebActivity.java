package com.cydaZa.guidefor.lati;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lati.farm.R;

/**
 * Full-screen WebView for the guide site, with JavaScript on.
 */
public class MainAdwebActivity extends AppCompatActivity {

    //添加一个webview变量
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_adweb);

        //设置webview
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        //允许js代码
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows. Multiple windows stay off, as the default chrome client
        // below creates none, so a link or script that opens a window loads its page here.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);

        //将webView的Client替换为默认的
        webView.setWebViewClient(new WebViewClient());
        //将webViewChromeClient替换为默认的
        webView.setWebChromeClient(new WebChromeClient());

        // With the plain WebViewClient set above, followed links stay in this WebView. Back is not
        // overridden, so it leaves the screen instead of going back in page history.
        webView.loadUrl("https://content.example/guide/");
    }
}
