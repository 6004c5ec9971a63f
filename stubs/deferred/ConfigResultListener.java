// Stand-in for a Play services listener: puts the value it is handed into the config holder.
package deferred;

import app.loader.ConfigResultHolder;

public class ConfigResultListener implements DeferredProvider.Listener<ConfigResult> {
    private final ConfigResultHolder holder;

    public ConfigResultListener(ConfigResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAvailable(ConfigResult value) {
        holder.value.set(value);
    }
}
