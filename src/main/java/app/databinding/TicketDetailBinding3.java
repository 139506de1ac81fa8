/*
 * Binds a detail screen to typed final fields: a toolbar, a header, row items with their dividers,
 * two lists and a description web view. bind walks a fixed sequence of resource ids and casts each
 * found child to its expected type. It stops at the first absent id with a NullPointerException
 * that names it. Only when every lookup succeeds does it pass the views to the private constructor
 * and record the root.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.RowItem;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Only bind creates instances, so each public field refers to a view that was found under the root
 * passed to bind.
 */
public final class TicketDetailBinding3 implements ViewBinding {
  /**
   * Left null by the constructor and set by bind before it returns the binding, so getRoot returns
   * the same rootView the caller supplied.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * The divider fields are typed as plain View, so bind accepts a view of any class with these ids
   * and never casts them.
   */
  @NonNull
  public final View assigneeDivider;

  /**
   * RowItem fields are cast to the RowItem class during bind, so the layout must use that class
   * for each of these ids.
   */
  @NonNull
  public final RowItem assigneeRowItem;

  @NonNull
  public final RowItem attachFileRowItem;

  @NonNull
  public final TextView attachmentsHeaderTextView;

  /**
   * Both RecyclerView fields, this one and conversationsRecyclerView, must be AndroidX
   * RecyclerView instances, or the cast in bind throws.
   */
  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final RowItem authorRowItem;

  @NonNull
  public final View ccDivider;

  @NonNull
  public final RowItem ccRowItem;

  @NonNull
  public final View contactDivider;

  @NonNull
  public final RowItem contactRowItem;

  @NonNull
  public final TextView conversationsHeaderTextView;

  @NonNull
  public final RecyclerView conversationsRecyclerView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final View deleteDivider;

  @NonNull
  public final RowItem deleteRowItem;

  @NonNull
  public final TextView descriptionHeaderTextView;

  /**
   * A framework WebView that bind requires like any other child, so a layout without it cannot be
   * bound.
   */
  @NonNull
  public final WebView descriptionWebView;

  /**
   * Group is the ConstraintLayout helper, which is itself a View, so it is found by id like the
   * other children.
   */
  @NonNull
  public final Group group;

