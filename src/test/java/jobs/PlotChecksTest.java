package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** The checks the farm plots rest on: no seed, no fertilizer, destroying a crop, stamina. */
public class PlotChecksTest {

    /**
     * Waits up to 5 s for a message containing part; message() may be null meanwhile. Returns the
     * whole text.
     */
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
        // Emptied on the server before login, so the client starts with no seed and no fertilizer.
        bag[0] = bag[1] = bag[2] = null;     // no seeds, no fertilizer
        // Energy 2 pays for exactly two actions here, the water and the destroy, so the hoe that
        // follows has none left.
        Emulator.set(acc, "energy", Integer.valueOf(2));
        Emulator.set(acc, "energyAt", Long.valueOf(System.currentTimeMillis()));
        Emulator.logIn("tester1", "123456");

        PlantAndHarvestTest.face(0);
        Emulator.key(Emulator.FIRE);          // water (energy 2 -> 1)
        assertEquals("2", PlantAndHarvestTest.icons());
        Emulator.key(Emulator.FIRE);
        assertTrue(waitMessage("hạt giống").startsWith("Hiện tại bạn không có hạt giống mùa "));
        Emulator.key(Emulator.RIGHT_SOFT);    // OK

        // Plot 7 starts with a seedling: fertilize, hoe, quick-harvest.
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
        // Refused for lack of energy: the plot is still wild ground.
        assertEquals("0", PlantAndHarvestTest.icons());
    }

    /** A fruit-tree seed needs the 8 plots around the middle one tilled, watered and empty. */
    @Test
    public void fruitTreeNeedsThreeByThree() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        Object acc = Emulator.account(server, "tester1");
        // Builds the seed through the server's private World.seed; the tree it sows on plot 7 is
        // crop 5.
        java.lang.reflect.Method seed = Class.forName("standin.World").getDeclaredMethod("seed", int.class, int.class);
        seed.setAccessible(true);
        ((Object[]) Emulator.get(acc, "bag"))[0] = seed.invoke(null, 5, 1);   // "Cây cam", a fruit tree
        java.util.List<Object> farm = (java.util.List<Object>) Emulator.call(acc, "field", 0);
        java.lang.reflect.Constructor<?> newPlot = farm.get(0).getClass().getDeclaredConstructor();
        newPlot.setAccessible(true);
        // With six plots a row, plot 7's neighbours are 0..2, 6, 8 and 12..14, hence 15 plots.
        // Plot 1 in the top row has no row above it.
        for (int k = 0; k < 15; k++) {        // plots 0..14 tilled, watered and empty: 7 is a middle one
            // The farm is lengthened with new plots, made by their private no-argument
            // constructor, when it has fewer than 15.
            Object plot = k < farm.size() ? farm.get(k) : newPlot.newInstance();
            if (k >= farm.size()) {
                farm.add(plot);
            }
            Emulator.call(plot, "clear");
            Emulator.set(plot, "state", Integer.valueOf(1));
            Emulator.set(plot, "watered", Boolean.TRUE);
        }
        Emulator.logIn("tester1", "123456");

        assertEquals("2", PlantAndHarvestTest.face(1));
        Emulator.key(Emulator.FIRE);          // two kinds of seed: the grid, the fruit tree first
        Emulator.key(Emulator.FIRE);
        assertEquals("Bạn cần 3x3 ô đất trống đã tưới nước để trồng cây ăn quả và bạn phải gieo hạt giống vào ô chính giữa",
                waitMessage("3x3"));
        Emulator.key(Emulator.RIGHT_SOFT);    // OK
        // Crop -1 on the server: the refused seed was not sown on plot 1.
        assertEquals(Integer.valueOf(-1), Emulator.get(farm.get(1), "crop"));

        assertEquals("2", PlantAndHarvestTest.face(7));
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the tree on plot 7", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Integer.valueOf(5).equals(Emulator.get(farm.get(7), "crop"));
            }
        }, 5000);
    }
}
