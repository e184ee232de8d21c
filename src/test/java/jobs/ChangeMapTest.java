package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Walk, change map through the main menu ("Chuyển Map"), change zone at the zone board. */
public class ChangeMapTest {

    static void waitStatic(final String cls, final String field, final Object value) throws Exception {
        Emulator.waitUntil(cls + "." + field + " = " + value, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // equals needs the exact boxed type: Byte 1 never equals Integer 1.
                return value.equals(Emulator.get(cls, field));
            }
        }, 8000);
    }

    @Test
    public void walkChangeMapAndZone() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        final Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");

        Emulator.key(Emulator.LEFT_SOFT);     // main menu: "Chuyển Map" -> "Thị Trấn"
        Emulator.key(Emulator.FIRE);
        // Two Downs reach the third entry of the map list.
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.FIRE);
        waitStatic("unnamed.GameMap", "level", Byte.valueOf((byte) 1));
        int x0 = ((Number) Emulator.get(me, "x")).intValue();
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.RIGHT);
        PlantAndHarvestTest.icons();          // stands still again (in town, where others see the move)
        int x1 = ((Number) Emulator.get(me, "x")).intValue();
        assertTrue(x1 > x0);
        Object session = Emulator.get(Emulator.account(server, "tester1"), "session");
        // The server keeps the position as an Integer, so x1 is boxed to match.
        assertEquals(Integer.valueOf(x1), Emulator.get(session, "x"));   // the server got the move

        // The avatar's fields are short, so a Short is needed; Field.set refuses an Integer here.
        Emulator.set(me, "x", Short.valueOf((short) 348)); // below the zone board (object 203)
        Emulator.set(me, "y", Short.valueOf((short) 246));
        Emulator.key(Emulator.UP);
        PlantAndHarvestTest.icons();
        Emulator.key(Emulator.FIRE);
        // Screen state 11 is the zone board.
        waitStatic("unnamed.InventoryScreen", "screenState", Byte.valueOf((byte) 11));
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.FIRE);          // go to zone 1
        waitStatic("unnamed.InventoryScreen", "markedIndex", Byte.valueOf((byte) 1));
        assertEquals(Integer.valueOf(1), Emulator.get(session, "area"));
    }
}
