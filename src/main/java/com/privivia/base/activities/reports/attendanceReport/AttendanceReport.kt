/*
 * Shows one student's attendance for a date range and class, and exports that report as a PDF or
 * Excel file. onCreate picks the student, sets the current month as the range and requests the
 * report; the response listener totals class, makeup and absent minutes and then shows either the
 * empty view or a stacked bar chart, a pie chart and three progress bars built from the same list.
 * The filter screen returns a BarChartFilter whose class and dates replace the request parameters
 * before the report is fetched again. Export runs in a fixed order: format choice, write
 * permission and directory checks, a link request, a PRDownloader download, then a dialog that
 * opens the file, with startDate, endDate, mClassId, shouldPdfDownload, fileName and
 * currentFileDir carrying state between these steps.
 */
package com.privivia.base.activities.reports.attendanceReport

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetAttendanceReportMenu
import com.privivia.base.databinding.ActivityAttendanceReportBinding
import com.privivia.base.enums.AttendanceReportFilterType
import com.privivia.base.enums.FileDownloadType
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.models.attendanceReport.AttendanceReportData
import com.privivia.base.models.barChatFilter.BarChartFilter
import com.privivia.base.retrofitClients.AttendanceClient
import com.privivia.base.retrofitClients.FileApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.BarValueFormatter
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.TextUtil
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.utils.Utils
import java.io.File
import java.util.Locale

/**
 * Listens for its own toolbar clicks, so onClick tells the filter and more-option buttons apart by
 * comparing the view.
 */
