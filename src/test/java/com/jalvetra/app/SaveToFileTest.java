/*
 * Checks that turning on file saving before the first logger exists copies only the app tag's
 * earlier lines into a numbered log file on external storage. Later messages are appended in the
 * same "level/tag: message" form.
 */
package com.jalvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;
import com.jalvetra.log.ILogger;
import com.jalvetra.log.UnsLoggerHelper;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class SaveToFileTest {
	@Test
	public void savesTheAppLogAndLaterMessagesToAFile() throws Exception {
		// Both flags are set before getLogger, since the settings are read when the first logger
		// is created.
		UnsLoggerHelper.SAVE_TO_FILE = true;
		UnsLoggerHelper.TAG_HAS_NAME = true;
		Log.i("UnsLogger", "first");
		Log.w("UnsLogger", "second");
		Log.i("Other", "elsewhere");
		ILogger logger = UnsLoggerHelper.getLogger(SaveToFileTest.class);
		File dir = Environment.getExternalStorageDirectory();
		assertEquals("I/UnsLogger: first\nW/UnsLogger: second\n", awaitSaved(dir, "second"));
		logger.i("after");
		List<LogItem> logs = ShadowLog.getLogsForTag("UnsLogger");
		String after = logs.get(logs.size() - 1).msg;
		assertTrue(after.endsWith(" - after"));
		assertEquals("I/UnsLogger: first\nW/UnsLogger: second\nI/UnsLogger: " + after + "\n", awaitSaved(dir, "after"));
	}

	/** Reads the saved log file until it holds the text, for up to ten seconds. */
	private static String awaitSaved(File dir, String text) throws Exception {
		String saved = "";
		// The file may fill after the calls return, so it is read every 100 ms, up to 100 times,
		// until the text appears. On timeout the last read is returned and the assertion fails.
		for (int tries = 0; !saved.contains(text) && tries < 100; tries++) {
			Thread.sleep(100);
			File[] files = dir.listFiles((parent, name) -> name.matches("UnsLogger\\d+\\.log"));
			saved = files == null || files.length == 0 ? "" : Files.readString(files[0].toPath());
		}
		return saved;
	}
}
