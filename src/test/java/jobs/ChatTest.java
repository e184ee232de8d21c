package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Quick chat (area, world with its 10 Dina fee) and the chat window (FAM tab). */
public class ChatTest {

    private static Object box() throws Exception {
        // The chat input box of the screen shown now.
        return Emulator.get(Emulator.screen(), "cancelButton");
    }

    private static int dina() throws Exception {
        // amounts[1] holds Dina.
        return ((int[]) Emulator.get("unnamed.InventoryScreen", "amounts"))[1];
    }

    private static Vector<?> tab(int k) throws Exception {
        return ((Vector<?>[]) Emulator.get("unnamed.InventoryScreen", "bucketLists"))[k];
    }

    @Test
    public void quickChatAndWorldFee() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        // The test starts from 20 Dina, enough for two world lines.
        Emulator.waitUntil("20 Dina", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return dina() == 20;
            }
        }, 5000);
        // '1' opens quick chat input.
        Emulator.key('1');
        assertEquals(Boolean.TRUE, Emulator.get("unnamed.InventoryScreen", "inputActive"));
        Emulator.call(box(), "setText", "Chao ca nha");
        Emulator.key(Emulator.FIRE);
        assertTrue(Emulator.get(Emulator.call("unnamed.PlayerAvatar", "getInstance"), "wrappedLines") != null);
        // World scope: each line costs 10 Dina, taken by the server; below 10 the line is refused.
        Emulator.key(Emulator.RIGHT);
        for (int k = 1; k <= 3; k++) {
            Emulator.call(box(), "setText", "Ban rau " + k);
            Emulator.key(Emulator.FIRE);
            // k = 1 leaves 10, k = 2 leaves 0, and k = 3 is refused, so 0 stays.
            final int left = Math.max(0, 20 - 10 * k);
            Emulator.waitUntil("Dina " + left, new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    return dina() == left;
                }
            }, 5000);
        }
        Emulator.waitUntil("the fee message", Emulator.messageContains("10 Dina"), 5000);
        // Only the two paid lines reach the world tab.
        assertEquals(2, tab(2).size());
        // The chat window (key 0) opens on the private tab; with no private chat it offers the friend list.
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.key('0');
        // Screen state 4 is the chat window.
        assertEquals((byte) 4, Emulator.get("unnamed.InventoryScreen", "screenState"));
        // The box, about 20 high, must fit above the bottom of the screen.
        assertTrue((Integer) Emulator.get(box(), "y") + 20 <= (Integer) Emulator.get("unnamed.InventoryScreen", "screenHeight"));
        Emulator.call(box(), "setText", "Alo");
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the no-private-chat prompt", Emulator.messageContains("không có chat riêng"), 5000);
    }
}
