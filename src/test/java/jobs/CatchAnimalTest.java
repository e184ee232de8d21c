package jobs;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Bait the trap in Rừng Gió Hú, catch the wild animal in it ("Bắt giữ") or let it go ("Thả đi"). */
public class CatchAnimalTest {

    static Callable<Boolean> animalInTrap(final int state) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Object a = Emulator.get("unnamed.InventoryScreen", "popup");
                // The popup's state is a Byte: 5 while an animal sits in the trap, 3 once it has
                // been let go.
                return a != null && ((Byte) Emulator.get(a, "state")).intValue() == state;
            }
        };
    }

    /** To the forest, radish bait in the trap (bag slot 3), then OK on the animal in it and "Bắt giữ" or "Thả đi". */
    static standin.GameServer toTrappedAnimal(String choice) throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);     // main menu: "Chuyển Map" -> "Rừng Gió Hú"
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the bait question", Emulator.messageContains("thức ăn yêu thích"), 8000);
        Emulator.key(Emulator.LEFT_SOFT);
        // Screen state 37 is the bag opened for picking the bait.
        Emulator.waitUntil("the bag to bait from", HouseObjectsTest.screenState(37), 5000);
        // Three Rights from the first cell reach bag slot 3, the radishes.
        for (int i = 0; i < 3; i++) {
            Emulator.key(Emulator.RIGHT);
        }
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("an animal in the trap", animalInTrap(5), 5000);
        assertEquals(3, ((Byte) Emulator.get(CookTest.bagCell(3), "level")).intValue());
        // The trap popup is made the selected target, so OK acts on the animal in it.
        Emulator.actOn(Emulator.get("unnamed.InventoryScreen", "popup"));
        Emulator.choose(choice);
        return server;
    }

    /** Sets the move of the selected slot ("Chọn", Right to the move, OK), then Right to the next slot. */
    static void move(int m) throws Exception {
        Emulator.key(Emulator.FIRE);
        // At most three Rights; stops early once activeTab equals m, and carries on to OK even if
        // it never does.
        for (int i = 0; i < 3 && ((Byte) Emulator.get("unnamed.InventoryScreen", "activeTab")).intValue() != m; i++) {
            Emulator.key(Emulator.RIGHT);
        }
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.RIGHT);
    }

    @Test
    public void catchAfterADraw() throws Exception {
        standin.GameServer server = toTrappedAnimal("Bắt giữ");
        // Screen state 38 is the three-move round.
        Emulator.waitUntil("the three moves", HouseObjectsTest.screenState(38), 5000);
        move(0);
        move(1);
        move(2);
        Emulator.key(Emulator.LEFT_SOFT);
        // Moves 0, 1 and 2 in the three slots end in a draw.
        Emulator.waitUntil("a draw", Emulator.messageContains("Thật cân tài cân sức"), 5000);
        Emulator.key(Emulator.RIGHT_SOFT);
        move(1);                              // one more round, the middle slot
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("caught", Emulator.messageContains("thú đã được chuyển về nhà của bạn"), 5000);
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the trap emptied", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.get("unnamed.InventoryScreen", "popup") == null;
            }
        }, 5000);
        Object acc = Emulator.account(server, "tester1");
        assertEquals(1, ((List<?>) Emulator.get(acc, "pets")).size());
        // caught is -1 once the animal has left the trap, here by moving into pets.
        assertEquals(-1, ((Integer) Emulator.get(acc, "caught")).intValue());
    }

    @Test
    public void movesMissingAndRelease() throws Exception {
        standin.GameServer server = toTrappedAnimal("Bắt giữ");
        Emulator.waitUntil("the three moves", HouseObjectsTest.screenState(38), 5000);
        // Only one slot is set, so the round is refused as invalid.
        move(2);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("moves missing", Emulator.messageContains("Không hợp lệ"), 5000);
        Emulator.key(Emulator.RIGHT_SOFT);
        // The first RIGHT_SOFT closes the message, the second leaves the move screen.
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the forest", HouseObjectsTest.screenState(-1), 5000);

        Emulator.actOn(Emulator.get("unnamed.InventoryScreen", "popup"));
        Emulator.choose("Thả đi");
        Emulator.waitUntil("asked", Emulator.messageContains("Bạn có chắc muốn thả con thú này đi không?"), 5000);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.waitUntil("the animal wanders off", animalInTrap(3), 5000);
        Emulator.waitUntil("released on the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Releasing also clears caught to -1 on the server.
                return ((Integer) Emulator.get(Emulator.account(server, "tester1"), "caught")).intValue() == -1;
            }
        }, 5000);
    }
}
