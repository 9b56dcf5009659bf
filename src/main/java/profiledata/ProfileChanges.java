package profiledata;

import java.util.EnumMap;
import java.util.Map;

/** Profile attributes with their new values. */
public class ProfileChanges {
    public final Map<ProfileAttribute, String> attributes = new EnumMap<>(ProfileAttribute.class);
}
