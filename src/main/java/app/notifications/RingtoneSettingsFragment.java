/*
 * Lets the user pick a notification sound for each of four priority levels and stores the choice
 * in preferences under the level name. The list shows each level with the title of its stored
 * sound; tapping an item parses the level back out of the item title and opens the system ringtone
 * picker, preselecting the current sound. The picked sound comes back in onActivityResult and is
 * stored as "System Default", "No Sound" or a "pcm-sys-sound-" prefixed URI. The load fetches
 * nothing; every value comes from preferences and RingtoneManager.
 */
package app.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.preferences.SecureSettings;

import java.io.Serializable;
import java.util.ArrayList;

public final class RingtoneSettingsFragment
        extends ListController {

    /**
     * Static, so the level chosen when the picker opened is still known when onActivityResult
     * runs, even on a new fragment instance in the same process.
     */
    private static String pendingPreferenceKey;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Request code 5 matches the one passed to startActivityForResult in onItemAdded; other
        // results are ignored.
        if ((resultCode == Activity.RESULT_OK)
                && (requestCode == 5)) {

            Uri pickedUri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            String soundSetting;
            if (pickedUri != null) {
                // The default notification sound URI is stored as the text "System Default". Any other URI is
                // stored as "pcm-sys-sound-" followed by the URI string.
                if (pickedUri.equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))) {
                    soundSetting = "System Default";
                } else {
                    soundSetting = "pcm-sys-sound-" + pickedUri.toString();
                }
            } else {
                // The picker returns no URI when the user chooses silence, which is stored as "No
                // Sound".
                soundSetting = "No Sound";
            }

            SecureSettings preferences = PcMonitorApp.getPreferences();
            preferences.editor.putString(pendingPreferenceKey, soundSetting);
            preferences.editor.apply();
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable result) {

        Context context = getContext();
        ArrayList<ListItem> list = new ArrayList<>();
        String itemTitle;

        itemTitle = context.getString(R.string.Notifications);
        list.add(new ListHeaderItem(itemTitle));

        // Reads the first four entries of PriorityLevels.levels, one item per level.
        for (int counter = 0; counter < 4; counter++) {

            String priorityLevel = app.socket.PriorityLevels.levels[counter];
            // A level with no stored value is shown as "System Default".
            String prefs = PcMonitorApp.getPreferences().preferences.getString(priorityLevel, "System Default");
            itemTitle = prefs;
            String text2 = itemTitle;
            // Stored custom sounds carry a 14 character prefix before the URI
            if (itemTitle.startsWith("pcm-sys-sound-")) {
                try {
                    // Example: a stored "pcm-sys-sound-" value followed by a URI gives the URI
                    // from character 14 on; its title is shown instead of the raw text.
                    android.media.Ringtone currentTone = RingtoneManager.getRingtone(fragment.getActivity(), Uri.parse(itemTitle.substring(14)));
                    text2 = currentTone.getTitle(fragment.getActivity());
                } catch (Exception e) {
                    // Any failure, such as a null ringtone whose title is then read, falls back to
                    // the default notification sound's title, or "No Sound" if there is none.
                    android.media.Ringtone currentTone = RingtoneManager.getRingtone(fragment.getActivity(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    if (currentTone != null)
                        text2 = currentTone.getTitle(fragment.getActivity());
                    else
                        text2 = "No Sound";
                }
            } else if (itemTitle.equalsIgnoreCase("System Default")) {
                // Both the lowercase and exact forms of "System Default" are shown as the title of
                // the device's default notification sound.
                android.media.Ringtone ringtone = RingtoneManager.getRingtone(fragment.getActivity(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                if (ringtone != null)
                    text2 = ringtone.getTitle(fragment.getActivity());
                else
                    text2 = "No Sound";
            }

            int iconRes = R.drawable.volume;
            // Only the exact text "No Sound" gets the muted icon, so a sound whose title is that
            // text is shown muted too.
            if (text2.equals("No Sound"))
                iconRes = R.drawable.volume_mute;
            list.add(
                    new WrapperItem(
                            iconRes,
                            iconRes,
                            ResourceUtils.getFormattedString(context, R.string.category_priority, priorityLevel),
                            text2,
                            true
                    )
            );
        }

        return list;
    }

    @Override
    public final void onItemAdded(ListItem item) {

        if (item instanceof WrapperItem) {

            String title = ((WrapperItem) item).getTitle(fragment.getContext().getResources());
            // Example: a title "Abc Priority" gives index 3 and key "Abc"; a title starting with "
            // Priority" or lacking it opens nothing.
            int indexOf = title.indexOf(" Priority");
            if (indexOf > 0) {

                pendingPreferenceKey = title.substring(0, indexOf);
                Uri selected = null;
                String storedData = PcMonitorApp.getPreferences().preferences.getString(pendingPreferenceKey, "System Default");
                if (storedData.startsWith("pcm-sys-sound-")) {
                    try {
                        selected = Uri.parse(storedData.substring(14));
                    } catch (Exception e) {
                        // If the stored URI cannot be parsed, the default sound is preselected
                        // instead.
                        storedData = "System Default";
                    }
                }

                if (storedData.equals("System Default"))
                    selected = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, ResourceUtils.getString(getContext(), R.string.ringtone));
                // A null existing URI, as for a stored "No Sound", leaves the picker with no
                // preselected sound.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, selected);
                fragment.startActivityForResult(intent, 5);
            }
        }
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return getString2(R.string.Sounds);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Returns an empty string so the load gives a result without calling the client.
        return "";
    }
}
