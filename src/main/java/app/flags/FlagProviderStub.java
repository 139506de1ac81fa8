/*
 * Base class for local FlagProvider implementations, plus the factory that turns an IBinder into a
 * FlagProvider.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;
import app.binder.StubBinder;

public abstract class FlagProviderStub extends StubBinder implements FlagProvider {

    public FlagProviderStub() {
        // Attaching the descriptor lets queryLocalInterface on this binder return this object
        // within the same process.
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    public static FlagProvider asInterface(IBinder binder) {
        if (binder == null) {
            // A null binder yields a null provider, not an exception.
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        // If the binder is local, the object is used directly; otherwise it is wrapped in
        // FlagProxy.
        if (queryLocalInterface instanceof FlagProvider) {
            return (FlagProvider) queryLocalInterface;
        }
        return new FlagProxy(binder);
    }
}
