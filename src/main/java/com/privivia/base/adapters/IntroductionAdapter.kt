/*
 * Supplies the pages of a ViewPager introduction: each page inflates item_introduction_layout,
 * fills a title, up to four HTML-formatted paragraphs and an image, and attaches itself to the
 * container. The page count comes from imageResource (two entries), so headings and the content
 * offsets must line up with it. Pages are matched to their views by identity, because
 * instantiateItem returns the inflated view itself as the page key and destroyItem removes that
 * same view.
 */
package com.privivia.base.adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.privivia.base.R
import com.privivia.base.utils.ImageUtil

class IntroductionAdapter(internal var context: Context) : PagerAdapter() {
    /**
     * These dots are reassigned on every instantiateItem call, so they hold the views of whichever
     * page was built last, not of the page on screen.
     */
    lateinit var dot1:ImageView
    lateinit var dot2:ImageView
    lateinit var dot3:ImageView
    lateinit var dot4:ImageView
    /**
     * Its size sets getCount, and each entry is also the placeholder image of the page at that
     * index.
     */
    private val imageResource = intArrayOf(
        R.drawable.select_organization_img,
        R.drawable.setup_profile_image
    )


    private val headings = arrayOf(
        context.getString(R.string.select_org_setup_account),
        context.getString(R.string.setup_profile)

    )


    /**
     * Seven paragraphs laid out flat: indices 0 to 2 belong to page 0, and indices 3 to 6 belong
     * to page 1, which instantiateItem reaches through the offsets position+2 to position+5.
     */
    private val content = arrayOf(
        context.getString(R.string.select_org_setup_account_content),
        context.getString(R.string.select_org_setup_account_content_1),
        context.getString(R.string.select_org_setup_account_content_2),
        context.getString(R.string.setup_profile_content),
        context.getString(R.string.setup_profile_content1),
        context.getString(R.string.setup_profile_content2),
        context.getString(R.string.setup_profile_content3),
    )


    /**
     * Replaced with the system inflater service on each instantiateItem call.
     */
    private var layoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return imageResource.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Builds one page. The caller adds nothing to the container, because this method attaches the
     * view itself before returning it.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.item_introduction_layout, container, false)
        val ivImage = view.findViewById<ImageView>(R.id.iv_introdution)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val description = view.findViewById<TextView>(R.id.tv_info)
        val description_1 = view.findViewById<TextView>(R.id.tv_info_1)
        val description_2= view.findViewById<TextView>(R.id.tv_info_2)
        val description_3= view.findViewById<TextView>(R.id.tv_info_3)
        dot1 = view.findViewById(R.id.iv_info)
        dot2 = view.findViewById(R.id.iv_info_1)
        dot3 = view.findViewById(R.id.iv_info_2)
        dot4 = view.findViewById(R.id.iv_info_3)
        // From API N, Html.fromHtml takes a flags argument. Older versions use the single-argument
        // form, so the same text is set on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            when (position) {
                // Page 0 has three paragraphs, so content[0], content[1] and content[2] fill the
                // first three text views.
                0-> {
                    description.text = Html.fromHtml(content[position], Html.FROM_HTML_MODE_COMPACT)
                    description_1.text = Html.fromHtml(content[position+1], Html.FROM_HTML_MODE_COMPACT)
                    description_2.text= Html.fromHtml(content[position+2], Html.FROM_HTML_MODE_COMPACT)
                    // The fourth dot is hidden because page 0 has no fourth paragraph.
                    dot4.visibility = View.GONE
                }
                else->{
                    // For position 1 the offsets give content[3], [4], [5] and [6], the last four
                    // strings. A position of 2 or more would reach index 7 and run past the array,
                    // which getCount never allows.
                    description.text = Html.fromHtml(content[position+2], Html.FROM_HTML_MODE_COMPACT)
                    description_1.text= Html.fromHtml(content[position+3], Html.FROM_HTML_MODE_COMPACT)
                    description_2.text= Html.fromHtml(content[position+4], Html.FROM_HTML_MODE_COMPACT)
                    description_3.text= Html.fromHtml(content[position+5], Html.FROM_HTML_MODE_COMPACT)
                    dot4.visibility = View.VISIBLE
                }
            }

        }

        else {
            when (position) {
                0 -> {
                    description.text = Html.fromHtml(content[position])
                    description_1.text = Html.fromHtml(content[position+1])
                    description_2.text= Html.fromHtml(content[position+2])
                }

                else -> {
                    description.text = Html.fromHtml(content[position+2])
                    description_1.text= Html.fromHtml(content[position+3])
                    description_2.text= Html.fromHtml(content[position+4])
                    description_3.text= Html.fromHtml(content[position+5])
                }
            }
        }

        // The page's own drawable is passed as the placeholder, and class_empty is passed as the
        // error image.
        ImageUtil.loadImage(context, ivImage, placeholder = imageResource[position], error = R.drawable.class_empty)
        title.text=headings[position]
        container.addView(view)
        return view
    }

    /**
     * Assumes the container is a ViewPager and that obj is the view returned by instantiateItem.
     */
    override fun destroyItem(container: View, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }
}
