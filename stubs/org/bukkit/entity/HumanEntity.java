// Stand-in for the server API: an entity with an inventory and a hand.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface HumanEntity extends Entity, InventoryHolder {
  ItemStack getItemInHand();
}
