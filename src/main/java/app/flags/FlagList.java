/*
 * Holds every constructed Flag in insertion order, keeping duplicates, and exposes only addFlag.
 */
package app.flags;

import java.util.ArrayList;

public final class FlagList {
    public FlagList() {
        flags = new ArrayList();
        new ArrayList();
        new ArrayList();
    }

    public final void addFlag(Flag<?> configFlag) {
        flags.add(configFlag);
    }

    private final ArrayList<Flag<?>> flags;
}
