/*
 * Binds a ConstraintLayout-rooted layout to typed references for a toolbar, three RowItem rows, an
 * attachments header and list, a switch, a LinearLayout, and a message WebView with its edit icon,
 * view and empty-state container. bind checks fifteen ids in a fixed order, keeps twelve, and
 * stops at the first absent id with a NullPointerException naming it. The root is attached after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.widgets.RowItem;

public final class TicketDetailBinding2 implements androidx.viewbinding.ViewBinding {
  /**
   * Set by bind just before it returns, since the constructor does not take it; getRoot then gives
   * the view bind was called with.
   */
  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  public final RowItem attachFileRowItem;

  public final TextView attachmentsHeaderTextView;

  public final RecyclerView attachmentsRecyclerView;

  public final ImageView editMessageImageView;

  public final ConstraintLayout emptyMessageContainer;

  public final SwitchCompat internalSwitch;

  public final LinearLayout layout;

  public final View messageView;

  public final WebView messageWebView;

  public final RowItem noteTypeRowItem;

  public final RowItem statusRowItem;

  public final Toolbar toolbar;

  /**
   * The three RowItem parameters share a type, and bind passes them as attachFile, noteType,
   * status in that order. Swapping them would compile and mislabel the rows.
   */
  private TicketDetailBinding2(
      RowItem attachFileRowItem, TextView attachmentsHeaderTextView,
      RecyclerView attachmentsRecyclerView, ImageView editMessageImageView,
      ConstraintLayout emptyMessageContainer, SwitchCompat internalSwitch,
      LinearLayout layout, View messageView, WebView messageWebView,
      RowItem noteTypeRowItem, RowItem statusRowItem, Toolbar toolbar) {
    this.attachFileRowItem = attachFileRowItem;
    this.attachmentsHeaderTextView = attachmentsHeaderTextView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.editMessageImageView = editMessageImageView;
    this.emptyMessageContainer = emptyMessageContainer;
    this.internalSwitch = internalSwitch;
    this.layout = layout;
    this.messageView = messageView;
    this.messageWebView = messageWebView;
    this.noteTypeRowItem = noteTypeRowItem;
    this.statusRowItem = statusRowItem;
    this.toolbar = toolbar;
  }

  public static TicketDetailBinding2 bind(View rootView) {
    // Every required view must be present; otherwise the first missing id is reported.
    int id;
    // A break leaves id at the failed lookup. If attachmentsRecyclerView is absent, the later ids
    // such as toolbar are never searched, even when they are missing too.
    missingId: {
      id = R.id.attachFileRowItem;
      // A view under this id of any class other than RowItem or a subclass fails this cast with
      // ClassCastException, not the missing-id error.
      RowItem attachFileRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (attachFileRowItem == null) {
        break missingId;
      }

      id = R.id.attachmentsHeaderTextView;
      TextView attachmentsHeaderTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (attachmentsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.attachmentsRecyclerView;
      RecyclerView attachmentsRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.editMessageImageView;
      ImageView editMessageImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editMessageImageView == null) {
        break missingId;
      }

      // editText, messageContainer and messageHeader must be present for bind to succeed, but no
      // field keeps them.
      id = R.id.editText;
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emptyMessageContainer;
      ConstraintLayout emptyMessageContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageContainer == null) {
        break missingId;
      }

      id = R.id.internalSwitch;
      // The cast targets the AppCompat SwitchCompat, so a framework Switch under this id throws
      // ClassCastException.
      SwitchCompat internalSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (internalSwitch == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      FrameLayout messageContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      TextView messageHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.messageView;
      // Taken without a cast, so any view class with this id passes and is stored as a plain View.
      View messageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.messageWebView;
      WebView messageWebView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageWebView == null) {
        break missingId;
      }

      id = R.id.noteTypeRowItem;
      RowItem noteTypeRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteTypeRowItem == null) {
        break missingId;
      }

      id = R.id.statusRowItem;
      RowItem statusRowItem = (RowItem) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusRowItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast targets the AppCompat Toolbar, so a framework android.widget.Toolbar under this
      // id throws ClassCastException.
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view is expected to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Runs only after all fifteen lookups and the ConstraintLayout root cast succeed.
      TicketDetailBinding2 binding = new TicketDetailBinding2(attachFileRowItem,
          attachmentsHeaderTextView, attachmentsRecyclerView, editMessageImageView,
          emptyMessageContainer, internalSwitch, layout, messageView, messageWebView,
          noteTypeRowItem, statusRowItem, toolbar);
      binding.root = rootView;
      return binding;
    }
    // getResourceName renders the failed id as package:id/entry, so the message ends in
    // id/messageWebView when only the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
