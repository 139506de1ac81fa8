/*
 * Offers one LoggerRepository as its LoggerFactory source; getLoggerRepository returns that same
 * repository with its concrete type.
 */
package logging;

import j$.util.concurrent.ConcurrentHashMap;

import app.provider.DataProvider;

import logger.LoggerFactory;

public final class LoggerServiceProvider implements DataProvider {
   private LoggerRepository loggerFactory = new LoggerRepository();

   public LoggerServiceProvider() {
      new ConcurrentHashMap();
      new InheritableMapThreadLocal();
   }

   @Override
   public final LoggerFactory getSource() {
      return loggerFactory;
   }

   @Override
   public final String getTitle() {
      // There is no title; every call throws UnsupportedOperationException.
      throw new UnsupportedOperationException();
   }

   public final LoggerRepository getLoggerRepository() {
      return loggerFactory;
   }
}
