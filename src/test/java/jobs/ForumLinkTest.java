package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import harness.Emulator;

/** Main menu "Diễn đàn": -70 answered with a -31 link; OK hands the address to the device and exits. */
public class ForumLinkTest {

    @Test
    public void forumOpensTheLink() throws Exception {
        final String[] shown = new String[1];
        // The listener is registered before the start so the device's URL message is not missed. A
        // one-slot array carries the text out of the anonymous class.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable e) {
                shown[0] = text;
            }
        });
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Diễn đàn");
        Emulator.waitUntil("the forum link", Emulator.messageContains("Diễn đàn"), 5000);
        Emulator.key(Emulator.RIGHT_SOFT); // OK: platformRequest(url), then the game exits
        Emulator.waitUntil("the address shown", new Callable<Boolean>() {
            public Boolean call() {
                return shown[0] != null;
            }
        }, 5000);
        // The emulator reports platformRequest with this text, which ends in the address the
        // server sent.
        assertEquals("MIDlet requests that the device handle the following URL: http://127.0.0.1/", shown[0]);
        // After OK the game loop has stopped.
        assertFalse((Boolean) Emulator.get("main.GameCanvas", "running"));
    }
}
