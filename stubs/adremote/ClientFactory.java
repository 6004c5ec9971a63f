// Stand-in for the Google Mobile Ads SDK's ad client factory.
package adremote;

public class ClientFactory {
}
