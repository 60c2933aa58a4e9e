// Stand-in for the server API: the static face of the one running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
  private static Server server;

  public static Server getServer() {
    return server;
  }

  public static void setServer(Server server) {
    Bukkit.server = server;
  }

  public static Inventory createInventory(InventoryHolder owner, int size, String title) {
    return new Inventory(owner, size, title);
  }

  public static OfflinePlayer getOfflinePlayer(String name) {
    Player player = getPlayer(name);
    return player != null ? player : new Player(name);
  }

  /**
   * Only an exact name finds a player here, while Bukkit's getPlayer also accepts a
   * case-insensitive name prefix.
   */
  public static Player getPlayer(String name) {
    return server.getPlayer(name);
  }

  public static Collection<Player> getOnlinePlayers() {
    return server.getOnlinePlayers();
  }

  public static CommandSender getConsoleSender() {
    return server.getConsoleSender();
  }

  public static boolean dispatchCommand(CommandSender sender, String commandLine) {
    return server.dispatchCommand(sender, commandLine);
  }

  public static int broadcastMessage(String message) {
    for (Player player : getOnlinePlayers()) {
      player.sendMessage(message);
    }
    getConsoleSender().sendMessage(message);
    return getOnlinePlayers().size();
  }
}
