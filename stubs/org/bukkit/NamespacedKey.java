// Stand-in for the server API: a key of persistent data; this server loads one plugin, so the key alone names it.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {
  private final String key;

  /**
   * Ignores plugin; Bukkit uses its lowercased name as the namespace.
   */
  public NamespacedKey(JavaPlugin plugin, String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
