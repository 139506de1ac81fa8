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
        // Kind 0 needs a WsusComputerSearch.Holder; any other kind needs a PcMonitorActivity, else
        // ClassCastException.
        switch (kind) {
            case 0:
                return WsusComputerSearch.Holder.provide((WsusComputerSearch.Holder) target);
            default:
                return PcMonitorActivity.createValue((PcMonitorActivity) target);
        }
    }
}
