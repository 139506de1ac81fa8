/*
 * Screen for creating a new password entry or editing an existing one, then sending it to the
 * remote computer in a background task. onCreate reads the entry to edit and its overview from the
 * arguments, along with the restored show/hide and category-label state. The lazy parameters
 * object is built from those values the first time it is read; after that, text watchers, the OTP
 * scan and the category picker keep writing into it. The done item checks that object and starts
 * UpdatePasswordTask or CreatePasswordTask, whose results reach the companion handlers that close
 * the screen. Leaving the screen goes through isActive, which asks for confirmation before unsaved
 * input is dropped.
 */
package categories

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import bundles.BundleBuilder
import app.callbacks.BaseFragment
import app.dialog.AlertDialogFragment
import app.dialog.ProgressDialogs
import app.layout.LayoutFactory
import app.otp.OtpValidator
import app.remote.ComputerMonitorClient
import app.remote.TaskExecutor
import app.scan.ScanResultParser
import app.util3.Alignment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.zxing.integration.android.IntentIntegrator
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.lorsario.LorsaRioPassword
import com.prilatix.data.types.lorsario.createpassword.CreatePasswordParameters
import com.prilatix.data.types.lorsario.createpassword.CreatePasswordParametersResponse
import com.prilatix.data.types.lorsario.createpassword.UpdatePasswordParameters
import com.prilatix.data.types.lorsario.createpassword.UpdatePasswordParametersResponse
import com.prilatix.data.types.lorsario.password.LorsaRioPasswordDescription
import app.databinding.LoginFormBinding
import com.prilatix.mvvm.core.ui.MvvmSecondActivity
import com.prilatix.mvvm.core.ui.util.Checkable
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import java.lang.ref.WeakReference

class NewPasswordFragment : BaseFragment(R.layout.fragment_new_password), Checkable {

    /**
     * The entry being edited. When it is non-null, isEditing is true, the create-only fields are
     * hidden and saving goes through UpdatePasswordTask.
     */
    private var passwordToEdit: LorsaRioPasswordDescription? = null
    /**
     * Supplies the initial name and user name, and its id becomes the first argument of the update
     * request.
     */
    private var passwordOverview: LorsaRioPassword? = null
    private var passwordToggle: AppCompatImageView? = null
    /**
     * Once true, isActive lets the screen close without asking about unsaved changes.
     */
    private var isSaved = false
    private var isFinished = false
    /**
     * Whether the password is shown in clear text; restored in onCreate and flipped by
     * togglePasswordVisibility.
     */
    private var passwordShown = false
    /**
     * Label shown in the category row. onCreate replaces it with the restored value or a string
     * resource, and a picker result in onActivityResult replaces it again.
     */
    private var categoryName: String? = "Select Category"
    private val passwordDescription: String by lazy {
        arguments?.getString(KEY_PASSWORD_DESCRIPTION) ?: ""
    }
    /**
     * Built once, on first access, from passwordOverview and passwordToEdit, so it must not be
     * read before onCreate has set them. In create mode both are null and the fields taken from
     * them start as empty strings. Afterwards it is the single live object that the watchers, scan
     * and picker write into, and that validation, saving and hasUnsavedChanges read.
     */
    private val parameters: CreatePasswordParameters by lazy {
        val po = getPasswordOverviewFrom(this)
        val pdN = po?.passwordName ?: ""
        val pdE = po?.userName ?: ""
        val pd = getPasswordDescriptionFrom(this)
        val OtpS = pd?.Password?: ""
        val cOtpS = pd?.Url?: ""
        val cOTPS = pd?.OTPSecret?:""
        val cR = pd?.CategoryId?: ""
        val cI = pd?.ResourceId ?: ""
        val cN = getDescriptionArg(this)
        CreatePasswordParameters(pdN, pdE,OtpS,cOtpS,pd?.Notes ?: "",cR,cI,"Configuration",cN,cOTPS)
    }

    /**
     * Bound to requireView, so it is usable only while the fragment's view exists.
     */
    private val binging by viewBinding { fragment: Fragment -> LoginFormBinding.bind(fragment.requireView()) }

