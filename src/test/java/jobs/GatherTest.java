package jobs;

import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Chop the stump with the axe (OK next to it); the rock needs the hammer tester1 lacks. */
public class GatherTest {

    /**
     * The avatar is put 14 units below the point and turned UP to face it. The icons are awaited
     * before FIRE so the key acts on the object. Points are tile numbers times 24, e.g. 22 * 24 =
     * 528.
     */
    static void useObjectAt(int x, int y) throws Exception {
        Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        Emulator.set(me, "x", Short.valueOf((short) x));
        Emulator.set(me, "y", Short.valueOf((short) (y + 14)));
        Emulator.key(Emulator.UP);
        PlantAndHarvestTest.icons();
        Emulator.key(Emulator.FIRE);
    }

    @Test
    public void chopTheStumpButNotTheRock() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        // This Vector is read once and then polled, so the test relies on it changing in place
        // when objects go.
        final Vector<?> objects = (Vector<?>) Emulator.get("unnamed.InventoryScreen", "cropTypes");
        Emulator.waitUntil("the stump and the rock (-10/4)", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return objects.size() == 2;
            }
        }, 5000);
        useObjectAt(22 * 24, 12 * 24);
        Emulator.waitUntil("the stump to go", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return objects.size() == 1;
            }
        }, 5000);
        // This is two tiles right of the stump. tester1 has no hammer, so the rock must stay.
        useObjectAt(24 * 24, 12 * 24);
        assertEquals("Bạn chưa có Búa, hãy đi mua Búa tại Máy Bán Hàng Tự Động trong nông trại",
                PlotChecksTest.waitMessage("Búa"));
        assertEquals(1, objects.size());
    }
}
