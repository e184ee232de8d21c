package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** The checks the farm plots rest on: no seed, no fertilizer, destroying a crop, stamina. */
public class PlotChecksTest {

    static String waitMessage(final String part) throws Exception {
        Emulator.waitUntil("a message with " + part, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.message() != null && Emulator.message().contains(part);
            }
        }, 5000);
        return Emulator.message();
    }

    @Test
    public void plotChecks() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        Object acc = Emulator.account(server, "tester1");
        Object[] bag = (Object[]) Emulator.get(acc, "bag");
        bag[0] = bag[1] = bag[2] = null;     // no seeds, no fertilizer
        Emulator.set(acc, "energy", Integer.valueOf(2));
        Emulator.set(acc, "energyAt", Long.valueOf(System.currentTimeMillis()));
        Emulator.logIn("tester1", "123456");

        PlantAndHarvestTest.face(0);
        Emulator.key(Emulator.FIRE);          // water (energy 2 -> 1)
        assertEquals("2", PlantAndHarvestTest.icons());
        Emulator.key(Emulator.FIRE);
        assertTrue(waitMessage("hạt giống").startsWith("Hiện tại bạn không có hạt giống mùa "));
        Emulator.key(Emulator.RIGHT_SOFT);    // OK

        assertEquals("3,0,15", PlantAndHarvestTest.face(7));
        Emulator.key(Emulator.FIRE);
        assertTrue(waitMessage("phân bón").startsWith("Hiện tại bạn không có phân bón trong túi đồ."));
        Emulator.key(Emulator.RIGHT_SOFT);    // OK
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.key(Emulator.LEFT_SOFT);     // the hoe on a seedling asks first
        Emulator.key(Emulator.FIRE);
        assertEquals("Bạn có chắc muốn phá cây trồng này không?", waitMessage("phá cây"));
        Emulator.key(Emulator.LEFT_SOFT);     // yes (energy 1 -> 0)
        assertEquals("2", PlantAndHarvestTest.icons());

        assertEquals("0", PlantAndHarvestTest.face(8));
        Emulator.key(Emulator.FIRE);          // no energy left: the client asks the server (-11/0)
        assertTrue(waitMessage("năng lượng").startsWith("Bạn đã hết năng lượng (0/"));
        assertEquals("0", PlantAndHarvestTest.icons());
    }
}
