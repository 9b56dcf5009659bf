/*
 * Holds one post waiting for upload: the request id, the text and a copy of the media list are
 * fixed at construction, while the status and error message change as the upload moves on. It is
 * Serializable so that a queue of these can be written to a file and read back, and Cloneable for
 * a field-by-field copy.
 */
package uploadmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import media.MediaItem;

/** One post to upload: its text and media, identified by its request id, with its upload status. */
public class PostUploadModel implements Serializable, Cloneable {
    public enum UploadStatus { WAITING, STARTED, MEDIA_PENDING, PROGRESS, MEDIA_COMPLETED, FAILED, FAILED_FILE_SIZE, INTERRUPTED }

    private final String requestId;
    private final String text;
    private final ArrayList<MediaItem> mediaItems;
    private UploadStatus status = UploadStatus.WAITING;
    private String errorMessage;

    public PostUploadModel(String requestId, String text, List<MediaItem> mediaItems) {
        this.requestId = requestId;
        this.text = text;
        // Copies the caller's list, so later changes to that list do not reach this model; a null
        // list throws NullPointerException here.
        this.mediaItems = new ArrayList<>(mediaItems);
    }

    public String getRequestId() {
        return requestId;
    }

    public String getText() {
        return text;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public PostUploadModel clone() {
        try {
            // Object.clone copies fields shallowly, so the clone and the original share one
            // mediaItems list and one status value until either is set again.
            return (PostUploadModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
