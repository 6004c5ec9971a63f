package app.signin;

/**
 * Marker interface that adds no members to m3.c_2.
 */
public interface SignInApi extends m3.c_2 {
}