class AttendanceReport : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityAttendanceReportBinding

    /** Bar chart filter object, passed to AttendanceFilterActivity and
     ** applied to the report requests
     */
    private var barChartFilter: BarChartFilter? = null

    /**
     * Class id taken from the last applied filter; null means no class was chosen. The export
     * request reads it from here, while the report request receives it as an argument.
     */
    private var mClassId: Int? = null
    /**
     * Both dates start as the first and last day of the current month and are replaced only when a
     * filter carries a start date.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Chosen export format; it picks the requested file type and later the type passed to the file
     * viewer.
     */
    private var shouldPdfDownload = true
    /**
     * Set when the file link arrives and read again when the download completes, so both steps
     * build the same path.
     */
    private var currentFileDir = ""
    /**
     * Base name built in onCreate; each export choice swaps its extension.
     */
    private var fileName = ""
    /**
     * Minutes of class, makeup and absent time together.
     */
    private var totalMinutes = 0.0
    /**
     * Reset and summed on each report response; shown in the total time text and the pie chart
     * centre, so both exclude absent time.
     */
    private var totalMinutesWithoutAbsentTime = 0.0;

    /** Constants **/
    private val GRAPH_FILTER_REQUEST_CODE = 400
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the storage request.
     */
    private val WRITE_REQUEST_CODE = 106
    /**
     * The student whose report is shown: the signed-in user when that user is a student, otherwise
     * the User passed in the intent.
     */
    private var user: User? = null;

    /** Arrays declaration here **/
    private var attendanceReport = ArrayList<com.privivia.base.models.attendanceReport.AttendanceReport>()
    /**
     * Filled in the same order as attendanceReport, so the label at index i names bar i on the x
     * axis.
     */
    private val attendanceReportLabels = ArrayList<String?>()

    /** BottomSheets declaration here **/
    private var reportBottomSheet = BottomSheetAttendanceReportMenu.newInstance()

    /*********************************************************************************************/

    /** On create **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceReportBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.attendance_report))
        // A student sees only their own report; other user types must pass the student as the
        // "userObject" extra.
        user =
            if (activeUser?.type == UserType.STUDENT.type) activeUser
            else intent?.extras?.get("userObject") as User?
        fileName =
            if (user?.lastName == null) "${user?.firstName}'s" + "AttendanceReport"
            else "${user?.firstName}_${user?.lastName}'s" + "AttendanceReport"

        initUI()
        setListeners()
        // Dates are set before the first request so it covers the whole current month.
        startDate = DateUtil.getFirstDateOfMonthInString()
        endDate = DateUtil.getLastDateOfMonthInString()
        getAttendanceReport()
    }

    /** InitUI **/
    private fun initUI() {
        // Capitalises the first letter of the tenant's class label before inserting it into the
        // "all class" text shown until a class filter is applied.
        binding.tvClass.text =
            String.format(
                getString(R.string.all_class), AppTenantData.getClassLabel(false)
                    ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            )
        binding.tvDate.text = getString(R.string.this_month)
        binding.toolbarContainer.filterBtn.visibility = View.VISIBLE
        binding.toolbarContainer.moreOptionBtn.visibility = View.VISIBLE
        setEmptyView()
    }

    /** Set empty view **/
    private fun setEmptyView(){
        binding.emptyImageView.setImageDrawable(AppUtils.getDrawable(this, R.drawable.ic_report_empty_view))
        binding.emptyTitle.text = getString(R.string.report_not_generated_yet)
        binding.emptySubtitle.text = getString(R.string.attendance_report_empty_view_content)
    }

    /** Get Attendance Report **/
    private fun getAttendanceReport(classId: Int? = null) {
        // The dialog is hidden again in either callback of attendanceReportListener.
        progressDialog.show()
        // Needs activeUser and its apiToken to be non-null, because of the !! operator.
        AttendanceClient.getStudentAttendanceReport(
            activeUser?.apiToken!!,
            classId,
            user?.id,
            startDate,
            endDate,
            attendanceReportListener
        )
    }

    /** ******Set Attendance Report data******* **/
    private val attendanceReportListener = object : IResponse<AttendanceReportData, String> {
        // Keeps the response list for the chart builders, rebuilds the labels, and computes two
        // totals: one with absent time, which decides between the empty view and the charts, and
        // one without, which is displayed.
        override fun onSuccess(result: AttendanceReportData) {
            attendanceReport = result.attendanceReport
            // Cleared first so labels from an earlier filter do not remain.
            attendanceReportLabels.clear()
            var totalTimeInMinutes = 0.0;
            totalMinutesWithoutAbsentTime = 0.0

            for (report in result.attendanceReport) {
                totalTimeInMinutes +=
                    (report.classTime.toFloat() + report.makeupTime + report.absentTime).toDouble()
                totalMinutesWithoutAbsentTime += (report.classTime.toFloat() + report.makeupTime).toDouble()
                attendanceReportLabels.add(report.label)
            }

            val totalTimeLabel = getString(R.string.total_time)
            // totalMinutesWithoutAbsentTime is split into whole hours and the remaining minutes. For
            // example, 135.0 gives 2 and 15.0.
            val value =
                String.format(
                    getString(R.string.time_hour),
                    TextUtil.formatGraphHourText((totalMinutesWithoutAbsentTime / 60).toInt()),
                    TextUtil.formatGraphHourText(totalMinutesWithoutAbsentTime % 60)
                )
            val totalTime = "${totalTimeLabel} ${value}"
            val spannable = SpannableString(totalTime)
            // The span starts at the label's length and ends at label length plus value length
            // plus one, which equals the whole text length, so the space and the value are
            // coloured. For example a 5-character label and a 6-character value give a
            // 12-character text spanned from 5 to 12.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#0033A0")),
                totalTimeLabel.length, "${value}${totalTimeLabel}".length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvTotalTime.setText(spannable, TextView.BufferType.SPANNABLE)

            // Absent time included. A zero here shows the empty view and also blocks the download
            // menu in onClick.
            totalMinutes = totalTimeInMinutes

            // The chart builders run only in the else branch, which guarantees that
            // setSmallBarChart divides by a non-zero total.
            if (totalMinutes.toFloat() == 0f) {
                binding.chartsContainer.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.chartsContainer.visibility = View.VISIBLE
                setBarChart()
                setPiChartData()
                setSmallBarChart()
            }
            progressDialog.hide()
        }

        // Only the progress dialog is hidden; the views keep whatever the previous response
        // showed.
        override fun onFailure(error: String) {
            AppUtils.showError(this@AttendanceReport, error)
            progressDialog.hide()

        }
    }

    /** Set Summary Graphs **/
    private fun setBarChart() {
        val barChart = binding.barChart
        barChart.legend.isEnabled = false
        barChart.description.isEnabled = false
        barChart.setPinchZoom(true)
        barChart.setTouchEnabled(true)
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(false)
        barChart.setFitBars(true)
        barChart.animateXY(1500, 1500)

        // Ends as the largest attendanceMeetingTime in the list and becomes the left axis maximum.
        var steps = 0
        val values = ArrayList<com.github.mikephil.charting.data.BarEntry>()

        for ((index, value) in attendanceReport.withIndex()) {

            if (steps < value.attendanceMeetingTime) {
                steps = value.attendanceMeetingTime
            }

            val classTimeHour = value.classTime / 60
            val classTimeMinutes =
                TextUtil.formatGraphHourText((value.classTime % 60))
            val makeUpTimeHour = value.makeupTime / 60
            val makeUpTimeMinutes =
                TextUtil.formatGraphHourText((value.makeupTime % 60))
            val absentTimeHour = value.absentTime / 60
            val absentTimeMinutes =
                TextUtil.formatGraphHourText((value.absentTime % 60))

            // One stacked bar per report at x = index, with segments ordered class, makeup, absent
            // to match the three colours.
            values.add(
                com.github.mikephil.charting.data.BarEntry(
                    index.toFloat(),
                    floatArrayOf(
                        value.classTime.toFloat(),
                        value.makeupTime.toFloat(),
                        value.absentTime.toFloat()
                    )
                )
            )
        }

        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter =
            com.github.mikephil.charting.formatter.IndexAxisValueFormatter(attendanceReportLabels)
        // One label per report; false lets the chart place labels without forcing that exact
        // count.
        xAxis.setLabelCount(attendanceReportLabels.size, false)

        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisLeft.axisMinimum = 0f // start at zero

        barChart.axisLeft.axisMaximum = steps.toFloat()
        barChart.axisLeft.valueFormatter = BarValueFormatter()

        barChart.axisRight.setDrawLabels(false)
        barChart.axisRight.setDrawGridLines(false)

        val set1 = com.github.mikephil.charting.data.BarDataSet(values, "")
        // mColors is a getter that builds a new list of three colours on each read, in the same
        // class, makeup, absent order as the stack segments and pie slices.
        set1.colors = mColors
        set1.valueTextSize = 11f

        val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>()
        dataSets.add(set1)

        val data = com.github.mikephil.charting.data.BarData(dataSets)
        data.setDrawValues(true)
        set1.valueFormatter = BarValueFormatter()
        barChart.data = data

        barChart.notifyDataSetChanged()
        barChart.invalidate()
    }

    /** Set Details Graphs Data **/
    private fun setPiChartData() {
        val pieChart = binding.piChart
        val entities = ArrayList<com.github.mikephil.charting.data.PieEntry>()

        pieChart.holeRadius = 75f
        pieChart.setDrawCenterText(true)
        pieChart.setDrawSliceText(false)
        pieChart.legend.isEnabled = false
        pieChart.setDrawEntryLabels(false)
        pieChart.description.isEnabled = false

        var classTimeValue = 0
        var makeupTimeValue = 0
        var absentTimeValue = 0


        for (report: com.privivia.base.models.attendanceReport.AttendanceReport in attendanceReport) {
            classTimeValue += report.classTime
            makeupTimeValue += report.makeupTime
            absentTimeValue += report.absentTime
        }

        // Uses the total without absent time, so the centre text matches tvTotalTime while the
        // slices still include absent time.
        val hours = totalMinutesWithoutAbsentTime / 60
        val minutes = totalMinutesWithoutAbsentTime % 60

        val centerText =
            String.format(
                getString(R.string.time_hour),
                TextUtil.formatGraphHourText(hours.toInt()),
                TextUtil.formatGraphHourText(minutes)
            )

        pieChart.centerText = centerText

        // Slices follow mColors order: class, makeup, absent; the empty labels matter little
        // because slice and entry labels are turned off.
        entities.add(com.github.mikephil.charting.data.PieEntry(classTimeValue.toFloat(), ""))
        entities.add(com.github.mikephil.charting.data.PieEntry(makeupTimeValue.toFloat(), ""))
        entities.add(com.github.mikephil.charting.data.PieEntry(absentTimeValue.toFloat(), ""))

        pieChart.setCenterTextSize(Utils.convertDpToPixel(9f));

        val dataSet = PieDataSet(entities, "")
        // A text size of zero keeps values from showing even though drawing values is enabled
        // below.
        dataSet.valueTextSize = 0f
        dataSet.colors = mColors

        val data = PieData(dataSet)
        data.setDrawValues(true)
        pieChart.data = data

        pieChart.invalidate()
    }

    /** Set horizontal bar chart value here **/
    private fun setSmallBarChart() {
        var classTimeValue = 0
        var makeupTimeValue = 0
        var absentTimeValue = 0

        for (report: com.privivia.base.models.attendanceReport.AttendanceReport in attendanceReport) {
            classTimeValue += report.classTime
            makeupTimeValue += report.makeupTime
            absentTimeValue += report.absentTime
        }
        val totalTime = classTimeValue + makeupTimeValue + absentTimeValue

        // Integer division truncates, so the three bars may add up to less than 100. For example
        // 90, 20 and 10 minutes give a total of 120 and progress 75, 16 and 8.
        val intClassTime = (classTimeValue * 100) / totalTime
        val intMakeUpTime = (makeupTimeValue * 100) / totalTime
        val intAbsentTime = (absentTimeValue * 100) / totalTime

        binding.tvClassTime.text =
            String.format(getString(R.string.class_time), AppTenantData.getClassLabel(), "${TextUtil.formatHoursAndMinutes(classTimeValue.toDouble())}")
        binding.tvMakeupTime.text =
            String.format(getString(R.string.makeup_time_value), AppTenantData.getMakeTimeLabel(), "${TextUtil.formatHoursAndMinutes(makeupTimeValue.toDouble())}")
        binding.tvAbsentTime.text =
            String.format(getString(R.string.absent_time_value), TextUtil.formatHoursAndMinutes(absentTimeValue.toDouble()))

        // The animated setProgress overload needs API 24 (N); older devices set progress without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pbClassTime.setProgress(intClassTime, true)
            binding.pbMakeUpTime.setProgress(intMakeUpTime, true)
            binding.pbAbsentTime.setProgress(intAbsentTime, true)
        } else {
            binding.pbClassTime.progress = intClassTime
            binding.pbMakeUpTime.progress = intMakeUpTime
            binding.pbAbsentTime.progress = intAbsentTime
        }
    }

    /** set listeners **/
    private fun setListeners() {
        binding.toolbarContainer.apply {
            filterBtn.setOnClickListener(this@AttendanceReport)
            moreOptionBtn.setOnClickListener(this@AttendanceReport)
        }
    }


    /*=============================================================================================
     ================================== async file download implementation ============================================
     =============================================================================================*/

    private fun getFileLink() {
        // Each check must pass before a link is requested. A missing permission starts the
        // permission request, which calls this method again once granted; unwritable storage or a
        // failed directory setup ends here without a message.
        if (PermissionManager.checkWritePermission(this)) {
            if (FileUtil.isExternalStorageWritable) {
                if (FileUtil.setAttendanceReportFileDir(getString(R.string.app_name))) {
                    progressDialog.show()
                    FileApiClient.getStudentAttendanceReportFile(
                        activeUser?.apiToken!!,
                        user?.id,
                        mClassId,
                        startDate,
                        endDate,
                        if (shouldPdfDownload) FileDownloadType.PDF.type else FileDownloadType.EXCEL.type,
                        attendanceReportPdfLinkListener
                    )
                }
            }
        } else {
            requestWritePermission()
        }
    }

    // =========================== Attendance Report link ================================= //

    private val attendanceReportPdfLinkListener = object : IResponse<String, String> {
        // Saves to the directory FileUtil prepared while permission still holds, otherwise to a
        // temp folder under the app's private files directory, and then starts the download from
        // the returned link.
        override fun onSuccess(result: String) {
            currentFileDir =
                if ((FileUtil.attendanceReportFileDir != "") && PermissionManager.checkWritePermission(this@AttendanceReport)) {
                    FileUtil.attendanceReportFileDir

                } else {
                    "${filesDir?.absolutePath}/temp"
                }
            downloadPdf(result)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // A "401" error invalidates the signed-in user before the error is shown.
            if (error == "401")
                AppUtils.invalidateUser(this@AttendanceReport)
            AppUtils.showError(this@AttendanceReport, error)
        }
    }

    // =========================== Report file download ================================= //
    private fun downloadPdf(url: String) {
        // Saves the file as currentFileDir/fileName; downloadListener rebuilds the same path, so
        // neither field may change between these calls.
        PRDownloader
            .download(url, currentFileDir, fileName)
            .build()
            .start(downloadListener)
    }

    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            // The path must match what downloadPdf passed to PRDownloader, or the dialog would
            // point to a different file.
            val file = File("${currentFileDir}" + File.separator + fileName)
            showPdfAvailableDialog(file)
        }

        override fun onError(error: com.downloader.Error) {
            progressDialog.dismiss()
            AppUtils.showError(this@AttendanceReport, "Unable to connect to server, Try Again")
        }
    }

    /*=============================================================================================
    ================================== dialogs implementation ============================================
    =============================================================================================*/

    ////*././././/*./././. Show pdf available dialog  .//*././././/*././././///

    private fun showPdfAvailableDialog(file: File) {
        progressDialog.dismiss()
        // The callback opens the file with a type chosen from shouldPdfDownload, so it opens in
        // the format that was requested.
        DialogUtil.showDialogWithCallBackNoTitle(this,
            getString(R.string.file_download_complete_open_file),
            getString(R.string.yes),
            getString(R.string.cancel),
            { _, which -> FileUtil.viewFile(this@AttendanceReport, file, if (shouldPdfDownload) getString(R.string.pdf_type) else getString(R.string.excel_file_type)) })
    }

    /** =====================Permission get **/

    ///////////////////////////////////////////////////////////////////////////
    // Functionalities
    ///////////////////////////////////////////////////////////////////////////

    /////////// Start GET PERMISSION functionality implementation /////////

    private fun requestWritePermission() {
        PermissionManager.askWritePermission(this, WRITE_REQUEST_CODE)
    }

    /**
     * Prepares the folder and returns to getFileLink, whose permission check now passes.
     */
    private fun onWritePermissionGranted(){
        FileUtil.setAttendanceReportFileDir(getString(R.string.app_name))
        getFileLink()
    }

    /** Get onClick listener **/
    override fun onClick(view: View) {
        when (view) {
            // Sends the current filter and student so the filter screen can show the earlier
            // choices; the result comes back through createLauncehr.
            binding.toolbarContainer.filterBtn -> {
                val intent = Intent(this, AttendanceFilterActivity::class.java);
                intent.putExtra("barChartFilterObjy", barChartFilter)
                intent.putExtra("userObject", user)
                createLauncehr.launch(intent)
            }
            binding.toolbarContainer.moreOptionBtn -> {
                // Also true before the first response arrives, since totalMinutes starts at zero,
                // so export is offered only after a non-empty report.
                if (totalMinutes.toFloat() == 0f) {
                    AppUtils.showError(
                        this,
                        getString(R.string.not_data_available_for_dates)
                    )
                    return
                }
                // The callback dismisses the sheet, stores the format, swaps fileName's .pdf or
                // .xls ending for the new one (e.g. "X.pdf" becomes "X.xls" for Excel), and calls
                // getFileLink.
                reportBottomSheet.setupGoalMenuBottomSheet(onClickDownloadAttendanceReportPdf)
                reportBottomSheet.show(
                    supportFragmentManager,
                    getString(R.string.attendance_report)
                )
            }
        }
    }

    /** Filter screen result launcher **/
    var createLauncehr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            binding.toolbarContainer.ivFilterDot.visibility = View.GONE

            // When the filter screen is cancelled, the dot stays hidden and barChartFilter keeps
            // its earlier value.
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            val resultItem = result.data
            barChartFilter =
                resultItem?.extras?.get("barChartFilterObjy") as BarChartFilter?

            binding.toolbarContainer.ivFilterDot.visibility = View.VISIBLE
            barChartFilter?.let { filter ->
                filter.barChartClassObject?.let { binding.tvClass.text = it.name }
                // A date range shows its own start and end; any other filter type shows its name.
                if (!filter.filterType.isNullOrEmpty())
                    binding.tvDate.text =
                        if (filter.filterType == AttendanceReportFilterType.DATE_RANGE.filter)
                            "${filter.bStartDate} - ${filter.bEndDate}"
                        else filter.filterName
                // endDate is taken together with the start date, so a filter without a start date
                // keeps the previous range.
                if (!filter.barChartStartDate.isNullOrEmpty()) {
                    startDate = filter.barChartStartDate
                    endDate = filter.barChartEndDate
                }
            }
            // With no class in the filter this becomes null, so both later requests ask for all
            // classes.
            mClassId = barChartFilter?.barChartClassObject?.id?.toInt()

            /*Get the summary with applied filters **/
            getAttendanceReport(mClassId)
        }

    /** Actions below methods will be called from [BottomSheetAttendanceReportMenu] **/
    private val onClickDownloadAttendanceReportPdf: (isPdf: Boolean) -> Unit = { isPdf ->
        reportBottomSheet.dismiss()
        shouldPdfDownload = isPdf
        fileName = fileName.removeSuffix(".pdf").removeSuffix(".xls") + if (isPdf) ".pdf" else ".xls"
         getFileLink()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == WRITE_REQUEST_CODE) {
            // Only the first result is checked, as only one permission is requested with this
            // code.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onWritePermissionGranted()
            } else {
                val rationale = getString(R.string.storage_write_permission_rationale)
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions,
                    rationale
                )
            }
        }
    }

    /** Colors of the class, makeup and absent time series **/
    private val mColors: List<Int>
        get() = arrayListOf(
            ContextCompat.getColor(this, R.color.graph_bar_color),
            ContextCompat.getColor(this, R.color.graph_bar_color_1),
            ContextCompat.getColor(this, R.color.graph_bar_color_2)
        )
}
