/*
 * Turns caller arguments into request maps or plain values and sends each one through a Retrofit
 * service for UserInterface, built from BaseApiManager's Retrofit instance. Every call is enqueued
 * asynchronously and wrapped in a callback object that receives the caller's IResponse listener.
 * No method returns a result directly except getUsersDetail. The only shared state is the job
 * field: getUsersDetail replaces it, and cancelJob cancels whatever it holds at that moment.
 */
package com.privivia.base.retrofitClients

import androidx.lifecycle.LiveData
import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.chatModels.GenericApiResponse
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.UserInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.DeviceInfo
import com.privivia.base.models.EmailsAndNumbers
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.models.LogoutResponse
import com.privivia.base.models.Peoples
import com.privivia.base.models.ProfileChangeResponse
import com.privivia.base.models.ResourceCategoriesResponse
import com.privivia.base.models.User
import com.privivia.base.models.addUsersToClass.AddUsersResponse
import com.privivia.base.models.addUsersToClass.UsersAddedToClassResponse
import com.privivia.base.models.availability.ActiveSchedule
import com.privivia.base.models.availability.AvailabilityResponse
import com.privivia.base.models.teacherUserListing.TeacherUserListingResponse
import com.privivia.base.utils.AppUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * As a Kotlin object this is a process-wide singleton, so the job field below is shared by every
 * caller in the app. Each request method creates a fresh UserInterface proxy rather than caching
 * one.
 */
object UserApiClient {
    /**
     * Null until getUsersDetail first runs. Each later call overwrites it, so it only ever points
     * to the job from the most recent getUsersDetail call.
     */
    var job: CompletableJob? = null
    fun registerUser(
        user: User,
        deviceInfo: DeviceInfo,
        prevUserId: String?,
        listener: IResponse<LogInSignUpResult, String>
    ) {
        // The map is typed HashMap<String, Any?> so nullable fields such as school_id (null when
        // schoolObject is null) and the previous user id can be stored under their keys.
        val params = HashMap<String, Any?>()
        params["first_name"] = user.firstName
        params["last_name"] = user.lastName
        // Email and phone are optional: a null or empty value leaves the key out entirely instead
        // of sending an empty string.
        if (!user.email.isNullOrEmpty()) {
            params["email"] = user.email
        }

        if (!user.phoneNumber.isNullOrEmpty()) {
            params["phone_number"] = user.phoneNumber
        }
        params["student_id"] = user.studentId
        params["type"] = user.type
        params["school_id"] = user.schoolObject?.id
        params["password"] = user.password
        // The class code follows the same rule, being added only when it is non-null and
        // non-empty.
        if (!user.classCode.isNullOrEmpty()) {
            params["class_code"] = user.classCode
        }
        params["user_device"] = deviceInfo
        params["user_id"] = prevUserId
        params["timezone"] = user.timezone
        params["language"] = user.language
        // only the ids of the selected programs are sent
        val programs = user.programs.filter { it.isSelected }
        // For example, three programs with only two marked selected produce a two-element id list.
        val programsIds = programs.map { it.id }
        params["programs"] = programsIds
        BaseApiManager.getRetrofit().create(UserInterface::class.java)
            .registerUser(params).enqueue(RegisterUserCallback(listener))
    }

    fun loginUser(
        userName: String,
        password: String,
        languageCode: String,
        deviceInfo: DeviceInfo,
        classCode: String? = null,
        listener: IResponse<LogInSignUpResult, String>
    ) {
        // Unlike registerUser, the map here is non-nullable, and only these four keys are sent.
        val params = HashMap<String, Any>()
        params["user_name"] = userName
        params["password"] = password
        params["user_device"] = deviceInfo
        params["language"] = languageCode
        BaseApiManager.getRetrofit().create(UserInterface::class.java)
            .loginUser(params).enqueue(
                LoginUserCallback(listener)
            )
    }

    fun getPartialUser(
        token: String,
        listener: IResponse<User, String>
    ) {
        // The token is passed straight to the interface method, not wrapped in a map.
        BaseApiManager.getRetrofit().create(UserInterface::class.java)
            .getPartialUser(
                token
            )
            .enqueue(
                GetPartialUserCallback(listener)
            )
    }

    fun getClassFromCode(
        classCode: String,
        listener: IResponse<ClassModel, String>
    ) {
        BaseApiManager.getRetrofit().create(UserInterface::class.java)
            .getClassFromCode(
                classCode
            )
            .enqueue(
                GetClassFromCodeCallback(listener)
            )
    }

