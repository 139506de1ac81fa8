/*
 * Declares the Retrofit endpoints for systems, organization filters, custom fields, policies and
 * diagnostic logs, and Retrofit builds the implementation from these annotations. Suspend methods
 * return the parsed body directly. Methods returning Call send nothing until the caller executes
 * or enqueues the Call. downloadFile keeps the raw Response so that its body can be streamed.
 */
package app.di

import com.prilatix.data.controller.impl.customfields.CustomField
import com.prilatix.data.controller.impl.customfields.CustomFieldTemplate
import com.prilatix.data.controller.impl.details.SystemDetails
import com.prilatix.data.controller.impl.logging.DiagnosticLoggingRequest
import com.prilatix.data.controller.impl.policies.PoliciesResponse
import com.prilatix.feature.filters.Group
import com.prilatix.feature.filters.Organization
import com.prilatix.feature.filters.Site
import com.prilatix.feature.systems.SystemsRequest
import com.prilatix.feature.systems.SystemsResponse
import com.prilatix.network.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    @POST("mobile/systems/search")
    suspend fun searchSystems(@Body request: SystemsRequest): SystemsResponse

    /**
     * Not a suspend function, so the caller runs the returned Call and handles its threading.
     */
    @GET("mobile/systems/{systemId}/details")
    fun getSystemDetails(@Path("systemId") systemId: String): Call<ApiResponse<SystemDetails>>

    @GET("mobile/organization/getOrgsByName")
    suspend fun searchOrganizations(@Query("name") name: String): ApiResponse<List<Organization>>

    @GET("mobile/organization/getSitesByName")
    suspend fun searchSites(@Query("name") name: String, @Query("parentId") parentId: String): ApiResponse<List<Site>>

    @GET("mobile/organization/getAgentGroupsByName")
    suspend fun searchAgentGroups(@Query("name") name: String, @Query("parentId") parentId: String): ApiResponse<List<Group>>

    /**
     * FormUrlEncoded sends computerIdentifier as a form field in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("mobile/customfields/list")
    fun listCustomFields(@Field("computerIdentifier") id: String): Call<ApiResponse<List<CustomField>>>

    @FormUrlEncoded
    @POST("mobile/customfields/listAll")
    fun listCustomFieldTemplates(@Field("computerIdentifier") id: String): Call<ApiResponse<List<CustomFieldTemplate>>>

    /**
     * The map is serialized as the request body; JvmSuppressWildcards keeps the value type as Any
     * instead of a wildcard, which Retrofit cannot resolve for a parameter.
     */
    @POST("mobile/customfields/save")
    suspend fun uploadCustomFields(@Body customFields: Map<String, @JvmSuppressWildcards Any>): ApiResponse<CustomField>

    @FormUrlEncoded
    @POST("mobile/customfields/delete")
    suspend fun deleteCustomField(@Field("id") id: Int): ApiResponse<Unit>

    @GET("mobile/policies/{computerId}/entity")
    fun getPolicies(@Path("computerId") computerId: String): Call<PoliciesResponse>

    /**
     * Streaming stops Retrofit from buffering the whole body, so the caller must read and close
     * the ResponseBody; the Url parameter is the full address and overrides the base URL.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    @GET("diagnosticlogs/downloadUrl")
    suspend fun getDiagnosticLogDownloadUrl(@Query("identifier") identifier: String): ApiResponse<String>

    /**
     * systemId fills the path and the request object is serialized as the body.
     */
    @POST("mobile/systems/{systemId}/actions/diagnostic")
    suspend fun submitDiagnosticLog(
        @Path("systemId") systemId: String,
        @Body request: DiagnosticLoggingRequest
    ): ApiResponse<Boolean>
}
