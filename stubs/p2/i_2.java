// Stand-in for a Play services listener: puts the value it is handed into the init holder.
package p2;

import app.loader.InitResultHolder;

public class i_2 implements m4.w_2.a_2<k4.a_2> {
    private final InitResultHolder holder;

    public i_2(InitResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(k4.a_2 value) {
        holder.value.set(value);
    }
}
