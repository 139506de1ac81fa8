/*
 * Hands out one DelegatingLogger per name, creating it on first request and returning that same
 * instance after. It also holds a shared queue of pending log events and an initialised flag, set
 * by markInitialized.
 */
package logging;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import logger.Logger;
import logger.LoggerFactory;

import logs.LogEvent;

public final class LoggerRepository implements LoggerFactory {
   final ConcurrentHashMap loggers = new ConcurrentHashMap();
   final LinkedBlockingQueue<LogEvent> eventQueue = new LinkedBlockingQueue<>();
   volatile boolean initialized = false;

   @Override
   public final synchronized Logger getLogger(String name) {
      DelegatingLogger logger;
      logger = (DelegatingLogger) loggers.get(name);
      if (logger == null) {
         logger = new DelegatingLogger(name, eventQueue, initialized);
         loggers.put(name, logger);
      }

      return logger;
   }

   /**
    * Loggers already handed out stay usable but are no longer found by name; the next request for
    * that name makes a new one.
    */
   public final void clear() {
      loggers.clear();
      eventQueue.clear();
   }

   public final LinkedBlockingQueue<LogEvent> getEventQueue() {
      return eventQueue;
   }

   public final ArrayList getLoggerList() {
      return new ArrayList(loggers.values());
   }

   public final void markInitialized() {
      initialized = true;
   }
}
