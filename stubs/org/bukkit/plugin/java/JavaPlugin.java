// Stand-in for the server API: the plugin's base; its data folder is plugins/<name>/ under the server's folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
  private final File dataFolder = Bukkit.getServer().getPluginFolder();
  private final File configFile = new File(dataFolder, "config.yml");
  private YamlConfiguration config;

  public void onEnable() {
  }

  public void onDisable() {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public YamlConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    // Only the file is read; Bukkit also takes defaults from the config.yml the plugin ships.
    config = YamlConfiguration.loadConfiguration(configFile);
  }

  public void saveConfig() {
    try {
      getConfig().save(configFile);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  // copies the config.yml that the plugin ships, unless the data folder has one
  public void saveDefaultConfig() {
    if (!configFile.exists()) {
      try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
        dataFolder.mkdirs();
        Files.copy(in, configFile.toPath());
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
