package com.prilatix.mvvm.features.ticket

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ticket.InsertLinkDialogFragment

/**
 * Asks for a link's label and address and inserts the link into the panel's editor.
 */
internal class InsertLinkClickListener(
    private val context: Context,
    private val panel: RichEditorPanel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = InsertLinkDialogFragment()
        dialog.setOnSubmitListener(LinkInsertListener(panel))
        dialog.show((context as AppCompatActivity).supportFragmentManager, "InsertLink")
    }
}
