package com.jalvetra.log;

/**
 * Holds the settings {@link UnsLogger} reads once when it loads, and hands loggers out.
 * Set the fields before the first logger is created.
 */
public class UnsLoggerHelper {
	/** The app's log tag, and the name of the log file. */
	public static String APPNAME = "UnsLogger";
	/**
	 * From when the first logger is created, writes the app's log, and each later message, to a file
	 * on external storage.
	 */
	public static boolean SAVE_TO_FILE = false;
	/** Puts the caller's location in the tag instead of the message; off while SAVE_TO_FILE is on. */
	public static boolean TAG_HAS_NAME = false;

	/**
	 * Makes a new logger per call, named by the class's simple name; the first call is when
	 * UnsLogger reads the fields above.
	 */
	public static ILogger getLogger(Class<?> clazz) {
		return new UnsLogger(clazz.getSimpleName());
	}
}
