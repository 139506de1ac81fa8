/*
 * Gathers small helpers: string joining, binding two setter pairs, and a reflective lookup of the
 * optional FLAC extractor's constructor for the extractor factory. The lookup loads classes by
 * name, so the FLAC classes are not needed at compile time.
 */
package app.dispatch;

import androidx.compose.runtime.f_2;

import java.lang.reflect.Constructor;

import app.extractor.Extractor;
import app.extractor.ExtractorsFactory;
import app.functions.Function2;
import app.layout.ScopeItemClickListener;
import app.state.LocalMap;
import app.util.ListenerSet;
import util.sort.UiNode;

public final class FlacExtractorLoader implements ListenerSet.Event, ExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    /**
     * Appends in the order third, first, fourth, second; for example, joinParts(3, 7, "a", "b")
     * returns "a3b7".
     */
    public static String joinParts(int first, int second, String third, String fourth) {
        return new StringBuilder(third).append(first).append(fourth).append(second).toString();
    }

    /**
     * Makes two calls, pairing work with the listener setter and third with the values setter,
     * then returns the default setter whatever those calls did.
     */
    public static Function2 bindWork(f_2 work, ScopeItemClickListener second, f_2 third, LocalMap fourth) {
        androidx.work.impl.b_2.f(work, UiNode.Companion.getListenerSetter(), second);
        androidx.work.impl.b_2.f(third, UiNode.Companion.getValuesSetter(), fourth);
        return UiNode.Companion.getDefaultSetter();
    }

    @Override
    public Constructor findFlacConstructor() {
        try {
            // Boolean.TRUE.equals treats a null or non-Boolean result from isAvailable as
            // unavailable, which leads to the null return below.
            if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                // Looks up the public constructor that takes a single int; asSubclass throws
                // ClassCastException if the loaded class is not an Extractor.
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
            }
            return null;
        } catch (Throwable thr) {
            // Any failure, including ClassNotFoundException when the FLAC classes are absent,
            // propagates as is rather than yielding null.
            throw rethrow(thr);
        }
    }

    @Override
    public void invoke(Object receiver) {
        // Null check only; no callback is made.
        ((RequestHelper) receiver).getClass();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable is thrown as is, and the caller
        // infers T as an unchecked type that needs no throws clause.
        throw (T) thrown;
    }
}
