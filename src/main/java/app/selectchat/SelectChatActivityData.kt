package app.selectchat

import com.linecorp.line.share.common.model.ChooseSourceService

/** Sets up the chat picker screen. A true shareCurrentThread allows sharing into the current thread. */
data class SelectChatActivityData(
    val shareCurrentThread: Boolean,
    val optionalText: String? = null,
    val optionalTitle: String? = null,
    val optionalChooseSource: ChooseSourceService? = null
)
