/*
 * Builds layered status icons for computers, computer groups, status entries, systems and WSUS
 * computer states. Each builder picks a base drawable and a tint, picks a badge, and places both
 * into the content and badge layers of a newly loaded icon_with_status LayerDrawable. For single
 * machines, three builders share pickComputerIconRes to choose the base drawable. Badges follow a
 * fixed severity order: critical, elevated, normal, then low, and the first positive count wins.
 * When no badge applies, the badge layer still gets the nil drawable, so it shows nothing. All
 * methods are static and keep no state between calls.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.fragment.app.FragmentActivity;

import com.prilatix.R;
import com.prilatix.data.controller.impl.details.SystemDetails;
import com.prilatix.data.types.computer.ComputerGroupDetails;
import com.prilatix.data.types.computer.ComputerGroupInformation;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.data.types.wsus.WSUSComputerStatus;
import com.prilatix.feature.systems.SystemUi;

import app.agent.PropertyParser;
import app.util3.ViewUtils;
import ad.ui.IconLoader;

public final class ComputerIcons {
    /**
     * Reads only the computer's own fields. The tint is R.color.primary_color when online, else
     * the colour resolved from the disabled_icon theme attribute. Example: online, no maintenance,
     * not a server OS, ComputerType 0, NCritical 0 and NElevated 2 give pc_online with the
     * intermediate badge.
     */
    public static LayerDrawable createComputerIcon(Context context, RegisteredComputer computer) {
        int color = computer.IsOnline
                ? R.color.primary_color : ViewUtils.getAttributeColor(context,
                R.attr.disabled_icon);

        boolean online = computer.IsOnline;
        // Maintenance is a Boolean that can be null; Boolean.TRUE.equals treats null as false
        // instead of unboxing it and throwing.
        boolean maintenance = Boolean.TRUE.equals(computer.Maintenance);
        int computerType = computer.ComputerType;
        int subType = computer.subType;
        int iconResource = pickComputerIconRes(computer.features.IsServerOperatingSystem, computerType, maintenance, online, subType);

        int critical = computer.NCritical;
        int elevated = computer.NElevated;
        int normal = computer.NNormal;
        int low = computer.NLow;

        int overlayResourceId;

        // The first positive count decides, so 1 critical and 5 low show only the negative badge.
        // The value -1 marks that no badge applies.
        if (critical > 0) {
            overlayResourceId = R.drawable.exclamation_circle_negative_white;
        } else if (elevated > 0) {
            overlayResourceId = R.drawable.exclamation_circle_intermediate_white;
        } else if (normal > 0) {
            overlayResourceId = R.drawable.exclamation_circle_positive_white;
        } else if (low > 0) {
            overlayResourceId = R.drawable.exclamation_circle_neutral_white;
        } else {
            overlayResourceId = -1;
        }

        // IconLoader applies the tint to the base drawable here, whereas
        // createDetailedComputerIcon goes through IconBuilder.buildTinted.
        Drawable icon = IconLoader.loadIcon(context, iconResource, color);
        if (overlayResourceId != -1) {
            IconBuilder overlayIconBuilder = IconBuilder.create(context);
            overlayIconBuilder.setDrawableRes(overlayResourceId);
            Drawable exclamation = overlayIconBuilder.build();

            // A fresh LayerDrawable is loaded on every call and cast, so icon_with_status has to
            // be a layer list carrying the content and badge layer ids.
            LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(context, R.drawable.icon_with_status);
            basePcIcon.setDrawableByLayerId(R.id.content, icon);
            basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
            return basePcIcon;
        } else {
            IconBuilder overlayIconBuilder = IconBuilder.create(context);
            // Even with no badge, the badge layer is replaced by nil, so whatever the resource
            // itself holds in that layer never shows.
            overlayIconBuilder.setDrawableRes(R.drawable.nil);
            Drawable exclamation = overlayIconBuilder.build();

            LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(context, R.drawable.icon_with_status);
            basePcIcon.setDrawableByLayerId(R.id.content, icon);
            basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
            return basePcIcon;
        }
    }

    /**
     * Picks icons the same way as createComputerIcon, but online state, maintenance and the four
     * counts come from details when it is non-null, and from the computer fields otherwise. Type,
     * subtype and the server flag always come from computer.
     */
    public static LayerDrawable createDetailedComputerIcon(FragmentActivity activity, RegisteredComputer computer, SystemDetails details) {
        int color = computer.IsOnline
                ? R.color.primary_color : ViewUtils.getAttributeColor(activity,
                R.attr.disabled_icon);

        boolean online = details == null ? computer.IsOnline : details.isOnline();
        boolean maintenance = Boolean.TRUE.equals(details == null ? computer.Maintenance : details.getMaintenance());
        int computerType = computer.ComputerType;
        int subType = computer.subType;
        int iconResource = pickComputerIconRes(computer.features.IsServerOperatingSystem, computerType, maintenance, online, subType);

        int critical = details == null ? computer.NCritical : details.getNCritical();
        int elevated = details == null ? computer.NElevated : details.getNElevated();
        int normal = details == null ? computer.NNormal : details.getNNormal();
        int low = details == null ? computer.NLow : details.getNLow();

        int overlayResourceId;

        if (critical > 0) {
            overlayResourceId = R.drawable.exclamation_circle_negative_white;
        } else if (elevated > 0) {
            overlayResourceId = R.drawable.exclamation_circle_intermediate_white;
        } else if (normal > 0) {
            overlayResourceId = R.drawable.exclamation_circle_positive_white;
        } else if (low > 0) {
            overlayResourceId = R.drawable.exclamation_circle_neutral_white;
        } else {
            overlayResourceId = -1;
        }

        // Builds the base icon with IconBuilder and buildTinted using color, rather than through
        // IconLoader.
        IconBuilder iconBuilder = IconBuilder.create(activity);
        iconBuilder.setDrawableRes(iconResource);
        iconBuilder.setColor(color);
        Drawable icon = iconBuilder.buildTinted();

        if (overlayResourceId != -1) {
            IconBuilder overlayIconBuilder = IconBuilder.create(activity);
            overlayIconBuilder.setDrawableRes(overlayResourceId);
            Drawable exclamation = overlayIconBuilder.build();

            LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(activity, R.drawable.icon_with_status);
            basePcIcon.setDrawableByLayerId(R.id.content, icon);
            basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
            return basePcIcon;
        } else {
            IconBuilder overlayIconBuilder = IconBuilder.create(activity);
            overlayIconBuilder.setDrawableRes(R.drawable.nil);
            Drawable exclamation = overlayIconBuilder.build();

            LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(activity, R.drawable.icon_with_status);
            basePcIcon.setDrawableByLayerId(R.id.content, icon);
            basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
            return basePcIcon;
        }
    }

    /**
     * Checks ComputerType before anything else. Types 6, 4 and 5 return their drawables without
     * looking at maintenance or the OS flag, so a type 4 machine in maintenance still gets
     * cloud_online or cloud_offline. Type 7 with subtype 1002, 1003 or 1004 picks a device
     * drawable. Type 7 with any other subtype, and every other type, falls through to the server
     * or PC choice.
     */
    private static int pickComputerIconRes(boolean operatingSystem, int computerType, boolean maintenance, boolean online, int subType) {
        if (computerType == 6) {
            return R.drawable.network_device_server;
        }
        if (computerType == 4) {
            return online ? R.drawable.cloud_online : R.drawable.cloud_offline;
        }
        if (computerType == 5) {
            return online ? R.drawable.api_online : R.drawable.api_offline;
        }
        if (computerType == 7) {
            switch (subType) {
                case 1002:
                    return online ? R.drawable.mobile : R.drawable.mobile_offline;
                case 1003:
                    return online ? R.drawable.tablet : R.drawable.tablet_offine;
                case 1004:
                    return online ? R.drawable.tv : R.drawable.tv_offline;
            }
        }

        // In the server and PC branches, maintenance outranks online state, so a machine in
        // maintenance gets the maintenance drawable whether it is online or not.
        if (operatingSystem) {
            if (maintenance) {
                return R.drawable.server_maintenance;
            } else {
                return online ? R.drawable.server_online : R.drawable.server_offline;
            }
        } else {
            if (maintenance) {
                return R.drawable.pc_maintenance;
            } else {
                return online ? R.drawable.pc_online : R.drawable.pc_offline;
            }
        }
    }

    /**
     * The base icon is always pc_group, tinted primary when getNoOnline is above zero. The four
     * counts come from details when it is non-null, and from info otherwise.
     */
    public static LayerDrawable createGroupIcon(Context context, ComputerGroupInformation info, ComputerGroupDetails details) {
        // Base pc icon.
        int color = info.getNoOnline() > 0
                ? R.color.primary_color : ViewUtils.getAttributeColor(context,
                R.attr.disabled_icon);
        Drawable icon = IconLoader.loadIcon(context, R.drawable.pc_group, color);

        int critical = details == null ? info.getnCritical() : details.getnCritical();
        int elevated = details == null ? info.getnElevated() : details.getnElevated();
        int normal = details == null ? info.getnNormal() : details.getnNormal();
        int low = details == null ? info.getnLow() : details.getnLow();

        int overlayResourceId;

        if (critical > 0) {
            overlayResourceId = R.drawable.exclamation_circle_negative_white;
        } else if (elevated > 0) {
            overlayResourceId = R.drawable.exclamation_circle_intermediate_white;
        } else if (normal > 0) {
            overlayResourceId = R.drawable.exclamation_circle_positive_white;
        } else if (low > 0) {
            overlayResourceId = R.drawable.exclamation_circle_neutral_white;
        } else {
            overlayResourceId = -1;
        }

        if (overlayResourceId != -1) {
            IconBuilder overlayIconBuilder = IconBuilder.create(context);
            overlayIconBuilder.setDrawableRes(overlayResourceId);
            Drawable exclamation = overlayIconBuilder.build();

            LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(context, R.drawable.icon_with_status);
            basePcIcon.setDrawableByLayerId(R.id.content, icon);
            basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
            return basePcIcon;
        } else {
            IconBuilder overlayIconBuilder = IconBuilder.create(context);
            overlayIconBuilder.setDrawableRes(R.drawable.nil);
            Drawable exclamation = overlayIconBuilder.build();

            LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(context, R.drawable.icon_with_status);
            basePcIcon.setDrawableByLayerId(R.id.content, icon);
            basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
            return basePcIcon;
        }
    }

    /**
     * Only the critical and elevated counts matter here, and the badge falls back to nil directly
     * rather than -1, so a single path assembles the layers. The content is wrench in maintenance
     * and project_diagram otherwise. Example: criticalCount 0 and elevatedCount 3 give the
     * intermediate badge.
     */
    public static LayerDrawable createStatusIcon(Context context, boolean online, boolean maintenance, int criticalCount, int elevatedCount) {
        int color = online ? R.color.primary_color : ViewUtils.getAttributeColor(context, R.attr.disabled_icon);

        int badgeResourceId;

        if (criticalCount > 0) {
            badgeResourceId = R.drawable.exclamation_circle_negative_white;
        } else if (elevatedCount > 0) {
            badgeResourceId = R.drawable.exclamation_circle_intermediate_white;
        } else {
            badgeResourceId = R.drawable.nil; // Don't display badge.
        }

        Drawable content = IconLoader.loadIcon(context, maintenance ? R.drawable.wrench : R.drawable.project_diagram, color);

        IconBuilder badgeIconBuilder = IconBuilder.create(context);
        badgeIconBuilder.setDrawableRes(badgeResourceId);
        Drawable exclamation = badgeIconBuilder.build();

        LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(context, R.drawable.icon_with_status);
        basePcIcon.setDrawableByLayerId(R.id.content, content);
        basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
        return basePcIcon;
    }

    public static LayerDrawable createSystemIcon(Context context, SystemUi systemUi) {
        int color = systemUi.isOnline() ? R.color.primary_color : ViewUtils
                .getAttributeColor(context, R.attr.disabled_icon);

        // Type and subtype are nullable Integers, and null becomes 0. Code 0 matches none of the
        // special types in pickComputerIconRes, so the server or PC branch decides.
        int computerTypeCode = systemUi.getComputerType() != null ? systemUi.getComputerType() : 0;
        int subtypeCode = systemUi.getSubType() != null ? systemUi.getSubType() : 0;

        int iconResourceId = pickComputerIconRes(
                systemUi.isServer(),
                computerTypeCode,
                systemUi.isMaintenance(),
                systemUi.isOnline(),
                subtypeCode
        );

        // Stays -1 when notifications is null or every count is zero, which leads to the nil badge
        // below.
        int badgeResourceId = -1;

        SystemUi.SystemUiNotifications notifications = systemUi.getNotifications();
        if (notifications != null) {
            int critical = notifications.getCritical();
            int elevated = notifications.getElevated();
            int normal = notifications.getNormal();
            int low = notifications.getLow();

            if (critical > 0) {
                badgeResourceId = R.drawable.exclamation_circle_negative_white;
            } else if (elevated > 0) {
                badgeResourceId = R.drawable.exclamation_circle_intermediate_white;
            } else if (normal > 0) {
                badgeResourceId = R.drawable.exclamation_circle_positive_white;
            } else if (low > 0) {
                badgeResourceId = R.drawable.exclamation_circle_neutral_white;
            }
        }

        Drawable icon = IconLoader.loadIcon(context, iconResourceId, color);
        if (badgeResourceId != -1) {
            IconBuilder overlayIconBuilder = IconBuilder.create(context);
            overlayIconBuilder.setDrawableRes(badgeResourceId);
            Drawable exclamation = overlayIconBuilder.build();

            LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(context, R.drawable.icon_with_status);
            basePcIcon.setDrawableByLayerId(R.id.content, icon);
            basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
            return basePcIcon;
        } else {
            IconBuilder overlayIconBuilder = IconBuilder.create(context);
            overlayIconBuilder.setDrawableRes(R.drawable.nil);
            Drawable exclamation = overlayIconBuilder.build();

            LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(context, R.drawable.icon_with_status);
            basePcIcon.setDrawableByLayerId(R.id.content, icon);
            basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);
            return basePcIcon;
        }
    }

    /**
     * The base is always pc_online, built without a tint. Only Error and Warning add a badge; a
     * null status or any other value leaves nil.
     */
    public static LayerDrawable createWsusIcon(Context context, WSUSComputerStatus status) {
        int overlayResourceId = R.drawable.nil;

        if (status != null) {
            switch (status) {
                case Error:
                    overlayResourceId = R.drawable.exclamation_circle_negative_white;
                    break;
                case Warning:
                    overlayResourceId = R.drawable.exclamation_circle_intermediate_white;
                    break;
            }
        }

        LayerDrawable basePcIcon = (LayerDrawable) PropertyParser.loadDrawable(context, R.drawable.icon_with_status);

        IconBuilder baseIconBuilder = IconBuilder.create(context);
        baseIconBuilder.setDrawableRes(R.drawable.pc_online);
        Drawable icon = baseIconBuilder.build();
        basePcIcon.setDrawableByLayerId(R.id.content, icon);

        IconBuilder overlayIconBuilder = IconBuilder.create(context);
        overlayIconBuilder.setDrawableRes(overlayResourceId);
        Drawable exclamation = overlayIconBuilder.build();
        basePcIcon.setDrawableByLayerId(R.id.badge, exclamation);

        return basePcIcon;
    }
}
