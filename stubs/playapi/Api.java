// Stand-in for the Play services API marker interface that the sign-in API extends.
package m3;

public interface c_2 {
}
