package codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A set of {@link Option} values passed to a {@link ResourceDecoder}.
 */
public final class Options implements Key {
  /**
   * Keyed by Option, whose equality is its key string, so a second option with an equal key
   * replaces the first entry.
   */
  public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @Override
  @SuppressWarnings("unchecked")
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = values.keyAt(i);
      Object value = values.valueAt(i);

      // Each entry writes through its own option's updater; options from Option.of() add nothing
      // to the digest.
      Option.Updater<Object> updater = (Option.Updater<Object>) option.encoder;
      // The encoded key is cached on the option so later digests skip re-encoding.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  /**
   * Returns the value set for the given {@link Option}, or the {@link Option}'s default value.
   *
   * @param option The non-null option to check.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T get(@NonNull Option<T> option) {
    // containsKey rather than a null check, so a stored null is returned instead of the default.
    return values.containsKey(option) ? (T) values.get(option) : option.value;
  }

  /**
   * Adds all of the options in the given {@link Options} to this {@link Options} object.
   *
   * <p>If a value for a given {@link Option} is present in both {@link Options}, the value in
   * {@code other} will overwrite the value in this {@link Options}.
   *
   * @param other An {@link Options} instance.
   */
  public void merge(@NonNull Options other) {
    // The cast selects the SimpleArrayMap overload of putAll; equal keys from other overwrite
    // entries here.
    values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
