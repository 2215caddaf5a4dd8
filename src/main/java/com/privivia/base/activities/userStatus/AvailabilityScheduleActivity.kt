/*
 * Lets the signed-in user edit an availability schedule and post it. The schedule is either one
 * daily list of time slots or weekly slots grouped by weekday. onCreate builds two RecyclerView
 * adapters and fills the shared scheduleList from activeUser's stored schedule, with times shifted
 * to the device zone. Taps then go through onClick and the item-click listener, which set
 * selectedSchedulePosition, isStartTime and timeSelectionDay before the time picker opens so
 * timePickerListener knows which slot to edit. Saving validates the times, checks overlaps with
 * checkScheduleConflict, rewrites each slot's times to UTC in place and hands off to
 * ConvertTimeToUtcCallback.
 */
package com.privivia.base.activities.userStatus

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.adapters.ScheduleAdapter
import com.privivia.base.adapters.WeeklyScheduleAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAvailabilityScheduleBinding
import com.privivia.base.enums.DayName
import com.privivia.base.enums.ScheduleType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnScheduleItemClickInterface
import com.privivia.base.models.availability.ActiveSchedule
import com.privivia.base.models.availability.AvailabilityApiObject
import com.privivia.base.models.availability.Schedule
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.AppUtils.getOccurenceOfAWeekDay
import com.privivia.base.utils.AppUtils.showError
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DateUtil.checkScheduleConflict
import com.privivia.base.utils.DateUtil.convertTimeToUserTimeZone
import com.privivia.base.utils.DateUtil.convertTimeToUtc
import com.privivia.base.utils.TextUtil
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.Locale

/**
 * The activity is its own View.OnClickListener, so every fixed control shares one onClick, whose
 * when branches compare the clicked view by identity with the binding fields.
 */
