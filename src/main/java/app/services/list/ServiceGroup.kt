package app.services.list

/** A named group of services; an entry has a history once its service has been used. */
data class ServiceGroup(val entries: List<Entry>, val info: Info) {
    data class Entry(val history: MiniAppHistory?)

    data class Info(val name: String)
}
