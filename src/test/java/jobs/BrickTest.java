package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import harness.Emulator;

/** "Phá gạch": "Bắt đầu" (9: the stand-in's score), ten pieces placed ("Đặt"), sent as one batch (15); the table chat. */
public class BrickTest {

    @Test
    public void placeTenPieces() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        GameCentreTest.rooms(3);
        Emulator.key(Emulator.FIRE); // "Chọn": room 1
        Emulator.waitForScreen("unnamed.BoardScreen", 5000);
        final Object board = Emulator.screen();
        Emulator.key(Emulator.FIRE); // "Bắt đầu"
        Emulator.waitUntil("the pieces", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The message box must also be gone, or the keys below would go to it instead of
                // the board.
                return Emulator.get(board, "pieces") != null && Emulator.get("main.GameCanvas", "popup") == null;
            }
        }, 5000);
        for (int i = 0; i < 10; i++) {
            Emulator.key(Emulator.UP); // the first place the piece fits
            Emulator.key(Emulator.FIRE); // "Đặt"
        }
        Emulator.waitUntil("the batch of moves", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                // All ten placements reach the server in one batch, so its move count there is 10.
                return (Integer) Emulator.get(GameCentreTest.room(server, 4), "moves") == 10;
            }
        }, 5000);
        // Once the batch is sent, BoardScreen.history holds nothing.
        assertEquals(0, ((java.util.Vector<?>) Emulator.get("unnamed.BoardScreen", "history")).size());
        Emulator.key('h'); // table chat: typing opens the chat box, "Chat" sends it
        // The chat item's action is run directly instead of through a key.
        Emulator.call(Emulator.get(Emulator.get(Emulator.get("unnamed.ChatMenu", "instance"), "chatItem"), "action"), "execute");
        // The chat line shows under the first slot of the board.
        assertEquals("[h]", String.valueOf(Emulator.get(((Object[]) Emulator.get(board, "slots"))[0], "lines")));
    }
}
