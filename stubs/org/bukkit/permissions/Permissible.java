// Stand-in for the server API: what may hold permissions; the console and ops hold every one.
package org.bukkit.permissions;

public interface Permissible {
  boolean hasPermission(String name);
}
