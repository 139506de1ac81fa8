/*
 * Binds the ticket detail screen layout. bind takes the inflated root, looks up 26 descendant
 * views by ID in a fixed nested order, and keeps 22 of them as public final fields: RowItem
 * widgets, a toolbar, a title EditText, the message views and the attachments list. Four IDs
 * (editText, messageContainer, messageHeader and titleContainer) are required but not kept. The
 * first missing ID ends the search with a NullPointerException naming it. On success the root view
 * is stored for getRoot, and the private constructor makes bind the only way to get an instance.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.RowItem;

public final class TicketDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Not final, because bind assigns it after construction. Since only bind creates instances and
   * always sets it first, callers never see it null.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

    /**
     * Ten of the fields are RowItem views. The casts in bind require each of those IDs to resolve
     * to a RowItem.
     */
    public final RowItem assigneeRowItem;
    public final RowItem attachFileRowItem;
    public final TextView attachmentsHeaderTextView;
    /**
     * Returned exactly as found. This binding sets no adapter or layout manager on it.
     */
    public final RecyclerView attachmentsRecyclerView;
    public final RowItem authorRowItem;
    public final RowItem ccRowItem;
    /**
     * contactDivider and messageView are typed as plain View, so bind does no cast on them and
     * accepts any widget type under those IDs.
     */
    public final View contactDivider;
    public final RowItem contactRowItem;
    public final ImageView editMessageImageView;
    public final ConstraintLayout emptyMessageContainer;
    /**
     * Found under the ID named layout. It must be a descendant of the root, not the root itself.
     */
    public final LinearLayout layout;
    public final TextView messageTextView;
    public final View messageView;
    /**
     * messageTextView, messageWebView and emptyMessageContainer are separate fields, and bind
     * requires all three to exist together.
     */
    public final WebView messageWebView;
    public final RowItem priorityRowItem;
    public final RowItem queueRowItem;
    public final NestedScrollView scrollView;
    public final RowItem sourceRowItem;
    public final RowItem statusRowItem;
    public final RowItem ticketTypeRowItem;
    /**
     * A different view from the one under R.id.editText, which bind only checks. Only
     * titleEditText is reachable here.
     */
    public final EditText titleEditText;
    public final Toolbar toolbar;

    /**
     * The parameters arrive in the same order as the fields are declared, and bind passes them in
     * that order. Ten of them are RowItem, so swapping two of those would still compile and wire
     * the wrong views. Adding a view means keeping the field list, this signature and the call in
     * bind aligned.
     */
    private TicketDetailBinding(RowItem assigneeRowItem, RowItem attachFileRowItem, TextView attachmentsHeaderTextView, RecyclerView attachmentsRecyclerView, RowItem authorRowItem, RowItem ccRowItem, View contactDivider, RowItem contactRowItem, ImageView editMessageImageView, ConstraintLayout emptyMessageContainer, LinearLayout layout, TextView messageTextView, View messageView, WebView messageWebView, RowItem priorityRowItem, RowItem queueRowItem, NestedScrollView scrollView, RowItem sourceRowItem, RowItem statusRowItem, RowItem ticketTypeRowItem, EditText titleEditText, Toolbar toolbar) {
        this.assigneeRowItem = assigneeRowItem;
        this.attachFileRowItem = attachFileRowItem;
        this.attachmentsHeaderTextView = attachmentsHeaderTextView;
        this.attachmentsRecyclerView = attachmentsRecyclerView;
        this.authorRowItem = authorRowItem;
        this.ccRowItem = ccRowItem;
        this.contactDivider = contactDivider;
        this.contactRowItem = contactRowItem;
        this.editMessageImageView = editMessageImageView;
        this.emptyMessageContainer = emptyMessageContainer;
        this.layout = layout;
        this.messageTextView = messageTextView;
        this.messageView = messageView;
        this.messageWebView = messageWebView;
        this.priorityRowItem = priorityRowItem;
        this.queueRowItem = queueRowItem;
        this.scrollView = scrollView;
        this.sourceRowItem = sourceRowItem;
        this.statusRowItem = statusRowItem;
        this.ticketTypeRowItem = ticketTypeRowItem;
        this.titleEditText = titleEditText;
        this.toolbar = toolbar;
    }

    /**
     * The IDs are tried in alphabetical order, and that order decides which failure is reported.
     * For example, if both assigneeRowItem and toolbar are absent, only assigneeRowItem is named,
     * because toolbar is never reached.
     */
    public static TicketDetailBinding bind(View view) {
        // i is overwritten before every lookup and left alone after a success, so when a null
        // check fails it still holds that lookup's ID for the message below.
        int i = R.id.assigneeRowItem;
        RowItem assigneeRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (assigneeRowItem != null) {
            i = R.id.attachFileRowItem;
            RowItem attachFileRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (attachFileRowItem != null) {
                i = R.id.attachmentsHeaderTextView;
                TextView attachmentsHeaderTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (attachmentsHeaderTextView != null) {
                    i = R.id.attachmentsRecyclerView;
                    RecyclerView attachmentsRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (attachmentsRecyclerView != null) {
                        i = R.id.authorRowItem;
                        RowItem authorRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (authorRowItem != null) {
                            i = R.id.ccRowItem;
                            RowItem ccRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (ccRowItem != null) {
                                i = R.id.contactDivider;
                                // findChildViewById already returns View, so no cast is needed
                                // here. A null result still fails the required check like the
                                // others.
                                View contactDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (contactDivider != null) {
                                    i = R.id.contactRowItem;
                                    RowItem contactRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (contactRowItem != null) {
                                        i = R.id.editMessageImageView;
                                        ImageView editMessageImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (editMessageImageView != null) {
                                            // editText is required but dropped after the null
                                            // check. The layout must still contain it, or bind
                                            // throws here with i at R.id.editText.
                                            i = R.id.editText;
                                            EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (editText != null) {
                                                i = R.id.emptyMessageContainer;
                                                ConstraintLayout emptyMessageContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (emptyMessageContainer != null) {
                                                    i = R.id.layout;
                                                    LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (layout != null) {
                                                        i = R.id.messageContainer;
                                                        // messageContainer, and messageHeader just after it,
                                                        // must exist but are not passed to the constructor.
                                                        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                        if (frameLayout != null) {
                                                            i = R.id.messageHeader;
                                                            TextView messageHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                            if (messageHeader != null) {
                                                                i = R.id.messageTextView;
                                                                TextView messageTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                if (messageTextView != null) {
                                                                    i = R.id.messageView;
                                                                    View messageView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                    if (messageView != null) {
                                                                        i = R.id.messageWebView;
                                                                        // The cast requires the view under messageWebView to
                                                                        // be a WebView. A different widget type there throws
                                                                        // ClassCastException instead of the missing-view
                                                                        // exception.
                                                                        WebView messageWebView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                        if (messageWebView != null) {
                                                                            i = R.id.priorityRowItem;
                                                                            RowItem priorityRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                            if (priorityRowItem != null) {
                                                                                i = R.id.queueRowItem;
                                                                                RowItem queueRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                if (queueRowItem != null) {
                                                                                    i = R.id.scrollView;
                                                                                    // Found among the root's descendants, so it is a
                                                                                    // different view from the root, which the code below
                                                                                    // casts to ConstraintLayout.
                                                                                    NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                    if (scrollView != null) {
                                                                                        i = R.id.sourceRowItem;
                                                                                        RowItem sourceRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                        if (sourceRowItem != null) {
                                                                                            i = R.id.statusRowItem;
                                                                                            RowItem statusRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                            if (statusRowItem != null) {
                                                                                                i = R.id.ticketTypeRowItem;
                                                                                                RowItem ticketTypeRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                if (ticketTypeRowItem != null) {
                                                                                                    i = R.id.titleContainer;
                                                                                                    // titleContainer is the last of the four IDs that
                                                                                                    // are checked but not kept. Only titleEditText,
                                                                                                    // found next, is exposed.
                                                                                                    FrameLayout frameLayout2 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                    if (frameLayout2 != null) {
                                                                                                        i = R.id.titleEditText;
                                                                                                        EditText titleEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                        if (titleEditText != null) {
                                                                                                            i = R.id.toolbar;
                                                                                                            // toolbar is the 26th and last lookup, so it is
                                                                                                            // reported missing only when all 25 IDs before it
                                                                                                            // exist.
                                                                                                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                            if (toolbar != null) {
                                                                                                                // The root must be a ConstraintLayout, or this cast
                                                                                                                // throws ClassCastException after every lookup has
                                                                                                                // succeeded. The cast value itself is not kept.
                                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                                TicketDetailBinding binding = new TicketDetailBinding(assigneeRowItem, attachFileRowItem, attachmentsHeaderTextView, attachmentsRecyclerView, authorRowItem, ccRowItem, contactDivider, contactRowItem, editMessageImageView, emptyMessageContainer, layout, messageTextView, messageView, messageWebView, priorityRowItem, queueRowItem, scrollView, sourceRowItem, statusRowItem, ticketTypeRowItem, titleEditText, toolbar);
                                                                                                                // Assigned after construction because the
                                                                                                                // constructor has no root parameter. getRoot returns
                                                                                                                // this.
                                                                                                                binding.root = view;
                                                                                                                return binding;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed null check, so i names the failing ID. For example, if
        // messageWebView is absent, the 18 lookups before it succeeded and i equals
        // R.id.messageWebView. The message then ends with that ID's resource name. Later IDs
        // are never looked up, so each call reports only one missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
