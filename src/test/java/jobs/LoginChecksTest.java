package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import harness.Emulator;

/** The checks of the login form: empty fields, account length, password mismatch, wrong password. */
public class LoginChecksTest {

    /**
     * All three fields are set each time, so no text is left over from the previous check.
     */
    private static void fill(Object login, String account, String password, String confirm) throws Exception {
        Emulator.call(Emulator.get(login, "accountField"), "setText", account);
        Emulator.call(Emulator.get(login, "passwordField"), "setText", password);
        Emulator.call(Emulator.get(login, "confirmField"), "setText", confirm);
    }

    /** Presses fire, expects this message and closes it. */
    private static void expect(String message) throws Exception {
        Emulator.key(Emulator.FIRE);
        assertEquals(message, Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
    }

    @Test
    public void formChecks() throws Exception {
        Emulator.startWithServer();
        Object login = Emulator.screen();
        expect("Xin điền đầy đủ thông tin!"); // log in, nothing typed
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Đổi mật khẩu");
        expect("Xin điền đầy đủ thông tin!"); // no remembered account; back to the login form
        // The register link is tapped relative to the fields: 5 right of the account field and 62
        // below the password field.
        int x = (Integer) Emulator.get(Emulator.get(login, "accountField"), "x") + 5;
        int y = (Integer) Emulator.get(Emulator.get(login, "passwordField"), "y") + 62;
        Emulator.tap(x, y);
        Emulator.tap(x, y); // "đăng ký"
        fill(login, "farmer", "", "");
        expect("Xin điền đầy đủ thông tin!");
        // 3 and 16 characters both fall outside 5-15.
        fill(login, "abc", "secret", "secret");
        expect("Chỉ cho phép nhập từ 5-15 ký tự");
        fill(login, "abcdefghijklmnop", "secret", "secret");
        expect("Chỉ cho phép nhập từ 5-15 ký tự");
        // The two passwords differ only in case and must count as unequal.
        fill(login, "farmer", "secret", "secreT");
        expect("Mật khẩu không giống nhau");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Đăng nhập");
        fill(login, "tester1", "wrong", "");
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        // The wait is 10 s because the answer comes over the network.
        Emulator.waitUntil("the server's answer", Emulator.messageContains("Sai tên tài khoản hoặc mật khẩu"), 10000);
    }
}
