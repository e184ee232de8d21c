package jobs;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;
import standin.GameServer;

/** Job 2: log in through the form and the "Chọn cấu hình" step, and enter the farm. */
public class LoginTest {

    @Test
    public void logInEntersTheFarm() throws Exception {
        GameServer server = GameServer.start(0);
        Emulator.start(server.port());
        Emulator.waitUntil("the login screen", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.isScreen("unnamed.LoginScreen");
            }
        }, 20000);
        Object login = Emulator.screen();
        Emulator.call(Emulator.get(login, "accountField"), "setText", "tester1");
        Emulator.call(Emulator.get(login, "passwordField"), "setText", "123456");
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the farm", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Emulator.isScreen("unnamed.InventoryScreen");
            }
        }, 30000);
    }
}
