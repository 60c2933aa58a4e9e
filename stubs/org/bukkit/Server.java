// Stand-in for the server API: a small server that loads the plugin that plugin.yml names and reads
// console lines (join, op, as, click, use, dupe, tab, inv, stop, or a console command) until stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private final File folder;
  private final PrintStream out;
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, Player> players = new LinkedHashMap<>();
  private final Map<String, Command> commands = new HashMap<>();
  private final World world = new World("world");
  private final CommandSender console = new CommandSender() {
    @Override
    public void sendMessage(String message) {
      show("[console] " + message);
    }

    @Override
    public String getName() {
      return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
      return true;
    }
  };
  private File pluginFolder;
  private JavaPlugin plugin;

  public Server(File folder, PrintStream out) {
    this.folder = folder;
    this.out = out;
  }

  public static void main(String[] args) throws Exception {
    new Server(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
  }

  @SuppressWarnings("unchecked")
  public void run(BufferedReader in) throws Exception {
    Bukkit.setServer(this);
    Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, properties) -> {
      Command command = new Command(name);
      commands.put(name, command);
      for (Object alias : (List<Object>) properties.getOrDefault("aliases", List.of())) {
        commands.put(String.valueOf(alias), command);
      }
    });
    pluginFolder = new File(folder, "plugins/" + description.get("name"));
    plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
    plugin.onEnable();
    for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
      try {
        console(line);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    plugin.onDisable();
    for (Player player : players.values()) {
      File file = playerFile(player);
      file.getParentFile().mkdirs();
      try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(file))) {
        stream.writeObject(player.getInventory().getContents());
      }
    }
  }

  private void console(String line) throws Exception {
    String[] words = line.split(" ", 3);
    Player player = words.length > 1 ? players.get(words[1]) : null;
    switch (words[0]) {
      case "join" -> {
        player = new Player(words[1]);
        if (playerFile(player).exists()) {
          try (ObjectInputStream stream = new ObjectInputStream(new FileInputStream(playerFile(player)))) {
            player.getInventory().setContents((ItemStack[]) stream.readObject());
          }
        }
        players.put(words[1], player);
      }
      case "op" -> player.setOp(true);
      case "as" -> player.performCommand(words[2]);
      case "click" -> {
        InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]));
        pluginManager.callEvent(click);
        // a click that nothing cancels takes the item into the player's inventory
        if (!click.isCancelled() && click.getCurrentItem().getType() != Material.AIR) {
          player.getInventory().setItem(player.getInventory().firstEmpty(), click.getCurrentItem());
          click.getClickedInventory().setItem(click.getSlot(), null);
        }
      }
      case "use" -> {
        player.setHeldItemSlot(Integer.parseInt(words[2]));
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand()));
      }
      case "dupe" -> {
        ItemStack item = player.getInventory().getItem(Integer.parseInt(words[2]));
        item.setAmount(item.getAmount() + 1);
      }
      case "tab" -> {
        TabCompleteEvent tab = new TabCompleteEvent(words[2]);
        pluginManager.callEvent(tab);
        show("[" + player.getName() + " completions] " + String.join(", ", tab.getCompletions()));
      }
      case "inv" -> show("[" + player.getName() + " inventory]" + player.getInventory());
      default -> dispatchCommand(console, line);
    }
  }

  private File playerFile(Player player) {
    return new File(folder, "world/playerdata/" + player.getUniqueId() + ".dat");
  }

  public void show(Object text) {
    out.println(text);
  }

  public File getPluginFolder() {
    return pluginFolder;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public Player getPlayer(String name) {
    return players.get(name);
  }

  /**
   * The map's live values come back modifiable here; Bukkit's collection of online players is an
   * unmodifiable view.
   */
  public Collection<Player> getOnlinePlayers() {
    return players.values();
  }

  public CommandSender getConsoleSender() {
    return console;
  }

  /**
   * There is one world here, fetched with no argument; Bukkit's getWorld takes a name or UUID, and
   * a server can have several worlds.
   */
  public World getWorld() {
    return world;
  }

  /**
   * Any declared command goes straight to the one plugin's onCommand here. There is no plugin.yml
   * permission check and no usage message when it returns false, though Bukkit applies both.
   */
  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.split(" ");
    Command command = commands.get(words[0].toLowerCase());
    if (command == null) {
      sender.sendMessage("Unknown command: " + commandLine);
      return false;
    }
    return plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}