    private fun isEditing(): Boolean = passwordToEdit != null

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the done item is handled here; every other item goes to the superclass.
        if (item.itemId == R.id.doneItem) {
            val params = parameters

            // The first failing check decides the message; an empty message means the input is valid
            val hasError: String = when {
                params.getPasswordName()?.isEmpty() == true -> getString(R.string.itg_create_pass_error_1)
                // Example: a 5-character name fails here with the same message as an empty name. A
                // 10-character OTP secret fails the next check. A 16-character secret that
                // OtpValidator rejects fails the one after. An empty OTP secret skips both OTP
                // checks.
                params.getPasswordName() != null && params.getPasswordName()?.length!! < 8 -> getString(R.string.itg_create_pass_error_1)
                params.getOtpSecret() != null && params.getOtpSecret()?.length != 16 && params.getOtpSecret()?.isEmpty() == false -> getString(R.string.itg_create_pass_error_2)
                params.getOtpSecret() != null && params.getOtpSecret()?.isEmpty() == false && !OtpValidator().isValid(params.getOtpSecret()) -> getString(R.string.itg_create_pass_error_3)
                // A category is required in both create and edit mode.
                params.getCategoryId().isNullOrBlank() -> getString(R.string.itg_create_pass_error_4)
                else -> ""
            }

            if (hasError.isNotEmpty()) {
                showError(hasError)
            } else {
                val context: Context? = context

                // Without an attached context nothing is sent and no message is shown.
                if (context != null) {
                    if (isEditing()) {
                        // An update carries only the password, url, notes and category, plus the
                        // organization, archived and restricted values of the original entry.
                        // Name, user name and OTP are not part of it.
                        val task = UpdatePasswordTask(
                            WeakReference(this),
                            WeakReference(context),
                            PcMonitorApp.getComputer()!!.Identifier,
                            UpdatePasswordParameters(
                                passwordOverview?.id.toString(),
                                parameters.password,
                                parameters.url,
                                parameters.notes,
                                parameters.categoryId,
                                passwordToEdit?.OrganizationId,
                                passwordToEdit?.Archived,
                                passwordToEdit?.Restricted
                            )
                        )

                        // The task shows progress before it runs and reports back through
                        // onUpdateResponse. The weak references keep it from holding the fragment
                        // or context alive.
                        TaskExecutor.execute(task)
                    } else {
                        // The task is given the same parameters object the watchers write to, not
                        // a copy.
                        val task = CreatePasswordTask(
                            WeakReference(this),
                            WeakReference(context),
                            PcMonitorApp.getComputer()!!.Identifier, parameters
                        )
                        TaskExecutor.execute(task)
                    }
                }
            }
            // The item counts as consumed even when validation fails and only a message is shown.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenu(R.menu.done)
        // Both entries come only from the arguments; a missing key or a value of another type
        // leaves them null.
        passwordToEdit = arguments?.getSerializable("PASSWORD_TO_BE_EDITED") as? LorsaRioPasswordDescription
        passwordOverview = arguments?.getSerializable("PASSWORD_OVERVIEW") as? LorsaRioPassword
        // Saved state takes priority over the arguments for these two UI values, so a recreated
        // screen keeps the mask choice and the category label.
        passwordShown = (savedInstanceState ?: arguments)?.getBoolean("KEY_IS_PASS_SHOWN") ?: false
        categoryName = (savedInstanceState ?: arguments)?.getString("KEY_CHOSE_CATEGORY_NAME") ?: getString(R.string.choose_category)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A scan result is tried first; only when it has no text is the result treated as a
        // category choice.
        var parse = ScanResultParser.parse(resultCode, data)
        if (parse.text?.isNotEmpty() == true) {
            // The scanned text is parsed as a URI and only its "secret" query parameter is used.
            // For example, text with the query secret=X yields X, while text without that
            // parameter changes nothing.
            var otpSecret = Uri.parse(parse.text).getQueryParameter("secret")

            if (otpSecret != null) {
                parameters.otpSecret = otpSecret
                // Setting the field also fires the OTP watcher, which writes the same value into
                // parameters again.
                binging.otpEditText.setText(otpSecret.toString())
            }
        }
        else if (resultCode == 500 && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                val id = bundle.getString("response_bundle_id")
                val name = bundle.getString("response_bundle_name")

                // If no name is returned, the not-available string is shown instead.
                categoryName = name ?: getString(R.string.na)
                parameters.categoryId = id.toString()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binging.toolbar)
        // Posted to the current thread's queue, so the title is applied after onViewCreated
        // returns rather than during it.
        Handler().post(
            SetTitleRunnable(this,
                getString(if (isEditing()) R.string.itg_pass_edit_pass else R.string.itg_pass_toolbar_create_new_pass))
        )

        val passwordEditText = binging.passwordEditText;
        val usernameEditText = binging.usernameEditText;
        val scrollView = binging.scrollView;
        val categoryRowItem = binging.categoryRowItem;
        val otpEditText = binging.otpEditText;
        val otpScanButton = binging.otpScanButton;
        val urlEditText = binging.urlEditText;
        val passwordNameEditText = binging.passwordNameEditText;

        val insets = LayoutFactory.insetsOf(scrollView)
        insets.addPaddingSides(Alignment.HORIZONTAL)
        insets.addMarginSides(Alignment.BOTTOM)
        insets.captureInitialInsets()
        categoryRowItem.setOnClickListener { launchCategoryPicker(this) }
        categoryRowItem.setNameText(categoryName)
        usernameEditText.hint = getString(R.string.itg_create_pass_add_username)
        passwordNameEditText.hint = getString(R.string.itg_create_pass_add_pass_name)
        passwordEditText.hint = getString(R.string.itg_pass_add_pass)
        urlEditText.hint = getString(R.string.itg_pass_add_url)
        otpEditText.hint = getString(R.string.itg_pass_add_secret)
        // This watcher is attached before the stored password is set below, so setText fires it.
        // passwordToggle is still null at that point, so the watcher returns early, and the
        // toggle's visibility is set explicitly further down.
        passwordEditText.addTextChangedListener(passwordWatcher)

        // The user name is set before its watcher is attached, while the name field gets its
        // watcher first. Either way, parameters ends up holding the same text.
        parameters.userName?.let {
            usernameEditText.setText(it)
        }

        addTextWatcher(passwordNameEditText) {
            parameters.passwordName = it
        }
        parameters.passwordName?.let {
            passwordNameEditText.setText(it)
        }
        addTextWatcher(usernameEditText) {
            parameters.userName = it
        }
        parameters.password?.let {
            passwordEditText.setText(it)
        }
        addTextWatcher(urlEditText) {
            parameters.url = it
        }
        parameters.url?.let {
            urlEditText.setText(it)
        }
        // The row shows the edited entry's category name. categoryName takes that name only while
        // it still holds the literal default text; an edited entry without a category name becomes
        // N/A.
        passwordToEdit?.CategoryName.let {
            categoryRowItem.setNameText(passwordToEdit?.CategoryName)
            if (categoryName == "Select Category")
                categoryName = passwordToEdit?.CategoryName ?: if (isEditing()) "N/A" else "Select Category"

        }
        // The toggle is visible only when a password exists. Editing an entry with a stored
        // password shows it; a new entry hides it until the user types.
        passwordToggle = binging.maskButton
        passwordToggle!!.isSelected = passwordShown
        passwordToggle!!.visibility = if (!parameters.password.isNullOrEmpty()) View.VISIBLE else View.GONE
        addTextWatcher(otpEditText) {
            parameters.otpSecret = it
        }

        // OTP scanning is offered only if the device reports a camera. The scanner's result comes
        // back through onActivityResult.
        val cameraPresent = activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        if (cameraPresent == true) {
            otpScanButton.setOnClickListener { IntentIntegrator.forSupportFragment(this).initiateScan() }
        } else {
            otpScanButton.visibility = View.GONE
        }

        passwordToggle!!.setOnClickListener { togglePasswordVisibility(this) }
        // In edit mode only the password, url and category stay visible, which matches what the
        // update request and hasUnsavedChanges use.
        if (isEditing()) {
            for (view in listOf<View>(
                binging.usernameHeader, binging.usernameEditText, binging.usernameContainer,
                binging.passwordNameHeader, binging.passwordNameEditText, binging.passwordNameContainer,
                binging.otpHeader, binging.otpContainer,
            )
            ) {
                view.visibility = View.GONE
            }
        }

        // Applies the restored show/hide state to the field so it agrees with the toggle's
        // selected state set above.
        binging.passwordEditText.transformationMethod = if (passwordShown) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    }

