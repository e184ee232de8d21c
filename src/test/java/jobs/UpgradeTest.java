package jobs;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Upgrade the straw hat of the bag at the smith (NPC 17) in town. */
public class UpgradeTest {

    /** To town, OK on the smith, yes to the warning: the list of items to upgrade. */
    static standin.GameServer toSmith(boolean noClothes) throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        // Bag slots 4 and 6 are emptied on the server before login, so the client receives the bag
        // without them.
        if (noClothes) {
            Object bag = Emulator.get(Emulator.account(server, "tester1"), "bag");
            java.lang.reflect.Array.set(bag, 4, null);
            java.lang.reflect.Array.set(bag, 6, null);
        }
        Emulator.logIn("tester1", "123456");
        // These keys depend on the menu order: the first entry, then two rows down to the map.
        Emulator.key(Emulator.LEFT_SOFT);     // main menu: "Chuyển Map" -> "Thị Trấn"
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.FIRE);
        Emulator.actOn(Emulator.mapNpc(17));
        Emulator.waitUntil("the warning", Emulator.messageContains("Bạn muốn tiếp tục nâng cấp?"), 5000);
        // The left soft key answers yes to the warning.
        Emulator.key(Emulator.LEFT_SOFT);
        return server;
    }

    @Test
    public void upgradeStrawHat() throws Exception {
        standin.GameServer server = toSmith(false);
        Emulator.waitUntil("the items", HouseObjectsTest.screenState(33), 5000);
        Emulator.key(Emulator.FIRE);          // the first: Nón rơm (bag slot 4)
        Emulator.waitUntil("the options", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return (Boolean) Emulator.get("unnamed.ListPanel", "active");
            }
        }, 5000);
        Emulator.key(Emulator.FIRE);          // "Nâng cấp thường"
        Emulator.waitUntil("the terms", HouseObjectsTest.screenState(34), 5000);
        Emulator.key(Emulator.FIRE);
        // The hat starts at quality 1, so the rate is 100 - 20 * 0 = 100% and the random roll
        // cannot make this fail.
        Emulator.waitUntil("upgraded", Emulator.messageContains("Nâng cấp đồ thành công"), 5000);
        Emulator.waitUntil("the hat at level 2", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Byte) Emulator.get(CookTest.bagCell(4), "quality")).intValue() == 2;
            }
        }, 5000);
        Object acc = Emulator.account(server, "tester1");
        // The cost is 100 * quality = 100 gold at quality 1, taken from the 5000 the account
        // starts with.
        assertEquals(5000 - 100, ((Integer) Emulator.get(acc, "gold")).intValue());
        Object stones = java.lang.reflect.Array.get(Emulator.get(acc, "bag"), 11);
        // The upgrade takes quality-many stones, here 1, so 2 left means slot 11 held 3 before.
        assertEquals(2, ((Integer) Emulator.get(stones, "count")).intValue());
    }

    @Test
    public void nothingToUpgrade() throws Exception {
        toSmith(true);
        Emulator.waitUntil("nothing to upgrade", Emulator.messageContains(
                "Bạn không có đồ để nâng cấp. Vui lòng mua đồ tại Quản lý của hàng ở Thị trấn"), 5000);
    }
}
