/*
 * Stand-in for Compose's composer (minified j3.c1_2; Compose isn't served here). It runs a
 * composable in place of the Compose runtime: it answers the group, change and skip calls from a
 * plain slot list, provides the composition locals it holds (the Android ones and the theme palette from its Context, as
 * a ComposeView does) and records what the text composable d3.hh_2.c would draw. No rendering.
 */
package j3;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import d3.hh_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class c1_2 implements q_2 {
    public final Context context;
    /** Composition local -> the value provided for it. */
    public final Map<Object, Object> locals = new HashMap<>();
    /** What the text composable drew, in order. */
    public final List<hh_2.Text> drawn = new ArrayList<>();
    /** The restart scope of the last composable that ended. */
    public n3_2 scope;
    private final List<Object> slots = new ArrayList<>();
    private int slot;
    private int depth;

    public c1_2(Context context) {
        this.context = context;
        locals.put(AndroidCompositionLocals_androidKt.a_7, context.getResources().getConfiguration());
        locals.put(themelocals.ColorPaletteLocals.LOCAL_PALETTE, new themepalette.ColorPalette(context));
    }

    @Override
    public c1_2 x(int key) {
        // A run from the top reads the slots from the start.
        if (depth++ == 0) {
            slot = 0;
        }
        return this;
    }

    /** Whether value differs from what this slot held in the last run; it is kept for the next. */
    public boolean p(Object value) {
        boolean changed = slot == slots.size() || !Objects.equals(slots.get(slot), value);
        if (slot == slots.size()) {
            slots.add(value);
        } else {
            slots.set(slot, value);
        }
        slot++;
        return changed;
    }

    /** Whether the body runs: when forced (low bit of flags) or when a parameter changed. */
    public boolean A(int flags, boolean parametersChanged) {
        return (flags & 1) != 0 || parametersChanged;
    }

    public void q(int key) {
        depth++;
    }

    public void X(boolean unused) {
        depth--;
    }

    /** Skips the group: what it drew last time stays as it was. */
    public void l() {
    }

    public Object K(Object local) {
        return locals.get(local);
    }

    public n3_2 Z() {
        depth--;
        return scope = new n3_2();
    }
}
