/*
 * Base activity for screens that list the people of a class and act on one of them through a
 * bottom-sheet menu. Opening the menu stores the tapped user in currentPerson, which every later
 * step reads. Menu actions either start another activity or show a confirmation dialog whose
 * positive button sends a ClassMemberApiClient request. Each request has its own listener object
 * that dismisses the progress dialog, shows a result message, and passes the outcome to a subclass
 * hook. A subclass must set classObject for the class-scoped requests to be sent.
 */
package com.privivia.base.baseClasses

import android.content.Intent
import com.privivia.base.R
import com.privivia.base.activities.CopyToOtherClassActivity
import com.privivia.base.activities.OtherProfileActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.bottomSheetFragment.BottomSheetPersonMenu
import com.privivia.base.chatActivities.CreateThreadActivity
import com.privivia.base.chatModels.Thread
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.models.ClassModel
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Subclasses implement the four hooks below to update their own list once the server confirms a
 * change; this class only sends the requests and shows the messages.
 */
abstract class BasePeopleListActivity : BaseActivity() {
    /**
     * Receives the blocked person's id after a successful block, before currentPerson is cleared.
     */
    abstract fun onBlockPerson(id: String?)
    /**
     * Receives the server's result map after either granting or removing owner status.
     */
    abstract fun onChangePersonOwnerStatus(result: HashMap<String, String>)
    /**
     * Receives the person's id and the status that was sent, 1 for accepted or 2 for declined.
     */
    abstract fun onChangeRequestStatus(id: String?, memberStatus: Int)
    abstract fun onPersonRemoved(id: String?)

    /**
     * One menu instance is created with the activity and reused for every person, so its flags are
     * set again on each show.
     */
    val bottomSheetPersonMenu: BottomSheetPersonMenu = BottomSheetPersonMenu.newInstance()
    /**
     * Set only by showPersonMenuBottomSheet; the remove-from-class and block success handlers
     * reset it to null after using it.
     */
    var currentPerson: User? = null
    var classObject: ClassModel? = null
    var thread: Thread? = null
    /**
     * -1 means no request decision is in flight; acceptRequest and declineRequest set it to 1 or
     * 2, and updateRequestListener resets it to -1.
     */
    var requestStatus = -1

    fun showPersonMenuBottomSheet(user: User) {
        // Stored before the sheet appears, so any action chosen from the menu applies to this
        // user.
        this.currentPerson = user

        bottomSheetPersonMenu.show(
            supportFragmentManager,
            BottomSheetDialogFragment().tag
        )

        bottomSheetPersonMenu.setName(TextUtil.capitalizeName(this.currentPerson!!))
        // Request mode applies only when memberStatus is exactly 0; for example, null or 1 gives
        // false.
        bottomSheetPersonMenu.setIsForRequest(
            user.memberStatus != null && user.memberStatus == 0
        )
        bottomSheetPersonMenu.setIsTeacher(user.type == UserType.TEACHER.type)
        // Ownership comes as a string, so only the value "1" counts as an owner.
        bottomSheetPersonMenu.setIsPersonOwner(user.isOwner == "1")

        // The move option stays only for memberStatus 1; a pending request (0) or a null status
        // hides it.
        if (user.memberStatus == null || user.memberStatus != 1)
            bottomSheetPersonMenu.hideMoveOption()
    }

