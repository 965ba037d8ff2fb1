/*
 * Checks the screens reached from home: the item page and its menu, the return home for an
 * out-of-range item, the options screen, the about screen and the boot receiver. open takes the
 * intent the last activity started, checks that it targets the expected class and builds that
 * activity from it, so each step follows the app's own navigation.
 */
package com.pelbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.pelbelia.android.desc.ShowDescription;
import com.pelbelia.android.others.NewsOptions;
import com.pelbelia.android.others.Share;
import com.pelbelia.android.rss.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ScreensTest extends LaunchedApp {

	private <T extends Activity> T open(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the oldest started intent from the queue, so each open
		// needs its own start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void tappingRowOneShowsItemZeroWithItsMenu() throws Exception {
		cacheAll(2, "2026-12-14 13:20:00");
		MainActivity home = launch();
		home.findViewById(R.id.home_btn_lankaenews).performClick();
		ListView list = list(home);
		// Position 1 is the first row past the header, so the page shows item 0 of source 6.
		list.performItemClick(null, 1, 0);
		ShowDescription item = open(home, ShowDescription.class);
		ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) item.findViewById(R.id.description_webview))
				.getLastLoadDataWithBaseURL();
		String page = load.data;
		// The page's stylesheet and font are assets, which load only from an asset base URL
		assertEquals("file:///android_asset/", load.baseUrl);
		// The page must carry the title, the author with the source's name, the date and the
		// description HTML.
		for (String shown : new String[] {"Cached 6.0", "Desk from Lanka e News", "2026-12-14 13:20:00", "<p>Story 6.0</p>"})
			assertTrue(page, page.contains(shown));

		// Menu item 0 opens the item's link; menu item 1 starts a chooser whose EXTRA_INTENT holds
		// the send intent.
		shadowOf(item).clickMenuItem(0);
		assertEquals("http://news.example/cached/0", shadowOf(item).getNextStartedActivity().getDataString());
		shadowOf(item).clickMenuItem(1);
		Intent send = shadowOf(item).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://news.example/cached/0"));
	}

	@Test
	public void itemOutOfRangeGoesBackHome() throws Exception {
		cacheAll(2, "2026-12-14 18:30:00");
		// The offline launch keeps the cache of two items per source, so index 2 of source 1 is
		// one past the last valid index.
		goOffline();
		launch();
		Bundle extras = new Bundle();
		extras.putInt("index", 2);
		extras.putInt("source", 1);
		// The extras go in a Bundle under EXTRA_INTENT, the shape ShowDescription reads.
		Intent intent = new Intent(context, ShowDescription.class).putExtra(Intent.EXTRA_INTENT, extras);
		ShowDescription item = Robolectric.buildActivity(ShowDescription.class, intent).setup().get();
		// open asserts that the item screen started MainActivity instead of showing a page.
		open(item, MainActivity.class);
	}

	@Test
	public void optionsSaveTheChosenSourceAndCancelLeavesIt() throws Exception {
		MainActivity home = launch();
		shadowOf(home).clickMenuItem(1);
		NewsOptions options = open(home, NewsOptions.class);
		// With no settings file, options opens on the default source's radio.
		assertTrue(((RadioButton) options.findViewById(R.id.options_radio_gossip9)).isChecked());
		options.findViewById(R.id.options_radio_lankaenews).performClick();
		// Save stores the chosen source, which the second opening shows checked.
		options.findViewById(R.id.options_btn_save).performClick();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(options.isFinishing());

		shadowOf(home).clickMenuItem(1);
		options = open(home, NewsOptions.class);
		assertTrue(((RadioButton) options.findViewById(R.id.options_radio_lankaenews)).isChecked());
		options.findViewById(R.id.options_radio_lakbima).performClick();
		// Cancel finishes without storing lakbima, so the next launch still reads source 6,
		// lankaenews.
		options.findViewById(R.id.options_btn_cancel).performClick();
		assertTrue(options.isFinishing());
		launch();
		assertEquals(6, MainActivity.currentSource);
	}

	@Test
	public void aboutShowsItsPageAndSharesOrRatesTheApp() throws Exception {
		MainActivity home = launch();
		shadowOf(home).clickMenuItem(0);
		Share about = open(home, Share.class);
		assertEquals("file:///android_asset/about.html",
				shadowOf((WebView) about.findViewById(R.id.webView1)).getLastLoadedUrl());
		about.findViewById(R.id.share_sharebtn).performClick();
		// The share button starts a chooser; its EXTRA_INTENT is the ACTION_SEND intent.
		Intent send = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		about.findViewById(R.id.share_ratebtn).performClick();
		assertEquals("market://details?id=com.pelbelia.android",
				shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void bootStartsHome() {
		// The broadcast reaches a receiver registered for ACTION_BOOT_COMPLETED; finishTasks idles
		// the looper so it runs and starts home.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		finishTasks();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}
}
