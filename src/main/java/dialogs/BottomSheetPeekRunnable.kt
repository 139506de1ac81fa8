package dialogs

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetPeekRunnable(val fragment: SelectionBottomSheet, val behavior: BottomSheetBehavior<*>) : Runnable {
    override fun run() {
        val fragmentView = fragment.view
        // Passes the content's measured height to g0, or 0 once the view is gone.
        behavior.g0(fragmentView?.measuredHeight ?: 0)
    }
}