class AvailabilityScheduleActivity : BaseActivity(),
    View.OnClickListener {
    /**
     * Assigned in onCreate before any other member touches a view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAvailabilityScheduleBinding
    /**
     * One list serves both modes. In daily mode it is the adapter's slot list. In weekly mode it
     * holds every day's slots in consecutive blocks ordered Monday to Sunday, and the running-sum
     * index arithmetic in onClick and the weekly add handler depends on that grouping. The
     * adapters receive this list through setData, and the picker edits its elements in place.
     */
    var scheduleList = arrayListOf<Schedule>()

    /**
     * Mirrors the enable switch; while false, validateScheduleTime passes at once and the save
     * passes isEnable 0.
     */
    private var isScheduleEnable = false
    /**
     * Only selectResetAllDays writes it, either appending 1 to 7 or clearing it.
     */
    private var selectedDays = ArrayList<Int>()
    /**
     * Holds the localized daily or weekly label rather than a ScheduleType value, so every mode
     * test compares it with getString(R.string.daily); any other value, the initial one included,
     * takes the weekly paths in onClick.
     */
    private var scheduleReccureType = ""
    /**
     * Index into scheduleList of the row a picker or add click came from; timePickerListener reads
     * it only when the dialog returns, so it must be set before the dialog opens and must still
     * point at that row.
     */
    private var selectedSchedulePosition = 0
    /**
     * The item-click handlers set it to DayName.DAILY.type or DayName.WEEKLY.type to tell
     * timePickerListener which adapter to refresh after an edit.
     */
    private var timeSelectionDay = DayName.Mon.type
    /**
     * Chooses whether the picked time goes into the slot's start fields or its end fields.
     */
    private var isStartTime: Boolean = true
    private lateinit var weeklyScheduleAdapter: WeeklyScheduleAdapter
    private lateinit var scheduleAdapter: ScheduleAdapter
    /**
     * Each day block of the weekly save check writes it, but just before the save decision it is
     * overwritten with the negation of weeklyConflictFound.
     */
    private var noWeeklySchduleConflict = false

    /**
     * Order matters here. setAdapter must run before setupForAvailabilitySchedule, which calls
     * setData on the lateinit adapters. Listeners are attached last, so when setup sets the
     * switch's isChecked the change listener is not yet registered and does not fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the device time zone at start, the zone that convertTimeToUserTimeZone results are
        // compared against when debugging saves.
        Log.d("testingtime","TIME ZONE ON SCHEDULE SCREEN STARTING" + Calendar.getInstance().timeZone)

        // View binding inflates the layout once; every view access below goes through this binding
        // object.
        binding = ActivityAvailabilityScheduleBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        // Upper-cases the first character of the localized title using Locale.ROOT; a title that
        // already starts upper-case is kept as it is.
        setActivityTitle(
            getString(R.string.availability_schedule).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            })  //toolbar title
        // The toolbar action button doubles as the save button, handled by the first branch of
        // onClick.
        binding.toolbarContainer.actionBtn.text = getString(R.string.save)
        setAdapter()
        setupForAvailabilitySchedule()
        setonClickListeners()
    }

    /**
     * Dispatches by comparing the clicked view with binding fields; a null view or a view not
     * listed matches no branch and nothing happens.
     */
    override fun onClick(view: View?) {
        when (view) {

            binding.toolbarContainer.actionBtn -> {
                // Nothing is converted or sent unless validateScheduleTime passes; that method
                // shows its own error message on failure.
                if (validateScheduleTime()) {

                    // The server type follows the displayed label: the daily label maps to
                    // ScheduleType.DAILY, and anything else, including a label never set, maps to
                    // WEEKLY.
                    val strScheduleType = if (scheduleReccureType == getString(R.string.daily))
                        ScheduleType.DAILY.type
                    else
                        ScheduleType.WEEKLY.type

                    // The flag is sent as an integer, 1 for on and 0 for off. Because validation
                    // passes at once when the switch is off, the conflict checks below still run
                    // and can still block a save in that state.
                    val isEnable = if (isScheduleEnable) 1 else 0

                    // With zero or one slot nothing can overlap, so the final else goes straight
                    // to conversion and upload without any conflict check.
                    if (scheduleList.size > 1)
                        if (scheduleReccureType == getString(R.string.daily))
                        {
                            // In daily mode every slot is checked against each slot before it.
                            if (scheduleList.indices.any { i -> (0 until i).any { j ->
                                    checkScheduleConflict(scheduleList[i], scheduleList[j]) } }
                            )
                            {
                                // Reached when any slot overlaps an earlier one. With three slots
                                // the pairs tried are (1,0), (2,0) and (2,1), and any() stops at
                                // the first conflict it finds.
                                showError(this, resources.getString(R.string.schedule_restriction))
                            }
                            else
                            {
                                // No pair overlapped, so the times are converted to UTC and the
                                // schedule is posted.
                                convertTimeToUtcAndCallAPI(strScheduleType, isEnable)
                            }
                        }
                        else
                        {
                            // Weekly save check: day blocks are visited from Monday to Sunday, and
                            // a day with more than one slot has the last two slots of its block
                            // compared. The end of a block is the running sum of per-day counts,
                            // so with 2 Monday and 3 Tuesday slots, Tuesday covers indexes 2 to 4
                            // and the pair compared is 4 and 3. Earlier slots inside a block are
                            // not compared by this check.
                            var weeklyConflictFound = false
                            // Monday's block is the first in the grouped list, so its end index is
                            // just its own count; with 2 Monday slots indexes 1 and 0 are
                            // compared.
                            if (scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type)>1) {
                                if (scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type) >=2) {
                                    if (checkScheduleConflict(
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) - 1],
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) - 2]
                                        )
                                    ) {
                                        // The conflict is recorded rather than returned, so the
                                        // remaining days are still checked and each conflicting
                                        // day shows the message.
                                        weeklyConflictFound = true
                                        showError(
                                            this,
                                            resources.getString(R.string.schedule_restriction)
                                        )
                                    } else {
                                        noWeeklySchduleConflict = true
                                    }
                                }
                                else {
                                    noWeeklySchduleConflict = true
                                }
                            } else {
                                noWeeklySchduleConflict = true
                            }
                            // Tuesday's end index is the Monday count plus the Tuesday count; with
                            // 1 Monday and 2 Tuesday slots the pair is indexes 2 and 1.
                            if (scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type)>1) {
                                if (scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                                    if (checkScheduleConflict(
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) - 1],
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) - 2]
                                        )
                                    ) {
                                        weeklyConflictFound = true
                                        showError(
                                            this,
                                            resources.getString(R.string.schedule_restriction)
                                        )
                                    } else {
                                        noWeeklySchduleConflict = true
                                    }
                                }
                                else {
                                    noWeeklySchduleConflict = true
                                }
                            } else {
                                noWeeklySchduleConflict = true
                            }
                            // Same pattern summed through Wednesday; with 0 Monday, 1 Tuesday and
                            // 3 Wednesday slots, Wednesday spans 1 to 3 and 3 is compared with 2.
                            if (scheduleList.getOccurenceOfAWeekDay(DayName.Wed.type)>1) {
                                if (scheduleList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type)  >=2) {
                                    if (checkScheduleConflict(
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) - 1],
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) - 2]
                                        )
                                    ) {
                                        weeklyConflictFound = true
                                        showError(
                                            this,
                                            resources.getString(R.string.schedule_restriction)
                                        )
                                    } else {
                                        noWeeklySchduleConflict = true
                                    }
                                }
                                else {
                                    noWeeklySchduleConflict = true
                                }
                            } else {
                                noWeeklySchduleConflict = true
                            }
                            // Thursday adds its own count to the running sum, so a miscounted
                            // earlier day shifts this pair and every pair after it.
                            if (scheduleList.getOccurenceOfAWeekDay(DayName.Thu.type)>1) {
                                if (scheduleList.getOccurenceOfAWeekDay(DayName.Thu.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                                    if (checkScheduleConflict(
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Thu.type
                                            ) - 1],
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Thu.type
                                            ) - 2]
                                        )
                                    ) {
                                        weeklyConflictFound = true
                                        showError(
                                            this,
                                            resources.getString(R.string.schedule_restriction)
                                        )
                                    } else {
                                        noWeeklySchduleConflict = true
                                    }
                                }
                                else {
                                    noWeeklySchduleConflict = true
                                }
                            } else {
                                noWeeklySchduleConflict = true
                            }
                            // The computed pair belongs to Friday only if every slot before it is
                            // a Monday to Thursday slot in grouped order; slots out of order or
                            // carrying another day value shift the pair onto other slots.
                            if (scheduleList.getOccurenceOfAWeekDay(DayName.Fri.type)>1) {
                                if (scheduleList.getOccurenceOfAWeekDay(DayName.Fri.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Thu.type)+ scheduleList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                                    if (checkScheduleConflict(
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Thu.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Fri.type
                                            ) - 1],
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Thu.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Fri.type
                                            ) - 2]
                                        )
                                    ) {
                                        weeklyConflictFound = true
                                        showError(
                                            this,
                                            resources.getString(R.string.schedule_restriction)
                                        )
                                    } else {
                                        noWeeklySchduleConflict = true
                                    }
                                }
                                else {
                                    noWeeklySchduleConflict = true
                                }
                            } else {
                                noWeeklySchduleConflict = true
                            }
                            // Saturday's pair sits at the running sum through Saturday minus one
                            // and minus two; with one slot on each of Monday to Friday and two on
                            // Saturday they are indexes 6 and 5.
                            if (scheduleList.getOccurenceOfAWeekDay(DayName.Sat.type)>1) {
                                if (scheduleList.getOccurenceOfAWeekDay(DayName.Sat.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Fri.type)+ scheduleList.getOccurenceOfAWeekDay(DayName.Thu.type)+ scheduleList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                                    if (checkScheduleConflict(
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Thu.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Fri.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Sat.type
                                            ) - 1],
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Thu.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Fri.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Sat.type
                                            ) - 2]
                                        )
                                    ) {
                                        weeklyConflictFound = true
                                        showError(
                                            this,
                                            resources.getString(R.string.schedule_restriction)
                                        )
                                    } else {
                                        noWeeklySchduleConflict = true
                                    }
                                }
                                else {
                                    noWeeklySchduleConflict = true
                                }
                            } else {
                                noWeeklySchduleConflict = true
                            }
                            // Sunday closes the list, so its end index is the total of all seven
                            // counts; when every slot is a weekday slot that total equals
                            // scheduleList.size, and the pair is the list's last two elements.
                            if (scheduleList.getOccurenceOfAWeekDay(DayName.Sun.type)>1) {
                                if (scheduleList.getOccurenceOfAWeekDay(DayName.Sun.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Sat.type)+ scheduleList.getOccurenceOfAWeekDay(DayName.Fri.type)+ scheduleList.getOccurenceOfAWeekDay(DayName.Thu.type)+ scheduleList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                                    if (checkScheduleConflict(
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Thu.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Fri.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Sat.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Sun.type
                                            ) - 1],
                                            scheduleList[scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Mon.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Tue.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Wed.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Thu.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Fri.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Sat.type
                                            ) + scheduleList.getOccurenceOfAWeekDay(
                                                DayName.Sun.type
                                            ) - 2]
                                        )
                                    ) {
                                        weeklyConflictFound = true
                                        showError(
                                            this,
                                            resources.getString(R.string.schedule_restriction)
                                        )
                                    } else {
                                        noWeeklySchduleConflict = true
                                    }
                                }
                                else {
                                    noWeeklySchduleConflict = true
                                }
                            } else {
                                noWeeklySchduleConflict = true
                            }
                            // The save decision rests only on weeklyConflictFound, whatever the
                            // individual day blocks wrote to this field along the way.
                            noWeeklySchduleConflict = !weeklyConflictFound
                            if (noWeeklySchduleConflict)
                            {
                                // Every day block was free of conflicts, so conversion and upload
                                // start.
                                convertTimeToUtcAndCallAPI(strScheduleType, isEnable)
                            }
                            else
                            {
                                // Reached only after at least one day block has already shown the
                                // same restriction message.
                                showError(this, resources.getString(R.string.schedule_restriction))
                            }
                        }
                    else
                        convertTimeToUtcAndCallAPI(strScheduleType, isEnable)
                }
            }

            // Opens the Daily/Weekly chooser; picking either item also discards the current slots.
            binding.ddRepeat -> showEventTypeDialogue()

            // Each weekday tab toggles its day. If the day has no slots, a default slot is
            // inserted at the start of that day's block; otherwise all of the day's slots are
            // removed. Monday inserts at index DayName.Mon.type - 1, the value the new slot also
            // carries as its day, rather than at a running sum like the later days.
            binding.tvMonday -> {

                // The list area is shown before the toggle and is not hidden again even if the
                // removal empties scheduleList; only the reset link follows emptiness, through
                // showHideResetButton.
                binding.viewSchulingData.showView()
                binding.rvWeeklyScheduleList.showView()
                // Add a default slot if the day has none, otherwise remove its slots
                if (scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type) == 0) {
                    val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(DayName.Mon.type - 1)
                    scheduleList.add(DayName.Mon.type - 1, newSechlue)
                } else {
                    // removeIf drops every Monday slot at once, so the tap also discards slots the
                    // user added to Monday, not just the default one.
                    scheduleList.removeIf { it.day == DayName.Mon.type - 1 }
                }
                // The adapter is handed the whole list again after each change rather than a
                // single insert or remove notice.
                weeklyScheduleAdapter.setData(scheduleList, true)
                // The tab is highlighted exactly when Monday still has at least one slot after the
                // toggle.
                AppUtils.changeStateColor(
                    accentColor,
                    binding.tvMonday,
                    scheduleList.getOccurenceOfAWeekDay(DayName.Mon.type) >= 1
                )
                showHideResetButton()
            }

            // Tuesday's block begins after Monday's, so its insert index is the Monday count; with
            // two Monday slots the default Tuesday slot lands at index 2.
            binding.tvTuesday -> {
                binding.viewSchulingData.showView()
                binding.rvWeeklyScheduleList.showView()
                // Add a default slot if the day has none, otherwise remove its slots
                if (scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type) == 0) {
                    val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(DayName.Tue.type - 1)
                    scheduleList.add(
                        scheduleList.getOccurenceOfAWeekDay(
                            DayName.Mon.type
                        ), newSechlue
                    )
                } else {
                    scheduleList.removeIf { it.day == DayName.Tue.type - 1 }
                }
                weeklyScheduleAdapter.setData(scheduleList, true)
                AppUtils.changeStateColor(
                    accentColor,
                    binding.tvTuesday,
                    scheduleList.getOccurenceOfAWeekDay(DayName.Tue.type) >= 1
                )
                showHideResetButton()
            }

            // The insert index is the Monday plus Tuesday counts; with 1 Monday and 2 Tuesday
            // slots the new Wednesday slot goes to index 3.
            binding.tvWednesday -> {
                binding.viewSchulingData.showView()
                binding.rvWeeklyScheduleList.showView()
                // Add a default slot if the day has none, otherwise remove its slots
                if (scheduleList.getOccurenceOfAWeekDay(DayName.Wed.type) == 0) {
                    val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(DayName.Wed.type - 1)
                    scheduleList.add(
                        scheduleList.getOccurenceOfAWeekDay(
                            DayName.Mon.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Tue.type
                        ), newSechlue
                    )
                } else {
                    scheduleList.removeIf { it.day == DayName.Wed.type - 1 }
                }
                weeklyScheduleAdapter.setData(scheduleList, true)
                AppUtils.changeStateColor(
                    accentColor,
                    binding.tvWednesday,
                    scheduleList.getOccurenceOfAWeekDay(DayName.Wed.type) >= 1
                )
                showHideResetButton()
            }

            // Same toggle, inserting directly after the Monday to Wednesday blocks.
            binding.tvThursday -> {

                binding.viewSchulingData.showView()
                binding.rvWeeklyScheduleList.showView()
                // Add a default slot if the day has none, otherwise remove its slots
                if (scheduleList.getOccurenceOfAWeekDay(DayName.Thu.type) == 0) {
                    val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(DayName.Thu.type - 1)
                    scheduleList.add(
                        scheduleList.getOccurenceOfAWeekDay(
                            DayName.Mon.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Tue.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Wed.type
                        ), newSechlue
                    )
                } else {
                    scheduleList.removeIf { it.day == DayName.Thu.type - 1 }
                }
                weeklyScheduleAdapter.setData(scheduleList, true)
                AppUtils.changeStateColor(
                    accentColor,
                    binding.tvThursday,
                    scheduleList.getOccurenceOfAWeekDay(DayName.Thu.type) >= 1
                )
                showHideResetButton()
            }

            // The insert index sums the Monday to Thursday counts; with one slot on each of those
            // days it is 4.
            binding.tvFriday -> {

                binding.viewSchulingData.showView()
                binding.rvWeeklyScheduleList.showView()
                // Add a default slot if the day has none, otherwise remove its slots
                if (scheduleList.getOccurenceOfAWeekDay(DayName.Fri.type) == 0) {
                    val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(DayName.Fri.type - 1)
                    scheduleList.add(
                        scheduleList.getOccurenceOfAWeekDay(
                            DayName.Mon.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Tue.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Wed.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Thu.type
                        ), newSechlue
                    )
                } else {
                    scheduleList.removeIf { it.day == DayName.Fri.type - 1 }
                }
                weeklyScheduleAdapter.setData(scheduleList, true)
                AppUtils.changeStateColor(
                    accentColor,
                    binding.tvFriday,
                    scheduleList.getOccurenceOfAWeekDay(DayName.Fri.type) >= 1
                )
                showHideResetButton()
            }

            // Inserts after the Monday to Friday blocks, keeping the grouped order that the save
            // check and the weekly add handler depend on.
            binding.tvSaturday -> {

                binding.viewSchulingData.showView()
                binding.rvWeeklyScheduleList.showView()
                // Add a default slot if the day has none, otherwise remove its slots
                if (scheduleList.getOccurenceOfAWeekDay(DayName.Sat.type) == 0) {
                    val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(DayName.Sat.type - 1)
                    scheduleList.add(
                        scheduleList.getOccurenceOfAWeekDay(
                            DayName.Mon.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Tue.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Wed.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Thu.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Fri.type
                        ), newSechlue
                    )
                } else {
                    scheduleList.removeIf { it.day == DayName.Sat.type - 1 }
                }
                weeklyScheduleAdapter.setData(scheduleList, true)
                AppUtils.changeStateColor(
                    accentColor,
                    binding.tvSaturday,
                    scheduleList.getOccurenceOfAWeekDay(DayName.Sat.type) >= 1
                )
                showHideResetButton()
            }

            // Sunday always goes after the other six blocks; when every slot is a weekday slot
            // this index equals the list size, so add() appends.
            binding.tvSunday -> {
                binding.viewSchulingData.showView()
                binding.rvWeeklyScheduleList.showView()
                // Add a default slot if the day has none, otherwise remove its slots
                if (scheduleList.getOccurenceOfAWeekDay(DayName.Sun.type) == 0) {
                    val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(DayName.Sun.type - 1)
                    scheduleList.add(
                        scheduleList.getOccurenceOfAWeekDay(
                            DayName.Mon.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Tue.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Wed.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Thu.type
                        ) + scheduleList.getOccurenceOfAWeekDay(
                            DayName.Fri.type
                        ) + scheduleList.getOccurenceOfAWeekDay(DayName.Sat.type), newSechlue
                    )
                } else {
                    scheduleList.removeIf { it.day == DayName.Sun.type - 1 }
                }
                weeklyScheduleAdapter.setData(scheduleList, true)
                AppUtils.changeStateColor(
                    accentColor,
                    binding.tvSunday,
                    scheduleList.getOccurenceOfAWeekDay(DayName.Sun.type) >= 1
                )
                showHideResetButton()
            }

            // Clears every slot and every day highlight. Daily mode puts back one default slot so
            // its list is never left empty, while weekly mode hides the list and the slot area
            // until a day tab is tapped again.
            binding.tvReset -> {
                selectResetAllDays(isReset = false)
                scheduleList.clear()
                if (scheduleReccureType == getString(R.string.daily)) {
                    scheduleList.add(AvailabilityApiObject.getSingleDefaultSchedule(7))
                    scheduleAdapter.setData(scheduleList, 0, true)
                    scheduleAdapter.setAddItemVisibilityStatus()
                } else {
                    weeklyScheduleAdapter.clearData()
                    binding.rvWeeklyScheduleList.hideView()
                    binding.viewSchulingData.hideView()
                }
            }
        }
    }

    /**
     * The reset link is shown only while at least one slot exists.
     */
    private fun  showHideResetButton()
    {
        binding.tvReset.showViewIf(scheduleList.isNotEmpty())
    }
    /**
     * Called by the picker dialog with the chosen hour, minute and second. Each is passed through
     * TextUtil.formatGraphHourText and the parts are joined with colons. The slot is read from
     * scheduleList at selectedSchedulePosition, so a list change between opening and confirming
     * the dialog edits another slot or throws IndexOutOfBoundsException.
     */
    private val timePickerListener =
        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, second ->
            val time =
                TextUtil.formatGraphHourText(hourOfDay) +
                        ":" + TextUtil.formatGraphHourText(minute) +
                        ":" + TextUtil.formatGraphHourText(second)

            // The Schedule object is edited in place, so the change is already in scheduleList
            // before any adapter is told.
            val availabilityObj = scheduleList[selectedSchedulePosition]
            if (isStartTime) {
                // The User field keeps only the clock time; validation and the UTC conversion read
                // this field rather than startTime.
                availabilityObj.startTimeUser = time
                // startTime keeps whatever came before its first space and puts the new time after
                // it. A null startTime gives the new time with a leading space, and a value
                // without a space is kept whole in front of the new time.
                availabilityObj.startTime = (availabilityObj.startTime?.split(" ")
                    ?.get(0) ?: "") + " " + time
            } else {
                availabilityObj.endTimeUser = time
                // The end time follows the same rule as the start time.
                availabilityObj.endTime =
                    (availabilityObj.endTime?.split(" ")?.get(0) ?: "") + " " + time
            }

            // Only the adapter of the mode recorded by the click handler is refreshed, at the same
            // index that was edited.
            if (timeSelectionDay == DayName.DAILY.type) {
                if (isStartTime) {
                    scheduleAdapter.updateItem(
                        availabilityObj,
                        selectedSchedulePosition
                    )
                } else {
                    scheduleAdapter.updateItem(
                        availabilityObj,
                        selectedSchedulePosition
                    )
                }
            } else if (timeSelectionDay == DayName.WEEKLY.type) {
                if (isStartTime) {
                    weeklyScheduleAdapter.updateItem(
                        availabilityObj,
                        selectedSchedulePosition
                    )
                } else {
                    weeklyScheduleAdapter.updateItem(
                        availabilityObj,
                        selectedSchedulePosition
                    )
                }
            }
        }

    //------------HELPER FUNCTIONS--------------
    private val schduleItemClickListener = object : OnScheduleItemClickInterface {
        // All four time handlers set the row index, the start/end choice and the mode marker
        // before opening the picker, because timePickerListener reads these fields only when the
        // user confirms a time.
        override fun onClickStartTime(position: Int) {
            selectedSchedulePosition = position
            isStartTime = true
            timeSelectionDay = DayName.DAILY.type
            openNewTimePickerDialogue()
        }

        override fun onClickEndTime(position: Int) {
            selectedSchedulePosition = position
            isStartTime = false
            timeSelectionDay = DayName.DAILY.type
            openNewTimePickerDialogue()
        }

        // scheduleObjectList refers to the same list object as scheduleList, not a copy. A lone
        // slot is always followed by a new one. Otherwise only the last two slots in the list are
        // checked, whichever row was tapped, and the add is refused if they overlap.
        override fun onClickAddNewSchedule(position: Int) {
            val scheduleObjectList = scheduleList
            selectedSchedulePosition = position

            if (scheduleObjectList.size == 1)
            {
                // The new slot goes directly after the tapped row, at position + 1, in both the
                // list and the adapter.
                addDefaultScheduleObject(position)
            }
            else
            if (checkScheduleConflict(
                    scheduleObjectList[scheduleObjectList.size - 1],
                    scheduleObjectList[scheduleObjectList.size - 2]
                )
            ) {
                showError(
                    this@AvailabilityScheduleActivity,
                    resources.getString(R.string.schedule_restriction)
                )
            } else {
                addDefaultScheduleObject(position)
            }
            // The list is non-empty after an add, so the reset link becomes visible.
            binding.tvReset.showViewIf(scheduleList.isNotEmpty())
        }

        // The day argument is not read here; only the position picks the slot that the picker will
        // edit.
        override fun onClickWeeklyStartTime(position: Int, day: Int) {
            selectedSchedulePosition = position
            isStartTime = true
            timeSelectionDay = DayName.WEEKLY.type
            openNewTimePickerDialogue()
        }

        override fun onClickWeeklyEndTime(position: Int, day: Int) {
            selectedSchedulePosition = position
            isStartTime = false
            timeSelectionDay = DayName.WEEKLY.type
            openNewTimePickerDialogue()
        }

        // The day argument is the slot's own day value, one less than the matching DayName type,
        // hence the day + 1 comparisons. For the tapped day, a block already holding more than one
        // slot has its last two slots compared using the same running-sum indexes as the save
        // check, and a day with one slot always gets a new slot. A day value matching no weekday
        // adds nothing.
        override fun onClickWeeklyAddNewSchedule(position: Int, day: Int) {

            selectedSchedulePosition = position

            val scheduleObjectList = scheduleList

            // Monday's block ends at its own count; with three Monday slots, indexes 2 and 1 are
            // compared before a fourth slot is allowed.
            if (day + 1 == DayName.Mon.type) {
                if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Mon.type)>1) {
                    if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Mon.type) >=2) {
                        if (checkScheduleConflict(
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) - 1],
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) - 2]
                            )
                        ) {
                            showError(
                                this@AvailabilityScheduleActivity,
                                resources.getString(R.string.schedule_restriction)
                            )
                        } else {
                            // Inserting at position + 1 keeps the new slot inside its day's block
                            // as long as position is a row of that same day.
                            addDefaultWeeklyScheduleObject(
                                scheduleObjectList,
                                position,
                                day
                            )
                        }
                    }
                    else {
                        addDefaultWeeklyScheduleObject(
                            scheduleObjectList,
                            position,
                            day
                        )
                    }
                } else {
                    addDefaultWeeklyScheduleObject(
                        scheduleObjectList,
                        position,
                        day
                    )
                }
            } else  if (day + 1 == DayName.Tue.type) {
                if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Tue.type)>1) {
                    if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Mon.type) >=2) {
                        if (checkScheduleConflict(
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) - 1],
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) - 2]
                            )
                        ) {
                            showError(
                                this@AvailabilityScheduleActivity,
                                resources.getString(R.string.schedule_restriction)
                            )
                        } else {
                            addDefaultWeeklyScheduleObject(
                                scheduleObjectList,
                                position,
                                day
                            )
                        }
                    }
                    else {
                        addDefaultWeeklyScheduleObject(
                            scheduleObjectList,
                            position,
                            day
                        )
                    }
                } else {
                    addDefaultWeeklyScheduleObject(
                        scheduleObjectList,
                        position,
                        day
                    )
                }
            } else      if (day + 1 == DayName.Wed.type) {
                if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Wed.type)>1) {
                    if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Mon.type)  >=2) {
                        if (checkScheduleConflict(
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) - 1],
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) - 2]
                            )
                        ) {
                            showError(
                                this@AvailabilityScheduleActivity,
                                resources.getString(R.string.schedule_restriction)
                            )
                        } else {
                            addDefaultWeeklyScheduleObject(
                                scheduleObjectList,
                                position,
                                day
                            )
                        }
                    }
                    else {
                        addDefaultWeeklyScheduleObject(
                            scheduleObjectList,
                            position,
                            day
                        )
                    }
                } else {
                    addDefaultWeeklyScheduleObject(
                        scheduleObjectList,
                        position,
                        day
                    )
                }
            } else       if (day + 1 == DayName.Thu.type) {
                if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Thu.type)>1) {
                    if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Thu.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                        if (checkScheduleConflict(
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Thu.type
                                ) - 1],
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Thu.type
                                ) - 2]
                            )
                        ) {
                            showError(
                                this@AvailabilityScheduleActivity,
                                resources.getString(R.string.schedule_restriction)
                            )

                        } else {
                            addDefaultWeeklyScheduleObject(
                                scheduleObjectList,
                                position,
                                day
                            )
                        }
                    }
                    else {
                        addDefaultWeeklyScheduleObject(
                            scheduleObjectList,
                            position,
                            day
                        )
                    }
                } else {
                    addDefaultWeeklyScheduleObject(
                        scheduleObjectList,
                        position,
                        day
                    )
                }
            } else           if (day + 1 == DayName.Fri.type) {
                if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Fri.type)>1) {
                    if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Fri.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Thu.type)+ scheduleObjectList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                        if (checkScheduleConflict(
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Thu.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Fri.type
                                ) - 1],
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Thu.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Fri.type
                                ) - 2]
                            )
                        ) {
                            showError(
                                this@AvailabilityScheduleActivity,
                                resources.getString(R.string.schedule_restriction)
                            )

                        } else {
                            addDefaultWeeklyScheduleObject(
                                scheduleObjectList,
                                position,
                                day
                            )
                        }
                    }
                    else {
                        addDefaultWeeklyScheduleObject(
                            scheduleObjectList,
                            position,
                            day
                        )
                    }
                } else {
                    addDefaultWeeklyScheduleObject(
                        scheduleObjectList,
                        position,
                        day
                    )
                }
            } else  if (day + 1 == DayName.Sat.type) {
                if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Sat.type)>1) {
                    if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Sat.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Fri.type)+ scheduleObjectList.getOccurenceOfAWeekDay(DayName.Thu.type)+ scheduleObjectList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                        if (checkScheduleConflict(
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Thu.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Fri.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Sat.type
                                ) - 1],
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Thu.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Fri.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Sat.type
                                ) - 2]
                            )
                        ) {
                            showError(
                                this@AvailabilityScheduleActivity,
                                resources.getString(R.string.schedule_restriction)
                            )
                        } else {
                            addDefaultWeeklyScheduleObject(
                                scheduleObjectList,
                                position,
                                day
                            )
                        }
                    }
                    else {
                        addDefaultWeeklyScheduleObject(
                            scheduleObjectList,
                            position,
                            day
                        )
                    }
                } else {
                    addDefaultWeeklyScheduleObject(
                        scheduleObjectList,
                        position,
                        day
                    )
                }
            } else  if (day + 1 == DayName.Sun.type) {
                if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Sun.type)>1) {
                    if (scheduleObjectList.getOccurenceOfAWeekDay(DayName.Sun.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Sat.type)+ scheduleObjectList.getOccurenceOfAWeekDay(DayName.Fri.type)+ scheduleObjectList.getOccurenceOfAWeekDay(DayName.Thu.type)+ scheduleObjectList.getOccurenceOfAWeekDay(DayName.Wed.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Tue.type) + scheduleObjectList.getOccurenceOfAWeekDay(DayName.Mon.type)>=2) {
                        if (checkScheduleConflict(
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Thu.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Fri.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Sat.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Sun.type
                                ) - 1],
                                scheduleObjectList[scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Mon.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Tue.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Wed.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Thu.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Fri.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Sat.type
                                ) + scheduleObjectList.getOccurenceOfAWeekDay(
                                    DayName.Sun.type
                                ) - 2]
                            )
                        ) {
                            showError(
                                this@AvailabilityScheduleActivity,
                                resources.getString(R.string.schedule_restriction)
                            )
                        } else {
                            addDefaultWeeklyScheduleObject(
                                scheduleObjectList,
                                position,
                                day
                            )
                        }
                    }
                    else {
                        addDefaultWeeklyScheduleObject(
                            scheduleObjectList,
                            position,
                            day
                        )
                    }
                } else {
                    addDefaultWeeklyScheduleObject(
                        scheduleObjectList,
                        position,
                        day
                    )
                }

            }

        }
    }

    /**
     * Both adapters share schduleItemClickListener, which is why each handler records whether it
     * came from the daily or the weekly list. The two lateinit adapter fields are assigned only
     * here, so this must run before anything calls setData or insertItem.
     */
    private fun setAdapter() {
        binding.rvScheduleList.apply {
            scheduleAdapter = ScheduleAdapter(schduleItemClickListener)
            layoutManager = LinearLayoutManager(this@AvailabilityScheduleActivity)
            // Each RecyclerView gets its own vertical LinearLayoutManager; the daily and weekly
            // lists are toggled by visibility rather than by swapping adapters.
            adapter = scheduleAdapter
        }

        binding.rvWeeklyScheduleList.apply {
            weeklyScheduleAdapter = WeeklyScheduleAdapter(schduleItemClickListener)
            layoutManager = LinearLayoutManager(this@AvailabilityScheduleActivity)
            adapter = weeklyScheduleAdapter
        }
    }

    //------------DATA SETTING FUNCTIONS--------------
    private fun setupForAvailabilitySchedule() {
        // Runs only when the signed-in user already has a stored schedule. With none, scheduleList
        // stays empty, no recurrence label is set, and the screen keeps its layout defaults.
        if (activeUser?.schedule != null)
            // A followActiveSchedule of 1 means the stored schedule was on. The switch is checked
            // and the slots are loaded into the matching view. Because the switch listener is
            // attached later in onCreate, the colours and layout visibility are set here by hand.
            if (activeUser?.followActiveSchedule != null && activeUser?.followActiveSchedule == 1) {
                isScheduleEnable = true
                binding.swEnableSchedule.isChecked = true
                AppUtils.setSwitchColor(
                    true,
                    binding.swEnableSchedule,
                    binding.toolbarContainer.actionBtn,
                    binding.tvTurnOnOffSchedule
                )
                binding.scheduleLayout.showView()
                if (activeUser?.schedule?.type == ScheduleType.WEEKLY.type) {
                    // The non-null assertion rests on the outer null check, holding as long as
                    // activeUser does not change between the two reads.
                    setWeeklyViews(activeUser?.schedule!!)
                } else {
                    // The stored slots are copied into scheduleList first because setDailyViews
                    // writes the converted times into scheduleList at the same indexes.
                    scheduleList.addAll(activeUser?.schedule?.schedule ?: arrayListOf())
                    setDailyViews(activeUser?.schedule!!)
                    // The adapter is given the list after conversion, so the first draw shows
                    // device-zone times.
                    scheduleAdapter.setData(scheduleList, 7)
                    scheduleAdapter.setAddItemVisibilityStatus()
                }
            } else {
                // The schedule was switched off. Only the recurrence label is restored; the stored
                // slots are not loaded, so turning the switch on later shows an empty schedule.
                if (activeUser?.schedule?.type == "DAILY") {
                    binding.ddRepeat.text = getString(R.string.daily)
                    scheduleReccureType = getString(R.string.daily)
                } else {
                    binding.ddRepeat.text = getString(R.string.weekly)
                    scheduleReccureType = getString(R.string.weekly)
                }
                binding.scheduleLayout.hideView()
                // Besides clearing the day highlights, this call also hides the reset link.
                selectResetAllDays(false)
                binding.tvTurnOnOffSchedule.text = getString(R.string.turn_on_availability_schedule)
            }
    }

    /**
     * Inserts a default daily slot after position in both scheduleList and the adapter, keeping
     * list and adapter indexes in step. The day value passed is DayName.WEEKLY.type - 1, the same
     * one clearSchedulesAndAddDefaultSchedule uses.
     */
    private fun addDefaultScheduleObject(position: Int) {
        val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(DayName.WEEKLY.type - 1)
        scheduleList.add(position.plus(1), newSechlue)
        scheduleAdapter.insertItem(
            newSechlue,
            position.plus(1)
        )
        scheduleAdapter.setAddItemVisibilityStatus()
    }

    /**
     * The scheduleList parameter shadows the field. The callers pass the field itself, so the
     * insert lands in the shared list. The new slot carries the tapped row's day value and sits at
     * position + 1 in both the list and weeklyScheduleAdapter.
     */
    private fun addDefaultWeeklyScheduleObject(scheduleList: ArrayList<Schedule>, position: Int, day: Int) {
        val newSechlue = AvailabilityApiObject.getSingleDefaultSchedule(day)
        scheduleList.add(position.plus(1), newSechlue)
        weeklyScheduleAdapter.insertItem(
            newSechlue,
            position.plus(1)
        )
        weeklyScheduleAdapter.setAddItemVisibilityStatus()
    }

    /**
     * Precondition: scheduleList already holds the stored slots at the same indexes as
     * scheduleObj.schedule, as the caller's addAll arranges; a shorter scheduleList makes the loop
     * throw IndexOutOfBoundsException. A null slot list returns before any view changes, leaving
     * only the label set.
     */
    private fun setDailyViews(scheduleObj: ActiveSchedule) {
        scheduleReccureType = getString(R.string.daily)
        binding.ddRepeat.text = getString(R.string.daily)

        val availabilityList = scheduleObj.schedule ?: return

        binding.rvScheduleList.showView()
        binding.weekDaysContainer.hideView()
        binding.rvWeeklyScheduleList.hideView()
        binding.viewSchulingData.showView()
        for (k in 0 until availabilityList.size) {
            // The code expects the converted value to hold a date and a time separated by a space,
            // and takes the second piece as the User clock time. A non-null result without a space
            // makes get(1) throw.
            val userStart =
                convertTimeToUserTimeZone(availabilityList[k].startTime)
            val userEnd =
                convertTimeToUserTimeZone(availabilityList[k].endTime)
            scheduleList[k].startTime = userStart
            scheduleList[k].endTime = userEnd
            scheduleList[k].startTimeUser = userStart?.split(" ")?.get(1)
            scheduleList[k].endTimeUser = userEnd?.split(" ")?.get(1)
        }
        // Hides the slot area again when the stored list was empty, undoing the show above.
        binding.viewSchulingData.hideViewIf(scheduleList.isEmpty())
    }

    //this is actually set weekly view
    private fun setWeeklyViews(scheduleObj: ActiveSchedule) {
        scheduleReccureType = getString(R.string.weekly)
        binding.ddRepeat.text = getString(R.string.weekly)

        val availabilityList = scheduleObj.schedule ?: return
        binding.rvScheduleList.hideView()
        binding.weekDaysContainer.showView()
        var isDaySelected: Boolean
        for (k in 0 until availabilityList.size) {
            // Reset for each slot, so the last slot of a day decides that tab's look; a skipped
            // slot turns the tab off even if an earlier slot of the same day turned it on.
            isDaySelected = false
            availabilityList[k].startTime.let {
                if (!it.isNullOrEmpty()) {
                    availabilityList[k].endTime.let {
                        if (!it.isNullOrEmpty()) {
                            // A null day is passed as -1, so selectUnSelectDays counts stored
                            // slots for day type 0.
                            isDaySelected = selectUnSelectDays(availabilityList[k].day ?: -1)
                            val userStart =
                                convertTimeToUserTimeZone(availabilityList[k].startTime)
                            val userEnd =
                                convertTimeToUserTimeZone(availabilityList[k].endTime)
                            // A new Schedule is built instead of editing the stored one, so the
                            // stored schedule keeps its original times. The arguments are start,
                            // end, day, start clock time and end clock time; an empty converted
                            // string gives an empty clock time.
                            scheduleList.add(
                                Schedule(
                                    userStart,
                                    userEnd,
                                    availabilityList[k].day,
                                    userStart?.let { if (it.isNotEmpty()) it.split(" ")[1] else "" } ?: "",
                                    userEnd?.let { if (it.isNotEmpty()) it.split(" ")[1] else "" } ?: ""
                                )
                            )
                        }
                    }
                }
            }
            // Tabs are matched by day + 1 against the DayName types; a null day or any other value
            // falls into else and changes no tab.
            when (availabilityList[k].day?.plus(1)) {
                DayName.Mon.type ->
                    AppUtils.changeStateColor(accentColor, binding.tvMonday, isDaySelected)

                DayName.Tue.type ->
                    AppUtils.changeStateColor(accentColor, binding.tvTuesday, isDaySelected)

                DayName.Wed.type ->
                    AppUtils.changeStateColor(accentColor, binding.tvWednesday, isDaySelected)

                DayName.Thu.type -> AppUtils.changeStateColor(
                    accentColor,
                    binding.tvThursday,
                    isDaySelected
                )

                DayName.Fri.type -> AppUtils.changeStateColor(
                    accentColor,
                    binding.tvFriday,
                    isDaySelected
                )

                DayName.Sat.type ->
                    AppUtils.changeStateColor(accentColor, binding.tvSaturday, isDaySelected)

                DayName.Sun.type -> AppUtils.changeStateColor(
                    accentColor,
                    binding.tvSunday,
                    isDaySelected
                )

                else -> {}
            }

        }
        // The weekly list and slot area appear only when at least one slot survived the filtering.
        binding.rvWeeklyScheduleList.showViewIf(scheduleList.isNotEmpty())
        binding.viewSchulingData.showViewIf(scheduleList.isNotEmpty())
        weeklyScheduleAdapter.setData(scheduleList)
    }

    /**
     * Routes all fixed controls to onClick; the switch alone gets an inline listener.
     */
    private fun setonClickListeners() {
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.ddRepeat.setOnClickListener(this)
        binding.tvMonday.setOnClickListener(this)
        binding.tvTuesday.setOnClickListener(this)
        binding.tvWednesday.setOnClickListener(this)
        binding.tvThursday.setOnClickListener(this)
        binding.tvFriday.setOnClickListener(this)
        binding.tvSaturday.setOnClickListener(this)
        binding.tvSunday.setOnClickListener(this)
        binding.tvReset.setOnClickListener(this)
        // Recolours the switch, the action button and the label, stores the flag used by
        // validation and the save, and shows or hides the schedule layout. The switch never
        // modifies scheduleList, so turning it off and on again keeps the edited slots.
        binding.swEnableSchedule.setOnCheckedChangeListener { _, isCheck ->
            AppUtils.setSwitchColor(
                isCheck,
                binding.swEnableSchedule,
                binding.toolbarContainer.actionBtn,
                binding.tvTurnOnOffSchedule
            )
            isScheduleEnable = isCheck
            binding.scheduleLayout.showViewIf(isScheduleEnable)
            binding.viewSchulingData.showViewIf(scheduleList.isNotEmpty())
        }
    }

    /**
     * Times are converted to UTC inside scheduleList, then ConvertTimeToUtcCallback posts the
     * schedule; setScheduleApiListener finishes the screen on success.
     */
    private fun convertTimeToUtcAndCallAPI(strScheduleType: String, isEnable: Int) {
        Log.d("testingtime", "TIME ZONE BEFORE CONVERTING TO UTC" + Calendar.getInstance().timeZone)
        convertTimeToUTC(ConvertTimeToUtcCallback(strScheduleType, this, isEnable))
    }

    /**
     * Rewrites startTime and endTime of each slot in place from its User clock times; slots
     * missing either clock time keep their current values. It reads only the User fields, which it
     * never changes, so a second run does not feed already-converted times back in.
     */
    private fun convertTimeToUTC(callback: (Boolean) -> Unit) {
        for (k in 0 until scheduleList.size) {
            if (!scheduleList[k].startTimeUser.isNullOrEmpty() && !scheduleList[k].endTimeUser.isNullOrEmpty()) {
                val utcStart = convertTimeToUtc(scheduleList[k].startTimeUser)
                val utcEnd = convertTimeToUtc(scheduleList[k].endTimeUser)
                Log.d("testingtime", "START AND END TIME BEFORE CONVERSION: ${scheduleList[k].startTime} and ${scheduleList[k].endTime}")
                scheduleList[k].startTime =utcStart
                scheduleList[k].endTime =utcEnd
                Log.d("testingtime", "START AND END TIME AFTER CONVERSION: $utcStart and $utcEnd")
            }
        }
        // The callback is always called with true once every slot has been visited.
        callback(true)
    }

    /**
     * Returns true at once while the switch is off. With it on, an empty list fails with the
     * select-week-day message. Daily mode rejects any slot missing a clock time or whose times
     * fail DateUtil.compareTimeOnly. Weekly mode skips slots missing a clock time and rejects only
     * a failing comparison. The loop stops at the first bad slot.
     */
    private fun validateScheduleTime(): Boolean {
        if (!isScheduleEnable) return true
        else if (scheduleList.isEmpty()) {
            showError(this, getString(R.string.select_week_day))
            return false
        } else
            return if (scheduleList.isNotEmpty()) {
                var isValidTime = true
                for (k in 0 until scheduleList.size) {
                    if (scheduleReccureType == getString(R.string.daily)) {
                        if (scheduleList[k].startTimeUser.isNullOrEmpty() || scheduleList[k].endTimeUser.isNullOrEmpty() || !DateUtil.compareTimeOnly(
                                scheduleList[k].startTimeUser,
                                scheduleList[k].endTimeUser
                            )
                        ) {
                            isValidTime = false
                            break

                        }
                    } else {
                        if (scheduleList.isEmpty()) {
                            isValidTime = false
                            showError(this, getString(R.string.select_week_day))
                            break
                        } else if (!scheduleList[k].startTimeUser.isNullOrEmpty() && !scheduleList[k].endTimeUser.isNullOrEmpty()) {
                            if (!DateUtil.compareTimeOnly(
                                    scheduleList[k].startTimeUser,
                                    scheduleList[k].endTimeUser
                                )
                            ) {
                                isValidTime = false
                                break
                            }
                        }
                    }

                }
                // Shown once after the loop, whichever slot failed.
                if (!isValidTime) showError(
                    this,
                    getString(R.string.error_start_time_could_not_greater)
                )
                isValidTime
            } else true
    }


    //------------OTHER HELPER FUNCTIONS--------------
    private fun openNewTimePickerDialogue() {
        // The picker opens at the current device hour and minute, not at the slot's stored time;
        // the false argument turns off 24-hour mode in this picker library.
        val calendar = Calendar.getInstance()
        val timePickerDialog = TimePickerDialog.newInstance(
            timePickerListener,
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            false
        )
        // Shown through the activity's fragment manager; the chosen time comes back only through
        // timePickerListener.
        timePickerDialog.show(supportFragmentManager, getString(R.string.time_picker))
    }

    /**
     * Returns whether the user's stored schedule has at least one slot for dayId. dayId is a slot
     * day value, hence plus(1) before the count. If the screen is still in daily mode, it first
     * clears all day highlights, hides the weekday row and switches the mode label to weekly. With
     * no active user or stored schedule, the answer is false.
     */
    private fun selectUnSelectDays(dayId: Int): Boolean {
        if (scheduleReccureType == getString(R.string.daily)) {
            selectResetAllDays(false)
            binding.weekDaysContainer.hideView()
            scheduleReccureType = getString(R.string.weekly)
        }

        var isUserSelectable = false
        val scheduleObj = BaseActivity.activeUser?.schedule
        val availabilityObj = scheduleObj?.schedule

        if (activeUser != null && scheduleObj != null && availabilityObj != null) {
            isUserSelectable = availabilityObj.getOccurenceOfAWeekDay(dayId.plus(1)) >= 1
        }


        return isUserSelectable

    }

    /**
     * true highlights all seven tabs, shows the reset link and appends 1 to 7 to selectedDays;
     * false clears both. Two calls with true append the numbers twice, since nothing clears
     * selectedDays first. Every call shown here passes false.
     */
    private fun selectResetAllDays(isReset: Boolean = false) {

        AppUtils.changeStateColor(accentColor, binding.tvMonday, isReset)
        AppUtils.changeStateColor(accentColor, binding.tvTuesday, isReset)
        AppUtils.changeStateColor(accentColor, binding.tvWednesday, isReset)
        AppUtils.changeStateColor(accentColor, binding.tvThursday, isReset)
        AppUtils.changeStateColor(accentColor, binding.tvFriday, isReset)
        AppUtils.changeStateColor(accentColor, binding.tvSaturday, isReset)
        AppUtils.changeStateColor(accentColor, binding.tvSunday, isReset)
        binding.tvReset.showViewIf(isReset)

        if (isReset)
            for (i in 1..7)
                selectedDays.add(i)
        else
            selectedDays.clear()

    }

    /**
     * Item 0 is Daily and item 1 is Weekly. Either choice discards all current slots, even when
     * the current mode is picked again. Daily puts back one default slot so its list is never
     * empty. Weekly leaves the list empty and clears every day highlight until a tab is tapped.
     */
    private fun showEventTypeDialogue() {
        val list = listOf(getString(R.string.daily), getString(R.string.weekly))
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_recurring))
            .items(list)
            .itemsCallback { _, _, position, text ->
                binding.ddRepeat.text = text
                // The weekday tab row is visible only for Weekly.
                binding.weekDaysContainer.showViewIf(position == 1)
                if (position == 0) {
                    // The daily default slot is created with day value 7, the same value the reset
                    // branch of onClick uses.
                    scheduleList.clear()
                    scheduleList.add(AvailabilityApiObject.getSingleDefaultSchedule(7))
                    scheduleAdapter.setData(scheduleList, 7, true)
                    scheduleAdapter.setAddItemVisibilityStatus()
                    scheduleReccureType = getString(R.string.daily)
                } else {
                    scheduleList.clear()
                    weeklyScheduleAdapter.clearData()
                    selectResetAllDays(isReset = false)
                    // The label is stored after the list is rebuilt; nothing in between reads
                    // scheduleReccureType.
                    scheduleReccureType = getString(R.string.weekly)
                }

                // Visibility is set after the list changes. The daily list shows with its single
                // default slot, while the weekly list and slot area stay hidden because the list
                // is now empty.
                binding.rvScheduleList.showViewIf(position == 0 && scheduleList.isNotEmpty())
                binding.rvWeeklyScheduleList.showViewIf(position == 1 && scheduleList.isNotEmpty())
                binding.viewSchulingData.showViewIf(scheduleList.isNotEmpty())

            }
            .show()
    }

    /**
     * Works like the reset branch of onClick but leaves day highlights and the reset link
     * untouched. Daily mode gets one default slot; weekly mode gets an empty list with the slot
     * area hidden.
     */
    private fun clearSchedulesAndAddDefaultSchedule() {
        scheduleList.clear()

        if (scheduleReccureType == getString(R.string.daily)) {
            scheduleList.add(AvailabilityApiObject.getSingleDefaultSchedule(DayName.WEEKLY.type - 1))
            scheduleAdapter.setData(scheduleList, 7, true)
            scheduleAdapter.setAddItemVisibilityStatus()
        } else {
            weeklyScheduleAdapter.clearData()
            binding.viewSchulingData.hideView()
        }
    }

    /**
     * On success the returned user is saved and the screen finishes with RESULT_OK.
     */
    val setScheduleApiListener = ScheduleApiListener(this)
}
