package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import harness.Emulator;

/** Receiving a gift (main menu "Quà tặng") or an event gift, and giving one to a player in town ("Tặng quà"). */
public class GiftTest {

    /** The player with this id on the map, once it is there. */
    static Object player(final int id) throws Exception {
        // Polls until the id resolves, then looks it up again for the result.
        Emulator.waitUntil("player " + id, new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.call("unnamed.InventoryScreen", "findPlotById", id) != null;
            }
        }, 5000);
        return Emulator.call("unnamed.InventoryScreen", "findPlotById", id);
    }

    /** Logs tester1 in and opens main menu "Quà tặng", then this entry; waits for its panel. */
    static standin.GameServer openGifts(String entry, int state) throws Exception {
        // state is the screenState of the panel the entry opens: 15 for gifts, 19 for event gifts.
        standin.GameServer server = Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Quà tặng");
        Emulator.pick(entry);
        Emulator.waitUntil("the gifts", HouseObjectsTest.screenState(state), 5000);
        return server;
    }

    @Test
    public void receiveAndGive() throws Exception {
        standin.GameServer server = openGifts("Quà tặng", 15);
        Emulator.key(Emulator.FIRE); // receive the first gift (Bác Hư's)
        // This is the server-side list, captured once; taking the gift must empty it.
        final List<?> gifts = (List<?>) Emulator.get(Emulator.account(server, "tester1"), "gifts");
        Emulator.waitUntil("the gift taken", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                return gifts.isEmpty();
            }
        }, 5000);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Chuyển Map");
        Emulator.pick("Thị Trấn");
        // Player 1003 is the one given to, and the gift should land in the "bachu" account.
        Emulator.actOn(player(1003));
        Emulator.choose("Tặng quà");
        // 14 is the screenState of the bag a gift is picked from.
        assertEquals((byte) 14, Emulator.get("unnamed.InventoryScreen", "screenState"));
        Emulator.key(Emulator.FIRE); // the first bag cell: seeds
        Emulator.waitUntil("the gift sent", Emulator.messageContains("tặng quà thành công"), 5000);
        List<?> given = (List<?>) Emulator.get(Emulator.account(server, "bachu"), "gifts");
        assertEquals(1, given.size());
        assertTrue(((Object[]) Emulator.get("unnamed.InventoryScreen", "entries2")).length > 0);
    }

    @Test
    public void receiveEventGift() throws Exception {
        standin.GameServer server = openGifts("Quà tặng Event", 19);
        // The event panel must paint with no recorded errors.
        assertEquals("", Emulator.paintErrors());
        // The list is captured before FIRE so the poll watches the list the server empties.
        final List<?> gifts = (List<?>) Emulator.get(Emulator.account(server, "tester1"), "eventGifts");
        Emulator.key(Emulator.FIRE); // receive "Quà khai trương" (-7/7)
        Emulator.waitUntil("the event gift taken", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Both the server list and the screen's entries must empty. The screen is read
                // anew on each poll.
                return gifts.isEmpty() && ((java.util.Vector<?>) Emulator.get(Emulator.screen(), "entries")).isEmpty();
            }
        }, 5000);
    }
}
