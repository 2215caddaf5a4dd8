/*
 * Shows a screen whose content comes entirely from its inflated layout binding; it loads no data,
 * sets no listeners and keeps no state besides that binding.
 */
package com.privivia.base.activities.docusign

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privivia.base.databinding.ActivityDocusignTemplateListingBinding

class DocusignTemplateListingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDocusignTemplateListingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = ActivityDocusignTemplateListingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
