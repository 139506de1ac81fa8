package com.prilatix.data

import android.content.Context

/** The app's data store over its context; the widget set-up screen keeps one while it is open. */
class DataStore(val context: Context)
