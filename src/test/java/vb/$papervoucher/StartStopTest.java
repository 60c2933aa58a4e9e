/*
 * Checks what outlasts a stop: the shipped config.yml written on first start, and the voucher ids
 * in data.yml. Those ids must be written as vouchers are given and used, not only at the stop.
 */
package vb.$papervoucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartStopTest {
  @TempDir
  Path folder;

  @Test
  void enableWritesTheShippedConfigAndStopSavesTheIdsStillOut() throws Exception {
    TestServer.run(folder, "join Steve", "voucher give Steve money 100");
    assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(folder.resolve("plugins/papervoucher/config.yml")));
    assertEquals(1, ((List<?>) TestServer.read(folder, "data.yml", "uu")).size());
  }

  @Test
  void aVoucherGivenBeforeARestartRedeemsAfterIt() throws Exception {
    TestServer.run(folder, "join Steve", "voucher give Steve money 100");
    // The first run's stop saved Steve's inventory and data.yml kept its id, so in this run the
    // voucher redeems and is not taken for a copy.
    String out = TestServer.run(folder, "join Steve", "op Steve", "use Steve 0", "inv Steve");
    assertTrue(out.contains("[Steve] §7You have just earned $100\n"), out);
    assertFalse(out.contains("copied"), out);
    assertTrue(out.endsWith("[Steve inventory]\n"), out);
  }

  @Test
  void idsReachDataYmlAsTheyAreGivenAndUsedNotOnlyAtStop() throws Exception {
    List<Integer> idsOnDisk = new ArrayList<>();
    TestServer.run(folder, new BufferedReader(new StringReader("join Steve\nop Steve\nvoucher give Steve money 100\nvoucher giveall money 50\nuse Steve 0")) {
      // what a server that dies now, before its stop, would find at its next start
      @Override
      public String readLine() throws IOException {
        Object ids = TestServer.read(folder, "data.yml", "uu");
        idsOnDisk.add(ids == null ? 0 : ((List<?>) ids).size());
        return super.readLine();
      }
    });
    // Each count is read before a line runs, the last before the end: none until the give, then
    // one, then two once giveall adds Steve's second, and one after using slot 0.
    assertEquals(List.of(0, 0, 0, 1, 2, 1), idsOnDisk);
  }
}
