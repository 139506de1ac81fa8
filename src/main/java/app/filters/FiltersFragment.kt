/*
 * Full-screen dialog for editing the systems list filters. On first creation it copies the
 * activity-wide filters from FiltersSharedViewModel into its own FiltersViewModel and fills every
 * field from that copy. Listener objects then route dropdown, suggestion and toggle choices
 * straight into FiltersViewModel. Suggestion fields fetch their items once through loadItems and
 * then filter locally. On apply, applyFilters validates the IP fields, reads the free-text fields,
 * merges them into the edited state and hands the result to the shared view model before
 * dismissing.
 */
package app.filters

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.databinding.DeviceEditFormBinding
import app.databinding.FiltersBinding
import app.di.Result
import app.di.ScopeManager
import com.google.android.material.textfield.TextInputLayout
import com.prilatix.R
import com.prilatix.common.model.NullableIntRange
import com.prilatix.data.types.scope.SystemScopeLite
import com.prilatix.feature.filters.AlwaysFilterAutoCompleteTextView
import com.prilatix.feature.filters.DeviceType
import com.prilatix.feature.filters.DropdownItem
import com.prilatix.feature.filters.FiltersState
import com.prilatix.feature.filters.Group
import com.prilatix.feature.filters.Organization
import com.prilatix.feature.filters.Scope
import com.prilatix.feature.filters.Site
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The systems filter screen, a full-screen dialog over the systems list. It edits a copy of the
 * applied filters and hands the result to the activity's FiltersSharedViewModel on apply.
 */
class FiltersFragment : DialogFragment(R.layout.filters) {
    /**
     * Set in onViewCreated and cleared in onDestroyView. binding throws if it is read outside that
     * span, so listeners may use it only while the view exists.
     */
    private var viewBinding: FiltersBinding? = null
    internal val binding: FiltersBinding get() = viewBinding!!

    private val scopeManager: ScopeManager by inject()
    /**
     * Taken lazily from the scope manager's current scope, so that scope is looked up or created
     * only when the view model first needs the repository.
     */
    private val repository: FiltersRepository by lazy {
        scopeManager.getOrCreateScope().get<FiltersRepository>()
    }
    internal val viewModelState: FiltersViewModel by viewModel { parametersOf(repository) }
    /**
     * Shared with the activity, so the systems list sees the filters this dialog applies.
     */
    internal val sharedViewModel: FiltersSharedViewModel by activityViewModel()

    override fun onStart() {
        super.onStart()
        // Resized on every start so the dialog window fills the screen instead of wrapping its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FiltersBinding.bind(view)
        viewBinding = b
        // The copy is made only on first creation. After recreation the fragment's view model
        // still holds the unsaved edits, and a copy would overwrite them.
        if (savedInstanceState == null) {
            viewModelState.setFilters(sharedViewModel.state.value)
        }
        // Read once: the fields are filled from this snapshot, and later changes flow from the
        // fields to the view model, not back.
        val state = viewModelState.state.value
        b.filtersToolbar.setTitle(R.string.ComputerFilters)
        setupAutoCompleteFields(b, state)

        val any = getString(R.string.any)
        // Row 0 is "any" with a null id, so choosing it clears the device type filter.
        val deviceTypes = listOf(DropdownItem(null, any)) + DeviceType.entries.map { DropdownItem(it.id, it.title) }
        val deviceTypeAdapter = FilterableArrayAdapter(requireContext(), deviceTypes)
        b.deviceTypeField.setAdapter(deviceTypeAdapter)
        // Shows the row whose id matches the stored type, or row 0 if none matches. filter=false
        // keeps this text from opening or filtering the drop-down.
        b.deviceTypeField.setText((deviceTypes.firstOrNull { it.id == state.deviceType } ?: deviceTypes[0]).name, false)
        b.deviceTypeField.onItemClickListener = FilterSelectionClickListener(deviceTypeAdapter, this, b)

        // The three-way isOnline maps onto three buttons, with null meaning all devices.
        b.onlineToggle.check(
            when (state.isOnline) {
                true -> R.id.online_button
                false -> R.id.offline_button
                null -> R.id.all_devices_button
            }
        )
        b.onlineToggle.addOnButtonCheckedListener(ToggleGroupListener(this))
        b.tagsField.setText(state.tag)

        setupSecondaryFields(b.filtersSecondary, state)
        b.applyButton.setOnClickListener(ButtonClickListener(this, b))
    }

