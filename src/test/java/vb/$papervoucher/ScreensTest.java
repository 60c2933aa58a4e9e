/*
 * Opens the voucher screens with pvadmin gui and drives them with click lines. Each screen is
 * checked as the server prints it on opening and closing, along with what the clicks leave in
 * Steve's inventory.
 */
package vb.$papervoucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {
  @TempDir
  Path folder;

  @Test
  void guiShowsOnePaperAVoucher() throws Exception {
    String out = TestServer.run(folder, "join Steve", "op Steve", "as Steve pvadmin gui");
    // The shipped config has one voucher, money, so the list holds one paper in slot 0.
    assertEquals("[Steve opens] Vouchers\n  0: PAPER x1 name=Sample created lore=[§2Click to edit] voucher=money\n", out);
  }

  @Test
  void clickingAVoucherOpensItsEditorAndNoClickElseDoesAnythingOrTakesAnItem() throws Exception {
    // Clicks at 54 and 7 print nothing between the list and its closing, and slot 0 opens money's
    // editor. The inventory ending on item.arg=1 shows that no screen item was taken.
    String out = TestServer.run(folder, "join Steve", "op Steve", "voucher give Steve money 1", "as Steve pvadmin gui", "click Steve 54", "click Steve 7", "click Steve 0", "inv Steve");
    assertTrue(out.contains("voucher=money\n[Steve closes] Vouchers\n[Steve opens] money\n  4: PAPER"), out);
    assertTrue(out.contains("  10: PAPER x1 name=Material lore=[]\n  11: NAME_TAG x1 name=Name: lore=[Sample created]\n"), out);
    assertTrue(out.contains("  14: GREEN_STAINED_GLASS_PANE x1 name=Glow: lore=[true]\n"), out);
    assertTrue(out.contains("  41: WRITABLE_BOOK x1 name=World: lore=[world, world_nether, world_the_end]\n[Steve inventory]\n  0: PAPER x1 name=Sample created lore=[lore1, lore2]"), out);
    assertTrue(out.endsWith("item.arg=1\n"), out);
  }

  @Test
  void clickingASettingSendsTheEditLine() throws Exception {
    // In money's editor, slot 30 closes the screen and offers the sound edit command with the
    // current sound filled in.
    String out = TestServer.run(folder, "join Steve", "op Steve", "as Steve pvadmin gui", "click Steve 0", "click Steve 30");
    assertTrue(out.endsWith("[Steve closes] money\n"
        + "[Steve] [Click here] (suggest_command /pvadmin edit sound money ENTITY_EXPERIENCE_ORB_PICKUP) to start editing your voucher\n"), out);
  }

  @Test
  void togglesSetToFalseShowRedPanes() throws Exception {
    // Run before the first start, editConfig writes the shipped text with these changes.
    TestServer.editConfig(folder, "glowing: true", "glowing: false", "soundtoggle: true", "soundtoggle: false");
    String out = TestServer.run(folder, "join Steve", "op Steve", "as Steve pvadmin gui", "click Steve 0");
    assertTrue(out.contains("  14: RED_STAINED_GLASS_PANE x1 name=Glow: lore=[false]\n  15: RED_STAINED_GLASS_PANE x1 name=SoundToggle: lore=[false]\n"), out);
  }

  @Test
  void guiWithAPageOpens() throws Exception {
    // A page number after gui still opens the list.
    String out = TestServer.run(folder, "join Steve", "op Steve", "as Steve pvadmin gui 2");
    assertTrue(out.startsWith("[Steve opens] Vouchers\n  0: PAPER"), out);
  }
}
