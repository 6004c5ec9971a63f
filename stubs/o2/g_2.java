// Stand-in for a Play services listener: puts the value it is handed into the config holder.
package o2;

import app.loader.ConfigResultHolder;

public class g_2 implements m4.w_2.a_2<l4.a_2> {
    private final ConfigResultHolder holder;

    public g_2(ConfigResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(l4.a_2 value) {
        holder.value.set(value);
    }
}
