/*
 * Groups deprecated callback interfaces that extend the base listener types, next to a static set
 * of clients.
 */
package app.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.base.ConnectionListener;
import app.base.ResultListener;

/**
 * Deprecated holder of the legacy callback interfaces.
 */
@Deprecated
public abstract class LegacyApiCallbacks {

    /**
     * Backed by a WeakHashMap, so entries drop out once nothing else references them.
     */
    private static final Set activeClients = Collections.newSetFromMap(new WeakHashMap());

    @Deprecated
    public interface ConnectionCallbacks extends ConnectionListener {}

    @Deprecated
    public interface ResultCallbacks extends ResultListener {}
}
