/*
 * Shows a login screen with username and password rows. Tapping a row opens an input dialog, and
 * the text entered there is written back into that row; the menu's done item passes both rows'
 * text to LoginViewModel.login. The fragment observes loginResult: loading shows a progress
 * dialog, success clears the debug flag and finishes the activity, and failure shows a toast
 * chosen by the Outcome kind. When the selected instance already stores a logged-in username, the
 * rows are prefilled, the password is masked with a placeholder, and a disable button that calls
 * removeAccess is shown.
 */
package app.psa

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import app.callbacks.BaseFragment
import app.dialog.InputDialogFragment
import app.dialog.dismissProgress
import app.dialog.showProgress
import app.remotedesktop.PasswordClickListener
import app.resource.observeResource
import app.toast.showToast
import app.util3.ResourceUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.PcMonitorApp
import com.prilatix.R
import app.databinding.UserAccountBinding
import app.result.Outcome as Failure
import com.prilatix.preferences.InstanceManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class PsaLoginFragment : BaseFragment(R.layout.fragment_psa_login) {

    /**
     * Resolved through Koin, where psaModule builds LoginViewModel from LoginUseCase and
     * ClearTicketsUseCase.
     */
    private val viewModel: LoginViewModel by viewModel()
    /**
     * Bound to the fragment's view, so it and the companion helpers that read it are usable only
     * while that view exists.
     */
    private val binding by viewBinding(UserAccountBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Supplies the doneItem that onOptionsItemSelected reacts to.
        setMenu(R.menu.done)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.doneItem -> {
                // Sends whatever text the rows currently show, as it is, with no trimming or
                // validation here.
                viewModel.login(
                    binding.usernameRowItem.textView.text.toString(),
                    binding.passwordRowItem.textView.text.toString(),
                )
            }
        }

        // Always returns the base class result, including when doneItem was handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)

        // The brand string goes through dynamic parameter replacement before it becomes the title.
        val title = ResourceUtils.replaceDynamicParameters(requireContext(), getString(R.string.brand_psa))
        setTitle(title)

        binding.passwordRowItem.textView.apply {
            // Masks the characters shown in the password row.
            transformationMethod = PasswordTransformationMethod.getInstance()
            setHint(R.string.enter_password)
            visibility = View.VISIBLE
        }

        binding.usernameRowItem.textView.apply {
            setHint(R.string.enter_username)
            visibility = View.VISIBLE
        }

        // Prefills only when both appSettings and psaLoggedInUsername are non-null; otherwise the
        // rows stay empty and the disable button keeps its layout visibility.
        InstanceManager.selectedInstance.appSettings?.psaLoggedInUsername?.let { username ->
            binding.usernameRowItem.textView.text = username
            // A fixed placeholder is shown, not a stored password, so this text is what a password
            // dialog or login call receives unless the user re-enters it.
            binding.passwordRowItem.textView.text = "*********"
            binding.disableButton.visibility = View.VISIBLE
        }

        // Update values after rotation
        (
            childFragmentManager.findFragmentByTag("username")
                .takeIf { it is InputDialogFragment } as? InputDialogFragment
                ?: childFragmentManager.findFragmentByTag("password")
                    .takeIf { it is InputDialogFragment } as? InputDialogFragment
            )
            ?.setCallback { value, tag ->
                onTextEntered(value, tag)
            }

        binding.usernameRowItem.setOnClickListener(UsernameClickListener(this))
        binding.passwordRowItem.setOnClickListener(PasswordClickListener(this, 1))

        viewModel.loginResult.observeResource(
            viewLifecycleOwner,
            onSuccess = {
                requireActivity().dismissProgress()
                // the server's settings name the PSA user now: the main screen polls them again
                PcMonitorApp.debugEnabled = false
                activity?.finish()
            },
            onFailure = {
                requireActivity().dismissProgress()

                when (it) {
                    is Failure.Idle -> {
                        // Progress was dismissed just before this when, so each of these toasts
                        // appears without the loading dialog; Idle maps to the already-authorized
                        // message.
                        requireContext().showToast(R.string.error_already_authorized)
                    }
                    is Failure.Empty -> {
                        // An Empty outcome maps to the empty-fields message.
                        requireContext().showToast(getString(R.string.error_empty_fields))
                    }
                    else -> {
                        // Any other Outcome kind falls back to the generic login-failed toast.
                        requireContext().showToast(getString(R.string.error_login_failed))
                    }
                }
            },
            onLoading = {
                requireActivity().showProgress(getString(R.string.loading))
            },
        )

        binding.disableButton.setOnClickListener {
            // Asks the view model to remove the stored access; any result of that is not observed
            // here.
            viewModel.removeAccess()
        }
    }

    /**
     * The tag is the one a dialog was shown with, either "username" or "password". Any other tag
     * is ignored. The block in onViewCreated that runs after rotation finds a restored dialog by
     * these tags, trying "username" first and then "password". It gives that dialog a callback
     * again, and the callback routes back to this method.
     */
    fun onTextEntered(text: String, parentTag: String) {
        when (parentTag) {
            "username" -> {
                binding.usernameRowItem.textView.text = text
            }
            "password" -> {
                binding.passwordRowItem.textView.text = text
            }
        }
    }

    companion object {

        /**
         * Opens a visible-input dialog prefilled with the row's current text; its "username" tag
         * is what onTextEntered and the rotation lookup match on.
         */
        fun showUsernameDialog(fragment: PsaLoginFragment) {
            val binding = fragment.binding

            val title = fragment.getString(R.string.username)
            val message = fragment.getString(R.string.enter_username_cln)
            val defaultValue = binding.usernameRowItem.textView.text.toString()

            val dialog = InputDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("arg_title", title)
                putString("arg_message", message)
                putString("arg_default_value", defaultValue)
                putBoolean("arg_hide_input", false)
            }
            dialog.setCallback { text, parentTag ->
                fragment.onTextEntered(text, parentTag)
            }
            dialog.show(fragment.childFragmentManager, "username")
        }

        fun showPasswordDialog(fragment: PsaLoginFragment) {
            val binding = fragment.binding

            val title = fragment.getString(R.string.password)
            val message = fragment.getString(R.string.enter_password_cln)
            // After prefill this default is the asterisk placeholder, not a real password.
            val defaultValue = binding.passwordRowItem.textView.text.toString()

            val dialog = InputDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("arg_title", title)
                putString("arg_message", message)
                putString("arg_default_value", defaultValue)
                // Unlike the username dialog, the input is hidden here.
                putBoolean("arg_hide_input", true)
            }
            dialog.setCallback { text, parentTag ->
                fragment.onTextEntered(text, parentTag)
            }
            // Shown with the "password" tag, so entered text lands in the password row.
            dialog.show(fragment.childFragmentManager, "password")
        }

        /**
         * Despite the name, this removes access through the view model rather than calling login
         * again.
         */
        fun retryLogin(fragment: PsaLoginFragment) {
            fragment.viewModel.removeAccess()
        }
    }
}
