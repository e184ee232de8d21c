package jobs;

import static harness.Emulator.*;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Buy from the vending machine on the farm (seeds, an egg, a rod) and sell to it; the quantity checks. */
public class ShopTest {

    /**
     * Matches the count ("level") of bag cell slot.
     */
    static Callable<Boolean> count(final int slot, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Number) get(((Object[]) get("unnamed.InventoryScreen", "entries2"))[slot], "level")).intValue() == n;
            }
        };
    }

    static void quantity(String text) throws Exception {
        call(get(screen(), "quantityField"), "setText", text);
        key(FIRE);
    }

    /** The vending machine on the farm (shop 1). */
    static void openShop() throws Exception {
        actOn(mapNpc(1));
        waitUntil("the shop", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Number) get("unnamed.InventoryScreen", "screenState")).intValue() == 2;
            }
        }, 5000);
    }

    @Test
    public void buyAndSell() throws Exception {
        startWithServer();
        logIn("tester1", "123456");
        openShop();
        key(FIRE); // the first item, radish seeds: how many?
        quantity("3");
        waitUntil("3 more seeds", count(0, 13), 5000);
        // 3 seeds take slot 0 from 10 to 13 and cost 30 gold, leaving 4970.
        assertEquals(4970, ((int[]) get("unnamed.InventoryScreen", "amounts"))[0]);
        key(DOWN);
        key(DOWN); // down to the bag
        key(RIGHT);
        key(RIGHT);
        key(RIGHT); // 4 radishes
        key(FIRE);
        quantity("2");
        waitUntil("2 radishes sold", count(3, 2), 5000);
        // 2 radishes sell for 50 in all, 25 each: 4970 + 50 = 5020.
        assertEquals(5020, ((int[]) get("unnamed.InventoryScreen", "amounts"))[0]);
        key(UP); // the shop's last row: an egg (for the incubator)
        key(FIRE);
        quantity("1");
        // The egg (id 111) goes to bag slot 7 and the rod (id 127) to slot 8.
        waitUntil("an egg", ProcessingTest.slotItem(7, 111, 1), 5000);
        key(LEFT); // a fishing rod
        key(FIRE);
        quantity("1");
        waitUntil("a rod", ProcessingTest.slotItem(8, 127, 1), 5000);
        key(RIGHT_SOFT); // close the shop
        waitUntil("the farm", HouseObjectsTest.screenState(-1), 5000);
    }

    @Test
    public void quantityChecks() throws Exception {
        startWithServer();
        logIn("tester1", "123456");
        openShop();
        key(FIRE);
        quantity("");
        assertEquals("Nhập số lượng", message());
        key(RIGHT_SOFT);
        // Over 127 is refused, and the field is reset to 127.
        quantity("200");
        assertEquals("Chỉ được phép nhập số <=127", message());
        assertEquals("127", call(get(screen(), "quantityField"), "getText"));
        key(RIGHT_SOFT);
        // 0 gets the same message as an empty field.
        quantity("0");
        assertEquals("Nhập số lượng", message());
        key(RIGHT_SOFT);
        // Cleared so that leaving the form does not carry the quantity over.
        call(get(screen(), "quantityField"), "setText", "");
        key(LEFT_SOFT); // back to the grid
        key(DOWN);
        key(DOWN);
        key(RIGHT);
        key(RIGHT);
        key(RIGHT);
        key(FIRE);
        quantity("9");
        // When selling, the limit is the 4 radishes held, and 0 is refused with the same range
        // message.
        assertEquals("0 < Số lượng <= 4", message());
        key(RIGHT_SOFT);
        quantity("0");
        assertEquals("0 < Số lượng <= 4", message());
    }
}
