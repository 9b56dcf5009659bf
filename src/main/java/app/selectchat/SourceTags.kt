package app.selectchat

import android.content.Intent

/** The extra in which the sharing screen names the kind of content it shares. */
const val EXTRA_SOURCE_TAG = "sourceTag"

/** True when the intent's source-tag extra equals the given tag. */
fun isSourceTagMatching(intent: Intent, tag: String): Boolean =
    intent.getStringExtra(EXTRA_SOURCE_TAG) == tag
