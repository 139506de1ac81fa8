/*
 * Implements LogRecord with a getLogger that always returns null, so callers never receive a
 * DelegatingLogger.
 */
package logs;

import logging.DelegatingLogger;

public final class LogEvent implements LogRecord {
    public final DelegatingLogger getLogger() {
        return null;
    }
}
