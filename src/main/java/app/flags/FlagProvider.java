/*
 * Binder interface for reading flag values by name. Each getter takes the default to return and a
 * mode int, and every call can fail with RemoteException across the process boundary.
 */
package app.flags;

import android.os.IInterface;
import android.os.RemoteException;

public interface FlagProvider extends IInterface {

    /**
     * The Flag subclasses always pass 0 as the mode.
     */
    boolean getBooleanFlagValue(String name, boolean defaultValue, int mode) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int mode) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int mode) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int mode) throws RemoteException;

    void init(com.google.android.gms.dynamic.b_2 wrapper) throws RemoteException;
}
