package reporting

import android.content.Context

/**
 * Reports FIPS set-up failures to the server of the instance they happened for, once per instance
 * until clearReported.
 */
interface FipsErrorReporter {
    fun reportError(context: Context, instanceName: String, errorMessage: String?)

    fun clearReported(instanceName: String)

    fun reportCurrentInstance(context: Context, errorMessage: String?)
}
