package categories

/** The category picker that a new category's name, typed in its dialog, goes to. */
class EditTarget(@JvmField val fragment: CategorySelectFragment)
