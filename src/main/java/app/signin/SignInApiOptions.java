package app.signin;

/**
 * Empty subclass; SignInConstants keeps one instance of it as defaultOptions.
 */
public final class SignInApiOptions extends m3.a_2<Object, Object> {
}
