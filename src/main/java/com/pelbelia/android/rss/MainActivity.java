/*
 * Main screen of a feed reader that holds one item list per source in static fields, with
 * currentItems pointing at the list on screen. On create it reads each source's list from its
 * cache file, shows the saved source and starts a refresh, or, when util.hasAllCacheFiles is
 * false, clears the cache and downloads all six with DownloadAllTask. Background tasks call
 * updateFeed, which asks the server only for items newer than a list's first one, prepends them,
 * trims and writes the list back to its file. Source buttons and pull-to-refresh decide which list
 * showSource gives the adapter.
 */
package com.pelbelia.android.rss;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.analytics.tracking.android.p;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.news.adapter.ItemAdapter;
import com.pelbelia.android.R;
import com.pelbelia.android.desc.ShowDescription;
import com.pelbelia.android.others.AppInitializer;
import com.pelbelia.android.others.ImageData;
import com.pelbelia.android.others.ItemStorage;
import com.pelbelia.android.others.NetworkUtils;
import com.pelbelia.android.others.NewsItem;
import com.pelbelia.android.others.NewsOptions;
import com.pelbelia.android.others.Share;
import com.pelbelia.android.others.Util;
import com.pelbelia.android.others.XmlParser;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * currentSource is the 1-based source on screen (1 to 6 from the buttons); serverVersion
	 * starts at 6 and is overwritten by each successful fetch.
	 */
	public static int currentSource = 1, itemLimit, serverVersion = 6;
	/**
	 * Raw lists of NewsItem; after setCurrentList, currentItems refers to the same list object as
	 * one of items1 to items7.
	 */
	public static ArrayList currentItems, items1, items2, items3, items4, items5, items6, items7;
	private RadioGroup sourceGroup;
	/**
	 * Source read from settings at create time; it picks the first list shown and the button
	 * checked.
	 */
	private int savedSource = 1;
	public static Util util;
	public ProgressDialog progressDialog;
	private static Typeface typeface;

	public static Typeface getTypeface() {
		return typeface;
	}

	PullToRefreshListView pullToRefreshList;
	HorizontalScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		util = new Util(this);
		// A stored value outside 1 to 6 leaves no button checked, and setCurrentList then leaves
		// currentItems unchanged.
		currentSource = savedSource = util.loadSetting();
		typeface = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
		scrollView = (HorizontalScrollView) findViewById(R.id.home_scrollview_horizontal);
		sourceGroup = (RadioGroup) findViewById(R.id.home_toggleGroup);
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.itemlist);
		pullToRefreshList.setOnRefreshListener(new RefreshListener(this));
		sourceGroup.setOnCheckedChangeListener(new ToggleCheckListener(this));
		itemLimit = 150;
		if (util.hasAllCacheFiles()) {
			File itemFile;
			for (int source = 1; source <= 6; source++) {
				// Cache path is the files dir plus "/items6" plus the source, e.g. source 3 gives
				// ".../items63.obj"; updateFeed writes the same name, so the two must change
				// together.
				itemFile = new File(getFilesDir().getAbsolutePath()
						+ "/items6" + source + ".obj");
				if (itemFile.exists()) {
					currentItems = ItemStorage.readItems(itemFile
							.getAbsolutePath());
					switch (source) {
					case 1:
						items1 = currentItems;
						break;
					case 2:
						items2 = currentItems;
						break;
					case 3:
						items3 = currentItems;
						break;
					case 4:
						items4 = currentItems;
						break;
					case 5:
						items5 = currentItems;
						break;
					case 6:
						items6 = currentItems;
						break;
					}
				}
			}
			// Cached lists appear at once, then refreshFeed(true) fetches newer items for the
			// current source with the refreshing indicator shown.
			showSource(savedSource);
			refreshFeed(true);
		} else {
			util.deleteCache();
			// The download runs asynchronously, so the button checking below happens before any
			// list has loaded.
			new DownloadAllTask(this).execute();
		}

		int buttonId = 0;
		switch (savedSource) {
		case 1:
			buttonId = R.id.home_btn_gossip9;
			break;
		case 2:
			buttonId = R.id.home_btn_gossiplankanews;
			break;
		case 3:
			buttonId = R.id.home_btn_lakbima;
			break;
		case 4:
			buttonId = R.id.home_btn_lankacnews;
			break;
		case 5:
			buttonId = R.id.home_btn_lankaegossip;
			break;
		case 6:
			buttonId = R.id.home_btn_lankaenews;
			break;
		}
		if (buttonId != 0)
			sourceGroup.check(buttonId);
		if (savedSource >= 5)
			new Handler().postDelayed(new ScrollRightRunnable(this), 100);
		AppInitializer.init(this);
	}

	/**
	 * start is true for a refresh the code begins itself, which shows the indicator; false comes
	 * from the pull gesture and stamps the last-updated label with the current date and time. Both
	 * paths hide the button bar, which LoadFeedTask shows again; offline, the refresh is ended at
	 * once with a toast.
	 */
	void refreshFeed(boolean start) {
		if (NetworkUtils.isConnected(this)) {
			if (start)
				pullToRefreshList.setRefreshing(true);
			else
				pullToRefreshList.setLastUpdatedLabel(DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL));
			scrollView.setVisibility(HorizontalScrollView.GONE);
			new LoadFeedTask(this).execute(currentSource);
		} else {
			pullToRefreshList.onRefreshComplete();
			Toast.makeText(this, "No data connection", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item id 0 opens Share and id 1 opens NewsOptions; onOptionsItemSelected returns false
		// for any other id so the framework handles it.
		menu.add(0, 0, 0, "About");
		menu.add(0, 1, 1, "Options");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success = true;
		switch (item.getItemId()) {
		case 0:
			Intent shareIntent = new Intent(this, Share.class);
			startActivityForResult(shareIntent, 0);
			break;
		case 1:
			Intent optionsIntent = new Intent(this, NewsOptions.class);
			startActivityForResult(optionsIntent, 0);
			break;
		default:
			success = false;
		}
		return success;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		p.a((Context) this).a(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		p.a((Context) this).a();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent i = new Intent(this, ShowDescription.class);
		Bundle b = new Bundle();
		// List positions are shifted down by one, so position 1 maps to item 0; showSource
		// likewise selects position 1. The index and source reach ShowDescription in a Bundle
		// under EXTRA_INTENT.
		b.putInt("index", position-1);
		b.putInt("source", currentSource);
		i.putExtra(Intent.EXTRA_INTENT, b);
		startActivity(i);
	}

	/**
	 * Skips rebuilding the adapter when the chosen source is already on screen.
	 */
	private void selectSource(int sourcePosition) {
		if (currentSource != sourcePosition)
			showSource(sourcePosition);
	}

	/**
	 * Builds a new adapter over the list for position on every call, so data changed by updateFeed
	 * appears only once this runs.
	 */
	final void showSource(final int position) {
		currentSource = position;
		setCurrentList(position);
		ListView actualListView = pullToRefreshList.getRefreshableView();
		ItemAdapter adapter = new ItemAdapter(this, currentItems);
		try {
			actualListView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
		actualListView.setOnItemClickListener(this);
		actualListView.setSelection(1);
	}

	/**
	 * Any position outside 1 to 7 leaves currentItems pointing where it was.
	 */
	private static void setCurrentList(int position) {
		switch (position) {
		case 1:
			currentItems = items1;
			break;
		case 2:
			currentItems = items2;
			break;
		case 3:
			currentItems = items3;
			break;
		case 4:
			currentItems = items4;
			break;
		case 5:
			currentItems = items5;
			break;
		case 6:
			currentItems = items6;
			break;
		case 7:
			currentItems = items7;
			break;
		}
	}

	/**
	 * Checking the group first makes ToggleCheckListener update the toggles; an unknown view id
	 * returns before the source changes.
	 */
	public void onToggle(View v) {
		int source = 1;
		sourceGroup.check(v.getId());
		switch (v.getId()) {
		case R.id.home_btn_gossip9:
			source = 1;
			break;
		case R.id.home_btn_gossiplankanews:
			source = 2;
			break;
		case R.id.home_btn_lakbima:
			source = 3;
			break;
		case R.id.home_btn_lankacnews:
			source = 4;
			break;
		case R.id.home_btn_lankaegossip:
			source = 5;
			break;
		case R.id.home_btn_lankaenews:
			source = 6;
			break;
		default:
			return;
		}
		selectSource(source);
	}

	/**
	 * Runs on background threads from both tasks and catches every exception, so it always returns
	 * a status message. The URL is ImageData.feedUrl followed by the source index.
	 */
	public final String updateFeed(int index) {
		String response, msg, url = ImageData.feedUrl + index;
		HttpClient httpclient;
		File itemFile = new File(getFilesDir().getAbsolutePath()
				+ "/items6" + index + ".obj");
		try {
			// This repoints the shared currentItems at this source's list; both tasks later call
			// showSource(currentSource) to point it back.
			setCurrentList(index);
			// A local copy, as the user may switch sources, and so the shared list, while this runs
			ArrayList currentItems = MainActivity.currentItems;
			if (currentItems != null) {
				// Only the newest item (index 0) is sent, with each space replaced by %20; a list
				// that is present but empty throws here and ends as "Error while updating".
				url += "&pubdate=";
				/** Send date of latest item */
				NewsItem latestItem = (NewsItem) currentItems.get(0);
				String itemDate = latestItem.getPubDate();
				url += itemDate.replace(" ", "%20");
			} else
				currentItems = new ArrayList();
			httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(url);

			HttpResponse execute = httpclient.execute(httppost);
			response = EntityUtils.toString(execute.getEntity());
			// The first two characters carry the server's version number
			try {
				serverVersion = Integer.parseInt(response.substring(0, 2));
			} catch (NumberFormatException e) {
			}
			// The two-character prefix is dropped whether or not it parsed; a response shorter
			// than two characters throws and is reported as an error.
			response = response.substring(2);
			if (!response.trim().equals("")) {
				Document doc = XmlParser.parse(response);
				NodeList itemNodes = doc.getElementsByTagName("item");
				// Walking the nodes from last to first while inserting at 0 keeps feed order:
				// nodes A, B, C insert C, then B, then A, giving A, B, C ahead of the older items.
				for (int i = itemNodes.getLength() - 1; i >= 0; i--) {
					Element e = (Element) itemNodes.item(i);
					NewsItem currentNewsItem = new NewsItem();
					currentNewsItem.setTitle(XmlParser.getValue(e, "title"));
					currentNewsItem.setDescription(XmlParser.getValue(e,
							"description"));
					currentNewsItem.setLink(XmlParser.getValue(e, "link"));
					currentNewsItem.setPubDate(XmlParser.getValue(e, "pubDate"));
					// The imageUrl element is stored through setCategory.
					currentNewsItem.setCategory(XmlParser.getValue(e,
							"imageUrl"));
					currentNewsItem.setAuthor(XmlParser.getValue(e, "author"));
					currentNewsItem.setIndex(index);
					currentItems.add(0, currentNewsItem);
				}
				// The count covers every parsed item, taken before any trimming.
				msg = itemNodes.getLength() + " new updates";
				// The list kept is whatever Util.firstFifteen returns, which becomes the stored
				// field and the file contents.
				if (currentItems.size() > 15)
					currentItems = Util.firstFifteen(currentItems);
				switch (index) {
				case 1:
					items1 = currentItems;
					break;
				case 2:
					items2 = currentItems;
					break;
				case 3:
					items3 = currentItems;
					break;
				case 4:
					items4 = currentItems;
					break;
				case 5:
					items5 = currentItems;
					break;
				case 6:
					items6 = currentItems;
					break;
				}
				// The written file is what onCreate reads on the next start.
				ItemStorage.writeItems(currentItems, itemFile.getAbsolutePath());
			} else
				msg = "No update found";
		} catch (Exception e) {
			e.printStackTrace();
			// Network, parse and file failures all end here; a list field assigned before the
			// failure keeps its new value.
			msg = "Error while updating";
		}
		return msg;
	}
}
