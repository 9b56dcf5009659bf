/*
 * Stand-in for androidx.fragment.app.Fragment (androidx fragment is not served from Maven Central).
 * It holds the context it is attached to and its view's lifecycle, which the host starts with
 * performCreateView and ends with performDestroyView.
 */
package androidx.fragment.app;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class Fragment {
    private Context context;
    private ViewLifecycle viewLifecycle;

    public void onAttach(Context context) {
        this.context = context;
    }

    public void performCreateView() {
        viewLifecycle = new ViewLifecycle();
        viewLifecycle.moveTo(Lifecycle.Event.ON_CREATE);
    }

    public void performDestroyView() {
        viewLifecycle.moveTo(Lifecycle.Event.ON_DESTROY);
        viewLifecycle = null;
    }

    public final Context requireContext() {
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycle;
    }

    private static final class ViewLifecycle extends Lifecycle implements LifecycleOwner {
        private final List<LifecycleObserver> observers = new ArrayList<>();
        private State state = State.INITIALIZED;

        /**
         * Adding an observer here sends it no catch-up events, unlike androidx's
         * LifecycleRegistry, which replays events up to the current state.
         */
        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        @Override
        public Lifecycle getLifecycle() {
            return this;
        }

        void moveTo(Event event) {
            state = event.getTargetState();
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                // Only LifecycleEventObserver instances are notified, unlike androidx, which also
                // adapts other observer kinds such as DefaultLifecycleObserver.
                if (observer instanceof LifecycleEventObserver) {
                    ((LifecycleEventObserver) observer).onStateChanged(this, event);
                }
            }
        }
    }
}
