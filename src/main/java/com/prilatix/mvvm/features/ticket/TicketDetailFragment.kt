/*
 * Shows one ticket, whose id comes from the "arg_ticket_id" argument, and lets the user reply,
 * attach files, log time, share, edit, delete and download attachments. All data flows through
 * TicketDetailViewModel: onViewCreated wires the views and observers, then calls loadTicket, and
 * each result (ticket, notes, update, delete) is pushed back into the views through
 * observeResource callbacks. Deleting goes through a confirm dialog, and optionally a PIN screen,
 * before deleteTicket runs; on success the activity-scoped TicketsViewModel is refreshed and the
 * activity finishes. Attachment downloads go through CreateDocumentContract, which lets the user
 * pick a save location and hands the attachment id and target URI to TicketDownloadCallback.
 */
package com.prilatix.mvvm.features.ticket

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.mvvm.core.ui.FragmentLauncher
import com.prilatix.PcMonitorApp
import com.prilatix.R
import app.databinding.TicketDetailBinding3
import app.result.Outcome as Failure
import com.prilatix.mvvm.core.ui.util.IntentUtils
import app.ticket2.Note
import app.ticket2.Ticket
import app.dialog.AlertDialogFragment
import app.dialog.ProgressDialogs
import app.divider.ListDivider
import app.dialogs.IconBuilder
import app.resource.observeNonNull
import app.resource.observeResource
import app.lock.LockScreenFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.systems.TicketDownloadCallback
import text.TextFormatter
import app.ticket.AttachmentAdapter
import app.ticket.AttachmentItem
import app.ticket.RecoveringWebViewClient
import app.ticket.TicketAdapter
import app.ticket.TicketDetailViewModel
import app.ticket.LogTimeEditFragment
import app.util3.Alignment
import app.util3.formatUsShortDateTime
import app.util3.setVisible
import files.FileUtils
import app.layout.LayoutFactory
import app.toast.ToastUtils
import web.WebViewHelper

class TicketDetailFragment : BaseFragment(R.layout.fragment_ticket) {

    /**
     * Bound from the fragment's view, so it is only usable while that view exists.
     */
    private val binding by viewBinding(TicketDetailBinding3::bind)

    private val ticketViewModel by viewModel<TicketDetailViewModel>()
    /**
     * Scoped to the hosting activity, so the ticket list it holds is shared with other fragments
     * in that activity.
     */
    private val activityViewModel: TicketsViewModel by activityViewModel<TicketsViewModel>()

