// Stand-in for the server API: an item's name, lore, enchantments, flags, custom model data and persistent data.
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataHolder;

public class ItemMeta implements PersistentDataHolder, Serializable {
  private String displayName;
  private List<String> lore;
  private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
  private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
  private Integer customModelData;
  private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();

  public void setDisplayName(String name) {
    displayName = name;
  }

  public void setLore(List<String> lore) {
    this.lore = lore == null ? null : new ArrayList<>(lore);
  }

  /**
   * The restriction flag is ignored and any level is stored, whereas Bukkit rejects levels outside
   * the enchantment's range unless the flag is set.
   */
  public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
    return enchants.put(enchantment, level) == null;
  }

  public void addItemFlags(ItemFlag... itemFlags) {
    flags.addAll(Arrays.asList(itemFlags));
  }

  public void setCustomModelData(Integer data) {
    customModelData = data;
  }

  @Override
  public PersistentDataContainer getPersistentDataContainer() {
    return persistentDataContainer;
  }

  @Override
  public String toString() {
    return "name=" + displayName + " lore=" + lore + (enchants.isEmpty() ? "" : " enchants=" + enchants) + (flags.isEmpty() ? "" : " flags=" + flags)
        + (customModelData == null ? "" : " model=" + customModelData) + persistentDataContainer;
  }
}
