/*
 * Builds the home screen from the tenant settings in AppTenantData: welcome text, tag line, role
 * titles and descriptions, footer logo and accent colours. When a user is signed in, it hides the
 * sign-up/login area and shows a grid of top buttons and the banner carousel. Otherwise the
 * sign-up and login buttons open their activities through onClick. The binding is created in
 * onCreateView, and every other method reads it, so they can only run after that.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.LoginActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SignUpActivity
import com.privivia.base.adapters.CarouselAdapter
import com.privivia.base.adapters.TopButtonsAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentNewHomeBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.interfaces.NewHomePageInterface
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.banner.BannerAnnouncementResponse
import com.privivia.base.models.banner.TopButtons
import com.bumptech.glide.Glide
import java.util.Locale

class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNewHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()

        setListeners()

        // Only a signed-in user gets the top buttons and banners; otherwise the sign-up/login
        // layout stays visible.
        if (activeUser != null) {
            binding.signUpLogInLayout.hideView()
            // Banners already held by MainActivity are shown at once; under any other host the
            // safe cast gives null and no carousel adapter is set.
            setTopButtons()
            (activity as? MainActivity)?.homePageData?.let { setHomePageData(it) }
        }

    }

    /**
     * One button for each home page option of the tenant; a tap opens the screen of its type.
     */
    private fun setTopButtons() {
        // Taps are forwarded to the host activity only if it implements NewHomePageInterface;
        // otherwise they are ignored.
        val topButtonsAdapter = TopButtonsAdapter(context, object : OnItemClickInterface {
            override fun onClickItem(index: Int) {
                (activity as? NewHomePageInterface)?.topButtonsClick(index)
            }
        })
        // Three columns, so five options lay out as a row of three and a row of two.
        binding.rvTopBtns.layoutManager = GridLayoutManager(context, 3)
        binding.rvTopBtns.adapter = topButtonsAdapter
        // Each tenant home option becomes one button carrying its type and icon, in the tenant's
        // order.
        topButtonsAdapter.setData(ArrayList(AppTenantData.homeOptions.map { TopButtons(it.type, it.icon) }))
    }

    /**
     * Shows the banners of the home page data that MainActivity loads in the carousel.
     */
    fun setHomePageData(result: BannerAnnouncementResponse) {
        // Replaces the carousel adapter on each call; requireContext throws if the fragment is
        // detached.
        binding.bannerLayout.vpImages.adapter = CarouselAdapter(requireContext(), result.bannerAnnouncements)
    }

    private fun initUi() {
        // Turns literal backslash-n pairs from the tenant text into real line breaks, so
        // "Hi\nthere" with a typed backslash shows on two lines.
        binding.welcomeTv.text = AppTenantData.welcomeText?.replace("\\n", "\n")
        binding.workReadyAppTv.text = AppTenantData.tagLine

        // Two named tenants get fixed string resources; every other tenant builds titles and
        // descriptions from its configurable labels.
        when (AppTenantData.tenantName) {
            "6 Stones Mission Network" -> {
                binding.let {
                    it.tvStudentTitle.text = getString(R.string.mentee)
                    it.tvTeacherTitle.text = getString(R.string.mentor)
                    it.tvStudentInfo.text = String.format(getString(R.string.student_info), getString(R.string.mentor).lowercase(Locale.getDefault()))
                    it.tvTeacherInfo.text = getString(R.string.teaher_info)
                }
            }
            "Community Council" -> {
                binding.let {
                    it.tvStudentTitle.text = getString(R.string.client)
                    it.tvTeacherTitle.text = getString(R.string.case_manager)
                    it.tvStudentInfo.text = getString(R.string.student_info_1)
                    it.tvTeacherInfo.text = getString(R.string.teacher_info_1)
                }
            }
            else -> {
                binding.let {
                    // Labels are lowercased inside sentences and uppercased for the titles, using
                    // the default locale.
                    it.tvStudentInfo.text = String.format(
                        getString(R.string.student_info),
                        AppTenantData.getTeacherLabel()?.lowercase(Locale.getDefault())
                    )
                    it.tvStudentTitle.text = AppTenantData.getStudentLabel(true)?.uppercase(Locale.getDefault())
                    it.tvTeacherTitle.text = AppTenantData.getTeacherLabel(true)?.uppercase(Locale.getDefault())
                    it.tvTeacherInfo.text = String.format(
                        getString(R.string.teacher_welcome_text),
                        AppTenantData.getClassLabel(false)?.lowercase(Locale.getDefault()),
                        AppTenantData.getStudentLabel(false)?.lowercase(Locale.getDefault())
                    )
                }
            }
        }

        // The logo is loaded only while a context exists, scaled down to fit inside the view.
        AppTenantData.homeFooterLogo.let { footer ->
            context?.let {
                Glide.with(it)
                    .load(footer)
                    .centerInside()
                    .into(binding.ivFooterLogo)
            }
        }

        // Tag line and sign-up text take the base accent colour; the two buttons are styled
        // through the base helpers.
        binding.workReadyAppTv.setTextColor(accentColor)
        binding.signUpBtn.setTextColor(accentColor)
        setDrawableStrokeColor(binding.signUpBtn)
        setDrawableBgColor(binding.logInBtn)

    }

    private fun setListeners() {

        binding.signUpBtn?.run { setOnClickListener(this@HomeFragment) }
        binding.logInBtn?.run { setOnClickListener(this@HomeFragment) }

    }

    /**
     * Matches the clicked view by identity against the two buttons; any other view does nothing.
     */
    override fun onClick(v: View?) {

        if (v === binding.signUpBtn) {
            startActivity(Intent(activity, SignUpActivity::class.java))
        } else if (v === binding.logInBtn) {
            startActivity(Intent(activity, LoginActivity::class.java))
        }

    }

    companion object {

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

    }

}