    fun forgotPassword(
        userName: String, listener: IResponse<String, String>
    ) {
        // The body carries only the user name; the result type for the listener is a String.
        val requestBody = HashMap<String, String>()
        requestBody["user_name"] = userName
        BaseApiManager.getRetrofit().create(UserInterface::class.java).forgotPassword(requestBody)
            .enqueue(ForgotPasswordCallback(listener))
    }

    fun changePassword(
        apiToken: String,
        userId: String,
        currentPassword: String,
        newPassword: String,
        listener: IResponse<User, String>
    ) {
        // Starts from the base map that AppUtils builds from the token and user id, then adds both
        // passwords on top of it.
        val params = AppUtils.getRequestMap(apiToken,userId)
        params["current_password"] = currentPassword
        params["new_password"] = newPassword
        BaseApiManager.getRetrofit().create(UserInterface::class.java).changePassword(params)
            .enqueue(ChangePasswordCallback(listener))
    }



    fun getBlockedUsersList(
        apiToken: String,
        userId: String,
        pageNumber: Int,
        listener: IResponse<Peoples, String>
    ) {
        // Token, user id and page number go in as separate arguments, so how they are encoded is
        // decided by the UserInterface declaration.
        BaseApiManager.getRetrofit().create(UserInterface::class.java).getBlockedUsers(
            apiToken,userId, pageNumber
        ).enqueue(GetBlockedUsersListCallback(listener))
    }

    fun unblockPerson(
        apiToken: String,
        userId:String,
        blockedUserId: String,
        listener: IResponse<String, String>
    ) {
        // Built the same way as in changePassword, with the id of the person to unblock added to
        // the base map.
        val params = AppUtils.getRequestMap(apiToken,userId)
        params["blocked_user_id"] = blockedUserId
        BaseApiManager.getRetrofit().create(UserInterface::class.java).unblockPerson(params)
            .enqueue(UnblockPersonCallback(listener))
    }

    fun updateProfile(
        apiToken: String,
        userId:String,
        firstName: String,
        lastName: String,
        studentId:String,
        appointmentUrl:String,
        profileImage: String?,
        schoolId: String,
        timezone: String,
        languageCode:String,
        essentialId:String,
        programIds: ArrayList<String>,
        isGetError: Boolean?,
        profilePhotoDeleted: Int = 0,
        listener: IResponse<ProfileChangeResponse, String>
    ) {

        // Token and user id are put in by hand here rather than through AppUtils.getRequestMap.
        // delete_profile_image is always sent and defaults to 0.
        val params = HashMap<String, Any>()
        params["api_token"] = apiToken
        params["user_id"] = userId
        params["first_name"] = firstName
        params["last_name"] = lastName
        params["student_id"] = studentId
        params["book_me_url"] = appointmentUrl
        params["delete_profile_image"] = profilePhotoDeleted
        // Only an explicit true adds remove_program = 1; both false and null leave the key out.
        if (isGetError==true) {
            params["remove_program"] = 1
        }
        // A null image leaves the key out, but an empty string would still be sent.
        if (profileImage!=null) {
           params["profile_img"] = profileImage
        }

        params["school_id"] = schoolId
        params["timezone"] = timezone
        params["language"] = languageCode
        params["essential_ed_id"] = essentialId
        // The program id list is always sent, even when it is empty.
        params["programs"] = programIds
        BaseApiManager.getRetrofit().create(UserInterface::class.java).updateProfile(params)
            .enqueue(
                UpdateProfileCallback(listener)
            )
    }

    fun deleteUser(
        apiToken: String,
        userId:String,
        listener: IResponse<HashMap<String,Any>, String>
    ) {
        // Token and user id are passed as separate arguments. The listener receives a raw HashMap
        // rather than a model class.
        BaseApiManager.getRetrofit().create(UserInterface::class.java)
            .deleteUser(
                apiToken,userId
            )
            .enqueue(DeleteUserCallback(listener))
    }

    fun getEmailsAndNumbersList(
        apiToken: String,
        userId:String,
        listener: IResponse<EmailsAndNumbers, String>
    ) {
        BaseApiManager.getRetrofit().create(UserInterface::class.java)
            .getEmailsAndNumbersList(
                apiToken,userId
            )
            .enqueue(GetEmailsAndNumbersListCallback(listener))
    }

