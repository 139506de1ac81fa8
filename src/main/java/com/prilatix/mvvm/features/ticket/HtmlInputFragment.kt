/*
 * Wires a rich editor to its formatting panel and a Done menu item. The text reaches
 * TextInputViewModel only through Done, so leaving any other way passes nothing on.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.callbacks.BaseFragment
import app.databinding.RichEditorBinding
import app.ticket.TextInputViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits a message as HTML: starts from "arg_text", and Done hands the text on (TEXT_ENTERED)
 * and goes back.
 */
class HtmlInputFragment : BaseFragment(R.layout.fragment_html_input) {

    private val viewModel: TextInputViewModel by viewModel()
    private val binding by viewBinding(RichEditorBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenu(R.menu.done)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)
        setTitle(R.string.description)
        // The panel acts on the editor it holds, so it is set here before any panel button can be
        // used.
        binding.richEditorPanel.editor = binding.richEditor
        // The argument is loaded only on a fresh start; with saved state it is not loaded again.
        if (savedInstanceState == null) {
            binding.richEditor.setHtml(arguments?.getString("arg_text").orEmpty())
        }
        binding.richEditor.focusEditor()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.doneItem) {
            viewModel.onTextEntered(binding.richEditor.getHtml())
            requireActivity().onBackPressed()
        }
        // Returns true for every item, so no item falls through to other handlers.
        return true
    }
}
