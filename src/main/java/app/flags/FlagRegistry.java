/*
 * Process-wide singleton holding the shared FlagList and FlagConfigs. Both are created once, in
 * the static initializer, when the class is first used.
 */
package app.flags;

public final class FlagRegistry {
    private FlagRegistry() {
        flagList = new FlagList();
        configs = new FlagConfigs();
    }

    public static FlagList getFlagList() {
        FlagRegistry flagRegistry;
        synchronized (FlagRegistry.class) {
            flagRegistry = instance;
        }
        // The lock covers only the read of instance; callers get the shared list itself, not a
        // copy.
        return flagRegistry.flagList;
    }

    public static FlagConfigs getConfigs() {
        FlagRegistry flagRegistry;
        synchronized (FlagRegistry.class) {
            flagRegistry = instance;
        }
        return flagRegistry.configs;
    }

    private final FlagList flagList;
    private final FlagConfigs configs;
    /**
     * This is assigned exactly once, in the static block, before any static method can run.
     */
    private static FlagRegistry instance;

    static {
        FlagRegistry flagRegistry = new FlagRegistry();
        synchronized (FlagRegistry.class) {
            instance = flagRegistry;
        }
    }
}
