/*
 * Shows one school's details from a School passed in the intent, plus its distance when the caller
 * also passes a Location. onCreate reads both extras before calling setListeners and setViews,
 * because both read schoolObject. setViews fills the text and image and hides the rows whose links
 * are empty. The listeners open map directions through a URL, or open WebActivity with the
 * school's web or campus link.
 */
package com.privivia.base.activities

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySchoolDetailBinding
import com.privivia.base.models.School
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.bumptech.glide.request.RequestOptions

class SchoolDetailActivity: BaseActivity() {

    // region Fields
    private lateinit var binding: ActivitySchoolDetailBinding
    private var schoolObject: School? = null
    private var myLocation: Location? = null

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySchoolDetailBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        // The cast to non-null School throws if the extra is absent, so later code can treat
        // schoolObject as set.
        schoolObject = intent.extras?.get("schoolObject") as School
        // The cast is nullable, so a missing location just skips the distance line.
        myLocation = intent.extras?.get("myLocation") as Location?
        setActivityTitle(schoolObject?.name)
        setListeners()
        setViews()
    }

    // endregion

    // region Private Methods

    private fun setViews() {
        with(binding) {
            schoolNameTv.text = schoolObject?.name
            schoolAddressTv.text = schoolObject?.address
            setSchoolImage()
            // The !! on schoolObject relies on the cast in onCreate having succeeded.
            myLocation?.let {
                schoolDistanceTv.text = AppUtils.getDistanceInMile(
                    it.latitude, it.longitude,
                    schoolObject!!.latitude,
                    schoolObject!!.longitude)
            }
            // The separator is hidden together with its button, so no divider is left beside a
            // missing row.
            if (schoolObject?.webLink.isNullOrEmpty()) {
                websiteBtn.visibility = View.GONE
                websiteSeparator.visibility = View.GONE
            }
            if (schoolObject?.campusLink.isNullOrEmpty()) {
                campusMapBtn.visibility = View.GONE
                campusMapSeparator.visibility = View.GONE
            }
            // The zeros mean no top or bottom drawable; each row gets its own icon on the left and
            // a chevron on the right.
            getDirectionBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.get_location, 0, R.drawable.ic_navigate_right_dark, 0)
            websiteBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.website, 0, R.drawable.ic_navigate_right_dark, 0)
            campusMapBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.campus_map, 0, R.drawable.ic_navigate_right_dark, 0)
        }
    }

    private fun setSchoolImage() {
        with(binding) {
            val options = RequestOptions()
                .placeholder(ImageUtil.getLoadingDrawable(this@SchoolDetailActivity))
                .error(R.drawable.placeholder_school_detail)
            ImageUtil.loadImageWithOnLoadAndOnFail(this@SchoolDetailActivity,
                schoolImage, schoolObject?.mediumUrl, options,
                {},
                {
                    // This runs only when loading fails; CENTER_INSIDE fits the error drawable
                    // within the view's bounds.
                    schoolImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                })
        }
    }

    private fun setListeners() {
        with(binding) {
            getDirectionBtn.setOnClickListener {
                val gmmIntentUri: Uri = Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("destination", "${schoolObject?.latitude},${schoolObject?.longitude}")
                    .build()
                // ACTION_VIEW on an https URI lets the system choose the app that opens it, such
                // as a browser or a maps app.
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)
            }

            websiteBtn.setOnClickListener {
                // let skips the click when the link is null; an empty link has already hidden this
                // button in setViews.
                schoolObject?.webLink?.let {
                    val intent = Intent(this@SchoolDetailActivity, WebActivity::class.java)
                    intent.putExtra("pageUrl", it)
                    intent.putExtra("pageName", "")
                    startActivity(intent)
                }
            }

            campusMapBtn.setOnClickListener {
                schoolObject?.campusLink?.let {
                    val intent = Intent(this@SchoolDetailActivity, WebActivity::class.java)
                    intent.putExtra("pageUrl", it)
                    intent.putExtra("pageName", "")
                    startActivity(intent)
                }
            }
        }
    }

    // endregion
}
