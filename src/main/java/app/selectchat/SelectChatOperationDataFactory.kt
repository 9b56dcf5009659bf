/*
 * Turns an incoming share, chooser or shortcut intent into two results: an OperationData that says
 * what to send, paired with an ErrorEvent, and a SelectChatActivityData that sets up the chat
 * picker screen. All logic lives in the companion object. Maps keyed by intent action choose a
 * converter. For SEND and SEND_MULTIPLE, that converter walks an ordered list of predicate and
 * converter entries, and the first entry whose predicate accepts the intent decides the result.
 * Stream uris go through the shared permissionChecker first. Depending on the intent's read-grant
 * flag, each uri is then either copied into the cache through ShareUris or normalized.
 */
package app.selectchat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.linecorp.line.album.data.model.ShareAlbumContent
import com.linecorp.line.note.model.obs.NoteOBSMedia
import com.linecorp.line.share.common.model.ChooseSourceService
import aiavatar.AIAvatarContent
import aiavatar.AIAvatarItem
import geo.Location
import jp.naver.line.androif.settings.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import permission.PermissionChecker
import shareuri.ShareUris
import imagesize.ImageSizes
import filepath.FilePaths
import lights.LightsCatalogKey
import uriutil.UriNormalizer
import post.PostResult
import media.ExtraMedia
import timeline.TimelinePostKey
import shareoperation.OperationData
import shareoperation.OperationData.Share.TargetData
import java.io.File
import java.util.Locale

/**
 * The context and intent passed in are kept as properties. The companion converters receive their
 * Context and Intent as arguments and do not read these properties.
 */
