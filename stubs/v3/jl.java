// Stand-in for the Google Mobile Ads SDK's native loader call: d() makes the loader builder.
package v3;

import android.content.Context;

public class jl {
    public jl(ll clientFactory, Context context, String adUnitId, dx adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new em();
    }
}
