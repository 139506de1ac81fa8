/*
 * Inflates the ticket item layout and exposes eight views for a ticket row: date, header image,
 * name, number, priority image and text, requester and status. inflate checks ten child IDs in a
 * fixed order and stores all of them except the date and requester icons. The first missing ID
 * ends the labelled block and is named in the thrown NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

public final class TicketItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView date;

  public final AppCompatImageView header;

  public final TextView name;

  public final TextView number;

  public final ImageView priorityImage;

  public final TextView priority;

  public final TextView requester;

  public final TextView status;

  private TicketItemBinding(ConstraintLayout rootView, TextView date,
      AppCompatImageView header, TextView name, TextView number,
      ImageView priorityImage, TextView priority, TextView requester,
      TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.header = header;
    this.name = name;
    this.number = number;
    this.priorityImage = priorityImage;
    this.priority = priority;
    this.requester = requester;
    this.status = status;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    // Lookups run in the order written. For example, if every view up to the priority image exists
    // but the priority text does not, id is then priorityTextView, so the message names that
    // resource.
    int id = R.id.dateImageView;
    missingId: {
      // The date icon is required but not kept; only its presence is checked.
      ImageView dateImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (dateImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView date = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      AppCompatImageView header = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView number = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.priorityImageView;
      ImageView priorityImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (priorityImage == null) {
        break missingId;
      }

      id = R.id.priorityTextView;
      TextView priority = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.requesterImageView;
      // The requester icon, like the date icon, is checked and then discarded.
      ImageView requesterImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (requesterImageView == null) {
        break missingId;
      }

      id = R.id.requesterTextView;
      TextView requester = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (requester == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView status = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (status == null) {
        break missingId;
      }

      // Most arguments share the type TextView, so this order must match the constructor exactly,
      // or text would land in the wrong field without any compile error.
      return new TicketItemBinding((ConstraintLayout) root, date, header, name, number, priorityImage,
          priority, requester, status);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
