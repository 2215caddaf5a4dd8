/*
 * A LiveData that loads a user's details when it becomes active. It uses UserApiClient.job as the
 * parent of an IO coroutine, which calls UserInterface.getUserDetails with the stored token and
 * id. It then switches to Main to publish the User and complete that job. When the job is null,
 * nothing is fetched.
 */
package com.privivia.base.retrofitClients

import androidx.lifecycle.LiveData
import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.retrofitInterfaces.UserInterface
import com.privivia.base.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserDetailLiveData(
    private val apiToken: String,
    private val userId: String
) : LiveData<User?>() {
    /**
     * onActive runs whenever active observers go from zero to one, so each such transition with a
     * job present starts another request.
     */
    override fun onActive() {
        super.onActive()
        val progressJob = UserApiClient.job
        progressJob?.let {
            // Fetch on IO, then publish the user and finish the job on the main thread
            CoroutineScope(IO + it).launch {
                val response = BaseApiManager.retrofit.create(UserInterface::class.java)
                    .getUserDetails(apiToken, userId)
                // LiveData.value may only be set on the main thread, and completing progressJob
                // here marks the shared job finished only after the value is published.
                withContext(Main) {
                    value = response
                    progressJob.complete()
                }
            }
        }
    }
}
