package dialogs

import com.google.android.material.bottomsheet.BottomSheetBehavior

class SetPeekHeightRunnable(
    private val sheet: TeamSelectionSheet,
    private val behavior: BottomSheetBehavior<*>
) : Runnable {
    override fun run() {
        // The peek height becomes 0 if the sheet's view is already gone when this runs.
        behavior.peekHeight = sheet.view?.measuredHeight ?: 0
    }
}
