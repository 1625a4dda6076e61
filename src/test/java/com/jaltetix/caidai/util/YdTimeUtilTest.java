/*
 * Under an Asia/Shanghai default zone (UTC+8), 2020-01-02T03:04:05Z must read as UTC,
 * 1577934245000 ms, while the same wall time without T and Z reads as local time, eight hours
 * earlier.
 */
package com.jaltetix.caidai.util;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The timestamp rule the time display rests on. */
public class YdTimeUtilTest {

    @Test
    public void utcMarkedTimeIsReadAsUtcAndPlainTimeAsLocal() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals(1577934245000L, YdTimeUtil.getDateTimeLongFromStr("2020-01-02T03:04:05Z"));
            assertEquals(1577934245000L - 8 * 3600000L, YdTimeUtil.getDateTimeLongFromStr("2020-01-02 03:04:05"));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(saved);
        }
    }
}
