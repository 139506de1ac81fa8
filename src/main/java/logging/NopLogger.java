/*
 * A logger that does nothing and reports the name NOP; one shared INSTANCE exists, and toString
 * adds (NOP) to the class name.
 */
package logging;

import java.io.Serializable;

import logger.Logger;

public final class NopLogger implements Logger, Serializable {
   public static final NopLogger INSTANCE = new NopLogger();

   @Override
   public final String getName() {
      return "NOP";
   }

   @Override
   public final String toString() {
      String className = getClass().getName();
      return className.concat("(NOP)");
   }
}
