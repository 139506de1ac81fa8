/*
 * Typed configuration flags that each hold a name and a default value, and read their live value
 * from a FlagProvider. Creating any flag adds it to the process-wide FlagList held by
 * FlagRegistry, so construction itself has a side effect. The static define helpers exist only to
 * create and register preset or caller-named flags. Each subclass fixes the value type, calls the
 * matching provider getter with mode 0, and falls back to its default when the binder call throws
 * RemoteException.
 */
package app.flags;

import android.os.RemoteException;

@Deprecated
public abstract class Flag<T> {
    private final String name;
    private final T flagDefault;

    // Every flag registers itself with the shared flag list when created.
    Flag(String name, Object defaultValue) {
        this.name = name;
        // The cast to T is erased at runtime, so a default of the wrong type is stored without
        // error and fails later, when the default is read as T or unboxed.
        this.flagDefault = (T) defaultValue;
        // The first flag built triggers FlagRegistry's static initializer, so the registry and its
        // list exist before addFlag runs.
        FlagRegistry.getFlagList().addFlag(this);
    }

    @Deprecated
    public static BooleanFlag defineBooleanFlag() {
        // Each call builds and registers a new flag, so calling it twice leaves two entries with
        // the same name in the list.
        return new BooleanFlag("crash:enabled", true);
    }

    @Deprecated
    public static void defineStringFlag() {
        // The flag is discarded here and stays reachable only through the registry's list.
        new StringFlag("crash:gateway_url", "https://mobilecrashreporting.googleapis.com/v1/crashes:batchCreate?key=");
    }

    @Deprecated
    public static void defineIntFlag(int defaultValue, String name) {
        // The name comes second here, the reverse of the constructor's order.
        new IntFlag(name, defaultValue);
    }

    @Deprecated
    public static void defineLongFlag(long defaultValue, String name) {
        new LongFlag(name, defaultValue);
    }

    public final String getName() {
        return name;
    }

    public final T getDefaultValue() {
        return flagDefault;
    }

    protected abstract T retrieveValue(FlagProvider provider);

    @Deprecated
    public static final class LongFlag extends Flag<Long> {

        public LongFlag(String name, Object defaultValue) {
            super(name, defaultValue);
        }

        @Override
        public final Long retrieveValue(FlagProvider provider) {
            try {
                // The Long default is unboxed for the call, so a null default throws
                // NullPointerException, which this catch does not handle.
                return Long.valueOf(provider.getLongFlagValue(getName(), getDefaultValue(), 0));
            } catch (RemoteException ignore) {
                // Only RemoteException falls back to the default; any other exception from the
                // provider propagates to the caller.
                return getDefaultValue();
            }
        }
    }

    @Deprecated
    public static final class IntFlag extends Flag<Integer> {

        public IntFlag(String name, Object defaultValue) {
            super(name, defaultValue);
        }

        @Override
        public final Integer retrieveValue(FlagProvider fp) {
            try {
                return Integer.valueOf(fp.getIntFlagValue(getName(), getDefaultValue(), 0));
            } catch (RemoteException ignore) {
                return getDefaultValue();
            }
        }
    }

    @Deprecated
    public static final class StringFlag extends Flag<String> {

        public StringFlag(String name, Object defaultValue) {
            super(name, defaultValue);
        }

        @Override
        public final String retrieveValue(FlagProvider flagProvider) {
            try {
                // The default goes through unchanged, null included, since a String needs no
                // unboxing.
                return flagProvider.getStringFlagValue(getName(), getDefaultValue(), 0);
            } catch (RemoteException ignore) {
                return getDefaultValue();
            }
        }
    }

    @Deprecated
    public static final class BooleanFlag extends Flag<Boolean> {

        public BooleanFlag(String name, Object defaultValue) {
            super(name, defaultValue);
        }

        @Override
        public final Boolean retrieveValue(FlagProvider provider) {
            try {
                return Boolean.valueOf(provider.getBooleanFlagValue(getName(), getDefaultValue(), 0));
            } catch (RemoteException ignore) {
                return getDefaultValue();
            }
        }
    }
}
