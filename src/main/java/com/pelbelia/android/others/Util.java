/*
 * Helper bound to a Context that keeps its files in the app's private files directory. Its
 * constructor first fills the ImageData strings from a raw resource, then fixes six cache file
 * paths that hasAllCacheFiles checks. The chosen source number is kept as plain text in
 * settings.obj. saveSetting writes it, and loadSetting reads it, writing the default 1 when the
 * file is missing. It also offers an update dialog and a list-trimming helper.
 */
package com.pelbelia.android.others;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.pelbelia.android.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Util {

	private Context context;
	private File itemsFile1;
	private File itemsFile2;
	private File itemsFile3;
	private File itemsFile4;
	private File itemsFile5;
	private File itemsFile6;
	private BufferedReader settingsReader;

	/**
	 * ImageData is filled here, so its two strings are set once any Util has been built.
	 */
	public Util(Context context) {
		this.context = context;
		loadImageHtml();

		itemsFile1 = new File(context.getFilesDir().getAbsolutePath()
				+ "/items61.obj");
		itemsFile2 = new File(context.getFilesDir().getAbsolutePath()
				+ "/items62.obj");
		itemsFile3 = new File(context.getFilesDir().getAbsolutePath()
				+ "/items63.obj");
		itemsFile4 = new File(context.getFilesDir().getAbsolutePath()
				+ "/items64.obj");
		itemsFile5 = new File(context.getFilesDir().getAbsolutePath()
				+ "/items65.obj");
		itemsFile6 = new File(context.getFilesDir().getAbsolutePath()
				+ "/items66.obj");
	}

	/**
	 * Acts only when items1.obj exists, then deletes items1, items2, items3 and items5. The
	 * items61 to items66 cache files are left alone.
	 */
	public final void deleteCache() {
		File f1 = new File(context.getFilesDir().getAbsolutePath()
				+ "/items1.obj");

		if (f1.exists()) {
			f1.delete();

			File f2 = new File(context.getFilesDir().getAbsolutePath()
					+ "/items2.obj");
			f2.delete();

			File f3 = new File(context.getFilesDir().getAbsolutePath()
					+ "/items3.obj");
			f3.delete();

			File f5 = new File(context.getFilesDir().getAbsolutePath()
					+ "/items5.obj");
			f5.delete();
			f5.delete();
		}
	}

	/**
	 * loads the image html and splits it to data class
	 */
	private void loadImageHtml() {
		InputStream input = context.getResources().openRawResource(R.raw.image);

		if (input != null) {
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(input, "UTF-8"));

				String line = null;
				int index = 0;
				while ((line = reader.readLine()) != null) {
					if (index == 0)
						ImageData.imageHtmlHead = line;
					else
						ImageData.imageHtmlBody = line;

					if (index++ == 1) {
						break;
					}
				}
			} catch (IOException e) {
				Log.w("Image Html Raw", "Unable to load ImageHtml: "
						+ e.getMessage());
			} finally {
				try {
					input.close();
				} catch (IOException e) {
					Log.w("Image Html Raw", "Unable to load ImageHtml: "
							+ e.getMessage());
				}
			}
		}
	}

	/**
	 * Saves settings
	 */
	public final void saveSetting(int number) {
		// Despite the .obj name, the file holds the number as decimal text; for example, 3 is
		// written as "3". FileWriter replaces any old content, and write errors are silently
		// dropped.
		File settingsFile = new File(context.getFilesDir().getAbsolutePath()
				+ "/settings.obj");
		try {
			FileWriter fWriter = new FileWriter(settingsFile);
			BufferedWriter writer = new BufferedWriter(fWriter);
			writer.write(number + "");

			writer.flush();
			writer.close();

			fWriter.close();
		} catch (IOException e) {
		}
	}

	/**
	 * loads Setting
	 * 
	 */
	public final int loadSetting() {
		File settingsFile = new File(context.getFilesDir().getAbsolutePath()
				+ "/settings.obj");
		// A missing file is created holding 1, and 1 is returned. An empty file, or one whose
		// first line is not a number such as abc, also gives 1 but is not rewritten.
		if (settingsFile.exists()) {
			try {
				FileReader fileReader = new FileReader(settingsFile);
				settingsReader = new BufferedReader(fileReader);

				try {
					if (settingsReader.ready()) {
						return Integer.parseInt(settingsReader.readLine());
					}
				} finally {
					settingsReader.close();
				}
			} catch (Exception e) {
			}
		} else
			saveSetting(1);

		return 1;
	}

	/**
	 * Returns false at the first of the six cache files that does not exist, and true only when
	 * all six are present.
	 */
	public final boolean hasAllCacheFiles() {
		for (int i = 1; i <= 6; i++) {
			boolean exists = false;
			switch (i) {
			case 1:
				if (itemsFile1 != null && itemsFile1.exists()) {
					exists = true;
					break;
				}
				exists = false;
				break;
			case 2:
				if (itemsFile2 != null && itemsFile2.exists()) {
					exists = true;
					break;
				}
				exists = false;
				break;
			case 3:
				if (itemsFile3 != null && itemsFile3.exists()) {
					exists = true;
					break;
				}
				exists = false;
				break;
			case 4:
				if (itemsFile4 != null && itemsFile4.exists()) {
					exists = true;
					break;
				}
				exists = false;
				break;
			case 5:
				if (itemsFile5 != null && itemsFile5.exists()) {
					exists = true;
					break;
				}
				exists = false;
				break;
			case 6:
				if (itemsFile6 != null && itemsFile6.exists()) {
					exists = true;
					break;
				}
				exists = false;
				break;
			}

			if (!exists)
				return false;
		}

		return true;
	}

	/**
	 * The dialog cannot be dismissed with back or an outside touch, so it closes only through one
	 * of its two buttons.
	 */
	public static void showUpdateDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(
				"New version of Sri News is available, Would you like to update?")
				.setTitle("Update Sri News")
				.setIcon(context.getApplicationInfo().icon)
				.setCancelable(false)
				.setPositiveButton("Yes", new UpdatePositiveListener(context))
				.setNeutralButton("Yes :D", new UpdateNeutralListener(context));

		builder.create().show();

	}

	/**
	 * Copies the first fifteen elements into a new list, so later changes to the input do not
	 * affect the result. An input with fewer than fifteen items, say 10, throws
	 * IndexOutOfBoundsException.
	 */
	public static ArrayList firstFifteen(ArrayList items) {
		return new ArrayList<NewsItem>(items.subList(0, 15));
	}

}
