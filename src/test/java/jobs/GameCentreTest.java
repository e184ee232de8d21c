package jobs;

import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/**
 * The game centre (map zone 120 on the fair, map 2), "Tiến lên": room list, a seat, the cards dealt;
 * "Đánh" with no card chosen.
 */
public class GameCentreTest {

    /**
     * Game 1 is picked with no RIGHT presses and room 1 with FIRE. The bid button's action is run
     * directly with no card chosen, so the game must refuse with its prompt.
     */
    @Test
    public void walkInChooseCardsJoinRoom() throws Exception {
        Emulator.startWithServer();
        rooms(0);
        assertEquals("Tiến lên", Emulator.get("unnamed.ItemListScreen", "title"));
        Emulator.key(Emulator.FIRE); // "Chọn": room 1
        Emulator.waitForScreen("unnamed.CardGameScreen", 5000);
        final Object game = Emulator.screen();
        // The hand is filled after the screen opens, so it is polled. A null hand means nothing
        // has been dealt yet, and a full deal is 13 cards.
        Emulator.waitUntil("the cards dealt", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Object hand = Emulator.get(game, "handCards");
                return hand != null && ((Vector<?>) hand).size() == 13;
            }
        }, 5000);
        Emulator.call(Emulator.get(Emulator.get(game, "bidButton"), "action"), "execute");
        assertEquals("Chọn bài đi bạn!", Emulator.message());
    }

    /** "Thoát game" on the game choice: back on the fair. */
    @Test
    public void leaveTheGameCentre() throws Exception {
        Emulator.startWithServer();
        rooms(0);
        Emulator.key(Emulator.RIGHT_SOFT); // "Thoát game" on the room list: the game choice
        Emulator.waitForScreen("unnamed.ChooseGameScreen", 5000);
        Emulator.key(Emulator.RIGHT_SOFT); // "Thoát game" on the game choice
        Emulator.waitForScreen("unnamed.InventoryScreen", 5000);
        // Level 2 is the fair, the map the game centre was entered from.
        assertEquals(2, ((Number) Emulator.get("unnamed.GameMap", "level")).intValue());
    }

    /** Main menu "Chuyển Map" → "Hội Chợ": the fair (map 2). */
    static void toFair() throws Exception {
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Chuyển Map");
        Emulator.pick("Hội Chợ");
        Emulator.waitUntil("the fair", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Number) Emulator.get("unnamed.GameMap", "level")).intValue() == 2;
            }
        }, 5000);
    }

    /** Logs tester1 in, walks into the game centre on the fair and picks game 1 + rights ("Chọn"): its room list. */
    static void rooms(int rights) throws Exception {
        Emulator.logIn("tester1", "123456");
        toFair();
        Object canvas = Emulator.get("main.GameCanvas", "instance");
        // UP is held on the canvas rather than tapped, so the avatar keeps walking until the
        // choice screen opens. It is released only after that.
        Emulator.call(canvas, "keyPressed", Integer.valueOf(Emulator.UP)); // walk up into the game centre
        Emulator.waitForScreen("unnamed.ChooseGameScreen", 5000);
        Emulator.call(canvas, "keyReleased", Integer.valueOf(Emulator.UP));
        // Each RIGHT moves one game along, so rights 0 keeps game 1.
        for (int i = 0; i < rights; i++) {
            Emulator.key(Emulator.RIGHT);
        }
        Emulator.key(Emulator.FIRE); // "Chọn"
        Emulator.waitForScreen("unnamed.ItemListScreen", 5000);
    }

    /** The stand-in's room 1 of a game (MiniGames.Room), and its shuffle (MiniGames.rnd) to seed. */
    static Object room(standin.GameServer server, int game) throws Exception {
        // game is a 0-based index into the server's room lists, and get(0) is room 1. An index
        // past either list throws.
        return ((java.util.List<?>) ((java.util.List<?>) Emulator.get(games(server), "rooms")).get(game)).get(0);
    }

    static java.util.Random shuffle(standin.GameServer server) throws Exception {
        return (java.util.Random) Emulator.get(games(server), "rnd");
    }

    /**
     * Both helpers read the same world.games object of the given server.
     */
    private static Object games(standin.GameServer server) throws Exception {
        return Emulator.get(Emulator.get(server, "world"), "games");
    }
}
