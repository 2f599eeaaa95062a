/*
 * Formats and compares chat timestamps stored as "yyyy-MM-dd HH:mm:ss" strings. Each string is
 * parsed with DateUtil. The today and yesterday checks then decide how much of the date is shown,
 * and they rely on DateUtils.isToday, which uses the device clock and time zone.
 */
package cn.ixtatix.and.helper;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.common.base.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String now() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(System.currentTimeMillis());
    }

    public static String formatMessageTime(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }

        // A message from today shows only its time, such as 14:05; a message from any other day
        // shows only month and day.
        Date date = DateUtil.parse(dateString, "yyyy-MM-dd HH:mm:ss");
        if (isToday(date)) {
            return DateUtil.format(date, "HH:mm");
        }
        return DateUtil.format(date, "MM月dd日");
    }

    /**
     * 两条消息之间的间隔小于5分钟吗
     */
    public static boolean isWithinFiveMinutes(String dateString1, String dateString2) {
        if (dateString1 == null || dateString2 == null) {
            return false;
        }

        Date date1 = DateUtil.parse(dateString1, "yyyy-MM-dd HH:mm:ss");
        Date date2 = DateUtil.parse(dateString2, "yyyy-MM-dd HH:mm:ss");

        // The difference is absolute, so argument order does not matter; the test is strictly
        // under 300000 ms, so two messages exactly five minutes apart return false.
        long mills = Math.abs(date2.getTime() - date1.getTime());
        long fiveMins = 1000 * 60 * 5;

        if (mills < fiveMins) {
            return true;
        }

        return false;
    }

    public static boolean isYesterday(Date date) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Moving the date one day forward and testing for today matches yesterday at any hour,
            // because it compares calendar days rather than a 24-hour window.
            calendar.add(Calendar.DATE, 1);
            if (isToday(calendar.getTime())) {
                return true;
            }
        }
        return false;
    }

    public static String formatSessionTime(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }

        Date date = DateUtil.parse(dateString, "yyyy-MM-dd HH:mm:ss");
        if (isToday(date)) {
            return DateUtil.format(date, "HH:mm");
        }

        // Checked after isToday, so only earlier dates reach the 昨天 prefix; anything older than
        // yesterday gets month, day and time.
        if (isYesterday(date)) {
            return "昨天 " + DateUtil.format(date, "HH:mm");
        }

        return DateUtil.format(date, "MM月dd日 HH:mm");
    }

    public static boolean isToday(Date date) {
        return date == null ? false : DateUtils.isToday(date.getTime());
    }
}
