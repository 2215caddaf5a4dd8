/*
 * Shows one user in a list of message readers, with the capitalized name, the initials and the
 * avatar. The placeholder is made visible first so a recycled row starts from the initials. The
 * load callback passed to ImageUtil hides the placeholder, so the initials stay in view until it
 * runs.
 */
package com.privivia.base.chatViewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemMessageReaderBinding
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.TextUtil

class MessageReaderViewHolder(val binding: ItemMessageReaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(person: User) {
        val personAvatar = binding.personAvatar
        binding.tvNotesName.text = TextUtil.capitalizeName(person)
        personAvatar.personInitialsTv.text = AppUtils.getInitials(person)
        personAvatar.personPlaceholder.visibility = View.VISIBLE
        ImageUtil.loadImageWithOnLoad(binding.root.context, personAvatar.personPic,
            person.thumbUrl
        ) { personAvatar.personPlaceholder.visibility = View.GONE }
    }


}
