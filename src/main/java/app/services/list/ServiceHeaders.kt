package app.services.list

/** Headers of the service list's sections: a named group, or the recently used services. */
sealed class ServiceHeaders {
    data class Group(val name: String) : ServiceHeaders()

    data object History : ServiceHeaders()

    companion object {
        val history: ServiceHeaders = History
    }
}
