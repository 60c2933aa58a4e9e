// Stand-in for the server API: a player, who shows what reaches them as lines of the server's output.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Every permission is granted exactly when the player is op, unlike Bukkit, which also checks
 * permission defaults and attachments.
 */
public class Player implements HumanEntity, CommandSender, OfflinePlayer {
  private final String name;
  private final Inventory inventory = new Inventory(this, 36, "inventory");
  private int heldItemSlot;
  private boolean op;
  private InventoryView openInventory;

  public Player(String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return name;
  }

  @Override
  public UUID getUniqueId() {
    return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public boolean isOnline() {
    return Bukkit.getPlayer(name) == this;
  }

  public void setOp(boolean op) {
    this.op = op;
  }

  /**
   * A fixed spot is returned here, unlike Bukkit, which gives the player's actual position.
   */
  @Override
  public boolean hasPermission(String permission) {
    return op;
  }

  @Override
  public void sendMessage(String message) {
    Bukkit.getServer().show("[" + name + "] " + message);
  }

  public void sendTitle(String title, String subtitle) {
    Bukkit.getServer().show("[" + name + " title] " + title + " | " + subtitle);
  }

  /**
   * The entity, volume and pitch are ignored in this stub; only the sound's name is shown.
   */
  public void playSound(Entity entity, Sound sound, float volume, float pitch) {
    Bukkit.getServer().show("[" + name + " sound] " + sound);
  }

  public boolean performCommand(String command) {
    return Bukkit.dispatchCommand(this, command);
  }

  @Override
  public World getWorld() {
    return Bukkit.getServer().getWorld();
  }

  @Override
  public Location getLocation() {
    return new Location(0, 64, 0);
  }

  @Override
  public Inventory getInventory() {
    return inventory;
  }

  public void setHeldItemSlot(int slot) {
    heldItemSlot = slot;
  }

  @Override
  public ItemStack getItemInHand() {
    return inventory.getItem(heldItemSlot);
  }

  public InventoryView getOpenInventory() {
    return openInventory;
  }

  public InventoryView openInventory(Inventory top) {
    closeInventory();
    openInventory = new InventoryView(this, top);
    Bukkit.getServer().show("[" + name + " opens] " + top.getTitle() + top);
    return openInventory;
  }

  public void closeInventory() {
    if (openInventory != null) {
      Bukkit.getServer().show("[" + name + " closes] " + openInventory.getTopInventory().getTitle());
      openInventory = null;
    }
  }

  public Spigot spigot() {
    return new Spigot();
  }

  public class Spigot {
    // each component's text, followed by its click action and value
    public void sendMessage(BaseComponent... components) {
      StringBuilder line = new StringBuilder();
      for (BaseComponent component : components) {
        line.append(component.toPlainText());
        if (component.getClickEvent() != null) {
          line.append(" (").append(component.getClickEvent().getAction().name().toLowerCase()).append(' ').append(component.getClickEvent().getValue()).append(')');
        }
      }
      Player.this.sendMessage(line.toString());
    }

    public void sendMessage(ChatMessageType position, BaseComponent... components) {
      Bukkit.getServer().show("[" + name + " " + position.name().toLowerCase().replace('_', ' ') + "] " + BaseComponent.toLegacyText(components));
    }
  }
}
