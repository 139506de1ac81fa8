package converters

import app.converters.StringConverter
import app.ticket2.ObjectType

/** Reads an ObjectType from its label as the ticket service writes it (NoteType, TicketSource ...). */
class ObjectTypeMapper : StringConverter<ObjectType> {
    override fun convert(value: String): ObjectType? = ObjectType.values().firstOrNull { it.label == value }
}
