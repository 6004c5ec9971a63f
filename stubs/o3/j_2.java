// Stand-in for the Play services object helper: a() null-safe equality; a_2 builds "Name{key=value, ...}" strings.
package o3;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public static boolean a(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static final class a_2 {
        private final Object owner;
        private final List<String> parts = new ArrayList<>();

        public a_2(Object owner) {
            this.owner = owner;
        }

        public a_2 a(String name, Object value) {
            parts.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
            for (int i = 0; i < parts.size(); i++) {
                if (i > 0) {
                    text.append(", ");
                }
                text.append(parts.get(i));
            }
            return text.append('}').toString();
        }
    }
}
