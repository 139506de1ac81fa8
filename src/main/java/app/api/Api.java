package app.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.base.GroupCommandScreen;
import app.client.ClientSettings;

/**
 * Describes an API by its name and the builder of its client.
 *
 * @param <O> the type of the options passed when building the client
 */
public final class Api<O> {
    private final String name;
    /**
     * Raw builder type, so callers of getBuilder get no compile-time check of client or options
     * types.
     */
    private final AbstractClientBuilder builder;

    /**
     * Type parameter C ties the builder and the key to one client type, and only the name and
     * builder are kept.
     */
    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.builder = clientBuilder;
    }

    public final AbstractClientBuilder getBuilder() { return builder; }

    public final String getName() { return name; }

    /**
     * A client built for an {@link Api}.
     */
    public interface Client {
        boolean isConnected();

        void connect(com.google.android.gms.common.internal.e_2 connectionProgressReportCallbacks, Set<Scope> failureResolutionIntent);

        void disconnect();

        void setRemoteTag(String tag);

        boolean requiresSignIn();

        String getEndpointPackageName();

        Feature[] getRequiredFeatures();

        boolean usesClientTelemetry();

        void setFailedListener(com.google.android.gms.common.internal.b_2.e_2 callbacks);

        void setConnectionCallbacks(com.google.android.gms.common.internal.b_2.c_2 callbacks);

        Set<Scope> getScopes();

        int getMinApkVersion();

        String getServiceDescriptor();

        boolean isGooglePlayServicesRequired();
    }

    /**
     * Empty base that carries the client and options type parameters.
     */
    public static abstract class ApiInternal<T, O> {}

    /**
     * Builds {@link Client} instances; subclasses implement {@code buildClient()}.
     */
    public static abstract class AbstractClientBuilder<T extends Client, O> extends ApiInternal<T, O> {
        /**
         * Builds a {@link Client}; throws unless overridden.
         */
        public Client buildClient(Context context, Looper looper, ClientSettings settingsHandler, Object options, GroupCommandScreen connectionCallbacks, GroupCommandScreen failedListener) {
            // Subclasses must override this, since buildDeprecatedClient delegates here and would
            // throw as well.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        /**
         * Builds a {@link Client} through {@link #buildClient}.
         */
        @Deprecated
        public T buildDeprecatedClient(Context context, Looper looper, ClientSettings settings, O options, LegacyApiCallbacks.ConnectionCallbacks connectionCallbacks, LegacyApiCallbacks.ResultCallbacks failedListener) {
            // Both callbacks must also be GroupCommandScreen instances or the casts throw
            // ClassCastException, and the cast to T is unchecked.
            return (T) buildClient(context, looper, settings, options, (GroupCommandScreen) connectionCallbacks, (GroupCommandScreen) failedListener);
        }
    }

    /**
     * Key identifying the client type of an {@link Api}.
     */
    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {}
    public static class ClientKeyBase<C> {}

}
