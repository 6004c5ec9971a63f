// Stand-in for the Play services API marker interface that the sign-in API extends.
package playapi;

public interface Api {
}
