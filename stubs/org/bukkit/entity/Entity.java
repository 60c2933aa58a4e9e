// Stand-in for the server API: a thing in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
  World getWorld();

  Location getLocation();

  UUID getUniqueId();
}
