package util;

import androidx.collection.ArrayMap;

/**
 * The map type of Options.values.
 */
public final class KeyedArrayMap<K, V> extends ArrayMap<K, V> {
}
