package oaitem

import app.list.ListItem

/** A contact as a BeltaDex list item. */
data class BeltaDexItem(val contact: Contact) : ListItem {
    data class Contact(val mid: String, val name: String)
}
