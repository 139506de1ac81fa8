/*
 * Text transformation that wraps the input text as is with an identity offset mapping, so
 * positions in the original and transformed text match one to one.
 */
package app.dispatch;

import choreographer.OffsetMapping;
import choreographer.TextTransformation;
import choreographer.TransformedText;

import app.text.AnnotatedText;
import app.util.ListenerSet;

public final class RequestFactory implements ListenerSet.Event, TextTransformation {
    @Override
    public TransformedText createRequest(AnnotatedText first) {
        // With the identity mapping, offset 5 in the input is offset 5 in the result in both
        // directions.
        return new TransformedText(first, OffsetMapping.Companion.identity());
    }

    @Override
    public void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }
}
