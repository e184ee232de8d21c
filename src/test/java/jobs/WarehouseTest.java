package jobs;

import static harness.Emulator.*;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The home warehouse (left wall of the house): store, take back, the password form; the checks. */
public class WarehouseTest {

    static Callable<Boolean> count(final String list, final int slot, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The count is read from each slot's level field, and Number keeps the check
                // independent of that field's width.
                return ((Number) get(((Object[]) get("unnamed.InventoryScreen", list))[slot], "level")).intValue() == n;
            }
        };
    }

    /** Into the house (the map change the door sends), then walk left to the warehouse wall. */
    static void openWarehouse() throws Exception {
        startWithServer();
        logIn("tester1", "123456");
        // Sends the door's map change directly instead of walking to the door; the wait below
        // expects map 4.
        call(call("unnamed.GlobalService", "getInstance"), "sendChangeMap", 4);
        waitUntil("the house", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Also waits until finished is not true, so that the keys below reach the house
                // screen.
                return ((Number) get("unnamed.GameMap", "level")).intValue() == 4 && isScreen("unnamed.InventoryScreen")
                        && !Boolean.TRUE.equals(get("unnamed.InventoryScreen", "finished"));
            }
        }, 10000);
        Object canvas = get("main.GameCanvas", "instance");
        call(canvas, "keyPressed", DOWN);
        // The 400 ms hold sets how far down the player walks before turning left; the warehouse is
        // reached only from that row.
        Thread.sleep(400);
        call(canvas, "keyReleased", DOWN);
        call(canvas, "keyPressed", LEFT);
        waitUntil("the warehouse", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Number) get("unnamed.InventoryScreen", "screenState")).intValue() == 8;
            }
        }, 10000);
        // LEFT stays held until the warehouse opens and is released only then, so the walk stops
        // there.
        call(canvas, "keyReleased", LEFT);
        waitUntil("the password offer", messageContains("mật khẩu kho"), 5000);
    }

    @Test
    public void storeAndTakeBack() throws Exception {
        openWarehouse();
        key(FIRE); // not now
        key(DOWN);
        key(DOWN); // the bag: 10 radish seeds
        key(FIRE);
        call(get(screen(), "quantityField"), "setText", "4");
        key(FIRE);
        // 10 seeds - 4 stored = 6 left in bag row 0.
        waitUntil("6 seeds left in the bag", count("entries2", 0, 6), 5000);
        waitUntil("4 seeds stored", count("extraSlots", 1, 4), 5000);
        key(UP);
        key(UP); // the stored seeds
        key(FIRE);
        call(get(screen(), "quantityField"), "setText", "2");
        key(FIRE);
        // 6 + 2 = 8 back in the bag, and 4 - 2 = 2 still stored.
        waitUntil("2 seeds taken back", count("entries2", 0, 8), 5000);
        waitUntil("2 seeds left stored", count("extraSlots", 1, 2), 5000);
    }

    @Test
    public void checksAndPasswordForm() throws Exception {
        openWarehouse();
        key(LEFT_SOFT); // yes: the password form
        waitUntil("the password form", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Number) get("unnamed.InventoryScreen", "screenState")).intValue() == 45;
            }
        }, 5000);
        key(FIRE);
        // Asserted with no wait, so the fill-in check has to answer during the key press.
        assertEquals("Xin điền đầy đủ thông tin!", message());
    }
}
