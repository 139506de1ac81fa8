/*
 * Click handler that calls onAttachmentClicked on its stored AttachmentViewHolder, passing the
 * AttachmentAdapter and that same holder as arguments; the clicked view is ignored.
 */
package app.ticket;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final AttachmentAdapter.AttachmentViewHolder item;
    public final AttachmentAdapter outer;

    public ItemClickListener(AttachmentAdapter attachmentAdapter, AttachmentAdapter.AttachmentViewHolder attachmentViewHolder) {
        this.outer = attachmentAdapter;
        this.item = attachmentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.item.onAttachmentClicked(this.outer, this.item);
    }
}