    private fun setupAutoCompleteFields(b: FiltersBinding, state: FiltersState) {
        val any = { getString(R.string.any) }
        setupSuggestionField(
            b.orgField, b.orgLayout, NamedItemAdapter(OrganizationNameExtractor, any),
            { organizationSearchCoroutine2(this, it) }, SelectedOrganizationNameProvider(this)()
        ) { OrganizationSelectedHandler(this)(it as Organization?) }
        setupSuggestionField(
            b.siteField, b.siteLayout, NamedItemAdapter(SiteNameMapper, any),
            { viewModelState.searchSites(it) }, SiteNameSupplier(this)()
        ) { SiteSelectedHandler(this)(it as Site?) }
        setupSuggestionField(
            b.groupField, b.groupLayout, NamedItemAdapter<Group>({ it.name }, any),
            SiteAutoCompleteSuspend(this), state.group?.name
        ) { viewModelState.setGroup(it as Group?) }

        // The scope field uses a fixed adapter and its own focus and click handlers instead of
        // setupSuggestionField. With no scope set, it shows the all-systems name.
        val scopeAdapter = NamedItemAdapter(ScopeNameMapper, SystemNameSupplier)
        b.scopeField.setAdapter(scopeAdapter)
        b.scopeField.setText(state.scope?.name ?: SystemNameSupplier(), false)
        b.scopeField.onFocusChangeListener = FocusListener(scopeAdapter, this)
        b.scopeField.onItemClickListener = SpinnerItemClickListener(scopeAdapter, this)
    }

    private fun setupSuggestionField(
        view: AlwaysFilterAutoCompleteTextView,
        layout: TextInputLayout,
        adapter: NamedItemAdapter<*>,
        suggestionAction: suspend (String) -> Any?,
        selectedName: String?,
        onSelected: (Any?) -> Unit
    ) {
        // Click and focus both fetch the items if needed and show the drop-down; picking a row
        // reports it through onSelected.
        view.setAdapter(adapter)
        view.setText(selectedName, false)
        view.setOnClickListener(SuggestionClickListener(adapter, this, suggestionAction, view))
        view.onFocusChangeListener = FocusSuggestionListener(adapter, this, suggestionAction, view)
        view.onItemClickListener = SuggestionItemClickListener(view, adapter, onSelected, layout)
    }

    private fun setupSecondaryFields(form: DeviceEditFormBinding, state: FiltersState) {
        // The order matters: setupRange picks index 1 for a stored maximum, and readRange tells
        // the directions apart by comparing the shown text with the less-than string.
        val directions = listOf(getString(R.string.filters_more_than), getString(R.string.filters_less_than))
        setupRange(form.cpuDirection, form.cpuUsageField, directions, state.cpu)
        setupRange(form.memoryDirection, form.memoryUsageField, directions, state.memory)
        // Only true turns the switch on; applyFilters stores an unchecked switch as null, never as
        // false.
        form.maintenanceSwitch.isChecked = state.isMaintenance == true

        // Row 0, "any", has a null id and is the fallback when the stored type matches no row.
        val managementTypes = listOf(
            DropdownItem(null, getString(R.string.any)),
            DropdownItem(1, getString(R.string.computer_type_agent)),
            DropdownItem(4, getString(R.string.computer_type_cloud)),
            DropdownItem(5, getString(R.string.computer_type_api)),
            DropdownItem(6, getString(R.string.computer_type_network_device)),
            DropdownItem(7, getString(R.string.computer_type_mdm)),
            DropdownItem(8, getString(R.string.computer_type_datto)),
        )
        val managementAdapter = FilterableArrayAdapter(requireContext(), managementTypes)
        form.managementTypeField.setAdapter(managementAdapter)
        form.managementTypeField.setText(
            (managementTypes.firstOrNull { it.id == state.managementType } ?: managementTypes[0]).name, false
        )
        form.managementTypeField.onItemClickListener = FilterItemClickListener(managementAdapter, this, form)

        form.localIpField.setText(state.localIp)
        form.localIpField.addTextChangedListener(ClearTextWatcher(form))
        form.externalIpField.setText(state.externalIp)
        form.externalIpField.addTextChangedListener(ClearSiteTextWatcher(form))
        form.notesField.setText(state.notes)
        // A null day count leaves the field empty.
        form.offlineDaysField.setText(state.lastSeenOnlineDaysAgo?.toString())
    }

