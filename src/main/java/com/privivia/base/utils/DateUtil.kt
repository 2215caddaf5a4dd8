/*
 * Converts between Date values, calendar fields and date-time strings in fixed SimpleDateFormat
 * patterns, and moves values between UTC, the device zone and a user-chosen zone. Pattern strings
 * live in private fields. Most methods, and every private formatter getter, build a new
 * SimpleDateFormat on each call, with the zone set to UTC, the stored user zone, or left at the
 * JVM default. setUserSelectedTimeZone stores the user zone and installs it as the process
 * default, which changes every later formatter or Calendar that has no explicit zone. Server
 * strings are usually parsed as UTC and then rendered in the active user's timezone read from
 * BaseActivity.
 */
package com.privivia.base.utils

import android.content.Context
import android.text.format.DateUtils
import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.models.availability.Schedule
import com.privivia.base.models.timezone.UserTimeZone
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.Pair

object DateUtil {

    /* user selected timezone */
    private var userTimeZone: TimeZone? = null

    /*device timezone*/
    val deviceTimeZone = TimeZone.getDefault()

    /*simple date format of schedule*/
    private var scheduleFormatter = "yyyy-MM-dd HH:mm:ss"

    private var monthDayYearTimeWithSecond = "MM/dd/yyyy HH:mm:ss"

    private var yearMonthDayTimeWithSecondDash = "yyyy-MM-dd HH:mm:ss"

    private var datePattern = "yyyy-MM-dd HH:mm:ss"

    private var dayMonthYearTimeWithSecond = "dd/MM/yyyy HH:mm:ss" //24hrs format

    private var monthDayYearTimeWithMeridian = "MM/dd/yyyy hh:mm aa" //12hrs am/pm format

    /**
     * hh is the 1 to 12 hour with no am/pm marker, so 13:05:00 prints as 01:05:00.
     */
    private var yearMonthDayTimeIn12HourFormat = "yyyy-MM-dd hh:mm:ss"

    private var monthDayYearHiphenTimeIn12HourFormat = "MM-dd-yyyy hh:mm:ss"

    private var yearMonthDay = "yyyy-MM-dd"

    private var dayMonthYearHiphen = "dd-MM-yyyy"

    private var monthDayYear = "MM/dd/yyyy"

    private var monthDayYearHiphen = "MM-dd-yyyy"

    private var monthNameDayYear = "MMM dd, yyyy"

    /*time format with am/pm*/
    private var timeWithMeridian = "hh:mm a"

    /*time with seconds*/
    private var timeWithSecond = "HH:mm:ss" //24hrs format

    private var timeWithHourAndMint = "hh:mm" //12hrs format

    /*format EEE MM/dd/yyyy*/
    private var eeMMddYYY = "EEE MM/dd/yyyy"

    /*date with o'clock am/pm */
    private var mmDYYYhMMaa = "MMM d, yyyy h:mm aa"

    private var hMMaa = "h:mm aa"

    private var MMM = "MMM"

    private var MMMM = "MMMM"

    private var EEE = "EEE"

    private var day = "dd"

    /**
     * Puts the day before the month; only getUserTimeZoneDateStringInyyyyddMM formats with it.
     */
    private var yyyyddMM = "yyyy-dd-MM"

    private var hhmmss = "hh:mm:ss"

    /**
     * Public and mutable, unlike the private patterns above. MMMd has no space, so output runs the
     * month and day together, for example "Jan5, 3:04PM" in English.
     */
    var MMM_D_h_mm_a = "MMMd, h:mma"

    var MMM_D_h_yyyy_mm_a = "MMMd, yyyy h:mma"

    /**
     * The leading space is a literal, so every string formatted with this pattern starts with a
     * space.
     */
    var MM_dd_yyyy_hh_mm_a = " MM/dd/yyyy, hh:mm a"

    /*math parameters*/
    var HOUR = 24
    /**
     * HOUR * MINSEC * MINSEC * MILISEC = 24 * 60 * 60 * 1000 = 86,400,000 ms in a day, which
     * compareTimes uses as its modulus. FIVE_MIN is 300,000 ms.
     */
    var MINSEC = 60
    var MILISEC: Long = 1000
    var FIVE_MIN: Long = 5 * 60 * 1000

    /**
     * Pairs each zone ID in timezoneList, in the same order, with a constant hour offset. The
     * offsets are fixed numbers, so they do not follow daylight-saving changes.
     */
    var timezoneOffsetList = listOf(
        UserTimeZone("America/Anchorage", timeZoneOffset = -9.0),
        UserTimeZone("America/Boise", timeZoneOffset = -7.0),
        UserTimeZone("America/Chicago", timeZoneOffset = -6.0),
        UserTimeZone("America/Denver", timeZoneOffset = -7.0),
        UserTimeZone("America/Detroit", timeZoneOffset = -5.0),
        UserTimeZone("America/Los_Angeles", timeZoneOffset = -8.0),
        UserTimeZone("America/Louisville", timeZoneOffset = -5.0),
        UserTimeZone("America/New_York", timeZoneOffset = -5.0),
        UserTimeZone("America/Phoenix", timeZoneOffset = -7.0),
        UserTimeZone("Pacific/Honolulu", timeZoneOffset = -10.0)
    )

    /**
     * IDs that can be passed to setUserSelectedTimeZone or TimeZone.getTimeZone.
     */
    val timezoneList = listOf(
        "America/Anchorage",
        "America/Boise",
        "America/Chicago",
        "America/Denver",
        "America/Detroit",
        "America/Los_Angeles",
        "America/Louisville",
        "America/New_York",
        "America/Phoenix",
        "Pacific/Honolulu"
    )

    /**
     * @return get user selected time zone value
     * */
    fun getUserTimeZone(): TimeZone? {
        return userTimeZone
    }

    /**
     * @param userTimeZone
     * setting user time zone to convert date time
     * */
    fun setUserTimeZone(userTimeZone: TimeZone?) {
        this.userTimeZone = userTimeZone
    }

