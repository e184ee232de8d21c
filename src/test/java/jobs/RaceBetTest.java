package jobs;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** The race track (map zone 10 on the fair): tickets per horse, at most 127 each, bets sent with -50/1. */
public class RaceBetTest {

    @Test
    public void betOnHorses() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        GameCentreTest.toFair();
        Object canvas = Emulator.get("main.GameCanvas", "instance");
        // keyPressed without keyReleased holds RIGHT, so the avatar keeps walking until the panel
        // opens; the release comes after.
        Emulator.call(canvas, "keyPressed", Integer.valueOf(Emulator.RIGHT)); // walk right to the race track
        final Object inv = Emulator.screen();
        Emulator.waitUntil("the betting panel", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Number) Emulator.get(inv, "screenState")).intValue() == 46;
            }
        }, 5000);
        Emulator.call(canvas, "keyReleased", Integer.valueOf(Emulator.RIGHT));
        Object[] fields = (Object[]) Emulator.get(inv, "inputFields");
        Emulator.call(fields[0], "setText", "200");
        Emulator.key(Emulator.FIRE);
        // Over 127 is refused, and the field is reset to 127.
        assertEquals("Chỉ được phép nhập số <=127", Emulator.message());
        assertEquals("127", Emulator.call(fields[0], "getText"));
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.call(fields[0], "setText", "3");
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the bets taken", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // labels[0] turns "3" once the server has taken the bet on the first horse.
                return "3".equals(((String[]) Emulator.get(inv, "labels"))[0]);
            }
        }, 5000);
    }
}
