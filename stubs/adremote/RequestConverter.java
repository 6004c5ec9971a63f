// Stand-in for the Google Mobile Ads SDK's request converter: one instance; convert() makes what a load is handed.
package adremote;

import android.content.Context;

public class RequestConverter {
    public static final RequestConverter instance = new RequestConverter();

    public BuiltRequest convert(Context context, BuiltRequest request) {
        return request;
    }
}
