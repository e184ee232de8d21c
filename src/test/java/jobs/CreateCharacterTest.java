package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import harness.Emulator;

/** The first login of an account with no character opens "TẠO NHÂN VẬT"; its checks, then the farm. */
public class CreateCharacterTest {

    @Test
    public void createTheCharacter() throws Exception {
        Emulator.startWithServer();
        Emulator.call(Emulator.get(Emulator.screen(), "accountField"), "setText", "tester2");
        Emulator.call(Emulator.get(Emulator.screen(), "passwordField"), "setText", "123456");
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        // loginState(2) is the character form, which an account with no character gets.
        Emulator.waitUntil("the character form", Emulator.loginState(2), 10000);
        Emulator.key(Emulator.LEFT); // "Giới tính": Nam -> Nữ
        Emulator.key(Emulator.DOWN); // "Ngày sinh (1->31)"
        Emulator.key(Emulator.FIRE);
        assertEquals("Xin điền đầy đủ thông tin!", Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
        // Eleven nines are more than the largest int (2147483647, ten digits). They must still
        // draw the range message.
        for (int i = 0; i < 11; i++) {
            Emulator.key('9'); // more digits than a number holds
        }
        Emulator.key(Emulator.FIRE);
        assertEquals("0 > Ngày sinh < 32", Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
        for (int i = 0; i < 11; i++) {
            // Each -8 removes one character, so eleven presses clear the eleven nines.
            Emulator.key(-8);
        }
        Emulator.key('3');
        Emulator.key('2');
        Emulator.key(Emulator.FIRE);
        // 32 is one past the last day allowed, 31.
        assertEquals("0 > Ngày sinh < 32", Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
        // Two removals clear "32" before 15 is typed.
        Emulator.key(-8);
        Emulator.key(-8);
        Emulator.key('1');
        Emulator.key('5');
        Emulator.key(Emulator.DOWN); // "Bạn sinh vào mùa?"
        Emulator.key(Emulator.RIGHT); // Xuân -> Hạ
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the story", Emulator.loginState(3), 5000);
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScreen("unnamed.InventoryScreen", 10000);
        Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        assertEquals(Byte.valueOf((byte) 0), Emulator.get(me, "hairId"));
    }
}
