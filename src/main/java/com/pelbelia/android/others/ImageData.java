/*
 * Static holder for two HTML fragments filled by Util's constructor, plus a feed URL built once
 * from MainActivity.itemLimit.
 */
package com.pelbelia.android.others;

import com.pelbelia.android.rss.MainActivity;

public final class ImageData
{
	public static String imageHtmlHead;
	public static String imageHtmlBody;
	public static final String feedUrl = "http://photos.example/news6?postcount=15&width="+MainActivity.itemLimit+"&s=";

}