    /**
     * These accessors read the fragment's fields through an explicit instance; the parameters
     * initializer and the password watcher use them.
     */
    private fun getParametersFrom(fragment: NewPasswordFragment): CreatePasswordParameters {
        return fragment.parameters
    }

    private fun getDescriptionArg(fragment: NewPasswordFragment): String {
        return fragment.passwordDescription
    }

    private fun getPasswordDescriptionFrom(fragment: NewPasswordFragment): LorsaRioPasswordDescription? {
        return fragment.passwordToEdit
    }

    private fun getPasswordOverviewFrom(fragment: NewPasswordFragment): LorsaRioPassword? {
        return fragment.passwordOverview
    }

    /**
     * Keeps parameters.password in step with the field and shows the mask toggle only while the
     * password is non-empty. It skips the toggle until onViewCreated has assigned it.
     */
    private val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            getParametersFrom(this@NewPasswordFragment).password = s.toString()
            val passwordToggle: AppCompatImageView = getPasswordToggle() ?: return
            passwordToggle.visibility = if (!getParametersFrom(this@NewPasswordFragment).password.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun showError(error: String) {
        // The dialog's positive button closes the whole screen through the activity's back press,
        // not just the dialog.
        val confirm = AlertDialogFragment.Factory.newInstance("Error", error)
        confirm.setCallback { dialog: DialogInterface, which: Int ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                requireActivity().onBackPressed()
            }
        }
        confirm.show(requireActivity().supportFragmentManager, "ConfirmDialogFragment")
    }

