/*
 * Screen for editing a time log entry, backed by a NoteViewModel2 that Koin supplies. Observers
 * fill the duration, role and work type rows from the view model. Taps open a time picker, a
 * duration input dialog, or role and work type selection screens, and each result goes back
 * through the view model's setters. Save starts from the done menu item. The events resource then
 * finishes the activity on success and sends errors and sending progress to separate handler
 * objects.
 */
package app.ticket

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.callbacks.BaseFragment
import app.dialog.InputDialogFragment
import app.insets.createInsetsHelper as insetsHelper
import app.resource.observeNonNull
import app.resource.observeResource
import app.util3.Alignment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.mvvm.core.ui.FragmentLauncher
import com.prilatix.R
import app.databinding.MessageEditBinding
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.mvvm.features.ticket.SelectRolesFragment
import com.prilatix.mvvm.features.ticket.SelectWorkTypeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class LogTimeEditFragment : BaseFragment(R.layout.fragment_log_time_edit) {

    val binding by viewBinding(MessageEditBinding::bind)

    private val viewModel: NoteViewModel2 by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the done menu, whose item onOptionsItemSelected turns into a save.
        setMenu(R.menu.done)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.doneItem -> {
                // Returns at once; the save's outcome arrives later through viewModel.events,
                // which onViewCreated observes.
                viewModel.save()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(binding.toolbar)
        setTitle(R.string.timelog)

        viewModel.hours.observeNonNull(viewLifecycleOwner) { hours ->
            binding.durationRowItem.value = hours
        }
        // Success finishes the whole host activity, not just this fragment; the error and progress
        // handlers each hold a reference to this fragment.
        viewModel.events.observeResource(
            viewLifecycleOwner,
            { requireActivity().finish() },
            ErrorMessageHandler(this),
            SendingProgressLambda(this)
        )
        viewModel.note.observeNonNull(viewLifecycleOwner) { note ->
            binding.roleRowItem.value = note.role?.name
            binding.workTypeRowItem.value = note.workType?.name
        }

        // Re-attach the callback to a duration dialog restored after recreation
        childFragmentManager.findFragmentByTag("duration")?.run {
            if (this is InputDialogFragment) {
                setCallback(::onTextEntered)
            }
        }

        // Pads the layout on the horizontal sides and the bottom through the insets helper.
        with(binding.layout.insetsHelper()) {
            addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM)
            captureInitialInsets()
        }

        binding.roleRowItem.setOnClickListener { openTicketItem() }
        binding.workTypeRowItem.setOnClickListener { openTicketDetail() }
        binding.startRowItem.setOnClickListener {
            // Builds the picker's start from the note's current start, or from the current time
            // when there is none. Example: a stored start of 09:30 opens the dialog at 09:30.
            val startTime = viewModel.note.value?.start?.let { start -> Calendar.getInstance().apply { time = start } }
                ?: Calendar.getInstance()
            // The last argument, true, selects 24-hour display.
            TimePickerDialog(
                requireContext(),
                { _, hour, minute -> onTimeSet(startTime, hour, minute) },
                startTime.get(Calendar.HOUR_OF_DAY),
                startTime.get(Calendar.MINUTE),
                true
            ).show()
        }
        binding.durationRowItem.setOnClickListener {
            // The dialog starts with the hours entered before, empty the first time. The "duration"
            // tag must match the lookup in onViewCreated and the id checked in onTextEntered.
            InputDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_title", this@LogTimeEditFragment.getString(R.string.timelog))
                    putString("arg_default_value", viewModel.hours.value)
                }
                setCallback(::onTextEntered)
            }.show(childFragmentManager, "duration")
        }
        // Every text change, not only the final text, reaches the view model: the message field
        // sets the description, and the internal message field sets the title.
        binding.messageEditText.addTextWatcher {
            viewModel.setDescription(it)
        }
        binding.internalMessageEditText.addTextWatcher {
            viewModel.setTitle(it)
        }
    }

    private fun openTicketDetail() {
        val id = viewModel.note.value?.workType?.objectId
        val bundle = Bundle()
        // Without a current work type the bundle stays empty, so no id is passed to the selection
        // screen.
        if (id != null) {
            bundle.putString(".arg_id", id)
        }
        FragmentLauncher.start(requireActivity(), SelectWorkTypeFragment::class.java, bundle, false)
    }

    private fun onTimeSet(
        startTime: Calendar,
        hour: Int,
        minute: Int
    ) {
        // Only hour and minute change, and the date part stays as it was. Example: a start of
        // 09:30 on the stored day, picked as 14:05, becomes 14:05 on that same day.
        startTime.set(Calendar.HOUR_OF_DAY, hour)
        startTime.set(Calendar.MINUTE, minute)
        viewModel.setStartTime(startTime.time)
    }

    fun openTicketItem() {
        val id = viewModel.note.value?.role?.objectId
        val bundle = Bundle()
        if (id != null) {
            bundle.putString(".arg_id", id)
        }
        FragmentLauncher.start(requireActivity(), SelectRolesFragment::class.java, bundle, false)
    }

    /**
     * The dialog's tag arrives as id, so only "duration" updates the hours and any other id is
     * ignored.
     */
    fun onTextEntered(value: String, id: String) {
        when (id) {
            "duration" -> viewModel.setHours(value)
        }
    }

}
