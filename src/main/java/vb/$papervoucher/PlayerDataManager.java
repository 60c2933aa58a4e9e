/*
 * Keeps each player's data in a YAML file named by the player's UUID, under the plugin folder's
 * playerdata directory. getData and setData share one configuration per file, which is loaded on
 * first use and then kept. saveAllData writes every loaded file and empties the cache, so the next
 * access loads from disk again.
 */
package vb.$papervoucher;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class PlayerDataManager implements Listener {
  private static final PlayerDataManager instance = new PlayerDataManager();

  // each player's data, by the file it is read from and saved to
  private final Map<File, YamlConfiguration> data = new HashMap<>();

  public static PlayerDataManager getInstance() {
    return instance;
  }

  private YamlConfiguration getPlayerData(OfflinePlayer player) {
    File file = new File(PluginMain.getInstance().getDataFolder(), "playerdata/" + player.getUniqueId() + ".yml");
    // A file that doesn't exist yet loads as an empty configuration, so a new player starts with
    // no keys.
    return data.computeIfAbsent(file, YamlConfiguration::loadConfiguration);
  }

  public Object getData(OfflinePlayer player, String key) {
    return getPlayerData(player).get(key);
  }

  public void setData(OfflinePlayer player, String key, Object value) {
    getPlayerData(player).set(key, value);
  }

  public void saveAllData() {
    data.forEach((file, playerData) -> {
      try {
        playerData.save(file);
      } catch (IOException $e) {
        $e.printStackTrace();
      }
    });
    data.clear();
  }
}