    fun getPasswordToggle(): AppCompatImageView? {
        return passwordToggle
    }


    /**
     * Re-applies categoryName each time the screen resumes; this is how a category picked in
     * onActivityResult reaches the row.
     */
    override fun onResume() {
        super.onResume()
        binging.categoryRowItem.setNameText(categoryName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PASSWORD_DESCRIPTION, passwordDescription)
        outState.putSerializable("PASSWORD_TO_BE_EDITED", passwordToEdit)
        outState.putSerializable("PASSWORD_OVERVIEW", passwordOverview)
        // Stored as a boxed Boolean; onCreate reads it back with getBoolean, and the category
        // label with getString.
        outState.putSerializable("KEY_IS_PASS_SHOWN", passwordShown)
        outState.putSerializable("KEY_CHOSE_CATEGORY_NAME", categoryName)
    }

    /**
     * Sends the update on a background thread. It holds the fragment and context only weakly, so
     * either may be gone by the time a callback runs.
     */
    class UpdatePasswordTask(private val fragmentRef: WeakReference<NewPasswordFragment>, private val contextRef: WeakReference<Context>, private val identifier: String, private val parameters: UpdatePasswordParameters
    ) : AsyncTask<Void, Void, UpdatePasswordParametersResponse>() {

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            super.onPreExecute()

            val fragment = fragmentRef.get()
            // If the fragment is already gone, no progress dialog is shown.
            fragment?.setLoading(true)
        }

        override fun doInBackground(vararg params: Void?): UpdatePasswordParametersResponse? {
            // The context may have been cleared; it is passed to the client as is.
            val context = contextRef.get()
            val client = ComputerMonitorClient(context)

            return client.updateItGluePassword(parameters.convertToSoap(), identifier)
        }

