package jobs;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** The start: the splash, then the login form. */
public class StartTest {

    @Test
    public void splashThenLoginForm() throws Exception {
        Emulator.start(9);
        Emulator.waitUntil("the login screen", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.isScreen("unnamed.LoginScreen");
            }
        }, 20000);
        Object login = Emulator.screen();
        assertEquals("Tài khoản", Emulator.get(Emulator.get(login, "accountField"), "label"));
    }
}
