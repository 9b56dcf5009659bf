package lights

/** A catalog item of the short-video camera: a music track or an effect. */
sealed class LightsCatalogKey {
    data class MusicTrack(val musicTrackId: String) : LightsCatalogKey()
    data class Effect(val effectId: Long) : LightsCatalogKey()
}