    /**
     * Each handler dismisses the sheet as soon as it has started an activity or shown a dialog,
     * without waiting for the dialog's answer; accept and decline dismiss it through
     * changeRequestStatus.
     */
    var personMenuListener: BottomSheetPersonMenu.PersonMenuInterface = object : BottomSheetPersonMenu.PersonMenuInterface {
        override fun onViewProfile() {
            val intent = Intent(this@BasePeopleListActivity, OtherProfileActivity::class.java)
            intent.putExtra("userObject", currentPerson)
            intent.putExtra("classObject", classObject)
            startActivity(intent)
            bottomSheetPersonMenu.dismiss()
        }

        // Copy sends only the user, while moveToClass sends the user, the class and the move flag
        // to the same activity.
        override fun onCopyToAnotherClass() {
            val intent = Intent(this@BasePeopleListActivity, CopyToOtherClassActivity::class.java)
            intent.putExtra("userObject", currentPerson)
            startActivity(intent)
            bottomSheetPersonMenu.dismiss()
        }

        override fun onRemoveFromClass() {
            DialogUtil.showDialogWithCallBack(
                this@BasePeopleListActivity,
                String.format(
                    getString(R.string.remove_from_class),
                    AppTenantData.getClassLabel()?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                ),
                getString(
                    R.string.are_you_sure_you_want_to_remove_param_from_this_class,
                    TextUtil.capitalizeName(currentPerson!!),
                    AppTenantData.getClassLabel()
                ),
                getString(R.string.remove),
                getString(R.string.cancel)
            ) { _, _ -> removePersonFromClass() }
            // The dismissal runs right away; the removal itself starts only from the dialog's
            // positive button.
            bottomSheetPersonMenu.dismiss()
        }

        override fun onMakeAnOwner() {
            DialogUtil.showDialogWithCallBack(
                this@BasePeopleListActivity,
                getString(R.string.make_an_owner),
                getString(
                    R.string.are_you_sure_you_want_to_make_param_owner_of_this_class,
                    TextUtil.capitalizeName(currentPerson!!),
                    AppTenantData.getClassLabel()
                ),
                getString(R.string.yes),
                getString(R.string.cancel)
            ) { _, _ ->
                makeOwnerOfClass()
            }
            bottomSheetPersonMenu.dismiss()
        }

        override fun onBlockUser() {
            // Only this dialog takes its strings from a context set to the active user's language;
            // the other dialogs use the activity's own resources.
            val context = LocaleUtil.setLocale(
                this@BasePeopleListActivity,
                activeUser?.language
            )
            DialogUtil.showDialogWithCallBack(
                this@BasePeopleListActivity,
                context.getString(R.string.block_user),
                context.getString(
                    R.string.are_you_sure_you_want_to_block_param_you_can_always_unblock_user_from_setting,
                    TextUtil.capitalizeName(
                        currentPerson!!
                    )
                ),
                context.getString(R.string.block),
                context.getString(R.string.cancel)
            ) { _, _ -> blockPerson() }
            bottomSheetPersonMenu.dismiss()
        }

        override fun onRemoveFromOwnerList() {
            DialogUtil.showDialogWithCallBack(
                this@BasePeopleListActivity,
                getString(R.string.remove_from_owner_list),
                getString(
                    R.string.are_you_sure_you_want_to_remove_param_from_the_owner_list_of_this_class,
                    TextUtil.capitalizeName(currentPerson!!),
                    AppTenantData.getClassLabel()
                ),
                getString(R.string.yes),
                getString(R.string.cancel)
            ) { _, _ ->
                removeFromOwnerListOfClass()
            }
            bottomSheetPersonMenu.dismiss()
        }

        override fun onSendMessage() {
            // A one-element list holding only currentPerson is sent as the members of a
            // direct-message thread.
            val membersList: MutableList<User?> = ArrayList()
            membersList.add(currentPerson)
            val intent = Intent(this@BasePeopleListActivity, CreateThreadActivity::class.java)
            // The list is built as an ArrayList, so the cast succeeds and the serializable
            // putExtra overload can be used.
            intent.putExtra("membersList", (membersList as ArrayList<User?>))
            intent.putExtra("classObject", classObject)
            intent.putExtra("is_direct_message", true)
            startActivity(intent)
            bottomSheetPersonMenu.dismiss()
        }

        override fun moveToClass() {
            val intent = Intent(this@BasePeopleListActivity, CopyToOtherClassActivity::class.java)
            intent.putExtra("userObject", currentPerson)
            // This flag is all that separates a move from a copy when the same activity starts.
            intent.putExtra(AppConstants.IS_MOVE_TO_CLASS, true)
            intent.putExtra("classObject", classObject)
            startActivity(intent)
            bottomSheetPersonMenu.dismiss()
        }

        override fun acceptRequest() {
            // The status is stored before the call because updateRequestListener reads it to pick
            // its message and to pass to the hook.
            requestStatus = 1
            changeRequestStatus(requestStatus)
        }

        override fun declineRequest() {
            requestStatus = 2
            changeRequestStatus(requestStatus)
        }
    }

