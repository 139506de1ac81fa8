/*
 * Converts ticket models into ksoap2 SoapObjects in one fixed namespace so that they can be added
 * to a ticket request. Each converter writes the field names that the service's types expect.
 * attachmentsToSoap merges the kept and the new attachments into one array, using the shared
 * attachment helper.
 */
package app.soap

import app.ticket.AttachmentItem
import app.ticket2.Attachment
import app.ticket2.Contact
import app.ticket2.GenericObject
import org.ksoap2.serialization.SoapObject

/** Writes the ticket models that a ticket request carries as the ticket service's SOAP types. */
object SoapConverters {

    private const val NAMESPACE = "http://tickets.example/MobileClient"

    /**
     * The element is named after the object's type label, and the same label is written again as
     * the Type field.
     */
    fun genericObjectToSoap(item: GenericObject): SoapObject =
        SoapObject(NAMESPACE, item.type.label)
            .addProperty("Id", item.id)
            .addProperty("Name", item.name)
            .addProperty("Type", item.type.label)

    fun contactToSoap(contact: Contact): SoapObject =
        SoapObject(NAMESPACE, "User")
            .addProperty("Id", contact.id)
            .addProperty("Name", contact.name)
            .addProperty("EmailAddress", contact.email)
            .addProperty("ImageUrl", contact.imageUrl)
            .addProperty("IsAgent", contact.isAgent)

    /** The kept attachments, then the newly uploaded ones (AttachmentItem or Attachment). */
    fun attachmentsToSoap(attachments: List<Attachment>, newAttachments: List<Any?>): SoapObject {
        val array = SoapObject(NAMESPACE, "ArrayOfAttachment")
        // Kept attachments come first, in list order, each as a repeated Attachment child.
        for (a in attachments) {
            array.addProperty("Attachment", attachment(a.id, a.name, a.mimeType))
        }
        for (a in newAttachments) {
            // New items of any other class, null included, are skipped without error, and an
            // AttachmentItem supplies its fullName as the file name.
            when (a) {
                is AttachmentItem -> array.addProperty("Attachment", attachment(a.id, a.fullName, a.mimeType))
                is Attachment -> array.addProperty("Attachment", attachment(a.id, a.name, a.mimeType))
            }
        }
        return array
    }

    private fun attachment(id: String, name: String, mimeType: String?): SoapObject =
        SoapObject(NAMESPACE, "Attachment")
            .addProperty("Id", id)
            .addProperty("FileName", name)
            .addProperty("MimeType", mimeType)
}
