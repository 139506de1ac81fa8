/*
 * Lists the given colors as tappable swatches for ColorPickerSheet. Each row tints a circle with
 * its color and shows a check mark only when that color equals selectedColor;
 * ColorUtils.isLightColor decides whether the mark is tinted white or black. A tap reports the
 * row's color to onColorSelected and then dismisses owner, so the sheet closes after one pick.
 */
package colorpicker

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ColorItemBinding
import app.theme.ColorUtils
import com.prilatix.R

/**
 * Either owner or the callback may be null: with no owner a tap only reports the color, and with
 * no callback it only closes the sheet.
 */
internal class ColorAdapter(
    private val owner: ColorPickerSheet?,
    private val colors: IntArray,
    private val selectedColor: Int?,
    private val onColorSelected: ((Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ColorAdapter.ColorViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ColorViewHolder(ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    internal inner class ColorViewHolder(binding: ColorItemBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        private val binding: ColorItemBinding

        private val drawable by lazy { itemView.context.getDrawable(R.drawable.filled_circle) }
        private val colorSelectedDrawable by lazy { itemView.context.getDrawable(R.drawable.ic_check) }
        private val noColorSelectedDrawable by lazy { itemView.context.getDrawable(R.drawable.ic_no_color) }

        init {
            this.binding = binding
            // The whole row is the click target, not just the circle.
            itemView.setOnClickListener(this)
        }

        fun bind() {
            // Rows map one-to-one onto colors by position, since getItemCount returns colors.size.
            val color: Int = colors[adapterPosition]

            val colorSelected: ImageView = binding.colorSelected
            // This is a plain int comparison, so a null selectedColor marks no row, and if colors
            // holds the same value twice both rows get the check.
            colorSelected.visibility = if (selectedColor == color) View.VISIBLE else View.GONE
            colorSelected.setImageResource(R.drawable.ic_check)

            if (ColorUtils.isLightColor(color)) {
                colorSelected.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context, R.color.white
                    )
                )
            } else {
                colorSelected.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context, R.color.black
                    )
                )
            }

            val colorSelectedCircle: ImageView = binding.colorSelectedCircle
            colorSelectedCircle.imageTintList = ColorStateList.valueOf(color)
        }

        override fun onClick(v: View?) {
            // The color is reported before the sheet is dismissed, so the callback sees it first.
            onColorSelected?.invoke(colors[adapterPosition])
            owner?.dismiss()
        }
    }
}
