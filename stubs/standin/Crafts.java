/*
 * Stand-in for the game's server (NLCG farm game), used only for local runs and tests.
 * Not the real server. This file: wild animals in the Rừng Gió Hú forest (-36, -29 sub 9),
 * the processing machines and wind-spirit stones on the farm (-26), equipment upgrades at
 * the smith in town (-34). Each reply is computed from the request and the World state.
 */
package standin;

import java.io.IOException;
import java.util.List;

import standin.GameServer.Packet;
import standin.GameServer.Req;
import standin.GameServer.Session;
import standin.World.Account;
import standin.World.Item;

final class Crafts {

    private final World w;

    Crafts(World w) {
        this.w = w;
    }

    // ================================================================== items

    static final int WIND_STONE = 70;
    static final int WHEAT = 72;
    static final int FLOUR = 74;
    static final int UPGRADE_STONE = 73;

    static Item stuff(int id, int category, String name, String desc, int count) {
        Item it = new Item(4, id, name, desc);
        it.category = (byte) category;
        it.value = -1;
        it.sellPrice = 5;
        it.count = count;
        return it;
    }

    static Item windStone(int level, int count) {
        return stuff(WIND_STONE + level - 1, 5, level == 1 ? "Đá linh hồn gió" : "Đá linh hồn gió cấp " + level,
                "Gắn vào cối xay gió để nâng cấp cối xay", count);
    }

    // ================================================================== wild animals (-36)

    /** name, sprite, kind (MapData.portalsW), favourite crop, sell price. */
    static final Object[][] WILD = {{"Thỏ rừng", 0, 0, 0, 80}, {"Nai con", 1, 0, 1, 150}};
    static final int TRAP_X = 10;
    static final int TRAP_Y = 8;

    /** Entering the forest: the wild animals (-36 sub 0) and the player's trap (sub 1 asks for bait, sub 3 + 4 an animal in it). */
    void enterForest(Session s) {
        Packet list = new Packet(-36).b(0);
        for (Object[] a : WILD) {
            list.utf((String) a[0]).b((Integer) a[1]).b((Integer) a[2]);
        }
        s.send(list, WILD.length + " wild animals");
        Account a = s.acc;
        if (a.caught < 0) {
            s.send(new Packet(-36).b(1).img().b(TRAP_X).b(TRAP_Y).s(0), "trap, bait?");
        } else {
            s.send(new Packet(-36).b(3).img().b(TRAP_X).b(TRAP_Y).s(0).s(0).s((Integer) WILD[a.caught][3]), "trap");
            s.send(new Packet(-36).b(4).b((Integer) WILD[a.caught][2]).b(TRAP_X).b(TRAP_Y), "animal in the trap");
        }
    }

    /** x beats y. */
    static boolean beats(int x, int y) {
        return (x - y + 3) % 3 == 1;
    }

