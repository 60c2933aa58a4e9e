// Stand-in for the server API: an item's persistent data, by key.
package org.bukkit.persistence;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer implements Serializable {
  private final Map<String, Object> values = new LinkedHashMap<>();

  public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
    // Keyed by the key part alone, ignoring namespace and type, unlike Bukkit.
    values.put(key.getKey(), value);
  }

  @SuppressWarnings("unchecked")
  public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
    return (Z) values.get(key.getKey());
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder();
    values.forEach((key, value) -> text.append(' ').append(key).append('=').append(value));
    return text.toString();
  }
}
