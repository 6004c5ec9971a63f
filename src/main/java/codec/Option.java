package codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * An immutable class for specifying additional options when decoding or encoding resources.
 *
 * <p>See {@link Options} for more information.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {
  /**
   * Shared updater that writes nothing, so options built with of() never change a digest. It
   * serves every value type.
   */
  public static final Updater<Object> EMPTY_ENCODER =
      new Updater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes, @NonNull Object object, @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  public final String key;
  public final T value;
  public final Updater<T> encoder;
  /**
   * Filled on first use by Options.updateDiskCacheKey. Volatile so a write made on one thread is seen by
   * others; two threads filling it at once store equal bytes.
   */
  public volatile byte[] keyBytes;

  /** Updates a MessageDigest with the given key bytes and value. */
  public interface Updater<T> {
    void update(
        @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }

  /**
   * Returns a new Option for the given key with the given value.
   *
   * @param key The key identifying the Option.
   * @param value The value for the Option.
   * @param <T> The type of the value.
   * @return A new Option.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
    // The double cast lets the single Object updater serve any T; it never reads the value.
    return new Option<>(key, value, (Updater<T>) (Updater<?>) EMPTY_ENCODER);
  }

  /**
   * Creates an Option for the given key with the given {@link Updater} and the given optional
   * value.
   *
   * @param key The key identifying the Option, must not be null or empty.
   * @param value An optional value for the Option.
   * @param encoder An {@link Updater} that writes the Option into a {@link MessageDigest}.
   */
  public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> encoder) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.encoder = Objects.requireNonNull(encoder, "Argument must not be null");
  }


  /**
   * Equality and hash use only the key, so options with the same key but different defaults or
   * updaters are the same map entry.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}
