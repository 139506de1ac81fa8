/*
 * Downloads a ticket attachment through a SOAP request, writes the returned contents to a content
 * uri, and then shows a completion or error notice through the download service. The outer run
 * switches to the given scope's coroutine context and hands the work to the nested class. It then
 * branches on the status of the resource that comes back. The nested run never lets an Exception
 * escape: any Exception becomes a failure resource with null data.
 */
package com.prilatix.mvvm.features.ticket

import app.util3.CodecUtil
import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import files.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.remote.ComputerMonitorClient as ServiceClient
import app.resource.Resource
import app.resource.ResourceStatus
import app.result.Outcome

class DownloadAttachmentCoroutine<TContext>(
    private val uri: android.net.Uri,
    private val service: DownloadService,
    private val ticketId: String,
    private val client: ServiceClient,
    private val startId: Int
) where TContext : CoroutineScope {
    
    // Fetches the attachment contents and writes them to the target uri.
    private class WriteAttachmentCoroutine(
        private val uri: android.net.Uri,
        private val service: DownloadService,
        private val ticketId: String,
        private val client: ServiceClient
    ) {
        
        fun run(): Resource<android.net.Uri?> {
            return try {
                val soap = SoapObject("http://soap.example/MobileClient", "DownloadAttachmentQuery")
                soap.addProperty("Id", ticketId)
                // Authorization is added before wrapping, so whatever it attaches to the query
                // object is carried inside the request envelope.
                client.addAuthorization(soap)
                
                val env = ServiceClient.wrapInRequest(soap, "TicketingDownloadAttachment", "query")
                
                val response = client.execute(env, ServiceClient.ObjectResultParser())
                
                val base64Contents = KSoapUtil.getString(response, "Contents")
                var bytes = CodecUtil.decode(0, base64Contents)
                
                // use closes the stream even if write throws, and such a throw lands in the catch
                // below as a failure.
                service.contentResolver.openOutputStream(uri)?.use { out ->
                    out.write(bytes)
                }
                
                Resource(ResourceStatus.SUCCESS, uri)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource(ResourceStatus.FAILURE, null, Outcome.Cancelled)
            }
        }
    }
    
    suspend fun run(context: TContext) {
        // Only the request and the write run in the scope's context; the notice branch below runs
        // back in the caller's context once withContext returns.
        val resource = withContext(context.coroutineContext) {
            WriteAttachmentCoroutine(uri, service, ticketId, client).run()
        }
        
        if (resource.status == ResourceStatus.SUCCESS) {
            // data is non-null here because the success path always stores the uri.
            DownloadService.showCompleted(service, resource.data!!, startId)
        } else {
            // On failure the file name is read from the target uri so the error notice can name
            // the file.
            val fileName = FileUtils.getFileName(service.applicationContext, uri)
            DownloadService.showError(service, fileName, startId)
        }
    }
}
