/*
 * RecyclerView adapter for a ticket's notes that shows plain notes and time-log entries with two
 * different row layouts. getItemViewType first asks the base class and looks at the note's kind
 * only when the base class returns -1: it gives 0 for NoteKind.NORMAL and 1 for any other kind.
 * onCreateViewHolder and onBindViewHolder branch on the same codes to pick and fill a holder. Both
 * holders send row clicks to the listener set through setOnItemClickListener.
 */
package app.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TicketRoleUtils
import app.databinding.NoteItemBinding
import app.databinding.TimeLogItemBinding
import text.TextFormatter
import app.ticket2.Note
import app.ticket2.NoteKind
import app.util3.FormatUtils
import app.util3.ViewUtils
import com.prilatix.R
import java.util.Locale

class TicketAdapter : TicketRoleUtils<Note>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 gets the note layout; any other type, including any code the base class returns,
        // gets the time-log layout.
        return if (viewType == 0) {
            NormalViewHolder(NoteItemBinding.inflate(inflater, parent))
        } else {
            TimeLogViewHolder(TimeLogItemBinding.inflate(inflater, parent))
        }
    }


    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position).let {
            // Any value other than -1 from the base class is kept as it is. For example, a base
            // value of -1 with a NORMAL note gives 0, and with any other kind gives 1.
            if (it != -1) {
                it
            } else if (items[position].type == NoteKind.NORMAL) 0 else 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                holder as NormalViewHolder
                val item = items[position]
                holder.bind(item, onItemClick)
            }
            1 -> {
                holder as TimeLogViewHolder
                val item = items[position]
                holder.bind(item, onItemClick)
            }
            else -> {}
        }
    }

    /**
     * Passed to a holder when it is bound, so a listener set later reaches only rows bound after
     * that.
     */
    private var onItemClick: ((Note) -> Unit)? = null

    fun setOnItemClickListener(listener: ((Note) -> Unit)?) {
        onItemClick = listener
    }

    class NormalViewHolder(private val binding: NoteItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private lateinit var note: Note

        fun bind(item: Note, callback: ((Note) -> Unit)?) {
            // The handler reads the note field rather than item, so a recycled row reports the
            // note from its latest bind.
            itemView.setOnClickListener {
                callback?.invoke(note)
            }

            this.note = item

            item.let {
                binding.name.text = it.author.name
                binding.date.text = FormatUtils.formatUsShortDateTime(it.posted)

                // When isInternal is null the note is shown as not internal.
                ViewUtils.setInternalIndicator(it.isInternal == true, binding.internal)

                // A null message is shown as formatted empty text.
                binding.description.text = TextFormatter.format(it.message ?: "").toString()
            }
        }
    }

    class TimeLogViewHolder(private val binding: TimeLogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private lateinit var note: Note

        fun bind(item: Note, callback: ((Note) -> Unit)?) {
            itemView.setOnClickListener {
                callback?.invoke(note)
            }

            this.note = item

            item.let {
                binding.nameTextView.text = it.author.name

                // The duration is the difference of the two time values, so a start of 1000 and an
                // end of 4000 passes 3000. If either end is missing, the text starts with a blank
                // before the label.
                val duration = if (it.start != null && it.end != null) {
                    FormatUtils.formatDuration(it.end!!.time - it.start!!.time, itemView.context)
                } else ""
                // The time-log label is lowercased with the device's default locale and placed
                // after the duration.
                val descriptionText =
                    binding.descriptionTextView.context.getString(R.string.timelog)
                        .lowercase(Locale.getDefault())

                binding.dateTextView.text = FormatUtils.formatUsShortDateTime(it.posted)
                binding.descriptionTextView.text = "$duration $descriptionText"
            }
        }
    }
}
