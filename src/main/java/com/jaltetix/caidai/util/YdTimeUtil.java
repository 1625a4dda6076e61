/*
 * Formats epoch milliseconds into date strings and parses date strings back into milliseconds,
 * then builds display labels from them. makeBefore parses a timestamp string, compares its
 * calendar day with today through compareDate, and formats it as a time or a date. getMonthDate
 * works on the text alone and never parses a time. No state is kept between calls.
 */
package com.jaltetix.caidai.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间处理
 *
 */

public class YdTimeUtil {

    /**
     * 获取格式化时间
     *
     * @param timeMills   时间戳
     * @param simpleDateStr 格式
     * @return string
     */
    public static final String getFormatTimeByTimeMillis(long timeMills, String simpleDateStr) {
        // A new formatter is built on every call, with Chinese locale symbols and the device's
        // default time zone.
        Date date = new Date();
        date.setTime(timeMills);
        SimpleDateFormat formatter = new SimpleDateFormat(simpleDateStr,
                Locale.CHINA);
        String statusTime = formatter.format(date);
        return statusTime;
    }

    /**
     * 获取时间戳对应的年月日时分秒（格式为2012-11-22 00:30:59）
     */
    public static final String getDateTimeStrFromLong(long timeMills) {
        return getFormatTimeByTimeMillis(timeMills, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取年
     */
    public static final int getYear(long timeMills) {
        // SimpleDateFormat prints a lone "y" as the full year rather than two digits, so the
        // result parses to, for example, 2012.
        return Integer.parseInt(getFormatTimeByTimeMillis(timeMills, "y"));
    }


    public static int compareDate(Date a, Date b) {
        // When either date is null, Integer.MAX_VALUE is returned, so callers can't tell it apart
        // from a real positive difference.
        int re = Integer.MAX_VALUE;
        if (null != a && null != b) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(a);
            // 只比较年月日，忽略时分秒
            int year1 = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so November is 10.
            int month1 = cal.get(Calendar.MONTH);
            int day1 = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(b);
            int year2 = cal.get(Calendar.YEAR);
            int month2 = cal.get(Calendar.MONTH);
            int day2 = cal.get(Calendar.DAY_OF_MONTH);

            // Packs the day into one sortable number, for example 2012-11-22 becomes 20120000 +
            // 1000 + 22 = 20121022. Only the sign of the result and zero, meaning the same day,
            // carry meaning; the size is not a count of days.
            int date1 = year1 * 10000 + month1 * 100 + day1;
            int date2 = year2 * 10000 + month2 * 100 + day2;
            re = date1 - date2;
        }

        return re;
    }


    public static int compareToToday(Date past) {
        return compareDate(past, new Date());
    }


    /**
     * 将格式化好的时间转换为时间戳,形式为(yyyy-MM-dd HH:mm:ss)或(yyyy-MM-dd'T'HH:mm:ss'Z')
     */
    public static long getDateTimeLongFromStr(String formatStr) {
        // Strips every T and Z so both accepted forms reduce to yyyy-MM-dd HH:mm:ss; a Z-marked
        // time is read in UTC, the other form in the local zone.
        String dateStr = formatStr.replace("T", " ").replace("Z", "");
        // If parsing fails, the current time taken here is returned.
        long dataLong = new Date().getTime();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            if (formatStr.endsWith("Z")) {
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            dataLong = simpleDateFormat.parse(dateStr).getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataLong;
    }

    public static String makeBefore(String update) {

        String show = "";

        if (TextUtils.isEmpty(update)) {
            return show;
        }
        // An unparseable string comes back as the current time, so it is shown as today's HH:mm.
        long creadateTime = getDateTimeLongFromStr(update);
        Date creDate = new Date();
        creDate.setTime(creadateTime);
        int curTime = compareToToday(creDate);

        // Zero means the same calendar day in the default zone, so only the clock time is shown;
        // any other day shows the full date.
        if (0 == curTime) {
            show = getFormatTimeByTimeMillis(creadateTime, "HH:mm");
        } else {

            show = YdTimeUtil.getFormatTimeByTimeMillis(creadateTime, "yyyy-MM-dd");
        }
        return show;
    }

    public static String getMonthDate(String date) {
        if (TextUtils.isEmpty(date) || !date.contains("-")) {
            return "";
        }
        String[] yearmonth = date.split("-");
        // For example "2012-11-22" gives "11月22日"; input with fewer than two dashes gives "".
        if (yearmonth.length < 3) {
            return "";
        }
        return yearmonth[1] + "月" + yearmonth[2] + "日";

    }

}
