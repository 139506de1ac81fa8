/*
 * Shows one managed client's protection, scan and system details as a grouped list and lets the
 * user start an on-demand scan or an update on it. setupContext reads the client from the
 * arguments, loadInBackground fetches its details, and buildItems turns them into headers and rows
 * whose ids 1 to 3 drive onItemAdded. Choosing a task stores it in the task field and opens a
 * confirmation dialog; onConfigured then runs it through ClientTaskRunner, which reports the
 * outcome in a toast. The pending task is written to the state bundle so it survives recreation of
 * the screen.
 */
package client.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.era.ERAClient;
import com.prilatix.data.types.era.ERAClientDetails;
import com.prilatix.data.types.era.ERAClientTask;

import app.text.StringUtils;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;

import app.messages.MessageBuilder;

public final class ClientDetailsFragment extends DetailsListController {
	
	private ERAClient client;
	
	private ERAClientTask task;
	
	/**
	 * Sends one task to the client off the main thread and keeps the Context so the result toast
	 * can be built in onPostExecute.
	 */
	static final class ClientTaskRunner extends AsyncTask<Void, Void, Boolean> {
		
		private Context context;
		private String clientIdentifier;
		private int clientId;
		private ERAClientTask task;
		
		ClientTaskRunner(Context context, String clientIdentifier, int clientId, ERAClientTask task) {
			this.context = context;
			this.clientIdentifier = clientIdentifier;
			this.clientId = clientId;
			this.task = task;
		}

		/**
		 * The Boolean from executeEraClientTask is handed unchanged to onPostExecute as the
		 * success flag.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			ComputerMonitorClient client = new ComputerMonitorClient(context);
			return client.executeEraClientTask(clientIdentifier, clientId, task);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Stays empty for any other task value, because the switch covers only OnDemandScan
			// and UpdateNow.
			String msg_task = "";
			switch (task) {
				case OnDemandScan:
					msg_task = ResourceUtils.getString(context, R.string.command_start_on_demand_scan);
					break;
				case UpdateNow:
					msg_task = ResourceUtils.getString(context, R.string.command_start_an_update_process);
					break;
			}
			ToastUtils.show(context, MessageBuilder.buildResult(context, result, msg_task));
		}
	}
	
	/**
	 * stateCode is not read; a non-null task means onItemAdded picked one before its dialog was
	 * shown. The client identifier must be numeric, because Integer.parseInt throws
	 * NumberFormatException otherwise.
	 */
	@Override
	public final void onConfigured(int stateCode) {
		if(task != null){
    		TaskExecutor.execute(new ClientTaskRunner(getContext(), PcMonitorApp.getComputer().Identifier, Integer.parseInt(client.getIdentifier()), task), new Void[0]);
		}
	}

	@Override
	public final void setupContext(Bundle bundle, Bundle arguments) {
		super.setupContext(bundle, arguments);
		// Without arguments there is no client to show, so the screen fails at once instead of
		// hitting a null client later.
		if(arguments == null)
			throw new RuntimeException("arguments are mandatory");
		client = (ERAClient) arguments.getSerializable("client");
		// The saved bundle is null on first creation, so only a recreated screen can bring back a
		// pending task.
		if (bundle != null && bundle.containsKey("task")) {
			task = (ERAClientTask) bundle.getSerializable("task");
		}
	}

	/**
	 * Despite its name this writes state: the task goes into the bundle only when set, which is
	 * what the containsKey check in setupContext relies on.
	 */
	@Override
	protected final void onRestoreState(Bundle outState) {
        if(task != null){
        	outState.putSerializable("task", task);
        }
	}

	/**
	 * Here the client's own identifier comes first and the computer's second, the reverse of the
	 * order ClientTaskRunner passes them in.
	 */
	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient rmc_) {
		String identifier = PcMonitorApp.getComputer().Identifier;
		return rmc_.getEraClientDetails(client.getIdentifier(), identifier);
	}

