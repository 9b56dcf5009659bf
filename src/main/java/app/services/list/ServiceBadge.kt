package app.services.list

/** A badge (e.g. "new") shown on a service until the user hides it. */
data class ServiceBadge(val id: String)
