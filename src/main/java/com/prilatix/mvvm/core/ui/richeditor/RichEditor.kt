/*
 * Wraps a WebView around a built-in page holding one editable div. Each Kotlin call becomes a
 * script sent through run, which drops it until the page has loaded. In the other direction, the
 * page calls Bridge.onChange with the div's HTML, and getHtml returns that copy. setHtml is the
 * only call that survives an early use, because it stores its text for onPageFinished to push in.
 */
package com.prilatix.mvvm.core.ui.richeditor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

/**
 * An HTML editor: a web view showing an editable page, whose buttons run the browser's editing
 * commands on the selection. The page reports every change of its content, which getHtml gives.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
class RichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Written by Bridge.onChange on the WebView's JavaScript bridge thread and read on the UI
     * thread, which is why it is Volatile.
     */
    @Volatile
    private var contents = ""
    private var loaded = false

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(Bridge(), "RichEditorBridge")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Setting loaded first lets the next run call through, so the page receives
                // whatever setHtml stored while it was loading.
                loaded = true
                run("setHtml(${JSONObject.quote(contents)})")
            }
        }
        loadDataWithBaseURL(null, PAGE, "text/html", "UTF-8", null)
    }

    fun getHtml(): String = contents

    fun setHtml(html: String) {
        contents = html
        // JSONObject.quote makes an escaped JavaScript string literal, so He said "hi" arrives as
        // "He said \"hi\"" and the script reads it back unchanged.
        run("setHtml(${JSONObject.quote(html)})")
    }

    fun undo() = exec("undo")
    fun redo() = exec("redo")
    fun setBold() = exec("bold")
    fun setItalic() = exec("italic")
    fun setStrikeThrough() = exec("strikeThrough")
    fun setUnderline() = exec("underline")
    fun setAlignLeft() = exec("justifyLeft")
    fun setAlignCenter() = exec("justifyCenter")
    fun setAlignRight() = exec("justifyRight")
    fun setHeading(level: Int) = exec("formatBlock", "<h$level>")
    fun setTextColor(color: Int) = exec("foreColor", colorOf(color))
    fun setTextBackgroundColor(color: Int) = exec("hiliteColor", colorOf(color))
    fun setIndent() = exec("indent")
    fun setOutdent() = exec("outdent")
    fun setBullets() = exec("insertUnorderedList")
    fun setNumbers() = exec("insertOrderedList")
    fun insertCheckbox() = exec("insertHTML", "<input type=\"checkbox\">&nbsp;")

    /**
     * The page escapes url and text with escapeHtml before building the anchor, and uses url as
     * the link text when text is empty.
     */
    fun insertLink(url: String, text: String) = run("insertLink(${JSONObject.quote(url)}, ${JSONObject.quote(text)})")

    /** Changes the link at the selection; with none there, inserts it. */
    fun editLink(url: String, text: String) = run("editLink(${JSONObject.quote(url)}, ${JSONObject.quote(text)})")

    fun insertImage(url: String, alt: String) = run("insertImage(${JSONObject.quote(url)}, ${JSONObject.quote(alt)})")

    fun focusEditor() {
        requestFocus()
        run("focusEditor()")
    }

    /**
     * A null value becomes the JavaScript literal null. The page's exec focuses the div, runs
     * document.execCommand and then calls changed itself, so contents follows formatting commands
     * without waiting for an input event.
     */
    private fun exec(command: String, value: String? = null) =
        run("exec(${JSONObject.quote(command)}, ${if (value == null) "null" else JSONObject.quote(value)})")

    private fun run(script: String) {
        // Before the page has loaded, the script is dropped rather than queued. The callback is
        // null, so any return value is ignored.
        if (loaded) evaluateJavascript(script, null)
    }

    /**
     * Masks off the alpha byte and prints six hex digits, so 0xFF3366CC gives #3366CC, and
     * 0x80FF0000 gives #FF0000 with its transparency dropped.
     */
    private fun colorOf(color: Int) = String.format("#%06X", 0xFFFFFF and color)

    private inner class Bridge {
        @JavascriptInterface
        fun onChange(html: String) {
            contents = html
        }
    }

    companion object {
        /**
         * The div is at least the viewport's height, and each input event reports its whole
         * innerHTML. editLink looks for a link by climbing from the selection's start to the
         * nearest A inside the editor.
         */
        private const val PAGE = """<!DOCTYPE html><html><head>
<meta name="viewport" content="width=device-width, initial-scale=1">
<style>body{margin:0}#editor{min-height:100vh;padding:8px;outline:0;box-sizing:border-box}</style>
</head><body><div id="editor" contenteditable="true"></div><script>
var editor = document.getElementById('editor');
function changed() { RichEditorBridge.onChange(editor.innerHTML); }
editor.addEventListener('input', changed);
function setHtml(html) { editor.innerHTML = html; }
function exec(command, value) { editor.focus(); document.execCommand(command, false, value); changed(); }
function escapeHtml(s) { var d = document.createElement('div'); d.textContent = s; return d.innerHTML.replace(/"/g, '&quot;').replace(/'/g, '&#39;'); }
function insertLink(url, text) {
  exec('insertHTML', '<a href="' + escapeHtml(url) + '">' + escapeHtml(text || url) + '</a>');
}
function editLink(url, text) {
  var s = window.getSelection(), n = s.rangeCount ? s.getRangeAt(0).startContainer : null;
  while (n && n !== editor && n.nodeName !== 'A') n = n.parentNode;
  if (n && n.nodeName === 'A') { n.href = url; n.textContent = text || url; changed(); } else insertLink(url, text);
}
function insertImage(url, alt) { exec('insertHTML', '<img src="' + escapeHtml(url) + '" alt="' + escapeHtml(alt) + '">'); }
function focusEditor() { editor.focus(); }
</script></body></html>"""
    }
}
