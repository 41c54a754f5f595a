/*
 * Static date helpers for an Android app: Chinese weekday and month name lookups, formatting and
 * parsing by pattern, gaps between timestamp strings, relative-time text and an age breakdown
 * rendered as Chinese text. The helpers that compare two strings parse "yyyy-MM-dd HH:mm:ss" with
 * a fresh SimpleDateFormat per call and wrap any ParseException in IllegalArgumentException, while
 * parseDate, convertDateFormat and parseDateTime log and fall back instead. The synchronized
 * methods share one SimpleDateFormat and each applies its own pattern right before parsing or
 * formatting, so one thread's pattern is not used by another as long as every user of that
 * instance stays synchronized on the class. The age methods build on calculateAgeParts, and the
 * text variants fold its year and month parts into total months before splitting them again.
 */
package app.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils2 {

  /**
   * Full weekday names keyed by Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday;
   * a get with any other key, such as the -1 from getDayOfWeekFromString, returns null.
   */
  public static SparseArray<String> weekdayNames = new SparseArray<String>();
  /**
   * Short weekday names with the same 1-to-7 keys as weekdayNames, read by getWeekName.
   */
  public static SparseArray<String> weekNamesShort = new SparseArray<String>();
  /**
   * Month names keyed 0 to 11 to match the zero-based Date.getMonth and Calendar.MONTH values, so
   * getMonthName needs no offset.
   */
  public static SparseArray<String> monthNames = new SparseArray<String>();

  static {

    weekdayNames.put(1, "星期日");
    weekdayNames.put(2, "星期一");
    weekdayNames.put(3, "星期二");
    weekdayNames.put(4, "星期三");
    weekdayNames.put(5, "星期四");
    weekdayNames.put(6, "星期五");
    weekdayNames.put(7, "星期六");

    weekNamesShort.put(1, "周日");
    weekNamesShort.put(2, "周一");
    weekNamesShort.put(3, "周二");
    weekNamesShort.put(4, "周三");
    weekNamesShort.put(5, "周四");
    weekNamesShort.put(6, "周五");
    weekNamesShort.put(7, "周六");

    monthNames.put(0, "一月");
    monthNames.put(1, "二月");
    monthNames.put(2, "三月");
    monthNames.put(3, "四月");
    monthNames.put(4, "五月");
    monthNames.put(5, "六月");
    monthNames.put(6, "七月");
    monthNames.put(7, "八月");
    monthNames.put(8, "九月");
    monthNames.put(9, "十月");
    monthNames.put(10, "十一月");
    monthNames.put(11, "十二月");

  }

  public static final String chineseDatePattern = "yyyy年MM月dd日";

  public static final String minutePattern = "yyyy-MM-dd HH:mm";

  public static final String yearMonthPattern = "yyyy-MM";

  /**
   * Shared formatter for every synchronized method; each one swaps its pattern with applyPattern,
   * so the constructor pattern only holds until the first call, and any new user must also
   * synchronize on the class and apply its own pattern first.
   */
  public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
          "yyyy-MM-dd", Locale.CHINESE);

  public static final String datePattern = "yyyy-MM-dd";
  public static final String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

  /**
   * Day of week in the default time zone, 1 (Sunday) to 7 (Saturday), matching the keys of both
   * weekday maps.
   */
  public static int getDayOfWeek(Date date) {
    Calendar cal = new GregorianCalendar();
    cal.setTime(date);
    return cal.get(Calendar.DAY_OF_WEEK);
  }

  public static String getWeekdayName(Date date) {
    return weekdayNames.get(getDayOfWeek(date));
  }

  /**
   * Goes through formatDateCached, so it waits on the same class lock as the other synchronized
   * formatters.
   */
  public static String getCurrentDate() {
    return formatDateCached(new Date(), datePattern);
  }

  public static String getCurrentDateTime() {
    return formatDateCached(new Date(), dateTimePattern);
  }

  public static int getCurrentDayOfMonth() {
    return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
  }

  public static int getCurrentHourOfDay() {
    return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
  }

  public static String getCurrentDateTimeText() {
    return formatDateCached(new Date(), dateTimePattern);
  }

  /**
   * Counts month boundaries only and ignores days: (end year - start year) * 12 + (end month -
   * start month). Start in month 10 of one year and end in month 1 of the next give 12 + (1 - 10)
   * = 3; the result is negative when end precedes start.
   */
  public static int monthsBetween(Date start, Date end) {
    Calendar startDate = new GregorianCalendar();
    startDate.setTime(end);
    Calendar endDate = new GregorianCalendar();
    endDate.setTime(start);

    return (startDate.get(Calendar.YEAR) - endDate.get(Calendar.YEAR)) * 12
            + (startDate.get(Calendar.MONTH) - endDate.get(Calendar.MONTH));
  }

  /**
   * True when date1 is strictly earlier than date15 plus 15 days; 15 * 24 * 60 * 60 * 1000 =
   * 1,296,000,000 still fits in int, so the product is exact before being added to a long.
   */
  public static boolean isWithinFifteenDays(String date1, String date15) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date d1 = null;

    Date d15 = null;
    try {
      d1 = sdf.parse(date1);

      d15 = sdf.parse(date15);
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }

    long diff = d1.getTime();
    long diff15 = d15.getTime() + 15 * 24 * 60 * 60 * 1000;

    return diff < diff15;

  }

  /**
   * Returns 1 to 7 like getDayOfWeek, or -1 when parsing fails; an invalid pattern still throws
   * from applyPattern. Synchronized because it rewrites the shared formatter's pattern.
   */
  synchronized public static int getDayOfWeekFromString(String datetime,
                                                        String pattern) {
    Date d = null;
    try {
      chineseDateFormat.applyPattern(pattern);

      d = chineseDateFormat.parse(datetime);
    } catch (ParseException e) {
      return -1;
    }

    Calendar cal = new GregorianCalendar();
    cal.setTime(d);
    return cal.get(Calendar.DAY_OF_WEEK);
  }

  /**
   * Yields null when parsing fails, since -1 has no entry in weekdayNames.
   */
  public static String getWeekdayNameFromString(String date, String pattern) {
    return weekdayNames.get(getDayOfWeekFromString(date, pattern));
  }

  /**
   * Falls back to the current time, not null, for null, blank or unparseable input, so a failure
   * cannot be told apart from "now" by the return value alone.
   */
  synchronized public static Date parseDate(String date, String pattern) {
    if ((date != null) && (date.trim().length() > 0)) {
      try {
        chineseDateFormat.applyPattern(pattern);
        return chineseDateFormat.parse(date);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return new Date();
  }

  /**
   * Returns "" for a null date, whereas formatDate returns null.
   */
  synchronized public static String formatDateCached(Date date, String pattern) {
    if (date == null)
      return "";
    else {
      chineseDateFormat.applyPattern(pattern);
      return chineseDateFormat.format(date);
    }
  }

  public static String getWeekName(Date date) {
    return weekNamesShort.get(getDayOfWeek(date));
  }

  /**
   * Date.getMonth is zero-based and indexes monthNames directly; getMonth(String) below returns
   * the one-based number instead.
   */
  public static String getMonthName(Date date) {
    int mon = date.getMonth();
    return monthNames.get(mon);
  }

  /**
   * Always uses dateTimePattern and, unlike formatDateCached, has no null check.
   */
  synchronized public static String formatDateTime(Date date) {
    chineseDateFormat.applyPattern(dateTimePattern);
    return chineseDateFormat.format(date);
  }

  /**
   * Compares year, month and day of month through the deprecated Date getters, which read them in
   * the default time zone.
   */
  public static boolean isSameDay(Date d1, Date d2) {
    return d1.getYear() == d2.getYear() && d1.getMonth() == d2.getMonth()
            && d1.getDate() == d2.getDate();
  }

  /**
   * Folding into total months lets a negative month part borrow from the year: parts {1, -2, 3}
   * give 10 months and "10个月3天". Days appear after a nonzero month count, after whole years with
   * zero months ("1岁3天"), or alone under a month; zero days then reads "刚出生", and negative days or
   * negative total months read "未出生".
   */
  public static String getAgeText(Date date, Date birthdate) {
    StringBuffer ageText = new StringBuffer();
    int[] parts = calculateAgeParts(date, birthdate);
    int year = parts[0], month = parts[1], days = parts[2];
    int months = year * 12 + month;
    if (months >= 0) {
      int y = months / 12;
      int m = months % 12;

      if (y > 0) {
        ageText.append(y);
        ageText.append("岁");
      }

      if (m > 0) {
        ageText.append(m);
        ageText.append("个月");
        if (days > 0) {
          ageText.append(days);
          ageText.append("天");
        }
      } else if ((m == 0) && (y == 0)) {
        if (days > 0) {
          ageText.append(days);
          ageText.append("天");
        } else if (days == 0) {
          ageText.append("刚出生");
        } else if (days < 0) {
          ageText.append("未出生");
        }
      } else if (days > 0) {
        ageText.append(days);
        ageText.append("天");
      }
    } else {
      ageText.append("未出生");
    }

    return ageText.toString();
  }

  /**
   * Same rules as getAgeText except that an age under one month is split into weeks: 17 days give
   * 17 / 7 = 2 weeks and 17 % 7 = 3 days, "2周3天", while 6 days stay "6天".
   */
  public static String getAgeTextWithWeeks(Date date, Date birthdate) {
    StringBuffer ageText = new StringBuffer();
    int[] parts = calculateAgeParts(date, birthdate);
    int year = parts[0], month = parts[1], days = parts[2];
    int months = year * 12 + month;
    if (months >= 0) {
      int y = months / 12;
      int m = months % 12;

      if (y > 0) {
        ageText.append(y);
        ageText.append("岁");
      }

      if (m > 0) {
        ageText.append(m);
        ageText.append("个月");
        if (days > 0) {
          ageText.append(days);
          ageText.append("天");
        }
      } else if ((m == 0) && (y == 0)) {
        if (days > 0) {
          int w = days / 7;
          if (w > 0) {
            ageText.append(w);
            ageText.append("周");
            days = days % 7;
            if (days > 0) {
              ageText.append(days);
              ageText.append("天");
            }
          } else {
            ageText.append(days);
            ageText.append("天");
          }
        } else if (days == 0) {
          ageText.append("刚出生");
        } else if (days < 0) {
          ageText.append("未出生");
        }
      } else if (days > 0) {
        ageText.append(days);
        ageText.append("天");
      }
    } else {
      ageText.append("未出生");
    }

    return ageText.toString();
  }

  /**
   * Age as fractional months: years * 12 + months + days / length of the birthdate's month. Parts
   * {0, 2, 15} with a 30-day birth month give 2.5; casting parts[2] first keeps the division in
   * float.
   */
  public static float getAgeInMonthsFloat(Date date, Date birthdate) {
    int[] parts = calculateAgeParts(date, birthdate);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(birthdate);
    int daysOfLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    return (parts[0] * 12) + (float) parts[1] + (float) parts[2] / daysOfLastMonth;
  }

  /**
   * Round-trips through parseDateTime and formatDate so the year can be cut from characters 0 to 4
   * of "yyyy-MM-dd HH:mm:ss"; an empty or unparseable string makes formatDate return null, and
   * substring then throws NullPointerException.
   */
  public static int getYear(String date) {
    Date date2 = parseDateTime(date);
    String dateString = DateUtils2.formatDate(date2, dateTimePattern);
    return Integer.parseInt(dateString.substring(0, 4));
  }

  /**
   * Parses with fromPattern and formats with toPattern under one lock, so no other thread swaps
   * the pattern between the two steps; returns null on blank input or any failure.
   */
  synchronized public static String convertDateFormat(String date,
                                                      String fromPattern, String toPattern) {
    if ((date != null) && (date.trim().length() > 0)) {
      try {
        chineseDateFormat.applyPattern(fromPattern);
        Date d = chineseDateFormat.parse(date);
        chineseDateFormat.applyPattern(toPattern);
        return chineseDateFormat.format(d);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Always prints the month count, even 0, so exactly two years reads "2岁0个月"; the day part from
   * calculateAgeParts is not used.
   */
  public static String getAgeInMonthsText(Date date, Date birthdate) {
    StringBuffer ageText = new StringBuffer();
    int[] parts = calculateAgeParts(date, birthdate);
    int year = parts[0], month = parts[1];
    int months = year * 12 + month;
    if (months >= 0) {
      int y = months / 12;
      int m = months % 12;

      if (y > 0) {
        ageText.append(y);
        ageText.append("岁");
      }

      ageText.append(m);
      ageText.append("个月");

    } else {
      ageText.append("未出生");
    }

    return ageText.toString();
  }

  /**
   * Same output as formatTimestampWithPattern with dateTimePattern; the Calendar only turns millis
   * into a Date.
   */
  public static String formatTimestamp(long timestamp) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);
    return formatDateCached(calendar.getTime(), dateTimePattern);
  }

  public static String formatTimestampWithPattern(long timestamp,
                                                  String pattern) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);
    return formatDateCached(calendar.getTime(), pattern);
  }

  /**
   * Adds 15 minutes to date15, subtracts date, then strips whole hours and minutes, returning only
   * the seconds component. A gap of 1 h 2 min 30 s becomes 1 h 17 min 30 s and yields 30; a
   * negative span gives a non-positive value because long division truncates toward zero.
   */
  public static int getSecondsDiff(String date, String date15) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date d1 = null;

    Date d2 = null;
    try {
      d1 = sdf.parse(date);

      d2 = sdf.parse(date15);
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }

    long diff = d2.getTime() + 15 * 60 * 1000 - d1.getTime();

    long hours = diff / (60 * 60 * 1000);
    long min = diff / (60 * 1000) - hours * 60;
    long s = diff / (1000) - hours * 60 * 60 - min * 60;

    return (int) s;
  }

  /**
   * Uses the absolute gap and returns only its seconds component, 0 to 59, not the total seconds;
   * argument order does not matter.
   */
  public static int getSecondsBetween(String date, String date2) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date d1 = null;

    Date d2 = null;
    try {
      d1 = sdf.parse(date);

      d2 = sdf.parse(date2);
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }

    long diff;

    if (d2.getTime() > d1.getTime())
      diff = d2.getTime() - d1.getTime();
    else
      diff = d1.getTime() - d2.getTime();

    long hours = diff / (60 * 60 * 1000);
    long min = diff / (60 * 1000) - hours * 60;
    long s = diff / (1000) - hours * 60 * 60 - min * 60;

    return (int) s;
  }

  /**
   * Whole hours of the absolute gap, truncated: 2 h 59 min gives 2.
   */
  public static int getAbsHoursBetween(String date, String date2) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date d1 = null;

    Date d2 = null;
    try {
      d1 = sdf.parse(date);

      d2 = sdf.parse(date2);
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }

    long diff;

    if (d2.getTime() > d1.getTime())
      diff = d2.getTime() - d1.getTime();
    else
      diff = d1.getTime() - d2.getTime();

    int hours = (int) (diff / (60 * 60 * 1000));
    return hours;
  }

  /**
   * Hour from characters 11 to 13 of the re-formatted text, so 0 to 23; fails on bad input the
   * same way as getYear.
   */
  public static int getHour(String date) {
    Date date2 = parseDateTime(date);
    String dateString = DateUtils2.formatDate(date2, dateTimePattern);
    return Integer.parseInt(dateString.substring(11, 13));
  }

  /**
   * Minutes component, 0 to 59, of the absolute gap: 3 h 25 min 10 s gives 25.
   */
  public static int getMinutesBetween(String date, String date2) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date d1 = null;

    Date d2 = null;
    try {
      d1 = sdf.parse(date);

      d2 = sdf.parse(date2);
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }

    long diff;

    if (d2.getTime() > d1.getTime())
      diff = d2.getTime() - d1.getTime();
    else
      diff = d1.getTime() - d2.getTime();

    long hours = diff / (60 * 60 * 1000);
    long min = diff / (60 * 1000) - hours * 60;

    return (int) min;
  }

  /**
   * Not an absolute gap: date2 minus date plus 15 minutes, in whole hours truncated toward zero,
   * so 1 h 50 min counts as 2 h 5 min and gives 2.
   */
  public static int getHoursBetween(String date, String date2) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date d1 = null;

    Date d2 = null;
    try {
      d1 = sdf.parse(date);

      d2 = sdf.parse(date2);
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }

    long diff = d2.getTime() + 15 * 60 * 1000 - d1.getTime();

    long hours = diff / (60 * 60 * 1000);

    return (int) hours;
  }

  /**
   * Minutes component of the same date2 - date + 15 minutes span as getHoursBetween: 1 h 50 min
   * becomes 2 h 5 min and gives 5.
   */
  public static int getMinutesRemainder(String date, String date2) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date d1 = null;

    Date d2 = null;
    try {
      d1 = sdf.parse(date);

      d2 = sdf.parse(date2);
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }

    long diff = d2.getTime() + 15 * 60 * 1000 - d1.getTime();

    long hours = diff / (60 * 60 * 1000);
    long min = diff / (60 * 1000) - hours * 60;

    return (int) min;
  }

  /**
   * Minute from characters 14 to 16 of the re-formatted text.
   */
  public static int getMinute(String date) {
    Date date2 = parseDateTime(date);
    String dateString = DateUtils2.formatDate(date2, dateTimePattern);
    return Integer.parseInt(dateString.substring(14, 16));
  }

  /**
   * Second from characters 17 to 19 of the re-formatted text.
   */
  public static int getSecond(String date) {
    Date date2 = parseDateTime(date);
    String dateString = DateUtils2.formatDate(date2, dateTimePattern);
    return Integer.parseInt(dateString.substring(17, 19));
  }

  /**
   * Day of month from characters 8 to 10 of the re-formatted text.
   */
  public static int getDayOfMonth(String date) {
    Date date2 = parseDateTime(date);
    String dateString = DateUtils2.formatDate(date2, dateTimePattern);
    return Integer.parseInt(dateString.substring(8, 10));
  }

  /**
   * One-based month from characters 5 to 7, unlike the zero-based Date and Calendar month values
   * used elsewhere in this class.
   */
  public static int getMonth(String date) {
    Date date2 = parseDateTime(date);
    String dateString = DateUtils2.formatDate(date2, dateTimePattern);
    return Integer.parseInt(dateString.substring(5, 7));
  }

  /**
   * Returns null for null or "", and logs then returns null when parsing fails; it builds its own
   * formatter, so it takes no lock.
   */
  public static Date parseDateTime(String date) {
    if ((date == null) || date.equals("")) {
      return null;
    }

    Date timeNow = null;
    SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    try {
      timeNow = new Date(sdf.parse(date).getTime());
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return timeNow;
  }


/**
 * True when date1 is strictly earlier than date15 plus 15 minutes (900,000 ms); throws
 * IllegalArgumentException if either string fails to parse.
 */
public static boolean isWithinFifteenMinutes(String date1, String date15) {
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Date d1 = null;

  Date d15 = null;
  try {
    d1 = sdf.parse(date1);

    d15 = sdf.parse(date15);
  } catch (ParseException e) {
    throw new IllegalArgumentException(e);
  }

  long diff = d1.getTime();
  long diff15 = d15.getTime() + 15 * 60 * 1000;

  return diff < diff15;

}

/**
 * Null and "" count as true; otherwise every "T" becomes a space so "yyyy-MM-ddTHH:mm:ss" text
 * parses with the space pattern, and the result is true only when that instant is after the
 * current time.
 */
public static boolean isEmptyOrFuture(String date) {
  if (TextUtils.isEmpty(date))
    return true;

  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Date d = null;

  try {
    d = sdf.parse(date.replace("T", " "));
  } catch (ParseException e) {
    throw new IllegalArgumentException(e);
  }

  long diff = d.getTime();
  long now = System.currentTimeMillis();

  return now < diff;

}

/**
 * Returns whether date's epoch millis plus the current time, minus offset, is below date15's epoch
 * millis.
 */
public static boolean isWithinOffset(String date, String date15, long offset) {
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Date d1 = null;

  Date d15 = null;
  try {
    d1 = sdf.parse(date);

    d15 = sdf.parse(date15);
  } catch (ParseException e) {
    throw new IllegalArgumentException(e);
  }

  long diff = d1.getTime() + System.currentTimeMillis();
  long diff2 = d15.getTime();

  return diff - offset < diff2;

}

/**
 * Formats date's millis plus the current time minus offset back to "yyyy-MM-dd HH:mm:ss" with the
 * same default-time-zone formatter that parsed it.
 */
public static String shiftDateTime(String datetime, long offset) {
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Date d1 = null;

  try {
    d1 = sdf.parse(datetime);
  } catch (ParseException e) {
    throw new IllegalArgumentException(e);
  }

  long now = System.currentTimeMillis();
  long diff = d1.getTime() + now - offset;
  return sdf.format(new Date(diff));
}

/**
 * Buckets time elapsed since timestamp, using 30-day months and 360-day years. A future timestamp
 * gives a negative delta and lands in the first bucket; exactly 360 days passes neither of the
 * last two tests and falls to the yyyy-MM-dd date from %tF. 90 minutes is 5,400,000 ms, under a
 * day, so "1小时前".
 */
public static String getRelativeTimeText(long timestamp) {
  long delta = System.currentTimeMillis() - timestamp;
  String timestampText = null;
  if (delta < 1000L) {
    timestampText = "刚刚";
  } else if (delta < 60 * 1000L) {
    timestampText = String.format(Locale.getDefault(), "%d秒前",
            delta / 1000L);
  } else if (delta < 60 * 60 * 1000L) {
    timestampText = String.format(Locale.getDefault(), "%d分钟前",
            delta / (60L * 1000));
  } else if (delta < 24 * 60 * 60 * 1000L) {
    timestampText = String.format(Locale.getDefault(), "%d小时前",
            delta / (60L * 60 * 1000));
  } else if (delta < 30 * 24 * 60 * 60 * 1000L) {
    timestampText = String.format(Locale.getDefault(), "%d天前",
            delta / (24L * 60 * 60 * 1000));
  } else if (delta < 360 * 24 * 60 * 60 * 1000L) {
    timestampText = String.format(Locale.getDefault(), "%d月前",
            delta / (30L * 24 * 60 * 60 * 1000));
  } else if (delta > 360 * 24 * 60 * 60 * 1000L) {
    timestampText = String.format(Locale.getDefault(), "%d年前",
            delta / (360L * 24 * 60 * 60 * 1000));
  } else {
    timestampText = String.format("%tF", timestamp);
  }
  return timestampText;
}

/**
 * Strictly earlier: equal instants give false.
 */
public static boolean isBefore(String date, String date15) {
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Date d1 = null;

  Date d15 = null;
  try {
    d1 = sdf.parse(date);

    d15 = sdf.parse(date15);
  } catch (ParseException e) {
    throw new IllegalArgumentException(e);
  }

  long diff = d1.getTime();
  long diff15 = d15.getTime();

  return diff < diff15;

}

/**
 * month is the zero-based Calendar value and time is set to midnight in the default time zone; the
 * lenient default Calendar rolls day 0 or 32 into the neighbouring month instead of failing.
 */
public static Date buildDate(int year, int month, int day) {
  Calendar calendar = Calendar.getInstance();
  calendar.set(Calendar.YEAR, year);
  calendar.set(Calendar.MONTH, month);
  calendar.set(Calendar.DAY_OF_MONTH, day);
  calendar.set(Calendar.HOUR_OF_DAY, 0);
  calendar.set(Calendar.MINUTE, 0);
  calendar.set(Calendar.SECOND, 0);
  calendar.set(Calendar.MILLISECOND, 0);
  return calendar.getTime();
}

/**
 * field is a Calendar field constant such as Calendar.DAY_OF_MONTH; add carries into larger
 * fields, so one day after a month's last day is in the next month.
 */
public static Date addToDate(Date date, int field, int amount) {
  Calendar calendar = Calendar.getInstance();
  calendar.setTime(date);
  calendar.add(field, amount);
  return calendar.getTime();
}

/**
 * Calendar.add clamps the day to the target month's length, so one month after day 31 of month 0
 * lands on the last day of month 1.
 */
public static Date addMonths(Date date, int months) {
  Calendar calendar = Calendar.getInstance();
  calendar.setTime(date);
  calendar.add(Calendar.MONTH, months);
  return calendar.getTime();
}

/**
 * Builds a new formatter per call in the default locale, so it needs no lock; returns null for a
 * null value, which the getYear-style helpers pass straight to substring.
 */
public static String formatDate(Date value, String pattern) {
  if (value == null) {
    return null;
  }

  SimpleDateFormat format = new SimpleDateFormat(pattern);
  return format.format(value);
}

/**
 * Mutates the passed calendar in place, leaving its date and time zone as they were.
 */
public static void clearTimeOfDay(Calendar calendar) {
  calendar.set(Calendar.HOUR_OF_DAY, 0);
  calendar.set(Calendar.MINUTE, 0);
  calendar.set(Calendar.SECOND, 0);
  calendar.set(Calendar.MILLISECOND, 0);
}

/**
 * Same four field resets as clearTimeOfDay.
 */
public static void zeroTimeOfDay(Calendar calendar) {
  calendar.set(Calendar.HOUR_OF_DAY, 0);
  calendar.set(Calendar.MINUTE, 0);
  calendar.set(Calendar.SECOND, 0);
  calendar.set(Calendar.MILLISECOND, 0);
}

/**
 * Returns {years, months, days} as birthdate minus date, field by field, so callers combine them
 * as years * 12 + months. When birthdate's day is not before date's day the parts are plain
 * differences: date on day 10 of month 0 of year Y and birthdate on day 15 of month 2 of Y + 1
 * give {1, 2, 5}.
 */
public static int[] calculateAgeParts(Date date, Date birthdate) {
  int[] parts = new int[3];
  Calendar calendar = Calendar.getInstance();
  calendar.setTime(birthdate);
  int liveMonth = calendar.get(Calendar.MONTH);
  int liveYear = calendar.get(Calendar.YEAR);
  int liveDaysOfLastMonth = calendar
          .getActualMaximum(Calendar.DAY_OF_MONTH);
  int liveDay = calendar.get(Calendar.DAY_OF_MONTH);

  calendar.setTime(date);
  int liveMonth2 = calendar.get(Calendar.MONTH);
  int liveYear2 = calendar.get(Calendar.YEAR);
  int daysOfLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
  int day = calendar.get(Calendar.DAY_OF_MONTH);

  int month = 0, year = 0;
  int d = liveDay - day;
  if (d >= 0) {
    month = liveMonth - liveMonth2;
    year = liveYear - liveYear2;
  } else {
    // Borrow case: the day gap wraps through date's month length, birthdate is stepped back that
    // many days, and years and months are measured from the shifted date. Date on day 20 of month
    // 0 (31 days) and birthdate on day 5 of month 3 of the same year: d = 31 - 20 + 5 = 16,
    // stepping back 16 days lands in month 2 (31 days), d stays 16, result {0, 2, 16}.
    d = daysOfLastMonth - day + liveDay;
    calendar.setTime(birthdate);
    calendar.add(Calendar.DAY_OF_MONTH, -d);
    int liveMonth3 = calendar.get(Calendar.MONTH);
    int liveYear3 = calendar.get(Calendar.YEAR);
    int liveDaysOfLastMonth2 = calendar
            .getActualMaximum(Calendar.DAY_OF_MONTH);
    // year
    year = liveYear3 - liveYear2;
    // month
    month = liveMonth3 - liveMonth2;
    // day
    if (liveDaysOfLastMonth2 > day) {
      d = liveDaysOfLastMonth2 - day + liveDay;
    }
    // Both tests hold only when birthdate is the last day of its month and the gap equals that
    // day; the full month then moves into the month part and d becomes 0.
    if (d == liveDay && d == liveDaysOfLastMonth) {
      month += 1;
      d = d - liveDaysOfLastMonth;
    }
  }

  parts[0] = year;
  parts[1] = month;
  parts[2] = d;

  return parts;
}

/**
 * Calendar-day difference ignoring time of day: the later date goes into gc1 and each year from
 * the earlier year up to the later one adds its length to n1. Date1 on day 3 of Y + 1 and date2 on
 * day 360 of a 365-day Y give 3 + 365 - 360 = 8; multiplying by compareTo's -1, 0 or 1 makes it
 * negative when date1 is earlier, and a null argument gives 0.
 */
public static int daysBetween(Date date1, Date date2) {
  if (date1 != null && date2 != null) {
    GregorianCalendar gc1 = new GregorianCalendar();
    gc1.setTime(date1);
    GregorianCalendar gc2 = new GregorianCalendar();
    gc2.setTime(date2);
    int r = gc1.compareTo(gc2);
    if (r < 0) {
      gc1.setTime(date2);
      gc2.setTime(date1);
    }

    int n1 = gc1.get(Calendar.DAY_OF_YEAR);
    int n2 = gc2.get(Calendar.DAY_OF_YEAR);
    int y1 = gc1.get(Calendar.YEAR);
    int y2 = gc2.get(Calendar.YEAR);
    int span = y1 - y2;

    for (int i = 0; i < span; ++i) {
      // Setting gc2's year after n2 was read only feeds getActualMaximum, so leap years add 366.
      gc2.set(Calendar.YEAR, y2 + i);
      n1 += gc2.getActualMaximum(Calendar.DAY_OF_YEAR);
    }

    return r * (n1 - n2);
  }

  return 0;
}

/**
 * True only when AppConfig.getConfigFlag() returns 1.
 */
public static boolean isEnabledByConfig() {
  return AppConfig.getConfigFlag() == 1;

}

/**
 * Compares the current local year, one-based month and day against a hard-coded window spanning
 * the end of one month and the start of the next; in any other year the result is false.
 */
public static boolean isInPromotionPeriod() {
  Calendar calendar = Calendar.getInstance();
  int year = calendar.get(Calendar.YEAR);
  int month = calendar.get(Calendar.MONTH) + 1;
  int day = calendar.get(Calendar.DAY_OF_MONTH);

  if (year == 2022 && month == 1 && day >= 10)
    return true;

  if (year == 2022 && month == 2 && day <= 16)
    return true;

  return false;
}
}
