package app.services.list

/** A service row's model: the service and the badge drawn on it. */
data class ServiceModel(val serviceId: Int, val fragment: BadgeFragment)

/** The badge part of a row. */
data class BadgeFragment(private val visible: Boolean) {
    fun isVisible(): Boolean = visible
}

object ServiceModelMapper {
    /** A service's badge shows unless the list is being edited. */
    fun map(history: MiniAppHistory, editing: Boolean): ServiceModel =
        ServiceModel(history.serviceId, BadgeFragment(history.badge != null && !editing))
}
