// Replacement of ksoap2 for this project (ksoap2 is not served by the package registries):
// only the members that the app calls, written from its callers.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** One HTTP exchange of HttpTransportSE; a transport may hand out its own kind. */
public interface ServiceConnection {
    void setRequestMethod(String method) throws IOException;

    void setRequestProperty(String key, String value) throws IOException;

    void setFixedLengthStreamingMode(long length);

    OutputStream openOutputStream() throws IOException;

    int getResponseCode() throws IOException;

    InputStream openInputStream() throws IOException;

    /** The body of an error answer, or null when there is none. */
    InputStream getErrorStream();

    void disconnect() throws IOException;
}
