package jobs;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/**
 * "Tiến lên": the client's checks of a play in the first game of a table ("Không hợp lệ", the 3 of spades
 * first, the smallest card first), and leaving a running game ("Nếu thoát game bạn sẽ bị xử thua …").
 * The stand-in's shuffle is seeded so that tester1 leads: seed 8 deals it the 3 of spades, seed 2 deals nobody
 * the 3 of spades and tester1 the smallest card.
 */
public class CardRulesTest {

    @Test
    public void firstPlayRulesAndLeaving() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        GameCentreTest.rooms(0);
        // Seed 8 deals tester1 the 3 of spades, so the 3-of-spades rule applies.
        Object game = join(server, 8);
        Emulator.key(Emulator.UP); // the 3 of spades
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.UP); // and a 4: no combination
        Emulator.key(Emulator.FIRE); // "Đánh"
        assertEquals("Không hợp lệ", Emulator.message());
        // RIGHT_SOFT closes each message box before the next selection.
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.LEFT);
        Emulator.key(Emulator.DOWN); // the 4 alone
        Emulator.key(Emulator.FIRE);
        assertEquals("Bạn bắt buộc phải đánh 3 bích trước", Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.LEFT_SOFT); // "Menu"
        Emulator.choose("Rời sàn");
        assertEquals("Nếu thoát game bạn sẽ bị xử thua, bạn có muốn thoát?", Emulator.message());
        // Confirms leaving; the player returns to the room list.
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitForScreen("unnamed.ItemListScreen", 5000);
        // Seed 2 deals nobody the 3 of spades, so the smallest-card rule applies instead.
        game = join(server, 2);
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.UP); // the second smallest card
        Emulator.key(Emulator.FIRE);
        assertEquals("Phải đánh con nhỏ trước", Emulator.message());
    }

    /** Seeds the stand-in's shuffle, takes room 1 and waits for tester1's turn. */
    private static Object join(standin.GameServer server, long seed) throws Exception {
        // Set before the room is taken, so the deal that follows uses it.
        GameCentreTest.shuffle(server).setSeed(seed);
        Emulator.key(Emulator.FIRE); // "Chọn": room 1
        Emulator.waitForScreen("unnamed.CardGameScreen", 5000);
        final Object game = Emulator.screen();
        Emulator.waitUntil("tester1's turn", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // It is tester1's turn once the right command is the bid button itself, compared
                // by identity.
                return Emulator.get(game, "rightCommand") == Emulator.get(game, "bidButton");
            }
        }, 5000);
        return game;
    }
}
