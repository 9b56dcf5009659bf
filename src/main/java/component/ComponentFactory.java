package component;

import android.content.Context;

/** Makes one of the app's components; the factory is also the key the component is looked up by. */
public abstract class ComponentFactory<T> {
    public abstract T create(Context context);
}
