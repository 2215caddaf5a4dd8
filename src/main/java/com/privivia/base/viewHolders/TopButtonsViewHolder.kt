/*
 * Binds one home-screen button: its SVG icon is fetched asynchronously with OkHttp and drawn with
 * Sharp, its label comes from the tenant data, and a count badge is shown when non-zero. The icon
 * view's tag holds the requested URL, and every callback checks it so that a late response for a
 * reused row cannot overwrite the icon of a newer item. Any network, stream or parse failure shows
 * a fallback drawable. When islast is true, the hosting BaseActivity's progress dialog is
 * dismissed once this icon request ends, whether it succeeded or failed.
 */
package com.privivia.base.viewHolders

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.TopBtnLayoutBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.banner.TopButtons
import com.pixplicity.sharp.Sharp
import java.io.IOException
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class TopButtonsViewHolder(val binding: TopBtnLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemClickInterface, item: TopButtons, islast: Boolean) {
        binding.apply {
            // The tag is set before the request starts so the callbacks can tell whether this row
            // still shows the same item; a null icon sets a null tag and makes no request.
            ivIcon.tag = item.icon
            // A new client is built on each bind, with a disk cache in the app cache directory
            // whose maximum size is given in bytes.
            item.icon?.let { svgUrl ->
                val client = OkHttpClient.Builder()
                    .cache(Cache(binding.root.context.cacheDir, 5191680L))
                    .build()

                val request = Request.Builder().url(svgUrl).build()
                // enqueue returns at once and runs the callbacks on an OkHttp worker thread, which
                // is why view updates below are posted to ivIcon.
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        binding.ivIcon.post {
                            if (binding.ivIcon.tag == svgUrl) {
                                binding.ivIcon.setImageResource(R.drawable.ic_job_now_for_dallas_new)
                            }
                            // The dialog is also dismissed on failure, so the last button does not
                            // leave it showing.
                            if(islast){
                                (binding.root.context as? BaseActivity)?.progressDialog?.dismiss()
                            }
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // use closes the body stream after parsing, even if Sharp throws.
                            response.body?.byteStream()?.use { stream ->
                                try {
                                    if (binding.ivIcon.tag == svgUrl) {
                                        Sharp.loadInputStream(stream).into(binding.ivIcon)
                                    }
                                } catch (e: Exception) {
                                    Log.e("SVG", "Failed to load SVG", e)
                                    // The inner catch covers SVG parse errors, and the outer one
                                    // covers errors reading the body; both fall back to the same
                                    // drawable.
                                    binding.ivIcon.post { if (binding.ivIcon.tag == svgUrl) binding.ivIcon.setImageResource(R.drawable.ic_job_now_for_dallas_new) }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("SVG", "Stream error", e)
                            binding.ivIcon.post { if (binding.ivIcon.tag == svgUrl) binding.ivIcon.setImageResource(R.drawable.ic_job_now_for_dallas_new) }
                        } finally {
                            // Placed in finally so the dismissal happens after success, after an
                            // empty body and after either caught error.
                            if(islast){
                                (binding.root.context as? BaseActivity)?.progressDialog?.dismiss()
                            }
                        }
                    }
                })
            }
            // A null type leaves the label empty, because the let block never runs.
            tvClasses.text = item.type?.let { AppTenantData.getHomeButtonLabel(it) }
            // A null or "0" count hides tvCount.
            if (item.count != null && item.count != "0"){
                tvCount.text = item.count
                tvCount.visibility = View.VISIBLE
            } else {
                tvCount.visibility = View.GONE
            }

            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                // The button's type is reported instead of the position, and a null type reports
                // nothing.
                item.type?.let { it1 -> onClickInterface.onClickItem(it1) }
            }

        }
    }
}