    void pets(Session s, Req r) throws IOException {
        Account a = s.acc;
        int sub = r.b();
        switch (sub) {
            case 2: { // bait: one produce of the bag in the trap draws the animal that likes it
                int slot = r.b();
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (s.level != 3 || a.caught >= 0 || it == null || it.kind != 3) {
                    Requests.msg(s, "Thú không ăn món này");
                    return;
                }
                int crop = it.id;
                Requests.takeOne(a.bag, slot);
                Requests.sendBagSlot(s, slot);
                s.send(new Packet(-36).b(2).s(0).s(crop), "bait " + it.name);
                a.caught = 0;
                for (int k = 0; k < WILD.length; k++) {
                    if ((Integer) WILD[k][3] == crop) {
                        a.caught = k;
                    }
                }
                s.send(new Packet(-36).b(4).b((Integer) WILD[a.caught][2]).b(TRAP_X).b(TRAP_Y),
                        WILD[a.caught][0] + " in the trap");
                return;
            }
            case 6: { // catch: rounds of rock-paper-scissors against the animal
                if (a.caught < 0) {
                    Requests.msg(s, "Không có thú trong bẫy");
                    return;
                }
                int n = r.left();
                int won = 0;
                Packet p = new Packet(-36).b(6);
                int[] theirs = new int[n];
                for (int k = 0; k < n; k++) {
                    int mine = r.b();
                    theirs[k] = (k + a.caught) % 3;
                    won += beats(mine, theirs[k]) ? 1 : beats(theirs[k], mine) ? -1 : 0;
                }
                int outcome = won > 0 ? 0 : won < 0 ? 1 : 2;
                p.b(outcome);
                for (int t : theirs) {
                    p.b(t);
                }
                String name = (String) WILD[a.caught][0];
                if (outcome == 0) {
                    a.pets.add(Integer.valueOf(a.caught));
                    a.log("Bạn đã bắt được " + name);
                }
                if (outcome != 2) {
                    a.caught = -1;
                }
                s.send(p, outcome == 0 ? "caught " + name : outcome == 1 ? name + " ran away" : "draw");
                return;
            }
            case 5: { // release the animal in the trap; or the follower home (-2), sold (-1), a pet at home sold (idx)
                if (r.left() == 0) {
                    a.caught = -1;
                    GameServer.log("[" + s.who() + "] animal released");
                    return;
                }
                int idx = r.b();
                if (idx == -2 && a.following >= 0) {
                    a.pets.add(Integer.valueOf(a.following));
                } else if (idx == -1 && a.following >= 0) {
                    a.gold += (Integer) WILD[a.following][4];
                } else if (idx >= 0 && idx < a.pets.size()) {
                    a.gold += (Integer) WILD[a.pets.remove(idx).intValue()][4];
                } else {
                    Requests.msg(s, "Không tìm thấy thú");
                    return;
                }
                if (idx < 0) {
                    a.following = -1;
                }
                s.send(new Packet(-36).b(5).b(idx), idx == -2 ? "pet home" : "pet sold");
                Requests.sendGold(s);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -36 sub " + sub + " not handled, no reply");
        }
    }

    /** -29 sub 9: take a pet of the home along (the one following goes home). */
    void takeAlong(Session s, int idx) {
        Account a = s.acc;
        if (idx < 0 || idx >= a.pets.size()) {
            Requests.msg(s, "Không tìm thấy thú");
            return;
        }
        int pet = a.pets.get(idx).intValue();
        if (a.following >= 0) {
            a.pets.add(Integer.valueOf(a.following));
        }
        a.pets.remove(idx);
        a.following = pet;
        s.send(new Packet(-36).b(9).b(idx).s(600), WILD[pet][0] + " follows");
    }

    // ================================================================== processing and wind-spirit stones (-26)

    /** method (4 Lên men, 5 Xay xát, 6 Sản xuất), recipe id, product, ingredient id, units per product. */
    static final Object[][] RECIPES = {{5, 1, "Bột mì", WHEAT, 2}, {5, 2, "Cám", WHEAT, 1}, {4, 3, "Rượu lúa mì", WHEAT, 3}};

    static Object[] recipe(int id) {
        for (Object[] rc : RECIPES) {
            if ((Integer) rc[1] == id) {
                return rc;
            }
        }
        return null;
    }

    static int count(Account a, int kind, int id) {
        int n = 0;
        for (int k = 0; k < a.bagSize; k++) {
            if (a.bag[k] != null && a.bag[k].kind == kind && a.bag[k].id == id) {
                n += a.bag[k].count;
            }
        }
        return n;
    }

    /** Takes n units of the item from the given bag slots (or the whole bag when slots is null); sends the slots. */
    static void take(Session s, int kind, int id, int n, List<Integer> slots) {
        Account a = s.acc;
        for (int k = 0; k < a.bagSize && n > 0; k++) {
            Item it = a.bag[k];
            if (it != null && it.kind == kind && it.id == id && (slots == null || slots.contains(Integer.valueOf(k)))) {
                int t = Math.min(n, it.count);
                it.count -= t;
                n -= t;
                if (it.count <= 0) {
                    a.bag[k] = null;
                }
                Requests.sendBagSlot(s, k);
            }
        }
    }

    /** Puts qty of tmpl in the bag and sends the slots; false when there is no room. */
    static boolean give(Session s, Item tmpl, int qty) {
        List<int[]> where = Requests.placement(s.acc.bag, s.acc.bagSize, tmpl, qty);
        if (where == null) {
            return false;
        }
        Requests.apply(s.acc.bag, tmpl, where);
        for (int[] sc : where) {
            Requests.sendBagSlot(s, sc[0]);
        }
        return true;
    }

    void processing(Session s, Req r) throws IOException {
        Account a = s.acc;
        int sub = r.b();
        switch (sub) {
            case 4:
            case 5:
            case 6: { // the recipes of one method
                Packet p = new Packet(-26).b(sub);
                int n = 0;
                Packet rows = new Packet(0);
                for (Object[] rc : RECIPES) {
                    if ((Integer) rc[0] == sub) {
                        rows.utf((String) rc[2]).s((Integer) rc[1]).bool(count(a, 4, (Integer) rc[3]) >= (Integer) rc[4]);
                        n++;
                    }
                }
                s.send(p.s(n).raw(rows.body()), n + " recipes");
                return;
            }
            case 7: { // one recipe: what it needs, and the bag slots that hold it
                Object[] rc = recipe(r.s());
                if (rc == null) {
                    Requests.msg(s, "Công thức không tồn tại");
                    return;
                }
                Packet p = new Packet(-26).b(7).utf("Cần " + rc[4] + " Lúa mì cho 1 " + rc[2] + ".\nBạn đang có " + count(a, 4, (Integer) rc[3]) + ".")
                        .b(1).b(4).s((Integer) rc[3]);
                for (int k = 0; k < a.bagSize; k++) {
                    if (a.bag[k] != null && a.bag[k].kind == 4 && a.bag[k].id == (Integer) rc[3]) {
                        p.b(k);
                    }
                }
                s.send(p, "recipe " + rc[2]);
                return;
            }
            case 8: { // grind / make qty products from the marked slots
                Object[] rc = recipe(r.s());
                int qty = r.b();
                List<Integer> slots = new java.util.ArrayList<Integer>();
                while (r.left() > 0) {
                    slots.add(Integer.valueOf(r.b()));
                }
                if (rc == null || qty <= 0) {
                    Requests.msg(s, "Số lượng không hợp lệ");
                    return;
                }
                int need = qty * (Integer) rc[4];
                int have = 0;
                for (Integer k : slots) {
                    Item it = k.intValue() >= 0 && k.intValue() < a.bagSize ? a.bag[k.intValue()] : null;
                    if (it != null && it.kind == 4 && it.id == (Integer) rc[3]) {
                        have += it.count;
                    }
                }
                if (have < need) {
                    Requests.msg(s, "Không đủ nguyên liệu");
                    return;
                }
                take(s, 4, (Integer) rc[3], need, slots);
                if (!give(s, stuff(FLOUR + (Integer) rc[1] - 1, 3, (String) rc[2], "Sản phẩm chế biến", 1), qty)) {
                    Requests.msg(s, "Túi đồ đã đầy");
                    return;
                }
                a.log("Bạn đã chế biến được " + qty + " " + rc[2]);
                Requests.msg(s, "Bạn đã chế biến được " + qty + " " + rc[2]);
                return;
            }
            case 3: { // the windmill's five stone slots
                Packet p = new Packet(-26).b(3);
                for (Item it : a.millStones) {
                    if (it == null) {
                        p.s(-1);
                    } else {
                        p.s(it.id).utf(it.name).b(it.category).utf(it.desc).b(it.quality).b(1).bool(false).img().s(it.value);
                    }
                }
                s.send(p, "windmill stones");
                return;
            }
            case 1: { // put one stone of a bag slot in the first free slot of the windmill
                int slot = r.b();
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                int free = -1;
                for (int k = a.millStones.length - 1; k >= 0; k--) {
                    free = a.millStones[k] == null ? k : free;
                }
                if (it == null || it.kind != 4 || it.category != 5) {
                    Requests.msg(s, "Chỉ gắn được đá linh hồn gió");
                    return;
                }
                if (free < 0) {
                    Requests.msg(s, "Cối xay gió đã gắn đủ 5 viên đá");
                    return;
                }
                a.millStones[free] = it.copy(1);
                s.send(new Packet(-26).b(1).b(free).b(slot), it.name + " in the windmill slot " + free);
                Requests.takeOne(a.bag, slot);
                Requests.sendBagSlot(s, slot);
                return;
            }
            case 2: { // take the stone of a windmill slot back into the bag
                int slot = r.b();
                Item it = slot >= 0 && slot < a.millStones.length ? a.millStones[slot] : null;
                List<int[]> where = it == null ? null : Requests.placement(a.bag, a.bagSize, it, 1);
                if (where == null) {
                    Requests.msg(s, it == null ? "Ô này chưa gắn đá" : "Túi đồ đã đầy");
                    return;
                }
                Requests.apply(a.bag, it, where);
                a.millStones[slot] = null;
                s.send(new Packet(-26).b(2).b(slot).b(where.get(0)[0]), it.name + " back into bag slot " + where.get(0)[0]);
                Requests.sendBagSlot(s, where.get(0)[0]);
                return;
            }
            case 0: { // press three stones of one level into one of the next level
                List<Integer> slots = new java.util.ArrayList<Integer>();
                int id = -1;
                int have = 0;
                while (r.left() > 0) {
                    int k = r.b();
                    Item it = k >= 0 && k < a.bagSize ? a.bag[k] : null;
                    if (it != null && it.kind == 4 && it.category == 5 && (id < 0 || it.id == id)) {
                        id = it.id;
                        have += it.count;
                        slots.add(Integer.valueOf(k));
                    }
                }
                if (have < 3) {
                    Requests.msg(s, "Cần 3 viên đá linh hồn gió cùng loại để ép");
                    return;
                }
                int level = id - WIND_STONE + 1;
                // the higher the stones, the likelier the press fails (level 1 never fails)
                if (new java.util.Random().nextInt(100) < (level - 1) * 30) {
                    take(s, 4, id, 1, slots);
                    Requests.msg(s, "Ép đá thất bại, bạn bị mất 1 viên " + windStone(level, 1).name);
                    return;
                }
                take(s, 4, id, 3, slots);
                Item made = windStone(level + 1, 1);
                give(s, made, 1);
                a.log("Ép đá thành công: " + made.name);
                Requests.msg(s, "Ép đá thành công, bạn nhận được 1 " + made.name);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -26 sub " + sub + " not handled, no reply");
        }
    }

    // ================================================================== equipment upgrade (-34)

    static final String[] OPTIONS = {"Nâng cấp thường", "Nâng cấp giữ nguyên liệu"};

    /** The item chosen with -34 sub 0: 100 + equipment slot, or a bag slot; -1 none. */
    private static Item upgraded(Account a, int at) {
        return at >= 100 ? a.equip[at - 100] : at >= 0 ? a.bag[at] : null;
    }

    static int rate(Item it) {
        return 100 - 20 * (it.quality - 1);
    }

    void upgrade(Session s, Req r) throws IOException {
        Account a = s.acc;
        int sub = r.b();
        switch (sub) {
            case 0: { // the item: its id, found among the worn items, then in the bag
                int id = r.b() & 0xFF;
                a.upgradeAt = -1;
                for (int k = 0; k < a.equip.length; k++) {
                    a.upgradeAt = a.upgradeAt < 0 && a.equip[k] != null && a.equip[k].id == id ? 100 + k : a.upgradeAt;
                }
                for (int k = 0; k < a.bagSize; k++) {
                    a.upgradeAt = a.upgradeAt < 0 && a.bag[k] != null && a.bag[k].kind == 0 && a.bag[k].id == id ? k : a.upgradeAt;
                }
                Item it = upgraded(a, a.upgradeAt);
                if (it == null) {
                    Requests.msg(s, "Không tìm thấy đồ để nâng cấp");
                    return;
                }
                if (it.quality >= 5) {
                    Requests.msg(s, it.name + " đã đạt cấp tối đa");
                    return;
                }
                Packet p = new Packet(-34).b(0);
                for (String o : OPTIONS) {
                    p.utf(o);
                }
                s.send(p, "upgrade options for " + it.name);
                return;
            }
            case 1: { // the terms of one option
                Item it = upgraded(a, a.upgradeAt);
                int opt = r.b();
                if (it == null || opt < 0 || opt >= OPTIONS.length) {
                    Requests.msg(s, "Không tìm thấy đồ để nâng cấp");
                    return;
                }
                a.upgradeOption = opt;
                int q = it.quality;
                Packet p = new Packet(-34).b(1).utf(rate(it) + "%")
                        .utf(q + " Đá nâng cấp (bạn có " + count(a, 4, UPGRADE_STONE) + ")")
                        .utf(100 * q + " Gold").utf(5 * q + "%").utf(it.name + " cấp " + (q + 1));
                if (opt == 1) {
                    p.utf("Thêm " + q + " Dina");
                }
                s.send(p, "upgrade terms");
                return;
            }
            case 2: { // do it
                Item it = upgraded(a, a.upgradeAt);
                if (it == null) {
                    Requests.msg(s, "Không tìm thấy đồ để nâng cấp");
                    return;
                }
                int q = it.quality;
                int dina = a.upgradeOption == 1 ? q : 0;
                if (count(a, 4, UPGRADE_STONE) < q) {
                    Requests.msg(s, "Bạn không đủ nguyên liệu để nâng cấp");
                    return;
                }
                if (a.gold < 100 * q || a.dina < dina) {
                    Requests.msg(s, "Bạn không đủ tiền để nâng cấp");
                    return;
                }
                a.gold -= 100 * q;
                a.dina -= dina;
                Requests.sendGold(s);
                Requests.sendDina(s);
                boolean ok = new java.util.Random().nextInt(100) < rate(it);
                if (ok || dina == 0) {
                    take(s, 4, UPGRADE_STONE, q, null);
                }
                if (!ok) {
                    Requests.msg(s, "Nâng cấp thất bại");
                    return;
                }
                it.quality++;
                a.log("Nâng cấp " + it.name + " lên cấp " + it.quality);
                if (a.upgradeAt < 100) {
                    Requests.sendBagSlot(s, a.upgradeAt);
                }
                s.send(new Packet(-34).b(2).b(a.upgradeAt).s(it.expiry).utf(it.desc + "\nCấp " + it.quality), "upgraded " + it.name);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -34 sub " + sub + " not handled, no reply");
        }
    }
}
