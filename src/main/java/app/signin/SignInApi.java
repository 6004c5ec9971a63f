package app.signin;

/**
 * Marker interface that adds no members to playapi.Api.
 */
public interface SignInApi extends playapi.Api {
}
