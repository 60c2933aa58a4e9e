// Stand-in for the server API: a YAML configuration with dotted paths, kept in SnakeYAML's nested maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    if (file.exists()) {
      try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        Map<String, Object> loaded = new Yaml().load(reader);
        if (loaded != null) {
          config.root = loaded;
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return config;
  }

  /**
   * A nested section comes back as SnakeYAML's Map here, where Bukkit returns a
   * ConfigurationSection.
   */
  public Object get(String path) {
    Object value = root;
    for (String part : path.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      value = ((Map<?, ?>) value).get(part);
    }
    return value;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] parts = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < parts.length - 1; i++) {
      if (!(section.get(parts[i]) instanceof Map)) {
        section.put(parts[i], new LinkedHashMap<String, Object>());
      }
      section = (Map<String, Object>) section.get(parts[i]);
    }
    if (value == null) {
      section.remove(parts[parts.length - 1]);
    } else {
      section.put(parts[parts.length - 1], value);
    }
  }

  public Set<String> getKeys(boolean deep) {
    Set<String> keys = new LinkedHashSet<>();
    addKeys(keys, "", root, deep);
    return keys;
  }

  private static void addKeys(Set<String> keys, String prefix, Map<?, ?> section, boolean deep) {
    section.forEach((key, value) -> {
      keys.add(prefix + key);
      if (deep && value instanceof Map) {
        addKeys(keys, prefix + key + ".", (Map<?, ?>) value, true);
      }
    });
  }

  public void save(File file) throws IOException {
    file.getAbsoluteFile().getParentFile().mkdirs();
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    Files.writeString(file.toPath(), new Yaml(options).dump(root), StandardCharsets.UTF_8);
  }
}
