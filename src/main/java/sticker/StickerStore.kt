package sticker

import jp.naver.line.androif.util.onIo

/** The local store of combination stickers, by key. Its calls run on the IO dispatcher. */
class StickerStore {
    private val stickers = HashMap<String, StickerInfo>()

    private suspend fun <T> io(block: () -> T): T = onIo { synchronized(stickers, block) }

    suspend fun find(key: String): StickerInfo? = io { stickers[key] }

    suspend fun save(sticker: StickerInfo): StickerInfo = io { sticker.also { stickers[it.key] = it } }
}
