/*
 * Hosts the screen that creates a ticket or edits an existing one; the mode depends on whether the
 * arguments carry ARG_ID. A TicketEditViewModel scoped to this fragment holds the draft and the
 * save and attachment results. The fragment observes them in onViewCreated and forwards each
 * change to small listener objects. Taps on the rows open picker fragments through
 * FragmentLauncher, seeded from the current draft value. After a successful save, a
 * TicketsViewModel shared with the activity is told to refresh. The view model's dirty flag
 * decides whether isActive asks before leaving.
 */
package com.prilatix.mvvm.features.ticket

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.prilatix.mvvm.core.ui.FragmentLauncher
import com.prilatix.R
import app.databinding.TicketDetailBinding
import app.result.DoneOutcome
import app.result.Outcome as Failure
import com.prilatix.mvvm.core.ui.util.IntentUtils
import com.prilatix.mvvm.core.ui.util.addTextWatcher
import com.prilatix.ui.activity.PcMonitorActivity
import app.callbacks.BaseFragment
import app.dialog.AlertDialogFragment
import app.dialog.ProgressDialogs
import app.divider.ListDivider
import app.ticket.AttachmentAdapter
import app.ticket.TicketCloseClickListener
import app.ticket.TicketEditViewModel
import app.resource.observeNonNull
import app.resource.observeResource
import org.koin.android.ext.android.getKoinScope
import files.FileUtils
import app.layout.LayoutFactory
import app.toast.ToastUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import viewmodels.ViewModelResolver
import com.prilatix.mvvm.core.ui.util.Checkable
import app.util3.Alignment
import app.util3.ViewUtils

class EditTicketFragment : BaseFragment(R.layout.fragment_edit_ticket), Checkable {

    /**
     * Resolved lazily against this fragment's own ViewModelStore, so the draft lasts as long as
     * the fragment. NONE skips lazy locking, so this must only be read from one thread.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    internal val ticketViewModel: TicketEditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolve(
            TicketEditViewModel::class, viewModelStore, defaultViewModelCreationExtras,
            getKoinScope(), null
        )
    }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val activityViewModel: TicketsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelResolver.resolve(
            TicketsViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
            getKoinScope(), null
        )
    }

    /**
     * Binds the already inflated layout through requireView, so it is only usable while the
     * fragment has a view.
     */
    internal val binding: TicketDetailBinding by viewBinding({ fragment: Fragment ->
        TicketDetailBinding.bind(fragment.requireView())
    }, emptyVbCallback())

    internal val adapter = AttachmentAdapter()

