package app.services.list

/** An item of the service list: a section header or a service row under it. */
sealed interface ServiceListItem

data class ServiceGroupSection(val header: ServiceHeaders, val hasVisibleBadge: Boolean) : ServiceListItem

data class ServiceRow(val model: ServiceModel, val header: ServiceHeaders) : ServiceListItem
