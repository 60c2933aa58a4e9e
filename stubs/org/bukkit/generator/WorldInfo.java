// Stand-in for the server API: what a world tells of itself.
package org.bukkit.generator;

public interface WorldInfo {
  String getName();
}
