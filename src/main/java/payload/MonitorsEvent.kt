package payload

import com.welnenia.android.domain.model.Monitor

/** The remote computer's monitors. */
class MonitorsEvent(val monitors: Array<Monitor>)
