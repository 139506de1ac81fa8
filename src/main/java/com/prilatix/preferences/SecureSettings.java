/*
 * A single process-wide holder for one SecurePreferences store and the one editor that every
 * setter here writes through. Each setter applies its own change. It offers typed getters and a
 * few named boolean flags. It also stores a list of instance ids as a JSON array under
 * "instance_ids". Separately, it keeps an in-memory enabled flag that is not persisted and is
 * mirrored into LiveData wrapped in an Event. The Context given to the first getInstance call
 * builds the store, and later contexts are ignored.
 */
package com.prilatix.preferences;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class SecureSettings {
    private final Gson gson = new Gson();
    /**
     * Starts with Event(false), so an observer gets a value at once, and it matches the enabled
     * field's initial false.
     */
    private final MutableLiveData<Event<Boolean>> enabledData = new MutableLiveData<>(new Event<>(false));
    /**
     * Raw-typed public alias of enabledData for observers. setEnabled updates both the field and
     * this LiveData, so setting a value here directly would leave isEnabled unchanged.
     */
    public final MutableLiveData enabledLiveData = enabledData;
    public final SecurePreferences preferences;
    /** The same store as preferences, under the name that readers of single values use. */
    public final SecurePreferences sharedPreferences;
    /**
     * Created once in the constructor and shared by every write method. Each write calls apply
     * itself, so no batching happens across setters.
     */
    public final SecurePreferences.SecureEditor editor;
    private boolean enabled;

    private static SecureSettings instance;

    /**
     * Builds the instance lazily on first use. Every later call returns the same object and
     * ignores its context argument.
     */
    public static SecureSettings getInstance(final Context context)
    {
        if (instance == null)
        {
            instance = new SecureSettings(context);
        }

        return instance;
    }

    private SecureSettings(final Context context)
    {
        preferences = new SecurePreferences(context, null);
        sharedPreferences = preferences;
        editor = preferences.edit();
    }

    /**
     * Returns a new empty list when nothing has been saved. Otherwise it parses the stored JSON:
     * for example, ["a","b"] yields a two-element list [a, b].
     */
    final List<String> loadInstanceIds()
    {
        String instanceString = preferences.getString("instance_ids", null);
        if (instanceString == null)
        {
            return new ArrayList<>();
        }

        Type type = new StringListTypeToken().getType();
        // The cast is needed because TypeToken.get(Type) gives a wildcard token.
        // StringListTypeToken supplies the full List<String> type that erasure would otherwise
        // lose.
        return (List<String>) gson.fromJson(new StringReader(instanceString), TypeToken.get(type));
    }

    public final String getString(final String key, final String defValue)
    {
        return preferences.getString(key, defValue);
    }

    public final boolean getBoolean(final String key, final boolean defValue)
    {
        return preferences.getBoolean(key, defValue);
    }

    public final int getInt(final String key, final int defValue)
    {
        return preferences.getInt(key, defValue);
    }

    public final boolean contains(final String key)
    {
        return preferences.contains(key);
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    final void saveInstanceIds(final List<String> instanceIds)
    {
        Log.d("SecureSettings", "saveInstanceIds: instanceIds = " + gson.toJson(instanceIds));
        // Stores the same JSON text that was logged above, in the format loadInstanceIds reads
        // back.
        editor.putString("instance_ids", gson.toJson(instanceIds));
        editor.apply();
    }

    /**
     * Updates the plain field and pushes a fresh Event into LiveData. LiveData.setValue must be
     * called on the main thread.
     */
    public final void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
        enabledData.setValue(new Event<>(enabled));
    }

    /** The global preferences under the name that most callers use. */
    public final SecurePreferences getSharedPreferences()
    {
        return preferences;
    }

    public final void setLoggedIn(final boolean loggedIn)
    {
        editor.putBoolean("logged_in", loggedIn).apply();
    }

    public final void setRefreshRequired(final boolean refreshRequired)
    {
        editor.putBoolean("refresh_required", refreshRequired).apply();
    }

    public final void setChanged(final boolean changed)
    {
        editor.putBoolean("team_changed", changed).apply();
    }

    /**
     * Reads false when the flag has never been written; the same default applies to
     * getDeviceRegistered.
     */
    public final boolean getPurgeCacheForServerSwitch()
    {
        return preferences.getBoolean("purge_cache_for_server_switch", false);
    }

    public final void setPurgeCacheForServerSwitch(final boolean purge)
    {
        editor.putBoolean("purge_cache_for_server_switch", purge).apply();
    }

    public final boolean getDeviceRegistered()
    {
        return preferences.getBoolean("device_registered", false);
    }

    public final void setDeviceRegistered(final boolean registered)
    {
        editor.putBoolean("device_registered", registered).apply();
    }
}
