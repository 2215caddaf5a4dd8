/*
 * Binds one calendar event into a RecyclerView row. It sets colours from the event's own colour
 * and the tenant accent, fills in the date and the time/location line, and adds translation
 * toggles for the description and notes. It also applies an expanded or collapsed state and shows
 * the notes and attachment sections only when they have content. The holder stores nothing between
 * binds: each bind reads the item and the static active user. Clicks pass only the adapter
 * position to MoreOptionClick, so the caller must change the item and rebind to show any change.
 */
package com.privivia.base.viewHolders

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemCalendarEventBinding
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.CalendarEvent
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil

class CalendarEventViewHolder(val binding: ItemCalendarEventBinding) :
  RecyclerView.ViewHolder(binding.root) {

  fun onBind(onClickInterface: MoreOptionClick, item: CalendarEvent) {
    // The event colour has a resource fallback. The result tints the icon and sets the date text
    // colour.
    val colorPrimary = AppUtils.getColor(
        binding.root.context,
        item.color,
        R.color.colorPrimary
    )
    val colorAccent = AppUtils.getColor(
        binding.root.context,
        AppTenantData.accentColor,
        R.color.colorAccent
    )
    binding.descriptionTv.setLinkTextColor(colorAccent)
    binding.notesTv.setLinkTextColor(colorAccent)
    binding.timeLocationTv.setLinkTextColor(colorAccent)
    binding.attachmentTv.setTextColor(colorAccent)
    binding.tvSeeTranslationDescription.setTextColor(colorAccent)
    binding.tvSeeTranslationNotes.setTextColor(colorAccent)
    ImageViewCompat.setImageTintList(
        binding.ivSeeTranslationDescription,
        ColorStateList.valueOf(colorAccent)
    )
    ImageViewCompat.setImageTintList(
        binding.ivSeeTranslationNotes,
        ColorStateList.valueOf(colorAccent)
    )
    ImageViewCompat.setImageTintList(binding.iconIv, ColorStateList.valueOf(colorPrimary))
    // The day and month text colour is the complement of the event colour, not a fixed colour.
    val textColor = AppUtils.getComplementColor(colorPrimary)
    binding.dateDayTv.setTextColor(textColor)
    binding.dateMonthTv.setTextColor(textColor)
    binding.recordTitleTv.text = item.title
    binding.descriptionTv.text = item.description
    binding.dateDayTv.text = DateUtil.getMonthDayString(item.startDate)
    binding.dateMonthTv.text = DateUtil.getMonthString(item.startDate)
    // A school name takes precedence over the free-text other location.
    val place = item.school?.name ?: item.otherLocation
    val timeZonePlace = AppUtils.getCurrentTimeZone()
    binding.notesTv.text = item.notes
    val activeUser = BaseActivity.activeUser
    // With an active user, their stored timezone appears in parentheses. Without one, the device
    // time zone string from AppUtils is used as is.
    binding.timeLocationTv.text = item.getTimeString() + " " + (activeUser?.let {
      "(" + activeUser.timezone + ")"
    } ?: timeZonePlace) + " at " + place
    // The reader's language is the active user's language, or the device display language when
    // nobody is signed in.
    val language = if (BaseActivity.activeUser != null) BaseActivity.activeUser?.language else LocaleUtil.getDeviceDisplayLanguage()
    // The toggle appears only when the description has a known language that differs from the
    // reader's. isDescriptionTranslated then chooses both the label and which text is shown.
    if (item.descriptionLanguage != null && language != item.descriptionLanguage) {
      binding.seeTranslationContainerDescription.visibility = View.VISIBLE
      if (!item.isDescriptionTranslated) {
        binding.tvSeeTranslationDescription.text =
          binding.root.context.getString(R.string.see_translation)
        binding.descriptionTv.text = item.description
      } else {
        binding.tvSeeTranslationDescription.text =
          binding.root.context.getString(R.string.see_original)
        binding.descriptionTv.text = item.descriptionTranslatedText
      }
    } else {
      binding.seeTranslationContainerDescription.visibility = View.GONE
    }
    // Notes are compared using item.language, not a notes-specific language field.
    if (item.language != null && language != item.language) {
      binding.seeTranslationContainerNotes.visibility = View.VISIBLE
      if (!item.isNotesTranslated) {
        binding.tvSeeTranslationNotes.text = binding.root.context.getString(R.string.see_translation)
        binding.notesTv.text = item.notes
      } else {
        binding.tvSeeTranslationNotes.text = binding.root.context.getString(R.string.see_original)
        binding.notesTv.text = item.notesTranslatedText
      }
    } else {
      binding.seeTranslationContainerNotes.visibility = View.GONE
    }
    binding.root.setOnClickListener {
      // Each listener reads adapterPosition when clicked, not when bound. NO_POSITION is skipped,
      // so clicks on a row that is being removed are ignored.
      if (adapterPosition != RecyclerView.NO_POSITION) {
        onClickInterface.onClickItem(adapterPosition)
      }
    }
    binding.attachmentTv.setOnClickListener {
      if (adapterPosition != RecyclerView.NO_POSITION) {
        onClickInterface.onClickMoreOption(adapterPosition)
      }
    }
    // Expansion also changes the row background, so both branches must set it, or recycled rows
    // keep the previous colour.
    if (item.isExpended) {
      binding.expendedLayout.visibility = View.VISIBLE
      binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorBackground))
    } else {
      binding.expendedLayout.visibility = View.GONE
      binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorWhite))
    }
    binding.seeTranslationContainerDescription.setOnClickListener {
      if (adapterPosition != RecyclerView.NO_POSITION) {
        // The flag tells the callback which section was tapped: false for the description, true
        // for notes.
        onClickInterface.onClickSeeTranslation(adapterPosition, false)
      }
    }
    binding.seeTranslationContainerNotes.setOnClickListener {
      if (adapterPosition != RecyclerView.NO_POSITION) {
        onClickInterface.onClickSeeTranslation(adapterPosition, true)
      }
    }
    // These run after all the other binding, so notes and attachment visibility are set last on
    // each bind.
    this.setNotesVisibility(item)
    this.setAttachment(item)
  }

  private fun setNotesVisibility(item: CalendarEvent) {
    // The notes header and body are hidden together when the notes are null or empty.
    if (item.notes.isNullOrEmpty()) {
      binding.noteHeaderTv.visibility = View.GONE
      binding.notesTv.visibility = View.GONE
    } else {
      binding.noteHeaderTv.visibility = View.VISIBLE
      binding.notesTv.visibility = View.VISIBLE
    }
  }

  private fun setAttachment(item: CalendarEvent) {
    // The attachment is hidden when there is no file or its original URL is empty. Otherwise the
    // label shows the file name, falling back to the URL.
    if (item.file?.originalUrl().isNullOrEmpty()) {
      binding.attachmentHeaderTv.visibility = View.GONE
      binding.attachmentTv.visibility = View.GONE
    } else {
      binding.attachmentHeaderTv.visibility = View.VISIBLE
      binding.attachmentTv.visibility = View.VISIBLE
      binding.attachmentTv.text = item.file?.name ?: item.file?.originalUrl()
    }
  }
}
