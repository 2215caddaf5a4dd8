/*
 * Gson model for one attendance's detail: its checked-in users, guest users as plain User objects,
 * newly joined users and an Int make-up flag. Both lists start empty, so a missing key yields an
 * empty list.
 */
package com.privivia.base.models.attendance

import com.privivia.base.models.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AttendanceDetailResponse  {

    @Expose
    @SerializedName("newly_joined_user")
    var attendanceNewUsers : NewlyJoinedUserModel? = null

    @Expose
    @SerializedName("make_up_time_enabled")
    var isMakeUpAttendanceEnabled: Int? = null

    @Expose
    @SerializedName("attendance_users")
    var attendanceUsers = ArrayList<AttendanceUser>()

    @Expose
    @SerializedName("guest_users")
    var attendanceGuestUsers = ArrayList<User>()
}
