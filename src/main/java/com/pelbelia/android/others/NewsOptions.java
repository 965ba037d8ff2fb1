/*
 * Screen for choosing one of six news sources, tracked as a number from 1 to 6 in selectedSource.
 * onCreate reads the stored number through MainActivity.util, checks the matching radio button and
 * seeds selectedSource. onClicked then updates it from the clicked view's id. The save listener
 * writes selectedSource back, and the cancel listener just closes the screen.
 */
package com.pelbelia.android.others;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.pelbelia.android.R;
import com.pelbelia.android.rss.MainActivity;

public class NewsOptions extends Activity {

	private RadioButton gossip9Radio;
	private RadioButton gossipLankaNewsRadio;
	private RadioButton lakbimaRadio;
	private RadioButton lankaCNewsRadio;
	private RadioButton lankaEGossipRadio;
	private RadioButton lankaENewsRadio;
	private Button saveButton;
	private Button cancelButton;

	/**
	 * Package-private so SaveOptionListener can read it. If loadSetting returns a number outside 1
	 * to 6, say 9, no radio is checked and the value stays 0 until a radio is clicked, so saving
	 * then stores 0.
	 */
	int selectedSource = 0;

	/**
	 * Views whose id is not one of the six radios leave the selection unchanged.
	 */
	public void onClicked(View v) {
		switch (v.getId()) {
		case R.id.options_radio_gossip9:
			selectedSource = 1;
			break;
		case R.id.options_radio_gossiplankanews:
			selectedSource = 2;
			break;
		case R.id.options_radio_lakbima:
			selectedSource = 3;
			break;
		case R.id.options_radio_lankacnews:
			selectedSource = 4;
			break;
		case R.id.options_radio_lankaegossip:
			selectedSource = 5;
			break;
		case R.id.options_radio_lankaenews:
			selectedSource = 6;
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.options);

		gossip9Radio = (RadioButton) findViewById(R.id.options_radio_gossip9);

		gossipLankaNewsRadio = (RadioButton) findViewById(R.id.options_radio_gossiplankanews);
		lakbimaRadio = (RadioButton) findViewById(R.id.options_radio_lakbima);
		lankaCNewsRadio = (RadioButton) findViewById(R.id.options_radio_lankacnews);
		lankaEGossipRadio = (RadioButton) findViewById(R.id.options_radio_lankaegossip);
		lankaENewsRadio = (RadioButton) findViewById(R.id.options_radio_lankaenews);

		saveButton = (Button) findViewById(R.id.options_btn_save);
		cancelButton = (Button) findViewById(R.id.options_btn_cancel);

		saveButton.setOnClickListener(new SaveOptionListener(this));
		cancelButton.setOnClickListener(new CancelOptionListener(this));

		// Must run after the radio buttons are looked up, since each case calls setChecked on one
		// of them.
		switch (MainActivity.util.loadSetting()) {
		case 1:
			gossip9Radio.setChecked(true);
			selectedSource = 1;
			break;
		case 2:
			gossipLankaNewsRadio.setChecked(true);
			selectedSource = 2;
			break;
		case 3:
			lakbimaRadio.setChecked(true);
			selectedSource = 3;
			break;
		case 4:
			lankaCNewsRadio.setChecked(true);
			selectedSource = 4;
			break;
		case 5:
			lankaEGossipRadio.setChecked(true);
			selectedSource = 5;
			break;
		case 6:
			lankaENewsRadio.setChecked(true);
			selectedSource = 6;
			break;
		}
	}

}
