/*
 * A named logger whose output goes to a replaceable delegate set through setDelegate. logEvent
 * checks once whether the delegate's class has a public log(LogRecord) method. It caches that
 * answer along with the Method, then invokes it reflectively for each event. Equality and hashing
 * depend only on the name, so two instances with the same name match as map keys.
 */
package logging;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

import logger.Logger;

import logs.LogEvent;
import logs.LogRecord;

public final class DelegatingLogger implements Logger {
   private volatile Logger delegate;
   private Boolean logMethodCached;
   private Method logMethod;
   private final String name;

   public DelegatingLogger(String n, LinkedBlockingQueue eventQueue, boolean state) {
      this.name = n;
   }

   /**
    * The answer is cached on the first call and never refreshed, so the delegate must be set
    * before then, and swapping it later keeps the old result.
    */
   public final boolean hasLogMethod() {
      Boolean val = logMethodCached;
      if (val != null) {
         return val.booleanValue();
      } else {
         try {
            logMethod = delegate.getClass().getMethod("log", LogRecord.class);
            logMethodCached = true;
         } catch (NoSuchMethodException ex) {
            logMethodCached = false;
         }
         return logMethodCached;
      }
   }

   public final boolean isNopDelegate() {
      return delegate instanceof NopLogger;
   }

   public final boolean isDelegateUnset() {
      return delegate == null;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null) {
         Class cls = o.getClass();
         // Needs the exact same class; equality then rests only on the name.
         if (DelegatingLogger.class == cls) {
            DelegatingLogger that = (DelegatingLogger) o;
            if (!name.equals(that.name)) {
               return false;
            }

            return true;
         }
      }
      return false;
   }

   @Override
   public final String getName() {
      return name;
   }

   public final void logEvent(LogEvent event) {
      if (hasLogMethod()) {
         try {
            // Reflection failures are caught and ignored, so an event the delegate cannot take is
            // dropped without notice.
            logMethod.invoke(delegate, event);
         } catch (IllegalAccessException ex) {
         } catch (IllegalArgumentException ex) {
         } catch (InvocationTargetException ex) {
         }
      }
   }

   public final void setDelegate(Logger logger) {
      delegate = logger;
   }

   @Override
   public final int hashCode() {
      return name.hashCode();
   }
}
