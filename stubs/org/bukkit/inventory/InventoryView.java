// Stand-in for the server API: the screen a player has open above their own inventory.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public class InventoryView {
  private final Player player;
  private final Inventory top;

  public InventoryView(Player player, Inventory top) {
    this.player = player;
    this.top = top;
  }

  public HumanEntity getPlayer() {
    return player;
  }

  public Inventory getTopInventory() {
    return top;
  }

  // raw slots past the screen's are those of the player's own inventory
  public Inventory getInventory(int rawSlot) {
    return rawSlot < top.getSize() ? top : player.getInventory();
  }

  public int convertSlot(int rawSlot) {
    return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
  }

  public void close() {
    player.closeInventory();
  }
}
