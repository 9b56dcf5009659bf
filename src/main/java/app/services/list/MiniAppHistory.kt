package app.services.list

/** A used service, with the badge it shows if any. */
data class MiniAppHistory(val serviceId: Int, val badge: ServiceBadge? = null)
