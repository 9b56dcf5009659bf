/*
 * Models what the chat picker does once a chat is picked: nothing, a shortcut, a choice handed
 * back to a caller (Lcs with a title and callback id, or Other), or a Share of one TargetData.
 * Every level is sealed, so a when over OperationData, Choose or TargetData can cover all cases
 * without an else branch.
 */
package shareoperation

import aiavatar.AIAvatarItem
import android.net.Uri
import com.linecorp.line.album.data.model.ShareAlbumContent
import com.linecorp.line.note.model.obs.NoteOBSMedia
import lights.LightsCatalogKey
import media.ExtraMedia
import timeline.TimelinePostKey

/** What the chat picker does once a chat is chosen. */
sealed class OperationData {
    object None : OperationData()
    object Shortcut : OperationData()

    sealed class Choose : OperationData() {
        data class Lcs(val title: String, val callbackId: String) : Choose()
        object Other : Choose()
    }

    /** Sends targetData; shareOnlyChat keeps the current thread out of the picker. */
    data class Share(
        val shareOnlyChat: Boolean,
        val channelId: String?,
        val sendMessageDirectly: Boolean,
        val targetData: TargetData
    ) : OperationData() {

        /**
         * Each variant holds the payload for one kind of shared content.
         */
        sealed class TargetData {
            data class AIAvatar(val items: List<AIAvatarItem>, val title: String) : TargetData()
            /**
             * Puri needs a room id, unlike ImageUri and NoteMedia, where it may be null.
             */
            data class Puri(val images: List<Uri>, val roomId: String, val videos: List<Uri>) : TargetData()
            data class ImageUri(val uris: List<Uri>, val roomId: String?) : TargetData()
            data class NoteMedia(val media: NoteOBSMedia, val roomId: String?) : TargetData()
            data class Text(val text: String) : TargetData()
            /**
             * sendAsOriginal marks whether the image is sent in its original form; media may be
             * null.
             */
            data class Image(val uri: Uri, val sendAsOriginal: Boolean, val media: ExtraMedia?) : TargetData()
            /**
             * Unlike Image, the video uri may be null.
             */
            data class Video(val uri: Uri?, val media: ExtraMedia?) : TargetData()
            data class Voice(val uri: Uri, val duration: Long, val media: ExtraMedia?) : TargetData()
            data class Location(val location: geo.Location) : TargetData()
            data class Profile(val mid: String) : TargetData()
            data class OfficialAccount(val mid: String) : TargetData()
            data class Timeline(val key: TimelinePostKey) : TargetData()
            /**
             * Messages are named by their local ids inside sourceChatId, so they can be resolved
             * only on this device.
             */
            data class MessageForward(
                val sourceChatId: String,
                val localMessageIds: List<Long>,
                val isOnlyOBSContentType: Boolean
            ) : TargetData()
            data class Album(val content: ShareAlbumContent) : TargetData()
            data class OAProfile(val oaMid: String, val mimeType: String) : TargetData()
            data class LightsCatalog(val key: LightsCatalogKey) : TargetData()
            data class Horoscope(val snapshotId: String, val text: String) : TargetData()
            data class File(val uri: Uri, val media: ExtraMedia?) : TargetData()
            /**
             * Images and videos are kept in separate lists, not as one mixed list.
             */
            data class MultipleContents(val images: List<Uri>, val videos: List<Uri>) : TargetData()
        }
    }
}
