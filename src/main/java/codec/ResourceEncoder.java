package codec;

import androidx.annotation.NonNull;

import resource.AdConfig;

/**
 * An interface for encoding resources.
 *
 * @param <T> The type of the resource.
 */
public interface ResourceEncoder<T> extends Encoder<AdConfig<T>> {
  /**
   * Must not return null; may vary with the given options.
   */
  @NonNull
  com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
