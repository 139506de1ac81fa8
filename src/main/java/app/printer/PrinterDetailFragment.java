/*
 * Shows one printer's jobs and printer-wide commands, and sends the command the user picks to the
 * remote computer. setupContext reads the printer's name, status and identifier from the
 * arguments, and loadInBackground fetches the printer details. buildItems turns those details into
 * a jobs section and, unless the computer is read-only, a tasks section of bulk actions.
 * onItemAdded remembers the tapped job or bulk action and shows labelled choices; onConfigured
 * maps the chosen index back to a command and runs it on a background task that reports the result
 * as a toast.
 */
package app.printer;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.printer.Printer;
import com.prilatix.data.types.printer.PrinterDetail;
import com.prilatix.data.types.printer.PrinterJob;
import com.prilatix.data.types.printer.PrinterJobCommand;

import java.io.Serializable;
import java.util.ArrayList;

import app.actions.JobBulkAction;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.converters.PrinterCommandLabelMapper;
import app.loaders.DetailsListController;
import app.printers.PrinterJobItem;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;
import app.messages.MessageBuilder;

public final class PrinterDetailFragment extends DetailsListController {
    /**
     * Name and status come from the arguments and are shown until the details load; see
     * getSubtitle and buildFooterText.
     */
    private String printerName;
    private String printerStatus;
    private String printerIdentifier;
    /**
     * After onItemAdded at most one of job and allJobsCommand is set; it records what the pending
     * choice applies to and is saved across recreation.
     */
    private PrinterJob job;
    private JobBulkAction allJobsCommand;

    @Override
    public final void onConfigured(int optionLabel) {
        Context context = getContext();
        if (job != null) {
            ArrayList options = new ArrayList<>();
            if (job.CanPause) {
                options.add(PrinterJobCommand.PAUSE);
            }
            if (job.CanResume) {
                options.add(PrinterJobCommand.RESUME);
            }
            if (job.CanDelete) {
                options.add(PrinterJobCommand.DELETE);
            }
            // The computer identifier is passed into the task's userIdentifier slot.
            TaskExecutor.execute(new JobCommandTask(context, job.Identifier, (PrinterJobCommand) options.get(optionLabel), PcMonitorApp.getComputer().Identifier, printerIdentifier), new Void[0]);
        } else if (allJobsCommand != null) {
            TaskExecutor.execute(new PrinterCommandTask(context, allJobsCommand, PcMonitorApp.getComputer().Identifier, printerIdentifier), new Void[0]);
        }
    }

    @Override
    public final void setupContext(Bundle savedInstanceStatePageResultJobs, Bundle bundleStatePageResultJobs) {
        if (bundleStatePageResultJobs == null) {
            throw new RuntimeException("arguments are mandatory");
        }
        printerName = bundleStatePageResultJobs.getString("printerName");
        printerStatus = bundleStatePageResultJobs.getString("printerStatus");
        printerIdentifier = bundleStatePageResultJobs.getString("printerIdentifier");
        if (savedInstanceStatePageResultJobs != null) {
            allJobsCommand = (JobBulkAction) savedInstanceStatePageResultJobs.getSerializable(JobBulkAction.class.getCanonicalName());
            job = (PrinterJob) savedInstanceStatePageResultJobs.getSerializable(PrinterJob.class.getCanonicalName());
        }
    }

    @Override
    public final void onRestoreState(Bundle storeIntoStateDangerousErrorsOnly) {
        // Keys are the canonical class names that setupContext reads back; a null selection is
        // stored as null and restored as null.
        storeIntoStateDangerousErrorsOnly.putSerializable(JobBulkAction.class.getCanonicalName(), allJobsCommand);
        storeIntoStateDangerousErrorsOnly.putSerializable(PrinterJob.class.getCanonicalName(), job);
    }

