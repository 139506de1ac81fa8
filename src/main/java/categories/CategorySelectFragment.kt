/*
 * Lets the user pick an existing category or create a new one, with the list, search and creation
 * all routed through CategoryViewModel. Search text is debounced and passed to searchCategories,
 * and each successful list result redraws the adapter with the view model's selected id marked.
 * Both picking an item and a successful creation send the id and name to the target fragment
 * through onActivityResult and then go back. The add_field menu item opens a name dialog, and the
 * view model's close event finishes the whole activity.
 */
package categories

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.callbacks.TicketRoleUtils
import app.ticket.SelectableItem
import app.dialogs.CancelClickListener
import app.dialogs.EditConfirmListener
import app.resource.observeNonNull
import app.resource.observeResource
import com.prilatix.R
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.core.ui.util.debounce
import com.prilatix.mvvm.features.ticket.TicketSelectorFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategorySelectFragment : TicketSelectorFragment() {

    /**
     * Obtained through Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<CategoryViewModel>()

    /**
     * Null or blank text is ignored; any other value goes to createCategory, whose outcome arrives
     * through creationResult().
     */
    fun applyCategory(id: String?) {
        id?.let {
            if (!id.isBlank()) viewModel.createCategory(id)
        }
    }

    /**
     * Hides the progress state, marks the view model's selected id (listOfNotNull turns none into
     * an empty list) and then submits the new items.
     */
    private fun updateStatuses(data: List<SelectableItem>) {
        setResultsVisible(false)

        val idUpdate = viewModel.selectedCategoryId()

        searchAdapter.setSelectedIds(listOfNotNull(idUpdate))
        TicketRoleUtils.submitItems(searchAdapter, data)
    }


    /**
     * When the arguments carry "key_selected_category", that id is preselected; the `!!` throws if
     * the key is present with a null value.
     */
    private fun initSelection() {
        if (requireArguments().containsKey("key_selected_category")) {
            val selectedId = requireArguments().getString("key_selected_category")
            searchAdapter.selectOnly(selectedId!!)
        }
        // Clearing resets the adapter's selection, redraws it and drops the view model's choice,
        // so both sides stay in step.
        searchAdapter.clearListener = {
            searchAdapter.clearSelection()
            searchAdapter.notifyDataSetChanged()
            viewModel.clearSelectedCategory()
        }
        // The first selected id is stored in the view model, while the clicked item's own id and
        // name are what the target receives.
        searchAdapter.selectionListener = { item, _
            ->

            val idUpdate = searchAdapter.selectedIds

            val ids = idUpdate.toList()



            if (ids.isNotEmpty())
                viewModel.selectCategory(ids[0])

            val target = getTargetFragment()
            if (null != target) {
                val intent = Intent()
                intent.putExtras(
                    bundleOf(
                        "response_bundle_id" to item.id,
                        "response_bundle_name" to item.name
                    )
                )
                // This uses the same codes and extra keys as onCategoryUpdated, so the target
                // cannot tell a picked category from a newly created one.
                target.onActivityResult(101, 500, intent)

            }

            requireActivity().onBackPressed()

        }

    }


    /**
     * Delivers a newly created category to the target in the same way as a selection, then goes
     * back; if the fragment is detached, the back step is skipped.
     */
    private fun onCategoryUpdated(
        id: String,
        name: String

    ) {
        setResultsVisible(false)
        val target = targetFragment
        if (null != target) {
            val intent = Intent()
            intent.putExtras(
                bundleOf(
                    "response_bundle_id" to id,
                    "response_bundle_name" to name
                )
            )
            target.onActivityResult(101, 500, intent)

        }
        val activity = activity
        activity?.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Supplies the menu that contains add_field, which onOptionsItemSelected handles.
        setMenu(R.menu.custom_fields)

    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add_field) {
            // The `!!` throws if the fragment is not attached when the menu item fires.
            val activity: Context = getActivity()!!
            val listener = EditTarget(this)
            val builder1 = AlertDialog.Builder(
                activity
            )
            builder1.setTitle("Create New Category")
            val inflater = LayoutInflater.from(activity)
            val dialogView = inflater.inflate(R.layout.input_text_dialog, null)
            val description = dialogView.findViewById<TextView>(R.id.description)!!
            description.setText("Enter new category name")
            val editField = dialogView.findViewById<EditText>(R.id.editText)!!
            editField.setText("")
            editField.setInputType(InputType.TYPE_CLASS_TEXT)
            builder1.setView(dialogView)
            // The confirm listener receives the EditTarget that wraps this fragment together with
            // the edit field it reads from.
            builder1.setPositiveButton(
                activity.getResources().getString(R.string.ok),
                EditConfirmListener(listener, editField)
            )
            builder1.setNegativeButton(
                activity.getResources().getString(R.string.cancel),
                CancelClickListener()
            )
            builder1.show()
            // Returning true marks the menu event as handled; other items fall through to super.
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("Select category")
        // The preselection and adapter listeners are set up before any category data is submitted.
        initSelection()
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        // Each text change is passed through debounce, with 200 ms and the view's lifecycle scope,
        // before it reaches searchCategories.
        val textWatcher = debounce(
            200L,
            lifecycleScope,
            viewModel::searchCategories
        )

        searchEditText.addTextWatcher(
            onTextChanged = textWatcher
        )
        searchEditText.hint = "Search categories"
        // Only a success result updates the list; failure and loading both just hide the progress
        // state.
        viewModel.categories().observeResource(
            viewLifecycleOwner,
            onSuccess = this::updateStatuses,
            onFailure = {
                setResultsVisible(false)
            },
            onLoading = {

                setResultsVisible(false)
            }
        )
        // The close event ends the whole activity rather than only popping this screen.
        viewModel.closeEvent().observeNonNull(viewLifecycleOwner) {
            requireActivity().finish()
        }
        // Creation shows progress while loading; because Success is the only subtype of
        // CreationResult, the cast and the destructuring into id and name hold for every success
        // value.
        viewModel.creationResult().observeResource(
            viewLifecycleOwner,
            onSuccess = {
                Log.i("mapDeb", "result received ")
                val (id, name) = it as CreationResult.Success
                Log.i("mapDeb", "result received id $id name $name")
                onCategoryUpdated(id, name)

            },
            onFailure = {
                setResultsVisible(false)
            },
            onLoading = {
                setResultsVisible(true)
            }
        )

        // Logs the back stack size and every fragment's tag and class for diagnosis; this does not
        // affect behaviour.
        Log.i("backstackDeb", "onViewCreated ${requireActivity().supportFragmentManager.backStackEntryCount}")

        val fragments =requireActivity().supportFragmentManager.fragments
        fragments.forEachIndexed { index, fragment ->
            Log.i("backstackDeb", "tag ${fragment.tag} index $index classname ${fragment.javaClass}")
        }
        // Loading starts only after all observers are registered.
        viewModel.loadCategories()

    }

}
