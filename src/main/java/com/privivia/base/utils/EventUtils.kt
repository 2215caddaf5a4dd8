/*
 * Expands one recurring class event into a list of dated occurrences for the calendar window set
 * by setApiCallDate. createEvent picks a daily, weekly or monthly path from recurType. Each path
 * first shifts the series end and weekdays by the user-time-zone day offset in updateEndOnDate,
 * then clones the event once per occurrence. Afterwards addSubEvents merges edited sub-events into
 * matching occurrences, and removeDeletedEvents drops those flagged deleted. All state lives in
 * the object's fields and is shared between calls: setApiCallDate must run before createEvent, and
 * each createEvent clears and refills the single list it returns.
 */
package com.privivia.base.utils

import android.app.Activity
import com.privivia.base.R
import com.privivia.base.enums.ClassCalendarEventType
import com.privivia.base.enums.DateType
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.models.classCalenderEvent.SubEvent
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

object EventUtils {

    /**
     * Set on each createEvent call and used there only to read the localized recurType strings
     * that the event is matched against.
     */
    private lateinit var mActivity: Activity

    /**
     * Occurrence list shared by every builder. createEvent returns this same instance, so a caller
     * that keeps it will see it cleared and refilled by the next call.
     */
    private var classEventList = ArrayList<ClassEvent>()
    /**
     * Start and end of the requested calendar window, set by setApiCallDate. The daily path counts
     * from startDate, and every path falls back to endDate when the event has no endOn.
     */
    var startDate: String = ""
    var endDate: String = ""

    /**
     * Last duration in milliseconds computed by getDateDifference or getSchoolEventDateDifference.
     * It is kept when a later pair of times fails to parse, so that call returns the earlier
     * value.
     */
    var diffInBetweenStartAndEndDate = 0L

    /**
     * End of the series being expanded: endOn with a time appended, or the window end when endOn
     * is null. getNumberOfDaysOfNextMonth may cap it.
     */
    private var eventEndDate: String? = null
    /**
     * Day the daily occurrences are counted from. getNumberOfDaysOfCurrentMonth or
     * getNumberOfDaysOfNextMonth chooses it before dateToUseAtStartTimeOf reads it.
     */
    private var dateToUse: String? = ""

    /**
     * Raw startTime of the event, compared with startDate to decide where daily counting begins.
     */
    private var eventStartDate: String? = null
    var startTime: String? = ""
    /**
     * Raw endOn of the event as received, before any day shift.
     */
    var endOnTime: String? = ""
    /**
     * endOn moved by the day offset and cut to its first 10 characters. It is null when the event
     * has no endOn, and createEvent then keeps endOn unchanged.
     */
    var endOnDate: String? = ""
    /**
     * Day offset between the user-time-zone date and the stored date of the event start, as
     * returned by compareTo.
     */
    var weekDayOffset: Int? = 0
    /**
     * Weekday numbers 1 to 7 after shifting by the offset. The list is empty when the event has no
     * daysOfWeek, so createEvent then keeps the event's own list.
     */
    var daysOfWeek: ArrayList<Int> = ArrayList()

    /**
     * Parent start time read by every daylight-saving check, so each occurrence is compared with
     * the parent's daylight state rather than with its neighbour's.
     */
    var parentEventStartTime: String? = ""
    var parentEventEndTime: String? = ""

