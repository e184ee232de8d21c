package jobs;

import static harness.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The player market (the board in town): browse, search, buy; the own stall: rent, put up for sale, cancel. */
public class MarketTest {

    /**
     * Matches cell i of the inventory screen's array named list: item id, and the count kept in
     * "level". An id of -1 skips the count, so an emptied cell matches whatever level it keeps.
     */
    static Callable<Boolean> cell(final String list, final int i, final int id, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Object c = ((Object[]) get("unnamed.InventoryScreen", list))[i];
                return ((Number) get(c, "itemId")).intValue() == id && (id == -1 || ((Number) get(c, "level")).intValue() == n);
            }
        };
    }

    /**
     * Polls the inventory screen's state through HouseObjectsTest for up to 5 s.
     */
    static void waitState(int n) throws Exception {
        waitUntil("screen state " + n, HouseObjectsTest.screenState(n), 5000);
    }

    /** From the farm to town (main menu "Chuyển Map"), then the market board: "Giao dịch" or "Mở gian hàng". */
    static void board(String entry) throws Exception {
        // This key order follows the menus to town. Moving a menu entry breaks the walk, because
        // nothing here checks where the cursor is.
        key(LEFT_SOFT);
        key(FIRE);
        key(DOWN);
        key(DOWN);
        key(FIRE);
        actOn(mapNpc(0));
        choose(entry);
    }

    @Test
    public void browseSearchBuyListCancel() throws Exception {
        standin.GameServer server = startWithServer();
        logIn("tester1", "123456");
        board("Giao dịch");
        waitState(13);
        // Keeps this object so the search below can be told apart from the browse list by
        // reference.
        Object tomatoes = ((Object[]) get("unnamed.InventoryScreen", "buildings"))[0]; // Bác Hư's 5 tomatoes
        assertEquals(200, ((Number) get(tomatoes, "stock")).intValue());
        key(LEFT_SOFT);
        choose("Tìm kiếm"); // what tester1 can pay for
        waitUntil("the search", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The comparison is by reference: the search counts as done once slot 0 holds a
                // different object, even one with equal fields.
                return ((Object[]) get("unnamed.InventoryScreen", "buildings"))[0] != tomatoes;
            }
        }, 5000);
        key(FIRE);
        assertEquals("Bạn có thật sự muốn mua ?", message());
        key(LEFT_SOFT);
        // Bag cell 7 must hold item 3 with a count of 5.
        waitUntil("the tomatoes in the bag", cell("entries2", 7, 3, 5), 5000);
        // Stock 200 is the price: the buyer's gold must read 4800 and the seller's 20200 on the
        // server, each 200 apart from where they started.
        waitUntil("the money moved", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((int[]) get("unnamed.InventoryScreen", "amounts"))[0] == 4800;
            }
        }, 5000);
        assertEquals(20200, get(account(server, "bachu"), "gold"));

        key(RIGHT_SOFT); // leave the market
        actOn(mapNpc(0));
        choose("Mở gian hàng");
        rentAndPickRadishes();
        // Only the price is typed. The quantity stays at what the form preset, 4 as the listing
        // check shows.
        call(get(screen(), "rightToggle"), "setText", "300");
        key(FIRE);
        // The listing lands in buildings[0] as item 0 with all 4 radishes, and bag cell 3 empties.
        waitUntil("listed", cell("buildings", 0, 0, 4), 5000);
        waitUntil("out of the bag", cell("entries2", 3, -1, 0), 5000);
        // Keeps the server's array itself, so after the cancel slot 0 can be checked for null
        // without fetching it again.
        Object[] stalls = (Object[]) get(account(server, "tester1"), "stalls");
        assertEquals(300, get(stalls[0], "price"));
        // UP and three LEFTs undo the DOWN and three RIGHTs of rentAndPickRadishes, back onto the
        // listing.
        key(UP);
        key(LEFT);
        key(LEFT);
        key(LEFT); // the listing
        key(FIRE); // cancel it
        waitUntil("back in the bag", cell("entries2", 3, 0, 4), 5000);
        assertNull(stalls[0]);
        key(RIGHT_SOFT); // leave the stall
        waitState(-1);
    }

    /** In the own stall: pays the rent (7 days), then picks the 4 radishes of the bag to put up for sale. */
    static void rentAndPickRadishes() throws Exception {
        // 12 is the state "Mở gian hàng" opens in; the rent key is ignored before it.
        waitState(12);
        key(LEFT_SOFT); // pay the rent: 7 days
        // currentStage reaching 7 is the sign that the 7 days are paid.
        waitUntil("rented", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((Number) get("unnamed.InventoryScreen", "currentStage")).intValue() == 7;
            }
        }, 5000);
        key(DOWN);
        key(RIGHT);
        key(RIGHT);
        key(RIGHT); // the 4 radishes
        key(FIRE);
    }

    /** Fills the sale form (quantity, price), confirms, and returns the message shown (then closes it). */
    static String sell(String qty, String price) throws Exception {
        // Must be called with the sale form open. The message is read before RIGHT_SOFT closes it,
        // or it would be gone.
        call(get(screen(), "quantityField"), "setText", qty);
        call(get(screen(), "rightToggle"), "setText", price);
        key(FIRE);
        String m = message();
        key(RIGHT_SOFT);
        return m;
    }

    @Test
    public void saleChecks() throws Exception {
        standin.GameServer server = startWithServer();
        logIn("tester1", "123456");
        board("Mở gian hàng");
        rentAndPickRadishes();
        // Each refusal leaves the form open, so the next sell() fills the same form again.
        assertEquals("Nhập số lượng", sell("", "50"));
        assertEquals("Nhập giá bán", sell("2", ""));
        // A quantity above the 4 radishes held is refused, and the field is reset to 4.
        assertEquals("Số lượng lớn hơn số lượng thực tế", sell("9", "50"));
        assertEquals("4", call(get(screen(), "quantityField"), "getText"));
        // A price of 0 is refused and reset to 1.
        assertEquals("Giá bán phải >0", sell("2", "0"));
        assertEquals("1", call(get(screen(), "rightToggle"), "getText"));
        // None of the refused forms may reach the server's stalls.
        assertNull(((Object[]) get(account(server, "tester1"), "stalls"))[0]);
        key(LEFT_SOFT); // close the form
        key(RIGHT_SOFT); // leave the stall
        waitState(-1);
    }
}
