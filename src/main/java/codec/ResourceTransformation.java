package codec;

import android.content.Context;

import androidx.annotation.NonNull;

import resource.AdConfig;

/**
 * An interface for resource transformations.
 *
 * @param <T> The type of the resource that will be transformed.
 */
public interface ResourceTransformation<T> extends Key {

  /**
   * Transforms the given resource.
   *
   * @param context    A {@link Context} used when applying the transformation.
   * @param resource     The {@link AdConfig} to transform.
   * @param outWidth    The ideal width of the transformed resource.
   * @param outHeight   The ideal height of the transformed resource.
   */
  @NonNull
  AdConfig<T> transform(@NonNull Context context, @NonNull AdConfig<T> resource,
                        int outWidth, int outHeight);
}
