package codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the input data.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns {@code true} if this decoder can decode the given source.
   * @param source     Raw data that may be used to determine whether or not this decoder can
   *                   decode the data.
   * @param options    Options that may be used to determine whether or not the source can be
   *                   decoded by this decoder.
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Returns a new decoded resource.
   *
   * @param source     Raw data that may be used to retrieve a decoded resource.
   * @param width      The ideal width for the resource.
   * @param height     The ideal height for the resource.
   * @param options         Options that may be used to determine how to decode the
   *                   resource with this decoder.
   * @see #handles(Object, Options)
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
