// Stand-in for the server API: what holds persistent data.
package org.bukkit.persistence;

public interface PersistentDataHolder {
  PersistentDataContainer getPersistentDataContainer();
}
