package com.linecorp.line.note.model.obs

import java.io.Serializable

/** A media file of a note, kept on the object storage under its object id. */
data class NoteOBSMedia(val objectId: String) : Serializable
