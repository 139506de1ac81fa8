/*
 * Builds short user-facing texts from string resources: command outcomes, two-choice values, group
 * summaries and notification ages. Every command-result variant funnels into one of the two
 * buildResultMessage overloads, and every two-choice text into the four-argument getResultMessage.
 * The remaining methods are aliases with the same arguments and null rules. The Boolean-result
 * overloads return null when either the outcome or the Context is missing, so callers get nothing
 * to show when a call gave no answer.
 */
package app.messages;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import com.prilatix.R;
import com.prilatix.data.types.notification.Notification;

/**
 * The texts of command results ("Reboot: Command sent"), of yes/no and on/off values and of
 * summaries. The screens call the same few texts under many names.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /**
     * The command's label with whether the server took it; null when the call gave no answer.
     */
    public static String buildResultMessage(Context context, Boolean success, CharSequence command) {
        // A null success means the remote call produced no answer, so no message is built. A null
        // Context also returns null here instead of failing in getString.
        if (success == null || context == null) {
            return null;
        }
        // true selects command_sent, false command_failed.
        String status = context.getString(success ? R.string.command_sent : R.string.command_failed);
        // A null or empty label leaves just the status, e.g. "Command sent". With the label
        // "Reboot" the result is "Reboot: Command sent".
        return command == null || command.length() == 0 ? status : command + ": " + status;
    }

    /** The command's label with the server's own answer to it; null without an answer. */
    public static String buildResultMessage(Context context, String answer, CharSequence command) {
        // The server's own answer text replaces the sent/failed status and the label rule is the
        // same. context is not read in this overload.
        if (answer == null) {
            return null;
        }
        return command == null || command.length() == 0 ? answer : command + ": " + answer;
    }

    public static String buildResultMessage(Context context, Boolean success, int commandResId) {
        // Resolving the label needs the Context, so a null Context returns null before getString
        // is called. A null success still returns null in the delegate.
        return context == null ? null : buildResultMessage(context, success, context.getString(commandResId));
    }


    /**
     * Alias of the CharSequence overload. This and the aliases below differ only in name; those
     * taking an int resolve the label through the resource overload first.
     */
    public static String build(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String build(Context context, Boolean success, int commandResId) {
        return buildResultMessage(context, success, commandResId);
    }


    public static String buildMessage(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String buildMessage(Context context, Boolean success, int commandResId) {
        return buildResultMessage(context, success, commandResId);
    }

    public static String commandResult(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String commandResult(Context context, Boolean success, int commandResId) {
        return buildResultMessage(context, success, commandResId);
    }

    public static String buildCommandResult(Context context, Boolean success, int commandResId) {
        return buildResultMessage(context, success, commandResId);
    }

    public static String getCommandResultMessage(Context context, Boolean success, int commandResId) {
        return buildResultMessage(context, success, commandResId);
    }

    public static String formatResult(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String formatCommandResult(Context context, Boolean success, int commandResId) {
        return buildResultMessage(context, success, commandResId);
    }

    public static String buildStatusMessage(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String buildResult(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String create(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String buildCommandMessage(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String buildMessageForResult(Context context, Boolean success, int commandResId) {
        return buildResultMessage(context, success, commandResId);
    }

    public static String buildMessageWithDetail(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    public static String getResultMessage(Context context, Boolean success, CharSequence command) {
        return buildResultMessage(context, success, command);
    }

    /** One of two texts, by the flag (a null flag counts as false). */
    public static String getResultMessage(Context context, Boolean flag, int whenTrue, int whenFalse) {
        // Unlike the command overloads, a null flag is not treated as "no answer" here: it picks
        // whenFalse. context must be non-null, because getString is called on it directly.
        return context.getString(Boolean.TRUE.equals(flag) ? whenTrue : whenFalse);
    }

    /**
     * This and the following aliases share the rule that a null flag reads as false.
     */
    public static String resultMessage(Context context, Boolean flag, int whenTrue, int whenFalse) {
        return getResultMessage(context, flag, whenTrue, whenFalse);
    }

    public static String chooseString(Context context, Boolean flag, int whenTrue, int whenFalse) {
        return getResultMessage(context, flag, whenTrue, whenFalse);
    }

    public static String chooseText(Context context, Boolean flag, int whenTrue, int whenFalse) {
        return getResultMessage(context, flag, whenTrue, whenFalse);
    }

    public static String selectText(Context context, Boolean flag, int whenTrue, int whenFalse) {
        return getResultMessage(context, flag, whenTrue, whenFalse);
    }

    public static String buildToggleMessage(Context context, Boolean flag, int whenTrue, int whenFalse) {
        return getResultMessage(context, flag, whenTrue, whenFalse);
    }

    public static String buildMountState(Context context, Boolean flag, int whenTrue, int whenFalse) {
        return getResultMessage(context, flag, whenTrue, whenFalse);
    }

    /**
     * yes/no texts; a null flag gives the "no" text.
     */
    public static String yesNo(Context context, Boolean flag) {
        return getResultMessage(context, flag, R.string.yes, R.string.no);
    }

    public static String buildBooleanText(Context context, Boolean flag) {
        return yesNo(context, flag);
    }

    /**
     * enabled/disabled texts; a null flag reads as disabled.
     */
    public static String getEnabledText(Context context, Boolean flag) {
        return getResultMessage(context, flag, R.string.enabled, R.string.disabled);
    }

    /** A group's systems online and offline and its alerts, e.g. "3 online, 1 offline, 2 alerts". */
    public static String groupSummary(Resources resources, int online, int offline, int alerts) {
        // The three counts fill the group_summary format positionally, in the order online,
        // offline, alerts.
        return resources.getString(R.string.group_summary, online, offline, alerts);
    }

    public static String summarize(Resources resources, int online, int offline, int alerts) {
        return groupSummary(resources, online, offline, alerts);
    }

    /** How long ago the notification came, e.g. "5 minutes ago"; empty without a date. */
    public static String getAgoText(Context context, Notification notification) {
        // The result is an empty string rather than null. notification itself must be non-null,
        // because its DateTime is read first.
        if (notification.DateTime == null) {
            return "";
        }
        // Measured against the device clock at the time of the call. The smallest unit shown is a
        // minute.
        return DateUtils.getRelativeTimeSpanString(notification.DateTime.getTime(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Alias of getAgoText; the Context argument is not read by either method.
     */
    public static String buildAgoText(Context context, Notification notification) {
        return getAgoText(context, notification);
    }
}
