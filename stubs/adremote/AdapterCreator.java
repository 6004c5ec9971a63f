// Stand-in for the Google Mobile Ads SDK's mediation adapter creator: there are no adapters here.
package adremote;

public class AdapterCreator {
}
