package sticker;

/** A combination sticker: its key, and its id once restored. */
public class StickerInfo {
    public final String key;
    public String id;

    public StickerInfo(String key, String id) {
        this.key = key;
        this.id = id;
    }
}
