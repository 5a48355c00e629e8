package com.netflix.mediaclient.util;

import java.util.Collection;
import java.util.Map;

/**
 * A Map whose keys can each hold several values.
 */
public abstract interface MultiValueMap<K, V> extends Map<K, V>
{
  // All values stored for the key
  public abstract Collection<V> getAll(K paramK);
}
