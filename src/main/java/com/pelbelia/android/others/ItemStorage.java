/*
 * Reads and writes a whole ArrayList as a single Java-serialized object at the given file path.
 * Both methods catch their own failures: reading logs them and returns null, and writing logs them
 * and returns normally.
 */
package com.pelbelia.android.others;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ItemStorage {
	private final static Logger logger = Logger.getLogger(ItemStorage.class
			.getPackage().getName());

	/**
	 * Read an object from a file.
	 * 
	 * @param filename
	 *            the file to read
	 * @return the Object saved in the file
	 */
	public static ArrayList readItems(String filename) {
		// Stays null when the file is missing, has a bad header or cannot be read, so callers must
		// check for null.
		ArrayList items = null;

		try {
			InputStream file = new FileInputStream(filename);
			InputStream buffer = new BufferedInputStream(file);
			ObjectInput input;
			try {
				input = new ObjectInputStream(buffer);
			} catch (IOException ex) {
				file.close();
				throw ex;
			}
			try {
				// A file holding some other type fails this cast; the generic catch prints the
				// error and null is returned.
				items = (ArrayList) input.readObject();
			} finally {
				input.close();
			}
		} catch (ClassNotFoundException ex) {
			logger.log(Level.SEVERE, "Cannot perform input. Class not found.",
					ex);
		} catch (IOException ex) {
			logger.log(Level.SEVERE, "Cannot perform input.", ex);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Save an object to a file.
	 * 
	 * @param filename
	 *            the file name to save to.
	 */
	public static void writeItems(ArrayList items, String filename)
			{
		try {
			// Opening truncates any existing file, so a failed write leaves it empty or partial
			// rather than keeping the old list.
			OutputStream file = new FileOutputStream(filename);
			OutputStream buffer = new BufferedOutputStream(file);
			ObjectOutput output = new ObjectOutputStream(buffer);

			try {
				output.writeObject(items);
			} finally {
				output.close();
			}
		} catch (IOException ex) {
			logger.log(Level.SEVERE, "Cannot perform output.", ex);
		}
	}
}
