/*
 * Runs a paper-voucher plugin. Admins define voucher types under vouchers.<name> in the config,
 * hand out tagged items with /voucher give or giveall, and players redeem them by right-clicking.
 * Each issued item gets a random id that is also appended to the uu list in data.yml. A redemption
 * runs the type's console and player commands only while that id is still listed, then removes it,
 * so any later right-click with an item carrying the same id takes the duplicate branch, which
 * broadcasts, can punish and can post a webhook embed. Two inventory GUIs and /pvadmin edit let
 * admins browse and change voucher settings. PlayerDataManager's per-player "gui" value carries
 * the chosen page or voucher name between the command, the click handler and the GUI builders.
 */
package vb.$papervoucher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.generator.WorldInfo;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permissible;
import org.bukkit.persistence.PersistentDataHolder;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

import ru.sal4i.sdiscordwebhook.EmbedColor;
import ru.sal4i.sdiscordwebhook.EmbedObject;
import ru.sal4i.sdiscordwebhook.SDiscordWebhook;
import ru.sal4i.sdiscordwebhook.embed.Footer;
import ru.sal4i.sdiscordwebhook.embed.Image;

/**
 * Acts as both the plugin entry point and its own event listener, so command handling, item
 * right-clicks, tab completion and GUI clicks all share the static state below. Config reads go
 * through getInstance().getConfig() on every call, so edits saved by /pvadmin take effect on the
 * next redemption without a reload.
 */
public class PluginMain extends JavaPlugin implements Listener {
  /**
   * Set first thing in onEnable; getInstance returns null before that, so nothing that calls it
   * may run earlier.
   */
  private static PluginMain instance;

  
  
  /**
   * Captures the six hex digits of a #RRGGBB colour one per group. Callers replace a match with
   * &x&$1&$2&$3&$4&$5&$6 and only then run translateAlternateColorCodes. For example "#FF0000"
   * becomes "&x&F&F&0&0&0&0", and each & is then turned into the colour code character. Doing the
   * replacement after translation would leave the inserted ampersands unconverted.
   */
  public static Pattern HEX_PATTERN = Pattern.compile("#([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])");
  
  
  /**
   * Backing store for data.yml, whose "uu" entry lists the ids of every issued voucher not yet
   * redeemed. Give, giveall and redemption save it right after they change it, and onDisable saves
   * it again.
   */
  public static YamlConfiguration PERSISTENT_VARIABLES;
  
  
  /**
   * Holds a List at runtime despite the Object type: every deep config key except the top-level
   * plugin settings. It is rebuilt in onEnable and each time the voucher GUI is built.
   */
  public static Object configKeys;
  
  /**
   * The subset of configKeys that contain "vouchers.", meaning every key belonging to some
   * voucher, in config order.
   */
  public static Object voucherKeys;
  
  /**
   * Names of the defined vouchers, taken from every 19th voucher key. It is refreshed only in
   * onEnable and when the voucher GUI is built, so /pvadmin list and reload do not see a voucher
   * created since then until one of those runs.
   */
  public static Object voucherNames;

