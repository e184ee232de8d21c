package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import harness.Emulator;

/** Unticking "Ghi nhớ" keeps the account out of the record stores; the next start shows an empty form. */
public class RememberLoginTest {

    @Test
    public void untickedLoginIsNotRemembered() throws Exception {
        Emulator.startWithServer();
        Object login = Emulator.screen();
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.RIGHT_SOFT);
        assertEquals(Boolean.FALSE, Emulator.get(login, "showPassword"));
        Emulator.logIn("tester1", "123456");
        // The tick's record holds 1 and no account is stored under "nlcg_onac".
        assertEquals(1, ((byte[]) Emulator.call("unnamed.GameUtil", "readRecord", "nlcg_oncheck"))[0]);
        assertNull(Emulator.call("unnamed.GameUtil", "loadString", "nlcg_onac"));
        // After the restart the form must open empty: no message, state 0, a blank account field.
        Emulator.restart();
        Emulator.waitForScreen("unnamed.LoginScreen", 20000);
        assertNull(Emulator.message());
        assertEquals(Byte.valueOf((byte) 0), Emulator.get(Emulator.screen(), "state"));
        assertEquals("", Emulator.call(Emulator.get(Emulator.screen(), "accountField"), "getText"));
    }
}
