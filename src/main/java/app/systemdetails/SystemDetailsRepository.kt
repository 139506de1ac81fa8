/*
 * Wraps the network API for one system's details, policies, custom fields and diagnostic logs,
 * turning each reply into a Result or a list. Most methods read the reply's isError flag and map
 * it to Result.Error with the server's message and code, while any thrown exception becomes
 * Result.Error with code 2. The non-suspend methods block the caller's thread in execute().
 * downloadFileAndSave switches to the IO dispatcher and writes into a content URI through the
 * Context's content resolver.
 */
package app.systemdetails

import android.content.Context
import android.net.Uri

import app.di.ApiService
import app.di.Result

import com.prilatix.data.controller.impl.customfields.CustomField
import com.prilatix.data.controller.impl.customfields.CustomFieldTemplate
import com.prilatix.data.controller.impl.customfields.SaveCustomFieldItem
import com.prilatix.data.controller.impl.details.SystemDetails
import com.prilatix.data.controller.impl.logging.DiagnosticLoggingRequest
import com.prilatix.data.controller.impl.policies.PoliciesResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import model.Policies

import java.io.OutputStream

class SystemDetailsRepository(
    private val context: Context,
    private val webApi: ApiService
) {

    fun getSystemDetails(systemId: String): Result<SystemDetails> {
        return try {
            // execute() runs the request synchronously, so callers must be off the main thread. A
            // null body, for example from a non-2xx reply, makes !! throw; the catch below turns
            // that into code 2.
            val response = webApi.getSystemDetails(systemId).execute().body()!!
            if (response.isError) {
                Result.Error(response.errorMessage, response.errorCode)
            } else {
                // If the server reports success but sends no data, !! throws and the caller gets
                // Result.Error with code 2 instead of Success.
                Result.Success(response.data!!)
            }
        } catch (e: Exception) {
            Result.Error(e.localizedMessage ?: "Unknown error occurred", 2)
        }
    }

    fun getPolicies(systemId: String): Result<Policies> {
        return try {
            val response: PoliciesResponse = webApi.getPolicies(systemId).execute().body()!!
            if (response.isError) {
                Result.Error(response.errorMessage, response.errorCode)
            } else {
                // The three policy groups from the reply are copied into the app's own Policies
                // model in the order applied, potential, addon.
                Result.Success(Policies(response.appliedPolicies, response.potentialPolicies, response.addonPolicies))
            }
        } catch (e: Exception) {
            Result.Error(e.localizedMessage ?: "Unknown error occurred", 2)
        }
    }

    fun getCustomFields(systemId: String): List<CustomField> {
        // There is no try here, so network exceptions reach the caller. A null body, such as from
        // an error status, yields an empty list rather than an error.
        val response = webApi.listCustomFields(systemId).execute().body()
        return response?.data ?: emptyList()
    }

    fun getCustomFieldTemplates(systemId: String): List<CustomFieldTemplate> {
        // This works like getCustomFields: a missing body or missing data gives an empty list, and
        // thrown exceptions propagate.
        val response = webApi.listCustomFieldTemplates(systemId).execute().body()
        return response?.data ?: emptyList()
    }

    suspend fun saveCustomField(item: SaveCustomFieldItem): Result<Unit> {
        return try {
            // The item is sent wrapped in a single-key map, so the request body nests it under
            // customFieldItem.
            val body = mapOf("customFieldItem" to item)
            val response = webApi.uploadCustomFields(body)
            if (response.isError) {
                Result.Error(response.errorMessage, response.errorCode)
            } else {
                Result.Success(Unit)
            }
        } catch (e: Exception) {
            Result.Error(e.localizedMessage ?: "Unknown error occurred", 2)
        }
    }

    suspend fun deleteCustomField(id: Int): Result<Unit> {
        return try {
            val response = webApi.deleteCustomField(id)
            if (response.isError) {
                Result.Error(response.errorMessage, response.errorCode)
            } else {
                Result.Success(Unit)
            }
        } catch (e: Exception) {
            Result.Error(e.localizedMessage ?: "Unknown error occurred", 2)
        }
    }

    suspend fun changeDiagnosticLogging(systemId: String, request: DiagnosticLoggingRequest): Result<Any?> {
        return try {
            val response = webApi.submitDiagnosticLog(systemId, request)
            if (response.isError) {
                Result.Error(response.errorMessage, response.errorCode)
            } else {
                // Success requires non-null data here. A null payload throws and is reported as
                // code 2, unlike getDiagnosticLogsUrl, which passes null through.
                Result.Success(response.data!!)
            }
        } catch (e: Exception) {
            Result.Error(e.localizedMessage ?: "Unknown error occurred", 2)
        }
    }

    suspend fun getDiagnosticLogsUrl(systemId: String): Result<Any?> {
        return try {
            val response = webApi.getDiagnosticLogDownloadUrl(systemId)
            if (response.isError) {
                Result.Error(response.errorMessage, response.errorCode)
            } else {
                // Success may carry null, so callers must check the value before using it as a
                // URL.
                Result.Success(response.data)
            }
        } catch (e: Exception) {
            Result.Error(e.localizedMessage ?: "Unknown error occurred", 2)
        }
    }

    // Streams the downloaded body into the document behind the given URI.
    suspend fun downloadFileAndSave(url: String, uri: Uri): Result<Unit> = withContext(Dispatchers.IO) {
        var outputStream: OutputStream? = null
        var responseBody: okhttp3.ResponseBody? = null

        try {
            val response = webApi.downloadFile(url)
            // The body is kept in a variable so the finally block can close it on every path,
            // including early returns.
            responseBody = response.body()

            if (!response.isSuccessful) {
                val errorMessage = response.errorBody()?.string() ?: "Unknown error occurred"
                // For a failed status, the HTTP code, such as 404, is returned as the error code
                // in place of 2.
                return@withContext Result.Error(errorMessage, response.code())
            }

            val inputStream = responseBody?.source()?.inputStream()
            outputStream = context.contentResolver.openOutputStream(uri)

            if (outputStream == null) {
                return@withContext Result.Error("Could not open output stream for selected URI.", 2)
            }

            // Both use blocks close their streams after copying. If there is no response body, the
            // input is null, nothing is copied, and the method still returns Success.
            inputStream.use { input ->
                outputStream.use { out ->
                    input?.copyTo(out)
                }
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            // This message uses e.message, not localizedMessage, and is prefixed with "Download
            // failed: ".
            Result.Error("Download failed: ${e.message}", 2)
        } finally {
            // Closing here also covers the early returns, where use never ran.
            outputStream?.close()
            responseBody?.close()
        }
    }
}
