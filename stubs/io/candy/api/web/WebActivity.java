package io.candy.api.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the io.candy web SDK's page screen (not served): a title over a WebView that
 * loads the URL.
 */
public class WebActivity extends Activity {
    public static Intent createIntent(Context context, String title, String url) {
        return new Intent(context, WebActivity.class).putExtra("title", title).putExtra("url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(20);
        WebView webView = new WebView(this);
        layout.addView(title);
        layout.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(layout);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