  /**
   * A nested ConstraintLayout located by id under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View logTimeDivider;

  @NonNull
  public final RowItem logTimeRowItem;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RowItem priorityRowItem;

  @NonNull
  public final View queueDivider;

  @NonNull
  public final RowItem queueRowItem;

  @NonNull
  public final RowItem replyRowItem;

  @NonNull
  public final TextView requesterTextView;

  @NonNull
  public final RowItem shareRowItem;

  @NonNull
  public final View sourceDivider;

  @NonNull
  public final RowItem sourceRowItem;

  @NonNull
  public final RowItem statusRowItem;

  @NonNull
  public final View ticketTypeDivider;

  @NonNull
  public final RowItem ticketTypeRowItem;

  /**
   * Uses the AndroidX appcompat Toolbar type, which the cast in bind requires.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the views in alphabetical order by name, matching the argument order in bind. Several
   * neighbouring parameters share a type, so swapping two RowItem or View arguments would still
   * compile but would attach fields to the wrong views.
   */
  private TicketDetailBinding3(@NonNull View assigneeDivider,
      @NonNull RowItem assigneeRowItem, @NonNull RowItem attachFileRowItem,
      @NonNull TextView attachmentsHeaderTextView, @NonNull RecyclerView attachmentsRecyclerView,
      @NonNull RowItem authorRowItem, @NonNull View ccDivider, @NonNull RowItem ccRowItem,
      @NonNull View contactDivider, @NonNull RowItem contactRowItem,
      @NonNull TextView conversationsHeaderTextView, @NonNull RecyclerView conversationsRecyclerView,
      @NonNull TextView dateTextView, @NonNull View deleteDivider, @NonNull RowItem deleteRowItem,
      @NonNull TextView descriptionHeaderTextView, @NonNull WebView descriptionWebView,
      @NonNull Group group, @NonNull ConstraintLayout header, @NonNull LinearLayout layout,
      @NonNull View logTimeDivider, @NonNull RowItem logTimeRowItem,
      @NonNull TextView messageTextView, @NonNull TextView nameTextView,
      @NonNull RowItem priorityRowItem, @NonNull View queueDivider, @NonNull RowItem queueRowItem,
      @NonNull RowItem replyRowItem, @NonNull TextView requesterTextView,
      @NonNull RowItem shareRowItem, @NonNull View sourceDivider, @NonNull RowItem sourceRowItem,
      @NonNull RowItem statusRowItem, @NonNull View ticketTypeDivider,
      @NonNull RowItem ticketTypeRowItem, @NonNull Toolbar toolbar) {
    this.assigneeDivider = assigneeDivider;
    this.assigneeRowItem = assigneeRowItem;
    this.attachFileRowItem = attachFileRowItem;
    this.attachmentsHeaderTextView = attachmentsHeaderTextView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.authorRowItem = authorRowItem;
    this.ccDivider = ccDivider;
    this.ccRowItem = ccRowItem;
    this.contactDivider = contactDivider;
    this.contactRowItem = contactRowItem;
    this.conversationsHeaderTextView = conversationsHeaderTextView;
    this.conversationsRecyclerView = conversationsRecyclerView;
    this.dateTextView = dateTextView;
    this.deleteDivider = deleteDivider;
    this.deleteRowItem = deleteRowItem;
    this.descriptionHeaderTextView = descriptionHeaderTextView;
    this.descriptionWebView = descriptionWebView;
    this.group = group;
    this.header = header;
    this.layout = layout;
    this.logTimeDivider = logTimeDivider;
    this.logTimeRowItem = logTimeRowItem;
    this.messageTextView = messageTextView;
    this.nameTextView = nameTextView;
    this.priorityRowItem = priorityRowItem;
    this.queueDivider = queueDivider;
    this.queueRowItem = queueRowItem;
    this.replyRowItem = replyRowItem;
    this.requesterTextView = requesterTextView;
    this.shareRowItem = shareRowItem;
    this.sourceDivider = sourceDivider;
    this.sourceRowItem = sourceRowItem;
    this.statusRowItem = statusRowItem;
    this.ticketTypeDivider = ticketTypeDivider;
    this.ticketTypeRowItem = ticketTypeRowItem;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TicketDetailBinding3 bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the id it just tried, so
    // the error always names the first missing view in this order. Example: if assigneeDivider and
    // assigneeRowItem are found but attachFileRowItem is not, the message names attachFileRowItem
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.assigneeDivider;
      // No cast here: a divider may be any View subclass.
      View assigneeDivider = ViewBindings.findChildViewById(rootView, id);
      if (assigneeDivider == null) {
        break missingId;
      }

      id = R.id.assigneeRowItem;
      // Casting a null result still gives null, so the cast never hides a missing view; it only
      // throws when a view of another class has this id.
      RowItem assigneeRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (assigneeRowItem == null) {
        break missingId;
      }

      id = R.id.attachFileRowItem;
      RowItem attachFileRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (attachFileRowItem == null) {
        break missingId;
      }

      id = R.id.attachmentsHeaderTextView;
      TextView attachmentsHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.attachmentsRecyclerView;
      RecyclerView attachmentsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.authorRowItem;
      RowItem authorRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (authorRowItem == null) {
        break missingId;
      }

      id = R.id.ccDivider;
      View ccDivider = ViewBindings.findChildViewById(rootView, id);
      if (ccDivider == null) {
        break missingId;
      }

      id = R.id.ccRowItem;
      RowItem ccRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (ccRowItem == null) {
        break missingId;
      }

      id = R.id.contactDivider;
      View contactDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactDivider == null) {
        break missingId;
      }

      id = R.id.contactRowItem;
      RowItem contactRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (contactRowItem == null) {
        break missingId;
      }

