/*
 * First login screen: shows a welcome title with placeholders replaced, links the logo to the
 * website, and routes the existing-account button through the companion proceed to the shared view
 * model for navigation. The logo section and, where the layout has one, the company section get
 * margins matching the top and bottom insets.
 */
package ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.insets.createInsetsHelper
import app.util3.Alignment
import app.util3.ResourceUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.R
import com.prilatix.databinding.WelcomeBinding
import com.prilatix.feature.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WelcomeFragment : Fragment(R.layout.welcome) {
	/**
	 * Shared with the other login fragments through the host activity.
	 */
	private val viewModel by activityViewModel<LoginViewModel>()

	private val binding by viewBinding(WelcomeBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.welcomeText.text =
			ResourceUtils.replacePlaceholders(requireContext(), getString(R.string.title_welcome))

		binding.existingAccountButton.setOnClickListener {
			proceed(this)
		}

		// Sides are chosen before captureInitialInsets is called, the same order used for the
		// company layout below.
		binding.logoLayout.createInsetsHelper().apply {
			addMarginSides(Alignment.TOP)
			captureInitialInsets()
		}
		binding.logo.setOnClickListener(WebsiteClickListener(this))
		// The company layout only exists in some layout variants
		binding.companyLayout?.createInsetsHelper()?.apply {
			addMarginSides(Alignment.BOTTOM)
			captureInitialInsets()
		}
	}

	companion object {
		fun proceed(fragment: WelcomeFragment) = with(fragment) {
			viewModel.navigateToEnterInstance()
		}
	}
}
