/*
 * Web page screen: the back button shows an arrow followed by the optional title, and the WebView
 * loads the given URL with JavaScript turned on.
 */
package com.telsario.fs.cus.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telsario.fs.cus.R;

/** Shows the page at "webview_url" under the title "title". */
public class InsideWebViewActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		TextView back = (TextView) findViewById(R.id.btnBack);
		String title = getIntent().getStringExtra("title");
		// With no title the label is only the arrow.
		back.setText(title == null ? "‹" : "‹ " + title);
		back.setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("webview_url"));
	}

	@Override
	public void onClick(View v) {
		goBack();
	}
}
