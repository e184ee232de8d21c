package jobs;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import harness.Emulator;

/**
 * "Nạp tiền" → "Dina": the -46 list; an SMS row sends through SmsSendTask, whose sms:// connection opens
 * nothing (the carrier answering unpaid); the card row: carrier, "Seri" + "Mã thẻ", -49, which the stand-in refuses.
 */
public class TopUpTest {

    @Test
    public void smsFailsAndCardIsRefused() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Nạp tiền");
        Emulator.pick("Dina");
        final Object inv = Emulator.screen();
        Emulator.waitUntil("the top-up list", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Both the state and the row count are checked, so that row 0, read just below, is
                // there when it is read.
                return ((Number) Emulator.get(inv, "screenState")).intValue() == 36
                        && ((Vector<?>) Emulator.get(inv, "entries")).size() == 2;
            }
        }, 5000);
        // Each entry is a String array, and index 3 holds the hint for typing the SMS by hand.
        String[] sms = (String[]) ((Vector<?>) Emulator.get(inv, "entries")).elementAt(0);
        assertEquals("Hoặc soạn tay: NLCG NAP tester1 gửi đến đầu số 0000", sms[3]);
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the SMS result", Emulator.messageContains("Gửi tin nhắn thất bại"), 5000);
        // Closes the SMS result message so that the following keys reach the list.
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.DOWN); // the scratch card row
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.DOWN); // Mobifone
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.FIRE);
        // Asserted with no wait, so the empty-field check has to set the message during the key
        // press itself.
        assertEquals("Thông tin chưa đầy đủ", Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.call(Emulator.get(inv, "leftButton"), "setText", "12345678901");
        Emulator.call(Emulator.get(inv, "rightButton"), "setText", "987654321");
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the refusal", Emulator.messageContains("Thẻ không hợp lệ"), 5000);
    }
}
