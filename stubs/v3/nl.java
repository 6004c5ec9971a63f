// Stand-in for the Google Mobile Ads SDK's client registry: f is the one instance, b its client factory.
package v3;

public class nl {
    public static final nl f = new nl();

    public final ll b = new ll();
}
