package com.prilatix

import android.content.Context

/**
 * NotificationLevel enum to represent notification priorities.
 *
 * @param priority - Integer priority level.
 * @param labelRes - String resource identifier for the label.
 * @param channelId - String constant identifier for the notification channel.
 * @param channelNameRes - String resource identifier for the notification channel.
 */
enum class NotificationLevel(
    val priority: Int,
    private val labelRes: Int,
    val channelId: String,
    val channelNameRes: Int,
) {
    /**
     * The order of the constants matters: FirebaseService picks a level by its position in this
     * list from the priority value, so 0 to 3 map to LOW to CRITICAL. FirebaseNotification parcels
     * carry the constant name instead.
     */
    LOW(0, R.string.low, "brand_channel_low", R.string.low_channel_name),
    NORMAL(1, R.string.normal, "brand_channel_normal", R.string.normal_channel_name),
    ELEVATED(2, R.string.elevated, "brand_channel_elevated", R.string.elevated_channel_name),
    CRITICAL(3, R.string.critical, "brand_channel_critical", R.string.critical_channel_name);

    fun getLabel(context: Context): String = context.getString(labelRes)

    companion object
}
