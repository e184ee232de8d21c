package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** The new-player tutorial of the village chief ("Trưởng làng"), pushed by the server (-11/13). */
public class TutorialTest {

    /**
     * Reads a field of unnamed.InventoryScreen by name.
     */
    static Object tut(String field) throws Exception {
        return Emulator.get("unnamed.InventoryScreen", field);
    }

    /** Reads the chief's line to its end (OK, right soft key) and goes on (fire). */
    static String readLine() throws Exception {
        Emulator.waitUntil("the chief's line", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // A new line of the chief is taken as shown once hasNewBadge turns true.
                return Boolean.TRUE.equals(tut("hasNewBadge"));
            }
        }, 8000);
        // The reference is kept because the wait at the end compares by identity, so a next line
        // that sets the badge again at once is still noticed.
        final String[][] text = (String[][]) tut("labelTable");
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < text.length; i++) {
            for (int j = 0; j < text[i].length; j++) {
                // Joins every cell with single spaces and no leading space, so startsWith and
                // contains match the text as it reads.
                b.append(b.length() == 0 ? "" : " ").append(text[i][j]);
            }
        }
        final Object screen = tut("instance");
        // Right soft key first, then the wait for rightCommand, so that FIRE goes out only once
        // the OK command exists.
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the line's OK", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.get(screen, "rightCommand") != null;
            }
        }, 5000);
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the line read", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Done when the badge clears or a different table has replaced this one; a next
                // line that arrives before a poll sees the badge drop is caught by the second
                // test.
                return !Boolean.TRUE.equals(tut("hasNewBadge")) || tut("labelTable") != text;
            }
        }, 5000);
        return b.toString();
    }

    static void waitStep(final int state) throws Exception {
        Emulator.waitUntil("tutorial step " + state, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // bodyState is cast to Byte, so a change of that field's type breaks this check.
                return ((Byte) tut("bodyState")).intValue() == state;
            }
        }, 8000);
    }

    @Test
    public void followTheChief() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        Object acc = Emulator.account(server, "tester1");
        Emulator.set(acc, "tutorial", Integer.valueOf(0));   // a new player: the server starts the tutorial
        Emulator.logIn("tester1", "123456");
        assertTrue(readLine().startsWith("Chào bạn, tôi là Trưởng làng của ngôi làng Gió này."));
        // The text of these two lines is not checked, but their number must match the script or
        // the step wait times out.
        readLine();
        readLine();
        waitStep(4);                          // walked up to the wood block
        Emulator.key(Emulator.FIRE);          // pick it up
        readLine();                           // "Làm tốt lắm! ..."
        Emulator.waitUntil("stage 1", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Byte) tut("bodyMode")).intValue() == 1;
            }
        }, 8000);
        assertTrue(readLine().contains("nhấn phím sao(*)"));
        assertEquals(Integer.valueOf(1), Emulator.get(acc, "tutorial"));   // progress -11/13 1 reached the server
        // 42 is the character code of '*', the MIDP key code for the star key.
        Emulator.key(42);                     // '*' opens the bag
        assertEquals(Byte.valueOf((byte) 0), tut("screenState"));
        Emulator.key(Emulator.RIGHT_SOFT);    // close the bag: stage 1 done
        Emulator.waitUntil("stage 2", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Byte) tut("bodyMode")).intValue() == 2;
            }
        }, 8000);
        // Back at -1 after closing, where the open bag showed 0.
        assertEquals(Byte.valueOf((byte) -1), tut("screenState"));
        assertEquals(Integer.valueOf(2), Emulator.get(acc, "tutorial"));   // -11/13 2 reached the server
        assertTrue(readLine().startsWith("Bạn có thấy cần câu nhỏ"));
    }

    static void waitFor(final String field, final int value) throws Exception {
        Emulator.waitUntil(field + " " + value, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Read through Number, so Byte and Integer fields both compare.
                return ((Number) tut(field)).intValue() == value;
            }
        }, 8000);
    }

    @Test
    public void houseWarehouseAndCalendar() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        final Object acc = Emulator.account(server, "tester1");
        Emulator.set(acc, "tutorial", Integer.valueOf(2));   // from the fishing rod on
        Emulator.logIn("tester1", "123456");
        // Starting from stage 2, three lines come before stage 3.
        readLine();
        readLine();
        readLine();
        waitFor("bodyMode", 3);
        assertTrue(readLine().startsWith("Đây là nhà của bạn."));
        assertTrue(readLine().startsWith("Đây là kho"));
        waitFor("screenState", 8);            // walked into the warehouse
        Emulator.waitUntil("the password offer", Emulator.messageContains("mật khẩu kho"), 5000);
        Emulator.key(Emulator.FIRE);          // not now
        Emulator.key(Emulator.RIGHT_SOFT);    // close the warehouse: stage 3 done
        waitFor("bodyMode", 4);
        // The account is polled, not asserted at once, so the server may record stage 4 after
        // bodyMode has changed on the client.
        Emulator.waitUntil("the server at stage 4", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Integer.valueOf(4).equals(Emulator.get(acc, "tutorial"));
            }
        }, 5000);
        assertEquals(Byte.valueOf((byte) -1), tut("screenState"));
        assertTrue(readLine().startsWith("Lịch là nơi"));
        waitStep(3);                          // at the calendar
        Emulator.key(Emulator.FIRE);          // look at it
        waitFor("screenState", 10);
        Emulator.key(Emulator.RIGHT_SOFT);    // close it
        assertTrue(readLine().startsWith("Tốt lắm"));
        waitFor("bodyMode", 5);
        Emulator.waitUntil("the server at stage 5", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Integer.valueOf(5).equals(Emulator.get(acc, "tutorial"));
            }
        }, 5000);
    }
}
