// Stand-in for the server API: hands each event to the @EventHandler methods that take exactly its class.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  private final Map<Class<?>, List<Consumer<Object>>> handlers = new HashMap<>();

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
        handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>()).add(event -> {
          try {
            method.invoke(listener, event);
          } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }
        });
      }
    }
  }

  public void callEvent(Object event) {
    // Handlers run in registration order; the priority on @EventHandler is ignored, unlike Bukkit,
    // which orders by it.
    for (Consumer<Object> handler : handlers.getOrDefault(event.getClass(), List.of())) {
      handler.accept(event);
    }
  }
}
