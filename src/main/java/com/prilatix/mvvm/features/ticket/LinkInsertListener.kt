/*
 * Inserts a link into the panel's editor, passing url before text; nothing happens without an
 * editor.
 */
package com.prilatix.mvvm.features.ticket

internal class LinkInsertListener(private val panel: RichEditorPanel) : Function3<String, String, String, Unit> {
    override fun invoke(text: String, url: String, @Suppress("UNUSED_PARAMETER") form: String) {
        panel.editor?.insertLink(url, text)
    }
}
