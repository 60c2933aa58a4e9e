// Stand-in for the server API: slots of item stacks; it keeps copies, and gives the stacks themselves.
package org.bukkit.inventory;

public class Inventory {
  private final InventoryHolder holder;
  private final String title;
  private ItemStack[] contents;

  public Inventory(InventoryHolder holder, int size, String title) {
    this.holder = holder;
    this.title = title;
    this.contents = new ItemStack[size];
  }

  public InventoryHolder getHolder() {
    return holder;
  }

  public String getTitle() {
    return title;
  }

  public int getSize() {
    return contents.length;
  }

  // a stack of amount 0 leaves its slot empty
  public ItemStack getItem(int slot) {
    return contents[slot] == null || contents[slot].getAmount() <= 0 ? null : contents[slot];
  }

  public void setItem(int slot, ItemStack item) {
    contents[slot] = item == null ? null : item.clone();
  }

  public int firstEmpty() {
    for (int slot = 0; slot < contents.length; slot++) {
      if (getItem(slot) == null) {
        return slot;
      }
    }
    return -1;
  }

  public ItemStack[] getContents() {
    // This hands out the inventory's own array, so writes to it reach the slots; Bukkit gives a
    // fresh array.
    return contents;
  }

  public void setContents(ItemStack[] contents) {
    this.contents = contents;
  }

  // each filled slot on a line of its own
  @Override
  public String toString() {
    StringBuilder lines = new StringBuilder();
    for (int slot = 0; slot < contents.length; slot++) {
      if (getItem(slot) != null) {
        lines.append("\n  ").append(slot).append(": ").append(getItem(slot));
      }
    }
    return lines.toString();
  }
}
