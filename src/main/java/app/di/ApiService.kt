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
import jo.h0_2

/**
 * Paths lack a leading slash, so Retrofit resolves each under the base URL's path, not the host
 * root.
 */
interface ApiService {
    @tq.o_2("mobile/systems/search")
    suspend fun searchSystems(@tq.a_2 request: SystemsRequest): SystemsResponse

    /**
     * Not suspend: the caller receives the retrofit2 wrapper and decides when it runs.
     */
    @tq.f_2("mobile/systems/{systemId}/details")
    fun getSystemDetails(@tq.s_2("systemId") systemId: String): retrofit2.d_2<ApiResponse<SystemDetails>>

    @tq.f_2("mobile/organization/getOrgsByName")
    suspend fun searchOrganizations(@tq.t_2("name") name: String): ApiResponse<List<Organization>>

    @tq.f_2("mobile/organization/getSitesByName")
    suspend fun searchSites(@tq.t_2("name") name: String, @tq.t_2("parentId") parentId: String): ApiResponse<List<Site>>

    @tq.f_2("mobile/organization/getAgentGroupsByName")
    suspend fun searchAgentGroups(@tq.t_2("name") name: String, @tq.t_2("parentId") parentId: String): ApiResponse<List<Group>>

    /**
     * Takes the same identifier as listCustomFieldTemplates; the two differ in endpoint and
     * element type.
     */
    @tq.e_2
    @tq.o_2("mobile/customfields/list")
    fun listCustomFields(@tq.c_2("computerIdentifier") id: String): retrofit2.d_2<ApiResponse<List<CustomField>>>

    @tq.e_2
    @tq.o_2("mobile/customfields/listAll")
    fun listCustomFieldTemplates(@tq.c_2("computerIdentifier") id: String): retrofit2.d_2<ApiResponse<List<CustomFieldTemplate>>>

    @tq.o_2("mobile/customfields/save")
    suspend fun uploadCustomFields(@tq.a_2 customFields: Map<String, Any>): ApiResponse<CustomField>

    /**
     * id is an Int here, while the other identifiers in this interface are Strings.
     */
    @tq.e_2
    @tq.o_2("mobile/customfields/delete")
    suspend fun deleteCustomField(@tq.c_2("id") id: Int): ApiResponse<Unit>

    @tq.f_2("mobile/policies/{computerId}/entity")
    fun getPolicies(@tq.s_2("computerId") computerId: String): retrofit2.d_2<PoliciesResponse>

    /**
     * The annotation gives no path, so the whole target comes from the url argument.
     */
    @tq.w_2
    @tq.f_2
    suspend fun downloadFile(@tq.y_2 url: String): retrofit2.c0_2<h0_2>

    @tq.f_2("diagnosticlogs/downloadUrl")
    suspend fun getDiagnosticLogDownloadUrl(@tq.t_2("identifier") identifier: String): ApiResponse<String>

    @tq.o_2("mobile/systems/{systemId}/actions/diagnostic")
    suspend fun submitDiagnosticLog(
        @tq.s_2("systemId") systemId: String,
        @tq.a_2 request: DiagnosticLoggingRequest
    ): ApiResponse<Boolean>
}