    /**
     * Both adapters are created with the fragment, not the view, so they survive view recreation
     * and are reattached in onViewCreated.
     */
    private val noteAdapter = TicketAdapter()
    private val attachmentAdapter = AttachmentAdapter()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the one passed to IntentUtils.getFiles by the attach row.
        if (requestCode == 1 && data != null) {
            val uris = IntentUtils.getUris(data)

            // attachments larger than 3 MB are rejected
            val acceptableUris = uris.filter { uri ->
                val key = requireContext()
                val size = FileUtils.getSize(key, uri)
                // For example, a 2,500,000-byte file passes and a 3,200,000-byte file is dropped;
                // if both were picked, the first is uploaded and the toast below still shows.
                size <= 3000000L
            }
            if (acceptableUris.isNotEmpty()) {
                ticketViewModel.updateAttachments(acceptableUris)
            }

            // Fewer accepted URIs than picked means at least one was filtered out for size.
            if (uris.size > acceptableUris.size) {
                ToastUtils.show(requireContext(), R.string.error_attachment_too_big)
            }
        }
    }

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * created, before it starts.
     */
    private val attachmentPicker =
        registerForActivityResult(
            CreateDocumentContract(),
            TicketDownloadCallback(this)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setMenu(R.menu.ticket_details)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.editItem -> {
                // The argument must be present; a missing id throws here. It is passed on under
                // the key "arg_id", which the edit, reply and log-time screens read.
                val id = requireArguments().getString("arg_ticket_id")!!
                val args = Bundle()
                args.putString("arg_id", id)
                FragmentLauncher.start(activity, EditTicketFragment::class.java, args, false)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Horizontal padding for the header and horizontal plus bottom padding for the content
        // keep both clear of system bars.
        LayoutFactory
            .createInsetsHelper(binding.header)
            .apply {
                addPaddingSides(Alignment.HORIZONTAL)
                captureInitialInsets()
            }

        LayoutFactory
            .createInsetsHelper(binding.layout)
            .apply {
                addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM)
                captureInitialInsets()
            }

        binding.descriptionWebView.webViewClient = RecoveringWebViewClient()

        setToolbar(binding.toolbar)
        // The title stays blank until updateUi sets it from the ticket number.
        setTitle("")

        binding.attachFileRowItem.setOnClickListener {
            IntentUtils.getFiles(this, 1)
        }
        binding.replyRowItem.setOnClickListener {
            val id = requireArguments().getString("arg_ticket_id")!!
            val args = Bundle()
            args.putString("arg_id", id)
            FragmentLauncher.start(activity, ReplyFragment::class.java, args, false)
        }

        binding.conversationsRecyclerView.apply {
            adapter = noteAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(ListDivider(requireContext()))
        }

        noteAdapter.setOnItemClickListener(::onConversationItemClick)

        // A tap on an attachment's download action starts the save-location picker for that
        // attachment.
        attachmentAdapter.downloadListener = { attachment, _ ->
            attachmentPicker.launch(attachment)
        }

        binding.attachmentsRecyclerView.apply {
            adapter = attachmentAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(ListDivider(requireContext()))
        }

        // Loading and failure both replace the content group with the message text; success swaps
        // them back in updateUi.
        ticketViewModel.ticketResult.observeResource(
            viewLifecycleOwner,
            onSuccess = ::updateUi,
            onFailure = ::onFailure,
            onLoading = ::showLoading
        )

        ticketViewModel.notes.observeNonNull(viewLifecycleOwner) { notes ->
            noteAdapter.items = notes
        }
        // Fired by attachment uploads started in onActivityResult; success reloads notes so the
        // new note appears.
        ticketViewModel.updateResult.observeResource(
            viewLifecycleOwner,
            onSuccess = { onSubmitSuccess() },
            onFailure = { onSubmitFailure() },
            onLoading = { onSubmitLoading() }
        )

        ticketViewModel.deleteResult.observeResource(
            viewLifecycleOwner,
            onSuccess = { onDeleteTicketSuccess() },
            onFailure = { onDeleteTicketError() },
            onLoading = { onDeleteTicketLoading() }
        )

        // When log time is off, the row's click listener is cleared and its divider hidden; the
        // row's own visibility is not changed here.
        ticketViewModel.features.observeNonNull(viewLifecycleOwner) { features ->
            if (!features.ticketingLogTime) {
                binding.logTimeRowItem.setOnClickListener(null)
                binding.logTimeDivider.isGone = true
            }
        }

        // re-attach the callback to a confirm dialog restored after recreation
        val dialog = childFragmentManager.findFragmentByTag(
            "ConfirmDialogFragment"
        ) as? AlertDialogFragment
        dialog?.setCallback(::onConfirmDialogClick)

        binding.logTimeRowItem.setOnClickListener {
            val id = requireArguments().getString("arg_ticket_id")!!
            val args = Bundle()
            args.putString("arg_id", id)
            FragmentLauncher.start(activity, LogTimeEditFragment::class.java, args, false)
        }

        binding.deleteRowItem.setOnClickListener {
            val confirmDialog = AlertDialogFragment.Factory.newInstance(
                getString(R.string.delete_ticket), getString(R.string.ask_delete_ticket)
            )
            confirmDialog.setCallback(::onConfirmDialogClick)
            confirmDialog.show(childFragmentManager, "ConfirmDialogFragment")
        }

        // Pull-to-refresh empties the list, then requests notes using the adapter's count after
        // clearing.
        noteAdapter.onRefreshed = {
            noteAdapter.clear()
            noteAdapter.notifyDataSetChanged()
            ticketViewModel.loadNotes(noteAdapter.itemCount)
        }

        val shareRowItem = binding.shareRowItem
        shareRowItem.setOnClickListener {
            // The summary is run through TextFormatter and turned into plain text, since the share
            // intent is sent as text/plain.
            val summary = TextFormatter.format(ticketViewModel.getTicketSummary()).toString()

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_SUBJECT, ticketViewModel.getTicketTitle())
                putExtra(Intent.EXTRA_TEXT, summary)
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_with))
            startActivity(shareIntent)
        }

        // Dismisses any progress dialog still showing for the activity from an earlier view.
        updateProgress(false)

        // Loading starts only after every observer is registered, so no result is missed.
        val id = requireArguments().getString("arg_ticket_id")!!
        ticketViewModel.loadTicket(id)
    }

    private fun onConversationItemClick(note: Note) {
        NoteOpenHandler(this).invoke(note)
    }

    private fun showLoading() {
        val string = getString(R.string.loading)
        showStatus(string)
    }

    /**
     * The message text and the content group are mutually exclusive: one is shown, the other
     * hidden.
     */
    private fun showStatus(text: String) {
        binding.messageTextView.text = text;
        setVisible(true, binding.messageTextView)
        setVisible(false, binding.group)
    }

    private fun onFailure(failure: Failure?) {
        showUnavailable()
    }

    private fun showUnavailable() {
        val string = getString(R.string.data_not_available)
        showStatus(string)
        // Both the fragment's menu and the activity's options menu are refreshed so menu items
        // match the unavailable state.
        refreshMenu()

        requireActivity().invalidateOptionsMenu()
    }

    /**
     * The list is refreshed before the activity finishes, so the deleted ticket is gone when the
     * list shows again.
     */
    private fun onDeleteTicketSuccess() {
        deleteTicketFromList()
        requireActivity().finish()
    }

    private fun deleteTicketFromList() {
        activityViewModel.refresh(true)
    }

    private fun onDeleteTicketError() {
        refreshMenu()
        requireActivity().invalidateOptionsMenu()

        ToastUtils.show(requireContext(), R.string.ticket_delete_failed)
    }

    private fun onDeleteTicketLoading() {
        ToastUtils.show(requireContext(), R.string.ticket_deleting)
    }

    /**
     * Called by the confirm dialog; only the positive button deletes, and any other choice does
     * nothing.
     */
    fun onConfirmDialogClick(dialog: DialogInterface, choice: Int) {
        if (choice == DialogInterface.BUTTON_POSITIVE) {
            val preferences = PcMonitorApp.getPreferences()
            // Read from shared preferences each time, so changing the setting applies to the next
            // delete without reopening the screen.
            val pinOnCommand = preferences.sharedPreferences.getBoolean("pinOnCommand", false)

            // the PIN has to be entered before the command is executed
            if (pinOnCommand) {
                val lockScreen = LockScreenFragment()
                // Only a confirmed PIN deletes; a dismissed or failed PIN leaves the ticket alone.
                lockScreen.setListener { confirmed, _ ->
                    if (confirmed) {
                        ticketViewModel.deleteTicket()
                    }
                }
                lockScreen.show(childFragmentManager, "PIN_ENTRY_DIALOG")
                // Returns so the ticket is not deleted before the PIN is entered.
                return
            }

            ticketViewModel.deleteTicket()
        }
    }

    private fun updateUi(ticket: Ticket) {
        // A ticket numbered 42 gets the title "#42"; with no number the generic ticket string is
        // used.
        if (ticket.number != null) {
            setTitle("#${ticket.number}")
        } else {
            setTitle(R.string.ticket)
        }

        setVisible(false, binding.messageTextView)
        setVisible(true, binding.group)

        val nameTextView = binding.nameTextView
        val ccRowItem = binding.ccRowItem
        val sourceRowItem = binding.sourceRowItem
        val queueRowItem = binding.queueRowItem
        val ticketTypeRowItem = binding.ticketTypeRowItem
        val contactRowItem = binding.contactRowItem
        val priorityRowItem = binding.priorityRowItem
        val statusRowItem = binding.statusRowItem
        val descriptionWebView = binding.descriptionWebView


        nameTextView.text = ticket.title
        binding.requesterTextView.text = ticket.requester.name

        val hasBody = ticket.message != null

        // The description header and web view are hidden together when the ticket has no message.
        setVisible(hasBody, descriptionWebView, binding.descriptionHeaderTextView)

        WebViewHelper.loadHtml(descriptionWebView, ticket.message)

        binding.dateTextView.text = ticket.created.formatUsShortDateTime()
        binding.authorRowItem.value = ticket.requester.name
        statusRowItem.value = ticket.status.name

        val statusBuilder = IconBuilder.create(requireContext())
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on a malformed one, so the status color must be well formed.
        statusBuilder.setColor(Color.parseColor(ticket.status.backgroundColor))
        statusBuilder.setDrawableRes(R.drawable.circle)
        val statusIcon = statusBuilder.build()
        statusRowItem.imageView.setImageDrawable(statusIcon)

        val priority = ticket.priority
        // Without a priority the row keeps whatever value and icon it already had; it is not
        // hidden.
        if (priority != null) {
            priorityRowItem.value = priority.name

            val priorityBuilder = IconBuilder.create(requireContext())
            priorityBuilder.setColor(Color.parseColor(priority.color))
            priorityBuilder.setDrawableRes(R.drawable.fire)
            val priorityIcon = priorityBuilder.build()
            priorityRowItem.imageView.setImageDrawable(priorityIcon)
        }

        // A missing contact shows the "None" string, and the row is disabled so it cannot be
        // tapped.
        contactRowItem.value = ticket.contact?.name ?: getString(R.string.None)
        contactRowItem.isEnabled = ticket.contact != null

        val ticketType = ticket.ticketType
        if (ticketType != null) {
            ticketTypeRowItem.value = ticketType.name
        }
        // The optional rows below follow one pattern: the value is set only when present, and the
        // row is shown or hidden together with its divider.
        setVisible(ticket.ticketType != null, ticketTypeRowItem, binding.ticketTypeDivider)

        val queue = ticket.queue
        if (queue != null) {
            queueRowItem.value = queue.name
        }
        setVisible(ticket.queue != null, queueRowItem, binding.queueDivider)

        val source = ticket.source
        if (source != null) {
            sourceRowItem.value = source.name
        }
        setVisible(ticket.source != null, sourceRowItem, binding.sourceDivider)

        val hasAssignee = ticket.assignee != null
        setVisible(hasAssignee, binding.assigneeRowItem, binding.assigneeDivider)
        if (hasAssignee) {
            binding.assigneeRowItem.value = ticket.assignee?.name
        }

        val hasAttachments = ticket.attachments.isNotEmpty()
        setVisible(
            hasAttachments, binding.attachmentsRecyclerView, binding.attachmentsHeaderTextView
        )
        if (hasAttachments) {
            // Each attachment starts with the flag set to false; a missing MIME type is passed as
            // an empty string, which later becomes the type of the create-document intent.
            val items = ticket.attachments.map { a ->
                AttachmentItem(a.id, a.name, a.mimeType ?: "", false)
            }
            attachmentAdapter.submitAttachments(items)
        }

        val cc = ticket.cc
        setVisible(
            cc.isNotEmpty(), ccRowItem, binding.ccDivider
        )
        if (cc.isNotEmpty()) {
            // joinToString uses ", " by default, so cc entries named A and B show as "A, B".
            ccRowItem.value = cc.joinToString(transform = { it.name })
        }
    }

    private fun onSubmitFailure() {
        updateProgress(false)
        ToastUtils.show(requireContext(), R.string.ticket_failed_update)
    }

    private fun onSubmitSuccess() {
        updateProgress(false)
        // Passes the number of notes currently shown to loadNotes.
        ticketViewModel.loadNotes(noteAdapter.itemCount)
    }

    private fun onSubmitLoading() = updateProgress(true)

    /**
     * Progress is an activity-level dialog: true shows it with the updating text, and false
     * dismisses it.
     */
    private fun updateProgress(isRefreshing: Boolean) {
        if (isRefreshing) {
            ProgressDialogs.showProgress(requireActivity(), getString(R.string.updating_ticket))
        } else {
            ProgressDialogs.dismissProgress(activity)
        }
    }

    /**
     * Turns an attachment into a system "create document" request and returns the attachment id
     * with the chosen URI, or null.
     */
    class CreateDocumentContract : ActivityResultContract<AttachmentItem, Pair<String, Uri>?>() {

        /**
         * Set by createIntent and read by parseResult, so it links a launch to its result only
         * while the same contract instance handles both.
         */
        private lateinit var attachmentId: String

        override fun createIntent(context: Context, input: AttachmentItem): Intent {
            // Stored before the picker opens because the returned intent carries only the target
            // URI, not the attachment.
            attachmentId = input.id

            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // The attachment's MIME type and name become the document type and suggested file
                // name in the picker.
                type = input.mimeType
                putExtra(Intent.EXTRA_TITLE, input.name)
            }
            return intent
        }

        /**
         * Null when the user cancels, no intent comes back, the intent has no data URI, or no
         * attachment id was set on this contract instance.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode != Activity.RESULT_OK || intent == null || !::attachmentId.isInitialized) {
                null
            } else {
                val documentUri = intent.data
                if (documentUri == null) {
                    null
                } else {
                    // For example, saving attachment "17" to a chosen URI yields Pair("17",
                    // thatUri), which TicketDownloadCallback receives.
                    Pair(attachmentId, documentUri)
                }
            }
    }

    companion object
}
