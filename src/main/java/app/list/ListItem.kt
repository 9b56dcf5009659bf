package app.list

/** An item of the app's lists. */
interface ListItem