    /** A range filter is one bound: "more than" sets its minimum, "less than" its maximum. */
    private fun setupRange(direction: AutoCompleteTextView, value: EditText, directions: List<String>, range: NullableIntRange?) {
        direction.setAdapter(FilterableArrayAdapter(requireContext(), directions))
        // A stored maximum selects "less than"; a minimum alone, or no range, selects "more than".
        // For example, max 80 shows "less than" and 80, min 50 shows "more than" and 50, and null
        // shows "more than" with an empty value.
        direction.setText(directions[if (range?.max != null) 1 else 0], false)
        value.setText((range?.max ?: range?.min)?.toString())
    }

    private fun readRange(direction: AutoCompleteTextView, value: EditText): NullableIntRange? {
        // Blank or non-numeric text gives null, which drops the range filter; for example, "abc"
        // or "" clears the CPU filter.
        val bound = value.text?.toString()?.trim()?.toIntOrNull() ?: return null
        return if (direction.text.toString() == getString(R.string.filters_less_than)) {
            NullableIntRange(false, bound, null)
        } else {
            NullableIntRange(false, null, bound)
        }
    }

    /** Clears a field whose parent choice changed, and its loaded items, so that it loads again. */
    internal fun refreshAdapter(view: AutoCompleteTextView) {
        // filter=false keeps the cleared text from opening the drop-down. Clearing the adapter's
        // items lets the next click or focus fetch them again through loadItems.
        view.setText(null, false)
        (view.adapter as? NamedItemAdapter<*>)?.clearItems()
    }

    internal fun onAutoCompleteClick(
        adapter: NamedItemAdapter<*>,
        suggestionAction: suspend (String) -> Any?,
        view: AlwaysFilterAutoCompleteTextView
    ) {
        loadItems(adapter, suggestionAction)
        // Posted so the drop-down is shown after the current click has been handled.
        view.post(FilterDropDownRunnable(view))
    }

    internal fun onAutoCompleteFocusChange(
        adapter: NamedItemAdapter<*>,
        suggestionAction: suspend (String) -> Any?,
        view: AlwaysFilterAutoCompleteTextView,
        hasFocus: Boolean
    ) {
        // Losing focus does nothing; only gaining focus loads and shows the list.
        if (hasFocus) {
            loadItems(adapter, suggestionAction)
            view.post(FilterDropDownRunnableAlt(view))
        }
    }

