/*
 * Returns the registrar's components in their original order. Each component whose g() value is
 * non-null is replaced by its o(...) result given a TracingComponent, so creating it is traced
 * under that value as the section name.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import yd.f_2;

public final class TracingComponentRegistrar implements f_2 {

  @Override
  public final List<yd.a_2<?>> a(ComponentRegistrar registrar) {
    ArrayList list = new ArrayList();

    Iterator componentIterator = registrar.getComponents().iterator();
    while (componentIterator.hasNext()) {
      yd.a_2 component = (yd.a_2) componentIterator.next();

      Object methodNameToLog = component.g();
      if (methodNameToLog != null) {
        component = component.o(new TracingComponent((String) methodNameToLog, component));
      }

      list.add(component);
    }

    return list;
  }
}