    /**
     * Returns whether unsaved changes exist and, if so, also shows a discard confirmation. The
     * dialog does not block, so true is returned at once. Only the positive button later clears
     * dirty and triggers back again, and after that this returns false.
     */
    override fun isActive(): Boolean {
        if (ticketViewModel.dirty) {
            AlertDialogFragment.Factory.newInstance(getString(R.string.discard_changes), getString(R.string.ask_exit_without_saving)).apply {
                setCallback { _, buttonPressed ->
                    if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                        ticketViewModel.dirty = false
                        this@EditTicketFragment.requireActivity().onBackPressed()
                    }
                }
            }.show(requireActivity().supportFragmentManager, "ConfirmDialogFragment")
        }
        return ticketViewModel.dirty
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with a non-null intent is handled; any other result is ignored.
        if (requestCode == 1 && data != null) {
            val uris = IntentUtils.getUris(data)
            val uploadList = arrayListOf<Uri>()
            // Starts at the total and is decremented for every accepted file, so it ends as the
            // number of rejected files. Example: with 3 picked files of which 2 are 3_000_000
            // bytes or less, 2 are uploaded, the count ends at 1, and the too-big toast is shown.
            var successfulAttachmentsCount = uris.size
            for (uri in uris) {
                // Files above about 3 MB are not uploaded
                val attachmentSize = FileUtils.getFileSize(requireContext(), uri)
                if (attachmentSize <= 3_000_000L) {
                    uploadList.add(uri)
                    successfulAttachmentsCount--
                }
            }

            // Uploading and the size warning are independent, so a mixed selection both uploads
            // the small files and shows the toast.
            if (uploadList.isNotEmpty()) {
                ticketViewModel.uploadAttachments(uploadList)
            }
            if (successfulAttachmentsCount > 0) {
                ToastUtils.show(requireContext(), R.string.error_attachment_too_big)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the menu containing doneItem, which onOptionsItemSelected turns into a save.
        setMenu(R.menu.done)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.doneItem) {
            // Saving is asynchronous: success and failure arrive through the saveResult observer
            // set up in onViewCreated.
            ticketViewModel.saveTicket()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Checks whether the ticket is in "update" mode. This is defined during the resolution of this
     * fragment, through an argument with the ticket id.
     */
    private fun isUpdate(): Boolean {
        // Only the presence of the key counts, so a bundle without ARG_ID, or no arguments at all,
        // means create mode.
        return arguments?.containsKey(ARG_ID) == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)
        val title = if (isUpdate()) getString(R.string.edit_ticket, "") else getString(R.string.create_new_ticket)
        // The title is posted to a later main-thread message, so it is set after the rest of
        // onViewCreated has run.
        Handler().post { binding.toolbar.title = title }

        // The adapter reports the position of a tapped attachment, and the view model removes the
        // attachment at that position.
        adapter.openListener = { _, position ->
            ticketViewModel.removeAttachment(position)
        }

        val layoutManager = LinearLayoutManager(binding.attachmentsRecyclerView.context)
        binding.attachmentsRecyclerView.adapter = adapter
        binding.attachmentsRecyclerView.layoutManager = layoutManager
        binding.attachmentsRecyclerView.addItemDecoration(ListDivider(requireContext()))
        // Matches the header and list visibility to whatever the adapter holds now, before any
        // observer fires.
        updateAttachmentsVisibility()

        binding.editMessageImageView.setOnClickListener(TicketCloseClickListener(this))

        // Every observer is tied to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed and are registered again on the next onViewCreated.
        ticketViewModel.attachmentItems.observeNonNull(viewLifecycleOwner, DispatchListOrHideLoading(this, 0))
        ticketViewModel.saveResult.observeResource(
            viewLifecycleOwner,
            onSuccess = AddPeopleCompleteObserver(this),
            onFailure = ::onEditFailure,
            onLoading = AddPeopleRefreshAction(this)
        )
        ticketViewModel.ticketDraft.observeNonNull(viewLifecycleOwner, TicketDetailBinder(this))
        ticketViewModel.features.observeNonNull(viewLifecycleOwner, ApplyTicketFeatureFlags(this))
        ticketViewModel.attachmentResult.observeResource(
            viewLifecycleOwner,
            TicketEventDispatcher(0, this),
            SelectionHandler(this),
            ShowTicketProgress(this)
        )

        val insetsHelper = LayoutFactory.captureInitialInsets(binding.layout)
        // Window insets are applied as padding on the horizontal sides and the bottom of the
        // layout.
        insetsHelper.addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM)
        insetsHelper.applyInsets()

        binding.statusRowItem.setOnClickListener { selectStatus() }
        binding.assigneeRowItem.setOnClickListener { selectAssignee() }
        binding.authorRowItem.setOnClickListener { selectAccount() }
        binding.priorityRowItem.setOnClickListener { selectPriority() }
        binding.ccRowItem.setOnClickListener { openCcPicker() }
        binding.contactRowItem.setOnClickListener { selectContact() }
        binding.queueRowItem.setOnClickListener { selectQueue() }
        binding.sourceRowItem.setOnClickListener { selectSource() }
        binding.ticketTypeRowItem.setOnClickListener { selectTicketType() }

        // Each text change goes straight to the view model, so the draft title follows the field
        // as the user types.
        binding.titleEditText.addTextWatcher {
            ticketViewModel.setTitle(it)
        }
        binding.messageView.setOnClickListener { editMessage() }
        binding.messageWebView.setOnClickListener { editMessage() }

        if (isUpdate()) {
            // Runs only in update mode, where isUpdate has just confirmed that the key is present.
            ticketViewModel.loadTicket(requireArguments().getString(ARG_ID)!!)
        }

        // Runs in both modes; the flag tells the view model whether an existing ticket is being
        // edited.
        ticketViewModel.refreshAttachments(isUpdate())
    }

