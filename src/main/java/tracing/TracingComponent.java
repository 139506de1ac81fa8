/*
 * Wraps a component so each c(container) call runs the delegate's f() inside an Android trace
 * section named sectionName. The finally block ends the section even when that call throws.
 */
package tracing;

import android.os.Trace;

import yd.e_2;

public final class TracingComponent implements e_2 {

  public final String sectionName;
  public final yd.a_2 delegate;

  public TracingComponent(String sectionName, yd.a_2 delegate) {
    this.sectionName = sectionName;
    this.delegate = delegate;
  }

  @Override
  public final Object c(yd.b_2 container) {
    String sectionName = this.sectionName;
    yd.a_2 delegate = this.delegate;
    try {
      Trace.beginSection(sectionName);
      return delegate.f().c(container);
    } finally {
      Trace.endSection();
    }
  }
}
