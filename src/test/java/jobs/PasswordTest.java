package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import harness.Emulator;

/**
 * "Quên mật khẩu" (the SMS it asks for fails to send) and "Đổi mật khẩu" from the login form's Menu; the new
 * password then logs in.
 */
public class PasswordTest {

    @Test
    public void forgotThenChangePassword() throws Exception {
        Emulator.startWithServer();
        Emulator.call(Emulator.get(Emulator.screen(), "accountField"), "setText", "tester1");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Quên mật khẩu");
        // The forgot-password form reuses passwordField for the account name, filled from the
        // login form.
        assertEquals("tester1", Emulator.call(Emulator.get(Emulator.screen(), "passwordField"), "getText"));
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the server's answer", Emulator.messageContains("lấy lại mật khẩu cho tài khoản tester1"), 10000);
        Emulator.key(Emulator.RIGHT_SOFT);    // send the SMS it asks for (-45): the carrier answers unpaid
        Emulator.waitUntil("the send failing", Emulator.messageContains("Gửi tin nhắn thất bại"), 10000);
        Emulator.key(Emulator.RIGHT_SOFT);
        // change the password of the remembered account: log in once, log out
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Đăng xuất");
        // Logging out ends on the login form (login state 0) of the remembered account.
        Emulator.waitUntil("the login form", Emulator.loginState(0), 5000);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Đổi mật khẩu");
        Object login = Emulator.screen();
        // The change-password form relabels confirmField; the new password goes there, not into
        // passwordField.
        assertEquals("Mật khẩu mới", Emulator.get(Emulator.get(login, "confirmField"), "label"));
        Emulator.call(Emulator.get(login, "confirmField"), "setText", "654321");
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the server's answer", Emulator.messageContains("Đổi mật khẩu thành công"), 10000);
        Emulator.key(Emulator.RIGHT_SOFT);
        // After the change, passwordField holds the new password, so the two FIREs log in with it.
        assertEquals("654321", Emulator.call(Emulator.get(login, "passwordField"), "getText"));
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScreen("unnamed.InventoryScreen", 10000);
    }
}