    /**
     * On success the message and onPersonRemoved both read currentPerson, so it must be cleared
     * only after them. On failure the retry button calls removePersonFromClass again for the same
     * person.
     */
    private val removeFromClassListener: IResponse<String, String> = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            DialogUtil.showOkDialog(this@BasePeopleListActivity, getString(
                R.string.successfully_removed_param_from_this_class,
                TextUtil.capitalizeName(currentPerson!!),
                AppTenantData.getClassLabel()
            ))

            // A safe call is used here, so the subclass may receive a null id.
            onPersonRemoved(currentPerson?.id)
            currentPerson = null
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@BasePeopleListActivity,
                getString(
                    R.string.could_not_removed_param_from_this_class_error_message_error_str,
                    TextUtil.capitalizeName(
                        currentPerson!!
                    ),
                    AppTenantData.getClassLabel(), error
                ),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { _, _ -> removePersonFromClass() }
        }
    }

    /**
     * Unlike removal, success leaves currentPerson set, so the person can still be acted on from
     * the same selection.
     */
    private val makeOwnerListener: IResponseWithExtra<HashMap<String, String>, String> = object :
        IResponseWithExtra<HashMap<String, String>, String> {
        override fun onSuccess(result: HashMap<String, String>) {
            progressDialog.dismiss()

            // The subclass is updated before the success dialog appears.
            onChangePersonOwnerStatus(result)

            DialogUtil.showOkDialog(
                this@BasePeopleListActivity,
                getString(
                    R.string.successfully_made_param_owner_of_this_class,
                    TextUtil.capitalizeName(
                        currentPerson!!
                    ),
                    AppTenantData.getClassLabel()
                )
            )
        }

        override fun onFailure(error: String, extra: String) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@BasePeopleListActivity,
                getString(
                    R.string.could_not_make_param_owner_of_this_class_error_message_error_str,
                    TextUtil.capitalizeName(
                        currentPerson!!
                    ),
                    AppTenantData.getClassLabel(), error
                ),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { _, _ -> makeOwnerOfClass() }
        }
    }

    /**
     * Handles both accept and decline. Failure only resets the status and shows a generic error
     * toast, with no retry.
     */
    private val updateRequestListener: IResponseWithExtra<HashMap<String, String>, String> =
        object : IResponseWithExtra<HashMap<String, String>, String> {
            override fun onSuccess(result: HashMap<String, String>) {
                progressDialog.dismiss()
                // Status 1 shows the added message with the person's name, the class name and the
                // label; any other status, in practice 2, reuses the removed-from-class message.
                if (requestStatus == 1) {
                    val str = String.format(
                        getString(R.string.param1_is_successfully_added_in_class_param2),
                        currentPerson?.name,
                        classObject?.name,
                        AppTenantData.getClassLabel(true)
                    )
                    this@BasePeopleListActivity.showToast(str)
                } else {
                    this@BasePeopleListActivity.showToast(
                        String.format(
                            getString(R.string.successfully_removed_param_from_this_class),
                            TextUtil.capitalizeName(
                                currentPerson!!
                            ),
                            AppTenantData.getClassLabel()
                        )
                    )
                }

                // The hook gets the status before it is reset, so the subclass sees 1 or 2, never
                // -1.
                onChangeRequestStatus(currentPerson?.id, requestStatus)
                requestStatus = -1
            }

            override fun onFailure(error: String, extra: String) {
                requestStatus = -1
                progressDialog.dismiss()
                this@BasePeopleListActivity.showToast(getString(R.string.error))
            }
        }

    /**
     * The request comes from the same client call that makeOwnerOfClass uses; only this listener
     * and its messages differ.
     */
    private val removeOwnerListener: IResponseWithExtra<HashMap<String, String>, String> =
        object : IResponseWithExtra<HashMap<String, String>, String> {
            override fun onSuccess(result: HashMap<String, String>) {
                progressDialog.dismiss()
                onChangePersonOwnerStatus(result)

                DialogUtil.showOkDialog(
                    this@BasePeopleListActivity,
                    getString(
                        R.string.successfully_removed_param_from_owner_list_of_this_class,
                        TextUtil.capitalizeName(
                            currentPerson!!
                        ),
                        AppTenantData.getClassLabel()
                    )
                )
            }

            override fun onFailure(error: String, extra: String) {
                progressDialog.dismiss()
                DialogUtil.showDialogWithCallBackNoTitle(
                    this@BasePeopleListActivity,
                    getString(
                        R.string.could_not_removed_param_from_owner_list_of_this_class_error_message_error_str,
                        TextUtil.capitalizeName(
                            currentPerson!!
                        ),
                        AppTenantData.getClassLabel(), error
                    ),
                    getString(R.string.try_again),
                    getString(R.string.cancel)
                ) { _, _ -> removeFromOwnerListOfClass() }
            }

        }

    /**
     * Same flow as removal: message, hook, then currentPerson is cleared. Failure offers a retry
     * that calls blockPerson again.
     */
    private val blockListener: IResponse<String, String> = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            progressDialog.dismiss()

            DialogUtil.showOkDialog(
                this@BasePeopleListActivity,
                getString(R.string.successfully_blocked_param, TextUtil.capitalizeName(
                    currentPerson!!
                ))
            )

            onBlockPerson(currentPerson?.id)
            currentPerson = null
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.showDialogWithCallBackNoTitle(
                this@BasePeopleListActivity,
                getString(
                    R.string.could_not_block_param_error_message_error_str,
                    TextUtil.capitalizeName(
                        currentPerson!!
                    ), error
                ),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { _, _ -> blockPerson() }
        }
    }

    /**
     * If the token, person id or class id is missing, nothing is sent and no progress dialog
     * appears. The progress dialog is shown after the call is made, and the listener dismisses it.
     */
    private fun removePersonFromClass() {
        if (activeUser?.apiToken != null && currentPerson?.id != null && classObject?.id != null) {
            ClassMemberApiClient.removeFromClass(
                activeUser?.apiToken!!, currentPerson?.id!!,
                classObject?.id!!, removeFromClassListener
            )
            progressDialog.show()
        }
    }

    private fun makeOwnerOfClass() {
        if (activeUser?.apiToken != null && currentPerson?.id != null && classObject?.id != null) {
            ClassMemberApiClient.updateOwnerStatusOfUserForClass(
                activeUser?.apiToken!!, currentPerson?.id!!,
                classObject?.id!!, makeOwnerListener
            )
            progressDialog.show()
        }
    }

    /**
     * The guard checks the class id, but the request sends the id of the person's first class
     * request instead.
     */
    private fun changeRequestStatus(status: Int) {
        if (activeUser?.apiToken != null && currentPerson?.id != null && classObject?.id != null) {
            // currentPerson.classRequests must be non-null and have at least one entry here, or
            // this call throws before any request is sent.
            ClassMemberApiClient.updateRequestStatusOfUserForClass(
                activeUser?.apiToken!!, currentPerson?.id!!,
                currentPerson?.classRequests!![0].id.toString(), status, updateRequestListener
            )
            progressDialog.show()
        }
        // Runs whether or not the guard passed, so the sheet always closes after accept or
        // decline.
        bottomSheetPersonMenu.dismiss()
    }

    /**
     * Uses the same guard and client call as makeOwnerOfClass, with removeOwnerListener to handle
     * the reply.
     */
    private fun removeFromOwnerListOfClass() {
        if (activeUser?.apiToken != null && currentPerson?.id != null && classObject?.id != null) {
            ClassMemberApiClient.updateOwnerStatusOfUserForClass(
                activeUser?.apiToken!!, currentPerson?.id!!,
                classObject?.id!!, removeOwnerListener
            )
            progressDialog.show()
        }
    }

    /**
     * Blocking does not depend on a class: it sends the active user's id and the person's id, so
     * classObject is not checked.
     */
    private fun blockPerson() {
        if (activeUser?.apiToken != null && currentPerson?.id != null) {
            ClassMemberApiClient.blockPerson(
                activeUser?.apiToken!!, activeUser?.id!!,
                currentPerson?.id!!, blockListener
            )
            progressDialog.show()
        }
    }
}
