/*
 * Shows a bottom sheet where the user picks a sort order and one sort column, preselected from the
 * activity-scoped shared view model's state. The order buttons come from the layout, while one
 * radio button per SortColumn entry is built at runtime with the column id as its view id, so a
 * checked id can be passed straight to applySort. The sheet expands fully once shown, and
 * applySortSelection reads both groups, applies the sort when a column is checked, then dismisses.
 */
package app.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.databinding.SystemsSortBottomSheetBinding
import app.util3.Alignment
import app.util3.AppSystemUtils
import app.layout.LayoutFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.radiobutton.MaterialRadioButton
import com.prilatix.R
import sorting.SortColumn
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SortOptionsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Non-null only from onCreateView to onDestroyView; the !! reads in onViewCreated and
     * applySortSelection depend on that window.
     */
    private var binding: SystemsSortBottomSheetBinding? = null
    /**
     * Scoped to the hosting activity, so this sheet shares sort state with other screens that
     * obtain the view model the same way.
     */
    private val viewModel: FiltersSharedViewModel by
    activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SystemsSortBottomSheetBinding.inflate(inflater, container)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog: BottomSheetDialog? = getDialog() as? BottomSheetDialog
        val bottomSheet: View? = dialog?.findViewById(R.id.design_bottom_sheet)
        // design_bottom_sheet is the Material dialog's sheet container; when it is not found there
        // is no behavior and the sheet stays in its default state.
        val behavior: BottomSheetBehavior<View>? = bottomSheet?.let { BottomSheetBehavior.from(it) }

        if (behavior != null) {
            // Posted so the expansion runs after the sheet view has been laid out rather than
            // inside onStart.
            getView()?.post { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b: SystemsSortBottomSheetBinding = binding!!

        // Initialize the sort order radio button group based on the current state.
        b.radioGroupSortOrder.check(
            if (SortOrder.ASCENDING.id == viewModel.state.value.sortOrderId) {
                // Any stored id other than the ascending one, including an unknown id, checks
                // descending.
                b.radioAscending.id
            } else {
                b.radioDescending.id
            }
        )

        // Dynamically build the sort column options.
        val radioGroupSortBy = b.radioGroupSortBy
        val context = requireContext()
        // Create a ContextThemeWrapper with the radio button style
        val wrapper = ContextThemeWrapper(
            context,
            R.style.RadioButtonItem
        )
        // Each column's id becomes its button's view id, so ids must be distinct for
        // RadioGroup.check and checkedRadioButtonId to identify a single column.
        SortColumn.entries.forEach { column ->
            val radioButton = MaterialRadioButton(/* context = */ wrapper)
            radioButton.text = getString(column.titleRes)
            radioButton.id = column.id
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = context.resources.getDimensionPixelSize(
                R.dimen.padding_small
            )
            radioButton.layoutParams = layoutParams
            radioGroupSortBy.addView(radioButton)
            // If no column matches the stored id, none is checked, and applySortSelection then
            // leaves the sort unchanged.
            if (column.id == viewModel.state.value.sortColumnId) {
                radioGroupSortBy.check(radioButton.id)
            }
        }

        // Add special insets handling for landscape oriented devices.
        if (AppSystemUtils.isLandscape(requireContext())) {
            val insetsHelper = LayoutFactory.createInsetsHelper(radioGroupSortBy)
            insetsHelper.addPaddingSides(
                Alignment.BOTTOM
            )
            insetsHelper.captureInitialInsets()
        }

        // Handle clicks on the apply button.
        b.buttonApply.setOnClickListener(ResetClickListener(this))
    }

    companion object {
        // Applies the chosen sort column and order, then closes the sheet.
        @JvmStatic
        fun applySortSelection(sheet: SortOptionsBottomSheet) {
            val checkedSortOrderId = sheet.binding!!.radioGroupSortOrder.checkedRadioButtonId
            // With neither order button checked this is false, so the sort is applied descending.
            val ascending = checkedSortOrderId == sheet.binding!!.radioAscending.id
            val checkedSortColumnId = sheet.binding!!.radioGroupSortBy.checkedRadioButtonId
            // -1 is RadioGroup's value for no checked button; the sheet is still dismissed without
            // applying anything.
            if (checkedSortColumnId != -1) {
                sheet.viewModel.applySort(checkedSortColumnId, ascending)
            }
            sheet.dismiss()
        }
    }
}
