package dialogs

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetPeekRunnable(val fragment: SelectionBottomSheet, val behavior: BottomSheetBehavior<*>) : Runnable {
    override fun run() {
        val fragmentView = fragment.view
        // Passes the content's measured height as the peek height, or 0 once the view is gone.
        behavior.peekHeight = fragmentView?.measuredHeight ?: 0
    }
}
