package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** The farm plots: water, sow, fertilize, quick-harvest with Dina, harvest, plow, destroy. */
public class PlantAndHarvestTest {

    /** Stands next to plot k (six plots a row from tile 3,10) facing it, and returns the icons shown. */
    static String face(int k) throws Exception {
        // x is the middle of the plot's tile, 24 pixels a tile: plot 8 gives (8 % 6 + 3) * 24 + 12
        // = 132.
        Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        // Only two rows: plots 0..5 are faced from above, 6..11 from below. Plot 12 and up would
        // be treated as the top row.
        boolean below = k / 6 == 1;
        Emulator.set(me, "x", Short.valueOf((short) ((k % 6 + 3) * 24 + 12)));
        Emulator.set(me, "y", Short.valueOf((short) (below ? 299 : 229)));
        Emulator.set(me, "direction", Byte.valueOf((byte) (below ? 2 : 1)));
        // The key toward the plot matches the direction just set, so the avatar does not turn
        // away.
        Emulator.key(below ? Emulator.UP : Emulator.DOWN);
        return icons();
    }

    /** The icon column next to the faced plot, once the avatar stands still. */
    static String icons() throws Exception {
        final Object world = Emulator.screen();
        Emulator.waitUntil("the avatar to stand", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // State 8 is read as standing still; the icons are not read while it walks.
                return Byte.valueOf((byte) 8).equals(Emulator.get(Emulator.call("unnamed.PlayerAvatar", "getInstance"), "state"));
            }
        }, 5000);
        // A short pause after stopping, so the icon column is read after it settles rather than
        // mid-update.
        Thread.sleep(300);
        Vector<?> items = (Vector<?>) Emulator.get(world, "actionItems");
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            // Icon indexes in column order, e.g. "3,0,15".
            b.append(i == 0 ? "" : ",").append(Emulator.get(items.elementAt(i), "iconIndex"));
        }
        return b.toString();
    }

    static Object plot(int k) throws Exception {
        // Plot k of the farm is entry k of GameMap's characters.
        return ((Object[]) Emulator.get("unnamed.GameMap", "characters"))[k];
    }

    @Test
    public void growACropFromWateringToHarvest() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        // Collects the MIDlet's log so an error reply from the server shows up in the assertion
        // below.
        final StringBuffer log = new StringBuffer(); // what the MIDlet prints
        org.microemu.log.Logger.addAppender(new org.microemu.log.LoggerAppender() {
            public void append(org.microemu.log.LoggingEvent e) {
                log.append(e.getMessage()).append('\n');
            }
        });
        assertEquals("1", face(0));           // a dry tilled plot: water
        Emulator.key(Emulator.FIRE);
        assertEquals("2", icons());           // watered: sow
        Emulator.key(Emulator.FIRE);          // two kinds of seed: the grid "Chọn hạt giống"
        assertEquals(Byte.valueOf((byte) 1), Emulator.get("unnamed.InventoryScreen", "screenState"));
        Emulator.key(Emulator.FIRE);          // sow the selected seed
        assertEquals("3,0,15", icons());      // a seedling: fertilize, hoe, quick-harvest
        assertFalse(log.toString(), log.toString().contains("onMessage ERROR=-4")); // the "sown" reply (-4 sub 2)
        Emulator.key(Emulator.FIRE);          // the only fertilizer is used at once
        assertEquals("5,15", icons());        // growing: destroy, quick-harvest
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.key(Emulator.FIRE);          // quick-harvest with Dina: the server asks first
        Emulator.waitUntil("the Dina prompt", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.message() != null && Emulator.message().contains("Dina");
            }
        }, 5000);
        Emulator.key(Emulator.LEFT_SOFT);
        assertEquals("4,5", icons());         // ripe: harvest, destroy
        Emulator.key(Emulator.FIRE);
        assertEquals("2", icons());           // harvested: the plot is empty again
        Object[] bag = (Object[]) Emulator.get("unnamed.InventoryScreen", "entries2");
        assertEquals(Byte.valueOf((byte) 6), Emulator.get(bag[3], "level")); // 4 radishes + 2 (fertilized)
        assertEquals("0", face(8));           // wild ground: the hoe
        Emulator.key(Emulator.FIRE);
        assertEquals("2", icons());           // tilled and watered: sow
    }

    /** The server and the client count growth alike (one unit per 15 s): ripe on the client, harvested. */
    @Test
    public void ripeOnBothSides() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        // Plot 7 of farm 0 on the server, changed before login so the client loads the aged crop.
        Object carrot = ((java.util.List<?>) ((java.util.Map<?, ?>) Emulator.get(Emulator.account(server, "tester1"),
                "fields")).get(Integer.valueOf(0))).get(7);
        // 75000 ms is 5 growth units of 15 s each, leaving 1 unit to ripen.
        Emulator.set(carrot, "plantedAt", Long.valueOf(System.currentTimeMillis() - 75000L)); // 1 unit to go
        Emulator.logIn("tester1", "123456");
        Emulator.waitUntil("ripe on the client", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Byte) Emulator.get(Emulator.get(plot(7), "task"), "stage")).intValue() == 4;
            }
        }, 40000);
        assertEquals("4,5", face(7));         // harvest, destroy
        Emulator.key(Emulator.FIRE);
        assertEquals("2", icons());           // the server harvested it: sow again
    }
}