        /**
         * Runs on the main thread. The response is dropped if the fragment has been collected, so
         * no handler runs.
         */
        override fun onPostExecute(response: UpdatePasswordParametersResponse?) {
            val fragment = fragmentRef.get()

            if (fragment != null) {
                onUpdateResponse(fragment, response)
            }
        }
    }

    /**
     * Follows the same pattern as UpdatePasswordTask, but sends the full create parameters for a
     * new entry to the create call.
     */
    class CreatePasswordTask(private val fragmentRef: WeakReference<NewPasswordFragment>, private val contextRef: WeakReference<Context>, private val identifier: String, private val parameters: CreatePasswordParameters
    ) : AsyncTask<Void, Void, CreatePasswordParametersResponse>() {

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            super.onPreExecute()

            val fragment = fragmentRef.get()
            fragment?.setLoading(true)
        }

        override fun doInBackground(vararg params: Void?): CreatePasswordParametersResponse? {
            val context = contextRef.get()
            val client = ComputerMonitorClient(context)

            return client.createItGluePassword(parameters.convertToSoap(), identifier)
        }

        override fun onPostExecute(response: CreatePasswordParametersResponse?) {
            val fragment = fragmentRef.get()

            if (fragment != null) {
                onCreateResponse(fragment, response)
            }
        }
    }

    /**
     * Shows or dismisses the activity's progress dialog, with a message that depends on the mode.
     * Both tasks call it with true and both response handlers call it with false.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            ProgressDialogs.showProgress(requireActivity(), getString(if (isEditing()) R.string.itg_pass_create_updating_pass else R.string.itg_create_pass_creating_pass))
        } else {
            ProgressDialogs.dismissProgress(requireActivity())
        }
    }

    companion object {
        /**
         * Key of the argument that supplies the description passed into the parameters
         * initializer.
         */
        private const val KEY_PASSWORD_DESCRIPTION = "KEY_PASSWORD_DESCRIPTION"

        /**
         * An error that carries a redirectUrl closes the screen like a success, but without
         * notifying the target fragment. isSaved is set before onBackPressed so isActive lets
         * the exit through.
         */
        private fun onUpdateResponse(fragment: NewPasswordFragment, response: UpdatePasswordParametersResponse?) {
            // Progress is dismissed first, whatever the outcome.
            fragment.setLoading(false)

            if (response?.isError == true && response.redirectUrl != null) {
                fragment.isFinished = true
                fragment.isSaved = true
                fragment.requireActivity().onBackPressed()
            } else if (response?.isError == true) {
                // Any other error keeps the screen open with a dialog; a missing message is shown
                // as a fixed default text.
                fragment.showError(response.errorMessage ?: "Unknown error")
            } else {
                // On success the target fragment receives request 101, result 301 and an empty
                // intent before the screen closes.
                val i = Intent()
                fragment.targetFragment?.onActivityResult(101, 301, i)

                fragment.isFinished = true
                fragment.isSaved = true
                fragment.requireActivity().onBackPressed()
            }
        }

        /**
         * Handles a created entry the same three ways as onUpdateResponse: an error with
         * redirectUrl closes silently, any other error shows a dialog, and success notifies the
         * target fragment and closes.
         */
        private fun onCreateResponse(fragment: NewPasswordFragment, response: CreatePasswordParametersResponse?) {
            fragment.setLoading(false)

            if (response?.isError == true && response.redirectUrl != null) {
                fragment.isFinished = true
                fragment.isSaved = true
                fragment.requireActivity().onBackPressed()
            } else if (response?.isError == true) {
                fragment.showError(response.errorMessage ?: "Unknown error")
            } else {
                val i = Intent()
                fragment.targetFragment?.onActivityResult(101, 301, i)

                fragment.isFinished = true
                fragment.isSaved = true
                fragment.requireActivity().onBackPressed()
            }
        }

        /**
         * Opens the picker in the hosting activity with the current categoryId as the
         * preselection, and this fragment as target with request code 101. The cast throws if the
         * host activity is of another type.
         */
        private fun launchCategoryPicker(fragment: NewPasswordFragment) =
            (fragment.requireActivity() as MvvmSecondActivity).showFragment(
                CategorySelectFragment::class.java,
                BundleBuilder.build(Pair("key_selected_category", fragment.parameters.categoryId)),
                fragment,
                101
            )

        /**
         * Flips the flag, reapplies the matching transformation method and syncs the toggle's
         * selected state, so all three stay consistent.
         */
        private fun togglePasswordVisibility(fragment: NewPasswordFragment) {
            fragment.passwordShown = !fragment.passwordShown
            fragment.binging.passwordEditText.transformationMethod = if (fragment.passwordShown) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()

            fragment.passwordToggle?.isSelected = fragment.passwordShown
        }
    }

    /**
     * In edit mode, changes are detected only in the category, password and url compared with the
     * original. parameters starts from those same values, so an untouched edit returns false. In
     * create mode any non-blank field counts, so typing only a user name returns true.
     */
    private fun hasUnsavedChanges(): Boolean {
        val params = parameters

        return if (isEditing()) {
            params.categoryId != passwordToEdit?.CategoryId || params.password != passwordToEdit?.Password || params.url != passwordToEdit?.Url
        } else {
            !(params.passwordName.isNullOrBlank() && params.userName.isNullOrBlank() && params.password.isNullOrBlank() && params.url.isNullOrBlank() && params.otpSecret.isNullOrBlank() && params.categoryId.isNullOrBlank())
        }
    }

    override fun isActive(): Boolean {
        // The exit is held back when there are unsaved changes or the screen is finished, unless
        // isSaved is set. For example, a new entry with a typed name and no save returns true and
        // shows the dialog, while a completed save returns false.
        var interceptBack = hasUnsavedChanges() || isFinished
        interceptBack = interceptBack && !this@NewPasswordFragment.isSaved

        if (interceptBack) {
            val confirm = AlertDialogFragment.Factory.newInstance(getString(R.string.discard_changes), getString(R.string.ask_exit_without_saving))
            confirm.setCallback { dialog: DialogInterface, which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // isSaved is set before the second back press, so this check lets it through
                    // instead of asking again.
                    this@NewPasswordFragment.isSaved = true
                    requireActivity().onBackPressed()
                }
            }
            confirm.show(requireActivity().supportFragmentManager, "ConfirmDialogFragment")
        }

        return interceptBack
    }
}
