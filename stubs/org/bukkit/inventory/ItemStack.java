// Stand-in for the server API: a stack of items; its meta is handed out and kept as copies.
package org.bukkit.inventory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Uses Java serialization, unlike Bukkit's ItemStack, which is ConfigurationSerializable; clones
 * and meta copies here go through a serialization round trip.
 */
public class ItemStack implements Serializable {
  private final Material type;
  private int amount = 1;
  private ItemMeta meta;

  public ItemStack(Material type) {
    this.type = type;
  }

  public Material getType() {
    return type;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public ItemMeta getItemMeta() {
    return type == Material.AIR ? null : meta == null ? new ItemMeta() : copy(meta);
  }

  public boolean setItemMeta(ItemMeta itemMeta) {
    meta = itemMeta == null ? null : copy(itemMeta);
    return true;
  }

  @Override
  public ItemStack clone() {
    return copy(this);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Serializable> T copy(T object) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      new ObjectOutputStream(bytes).writeObject(object);
      return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    } catch (IOException | ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String toString() {
    return type + " x" + amount + (meta == null ? "" : " " + meta);
  }

  // two stacks are equal when they show the same
  @Override
  public boolean equals(Object other) {
    return other instanceof ItemStack && toString().equals(other.toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }
}
