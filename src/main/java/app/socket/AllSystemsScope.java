/*
 * Holds one shared SystemScopeLite with id -2L that stands for every monitored system.
 */
package app.socket;

import com.prilatix.data.types.scope.SystemScopeLite;

public final class AllSystemsScope
{
    public static SystemScopeLite allSystems = new SystemScopeLite(-2L, "All Systems", "Includes all monitored systems");
}
