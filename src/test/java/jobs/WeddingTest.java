package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import harness.Emulator;

/** The dating form (bookshelf "Tình trạng hôn nhân"), the list, choosing a partner, the wedding. */
public class WeddingTest {

    /** Bookshelf, "yes" to registering, fill the form and send it ("Xác nhận"). */
    private static void register(String age, String text) throws Exception {
        // register is also called right after a message is dismissed, and a box still showing
        // would take the keys below.
        Emulator.waitUntil("no message box", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.message() == null;
            }
        }, 5000);
        Emulator.actOn(Emulator.mapNpc(201));
        Emulator.choose("Tình trạng hôn nhân");
        Emulator.waitUntil("the offer", Emulator.messageContains("chưa kết hôn"), 5000);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("the form", HouseObjectsTest.screenState(48), 5000);
        Object game = Emulator.screen();
        // The label check makes sure that panel is the introduction field before the age and the
        // text are put in the two fields.
        assertEquals("Giới thiệu", Emulator.get(Emulator.get(game, "panel"), "label"));
        Emulator.call(Emulator.get(game, "confirmPanel"), "setText", age);
        Emulator.call(Emulator.get(game, "panel"), "setText", text);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.choose("Xác nhận");
    }

    /** From the list: the first candidate, "choose"; on the wedding map, stand at the altar and be ready. */
    private static void chooseAndStand() throws Exception {
        Emulator.waitUntil("the list", HouseObjectsTest.screenState(49), 5000);
        // Checked after each new screen, so a drawing error fails at the screen that drew it.
        assertEquals("", Emulator.paintErrors());
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the profile", HouseObjectsTest.screenState(50), 5000);
        assertEquals("", Emulator.paintErrors());
        Emulator.key(Emulator.LEFT_SOFT);
        final Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        Emulator.waitUntil("the wedding map", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                // startX 1003 is taken as the arrival on the wedding map; the same number is
                // asserted as the spouse at the end.
                return ((Integer) Emulator.get(me, "startX")).intValue() == 1003;
            }
        }, 5000);
        // Tile (4, 7) at 24 px per tile, plus 12 for the tile centre: x = 108, y = 180.
        Emulator.set(me, "x", 4 * 24 + 12); // an altar tile
        Emulator.set(me, "y", 7 * 24 + 12);
        Emulator.call(Emulator.screen(), "onPetChosen");
        Emulator.key(Emulator.RIGHT_SOFT); // the centre command (drawn at the right): ready
        Emulator.waitUntil("the vow", Emulator.messageContains("Con muốn nhận Bác Hư làm vợ"), 5000);
    }

    @Test
    public void registerChooseAndWed() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        // An empty introduction has to be refused with the fill-in message before the second,
        // complete registration.
        register("25", "");
        Emulator.waitUntil("the check", Emulator.messageContains("Xin điền đầy đủ thông tin!"), 5000);
        Emulator.key(Emulator.RIGHT_SOFT);
        register("25", "Thich trong rau");
        Object acc = Emulator.account(server, "tester1");
        chooseAndStand();
        Emulator.key(Emulator.FIRE); // "no": the wedding is off
        Emulator.waitUntil("the wedding off", Emulator.messageContains("Hôn lễ đã bị hủy"), 5000);
        // Refusing sets startX back to -1 on the client and leaves spouse at 0 on the server.
        assertEquals(-1, Emulator.get(Emulator.call("unnamed.PlayerAvatar", "getInstance"), "startX"));
        assertEquals(0, Emulator.get(acc, "spouse"));
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.LEFT_SOFT); // leave the wedding map (to town)
        Emulator.mapNpc(218);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Chuyển Map");
        Emulator.pick("Nông Trại");
        Emulator.mapNpc(201);
        register("25", "Thich trong rau");
        chooseAndStand();
        Emulator.key(Emulator.LEFT_SOFT); // "yes"
        Emulator.waitUntil("married", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                // netPending turning true is taken as the marriage going through; the spouse check
                // follows only after it.
                return Boolean.TRUE.equals(Emulator.get("unnamed.PlayerAvatar", "netPending"));
            }
        }, 5000);
        assertEquals(1003, Emulator.get(acc, "spouse"));
    }
}
