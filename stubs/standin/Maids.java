/*
 * Stand-in for the game's server (NLCG farm game), used only for local runs and tests.
 * Not the real server. This file: the maids ("Osin", -64): the hiring agency in town (talking
 * to it, -12, opens the hire form: -64 sub 0), the maids on their owner's farm (-64 sub 1), their
 * jobs, clothes, food, health, bag and contract. Each reply is computed from the request and the
 * World state (layouts follow ServerMessageHandler.handleWorldUpdate).
 */
package standin;

import java.io.IOException;
import java.util.List;

import standin.GameServer.Packet;
import standin.GameServer.Req;
import standin.GameServer.Session;
import standin.World.Account;
import standin.World.Item;

final class Maids {

    /** The agency in town (an NPC 100-199: talking sends -12 [0, typeId - 100]). */
    static final int AGENCY = 131;
    static final long DAY_MS = 24 * 3600 * 1000L;
    static final int MAX_MAIDS = 2;
    static final int JOBS = 10;
    /** Health one unit of food gives back. */
    static final int FOOD_HEALTH = 5;

    /** The kinds on offer: name, price, currency (0 Gold, 1 Dina), contract days, health min - max, jobs. */
    static final Object[][] KINDS = {
        {"Osin siêng năng", 500, 0, 7, 20, 30, 2},
        {"Osin chuyên nghiệp", 10, 1, 7, 40, 50, 3},
    };

    static final class Maid {
        final int id;
        final String name;
        final int gender;
        final int kind;
        int health;
        final int maxHealth;
        long paidUntil;
        /** The jobs given (GameText.tutorialSteps indexes), -1 = none; as many as the kind allows. */
        final byte[] jobs;
        final Item[] clothes = new Item[4];
        /** Food given (GameText: "Mặc đồ và cho ăn"), shown in the first food cell. */
        Item food;
        final Item[] bag = new Item[World.BAG_MAX];
        int bagSize = 6;

        Maid(int id, String name, int gender, int kind) {
            this.id = id;
            this.name = name;
            this.gender = gender;
            this.kind = kind;
            this.health = (Integer) KINDS[kind][4];
            this.maxHealth = (Integer) KINDS[kind][5];
            this.jobs = new byte[(Integer) KINDS[kind][6]];
            java.util.Arrays.fill(jobs, (byte) -1);
            this.paidUntil = System.currentTimeMillis() + (Integer) KINDS[kind][3] * DAY_MS;
        }

        boolean contractOver() {
            return System.currentTimeMillis() >= paidUntil;
        }
    }

    private final World w;
    private int nextId = 5001;

    Maids(World w) {
        this.w = w;
    }

