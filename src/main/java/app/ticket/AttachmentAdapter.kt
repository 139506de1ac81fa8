/*
 * RecyclerView adapter for a list of attachments. Each row shows a name, a file-type icon, and
 * either a delete icon or a download icon. Callers replace the whole list through
 * submitAttachments and set the two nullable listener properties. When a row action fires, the
 * view holder passes the item it last bound, with its current position, to those listeners.
 */
package app.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttachmentItemBinding
import app.util3.ViewUtils
import com.prilatix.R
import java.util.Locale

class AttachmentAdapter :
    RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {
    /**
     * The adapter owns this list, and submitAttachments copies the caller's items into it, so
     * later changes to the caller's list are not seen here.
     */
    private val attachments = ArrayList<AttachmentItem>()
    /**
     * Both listeners are optional, and when one is null its action does nothing. Each receives the
     * item and its bindingAdapterPosition, which can be RecyclerView.NO_POSITION while the row is
     * being removed.
     */
    var openListener: ((AttachmentItem, Int) -> Unit)? = null
    var downloadListener: ((AttachmentItem, Int) -> Unit)? = null

    fun submitAttachments(files: List<AttachmentItem>) {
        attachments.clear()
        attachments.addAll(files)
        // Every row is rebound, because no diff is computed between the old list and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    override fun onBindViewHolder(
        holder: AttachmentViewHolder,
        position: Int
    ) {
        holder.bind(attachments[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AttachmentViewHolder(AttachmentItemBinding.inflate(inflater, parent))
    }

    inner class AttachmentViewHolder(private val binding: AttachmentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * bind sets this before the row is shown, and the action handlers read it, so they always
         * report the item currently bound to this holder.
         */
        private lateinit var attachment: AttachmentItem

        init {
            binding.deleteImageView.setOnClickListener(ItemClickListener(this@AttachmentAdapter, this))
            binding.downloadImageView.setOnClickListener(ItemActionClickListener(this@AttachmentAdapter, this))
        }

        fun onAttachmentActionClicked(
            adapter: AttachmentAdapter,
            holder: AttachmentViewHolder
        ) {
            adapter.downloadListener?.invoke(holder.attachment, holder.bindingAdapterPosition)
        }

        fun onAttachmentClicked(
            adapter: AttachmentAdapter,
            holder: AttachmentViewHolder
        ) {
            adapter.openListener?.invoke(holder.attachment, holder.bindingAdapterPosition)
        }

        fun bind(attachment: AttachmentItem) {
            this.attachment = attachment
            binding.nameTextView.text = attachment.name

            // The extension is lowercased with the default locale first, so "PDF" selects
            // file_pdf. Any extension not listed, such as "exe", falls back to the generic file
            // icon.
            val headerImageView = binding.headerImageView
            // Icon chosen by file extension
            val image = when (attachment.extension.lowercase(Locale.getDefault())) {
                "aac", "mp3", "ogg" -> R.drawable.file_audio
                "avi", "flv", "mkv", "mp4" -> R.drawable.file_video
                "csv" -> R.drawable.file_csv
                "doc",
                "docx" -> R.drawable.file_word
                "pdf" -> R.drawable.file_pdf
                "ppt",
                "pptx" -> R.drawable.file_powerpoint
                "xls",
                "xlsx" -> R.drawable.file_excel
                "gz", "rar", "zip" -> R.drawable.file_archive
                "gif",
                "heic",
                "heix",
                "hevc",
                "hevx",
                "jpeg",
                "jpg",
                "png",
                "tiff",
                "webp" -> R.drawable.file_image
                "c",
                "cpp",
                "cs",
                "cshtml",
                "css",
                "h",
                "html",
                "java",
                "js",
                "m",
                "rb",
                "swift" -> R.drawable.file_code
                "log", "tace", "txt" -> R.drawable.file
                else -> R.drawable.file
            }
            headerImageView.setImageResource(image)
            // The delete icon's visibility follows canRemove and the download icon's follows its
            // opposite.
            ViewUtils.setVisible(attachment.canRemove, binding.deleteImageView)
            ViewUtils.setVisible(!attachment.canRemove, binding.downloadImageView)
        }
    }
}
