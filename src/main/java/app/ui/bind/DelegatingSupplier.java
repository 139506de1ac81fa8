package app.ui.bind;

import com.prilatix.ui.activity.PcMonitorActivity;

import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0<Object> {
    public final int kind;
    public final Object target;

    public DelegatingSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any kind runs the main screen's refresh after a scope change; the target must be a
        // PcMonitorActivity, else ClassCastException.
        PcMonitorActivity.createValue((PcMonitorActivity) target);
        return kotlin.Unit.INSTANCE;
    }
}
