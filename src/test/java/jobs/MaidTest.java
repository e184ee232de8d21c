package jobs;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/**
 * Hire a maid at the agency in town (-12 opens the form, -64/0 hires), find her on the farm (-64/1),
 * give her jobs (-64/4), feed her (-64/5, -64/6), renew her contract (-64/2) and fire her (-64/3).
 */
public class MaidTest {

    /** The hire form of the agency in town (the player on the farm first). */
    static Object openHireForm() throws Exception {
        // Goes from the farm to town, where the agency is map object 131.
        FishingTest.changeMap(2, 1);
        Emulator.actOn(Emulator.mapNpc(131));
        Emulator.waitUntil("the hire form", HouseObjectsTest.screenState(53), 5000);
        return Emulator.screen();
    }

    /** Stands next to the maid on the farm and opens her menu. */
    static Object maidMenu() throws Exception {
        // A one-element array lets the anonymous poller hand the maid back.
        final Object[] maid = new Object[1];
        Emulator.waitUntil("the maid on the farm", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Vector<?> l = (Vector<?>) Emulator.get("unnamed.InventoryScreen", "bagList");
                // Only the first bagList entry is checked. It must be a WorkerScreen whose skills
                // have arrived.
                maid[0] = l != null && l.size() > 0 ? l.elementAt(0) : null;
                return maid[0] != null && "unnamed.WorkerScreen".equals(maid[0].getClass().getName())
                        && Emulator.get(maid[0], "skills") != null;
            }
        }, 8000);
        Emulator.actOn(maid[0]);
        return maid[0];
    }

    /** Waits until the field (of an object, or static of a class named) reads value (arrays as Arrays.toString). */
    static void waitShows(final Object o, final String field, final String value) throws Exception {
        // A String o names a class whose static field is read. byte[] values compare as
        // Arrays.toString, e.g. "[0, 1]"; others compare as String.valueOf, so null reads "null"
        // and an empty Vector reads "[]".
        Emulator.waitUntil(field + " = " + value, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Object v = o instanceof String ? Emulator.get((String) o, field) : Emulator.get(o, field);
                return value.equals(v instanceof byte[] ? java.util.Arrays.toString((byte[]) v) : String.valueOf(v));
            }
        }, 5000);
    }

    @Test
    public void hireAndManageAMaid() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        final Object acc = Emulator.account(server, "tester1");
        Emulator.logIn("tester1", "123456");
        Object form = openHireForm();
        // The maid's name goes in the form's text box.
        Emulator.call(Emulator.get(form, "bottomPanel"), "setText", "Lan");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.choose("Xác nhận");
        PlotChecksTest.waitMessage("Bạn đã thuê");
        // Hiring costs 500, so 5000 falls to 4500.
        assertEquals(5000 - 500, Emulator.get(acc, "gold"));
        Emulator.key(Emulator.RIGHT_SOFT);
        // Back to the farm, where she appears.
        FishingTest.changeMap(1, 0);
        // m is the server's record of her; maid is the client's view.
        final Object m = ((List<?>) Emulator.get(acc, "maids")).get(0);
        final Object maid = maidMenu();
        Emulator.choose("Mặc đồ và cho ăn");
        Emulator.waitUntil("her clothes and food", HouseObjectsTest.screenState(55), 5000);
        // Four steps right reach bag cell 4.
        for (int i = 0; i < 4; i++) {
            Emulator.key(Emulator.RIGHT);
        }
        Emulator.key(Emulator.FIRE);          // she wears the straw hat (bag cell 4)
        waitShows(((Object[]) Emulator.get("unnamed.InventoryScreen", "equipItems"))[0], "itemId", "100");
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.FIRE);          // the energy drink (bag cell 5): health 20 -> 25
        waitShows(maid, "remaining", "25");
        assertEquals(25, Emulator.get(m, "health"));
        // -1 marks the emptied cell, so the drink is used up.
        assertEquals(-1, ((Number) Emulator.get(CookTest.bagCell(5), "itemId")).intValue());
        Emulator.key(Emulator.RIGHT_SOFT);    // close

        maidMenu();
        Emulator.choose("Giao việc");
        Emulator.waitUntil("the jobs", HouseObjectsTest.screenState(54), 5000);
        Emulator.key(Emulator.FIRE);          // "Chọn": water the plots
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.FIRE);          // and harvest
        Emulator.key(Emulator.LEFT_SOFT);     // OK
        waitShows(maid, "skills", "[0, 1]");
        // The server-side jobs must match the client's skills.
        assertEquals("[0, 1]", java.util.Arrays.toString((byte[]) Emulator.get(m, "jobs")));

        // Zero ends the contract. The farm is reloaded before her menu is opened.
        Emulator.set(m, "paidUntil", Long.valueOf(0));     // her contract ends
        FishingTest.changeMap(1, 0);
        maidMenu();
        Emulator.choose("Gia hạn");           // pay her 500 Gold for 7 more days
        PlotChecksTest.waitMessage("gia hạn");
        // Another 500 is paid, 1000 in all: 4000 left.
        assertEquals(5000 - 1000, Emulator.get(acc, "gold"));
        Emulator.key(Emulator.RIGHT_SOFT);

        // The contract is ended again before she is let go.
        Emulator.set(m, "paidUntil", Long.valueOf(0));
        FishingTest.changeMap(1, 0);
        maidMenu();
        Emulator.choose("Hủy hợp đồng");
        // bagList then prints "[]", and the server holds no maid.
        waitShows("unnamed.InventoryScreen", "bagList", "[]");
        assertEquals(0, ((List<?>) Emulator.get(acc, "maids")).size());
    }

    /** The checks: the form sends no empty name; a job must be ticked; the quantity taken from her bag. */
    @Test
    public void maidChecks() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        final Object acc = Emulator.account(server, "tester1");
        // The maid is built through the private constructor and given produce(0, 3) in her first
        // bag slot: the 3 turnips taken below.
        java.lang.reflect.Constructor<?> c = Class.forName("standin.Maids$Maid")
                .getDeclaredConstructor(int.class, String.class, int.class, int.class);
        c.setAccessible(true);
        final Object m = c.newInstance(7, "mai", 0, 1);
        java.lang.reflect.Method produce = Class.forName("standin.World").getDeclaredMethod("produce", int.class, int.class);
        produce.setAccessible(true);
        ((Object[]) Emulator.get(m, "bag"))[0] = produce.invoke(null, 0, 3);
        ((List<Object>) Emulator.get(acc, "maids")).add(m);
        Emulator.logIn("tester1", "123456");

        openHireForm();                       // no name: "Xác nhận" sends nothing
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.choose("Xác nhận");
        // No reply is expected, so there is a fixed wait; the form (53) must still be open.
        Thread.sleep(500);
        assertEquals(53, ((Number) Emulator.get(Emulator.screen(), "screenState")).intValue());
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.choose("Đóng");
        Emulator.waitUntil("the town", HouseObjectsTest.screenState(-1), 5000);
        // Still only the maid added above, so nothing was hired.
        assertEquals(1, ((List<?>) Emulator.get(acc, "maids")).size());

        FishingTest.changeMap(1, 0);
        maidMenu();
        Emulator.choose("Giao việc");
        Emulator.waitUntil("the jobs", HouseObjectsTest.screenState(54), 5000);
        Emulator.key(Emulator.FIRE);          // tick, untick
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.LEFT_SOFT);
        assertEquals("Bạn chưa giao việc cho Osin", PlotChecksTest.waitMessage("giao việc"));
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.FIRE);          // tick one: OK gives it
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("the farm", HouseObjectsTest.screenState(-1), 5000);

        maidMenu();
        Emulator.choose("Xem túi đồ");        // 3 turnips in her bag
        Emulator.waitUntil("her bag", HouseObjectsTest.screenState(56), 5000);
        Emulator.key(Emulator.FIRE);
        Object box = Emulator.get(Emulator.screen(), "quantityField");
        // An empty box asks for a number, 5 exceeds the 3 she holds, and 2 is taken.
        Emulator.call(box, "setText", "");
        Emulator.key(Emulator.FIRE);
        assertEquals("Nhập số lượng", PlotChecksTest.waitMessage("số lượng"));
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.call(box, "setText", "5");
        Emulator.key(Emulator.FIRE);
        assertEquals("0 < Số lượng <= 3", PlotChecksTest.waitMessage("<="));
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.call(box, "setText", "2");
        Emulator.key(Emulator.FIRE);          // 2 into the player's bag (cell 3: 4 turnips already)
        // Her slot falls to 1 (3 - 2), and bag cell 3 rises from 4 to 6.
        waitShows(((Object[]) Emulator.get("unnamed.InventoryScreen", "reserveSlots"))[0], "level", "1");
        assertEquals(6, ((Number) Emulator.get(CookTest.bagCell(3), "level")).intValue());
    }
}
