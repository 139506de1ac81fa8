/*
 * Turns kSOAP SoapObject responses into ticket model objects, alongside the key-code packing
 * function and a few small precondition checks. parseTicket is the entry point: it reads plain
 * fields through KSoapUtil, hands each nested object to parseStatus, parseUser, parsePriority or
 * parseTicketType, and each repeated property to parseNotes, parseCcUsers or parseAttachments.
 * Optional properties are tested with hasProperty first and become null or an empty list when
 * absent. parseNote branches on the note kind to read either attachment data or work-time data.
 */
package keys2

import converters.ObjectTypeMapper
import app.converters.StringConverter
import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import app.ticket2.Attachment
import app.ticket2.CCAddress
import app.ticket2.Contact
import app.ticket2.GenericObject
import app.ticket2.Note
import app.ticket2.NoteKind
import app.ticket2.ObjectType
import app.ticket2.Pagination
import app.ticket2.Priority
import app.ticket2.Ticket
import app.ticket2.TicketStatus
import collections.CollectionUtils
import java.util.Date

// Packs the key code into the upper 32 bits.
fun keyFromCode(code: Int): Long = (code.toLong() shl 32) or (0L and 0xffffffffL)

/**
 * message.toString() turns a null message into the text "null", so the thrown exception always
 * carries a non-null message.
 */
inline fun requireArgument(message: String?, value: Boolean) {
    if (!value) {
        throw IllegalArgumentException(message.toString())
    }
}

inline fun requireArgument(value: Boolean) {
    if (!value) {
        throw IllegalArgumentException()
    }
}

/**
 * Valid indices are 0 until size: with size 3, index 2 passes and index 3 throws; with size 0
 * every index throws.
 */
inline fun requireElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException()
    }
}

inline fun requireState(value: Boolean) {
    if (!value) {
        throw IllegalStateException()
    }
}

/**
 * Throws IllegalStateException rather than NullPointerException, and returns nothing, so the
 * caller's variable keeps its nullable type afterwards.
 */
inline fun requireNonNull(value: Any?) {
    if (value == null) {
        throw IllegalStateException()
    }
}

/**
 * Sequence is read as a String, not converted to a number; IsDefault is the only field read as a
 * Boolean.
 */
fun parseStatus(statusObj: SoapObject): TicketStatus {
    val id = KSoapUtil.getString(statusObj, "Id")
    val name = KSoapUtil.getString(statusObj, "Name")
    val sequence = KSoapUtil.getString(statusObj, "Sequence")
    val fontColor = KSoapUtil.getString(statusObj, "FontColor")
    val bgColor = KSoapUtil.getString(statusObj, "BackgroundColor")
    val isDefault = KSoapUtil.getBoolean(statusObj, "IsDefault")
    return TicketStatus(id, name, sequence, fontColor, bgColor, isDefault)
}

/**
 * Reused for the ticket requester, last modifier and assignee, and for each note author.
 */
fun parseUser(userObj: SoapObject): Contact {
    val id = KSoapUtil.getString(userObj, "Id")
    val name = KSoapUtil.getString(userObj, "Name")
    val email = KSoapUtil.getString(userObj, "EmailAddress")
    val imageUrl = KSoapUtil.getString(userObj, "ImageUrl")
    val isAgent = KSoapUtil.getBoolean(userObj, "IsAgent")
    return Contact(id, name, email, imageUrl, isAgent)
}

fun parsePriority(priorityObject: SoapObject): Priority {
    val id = KSoapUtil.getString(priorityObject, "Id")
    val name = KSoapUtil.getString(priorityObject, "Name")
    val color = KSoapUtil.getString(priorityObject, "Color")
    val isDefault = KSoapUtil.getBoolean(priorityObject, "IsDefault")
    return Priority(id, name, color, isDefault)
}

/**
 * Only failures inside parseNote are caught and replaced with a placeholder note of kind NORMAL,
 * so one bad note keeps its slot and the result has one entry per source element; the cast to
 * SoapObject sits outside the try, so a non-SoapObject element still throws.
 */
fun parseNotes(soapObject: SoapObject, property: String): java.util.ArrayList<Note> {
    val notesArray = KSoapUtil.getSoapProperties(soapObject, property)
    val notes = ArrayList<Note>(CollectionUtils.sizeOrDefault(notesArray, 10))
    val noteIterator = notesArray.iterator()

    while (noteIterator.hasNext()) {
        val noteRawObject = noteIterator.next() as SoapObject

        val noteObj = try {
            parseNote(noteRawObject)
        } catch (e: Exception) {
            Note("null", Date(), Contact("", "Author Name", "test@test.com", null, false), "Parsing error", NoteKind.NORMAL)
        }
        notes.add(noteObj)
    }
    return notes
}

/**
 * Reads the same fields as parseUser plus EntityType as an Int; nothing is caught here, so a
 * failing element aborts the whole list.
 */
