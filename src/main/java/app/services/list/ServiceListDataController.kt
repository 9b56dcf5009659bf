package app.services.list

/** Owner of the service list's data; the list flows are built with it. */
class ServiceListDataController