    fun logout(
        apiToken: String, userId:String,
        udId: String, languageCode:String,
        listener: IResponse<LogoutResponse, String>
    ) {
        // The udid and language are added to the base map built from the token and user id.
        val params = AppUtils.getRequestMap(apiToken,userId)
        params["udid"] = udId
        params["language"] = languageCode
        BaseApiManager.getRetrofit().create(UserInterface::class.java)
            .logout(
                params
            )
            .enqueue(
                LogoutCallback(listener)
            )
    }

    fun setReminderStatus(
        apiToken: String,
        userId:String,
        goalReminder: String,
        eventReminder: String,
        listener: IResponse<User, String>
    ) {
        // Both reminder values are sent as strings, exactly as the caller supplies them.
        val params = AppUtils.getRequestMap(apiToken,userId)
        params["goal_reminder"] = goalReminder
        params["event_reminder"] = eventReminder
        BaseApiManager.getRetrofit().create(UserInterface::class.java)
            .setReminderStatus(
                params
            )
            .enqueue(
                SetReminderStatusCallback(listener)
            )
    }

    fun getAdditionalResources(
        apiToken: String,
        userId:String,
        query: String,
        listener: IResponse<ResourceCategoriesResponse, String>
    ) {
        val params = AppUtils.getRequestMap(apiToken,userId)
        // An empty query leaves out the search key, so the request carries only the base map.
        if (query.isNotEmpty()){
            params["search"] = query
        }
        BaseApiManager.getRetrofit().create(UserInterface::class.java).getAdditionalResources(
            params
        ).enqueue(GetAdditionalResourcesCallback(listener))
    }

    fun getAdditionalResourcesForFolderId(
        apiToken: String,
        userId:String,
        query: String,
        folderId: String,
        listener: IResponse<ResourceCategoriesResponse, String>
    ) {
        // This uses the Any-valued map builder because folder_id is stored as an Int, not a
        // String.
        val params = AppUtils.getRequestMapAny(apiToken,userId)
        if (query.isNotEmpty()){
            params["search"] = query
        }
        // folderId must be a decimal integer string: "12" becomes 12, while a value such as "" or
        // "abc" makes toInt throw NumberFormatException before any request is made.
        params["folder_id"] = folderId.toInt()

        BaseApiManager.getRetrofit().create(UserInterface::class.java).getAdditionalResourcesByFolder(
            params
        ).enqueue(
            GetAdditionalResourcesForFolderIdCallback(
                listener
            )
        )
    }

    fun getClassExcludedUsers(
        apiToken: String,
        classId: String,
        role:String,
        pageNumber: Int,
        listener: IResponse<AddUsersResponse, String>, query: String? = null
    ) {
        val params = HashMap<String, Any>()
        params["api_token"] = apiToken
        // The Int page number is sent as a String, so 2 becomes "2".
        params["page_number"] = pageNumber.toString()
        params["exclude_class_id"] = classId
        // An empty role is omitted rather than sent as an empty filter.
        if (role.isNotEmpty()) {
        params["role"] = role
        }
        // A query that is null or empty is omitted.
        if (!query.isNullOrEmpty()) {
            params["query"] = query
        }
        BaseApiManager.getRetrofit().create(UserInterface::class.java).getClassExcludedUsers(params)
            .enqueue(GetClassExcludedUsersCallback(listener))
    }
    fun addUsersInClass(
        apiToken: String,
        classId: String,
        userIds:ArrayList<String>,
        ownerIds:ArrayList<String>? = null,
        listener: IResponse<UsersAddedToClassResponse, String>,
        query: String? = null
    ) {
        val params = HashMap<String, Any>()
        params["api_token"] = apiToken
        params["class_id"] = classId
        params["user_ids"] = userIds
        // A null owner list omits owner_ids, but an empty list is still sent as an empty array.
        if (ownerIds!=null)
        params["owner_ids"] = ownerIds
        if (!query.isNullOrEmpty()) {
            params["query"] = query
        }
        BaseApiManager.getRetrofit().create(UserInterface::class.java).addUsersInClass(params)
            .enqueue(AddUsersInClassCallback(listener))
    }

    fun getTeacherUser(
        apiToken: String,
        pageNumber: String,
        schoolId: String,
        role: String,
        showBlocked : String,
        listener: IResponse<TeacherUserListingResponse, String>,
        query: String? = null
    ) {
        val params = HashMap<String, Any>()
        params["api_token"] = apiToken
        // Here the page number already arrives as a String and is stored as is.
        params["page_number"] = pageNumber
        // Each filter below (role, school, blocked flag, query) is added only when it is
        // non-empty, so every filter may be left out independently.
        if (role.isNotEmpty()){
            params["role"] = role
        }

        if (schoolId.isNotEmpty()){
            params["school_id"] = schoolId
        }

        if (showBlocked.isNotEmpty()){
            params["show_blocked"] = showBlocked
        }

        if (!query.isNullOrEmpty()) {
            params["query"] = query
        }

        BaseApiManager.getRetrofit().create(UserInterface::class.java).getTeacherUser(
            params
        ).enqueue(TeacherUserCallback(listener))

    }

