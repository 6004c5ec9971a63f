// Stand-in for the Google Mobile Ads SDK's request builder: d lists the test device ids.
package v3;

import java.util.ArrayList;
import java.util.List;

public class wn {
    public final List<String> d = new ArrayList<>();
}
