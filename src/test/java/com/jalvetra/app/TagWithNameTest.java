/*
 * Checks that with the tag option on, the caller's file, line and shortened method name move into
 * the tag after the app name. The message stays exactly as logged.
 */
package com.jalvetra.app;

import static org.junit.Assert.assertTrue;

import com.jalvetra.log.UnsLoggerHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class TagWithNameTest {
	@Test
	public void tagHoldsLocation() {
		UnsLoggerHelper.TAG_HAS_NAME = true;
		UnsLoggerHelper.getLogger(TagWithNameTest.class).i("plain");
		LogItem item = ShadowLog.getLogs().stream().filter(log -> log.msg.equals("plain")).findFirst().get();
		assertTrue(item.tag, item.tag.startsWith("UnsLogger-Tag [ TagWithNameTest.java # "));
		assertTrue(item.tag, item.tag.contains(" tagHoldsLoc..() : "));
	}
}
