/*
 * Binds a school row in the map list: its name, a map icon background tinted with the accent
 * colour, a thumbnail loaded through ImageUtil, and the distance from an optional location in
 * miles. The thumbnail's corner radius and scale type are captured when the holder is built. Every
 * bind restores them, because the load-failure callback changes both. A tap on the row reports the
 * adapter position.
 */
package com.privivia.base.viewHolders

import android.graphics.PorterDuff
import android.location.Location
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemMapSchoolBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.School
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.bumptech.glide.request.RequestOptions
import java.text.DecimalFormat

class MapSchoolListViewHolder(val binding: ItemMapSchoolBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var accentColor: Int = 0

    /**
     * Read at construction, before any bind or failure callback has changed these properties, so
     * they hold the layout's own values.
     */
    private val defaultCornerRadius = binding.schoolImage.cornerRadius
    private val defaultScaleType = binding.schoolImage.scaleType

    init {
        accentColor = AppUtils.getColor(
            itemView.context, AppTenantData.accentColor,
            R.color.colorAccent
        )
    }

    fun onBind(
        onClickInterface: OnItemClickInterface,
        item: School,
        location: Location?
    ) {
        binding.schoolNameTv.text = item.name

        // SRC_ATOP paints the accent colour over the background drawable's opaque pixels only,
        // keeping its shape.
        binding.ivMapList.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)

        val options = RequestOptions()
            .placeholder(ImageUtil.getLoadingDrawable(itemView.context))
            .error(
                R.drawable.placeholder_map_list
            )

        // Restored before loading because a recycled holder may still have the square corners and
        // centred scaling set by an earlier failed load.
        binding.schoolImage.cornerRadius = defaultCornerRadius
        binding.schoolImage.scaleType = defaultScaleType

        ImageUtil.loadImageWithOnLoadAndOnFail(
            itemView.context, binding.schoolImage, item.thumbUrl, options,
            {

            },
            {
                // On failure the corners become square, and CENTER_INSIDE centres the image and
                // only scales it down if it is larger than the view.
                binding.schoolImage.cornerRadius = 0f
                binding.schoolImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        )

        setDistance(item, location)

        itemView.setOnClickListener {
            if (adapterPosition != NO_POSITION)
                onClickInterface.onClickItem(adapterPosition)
        }

    }

    private fun setDistance(item: School, location: Location?) {
        // Stays null when location is null, so the formatting block below is skipped.
        var distance: Float? = null
        val results = FloatArray(1)
        // distanceBetween writes metres into results[0]. Dividing by 1609.34 metres per mile
        // converts them, e.g. 3218.68 m gives 2.0 mi. With no location the distance text is
        // cleared.
        location?.let {
            Location.distanceBetween(
                it.latitude,
                it.longitude,
                item.latitude,
                item.longitude,
                results
            )
            distance = results[0]
            distance = distance!! / 1609.34f //in miles
        }
        binding.schoolDistanceTv.text = ""
        distance?.let {
            // The pattern groups thousands and always gives two decimals, e.g. 1234.5 formats as
            // "1,234.50". With no required integer digit, 0.5 formats as ".50". The separators
            // follow the default locale.
            val decimalValue = DecimalFormat("#,###.00")
            binding.schoolDistanceTv.text = "${decimalValue.format(distance)} mi"
        }
    }

}
