// Stand-in for the server API: the materials that the plugin names.
package org.bukkit;

public enum Material {
  AIR, PAPER, NAME_TAG, GREEN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, COMMAND_BLOCK, PLAYER_HEAD, NOTE_BLOCK, BOOK, WRITABLE_BOOK;

  public static Material getMaterial(String name) {
    for (Material material : values()) {
      if (material.name().equals(name)) {
        return material;
      }
    }
    return null;
  }
}
