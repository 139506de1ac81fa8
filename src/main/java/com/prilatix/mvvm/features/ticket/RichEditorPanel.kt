/*
 * Provides a formatting toolbar for a RichEditor that callers attach through the editor property.
 * Each button forwards to the editor when one is set and does nothing otherwise. The panel keeps a
 * font colour and a background colour and shows each in a small circle indicator. It pushes them
 * to the editor on every apply and saves both through SavedState so they survive activity
 * recreation. Colour picking opens a ColorPickerSheet seeded with the current colour; its callback
 * stores the new value and applies it again.
 */
package com.prilatix.mvvm.features.ticket

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import colorpicker.ColorPickerSheet
import com.prilatix.R
import com.prilatix.mvvm.core.ui.richeditor.RichEditor
import app.databinding.RichEditorPanelBinding
import app.dialogs.IconBuilder
import app.util3.DeviceUtils
import app.util3.ViewUtils

class RichEditorPanel : FrameLayout {
    /**
     * The host sets this after construction; until then every button and colour apply skips the
     * editor call.
     */
    var editor: RichEditor? = null
    private var fontColor: Int = 0
    private var backgroundColor: Int = 0
    /**
     * Inflated in the property initializer, which runs before the init block because it is
     * declared above it, so it must stay above init. It is inflated without a parent and attached
     * in init.
     */
    private var binding = RichEditorPanelBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defAttr: Int) : super(context, attributeSet, defAttr)

    init {
        val binding = binding
        val textColorButton = binding.actionTextColor
        val bgColorButton = binding.actionBgColor
        val boldButton = binding.actionBold
        val italicButton = binding.actionItalic
        val underlineButton = binding.actionUnderline
        // Without this addView the inflated toolbar would never appear inside the panel.
        addView(binding.root)

        // The toolbar background and the icon tint both follow the dark-theme check made at
        // construction time.
        val buttonsBackgroundColor =
                if (DeviceUtils.isDarkTheme(context)) "#444444" else "#f2f3f5"
        binding.buttonsContainer.setBackgroundColor(Color.parseColor(buttonsBackgroundColor))

        tintIcon(boldButton, R.drawable.re_bold)
        tintIcon(italicButton, R.drawable.re_italic)
        tintIcon(underlineButton, R.drawable.re_underline)
        tintIcon(textColorButton, R.drawable.re_text_color)
        tintIcon(bgColorButton, R.drawable.re_palette)
        tintIcon(binding.actionBullets, R.drawable.re_bullets)
        tintIcon(binding.actionLisOl, R.drawable.re_list_ol)

        binding.actionUndo.setOnClickListener({ this.undo() })
        binding.actionRedo.setOnClickListener({ this.redo() })
        boldButton.setOnClickListener({ editor?.setBold() })
        italicButton.setOnClickListener({ editor?.setItalic() })
        binding.actionStrikethrough.setOnClickListener({ editor?.setStrikeThrough() })
        underlineButton.setOnClickListener({ editor?.setUnderline() })
        binding.actionAlignLeft.setOnClickListener({ editor?.setAlignLeft() })
        binding.actionAlignCenter.setOnClickListener({ editor?.setAlignCenter() })
        binding.actionAlignRight.setOnClickListener({ editor?.setAlignRight() })
        binding.actionH1.setOnClickListener({ editor?.setHeading(1) })
        binding.actionH2.setOnClickListener({ editor?.setHeading(2) })
        binding.actionH3.setOnClickListener({ editor?.setHeading(3) })
        binding.actionH4.setOnClickListener({ editor?.setHeading(4) })
        val colors = resources.getIntArray(R.array.picker_colors)
        // The initial colours come from fixed positions in the picker palette, so
        // R.array.picker_colors needs at least ten entries. The editor is still null here, so
        // these applies only set the indicators.
        fontColor = colors[9]
        applyFontColor()
        textColorButton.setOnClickListener { this@RichEditorPanel.showTextColorPicker(colors) }
        backgroundColor = colors[0]
        applyBackgroundColor()
        bgColorButton.setOnClickListener { this@RichEditorPanel.showBackgroundColorPicker(colors) }
        binding.actionIndent.setOnClickListener { editor?.setIndent() }
        binding.actionOutdent.setOnClickListener { editor?.setOutdent() }
        binding.actionBullets.setOnClickListener { editor?.setBullets() }
        binding.actionLisOl.setOnClickListener { editor?.setNumbers() }
        // Link and image insertion are handled by separate listener classes that receive this
        // panel.
        binding.actionInsertLink.setOnClickListener(InsertLinkClickListener(context, this))
        binding.actionInsertImage.setOnClickListener(InsertImageClickListener(context, this))
        binding.actionInsertCheckbox.setOnClickListener { editor?.insertCheckbox() }
    }

    private fun tintIcon(view: ImageView, @DrawableRes resource: Int) {
        // The tint is chosen on each call from the current theme, one shade for dark and another
        // for light.
        val color = Color.parseColor(if (DeviceUtils.isDarkTheme(context)) "#cccccc" else "#484848")
        val iconBuilder = IconBuilder.from(context)
        iconBuilder.setColor(color)
        iconBuilder.setIcon(resource)
        view.setImageDrawable(iconBuilder.build())
    }

    private fun applyFontColor() {
        // Applies the colour to the editor if one is attached, then redraws the filled-circle
        // indicator in the same colour and makes it visible.
        editor?.setTextColor(fontColor)
        val iconBuilder = IconBuilder.from(getContext())
        iconBuilder.setColor(fontColor)
        iconBuilder.setIcon(R.drawable.filled_circle)
        val drawable = iconBuilder.build()
        val imageView = binding.fontSelectedColorImage
        imageView.setImageDrawable(drawable)
        ViewUtils.setVisible(true, imageView)
    }

    private fun applyBackgroundColor() {
        // Mirrors applyFontColor for the background colour and its own indicator.
        editor?.setTextBackgroundColor(backgroundColor)
        val iconBuilder = IconBuilder.from(getContext())
        iconBuilder.setColor(backgroundColor)
        iconBuilder.setIcon(R.drawable.filled_circle)
        val drawable = iconBuilder.build()
        val imageView = binding.bgSelectedColorImage
        imageView.setImageDrawable(drawable)
        ViewUtils.setVisible(true, imageView)
    }

    private fun showTextColorPicker(colors: IntArray) {
        val sheet = ColorPickerSheet()
        sheet.setup(colors, fontColor) { newColor ->
            fontColor = newColor
            applyFontColor()
        }
        // The cast throws unless the panel lives in an AppCompatActivity; both pickers share the
        // tag ColorSheet.
        sheet.show((context as AppCompatActivity).supportFragmentManager, "ColorSheet")
    }

    private fun showBackgroundColorPicker(colors: IntArray) {
        val sheet = ColorPickerSheet()
        sheet.setup(colors, backgroundColor) { newColor ->
            backgroundColor = newColor
            applyBackgroundColor()
        }
        sheet.show((context as AppCompatActivity).supportFragmentManager, "ColorSheet")
    }

    private fun undo() {
        editor?.undo()
    }

    private fun redo() {
        editor?.redo()
    }

    /**
     * Overriding onSaveInstanceState and onRestoreInstanceState methods allow to save and restore
     * instance state (font and background color values) whenever the activity recreation is
     * happened (for instance, when the phone switches to Dark theme mode).
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // States not produced by onSaveInstanceState go straight to the superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // The superclass restores from the wrapped state it saved earlier, not from this wrapper.
        super.onRestoreInstanceState(state.superState)

        // The fields are restored here, then applied to the indicators and the editor.
        state.font?.let { font ->
            fontColor = font
            applyFontColor()
        }

        state.background?.let { background ->
            backgroundColor = background
            applyBackgroundColor()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Wraps the superclass state so the View's own saved data is kept alongside the two
        // colours; Android calls this only for views that have an id.
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            font = fontColor
            background = backgroundColor
        }
    }

    /**
     * Parcelable holder for the two colours. Nulls are written as 0 and read back as 0, so a
     * parceled state always restores both colours.
     */
    class SavedState : View.BaseSavedState
    {
        var font: Int? = null
        var background: Int? = null

        constructor(superState: Parcelable?) : super(superState)

        private constructor(input: Parcel) : super(input) {
            // Reads must follow the write order in writeToParcel: font first, then background.
            font = input.readInt()
            background = input.readInt()
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(font ?: 0)
            out.writeInt(background ?: 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }
                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
