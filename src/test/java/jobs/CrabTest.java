package jobs;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/**
 * "Chặn cua": two stones bought at 1 Dina each in "Cài đặt", start (9, stones placed by the stand-in,
 * seeded: none next to the crab), "Chặn" on the crab's own hole and on a stone ("Không hợp lệ"), a block sent
 * with sendBlockDoor (15 [row, col]) and the crab's answer move.
 */
public class CrabTest {

    @Test
    public void blockTheCrab() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        GameCentreTest.rooms(1);
        Emulator.key(Emulator.FIRE); // "Chọn": room 1
        Emulator.waitForScreen("unnamed.CrabGameScreen", 5000);
        final Object crab = Emulator.screen();
        // The price read from the room screen; buying two stones below is checked against it as 20
        // Dina less 2.
        assertEquals(1, Emulator.get(crab, "count")); // the stone price: "1Dina/viên"
        int[][] holeXs = (int[][]) Emulator.get(crab, "holeXs");
        for (int row = 0; row < 9; row++) { // every hole of a line 22 px right of the one before
            for (int col = 1; col < 9; col++) {
                // For example, col 0 at x puts col 8 at x + 8 * 22 = x + 176. So a RIGHT press
                // moves the cursor exactly one column.
                assertEquals(holeXs[row][col - 1] + 22, holeXs[row][col]);
            }
        }
        // The seed is set before "Cài đặt" so the stones land the same way each run. Seed 1 leaves
        // the hole right of the crab free for the block below.
        GameCentreTest.shuffle(server).setSeed(1);
        Emulator.call(Emulator.get(Emulator.get(crab, "centerCommand"), "action"), "execute"); // "Cài đặt"
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.DOWN); // two stones more
        Emulator.call(Emulator.get(Emulator.get(crab, "rightCommand"), "action"), "execute"); // "OK": start
        Emulator.waitUntil("the game", blockOffered(crab), 5000);
        assertEquals(18, ((int[]) Emulator.get("unnamed.InventoryScreen", "amounts"))[1]); // 20 Dina less 2
        Emulator.key(Emulator.FIRE); // "Chặn" on the crab
        assertEquals("Không hợp lệ", Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.RIGHT); // the hole right of the crab
        Emulator.key(Emulator.FIRE);
        // "Chặn" showing again with no message box means the crab's answer move has arrived.
        Emulator.waitUntil("the crab's move", blockOffered(crab), 5000);
        // The stone went into the hole right of the crab, so the crab began at row 4, col 4. Both
        // client and server must mark [4][5].
        assertEquals(1, ((byte[][]) Emulator.get(crab, "stoneGrid"))[4][5]);
        assertEquals(1, ((int[][]) Emulator.get(GameCentreTest.room(server, 2), "grid"))[4][5]);
        int[] at = (int[]) new int[] {(Integer) Emulator.get(GameCentreTest.room(server, 2), "crabR"),
                (Integer) Emulator.get(GameCentreTest.room(server, 2), "crabC")};
        // The cursor follows the crab: curX must equal the x of the hole the server now holds the
        // crab in.
        assertEquals(((int[][]) Emulator.get(crab, "holeXs"))[at[0]][at[1]], Emulator.get(crab, "curX"));
        Emulator.key(Emulator.FIRE); // "Chặn" on the stone just placed
        assertEquals("Không hợp lệ", Emulator.message());
    }

    /** "Chặn" is offered: the game runs and the crab stands still. */
    private static Callable<Boolean> blockOffered(final Object crab) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Both checks are needed, because a message box can be up while the block command
                // still shows.
                return Emulator.get(crab, "rightCommand") == Emulator.get(crab, "blockMenuItem")
                        && Emulator.get("main.GameCanvas", "popup") == null;
            }
        };
    }
}
