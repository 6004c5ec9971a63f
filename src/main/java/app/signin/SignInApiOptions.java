/*
 * An ApiOptions subtype with no members of its own; SignInConstants creates the one shared
 * instance.
 */
package app.signin;

public final class SignInApiOptions extends playapi.ApiOptions<Object, Object> {
}
