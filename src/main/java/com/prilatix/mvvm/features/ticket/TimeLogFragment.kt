/*
 * Shows one time log entry. It reads "arg_id" from the arguments, asks NoteViewModel to load that
 * note, and on success fills a details layout. Each section is shown only when its field is
 * present, and text is written only for non-null values, so a hidden view may keep text from an
 * earlier note.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import app.callbacks.BaseFragment
import app.resource.observeResource
import app.util3.FormatUtils
import app.util3.setVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.R
import app.databinding.RowDetailsBinding
import app.ticket.NoteViewModel
import app.ticket2.Note
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimeLogFragment : BaseFragment(R.layout.fragment_log_time) {

    private val viewModel: NoteViewModel by viewModel()
    private val binding by viewBinding(RowDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)
        setTitle(R.string.timelog)

        viewModel.noteLiveData.observeResource(
            viewLifecycleOwner,
            ::update,
            ViewModelEventAdapter(this),
            ClearStateLambda(this)
        )

        // The !! throws when "arg_id" is missing, so every caller must pass it.
        val id = requireArguments().getString("arg_id")!!
        viewModel.loadNote(id)
    }

    private fun update(note: Note) {
        val view = binding

        note.message?.let {
            view.messageTextView.text = it
        }
        // The message sections check isNullOrBlank, so a message of only spaces is set but stays
        // hidden; the rows below check only for null.
        val hasMessage = !note.message.isNullOrBlank()
        setVisible(
            hasMessage,
            view.messageContainer,
            view.messageHeader
        )

        note.internalMessage?.let {
            view.internalMessageTextView.text = it
        }
        val hasInternalMessage = !note.internalMessage.isNullOrBlank()
        setVisible(
            hasInternalMessage,
            view.internalMessageContainer,
            view.internalMessageHeader
        )

        note.start?.let {
            view.startRowItem.nameTextView.text = FormatUtils.formatDateTimeMinutes(it)
        }
        setVisible(
            note.start != null,
            view.startRowItem
        )

        // The end time is formatted into the row named duration, and that row and its divider are
        // shown only when end is present.
        note.end?.let {
            view.durationRowItem.nameTextView.text = FormatUtils.formatDateTimeMinutes(it)
        }
        setVisible(
            note.end != null,
            view.durationRowItem,
            view.durationDivider
        )

        note.role?.let {
            view.roleRowItem.nameTextView.text = it.name
        }
        setVisible(
            note.role != null,
            view.roleRowItem,
            view.roleDivider
        )

        note.workType?.let {
            view.workTypeRowItem.nameTextView.text = it.name
        }
        setVisible(
            note.workType != null,
            view.workTypeRowItem,
            view.workTypeDivider
        )
    }

    companion object

}
