package messaging

import android.content.Context
import component.ComponentFactory
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import talkclient.TalkServiceClient
import thrift.Message

/** End-to-end encryption of messages: AES keys by key id, restored from the talk service's key backup. */
class MessagingComponent {
    private val keys = ConcurrentHashMap<Int, ByteArray>()

    /** Returns the message with its text opened, or null while its key is missing. */
    suspend fun decrypt(message: Message): Message? = withContext(Dispatchers.IO) {
        val key = keys[message.keyId] ?: return@withContext null
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
        Message().also {
            it.id = message.id
            it.keyId = message.keyId
            it.text = String(cipher.doFinal(message.chunks), Charsets.UTF_8)
        }
    }

    /** Fetches the chat's keys from the backup; returns how many there were. */
    suspend fun restoreE2eeKeys(chatId: String): Int = withContext(Dispatchers.IO) {
        val restored = TalkServiceClient.getInstance().getE2EEKeys(chatId)
        keys.putAll(restored)
        restored.size
    }

    companion object {
        @JvmField
        val KEY = object : ComponentFactory<MessagingComponent>() {
            override fun create(context: Context) = MessagingComponent()
        }
    }
}