    /**
     * Order inside each recurring branch matters. updateEndOnDate must run before the builder so
     * that the shifted endOn and daysOfWeek are used. addSubEvents needs the built occurrences,
     * and removeDeletedEvents must follow it because that step copies isDeleted from
     * single-occurrence sub-events. A non-recurring event is added unchanged, without sub-event
     * merging or deletion filtering. Any recurType that matches neither the none, day nor week
     * string is treated as monthly.
     */
    fun createEvent(activity: Activity, classEvent: ClassEvent): ArrayList<ClassEvent> {

        mActivity = activity

        // Clearing first means the result holds only this event's occurrences.
        classEventList.clear()

        //Sort Subevents data according to this and following value
        classEvent.subEvents = classEvent.subEvents?.sortedByDescending { it.getThisAndFollowingValue() }

        //Get Parent Event StartTime and EndTime
        parentEventStartTime = classEvent.startTime
        parentEventEndTime = classEvent.endTime

        when(classEvent.recurType){
            mActivity.getString(R.string.none) ->{
                classEventList.add(classEvent)
            }
            mActivity.getString(R.string.day) ->{
                updateEndOnDate(classEvent)
                //Update Event End On Date
                if (endOnDate?.isNotEmpty() == true) {
                    classEvent.endOn = endOnDate
                }
                createDailyEvents(classEvent)
                addSubEvents()
                //Remove Deleted Events
                removeDeletedEvents()
            }
            mActivity.getString(R.string.week) ->{
                updateEndOnDate(classEvent,true)
                //Update Event End On Date
                if (endOnDate?.isNotEmpty() == true) {
                    classEvent.endOn = endOnDate
                }
                if (daysOfWeek.isNotEmpty()){
                    classEvent.daysOfWeek = daysOfWeek
                }
                createWeeklyEvents(classEvent)
                addSubEvents()
                //Remove Deleted Events
                removeDeletedEvents()
            }
            else ->{
                updateEndOnDate(classEvent)
                //Update Event End On Date
                if (endOnDate?.isNotEmpty() == true) {
                    classEvent.endOn = endOnDate
                }
                createMonthlyEvents(classEvent)
                addSubEvents()
                //Remove Deleted Events
                removeDeletedEvents()
            }
        }
        return classEventList
    }

