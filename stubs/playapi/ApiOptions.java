// Stand-in for the Play services API options base class that the sign-in options extend.
package m3;

public class a_2<A, B> {
}
