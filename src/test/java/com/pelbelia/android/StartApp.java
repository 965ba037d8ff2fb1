/*
 * Launches the app once as the tests do, prints each home row title to standard output and renders
 * the window's decor view into a PNG file. NATIVE graphics mode makes Robolectric draw real
 * pixels; without it the canvas would not render the views into the bitmap.
 */
package com.pelbelia.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in its host as a phone does, against the feed server replacement on stubs'
 * feeds, prints the rows the home list shows and draws the screen to target/home.png. Not part of the
 * test run; the README's start command runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends LaunchedApp {

	@Test
	public void start() throws Exception {
		Activity home = launch();
		for (String row : rows(home))
			System.out.println(row);
		View screen = home.getWindow().getDecorView();
		// The bitmap takes the size of the decor view as laid out during launch.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream png = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Screen drawn to target/home.png");
	}
}
