// Stand-in for the Google Mobile Ads SDK's request builder: the test device ids.
package adremote;

import java.util.ArrayList;
import java.util.List;

public class RequestBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();
}
