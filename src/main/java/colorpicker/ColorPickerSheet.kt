/*
 * Shows ColorAdapter's swatches in a bottom sheet dialog with a rounded top and a close button.
 * setup must run before the view is created, because onViewCreated attaches whatever adapter is
 * held at that moment. onDestroyView clears it, so a recreated view shows an empty list unless
 * setup is called again. On first layout the sheet is forced open, and a drag down to the
 * collapsed state closes it. Both the background color and the dialog theme are picked by testing
 * the theme's primary text color with ColorUtils.isLightColor.
 */
package colorpicker

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ColorSheetBinding
import app.theme.ColorUtils
import app.theme.ThemeMode
import com.prilatix.R

class ColorPickerSheet : BottomSheetDialogFragment() {
    private var binding: ColorSheetBinding? = null
    private var adapter: ColorAdapter? = null
    /**
     * Zero means not yet loaded; the dimension is read once, then kept for later view creations of
     * the same fragment.
     */
    private var cornerRadius = 0f

    fun setup(colors: IntArray, selectedColor: Int?, onColorSelected: ((Int) -> Unit)?) {
        this.adapter = ColorAdapter(this, colors, selectedColor, onColorSelected)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        this.binding = ColorSheetBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed at once, so the sheet setup below runs on the first
                    // layout pass only.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Stops when there is no dialog.
                    dialog as BottomSheetDialog? ?: return
                    val bottomSheet: View = view.parent as View
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // A zero peek height leaves nothing of the sheet on screen in the collapsed
                    // state, which the callback below treats as closing.
                    behavior.peekHeight = 0
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(sheet: View, slideOffset: Float) {}
                        override fun onStateChanged(sheet: View, newState: Int) {
                            // Reaching the collapsed state dismisses the sheet, as the close button
                            // does.
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                this@ColorPickerSheet.dismiss()
                            }
                        }
                    })
                }
            }
        )

        if (cornerRadius == 0f) {
            cornerRadius = resources.getDimension(R.dimen.default_dialog_radius)
        }

        // set top radius
        val primary = GradientDrawable()
        val typedArray = requireContext().theme.obtainStyledAttributes(
            intArrayOf(
                android.R.attr.textColorPrimary
            )
        )
        // This falls back to 0 when the theme lacks the attribute.
        val headerTextColor = typedArray.getColor(0, 0)
        typedArray.recycle()
        val iconColor = if (ColorUtils.isLightColor(headerTextColor)) ThemeMode.LIGHT else ThemeMode.DARK
        if (iconColor == ThemeMode.LIGHT) {
            primary.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dialogPrimary
                )
            )
        } else {
            primary.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dialogDarkPrimary
                )
            )
        }

        // The values come in x,y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded.
        primary.cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            0f,
            0f,
            0f,
            0f
        )
        view.background = primary

        // If setup was never called, the list stays without an adapter and shows nothing.
        adapter?.let {
            binding!!.list.adapter = it
        }
        binding!!.close.setOnClickListener { dismiss() }
    }

    /**
     * Repeats the text-color test from onViewCreated, so the dialog theme and the background color
     * follow the same ThemeMode.
     */
    override fun getTheme(): Int {
        val typedArray = requireContext().theme.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        val headerTextColor = typedArray.getColor(0, 0)
        typedArray.recycle()
        val iconColor = if (ColorUtils.isLightColor(headerTextColor)) ThemeMode.LIGHT else ThemeMode.DARK
        return iconColor.themeRes
    }
}
