// Stand-in for the server API: a player known by name, online or not.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
  boolean isOnline();

  UUID getUniqueId();
}
