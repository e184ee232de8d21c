package jobs;

import static harness.Emulator.*;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The bag (key *): renew, wear, take off, use, drop, expand. */
public class BagTest {

    static Object cell(String list, int i) throws Exception {
        // Index i past the end of the array throws.
        return ((Object[]) get("unnamed.InventoryScreen", list))[i];
    }

    static void waitItem(final String list, final int i, final int id) throws Exception {
        waitUntil(list + "[" + i + "] = " + id, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // An itemId of -1 marks an empty cell.
                return ((Number) get(cell(list, i), "itemId")).intValue() == id;
            }
        }, 5000);
    }

    static void keys(int code, int n) throws Exception {
        for (int k = 0; k < n; k++) {
            key(code);
        }
    }

    @Test
    public void renewWearTakeOffUseDropExpand() throws Exception {
        startWithServer();
        logIn("tester1", "123456");
        // '*' opens the bag.
        key('*');
        keys(RIGHT, 6); // the shoes, 10 days left: "Gia hạn" / "Xóa"
        key(LEFT_SOFT);
        key(FIRE);
        waitUntil("renewed", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Renewal brings the shoes' expiry to 40.
                return ((Number) get(cell("entries2", 6), "expiry")).intValue() == 40;
            }
        }, 5000);
        key(FIRE); // wear
        waitItem("equipSlots", 3, 103);
        // Wearing moves the item out of bag cell 6 into equip slot 3.
        waitItem("entries2", 6, -1);
        key(UP);
        key(FIRE); // take off
        waitItem("entries2", 6, 103);
        waitItem("equipSlots", 3, -1);
        keys(RIGHT, 2);
        keys(RIGHT, 5); // the energy drink
        key(FIRE);
        waitItem("entries2", 5, -1);
        keys(LEFT, 2); // the radishes
        key(FIRE); // eat one
        waitUntil("a radish eaten", ShopTest.count(3, 3), 5000);
        key(LEFT_SOFT);
        assertEquals("Bạn có chắc muốn vứt bỏ món đồ này không?", message());
        // The second LEFT_SOFT confirms the drop question.
        key(LEFT_SOFT);
        waitItem("entries2", 3, -1);
        keys(LEFT, 4); // the "+" cell
        key(FIRE);
        waitUntil("bag expanded", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The bag counts as expanded once it has 18 cells.
                return ((Object[]) get("unnamed.InventoryScreen", "entries2")).length == 18;
            }
        }, 5000);
        // amounts[0] after paying for the expansion.
        assertEquals(3900, ((int[]) get("unnamed.InventoryScreen", "amounts"))[0]);
    }
}
