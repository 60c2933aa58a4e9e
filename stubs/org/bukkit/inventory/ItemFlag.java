// Stand-in for the server API: the item flags that the plugin names.
package org.bukkit.inventory;

public enum ItemFlag {
  HIDE_ENCHANTS
}
