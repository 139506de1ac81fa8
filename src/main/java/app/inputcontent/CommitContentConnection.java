/*
 * Wraps an input connection so that committed rich content is offered to a ContentCommitter before
 * the wrapped connection.
 */
package app.inputcontent;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.editing.ContentCommitter;

final class CommitContentConnection extends InputConnectionWrapper {

    final ContentCommitter callback;

    CommitContentConnection(InputConnection ic, ContentCommitter callback) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be replaced
        // later.
        super(ic, false);
        this.callback = callback;
    }

    /**
     * If the callback accepts the content, the call reports success. Otherwise the request passes
     * through unchanged to the wrapped connection.
     */
    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        boolean committed = this.callback.commit(InputContentInfoCompat.wrap(inputContentInfo), flags, opts);
        if (committed) {
            return true;
        } else {
            return super.commitContent(inputContentInfo, flags, opts);
        }
    }
}
