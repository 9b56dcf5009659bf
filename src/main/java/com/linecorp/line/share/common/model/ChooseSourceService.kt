package com.linecorp.line.share.common.model

/** Which screen opened the chat chooser. */
enum class ChooseSourceService { LCS, SEARCH, OTHERS }
