// Stand-in for the server API: the types of persistent data that the plugin names.
package org.bukkit.persistence;

public final class PersistentDataType<Z> {
  public static final PersistentDataType<String> STRING = new PersistentDataType<>();
}
