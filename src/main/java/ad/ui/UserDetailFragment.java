/*
 * Shows the details of one Active Directory user as a list and runs account commands on that user
 * in the background. setupContext reads the user from the arguments, plus any saved action and
 * date. buildItems turns the loaded user, or the argument user, into rows whose stable ids 1 to 15
 * double as command numbers. Tapping a row stores its id in actionId and then prompts, navigates
 * or opens a dialog. onConfigured and onEvent turn that id, an entered password or a chosen date
 * into a UserCommandTask, which calls the remote client off the main thread and shows a toast with
 * the outcome.
 */
package ad.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.toast.ToastUtils;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.ad.ADUser;
import com.prilatix.data.types.ad.ADUserCommandType;

import dialogs.DateDialogFragment;
import dialogs.ParentAwareDialogFragment;
import dialogs.PasswordPromptDialog;

import app.messages.MessageBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/* Detail view of an Active Directory user */
public final class UserDetailFragment extends DetailsListController
{
	/**
	 * User read from the arguments under arg_user. Its path and domain are used for loading and
	 * for every command, and it stands in whenever no loaded result is available.
	 */
	private ADUser user;

	/**
	 * Holds the stable id of the last tapped row, which is also the command number given to
	 * UserCommandTask. It is written to the bundle and read back so that a pending action survives
	 * recreation.
	 */
	private int actionId;		// Action/command to be performed (e.g. reset password)
	/**
	 * Cleared on every dialog event and passed to the task only for command 14.
	 */
	private Date expirationDate;// Expiration date chosen for the account


	/**
	 * Dispatches the stored actionId. Id 4 does not run yet but opens a password prompt, whose
	 * result onEvent handles; any other id runs at once. Only id 14 gets the stored date, so id 15
	 * goes through the same expiration call with a null date. Ids without a command reach the
	 * task's default branch.
	 */
	@Override
	public final void onConfigured(int requestCode)
	{
		// Resetting the password first asks for the new password
		if (actionId == 4)
		{
			applyModel(new PasswordPromptDialog());
			return;
		}
		// Run the selected action (the expiration date is only passed when setting it)
		UserCommandTask task = new UserCommandTask(this.getContext(), PcMonitorApp.getComputer().Identifier, this.user.getPath(), this.actionId,
				null, this.actionId == 14? this.expirationDate : null);
		// An empty Void array is passed because the task reads everything from its own fields.
		TaskExecutor.execute(task, new Void[0]);
	}


	/**
	 * Arguments are required because the user comes only from arg_user. On recreation, the pending
	 * action and date come back under the same keys that onRestoreState writes.
	 */
	@Override
	public final void setupContext(Bundle savedInstanceState, Bundle args)
	{
		if (args == null)
			throw new RuntimeException("arguments are mandatory");

		this.user = (ADUser)args.getSerializable("arg_user");

		if (savedInstanceState != null)
		{
			this.actionId = savedInstanceState.getInt("arg_id");
			this.expirationDate = (Date)savedInstanceState.getSerializable("arg_expiration_date");
		}
	}


	/**
	 * Handles a dialog result. The password prompt bypasses actionId and sends command 4 directly
	 * with the entered text. A date dialog only stores the date, and a null selection leaves
	 * expirationDate cleared so nothing follows.
	 */
	@Override
	public final void onEvent(ParentAwareDialogFragment target)
	{
		// Always reset the expiration date (only a date dialog provides a new one)
		this.expirationDate = null;

		// Ok clicked on a prompt, use the input returned by the dialog
		if (target instanceof PasswordPromptDialog)
		{
			// Reset the password with the one that has been entered
			UserCommandTask task = new UserCommandTask(this.getContext(), PcMonitorApp.getComputer().Identifier, this.user.getPath(), 4,
					((PasswordPromptDialog)target).getPassword(), null);
			// Execute the user command task
			TaskExecutor.execute(task, new Void[0]);
			return;
		}

		// If a date dialog then store the expiration date
		if (target instanceof DateDialogFragment)
		{
			this.expirationDate = ((DateDialogFragment)target).getSelectedDate();
			// Continue only if a date has been chosen
			if (this.expirationDate != null)
				this.setTitleRes(14);
		}
	}


