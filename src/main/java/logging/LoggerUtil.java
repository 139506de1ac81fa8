/*
 * Finds which class called into the logging code by walking the call stack that a SecurityManager
 * subclass exposes, and prints warnings with a fixed prefix to standard error.
 */
package logging;

public final class LoggerUtil {
   private static CallerSecurityManager securityManager;
   private static boolean securityManagerFailed = false;

   private LoggerUtil() {
   }

   public static Class<?> getCallerClass() {
      CallerSecurityManager security = securityManager;
      if (security == null) {
         if (securityManagerFailed) {
            security = null;
         } else {
            security = null;
            // Creating the manager may throw SecurityException, in which case the cached field
            // stays null.
            try {
               security = new CallerSecurityManager();
            } catch (SecurityException e) {
            }
            securityManager = security;
            securityManagerFailed = true;
         }
      }
      // Without a manager the stack can't be read, so null is returned instead of a class.
      if (security == null) {
         return null;
      } else {
         Class[] context = security.getClassContext();
         String className = LoggerUtil.class.getName();
         int idx;
         // Scans the stack for this class's own frame.
         for (idx = 0; idx < context.length && !className.equals(context[idx].getName()); idx++);
         // skip this class's frame and its direct caller
         if (idx < context.length && (idx += 2) < context.length) {
            // Example: with LoggerUtil found at index 1, the class returned is the one at index 3.
            return context[idx];
         }
      }
      // Reached when this class isn't on the stack or fewer than two frames follow it.
      throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
   }

   public static final void printWarning(String msg) {
      System.err.println("SLF4J: " + msg);
   }

   private static final class CallerSecurityManager extends SecurityManager {
      @Override
      protected final Class<?>[] getClassContext() {
         return super.getClassContext();
      }

      public CallerSecurityManager() {
      }
   }
}
