/*
 * Checks, through Robolectric's captured log, the exact text the default logger writes. Each level
 * goes out under the app tag with a prefix of class, file, line, method and thread. Exceptions are
 * passed through as the throwable.
 */
package com.jalvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;
import com.jalvetra.log.ILogger;
import com.jalvetra.log.UnsLoggerHelper;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class DefaultLoggerTest {
	/**
	 * Its two-letter name is shorter than the class field, so the expected text checks that it is
	 * padded, as in "Ab  ".
	 */
	static class Ab {
	}

	private final ILogger logger = UnsLoggerHelper.getLogger(DefaultLoggerTest.class);

	/**
	 * Frame 1 of a fresh stack trace is the caller, so this returns the line of the call. The log
	 * calls sit on that same line, so their logged line number matches.
	 */
	private static int line() {
		return new Throwable().getStackTrace()[1].getLineNumber();
	}

	@Before
	public void nameThread() {
		// A fixed thread name makes the shortened thread part, "logger-test-t..", predictable.
		Thread.currentThread().setName("logger-test-thread");
	}

	@Test
	public void logsEveryLevelWithLocation() {
		int at = line(); logger.v("v"); logger.d("d"); logger.i("i"); logger.w("w"); logger.e("e");
		int shortAt = line(); UnsLoggerHelper.getLogger(Ab.class).i("short");
		List<LogItem> logs = ShadowLog.getLogsForTag("UnsLogger");
		String where = String.format("Def [ DefaultLoggerTest... # %4d logsEveryLe..() : logger-test-t.. ] - ", at);
		int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
		String[] messages = {"v", "d", "i", "w", "e"};
		for (int i = 0; i < levels.length; i++) {
			assertEquals(levels[i], logs.get(i).type);
			assertEquals(where + messages[i], logs.get(i).msg);
		}
		assertEquals(String.format("Ab  [ DefaultLoggerTest... # %4d logsEveryLe..() : logger-test-t.. ] - short", shortAt),
				logs.get(5).msg);
	}

	@Test
	public void exceptions() {
		Exception ex = new Exception("boom");
		logger.i(ex);
		logger.e(ex);
		int at = line(); logger.i("m", ex); logger.e("m", ex);
		List<LogItem> logs = ShadowLog.getLogsForTag("UnsLogger");
		String message = String.format("{Thread:logger-test-thread}[DefaultLoggerTest"
				+ "Def [ DefaultLoggerTest... # %4d exceptions()    : logger-test-t.. ]:] m\n", at);
		int[] levels = {Log.INFO, Log.ERROR, Log.INFO, Log.ERROR};
		for (int i = 0; i < levels.length; i++) {
			assertEquals(levels[i], logs.get(i).type);
			// The first two calls pass only the exception and are expected to log "error". The two
			// with "m" carry the full location text.
			assertEquals(i < 2 ? "error" : message, logs.get(i).msg);
			assertSame(ex, logs.get(i).throwable);
		}
	}
}
