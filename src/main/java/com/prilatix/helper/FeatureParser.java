package com.prilatix.helper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.prilatix.data.types.computer.ComputerSupportedFeatures;
import com.prilatix.data.types.computer.GroupSupportedFeatures;

/**
 * Reads the server's "Features" text, a JSON object of capability flags named like the fields of
 * ComputerSupportedFeatures (e.g. {"Ping":true,"Restart":true}) or, for groups, the upper camel
 * case names of GroupSupportedFeatures' flags (e.g. {"SendMessage":false}). A flag that the text
 * leaves out keeps the class's default; empty or unreadable text gives the defaults.
 */
public final class FeatureParser {
    private static final Gson GSON = new Gson();
    private static final Gson GROUP_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    private FeatureParser() {
    }

    /** Features of a computer. */
    public static ComputerSupportedFeatures parseFeatures(String features) {
        ComputerSupportedFeatures parsed = read(GSON, features, ComputerSupportedFeatures.class);
        return parsed != null ? parsed : new ComputerSupportedFeatures();
    }

    /** Features of a network device (system type 6): only what the text names is supported. */
    public static ComputerSupportedFeatures parseType6Features(String features) {
        ComputerSupportedFeatures parsed = parseFeatures(features);
        if (features == null || !features.contains("\"WebrootSupported\"")) {
            parsed.WebrootSupported = false;
        }
        return parsed;
    }

    /** Group actions that a group supports. */
    public static GroupSupportedFeatures parseGroupFeatures(String features) {
        GroupSupportedFeatures parsed = read(GROUP_GSON, features, GroupSupportedFeatures.class);
        return parsed != null ? parsed : new GroupSupportedFeatures();
    }

    private static <T> T read(Gson gson, String features, Class<T> type) {
        if (features == null || features.trim().isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(features, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