    /**
     * Computes the day offset for the event start and applies it to endOn and, for weekly events,
     * to each weekday. With offset 1 and parent days [3, 7], 3 becomes 4 and 7 becomes 8, which
     * wraps to 1. With offset -1, day 1 becomes 0, which wraps to 7.
     */
    private fun updateEndOnDate(mClassEvent: ClassEvent,isWeekly : Boolean = false ){
        endOnTime = mClassEvent.endOn
        // Reset so that values from the previous event cannot carry over when this event's endOn
        // or daysOfWeek is null.
        endOnDate = null
        daysOfWeek = ArrayList()
        val starTime = mClassEvent.startTime
        val startTimeDate = DateUtil.dateFromDateOnlyString(DateUtil.dateOfUserTimeZone(mClassEvent.startTime))
        val startDateDate  = DateUtil.dateFromDateOnlyString(DateUtil.getClassEventDateString(startTimeDate,1))
        val mStartTime = DateUtil.dateFromDateOnlyString(starTime)
        // compareTo gives only the sign of the difference (-1, 0 or 1 for java.util.Date), so the
        // shift is at most one day either way. It is positive when the user-time-zone date is
        // later than the stored date.
        var dateOffset = startDateDate?.compareTo(mStartTime)
        weekDayOffset = dateOffset

        if (endOnTime != null) {
            if (dateOffset != null) {
                // endOn gets a time appended so getNextDate can parse it, is moved by the offset,
                // then is trimmed back to the date part.
                endOnDate = DateUtil.getNextDate(dateOffset, DateUtil.appendDummyTime(mClassEvent.endOn,true))
                endOnDate = endOnDate?.substring(0,10)

            }
        }

        if (weekDayOffset != null){
            dateOffset = weekDayOffset

            if (isWeekly){

                val parentDaysOfWeek = mClassEvent.daysOfWeek
                if (parentDaysOfWeek != null){
                    //Get Old DaysOfWeek of Parent Event
                    daysOfWeek = parentDaysOfWeek

                    // daysOfWeek now refers to the event's own list, so this loop edits that list
                    // in place.
                    for (i in daysOfWeek.indices){
                        daysOfWeek[i] = daysOfWeek[i] + dateOffset!!
                        if (daysOfWeek[i] > 7){
                            daysOfWeek[i] = 1
                        } else if (daysOfWeek[i] < 1){
                            daysOfWeek[i] = 7
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds one occurrence per day starting from dateToUse. If the series ends by
     * DateUtil.lastDayOfMonth, it runs to eventEndDate; otherwise getNumberOfDaysOfNextMonth caps
     * eventEndDate first. setEventDates must precede setEventEndDate, which reads the value it
     * writes.
     */
    private fun createDailyEvents(mClassEvent: ClassEvent){

        // Duration taken from the parent's own start and end, added to every occurrence start.
        val differenceInDate: Long = getDateDifference(mClassEvent)

        setEventDates(mClassEvent)

        setEventEndDate(mClassEvent)

        val starTime = mClassEvent.startTime
        val startTimeDate = DateUtil.dateFromDateOnlyString(DateUtil.dateOfUserTimeZone(mClassEvent.startTime))
        val startDateDate  = DateUtil.dateFromDateOnlyString(DateUtil.getClassEventDateString(startTimeDate,1))
        val mStartTime = DateUtil.dateFromDateOnlyString(starTime)

        // Occurrence i is placed i - dateOffset days after the day it counts from. With an offset
        // of 1, i = 0 lands one day earlier.
        val dateOffset = startDateDate?.compareTo(mStartTime)!!

        val endTimeDate = DateUtil.dateFromDateOnlyString(DateUtil.dateOfUserTimeZone(mClassEvent.endTime))
        val endDateDate  = DateUtil.dateFromDateOnlyString(DateUtil.getClassEventDateString(endTimeDate,1))

        // Window start as a date only, compared with event dates to choose isLastDay and the
        // starting index.
        val mStartDate = DateUtil.dateFromDateOnlyString(startDate)
        val mEndDateTime : Date = DateUtil.dateFromString(
            DateUtil.appendDummyTime(DateUtil.lastDayOfMonth, true), 1
        )!!

        var isLastDay: Boolean? = null

        if (mEndDateTime.time >= DateUtil.dateFromString(eventEndDate, 1)!!.time){
            val numOfDays = getNumberOfDaysOfCurrentMonth()
            mStartDate?.compareTo(mStartTime)
            // True when the window starts before the event's end day in the user time zone. Only
            // the loop's first occurrence is then marked.
            isLastDay = mStartDate?.before(endDateDate)
            // The range is inclusive, so a day count of 4 yields five occurrences, for i = 0 to 4.
            for (i in 0..numOfDays){
                val mClassEventT = mClassEvent.clone()
                val dateTimeForCurrentMonth = dateToUseAtStartTimeOf(mClassEventT)
                mClassEventT.startTime = DateUtil.getNextDate(i.toInt() - dateOffset, dateTimeForCurrentMonth)
                mClassEventT.endTime = DateUtil.addMillisInDateString(mClassEventT.startTime,differenceInDate)

                //Shift by an hour when the daylight saving state differs from the parent event
                val parentEventDayLightSaving = TimeZone.getTimeZone(mClassEventT.creatorTimeZone).inDaylightTime(DateUtil.dateTimeFromDateTimeString(parentEventStartTime))
                val subEventDayLightSaving = TimeZone.getTimeZone(mClassEventT.creatorTimeZone).inDaylightTime(DateUtil.getSpecificTimezoneDate(mClassEventT.creatorTimeZone!!,mClassEventT.startTime))

                if (parentEventDayLightSaving != subEventDayLightSaving) {
                    // If the occurrence is in daylight time and the parent is not, both times move
                    // one hour earlier. In the reverse case both move one hour later.
                    if (subEventDayLightSaving) {
                        mClassEventT.startTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEventT.startTime),-1))
                        mClassEventT.endTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEventT.endTime),-1))
                    } else {
                        mClassEventT.startTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEventT.startTime),1))
                        mClassEventT.endTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEventT.endTime),1))
                    }
                }
                // originalEndTime keeps the end after the daylight-saving shift, because
                // addSubEvents may later replace endTime.
                mClassEventT.originalEndTime = mClassEventT.endTime
                // isLastDay is cleared after the first pass. At most one occurrence per call
                // therefore gets isLastDayEvent and a startEditTime moved by DateType.BEFORE.type
                // days.
                if (isLastDay == true){

                    val tempEvent = mClassEventT.clone()
                    tempEvent.startTime?.substring(0, 11)
                    tempEvent.endTime?.substring(11)
                    tempEvent.startEditTime = DateUtil.getNextDate(DateType.BEFORE.type, tempEvent.startTime)
                    tempEvent.isLastDayEvent = true
                    classEventList.add(tempEvent)
                    isLastDay = false
                } else {
                    classEventList.add(mClassEventT)
                }
            }
        } else {
            // The series runs past the month, so getNumberOfDaysOfNextMonth caps eventEndDate and
            // sets dateToUse before the count is taken.
            val numOfDays = getNumberOfDaysOfNextMonth()
            // An extra occurrence at index -1 is produced when the window start compares to the
            // event start as DateType.BEFORE.type.
            val startIndex: Long = if (mStartDate?.compareTo(mStartTime) == DateType.BEFORE.type) -1L else 0L
            for (i in startIndex..numOfDays){
                val mClassEventT = mClassEvent.clone()
                val dateTimeForOnlyMonth = dateToUseAtStartTimeOf(mClassEventT)

                mClassEventT.startTime = DateUtil.getNextDate(i.toInt() - dateOffset, dateTimeForOnlyMonth)

                mClassEventT.endTime = DateUtil.addMillisInDateString(mClassEventT.startTime,differenceInDate)

                //Shift by an hour when the daylight saving state differs from the parent event
                val parentEventDayLightSaving = TimeZone.getTimeZone(mClassEventT.creatorTimeZone).inDaylightTime(DateUtil.dateTimeFromDateTimeString(parentEventStartTime))
                val subEventDayLightSaving = TimeZone.getTimeZone(mClassEventT.creatorTimeZone).inDaylightTime(DateUtil.getSpecificTimezoneDate(mClassEventT.creatorTimeZone!!,mClassEventT.startTime))

                if (parentEventDayLightSaving != subEventDayLightSaving) {
                    if (subEventDayLightSaving) {
                        mClassEventT.startTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEventT.startTime),-1))
                        mClassEventT.endTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEventT.endTime),-1))
                    } else {
                        mClassEventT.startTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEventT.startTime),1))
                        mClassEventT.endTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEventT.endTime),1))
                    }
                }
                mClassEventT.originalEndTime = mClassEventT.endTime
                classEventList.add(mClassEventT.clone())
            }
        }
    }

    /** dateToUse's date with [event]'s start time of day. */
    private fun dateToUseAtStartTimeOf(event: ClassEvent): String =
        DateUtil.getDateOnlyString(DateUtil.dateFromDateOnlyString(dateToUse))
            .plus(" ").plus(DateUtil.getTimeOnlyString(DateUtil.dateFromStringEvent(event.startTime)))

    /**
     * Builds the first occurrence from the event itself, then one occurrence every duration months
     * within twelve months of it. Unlike the daily and weekly builders, no daylight-saving shift
     * is applied here and originalEndTime is left as cloned.
     */
    private fun createMonthlyEvents(mClassEvent: ClassEvent){
        val differenceInDate: Long = getDateDifference(mClassEvent)

        //set dates
        setEventDates(mClassEvent)

        //set end date
        setEventEndDate(mClassEvent)
        // A missing duration means every month and a missing dayOfMonth means day 1, while a
        // stored dayOfMonth of 0 means the last day of each month.
        val duration = mClassEvent.duration ?: 1
        val dayOfMonth = mClassEvent.dayOfMonth ?: 1

        var firstDate = DateUtil.dateFromString(mClassEvent.startTime)

        val classEventT1 = mClassEvent.clone()
        classEventT1.startTime = mClassEvent.startTime
        classEventT1.endTime = DateUtil.addMillisInDateString(classEventT1.startTime,differenceInDate)
        classEventList.add(classEventT1.clone())

        // The counter is never read; it only sets the number of steps. Duration 1 gives 11 steps,
        // so 12 occurrences with the first. Duration 3 steps at 3, 6 and 9, giving 4. With 12 or
        // more only the first is built, and 0 makes step throw IllegalArgumentException.
        for (i in duration until 12 step duration) {
            // This local shadows the parameter, so the start time of day below is read from a
            // fresh clone of the original event.
            val mClassEvent = mClassEvent.clone()
            val calendar = java.util.Calendar.getInstance()
            calendar.time = firstDate
            // firstDate carries forward, so each step adds duration months to the previous
            // occurrence, not to the original start.
            calendar.add(java.util.Calendar.MONTH, duration)
            val currentYear = calendar.get(java.util.Calendar.YEAR)
            val currentMonth = calendar.get(java.util.Calendar.MONTH)
            var currentDateDay = dayOfMonth
            // The day is clamped to the month length. dayOfMonth 31 in a 30-day month gives 30,
            // and the next month goes back to 31 when it has one.
            currentDateDay = if (currentDateDay == 0) {
                DateUtil.getLastDayOfMonth(currentYear,currentMonth)
            } else {
                val lastDay = DateUtil.getLastDayOfMonth(currentYear,currentMonth)
                if (currentDateDay < lastDay){
                    currentDateDay
                } else {
                    lastDay
                }
            }
            firstDate = DateUtil.getDateForYearMonthDay(currentYear,currentMonth,currentDateDay)
            val startTimeT = mClassEvent.startTime?.let { DateUtil.getTimeOnlyStringfromString(it) }
            mClassEvent.startTime = DateUtil.getDateOnlyString(firstDate).plus(" ").plus(startTimeT)
            mClassEvent.endTime = DateUtil.addMillisInDateString(mClassEvent.startTime,differenceInDate)

            // Dates are compared as strings on their first 10 characters. With a null endOn the
            // right side is the text "null", which sorts after any string starting with a digit,
            // so the loop then stops only at the step limit.
            if (mClassEvent.startTime!!.take(10) > mClassEvent.endOn.toString()){
                break
            }

            classEventList.add(mClassEvent.clone())
        }
    }

    /**
     * Adds the event itself as the first occurrence, then walks day by day up to one day past
     * eventEndDate. A day is kept only if it is a listed weekday and its week lies a multiple of
     * duration weeks from the start week.
     */
    private fun createWeeklyEvents(mClassEvent: ClassEvent){

        val differenceInDate: Long = getDateDifference(mClassEvent)

        //set dates
        setEventDates(mClassEvent)

        //set end date
        setEventEndDate(mClassEvent)

        val curDate = DateUtil.dateFromString(mClassEvent.startTime)
        val endDateE = DateUtil.dateFromStringYYYMMDD(eventEndDate)
        // The end day (endOn, or the window end when endOn is null) is moved one day on and
        // compared inclusively.
        val endDate = if (endDateE != null) DateUtil.addDaysToDate(endDateE, 1) else null

        // The first occurrence is added without checking daysOfWeek or week spacing.
        if (curDate != null) {
            val ev = mClassEvent.clone()
            ev.startTime = mClassEvent.startTime
            ev.endTime = DateUtil.addMillisInDateString(
                ev.startTime,
                differenceInDate
            )
            val copyEvent = ev.clone()
            classEventList.add(copyEvent)
        }
        var nextDay = curDate

        // The loop does not run if either date failed to parse, leaving only the first occurrence.
        while (nextDay != null && endDate != null && (nextDay.before(endDate) || nextDay == endDate)) {
            val ev = mClassEvent.clone()
            val newStartTime: String = DateUtil.getNewStartTimeOnlyString(
                ev.startTime
            )
            ev.startTime =
                DateUtil.getDateOnlyString(nextDay).plus(" ").plus(newStartTime)
            ev.endTime = DateUtil.addMillisInDateString(
                ev.startTime,
                differenceInDate
            )

            // Days whose built start is before curDate are skipped. A start equal to curDate
            // passes here but fails the strictly-after check below, so it is not added twice.
            if ((DateUtil.dateFromString(ev.startTime)?.after(curDate) == true || DateUtil.dateFromString(
                    ev.startTime
                )
                    ?.equals(curDate) == true) == false) {
                nextDay = DateUtil.addDaysToDate(nextDay, 1)
                continue
            }
            val copyEvent = ev.clone()

            var dayOfWeek: Int = DateUtil.getDayOfWeek(DateUtil.dateFromString(copyEvent.startTime)!!)
            // getDayOfWeek's 0 is mapped to 7 to match the 1 to 7 numbering used in daysOfWeek.
            dayOfWeek = if (dayOfWeek == 0) 7 else dayOfWeek
            if (DateUtil.dateFromString(ev.startTime)?.after(curDate) == true && copyEvent.daysOfWeek != null) {


                // Getting the difference in weeks between original and the new event.
                val duration = mClassEvent.duration ?: 1
                val mCurDate = DateUtil.getWeekNumber(curDate)
                val mEvDate = DateUtil.getWeekNumber(DateUtil.dateFromString(ev.startTime)!!)
                // With duration 2 and a start in week 10, a day in week 12 gives 2 % 2 = 0 and is
                // considered, while week 13 gives 1 and is skipped. A duration of 0 makes the
                // remainder throw ArithmeticException.
                val modWeeks = (mEvDate - mCurDate) % duration
                if (modWeeks == 0) {

                    // Checks if day of week for new event is one of the event's days of week
                    // and adds to event list
                    addToEventListIfNeeded(
                        copyEvent,
                        ev,
                        differenceInDate,
                        dayOfWeek
                    )
                }
            }

            nextDay = DateUtil.addDaysToDate(nextDay!!, 1)
        }
    }

    /**
     * The parent daylight check reads the parent event's start, the other this occurrence's
     * startTime. The DST shift is applied to mClassEvent, while thisMonthEvent only supplies
     * daysOfWeek.
     */
    private fun addToEventListIfNeeded(
        thisMonthEvent: ClassEvent,
        mClassEvent: ClassEvent,
        difference: Long,
        actualDayOffset: Int,
    ) {

        // Only days whose number is in daysOfWeek, which createEvent may have replaced with the
        // shifted list, are added; other days are dropped.
        if (thisMonthEvent.daysOfWeek?.contains(actualDayOffset) == true) {

            //Shift by an hour when the daylight saving state differs
            val parentEventDayLightSaving = TimeZone.getTimeZone(mClassEvent.creatorTimeZone).inDaylightTime(DateUtil.dateTimeFromDateTimeString(parentEventStartTime))
            val subEventDayLightSaving = TimeZone.getTimeZone(mClassEvent.creatorTimeZone).inDaylightTime(DateUtil.getSpecificTimezoneDate(mClassEvent.creatorTimeZone!!,mClassEvent.startTime))

            if (parentEventDayLightSaving != subEventDayLightSaving) {
                if (subEventDayLightSaving) {
                    mClassEvent.startTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEvent.startTime),-1))
                    mClassEvent.endTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEvent.endTime),-1))
                } else {
                    mClassEvent.startTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEvent.startTime),1))
                    mClassEvent.endTime = DateUtil.getSameStringDateFromDate(DateUtil.addSubtractHoursFromDate(DateUtil.dateTimeFromDateTimeString(mClassEvent.endTime),1))
                }
            }
            mClassEvent.originalEndTime = mClassEvent.endTime
            classEventList.add(mClassEvent.clone())
        }
    }

    /**
     * Merges sub-events into the built occurrences. A sub-event with thisAndFollowing 1 applies
     * its fields to every occurrence starting at or after its previousStartTime and recomputes
     * that occurrence's end. Any other sub-event replaces only the occurrence whose startTime
     * string equals its previousStartTime. subPos holds the sub-event's index so the same
     * sub-event can be reached in later occurrences' lists.
     */
    private fun addSubEvents() {
        for (pos in classEventList.indices) {
            var subPos = 0
            classEventList[pos].subEvents?.forEach { it ->
                if (it.thisAndFollowing == 1) {
                    //To check the subEvent start Time should Not allow Greater than the Actual Parent Event start date if Parent Start date Update(i.e., Date Advance)
                    val subEventStartTime = DateUtil.dateFromString(it.previousStartTime)
                    val parentEventStartTime = DateUtil.dateFromString(classEventList[pos].startTime)

                    // Both parses are asserted non-null, so an unparsable previousStartTime or
                    // occurrence start throws here.
                    if (parentEventStartTime?.time!! >= subEventStartTime?.time!!){
                        // get subEvent
                        val subEventEndDay = DateUtil.appendDummyTime(it.endTime?.substring(0, 11), false)
                        // Both ends are cut to their first 11 characters and given a placeholder
                        // time, so the difference is counted in whole days.
                        val occurrenceEndDay = DateUtil.appendDummyTime(classEventList[pos].endTime?.substring(0, 11), false)

                        //To Get the difference Between two days i.e., current End Time and previous End Date
                        var dateDifference =
                            DateUtil.getTimeDifferenceInDays(subEventEndDay, occurrenceEndDay)

                        // Only for weekly series is the day gap from the sub-event end to the next
                        // occurrence's end added to the shift. It is 0 for the last occurrence and
                        // for other recurrence types.
                        val nextWeeklyOccurrenceDayGap = if (pos + 1 < classEventList.size && classEventList[pos].recurType == ClassCalendarEventType.WEEKLY.type) {
                            val nextOccurrenceEndDay = DateUtil.appendDummyTime(classEventList[pos + 1].endTime?.substring(0, 11), false)
                            (DateUtil.getTimeDifferenceInDays(subEventEndDay, nextOccurrenceEndDay)).toInt()
                        } else {
                            0
                        }

                        // A negative day count writes the shifted end into the same-index
                        // sub-event of every later occurrence. This occurrence itself gets the
                        // sub-event's endTime moved by 0 days.
                        val endTimeT = if (dateDifference < 0) {
                            dateDifference = abs(dateDifference)
                            var endTimeK = DateUtil.getNextDate(dateDifference.toInt() + nextWeeklyOccurrenceDayGap, it.endTime)

                            // Later occurrences are edited before the outer loop reaches them, so
                            // when they are processed their sub-event's endTime already holds the
                            // shifted value.
                            for (pos1 in pos + 1 until classEventList.size) {
                                val subEventT = classEventList[pos1].subEvents?.get(subPos)
                                subEventT?.endTime = endTimeK
                            }

                            endTimeK = DateUtil.getNextDate(0, it.endTime)
                            endTimeK
                        } else {
                            val startTime1 = DateUtil.dateFromString(classEventList[pos].startTime)?.time
                            val endTime1 = DateUtil.dateFromString(DateUtil.getLastDateOfMonthInString())?.time

                            var dateDifference1 = 0
                            var determinedString = ""

                            // The sub-event's own start-to-end day span is added to the shift only
                            // for occurrences starting after DateUtil.getLastDateOfMonthInString;
                            // otherwise that term stays 0.
                            if (startTime1!! > endTime1!!){
                                val spanStartDay = DateUtil.appendDummyTime(it.startTime?.substring(0, 11), false)
                                val spanEndDay = DateUtil.appendDummyTime(it.endTime?.substring(0, 11), false)
                                val stringDiff =  it.endTime != it.previousEndTime

                                if (stringDiff){
                                    val dateDifferenceC = DateUtil.getTimeDifferenceInDays(spanStartDay, spanEndDay)
                                }
                                dateDifference1 = (DateUtil.getTimeDifferenceInDays(spanStartDay, spanEndDay)).toInt()
                            }
                            determinedString = DateUtil.getNextDate(dateDifference.toInt() + dateDifference1, it.endTime)
                            determinedString
                        }

                        // classEventT1 is the list entry itself, not a copy, so these writes
                        // change the occurrence in place. Its startTime stays as built and only
                        // endTime is recomputed.
                        val classEventT1 = classEventList[pos]

                        // Update features of Sub event
                        classEventT1.title = it.title
                        classEventT1.color = it.color
                        classEventT1.location = it.location
                        classEventT1.notes = it.notes
                        classEventT1.endTime = endTimeT
                        classEventT1.isSubEvent = true
                        classEventT1.document =  it.subEventDocument
                        classEventT1.notification = it.notification
                        classEventT1.attendanceAlert = it.attendanceAlerts
                        classEventT1.attendanceType = it.attendanceType
                        classEventT1.language = it.language
                    }

                } else if (it.previousStartTime == classEventList[pos].startTime){
                    // addSubEventInEventList edits and returns the same instance, so the entry now
                    // carries the sub-event's times, id and isDeleted.
                    classEventList[pos]= addSubEventInEventList(classEventList[pos], it)
                }
                subPos += 1
            }
        }
    }

    /**
     * Overwrites the occurrence with the sub-event's start, end, id, display fields and flags,
     * including isDeleted and thisAndFollowing. It returns the object it was given, since
     * mClassEvent is only another reference to it.
     */
    private fun addSubEventInEventList(
        classEvent: ClassEvent,
        subEvent: SubEvent,
    ): ClassEvent {
        val mClassEvent = classEvent
        mClassEvent.previous_end_time = subEvent.startTime
        mClassEvent.startTime = subEvent.startTime
        mClassEvent.endTime = subEvent.endTime
        mClassEvent.sub_event_id = subEvent.id
        mClassEvent.color = subEvent.color
        mClassEvent.title = subEvent.title
        mClassEvent.location = subEvent.location
        mClassEvent.notes = subEvent.notes
        mClassEvent.notification = subEvent.notification
        mClassEvent.attendanceAlert = subEvent.attendanceAlerts
        mClassEvent.isDeleted = subEvent.isDeleted
        mClassEvent.thisAndFollowing = subEvent.thisAndFollowing
        mClassEvent.isSubEvent = true
        mClassEvent.document = subEvent.subEventDocument
        mClassEvent.attendanceType = subEvent.attendanceType
        mClassEvent.language = subEvent.language
        return mClassEvent
    }

    /**
     * Drops occurrences whose isDeleted is 1, including those whose flag was copied from a
     * sub-event in addSubEvents; any other value is kept.
     */
    private fun removeDeletedEvents() {
        val deletedEvents = classEventList.filter { classEvent ->
            classEvent.isDeleted == 1
        }
        classEventList.removeAll(deletedEvents)
    }

    /**
     * Must be called before createEvent. The daily builder compares against startDate, and every
     * builder uses endDate when endOn is null.
     */
    fun setApiCallDate(sDate: String, eDate: String) {
        startDate = sDate
        endDate = eDate
    }

    /**
     * Reads the value setEventDates just wrote, so a null endOn selects the window end. Any other
     * endOn gets a placeholder time appended for later parsing.
     */
    private fun setEventEndDate (mClassEvent: ClassEvent){
        eventEndDate = if (eventEndDate == null) {
            endDate
        } else {
            DateUtil.appendDummyTime(mClassEvent.endOn)
        }
    }

    private fun setEventDates(mClassEvent: ClassEvent){
        eventEndDate = mClassEvent.endOn
        eventStartDate = mClassEvent.startTime
    }

    /**
     * Returns end minus start in milliseconds; 09:00 to 10:30 on one day gives 5,400,000. If
     * either time fails to parse, the shared field keeps and returns the previous call's result
     * rather than 0.
     */
    fun getDateDifference(classEvent: ClassEvent): Long {
        val startTime = DateUtil.dateFromString(classEvent.startTime,1)
        val endTime = DateUtil.dateFromString(classEvent.endTime,1)

        if (startTime != null && endTime != null) {
            diffInBetweenStartAndEndDate = endTime.time - startTime.time
        }

        return diffInBetweenStartAndEndDate
    }

    /**
     * Same calculation for a CalendarEvent, writing the same shared field, so the fallback value
     * may come from either kind of event.
     */
    fun getSchoolEventDateDifference(calendarEvent: CalendarEvent): Long {
        val startTime = DateUtil.dateFromString(calendarEvent.startTime,1)
        val endTime = DateUtil.dateFromString(calendarEvent.endTime,1)

        if (startTime != null && endTime != null) {
            diffInBetweenStartAndEndDate = endTime.time - startTime.time
        }

        return diffInBetweenStartAndEndDate
    }

    /**
     * Counts from the later of the event start and the window start and stores that date in
     * dateToUse. On a tie it uses startDate. An event that started before the window is counted
     * from startDate to eventEndDate.
     */
    private fun getNumberOfDaysOfCurrentMonth(): Long {
        return if (DateUtil.dateFromString(eventStartDate, 1)!!.time > DateUtil.dateFromString(startDate, 1)!!.time) {
            dateToUse = eventStartDate
            DateUtil.getTimeDifferenceInDays(eventStartDate, eventEndDate)
        } else {
            dateToUse = startDate
            DateUtil.getTimeDifferenceInDays(startDate, eventEndDate)
        }
    }

    /**
     * Like getNumberOfDaysOfCurrentMonth, but also caps eventEndDate, which later code reads, at
     * DateUtil.getLastDayOfNextMonth of the chosen start. The only call passes no argument, so
     * isDaily is false and the +1 is never added.
     */
    private fun getNumberOfDaysOfNextMonth(isDaily : Boolean = false): Long {
        var isRepetitive = 1
        // If the event started before the window, counting begins at startDate. eventEndDate is
        // capped only when it is not already earlier than the cap.
        val timeDifference = if (DateUtil.dateFromString(eventStartDate, 1)!!.time < DateUtil.dateFromString(startDate, 1)!!.time) {
            if (DateUtil.dateFromString(eventEndDate, 1)!!.time < DateUtil.dateFromString(DateUtil.getLastDayOfNextMonth(startDate), 1)!!.time) {
            } else {
                eventEndDate = DateUtil.getLastDayOfNextMonth(startDate)
            }
            dateToUse = startDate
            DateUtil.getTimeDifferenceInDays(startDate, eventEndDate)
        } else {
            // The event's start date gets a placeholder time so it parses with format 1 for the
            // cap comparison.
            val tmpstartTime = DateUtil.appendDummyTime(eventStartDate?.substring(0, 10))

            if (DateUtil.dateFromString(eventEndDate, 1)!!.time >
                DateUtil.dateFromString(DateUtil.getLastDayOfNextMonth(tmpstartTime), 1)!!.time){
                eventEndDate = DateUtil.getLastDayOfNextMonth(eventStartDate!!)
            }
            dateToUse = eventStartDate
            isRepetitive = 0
            DateUtil.getTimeDifferenceInDays(eventStartDate, eventEndDate)
        }
        return if (isRepetitive == 1 && isDaily) {
            timeDifference + 1
        } else {
            timeDifference
        }
    }
}
