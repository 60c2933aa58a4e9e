/*
 * Drives the admin commands through TestServer, each test in its own temporary folder. It checks
 * both the lines shown and the values read back from config.yml, and a second run in the same
 * folder counts as a restart.
 */
package vb.$papervoucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminCommandsTest {
  @TempDir
  Path folder;

  @Test
  void reloadByItsAliasReadsAHandEditOfTheFile() throws Exception {
    // Lines are read one at a time as the server runs, so editing config.yml when the reload line
    // is read puts the change after start-up but before the reload; only the reload can bring in
    // the new name.
    String out = TestServer.run(folder, new BufferedReader(new StringReader("join Steve\nop Steve\nas Steve pvr reload\nvoucher give Steve money 1\ninv Steve")) {
      @Override
      public String readLine() throws IOException {
        String line = super.readLine();
        if ("as Steve pvr reload".equals(line)) {
          TestServer.editConfig(folder, "name: Sample created", "name: Edited by hand");
        }
        return line;
      }
    });
    assertTrue(out.contains("[Steve] §2config reloaded\n"), out);
    assertTrue(out.contains("0: PAPER x1 name=Edited by hand "), out);
  }

  @Test
  void createWritesTheSampleVoucherAndListShowsBothVouchersAfterARestart() throws Exception {
    String out = TestServer.run(folder, "join Steve", "op Steve", "as Steve pvadmin create food");
    assertTrue(out.contains("[Steve] §cCreating voucher please wait\n[Steve] §2Created\n"), out);
    assertEquals(115511, TestServer.read(folder, "config.yml", "vouchers.food.custom_data"));
    assertEquals(List.of("world", "world_nether", "world_the_end"), TestServer.read(folder, "config.yml", "vouchers.food.world"));
    // After the restart, the shipped voucher money is listed before the created food.
    out = TestServer.run(folder, "pvadmin list");
    assertEquals("[console] money\n[console] food\n", out);
  }

  @Test
  void editStoresSingleValuesListsBooleansAndNumbers() throws Exception {
    String out = TestServer.run(folder, "join Steve", "op Steve",
        "as Steve pvadmin edit name money &6Food",
        "as Steve pvadmin edit lore money first line,second line",
        "as Steve pvadmin edit soundtoggle money false",
        "as Steve pvadmin edit custom_data money 42",
        "voucher give Steve money 1", "inv Steve");
    // The reply turns the & code into § after a §r, while config.yml keeps the raw &6 text.
    assertTrue(out.contains("[Steve] §2money name is changed to §r§6Food\n"), out);
    assertTrue(out.contains("[Steve] §2money lore is changed to §r[first line, second line]\n"), out);
    assertEquals("&6Food", TestServer.read(folder, "config.yml", "vouchers.money.name"));
    // A comma-separated value is stored as a list, false as a Boolean and 42 as an Integer, not as
    // text.
    assertEquals(List.of("first line", "second line"), TestServer.read(folder, "config.yml", "vouchers.money.lore"));
    assertEquals(Boolean.FALSE, TestServer.read(folder, "config.yml", "vouchers.money.soundtoggle"));
    assertEquals(42, TestServer.read(folder, "config.yml", "vouchers.money.custom_data"));
    // The item given after the edits shows all of them, with custom_data 42 as its model data.
    assertTrue(out.contains("0: PAPER x1 name=§6Food lore=[first line, second line] enchants={LUCK=1} flags=[HIDE_ENCHANTS] model=42 "), out);
  }

  @Test
  void tabCompletionOffersEachCommandsWords() throws Exception {
    String out = TestServer.run(folder, "join Steve",
        "tab Steve /voucher ", "tab Steve /voucher give ", "tab Steve /voucher giveall ", "tab Steve /pvr ", "tab Steve /pvadmin ", "tab Steve /pvadmin");
    // A trailing space asks for the next word; giveall's hint has no name, and /pvadmin with no
    // space offers nothing.
    assertEquals("[Steve completions] give, giveall\n[Steve completions] <name> <type> <arg>\n[Steve completions] <type> <arg>\n"
        + "[Steve completions] reload\n[Steve completions] list, reload, gui\n[Steve completions] \n", out);
  }
}
