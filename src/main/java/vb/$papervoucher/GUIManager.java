/*
 * Builds screens for players from functions registered by id, and turns clicks on those screens
 * into id-tagged events. A top inventory whose holder is a GUIIdentifier marks such a screen.
 * Every click while it is open is cancelled, so no item moves, and only clicks inside that top
 * inventory are passed on as a GUIClickEvent.
 */
package vb.$papervoucher;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class GUIManager implements Listener {
  private static final GUIManager instance = new GUIManager();

  private final Map<String, Function<Player, Inventory>> creators = new HashMap<>();

  public static GUIManager getInstance() {
    return instance;
  }

  public void register(String id, Function<Player, Inventory> creator, boolean cache) {
    Map<Player, Inventory> built = new HashMap<>();
    // With cache on, a player's first build is kept and returned on later opens; a null build is
    // not stored, so it is tried again next time.
    creators.put(id, cache ? guiPlayer -> built.computeIfAbsent(guiPlayer, creator) : creator);
  }

  public void open(String id, Player player) {
    Inventory inventory = creators.get(id).apply(player);
    // a creator that failed has printed why and given null
    if (inventory != null) {
      player.openInventory(inventory);
    }
  }

  @EventHandler
  public void onInventoryClick(InventoryClickEvent event) {
    if (event.getView().getTopInventory().getHolder() instanceof GUIIdentifier identifier) {
      event.setCancelled(true);
      if (event.getClickedInventory() == event.getView().getTopInventory()) {
        Bukkit.getServer().getPluginManager().callEvent(new GUIClickEvent(event, identifier.getID()));
      }
    }
  }
}
