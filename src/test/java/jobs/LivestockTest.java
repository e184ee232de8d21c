package jobs;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** A hen in the coop: feed her, collect her egg, hatch it in the incubator (213); expand the coop (211). */
public class LivestockTest {

    /** Stands next to the farm animal (the selected target) and returns its icons. */
    static String faceAnimal(Object animal) throws Exception {
        // Puts the avatar 20 units left of the animal on its row and turns RIGHT to face it.
        // Returns the icons then shown.
        Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        Emulator.set(me, "x", Short.valueOf((short) (((Number) Emulator.get(animal, "x")).intValue() - 20)));
        Emulator.set(me, "y", Emulator.get(animal, "y"));
        Emulator.key(Emulator.RIGHT);
        return PlantAndHarvestTest.icons();
    }

    @Test
    public void henEggChick() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        final Object acc = Emulator.account(server, "tester1");
        // The hen is built through the private constructor and added to the account before login,
        // so the farm loads with her.
        java.lang.reflect.Constructor<?> c = Class.forName("standin.World$Animal")
                .getDeclaredConstructor(int.class, int.class, int.class, String.class);
        c.setAccessible(true);
        Object hen = c.newInstance(1, 0, 0, "Gà mái");
        Emulator.set(hen, "side", Integer.valueOf(3));          // an egg to collect
        Emulator.set(hen, "hungry", Boolean.TRUE);
        ((List<Object>) Emulator.get(acc, "animals")).add(hen);
        Emulator.logIn("tester1", "123456");
        Emulator.waitUntil("the hen (-2)", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.get("unnamed.InventoryScreen", "farmAnimals") != null;
            }
        }, 5000);
        Object animal = ((Object[]) Emulator.get("unnamed.InventoryScreen", "farmAnimals"))[0];
        // The incubator is tried first with no egg in the bag, to get the refusal.
        FishingTest.standBelow(213);          // the incubator, no egg yet
        Emulator.key(Emulator.FIRE);
        assertEquals("Bạn không thể ấp trứng vì không có trứng trong túi đồ. Hãy mua gia cầm từ ông Tám để chúng đẻ trứng",
                PlotChecksTest.waitMessage("ấp trứng"));
        // Closes that message before going to the hen.
        Emulator.key(Emulator.RIGHT_SOFT);
        // Each action changes the icon list, which is compared as one string in order.
        assertEquals("9,11,12,14", faceAnimal(animal));    // feed, talk, info, sell
        Emulator.key(Emulator.FIRE);
        assertEquals("4,11,12,14", faceAnimal(animal));    // fed: collect the egg
        Emulator.key(Emulator.FIRE);
        assertEquals("11,15,12,14", faceAnimal(animal));
        // The collected egg lands in bag cell 7 as item 111.
        assertEquals(Short.valueOf((short) 111), Emulator.get(CookTest.bagCell(7), "itemId"));   // the egg

        FishingTest.standBelow(213);          // the incubator: "Chọn trứng muốn ấp"
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);          // the egg goes in (-28/18)
        Emulator.waitUntil("the incubator at work", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // While at work, the incubator's timer holds the egg's item id, 111.
                return ((Number) Emulator.get("unnamed.Enemy", "timerActive")).intValue() == 111;
            }
        }, 5000);
        Emulator.key(Emulator.FIRE);          // OK again: hatch it now for Dina (-29/2)
        PlotChecksTest.waitMessage("Dina");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("the chick (-28/19)", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Object[]) Emulator.get("unnamed.InventoryScreen", "farmAnimals")).length == 2;
            }
        }, 5000);
        // The server-side list now holds the hen and the chick.
        assertEquals(2, ((List<?>) Emulator.get(acc, "animals")).size());

        FishingTest.standBelow(211);          // the coop sign
        Emulator.key(Emulator.FIRE);
        Emulator.choose("Mở rộng");
        assertEquals("Bạn đã mở rộng chuồng thành công.", PlotChecksTest.waitMessage("mở rộng"));
        // pens[1] must read 8 after the expansion.
        assertEquals(8, ((int[]) Emulator.get(acc, "pens"))[1]);
    }
}
