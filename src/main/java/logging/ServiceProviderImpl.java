/*
 * Supplies a BasicLoggerFactory as its LoggerFactory source and reports a fixed version string as
 * its title.
 */
package logging;

import j$.util.concurrent.ConcurrentHashMap;

import app.provider.DataProvider;

import logger.LoggerFactory;

public final class ServiceProviderImpl implements DataProvider {
   private BasicLoggerFactory loggerRepository = new BasicLoggerFactory();

   public ServiceProviderImpl() {
      new ConcurrentHashMap();
   }

   @Override
   public final LoggerFactory getSource() {
      return loggerRepository;
   }

   @Override
   public final String getTitle() {
      return "1.8.99";
   }
}
