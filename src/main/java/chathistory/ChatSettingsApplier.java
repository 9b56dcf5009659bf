/*
 * Forwards a message record to MessageContentHandler together with the application object, but
 * only when the record has a non-empty chat ID and message ID and a content type value that
 * ContentType recognises; otherwise it does nothing, and it returns Unit either way.
 */
package chathistory;

import android.content.Context;
import android.text.TextUtils;

import chatdata.MessageRecord;

import media.MessageContentHandler;

import thrift.ContentType;

import jp.naver.line.androif.LineApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatSettingsApplier implements Function1 {
    public final Context context;

    public ChatSettingsApplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        MessageRecord record = (MessageRecord) obj;
        // A null record throws NullPointerException here, before anything else runs.
        record.getClass();
        LineApplication instance = LineApplication.instance;
        LineApplication application = LineApplication.Companion.from(this.context);
        if (!TextUtils.isEmpty(record.chatId) && !TextUtils.isEmpty(record.messageId)) {
            // findByValue gives null for a value it does not know, which skips the handler.
            ContentType contentType = ContentType.findByValue(record.contentTypeValue);
            if (contentType != null) {
                MessageContentHandler.handle(application, record.chatId, record.messageId, contentType, record.contentInfo);
            }
        }
        return Unit.INSTANCE;
    }
}
