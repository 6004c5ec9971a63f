// Stand-in for the Google Mobile Ads SDK's client registry: one instance, with its client factory.
package adremote;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientFactory clientFactory = new ClientFactory();
}
