// Stand-in for the server API: the enchantments that the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
  LUCK
}