    internal fun updateAttachmentsVisibility() {
        // The header and list are shown together only while the adapter has at least one item.
        ViewUtils.setVisible(adapter.itemCount > 0, binding.attachmentsHeaderTextView, binding.attachmentsRecyclerView)
    }

    /**
     * Shows or dismisses the progress dialog shown while the ticket is created or updated.
     */
    internal fun showProgress(isLoading: Boolean) {
        // The same ARG_ID test as isUpdate picks the updating or creating text for the dialog.
        val isUpdate = requireArguments().containsKey(ARG_ID)
        if (isLoading) {
            ProgressDialogs.showProgress(requireActivity(), getString(if (isUpdate) R.string.updating_ticket else R.string.creating_ticket))
        } else {
            ProgressDialogs.dismissProgress(requireActivity())
        }
    }

    /**
     * Closes the screen after the ticket has been saved and lets the ticket list refresh.
     */
    internal fun onEditSuccess() {
        showProgress(false)
        // The argument is true only when a new ticket was created.
        activityViewModel.refresh(!isUpdate())
        // Saved: nothing is left to discard, so back closes the screen
        ticketViewModel.dirty = false
        val activity = requireActivity()
        // PcMonitorActivity navigates with its own goBack; any other activity gets the standard
        // back handling.
        if (activity is PcMonitorActivity) {
            activity.goBack()
            return
        }
        activity.onBackPressed()
    }

    /**
     * Shows the message that matches the missing field, or a generic save error.
     */
    private fun onEditFailure(failure: Failure) {
        showProgress(false)
        // Each listed DoneOutcome case maps to one mandatory-field message, and any other failure
        // falls through to the generic create or update error.
        when (failure) {
            is DoneOutcome.Rejected -> {
                ToastUtils.show(requireContext(), R.string.ticket_title_mandatory)
            }
            is DoneOutcome.Stopped -> {
                ToastUtils.show(requireContext(), R.string.message_mandatory)
            }
            is DoneOutcome.Expired -> {
                ToastUtils.show(requireContext(), R.string.ticket_status_mandatory)
            }
            is DoneOutcome.Completed -> {
                ToastUtils.show(requireContext(), R.string.ticket_priority_mandatory)
            }
            is DoneOutcome.Ready -> {
                ToastUtils.show(requireContext(), R.string.assignee_queue_mandatory)
            }
            is DoneOutcome.Archived -> {
                ToastUtils.show(requireContext(), R.string.ticket_source_mandatory)
            }
            is DoneOutcome.Skipped -> {
                ToastUtils.show(requireContext(), R.string.ticket_type_mandatory)
            }
            is DoneOutcome.Dismissed -> {
                // This outcome is worded as account or requester depending on the
                // ticketingUseAccountsLabel feature. If no features are loaded, the requester
                // wording is used.
                if (ticketViewModel.features.value?.ticketingUseAccountsLabel == true) {
                    ToastUtils.show(requireContext(), R.string.account_mandatory)
                } else {
                    ToastUtils.show(requireContext(), R.string.requester_mandatory)
                }
            }
            else -> {
                ToastUtils.show(requireContext(), if (isUpdate()) R.string.error_update_ticket else R.string.error_create_ticket)
            }
        }
    }

    /**
     * After this call, exactly one of the message text and the scroll view is visible.
     */
    internal fun showUnavailableView(isVisible: Boolean) {
        ViewUtils.setVisible(isVisible, binding.messageTextView)
        ViewUtils.setVisible(!isVisible, binding.scrollView)
    }

