/*
 * Binds the WebView and the back arrow with ButterKnife, loads a local HTML file from the assets
 * folder, and finishes the screen when the arrow is clicked.
 */
package com.p3.bewoplaner.page.impressum;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p3.bewoplaner.R;

/**
 * Shows the imprint page shipped in the app's assets.
 */
public class ImpressumActivity extends AppCompatActivity {

    @BindView(R.id.impressum_web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impressum);
        // bind looks the views up in the layout, so it has to follow setContentView.
        ButterKnife.bind(this);
        mWebView.loadUrl("file:///android_asset/impressum.html");
    }

    @OnClick(R.id.impressum_toolbar_back_arrow)
    void backButton() {
        finish();
    }
}
