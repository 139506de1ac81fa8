/*
 * Dialog fragment base that writes attach, view creation, view destruction and detach to the
 * Crashlytics log, tagged with the subclass name. onAttach and onDetach are final, so subclasses
 * cannot drop those entries.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class LoggingFragment : DialogFragment() {
    /**
     * javaClass gives the concrete subclass, so each dialog logs under its own simple name.
     */
    private val logTag by lazy { javaClass.simpleName }

    final override fun onAttach(context: Context) {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // The entry is logged before super so that it is recorded even if attaching fails.
        firebaseCrashlytics.log("$logTag onAttach")

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.log("$logTag onCreateView")

        return view
    }

    override fun onDestroyView() {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.log("$logTag onDestroyView")

        super.onDestroyView()
    }

    final override fun onDetach() {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.log("$logTag onDetach")

        super.onDetach()
    }
}
