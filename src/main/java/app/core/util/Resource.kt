/*
 * Carries a UI status with optional data and an optional failure, and is compared and hashed by
 * value across all three fields.
 */
package app.core.util

import com.welnenia.android.domain.exception.Failure as SessionFailure

class Resource<T>(
    val status: UiStatus,
    val data: T? = null,
    val failure: SessionFailure? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (failure != other.failure) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Null data or a null failure adds 0; each field is folded in with multiplier 31, covering
        // the same fields that equals compares.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (failure?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "Data(status=$status, data=$data, failure=$failure)"
}