    @Override
    protected final ArrayList buildItems(Serializable pageResult) {
        PrinterDetail details = (PrinterDetail) pageResult;
        Context context = getContext();
        ArrayList items = new ArrayList<>();
        items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Jobs)));
        // A null result means loading has not finished, so a placeholder row stands in for the
        // jobs.
        if (details == null) {
            items.add(new WrapperItem(R.drawable.search, R.drawable.search, null, ResourceUtils.getString(context, R.string.loading_jobs), false));
        } else {
            if (details.jobs.isEmpty()) {
                items.add(new WrapperItem(-1, -1, null, ResourceUtils.getString(context, R.string.NoActiveJobs), false));
            } else {
                ArrayList jobs = details.jobs;
                int size = jobs.size();

                for (int i = 0; i < size; ++i) {
                    PrinterJob job = (PrinterJob) jobs.get(i);
                    items.add(new PrinterJobItem(job));
                }
            }
        }
        // Read-only computers get no tasks section at all, so no command can be picked.
        if (!PcMonitorApp.getComputer().isReadOnly) {
            items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.tasks)));
            boolean canPause = false;
            boolean canResume = false;
            boolean canDelete = false;
            // Collects whether any job supports each bulk action and stops once all three flags
            // are true. Example: job A can pause, job B can resume and delete; after B all flags
            // are set and the loop breaks.
            if (details != null && !details.jobs.isEmpty()) {
                ArrayList jobs = details.jobs;
                int size = jobs.size();

                for (int i = 0; i < size; ++i) {
                    PrinterJob job = (PrinterJob) jobs.get(i);
                    if (job.CanPause) {
                        canPause = true;
                    }
                    if (job.CanDelete) {
                        canDelete = true;
                    }
                    if (job.CanResume) {
                        canResume = true;
                    }
                    if (canDelete && canPause && canResume) {
                        break;
                    }
                }
            }
            if (canPause) {
                items.add(new WrapperItem(JobBulkAction.PAUSE, 0));
            }
            if (canResume) {
                items.add(new WrapperItem(JobBulkAction.RESUME, 0));
            }
            if (canDelete) {
                items.add(new WrapperItem(JobBulkAction.DELETE, 0));
            }
            // The test page action is offered whenever the tasks section is shown, even with no
            // jobs or while still loading.
            items.add(new WrapperItem(JobBulkAction.PRINT_TEST, 0));
        }
        return items;
    }

    @Override
    public final void onItemAdded(ListItem optionLabel) {
        // Both are cleared first so that onConfigured never acts on an earlier selection; rows
        // matching neither branch leave both null.
        job = null;
        allJobsCommand = null;
        Context context = getContext();
        if (optionLabel instanceof PrinterJobItem) {
            job = ((PrinterJobItem) optionLabel).getItem();
            PrinterCommandLabelMapper mapper = new PrinterCommandLabelMapper(context);
            ArrayList options = new ArrayList<>();
            if (job.CanPause) {
                options.add(mapper.getLabel(PrinterJobCommand.PAUSE));
            }
            if (job.CanResume) {
                options.add(mapper.getLabel(PrinterJobCommand.RESUME));
            }
            if (job.CanDelete) {
                options.add(mapper.getLabel(PrinterJobCommand.DELETE));
            }
            // The order of these labels is what onConfigured relies on to map the index back to a
            // command.
            String[] optionLabels = new String[options.size()];
            options.toArray(optionLabels);
            // The job's document name goes in as the text alongside the allowed command labels.
            showError(-1, job.Document, optionLabels);
        } else if (optionLabel.getItem() instanceof JobBulkAction) {
            Resources resources = context.getResources();
            allJobsCommand = (JobBulkAction) optionLabel.getItem();
            // The action's confirmation text is passed as the message and its title as the only
            // choice.
            String optionLabel2 = allJobsCommand.getConfirmMessage(resources);
            String msg = allJobsCommand.getTitle(resources);
            showError(-1, optionLabel2, new String[]{msg});
        }
    }

    @Override
    public final int getIconResource(Serializable defaultValue) {
        PrinterDetail details = (PrinterDetail) defaultValue;
        return R.drawable.print;
    }

    @Override
    public final String getSubtitle(Serializable defaultValue) {
        PrinterDetail printer = (PrinterDetail) defaultValue;
        // Falls back to the status from the arguments until the details have loaded.
        return (printer == null) ? printerStatus : printer.StatusText;
    }

    @Override
    public final String buildFooterText(Serializable defaultValue) {
        // PrinterDetail is assignable to Printer, so the loaded name is read through the base
        // type; before loading the argument name is used.
        Printer printer = (PrinterDetail) defaultValue;
        return (printer == null) ? printerName : printer.Name;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.printer_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // The returned details become the pageResult that buildItems and the header methods cast
        // to PrinterDetail.
        return client.getPrinterDetails(PcMonitorApp.getComputer().Identifier, printerIdentifier);
    }

    /**
     * Sends one job command on a background thread, builds a localized result message from the
     * outcome and the command's label, and shows it as a toast when done.
     */
    static final class JobCommandTask extends AsyncTask {
        private final String jobIdentifier;
        private final PrinterJobCommand command;
        private String userIdentifier;
        private String printerIdentifier;
        private Context context;

        JobCommandTask(Context context, String jobIdentifier, PrinterJobCommand command, String userIdentifier, String printerIdentifier) {
            this.context = context;
            this.jobIdentifier = jobIdentifier;
            this.command = command;
            this.userIdentifier = userIdentifier;
            this.printerIdentifier = printerIdentifier;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            ComputerMonitorClient client = new ComputerMonitorClient(context);
            String call = command.getCall();
            // The command's call string is sent with the computer, printer and job identifiers;
            // the returned success flag drives the result message.
            Boolean success = client.cancelPrinterJob(userIdentifier, printerIdentifier, jobIdentifier, call);

            PrinterCommandLabelMapper mapper = new PrinterCommandLabelMapper(context);

            return MessageBuilder.buildResultMessage(context, success, mapper.getLabel(command));

        }

        @Override
        protected final void onPostExecute(Object result) {
            String message = (String) result;
            // A null message produces no toast.
            if (message != null) {
                ToastUtils.showMessage(context, message);
            }
        }
    }

    /**
     * Runs one printer-wide bulk action on a background thread and shows the localized result as a
     * toast.
     */
    static final class PrinterCommandTask extends AsyncTask {
        private final Context context;
        private JobBulkAction command;
        private String userIdentifier;
        private String printerIdentifier;

        PrinterCommandTask(Context context, JobBulkAction command, String userIdentifier, String printerIdentifier) {
            this.context = context;
            this.command = command;
            this.userIdentifier = userIdentifier;
            this.printerIdentifier = printerIdentifier;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            ComputerMonitorClient client = new ComputerMonitorClient(context);
            Boolean success = client.runPrinterAction(command, userIdentifier, printerIdentifier);
            // Each bulk action has its own label for the result message; any other value falls
            // through to an empty label after the switch.
            switch (command) {
                case PAUSE: {
                    return MessageBuilder.buildResultMessage(context, success, ResourceUtils.getString(context, R.string.command_pause_all_jobs));
                }
                case RESUME: {
                    return MessageBuilder.buildResultMessage(context, success, ResourceUtils.getString(context, R.string.command_resume_all_jobs));
                }
                case DELETE: {
                    return MessageBuilder.buildResultMessage(context, success, ResourceUtils.getString(context, R.string.command_delete_all_jobs));
                }
                case PRINT_TEST: {
                    return MessageBuilder.buildResultMessage(context, success, ResourceUtils.getString(context, R.string.command_print_test_tage));
                }
            }
            return MessageBuilder.buildResultMessage(context, success, "");
        }

        @Override
        protected final void onPostExecute(Object result) {
            String message = (String) result;
            if (message != null) {
                ToastUtils.showMessage(context, message);
            }
        }
    }
}
