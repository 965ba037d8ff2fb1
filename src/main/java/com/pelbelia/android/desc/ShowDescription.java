/*
 * Shows one cached news item as an HTML page inside a WebView, with menu actions to open its link
 * or share it. onCreate reads an index and a source number from the bundle stored under
 * Intent.EXTRA_INTENT. It takes the item from the matching static list in MainActivity,
 * HTML-escapes its title, author and date, and picks one of two page templates by source. Any
 * exception during setup starts MainActivity and closes this screen. The link set here is what the
 * menu actions use later.
 */
package com.pelbelia.android.desc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.analytics.tracking.android.p;
import com.pelbelia.android.R;
import com.pelbelia.android.others.NewsItem;
import com.pelbelia.android.rss.MainActivity;

public class ShowDescription extends Activity{
	
	private String title,author,link,pubDate,sourceName;
	private WebView webView;
	private int index, source;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.description);
		
		try{
		Intent intent = getIntent();
		if(intent != null)
		{
			Bundle bundle = intent.getBundleExtra(Intent.EXTRA_INTENT);
			if(bundle != null)
			{
				// getInt yields 0 for a missing key. Source 0 matches no case below, so item stays
				// null and item.getTitle() throws, which the catch turns into a return to
				// MainActivity. An index past the end of the list ends the same way.
				index=bundle.getInt("index");
				source=bundle.getInt("source");
				
				NewsItem item = null;
				// Source numbers 1 to 6 follow the same order as the radio buttons in NewsOptions.
				switch (source) {
				case 1:
					item = (NewsItem) MainActivity.items1.get(index);
					sourceName = getString(R.string.gossip9);
					break;
				case 2:
					item = (NewsItem) MainActivity.items2.get(index);
					sourceName = getString(R.string.gossiplankanews);
					break;
				case 3:
					item = (NewsItem) MainActivity.items3.get(index);
					sourceName = getString(R.string.lakbima);
					break;
				case 4:
					item = (NewsItem) MainActivity.items4.get(index);
					sourceName = getString(R.string.lankacnews);
					break;
				case 5:
					item = (NewsItem) MainActivity.items5.get(index);
					sourceName = getString(R.string.lankaegossip);
					break;
				case 6:
					item = (NewsItem) MainActivity.items6.get(index);
					sourceName = getString(R.string.lankaenews);
					break;
				}

				title=item.getTitle();
				link=item.getLink();
				pubDate=item.getPubDate();
			    author=item.getAuthor();
				

				webView = (WebView) findViewById(R.id.description_webview);
				
				String description = item.getDescription();
				
				// Escaping keeps markup in these fields from rendering. A null field stays null
				// and appears as the text null in the page. The description is inserted unescaped,
				// so its own HTML renders.
				String htmlTitle = title == null ? null : TextUtils.htmlEncode(title);
				String htmlAuthor = author == null ? null : TextUtils.htmlEncode(author);
				String htmlPubDate = pubDate == null ? null : TextUtils.htmlEncode(pubDate);
				
				final String webViewString;
				
				// Sources 2 and 5 use the asset stylesheet style11.css; all others embed the
				// iskpota.ttf font from assets instead.
				switch(source)
				{
				case 2:
				case 5:
					webViewString = "<html><head><link href=\"file:///android_asset/style11.css\" rel=\"stylesheet\" type=\"text/css\"><style>h2{margin:0;} h6{margin:0;}</style></head><body><h2>"+ htmlTitle +"</h2><h6 align=\"right\">"+htmlAuthor+" from " + sourceName + "</h6><h6 align=\"right\">"+htmlPubDate+"</h6><hr/>" + description + "</body></html>";
					break;
				default:
					webViewString = "<html><head><style>@font-face{font-family:'myface';src:url('file:///android_asset/fonts/iskpota.ttf');}body{font-family:'myface',serif;}p{align:justify;} h2{margin:0;} h6{margin:0;}</style></head><body><h2>"+ htmlTitle +"</h6><h6 align=\"right\">"+htmlAuthor+" from " + sourceName + "</h6><h6 align=\"right\">"+htmlPubDate+"</h6><hr/>" + description + "</body></html>";
					break;
				}
				
				webView.getSettings().setAllowFileAccess(true);
				webView.setWebViewClient(new WebViewClient());
				webView.getSettings().setBuiltInZoomControls(true);
				webView.getSettings().setSupportZoom(true);
				webView.loadDataWithBaseURL("file:///android_asset/", webViewString, "text/html", "UTF-8", "null");
		
			}
		}
	  }
	  catch(Exception e)
	  {
		  //for any exceptions go to home screen
		  startActivity(new Intent(this,MainActivity.class)); 
		  finish();
	  }
	  
	  }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Item ids 0 and 1 are the cases handled in onOptionsItemSelected.
		menu.add(0,0,0,"View Original");
		menu.add(0,1,0, "Share");
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
		case 0:
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(link)));
			break;
		case 1:
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Latest news");
			sendIntent.putExtra(Intent.EXTRA_TEXT, "I am reading " + link
					+ " via Sri News Android App");
			startActivity(Intent.createChooser(sendIntent,
					"Share this post"));
			break;
		default:
			// Unknown items return false so the framework can handle them.
			return false;
		
		}
		return true;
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
}
