package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/**
 * 2048: "Bắt đầu" (9: the stand-in deals two tiles), moves sent in batches of 10 (15), "Chơi mới" with its
 * warning, which starts again; the table chat (typed keys, "Chat": 11, echoed in the own bubble).
 */
public class Game2048Test {

    @Test
    public void playAndStartAgain() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        GameCentreTest.rooms(2);
        Emulator.key(Emulator.FIRE); // "Chọn": room 1
        Emulator.waitForScreen("unnamed.Board2048", 5000);
        final Object board = Emulator.screen();
        Emulator.key(Emulator.FIRE); // "Bắt đầu"
        Emulator.waitUntil("the first tiles", tiles(board, 4), 5000);
        int[][] cellX = (int[][]) Emulator.get(board, "cellX"); // tiles[row][col], as the moves read it: col goes right
        // Column index grows to the right and rows share their x. So LEFT and RIGHT act along a
        // row.
        assertTrue(cellX[0][1] > cellX[0][0] && cellX[1][0] == cellX[0][0]);
        final Object room = GameCentreTest.room(server, 3);
        int[] keys = {Emulator.LEFT, Emulator.UP, Emulator.RIGHT, Emulator.DOWN};
        // Presses cycle left, up, right, down until the room counts 10 moves. The cap of 60 keeps
        // a stalled board from looping forever; the assert then fails.
        for (int i = 0; i < 60 && ((Integer) Emulator.get(room, "moves")) < 10; i++) {
            Emulator.key(keys[i % 4]);
        }
        // Moves are sent in batches of 10, so the server count reads exactly 10.
        assertEquals(10, Emulator.get(room, "moves"));
        Emulator.key(Emulator.LEFT_SOFT); // "Chơi mới"
        assertEquals("Nếu chơi mới bạn sẽ mất một lượt chơi và không được nhận thưởng. Bạn có đồng ý không?",
                Emulator.message());
        Emulator.key(Emulator.LEFT_SOFT); // yes
        Emulator.waitUntil("a new board", tiles(board, 4), 5000);
        // A new game resets the move count to 0.
        assertEquals(0, Emulator.get(room, "moves"));
        Emulator.key('h'); // table chat: typing opens the chat box, fire ("Chat") sends it (11)
        Emulator.key('i');
        assertEquals("hi", Emulator.call(Emulator.get(Emulator.get("unnamed.ChatMenu", "instance"), "panel"), "getText"));
        Emulator.key(Emulator.FIRE);
        // Slot 0 is the player's own bubble.
        Object own = ((Object[]) Emulator.get(board, "slots"))[0];
        assertEquals("[hi]", String.valueOf(Emulator.get(own, "lines")));
    }

    private static Callable<Boolean> tiles(final Object board, final int sum) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Waiting for the box to close keeps a stale board from passing. A sum of 4 is the
                // two dealt tiles.
                return Emulator.get("main.GameCanvas", "popup") == null && (Integer) Emulator.get(board, "tileSum") == sum;
            }
        };
    }
}
