package categories

/**
 * Result of creating a category: Success holds the new id and the requested name.
 */
sealed class CreationResult {
    data class Success(val id: String, val lastCreationRequestName: String) : CreationResult()

}