    /**
     * Fetches a field's items once; the field then filters them as the user types. The action
     * gives a list, or a Result holding one; an Error is shown as a toast.
     */
    private fun loadItems(adapter: NamedItemAdapter<*>, suggestionAction: suspend (String) -> Any?) {
        // Skips the request while one is running or once items exist, so each field fetches once
        // until refreshAdapter clears it.
        if (adapter.hasItems() || adapter.getLoading()) {
            return
        }
        adapter.showLoading()
        // Bound to the view's lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The query is always empty: the whole list is fetched, and the field filters it
            // locally.
            val items = when (val result = suggestionAction("")) {
                is List<*> -> result
                is Result.Success<*> -> result.data as? List<*>
                is Result.Error -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                    null
                }
                else -> null
            }
            // An error or an unknown result type sets an empty list. Null entries are dropped
            // before the items reach the adapter.
            @Suppress("UNCHECKED_CAST")
            (adapter as NamedItemAdapter<Any>).setItems(items.orEmpty().filterNotNull())
        }
    }

    companion object {
        @JvmStatic
        fun applyFilters(fragment: FiltersFragment, binding: FiltersBinding) {
            val form = binding.filtersSecondary
            val localIp = form.localIpField.text?.toString()?.trim().orEmpty()
            val externalIp = form.externalIpField.text?.toString()?.trim().orEmpty()
            val error = fragment.getString(R.string.filters_invalid_ip)
            val localValid = localIp.isEmpty() || Patterns.IP_ADDRESS.matcher(localIp).matches()
            val externalValid = externalIp.isEmpty() || Patterns.IP_ADDRESS.matcher(externalIp).matches()
            if (!localValid) form.localIpLayout.error = error
            if (!externalValid) form.externalIpLayout.error = error
            if (!localValid || !externalValid) {
                return
            }
            // Dropdown, suggestion and toggle choices are already in the edited state through
            // their listeners. Only the text fields and the switch are read here, and blank text
            // becomes null.
            val filters = fragment.viewModelState.state.value.copy(
                tag = binding.tagsField.text?.toString()?.trim()?.ifEmpty { null },
                isMaintenance = if (form.maintenanceSwitch.isChecked) true else null,
                cpu = fragment.readRange(form.cpuDirection, form.cpuUsageField),
                memory = fragment.readRange(form.memoryDirection, form.memoryUsageField),
                localIp = localIp.ifEmpty { null },
                externalIp = externalIp.ifEmpty { null },
                notes = form.notesField.text?.toString()?.trim()?.ifEmpty { null },
                lastSeenOnlineDaysAgo = form.offlineDaysField.text?.toString()?.trim()?.toIntOrNull(),
            )
            // The shared view model keeps its own sort and replaces only the filters; the dialog
            // then closes.
            fragment.sharedViewModel.applyFilters(filters)
            fragment.dismiss()
        }

        @JvmStatic
        fun onDeviceTypeSelected(adapter: FilterableArrayAdapter<*>, fragment: FiltersFragment, binding: FiltersBinding, position: Int) {
            // A row that is not a DropdownItem, or the "any" row, gives a null id, which removes
            // the filter. Focus then leaves the field.
            fragment.viewModelState.setDeviceType((adapter.getItem(position) as? DropdownItem)?.id)
            binding.deviceTypeField.clearFocus()
        }

        @JvmStatic
        fun onManagementTypeSelected(adapter: FilterableArrayAdapter<*>, fragment: FiltersFragment, form: DeviceEditFormBinding, position: Int) {
            fragment.viewModelState.setManagementType((adapter.getItem(position) as? DropdownItem)?.id)
            form.managementTypeField.clearFocus()
        }

        @JvmStatic
        fun onScopeSelectorFocusChange(adapter: NamedItemAdapter<*>, fragment: FiltersFragment, hasFocus: Boolean) {
            if (hasFocus) {
                // Scopes load through the same once-only loadItems path as the suggestion fields,
                // and the drop-down is then posted to open.
                fragment.loadItems(adapter, ScopeSelectorSuspend(fragment))
                fragment.binding.scopeField.post(DropDownRunnable(fragment.binding.scopeField))
            }
        }

        /** Row 0 is "all systems": no scope filter. */
        @JvmStatic
        fun onSystemScopeSelected(adapter: NamedItemAdapter<*>, fragment: FiltersFragment, position: Int) {
            // Only the id and name of the picked scope are kept in the filter's Scope.
            val scope = adapter.getItem(position) as? SystemScopeLite
            fragment.viewModelState.setScope(scope?.let { Scope(it.id, it.name) })
            fragment.binding.scopeField.clearFocus()
        }

        @JvmStatic
        fun onOnlineButtonCheckedChange(fragment: FiltersFragment, checkedId: Int, isChecked: Boolean) {
            // The toggle group reports both the button that was unchecked and the one that was
            // checked. Only the checked one sets the filter, and any id other than online or
            // offline means all devices.
            if (isChecked) {
                fragment.viewModelState.setOnline(
                    when (checkedId) {
                        R.id.online_button -> true
                        R.id.offline_button -> false
                        else -> null
                    }
                )
            }
        }
    }
}
