// Stand-in for the Play services deferred provider: listeners get the value once set() sets it.
package deferred;

import java.util.ArrayList;
import java.util.List;

public class DeferredProvider<T> implements Provider<T> {
    private final List<Listener<T>> waiting = new ArrayList<>();
    private T value;

    // Told the value once there is one.
    public interface Listener<T> {
        void onAvailable(T value);
    }

    public void whenAvailable(Listener<T> listener) {
        T current;
        synchronized (this) {
            current = value;
            if (current == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.onAvailable(current);
    }

    public void set(T newValue) {
        List<Listener<T>> toTell;
        synchronized (this) {
            value = newValue;
            toTell = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Listener<T> listener : toTell) {
            listener.onAvailable(newValue);
        }
    }
}
