/*
 * Requests a CornerStone link for the active user's API token, then hands the resulting URL to
 * whichever app handles ACTION_VIEW and closes itself. onCreate inflates the layout and starts the
 * request. The listener builds the URL from the response params and either launches it or shows a
 * toast, finishing the activity in both cases. A failure instead keeps the screen open with the
 * progress bar hidden.
 */
package com.privivia.base.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityCornerStoneBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.cornerstone.CornerStoneResponse
import com.privivia.base.retrofitClients.ModulesApiClient
import com.privivia.base.utils.AppUtils

class CornerStoneActivity : BaseActivity()  {

    private lateinit var binding: ActivityCornerStoneBinding
    private var pageUrl = ""
    private var key = ""
    private var uid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCornerStoneBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(AppTenantData.getCornerStone()?.capitalize())
        getCornerStoneLink()
        setProgressBarColor(binding.progressBar)
    }

    private fun getCornerStoneLink(){
        binding.emptyView.hideView()
        showView(binding.progressBar)
        val token = getActiveUser()?.apiToken
        ModulesApiClient.getCornerStoneLink(token!!, listener)
    }

    /**
     * Initialized as a property at construction, so it already exists when onCreate calls
     * getCornerStoneLink.
     */
    private val listener = object : IResponse<CornerStoneResponse, String> {
        override fun onSuccess(result: CornerStoneResponse) {
            // The fSSO value is the base URL; key and ouid are appended as query parameters, each
            // encoded by Uri.Builder.
            val csUrl = Uri.parse(result.params?.fSSO)
                .buildUpon()
                .appendQueryParameter("key", result.params?.key)
                .appendQueryParameter("ouid", result.params?.ouid)
                .build()
                .toString()

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(csUrl))
            if (intent.resolveActivity(packageManager) != null){
                startActivity(intent)
                finish()
            }
            else{
                Toast.makeText(this@CornerStoneActivity, "No application can handle this request.", Toast.LENGTH_LONG).show()
                finish()
            }
        }
        // Unlike success, failure does not finish the activity, so the user sees the error on this
        // screen.
        override fun onFailure(error: String) {
           AppUtils.showError(this@CornerStoneActivity,error)
            binding.progressBar.hideView()
        }
    }

}
