package app.systems

import app.dialog.AlertDialogFragment
import com.prilatix.R
import com.prilatix.feature.systems.SystemUi

/**
 * Used by [SystemsFragment.systemsAdapter], shows confirmation dialog for the user to remove an
 * offline system or a system of computer type 5.
 */
class SystemRemoveHandler(
    private val fragment: SystemsFragment,
) : (SystemUi) -> Unit {

    override fun invoke(system: SystemUi) {
        // Online systems can be removed only when their computer type is 5; offline systems of any
        // type always reach the dialog.
        if (system.isOnline && system.computerType != 5) {
            return
        }

        val name = system.name

        AlertDialogFragment.Factory.newInstance(
                /* title = */ "",
                /* message = */ fragment.getString(R.string.ask_remove, name),
                /* okButton = */ fragment.getString(R.string.remove),
        ).apply {
            // The listener gets the tapped system itself, so a confirmed removal acts on that row.
            setCallback(SystemDeleteDialogListener(
                    system = system,
                    fragment = fragment,
            ))
        }.show(fragment.childFragmentManager, "ConfirmDialogFragment")
    }
}
