package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Player info ("Xem thông tin" of a player in town) and the rankings ("Bảng top", NPC 218). */
public class RankingTest {

    @Test
    public void rankingsTabsAndClose() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Chuyển Map");
        Emulator.pick("Thị Trấn");
        Emulator.actOn(Emulator.mapNpc(218));
        Emulator.waitUntil("the rankings", HouseObjectsTest.screenState(9), 5000);
        Vector<?> rows = (Vector<?>) Emulator.get("unnamed.InventoryScreen", "entryList");
        // At least 4 rows, with Bác Hư at the top of the first tab.
        assertTrue(rows.size() >= 4);
        assertEquals("Bác Hư", Emulator.get(rows.elementAt(0), "title"));
        Emulator.key(Emulator.RIGHT); // next tab: gold
        Emulator.waitUntil("tab 1", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // activeTab is a Byte; tab 1 is gold.
                return ((Byte) Emulator.get("unnamed.InventoryScreen", "activeTab")).intValue() == 1;
            }
        }, 5000);
        Emulator.key(Emulator.RIGHT_SOFT); // close
        Emulator.waitUntil("the town again", HouseObjectsTest.screenState(-1), 5000);
        Emulator.actOn(GiftTest.player(1003)); // a player in town: "Xem thông tin"
        Emulator.choose("Xem thông tin");
        Emulator.waitUntil("the player info", HouseObjectsTest.screenState(28), 5000);
        // The (short) cast makes the expected value a Short. An Integer 12 would not equal the
        // boxed field under assertEquals(Object, Object).
        assertEquals((short) 12, Emulator.get(Emulator.get(Emulator.get("unnamed.InventoryScreen", "dialog"), "player"), "amount"));
        assertEquals("NhaNong", Emulator.get("unnamed.InventoryScreen", "title2"));
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the town again", HouseObjectsTest.screenState(-1), 5000);
    }
}
