package jobs;

import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** The friend list (main menu "Bạn bè"), visiting a friend's farm, removing a friend. */
public class FriendsTest {

    static Vector<?> friends() throws Exception {
        // While the friend list is open, its entries are held in itemList.
        return (Vector<?>) Emulator.get("unnamed.InventoryScreen", "itemList");
    }

    static void waitFriends(final int n) throws Exception {
        Emulator.waitUntil(n + " entries", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return friends().size() == n;
            }
        }, 5000);
    }

    @Test
    public void listVisitRemove() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Bạn bè");
        waitFriends(2); // Bác Hư, and the invitation of Nông Dân Vui
        // The first entry's "level" holds 1003, the same number the visit checks as ownerId.
        assertEquals(1003, Emulator.get(friends().elementAt(0), "level"));
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Thăm vườn");
        Emulator.waitUntil("Bác Hư's farm", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Integer) Emulator.get("unnamed.InventoryScreen", "ownerId")).intValue() == 1003;
            }
        }, 5000);
        Emulator.key(Emulator.LEFT_SOFT); // home
        // The first LEFT_SOFT went home; this one opens the main menu again.
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Bạn bè");
        waitFriends(2);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Xóa");
        assertEquals("Bạn có chắc muốn xóa người này ra khỏi danh sách bạn bè hay không?", Emulator.message());
        Emulator.key(Emulator.LEFT_SOFT);
        // Confirming removes one entry, leaving one.
        waitFriends(1);
    }
}
