/*
 * Shows a static locked-account screen inside the shared toolbar layout, with a close button and a
 * visible back arrow that both just finish the activity; it loads no data and keeps no state
 * beyond the view binding.
 */
package com.privivia.base.activities

import android.os.Bundle
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAccountLockedBinding
import com.privivia.base.utils.beVisible

class AccountLockedActivity : BaseActivity() {
    private lateinit var binding: ActivityAccountLockedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountLockedBinding.inflate(layoutInflater)
        val view = binding.root
        setLayout(view, binding.toolbarContainer.toolbar, false)

        binding.btnClose.setOnClickListener { finish() }
        binding.toolbarContainer.ivBackArrow.beVisible()
        binding.toolbarContainer.ivBackArrow.setOnClickListener { finish() }

    }
}
