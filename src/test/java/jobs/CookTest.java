package jobs;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Cook by recipe (with a quantity) and cook freely from chosen ingredients, at the kitchen. */
public class CookTest {

    static Object bagCell(int slot) throws Exception {
        // Array.get reads the cell whatever the array's element type.
        return java.lang.reflect.Array.get(Emulator.get("unnamed.InventoryScreen", "entries2"), slot);
    }

    /** Opens "Nấu ăn theo công thức", the first recipe, and the quantity box. */
    static void openRecipeQuantity() throws Exception {
        // Map object 205 is the kitchen.
        Emulator.actOn(Emulator.mapNpc(205));
        Emulator.choose("Nấu ăn theo công thức");
        Emulator.waitUntil("the recipe list", HouseObjectsTest.screenState(21), 5000);
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the ingredients", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // canSell turns true once the recipe's ingredients are shown.
                return Boolean.TRUE.equals(Emulator.get(Emulator.screen(), "canSell"));
            }
        }, 5000);
        // LEFT_SOFT opens the quantity box.
        Emulator.key(Emulator.LEFT_SOFT);
    }

    static void enterQuantity(String text) throws Exception {
        Object box = Emulator.get(Emulator.get("main.GameCanvas", "inputDialog"), "box");
        Emulator.call(box, "setText", text);
        // LEFT_SOFT submits the quantity.
        Emulator.key(Emulator.LEFT_SOFT);
    }

    @Test
    public void cookByRecipeAndFreely() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        openRecipeQuantity();
        enterQuantity("2");
        Emulator.waitUntil("cooked", Emulator.messageContains("Bạn đã nấu được 2 Củ cải luộc"), 5000);
        // Bag slot 3 reads level 2 after two portions are cooked.
        assertEquals(2, ((Byte) Emulator.get(bagCell(3), "level")).intValue());
        Emulator.key(Emulator.RIGHT_SOFT);
        // The first RIGHT_SOFT closes the message, the second leaves the kitchen.
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the farm", HouseObjectsTest.screenState(-1), 5000);

        Emulator.actOn(Emulator.mapNpc(205));
        Emulator.choose("Nấu ăn");
        Emulator.waitUntil("the bag to cook from", HouseObjectsTest.screenState(20), 5000);
        for (int i = 0; i < 3; i++) {
            Emulator.key(Emulator.RIGHT);
        }
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("cooked", Emulator.messageContains("Bạn đã nấu được 1 Củ cải luộc"), 5000);
        assertEquals(1, ((Byte) Emulator.get(bagCell(3), "level")).intValue());
    }

    @Test
    public void quantityChecks() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        openRecipeQuantity();
        enterQuantity("200");
        // 200 is refused because the quantity may not exceed 127.
        Emulator.waitUntil("too many", Emulator.messageContains("Chỉ được phép nhập số <=127"), 5000);
        Emulator.key(Emulator.RIGHT_SOFT);
        enterQuantity("");
        // An empty entry is refused with a prompt for a number.
        Emulator.waitUntil("no number", Emulator.messageContains("Nhập số lượng"), 5000);
        Emulator.key(Emulator.RIGHT_SOFT);
        enterQuantity("5");
        // Five portions need more ingredients than the bag holds.
        Emulator.waitUntil("not enough", Emulator.messageContains("Không đủ nguyên liệu"), 5000);
    }
}
