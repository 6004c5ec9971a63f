// Stand-in for the Play services API options base class that the sign-in options extend.
package playapi;

public class ApiOptions<A, B> {
}