fun parseCcUsers(
    soapObject: SoapObject,
    property: String
): java.util.ArrayList<CCAddress> {
    val rawCcsArray = KSoapUtil.getSoapProperties(soapObject, property)
    val ccs = ArrayList<CCAddress>(CollectionUtils.sizeOrDefault(rawCcsArray, 10))
    val ccIterator = rawCcsArray.iterator()
    while (ccIterator.hasNext()) {
        val contactRawObject = ccIterator.next() as SoapObject
        val id = KSoapUtil.getString(contactRawObject, "Id")
        val name = KSoapUtil.getString(contactRawObject, "Name")
        val email = KSoapUtil.getString(contactRawObject, "EmailAddress")
        val imageUrl = KSoapUtil.getString(contactRawObject, "ImageUrl")
        val isAgent = KSoapUtil.getBoolean(contactRawObject, "IsAgent")
        val entityType = KSoapUtil.getInt(contactRawObject, "EntityType")
        ccs.add(CCAddress(id, name, email, imageUrl, isAgent, entityType))
    }
    return ccs
}

/**
 * Always reads the fixed "Attachments" property; both callers check hasProperty("Attachments")
 * before calling, and use an empty list otherwise.
 */
fun parseAttachments(soapObject: SoapObject): java.util.ArrayList<Attachment> {
    val rawAttachmentsArray = KSoapUtil.getSoapProperties(soapObject, "Attachments")
    val attachments = ArrayList<Attachment>(CollectionUtils.sizeOrDefault(rawAttachmentsArray, 10))
    val attachmentIterator = rawAttachmentsArray.iterator()
    while (attachmentIterator.hasNext()) {
        val attachmentRawObject = attachmentIterator.next() as SoapObject
        val id = KSoapUtil.getString(attachmentRawObject, "Id")
        val fileName = KSoapUtil.getString(attachmentRawObject, "FileName")
        val mimeType = KSoapUtil.getString(attachmentRawObject, "MimeType")
        val sizeInBytes = KSoapUtil.getLongObject(attachmentRawObject, "SizeInBytes")
        val url = KSoapUtil.getString(attachmentRawObject, "Url")
        val thumbnail = KSoapUtil.getString(attachmentRawObject, "ThumbnailUrl")
        attachments.add(
            Attachment(
                id,
                fileName,
                mimeType,
                sizeInBytes,
                url,
                thumbnail
            )
        )
    }
    return attachments
}

/**
 * A new ObjectTypeMapper is built for each element rather than shared across the loop.
 */
fun parseTicketTypes(ticketTypesObject: SoapObject, property: String): java.util.ArrayList<GenericObject> {
    val rawTicketTypesArray = KSoapUtil.getSoapProperties(ticketTypesObject, property)
    val ticketTypes = ArrayList<GenericObject>(CollectionUtils.sizeOrDefault(rawTicketTypesArray, 10))
    val ticketTypeIterator = rawTicketTypesArray.iterator()

    while (ticketTypeIterator.hasNext()) {
        val ticketTypeRawObject = ticketTypeIterator.next() as SoapObject
        ticketTypes.add(parseTicketType(ticketTypeRawObject, ObjectTypeMapper()))
    }
    return ticketTypes
}

/**
 * The type converter matches the text against each NoteKind label and gives null when none
 * matches; the cast throws unless getEnum yields a NoteKind, and inside parseNotes that exception
 * becomes a placeholder note.
 */
fun parseNote(noteObject: SoapObject): Note {
    val id = KSoapUtil.getString(noteObject, "Id")
    val postedOn = KSoapUtil.getDate(noteObject, "PostedOn")
    val authorObject = KSoapUtil.getSoapObject(noteObject, "Author")
    val author = parseUser(authorObject)
    val message = KSoapUtil.getString(noteObject, "Message")
    val type = KSoapUtil.getEnum(noteObject, "Type", StringConverter { s -> NoteKind.values().firstOrNull { it.label == s } }) as NoteKind
    val note = Note(id, postedOn, author, message, type)

    // NORMAL notes get attachments, the internal flag and a note type; every other kind gets start
    // and end dates, an internal message, a role and a work type instead.
    return if (note.type == NoteKind.NORMAL) {
        note.attachments =
            if (noteObject.hasProperty("Attachments")) parseAttachments(noteObject) else ArrayList()
        note.isInternal = KSoapUtil.getBoolean(noteObject, "IsInternal")
        val noteTypeObject = KSoapUtil.getSoapObject(noteObject, "NoteType")
        note.noteType = parseTicketType(noteTypeObject, ObjectTypeMapper())
        note
    } else {
        note.start = KSoapUtil.getDate(noteObject, "Start")
        note.end = KSoapUtil.getDate(noteObject, "End")
        note.internalMessage = KSoapUtil.getString(noteObject, "InternalMessage")
        val roleObject = KSoapUtil.getSoapObject(noteObject, "Role")
        note.role = parseTicketType(roleObject, ObjectTypeMapper())
        val workTypeObject = KSoapUtil.getSoapObject(noteObject, "WorkType")
        note.workType = parseTicketType(workTypeObject, ObjectTypeMapper())
        note
    }
}