      id = R.id.conversationsHeaderTextView;
      TextView conversationsHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.conversationsRecyclerView;
      RecyclerView conversationsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (conversationsRecyclerView == null) {
        break missingId;
      }

      // dateImageView is required here as an AppCompatImageView; if it is absent, bind throws with
      // its id.
      id = R.id.dateImageView;
      AppCompatImageView dateImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dateImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.deleteDivider;
      View deleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteDivider == null) {
        break missingId;
      }

      id = R.id.deleteRowItem;
      RowItem deleteRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (deleteRowItem == null) {
        break missingId;
      }

      id = R.id.descriptionHeaderTextView;
      TextView descriptionHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeaderTextView == null) {
        break missingId;
      }

      id = R.id.descriptionWebView;
      // A missing description web view stops bind here, and the later group, header, layout and
      // row items are not searched.
      WebView descriptionWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.group;
      // Group comes from the ConstraintLayout library; the cast fails if the id belongs to a view
      // of another class.
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.header;
      // The search runs under the root, so this finds a nested ConstraintLayout with id header.
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.logTimeDivider;
      View logTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (logTimeDivider == null) {
        break missingId;
      }

      id = R.id.logTimeRowItem;
      RowItem logTimeRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (logTimeRowItem == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.priorityRowItem;
      RowItem priorityRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (priorityRowItem == null) {
        break missingId;
      }

      id = R.id.queueDivider;
      View queueDivider = ViewBindings.findChildViewById(rootView, id);
      if (queueDivider == null) {
        break missingId;
      }

      id = R.id.queueRowItem;
      RowItem queueRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (queueRowItem == null) {
        break missingId;
      }

      id = R.id.replyRowItem;
      RowItem replyRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (replyRowItem == null) {
        break missingId;
      }

      // requesterImageView is required in the same way as dateImageView and must be an
      // AppCompatImageView.
      id = R.id.requesterImageView;
      AppCompatImageView requesterImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (requesterImageView == null) {
        break missingId;
      }

      id = R.id.requesterTextView;
      TextView requesterTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requesterTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The layout must contain a NestedScrollView with id scrollView, or bind stops here.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareRowItem;
      RowItem shareRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (shareRowItem == null) {
        break missingId;
      }

      id = R.id.sourceDivider;
      View sourceDivider = ViewBindings.findChildViewById(rootView, id);
      if (sourceDivider == null) {
        break missingId;
      }

      id = R.id.sourceRowItem;
      RowItem sourceRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (sourceRowItem == null) {
        break missingId;
      }

      id = R.id.statusRowItem;
      RowItem statusRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (statusRowItem == null) {
        break missingId;
      }

      id = R.id.ticketTypeDivider;
      View ticketTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeDivider == null) {
        break missingId;
      }

      id = R.id.ticketTypeRowItem;
      RowItem ticketTypeRowItem = (RowItem) ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeRowItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is the last lookup, so reaching the constructor below means every id checked above
      // was found.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      TicketDetailBinding3 binding = new TicketDetailBinding3(assigneeDivider, assigneeRowItem, attachFileRowItem,
          attachmentsHeaderTextView, attachmentsRecyclerView, authorRowItem, ccDivider, ccRowItem,
          contactDivider, contactRowItem, conversationsHeaderTextView, conversationsRecyclerView,
          dateTextView, deleteDivider, deleteRowItem, descriptionHeaderTextView, descriptionWebView,
          group, header, layout, logTimeDivider, logTimeRowItem, messageTextView, nameTextView,
          priorityRowItem, queueDivider, queueRowItem, replyRowItem, requesterTextView,
          shareRowItem, sourceDivider, sourceRowItem, statusRowItem, ticketTypeDivider,
          ticketTypeRowItem, toolbar);
      // Sets the field that getRoot returns; without this step the binding would report a null
      // root.
      binding.root = rootView;
      return binding;
    }
    // Reached only through a break. getResourceName expands the numeric id into its
    // package:type/entry name, so a missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
