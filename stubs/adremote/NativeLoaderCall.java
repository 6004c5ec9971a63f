// Stand-in for the Google Mobile Ads SDK's native loader call: createBuilder() makes the loader builder.
package adremote;

import android.content.Context;

public class NativeLoaderCall {
    public NativeLoaderCall(ClientFactory clientFactory, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public NativeLoaderBuilder createBuilder(Context context, boolean remote) {
        return new NativeLoaderBuilder();
    }
}
