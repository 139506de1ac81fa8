package app.ticket

/** Names under which the ticket view models use the result handlers of this package. */
typealias PriorityListCallback = ContactsRefreshHandler
