/*
 * Runs vouchers through their life on the test server: giving to one player or to each online
 * player, redeeming with a right click, refusals, expiry and copies. Each given voucher carries a
 * fresh id, and data.yml must list each id until its voucher is used.
 */
package vb.$papervoucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VouchersTest {
  @TempDir
  Path folder;

  @Test
  void giveMakesTheVoucherItemAndKeepsItsId() throws Exception {
    // The trailing 5 is the voucher's lifetime in minutes; time= is matched by any non-space text
    // rather than a fixed value.
    String out = TestServer.run(folder, "join Steve", "voucher give Steve money 100 5", "inv Steve");
    Matcher item = Pattern.compile("  0: PAPER x1 name=Sample created lore=\\[lore1, lore2\\] enchants=\\{LUCK=1\\} flags=\\[HIDE_ENCHANTS\\] model=115511 "
        + "item.uu=(\\S+) item.plugin=papervoucher item.type=money item.player=Steve item.arg=100 item.time=\\S+\n").matcher(out);
    assertTrue(item.find(), out);
    // The id printed on the item must be the only one in data.yml.
    assertEquals(List.of(item.group(1)), TestServer.read(folder, "data.yml", "uu"));
  }

  @Test
  void giveToAPlayerNotOnlineSaysSo() throws Exception {
    // Nobody never joined, so only the console gets the refusal.
    assertEquals("[console] §cPlayer seems to be not online!!\n", TestServer.run(folder, "voucher give Nobody money 100"));
  }

  @Test
  void giveallGivesEachOnlinePlayerTheirOwnIdAndRefusesZero() throws Exception {
    // The zero is refused before anything is given; the second giveall gives both players a
    // voucher, each with its own id.
    String out = TestServer.run(folder, "join Steve", "join Alex", "voucher giveall money 0", "voucher giveall money 50", "inv Steve", "inv Alex");
    assertTrue(out.startsWith("[console] §cnegative value or zero not allowed!!\n"), out);
    assertTrue(out.contains("item.player=Steve item.uu="), out);
    assertTrue(out.contains("item.player=Alex item.uu="), out);
    List<?> ids = (List<?>) TestServer.read(folder, "data.yml", "uu");
    assertEquals(2, ids.size());
    assertNotEquals(ids.get(0), ids.get(1));
  }

  @Test
  void aFullInventoryGetsGiveDroppedAndGiveallRefused() throws Exception {
    List<String> console = new ArrayList<>(List.of("join Steve", "join Alex"));
    // 36 gives fill Steve's inventory, so the 37th, with amount 2, is dropped in the world.
    console.addAll(Collections.nCopies(36, "voucher give Steve money 1"));
    console.addAll(List.of("voucher give Steve money 2", "voucher giveall money 3", "inv Alex"));
    String out = TestServer.run(folder, console.toArray(new String[0]));
    assertTrue(out.contains("[Steve] §cYou Got Your Inventory Full it will be dropped!!\n[console] SteveGot his Inventory Full it will be dropped on him!!\n"
        + "[world] dropped PAPER x1 name=Sample created"), out);
    assertTrue(out.contains("item.arg=2 "), out);
    assertTrue(out.contains("[Steve] §cYou Got Your Inventory Full no Key will be given!!\n"), out);
    assertTrue(out.contains("item.arg=3 item.player=Alex"), out);
    // The 36 in slots, the dropped one and Alex's make 38 ids; the dropped voucher keeps its id,
    // and the giveall refused to Steve adds none.
    assertEquals(38, ((List<?>) TestServer.read(folder, "data.yml", "uu")).size());
  }

  @Test
  void useRedeemsTheVoucherOnce() throws Exception {
    String out = TestServer.run(folder, "join Steve", "op Steve", "voucher give Steve money 100", "use Steve 0", "inv Steve");
    // Redeeming runs the eco command, which this server doesn't know, first from the console and
    // then as Steve. It then shows the message, action bar, title and sound, and the voucher
    // leaves the inventory.
    assertTrue(out.endsWith("[console] Unknown command: eco give Steve 100\n[Steve] Unknown command: eco give Steve 100\n"
        + "[Steve] §7You have just earned $100\n[Steve action bar] §6You have just earned $100\n[Steve title] §6You have just earned $100 |  \n"
        + "[Steve sound] ENTITY_EXPERIENCE_ORB_PICKUP\n[Steve inventory]\n"), out);
    // The id is gone but the key stays, holding an empty list.
    assertEquals(List.of(), TestServer.read(folder, "data.yml", "uu"));
  }

  @Test
  void togglesSetToFalseLeaveOutTheirPart() throws Exception {
    TestServer.editConfig(folder, "titletoggle: true", "titletoggle: false", "soundtoggle: true", "soundtoggle: false", "actiontoggle: true", "actiontoggle: false",
        "messagetoggle: true", "messagetoggle: false");
    String out = TestServer.run(folder, "join Steve", "op Steve", "voucher give Steve money 100", "use Steve 0", "inv Steve");
    // With these four toggles off, the output ends on Steve's eco attempt and the empty inventory,
    // with no message, action bar, title or sound.
    assertTrue(out.endsWith("[Steve] Unknown command: eco give Steve 100\n[Steve inventory]\n"), out);
  }

  @Test
  void useIsRefusedWithoutPermissionAndOutsideTheVouchersWorlds() throws Exception {
    // Alex is not op, so he lacks the permission; the console's edit then limits money to the
    // nether and end worlds, leaving out world.
    String out = TestServer.run(folder, "join Steve", "join Alex", "op Steve", "voucher give Alex money 1", "use Alex 0",
        "pvadmin edit world money world_nether,world_the_end", "voucher give Steve money 1", "use Steve 0", "inv Alex", "inv Steve");
    assertTrue(out.contains("[Alex] §cYou dont have permission to use this\n"), out);
    assertTrue(out.contains("[Steve] §cNot Allowed in this world\n"), out);
    assertFalse(out.contains("earned"), out);
    // Both refused vouchers stay in slot 0.
    assertTrue(out.contains("[Alex inventory]\n  0: PAPER"), out);
    assertTrue(out.contains("[Steve inventory]\n  0: PAPER"), out);
  }

  @Test
  void vouchersPastTheirMinutesAreExpiredAndUsedUp() throws Exception {
    // A lifetime of -1 minutes is already past, for give and giveall alike, so only slot 0's
    // voucher pays and the two expired ones are removed.
    String out = TestServer.run(folder, "join Steve", "op Steve", "voucher give Steve money 1 5", "voucher give Steve money 2 -1", "voucher giveall money 3 -1",
        "use Steve 0", "use Steve 1", "use Steve 2", "inv Steve");
    assertTrue(out.contains("[Steve] Unknown command: eco give Steve 1\n[Steve] §7You have just earned $1\n"), out);
    assertTrue(out.endsWith("[Steve] §cVoucher is expired!!\n[Steve] §cVoucher is expired!!\n[Steve inventory]\n"), out);
  }

  @Test
  void aCopyIsCaughtPunishedAndReportedToTheWebhook() throws Exception {
    AtomicReference<String> posted = new AtomicReference<>();
    // A local HTTP server on a free port receives the webhook post and keeps its body for the
    // asserts.
    HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    listener.createContext("/", exchange -> {
      posted.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      // A length of -1 sends the 204 reply with no body.
      exchange.sendResponseHeaders(204, -1);
      exchange.close();
    });
    listener.start();
    try {
      TestServer.editConfig(folder, "punishment: false", "punishment: true", "webhook: false", "webhook: true",
          "url: ''", "url: http://127.0.0.1:" + listener.getAddress().getPort() + "/hook");
      // dupe turns slot 0 into a stack of two with one id. The run must end with the copy warning
      // to both players and the console, then the ban command, then an empty inventory.
      String out = TestServer.run(folder, "join Steve", "join Alex", "op Steve", "voucher give Steve money 7", "dupe Steve 0", "use Steve 0", "use Steve 0", "inv Steve");
      assertTrue(out.endsWith("[Steve] §cSteve at 0,64,0 tried to use a copied voucher!\n[Alex] §cSteve at 0,64,0 tried to use a copied voucher!\n"
          + "[console] §cSteve at 0,64,0 tried to use a copied voucher!\n[console] Unknown command: ban Steve Copying vouchers\n[Steve inventory]\n"), out);
      // The webhook body is JSON naming the player and the title.
      assertTrue(posted.get().contains("\"username\":\"Steve\""), posted.get());
      assertTrue(posted.get().contains("\"title\":\"A Duper Found\""), posted.get());
    } finally {
      listener.stop(0);
    }
  }

  @Test
  void punishmentsamePunishesTheOneTheCopiedVoucherWasGivenTo() throws Exception {
    TestServer.editConfig(folder, "punishmentsame: false", "punishmentsame: true");
    // Steve both got and used the copy, so with punishmentsame on the ban still names him.
    String out = TestServer.run(folder, "join Steve", "op Steve", "voucher give Steve money 7", "dupe Steve 0", "use Steve 0", "use Steve 0");
    assertTrue(out.endsWith("[console] Unknown command: ban Steve Copying vouchers\n"), out);
  }
}
