// Stand-in for the Google Mobile Ads SDK's ad client factory.
package v3;

public class ll {
}
