/*
 * Sends intents through the companion's uiDataConverters and actionConverters, both chosen by the
 * intent action. As the picker does, it builds the UI data first and hands it to the operation
 * converter. The tests compare the resulting SelectChatActivityData and
 * OperationDataConvertResult, or just the Share target, for each action, MIME type, source tag and
 * extra. Missing required extras, uris into the app's own files or data dir, and disabled video
 * attachment lead to None or to the default results. Where several entries could match, the first
 * one decides, and the read-grant flag makes an image be copied into the cache.
 */
package app.selectchat

import aiavatar.AIAvatarContent
import aiavatar.AIAvatarItem
import android.content.Context
import android.content.Intent
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_TEXT
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import app.selectchat.SelectChatOperationDataFactory.Companion.actionConverters
import app.selectchat.SelectChatOperationDataFactory.Companion.defaultConvertResult
import app.selectchat.SelectChatOperationDataFactory.Companion.defaultUiResult
import app.selectchat.SelectChatOperationDataFactory.Companion.uiDataConverters
import app.selectchat.SelectChatOperationDataFactory.ErrorEvent.NO_ERROR
import app.selectchat.SelectChatOperationDataFactory.ErrorEvent.VIDEO_ATTACH_NOT_AVAILABLE
import app.selectchat.SelectChatOperationDataFactory.OperationDataConvertResult
import com.linecorp.line.note.model.obs.NoteOBSMedia
import com.linecorp.line.share.common.model.ChooseSourceService
import geo.Location
import jp.naver.line.androif.settings.Settings
import media.ExtraMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import post.PostResult
import shareoperation.OperationData
import shareoperation.OperationData.None
import shareoperation.OperationData.Share
import shareoperation.OperationData.Share.TargetData
import timeline.TimelinePostKey
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class SelectChatOperationDataFactoryTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val ctx: Context get() = RuntimeEnvironment.getApplication()

    /** Runs an intent as the picker does: UI data first, then the operation built with it. */
    private fun run(i: Intent): Pair<SelectChatActivityData, OperationDataConvertResult> {
        // getValue throws for an action with no converter, and the !! fails on an intent without
        // an action.
        val ui = uiDataConverters.getValue(i.action!!)(ctx, i)
        return ui to actionConverters.getValue(i.action!!)(ctx, i, ui)
    }

    /**
     * Unwraps a Share to its target; anything else, such as None, is returned as is.
     */
    private fun target(i: Intent): Any = run(i).second.operationData.let { if (it is Share) it.targetData else it }
    /**
     * The file holds three bytes unless others are given; TemporaryFolder.newFile fails if a test
     * reuses a name.
     */
    private fun file(name: String, bytes: ByteArray = byteArrayOf(1, 2, 3)) = Uri.fromFile(tmp.newFile(name).apply { writeBytes(bytes) })
    private fun send(type: String?, stream: Uri? = null) =
        Intent(Intent.ACTION_SEND).setType(type).apply { if (stream != null) putExtra(EXTRA_STREAM, stream) }
    /**
     * Every tagged share uses the same custom type, so the tag alone picks the target.
     */
    private fun tagged(tag: String) = send("line/share").putExtra(EXTRA_SOURCE_TAG, tag)

    @Test
    fun shortcutAndChooser() {
        assertEquals(defaultUiResult to OperationDataConvertResult(OperationData.Shortcut, NO_ERROR), run(Intent(Intent.ACTION_CREATE_SHORTCUT)))
        val chooser = Intent(Intent.ACTION_CHOOSER).putExtra("EXTRA_TITLE", "Pick").putExtra("EXTRA_CHOOSE_SOURCE", ChooseSourceService.LCS)
        // The callback id is missing.
        assertEquals(None, target(chooser))
        chooser.putExtra("EXTRA_CALLBACK_ID", "cb1")
        val lcsUi = SelectChatActivityData(false, optionalTitle = "Pick", optionalChooseSource = ChooseSourceService.LCS)
        // With the callback id set, the title and the LCS source reach both the UI data and the
        // Choose operation.
        assertEquals(lcsUi to OperationDataConvertResult(OperationData.Choose.Lcs("Pick", "cb1"), NO_ERROR), run(chooser))
        assertEquals(OperationData.Choose.Other, target(chooser.putExtra("EXTRA_CHOOSE_SOURCE", ChooseSourceService.SEARCH)))
        // A chooser without a choose source gives both defaults, even with a title.
        assertEquals(defaultUiResult to defaultConvertResult, run(Intent(Intent.ACTION_CHOOSER).putExtra("EXTRA_TITLE", "Pick")))
    }

    @Test
    fun sendTextAndShareFlagIsInverseOfCurrentThread() {
        val i = send("text/plain").putExtra(EXTRA_TEXT, "hello").putExtra("channelId", "c1")
        // The Share's first field is false while shareCurrentThread is true, and the channelId
        // extra fills the Share's second field. The server-media video below shows the opposite
        // pair.
        val share = Share(false, "c1", false, TargetData.Text("hello"))
        assertEquals(SelectChatActivityData(true, optionalText = "hello") to OperationDataConvertResult(share, NO_ERROR), run(i))
        // putExtra changes i itself. shareOnlyChat clears shareCurrentThread and sets
        // shareOnlyChat in the Share, leaving its other fields as before.
        val onlyChat = run(i.putExtra("shareOnlyChat", true))
        assertFalse(onlyChat.first.shareCurrentThread)
        assertEquals(share.copy(shareOnlyChat = true), onlyChat.second.operationData)
        // Text without EXTRA_TEXT, and an intent with no type, send nothing.
        assertEquals(None, target(send("text/plain")))
        assertEquals(defaultUiResult to defaultConvertResult, run(send(null).putExtra(EXTRA_TEXT, "hello")))
    }

    @Test
    fun sendImageOriginalBySizeAndGifRules() {
        // Reads sendAsOriginal for an image share with the isOriginalImage extra set as given.
        fun original(uri: Uri, flag: Boolean) =
            (target(send("image/png", uri).putExtra("isOriginalImage", flag)) as TargetData.Image).sendAsOriginal
        val png = file("a.png")
        assertFalse(original(png, false))
        assertTrue(original(png, true))
        // The type is image/png for every call here, so the GIF is recognised by its file name,
        // whatever the case of its extension.
        assertTrue(original(file("b.GIF"), false))
        // setLength extends the file to 20971520 bytes (20 × 1024 × 1024) without writing them. At
        // this size, even a requested original is not sent as original.
        val big = tmp.newFile("big.gif").apply { RandomAccessFile(this, "rw").use { it.setLength(20971520L) } }
        assertFalse(original(Uri.fromFile(big), true))
        // A uri into the app's own files is rejected.
        val own = File(ctx.filesDir, "secret.png").apply { parentFile!!.mkdirs(); writeText("x") }
        assertEquals(None, target(send("image/png", Uri.fromFile(own))))
    }

    @Test
    fun sendVideo() {
        val mp4 = file("v.mp4")
        val noVideo = OperationDataConvertResult(None, VIDEO_ATTACH_NOT_AVAILABLE)
        val settings = Settings.getInstanceDeprecated().obsoleteSettings
        // The settings object is shared, so finally restores video attachment for the assertions
        // after it.
        settings.isVideoAttach = false
        try {
            assertEquals(noVideo, run(send("video/mp4", mp4)).second)
        } finally {
            settings.isVideoAttach = true
        }
        assertEquals(TargetData.Video(mp4, null), target(send("video/mp4", mp4)))
        // A missing file sent with the read-grant flag gives the same result as disabled video.
        val gone = send("video/mp4", Uri.fromFile(File(tmp.root, "gone.mp4"))).addFlags(FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals(noVideo, run(gone).second)
        // Server media without a stream may only go to chats.
        val media = run(send("video/mp4").putExtra(ExtraMedia.EXTRA_OBJECT_ID, "obj1"))
        // The object id becomes an ExtraMedia in the video target, which has no uri.
        assertEquals(SelectChatActivityData(false) to OperationDataConvertResult(Share(true, null, false, TargetData.Video(null, ExtraMedia("obj1"))), NO_ERROR), media)
    }

    @Test
    fun sendAudio() {
        val m4a = file("a.m4a")
        // The duration extra is carried into the Voice target, and the stream is required, as the
        // next check shows.
        assertEquals(TargetData.Voice(m4a, 1500L, null), target(send("audio/mp4", m4a).putExtra("voice_duration", 1500L)))
        assertEquals(None, target(send("audio/mp4")))
    }

    @Test
    fun sourceTagsGiveTheirTargets() {
        val loc = Location(35.0, 139.0)
        val post = PostResult("post1", "hello", listOf())
        val png = file("p.png")
        val mp4 = file("p.mp4")
        val avatar = listOf(AIAvatarItem(png, "smile"))
        // Each pair is a tagged intent and the target it should give. PURI sorts its streams into
        // images and videos, and message ids sent as a long array arrive as a list.
        val cases = listOf(
            tagged("location/line").putExtra("location", loc) to TargetData.Location(loc),
            tagged("profile").putExtra("profile", "u1") to TargetData.Profile("u1"),
            tagged("official_account").putExtra("official_account", "oa1") to TargetData.OfficialAccount("oa1"),
            tagged("posttype/*").putExtra("jp.naver.line.androif.activity.selectchat.postId", "p1").putExtra("post", post)
                to TargetData.Timeline(TimelinePostKey("p1", post)),
            tagged("messageid/*").putExtra("sourceChatId", "c1").putExtra("localMessageIds", longArrayOf(4, 5))
                to TargetData.MessageForward("c1", listOf(4L, 5L), false),
            tagged("PURI").putExtra("sourceChatId", "c1").putParcelableArrayListExtra(EXTRA_STREAM, arrayListOf(png, mp4))
                to TargetData.Puri(listOf(png), "c1", listOf(mp4)),
            tagged("IMAGE_URI").putParcelableArrayListExtra(EXTRA_STREAM, arrayListOf(png)) to TargetData.ImageUri(listOf(png), null),
            tagged("AI_AVATAR").putExtra("AI_AVATAR_CONTENT", AIAvatarContent(avatar, "Me")) to TargetData.AIAvatar(avatar, "Me"),
            tagged("NOTE_MEDIA").putExtra("noteMediaContent", NoteOBSMedia("o1")) to TargetData.NoteMedia(NoteOBSMedia("o1"), null),
            // The message ids are missing.
            tagged("messageid/*").putExtra("sourceChatId", "c1") to None,
        )
        // The tag serves as the assertion message, so a failing case names itself.
        for ((i, expected) in cases) assertEquals(i.getStringExtra(EXTRA_SOURCE_TAG), expected, target(i))
    }

    @Test
    fun sendMultipleSplitsImagesAndVideos() {
        val png = file("m.png")
        val mp4 = file("m.mp4")
        val i = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(EXTRA_STREAM, arrayListOf(png, mp4, file("m.txt")))
        val share = Share(false, null, false, TargetData.MultipleContents(listOf(png), listOf(mp4)))
        assertEquals(SelectChatActivityData(true) to OperationDataConvertResult(share, NO_ERROR), run(i))
        // One uri into the app's own files cancels the whole share.
        val own = Uri.fromFile(File(ctx.applicationInfo.dataDir, "shared_prefs/x.xml"))
        assertEquals(None, target(i.putParcelableArrayListExtra(EXTRA_STREAM, arrayListOf(png, own))))
    }

    @Test
    fun firstMatchingEntryDecides() {
        val png = file("f.png")
        val item = AIAvatarItem(png, null)
        val avatar = send("image/png", png).putExtra(EXTRA_SOURCE_TAG, "AI_AVATAR").putExtra("AI_AVATAR_CONTENT", AIAvatarContent(listOf(item), "t"))
        assertEquals(TargetData.AIAvatar(listOf(item), "t"), target(avatar))
        // The picker's UI data takes the source tag too, not the image entry.
        assertFalse(run(avatar).first.shareCurrentThread)
        val profile = send("text/plain").putExtra(EXTRA_TEXT, "hi").putExtra(EXTRA_SOURCE_TAG, "profile").putExtra("profile", "u1")
        // For text/plain, the text entry matches before the profile tag, so the tag is ignored.
        assertEquals(TargetData.Text("hi"), target(profile))
        // A stream turns a text/plain share into a File target, even when EXTRA_TEXT is set.
        assertEquals(TargetData.File(png, null), target(send("text/plain", png).putExtra(EXTRA_TEXT, "hi")))
        // An image without a file path gives nothing rather than falling through to the file entry.
        val web = Uri.parse("https://example.com/a.png")
        assertEquals(TargetData.File(web, null), target(send("application/pdf", web)))
        assertEquals(None, target(send("image/png", web)))
    }

    @Test
    fun readGrantCopiesIntoCacheElseNormalizes() {
        val src = tmp.newFile("g.png").apply { writeText("pixels") }
        // The upper-case FILE scheme comes back as the plain file uri of the same path.
        assertEquals(Uri.fromFile(src), (target(send("image/png", Uri.parse("FILE://" + src.path))) as TargetData.Image).uri)
        // With the read grant, the image is copied into the cache dir under a name ending in .png,
        // and the copy holds the same bytes.
        val copied = (target(send("image/png", Uri.fromFile(src)).addFlags(FLAG_GRANT_READ_URI_PERMISSION)) as TargetData.Image).uri
        assertTrue(copied.path!!.startsWith(ctx.cacheDir.path) && copied.path!!.endsWith(".png"))
        assertEquals("pixels", File(copied.path!!).readText())
    }
}
