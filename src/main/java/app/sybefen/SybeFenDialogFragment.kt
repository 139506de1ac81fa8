/*
 * Hosts the two-step sign-in screen in a dialog. It creates the child SybeFenFragment from its own
 * arg_jwt argument, or finds it again after recreation. On tablets it sizes the window. Back
 * presses and dismissal end the host activity with a cancelled result, and a back press first asks
 * the child whether the request is already processed.
 */
package app.sybefen

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.toast.ToastUtils
import app.util3.DeviceUtils
import com.prilatix.R

class SybeFenDialogFragment : DialogFragment() {
    private var authFragment: SybeFenFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.container, container, false)

        // On first creation the child is added. After recreation the fragment manager has already
        // restored it, so it is looked up by tag instead of being added a second time.
        if (savedInstanceState == null) {
            authFragment = SybeFenFragment()

            // The dialog's arguments must carry arg_jwt, or the !! throws.
            val jwt = requireArguments().getString("arg_jwt")!!
            val arguments = SybeFenFragment.createArguments(jwt)

            authFragment!!.arguments = arguments

            childFragmentManager.beginTransaction().apply {
                add(R.id.container, authFragment!!, AUTH_TAG)
                commit()
            }
        } else {
            childFragmentManager.findFragmentByTag(AUTH_TAG).let {
                // authFragment stays null if no child has that tag or the child has another type.
                authFragment = it as? SybeFenFragment
            }
        }

        return view
    }

    override fun onDismiss(di: DialogInterface) {
        activity?.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        super.onDismiss(di)
    }

    override fun onResume() {
        super.onResume()

        if (DeviceUtils.isTablet(context)) {
            val width = Resources.getSystem().displayMetrics.widthPixels
            val height = Resources.getSystem().displayMetrics.heightPixels
            // Example: a 2560x1600 landscape screen gives factor 1.2, height 1333 and width 1000.
            // A 1600x2560 portrait screen gives height 1706 and width 1280, so the window is
            // always 3 wide by 4 high.
            val factor = if (width >= height) 1.2 else 1.5
            val newHeight = height / factor
            val newWidth = 3.toDouble() * newHeight / 4.toDouble()

            dialog?.window?.let {
                val params = it.attributes
                params.width = newWidth.toInt()
                params.height = newHeight.toInt()
                it.attributes = params
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            @Suppress("MissingSuperCall")
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // A null authFragment makes this test false and the else branch does nothing, so
                // back has no effect then.
                if (authFragment?.isProcessed == false) {
                    ToastUtils.show(context, R.string.approve_or_decline)
                } else {
                    authFragment?.cancelAndFinish()
                }
            }
        }.apply {
            // An outside tap would otherwise dismiss the dialog, and onDismiss ends the activity.
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        private const val AUTH_TAG = "two_step_auth"
    }
}
