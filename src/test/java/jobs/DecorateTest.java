package jobs;

import static harness.Emulator.*;
import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/** Decorate the farm: move a decoration ("Di chuyển"), take it away ("Xóa"), place it again from the bag. */
public class DecorateTest {

    /** The decoration of this kind on the farm (client side). */
    static Object deco(final int kind) throws Exception {
        // This is a one-slot array because the anonymous Callable cannot assign a local; the match
        // is passed out through it.
        final Object[] found = new Object[1];
        waitUntil("decoration " + kind, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                java.util.Vector<?> all = (java.util.Vector<?>) get("unnamed.InventoryScreen", "activeObjects");
                for (int i = 0; i < all.size(); i++) {
                    Object o = all.elementAt(i);
                    // Only the first Decoration of this kind counts. Other active objects are told
                    // apart by class name and skipped.
                    if (o.getClass().getName().equals("unnamed.Decoration") && ((Number) get(o, "kind")).intValue() == kind) {
                        found[0] = o;
                        return true;
                    }
                }
                return false;
            }
        }, 5000);
        return found[0];
    }

    /** The server's decorations of tester1 as "kind@x,y". */
    static Callable<Boolean> onServer(final standin.GameServer server, final String expected) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                StringBuffer b = new StringBuffer();
                for (Object d : (List<?>) get(account(server, "tester1"), "decorations")) {
                    b.append(get(d, "kind")).append('@').append(get(d, "tx")).append(',').append(get(d, "ty")).append(' ');
                }
                // The result is trimmed, so no decorations at all gives "". Entries keep the
                // server's list order.
                return b.toString().trim().equals(expected);
            }
        };
    }

    static Callable<Boolean> bag(final int slot, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // An itemId of -1 marks an empty slot; the test's last wait relies on this.
                return ((Number) get(((Object[]) get("unnamed.InventoryScreen", "entries2"))[slot], "itemId")).intValue() == id;
            }
        };
    }

    @Test
    public void moveRemovePlace() throws Exception {
        standin.GameServer server = startWithServer();
        logIn("tester1", "123456");
        Object cloud = deco(1);
        actOn(cloud);
        choose("Di chuyển");
        key(LEFT);
        key(LEFT);
        key(UP);
        key(FIRE); // put it down here
        waitUntil("moved on the server", onServer(server, "1@22,5"), 5000);

        actOn(cloud);
        choose("Xóa");
        waitUntil("back in the bag", bag(7, 301), 5000);
        waitUntil("off the farm", onServer(server, ""), 5000);
        // The removed object must be gone from the client's list. The decoration placed later is
        // looked up anew, not reused.
        assertEquals(-1, ((java.util.Vector<?>) get("unnamed.InventoryScreen", "activeObjects")).indexOf(cloud));

        key('*');
        // Seven RIGHT steps reach bag slot 7, where "Xóa" put the decoration.
        for (int i = 0; i < 7; i++) {
            key(RIGHT);
        }
        key(FIRE); // use it: carried to the middle of the farm
        final Object carried = deco(1);
        // Pixels become tiles at 24 px each: x = 264 gives tile 11, so after one RIGHT the server
        // expects tile 12.
        int x = ((Number) get(carried, "x")).intValue() / 24;
        int y = ((Number) get(carried, "y")).intValue() / 24;
        key(RIGHT);
        key(FIRE); // put it down
        waitUntil("placed on the server", onServer(server, "1@" + (x + 1) + "," + y), 5000);
        waitUntil("out of the bag", bag(7, -1), 5000);
    }
}
