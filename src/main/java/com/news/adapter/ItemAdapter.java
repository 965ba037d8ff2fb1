/*
 * Builds the home list's rows from NewsItems: ArrayAdapter inflates R.layout.item and puts each
 * item's toString into item_title, then getView sets the app's typeface on that title and fills
 * the row's WebView with an HTML snippet. The snippet is ImageData's head string, then the item's
 * category, then ImageData's body string.
 */
package com.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelbelia.android.R;
import com.pelbelia.android.others.ImageData;
import com.pelbelia.android.others.NewsItem;
import com.pelbelia.android.rss.MainActivity;

import java.util.List;

/**
 * One row a news item: its short title in the app's typeface, and its image, whose URL updateFeed
 * keeps in the item's category, wrapped in the HTML of res/raw/image.
 */
public class ItemAdapter extends ArrayAdapter<NewsItem> {

	public ItemAdapter(Context context, List<NewsItem> items) {
		// R.id.item_title names the TextView inside R.layout.item that ArrayAdapter fills with
		// each item's toString.
		super(context, R.layout.item, R.id.item_title, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The title is the item's toString, its short title.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.item_title)).setTypeface(MainActivity.getTypeface());
		// The WebView is reloaded on every call, recycled convertView rows included, so a reused
		// row never keeps the previous item's image.
		WebView image = (WebView) row.findViewById(R.id.item_image);
		image.loadData(ImageData.imageHtmlHead + getItem(position).getCategory()
				+ ImageData.imageHtmlBody, "text/html", "UTF-8");
		return row;
	}
}
