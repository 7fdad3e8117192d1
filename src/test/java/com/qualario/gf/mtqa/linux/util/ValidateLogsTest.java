/*
 * Checks that ValidateLogs.linesBetween keeps stamped lines inside the inclusive window together
 * with the unstamped lines after them. Lines before the first stamp, lines that follow an earlier
 * stamp, and lines after the end are dropped.
 */
package com.qualario.gf.mtqa.linux.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The time window both log programs rest on (ValidateLogs, ScenarioLogBackup). */
public class ValidateLogsTest {

	@Test
	public void linesBetweenKeepsContinuationLinesWithTheirStamp() throws Exception {
		assertEquals(Arrays.asList("2020-01-01 10:00:05 b", "  at c", "2020-01-01 10:00:10 d"),
				ValidateLogs.linesBetween(Arrays.asList("x", "2020-01-01 10:00:00 a", "  at a", "2020-01-01 10:00:05 b", "  at c",
						"2020-01-01 10:00:10 d", "2020-01-01 10:00:11 e"), "2020-01-01 10:00:05", "2020-01-01 10:00:10", "yyyy-MM-dd HH:mm:ss"));
	}
}