	/**
	 * Writes actionId and expirationDate into the bundle under arg_id and arg_expiration_date, the
	 * keys that setupContext reads back.
	 */
	@Override
	protected final void onRestoreState(Bundle restoreBundle)
	{
		restoreBundle.putInt("arg_id", this.actionId);
		restoreBundle.putSerializable("arg_expiration_date", this.expirationDate);
	}


	/**
	 * Builds rows from the loaded user, or from the argument user while result is null. Info rows
	 * use stable id 0 and pass false as the last flag; id 1 opens the groups screen. Ids 2 to 15
	 * are task rows, each matching a case in onItemAdded and in UserCommandTask. Nullable Boolean
	 * flags are compared against Boolean.TRUE, so null counts as false.
	 */
	@Override
	protected final ArrayList buildItems(Serializable result)
	{
		final Context ctx = this.getContext();

		final ADUser user = result != null? (ADUser)result : this.user;
		final ArrayList items = new ArrayList();

		// If both the result and the argument user are null, an empty list is returned.
		if (user != null)
		{
			/* Details */
			items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.details)));
			items.add(new WrapperItem(0, 0, user.getAccountName(), ResourceUtils.getString(ctx, R.string.AccountName), false));
			items.add(new WrapperItem(0, 0, user.getDomainName(), ResourceUtils.getString(ctx, R.string.DomainName), false));

			// LogonCount (negative values are shown as n/a)
			String logonCount = user.getLogonCount() != null && user.getLogonCount() >= 0 ? user.getLogonCount().toString() :
					ResourceUtils.getString(ctx, R.string.na);
			// A null count also shows n/a, while zero prints as 0.
			items.add(new WrapperItem(0, 0, logonCount, ResourceUtils.getString(ctx, R.string.LogonCount), false));

			// LastLogon
			String lastLogonText = FormatUtils.formatDateTimeMinutes(user.getLastLogonDateTime());
			items.add(new WrapperItem(0, 0, lastLogonText, ResourceUtils.getString(ctx, R.string.LastLogon), false));

			// Bad password count and date
			String badPasswordCountText = user.getBadPasswordCount() != null && user.getBadPasswordCount() >= 0 ? user.getBadPasswordCount().toString() :
					ResourceUtils.getString(ctx, R.string.na);
			// Same rule as the logon count: null or negative shows n/a, for example -1 becomes
			// n/a.
			items.add(new WrapperItem(0, 0, badPasswordCountText, ResourceUtils.getString(ctx, R.string.BadPasswordCount), false));
			items.add(new WrapperItem(0, 0, FormatUtils.formatDateTimeMinutes(user.getLastBadPasswordDateTime()), ResourceUtils.getString(ctx, R.string.LastBadPassword),
					false));

			// Account options like ChangePasswordAtNextLogon
			items.add(new WrapperItem(0, 0, MessageBuilder.yesNo(ctx, user.isChangePasswordAtNextLogon()), ResourceUtils.getString(ctx, R.string.ChangePasswordAtNextLogon), false));
			// UserCannotChangePassword
			items.add(new WrapperItem(0, 0, MessageBuilder.yesNo(ctx, user.isUserCannotChangePassword()), ResourceUtils.getString(ctx, R.string.UserCannotChangePassword), false));
			// PasswordNeverExpires
			items.add(new WrapperItem(0, 0, MessageBuilder.yesNo(ctx, user.isPasswordNeverExpires()), ResourceUtils.getString(ctx, R.string.PasswordNeverExpires), false));

			// AllowDialIn special (nullable) case
			String allowDialInText = ResourceUtils.getString(ctx, user.getAllowDialIn() == null ? R.string.ControlledByNPSNetworkPolicy :
					user.getAllowDialIn()? R.string.yes : R.string.no);
			// Three states: null shows the network-policy text, true shows yes and false shows no.
			items.add(new WrapperItem(0, 0, allowDialInText, ResourceUtils.getString(ctx, R.string.command_allow_dial_in), false));

			// AccountExpirationDate
			items.add(new WrapperItem(0, 0, FormatUtils.formatLongDate(user.getAccountExpirationDateTime()), ResourceUtils.getString(ctx, R.string.AccountExpiration), false));

			/* Groups */
			items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.groups)));
			// Id 1 is the only tappable row outside the task section.
			items.add(new WrapperItem(1, R.drawable.user_friends, ResourceUtils.getString(ctx, R.string.MemberOf), ResourceUtils.getString(ctx, R.string.ViewGroups), true));

			// On a read-only computer no task rows are built, so ids 2 to 15 can only be tapped
			// when commands are allowed.
			if (!PcMonitorApp.getComputer().isReadOnly)
			{
				/* Tasks */
				items.add(new ListHeaderItem(ResourceUtils.getString(ctx, R.string.tasks)));
				// A null enabled flag counts as disabled, so the row offers Enable with id 3.
				boolean enabled = Boolean.TRUE.equals(user.getEnabled());
				items.add(new WrapperItem(enabled? 2 : 3,
						enabled? R.drawable.times : R.drawable.check, MessageBuilder.chooseString(ctx, enabled, R.string.disable, R.string.enable),
						MessageBuilder.chooseString(ctx, enabled, R.string.disable_this_account, R.string.enable_this_account), true));
				items.add(new WrapperItem(4, R.drawable.sync, ResourceUtils.getString(ctx, R.string.ResetPassword),
						ResourceUtils.getString(ctx, R.string.ResetAccountPassword), true));

				// Unlock (id 5) appears only when locked is exactly TRUE.
				if (Boolean.TRUE.equals(user.getLocked()))
					items.add(new WrapperItem(5, R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.Unlock),
						ResourceUtils.getString(ctx, R.string.UnlockThisAccount), true));

				// Each option offers the action opposite to its current state
				if (user.isPasswordNeverExpires())
					items.add(new WrapperItem(6, R.drawable.lock_alt, ResourceUtils.getString(ctx, R.string.EnablePasswordExpiration),
							ResourceUtils.getString(ctx, R.string.SetPasswordExpirationPolicy), true));
				else
					items.add(new WrapperItem(7, R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.DisablePasswordExpiration),
							ResourceUtils.getString(ctx, R.string.SetPasswordExpirationPolicy), true));

				if (user.isChangePasswordAtNextLogon())
					items.add(new WrapperItem(8, R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.RemovePasswordChange),
							ResourceUtils.getString(ctx, R.string.RemovePasswordChangeAtLogin), true));
				else
					items.add(new WrapperItem(9, R.drawable.lock_alt, ResourceUtils.getString(ctx, R.string.RequirePasswordChange),
							ResourceUtils.getString(ctx, R.string.RequirePasswordChangeAtLogin), true));

				// A null dial-in flag, shown above as policy-controlled, still offers Allow with
				// id 11.
				if (Boolean.TRUE.equals(user.getAllowDialIn()))
					items.add(new WrapperItem(10, R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.DisallowDialIn),
							ResourceUtils.getString(ctx, R.string.DisallowAccountDialIn), true));
				else
					items.add(new WrapperItem(11, R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.command_allow_dial_in),
							ResourceUtils.getString(ctx, R.string.AllowAccountDialIn), true));

				if (user.isUserCannotChangePassword())
					items.add(new WrapperItem(12, R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.AllowPasswordChange),
							ResourceUtils.getString(ctx, R.string.AllowUserpasswordChange), true));
				else
					items.add(new WrapperItem(13, R.drawable.lock_alt, ResourceUtils.getString(ctx, R.string.DisallowPasswordChange),
							ResourceUtils.getString(ctx, R.string.DisallowUserPasswordChange), true));

				// Setting a date (id 14) is always offered, while removing it (id 15) is offered
				// only when a date exists.
				items.add(new WrapperItem(14, R.drawable.lock_alt, ResourceUtils.getString(ctx, R.string.SetAccountExpiration),
							ResourceUtils.getString(ctx, R.string.SetAccountExpirationDate), true));

				if (user.getAccountExpirationDateTime() != null)
					items.add(new WrapperItem(15, R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.RemoveAccountExpiration),
							ResourceUtils.getString(ctx, R.string.RemoveTheAccountExpirationDate), true));
			}
		}
		return items;
	}


	/**
	 * Every WrapperItem tap overwrites actionId with the row's stable id before the switch runs,
	 * including info rows with id 0, which then do nothing further. Id 1 opens the groups screen
	 * and id 5 calls setTitleRes(0). Id 14 opens a date dialog, and the other task ids call
	 * showError with an icon, a prompt text and a button label.
	 */
	@Override
	public final void onItemAdded(ListItem item)
	{
		final Context ctx = this.getContext();

		if (item instanceof WrapperItem)
		{
			switch (this.actionId = (int)item.getStableId())
			{
				// View user groups
				case 1:
					// Passes the three keys that UserGroupsFragment.setupContext reads.
					String domainName = this.user.getDomainName();
					String userName = this.user.getName();
					String userPath = this.user.getPath();

					Bundle b = new Bundle();
					b.putString("arg_domain_name", domainName);
					b.putString("arg_user_name", userName);
					b.putString("arg_user_path", userPath);

					this.openScreen(b, UserGroupsFragment.class);
				break;
				// DisableUser requested
				case 2:
					this.showError(R.drawable.user_slash, ResourceUtils.getString(ctx, R.string.ask_disable_account), ResourceUtils.getString(ctx, R.string.disable));
					return;
				// EnableUser requested
				case 3:
					this.showError(R.drawable.check, ResourceUtils.getString(ctx, R.string.ask_enable_account), ResourceUtils.getString(ctx, R.string.enable));
					return;
				// ResetPassword requested
				case 4:
					this.showError(R.drawable.sync, ResourceUtils.getString(ctx, R.string.ask_reset_account_password), ResourceUtils.getString(ctx, R.string.ResetPassword));
					return;
				// Unlock requested
				case 5:
					this.setTitleRes(0);
				break;
				case 6:
					this.showError(R.drawable.lock_alt, ResourceUtils.getString(ctx, R.string.ConfirmEnablePasswordExpiration), ResourceUtils.getString(ctx, R.string.EnablePasswordExpiration));
				return;
				case 7:
					this.showError(R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.ConfirmDisablePasswordExpiration), ResourceUtils.getString(ctx, R.string.DisablePasswordExpiration));
				return;
				case 8:
					this.showError(R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.ConfirmDisablePasswordChangeAtNextLogin), ResourceUtils.getString(ctx, R.string.RemovePasswordChange));
				return;
				case 9:
					this.showError(R.drawable.lock_alt, ResourceUtils.getString(ctx, R.string.ConfirmForcePasswordChange), ResourceUtils.getString(ctx, R.string.RequirePasswordChange));
				return;
				case 10:
					this.showError(R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.ConfirmDisallowUserDialIn), ResourceUtils.getString(ctx, R.string.DisallowDialIn));
				return;
				case 11:
					this.showError(R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.ConfirmAllowUserDialIn), ResourceUtils.getString(ctx, R.string.command_allow_dial_in));
				return;
				case 12:
					this.showError(R.drawable.unlock_alt, ResourceUtils.getString(ctx, R.string.ConfirmAllowUserChangePassword), ResourceUtils.getString(ctx, R.string.AllowPasswordChange));
				return;
				case 13:
					this.showError(R.drawable.lock_alt, ResourceUtils.getString(ctx, R.string.ConfirmDisallowUserChangePassword), ResourceUtils.getString(ctx, R.string.DisallowPasswordChange));
				return;
				// Ask user for an expiration date (the current one, if any, is the default)
				case 14:
					final DateDialogFragment dateDialog = DateDialogFragment.newInstance(ResourceUtils.getString(ctx, R.string.AccountExpiration));
					// Get the loaded user to read its current expiration date
					Object caller = this.getResult();
					if (caller != null)
					{
						final ADUser user = (ADUser)caller;
						// Set current expiration date (if any) as default
						if (user.getAccountExpirationDateTime() != null)
							dateDialog.setSelectedDate(user.getAccountExpirationDateTime());
					}
					// Bring up the dialog to let the user select an expiration date
					this.applyModel(dateDialog);
				return;
				case 15:
					this.showError(R.drawable.lock_alt, ResourceUtils.getString(ctx, R.string.ConfirmRemoveAccountExpiration), ResourceUtils.getString(ctx, R.string.RemoveAccountExpiration));
				return;
			}
		}
	}


	/**
	 * Falls back to the argument user when userObject is null. Locked wins over enabled: a locked,
	 * enabled user gets user_lock. Otherwise only an enabled flag of TRUE gives user, and false or
	 * null gives user_disabled.
	 */
	@Override
	public final int getIconResource(Serializable userObject)
	{
		ADUser user = userObject != null? (ADUser)userObject : this.user;

		if (Boolean.TRUE.equals(user.getLocked()))
			return R.drawable.user_lock;

		return Boolean.TRUE.equals(user.getEnabled())? R.drawable.user : R.drawable.user_disabled;
	}


	/**
	 * Starts from the enabled or disabled text. When locked is TRUE, it joins that text with the
	 * locked text through the and format string; otherwise it returns the enabled text alone.
	 */
	@Override
	public final String getSubtitle(Serializable userObject)
	{
		final ADUser user = userObject != null? (ADUser)userObject : this.user;
		final Context ctx = this.getContext();
		final String enabledText = ResourceUtils.getString(ctx, Boolean.TRUE.equals(user.getEnabled())? R.string.account_is_enabled : R.string.account_is_disabled);
		return Boolean.TRUE.equals(user.getLocked())? ResourceUtils.getFormattedString(ctx, R.string.and, enabledText, ResourceUtils.getString(ctx, R.string.locked)) : enabledText;
	}


	/**
	 * The footer shows the name of the argument user.
	 */
	@Override
	public final String buildFooterText(Serializable userObject)
	{
		ADUser user = (ADUser)userObject;
		return this.user.getName();
	}


	/**
	 * The title is the ad_user_title format filled with the current computer's name.
	 */
	@Override
	public final String getTitle2()
	{
		return ResourceUtils.getFormattedString(this.getContext(), R.string.ad_user_title, PcMonitorApp.getComputer().Name);
	}


	/**
	 * Reloads the user from the current computer using the domain and path of the argument user.
	 */
	@Override
	protected final Serializable loadInBackground(ComputerMonitorClient client)
	{
		return client.getADUser(PcMonitorApp.getComputer().Identifier, this.user.getDomainName(), this.user.getPath());
	}





	/**
	 * Carries one command with its target computer id and user path, plus an optional password
	 * value and expiration date. The context is kept for building the client and for showing the
	 * toast.
	 */
	static final class UserCommandTask extends AsyncTask
	{
		private Context context;

		private String identifier;
		private String path;
		private int command;
		private String value;
		private Date expiration;


		public UserCommandTask(Context ctx, String identifier, String path, int command, String value, Date expiration)
		{
			this.context = ctx;

			this.identifier = identifier;
			this.path = path;
			this.command = command;
			this.value = value;
			this.expiration = expiration;
		}


		/* Runs the selected user command */
		@Override
		protected final Object doInBackground(Object[] params)
		{
			// A new client is created for each run from the stored context.
			final ComputerMonitorClient client = new ComputerMonitorClient(this.context);

			switch (this.command)
			{
				// Disable
				case 2:
					return client.disableADUser(this.identifier, this.path);
				// Enable
				case 3:
					return client.enableADUser(this.identifier, this.path);
				// Reset password
				case 4:
					return client.resetAdUserPassword(this.identifier, this.path, this.value);
				// Unlock
				case 5:
					return client.unlockADUser(this.identifier, this.path);
				// Enable password expiration
				case 6:
					return client.executeAdUserCommand(this.identifier, this.path, ADUserCommandType.REMOVE_PASSWORD_DOES_NOT_EXPIRE);
				// Disable password expiration
				case 7:
					return client.executeAdUserCommand(this.identifier, this.path, ADUserCommandType.SET_PASSWORD_DOES_NOT_EXPIRE);
				// Remove requirement to change password
				case 8:
					return client.executeAdUserCommand(this.identifier, this.path, ADUserCommandType.REMOVE_CHANGE_PASSWORD_AT_NEXT_LOGON);
				// Force password change
				case 9:
					return client.executeAdUserCommand(this.identifier, this.path, ADUserCommandType.SET_CHANGE_PASSWORD_AT_NEXT_LOGON);
				// Disallow account from dialing in
				case 10:
					return client.executeAdUserCommand(this.identifier, this.path, ADUserCommandType.REMOVE_ALLOW_DIALIN);
				// Allow account to dial in
				case 11:
					return client.executeAdUserCommand(this.identifier, this.path, ADUserCommandType.SET_ALLOW_DIALIN);
				// Allow user to change password
				case 12:
					return client.executeAdUserCommand(this.identifier, this.path, ADUserCommandType.REMOVE_CANNOT_CHANGE_PASSWORD);
				// Disallow user from changing password
				case 13:
					return client.executeAdUserCommand(this.identifier, this.path, ADUserCommandType.SET_CANNOT_CHANGE_PASSWORD);
				// Set or remove the expiration date
				case 15:
				// Ids 14 and 15 share one call; a task for 15 is built with a null expiration, so
				// the same request carries no date.
				case 14:
					return client.setAdUserExpirationDate(this.identifier, this.path, this.expiration);
				// Ids with no command, such as 0 or 1, report failure.
				default:
					return Boolean.FALSE;
			}
		}


		/**
		 * Executed after a user command has been executed
		 * @param result the result (whether failed or not)
		 */
		@Override
		protected final void onPostExecute(Object result)
		{
			Boolean succeeded = (Boolean)result;

			int commandDescriptionId;

			switch (this.command)
			{
				case 3:
					commandDescriptionId = R.string.command_enable_user;
				break;
				case 2:
					commandDescriptionId = R.string.command_disable_user;
				break;
				case 4:
					commandDescriptionId = R.string.command_reset_user_password;
				break;
				case 5:
					commandDescriptionId = R.string.command_unlock_user;
				break;
				case 6:
					commandDescriptionId = R.string.command_enable_password_expiration;
				break;
				case 7:
					commandDescriptionId = R.string.command_disable_password_expiration;
				break;
				case 8:
					commandDescriptionId = R.string.command_remove_password_change;
				break;
				case 9:
					commandDescriptionId = R.string.command_require_password_change;
				break;
				case 10:
					commandDescriptionId = R.string.command_disallow_dial_in;
				break;
				case 11:
					commandDescriptionId = R.string.command_allow_dial_in;
				break;
				case 12:
					commandDescriptionId = R.string.command_allow_password_change;
				break;
				case 13:
					commandDescriptionId = R.string.command_disallow_password_change;
				break;
				case 14:
					commandDescriptionId = R.string.command_set_expiration_date;
				break;
				case 15:
					commandDescriptionId = R.string.command_remove_expiration_date;
				break;
				default:
					commandDescriptionId = 0;
			}

			// An unknown command gets an empty description instead of a resource lookup with id 0.
			String commandDescription = commandDescriptionId != 0 ? ResourceUtils.getString(this.context, commandDescriptionId) : "";
			ToastUtils.show(this.context, MessageBuilder.commandResult(this.context, succeeded, commandDescription));
		}
	}
}
