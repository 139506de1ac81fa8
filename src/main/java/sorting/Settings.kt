package sorting

/** The sort settings of the notifications list. */
object Settings {
    /** Kept as an index into values() (InstanceSettings.notificationSortOrder); negative means PRIORITY. */
    enum class SortField { DATE, PRIORITY }
}
