/*
 * Pairs a status with optional data and an optional failure Outcome.
 */
package app.resource

import app.result.Outcome

data class Resource<T>(
    val status: ResourceStatus,
    val data: T? = null,
    val failure: Outcome? = null,
)
