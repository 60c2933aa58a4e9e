// Stand-in for the server API: a world, which shows the items dropped in it.
package org.bukkit;

import org.bukkit.generator.WorldInfo;
import org.bukkit.inventory.ItemStack;

public class World implements WorldInfo {
  private final String name;

  public World(String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  public void dropItem(Location location, ItemStack item) {
    Bukkit.getServer().show("[" + name + "] dropped " + item + " at " + location.getX() + "," + location.getY() + "," + location.getZ());
  }
}
