// Stand-in for the server API: the sounds that the plugin names.
package org.bukkit;

public enum Sound {
  ENTITY_EXPERIENCE_ORB_PICKUP
}
