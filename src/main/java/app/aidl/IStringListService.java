package app.aidl;

import android.os.IInterface;

/**
 * AIDL interface that takes an array of strings.
 */
public interface IStringListService extends IInterface {
    /**
     * All names arrive as one array per call.
     */
    void setNames(String[] names);
}
