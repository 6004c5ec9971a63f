// Stand-in for a Play services listener: puts the value it is handed into the init holder.
package deferred;

import app.loader.InitResultHolder;

public class InitResultListener implements DeferredProvider.Listener<InitResult> {
    private final InitResultHolder holder;

    public InitResultListener(InitResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAvailable(InitResult value) {
        holder.value.set(value);
    }
}
