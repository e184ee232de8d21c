package jobs;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Fish at Rừng Gió Hú (a fishing spot, tile 117; -30), then stock the home fish pond (-32). */
public class FishingTest {

    static Object give(String maker, int arg) throws Exception {
        // Only a static World method taking one int fits, since it is invoked with a null
        // receiver. setAccessible allows a private one.
        java.lang.reflect.Method m = Class.forName("standin.World").getDeclaredMethod(maker, int.class);
        m.setAccessible(true);
        return m.invoke(null, arg);
    }

    /** Main menu "Chuyển Map" (the first entry), then the n-th map ("Rừng Gió Hú" first). */
    static void changeMap(int n, final int level) throws Exception {
        // A message box would take the LEFT_SOFT press, so the wait is for it to be gone first.
        Emulator.waitUntil("no message box", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.get("main.GameCanvas", "popup") == null;
            }
        }, 5000);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("the main menu", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return (Boolean) Emulator.get(Emulator.get("main.GameCanvas", "menu"), "visible");
            }
        }, 5000);
        // FIRE picks "Chuyển Map", the first menu entry. Then n DOWN presses select the map.
        Emulator.key(Emulator.FIRE);
        for (int i = 0; i < n; i++) {
            Emulator.key(Emulator.DOWN);
        }
        Emulator.key(Emulator.FIRE);
        // The level is compared as a Byte, so level must be passed in the byte range.
        ChangeMapTest.waitStatic("unnamed.GameMap", "level", Byte.valueOf((byte) level));
    }

    /** Walks down onto the fishing spot at tile (8, 15). */
    static void walkOntoSpot() throws Exception {
        Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        // 8 * 24 + 12 = 204, the middle of column 8.
        Emulator.set(me, "x", Short.valueOf((short) (8 * 24 + 12)));
        // 14 * 24 + 20 = 356, low in row 14, so one DOWN step enters the spot on row 15.
        Emulator.set(me, "y", Short.valueOf((short) (14 * 24 + 20)));
        Emulator.key(Emulator.DOWN);
    }

    /** Stands below a map object (the home fish pond is 214), facing it: the icons shown. */
    static String standBelow(int typeId) throws Exception {
        Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        Object pond = Emulator.mapNpc(typeId);
        Emulator.set(me, "x", Emulator.get(pond, "x"));
        // Placed 16 px below the object; UP then turns the player to face it.
        Emulator.set(me, "y", Short.valueOf((short) (((Number) Emulator.get(pond, "y")).intValue() + 16)));
        Emulator.key(Emulator.UP);
        return PlantAndHarvestTest.icons();
    }

    @Test
    public void fishAndStockThePond() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        final Object acc = Emulator.account(server, "tester1");
        final Object[] bag = (Object[]) Emulator.get(acc, "bag");
        // The rod is put in bag slot 7 before login so the client receives it.
        bag[7] = give("rod", 1);
        Emulator.logIn("tester1", "123456");
        changeMap(0, 3);
        // Arriving shows the trap message; FIRE dismisses it before walking.
        PlotChecksTest.waitMessage("thức ăn yêu thích");   // the trap for wild animals: no bait
        Emulator.key(Emulator.FIRE);
        walkOntoSpot();
        final Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        Emulator.waitUntil("the rod in hand (-30/0)", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Byte.valueOf((byte) 0).equals(Emulator.get(me, "carriedItemIndex"))
                        && Byte.valueOf((byte) 8).equals(Emulator.get(me, "state"));
            }
        }, 5000);
        Emulator.key(Emulator.FIRE);          // cast: a fish bites (-30/3)
        Emulator.waitUntil("a bite", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Byte.valueOf((byte) 18).equals(Emulator.get(me, "state"));
            }
        }, 5000);
        Emulator.key(Emulator.FIRE);          // pull
        Emulator.waitUntil("the fish in bag slot 8", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The caught fish lands in bag slot 8 with itemId 60.
                return Short.valueOf((short) 60).equals(Emulator.get(CookTest.bagCell(8), "itemId"));
            }
        }, 5000);
        PlotChecksTest.waitMessage("Bạn câu được 1 Cá chép");   // stays after the bag slot (-6) came
        Emulator.key(Emulator.RIGHT_SOFT);    // OK
        Emulator.key(Emulator.LEFT);          // stop fishing

        changeMap(1, 0);                      // home: the fish pond (object 214)
        assertEquals("20,21", standBelow(214));      // the fish in the pond, stock the pond
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.key(Emulator.FIRE);          // "Chọn cá muốn nuôi": the fish of the bag
        assertEquals(Byte.valueOf((byte) 31), Emulator.get("unnamed.InventoryScreen", "screenState"));
        Emulator.key(Emulator.FIRE);          // release it into the pond (-32/3)
        Emulator.waitUntil("the fish in the pond", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Server side, the fish left bag slot 8 and the pond holds exactly one.
                return ((java.util.List<?>) Emulator.get(acc, "pond")).size() == 1 && bag[8] == null;
            }
        }, 5000);
        Emulator.key(Emulator.RIGHT_SOFT);    // OK
        // The chosen cell is empty now, so choosing again must ask for a fish.
        Emulator.key(Emulator.FIRE);          // again: that cell is empty now
        assertEquals("Vui lòng chọn cá", PlotChecksTest.waitMessage("chọn cá"));
        Emulator.key(Emulator.RIGHT_SOFT);    // OK
        Emulator.key(Emulator.RIGHT_SOFT);    // close the chooser: back to the home map
        // A screenState of -1 means no screen is open over the map.
        assertEquals(Byte.valueOf((byte) -1), Emulator.get("unnamed.InventoryScreen", "screenState"));
    }

    /** No rod in the bag: no fishing; no fish in the bag: nothing to stock the pond with. */
    @Test
    public void noRodNoFish() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        changeMap(0, 3);
        PlotChecksTest.waitMessage("thức ăn yêu thích");
        Emulator.key(Emulator.FIRE);
        walkOntoSpot();
        assertEquals("Bạn không có cần câu trong túi đồ", PlotChecksTest.waitMessage("cần câu"));
        // pushed back off the spot; a key still held may walk onto it again and show it again
        for (int i = 0; i < 3 && Emulator.get("main.GameCanvas", "popup") != null; i++) {
            Emulator.key(Emulator.RIGHT_SOFT);
            Thread.sleep(300);
        }
        changeMap(1, 0);
        standBelow(214);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.key(Emulator.FIRE);
        assertEquals("Chọn thức ăn muốn đặt", PlotChecksTest.waitMessage("Chọn"));
    }
}
