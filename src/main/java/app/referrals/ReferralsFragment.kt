/*
 * Shows the referral screen: explanatory text with styled spans, a code area that follows the
 * loading state of the view model's details, and buttons that share, copy or open more
 * information. onViewCreated clears the badge preference, builds the texts and wires the
 * listeners. It then observes the details before calling load and markViewed. displayCode,
 * displayError and showLoading are the three branches of that observer. updateLoadingState
 * switches between the progress bar and the code views.
 */
package app.referrals

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.callbacks.BaseFragment
import app.function.NoOpActions
import app.resource.observeResource
import app.util2.ObjectFormatter
import app.util3.Alignment
import app.util3.DeviceUtils
import app.util3.ResourceUtils
import app.util3.ViewUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import app.layout.LayoutFactory
import viewmodels.ViewModelResolver
import com.prilatix.PcMonitorApp
import com.prilatix.R
import app.databinding.ReferralCodeBinding
import app.result.Outcome as Failure
import logging.DisplayUtils

class ReferralsFragment : BaseFragment(R.layout.fragment_referrals) {
    /**
     * Resolved on first use in onViewCreated. The NONE mode does no locking, so this must only be
     * read from the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolveViewModel(
            ReferralsViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            ObjectFormatter.getScope(this),
            null
        )
    }
    /**
     * Binds from requireView, so the binding works only while the fragment's view exists.
     */
    private val binding by viewBinding(
        { fragment: Fragment ->
            ReferralCodeBinding.bind(
                fragment.requireView()
            ) },
        NoOpActions.getNoOpAction()
    )
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Phones are locked to portrait; tablets keep their current orientation.
        if (!DeviceUtils.isTablet(context)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Cleared each time the view is created, so opening this screen turns the badge flag
            // off.
            val ed = PcMonitorApp.getPreferences().editor
            ed.putBoolean("key_show_badge", false)
            ed.apply()
            include.toolbar.title = getString(R.string.refer_friend)
            LayoutFactory.insets(include.toolbar).apply {
                addPaddingSides(Alignment.TOP, Alignment.HORIZONTAL)
                applyCurrentInsets()
            }
            include.toolbar.setNavigationOnClickListener(ReferralsCloseClickListener(this@ReferralsFragment))
            val bold = getString(R.string.referrals_earn_bucks_bold)
            val earnBucks = ResourceUtils.replacePlaceholders(
                requireContext(),
                getString(R.string.referrals_earn_bucks, bold)
            )
            // The bold span covers characters 0 until bold.length, so it matches the bold phrase
            // only when the format string puts that phrase first. With a 10-character phrase,
            // indices 0 to 9 are bolded.
            val ss = SpannableStringBuilder(earnBucks)
            val bss = StyleSpan(Typeface.BOLD)
            ss.setSpan(bss, 0, bold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            nameTextView.text = ss
            // Resolves placeholders in the text that the layout already set on this view.
            belowThreeTextView.text = ResourceUtils.replacePlaceholders(
                requireContext(),
                belowThreeTextView.text.toString()
            )
            val terms = getString(R.string.referrals_learn_more)
            val welcome = ResourceUtils.replacePlaceholders(
                requireContext(),
                getString(R.string.referrals_welcome)
            )
            // The three spans below share one range: the terms text after the newline. With a
            // 20-character welcome and a 10-character terms text, the total length is 31 and the
            // range is 21 until 31.
            val textToSpan = "$welcome\n$terms"
            val translateTC = SpannableStringBuilder(textToSpan)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // If no app can handle the view intent, startActivity throws and the toast
                    // reports it. In either case, invalidate redraws the text view.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val url = getString(R.string.url_referral_terms)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (ex: Exception) {
                        Toast.makeText(
                            context, R.string.cant_open_link,
                            Toast.LENGTH_SHORT
                        ).show()
                    } finally {
                        textView.invalidate()
                    }
                }
            }
            translateTC.setSpan(
                UnderlineSpan(),
                translateTC.length - terms.length,
                translateTC.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            translateTC.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.primary_color
                    )
                ), translateTC.length - terms.length,
                translateTC.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            translateTC.setSpan(
                clickableSpan,
                translateTC.length - terms.length,
                translateTC.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, the ClickableSpan would never receive taps.
            emailTextView.movementMethod = LinkMovementMethod.getInstance()
            emailTextView.text = translateTC
            LayoutFactory.insets(myReferralsButton).apply {
                addMarginSides(Alignment.BOTTOM)
                applyCurrentInsets()
            }
            myReferralsButton.setOnClickListener(ReferralsInfoClickListener(this@ReferralsFragment))
            shareButton.setOnClickListener(ReferralsShareClickListener(this@ReferralsFragment, this))
            copyImageView.setOnClickListener(ReferralsCopyCodeClickListener(this@ReferralsFragment, this))
            val dm = resources.displayMetrics
            // The steps are hidden on phones whose relevant screen dimension is below 2000 px
            val smallScreen = DisplayUtils.isLargeScreen(requireContext()) &&
                    dm.heightPixels < 2000
                            || !DisplayUtils.isLargeScreen(requireContext()) &&
                    dm.widthPixels < 2000
            val screenSize = requireContext().resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK
            // The steps are hidden only when the configuration reports a small or normal layout
            // and the pixel check above also found a small screen.
            binding.stepsContainer.visibility =
                if ((screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL ||
                            screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) && smallScreen) View.GONE
                else View.VISIBLE
            val viewModel = viewModelLazy.value
            viewModel.apply {
                details.observeResource(
                    viewLifecycleOwner,
                    { data -> displayCode(data) },
                    { failure -> displayError(failure) },
                    { showLoading() }
                )
                load()
                markViewed()
            }
        }
    }
    private fun displayCode(model: String) {
        with(binding) {
            // The label shows the code behind a fixed path prefix. The share and copy listeners
            // read this full text back, not the raw code.
            codeValueTextView.text = "referral.example/r/$model"
            updateLoadingState(false)
            ViewUtils.setVisible(false, errorTextView)
        }
    }
    private fun displayError(failure: Failure) {
        with(binding) {
            // Only the progress bar and the error text change here, so code views hidden by the
            // loading state stay hidden.
            progressBar.visibility = View.INVISIBLE
            ViewUtils.setVisible(true, errorTextView)
        }
    }
    private fun showLoading() {
        updateLoadingState(true)
    }
    private fun updateLoadingState(isLoading: Boolean) {
        with(binding) {
            // While loading, only the spinner shows. Otherwise the code label, value and copy icon
            // show. The error text is hidden in both cases, and the ViewUtils calls below set the
            // same views again.
            progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            codeLabelTextView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            codeValueTextView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            copyImageView.visibility = if (!isLoading) View.VISIBLE else View.INVISIBLE
            ViewUtils.setVisible(isLoading, progressBar)
            ViewUtils.setVisible(!isLoading, codeLabelTextView, codeValueTextView, copyImageView)
            ViewUtils.setVisible(false, errorTextView)
        }
    }
}
