/*
 * Screen where the user types a server instance name and submits it to the LoginViewModel shared
 * by the host activity. On view creation it pads the root layout against horizontal insets, wires
 * the login button to the companion submit, and fills the new-user title from a string resource
 * after placeholder replacement.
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
import com.prilatix.databinding.FragmentEnterCredentialsBinding
import com.prilatix.feature.login.LoginViewModel
import kotlin.text.trim
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EnterCredentialsFragment : Fragment(R.layout.fragment_enter_credentials) {

	/**
	 * Scoped to the host activity, so the login fragments share this one instance.
	 */
	private val viewModel: LoginViewModel by activityViewModel()

	private val binding by viewBinding(FragmentEnterCredentialsBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Sides are chosen before captureInitialInsets is called, the same order WelcomeFragment
		// uses.
		binding.instanceLayout.createInsetsHelper().apply {
			addPaddingSides(Alignment.HORIZONTAL)
			captureInitialInsets()
		}

		binding.loginButton.setOnClickListener {
			submit(this, binding)
		}

		binding.newUserTitle.text =
			ResourceUtils.replacePlaceholders(context, ResourceUtils.getString(context, R.string.new_to_brand))
		binding.newUserTitle.visibility = View.VISIBLE
	}

	companion object {
		fun submit(fragment: EnterCredentialsFragment, binding: FragmentEnterCredentialsBinding) {
			// Surrounding whitespace is trimmed before the view model sees it; an empty field is
			// passed on as an empty string.
			fragment.viewModel.submitInstanceName(binding.customServerEditText.text.toString().trim())
		}
	}
}
