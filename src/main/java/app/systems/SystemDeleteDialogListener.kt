/*
 * Dialog click callback that deletes the given system: only the positive button acts, and a system
 * without an identifier is ignored. The delete runs in the view model's scope, outliving the
 * dialog.
 */
package app.systems

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.prilatix.feature.systems.SystemUi
import kotlinx.coroutines.launch

internal class SystemDeleteDialogListener(
    private val system: SystemUi,
    private val fragment: SystemsFragment
) : (DialogInterface, Int) -> Unit {
    override fun invoke(
        dialog: DialogInterface,
        which: Int
    ) {
        if (which == DialogInterface.BUTTON_POSITIVE)
            system.identifier?.apply {
                fragment.systemsViewModel.viewModelScope.launch {
                    fragment.systemsViewModel.deleteSystemAction(this@apply)
                }
            }
    }
}
