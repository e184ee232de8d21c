package jobs;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import harness.Emulator;

/** The mailbox ("Hộp thư"): system notes and letters; a letter answered is gone. */
public class MailTest {

    @Test
    public void readAndAnswerLetter() throws Exception {
        Emulator.startWithServer();
        // tester3's waiting mail opens the mailbox (state 6) on its own.
        Emulator.logIn("tester3", "123456");
        Emulator.waitUntil("the mailbox, opened by the mail that came", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Byte) Emulator.get("unnamed.InventoryScreen", "screenState")).intValue() == 6;
            }
        }, 5000);
        // The tab Vectors are read once, so answering must empty the letters tab in place.
        Vector<?>[] tabs = (Vector<?>[]) Emulator.get("unnamed.InventoryScreen", "rowLists");
        assertEquals(1, tabs[0].size());
        // The box may open on either tab, so RIGHT is pressed only from tab 0.
        if (((Byte) Emulator.get("unnamed.InventoryScreen", "activeTab")).intValue() == 0) {
            Emulator.key(Emulator.RIGHT); // the letters
        }
        assertEquals(1, tabs[1].size());
        // The letter's sender is 1003, Bác Hư.
        assertEquals(1003, Emulator.get(tabs[1].elementAt(0), "id"));
        Emulator.key(Emulator.FIRE); // accept Bác Hư's friend request
        Emulator.waitUntil("the answer", Emulator.messageContains("đã trở thành bạn bè"), 5000);
        assertEquals(0, tabs[1].size());
    }
}
