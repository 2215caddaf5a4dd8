package com.privivia.base.activities

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityClassDetailBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.moveRight
import com.privivia.base.extensions.showView

fun ClassDetailActivity.setupClassDetailButtons(binding: ActivityClassDetailBinding) {
    setBottomSheets()
    setupTabView()
    setListeners()
    // Students always see this button. Other users see it only when isOwned is true. A null
    // activeUser counts as non-student, so isOwned then decides.
    if (BaseActivity.activeUser?.type != UserType.STUDENT.type && isOwned) binding.newMessageOrPersonBtn.showView()
    else if (BaseActivity.activeUser?.type == UserType.STUDENT.type) binding.newMessageOrPersonBtn.showView()
    else binding.newMessageOrPersonBtn.hideView()
    binding.toolbarContainer.searchBtn.hideView()
    binding.toolbarContainer.filterBtn.hideView()
    binding.toolbarContainer.ivCopyUsers.moveRight()
    binding.toolbarContainer.ivMoveUsers.moveRight()

}