    private fun openCcPicker() {
        // Without a draft or an account the tap does nothing. The CC picker needs the account
        // id.
        val accountId = ticketViewModel.ticketDraft.value?.requester?.id ?: return
        // The draft is non-null here, because the line above returns when the draft or its
        // requester is missing.
        val ccs = ticketViewModel.ticketDraft.value!!.cc
        val bundle = Bundle()
        // The CC list is copied into an ArrayList so it can be stored as a Serializable extra. The
        // picker receives mode 1, the current CCs and the account id.
        bundle.putInt("arg_mode", 1)
        bundle.putSerializable("arg_cc", ArrayList(ccs))
        bundle.putString("arg_account_id", accountId)
        FragmentLauncher.start(requireActivity(), AddPeopleFragment::class.java, bundle, false)
    }

    private fun editMessage() {
        // A draft without a message opens the editor with empty text.
        val text = ticketViewModel.ticketDraft.value?.message ?: ""
        val bundle = Bundle()
        bundle.putString("arg_text", text)
        FragmentLauncher.start(requireActivity(), HtmlInputFragment::class.java, bundle, false)
    }

    private fun selectStatus() {
        val statusId = ticketViewModel.ticketDraft.value?.status?.id
        val bundle = Bundle()
        // The id is added only when a status is selected, so otherwise the picker opens with no
        // preselection. The queue, priority, source and type pickers follow the same pattern.
        if (statusId != null) {
            bundle.putString(".arg_id", statusId)
        }
        FragmentLauncher.start(requireActivity(), StatusesFragment::class.java, bundle, false)
    }

    private fun selectAccount() {
        ticketViewModel.subscribeContactList()
        // The current requester is passed to the picker with false as the second argument;
        // selectAssignee passes the assignee with true.
        val bundle = SelectContactsFragment.createArguments(ticketViewModel.ticketDraft.value!!.requester, false)
        FragmentLauncher.start(requireActivity(), SelectContactsFragment::class.java, bundle, false)
    }

    private fun selectQueue() {
        val queueId = ticketViewModel.ticketDraft.value?.queue?.id
        val bundle = Bundle()
        if (queueId != null) {
            bundle.putString(".arg_id", queueId)
        }
        FragmentLauncher.start(requireActivity(), QueuesFragment::class.java, bundle, false)
    }

    private fun selectPriority() {
        val priorityId = ticketViewModel.ticketDraft.value?.priority?.id
        val bundle = Bundle()
        if (priorityId != null) {
            bundle.putString(".arg_id", priorityId)
        }
        FragmentLauncher.start(requireActivity(), PriorityFragment::class.java, bundle, false)
    }

    private fun selectAssignee() {
        ticketViewModel.subscribeSingleContact()
        val bundle = SelectContactsFragment.createArguments(ticketViewModel.ticketDraft.value!!.assignee, true)
        FragmentLauncher.start(requireActivity(), SelectContactsFragment::class.java, bundle, false)
    }

    private fun selectContact() {
        val account = ticketViewModel.ticketDraft.value?.requester
        // The contact picker needs the requester's account id, so without a requester the tap does
        // nothing.
        if (account != null) {
            val contact = ticketViewModel.ticketDraft.value?.contact
            val accountId = account.id
            val bundle = Bundle()
            if (contact != null) {
                bundle.putSerializable("arg_contact", contact)
            }
            bundle.putString("arg_account_id", accountId)
            FragmentLauncher.start(requireActivity(), ContactsFragment::class.java, bundle, false)
        }
    }

    private fun selectSource() {
        val sourceId = ticketViewModel.ticketDraft.value?.source?.id
        val bundle = Bundle()
        if (sourceId != null) {
            bundle.putString(".arg_id", sourceId)
        }
        FragmentLauncher.start(requireActivity(), SelectSourceFragment::class.java, bundle, false)
    }

    private fun selectTicketType() {
        val ticketTypeId = ticketViewModel.ticketDraft.value?.ticketType?.id
        val bundle = Bundle()
        if (ticketTypeId != null) {
            bundle.putString(".arg_id", ticketTypeId)
        }
        FragmentLauncher.start(requireActivity(), TicketTypesFragment::class.java, bundle, false)
    }

    companion object {
        /**
         * The presence of this key in the arguments is what switches the screen into update mode.
         */
        private const val ARG_ID = "arg_id"
    }
}
