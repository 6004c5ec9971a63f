package codec;

/**
 * Base type of ResourceEncoder: something that encodes a T.
 *
 * @param <T> The type of the data to encode.
 */
public interface Encoder<T> {
}
