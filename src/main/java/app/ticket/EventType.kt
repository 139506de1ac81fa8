package app.ticket

/** The ticket screens publish and hear the app's events under these names. */
typealias EventType = app.event.Event

typealias RoleAction = app.event.Event
