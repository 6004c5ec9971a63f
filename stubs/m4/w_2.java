// Stand-in for the Play services deferred provider: listeners get the value once b() sets it.
package m4;

import java.util.ArrayList;
import java.util.List;

public class w_2<T> implements j5.a_2<T> {
    private final List<a_2<T>> waiting = new ArrayList<>();
    private T value;

    // Told the value once there is one.
    public interface a_2<T> {
        void a(T value);
    }

    public void a(a_2<T> listener) {
        T current;
        synchronized (this) {
            current = value;
            if (current == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.a(current);
    }

    public void b(T newValue) {
        List<a_2<T>> toTell;
        synchronized (this) {
            value = newValue;
            toTell = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (a_2<T> listener : toTell) {
            listener.a(newValue);
        }
    }
}
