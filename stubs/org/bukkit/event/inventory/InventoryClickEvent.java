// Stand-in for the server API: a player clicks a slot of the view they have open, by its raw slot.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
  private final InventoryView view;
  private final int rawSlot;
  private boolean cancelled;

  /**
   * Takes only a view and raw slot; Bukkit's event also carries a click type and slot type.
   */
  public InventoryClickEvent(InventoryView view, int rawSlot) {
    this.view = view;
    this.rawSlot = rawSlot;
  }

  public InventoryView getView() {
    return view;
  }

  public HumanEntity getWhoClicked() {
    return view.getPlayer();
  }

  public int getRawSlot() {
    return rawSlot;
  }

  public Inventory getClickedInventory() {
    return view.getInventory(rawSlot);
  }

  public int getSlot() {
    return view.convertSlot(rawSlot);
  }

  public ItemStack getCurrentItem() {
    ItemStack item = getClickedInventory().getItem(getSlot());
    return item != null ? item : new ItemStack(Material.AIR);
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
