/*
 * Models one assessment record read from JSON and keeps its test date as the raw string. The two
 * getters parse that string on demand into Date values, cached in fields that carry no JSON key.
 * Both getters parse the same testDate string but store their results separately, so one cache can
 * be filled while the other is still null.
 */
package com.privivia.base.models.assessment

import com.privivia.base.models.assessment.assessmentTestDetail.TestSection
import com.privivia.base.utils.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class Assessment(
    @SerializedName("id")
    @Expose
    var id: Int? = null,
    @SerializedName("user_id")
    @Expose
    var userId: Int? = null,
    @SerializedName("test_id")
    @Expose
    var testId: Any? = null,
    @SerializedName("test_name")
    @Expose
    var testName: String? = null,
    @SerializedName("test_date")
    @Expose
    var testDate: String? = null,
    @SerializedName("future_test_date")
    @Expose
    var futureTestDate: String? = null,
    @SerializedName("comments")
    @Expose
    var comments: String? = null,
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,
    @SerializedName("result")
    @Expose
    var result: ArrayList<String>? = null,
    @SerializedName("level")
    @Expose
    var level: ArrayList<String>? = null,
    @SerializedName("score")
    @Expose
    var score: ArrayList<String>? = null,
    @SerializedName("scale_score")
    @Expose
    var scaleScore: ArrayList<String>? = null,
    var testDateSort: Date? = null,
    var sectionList: ArrayList<TestSection>? = null,

    var mTestDate: Date? = null

) : Serializable {
    /**
     * Parses testDate through DateUtil once and keeps the result in mTestDate. Later edits to
     * testDate are not picked up, and a null parse result is retried on every call.
     */
    fun getTestDate(): Date? {
        if (mTestDate == null)
            mTestDate = DateUtil.dateFromString(this.testDate)
        return mTestDate
    }

    /**
     * Does the same lazy parse, cached in testDateSort for sorting.
     */
    fun getSortDate(): Date? {
        if (testDateSort == null)
            testDateSort = DateUtil.dateFromString(this.testDate)
        return testDateSort
    }
}