    fun addRemoveOwnersInClass(
        apiToken: String,
        classId: String,
        ownerIds:ArrayList<Int>? = null,
        removedOwnerIds:ArrayList<Int>? = null,
        listener: IResponse<UsersAddedToClassResponse, String>
    ) {
        val params = HashMap<String, Any>()
        params["api_token"] = apiToken
        params["class_id"] = classId
        // Either list may be null and is then omitted. If both are null, only the token and class
        // id are sent.
        if (ownerIds!=null)
            params["add_owners"] = ownerIds
        if (removedOwnerIds!=null)
            params["remove_owners"] = removedOwnerIds
        BaseApiManager.getRetrofit().create(UserInterface::class.java).addRemoveOwnersInClass(params)
            .enqueue(AddRemoveOwnersInClassCallback(listener))
    }

    fun changeAvailabilityStatus(
        apiToken: String,
        status: String,
        listener: IResponse<AvailabilityResponse, String>,
    ) {
        val params = HashMap<String, Any>()
        params["api_token"] = apiToken
        // The status string is forwarded unchanged under user_active_status.
        params["user_active_status"] = status
        BaseApiManager.getRetrofit().create(UserInterface::class.java).changeStatus(params)
            .enqueue(ChangeAvailabilityStatusCallback(listener))
    }

    fun changeAvailabilityStatusSchedule(
        apiToken: String,
        followSchedule: Int,
        apiObject:ActiveSchedule,
        listener: IResponse<User, String>,
    ) {
        val params = HashMap<String, Any>()
        params["api_token"] = apiToken
        // follow_schedule is sent as an Int, and the whole ActiveSchedule object is nested under
        // user_active_schedule for the converter to serialize.
        params["follow_schedule"] = followSchedule
        params["user_active_schedule"] = apiObject
        BaseApiManager.getRetrofit().create(UserInterface::class.java).changeStatusSchedule(params)
            .enqueue(ChangeAvailabilityStatusScheduleCallback(listener))
    }

    /**
     * Returns a new UserDetailLiveData right away, without enqueuing a call here. Before that it
     * stores a fresh Job in the shared field; any earlier job is not cancelled at this point.
     */
    fun getUsersDetail(apiToken: String,userId:String): LiveData<User?> {
        job = Job()
        return UserDetailLiveData(apiToken, userId)
    }

    fun cancelJob() {
        // Does nothing if getUsersDetail has never been called, since job is still null. Otherwise
        // it cancels only the job from the latest getUsersDetail call.
        job?.cancel()
    }
    fun sendMagicLinkRequest(
        userName: String, languageCode: String,
        deviceInfo: DeviceInfo, classCode: String? = null,
        listener: IResponse<GenericApiResponse, String>
    ) {
        val param = HashMap<String, Any>()
        // The user name argument is sent under the email key.
        param["email"] = userName
        param["user_device"] = deviceInfo
        param["language"] = languageCode
        // A class code is included only when it is non-null and non-empty.
        if (!classCode.isNullOrEmpty()) {
            param["class_code"] = classCode
        }

        BaseApiManager.getRetrofit().create(UserInterface::class.java).sendMagicLinkRequest(param)
            .enqueue(SendMagicLinkCallback(listener))

    }

    fun loginWithMagicLink(
        token: String, languageCode: String,
        deviceInfo: DeviceInfo,
        listener: IResponse<LogInSignUpResult, String>
    ) {
        // The token is sent in the body together with the device info and language.
        val param = HashMap<String, Any>()
        param["user_device"] = deviceInfo
        param["language"] = languageCode
        param["token"] = token
        BaseApiManager.getRetrofit().create(UserInterface::class.java).loginWithMagicLink(param)
            .enqueue(LoginWithMagicLinkCallback(listener))
    }
    fun getUserProfile(
        token: String,
        listener: IResponse<LogInSignUpResult, String>
    ) {
        // Takes only a token and reports a LogInSignUpResult, the same result type as the login
        // and register calls.
        BaseApiManager.getRetrofit().create(UserInterface::class.java).getUserProfile(token).enqueue(UserProfileCallback(listener))
    }
}
