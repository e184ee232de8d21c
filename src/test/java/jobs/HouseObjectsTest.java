package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** The house objects: bed, bookshelf (diary, guide, marriage status), calendar. */
public class HouseObjectsTest {

    /**
     * Unboxes a Byte. -1 is the state with no panel open, the plain map.
     */
    static Callable<Boolean> screenState(final int state) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Byte) Emulator.get("unnamed.InventoryScreen", "screenState")).intValue() == state;
            }
        };
    }

    /**
     * Joins all labels and drops spaces on both sides, so a phrase broken over lines still
     * matches: "Mua" + "bán" gives "Muabán", as does "Mua bán". Null labels read as no text.
     */
    static Callable<Boolean> textShown(final String part) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                String[] lines = (String[]) Emulator.get(Emulator.screen(), "labels");
                StringBuffer all = new StringBuffer();
                for (int i = 0; lines != null && i < lines.length; i++) {
                    all.append(lines[i]);
                }
                return all.toString().replace(" ", "").contains(part.replace(" ", ""));
            }
        };
    }

    /**
     * Used with 11 for in bed and 8 for up again.
     */
    private static Callable<Boolean> avatarState(final Object me, final int state) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Byte) Emulator.get(me, "state")).intValue() == state;
            }
        };
    }

    @Test
    public void bedBookshelfAndCalendar() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        // The map objects 202, 201 and 200 are the bed, the shelf and the calendar.
        Emulator.actOn(Emulator.mapNpc(202));
        Emulator.waitUntil("in bed", avatarState(me, 11), 5000);
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("up again", avatarState(me, 8), 5000);

        Object shelf = Emulator.mapNpc(201);
        Emulator.actOn(shelf);
        Emulator.choose("Nhật ký");
        Emulator.waitUntil("the diary", screenState(7), 5000);
        Emulator.waitUntil("diary lines", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Vector<?>) Emulator.get(Emulator.screen(), "entries")).size() > 0;
            }
        }, 5000);
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the farm", screenState(-1), 5000);

        Emulator.actOn(shelf);
        Emulator.choose("Hướng dẫn");
        Emulator.waitUntil("the guide topics", screenState(39), 5000);
        // DOWN then FIRE opens the second topic.
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the second guide page", textShown("Mua bán"), 5000);
        Emulator.key(Emulator.FIRE);
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the farm", screenState(-1), 5000);

        Emulator.actOn(shelf);
        Emulator.choose("Tình trạng hôn nhân");
        Emulator.waitUntil("marriage status", Emulator.messageContains("chưa kết hôn"), 5000);
        Emulator.key(Emulator.FIRE); // "no" to the dating form it offers

        Emulator.actOn(Emulator.mapNpc(200));
        Emulator.waitUntil("the calendar", screenState(10), 5000);
        // drawn for this season (seasonNames[0-3]), with tester1's birthday: the 15th of spring
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) / 3,
                ((Byte) Emulator.get("unnamed.InventoryScreen", "kindC")).intValue());
        assertEquals("15 0", Emulator.get("unnamed.InventoryScreen", "eventDay") + " " + Emulator.get("unnamed.InventoryScreen", "cursorRow"));
        Emulator.key(Emulator.LEFT);
        assertEquals(30, ((Integer) Emulator.get("unnamed.InventoryScreen", "selectedIndex")).intValue());
        Emulator.key(Emulator.FIRE);
        Emulator.waitUntil("the day's event", textShown("Chợ phiên"), 5000);
    }
}
