/*
 * Click handler that calls onAttachmentActionClicked on its stored AttachmentViewHolder, passing
 * the AttachmentAdapter and that same holder as arguments; the clicked view is ignored.
 */
package app.ticket;

import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {
    public final AttachmentAdapter.AttachmentViewHolder item;
    public final AttachmentAdapter outer;

    public ItemActionClickListener(AttachmentAdapter attachmentAdapter, AttachmentAdapter.AttachmentViewHolder attachmentViewHolder) {
        this.outer = attachmentAdapter;
        this.item = attachmentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.item.onAttachmentActionClicked(this.outer, this.item);
    }
}
