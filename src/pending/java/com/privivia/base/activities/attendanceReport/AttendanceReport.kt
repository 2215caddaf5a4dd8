/*
 * Loads an attendance summary for the active user over a period, plots each returned entry's
 * minutes as a bar chart, and lets the user export the same period as a PDF or Excel file. On
 * start the period is the current month and no class filter is sent. An accepted result from the
 * filter screen replaces the dates and class id and fetches again. The success listener refills
 * the shared entry and label lists that setBarChart reads, so the chart is drawn only after that
 * listener runs. Export runs as a chain: the bottom-sheet choice sets the format and file name,
 * getFileLink checks write permission and asks the server for a link, the link listener picks a
 * folder, PRDownloader saves the file there, and a dialog offers to open it.
 */
package com.privivia.base.activities.attendanceReport

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetAttendanceReportMenu
import com.privivia.base.customViews.PoppinsRegularTextView
import com.privivia.base.customViews.PoppinsSemiBoldTextView
import com.privivia.base.enums.AttendanceReportFilterType
import com.privivia.base.enums.FileDownloadType
import com.privivia.base.interfaces.IResponse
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
import com.privivia.base.utils.YAxisValueFormatter
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import kotlinx.android.synthetic.main.activity_attendance_report.*
import java.io.File

class AttendanceReport : BaseActivity(), View.OnClickListener {
    /**
     * Last accepted filter. It stays null until the filter screen returns OK with one, and it is
     * sent as an extra each time that screen is opened.
     */
    private var barChartFilter: BarChartFilter? = null
    private val GRAPH_FILTER_REQUEST_CODE = 400
    /**
     * Period sent with both the report request and the file request. It is set to the current
     * month in onCreate and replaced only by a filter that carries a start date.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Entries from the last successful response. Index i here matches index i in
     * attendanceReportLabels and bar x position i.
     */
    private var attendanceReport: ArrayList<com.privivia.base.models.attendanceReport.AttendanceReport> = arrayListOf()
    private var attendanceReportLabels: ArrayList<String> = arrayListOf()
    /**
     * Holds the summed minutes of the last report, not hours. It is read only to block the export
     * menu when that total is zero.
     */
    private var totalHours: Double = 0.0