/**
 * hasMore is used only for the Pagination that wraps the notes; one ObjectTypeMapper is shared by
 * the four GenericObject fields.
 */
fun parseTicket(ticketResultObject: SoapObject, hasMore: Boolean): Ticket {
    val typeMapper = ObjectTypeMapper()
    val id: String = KSoapUtil.getString(ticketResultObject, "Id")
    val title = KSoapUtil.getString(ticketResultObject, "Title")
    val description = KSoapUtil.getString(ticketResultObject, "Message")
    // Number is optional and becomes null when absent, while Id, Title and Message are read
    // without a presence check.
    val number =
        if (ticketResultObject.hasProperty("Number")) KSoapUtil.getString(ticketResultObject, "Number") else null
    // Status and Requester are read without a hasProperty check, unlike the nested objects below
    // them.
    val statusObject = KSoapUtil.getSoapObject(ticketResultObject, "Status")
    val status = parseStatus(statusObject)
    val requesterObject = KSoapUtil.getSoapObject(ticketResultObject, "Requester")
    val requester = parseUser(requesterObject)
    val createdOn = KSoapUtil.getDate(ticketResultObject, "CreatedOn")
    val modifiedOn = KSoapUtil.getDate(ticketResultObject, "ModifiedOn")
    // Each optional nested object follows the same pattern: a val assigned exactly once in either
    // branch, parsed when present and null otherwise.
    val lastModifiedByUser: Contact?
    if (ticketResultObject.hasProperty("LastModifiedBy")) {
        val lastModifiedByObject = KSoapUtil.getSoapObject(ticketResultObject, "LastModifiedBy")
        lastModifiedByUser = parseUser(lastModifiedByObject)
    } else {
        lastModifiedByUser = null
    }

    val priority: Priority?
    if (ticketResultObject.hasProperty("Priority")) {
        val priorityObject = KSoapUtil.getSoapObject(ticketResultObject, "Priority")
        priority = parsePriority(priorityObject)
    } else {
        priority = null
    }

    val assignee: Contact?
    if (ticketResultObject.hasProperty("Assignee")) {
        val assigneeObject = KSoapUtil.getSoapObject(ticketResultObject, "Assignee")
        assignee = parseUser(assigneeObject)
    } else {
        assignee = null
    }

    val ticketType: GenericObject?
    if (ticketResultObject.hasProperty("TicketType")) {
        val ticketTypeObject = KSoapUtil.getSoapObject(ticketResultObject, "TicketType")
        ticketType = parseTicketType(ticketTypeObject, typeMapper)
    } else {
        ticketType = null
    }

    val source: GenericObject?
    if (ticketResultObject.hasProperty("Source")) {
        val sourceObject = KSoapUtil.getSoapObject(ticketResultObject, "Source")
        source = parseTicketType(sourceObject, typeMapper)
    } else {
        source = null
    }

    val contact: GenericObject?
    if (ticketResultObject.hasProperty("Contact")) {
        val contactObject = KSoapUtil.getSoapObject(ticketResultObject, "Contact")
        contact = parseTicketType(contactObject, typeMapper)
    } else {
        contact = null
    }

    val queue: GenericObject?
    if (ticketResultObject.hasProperty("Queue")) {
        val queueObject = KSoapUtil.getSoapObject(ticketResultObject, "Queue")
        queue = parseTicketType(queueObject, typeMapper)
    } else {
        queue = null
    }

    // Absent notes give null, whereas absent CCs or attachments give an empty list.
    val notes: Pagination<Note>?
    if (ticketResultObject.hasProperty("Notes")) {
        val notesArray = parseNotes(ticketResultObject, "Notes")
        notes = Pagination(notesArray, hasMore)
    } else {
        notes = null
    }

    val ccs = if (ticketResultObject.hasProperty("CCs")) parseCcUsers(ticketResultObject, "CCs") else ArrayList()
    val attachments = if (ticketResultObject.hasProperty("Attachments")) parseAttachments(ticketResultObject) else ArrayList()

    // Arguments are positional, so their order must match the Ticket constructor's parameter
    // order.
    return Ticket(
        id,
        title,
        description,
        number,
        status,
        requester,
        createdOn,
        modifiedOn,
        lastModifiedByUser,
        priority,
        assignee,
        ticketType,
        source,
        contact,
        queue,
        notes,
        ccs,
        attachments
    )
}

/**
 * A null Id is replaced with an empty string so the GenericObject always gets a non-null id; Name
 * is passed through unchanged, and Type is converted by mapper and cast to ObjectType.
 */
fun parseTicketType(ticketTypeObject: SoapObject, mapper: ObjectTypeMapper): GenericObject {
    var id = KSoapUtil.getString(ticketTypeObject, "Id")
    if (id == null) {
        id = ""
    }
    val name = KSoapUtil.getString(ticketTypeObject, "Name")
    val type = KSoapUtil.getEnum(ticketTypeObject, "Type", mapper) as ObjectType
    val isDefault = KSoapUtil.getBoolean(ticketTypeObject, "IsDefault")
    return GenericObject(id, name, type, isDefault)
}
