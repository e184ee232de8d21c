package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import harness.Emulator;

/** Main menu "Xem giờ" (the time and a greeting by hour) and "Tác giả". */
public class ClockAboutTest {

    @Test
    public void clockThenAbout() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Xem giờ");
        String clock = Emulator.message();
        // Hours, minutes and seconds each take one or two digits, unpadded, followed by one of the
        // greetings.
        assertTrue(clock, clock.matches("\\d{1,2}:\\d{1,2}:\\d{1,2} (Dậy sớm thế\\?|Chúc buổi sáng tốt lành!|Trưa rùi kìa"
                + "|gamesite.example chúc bạn Online vui vẻ!|Không học bài à =.=|Không ngủ à\\?)"));
        // RIGHT_SOFT closes the clock message before the menu is opened again.
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Tác giả");
        assertEquals("WapVip Trang chủ: http://wapvip.pro", Emulator.message());
    }
}
