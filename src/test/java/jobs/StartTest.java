package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import harness.Emulator;

/** The start: the splash, then the login form; with saved credentials, straight to "Chọn cấu hình". */
public class StartTest {

    @Test
    public void splashThenLoginFormThenAutoLogin() throws Exception {
        Emulator.startWithServer();
        Object login = Emulator.screen();
        assertEquals("Tài khoản", Emulator.get(Emulator.get(login, "accountField"), "label"));
        Emulator.logIn("tester1", "123456");
        // The restart has to reuse the credentials saved by the login above, so this wait reaches
        // the configuration step (login state 4) with no typing.
        Emulator.restart();
        Emulator.waitUntil("the configuration step", Emulator.loginState(4), 20000);
        assertEquals("tester1", Emulator.call(Emulator.get(Emulator.screen(), "accountField"), "getText"));
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScreen("unnamed.InventoryScreen", 20000);
    }
}
