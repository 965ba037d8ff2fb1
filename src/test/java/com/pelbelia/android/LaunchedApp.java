/*
 * Gives each test a fresh app: before each test it routes AsyncTask work to a paused executor,
 * clears MainActivity's static item lists, sets the expected server version to 6 and starts a feed
 * server answering 06. Tests then call launch, which builds the launcher activity through its
 * lifecycle and runs pending work, and use the helpers to read rows, cut the network or seed cache
 * files.
 */
package com.pelbelia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbelia.android.others.ItemStorage;
import com.pelbelia.android.others.NewsItem;
import com.pelbelia.android.rss.MainActivity;

import feedserver.FeedServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app as its host runs it: the feed server replacement answers on stubs' feeds, activities start
 * from the manifest's launcher intent, and their background tasks run when finishTasks is called.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
	/**
	 * The Robolectric application; its files dir holds the settings and cache files the app reads.
	 */
	protected final Context context = RuntimeEnvironment.getApplication();
	/**
	 * AsyncTasks queue here until finishTasks, so a test decides when background loads complete.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	/**
	 * Not final because tests replace it; stopServer stops whichever server it refers to at the
	 * end.
	 */
	protected FeedServer server;

	@Before
	public void startServer() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(background);
		// These lists are static, so clearing them keeps one test's items from reaching the next.
		MainActivity.items1 = MainActivity.items2 = MainActivity.items3 = null;
		MainActivity.items4 = MainActivity.items5 = MainActivity.items6 = null;
		// 6 pairs with the 06 the fixture server sends; HomeTest serves 07 to raise the update
		// offer.
		MainActivity.serverVersion = 6;
		server = new FeedServer(new File("stubs/feeds"), "06");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected MainActivity launch() throws Exception {
		// Starts the activity the manifest names as launcher, as a home screen would; the cast
		// below fails if that activity is not a MainActivity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible; finishTasks then runs what the
		// launch queued.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		finishTasks();
		return (MainActivity) activity;
	}

	protected void finishTasks() {
		// Order matters: background tasks run first, then idling the main looper delivers their
		// results, such as toasts and list updates, to the UI.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The ListView that the home screen's pull-to-refresh list holds. */
	protected static ListView list(Activity home) {
		return ((PullToRefreshListView) home.findViewById(R.id.itemlist)).getRefreshableView();
	}

	/** The titles that the home list's rows show, between the pull-to-refresh header (row 0) and footer. */
	protected static List<String> rows(Activity home) {
		ListView list = list(home);
		List<String> titles = new ArrayList<String>();
		// Row 0 is the header, so counting starts at 1 and stops before footer views; getView with
		// a null convertView builds a fresh row each time.
		for (int row = 1; row < list.getCount() - list.getFooterViewsCount(); row++)
			titles.add(((TextView) list.getAdapter().getView(row, null, list)
					.findViewById(R.id.item_title)).getText().toString());
		return titles;
	}

	protected void goOffline() {
		// A null active network makes NetworkUtils.isConnected return false.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** Writes all six cache files as the app does, count items each; only the first is dated newest. */
	protected void cacheAll(int count, String newest) {
		for (int source = 1; source <= 6; source++) {
			ArrayList<NewsItem> items = new ArrayList<NewsItem>();
			for (int i = 0; i < count; i++) {
				NewsItem item = new NewsItem();
				item.setTitle("Cached " + source + "." + i);
				item.setDescription("<p>Story " + source + "." + i + "</p>");
				item.setLink("http://news.example/cached/" + i);
				item.setAuthor("Desk");
				// All items but the first share an older fixed date, so the first item's date
				// decides what counts as newer on refresh.
				item.setPubDate(i == 0 ? newest : "2026-12-01 00:00:00");
				items.add(item);
			}
			// Same file names the app reads: items6 followed by the source number 1 to 6.
			ItemStorage.writeItems(items, context.getFilesDir() + "/items6" + source + ".obj");
		}
	}
}
