/*
 * Bottom sheet that lists strings from its arguments and returns the one tapped. onCreateView
 * reads "items", "selected_item" and "request_key", and onViewCreated builds the SelectionAdapter
 * from them. A tap sets a fragment result under the request key, holding the choice in
 * "result_selected_item", and dismisses the sheet. The binding exists only between onCreateView
 * and onDestroyView.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SelectionBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilatix.R

class SelectionBottomSheet : BottomSheetDialogFragment() {
    private var binding: SelectionBottomSheetBinding? = null
    private lateinit var selectionAdapter: SelectionAdapter
    private var items = emptyList<String>()
    private var selectedItem: String? = null
    private var requestKey: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SelectionBottomSheetBinding.inflate(inflater, container)

        arguments?.let {
            // Missing arguments leave an empty list, no selection and an empty request key. These
            // must be read here, because onViewCreated uses them next.
            items = it.getStringArrayList("items") ?: emptyList()
            selectedItem = it.getString("selected_item")
            requestKey = it.getString("request_key") ?: ""
        }

        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the binding so the destroyed views are not held.
        binding = null
    }

    // once the content is laid out, its measured height is handed to the sheet's behavior
    override fun onStart() {
        super.onStart()

        val dialog = this.dialog as? BottomSheetDialog
        if (dialog != null) {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                // Without a BottomSheetDialog or its sheet view, the peek height stays unchanged.
                view?.post(BottomSheetPeekRunnable(this@SelectionBottomSheet, bottomSheetBehavior))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectionAdapter = SelectionAdapter(items, selectedItem) { clickedItem ->
            parentFragmentManager.setFragmentResult(requestKey, androidx.core.os.bundleOf("result_selected_item" to clickedItem))
            dismiss()
        }

        binding!!.recyclerView.adapter = selectionAdapter
    }
}
