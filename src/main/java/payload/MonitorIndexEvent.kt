package payload

/** The monitor that the session now shows. */
data class MonitorIndexEvent(val index: Int)
