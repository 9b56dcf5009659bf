package post;

import java.io.Serializable;

/** A timeline post as the server returned it after an upload. */
public class PostResult implements Serializable {
}
