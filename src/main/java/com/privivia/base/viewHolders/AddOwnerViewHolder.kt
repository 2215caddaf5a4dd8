/*
 * Binds one person row for choosing owners. It shows the capitalized name and the initials over a
 * placeholder, plus a thumbnail that hides the placeholder once it loads. It also shows a tinted
 * check or a grey hollow circle, depending on the owner flag. Row taps report the adapter position
 * through the click interface.
 */
package com.privivia.base.viewHolders

import android.graphics.PorterDuff
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemAddOwnerBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil

class AddOwnerViewHolder(val binding: ItemAddOwnerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once when the holder is created, from the tenant accent with colorAccent as fallback;
     * only used to tint the owner check icon.
     */
    var accentColor: Int = AppUtils.getColor(
        binding.root.context,
        AppTenantData.accentColor,
        R.color.colorAccent
    )

    fun onBind(onClickInterface: OnItemClickInterface, person: User) {
        binding.apply {
            tvNotesName.text = TextUtil.capitalizeName(person)


            personAvatar.apply {
                personInitialsTv.text = AppUtils.getInitials(person)
                setViewVisibility(person)
                // Reset to visible on each bind, because only the thumbnail's onSuccess callback
                // hides it again.
                personPlaceholder.visibility = View.VISIBLE
                ImageUtil.loadImageWithOnLoad(
                    binding.root.context,
                    personPic,
                    person.thumbUrl,
                    onSuccess = {
                        personPlaceholder.visibility = View.GONE
                    },
                )
            }
            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onClickInterface.onClickItem(adapterPosition)
            }

        }
    }

    private fun setViewVisibility(person: User) {
        binding.apply {
            // The owner flag is compared with the string "1"; any other value, null included, gets
            // the grey hollow circle.
            if (person.isOwner == "1") {
                addIcon.background =
                    AppUtils.getDrawable(root.context, R.drawable.ic_check_circle_green)
                // SRC_ATOP recolors the check drawable's drawn pixels with the accent color while
                // keeping its shape.
                addIcon.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            } else {
                addIcon.background =
                    AppUtils.getDrawable(root.context, R.drawable.ic_hollow_circle_grey)
            }
        }
    }
}
