package codec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for encoding resources.
 *
 * @param <T> The type of the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  /**
   * Must not return null; may vary with the given options.
   */
  @NonNull
  com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