class SelectChatOperationDataFactory(
    val context: Context,
    val intent: Intent
) {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * NO_ERROR comes back both on success and when nothing usable was found, so callers must check
     * for a null or None payload rather than rely on this value. VIDEO_ATTACH_NOT_AVAILABLE is
     * produced by the video converter, either when video attachment is switched off in settings or
     * when copying the video fails.
     */
    enum class ErrorEvent {
        NO_ERROR,
        VIDEO_ATTACH_NOT_AVAILABLE,
        CONTAINING_NON_IMAGE_IN_MULTIPLE_SHARING
    }

    /**
     * The pair returned by the action converters: what to do, plus an event for the caller to
     * report. operationData is OperationData.None whenever no share payload could be built.
     */
    data class OperationDataConvertResult(
        val operationData: OperationData,
        val errorEvent: ErrorEvent
    )

    /**
     * A null targetData means no payload could be built. convertToOperation turns that into
     * OperationData.None and keeps the errorEvent.
     */
    data class TargetDataConvertResult(
        val targetData: TargetData?,
        val errorEvent: ErrorEvent
    )

    /**
     * The type is generic, so the same first-match machinery serves both the payload converters,
     * which return TargetDataConvertResult, and the UI converters, which return
     * SelectChatActivityData.
     */
    data class TargetDataConverterEntry<T>(
        val predicate: (Intent) -> Boolean,
        val converter: T
    )

    /**
     * Companion properties are initialized top to bottom. The converter lambdas below may refer to
     * lists, results or permissionChecker declared further down only because those references run
     * when a lambda is invoked, not at initialization. An eager reference to a later property here
     * would see it uninitialized.
     */
    companion object {
        /**
         * Shared "nothing found" result: no target and no error. Converters return it for missing
         * or rejected extras.
         */
        val defaultTargetResult =
            TargetDataConvertResult(null, ErrorEvent.NO_ERROR)

        val defaultConvertResult =
            OperationDataConvertResult(OperationData.None, ErrorEvent.NO_ERROR)

        /**
         * Fallback UI data with the current-thread option off. It is used when the intent has no
         * type, no converter matches, or a chooser intent lacks its source.
         */
        val defaultUiResult =
            SelectChatActivityData(false)

        /**
         * The action string selects one converter. Each converter also takes the
         * SelectChatActivityData already built for the same intent, so the UI data must exist
         * before the operation is converted. An action missing from this map has no converter
         * here.
         */
        val actionConverters: Map<String, (Context, Intent, SelectChatActivityData) -> OperationDataConvertResult> =
            mapOf(
                "android.intent.action.CREATE_SHORTCUT" to { _, _, _ ->
                    OperationDataConvertResult(
                        OperationData.Shortcut,
                        ErrorEvent.NO_ERROR
                    )
                },
                "android.intent.action.CHOOSER" to { _, i, _ ->
                    val chooseKey =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            // The class-typed getSerializableExtra overload only exists from API
                            // 33. Older versions use the untyped call with a safe cast, which
                            // yields null when the stored value has another type.
                            i.getSerializableExtra("EXTRA_CHOOSE_SOURCE") as? ChooseSourceService
                        } else {
                            i.getSerializableExtra("EXTRA_CHOOSE_SOURCE", ChooseSourceService::class.java)
                        }
                    // A chooser intent without a readable source gives OperationData.None with no
                    // error.
                    if (chooseKey == null) {
                        defaultConvertResult
                    } else {
                        when (chooseKey) {
                            ChooseSourceService.LCS -> {
                                // Lcs needs both EXTRA_TITLE and EXTRA_CALLBACK_ID; if either is
                                // missing the result falls back to None.
                                val title = i.getStringExtra("EXTRA_TITLE")
                                if (title == null) {
                                    defaultConvertResult
                                } else {
                                    val callbackId = i.getStringExtra("EXTRA_CALLBACK_ID")
                                    if (callbackId == null) {
                                        defaultConvertResult
                                    } else {
                                        OperationDataConvertResult(
                                            OperationData.Choose.Lcs(
                                                title,
                                                callbackId
                                            ), ErrorEvent.NO_ERROR)
                                    }
                                }
                            }

                            // SEARCH and OTHERS read no further extras and both map to
                            // Choose.Other.
                            ChooseSourceService.SEARCH,
                            ChooseSourceService.OTHERS -> {
                                OperationDataConvertResult(
                                    OperationData.Choose.Other,
                                    ErrorEvent.NO_ERROR
                                )
                            }
                        }

                    }
                },
                "android.intent.action.SEND" to { ctx, i, uiData ->
                    ctx.convertToOperation(
                        i,
                        uiData,
                        targetConverters
                    )
                },
                "android.intent.action.SEND_MULTIPLE" to { ctx, i, uiData ->
                    ctx.convertToOperation(
                        i,
                        uiData,
                        multipleTargetConverters
                    )
                }
            )

        /**
         * Order defines priority. convertToOperation takes the first entry whose predicate matches
         * and returns that converter's result even when its target is null, so later entries are
         * never tried. For example, an image/ intent with an unsafe stream uri yields
         * defaultTargetResult rather than reaching the catch-all file entry. Source-tag entries
         * therefore come first, text with a stream comes before plain text, and the always-true
         * entry must stay last.
         */
        val targetConverters: List<TargetDataConverterEntry<(Context, Intent) -> TargetDataConvertResult>> =
            toConverterEntries<(Context, Intent) -> TargetDataConvertResult>(
                { i: Intent -> isSourceTagMatching(i, "AI_AVATAR") } to { context, intent ->
                    val aiAvatar =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            // Same split as the serializable extras: the typed getParcelableExtra
                            // overload is used from API 33 onward.
                            intent.getParcelableExtra<AIAvatarContent>("AI_AVATAR_CONTENT")
                        } else {
                            intent.getParcelableExtra(
                                "AI_AVATAR_CONTENT",
                                AIAvatarContent::class.java
                            )
                        }
                    // One rejected item uri drops the whole avatar share, not just that item.
                    if (aiAvatar == null || aiAvatar.items.any { permissionChecker.isUnsafe(context, it.uri) }) {
                        defaultTargetResult
                    } else {
                        val title = aiAvatar.title
                        val items = aiAvatar.items
                        TargetDataConvertResult(
                                TargetData.AIAvatar(
                                    items.map {
                                        AIAvatarItem(
                                            if (intent.hasReadPermissionFlag()) {
                                                ShareUris.copyToCache(
                                                    context,
                                                    it.uri,
                                                    ".png",
                                                    null
                                                )
                                            } else {
                                                normalizeUri(it.uri)
                                            },
                                            it.extra
                                        )
                                    },
                                    title
                                ),
                                ErrorEvent.NO_ERROR
                            )
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "PURI") } to { context, intent ->
                    val roomId = intent.getStringExtra("sourceChatId")
                    // Unlike IMAGE_URI below, PURI requires sourceChatId and gives no payload
                    // without it.
                    if (roomId == null) {
                        defaultTargetResult
                    } else {
                        val uris = context.getStreamUris(intent)
                        if (uris.isNullOrEmpty()) {
                            defaultTargetResult
                        } else {
                            // splitShareUris keeps only uris grouped as image (first) or video
                            // (second). Uris of other groups are dropped from the Puri payload.
                            val splitUris = context.splitShareUris(intent, uris)
                            TargetDataConvertResult(
                                TargetData.Puri(splitUris.first, roomId, splitUris.second),
                                ErrorEvent.NO_ERROR
                            )

                        }
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "IMAGE_URI") } to { context, intent ->
                    val roomId = intent.getStringExtra("sourceChatId")
                    // roomId may be null here; only the stream list is required.
                    val streamUris = context.getStreamUris(intent)
                    if (streamUris.isNullOrEmpty()) {
                        defaultTargetResult
                    } else {
                        // ShareUris.copyAll receives the intent along with the uris, so whether
                        // and how copying happens is decided there rather than by the read-grant
                        // check used elsewhere.
                        val copiedUris =
                                ShareUris
                                    .copyAll(
                                        context,
                                        intent,
                                        streamUris
                                    )
                        TargetDataConvertResult(
                                TargetData.ImageUri(
                                    copiedUris,
                                    roomId
                                ),
                                ErrorEvent.NO_ERROR)
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "NOTE_MEDIA") } to { _, intent ->
                    val obsMedia =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            intent.getSerializableExtra("noteMediaContent") as? NoteOBSMedia
                        } else {
                            intent.getSerializableExtra("noteMediaContent", NoteOBSMedia::class.java)
                        }
                    // roomId is optional; only the note media extra is required.
                    if (obsMedia == null) {
                        defaultTargetResult
                    } else {
                        val roomId = intent.getStringExtra("sourceChatId")
                        TargetDataConvertResult(
                            TargetData.NoteMedia(obsMedia, roomId),
                            ErrorEvent.NO_ERROR
                        )
                    }
                },
                { i: Intent -> i.isTextWithStream() } to { context, intent ->
                    createFile(
                        context,
                        intent
                    )
                },
                { i: Intent -> i.isMimeTypeMatching("text/") } to { _, intent ->
                    val text = intent.getStringExtra("android.intent.extra.TEXT")
                    // A text/ intent with no EXTRA_TEXT ends here with no payload; it does not
                    // fall through to the file entry.
                    if (text == null) {
                        defaultTargetResult
                    } else {
                        TargetDataConvertResult(
                            TargetData.Text(
                                text
                            ), ErrorEvent.NO_ERROR
                        )
                    }
                },
                { i: Intent -> i.isMimeTypeMatching("image/") } to { context, intent ->
                    val streamUri = context.getStreamUri(intent)
                    // getStreamUri also returns null for a uri rejected by permissionChecker, so
                    // such an image gives no payload.
                    if (streamUri == null) {
                        defaultTargetResult
                    } else {
                        // A missing isOriginalImage extra counts as false.
                        val isOriginalImage = intent.getBooleanExtra("isOriginalImage", false)
                        val media =
                            ExtraMedia.fromIntent(
                                intent
                            )
                        val imageUri = if (intent.hasReadPermissionFlag()) {
                            ShareUris.copyToCache(context, streamUri, ".png", null)
                        } else {
                            normalizeUri(streamUri)
                        }
                        // The file path is needed only for the size checks. If no path can be
                        // resolved, the image is not shared at all.
                        val path = FilePaths.resolve(context, imageUri)
                        if (path == null) {
                            defaultTargetResult
                        } else {
                            // Files of 20 MB or more and images of 100 million pixels or more are never sent as original
                            val isTooLarge = if (path.isEmpty())
                                false
                            else {
                                val file = File(path)
                                if (file.length() >= 20971520L) {
                                    true
                                } else {
                                    // Compares the decoded width times height with the limit. A
                                    // 5000 by 4000 image gives 20,000,000 pixels, which is under
                                    // 100,000,000, so it is not too large.
                                    ImageSizes.decodeSize(file).let {
                                        it.first * it.second >= 100000000L
                                    }
                                }
                            }
                            // The image is sent as original only when it is not too large and
                            // either its path ends in "gif" (any case) or isOriginalImage is true.
                            // A 5 MB "/a/b.GIF" is sent as original even without the flag. A 5 MB
                            // jpg is sent as original only with the flag. A 25 MB gif never is.
                            val sendAsOriginal = if (isTooLarge || (!isTooLarge && !path.lowercase(Locale.getDefault()).endsWith("gif") && !isOriginalImage)) {
                                false
                            } else {
                                true
                            }
                            TargetDataConvertResult(
                                TargetData.Image(imageUri, sendAsOriginal, media),
                                ErrorEvent.NO_ERROR
                            )
                        }
                    }
                },
                { i: Intent -> i.isMimeTypeMatching("video/") } to { context, intent ->
                    val streamUri = context.getStreamUri(intent)
                    val media =
                        ExtraMedia.fromIntent(
                            intent
                        )
                    // When the video setting is off, the result carries no target but reports
                    // VIDEO_ATTACH_NOT_AVAILABLE, which convertToOperation passes along with
                    // OperationData.None.
                    if (!Settings.getInstanceDeprecated().obsoleteSettings.isVideoAttach) {
                        TargetDataConvertResult(
                            null,
                            ErrorEvent.VIDEO_ATTACH_NOT_AVAILABLE
                        )
                    } else {
                        // A video needs either a stream uri or extra media from the intent;
                        // without both there is no payload.
                        if (streamUri == null && media == null) {
                            defaultTargetResult
                        } else {
                            val videoUri = if (streamUri == null) {
                                null
                            } else {
                                if (intent.hasReadPermissionFlag()) {
                                    // Only the cache copy is guarded. Any exception while copying
                                    // becomes a null target with VIDEO_ATTACH_NOT_AVAILABLE.
                                    try {
                                        ShareUris
                                            .copyVideoToCache(context, streamUri, intent.type)
                                    } catch (_: Exception) {
                                        // return@to leaves only this converter lambda (the label
                                        // names the lambda passed to the infix to call) and makes
                                        // this error result the converter's value.
                                        return@to TargetDataConvertResult(
                                            null,
                                            ErrorEvent.VIDEO_ATTACH_NOT_AVAILABLE
                                        )
                                    }
                                } else {
                                    normalizeUri(streamUri)
                                }
                            }
                            // The extra media is only used when no stream uri is given
                            TargetDataConvertResult(
                                TargetData.Video(videoUri, if (streamUri == null) media else null),
                                ErrorEvent.NO_ERROR
                            )
                        }
                    }
                },
                { i: Intent -> i.isMimeTypeMatching("audio/") } to { context, intent ->
                    val streamUri = context.getStreamUri(intent)
                    if (streamUri == null) {
                        defaultTargetResult
                    } else {
                        val voiceUri = if (intent.hasReadPermissionFlag()) {
                            // Audio is copied with the same routine as video, passing the intent's
                            // mime type.
                            ShareUris.copyVideoToCache(context, streamUri, intent.type)
                        } else {
                            normalizeUri(streamUri)
                        }
                        // When the voice_duration extra is missing, the duration is 0.
                        val duration = intent.getLongExtra("voice_duration", 0L)
                        val media =
                            ExtraMedia.fromIntent(
                                intent
                            )
                        TargetDataConvertResult(
                                TargetData.Voice(voiceUri, duration, media),
                                ErrorEvent.NO_ERROR
                            )
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "location/line") } to { _, intent ->
                    val location =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            // The location is read as a parcelable; a missing or mistyped extra
                            // gives no payload.
                            intent.getParcelableExtra<Location>("location")
                        } else {
                            intent.getParcelableExtra("location", Location::class.java)
                        }
                    if (location == null) {
                        defaultTargetResult
                    } else {
                        TargetDataConvertResult(
                            TargetData.Location(
                                location
                            ), ErrorEvent.NO_ERROR
                        )
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "profile") } to { _, intent ->
                    val profile = intent.getStringExtra("profile")
                    if (profile == null) {
                        defaultTargetResult
                    } else {
                        TargetDataConvertResult(
                            TargetData.Profile(
                                profile
                            ), ErrorEvent.NO_ERROR
                        )
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "official_account") } to { _, intent ->
                    val officialAccount = intent.getStringExtra("official_account")
                    if (officialAccount == null) {
                        defaultTargetResult
                    } else {
                        TargetDataConvertResult(
                            TargetData.OfficialAccount(
                                officialAccount
                            ), ErrorEvent.NO_ERROR
                        )
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "posttype/*") } to { _, intent ->
                    val postId = intent.getStringExtra("jp.naver.line.androif.activity.selectchat.postId")
                    // post is read with a safe cast and may be null. Only postId decides whether a
                    // key is built.
                    val post = intent.getSerializableExtra("post") as? PostResult
                    val key = postId?.let {
                        TimelinePostKey(
                            it,
                            post
                        )
                    }
                    // key is null exactly when postId is missing.
                    if (key == null) {
                        defaultTargetResult
                    } else {
                        TargetDataConvertResult(
                            TargetData.Timeline(key),
                            ErrorEvent.NO_ERROR
                        )
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "messageid/*") } to { _, intent ->
                    val sourceChatId = intent.getStringExtra("sourceChatId")
                    if (sourceChatId == null) {
                        defaultTargetResult
                    } else {
                        // Both sourceChatId and localMessageIds must be present. The array is
                        // copied into a List, and isOnlyOBSContentType defaults to false.
                        val longArray = intent.getLongArrayExtra("localMessageIds")
                        if (longArray == null) {
                            defaultTargetResult
                        } else {
                            val list = longArray.toList()
                            val isOnlyObsContentType = intent.getBooleanExtra("isOnlyOBSContentType", false)
                            TargetDataConvertResult(
                                TargetData.MessageForward(sourceChatId, list, isOnlyObsContentType),
                                ErrorEvent.NO_ERROR
                            )
                        }
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "album/*") } to { _, intent ->
                    val album =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra<ShareAlbumContent>("albumContent")
                        } else {
                            intent.getParcelableExtra("albumContent", ShareAlbumContent::class.java)
                        }
                    if (album == null) {
                        defaultTargetResult
                    } else {
                        TargetDataConvertResult(
                            TargetData.Album(album),
                            ErrorEvent.NO_ERROR
                        )
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "FLEX_OA_HOME_PROFILE_SHARING") } to { _, intent ->
                    val oaMid = intent.getStringExtra("oaMid")
                    if (oaMid == null) {
                        defaultTargetResult
                    } else {
                        // The intent's mime type becomes part of the OAProfile payload; a null
                        // type falls back to defaultTargetResult.
                        val type = intent.type
                        type?.let {
                            TargetData.OAProfile(
                                oaMid,
                                it
                            )
                        }?.let {
                            TargetDataConvertResult(
                                it,
                                ErrorEvent.NO_ERROR
                            )
                        }
                            ?: defaultTargetResult
                    }
                },
                { i: Intent -> isSourceTagMatching(i, "lights/catalog") } to { _, intent ->
                    val musicTrackId =
                        intent.getStringExtra("share_lights_catalog_music_track_id")
                    // An effect id of 0, which is also the default for a missing extra, means no
                    // effect.
                    val effectId = intent.getLongExtra("share_lights_catalog_effect_id", 0L)

                    // A non-empty music track id wins over the effect id. With track "t1" and
                    // effect 5, the key is MusicTrack("t1"). With an empty track and effect 5, it
                    // is Effect(5). With neither, there is no payload.
                    val catalogKey: LightsCatalogKey? = when {
                        !musicTrackId.isNullOrEmpty() ->
                            LightsCatalogKey.MusicTrack(musicTrackId)

                        effectId > 0 ->
                            LightsCatalogKey.Effect(effectId)

                        else -> null
                    }

                    // With no catalog key, the result is the shared default result.
                    catalogKey?.let {
                        TargetDataConvertResult(
                            TargetData.LightsCatalog(it),
                            ErrorEvent.NO_ERROR
                        )
                    } ?: defaultTargetResult
                },
                { i: Intent -> isSourceTagMatching(i, "horoscope") } to { _, intent ->
                    val horoscopeFree = intent.getStringExtra("SHARE_OTHER_APP_ACTION_TEXT_DATA_KEY")
                    // Both the text under SHARE_OTHER_APP_ACTION_TEXT_DATA_KEY and SNAPSHOT_ID_KEY
                    // are required.
                    if (horoscopeFree == null) {
                        defaultTargetResult
                    } else {
                        val snapshotId = intent.getStringExtra("SNAPSHOT_ID_KEY")
                        if (snapshotId == null) {
                            defaultTargetResult
                        } else {
                            TargetDataConvertResult(
                                TargetData.Horoscope(snapshotId, horoscopeFree),
                                ErrorEvent.NO_ERROR
                            )
                        }
                    }
                },
                { _: Intent -> true } to { context, intent ->
                    createFile(context, intent)
                },
            )

        val multipleTargetConverters: List<TargetDataConverterEntry<(Context, Intent) -> TargetDataConvertResult>> =
            toConverterEntries<(Context, Intent) -> TargetDataConvertResult>(
                { it: Intent ->
                    it.isMimeTypeMatching("image/")
                            || it.isMimeTypeMatching("video/")
                            || it.isMimeTypeMatching("*/")
                } to { context, intent ->
                    val uris = context.getStreamUris(intent)
                    // getStreamUris returns null when any uri in the list is rejected, so one bad
                    // uri cancels the whole multiple share.
                    if (uris.isNullOrEmpty()) {
                        defaultTargetResult
                    } else {
                        // The first list holds the images and the second the videos, each copied
                        // or normalized per the intent's read grant.
                        val streamUris = context.splitShareUris(
                            intent,
                           uris
                        )
                        TargetDataConvertResult(
                            TargetData.MultipleContents(
                                streamUris.first, streamUris.second
                            ), ErrorEvent.NO_ERROR
                        )
                    }
                },
            )

        /**
         * Keyed by the same actions as actionConverters, this map produces the picker's UI data.
         * Its result is what actionConverters expect as their third argument.
         */
        val uiDataConverters:  Map<String, (Context, Intent) -> SelectChatActivityData> =
            mapOf(
                "android.intent.action.CREATE_SHORTCUT" to { _, _ ->
                    SelectChatActivityData(false, null)
                },
                "android.intent.action.CHOOSER" to { _, i ->
                    val title = i.getStringExtra("EXTRA_TITLE")
                    // The title is read before the source check but is only used when a choose
                    // source is present.
                    val chooseSource = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        i.getSerializableExtra("EXTRA_CHOOSE_SOURCE") as? ChooseSourceService
                    } else {
                        i.getSerializableExtra("EXTRA_CHOOSE_SOURCE", ChooseSourceService::class.java)
                    }
                    if (chooseSource == null) {
                        defaultUiResult
                    } else {
                        SelectChatActivityData(
                            false,
                            optionalTitle = title,
                            optionalChooseSource = chooseSource
                        )
                    }
                },
                "android.intent.action.SEND" to { ctx, i ->
                    ctx.createShareUiData(i, uiDataTargetConverters)
                },
                "android.intent.action.SEND_MULTIPLE" to { ctx, i ->
                    ctx.createShareUiData(i, multipleUiDataConverters)
                }
            )

        /**
         * This list is evaluated first-match like targetConverters, and its first entries keep the
         * same order. An entry's true shareCurrentThread allows sharing into the current thread.
         * Here it is derived from the shareOnlyChat extra, which defaults to false.
         */
        val uiDataTargetConverters: List<TargetDataConverterEntry<(Context, Intent) -> SelectChatActivityData>> =
            toConverterEntries<(Context, Intent) -> SelectChatActivityData>(
                { i: Intent -> isSourceTagMatching(i, "AI_AVATAR") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "PURI") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "IMAGE_URI") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> i.isTextWithStream() } to { _, i -> createFileUiData(i) },
                { i: Intent -> i.isMimeTypeMatching("text/") } to { _, i ->
                    SelectChatActivityData(
                        !i.getBooleanExtra("shareOnlyChat", false),
                        optionalText = i.getStringExtra("android.intent.extra.TEXT")
                    )
                },
                { i: Intent -> i.isMimeTypeMatching("image/") } to { _, i ->
                    SelectChatActivityData(
                        !i.getBooleanExtra("shareOnlyChat", false)
                    )
                },
                { i: Intent -> i.isMimeTypeMatching("video/") } to { ctx, i ->
                    val streamUri = ctx.getStreamUri(i)
                    val media = ExtraMedia.fromIntent(i)
                    val shareOnlyChat = i.getBooleanExtra("shareOnlyChat", false)
                            || (streamUri == null && media != null)
                    SelectChatActivityData(
                        !shareOnlyChat
                    )
                },
                { i: Intent -> i.isMimeTypeMatching("audio/") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "location/line") } to { _, i ->
                    SelectChatActivityData(
                        !i.getBooleanExtra("shareOnlyChat", false)
                    )
                },
                { i: Intent -> isSourceTagMatching(i, "profile") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "official_account") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "posttype/*") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "messageid/*") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "FLEX_OA_HOME_PROFILE_SHARING") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "lights/catalog") } to { _, _ -> SelectChatActivityData(false) },
                { i: Intent -> isSourceTagMatching(i, "horoscope") } to { _, _ -> SelectChatActivityData(false) },
                { _: Intent -> true } to { _, i -> createFileUiData(i) },
            )

        /**
         * Mirrors multipleTargetConverters' predicate. Every matched multiple share enables the
         * current thread unless shareOnlyChat is set.
         */
        val multipleUiDataConverters: List<TargetDataConverterEntry<(Context, Intent) -> SelectChatActivityData>> =
            toConverterEntries<(Context, Intent) -> SelectChatActivityData>(
                { it: Intent -> it.isMimeTypeMatching("image/") ||
                        it.isMimeTypeMatching("video/") ||
                        it.isMimeTypeMatching("*/")
                } to { _, it ->
                    val shareOnlyChat = it.getBooleanExtra("shareOnlyChat", false)
                    SelectChatActivityData(
                        shareCurrentThread = !shareOnlyChat
                    )
                },
            )

        /**
         * One checker instance is shared by every converter and by getStreamUri and getStreamUris.
         */
        val permissionChecker = PermissionChecker()

        /**
         * Returns no payload when the stream uri is missing or rejected. With a read grant, the
         * file is copied through copyVideoToCache using the intent's mime type, whatever kind of
         * file it is.
         */
        private fun createFile(context: Context, intent: Intent): TargetDataConvertResult {
            val streamUri = context.getStreamUri(intent) ?: return defaultTargetResult
            val media = ExtraMedia.fromIntent(intent)
            val fileUri = if (intent.hasReadPermissionFlag()) {
                ShareUris.copyVideoToCache(context, streamUri, intent.type)
            } else {
                normalizeUri(streamUri)
            }
            return TargetDataConvertResult(
                TargetData.File(fileUri, media),
                ErrorEvent.NO_ERROR
            )
        }

        /**
         * Only a text intent with EXTRA_STREAM can enable the current thread here. For the
         * catch-all entry with any other type, shareCurrentThread is always false.
         */
        private fun createFileUiData(intent: Intent): SelectChatActivityData {
            val isTextWithStream = intent.isTextWithStream()
            val shareCurrentThread = !intent.getBooleanExtra("shareOnlyChat", false) && isTextWithStream
            return SelectChatActivityData(shareCurrentThread)
        }

        /**
         * A null intent type short-circuits to None before any converter runs. The sequence is
         * lazy, so only the first matching entry's converter executes, and copies into the cache
         * happen for that entry alone. Its result is taken as is, even with a null target.
         */
        private fun Context.convertToOperation(
            intent: Intent,
            activityData: SelectChatActivityData,
            converters: List<TargetDataConverterEntry<(Context, Intent) -> TargetDataConvertResult>>
        ): OperationDataConvertResult {
            if (intent.type == null) {
                return defaultConvertResult
            }
            val result = converters.asSequence()
                .filter { it.predicate(intent) }
                .mapNotNull { it.converter(this, intent) }
                .firstOrNull() ?: defaultTargetResult
            val targetData = result.targetData
            val errorEvent = result.errorEvent
            if (targetData == null) {
                // The converter's error event is kept even though no payload exists, so a
                // VIDEO_ATTACH_NOT_AVAILABLE result reaches the caller.
                return OperationDataConvertResult(OperationData.None, errorEvent)
            }
            // Share's first argument is the inverse of shareCurrentThread from the UI data.
            // channelId may be null, and sendMessageDirectly defaults to false.
            val share = OperationData.Share(
                !activityData.shareCurrentThread,
                intent.getStringExtra("channelId"),
                intent.getBooleanExtra("sendMessageDirectly", false),
                targetData
            )
            return OperationDataConvertResult(share, errorEvent)
        }

        private fun Context.createShareUiData(
            intent: Intent,
            converters: List<TargetDataConverterEntry<(Context, Intent) -> SelectChatActivityData>>
        ): SelectChatActivityData {
            // Same rules as convertToOperation: no type or no matching entry gives
            // defaultUiResult. Only the first matching entry's lambda runs.
            if (intent.type == null) {
                return defaultUiResult
            }
            return converters.asSequence()
                .filter { it.predicate(intent) }
                .mapNotNull { it.converter(this, intent) }
                .firstOrNull() ?: defaultUiResult
        }

        // Key 0 holds the image uris, key 1 the video uris.
        private fun Context.splitShareUris(intent: Intent, uris: ArrayList<Uri>): Pair<List<Uri>, List<Uri>> {
            // A group missing from the map becomes an empty list. With a read grant, images are
            // copied with a ".png" suffix and videos with ".mp4"; otherwise both keep their
            // normalized uris.
            val urisByType: Map<Int, List<Uri>> = ShareUris.groupByMediaType(this, uris)
            val images = urisByType[0]?.map { uri ->
                if (intent.hasReadPermissionFlag()) {
                    ShareUris.copyToCache(this, uri, ".png", null)
                } else {
                    normalizeUri(uri)
                }
            } ?: emptyList()
            val videos = urisByType[1]?.map { uri ->
                if (intent.hasReadPermissionFlag()) {
                    ShareUris.copyToCache(this, uri, ".mp4", null)
                } else {
                    normalizeUri(uri)
                }
            } ?: emptyList()
            return Pair(images, videos)
        }

        /**
         * Gives null both when EXTRA_STREAM is absent and when permissionChecker rejects the uri,
         * so callers cannot tell these cases apart.
         */
        private fun Context.getStreamUri(intent: Intent): Uri? {
            val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra<Uri>("android.intent.extra.STREAM")
            } else {
                intent.getParcelableExtra("android.intent.extra.STREAM", Uri::class.java)
            }
            if (uri != null && !permissionChecker.isUnsafe(this, uri)) {
                return uri
            }
            return null
        }

        /**
         * EXTRA_STREAM is read as a list here. The list is returned only when none of its uris is
         * reported unsafe; otherwise the result is null.
         */
        private fun Context.getStreamUris(intent: Intent): ArrayList<Uri>? {
            val uris = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra<Uri>("android.intent.extra.STREAM")
            } else {
                intent.getParcelableArrayListExtra("android.intent.extra.STREAM", Uri::class.java)
            }
            if (uris != null && !permissionChecker.containsUnsafe(this, uris)) {
                return uris
            }
            return null
        }

        /**
         * Only the presence of the EXTRA_STREAM key is checked, not whether it holds a usable uri.
         */
        private fun Intent.isTextWithStream(): Boolean =
            isMimeTypeMatching("text/") && hasExtra("android.intent.extra.STREAM")

        /**
         * True when the intent carries FLAG_GRANT_READ_URI_PERMISSION. This flag decides between
         * copying a uri into the cache and normalizing it.
         */
        private fun Intent.hasReadPermissionFlag(): Boolean =
            (flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0

        /**
         * Matching is case-sensitive, since ignoreCase is false: "Image/png" does not match
         * "image/". A null type never matches.
         */
        private fun Intent.isMimeTypeMatching(prefix: String): Boolean =
            type?.startsWith(prefix, false) == true

        /**
         * Keeps the vararg order, which is the priority order the first-match lookups rely on.
         */
        private fun <T> toConverterEntries(
            vararg pairs: Pair<(Intent) -> Boolean, T>
        ): List<TargetDataConverterEntry<T>> =
            pairs.map { TargetDataConverterEntry(it.first, it.second) }

        /**
         * Every uri that is not copied into the cache passes through UriNormalizer before being
         * placed in a payload.
         */
        private fun normalizeUri(uri: Uri): Uri = UriNormalizer.normalize(uri)
    }

}
