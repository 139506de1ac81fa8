/*
 * Chooses how an edit text's input connection handles commits of rich content.
 */
package app.inputcontent;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import app.editing.ContentCommitter;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class InputConnectionFactory {

    /**
     * On API 25 and above, the platform commitContent path is wrapped. Below that, a legacy
     * wrapper is used only when the editor info declares accepted MIME types; with none, the
     * original connection is returned as is.
     */
    public static InputConnection create(AppCompatEditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        ContentCommitter contentCommitter = new ContentCommitter(editText);
        if (Build.VERSION.SDK_INT >= 25) {
            return new CommitContentConnection(inputConnection, contentCommitter);
        } else if (ContentMimeTypes.getMimeTypes(editorInfo).length != 0) {
            return new CommitContentLegacyConnection(inputConnection, contentCommitter);
        } else {
            return inputConnection;
        }
    }
}
