// Stand-in for the app-update checker's release record: a latest version, b its code, c release notes, d its URL.
package w1;

import java.net.URL;

public class b_2 {
    public String a;
    public Integer b;
    public String c;
    public URL d;
}
