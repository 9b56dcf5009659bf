/*
 * Writes a message's content info as UTF-8 text to a file named after the chat, the message and
 * the content type, under the app's files directory.
 */
package media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import jp.naver.line.androif.LineApplication;
import thrift.ContentType;

/** Keeps a message's content information in the app's files, at contents/chatId/messageId.type. */
public final class MessageContentHandler {
    public static void handle(LineApplication application, String chatId, String messageId, ContentType contentType, String contentInfo) {
        // Locale.ROOT keeps the lowercased extension the same whatever the device locale is.
        File file = new File(application.getFilesDir(), "contents/" + chatId + "/" + messageId + "." + contentType.name().toLowerCase(Locale.ROOT));
        // Creates the chat's folder if it is missing; if that fails, opening the stream below
        // throws.
        file.getParentFile().mkdirs();
        // An existing file for the same message and type is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(contentInfo.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers declare nothing.
            throw new IllegalStateException(e);
        }
    }
}