	@Override
	protected final ArrayList buildItems(Serializable data) {
		ERAClientDetails details = (ERAClientDetails) data;
		Context ctx = getContext();
		ArrayList items = new ArrayList();
		// A null result means nothing has loaded yet, so only a placeholder row is shown.
		if(details == null) {
			items.add(new WrapperItem(-1, -1, getString2(R.string.loading_details), null, false));
		} else {
			if (details.isError()){
				// An error ends the list with a single footer; an empty server message is replaced
				// by the generic unknown-error text.
				String errorMessage = StringUtils.isNullOrEmpty(details.getErrorMessage()) ? ResourceUtils.getString(ctx, R.string.UnknownError_) : details.getErrorMessage();
				items.add(new FooterItem(errorMessage));
				return items;
			}

			items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.Protection)));
			// Informational rows pass -1 and false; only the log and task rows further down pass
			// ids 1 to 3, the values onItemAdded switches on.
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getProtectionStatusText()), ResourceUtils.getString(ctx, R.string.status), false));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getVirusSignature()), ResourceUtils.getString(ctx, R.string.VirusSignatureVersion), false));
			// The alert date is listed only together with a non-empty alert text, so an empty
			// alert hides both rows.
			if (!StringUtils.isNullOrEmpty(details.getLastThreatAlert())) {
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getLastThreatAlert()), ResourceUtils.getString(ctx, R.string.LastThreatAlert), false));
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getLastThreatAlertDate()), ResourceUtils.getString(ctx, R.string.LastThreatAlertDate), false));
			}
			if (!StringUtils.isNullOrEmpty(details.getLastFirewallAlert())) {
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getLastFirewallAlert()), ResourceUtils.getString(ctx, R.string.LastFirewallAlert), false));
			}
			if (!StringUtils.isNullOrEmpty(details.getLastFirewallWarning())) {
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getLastFirewallWarning()), ResourceUtils.getString(ctx, R.string.LastFirewallWarning), false));
			}
			items.add(new ListHeaderItem(getString2(R.string.Database)));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getLastScanDate()), ResourceUtils.getString(ctx, R.string.LastScanDate), false));
			// Counts are printed with Long.toString, so a zero count still appears as 0 instead of
			// being left out.
			items.add(new WrapperItem(-1, -1, Long.toString(details.getLastFilesScanned()), ResourceUtils.getString(ctx, R.string.LastScannedFiles), false));
			items.add(new WrapperItem(-1, -1, Long.toString(details.getLastFilesInfected()), ResourceUtils.getString(ctx, R.string.LastInfectedFiles), false));
			items.add(new WrapperItem(-1, -1, Long.toString(details.getLastFilesCleaned()), ResourceUtils.getString(ctx, R.string.LastCleanedFiles), false));
			items.add(new ListHeaderItem(getString2(R.string.details)));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getOsName()), ResourceUtils.getString(ctx, R.string.OSName), false));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getOsPlatform()), ResourceUtils.getString(ctx, R.string.OSPlatform), false));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getHardwarePlatform()), ResourceUtils.getString(ctx, R.string.HWPlatform), false));
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getIpAddress()), getString2(R.string.IPAddress), false));
			if (!StringUtils.isNullOrEmpty(details.getDomain())) {
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getDomain()), ResourceUtils.getString(ctx, R.string.Domain), false));
			}
			items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getProductVersion()), ResourceUtils.getString(ctx, R.string.ProductVersion), false));
			items.add(new WrapperItem(-1, -1, details.isRoamingUser() ? getString2(R.string.yes) : getString2(R.string.no), ResourceUtils.getString(ctx, R.string.RoamingUser), false));
			if (!StringUtils.isNullOrEmpty(details.getComment())) {
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getComment()), ResourceUtils.getString(ctx, R.string.Comment), false));
			}

			// The rollback flag is always listed as yes or no; its end date follows only while
			// rollback is active.
			items.add(new WrapperItem(-1, -1, details.isRollback() ? getString2(R.string.yes) : getString2(R.string.no), ResourceUtils.getString(ctx, R.string.Rollback), false));
			if (details.isRollback()) {
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getRollbackActiveUntil()), ResourceUtils.getString(ctx, R.string.RollbackActiveUntil), false));
			}
			if (details.isPendingRestart()) {
				items.add(new WrapperItem(-1, -1, FormatUtils.valueOrNotAvailable(details.getPendingRestartSince()), ResourceUtils.getString(ctx, R.string.PendingRestartSince), false));
			}
			// Item 1 leads to the scan log list and appears only when the client reports having
			// scan logs.
			if (details.isHasScanLogs()) {
				items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.Logs)));
				items.add(new WrapperItem(1, R.drawable.report32_old, ResourceUtils.getString(ctx, R.string.ScanLogs), ResourceUtils.getString(ctx, R.string.ViewRecentScanLogs), true));
			}
			// Task rows 2 and 3 are left out for a read-only computer, so no task can be started
			// from there.
			if(!PcMonitorApp.getComputer().isReadOnly) {
				items.add(new ListHeaderItem(getString2(R.string.tasks)));
				items.add(new WrapperItem(2, R.drawable.play, ResourceUtils.getString(ctx, R.string.OnDemandScan), ResourceUtils.getString(ctx, R.string.StartsAFullLocalScanOnTheClient), true));
				items.add(new WrapperItem(3, R.drawable.sync, ResourceUtils.getString(ctx, R.string.UpdateNow), ResourceUtils.getString(ctx, R.string.UpdatesTheProductOnTheClient), true));
			}
		}
		return items;
	}

	/**
	 * Until details arrive, the product name of the client passed in the arguments is used instead
	 * of the loaded one.
	 */
	@Override
	public final String getSubtitle(Serializable data) {
		ERAClientDetails details = (ERAClientDetails) data;
		if (details == null) {
			return client.getProductName(); 
		} else {
			return details.getProductName();
		}
	}

	/**
	 * Same fallback as getSubtitle, using the client's name.
	 */
	@Override
	public final String buildFooterText(Serializable data) {
		ERAClientDetails details = (ERAClientDetails) data;
		if(details == null) {
		 return client.getName();		
		} else {
			return details.getName();
		}
	}

	@Override
	public final int getIconResource(Serializable data) {
		return R.drawable.pc_online;
	}

	@Override
	public final String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.client_details_title, PcMonitorApp.getComputer().Name);
	}

	/**
	 * Item 1 opens ScanListFragment keyed by client name; items 2 and 3 only record the task and
	 * open a dialog with code 0, leaving the run itself to onConfigured.
	 */
	@Override
	public final void onItemAdded(ListItem item) {
		if(item instanceof WrapperItem) {
			int itemId = (int) item.getStableId();
			Bundle bundle = new Bundle();
			switch (itemId) {
				case 1:
					bundle.putString("client", client.getName());
					openScreen(bundle, ScanListFragment.class);
					break;
				case 2:
					task = ERAClientTask.OnDemandScan;
					showError(0, getString2(R.string.ConfirmStartOnDemandScan), getString2(R.string.Scan));
					break;
				case 3:
					task = ERAClientTask.UpdateNow;
					showError(0, getString2(R.string.ConfirmStartUpdateProcess), getString2(R.string.update));
					break;
			}
		}
	}

	/**
	 * Returns 15 as the reload interval, as both scan screens do, while the client list returns
	 * null.
	 */
	@Override
	public final Integer getRefreshInterval() {
		return 15;
	}
}
