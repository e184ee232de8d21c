package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import harness.Emulator;

/** Log out (after "Thấp"), connection loss ("Mất kết nối" back to the login form), exit. */
public class LogoutExitTest {

    @Test
    public void logOutLoseConnectionExit() throws Exception {
        standin.GameServer server = Emulator.startWithServer();
        Object login = Emulator.screen();
        Emulator.call(Emulator.get(login, "accountField"), "setText", "tester1");
        Emulator.call(Emulator.get(login, "passwordField"), "setText", "123456");
        // Submits directly, then picks "Thấp" and runs the right command's action, so the low
        // setting is on before the farm loads.
        Emulator.call(login, "submitLogin");
        Emulator.key(Emulator.RIGHT); // "Chọn cấu hình": "Thấp"
        Emulator.call(Emulator.get(Emulator.get(login, "rightCommand"), "action"), "execute");
        // The wait is 30 s for this first entry to the farm.
        Emulator.waitForScreen("unnamed.InventoryScreen", 30000);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Đăng xuất");
        Emulator.waitUntil("the login form", Emulator.loginState(0), 5000);
        assertNotNull(Emulator.get("unnamed.GameMap", "animals")); // the form's map is loaded after the reset ("Thấp" off)
        // The account name stays in the form after logout.
        assertEquals("tester1", Emulator.call(Emulator.get(Emulator.screen(), "accountField"), "getText"));
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScreen("unnamed.InventoryScreen", 10000);
        Thread.sleep(600); // a socket that dies within 500 ms of connecting reads as "cannot connect"
        // Stops the server while on the farm, once the 500 ms window above has passed.
        server.stop();
        Emulator.waitUntil("the lost connection", Emulator.messageContains("Mất kết nối"), 5000);
        Emulator.key(Emulator.LEFT_SOFT); // OK
        Emulator.waitUntil("the login form", Emulator.loginState(0), 5000);
        Emulator.key(Emulator.FIRE); // log in with no server: 15 tries, then "Không thể kết nối"
        Emulator.key(Emulator.FIRE);
        // 45 s covers all 15 tries.
        Emulator.waitUntil("no connection", Emulator.messageContains("Không thể kết nối"), 45000);
        Emulator.key(Emulator.RIGHT_SOFT); // OK
        Emulator.waitUntil("the login form", Emulator.loginState(0), 5000);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Thoát game");
        // Exit must stop the canvas loop.
        assertFalse((Boolean) Emulator.get("main.GameCanvas", "running"));
    }
}
