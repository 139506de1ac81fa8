/*
 * Drives the reply composer screen, whose state lives in NoteEditorViewModel. The fragment
 * observes the model's attachment list, save result, ticket status, note type and note text, and
 * sends user actions back through addAttachments, removeAttachment and save. Observers are
 * registered in onViewCreated against viewLifecycleOwner, so they stop when the view goes. Picking
 * files, editing the message and choosing a status or note type each leave this screen through
 * IntentUtils or FragmentLauncher, with current values passed in a Bundle.
 */
package com.prilatix.mvvm.features.ticket

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseFragment
import com.prilatix.mvvm.core.ui.FragmentLauncher
import com.prilatix.R
import app.result.Outcome as Failure
import com.prilatix.mvvm.core.ui.util.IntentUtils
import app.divider.ListDivider
import app.layout.LayoutFactory.insetsFor
import app.resource.observe
import app.resource.observeNonNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ticket.AttachmentAdapter
import app.ticket.NoteEditorViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import app.util3.Alignment as InsetSide
import app.util3.setVisible

class ReplyFragment : BaseFragment(R.layout.fragment_reply) {

    private val viewModel: NoteEditorViewModel by viewModel()
    /**
     * Bound through ReplyFragmentBindingFactory from the fragment's view, so it is only usable
     * while that view exists.
     */
    internal val binding by viewBinding(ReplyFragmentBindingFactory(), emptyVbCallback())

    private val adapter = AttachmentAdapter()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for the attachment picker request that carry data are read, and an empty
        // URI list adds nothing.
        if (requestCode == REQUEST_PICK_ATTACHMENT_FILE && data != null) {
            val uris = IntentUtils.getUris(data)
            if (uris.isNotEmpty()) {
                viewModel.addAttachments(uris)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests the done menu, whose doneItem is handled in onOptionsItemSelected.
        setMenu(R.menu.done)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.doneItem) {
            // The switch is read when done is tapped, so the saved flag matches its state at that
            // moment.
            val isInternal = binding.internalSwitch.isChecked
            viewModel.save(isInternal)
        }
        // Returns true for every item, so no item reaches default handling.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)
        setTitle(R.string.reply)

        // Tapping an attachment removes it, because the adapter's index goes straight to
        // removeAttachment.
        adapter.openListener = { _, index ->
            viewModel.removeAttachment(index)
        }

        binding.attachmentsRecyclerView.apply {
            adapter = this@ReplyFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListDivider(requireContext()))
        }
        // Sets the initial state before the first list arrives: the list and its header show only
        // when the adapter holds items.
        setEmptyStateVisible(adapter.itemCount > 0)

        binding.attachFileRowItem.setOnClickListener {
            IntentUtils.getFiles(this, REQUEST_PICK_ATTACHMENT_FILE)
        }

        viewModel.attachmentItems.observeNonNull(viewLifecycleOwner) {
            adapter.submitAttachments(it)
            setEmptyStateVisible(adapter.itemCount > 0)
        }

        // On success CloseOnSuccessListener closes the screen, failures go to onSendFailed, and
        // ShowSendingProgress handles the in-progress state.
        viewModel.saveResult.observe(
            viewLifecycleOwner,
            onChange = CloseOnSuccessListener(this),
            onFailure = ::onSendFailed,
            onProgress = ShowSendingProgress(this)
        )

        viewModel.ticketStatus.observeNonNull(
            viewLifecycleOwner,
            SetRequesterName(this)
        )
        binding.statusRowItem.setOnClickListener { openLinkedTicket() }

        viewModel.noteType.observeNonNull(
            viewLifecycleOwner,
            SetSelectedTypeName(this)
        )
        binding.noteTypeRowItem.setOnClickListener { openLinkedContact() }

        binding.run {
            val insets = insetsFor(layout)
            // Requests horizontal and bottom inset padding on the root layout before build is
            // called.
            insets.padding(InsetSide.HORIZONTAL, InsetSide.BOTTOM)
            insets.build()
            editMessageImageView.setOnClickListener { openMessageEditor() }
            messageView.setOnClickListener { openMessageEditor() }

            viewModel.noteText.observeNonNull(viewLifecycleOwner, ReplyFragmentMessageObserver(this))
        }
    }

    private fun onSendFailed(failure: Failure) {
        NoteSendErrorHandler(this).invoke(failure)
    }

    private fun openMessageEditor() {
        // A missing note text is passed as an empty string under arg_text.
        val text = viewModel.noteText.value ?: ""
        val bundle = Bundle()
        bundle.putString("arg_text", text)
        FragmentLauncher.start(requireActivity(), HtmlInputFragment::class.java, bundle, false)
    }

    private fun openLinkedTicket() {
        val requestor = viewModel.ticketStatus.value
        val requestorId = requestor?.id
        val bundle = Bundle()
        // With no ticket status yet, the .arg_id key is left out rather than set to null.
        if (requestorId != null) {
            bundle.putString(".arg_id", requestorId)
        }
        FragmentLauncher.start(requireActivity(), StatusesFragment::class.java, bundle, false)
    }

    private fun openLinkedContact() {
        val selectedType = viewModel.noteType.value
        val selectedTypeId = selectedType?.objectId
        val bundle = Bundle()
        // Follows the same rule as openLinkedTicket, so with no note type there is no .arg_id.
        if (selectedTypeId != null) {
            bundle.putString(".arg_id", selectedTypeId)
        }
        FragmentLauncher.start(requireActivity(), SelectNoteTypeFragment::class.java, bundle, false)
    }

    private fun setEmptyStateVisible(visible: Boolean) {
        visible.setVisible(binding.attachmentsRecyclerView, binding.attachmentsHeaderTextView)
    }

    companion object {
        // Request code used when picking files to attach.
        private const val REQUEST_PICK_ATTACHMENT_FILE = 1
    }
}
