package resource;

/**
 * A resource that the codec interfaces decode, encode and transform.
 *
 * @param <Z> The type of the resource.
 */
public interface AdConfig<Z> {
}