    // PDF
    private var reportBottomSheet: BottomSheetAttendanceReportMenu = BottomSheetAttendanceReportMenu.newInstance()
    /**
     * True selects PDF and false selects Excel. It decides the requested file type, the extension
     * in fileName and the type passed when the file is opened.
     */
    private var shouldPdfDownload: Boolean = true
    /**
     * Folder chosen by the link listener. Both the download call and the completion handler read
     * it, so the opened path matches the saved one.
     */
    private var currentFileDir: String = ""
    private var fileName: String = ""
    private val WRITE_REQUEST_CODE = 106
    /**
     * Class id from the last accepted filter, or null for no class. It is sent with the file
     * request so the export covers the same class as the chart.
     */
    private var mClassId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_attendance_report, R.id.toolbar, true)
        setActivityTitle(getString(R.string.attendance_report))
        // The base name is set once per screen and its extension follows the chosen format. The
        // last name is left out when it is null.
        fileName =   if (BaseActivity.activeUser?.lastName == null)  {
            "${BaseActivity.activeUser?.firstName}'s_attendance_report.pdf"
        }
        else {
            "${BaseActivity.activeUser?.firstName}_${BaseActivity.activeUser?.lastName}'s_attendance_report.pdf"
        }
        initUI()
        setListeners()
        startDate = DateUtil.getFirstDateOfMonthInString()
        endDate = DateUtil.getLastDateOfMonthInString()
        // The first fetch sends no class id, so the report covers all classes.
        getAttendanceReport()
    }

    private fun initUI() {
        tv_class.text = String.format(getString(R.string.all_class), AppTenantData.getClassLabel(false)?.capitalize())
        tv_date.text = getString(R.string.this_month)
        filter_btn.visibility = View.VISIBLE
        more_option_btn.visibility = View.VISIBLE
        setEmptyView()
    }

    private fun setEmptyView() {
        empty_image_view.setImageDrawable(AppUtils.getDrawable(this, R.drawable.ic_report_empty_view))
        empty_view.findViewById<PoppinsSemiBoldTextView>(R.id.empty_title).text = getString(R.string.report_not_generated_yet)
        empty_view.findViewById<PoppinsRegularTextView>(R.id.empty_subtitle).text = getString(R.string.attendance_report_empty_view_content)
    }

    private fun getAttendanceReport(filterClassId: Int? = null) {
        progressDialog.show()
        // The `!!` throws if there is no active user or token. The result arrives in
        // attendanceReportListener, which also hides the progress dialog.
        AttendanceClient.getStudentAttendanceReport(activeUser?.apiToken!!, filterClassId, startDate, endDate, attendanceReportListener)
    }


    private fun setBarChart() {
        // Legend
        bar_chart.legend.isEnabled = false

        // Description
        bar_chart.description.isEnabled = false

        // Scaling Support
        bar_chart.setPinchZoom(false)

        // Bar Style
        bar_chart.setDrawBarShadow(false)
        bar_chart.setFitBars(true)
        bar_chart.setDrawValueAboveBar(true)

        // Touch Support
        bar_chart.setTouchEnabled(false)

        bar_chart.animateXY(1500, 1500)

        val barEntries = arrayListOf<BarEntry>()
        var xIndex = 0

        // Each entry becomes a bar at its list position. For example, minutes 30, 0 and 90 give
        // bars at x=0, 1 and 2 with those heights, and the index formatter shows the second label
        // under x=1.
        for (item in attendanceReport) {
            barEntries.add(BarEntry(xIndex.toFloat(), item.minutes.toFloat()))
            xIndex++
        }


        // XAxis Style
        val xAxis = bar_chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = IndexAxisValueFormatter(attendanceReportLabels)
        // Passing false lets the chart space the labels instead of forcing exactly this many
        // ticks.
        xAxis.setLabelCount(attendanceReportLabels.size, false)


        // Y-Axis Style
        bar_chart.axisLeft.setDrawGridLines(false)
        bar_chart.axisRight.setDrawGridLines(false)
        // Fixing the minimum at zero keeps zero-minute bars on the baseline instead of letting the
        // axis start at the smallest value.
        bar_chart.axisLeft.axisMinimum = 0f
        bar_chart.axisLeft.valueFormatter = YAxisValueFormatter()

        // Hide Right Y-Axis Labels
        bar_chart.axisRight.setDrawLabels(false)


        val barDataSet = BarDataSet(barEntries, "")
        barDataSet.setColors(intArrayOf(Color.parseColor("#4DB1FF")))

        val dataSets = ArrayList<IBarDataSet>()
        barDataSet.valueTextSize = 12f
        dataSets.add(barDataSet)

        // Bar Data
        val barData = BarData(dataSets)
        barData.setValueFormatter(BarValueFormatter())

        bar_chart.data = barData
        // The chart is told its data changed and then redrawn, so a second load replaces the bars
        // that were already shown.
        bar_chart.notifyDataSetChanged()
        bar_chart.invalidate()
    }

    private fun setListeners() {
        filter_btn.setOnClickListener(this)
        more_option_btn.setOnClickListener(this)
    }


    private val attendanceReportListener = object : IResponse<AttendanceReportData, String> {
        override fun onSuccess(response: AttendanceReportData) {
            // Response -> Report Data
            attendanceReport = response.attendanceReport
            // The labels are cleared because the loop below appends to them. Otherwise a second
            // load would add to the old labels and misalign the axis.
            attendanceReportLabels.clear()
            // Total Time
            var totalMinutes = 0.0
            for (report in attendanceReport) {
                totalMinutes += report.minutes.toFloat()
                attendanceReportLabels.add(report.label)
            }
            // For example, 150 minutes gives 2.5 here. The text then shows 2 from the integer part
            // and 30 from 150 rem 60.
            val totalTime = totalMinutes / 60

            // Total Time Textview
            val tv_label = getString(R.string.total_time)
            val textAndTime = "$tv_label ${String.format(
                getString(R.string.time_hour),
                TextUtil.formatGraphHourText(totalTime.toInt()),
                TextUtil.formatGraphHourText(totalMinutes.rem(60))
            )}"
            val ss = SpannableString(textAndTime)
            // The span starts at the end of the label, so only the space and the time are coloured
            // and the label keeps its default colour.
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#0033A0")), tv_label.length, textAndTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_total_time.setText(ss, TextView.BufferType.SPANNABLE)
            totalHours = totalMinutes
            // Graph View
            if (totalMinutes.toFloat() == 0.0f) {
                bar_chart.visibility = View.GONE
                empty_view.visibility = View.VISIBLE
            } else {
                empty_view.visibility = View.GONE
                bar_chart.visibility = View.VISIBLE
                setBarChart()
            }
            progressDialog.hide()
        }
        // On failure the chart and the totals keep their earlier values.
        override fun onFailure(errorMessage: String) {
            AppUtils.showError(this@AttendanceReport, errorMessage)
            progressDialog.hide()
        }

    }

    // PDF
    private fun getFileLink() {
        // When permission is missing, a request is made instead. If it is granted, the callback
        // calls this method again.
        if (PermissionManager.checkWritePermission(this))
        {
            // If storage is not writable or the folder cannot be set, no request is made and no
            // message is shown.
            if (FileUtil.isExternalStorageWritable() && FileUtil.setGoalFileDir(getString(R.string.app_name)))
            {
                progressDialog.show()
                FileApiClient.getStudentAttendanceReportFile(activeUser?.apiToken!!,mClassId, startDate, endDate , (if (shouldPdfDownload) FileDownloadType.PDF else FileDownloadType.EXCEL).type , attendanceReportPdfLinkListener)
            }
        }
        else
        {
            requestWritePermission()
        }
    }


    private val attendanceReportPdfLinkListener = object : IResponse<String, String>{
        override fun onSuccess(response: String)
        {
            // The attendance report folder is used only when it is set and permission is still
            // held. Otherwise the file goes to a temp folder under the app's private files
            // directory.
            this@AttendanceReport.currentFileDir = if (FileUtil.getAttendanceReportFileDir() != ""  && PermissionManager.checkWritePermission(this@AttendanceReport)) FileUtil.getAttendanceReportFileDir() else { "${this@AttendanceReport.filesDir?.absolutePath}/temp" }
            downloadPdf(response)
        }
        override fun onFailure(errorCode: String)
        {
            progressDialog.dismiss()
            // A 401 code invalidates the user before the error is shown.
            if (errorCode == "401") { AppUtils.invalidateUser(this@AttendanceReport) }
            AppUtils.showError(this@AttendanceReport, errorCode)
        }
    }


    private fun downloadPdf(fileURL: String) {
        PRDownloader.download(fileURL, currentFileDir, fileName)
            .build().start(downloadListener)
    }

    private val downloadListener = object : OnDownloadListener
    {
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            // The path is rebuilt from the same two fields that were passed to the downloader.
            val pdfFile = File("$currentFileDir${File.separator}$fileName")
            showPdfAvailableDialog(pdfFile)
        }
        override fun onError(error: com.downloader.Error?) {
            progressDialog.dismiss()
            AppUtils.showError(this@AttendanceReport, "Unable to connect to server, Try Again")
        }

    }


    private fun showPdfAvailableDialog(file: File) {
        progressDialog.dismiss()
        DialogUtil.showDialogWithCallBackNoTitle(
            this,
            getString(R.string.file_download_complete_open_file),
            getString(R.string.yes),
            getString(R.string.cancel),
            MaterialDialog.SingleButtonCallback { _, _ ->
                val extension = if (shouldPdfDownload) getString(R.string.pdf_type) else getString(R.string.excel_file_type)
                // The type comes from shouldPdfDownload as it is when the user taps yes.
                FileUtil.viewFile(this@AttendanceReport, file, extension)
            })
    }

    private fun requestWritePermission() {
        PermissionManager.askWritePermission(this, WRITE_REQUEST_CODE)
    }

    /**
     * The report folder is set up first, and then the export flow is retried from its start.
     */
    private fun onWritePermissionGranted() {
        FileUtil.setAttendanceReportFileDir_2(getString(R.string.app_name))
        getFileLink()
    }


    /**
     * Callback handed to the bottom sheet, where true means PDF. substringBeforeLast keeps the
     * base, so switching formats swaps the extension instead of stacking it. For example,
     * X's_attendance_report.pdf becomes X's_attendance_report.xls when MimeTypeMap returns no
     * extension.
     */
    private val onClickDownloadAttendanceReportPdf: ((Boolean) -> Unit) = { shouldShareFile ->
        reportBottomSheet.dismiss()
        shouldPdfDownload = shouldShareFile
        val excelExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getString(R.string.excel_file_type)) ?: "xls"
        fileName = "${fileName.substringBeforeLast('.')}.${if (shouldPdfDownload) "pdf" else excelExtension}"
        getFileLink()
    }

    override fun onClick(v: View?) {
        // Branches compare the view itself, so only these two buttons trigger an action.
        when (v) {
            filter_btn -> {
                val intent = Intent(this, AttendanceFilterActivity::class.java)
                intent.putExtra("barChartFilterObjy", barChartFilter)
                startActivityForResult(intent, GRAPH_FILTER_REQUEST_CODE)
            }

            more_option_btn -> {
                // Export is refused when the last loaded report totals zero minutes, including
                // before any report has loaded.
                if (totalHours.toFloat() == 0.0f) {
                    AppUtils.showError(this, getString(R.string.not_data_available_for_dates))
                    return
                }
                reportBottomSheet.setupGoalMenuBottomSheet(onClickDownloadAttendanceReportPdf)
                reportBottomSheet.show(supportFragmentManager, getString(R.string.attendance_report))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel keeps the dot as it was, since the earlier filter still applies. The dot is
        // shown again only for an accepted filter result.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // The dot is hidden here and shown again only for the filter request code, so an accepted
        // result for any other request leaves it hidden.
        iv_filter_dot.visibility = View.GONE
        if (requestCode == GRAPH_FILTER_REQUEST_CODE) {
            // Filter Result
            barChartFilter = data?.extras?.get("barChartFilterObjy") as BarChartFilter?
            // Top Filter Label
            iv_filter_dot.visibility = View.VISIBLE
            // Starts as null on each result, so a filter without a class object clears any earlier
            // class filter.
            var classId: Int? = null

            barChartFilter?.let {
                it.barChartClassObject?.let { classObject ->
                    tv_class.text = classObject.name
                    classId= classObject.id?.toInt()
                }
                if (!it.filterType.isNullOrEmpty())
                {
                    // A date-range filter shows both of its dates, and any other type shows its
                    // filter name.
                    tv_date.text = if (it.filterType == AttendanceReportFilterType.DATE_RANGE.filter) "${it.bStartDate} - ${it.bEndDate}"
                    else {
                        it.filterName
                    }
                }
                // The period changes only when the filter has a start date. Otherwise the earlier
                // dates are kept.
                if (!it.barChartStartDate.isNullOrEmpty())
                {
                    if (!it.barChartStartDate.isNullOrEmpty()) {
                        startDate = it.barChartStartDate
                        endDate = it.barChartEndDate
                    }
                }
            }
            // Saved so that a later export uses the same class as the refreshed chart.
            mClassId = classId
            getAttendanceReport(classId)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // check if Write permission granted
        if (requestCode == WRITE_REQUEST_CODE) {
            // Only the first grant result is checked. An empty array, as with an interrupted
            // request, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onWritePermissionGranted()
            } else {
                val reason = getString(R.string.storage_write_permission_rationale)
                PermissionManager.showPermissionRationale(this, grantResults, permissions, reason)
            }
        }
    }
}
