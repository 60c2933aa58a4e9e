/*
 * Re-raises a click on a GUIManager screen as a new event that also carries the screen's id.
 */
package vb.$papervoucher;

import org.bukkit.event.inventory.InventoryClickEvent;

public class GUIClickEvent extends InventoryClickEvent {
  private final String id;

  public GUIClickEvent(InventoryClickEvent event, String id) {
    super(event.getView(), event.getRawSlot());
    this.id = id;
  }

  public String getID() {
    return id;
  }
}
