/*
 * Pairs an optional role and work type, and both must be passed explicitly, even when null.
 */
package app.ticket2

data class DefaultTimelogOptions(
    val role: GenericObject?,
    val workType: GenericObject?
)
