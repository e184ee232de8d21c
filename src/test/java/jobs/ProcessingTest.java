package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Grind wheat at the processing machine (207), press wind-spirit stones at the windmill (206). */
public class ProcessingTest {

    /**
     * Matches bag cell slot by id, and by count unless count is negative. The casts assume itemId
     * is a Short and level a Byte.
     */
    static Callable<Boolean> slotItem(final int slot, final int id, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Object cell = CookTest.bagCell(slot);
                return ((Short) Emulator.get(cell, "itemId")).intValue() == id
                        && (count < 0 || ((Byte) Emulator.get(cell, "level")).intValue() == count);
            }
        };
    }

    /** A processing method ("Xay xát", "Lên men"), its first recipe, the quantity box filled, "Xay". */
    static void grind(String method, String quantity) throws Exception {
        // 207 is the processing machine; 24 is the state its recipe list opens in.
        Emulator.actOn(Emulator.mapNpc(207));
        Emulator.choose(method);
        Emulator.waitUntil("the recipes", HouseObjectsTest.screenState(24), 5000);
        Emulator.key(Emulator.FIRE);
        // canSell turns true once the recipe's ingredients are marked in the bag; the quantity is
        // typed only after that.
        Emulator.waitUntil("the wheat marked", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Boolean.TRUE.equals(Emulator.get(Emulator.screen(), "canSell"));
            }
        }, 5000);
        assertEquals("", Emulator.paintErrors()); // the recipe, the bag and the quantity box
        Emulator.call(Emulator.get(Emulator.screen(), "quantityField"), "setText", quantity);
        Emulator.key(Emulator.LEFT_SOFT);
    }

    @Test
    public void grindWheat() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        grind("Xay xát", "2");
        Emulator.waitUntil("ground", Emulator.messageContains("Bạn đã chế biến được 2 Bột mì"), 5000);
        // Slot 10 goes from 6 wheat to 2: 2 flour take 4 wheat.
        Emulator.waitUntil("4 wheat used", slotItem(10, 72, 2), 5000);
        Emulator.waitUntil("the flour in the bag", slotItem(7, 74, 2), 5000);
    }

    /** Logs tester1 in, opens this entry of the windmill (206), waits for its panel and moves right through the bag. */
    static void windmill(String entry, int state, int rights) throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.actOn(Emulator.mapNpc(206));
        Emulator.choose(entry);
        Emulator.waitUntil("the windmill panel", HouseObjectsTest.screenState(state), 5000);
        // The count of RIGHTs depends on where the given panel's cursor starts, so callers pass
        // their own.
        for (int i = 0; i < rights; i++) {
            Emulator.key(Emulator.RIGHT);
        }
    }

    /** "Bỏ đá linh hồn gió": a stone of the bag into the windmill (-26 sub 1), then back into the bag (-26 sub 2). */
    @Test
    public void stoneInAndBackOut() throws Exception {
        windmill("Bỏ đá linh hồn gió", 23, 8); // bag slot 9: three stones
        Emulator.key(Emulator.FIRE);
        // Slot 9 drops from 3 stones to 2.
        Emulator.waitUntil("one stone in", slotItem(9, 70, 2), 5000);
        Emulator.key(Emulator.UP);
        Emulator.key(Emulator.LEFT);          // the third stone slot
        Emulator.key(Emulator.UP);
        Emulator.key(Emulator.UP);            // the first, with the stone
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the stone back in the bag", slotItem(9, 70, 3), 5000);
    }

    @Test
    public void pressStonesAndQuantityCheck() throws Exception {
        windmill("ép đá linh hồn gió", 22, 9);
        Emulator.key(Emulator.FIRE);          // the three stones of slot 9
        Emulator.key(Emulator.LEFT_SOFT);     // "Ép"
        Emulator.waitUntil("the warning", Emulator.messageContains(
                "Nếu ép đá linh hồn gió thất bại, bạn sẽ bị mất 1 viên đá linh hồn gió. Bạn có muốn tiếp tục ép không?"), 5000);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("pressed", Emulator.messageContains("Ép đá thành công"), 5000);
        // The three stones of slot 9 become one level-2 stone (id 71) in slot 7, and slot 9
        // empties.
        Emulator.waitUntil("a level-2 stone", slotItem(7, 71, 1), 5000);
        assertEquals(-1, ((Short) Emulator.get(CookTest.bagCell(9), "itemId")).intValue());
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the farm", HouseObjectsTest.screenState(-1), 5000);

        // "x" is not a number: the grind is refused and no wheat is used.
        grind("Lên men", "x"); // its only recipe: Rượu lúa mì
        Emulator.waitUntil("no number", Emulator.messageContains("Vui lòng nhập số lượng muốn xay"), 5000);
        // Checked once without waiting: the 6 wheat of slot 10 must be unchanged.
        assertTrue(slotItem(10, 72, 6).call());
    }
}
