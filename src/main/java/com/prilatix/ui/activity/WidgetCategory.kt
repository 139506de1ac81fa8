package com.prilatix.ui.activity

/** What a home-screen widget shows: alert charts or systems counts. */
enum class WidgetCategory {
    CHARTS,
    SYSTEMS
}