    static Maid find(Account a, int id) {
        for (Maid m : a.maids) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /** -64 sub 0: the hire form, one entry per kind on offer. */
    void offers(Session s) {
        Packet p = new Packet(-64).b(0).b(KINDS.length);
        for (Object[] k : KINDS) {
            p.utf((String) k[0]).i((Integer) k[1]).b((Integer) k[2]).b((Integer) k[3]).b((Integer) k[4])
                    .b((Integer) k[5]).b((Integer) k[6]);
        }
        s.send(p, "hire form, " + KINDS.length + " kinds");
    }

    /** -64 sub 1: the maids of the farm owner, standing on the farm. */
    void sendList(Session s) {
        Account owner = s.farmOwner;
        Packet p = new Packet(-64).b(1).b(owner.maids.size());
        for (Maid m : owner.maids) {
            p.i(m.id).utf(m.name).b(m.gender).b(m.health).b(m.maxHealth).bool(m.contractOver()).b(m.jobs.length);
            for (byte j : m.jobs) {
                p.b(j);
            }
            p.b(0).b(0).b(0).b(-1);           // her look: body, head, accessory, no shield
        }
        s.send(p, owner.maids.size() + " maids of " + owner.user);
    }

    void handle(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        if (sub == 0) {
            hire(s, r.utf(), r.b(), r.b());
            return;
        }
        Maid m = find(a, r.i());
        if (m == null) {
            Requests.msg(s, "Osin này không còn làm việc cho bạn");
            return;
        }
        switch (sub) {
            case 2: {
                // "Gia hạn": pay the wage for another contract
                Object[] k = KINDS[m.kind];
                if (!m.contractOver()) {
                    Requests.msg(s, "Hợp đồng với " + m.name + " vẫn còn hạn");
                    return;
                }
                if (!pay(s, (Integer) k[1], (Integer) k[2])) {
                    return;
                }
                m.paidUntil = System.currentTimeMillis() + (Integer) k[3] * DAY_MS;
                s.send(new Packet(-64).b(2).i(m.id), "contract of " + m.name + " renewed");
                Requests.msg(s, "Bạn đã gia hạn hợp đồng với " + m.name + " thêm " + k[3] + " ngày");
                return;
            }
            case 3:
                // "Hủy hợp đồng"
                a.maids.remove(m);
                s.send(new Packet(-64).b(3).i(m.id), m.name + " fired");
                return;
            case 4: {
                // "Giao việc": the jobs ticked (at most as many as the kind allows)
                byte[] jobs = new byte[m.jobs.length];
                java.util.Arrays.fill(jobs, (byte) -1);
                for (int n = 0; r.left() > 0; n++) {
                    int j = r.b();
                    if (n >= jobs.length || j < 0 || j >= JOBS) {
                        Requests.msg(s, m.name + " chỉ nhận được " + jobs.length + " công việc");
                        return;
                    }
                    jobs[n] = (byte) j;
                }
                System.arraycopy(jobs, 0, m.jobs, 0, jobs.length);
                Packet p = new Packet(-64).b(4).i(m.id);
                for (byte j : m.jobs) {
                    p.b(j);
                }
                s.send(p, m.name + " jobs " + java.util.Arrays.toString(m.jobs));
                return;
            }
            case 5: {
                // "Mặc đồ và cho ăn": her health, clothes and food
                Packet p = new Packet(-64).b(5).i(m.id).b(m.health);
                for (Item c : m.clothes) {
                    if (c == null) {
                        p.b(-1);
                    } else {
                        p.b(0);
                        c.writeRecord(p);
                    }
                }
                foodCell(p, m.food);
                p.b(-1);
                s.send(p, m.name + " clothes and food");
                return;
            }
            case 6:
                give(s, m, r.b(), r.left() > 0 ? r.b() : -1);
                return;
            case 10: {
                // "Xem túi đồ": her bag
                Packet p = new Packet(-64).b(10).i(m.id).b(m.bagSize);
                for (int k = 0; k < m.bagSize; k++) {
                    if (m.bag[k] != null) {
                        p.b(k).b(m.bag[k].kind);
                        m.bag[k].writeRecord(p);
                    }
                }
                s.send(p, m.name + "'s bag");
                return;
            }
            case 11:
                takeFromBag(s, m, r.b(), r.b());
                return;
            case 12: {
                // one more cell in her bag
                int price = 200;
                if (m.bagSize >= World.BAG_MAX) {
                    Requests.msg(s, "Túi đồ của " + m.name + " đã đạt kích thước tối đa");
                    return;
                }
                if (!pay(s, price, 0)) {
                    return;
                }
                m.bagSize++;
                s.send(new Packet(-64).b(12).i(m.id).b(m.bagSize), m.name + "'s bag size " + m.bagSize);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -64 sub " + sub + " not handled, no reply");
        }
    }

    private static boolean pay(Session s, int price, int currency) {
        Account a = s.acc;
        if ((currency == 0 ? a.gold : a.dina) < price) {
            Requests.msg(s, "Bạn không đủ " + price + (currency == 0 ? " Gold" : " Dina"));
            return false;
        }
        if (currency == 0) {
            a.gold -= price;
            Requests.sendGold(s);
        } else {
            a.dina -= price;
            Requests.sendDina(s);
        }
        return true;
    }

    private void hire(Session s, String name, int gender, int kind) {
        Account a = s.acc;
        name = name.trim();
        if (name.length() == 0 || name.length() > 12) {
            Requests.msg(s, "Tên Osin phải từ 1 đến 12 ký tự");
            return;
        }
        if (kind < 0 || kind >= KINDS.length || gender < 0 || gender > 1) {
            Requests.msg(s, "Loại Osin không hợp lệ");
            return;
        }
        if (a.maids.size() >= MAX_MAIDS) {
            Requests.msg(s, "Bạn chỉ có thể thuê tối đa " + MAX_MAIDS + " Osin");
            return;
        }
        if (!pay(s, (Integer) KINDS[kind][1], (Integer) KINDS[kind][2])) {
            return;
        }
        Maid m = new Maid(nextId++, name, gender, kind);
        a.maids.add(m);
        if (s.level == 0 && s.farmOwner == a) {
            sendList(s);
        }
        Requests.msg(s, "Bạn đã thuê " + m.name + " (" + KINDS[kind][0] + ") trong " + KINDS[kind][3]
                + " ngày. Osin đang chờ bạn ở nông trại");
    }

    /** A food cell of -64 sub 5 / sub 6: the kind byte and the record (kind 4 without its trailing value). */
    private static void foodCell(Packet p, Item f) {
        if (f == null) {
            p.b(-1);
            return;
        }
        p.b(f.kind);
        if (f.kind == 4) {
            p.s(f.id).utf(f.name).b(f.category).utf(f.desc).b(f.quality).b(f.count).bool(false).img();
        } else {
            f.writeRecord(p);
        }
    }

    /** -64 sub 6: clothes from bag cell slot (qty -1) or qty units of food from it. */
    private void give(Session s, Maid m, int slot, int qty) {
        Account a = s.acc;
        Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
        if (it == null) {
            Requests.msg(s, "Ô này không có vật phẩm");
            return;
        }
        if (qty < 0) {
            if (it.kind != 0) {
                Requests.msg(s, "Osin chỉ mặc được quần áo");
                return;
            }
            Item old = m.clothes[it.equipSlot];
            m.clothes[it.equipSlot] = it;
            a.bag[slot] = old;
            Requests.sendBagSlot(s, slot);
            Packet p = new Packet(-64).b(6).b(it.equipSlot).b(0);
            it.writeRecord(p);
            s.send(p, m.name + " wears " + it.name);
            return;
        }
        if (it.kind == 0 || it.kind == 1 || it.kind == 4 && it.category != 1 && it.category != 4) {
            Requests.msg(s, it.name + " không phải thức ăn");
            return;
        }
        if (qty < 1 || qty > it.count) {
            Requests.msg(s, "0 < Số lượng <= " + it.count);
            return;
        }
        if (m.food != null && !m.food.same(it)) {
            Requests.msg(s, m.name + " còn " + m.food.name + " chưa ăn hết");
            return;
        }
        it.count -= qty;
        if (it.count == 0) {
            a.bag[slot] = null;
        }
        Requests.sendBagSlot(s, slot);
        if (m.food == null) {
            m.food = it.copy(0);
        }
        m.food.count += qty;
        // she eats what she needs to be back at full health; the rest stays in the food cell
        while (m.food.count > 0 && m.health < m.maxHealth) {
            m.food.count--;
            m.health = Math.min(m.maxHealth, m.health + FOOD_HEALTH);
        }
        Packet p = new Packet(-64).b(6).b(4);
        if (m.food.count == 0) {
            m.food = null;
            p.b(-1);
        } else {
            foodCell(p, m.food);
        }
        s.send(p, m.name + " food " + (m.food == null ? 0 : m.food.count));
        s.send(new Packet(-64).b(8).i(m.id).b(m.health), m.name + " health " + m.health);
    }

    /** -64 sub 11: qty units from her bag cell slot into the player's bag. */
    private void takeFromBag(Session s, Maid m, int slot, int qty) {
        Account a = s.acc;
        Item it = slot >= 0 && slot < m.bagSize ? m.bag[slot] : null;
        if (it == null || qty < 1 || qty > it.count) {
            Requests.msg(s, it == null ? "Ô này không có vật phẩm" : "0 < Số lượng <= " + it.count);
            return;
        }
        List<int[]> where = Requests.placement(a.bag, a.bagSize, it, qty);
        if (where == null) {
            Requests.msg(s, "Túi đồ đã đầy !");
            return;
        }
        Requests.apply(a.bag, it, where);
        for (int[] sc : where) {
            Requests.sendBagSlot(s, sc[0]);
        }
        it.count -= qty;
        if (it.count == 0) {
            m.bag[slot] = null;
        }
        s.send(new Packet(-64).b(11).b(slot).b(it.count), qty + " " + it.name + " from " + m.name + "'s bag");
    }
}
