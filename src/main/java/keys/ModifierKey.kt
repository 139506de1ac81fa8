package keys

/**
 * One key shown by KeyAdapter: its code, an optional label and icon, and whether it toggles.
 */
data class ModifierKey(
    val keyCode: Int,
    val name: String? = null,
    val iconRes: Int? = null,
    val isCheckable: Boolean = false
)
