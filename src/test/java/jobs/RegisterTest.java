package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import harness.Emulator;

/** Register an account from the login form, then log in with it (a new account has no character yet). */
public class RegisterTest {

    @Test
    public void registerThenLogIn() throws Exception {
        Emulator.startWithServer();
        Object login = Emulator.screen();
        // Three DOWNs from the account field reach the "đăng ký" entry.
        for (int i = 0; i < 3; i++) {
            Emulator.key(Emulator.DOWN); // to the "đăng ký" entry under the fields
        }
        Emulator.key(Emulator.FIRE);
        assertEquals(Boolean.TRUE, Emulator.get(login, "registering"));
        Emulator.call(Emulator.get(login, "accountField"), "setText", "newfarmer");
        Emulator.call(Emulator.get(login, "passwordField"), "setText", "secret1");
        Emulator.call(Emulator.get(login, "confirmField"), "setText", "secret1");
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the server's answer", Emulator.messageContains("Đăng ký thành công"), 10000);
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Đăng nhập");
        // Picking "Đăng nhập" from the menu must take the form out of register mode.
        assertEquals(Boolean.FALSE, Emulator.get(login, "registering"));
        Emulator.call(Emulator.get(login, "accountField"), "setText", "newfarmer");
        Emulator.call(Emulator.get(login, "passwordField"), "setText", "secret1");
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        // A new account has no character yet, so login stops at the character form (login state 2)
        // with no message.
        Emulator.waitUntil("the character form", Emulator.loginState(2), 10000);
        assertNull(Emulator.message());
    }
}
