package jobs;

import static harness.Emulator.*;
import static jobs.HouseObjectsTest.screenState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The FAM NPC (216) in town opens the FAM menu ("Vào Fam", "Tạo Fam", "Tìm Fam", "Rời Fam"); "Vào Fam" leads
 * to the FAM area (map 8) with the roster; there NPC 216 is the FAM board and the left wall the FAM warehouse.
 */
public class FamTest {

    /** The seeded FAM "NhaNong" (leader Bác Hư) of the stand-in. */
    static Object nhaNong(standin.GameServer server) throws Exception {
        Map<?, ?> fams = (Map<?, ?>) field(field(server, "world"), "fams");
        // FAMs are keyed by an Integer id, and NhaNong is id 1. A plain int key would not match.
        return fams.get(Integer.valueOf(1));
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only the object's own class, so a field declared in a superclass
        // is not found.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Puts tester1 into NhaNong (as its leader if asked), logs in and opens the FAM menu at NPC 216 in town. */
    @SuppressWarnings("unchecked")
    static Object menuAsMember(standin.GameServer server, boolean leader) throws Exception {
        // The server's records are changed before logIn so the client receives the membership on
        // login. Both the member list and the account's famId are set.
        Object fam = nhaNong(server);
        Object me = account(server, "tester1");
        int id = (Integer) field(me, "id");
        ((List<Integer>) field(fam, "members")).add(Integer.valueOf(id));
        set(me, "famId", Integer.valueOf(1));
        // Only the leader id is replaced. tester1 also stays in members.
        if (leader) {
            set(fam, "leader", Integer.valueOf(id));
        }
        logIn("tester1", "123456");
        openMenu();
        return fam;
    }

    static void openMenu() throws Exception {
        waitUntil("the map ready", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // A null flag counts as ready too, since only TRUE blocks.
                return !Boolean.TRUE.equals(get("unnamed.InventoryScreen", "finished"));
            }
        }, 10000);
        key(LEFT_SOFT);
        pick("Chuyển Map");
        pick("Thị Trấn");
        // In town, NPC 216 opens the FAM menu.
        actOn(mapNpc(216));
    }

    /** "Vào Fam": the FAM area and its roster. */
    static Vector<?> enterFam() throws Exception {
        choose("Vào Fam");
        waitUntil("the roster", screenState(43), 10000);
        // The FAM area is map 8.
        assertEquals(8, ((Number) get("unnamed.GameMap", "level")).intValue());
        // The leader test polls this vector's size after an expel, so callers keep the returned
        // reference.
        return (Vector<?>) get("unnamed.InventoryScreen", "entryList");
    }

    static String label(String command) throws Exception {
        Object c = get(screen(), command);
        // Returns null when the screen has no such command.
        return c == null ? null : (String) get(c, "label");
    }

    @Test
    public void createFamWithChecks() throws Exception {
        startWithServer();
        logIn("tester1", "123456");
        openMenu();
        choose("Tạo Fam");
        waitUntil("the FAM form", screenState(40), 5000);
        Object form = screen();
        key(FIRE);
        assertEquals("Xin điền đầy đủ thông tin!", message());
        key(RIGHT_SOFT);
        // The name field held in leftButton gets "NongDanVuiVe", which is 12 characters, over the
        // 10-character limit.
        call(get(form, "leftButton"), "setText", "NongDanVuiVe");
        key(FIRE);
        assertEquals("Tên FAM (tối đa 10 ký tự)", message());
        key(RIGHT_SOFT);
        // "VuonXanh" is 8 characters, within the limit. rightButton holds the second text field.
        call(get(form, "leftButton"), "setText", "VuonXanh");
        call(get(form, "rightButton"), "setText", "Cung nhau lam giau");
        key(FIRE);
        waitUntil("the FAM created", messageContains("tạo FAM thành công"), 5000);
        // After creation the player's title is the new FAM name.
        assertEquals("VuonXanh", get(call("unnamed.PlayerAvatar", "getInstance"), "title"));
    }

    @Test
    public void findAndAskToJoin() throws Exception {
        standin.GameServer server = startWithServer();
        logIn("tester1", "123456");
        openMenu();
        choose("Tìm Fam");
        waitUntil("the FAM list", screenState(41), 5000);
        key(FIRE);
        waitUntil("the request sent", messageContains("Đã gửi yêu cầu gia nhập FAM NhaNong"), 5000);
        // The server stores the join request by account id.
        assertTrue(((List<?>) field(nhaNong(server), "requests")).contains(field(account(server, "tester1"), "id")));
    }

    /** A plain member: no expel in the roster, no join requests on the board; then "Rời Fam". */
    @Test
    public void memberRoleChecksAndLeave() throws Exception {
        standin.GameServer server = startWithServer();
        Object fam = menuAsMember(server, false);
        // Two rows: the leader and tester1.
        assertEquals(2, enterFam().size());
        waitUntil("the leader's row: a member may only visit", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // On the leader's row a plain member is only offered "T.vườn".
                return "T.vườn".equals(label("leftCommand"));
            }
        }, 5000);
        key(RIGHT_SOFT); // close the roster
        actOn(mapNpc(216));
        waitUntil("the FAM board", screenState(42), 5000);
        assertEquals("Chào mừng đến với FAM Nhà Nông", String.join(" ", (String[]) get(screen(), "labels")));
        // The join-request part of the board is refused to a plain member.
        key(RIGHT);
        assertEquals("Bạn không có quyền xem phần này", message());
        key(RIGHT_SOFT);
        // The first RIGHT_SOFT dismisses the message; the second closes the board.
        key(RIGHT_SOFT); // close the board
        waitUntil("the board closed", screenState(-1), 5000);
        key(LEFT_SOFT); // back to town
        waitUntil("the town", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Town is level 1. The finished check waits until the map has loaded.
                return ((Number) get("unnamed.GameMap", "level")).intValue() == 1
                        && !Boolean.TRUE.equals(get("unnamed.InventoryScreen", "finished"));
            }
        }, 10000);
        actOn(mapNpc(216));
        choose("Rời Fam");
        waitUntil("left the FAM", messageContains("Bạn đã rời FAM NhaNong"), 5000);
        // Leaving clears the title to "".
        assertEquals("", get(call("unnamed.PlayerAvatar", "getInstance"), "title"));
        // Only the leader is left.
        assertEquals(1, ((List<?>) field(fam, "members")).size());
    }

    /** The leader: a member's role in the detail box, then expel with its confirmation. */
    @Test
    public void leaderSetsRoleAndExpels() throws Exception {
        standin.GameServer server = startWithServer();
        Object fam = menuAsMember(server, true);
        // FIRE opens the detail box of the first row, Bác Hư.
        final Vector<?> roster = enterFam(); // Bác Hư first
        key(FIRE);
        key(DOWN); // the role row
        key(LEFT); // Thành viên -> Quản lý (the arrows beside the value)
        key(FIRE); // done (drawn in the middle)
        waitUntil("Bác Hư a manager", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The server records the new role as one entry in managers.
                return ((List<?>) field(nhaNong(server), "managers")).size() == 1;
            }
        }, 5000);
        assertEquals(GameText_menu(), label("leftCommand"));
        key(LEFT_SOFT);
        choose("T.xuất");
        assertEquals("Bạn có thật sự muốn trục xuất người này không?", message());
        key(LEFT_SOFT);
        waitUntil("Bác Hư expelled", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The roster vector returned by enterFam shrinks when the expel is confirmed.
                return roster.size() == 1;
            }
        }, 5000);
        assertEquals(1, ((List<?>) field(fam, "members")).size());
    }

    static String GameText_menu() throws Exception {
        return (String) get("unnamed.GameText", "menu");
    }

    /** The leader posts the notice on the board; then stores seeds in the FAM warehouse at the left wall. */
    @Test
    public void leaderNoticeAndWarehouse() throws Exception {
        standin.GameServer server = startWithServer();
        final Object fam = menuAsMember(server, true);
        enterFam();
        key(RIGHT_SOFT);
        actOn(mapNpc(216));
        waitUntil("the FAM board", screenState(42), 5000);
        call(get(screen(), "leftButton"), "setText", "Thu hoach luc 8h");
        key(FIRE);
        waitUntil("the notice posted", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                String[] l = (String[]) get(screen(), "labels");
                // labels can be null until the board has loaded.
                return l != null && l[0].equals("Thu hoach luc 8h");
            }
        }, 5000);
        assertEquals("Thu hoach luc 8h", field(fam, "notice"));
        key(LEFT_SOFT); // back to the area, then walk down and left to the wall
        Object canvas = get("main.GameCanvas", "instance");
        // keyPressed and keyReleased are sent apart so the key stays held while walking. DOWN is
        // held 400 ms, then LEFT until the warehouse opens.
        call(canvas, "keyPressed", DOWN);
        Thread.sleep(400);
        call(canvas, "keyReleased", DOWN);
        call(canvas, "keyPressed", LEFT);
        waitUntil("the FAM warehouse", screenState(44), 10000);
        // LEFT is released only after the warehouse opens; it must not stay held, or walking goes
        // on.
        call(canvas, "keyReleased", LEFT);
        waitUntil("its slots", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return get("unnamed.InventoryScreen", "extraSlots") != null;
            }
        }, 5000);
        // The bag starts with 10 radish seeds. Storing 4 leaves 6.
        key(DOWN); // the bag: 10 radish seeds
        key(FIRE);
        call(get(screen(), "quantityField"), "setText", "4");
        key(FIRE);
        waitUntil("6 seeds left in the bag", WarehouseTest.count("entries2", 0, 6), 5000);
        waitUntil("4 seeds in the FAM warehouse", WarehouseTest.count("extraSlots", 0, 4), 5000);
        Object[] store = (Object[]) field(fam, "store");
        // The server's FAM store must hold the same 4 in its first slot.
        assertEquals(4, field(store[0], "count"));
    }
}
