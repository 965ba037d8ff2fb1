/*
 * Screen showing the bundled about.html asset in a WebView, with a share button handled by
 * ShareAppClickListener and a rate button handled by RateButtonListener. Both listeners receive
 * this activity so they can start their intents from it.
 */
package com.pelbelia.android.others;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.pelbelia.android.R;

public class Share extends Activity {

	private Button shareButton;
	private Button rateButton;
  private WebView aboutView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share);

		shareButton = (Button) findViewById(R.id.share_sharebtn);
		rateButton = (Button) findViewById(R.id.share_ratebtn);
		aboutView = (WebView) findViewById(R.id.webView1);
		aboutView.loadUrl("file:///android_asset/about.html");

		shareButton.setOnClickListener(new ShareAppClickListener(this));

		rateButton.setOnClickListener(new RateButtonListener(this));

	}

}
