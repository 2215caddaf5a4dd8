/*
 * Builds banner pages for a ViewPager from a list of announcements. Each page shows the title, a
 * plain-text description cut to three lines with a read-more link, and a slider background tinted
 * with the tenant accent colour. Tapping the description opens the banner detail screen with the
 * announcement attached.
 */
package com.privivia.base.adapters

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.privivia.base.R
import com.privivia.base.activities.BannerDetailActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.models.banner.BannerAnnouncement
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil

import java.util.Locale

class CarouselAdapter(context: Context, private var homeBanner: List<BannerAnnouncement>) :
    PagerAdapter() {

    internal var context: Context = context
    internal var layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var view: View? = null

    override fun getCount(): Int {
        return homeBanner.size
    }

    /**
     * instantiateItem returns the inflated page view itself as its key, so an identity check is
     * enough to match a page to its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        view = layoutInflater.inflate(R.layout.item_banner, container, false)
        val specialMsg = view?.findViewById<TextView>(R.id.tv_special_msg)
        val readMore = view?.findViewById<TextView>(R.id.tv_message)
        val ivSlider = view?.findViewById<ImageView>(R.id.iv_slider)
        // AppUtils.getColor receives the tenant accent colour along with colorAccent as the
        // alternative resource, and the result tints the slider background using SRC_ATOP.
        val color = AppUtils.getColor(
            ivSlider?.context!!,
            AppTenantData.accentColor,
            R.color.colorAccent
        )
        ivSlider.background.setColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
        specialMsg?.text = homeBanner[position].title
        // The description's markup is turned into plain text and its line breaks become spaces, so
        // the text reads as one paragraph before it is shortened.
        val msg = Html.fromHtml(
            homeBanner[position].description
        ).toString().replace("\n", " ")
        readMore?.text = msg
        readMore?.apply {
            // The link label is lowercased and then its first letter is titlecased, so "READ MORE"
            // becomes "Read more".
            TextUtil.makeTextViewResizable(
                this,
                3,
                this@CarouselAdapter.context.getString(R.string.read_more).lowercase(Locale.getDefault())
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() })
        }

        // The listener captures this page's position, so each page opens its own announcement
        // under the "banner_obj" extra.
        readMore?.setOnClickListener {
            val intent = Intent(context, BannerDetailActivity::class.java)
            intent.putExtra("banner_obj", homeBanner[position])
            context.startActivity(intent)
        }
        container.addView(view)
        return view as Any
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
}
