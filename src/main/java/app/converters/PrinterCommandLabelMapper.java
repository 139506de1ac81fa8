/*
 * Maps a printer job command to its localized label through the given context; convert simply
 * delegates to getLabel.
 */
package app.converters;

import android.content.Context;
import android.util.Log;

import com.prilatix.R;
import com.prilatix.data.types.printer.PrinterJobCommand;

import app.util3.ResourceUtils;

public final class PrinterCommandLabelMapper implements Converter<PrinterJobCommand, String> {

    private final Context context;

    public PrinterCommandLabelMapper(Context context) {
        this.context = context;
    }

    /**
     * Logs and returns an empty string when the context or the command is null. Any command other
     * than PAUSE, RESUME or DELETE also yields an empty string rather than a resource lookup.
     */
    public String getLabel(PrinterJobCommand jobCommand) {
        if (this.context == null || jobCommand == null) {
            Log.e("debugTag", "Context or argument is null");
            return "";
        }
        switch (jobCommand) {
            case PAUSE :  return ResourceUtils.getString(this.context, R.string.pause);
            case RESUME :  return ResourceUtils.getString(this.context, R.string.resume);
            case DELETE :  return ResourceUtils.getString(this.context, R.string.delete);
            default :  return "";
        }
    }

    @Override
    public String convert(PrinterJobCommand jobCommand) {
        return getLabel(jobCommand);
    }
}
