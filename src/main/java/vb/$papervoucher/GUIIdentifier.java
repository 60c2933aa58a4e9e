package vb.$papervoucher;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Marks an inventory as a plugin screen; GUIManager cancels every click made while one is on top.
 */
public class GUIIdentifier implements InventoryHolder {
  private final String id;

  public GUIIdentifier(String id) {
    this.id = id;
  }

  public String getID() {
    return id;
  }

  @Override
  public Inventory getInventory() {
    // a screen is built by its creator in GUIManager; this holder only names it
    return null;
  }
}
