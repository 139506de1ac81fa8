/*
 * Click listener whose action depends on kind. Kind 0 starts a ZXing scan, limited to QR codes,
 * from a QrScannerActivity. Any other value sets heading level 3 in a RichEditorPanel's editor.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.prilatix.mvvm.features.ticket.RichEditorPanel;
import com.prilatix.ui.activity.QrScannerActivity;

import java.util.Collection;

import collections.CollectionUtils;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ClickHandler(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target must be the type that kind expects; otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                QrScannerActivity activity = (QrScannerActivity) this.target;
                IntentIntegrator launcher = new IntentIntegrator(activity);
                launcher.setDesiredBarcodeFormats((Collection) CollectionUtils.listOf("QR_CODE"));
                launcher.initiateScan();
                return;
            }
            default:
                RichEditorPanel panel = (RichEditorPanel) this.target;
                // If the panel has no editor, the click does nothing.
                if (panel.getEditor() != null) {
                    panel.getEditor().setHeading(3);
                }
        }
    }
}
