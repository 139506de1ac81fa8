/*
 * A thread-local map that a new child thread inherits as its own HashMap copy, so later changes in
 * either thread stay apart; a null parent map stays null.
 */
package logging;

import java.util.HashMap;
import java.util.Map;

final class InheritableMapThreadLocal extends InheritableThreadLocal {
   @Override
   protected final Object childValue(Object parentValue) {
      Map map = (Map) parentValue;
      if (map == null) {
         return null;
      } else {
         return new HashMap(map);
      }
   }

   public InheritableMapThreadLocal() {
   }
}
