// Stand-in for the server API: who types a command, the console or a player.
package org.bukkit.command;

import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
  void sendMessage(String message);

  default void sendMessage(String... messages) {
    for (String message : messages) {
      sendMessage(message);
    }
  }

  String getName();
}