    /**
     * @return date from year month and day
     * */
    fun getDateForYearMonthDay(year: Int, month: Int, day: Int): Date {
        // month is the zero-based Calendar value (0 is January). The time fields are zeroed, so
        // the result is midnight in the default zone. The Calendar is lenient, so month 3 with day
        // 31 rolls over to May 1.
        val c = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month
        c[Calendar.DAY_OF_MONTH] = day
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        return c.time
    }

    fun getLastDayOfMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        // The day is pinned to 1 before adding a month, so the add never lands on an overflowing
        // day. Stepping back one day then gives the last day of the month, for example 29 for
        // month 1 in a leap year.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DATE, -1)
        return calendar[Calendar.DAY_OF_MONTH]
    }

    fun getWeekNumber(date: Date?): Int {
        // Returns -1 for a null date. Weeks start on Monday, but the minimum number of days in
        // week 1 still comes from the default locale, so week numbers near the new year depend on
        // the locale.
        if (date == null) return -1
        val cal = Calendar.getInstance()
        cal.time = date
        cal.firstDayOfWeek = Calendar.MONDAY
        return cal[Calendar.WEEK_OF_YEAR]
    }

    /**
     * Parses a date-only string in the default zone and locale. On a ParseException the stack
     * trace is printed and null is returned. parse needs only a leading match, so a date-time
     * string also parses and its time part is dropped.
     */
    fun dateFromString(dateString: String): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date: Date? = null
        try {
            date = sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * @return get date from year month and day
     * */
    fun getDateForYearMonthDay(dtDate: Date?, day: Int): Date? {
        var date: Date? = null
        // A null date gives null. The day is set leniently: day 0 gives the last day of the
        // previous month, and day 32 spills into the next month. The time of day is kept.
        if (dtDate != null) {
            val c = Calendar.getInstance()
            c.time = dtDate
            c[Calendar.DAY_OF_MONTH] = day
            date = c.time
        }
        return date
    }

    /**
     * @return add given number of days to given date
     * */
    fun addDaysToDate(dtDate: Date, days: Int): Date {
        val c = Calendar.getInstance()
        c.time = dtDate
        // Adding DAY_OF_YEAR rolls across year ends, and a negative count moves back. Calendar
        // arithmetic keeps the local time of day across daylight-saving changes.
        c.add(Calendar.DAY_OF_YEAR, days)
        return c.time
    }

    /**
     * @return get last day of month from given date
     * */
    fun getLastDayOfMonth(dtDate: Date?): Date? {
        val c = Calendar.getInstance()
        if (dtDate != null) {
            c.time = dtDate
            // getActualMaximum uses the month of the given date (30 for April, 28 or 29 for
            // February), and the time of day is kept.
            c[Calendar.DAY_OF_MONTH] = c.getActualMaximum(Calendar.DAY_OF_MONTH)
            return c.time
        }
        return null
    }

    /**
     * @return add given number of months to given date
     * */
    fun addMonthsToDate(dtDate: Date?, months: Int): Date? {
        val c = Calendar.getInstance()
        if (dtDate != null) {
            c.time = dtDate
            // Calendar.add clamps the day when the target month is shorter, so one month after
            // January 31 becomes the last day of February.
            c.add(Calendar.MONTH, months)
            return c.time
        }
        return null
    }

    /**
     * @return add time to given date
     * */
    fun appendTimeToDate(
        dtDate: Date?,
        time: String?
    ): String {
        // Only the date part is formatted, in the default zone. time is appended as given, so
        // callers must pass "HH:mm:ss" for the result to parse with the yyyy-MM-dd HH:mm:ss
        // readers. Either argument being null yields "".
        if (dtDate != null && time != null) {
            val sdf =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val sdf2 =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                )
            return sdf.format(dtDate) + " " + time
        }
        return ""
    }

    /**
     * Each access builds a new formatter, so setting its zone never affects another caller.
     */
    private val scheduleDateFormatter: SimpleDateFormat
        get() {
            val dateFormatter =
                SimpleDateFormat(scheduleFormatter)
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormatter
        }

    /**
     * A UTC reader and writer. dateFromString(String?, false) parses with it and stringFromDate
     * formats with it, so those two round-trip in UTC.
     */
    private val dateFormatter: SimpleDateFormat
        get() {
            val dateFormatter =
                SimpleDateFormat(yearMonthDayTimeWithSecondDash)
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormatter
        }

    private val dateFormatterWithUserTimezone: SimpleDateFormat
        get() {
            val dateFormatter =
                SimpleDateFormat(yearMonthDayTimeWithSecondDash)
            dateFormatter.timeZone = userTimeZone
            return dateFormatter
        }

    /**
     * No zone is set, so this formatter uses whatever the JVM default was when it was built, which
     * may be the user zone after updateDefaultTimezone.
     */
    private val weeklyDateFormatter: SimpleDateFormat
        get() = SimpleDateFormat(yearMonthDayTimeWithSecondDash)

    /**
     * Month-first pattern in the default zone; it is mode 0 of getClassEventDateString.
     */
    private val dateEventCreateFormatter: SimpleDateFormat
        get() = SimpleDateFormat(monthDayYearTimeWithSecond)

    /**
     * The public form of the UTC yyyy-MM-dd HH:mm:ss formatter; it is mode 2 of
     * getClassEventDateString.
     */
    fun dateEventCreateEditFormatter(): DateFormat {
        val sdf = SimpleDateFormat(yearMonthDayTimeWithSecondDash)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf
    }

    private val dateAssessmentFormatter: SimpleDateFormat
        get() = SimpleDateFormat(yearMonthDayTimeWithSecondDash)

    private val dateEventEndOnFormatter: SimpleDateFormat
        get() {
            // Date-only in UTC, so a late-evening local time can print the next day's date.
            val sdf = SimpleDateFormat(yearMonthDay)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf
        }

    private val dateEventFormatter: SimpleDateFormat
        get() {
            // Day-first 24-hour pattern, read in the user zone when one is set and in
            // deviceTimeZone otherwise.
            val sdf = SimpleDateFormat(dayMonthYearTimeWithSecond)
            if (userTimeZone == null) sdf.timeZone = deviceTimeZone else sdf.timeZone =
                userTimeZone
            return sdf
        }

    fun updateDefaultTimezone() {
        // TimeZone.setDefault changes the zone for the whole process. Formatters and Calendars
        // built afterwards without an explicit zone use it, while ones built earlier keep their
        // zone.
        if (userTimeZone != null) TimeZone.setDefault(userTimeZone) else TimeZone.setDefault(
            deviceTimeZone
        )
    }

    /**
     * Picks one of three renderings from the elapsed time. A null date gives "".
     */
    fun getLastMessageAgo(context: Context, date: Date?): String {
        if (date == null) return ""
        val now = Calendar.getInstance().timeInMillis
        val timeInMillis = date.time
        val diff = now - timeInMillis
        // A date in the future gives a negative diff, which also lands in this just-now branch.
        if (diff < AppConstants.ONE_MINUTE_MILI_SEC) return context.getString(R.string.just_now)
        // Days as a float: 3 days = 259,200,000 ms gives 3.0, which takes the relative-span
        // branch. 6.5 days exceeds 6 and falls through to the fixed "MMM dd, yyyy" format in
        // Locale.US.
        val inDay = diff / 86400000f
        if (inDay <= 6) return DateUtils.getRelativeTimeSpanString(date.time) as String
        val fmt = SimpleDateFormat(monthNameDayYear, Locale.US)
        return fmt.format(date)
    }

    fun getTimeDifferenceInSec(startDate: Date?, currentDate: Date?): Long {
        // A null start is checked first, so two nulls give Long.MAX_VALUE. Integer division
        // truncates toward zero, so 1,999 ms gives 1.
        if (startDate == null) return Long.MAX_VALUE
        if (currentDate == null) return 0
        val diff = currentDate.time - startDate.time
        return diff / 1000
    }

    fun getTimeDifferenceInDays(strStartDate: String?, strEndDate: String?): Long {
        // Both strings are parsed in the default zone and locale, and a ParseException from
        // dateTimeFromDateTimeString is not caught here.
        val startDate = dateTimeFromDateTimeString(strStartDate)
        val endDate = dateTimeFromDateTimeString(strEndDate)
        if (startDate == null) return Long.MAX_VALUE
        if (endDate == null) return 0
        val diff = endDate.time - startDate.time
        // 1000 * 3600 * 24 = 86,400,000 still fits in an Int. The count is elapsed 24-hour blocks,
        // truncated, so 23 h 59 m gives 0.
        return diff / (1000 * 3600 * 24)
    }

    /**
     * Evaluated on every read, never cached.
     */
    val currentDate: Date
        get() = Calendar.getInstance().time

    /**
     * The property currentDate already produces a JVM getter named getCurrentDate, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("currentDateNow")
    fun getCurrentDate(): Date = currentDate

    fun getNextDate(count: Int, beforeDate: String?): String {
        val formatter = SimpleDateFormat(yearMonthDayTimeWithSecondDash)
        val calendar = Calendar.getInstance()
        // Parsed in the default zone. Adding DAY_OF_MONTH rolls into later months, so day 30 plus
        // 3 in a 31-day month gives day 2 of the next month, and a negative count moves back.
        calendar.time = formatter.parse(beforeDate)
        calendar.add(Calendar.DAY_OF_MONTH, count)
        return SimpleDateFormat(yearMonthDayTimeWithSecondDash).format(Date(calendar.timeInMillis))
    }

    fun addMillisInDateString(eventDateString: String?, millis: Long): String {
        val sk = SimpleDateFormat(yearMonthDayTimeWithSecondDash)

        // The shift is in raw milliseconds. With FIVE_MIN (300,000), "10:58:00" becomes
        // "11:03:00". Across a daylight-saving change the wall clock moves by an extra hour
        // compared with calendar arithmetic.
        val d = sk.parse(eventDateString)
        d.time = d.time + millis
        return sk.format(d)
    }

    @Throws(ParseException::class)
    fun subtractMillisInDateString(eventDateString: String?, millis: Long): String {
        val sk = SimpleDateFormat(yearMonthDayTimeWithSecondDash)
        // The same as addMillisInDateString but subtracting. @Throws only lets Java callers see
        // the checked ParseException.
        val d = sk.parse(eventDateString)
        d.time = d.time - millis
        return sk.format(d)
    }

    fun dateFromStringYYYMMDD(str_date: String?): Date? {
        // Null or empty input gives null without parsing. Any exception during parsing is caught
        // and also gives null.
        if (str_date.isNullOrEmpty()) return null
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date: Date? = null
        try {
            date = sdf.parse(str_date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * @return date with given string value
     * */
    fun dateFromString(
        strEventDate: String?,
        isddMMYYY: Boolean = false
    ): Date? {
        // false reads "yyyy-MM-dd HH:mm:ss" as UTC, and true reads "dd/MM/yyyy HH:mm:ss" in the
        // user or device zone. Empty input and parse failures both give null.
        if (strEventDate != null && strEventDate.length > 0) {
            try {
                return if (!isddMMYYY) dateFormatter.parse(strEventDate) else dateEventFormatter.parse(
                    strEventDate
                )
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return null
    }

    @Throws(ParseException::class)
    fun convertDateFormat(
        inputDate: String
    ): String {

        // The string is parsed and formatted in the same default zone, so the calendar day never
        // shifts, for example "… 23:30:00" keeps its day in dd-MM-yyyy.
        val sdf = SimpleDateFormat(scheduleFormatter, Locale.getDefault())
        val formatter = SimpleDateFormat(dayMonthYearHiphen, Locale.getDefault())

        return formatter.format(sdf.parse(inputDate.toString()))
    }

    @Throws(ParseException::class)
    fun convertDateFormatWithAPPMwithCustomFormat(
            inputDate: String, scheduleFormatter: String
    ): String {

        // The scheduleFormatter parameter shadows the field of the same name, so the caller's
        // pattern is used for parsing.
        val sdf = SimpleDateFormat(scheduleFormatter, Locale.getDefault())
       val formatter = SimpleDateFormat(monthDayYearTimeWithMeridian, Locale.getDefault())

        return formatter.format(sdf.parse(inputDate.toString()))
    }

    fun convertDateFormatWithAPPM(
            inputDate: String
    ): String {

        val sdf = SimpleDateFormat(scheduleFormatter, Locale.getDefault())
        // Converts 24-hour input to a 12-hour output with a marker: 14:05:00 becomes "02:05 PM",
        // with the marker text following the default locale.
        val formatter = SimpleDateFormat(monthDayYearTimeWithMeridian, Locale.getDefault())

        return formatter.format(sdf.parse(inputDate.toString()))
    }

    fun convertDateFormatWithAPPMDateOnly(
            inputDate: String
    ): String {

        val sdf = SimpleDateFormat(scheduleFormatter, Locale.getDefault())
        // Keeps only the date, as MM/dd/yyyy, and drops the time.
        val formatter = SimpleDateFormat(monthDayYear, Locale.getDefault())

        return formatter.format(sdf.parse(inputDate.toString()))
    }

    fun dateFromString(strEventDate: String?, isEventDate: Int): Date? {
        // Parses as UTC like the Boolean overload, but parse failures are not caught and propagate
        // to the caller.
        val dateFormatter: SimpleDateFormat = SimpleDateFormat(yearMonthDayTimeWithSecondDash)
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"))
        return dateFormatter.parse(strEventDate)
    }

    fun stringFromDateString(dateString: String?): String {
        // The string is parsed as UTC and formatted in the default zone, so the day can shift:
        // 02:00:00 UTC shows the previous day in a zone five hours behind.
        val eventDate =
            dateFromString(
                dateString,
                0
            )
        return SimpleDateFormat(
            dayMonthYearHiphen,
            Locale.getDefault()
        ).format(
            eventDate
        )
    }

    fun dateFromStringEvent(strEventDate: String?): Date? {
        if (strEventDate != null && strEventDate.length > 0) {
            try {
                // Parses in the JVM default zone, not UTC, and returns null on empty input or a
                // ParseException.
                return weeklyDateFormatter.parse(strEventDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun stringFromDate(date: Date?): String? {
        return if (date != null) {
            // UTC output that round-trips with dateFromString(str, false).
            dateFormatter.format(date)
        } else null
    }

    fun hourMinStringFromDate(date: Date?): String {
        // 12-hour time with a marker in the default zone and locale; null gives "".
        return if (date != null) SimpleDateFormat(
            timeWithMeridian
        ).format(
            date
        ) else ""
    }

    fun hourMinEventStringFromDate(date: Date?): String {
        if (date == null) return ""
        return SimpleDateFormat(
            timeWithMeridian
        ).format(date)
    }

    fun getDateTimeString(date: Date?): String {
        if (date == null) return ""
        var dateTime = ""
        // Builds, for example, "Tue MM/dd/yyyy At 02:05 PM" from the weekday abbreviation, the
        // date, the literal " At " and the 12-hour time.
        dateTime += SimpleDateFormat(
            eeMMddYYY, Locale.getDefault()
        ).format(date)
        dateTime += " At "
        dateTime += SimpleDateFormat(
            timeWithMeridian, Locale.getDefault()
        ).format(date)
        return dateTime
    }

    fun convertDateToUTCTime(date: Date?): String {
        if (date == null) return ""
        // Keeps only the UTC time of day and drops the date. Locale.ENGLISH keeps the digits
        // ASCII.
        val formatter = SimpleDateFormat(timeWithSecond, Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }

    @Throws(ParseException::class)
    fun convertUTCToUserTime(utcTime: String): String {
        // The input is a bare "HH:mm:ss" read as UTC on the epoch day, so the default zone's
        // offset on that day is applied, which can differ from today's daylight-saving offset.
        val sdf = SimpleDateFormat(timeWithSecond, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        val sdf2 = SimpleDateFormat(timeWithSecond, Locale.ENGLISH)
        sdf2.timeZone = TimeZone.getDefault()

        val date = sdf.parse(utcTime)
        return sdf2.format(date!!)
    }

    /**
     * @return class date string
     * */
    fun getClassEventDateString(date: Date?, isDisplay: Int = 0): String {
        if (date == null) return ""
        // 0 gives MM/dd/yyyy HH:mm:ss in the default zone. 1 gives yyyy-MM-dd HH:mm:ss in the
        // default zone. 2 gives the same pattern in UTC. 3 gives the same pattern in the default
        // zone. Any other value, such as 4 or -1, gives the UTC date only.
        return when (isDisplay) {
            0 -> {
                dateEventCreateFormatter.format(date)
            }
            1 -> {
                SimpleDateFormat(
                    yearMonthDayTimeWithSecondDash,
                    Locale.getDefault()
                ).format(date)
            }
            2 -> {
                dateEventCreateEditFormatter().format(date)
            }
            3 -> {
                dateAssessmentFormatter.format(date)
            }
            else -> {
                dateEventEndOnFormatter.format(date)
            }
        }
    }

    fun getClassEventTimeString(date: Date?): String {
        return if (date == null) "" else SimpleDateFormat(
            timeWithMeridian,
            Locale.getDefault()
        ).format(date)
    }

    /**
     * @return get date from year , month , day , hours value
     * */
    fun getDate(
        year: Int?,
        month: Int?,
        day: Int?,
        hour_of_day: Int,
        minutes: Int,
        second: Int
    ): Date? {
        // month is zero-based. Each null part is filled on its own from today, so (null, 5, null)
        // uses this year, month 5 (June) and today's day of month. The result is never null even
        // though the type is Date?. The fields are interpreted leniently in the default zone.
        var calendar: GregorianCalendar? = null
        if (year != null && month != null && day != null) {
            calendar = GregorianCalendar(year, month, day, hour_of_day, minutes, second)
        } else {
            val c = Calendar.getInstance()
            calendar = GregorianCalendar(
                year ?: c[Calendar.YEAR],
                month ?: c[Calendar.MONTH],
                day ?: c[Calendar.DAY_OF_MONTH],

                hour_of_day,
                minutes,
                second
            )
        }
        return calendar.time
    }

    /**
     * @return get date from year , month , day  value
     * */
    fun getDate(
        year: Int?,
        month: Int?,
        day: Int?
    ): Date? {
        // Returns null unless all three parts are present, and the result is midnight in the
        // default zone.
        var calendar: GregorianCalendar? = null
        if (year != null && month != null && day != null) {
            calendar = GregorianCalendar(year, month, day)
        }
        return calendar?.time
    }

    /**
     * @return get string from given date
     * */
    fun getMonthString(date: Date?): String {
        // The abbreviated month name in the default locale, such as "Jan" in English.
        return if (date == null) "" else SimpleDateFormat(MMM, Locale.getDefault()).format(date)
    }

    fun getMonthFullNameString(date: Date?): String {
        return if (date == null) "" else SimpleDateFormat(
            MMMM,
            Locale.getDefault()
        ).format(date)
    }

    fun formatDateFullMonth(inputDate: String): String {

        // Both formatters use Locale.US, so the full month name is always English, and a
        // ParseException propagates.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formatter = SimpleDateFormat("MMMM d, yyyy", Locale.US)

        return formatter.format(sdf.parse(inputDate.toString()))
    }

    fun getWeekDayString(date: Date?): String {
        return if (date == null) "" else SimpleDateFormat(EEE, Locale.getDefault()).format(date)
    }

    fun getMonthDayString(date: Date?): String {
        return if (date == null) "" else SimpleDateFormat(day, Locale.getDefault()).format(date)
    }

    /**
     * isTitle picks MM/dd/yyyy. The other branch gives yyyy-MM-dd, the form that appendDummyTime
     * and prependCurrentDate expect.
     */
    fun getDateOnlyString(date: Date?, isTitle: Boolean = false): String {
        return if (date == null) "" else {
            if (isTitle) {
                SimpleDateFormat(monthDayYear, Locale.getDefault()).format(date)
            } else {
                SimpleDateFormat(yearMonthDay, Locale.getDefault()).format(date)
            }
        }
    }

    /**
     * @param targetWeekday Calendar day of week value (Calendar.SUNDAY - Calendar.SATURDAY)
     * @return get next date value with given week day
     * */
    fun getDateForNextWeekday(startDate: Date, targetWeekday: Int): Date {
        // Convert the startDate to a Calendar
        val calendar = Calendar.getInstance()
        // Example: the start is Wednesday (4) and the target is Monday (2), so (2 - 4 + 7) % 7 = 5
        // days ahead. The time of day is kept.
        calendar.time = startDate

        // Get the current weekday
        val currentWeekday = calendar[Calendar.DAY_OF_WEEK]

        // Calculate the number of days to add to reach the target weekday
        var daysToAdd = (targetWeekday - currentWeekday + 7) % 7

        // If the calculated days to add is 0, it means the startDate is already on the target weekday,
        // so we need to move to the next occurrence of the target weekday in the following week.
        if (daysToAdd == 0) {
            daysToAdd = 7
        }

        // Add the calculated days to the calendar
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)

        // Return the date with applied next weekday
        return calendar.time
    }

    fun getDayMonthYearHiphenString(date: Date?): String {
        return if (date == null) "" else SimpleDateFormat(
            dayMonthYearHiphen,
            Locale.getDefault()
        ).format(date)
    }

    fun getDateAndTimeString(date: Date?): String {
        // Default zone and locale; it round-trips with dateTimeFromDateTimeString.
        return if (date == null) "" else SimpleDateFormat(
            yearMonthDayTimeWithSecondDash,
            Locale.getDefault()
        ).format(date)
    }

    fun getTimeOnlyString(date: Date?): String {
        return if (date == null) "" else SimpleDateFormat(
            timeWithSecond,
            Locale.getDefault()
        ).format(date)
    }

    fun getTimeOnlyStringfromString(dateTimeString: String): String {

        val inputDateFormat = "yyyy-MM-dd HH:mm:ss"
        val outputDateFormat = "HH:mm:ss"

        val inputFormat = SimpleDateFormat(inputDateFormat, Locale.getDefault())
        val outputFormat = SimpleDateFormat(outputDateFormat, Locale.getDefault())

        return try {
            // parse needs only a leading match, so trailing text after the seconds is ignored.
            // Failures print the stack trace and return "".
            val date = inputFormat.parse(dateTimeString)
            outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun dateFromDateOnlyString(dateString: String?): Date? {
        // Default zone and locale. Unlike dateFromStringYYYMMDD, parse failures propagate.
        return if (dateString == null) null else SimpleDateFormat(
            yearMonthDay,
            Locale.getDefault()
        ).parse(
            dateString
        )
    }

    fun getNewStartTimeOnlyString(startTime: String?): String {
        val dateFormatter =
            SimpleDateFormat(yearMonthDayTimeWithSecondDash)
        // Parses in the default zone and reformats as HH:mm:ss in the same zone, so this extracts
        // the time part without any zone shift.
        val d = dateFormatter.parse(startTime)
        return getTimeOnlyString(d)
    }

    fun appendDummyTime(dateTime: String?): String {
        // A one-argument call resolves to this overload, since Kotlin prefers the candidate that
        // needs no default arguments.
        return "$dateTime 23:59:59"
    }

    fun dateTimeFromDateTimeString(dateTime: String?): Date? {
        // Default zone and locale; a null string gives null and a ParseException propagates.
        return if (dateTime == null) null else SimpleDateFormat(
            yearMonthDayTimeWithSecondDash,
            Locale.getDefault()
        ).parse(
            dateTime
        )
    }

    private fun createFormat(plusMonth: Int = 1): Calendar {
        val c1 = Calendar.getInstance()
        val cal = Calendar.getInstance()
        // Adds plusMonth months, sets day 1 and steps back one day. So 1 gives the last day of the
        // current month, and 0 gives the last day of the previous month.
        cal.time = c1.time

        // Put it to last day of previous month
        cal.add(Calendar.MONTH, plusMonth)
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.add(Calendar.DATE, -1)
        return cal
    }

    private fun createFormatNextMonth(dateTimeString: String?): Calendar {
        val date = dateTimeFromDateTimeString(dateTimeString)
        val cal = Calendar.getInstance()
        // Parsed in the default zone. The result is the last day of that string's month, with its
        // time of day kept: day 10 of February at 08:00:00 becomes day 28 or 29 at 08:00:00.
        cal.time = date

        // Put it to last day of the given date's month
        cal.add(Calendar.MONTH, 1)
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.add(Calendar.DATE, -1)
        return cal
    }

    val currentUtcDate: String
        get() {
            val dateTime = Date()

            // No zone is set, so this is today's date in the JVM default zone.
            val formatter =
                SimpleDateFormat(yearMonthDay)
            return formatter.format(dateTime)
        }

    @JvmName("currentUtcDateNow")
    fun getCurrentUtcDate(): String = currentUtcDate

    fun getFirstDayOfMonth(plusMonth: Int = 1): String {
        // Formats the result of createFormat, so plusMonth = 1 gives the last day of the current
        // month and 2 gives the last day of next month.
        val cal = createFormat(plusMonth)
        return SimpleDateFormat(yearMonthDay).format(cal.time)
    }

    val lastDayOfMonth: String
        get() {
            val cal = createFormat()
            return SimpleDateFormat(yearMonthDay).format(cal.time)
        }

    fun getLastDayOfNextMonth(dateTimeString: String): String {
        // The time of day from the input is kept in the output.
        val cal = createFormatNextMonth(dateTimeString)
        return SimpleDateFormat(yearMonthDayTimeWithSecondDash).format(cal.time)
    }

    fun appendDummyTime(
        dateTime: String?,
        isLastDate: Boolean = true
    ): String {
        // isLastDate picks end-of-day 23:59:59 or start-of-day 00:00:00. A null input gives a
        // fixed date literal with the chosen time.
        if (dateTime != null) {
            return if (isLastDate) "$dateTime 23:59:59" else "$dateTime 00:00:00"
        }
        return if (isLastDate) "2020-02-02 23:59:59" else "2020-02-02 00:00:00"
    }

    fun prependDummyDate(time: String?): String {
        // A fixed date so that two times sit on the same day and compare by time alone; time must
        // be "HH:mm:ss".
        return "2022-01-21 $time"
    }

    fun prependCurrentDate(time: String?): String {
        // Today's yyyy-MM-dd in the default zone, followed by the given time.
        return getDateOnlyString(currentDate) + " " + time
    }

    fun compareTimeOnly(startTime: String?, endTime: String?): Boolean {
        // True only when the start is strictly earlier. "09:00:00" against "17:30:00" gives true,
        // equal times give false, and "23:00:00" against "01:00:00" gives false, since no midnight
        // wrap is applied.
        val date = dateTimeFromDateTimeString(prependDummyDate(startTime))
        val date2 = dateTimeFromDateTimeString(prependDummyDate(endTime))
        if (date != null) {
            return date.before(date2)
        }
        return false
    }

    fun dateOfUserTimeZone(date: String?): String? {
        // Reads the input as UTC and writes the same pattern in the active user's timezone, or in
        // the default zone when no user is active. For example, 12:00:00 UTC becomes 07:00:00 for
        // America/New_York in winter. TimeZone.getTimeZone falls back to GMT for an unknown ID.
        return if (date.isNullOrEmpty()) {
            null
        } else {
            val sdf: SimpleDateFormat = SimpleDateFormat(datePattern)
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"))

            val date = sdf.parse(date)
            val sdf2: SimpleDateFormat = SimpleDateFormat(datePattern)
            val timeZone: TimeZone =
                if (BaseActivity.activeUser == null) TimeZone.getDefault() else TimeZone.getTimeZone(
                    BaseActivity.activeUser?.timezone
                )
            sdf2.setTimeZone(timeZone)
            return sdf2.format(date)
        }
    }

    fun dateOfUserDateTimeZone(date: String?): String {
        val sdf: SimpleDateFormat = SimpleDateFormat(datePattern)
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"))

        // As in dateOfUserTimeZone, but without an active user it uses deviceTimeZone instead of
        // the current default. substring(0..9) keeps the first 10 characters, which is the
        // MM/dd/yyyy date.
        val date = sdf.parse(date)
        val timeZone: TimeZone? =
            if (BaseActivity.activeUser != null) TimeZone.getTimeZone(BaseActivity.activeUser?.timezone) else TimeZone.getTimeZone(
                deviceTimeZone?.id?.toString()
            )
        val sdf2: SimpleDateFormat = SimpleDateFormat(monthDayYearTimeWithSecond)
        sdf2.setTimeZone(timeZone)
        return sdf2.format(date).substring(0..9)
    }

    fun getDayOfWeek(date: String?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = dateTimeFromDateTimeString(date)
        // Calendar numbers the days 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 for
        // Sunday through 6 for Saturday. The string is parsed in the default zone.
        return calendar[Calendar.DAY_OF_WEEK] - 1
    }

    fun getDayOfWeek(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar[Calendar.DAY_OF_WEEK] - 1
    }

    fun addOffsetInDate(date: String?, offset: String): String {

        val calendar = Calendar.getInstance()

        // The offset must contain a '.'. The first part is added as hours and the second as
        // minutes, so "5.30" adds 5 h 30 m, and "-5.30" adds -5 h and +30 m, a net -4 h 30 m.
        val offsetArray = offset.split(".")

        // The date is parsed as UTC, but getDateAndTimeString formats in the default zone, so the
        // output also carries that zone's offset.
        calendar.time = dateFromString(date, false)

        calendar.add(Calendar.HOUR, offsetArray[0].toInt())

        calendar.add(Calendar.MINUTE, offsetArray[1].toInt())

        return getDateAndTimeString(calendar.time)
    }

    fun compareTimes(startDate: Date, endDate: Date): Int {
        // The modulus 86,400,000 gives milliseconds since UTC midnight, so the date is ignored.
        // 09:00 against 10:30 UTC gives 5,400,000, and times on either side of UTC midnight come
        // out reversed.
        val start = (startDate.time % (HOUR * MINSEC * MINSEC * MILISEC)).toInt()
        val endTime = (endDate.time % (HOUR * MINSEC * MINSEC * MILISEC)).toInt()
        return (endTime - start)
    }

    fun getDateOffset(date: Date): String {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DATE, -1)

        val format = hMMaa

        val dateFormat = mmDYYYhMMaa

        // Today and yesterday are matched on year plus day of year in the default zone. Those get
        // the localized label and "h:mm aa"; any other date gets "MMM d, yyyy h:mm aa".
        return if (today.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)) {
            App.appContext.getString(R.string.today) + " " + android.text.format.DateFormat.format(format, dateCalendar).toString()
        } else if (yesterday.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)) {
            App.appContext.getString(R.string.yesterday) + " " + android.text.format.DateFormat.format(
                format,
                dateCalendar
            ).toString()
        } else {
            if (today.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
                android.text.format.DateFormat.format(dateFormat, dateCalendar).toString()
            } else {
                android.text.format.DateFormat.format(dateFormat, dateCalendar).toString()
            }
        }
    }

    fun getSameStringDateFromDate(date: Date?): String {
        // Default zone; the pattern equals yearMonthDayTimeWithSecondDash.
        return SimpleDateFormat(yearMonthDay + " " + timeWithSecond).format(date)
    }

    fun getSpecificTimezoneDate(timezoneId: String, dateString: String?): Date {
        val calendar = Calendar.getInstance()
        // The returned value is the instant dateFromString parses from dateString as UTC
        // "yyyy-MM-dd HH:mm:ss".
        calendar.time = dateFromString(dateString, false)
        val pstFormat = SimpleDateFormat(("$yearMonthDay $timeWithSecond"))

        pstFormat.timeZone = TimeZone.getTimeZone(timezoneId)
        return calendar.time
    }

    fun addSubtractHoursFromDate(date: Date?, sub: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        // A negative sub moves back. Adding HOUR_OF_DAY moves by elapsed hours.
        cal.add(Calendar.HOUR_OF_DAY, sub)
        return cal.time
    }

    fun getFirstDateOfMonthInString(i: Int = 0, dateOnly: Boolean = false): String {
        val c: Calendar = Calendar.getInstance()
        // The current date moved by i months, then set to day 1. dateOnly gives yyyy-MM-dd;
        // otherwise " 00:00:00" is appended through the two-argument appendDummyTime.
        c.add(Calendar.MONTH, i)
        c.set(Calendar.DAY_OF_MONTH, 1)

        return if (dateOnly) {
            getDateOnlyString(c.time)
        } else {
            appendDummyTime(getDateOnlyString(c.time), false)
        }
    }

    fun getLastDateOfMonthInString(i: Int = 0, dateOnly: Boolean = false): String {
        val c: Date = Date()
        val cal = Calendar.getInstance()
        cal.time = c

// Put it to last day of current month, shifted by i months
        cal.add(Calendar.MONTH, 1 + i)
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.add(Calendar.DATE, -1)
        return if (dateOnly) {
            getDateOnlyString(cal.time)
        } else {
            appendDummyTime(getDateOnlyString(cal.time), false)
        }
    }

    fun getLastDateOfWeek(i: Int = 0): String {
        val c: Calendar = Calendar.getInstance()
        // i uses the Calendar day numbers 1 (Sunday) to 7 (Saturday), set within the current week
        // as the default locale defines it. The result gets 23:59:59 from the one-argument
        // appendDummyTime.
        c.set(Calendar.DAY_OF_WEEK, i)
        return appendDummyTime(getDateOnlyString(c.time))
    }

    fun getHoursFromMilliSeconds(milis: Long): Long {
        // Truncates: 5,399,999 ms gives 1 hour.
        return ((milis / 1000) / 60) / 60
    }

    fun getMinutesFromMilliSeconds(milis: Long): Long {
        // Minutes within the hour: 5,400,000 ms is 90 minutes, which gives 30.
        return ((milis / 1000) / 60 % 60)
    }

    fun getMilliSecondsFromSecs(secs: Long?): Long {
        // A null count of seconds gives 0.
        return if(secs!=null){
            secs * 1000
        }else{
            0L
        }
    }

    fun convertTimeToUtc(time: String?): String {
        val dateFormatter =
            scheduleDateFormatter
        // The "HH:mm:ss" time is placed on today's date, read in the default zone, and written in
        // UTC with the date. The date can change when the offset crosses midnight.
        return dateFormatter.format(dateTimeFromDateTimeString(prependCurrentDate(time)))
    }

    fun convertTimeToUserTimeZone(time: String?): String? {
        // The input must be a full UTC "yyyy-MM-dd HH:mm:ss" string; null or empty input gives
        // null.
        return dateOfUserTimeZone(time)
    }

    fun isFirstDateOfMonth(date: Date?): Boolean {
        if(date == null) return false
        // The day is read in the default zone.
        val calendar = GregorianCalendar()
        calendar.time = date
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        return( day == 1)

    }

    fun isLastDateOfMonth(date: Date?): Boolean {
        if(date == null) return false
        val calendar = GregorianCalendar()
        calendar.time = date
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // getActualMaximum follows the date's own month, so day 30 counts as last in April but not
        // in May.
        return (day == calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    @Throws(ParseException::class)
    fun getTimeInUserTimeZone(serverDate: String?): String {
        val sdf = SimpleDateFormat(timeWithHourAndMint)
        // Takes the token after the first space, parses it as "hh:mm" and reprints it with a
        // marker; no zone conversion happens here.
        val time = serverDate?.split(" ")?.get(1) ?: ""
        return hourMinStringFromDate(sdf.parse(time))
    }

    fun getPairOfDateTimeInUserSelectedZone(dateTimeString: String?): Pair<String, String> {
        // Converts UTC to the user zone, then returns the date as MM/dd/yyyy (dashes swapped for
        // slashes) and the time as "hh:mm a". A null input gives a pair of empty strings.
        return dateTimeString?.let {
            val userDateTime =
                convertTimeToUserTimeZone(dateTimeString)
            val dateObject =
                getDateFromStringInCustomFormat(
                    userDateTime,
                    yearMonthDayTimeWithSecondDash
                )

            val userDateTimeInMonthDayFormat =
                SimpleDateFormat(monthDayYearHiphenTimeIn12HourFormat).format(dateObject)
            val time =
                SimpleDateFormat(timeWithMeridian).format(dateObject)

            val date =
                userDateTimeInMonthDayFormat.split(" ")[0].replaceDashesWithSlashes()
            Pair(date, time)

        } ?: Pair("", "")
    }

    /**
     * Declared inside the object, so it can be called only where DateUtil's members are in scope.
     */
    fun String.replaceDashesWithSlashes(): String {
        return this.replace("-", "/")
    }

    fun getDateObjectFromString(dueDate: String?): Date {
        // Default zone; parse failures propagate.
        val sdf = SimpleDateFormat(yearMonthDayTimeWithSecondDash)
        return sdf.parse(dueDate)
    }

    fun compareTime(dueDate: String?): Boolean {
        val currentDate = Calendar.getInstance().time
        // The user-zone wall clock is reparsed in the JVM default zone. The result matches the due
        // instant only while the default zone equals the active user's timezone, which
        // setUserSelectedTimeZone arranges.
        return getDateObjectFromString(convertTimeToUserTimeZone(dueDate)).before(currentDate)
    }

    /**
     * @return date from given string and format
     * */
    fun getDateFromStringInCustomFormat(dateString: String?, dateFormat: String?): Date? {
        // A null string gives null; otherwise the string is parsed with the caller's pattern in
        // the default zone and locale.
        return if (dateString == null) null else SimpleDateFormat(
            dateFormat,
            Locale.getDefault()
        ).parse(
            dateString
        )
    }

    fun getDateInDetailFormat(dateTimeString: String?, formatString: String): String {
        // Shifts the UTC input to the user zone, then reformats it with the caller's pattern.
        val userDateTime =
            convertTimeToUserTimeZone(
                dateTimeString
            )
        val dateObject = getDateFromStringInCustomFormat(
            userDateTime,
            yearMonthDayTimeWithSecondDash
        )
        return SimpleDateFormat(formatString).format(dateObject)
    }

    fun getTimeToShow(dateTime: String?): String {
        return dateTime?.takeIf { it.isNotEmpty() }?.let {
            // Accepts either a full date-time or a bare time and reads the hour and minute as
            // 24-hour numbers.
            val timeToShow = if ((it.contains(" ")))
                it.split(" ")[1]
            else
                it
            val hour: Int = (timeToShow.split(":")[0]).toInt()
            val minutes: Int = (timeToShow.split(":")[1]).toInt()
            val timeUnit: String = (if (hour >= 12) App.appContext.getString(R.string.pm) else App.appContext.getString(R.string.am))
            // 0 and 12 both show as 12, and other hours use % 12. So 18:05 gives hour 6 with the
            // pm string, 00:30 gives 12 am, and 12:00 gives 12 pm.
            val hourToShow = if (hour != 0 && hour != 12) (hour % 12) else 12

            return ("${
                TextUtil.formatGraphHourText(
                    hourToShow
                )
            }:${TextUtil.formatGraphHourText(
                minutes
            )} ${timeUnit.uppercase(Locale.getDefault())}")
        } ?: ""
    }

    fun getUserTimeZoneDateStringInyyyyddMM(): String {
        // Today in the default zone with the day before the month.
        return SimpleDateFormat(yyyyddMM).format(Calendar.getInstance().time)
    }

    fun checkScheduleConflict(latestSchedule: Schedule, previousSchedule: Schedule): Boolean {
        val previousStartTime = SimpleDateFormat(timeWithSecond).parse(
            previousSchedule.startTimeUser.toString()
        )
        val previousEndTime = SimpleDateFormat(timeWithSecond).parse(previousSchedule.endTimeUser.toString())

        val latestStartTime = SimpleDateFormat(timeWithSecond).parse(
            latestSchedule.startTimeUser.toString()
        )
        val latestEndTime = SimpleDateFormat(timeWithSecond).parse(
            latestSchedule.endTimeUser.toString()
        )


        // Inclusive overlap test on times of day only. A previous slot of 09:00 to 10:00 and a
        // latest slot of 10:00 to 11:00 count as a conflict, because the edges touch.
        return latestStartTime <= previousEndTime && latestEndTime >= previousStartTime
    }

    fun getDocumentCreatetDate(): String {
        return getDateAndTimeString(currentDate)
    }

    fun setUserSelectedTimeZone(timeZone: String) {
        // TimeZone.getTimeZone gives GMT for an unknown ID. The zone is then also made the process
        // default.
        userTimeZone = TimeZone.getTimeZone(timeZone)
        updateDefaultTimezone()
    }

    fun formatDateTimeFromStringToStringInCustomFormat(date: String?): String {
        return try {
            // A String? argument resolves to the Boolean overload, so parsing is UTC while
            // formatting is in the default zone. Any exception yields "".
            SimpleDateFormat(MM_dd_yyyy_hh_mm_a).format(dateFromString(date));
        } catch (e: Exception) {
            ""
        }
    }

    fun isDatePassed(dueDate: String?): Boolean {
        // Parsed in the default zone and locale. Only a moment strictly before now counts as
        // passed, and a ParseException propagates.
        val dueDateTime = SimpleDateFormat(scheduleFormatter,Locale.getDefault()).parse(dueDate)

        val today = Date()
        return if (dueDateTime.before(today)) {
            true
        } else {
            false
        }
    }
}
