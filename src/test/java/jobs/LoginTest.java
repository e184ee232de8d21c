package jobs;

import org.junit.Test;

import harness.Emulator;

/** Log in through the form and the "Chọn cấu hình" step, and enter the farm. */
public class LoginTest {

    /**
     * There is no assertion; the test passes when logIn returns without throwing.
     */
    @Test
    public void logInEntersTheFarm() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
    }
}
