/*
 * Drives the home screen end to end through LaunchedApp: each test seeds cache files, settings or
 * network state, launches through the launcher intent, runs queued work and checks rows, toasts,
 * dialogs and started intents. The fixture server answers version 06, so tests needing no server
 * or another version stop it first and may build their own. Cache files are named items6 followed
 * by the source number, for example items63 for source 3.
 */
package com.pelbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbelia.android.others.ItemStorage;
import com.pelbelia.android.rss.MainActivity;

import feedserver.FeedServer;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends LaunchedApp {
	/**
	 * Used as the first cached item's date; the server sends only items whose pubDate sorts after
	 * it as text.
	 */
	private static final String NEWEST_OF_SOURCE_1 = "2026-12-14 18:30:00";

	@Test
	public void firstLaunchDownloadsAllSixSourcesAndShowsSourceOne() throws Exception {
		MainActivity home = launch();
		// Each of the six sources' cache files must hold three items after the first download.
		for (int source = 1; source <= 6; source++)
			assertEquals(3, ItemStorage.readItems(context.getFilesDir() + "/items6" + source + ".obj").size());
		// The expected titles are cut to 45 characters followed by three dots.
		assertEquals(Arrays.asList("Colombo port city opens new waterfront park",
				"Heavy rain expected across the western provin...",
				"National cricket squad named for the winter t..."), rows(home));
		ListView list = list(home);
		// Position 1 of the ListView's adapter is past the pull-to-refresh header, so getView
		// reaches ItemAdapter and its WebView snippet.
		WebView image = (WebView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_image);
		assertTrue(shadowOf(image).getLastLoadData().data.contains("src=\"http://photos.example/images/1-1.jpg\""));
		assertFalse(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).isShowing());
	}

	@Test
	public void offlineFirstLaunchSaysSoAndCloses() throws Exception {
		// With no active network and no cache to fall back on, home toasts and finishes.
		goOffline();
		MainActivity home = launch();
		assertEquals("No Data Connection", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing());
	}

	@Test
	public void laterLaunchShowsSavedSourceAndAddsOnlyNewerItemsOnTop() throws Exception {
		// Source 3's feed holds items of 16:00, 07:40 and yesterday; the cache holds 15 up to 07:40.
		cacheAll(15, "2026-12-14 07:40:00");
		// settings.obj holds the chosen source as text; 3 makes home open on source 3, whose
		// button is home_btn_lakbima.
		try (FileWriter settings = new FileWriter(new File(context.getFilesDir(), "settings.obj"))) {
			settings.write("3");
		}
		MainActivity home = launch();
		assertEquals("1 new updates", ShadowToast.getTextOfLatestToast());
		List<String> titles = rows(home);
		// 15 cached rows plus 1 new would be 16, but the list keeps 15, so Cached 3.14 drops off
		// and Cached 3.13 ends the list.
		assertEquals(15, titles.size());
		assertEquals("Paddy harvest higher than last season", titles.get(0));
		assertEquals("Cached 3.13", titles.get(14));
		assertEquals(15, ItemStorage.readItems(context.getFilesDir() + "/items63.obj").size());
		assertTrue(((ToggleButton) home.findViewById(R.id.home_btn_lakbima)).isChecked());
		assertFalse(((ToggleButton) home.findViewById(R.id.home_btn_gossip9)).isChecked());

		// This launch asks with the newly stored newest date, so the server returns nothing newer.
		launch();
		assertEquals("No update found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshWithoutServerOrNetworkKeepsTheCachedList() throws Exception {
		cacheAll(2, NEWEST_OF_SOURCE_1);
		// With the server down the request fails even though the network is up, which gives a
		// different toast from the offline case below.
		server.stop();
		MainActivity home = launch();
		assertEquals("Error while updating", ShadowToast.getTextOfLatestToast());

		goOffline();
		home = launch();
		// Offline with a cache, home keeps the two cached rows of source 1, the source shown when
		// no settings file exists; this toast's case differs from the offline first launch.
		assertEquals("No data connection", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Cached 1.0", "Cached 1.1"), rows(home));
	}

	@Test
	public void toggleShowsThatSourceWithOnlyItsButtonChecked() throws Exception {
		cacheAll(2, NEWEST_OF_SOURCE_1);
		MainActivity home = launch();
		// home_btn_lankaenews selects source 6, whose cached rows then show.
		home.findViewById(R.id.home_btn_lankaenews).performClick();
		assertEquals(Arrays.asList("Cached 6.0", "Cached 6.1"), rows(home));
		RadioGroup buttons = (RadioGroup) home.findViewById(R.id.home_toggleGroup);
		// Only the clicked button may stay checked, as in a radio group.
		for (int i = 0; i < buttons.getChildCount(); i++) {
			ToggleButton button = (ToggleButton) buttons.getChildAt(i);
			assertEquals(button.getId() == R.id.home_btn_lankaenews, button.isChecked());
		}
	}

	@Test
	public void pullAtTheTopRefreshesAndShowsTheUpdateTime() throws Exception {
		cacheAll(2, "2026-12-14 09:15:00");
		// The launch runs with no server, so the cache stays as written until the pull below.
		server.stop();
		MainActivity home = launch();
		// Assigning to server lets the @After method stop this new one.
		server = new FeedServer(new File("stubs/feeds"), "06");
		PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.itemlist);
		long time = SystemClock.uptimeMillis();
		// Down at y 50, twelve moves from 100 to 650 in steps of 50, then up at 650: a 600-pixel
		// pull from the top, which the test relies on to start a refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 50, 0));
		for (int y = 100; y <= 650; y += 50)
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 300, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 300, 650, 0));
		// The refresh runs as a background task, so it completes only when finishTasks runs the
		// paused executor.
		finishTasks();
		assertEquals("1 new updates", ShadowToast.getTextOfLatestToast());
		assertEquals("Colombo port city opens new waterfront park", rows(home).get(0));
		TextView lastUpdated = (TextView) list.findViewById(R.id.pull_to_refresh_sub_text);
		assertEquals(View.VISIBLE, lastUpdated.getVisibility());
		assertTrue(lastUpdated.getText().length() > 0);
	}

	@Test
	public void otherServerVersionOpensUpdateDialogWhoseButtonsOpenTheMarket() throws Exception {
		cacheAll(2, NEWEST_OF_SOURCE_1);
		server.stop();
		// The server reports 07 while LaunchedApp sets the expected version to 6, which makes home
		// offer an update.
		server = new FeedServer(new File("stubs/feeds"), "07");
		MainActivity home = launch();
		assertEquals(home.getString(R.string.new_update_available), ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Both the positive and neutral buttons must start the market intent; finishTasks lets
		// each click's work finish before the started intent is read.
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL}) {
			dialog.getButton(button).performClick();
			finishTasks();
			Intent market = shadowOf(home).getNextStartedActivity();
			assertEquals("market://details?id=com.pelbelia.android", market.getDataString());
		}
	}

	@Test
	public void ratePromptComesAtTheFifthLaunchUntilRated() throws Exception {
		goOffline();
		// Launches 1 to 4 are counted without a prompt, even offline; the fifth reaches
		// LAUNCHES_UNTIL_PROMPT.
		for (int i = 1; i < 5; i++)
			launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MainActivity home = launch();
		AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		finishTasks();
		assertTrue(context.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
		assertEquals("market://details?id=com.pelbelia.android",
				shadowOf(home).getNextStartedActivity().getDataString());
		// reset clears the recorded dialog, so the null check below sees only what the next launch
		// shows.
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backKeyClosesHome() throws Exception {
		cacheAll(2, NEWEST_OF_SOURCE_1);
		MainActivity home = launch();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
