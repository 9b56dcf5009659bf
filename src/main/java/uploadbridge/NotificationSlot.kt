package uploadbridge

/** The notification slots the upload notifications go to. */
enum class NotificationSlot { KEY }
