package vb.$papervoucher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

// Starts the stand-in server in a folder, feeds it console lines until their end (a stop), and gives back what it shows.
final class TestServer {
  static String run(Path folder, String... lines) throws Exception {
    // The end of the lines ends the run just as a "stop" line would.
    return run(folder, new BufferedReader(new StringReader(String.join("\n", lines))));
  }

  static String run(Path folder, BufferedReader console) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new Server(folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8)).run(console);
    return out.toString(StandardCharsets.UTF_8);
  }

  // edits the plugin's config.yml by hand (the shipped one where there is none yet), each text replaced by the next
  static void editConfig(Path folder, String... replacements) throws IOException {
    Path file = folder.resolve("plugins/papervoucher/config.yml");
    String text = Files.exists(file) ? Files.readString(file) : Files.readString(Path.of("src/main/resources/config.yml"));
    // Replacements come in pairs, so an odd count throws ArrayIndexOutOfBoundsException. Each text
    // is replaced wherever it occurs.
    for (int i = 0; i < replacements.length; i += 2) {
      text = text.replace(replacements[i], replacements[i + 1]);
    }
    Files.createDirectories(file.getParent());
    Files.writeString(file, text);
  }

  static Object read(Path folder, String file, String path) {
    // Reads fresh from disk on every call. A missing file or path gives null.
    return YamlConfiguration.loadConfiguration(folder.resolve("plugins/papervoucher/" + file).toFile()).get(path);
  }
}