  @Override
  public void onEnable() {
    // Must run before the listener registration and GUI lambdas, since they reach the plugin only
    // through getInstance.
    instance = this;

    Bukkit.getServer().getPluginManager().registerEvents(this, this);
    
    // Writes the bundled config.yml into the data folder only when no config file exists yet, so
    // an admin's edits are kept across restarts.
    saveDefaultConfig();
    
    
    
    
    // Bukkit returns an empty configuration when data.yml does not exist yet, so a first start
    // proceeds with no issued ids.
    PERSISTENT_VARIABLES = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "data.yml"));
    
    
    
    
    
    
    
    try {
      Object index = null;
      // Later code casts get("uu") to List and adds to it directly, so an empty list has to exist
      // before any give or redemption runs.
      if (PERSISTENT_VARIABLES.get("uu") == null) {
        PERSISTENT_VARIABLES.set("uu", new ArrayList<>());
      } 
      // getKeys(true) returns nested paths as well, such as "vouchers.gold" and
      // "vouchers.gold.message.redeem". createList copies that Set into a mutable list so the
      // removeAll below can change it.
      configKeys = createList(getInstance().getConfig().getKeys(true));
      voucherKeys = new ArrayList();
      voucherNames = new ArrayList();
      ((List)configKeys).removeAll(new ArrayList(Arrays.asList(new String[] { "punishment", "punishmentsame", "punish", "webhook", "url", "message", "message.dupe", "message.banmessage", "vouchers" })));
      // The top-level settings, including the bare "vouchers" section, were just removed. Only
      // keys containing "vouchers." survive this filter, and they stay in config order, each
      // voucher's own section key first followed by its children.
      for (Object iterationValue5 : (List)configKeys) {
        if (String.valueOf(iterationValue5).contains(String.valueOf("vouchers."))) {
          ((List)voucherKeys).add(iterationValue5);
        } 
      } 
      // The index is kept as a Double and read through Number.intValue when used as a list
      // position.
      index = Double.valueOf(Double.parseDouble("0"));
      // The stride of 19 equals the number of keys the create branch writes per voucher, counting
      // the voucher section and its message subsection. With two such vouchers there are 38 keys,
      // so 38 / 19 gives two passes reading indexes 0 and 19. Those are "vouchers.gold" and
      // "vouchers.silver", which become "gold" and "silver" once the prefix is stripped. A voucher
      // with more or fewer keys shifts every later index.
      for (int i = 0; i < (int)(((List)voucherKeys).size() / 19.0D); i++) {
        ((List)voucherNames).add(String.valueOf(((List)voucherKeys).get(((Number)index).intValue())).replace(String.valueOf("vouchers."), String.valueOf("")));
        index = Double.valueOf(((Number)index).doubleValue() + 19.0D);
      } 
    } catch (Exception $e) {
      // A failure here only prints the trace; enabling continues with whatever lists were built so
      // far.
      $e.printStackTrace();
    } 
    

    
    // Registered as listeners with this plugin so their own handlers run alongside the ones in
    // this class.
    Bukkit.getServer().getPluginManager().registerEvents(PlayerDataManager.getInstance(), this);
    
    Bukkit.getServer().getPluginManager().registerEvents(GUIManager.getInstance(), this);
    
    // The builder receives the player who opens the GUI. It recomputes the voucher lists first, so
    // a voucher created since startup shows up here and also updates what /pvadmin list prints
    // afterwards.
    GUIManager.getInstance().register("voucher", guiPlayer -> {
          try {
            Object item = null;
            Object meta = null;
            Object index = null;
            // 54 slots give six rows. The "voucher" id is the same string onGUIClick tests to tell
            // this inventory apart.
            Inventory $inventory = Bukkit.createInventory(new GUIIdentifier("voucher"), 54, "Vouchers");
            configKeys = createList(getInstance().getConfig().getKeys(true));
            voucherKeys = new ArrayList<>();
            voucherNames = new ArrayList<>();
            ((List)configKeys).removeAll(new ArrayList(Arrays.asList(new String[] { "punishment", "punishmentsame", "punish", "webhook", "url", "message", "message.dupe", "message.banmessage", "vouchers" })));
            for (Object iterationValue6 : (List)configKeys) {
              if (String.valueOf(iterationValue6).contains(String.valueOf("vouchers."))) {
                ((List)voucherKeys).add(iterationValue6);
              } 
            } 
            index = Double.valueOf(Double.parseDouble("0"));
            for (int i0 = 0; i0 < (int)(((List<String>)voucherKeys).size() / 19.0D); i0++) {
              ((List)voucherNames).add(String.valueOf(((List)voucherKeys).get(((Number)index).intValue())).replace(String.valueOf("vouchers."), String.valueOf("")));
              index = Double.valueOf(((Number)index).doubleValue() + 19.0D);
            } 
            // A stored page of 1 maps to an offset of 0, and any other page multiplies by 54: page
            // 2 gives 108, page 3 gives 162.
            if (checkEquals(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui"), Double.valueOf(Double.parseDouble("1")))) {
              index = Double.valueOf(Double.parseDouble("0"));
            } else {
              index = Double.valueOf(((Number)PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")).doubleValue() * 54.0D);
            } 
            // Each voucher becomes a paper item titled with its configured name, with hex and &
            // colour codes applied. Its slot is the voucher's position in voucherNames, so names
            // past position 53 fall outside the inventory.
            for (Object voucherName : (List)voucherNames) {
              item = getNamedItemWithLore(Material.PAPER, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(voucherName) + ".name"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&2Click to edit")) })));
              meta = ((ItemStack)item).getItemMeta();
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "voucher"), PersistentDataType.STRING, String.valueOf(voucherName));
              ((ItemStack)item).setItemMeta((ItemMeta)meta);
              $inventory.setItem(((List)voucherNames).indexOf(voucherName), (ItemStack)item);
            } 
            return $inventory;
          } catch (Exception $e) {
            $e.printStackTrace();
            // Any exception in building the inventory is printed and the builder returns null
            // instead of an inventory.
            return null;
          } 
        }, false);
    // Editor view for one voucher. The player's "gui" data holds the voucher name set by
    // onGUIClick and serves as both the title and the config path segment. Its slot layout must
    // match the slot branches in onGUIClick, which turn a click into an edit command.
    GUIManager.getInstance().register("invoucher", guiPlayer -> {
          
          try {
            Inventory $inventory = Bukkit.createInventory(new GUIIdentifier("invoucher"), 54, String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")));
            // Header item in slot 4; onGUIClick has no branch for this slot, so clicking it does
            // nothing.
            $inventory.setItem(4, getNamedItemWithLore(Material.PAPER, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("#FF0000P#FF4500a#FF8B00p#FFD000e#D1FF00r#46FF00V#00B946o#002ED1u#1B00D2c#44008Dh#6C00A7e#9400D3r").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>()));
            // Shows the voucher's own material. Material.valueOf throws for a name that is not an
            // enum constant, which makes the whole builder return null via the catch below. The
            // label "Material" has no # colour, so the pattern leaves it unchanged.
            $inventory.setItem(10, getNamedItemWithLore(Material.valueOf(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".item"))), ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Material").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>()));
            $inventory.setItem(11, getNamedItemWithLore(Material.NAME_TAG, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Name:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".name"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")) }))));
            // The stored lore list is passed as the item's lore unchanged, so each configured line
            // shows as one lore line without colour translation.
            $inventory.setItem(12, getNamedItemWithLore(Material.NAME_TAG, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Lore:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), (List<String>)getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".lore")));
            // Toggle slots start as a green pane and are replaced by a red one only when the
            // config value equals Boolean false. A missing or non-boolean value therefore still
            // shows green, with its string form, possibly "null", as the lore.
            $inventory.setItem(14, getNamedItemWithLore(Material.GREEN_STAINED_GLASS_PANE, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Glow:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".glowing"))) }))));
            if (checkEquals(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".glowing"), Boolean.valueOf(false))) {
              $inventory.setItem(14, getNamedItemWithLore(Material.RED_STAINED_GLASS_PANE, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Glow:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".glowing"))) }))));
            } 
            // Same green-then-red pattern as glowing, for whether redemption plays the configured
            // sound.
            $inventory.setItem(15, getNamedItemWithLore(Material.GREEN_STAINED_GLASS_PANE, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("SoundToggle:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".soundtoggle"))) }))));
            if (checkEquals(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".soundtoggle"), Boolean.valueOf(false))) {
              $inventory.setItem(15, getNamedItemWithLore(Material.RED_STAINED_GLASS_PANE, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("SoundToggle:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".soundtoggle"))) }))));
            } 
            // Same pattern for whether redemption shows a title.
            $inventory.setItem(16, getNamedItemWithLore(Material.GREEN_STAINED_GLASS_PANE, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("TitleToggle:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".titletoggle"))) }))));
            if (checkEquals(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".titletoggle"), Boolean.valueOf(false))) {
              $inventory.setItem(16, getNamedItemWithLore(Material.RED_STAINED_GLASS_PANE, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("TitleToggle:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".titletoggle"))) }))));
            } 
            // Console and player command lists are shown one per lore line, including any "[]"
            // entries that redemption skips.
            $inventory.setItem(28, getNamedItemWithLore(Material.COMMAND_BLOCK, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("ConsoleCommand:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), (List<String>)getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".console")));
            $inventory.setItem(29, getNamedItemWithLore(Material.PLAYER_HEAD, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("PlayerCommand:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), (List<String>)getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".player")));
            // The sound is an enum name, so colour codes are stripped instead of translated.
            $inventory.setItem(30, getNamedItemWithLore(Material.NOTE_BLOCK, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Sound:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.stripColor(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".sound"))) }))));
            // Slots 32 to 34 show the three redemption texts with colours applied but placeholders
            // such as %arg% left as written.
            $inventory.setItem(32, getNamedItemWithLore(Material.BOOK, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Redeem:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".message.redeem"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")) }))));
            $inventory.setItem(33, getNamedItemWithLore(Material.BOOK, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("SubTitle:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".message.subtitle"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")) }))));
            $inventory.setItem(34, getNamedItemWithLore(Material.BOOK, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Action:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".message.action"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")) }))));
            $inventory.setItem(39, getNamedItemWithLore(Material.WRITABLE_BOOK, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("Permission:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".permission"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")) }))));
            $inventory.setItem(40, getNamedItemWithLore(Material.WRITABLE_BOOK, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("CustomModuleData:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), new ArrayList<>(Arrays.asList(new String[] { ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".custom_data"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")) }))));
            // The allowed-worlds list is shown as lore; redemption checks the player's world name
            // against this list.
            $inventory.setItem(41, getNamedItemWithLore(Material.WRITABLE_BOOK, ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher("World:").replaceAll("&x&$1&$2&$3&$4&$5&$6")), (List<String>)getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)guiPlayer, "gui")) + ".world")));
            return $inventory;
          } catch (Exception $e) {
            $e.printStackTrace();
            
            return null;
          } 
        }, false);
  }

  
  @Override
  public void onDisable() {
    try {
      // Saves the issued-id list a final time. Give and redeem already save after each change, so
      // this mainly covers state that has not been written since.
      PERSISTENT_VARIABLES.save(new File(getDataFolder(), "data.yml"));
    } catch (IOException $e) {
      $e.printStackTrace();
    } 
    // Flushes the per-player values, including each admin's "gui" selection.
    PlayerDataManager.getInstance().saveAllData();
  }
  @Override
  public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs) {
    // Admin command. Its first argument picks reload, gui, list, create or edit. Only reload is
    // matched case-insensitively; the others go through checkEquals, which is case-sensitive for
    // strings.
    if (command.getName().equalsIgnoreCase("pvadmin")) {
      Object value = null;
      Object argList = null;
      Object index = null;
      try {
        if (((commandArgs.length > 0) ? commandArgs[0] : null).equalsIgnoreCase("reload")) {
          // Rereads config.yml but does not rebuild voucherNames.
          getInstance().reloadConfig();
          commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&2config reloaded")));
        }
        else if (checkEquals((commandArgs.length > 0) ? commandArgs[0] : null, "gui")) {
          // "/pvadmin gui" with no page stores page 1. "/pvadmin gui 2" stores 2.0. A non-numeric
          // page throws NumberFormatException, which the outer catch prints.
          if (((commandArgs.length > 1) ? commandArgs[1] : null) == null) {
            PlayerDataManager.getInstance().setData((OfflinePlayer)commandSender, "gui", Double.valueOf(Double.parseDouble("1")));
          } else {
            PlayerDataManager.getInstance().setData((OfflinePlayer)commandSender, "gui", Double.valueOf(Double.parseDouble((commandArgs.length > 1) ? commandArgs[1] : null)));
          } 
          // The sender is cast to Player, so this path expects a player sender.
          GUIManager.getInstance().open("voucher", (Player)commandSender);
        }
        else if (checkEquals((commandArgs.length > 0) ? commandArgs[0] : null, "list")) {
          // The String[] overload sends each voucher name as its own chat line.
          commandSender.sendMessage((String[])((Collection)voucherNames).toArray(new String[0]));
        }
        else if (checkEquals((commandArgs.length > 0) ? commandArgs[0] : null, "create")) {
          // "/pvadmin create <name>" writes a complete default voucher, all 19 keys the name scan
          // counts on, and overwrites the keys of an existing voucher with that name. Without a
          // name nothing happens.
          if (((commandArgs.length > 1) ? commandArgs[1] : null) != null) {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&cCreating voucher please wait")));
            // Item and sound values are enum names read back with Material and Sound lookups, so
            // they must stay valid constant names.
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".item", ChatColor.translateAlternateColorCodes('&', "PAPER"));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".name", ChatColor.translateAlternateColorCodes('&', "Sample created"));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".lore", new ArrayList(Arrays.asList(new String[] { "lore1", "lore2" })));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".glowing", Boolean.valueOf(true));
            // %player% and %arg% are replaced at redemption with the redeeming player's name and
            // the item's stored arg.
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".console", new ArrayList(Arrays.asList(new String[] { "eco give %player% %arg%" })));
            // Redemption skips any command entry containing "[]", so that entry is a no-op line.
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".player", new ArrayList(Arrays.asList(new String[] { "eco give %player% %arg%", "[]" })));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".message.redeem", ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&7You have just earned $%arg%")));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".message.subtitle", ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&6You have just earned $%arg%")));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".message.action", ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&6You have just earned $%arg%")));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".permission", ChatColor.translateAlternateColorCodes('&', "voucher.created"));
            // stored as an integer so the give commands can use it as custom model data
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".custom_data", Integer.valueOf(Integer.parseInt("115511")));
            // Redemption is refused in any world whose name is not in this list.
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".world", new ArrayList(Arrays.asList(new String[] { "world", "world_nether", "world_the_end" })));
            // Each toggle is compared against Boolean true at redemption; any other value turns
            // that feedback off.
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".soundtoggle", Boolean.valueOf(true));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".sound", ChatColor.translateAlternateColorCodes('&', "ENTITY_EXPERIENCE_ORB_PICKUP"));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".titletoggle", Boolean.valueOf(true));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".actiontoggle", Boolean.valueOf(true));
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 1) ? commandArgs[1] : null) + ".messagetoggle", Boolean.valueOf(true));
            // Persists the new voucher to disk. voucherNames is not updated here.
            getInstance().saveConfig();
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&2Created")));
          } 
        }
        else if (checkEquals((commandArgs.length > 0) ? commandArgs[0] : null, "edit")) {
          // Word counter for the join below: the first word is appended without a leading space
          // and later words with one.
          index = Double.valueOf(Double.parseDouble("0"));
          // Scalar fields are name, the three messages, permission, custom_data, item, sound and
          // the three toggles; they take the else branch further down. List fields are handled
          // first. Any other field name matches neither branch and changes nothing.
          if (!checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "name") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "message.redeem") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "message.subtitle") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "message.action") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "permission") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "custom_data") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "item") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "sound") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "glowing") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "soundtoggle") && !checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "titletoggle")) {
            if (checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "lore") || checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "console") || checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "player") || checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "world")) {
              // Argument layout is "edit <field> <voucher> <value...>", so a voucher name is
              // required before anything is written.
              if (((commandArgs.length > 2) ? commandArgs[2] : null) != null) {
                value = "";
                // Clearing the first three arguments, edit, field and voucher, leaves only the
                // value words.
                argList = createList(commandArgs);
                ((List)argList).subList(0, 3).clear();
                // Rebuilds the value text the chat split into words, restoring single spaces
                // between them.
                for (Object iterationValue8 : (List)argList) {
                  if (checkEquals(index, Double.valueOf(Double.parseDouble("0")))) {
                    value = (new StringBuilder()).append(String.valueOf(value)).append(String.valueOf(iterationValue8)).toString();
                  } else {
                    value = (new StringBuilder()).append(String.valueOf(value)).append(" ").append(String.valueOf(iterationValue8)).toString();
                  } 
                  index = Double.valueOf(((Number)index).doubleValue() + 1.0D);
                } 
                index = Double.valueOf(Double.parseDouble("0"));
                // Commas separate list entries. "/pvadmin edit lore gold first line,second" joins
                // to "first line,second" and splits into ["first line", "second"]. Spaces next to
                // a comma stay in the entries.
                value = createList(String.valueOf(value).split(","));
                // Writes to vouchers.<voucher>.<field>. The field may contain a dot, as in
                // message.redeem, which addresses the nested key.
                getInstance().getConfig().set("vouchers." + ((commandArgs.length > 2) ? commandArgs[2] : null) + "." + ((commandArgs.length > 1) ? commandArgs[1] : null), value);
                // Echoes the new value back with hex and & colours applied, so the admin sees it
                // as players will.
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher((new StringBuilder()).append(ChatColor.translateAlternateColorCodes('&', "&2")).append(((commandArgs.length > 2) ? commandArgs[2] : null)).append(" ").append(((commandArgs.length > 1) ? commandArgs[1] : null)).append(ChatColor.translateAlternateColorCodes('&', " is changed to &r")).append(String.valueOf(value)).toString()).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
                getInstance().saveConfig();
                
                return true;
              } 
            } 
          } else if (((commandArgs.length > 2) ? commandArgs[2] : null) != null) {
            // Same argument join as the list branch, without the comma split, so a value keeps its
            // spaces.
            value = "";
            argList = createList(commandArgs);
            ((List)argList).subList(0, 3).clear();
            for (Object iterationValue9 : (List)argList) {
              if (checkEquals(index, Double.valueOf(Double.parseDouble("0")))) {
                value = (new StringBuilder()).append(String.valueOf(value)).append(String.valueOf(iterationValue9)).toString();
              } else {
                value = (new StringBuilder()).append(String.valueOf(value)).append(" ").append(String.valueOf(iterationValue9)).toString();
              } 
              index = Double.valueOf(((Number)index).doubleValue() + 1.0D);
            } 
            index = Double.valueOf(Double.parseDouble("0"));
            // Boolean.valueOf yields true only for "true" in any case; anything else is stored as
            // false.
            if (checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "glowing") || checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "soundtoggle") || checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "titletoggle")) {
              value = Boolean.valueOf(String.valueOf(value));
            } else if (checkEquals((commandArgs.length > 1) ? commandArgs[1] : null, "custom_data")) {
              // custom_data must parse as an integer. The give commands cast it to Integer when
              // setting the model data. Non-numeric input throws and is printed by the outer catch
              // before anything is saved.
              value = Integer.valueOf(Integer.parseInt(String.valueOf(value)));
            } 
            getInstance().getConfig().set("vouchers." + ((commandArgs.length > 2) ? commandArgs[2] : null) + "." + ((commandArgs.length > 1) ? commandArgs[1] : null), value);
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher((new StringBuilder()).append(ChatColor.translateAlternateColorCodes('&', "&2")).append(((commandArgs.length > 2) ? commandArgs[2] : null)).append(" ").append(((commandArgs.length > 1) ? commandArgs[1] : null)).append(ChatColor.translateAlternateColorCodes('&', " is changed to &r")).append(String.valueOf(value)).toString()).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
            getInstance().saveConfig();
            
            return true;
          } 
        } 
      } catch (Exception $e) {
        $e.printStackTrace();
      } 
      
      // Returning true for every pvadmin path means Bukkit never prints the command's usage text.
      return true;
    } 
    // Player-facing issue command: give creates one voucher for a named online player, giveall one
    // for everyone online.
    if (command.getName().equalsIgnoreCase("voucher")) {
      Object meta = null;
      Object arg = null;
      Object playerName = null;
      Object lore = null;
      Object type = null;
      Object item = null;
      try {
        if (((commandArgs.length > 0) ? commandArgs[0] : null) != null) {
          // Layout is "give <player> <type> <arg> [minutes]". The arg is free text stored on the
          // item and substituted for %arg% at redemption.
          if (((commandArgs.length > 0) ? commandArgs[0] : null).equalsIgnoreCase("give")) {
            playerName = (commandArgs.length > 1) ? commandArgs[1] : null;
            type = (commandArgs.length > 2) ? commandArgs[2] : null;
            arg = (commandArgs.length > 3) ? commandArgs[3] : null;
            // Looks the player up by name and continues only when they are online; otherwise the
            // message further down is sent.
            if (checkEquals(Boolean.valueOf(Bukkit.getOfflinePlayer(String.valueOf(playerName)).isOnline()), Boolean.valueOf(true))) {
              lore = new ArrayList();
              // Lore lines get %player% and %arg% replaced before colour translation, so the
              // values are fixed into the item when it is issued.
              for (Object iterationValue10 : (List)getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".lore")) {
                ((List<Object>)lore).add(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(iterationValue10).replace(String.valueOf("%player%"), String.valueOf(playerName)).replace(String.valueOf("%arg%"), String.valueOf(arg))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
              } 
              // Only %arg% is substituted in the display name. Material.getMaterial returns null
              // for an unknown name.
              item = getNamedItemWithLore(Material.getMaterial(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".item"))), ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".name")).replace(String.valueOf("%arg%"), String.valueOf(arg))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), (List<String>)lore);
              // The container tags drive redemption. item.uu is a fresh random id matched against
              // data.yml, item.plugin marks the item as a voucher, item.type selects the config
              // section, item.player records the recipient, and item.arg fills %arg%.
              meta = ((ItemStack)item).getItemMeta();
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.uu"), PersistentDataType.STRING, String.valueOf(UUID.randomUUID()));
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.plugin"), PersistentDataType.STRING, "papervoucher");
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING, String.valueOf(type));
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.player"), PersistentDataType.STRING, String.valueOf(playerName));
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING, String.valueOf(arg));
              // An optional fifth argument is a lifetime in minutes, stored as an absolute
              // millisecond deadline in string form. For example, 30 minutes gives now + 30 ×
              // 60000 = now + 1,800,000 ms. Without it the item has no item.time and never
              // expires.
              if (((commandArgs.length > 4) ? commandArgs[4] : null) != null) {
                ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.time"), PersistentDataType.STRING, String.valueOf(Double.parseDouble((commandArgs.length > 4) ? commandArgs[4] : null) * 60000.0D + System.currentTimeMillis()));
              } 
              // Glow is a hidden level-1 Luck enchantment: HIDE_ENCHANTS keeps the enchantment
              // line out of the tooltip while the item still renders glowing.
              if (checkEquals(getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".glowing"), Boolean.valueOf(true))) {
                ((ItemMeta)meta).addEnchant(Enchantment.LUCK, 1, false);
                ((ItemMeta)meta).addItemFlags(ItemFlag.HIDE_ENCHANTS);
              } 
              ((ItemMeta)meta).setCustomModelData((Integer)getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".custom_data"));
              // firstEmpty is -1 when every slot is taken, so the item is dropped at the player's
              // feet instead.
              if (((InventoryHolder)Bukkit.getPlayer(String.valueOf(playerName))).getInventory().firstEmpty() < 0.0D) {
                ((CommandSender)Bukkit.getPlayer(String.valueOf(playerName))).sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&cYou Got Your Inventory Full it will be dropped!!")));
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', (new StringBuilder()).append(String.valueOf(playerName)).append("Got his Inventory Full it will be dropped on him!!").toString()));
                ((List)PERSISTENT_VARIABLES.get("uu")).add(((PersistentDataHolder)meta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.uu"), PersistentDataType.STRING));
                // The id is listed and saved before the item reaches the world, so a dropped
                // voucher can be redeemed by whoever picks it up.
                PERSISTENT_VARIABLES.save(new File(getDataFolder(), "data.yml"));
                ((ItemStack)item).setItemMeta((ItemMeta)meta);
                ((Entity)Bukkit.getPlayer(String.valueOf(playerName))).getWorld().dropItem(((Entity)Bukkit.getPlayer(String.valueOf(playerName))).getLocation(), (ItemStack)item);
                
                return true;
              } 
              ((List)PERSISTENT_VARIABLES.get("uu")).add(((PersistentDataHolder)meta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.uu"), PersistentDataType.STRING));
              // Same order on the normal path: record and save the id, apply the tagged meta, then
              // place the item in the first empty slot.
              PERSISTENT_VARIABLES.save(new File(getDataFolder(), "data.yml"));
              ((ItemStack)item).setItemMeta((ItemMeta)meta);
              ((InventoryHolder)Bukkit.getPlayer(String.valueOf(playerName))).getInventory().setItem(((InventoryHolder)Bukkit.getPlayer(String.valueOf(playerName))).getInventory().firstEmpty(), (ItemStack)item);
              
              return true;
            } 
            // Also reached when the name has never joined, since isOnline is false for such
            // players.
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&cPlayer seems to be not online!!")));
          }
          else if (((commandArgs.length > 0) ? commandArgs[0] : null).equalsIgnoreCase("giveall")) {
            // Giveall has no player argument, so type and arg sit one position earlier than in
            // give, at indexes 1 and 2.
            type = (commandArgs.length > 1) ? commandArgs[1] : null;
            arg = (commandArgs.length > 2) ? commandArgs[2] : null;
            lore = new ArrayList();
            // The arg must parse as a number above zero. A value of 0 or -5 falls through to the
            // refusal message. Non-numeric input throws and is printed by the outer catch.
            if (Double.parseDouble((commandArgs.length > 2) ? commandArgs[2] : null) > 0.0D) {
              for (Object iterationValue11 : (List)getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".lore")) {
                ((List<Object>)lore).add(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(iterationValue11).replace(String.valueOf("%player%"), String.valueOf(playerName)).replace(String.valueOf("%arg%"), String.valueOf(arg))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
              } 
              // Unlike give, the display name is used as configured, with no %arg% substitution.
              item = getNamedItemWithLore(Material.getMaterial(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".item"))), ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".name"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), (List<String>)lore);
              meta = ((ItemStack)item).getItemMeta();
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.plugin"), PersistentDataType.STRING, "papervoucher");
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING, String.valueOf(type));
              ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING, String.valueOf(arg));
              // Optional lifetime in minutes at index 3, converted to an absolute deadline exactly
              // as in give.
              if (((commandArgs.length > 3) ? commandArgs[3] : null) != null) {
                ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.time"), PersistentDataType.STRING, String.valueOf(Double.parseDouble((commandArgs.length > 3) ? commandArgs[3] : null) * 60000.0D + System.currentTimeMillis()));
              } 
              if (checkEquals(getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".glowing"), Boolean.valueOf(true))) {
                ((ItemMeta)meta).addEnchant(Enchantment.LUCK, 1, false);
                ((ItemMeta)meta).addItemFlags(ItemFlag.HIDE_ENCHANTS);
              } 
              ((ItemMeta)meta).setCustomModelData((Integer)getInstance().getConfig().get("vouchers." + String.valueOf(type) + ".custom_data"));
              // One shared meta is prepared above; for each player it is re-stamped with their
              // name and a new random id and applied before the item is placed, so every
              // recipient's voucher has its own listed id.
              for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                // Players with no free slot are told and logged to console and get no voucher,
                // instead of having it dropped as give does.
                if (onlinePlayer.getInventory().firstEmpty() < 0) {
                  onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&cYou Got Your Inventory Full no Key will be given!!")));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', (new StringBuilder()).append(onlinePlayer.getName()).append("Got his Inventory Full no Key will be given!!").toString()));
                  continue;
                } 
                ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.player"), PersistentDataType.STRING, onlinePlayer.getName());
                ((PersistentDataHolder)meta).getPersistentDataContainer().set(new NamespacedKey(getInstance(), "item.uu"), PersistentDataType.STRING, String.valueOf(UUID.randomUUID()));
                ((List)PERSISTENT_VARIABLES.get("uu")).add(((PersistentDataHolder)meta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.uu"), PersistentDataType.STRING));
                ((ItemStack)item).setItemMeta((ItemMeta)meta);
                onlinePlayer.getInventory().setItem(onlinePlayer.getInventory().firstEmpty(), (ItemStack)item);
              } 
              // The id list is saved once after all players have been handled rather than per
              // player.
              PERSISTENT_VARIABLES.save(new File(getDataFolder(), "data.yml"));
              
              return true;
            } 
            // Reached when the parsed arg is zero or negative.
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&cnegative value or zero not allowed!!")));
          } 
        } 
      } catch (Exception $e) {
        $e.printStackTrace();
      } 
      
      return true;
    } 
    
    // Commands not handled here still report success, so Bukkit shows no usage message.
    return true;
  }
  
  public static void procedure(String procedure, List procedureArgs) throws Exception {

  }

  public static Object function(String function, List functionArgs) throws Exception {

    return null;
  }

  /**
   * Normalises any value into a List. A List is returned as the same instance. An array is copied
   * element by element through reflection, which also covers primitive arrays. A Collection is
   * copied, an Iterator is drained, and any other object becomes a one-element list. A null
   * argument throws NullPointerException at getClass.
   */
  @SuppressWarnings("all")
  public static List createList(Object o) {
    if(o instanceof List) return (List) o;
    List list = new ArrayList();
    // Array.get boxes primitives, so an int[] of {1, 2} becomes a list of two Integers.
    if (o.getClass().isArray()) {
      int len = Array.getLength(o);
      for (int i = 0; i < len; i++) list.add(Array.get(o, i));
      return list;
    } else if (o instanceof Collection) {
      list.addAll((Collection) o);
    } else if (o instanceof Iterator) {
      ((Iterator) o).forEachRemaining(list::add);
    } else list.add(o);
    return list;
  }

  /**
   * Copies a resource bundled in the plugin jar to the same relative path under the data folder,
   * creating parent directories. An existing file is left untouched, so admin edits survive
   * restarts.
   */
  public static void createResourceFile(String file) {
    Path p = getInstance().getDataFolder().toPath().resolve(file);
    if (Files.notExists(p)) {
      try (InputStream in = PluginMain.class.getResourceAsStream("/" + file)) {
        Files.createDirectories(p.getParent());
        Files.copy(in, p);
      } catch (IOException $e) {
        $e.printStackTrace();
      }
    }
  }

  /**
   * Static accessor used by the lambdas and static helpers, which have no other reference to the
   * plugin.
   */
  public static PluginMain getInstance() {
    return instance;
  }


  /**
   * Handles voucher redemption on right-click in air or on a block. Checks run in order: the
   * plugin tag, the type's permission, the issued-id list, the world list, and then expiry. Only
   * the id check leads to the duplicate branch.
   */
  @EventHandler(priority=EventPriority.NORMAL)
  public void onPlayerInteract(PlayerInteractEvent event) throws Exception {
    Object heldMeta = null;
    Object webhook = null;
    Object voucherMeta = null;
    Object punished = null;
    // The item must carry this plugin's container tags and its item.plugin value must equal
    // "papervoucher". Items without any such tag, including ordinary paper, are ignored.
    if ((checkEquals(event.getAction(), Action.RIGHT_CLICK_AIR) || checkEquals(event.getAction(), Action.RIGHT_CLICK_BLOCK)) && 
      event.getItem() != null && 
      (((PersistentDataHolder)event.getItem().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.uu"), PersistentDataType.STRING) != null || ((PersistentDataHolder)event.getItem().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.plugin"), PersistentDataType.STRING) != null) && 
      checkEquals(((PersistentDataHolder)event.getItem().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.plugin"), PersistentDataType.STRING), ChatColor.translateAlternateColorCodes('&', "papervoucher"))) {
      // The permission node comes from the voucher type named in item.type, so each type can
      // require its own permission.
      if (((Permissible)event.getPlayer()).hasPermission(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)event.getItem().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".permission"))))
      {
        // Meta of the main-hand item, read before any change; the duplicate branch compares its
        // item.player tag with the clicker's display name.
        heldMeta = ((HumanEntity)event.getPlayer()).getItemInHand().getItemMeta();
        // The id is in the list only between issue and first redemption, so this test decides
        // between a real redemption and the duplicate branch.
        if (((List)PERSISTENT_VARIABLES.get("uu")).contains(((PersistentDataHolder)event.getItem().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.uu"), PersistentDataType.STRING))) {
          voucherMeta = event.getItem().getItemMeta();
          // Outside the listed worlds the player is told so and the voucher is neither consumed
          // nor removed from the list.
          if (((List)getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".world")).contains(((WorldInfo)((Entity)event.getPlayer()).getWorld()).getName()))
          {
            // A voucher without item.time has no expiry, so its rewards run unconditionally.
            if (((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.time"), PersistentDataType.STRING) == null) {
              for (Object iterationValue1 : (List)getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".console")) {
                // Console commands run with placeholders substituted. Entries containing "[]" are
                // skipped.
                if (!String.valueOf(iterationValue1).contains(String.valueOf("[]"))) {
                  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), String.valueOf(iterationValue1).replace(String.valueOf("%player%"), String.valueOf(((CommandSender)event.getPlayer()).getName())).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING))));
                } 
              } 
              for (Object iterationValue2 : (List)getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".player")) {
                if (!String.valueOf(iterationValue2).contains(String.valueOf("[]"))) {
                  // Player commands run as the redeeming player, so they succeed only if that
                  // player may run them.
                  event.getPlayer().performCommand(String.valueOf(iterationValue2).replace(String.valueOf("%player%"), String.valueOf(((CommandSender)event.getPlayer()).getName())).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING))));
                } 
              } 
              // Each feedback channel has its own toggle compared against true: chat message,
              // action bar, title and sound.
              if (checkEquals(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".messagetoggle"), Boolean.valueOf(true))) {
                ((CommandSender)event.getPlayer()).sendMessage(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".message.redeem")).replace(String.valueOf("%player%"), String.valueOf(((CommandSender)event.getPlayer()).getName())).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING)))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
              } 
              if (checkEquals(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".actiontoggle"), Boolean.valueOf(true))) {
                // The action-bar text substitutes only %arg%, not %player%.
                event.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".message.action")).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING)))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))));
              } 
              if (checkEquals(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".titletoggle"), Boolean.valueOf(true))) {
                // The configured subtitle text is shown as the title line, with a single space as
                // the actual subtitle.
                event.getPlayer().sendTitle(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".message.subtitle")).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING)))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), " ");
              } 
              if (checkEquals(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".soundtoggle"), Boolean.valueOf(true))) {
                // Sound.valueOf needs an exact enum constant name, such as the default
                // ENTITY_EXPERIENCE_ORB_PICKUP, at volume and pitch 1.
                event.getPlayer().playSound((Entity)event.getPlayer(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".sound"))), 1.0F, 1.0F);
              } 
            } else if (System.currentTimeMillis() < Double.parseDouble(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.time"), PersistentDataType.STRING))) {
              // Reached only while the current time is before the stored deadline, which is parsed
              // back from its string form. The rewards and feedback are the same as the unlimited
              // branch.
              for (Object iterationValue3 : (List)getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".console")) {
                if (!String.valueOf(iterationValue3).contains(String.valueOf("[]"))) {
                  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), String.valueOf(iterationValue3).replace(String.valueOf("%player%"), String.valueOf(((CommandSender)event.getPlayer()).getName())).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING))));
                } 
              } 
              for (Object iterationValue4 : (List)getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".player")) {
                if (!String.valueOf(iterationValue4).contains(String.valueOf("[]"))) {
                  event.getPlayer().performCommand(String.valueOf(iterationValue4).replace(String.valueOf("%player%"), String.valueOf(((CommandSender)event.getPlayer()).getName())).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING))));
                } 
              } 
              if (checkEquals(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".messagetoggle"), Boolean.valueOf(true))) {
                ((CommandSender)event.getPlayer()).sendMessage(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".message.redeem")).replace(String.valueOf("%player%"), String.valueOf(((CommandSender)event.getPlayer()).getName())).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING)))).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
              } 
              if (checkEquals(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".actiontoggle"), Boolean.valueOf(true))) {
                event.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".message.action")).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING)))).replaceAll("&x&$1&$2&$3&$4&$5&$6"))));
              } 
              if (checkEquals(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".titletoggle"), Boolean.valueOf(true))) {
                event.getPlayer().sendTitle(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".message.subtitle")).replace(String.valueOf("%arg%"), String.valueOf(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.arg"), PersistentDataType.STRING)))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), " ");
              } 
              if (checkEquals(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".soundtoggle"), Boolean.valueOf(true))) {
                event.getPlayer().playSound((Entity)event.getPlayer(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("vouchers." + (String)((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.type"), PersistentDataType.STRING) + ".sound"))), 1.0F, 1.0F);
              } 
            } else {
              ((CommandSender)event.getPlayer()).sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&cVoucher is expired!!")));
            } 
            ((List)PERSISTENT_VARIABLES.get("uu")).remove(((PersistentDataHolder)voucherMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.uu"), PersistentDataType.STRING));
            // Both successful and expired redemptions remove the id and save data.yml, so the same
            // item cannot be redeemed again.
            PERSISTENT_VARIABLES.save(new File(getDataFolder(), "data.yml"));
            // Consumes one item from the held stack; a stack of one becomes empty.
            event.getItem().setAmount(event.getItem().getAmount() - 1);
          } else {
            ((CommandSender)event.getPlayer()).sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&cNot Allowed in this world")));
          } 
        } else {
          // Duplicate branch, broadcast to all players. %player% becomes the name plus rounded
          // coordinates. For example, a player at 10.6, 64.0, -3.4 becomes "name at 11,64,-3".
          // %player1% is filled from the held item's item.cord tag.
          Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("message.dupe")).replace(String.valueOf("%player%"), String.valueOf((new StringBuilder()).append(String.valueOf(((CommandSender)event.getPlayer()).getName())).append(" at ").append(String.valueOf(Math.round(((Entity)event.getPlayer()).getLocation().getX()))).append(",").append(String.valueOf(Math.round(((Entity)event.getPlayer()).getLocation().getY()))).append(",").append(String.valueOf(Math.round(((Entity)event.getPlayer()).getLocation().getZ()))).toString())).replace(String.valueOf("%player1%"), String.valueOf(((PersistentDataHolder)((HumanEntity)event.getPlayer()).getItemInHand().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.cord"), PersistentDataType.STRING)))));
          // The duplicate item is consumed as well, one per click.
          event.getItem().setAmount(event.getItem().getAmount() - 1);
          // Punishment runs the command "<punish> <name> <banmessage>" from console. The general
          // punishment flag takes precedence over punishmentsame.
          if (checkEquals(getInstance().getConfig().get("punishment"), Boolean.valueOf(true))) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), (new StringBuilder()).append(String.valueOf(getInstance().getConfig().get("punish"))).append(" ").append(((CommandSender)event.getPlayer()).getName()).append(" ").append(String.valueOf(getInstance().getConfig().get("message.banmessage"))).toString());
            // The punished value becomes the webhook footer text. If neither punishment branch
            // runs it stays null and the footer reads "null".
            punished = "not baned";
          } else if (checkEquals(getInstance().getConfig().get("punishmentsame"), Boolean.valueOf(true)) && 
            checkEquals(event.getPlayer().getDisplayName(), ((PersistentDataHolder)heldMeta).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "item.player"), PersistentDataType.STRING))) {
            // Reached only when punishmentsame is true and the clicker's display name equals the
            // item.player recorded at issue.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), (new StringBuilder()).append(String.valueOf(getInstance().getConfig().get("punish"))).append(" ").append(((CommandSender)event.getPlayer()).getName()).append(" ").append(String.valueOf(getInstance().getConfig().get("message.banmessage"))).toString());
            punished = "baned";
          } 
          
          // The webhook is built from the configured url and sent only when the webhook flag
          // equals true.
          webhook = new SDiscordWebhook(String.valueOf(getInstance().getConfig().get("url")));
          // The embed is titled "A Duper Found" and reuses the dupe message with the same %player%
          // substitution. The footer holds the punishment text and a head render, and the image is
          // a body render, both fetched by the player's UUID.
          if (checkEquals(getInstance().getConfig().get("webhook"), Boolean.valueOf(true))) {
            ((SDiscordWebhook)webhook).setUsername(((CommandSender)event.getPlayer()).getName());
            ((SDiscordWebhook)webhook).setAvatarUrl("https://cdn.modrinth.com/data/ntB2an3w/98eafe89d7d0a19ad7e9dae2c7ef59d42b912476.png");
            ((SDiscordWebhook)webhook).addEmbed(new EmbedObject("A Duper Found", String.valueOf(getInstance().getConfig().get("message.dupe")).replace(String.valueOf("%player%"), String.valueOf((new StringBuilder()).append(String.valueOf(((CommandSender)event.getPlayer()).getName())).append(" at ").append(String.valueOf(Math.round(((Entity)event.getPlayer()).getLocation().getX()))).append(",").append(String.valueOf(Math.round(((Entity)event.getPlayer()).getLocation().getY()))).append(",").append(String.valueOf(Math.round(((Entity)event.getPlayer()).getLocation().getZ()))).toString())), null, EmbedColor.RED, new Footer(String.valueOf(punished), new StringBuilder("https://crafatar.com/renders/head/").append(String.valueOf(((Entity)event.getPlayer()).getUniqueId())).toString()), null, new Image(new StringBuilder("https://crafatar.com/renders/body/").append(String.valueOf(((Entity)event.getPlayer()).getUniqueId())).toString())));
            ((SDiscordWebhook)webhook).execute();
          } 
        } 
      } else {
        ((CommandSender)event.getPlayer()).sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&cYou dont have permission to use this")));
      } 
    }
  }
  

  /**
   * Supplies fixed suggestions only when the typed buffer exactly equals one of these prefixes,
   * trailing space included; any other buffer keeps the default completions.
   */
  @EventHandler(priority=EventPriority.NORMAL)
  public void onTabComplete(TabCompleteEvent event) throws Exception {
    if (checkEquals(event.getBuffer(), "/voucher ")) {
      event.setCompletions(new ArrayList(Arrays.asList(new String[] { "give", "giveall" })));
    }
    if (checkEquals(event.getBuffer(), "/voucher give ")) {
      // The give and giveall entries are a single usage hint rather than real values, so they show
      // the expected argument order.
      event.setCompletions(new ArrayList(Arrays.asList(new String[] { "<name> <type> <arg>" })));
    }
    if (checkEquals(event.getBuffer(), "/voucher giveall ")) {
      event.setCompletions(new ArrayList(Arrays.asList(new String[] { "<type> <arg>" })));
    }
    if (checkEquals(event.getBuffer(), "/pvr ")) {
      event.setCompletions(new ArrayList(Arrays.asList(new String[] { "reload" })));
    }
    if (checkEquals(event.getBuffer(), "/pvadmin ")) {
      event.setCompletions(new ArrayList(Arrays.asList(new String[] { "list", "reload", "gui" })));
    }
  }


  /**
   * Routes clicks in this plugin's two GUIs by their id. The list GUI selects a voucher; the
   * editor turns a slot into a suggested edit command.
   */
  @EventHandler
  public void onGUIClick(GUIClickEvent event) throws Exception {
    if (event.getID().equalsIgnoreCase("voucher")) {
      // A click on an empty slot does nothing. For any other item, the voucher tag it carries
      // becomes the player's "gui" value, replacing the page number, before the editor opens.
      if (!checkEquals(event.getCurrentItem(), new ItemStack(Material.AIR))) {
        PlayerDataManager.getInstance().setData((OfflinePlayer)(Player)event.getWhoClicked(), "gui", ((PersistentDataHolder)event.getCurrentItem().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(getInstance(), "voucher"), PersistentDataType.STRING));
        // The list view is closed first, then the editor is opened for the same player, and the
        // builder reads the voucher name just stored.
        event.getView().close();
        GUIManager.getInstance().open("invoucher", (Player)event.getWhoClicked());
      }
      return;
    } 
    // Slot numbers are compared as Doubles; checkEquals compares numbers by value, so an int slot
    // 10 matches 10.0.
    if (event.getID().equalsIgnoreCase("invoucher") && 
      !checkEquals(event.getCurrentItem(), new ItemStack(Material.AIR))) {
      if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("10")))) {
        // Closes the editor and sends a clickable chat component. Clicking it pre-fills "/pvadmin
        // edit <field> <voucher> <current value>" in the chat box without running it. For voucher
        // gold with item PAPER the suggestion is "/pvadmin edit item gold PAPER".
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit item ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".item"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("11")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit name ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".name"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("12")))) {
        // For list fields the current value is appended in its list text form, such as "[lore1,
        // lore2]". The edit command splits that text on commas.
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit lore ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".lore"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("14")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit glowing ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".glowing"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("15")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit soundtoggle ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".soundtoggle"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("16")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit titletoggle ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".titletoggle"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("28")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit console ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".console"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("29")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit player ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".player"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("30")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit sound ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".sound"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("32")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit message.redeem ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".message.redeem"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("33")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit message.subtitle ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".message.subtitle"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("34")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit message.action ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".message.action"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("39")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit permission ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".permission"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("40")))) {
        // custom_data is pre-filled as a number; on submit the edit command parses it with
        // Integer.parseInt.
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit custom_data ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".custom_data"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } else if (checkEquals(event.getSlot(), Double.valueOf(Double.parseDouble("41")))) {
        event.getView().close();
        ((Player)event.getWhoClicked()).spigot().sendMessage(ComponentSerializer.parse((new StringBuilder()).append("[\"\",{\"text\":\"[Click here]\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/pvadmin edit world ").append(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui"))).append(" ").append(String.valueOf(getInstance().getConfig().get("vouchers." + String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)(Player)event.getWhoClicked(), "gui")) + ".world"))).append("\"}},{\"text\":\" to start editing your voucher\"}]").toString()));
      } 
    }
  }

  /**
   * Builds an item of the given material and sets its display name and lore. When getItemMeta
   * returns null, as for air, the bare item is returned without name or lore.
   */
  public static ItemStack getNamedItemWithLore(Material material, String name, List<String> lore) {
    ItemStack item = new ItemStack(material);
    ItemMeta itemMeta = item.getItemMeta();

    if (itemMeta != null) {
      itemMeta.setDisplayName(name);
      itemMeta.setLore(lore);

      // The meta is applied back to the item so the name and lore changes take effect.
      item.setItemMeta(itemMeta);
    }

    return item;
  }

  /**
   * Null-tolerant equality used throughout. If either side is null the result is false, so a
   * missing config value never equals true or false.
   */
  public static boolean checkEquals(Object o1, Object o2) {
    if (o1 == null || o2 == null) return false;
    // Two Numbers compare by double value, so Integer 1 equals Double 1.0. Other types fall back
    // to equals, which is case-sensitive for strings.
    if (o1 instanceof Number && o2 instanceof Number) return ((Number) o1).doubleValue() == ((Number) o2).doubleValue();
    return o1.equals(o2);
  }


}
