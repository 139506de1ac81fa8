/*
 * Shows one note, loaded by the id passed as "arg_id", with its author, date, HTML message, type
 * and attachments. onViewCreated sets up insets and the attachment list, subscribes update and
 * onFailure to the view model's note data, and then asks the view model to load the note. Tapping
 * an attachment launches a create-document request whose result goes to DownloadResultCallback.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseFragment
import app.divider.ListDivider
import web.loadHtml
import app.insets.createInsetsHelper as viewInsets
import app.resource.observeResource
import app.ticket.AttachmentAdapter
import app.ticket.AttachmentItem
import app.ticket.DownloadResultCallback
import app.ticket.NoteViewModel
import app.util3.Alignment
import app.util3.formatShortDateTimeSlash
import app.util3.setVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.R
import app.databinding.NoteDetailBinding
import app.result.Outcome as Failure
import app.ticket2.Note
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoteFragment : BaseFragment(R.layout.fragment_note) {

    private val viewModel: NoteViewModel by viewModel()
    private val binding by viewBinding(NoteDetailBinding::bind)
    private val attachmentsAdapter = AttachmentAdapter()

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the fragment is created; registering later in onViewCreated would throw.
     */
    private val attachmentsPickerLauncher =
            registerForActivityResult(TicketDetailFragment.CreateDocumentContract(), DownloadResultCallback(this))

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        setToolbar(binding.toolbar)
        setTitle(R.string.note)

        binding.header.viewInsets().addPaddingSides(Alignment.HORIZONTAL).captureInitialInsets()
        binding.layout.viewInsets()
                .addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM).captureInitialInsets()

        attachmentsAdapter.openListener = { attachment, _ ->
            attachmentsPickerLauncher.launch(attachment)
        }
        val recyclerView = binding.attachmentsRecyclerView
        recyclerView.adapter = attachmentsAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(ListDivider(requireContext()))

        // Observing with the view lifecycle stops updates once the view is destroyed, so update
        // never touches a released binding.
        viewModel.noteLiveData.observeResource(viewLifecycleOwner, ::update, ::onFailure, ResetTicketAction(this))

        // Throws if the arguments hold no "arg_id" string.
        viewModel.loadNote(requireArguments().getString("arg_id")!!)
    }

    private fun update(note: Note) {
        binding.nameTextView.setText(note.author.name)
        binding.dateTextView.setText(note.posted.formatShortDateTimeSlash())
        // Wraps the message so that long unbroken words break inside the web view instead of
        // overflowing it.
        binding.descriptionWebView.loadHtml("<div style=\"overflow-wrap:break-word\">${note.message}</div>")
        // A null note type clears the row text.
        binding.noteTypeRowItem.textView.text = note.noteType?.name

        // With no attachments, the list and its header are hidden and the adapter is left
        // unchanged.
        setVisible(note.attachments.isNotEmpty(), binding.attachmentsRecyclerView, binding.attachmentsHeader)
        if (note.attachments.isNotEmpty()) {
            attachmentsAdapter.submitAttachments(note.attachments.map {
                AttachmentItem(it.id, it.name, it.mimeType.orEmpty(), false)
            })
        }
    }

    // Failures are ignored on this screen
    private fun onFailure(failure: Failure) {
    }

    companion object
}
