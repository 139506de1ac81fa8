package com.prilatix.mvvm.features.ticket

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ticket.InsertLinkDialogFragment

/**
 * Asks for an image's label and address and inserts the image into the panel's editor.
 */
internal class InsertImageClickListener(
    private val context: Context,
    private val panel: RichEditorPanel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = InsertLinkDialogFragment()
        dialog.setOnSubmitListener { label, url, _ -> panel.editor?.insertImage(url, label) }
        dialog.show((context as AppCompatActivity).supportFragmentManager, "InsertImage")
    }
}
