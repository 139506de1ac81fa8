/*
 * Action whose every invoke returns a fresh DefaultModel, never a shared instance.
 */
package app.ui.bind;

import app.functions.Action;
import app.model.DefaultModel;

public final class NewObjectSupplier implements Action {
    @Override
    public final Object invoke() {
        return new DefaultModel();
    }
}
