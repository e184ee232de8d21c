package jobs;

import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/**
 * The lottery stand on the fair (map 2): its server menu (-24) opens "Xổ số trúng thưởng" (-35 sub 0); a
 * ticket (-35 sub 1) spins the wheel to the prize the stand-in drew and pays it.
 */
public class LotteryTest {

    @Test
    public void buyATicket() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Chuyển Map");
        Emulator.pick("Hội Chợ");
        // 130 is the lottery stand on the fair.
        Emulator.actOn(Emulator.mapNpc(130));
        Emulator.choose("Xổ số trúng thưởng");
        final Object inv = Emulator.screen();
        Emulator.waitUntil("the lottery", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Number) Emulator.get(inv, "screenState")).intValue() == 35;
            }
        }, 5000);
        assertEquals(7, ((Vector<?>) Emulator.get(inv, "itemsExtra")).size()); // six prizes and the end cell
        Emulator.key(Emulator.FIRE); // buy a ticket: the wheel turns, stops at the prize
        // 10 s covers the wheel's spin.
        Emulator.waitUntil("the prize", Emulator.messageContains("Bạn trúng 50 Gold"), 10000);
        // The wheel must stop on the cell of the prize drawn, index 1.
        assertEquals(1, Emulator.get("unnamed.InventoryScreen", "selectedIndex"));
        // Starting gold 5000, less the 100 ticket, plus the 50 won: 4950.
        assertEquals(5000 - 100 + 50, Emulator.get(Emulator.account(server, "tester1"), "gold"));
    }
}
