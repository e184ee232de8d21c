package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import harness.Emulator;

/** Job 4: register an account from the login form, then log in with it (a new account has no character yet). */
public class RegisterTest {

    @Test
    public void registerThenLogIn() throws Exception {
        Emulator.startWithServer();
        Object login = Emulator.screen();
        // the "đăng ký" sprite under the fields, tapped twice (each touch on the form resets its soft keys)
        int x = (Integer) Emulator.get(Emulator.get(login, "accountField"), "x") + 5;
        int y = (Integer) Emulator.get(Emulator.get(login, "passwordField"), "y") + 62;
        Emulator.tap(x, y);
        Emulator.tap(x, y);
        assertEquals(Boolean.TRUE, Emulator.get(login, "registering"));
        Emulator.call(Emulator.get(login, "accountField"), "setText", "newfarmer");
        Emulator.call(Emulator.get(login, "passwordField"), "setText", "secret1");
        Emulator.call(Emulator.get(login, "confirmField"), "setText", "secret1");
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the server's answer", Emulator.messageContains("Đăng ký thành công"), 10000);
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Đăng nhập");
        assertEquals(Boolean.FALSE, Emulator.get(login, "registering"));
        Emulator.call(Emulator.get(login, "accountField"), "setText", "newfarmer");
        Emulator.call(Emulator.get(login, "passwordField"), "setText", "secret1");
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the character form", Emulator.loginState(2), 10000);
        assertNull(Emulator.message());
    }
}
