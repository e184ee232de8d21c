/*
 * Stand-in for the game's server (NLCG farm game), used only for local runs and tests.
 * Not the real server. This file: one method per request packet type; each computes its
 * reply packets from the request and the World state (layouts follow the client's readers
 * in unnamed.ServerMessageHandler). No top-up is ever credited; scratch cards are refused.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import standin.GameServer.Packet;
import standin.GameServer.Req;
import standin.GameServer.Session;
import standin.World.Account;
import standin.World.CropType;
import standin.World.Deco;
import standin.World.EventGift;
import standin.World.Fam;
import standin.World.Gift;
import standin.World.Item;
import standin.World.Letter;
import standin.World.Obstacle;
import standin.World.Plot;
import standin.World.Shop;
import standin.World.Stall;

final class Requests {

    private final World w;
    private final Random rnd = new Random();
    private int nextDialogId = 1;

    Requests(World w) {
        this.w = w;
    }

    // ================================================================== small helpers

    static void msg(Session s, String text) {
        s.send(new Packet(-3).utf(text), "message");
    }

    static void sendGold(Session s) {
        s.send(new Packet(-11).b(3).i(s.acc.gold), "gold");
    }

    static void sendDina(Session s) {
        s.send(new Packet(-11).b(4).i(s.acc.dina), "dina");
    }

    static void sendEnergy(Session s) {
        s.send(new Packet(-11).b(24).i(s.acc.energy), "energy");
    }

    static void sendExp(Session s) {
        s.send(new Packet(-11).b(2).i(s.acc.exp), "exp");
    }

    /** Adds exp; on level-up the exp bar restarts at 0 (the client does the same). */
    static boolean gainExp(Account a, int n) {
        a.exp += n;
        if (a.exp >= a.expNext()) {
            a.level++;
            a.exp = 0;
            a.staminaMax += 5;
            a.stamina = a.staminaMax;
            a.log("Chúc mừng bạn đã lên cấp " + a.level);
            return true;
        }
        return false;
    }

    static void sendLevelUp(Session s) {
        Account a = s.acc;
        s.send(new Packet(-11).b(18).s(a.level).s(a.stamina).s(a.staminaMax).i(a.expNext()), "level up");
    }

    /** Exp after an action: either -11 sub 2 or the level-up packet. */
    static void expReply(Session s, boolean leveled) {
        if (leveled) {
            sendLevelUp(s);
        } else {
            sendExp(s);
        }
    }

    /** Bag cell k to the client: -6 sub 2 (record) or -6 sub 1 (emptied). */
    static void sendBagSlot(Session s, int k) {
        Item it = s.acc.bag[k];
        if (it == null) {
            s.send(new Packet(-6).b(1).b(k), "bag slot emptied");
        } else {
            Packet p = new Packet(-6).b(2).b(it.kind).b(k);
            it.writeRecord(p);
            s.send(p, "bag slot " + k + " = " + it.name + " x" + it.count);
        }
    }

    static Packet bagContents(Account a) {
        Packet p = new Packet(-6).b(0);
        for (int k = 0; k < a.bagSize; k++) {
            Item it = a.bag[k];
            if (it != null) {
                p.b(k).b(it.kind);
                it.writeRecord(p);
            }
        }
        return p;
    }

    /** Where qty units of tmpl would go in cells[0..size): list of {slot, newCount}; null if no room. */
    static List<int[]> placement(Item[] cells, int size, Item tmpl, int qty) {
        List<int[]> out = new ArrayList<int[]>();
        int left = qty;
        if (tmpl.stacks()) {
            for (int k = 0; k < size && left > 0; k++) {
                if (cells[k] != null && cells[k].same(tmpl) && cells[k].count < World.MAX_STACK) {
                    int add = Math.min(left, World.MAX_STACK - cells[k].count);
                    out.add(new int[] {k, cells[k].count + add});
                    left -= add;
                }
            }
        }
        for (int k = 0; k < size && left > 0; k++) {
            if (cells[k] == null) {
                int add = tmpl.stacks() ? Math.min(left, World.MAX_STACK) : 1;
                out.add(new int[] {k, add});
                left -= add;
            }
        }
        return left > 0 ? null : out;
    }

    static void apply(Item[] cells, Item tmpl, List<int[]> where) {
        for (int[] sc : where) {
            if (cells[sc[0]] == null) {
                cells[sc[0]] = tmpl.copy(sc[1]);
            } else {
                cells[sc[0]].count = sc[1];
            }
        }
    }

    static void takeOne(Item[] cells, int k) {
        cells[k].count--;
        if (cells[k].count <= 0) {
            cells[k] = null;
        }
    }

    private int dialog(Session s, String action, String prompt) {
        int id = nextDialogId++ & 0x7F;
        s.pendingYesNo.put(Integer.valueOf(id), action);
        s.send(new Packet(-39).b(id).utf(prompt), "yes/no " + action);
        return id;
    }

    static Session online(Account a) {
        return a == null ? null : a.session;
    }

    // ================================================================== records

    /** Reply -1: the player (ServerMessageHandler case -1). */
    Packet playerInfo(Account a) {
        Packet p = new Packet(-1);
        p.i(a.id).utf(a.name);
        famTitle(p, a);
        p.b(a.hair).s(a.level).b(0).b(5).s(a.stamina).s(a.staminaMax);
        p.i(a.exp).i(a.expNext()).i(a.gold).i(a.dina);
        p.b(World.BAG_MAX).b(a.bagSize);
        for (int k = 0; k < 5; k++) {
            if (k < 4 && a.equip[k] != null) {
                p.b(0);
                a.equip[k].writeRecord(p);
            } else {
                p.b(-1);
            }
        }
        p.b(0).b(0).b(0).b(-1);
        for (int k = 0; k < 4; k++) {
            p.b(a.tools[k]);
        }
        p.bool(false);
        if (a.hair == -1) {
            for (int g = 0; g < 2; g++) {
                for (int k = 0; k < 3; k++) {
                    p.s(0);
                }
            }
        }
        return p;
    }

    /** The FAM title of a player record: UTF FAM name, then (if any) b badge, b role (2 leader, 1 manager, 0 member). */
    void famTitle(Packet p, Account a) {
        Fam f = w.fams.get(Integer.valueOf(a.famId));
        if (f == null) {
            p.utf("");
        } else {
            p.utf(f.name).b(f.icon).b(f.role(a.id));
        }
    }

    /** Player record (readPlayerEntry), used in -8 and -7 sub 0. */
    void playerRecord(Packet p, Account a, int x, int y) {
        p.i(a.id).utf(a.name);
        famTitle(p, a);
        p.s(a.level).b(0).b(5).s(x).s(y);
        p.b(0).b(0).b(0).b(-1).b(a.hair < 0 ? 0 : a.hair).b(0).b(0);
        p.b(0).bool(false);
    }

    // ================================================================== login / account

    void login(Session s, Req r) throws IOException {
        String user = r.utf().trim();
        String pass = r.utf();
        String version = r.left() > 0 ? r.utf() : "?";
        GameServer.log("[" + s.who() + "] login user=" + user + " version=" + version);
        Account a = w.byUser.get(user.toLowerCase());
        if (a == null || !a.pass.equals(pass)) {
            msg(s, "Sai tên tài khoản hoặc mật khẩu");
            s.closeLater(2000);
            return;
        }
        if (a.session != null && a.session != s) {
            Session old = a.session;
            msg(old, "Tài khoản của bạn vừa đăng nhập ở nơi khác");
            w.disconnected(old);
            old.closeLater(500);
        }
        if (s.acc != null && s.acc != a && s.acc.session == s) {
            // Another account logs in on this connection: the previous one leaves the world.
            leaveInstance(s);
            s.acc.session = null;
            w.games.leaveAll(s);
        }
        s.acc = a;
        a.session = s;
        if (!w.sessions.contains(s)) {
            w.sessions.add(s);
        }
        a.regen();
        s.send(playerInfo(a), "player info" + (a.hair == -1 ? ", character not created" : ""));
        if (a.hair == -1) {
            return;
        }
        enterWorld(s);
    }

    /** The rest of the login sequence (protocol.md section 4). */
    private void enterWorld(Session s) {
        Account a = s.acc;
        enterMap(s, 0, a, 0, true);
        sendEnergy(s);
        sendGold(s);
        sendDina(s);
        mapExtras(s);
        if (!a.notes.isEmpty() || !a.letters.isEmpty()) {
            s.send(mailList(a), "mail");
        }
        if (a.tutorial < 16) {
            s.send(new Packet(-11).b(13).b(a.tutorial), "tutorial from stage " + a.tutorial);
        }
    }

    void account(Session s, Req r) throws IOException {
        int sub = r.b();
        switch (sub) {
            case 0: {
                String user = r.utf().trim();
                String pass = r.utf();
                if (user.length() < 5 || user.length() > 15) {
                    msg(s, "Chỉ cho phép nhập từ 5-15 ký tự");
                    return;
                }
                if (pass.length() == 0) {
                    msg(s, "Xin điền đầy đủ thông tin!");
                    return;
                }
                if (w.byUser.containsKey(user.toLowerCase())) {
                    msg(s, "Tài khoản " + user + " đã tồn tại, hãy chọn tên khác");
                    return;
                }
                Account a = w.newAccount(w.nextAccountId, user, pass);
                a.hair = -1;
                msg(s, "Đăng ký thành công tài khoản " + user + ". Hãy đăng nhập để bắt đầu chơi.");
                return;
            }
            case 1: {
                String user = r.utf().trim();
                String oldPass = r.utf();
                String newPass = r.utf();
                Account a = w.byUser.get(user.toLowerCase());
                if (a == null || !a.pass.equals(oldPass)) {
                    msg(s, "Sai tên tài khoản hoặc mật khẩu cũ");
                    return;
                }
                if (newPass.length() == 0) {
                    msg(s, "Xin điền đầy đủ thông tin!");
                    return;
                }
                a.pass = newPass;
                msg(s, "Đổi mật khẩu thành công cho tài khoản " + user);
                return;
            }
            case 2: {
                String user = r.utf().trim();
                Account a = w.byUser.get(user.toLowerCase());
                if (a == null) {
                    msg(s, "Tài khoản " + user + " không tồn tại");
                } else {
                    // the SMS to send for a new password (-45: text, number, prompt); the carrier answers unpaid
                    s.send(new Packet(-45).utf("NLCG MK " + a.user).utf("0000").utf("Để lấy lại mật khẩu cho tài khoản "
                            + a.user + ", gửi tin nhắn NLCG MK " + a.user + " đến 0000?"), "SMS for a new password");
                }
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -45 sub " + sub + " unknown, no reply");
        }
    }

    void createCharacter(Session s, Req r) throws IOException {
        int gender = r.b();
        int day = r.b();
        int season = r.b();
        Account a = s.acc;
        if (a.hair != -1) {
            msg(s, "Nhân vật đã được tạo");
            return;
        }
        if (day < 1 || day > 31) {
            msg(s, "0 > Ngày sinh < 32");
            return;
        }
        a.hair = (byte) (gender == 1 ? 1 : 0);
        a.birthDay = (byte) day;
        a.season = (byte) (season & 3);
        // Starting kit.
        a.bag[0] = World.seed(0, 5);
        a.bag[1] = World.fertilizer(1);
        for (int k = 0; k < 4; k++) {
            a.field(0).get(k).state = 1;
        }
        a.log("Bạn đã nhận nông trại của ông nội");
        a.tutorial = 0;
        s.send(playerInfo(a), "player info, character created");
        enterWorld(s);
    }

    // ================================================================== maps

    void changeMap(Session s, Req r) throws IOException {
        int level = r.b();
        int ownerId = r.left() >= 4 ? r.i() : s.acc.id;
        if (level < 0 || level > 15) {
            msg(s, "Bản đồ không tồn tại");
            return;
        }
        if (level == 10) {
            enterRace(s);
            return;
        }
        Account owner = s.acc;
        if (World.ownedLevel(level)) {
            Account o = w.account(ownerId);
            if (o != null && o.hair != -1) {
                owner = o;
            }
        }
        Fam fam = w.fams.get(Integer.valueOf(s.acc.famId));
        if (level == 8 && fam == null) {
            msg(s, "Bạn chưa tham gia FAM nào");
            return;
        }
        enterMap(s, level, owner, level == 8 ? fam.id : 0);
        if (level == 8) {
            // "Vào Fam": the FAM area opens with the FAM's roster
            famRoster(s, fam);
        }
    }

    void leaveInstance(Session s) {
        if (s.level < 0 || s.acc == null) {
            return;
        }
        for (Session o : w.sameInstance(s)) {
            o.send(new Packet(-7).b(1).i(s.acc.id), s.acc.name + " left");
        }
    }

    static int instanceOf(int level, Account owner, int area) {
        return World.ownedLevel(level) ? owner.id : level * 100 + area;
    }

    /** -8 enter map, then what that map needs (-2/-33 plots, -69 objects, NPCs). */
    void enterMap(Session s, int level, Account owner, int area) {
        enterMap(s, level, owner, area, false);
    }

    /** At login the bag contents go right after the plots (-1, -8, -2, -6 sub 0, -69 sub 0, ...). */
    void enterMap(Session s, int level, Account owner, int area, boolean login) {
        leaveInstance(s);
        Account a = s.acc;
        s.level = level;
        s.area = area;
        s.farmOwner = World.ownedLevel(level) ? owner : a;
        s.instance = instanceOf(level, s.farmOwner, area);
        s.x = 288;
        s.y = 288;
        a.sleeping = false;

        List<Session> others = w.sameInstance(s);
        List<Account> bots = new ArrayList<Account>();
        for (Account b : w.accounts.values()) {
            // simulated players stand in town, and at their own wedding
            if (b.bot && b.session == null && (level == 1 && area == 0 || level == 12 && b.id == a.partner)) {
                bots.add(b);
            }
        }
        Packet p = new Packet(-8).s(s.x).s(s.y).b(others.size() + bots.size());
        for (Session o : others) {
            playerRecord(p, o.acc, o.x, o.y);
        }
        for (Account b : bots) {
            playerRecord(p, b, b.townX, b.townY);
        }
        p.i(s.instance).b(level).utf(World.mapName(level)).b(area);
        // The NPCs 0-99 of /data/map<level> show up (and can be chosen) once this list gives their look.
        List<int[]> looks = new ArrayList<int[]>();
        for (Shop sh : w.shops.values()) {
            if (sh.level == level) {
                looks.add(new int[] {sh.npc});
            }
        }
        for (int[] mn : World.MAP_NPCS) {
            if (mn[1] == level) {
                looks.add(mn);
            }
        }
        p.b(looks.size());
        for (int[] l : looks) {
            Shop sh = w.shops.get(Integer.valueOf(l[0]));
            p.b(l[0]).utf(sh != null ? sh.npcName : World.serviceName(l[0])).b(0).b(0).b(0).b(0).utf(sh != null ? sh.chat : "");
        }
        s.send(p, "enter map " + level + " (" + World.mapName(level) + ") instance " + s.instance);

        for (Session o : others) {
            Packet j = new Packet(-7).b(0);
            playerRecord(j, a, s.x, s.y);
            o.send(j, a.name + " joined");
        }

        if (level == 0 || level == 7 || level == 11) {
            s.send(farmPlots(s.farmOwner, level), "farm plots of " + s.farmOwner.user);
        } else if (level == 4 || level == 6 || level == 8 || level == 9) {
            s.send(smallField(s.farmOwner, level), "field plots of " + s.farmOwner.user);
        }
        if (login) {
            s.send(bagContents(a), "bag contents");
        }
        if (level == 0) {
            Packet d = new Packet(-69).b(0);
            for (Deco dc : s.farmOwner.decorations) {
                d.b(dc.level).s(dc.kind).b(dc.tx).b(dc.ty);
            }
            s.send(d, "map objects");
            w.maids.sendList(s);
        }
        if (!login) {
            mapExtras(s);
        }
        if (level == 3) {
            w.crafts.enterForest(s);
        }
    }

    /** Farm obstacles (-10 sub 4) and the NPCs of this map (-9 sub 3). */
    void mapExtras(Session s) {
        int level = s.level;
        if (level == 0) {
            for (Obstacle ob : s.farmOwner.obstacles) {
                s.send(new Packet(-10).b(4).i(ob.id).s(ob.kind).utf(ob.name).b(ob.tx).b(ob.ty).img(),
                        "farm obstacle " + ob.name);
            }
        }
        Packet npcs = new Packet(-9).b(3);
        int n = 0;
        for (int[] sv : World.SERVICE_NPCS) {
            if (sv[1] == level) {
                npcs.b(0).s(sv[0]).b(sv[2]).b(sv[3]).utf(World.serviceName(sv[0])).b(0).b(0).b(0).b(0).utf("");
                n++;
            }
        }
        if (n > 0) {
            s.send(npcs, n + " map NPCs");
        }
    }

    /** -2 farm plots (case -2). */
    static Packet farmPlots(Account owner, int level) {
        long now = System.currentTimeMillis();
        List<Plot> plots = owner.field(level);
        Packet p = new Packet(-2).i(owner.id).utf("Nông trại của " + owner.name);
        writeCropTypes(p, plots);
        p.b(plots.size());
        for (Plot pl : plots) {
            writePlot(p, pl, now);
        }
        if (level != 11) {
            p.bool(false).bool(false).bool(false).b(owner.animals.size());
            for (World.Animal an : owner.animals) {
                animalRecord(p, an);
            }
            p.bool(owner.pondHungry && !owner.pond.isEmpty());
        }
        return p;
    }

    /** -33 plots for the other farm-like maps (loadMap). */
    static Packet smallField(Account owner, int level) {
        long now = System.currentTimeMillis();
        List<Plot> plots = owner.field(level);
        Packet p = new Packet(-33).i(owner.id);
        writeCropTypes(p, plots);
        p.b(plots.size());
        for (Plot pl : plots) {
            writePlot(p, pl, now);
        }
        p.b(0).utf(World.mapName(level)).utf("Khu đất trồng của " + owner.name).img();
        return p;
    }

    private static void writeCropTypes(Packet p, List<Plot> plots) {
        List<Integer> kinds = new ArrayList<Integer>();
        for (Plot pl : plots) {
            if (pl.crop >= 0 && !kinds.contains(Integer.valueOf(pl.crop))) {
                kinds.add(Integer.valueOf(pl.crop));
            }
        }
        p.b(kinds.size());
        for (Integer k : kinds) {
            CropType c = World.crop(k.intValue());
            p.b(c.kind).s(c.t[0]).s(c.t[1]).s(c.t[2]).b(c.fruit);
        }
    }

    private static void writePlot(Packet p, Plot pl, long now) {
        p.b(pl.state);
        if (pl.state != 1) {
            return;
        }
        // A watered plot: not idle, a running water timer; a dry one: idle.
        p.bool(!pl.watered);
        if (pl.watered) {
            p.s(1);
        }
        p.b(pl.crop);
        if (pl.crop >= 0) {
            CropType c = World.crop(pl.crop);
            p.utf(c.name).b(pl.stage(now)).b(pl.level).bool(false).s(pl.remaining(now));
        }
    }

    void move(Session s, Req r) throws IOException {
        int v = r.s();
        if (v >= 0) {
            s.x = v;
        } else {
            s.y = -v;
        }
        for (Session o : w.sameInstance(s)) {
            o.send(new Packet(-52).i(s.acc.id).s(v), "move of " + s.acc.name);
        }
    }

    // ================================================================== farm

    void farmAction(Session s, Req r) throws IOException {
        int plotNo = r.b();
        int action = r.b();
        int slot = -1;
        if (action == 2 || action == 3) {
            slot = r.b();
        }
        Account a = s.acc;
        if (!World.ownedLevel(s.level)) {
            msg(s, "Ở đây không có ô đất nào");
            return;
        }
        if (s.farmOwner != a) {
            msg(s, "Bạn chỉ có thể chăm sóc vườn của mình");
            return;
        }
        List<Plot> plots = a.field(s.level);
        if (plotNo < 0 || plotNo >= plots.size()) {
            GameServer.log("[" + s.who() + "] -4 plot " + plotNo + " out of range, no reply");
            return;
        }
        if (a.energy < 1) {
            msg(s, "Bạn đã hết năng lượng. Hãy nghỉ ngơi hoặc dùng Nước tăng lực.");
            sendEnergy(s);
            return;
        }
        Plot pl = plots.get(plotNo);
        long now = System.currentTimeMillis();
        switch (action) {
            case 0:
                if (pl.state != 1) {
                    // The hoe: wild ground becomes a tilled plot (the client shows it watered).
                    pl.state = 1;
                    pl.watered = true;
                    pl.clear();
                    a.energy--;
                    a.log("Bạn đã cuốc đất ô " + (plotNo + 1));
                    boolean up = gainExp(a, 1);
                    echoOthers(s, new Packet(-4).b(0).i(a.id).b(plotNo), "plot tilled");
                    // the client takes the point of energy off itself when the animation ends
                    expReply(s, up);
                    return;
                }
                // the hoe on a crop destroys it, as action 5 does
            case 5: {
                if (pl.state != 1 || pl.crop < 0) {
                    msg(s, "Ô đất này không có cây trồng");
                    return;
                }
                String name = World.crop(pl.crop).name;
                pl.clear();
                a.energy--;
                a.log("Bạn đã phá cây " + name + " ở ô " + (plotNo + 1));
                boolean up = gainExp(a, 1);
                echoOthers(s, new Packet(-4).b(action).i(a.id).b(plotNo), "plot cleared");
                // the client takes the point of energy off itself when the animation ends
                expReply(s, up);
                return;
            }
            case 1: {
                if (pl.state != 1) {
                    msg(s, "Ô đất này chưa được cuốc");
                    return;
                }
                pl.watered = true;
                a.energy--;
                a.log("Bạn đã tưới nước ô " + (plotNo + 1));
                boolean up = gainExp(a, 1);
                echoOthers(s, new Packet(-4).b(1).i(a.id).b(plotNo), "plot watered");
                // the client takes the point of energy off itself when the animation ends
                expReply(s, up);
                return;
            }
            case 2: {
                if (pl.state != 1 || pl.crop >= 0) {
                    msg(s, pl.state != 1 ? "Ô đất này chưa được cuốc" : "Ô đất này đã có cây trồng");
                    return;
                }
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (it == null || it.kind != 1 || World.crop(it.id) == null) {
                    msg(s, "Hãy chọn hạt giống trong túi đồ");
                    return;
                }
                if (a.level < it.levelReq) {
                    msg(s, "Cần đạt cấp " + it.levelReq + " để gieo hạt này");
                    return;
                }
                CropType c = World.crop(it.id);
                if (c.fruit == 1 && !fruitRoom(plots, plotNo)) {
                    msg(s, "Bạn cần 3x3 ô đất trống đã tưới nước để trồng cây ăn quả và bạn phải gieo hạt giống vào ô chính giữa");
                    return;
                }
                takeOne(a.bag, slot);
                pl.plant(c, now);
                a.energy--;
                a.log("Bạn đã gieo hạt " + c.name + " ở ô " + (plotNo + 1));
                boolean up = gainExp(a, 1);
                Packet p = new Packet(-4).b(2).i(a.id).b(plotNo).s(c.kind).utf(c.name).b(pl.level);
                s.send(p, "sown " + c.name + " on plot " + plotNo);
                echoOthers(s, p, "sown");
                sendBagSlot(s, slot);
                sendEnergy(s);
                expReply(s, up);
                return;
            }
            case 3: {
                if (pl.crop < 0) {
                    msg(s, "Ô đất này không có cây trồng");
                    return;
                }
                if (pl.stage(now) >= 3) {
                    msg(s, "Cây đã chín, không cần bón phân");
                    return;
                }
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (it == null || it.id != World.FERTILIZER) {
                    msg(s, "Hãy chọn phân bón trong túi đồ");
                    return;
                }
                takeOne(a.bag, slot);
                pl.advance(now);
                pl.level = Math.min(5, pl.level + 1);
                a.energy--;
                boolean up = gainExp(a, 1);
                a.log("Bạn đã bón phân cho " + World.crop(pl.crop).name);
                int stage = pl.stage(now);
                int rem = pl.remaining(now);
                s.send(new Packet(-4).b(3).b(stage).b(pl.level).s(rem).i(a.exp).i(a.id).b(plotNo),
                        "fertilized, stage " + stage);
                for (Session o : w.sameInstance(s)) {
                    o.send(new Packet(-4).b(3).b(stage).b(pl.level).s(rem).i(o.acc.exp).i(a.id).b(plotNo),
                            "fertilized by " + a.name);
                }
                sendBagSlot(s, slot);
                // the client takes the point of energy off itself when the animation ends
                if (up) {
                    sendLevelUp(s);
                }
                return;
            }
            case 4: {
                if (pl.crop < 0) {
                    msg(s, "Ô đất này không có cây trồng");
                    return;
                }
                if (pl.stage(now) < 3) {
                    msg(s, "Cây chưa chín, còn " + pl.remaining(now) + " phút nữa");
                    return;
                }
                CropType c = World.crop(pl.crop);
                int qty = pl.level;
                Item prod = World.produce(c.kind, 1);
                List<int[]> where = placement(a.bag, a.bagSize, prod, qty);
                if (where == null || where.size() != 1) {
                    where = placement(a.bag, a.bagSize, prod, 1);
                    qty = 1;
                }
                if (where == null) {
                    msg(s, "Túi đồ đã đầy, không thể thu hoạch");
                    return;
                }
                apply(a.bag, prod, where);
                int bagSlot = where.get(0)[0];
                a.energy--;
                a.harvested += qty;
                boolean up = gainExp(a, c.exp);
                pl.harvestsLeft--;
                int timer;
                if (pl.harvestsLeft > 0) {
                    pl.plantedAt = now - (c.t[0] + c.t[1]) * World.TICK;
                    pl.level = 1;
                    timer = pl.remaining(now);
                } else {
                    pl.clear();
                    timer = -1;
                }
                a.log("Bạn đã thu hoạch " + qty + " " + c.name);
                Item cell = a.bag[bagSlot];
                Packet p = new Packet(-6).b(4).b(bagSlot);
                cell.writeRecord(p);
                p.i(a.exp).s(timer).b(pl.level);
                s.send(p, "harvested " + qty + " " + c.name + " into bag slot " + bagSlot);
                echoOthers(s, new Packet(-4).b(4).i(a.id).b(plotNo).s(timer).b(pl.level), "harvested");
                sendEnergy(s);
                if (up) {
                    sendLevelUp(s);
                }
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -4 action " + action + " unknown, no reply");
        }
    }

    /** The 8 plots around a fruit tree's middle plot (six a row) are there, tilled, watered and empty. */
    private static boolean fruitRoom(List<Plot> plots, int k) {
        if (k % 6 == 0 || k % 6 == 5) {
            return false;
        }
        for (int d : new int[] {-7, -6, -5, -1, 1, 5, 6, 7}) {
            Plot n = k + d >= 0 && k + d < plots.size() ? plots.get(k + d) : null;
            if (n == null || n.state != 1 || !n.watered || n.crop >= 0) {
                return false;
            }
        }
        return true;
    }

    private void echoOthers(Session s, Packet p, String note) {
        for (Session o : w.sameInstance(s)) {
            o.send(p, note + " by " + s.acc.name);
        }
    }

    /** -11: energy, crop timers, land, misc. */
    void misc(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 0:
                if (a.energy > 0) {
                    sendEnergy(s); // the client's count was cleared (it closed a shop): only resync it
                    return;
                }
                msg(s, "Bạn đã hết năng lượng (" + a.energy + "/" + a.energyMax
                        + "). Năng lượng hồi 1 điểm mỗi 28 giây, hoặc dùng Nước tăng lực.");
                sendEnergy(s);
                return;
            case 6: {
                int kind = r.b();
                int plot = r.b();
                CropType c = World.crop(kind);
                if (c == null) {
                    GameServer.log("[" + s.who() + "] -11 sub 6 unknown crop " + kind + ", no reply");
                    return;
                }
                s.send(new Packet(-11).b(6).b(plot).b(c.kind).s(c.t[0]).s(c.t[1]).s(c.t[2]).b(c.fruit),
                        "crop timers of " + c.name);
                return;
            }
            case 7: {
                if (s.level != 0 || s.farmOwner != a) {
                    msg(s, "Chỉ mua được đất trong nông trại của bạn");
                    return;
                }
                int n = a.field(0).size();
                if (n >= 36) {
                    msg(s, "Nông trại đã đạt số ô đất tối đa");
                    return;
                }
                int price = landPrice(n);
                dialog(s, "buyland", "Bạn có muốn mua thêm 1 ô đất với giá " + price + " Gold không?");
                return;
            }
            case 12: {
                int plot = r.b();
                List<Plot> plots = a.field(Math.max(0, s.level));
                if (plot >= 0 && plot < plots.size()) {
                    s.send(new Packet(-11).b(12).b(plot).s(plots.get(plot).remaining(System.currentTimeMillis())),
                            "plot timer");
                }
                return;
            }
            case 13: {
                // tutorial progress: the stage the player reached (16 = the last one done)
                int step = r.b();
                if (a.tutorial < 16 && step > a.tutorial) {
                    a.tutorial = step >= 16 ? 100 : step;
                    GameServer.log("[" + s.who() + "] tutorial at stage " + step + ", no reply");
                }
                return;
            }
            case 14:
                // Walked into the windmill door of the own farm (map zone 5): open it, the client goes in.
                s.send(new Packet(-11).b(14).i(0), "windmill open");
                return;
            case 16: {
                int plot = r.s();
                // The water timer ran out on the client; the stand-in waters the plot again.
                s.send(new Packet(-11).b(16).s(1).b(plot), "plot watered again");
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -11 sub " + sub + " not handled, no reply");
        }
    }

    static int landPrice(int plots) {
        return 200 * Math.max(1, plots - 11);
    }

    void yesNo(Session s, Req r) throws IOException {
        int id = r.b();
        boolean yes = r.bool();
        String action = s.pendingYesNo.remove(Integer.valueOf(id));
        if (action == null) {
            GameServer.log("[" + s.who() + "] -39 answer to unknown dialog " + id + ", no reply");
            return;
        }
        if (!yes) {
            GameServer.log("[" + s.who() + "] -39 " + action + " declined, no reply");
            return;
        }
        Account a = s.acc;
        if (action.equals("storepass")) {
            s.send(new Packet(-44), "warehouse password form");
        } else if (action.equals("buyland")) {
            List<Plot> plots = a.field(0);
            int price = landPrice(plots.size());
            if (a.gold < price) {
                msg(s, "Bạn không đủ Gold để mua đất (cần " + price + " Gold)");
                return;
            }
            a.gold -= price;
            plots.add(new Plot());
            a.log("Bạn đã mua thêm 1 ô đất");
            s.send(new Packet(-11).b(7).b(plots.size()), "plots now " + plots.size());
            sendGold(s);
        } else if (action.equals("dating")) {
            s.send(new Packet(-62).b(0).i(a.datingAge).utf(a.datingText == null ? "" : a.datingText), "dating form");
        } else if (action.startsWith("date ")) {
            Account from = w.account(Integer.parseInt(action.substring(5)));
            if (from != null && from.session != null && from.spouse == 0 && a.spouse == 0) {
                wedding(from, a);
            }
        } else if (action.equals("hatch")) {
            if (a.hatchEgg < 0 || a.dina < QUICK_PRICE) {
                msg(s, a.hatchEgg < 0 ? "Máy ấp không có trứng" : "Bạn không đủ Dina (cần " + QUICK_PRICE + " Dina)");
                return;
            }
            a.dina -= QUICK_PRICE;
            a.hatchAt = System.currentTimeMillis();
            hatched(s);
            sendDina(s);
        } else if (action.startsWith("quick ")) {
            int plotNo = Integer.parseInt(action.substring(6));
            Plot pl = a.field(0).get(plotNo);
            long now = System.currentTimeMillis();
            if (pl.crop < 0 || pl.stage(now) >= 3) {
                msg(s, "Ô đất này không có cây đang lớn");
                return;
            }
            if (a.dina < QUICK_PRICE) {
                msg(s, "Bạn không đủ Dina để thu hoạch nhanh (cần " + QUICK_PRICE + " Dina)");
                return;
            }
            a.dina -= QUICK_PRICE;
            pl.plantedAt = now - World.crop(pl.crop).total() * World.TICK;
            a.log("Bạn đã dùng " + QUICK_PRICE + " Dina để cây " + World.crop(pl.crop).name + " chín ngay");
            s.send(new Packet(-29).b(1).b(plotNo).b(3).s(0), "plot " + plotNo + " ripe now");
            sendDina(s);
        }
    }

    static final int QUICK_PRICE = 2;

    /** -29 sub 3 (b what, b plot): finish a growing crop at once for Dina (what 1 = a farm plot). */
    void dinaHarvest(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        if (sub == 9) {
            w.crafts.takeAlong(s, r.b());
            return;
        }
        if (sub == 2 && a.hatchEgg >= 0 && s.level == 0 && s.farmOwner == a) {
            dialog(s, "hatch", "Bạn có muốn dùng " + QUICK_PRICE + " Dina để trứng nở ngay không?");
            return;
        }
        if (sub != 3) {
            GameServer.log("[" + s.who() + "] -29 sub " + sub + " not handled, no reply");
            return;
        }
        int what = r.b();
        int plotNo = r.b();
        List<Plot> plots = a.field(0);
        if (what != 1 || s.level != 0 || s.farmOwner != a || plotNo < 0 || plotNo >= plots.size()
                || plots.get(plotNo).crop < 0) {
            msg(s, "Ô đất này không có cây trồng");
            return;
        }
        if (plots.get(plotNo).stage(System.currentTimeMillis()) >= 3) {
            msg(s, "Cây đã chín, hãy thu hoạch");
            return;
        }
        dialog(s, "quick " + plotNo, "Bạn có muốn dùng " + QUICK_PRICE + " Dina để thu hoạch nhanh cây "
                + World.crop(plots.get(plotNo).crop).name + " không?");
    }

    void textInput(Session s, Req r) throws IOException {
        int id = r.b();
        String text = r.utf();
        GameServer.log("[" + s.who() + "] -14 answer " + id + " '" + text + "': no input dialog pending, no reply");
    }

    void serverMenu(Session s, Req r) throws IOException {
        int id = r.b();
        String menu = s.menu;
        s.menu = null;
        if ("lottery".equals(menu) && id >= 0 && id < LOTTERY.length) {
            s.lotteryTab = id;
            Packet p = new Packet(-35).b(0).b(id).utf("Giá vé: " + LOTTERY_PRICE[id] + (id == 0 ? " Gold" : " Dina"));
            for (int k = 0; k < LOTTERY_PRIZES[id].length; k++) {
                p.img();
            }
            s.send(p, LOTTERY[id] + ", " + LOTTERY_PRIZES[id].length + " prizes");
            return;
        }
        GameServer.log("[" + s.who() + "] -24 choice " + id + ": no server menu pending, no reply");
    }

    // ================================================================== bag

    void bagAction(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 0: {
                int slot = r.b();
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (it == null) {
                    msg(s, "Ô này không có vật phẩm");
                    return;
                }
                if (it.kind == 0) {
                    Item prev = a.equip[it.equipSlot];
                    a.equip[it.equipSlot] = it;
                    a.bag[slot] = prev;
                    s.send(new Packet(-10).b(0).b(slot).bool(prev == null), "equipped " + it.name);
                    return;
                }
                // food (a crop or a dish) and the energy drink give energy by their value; food also gives exp,
                // for the first three foods of a day
                boolean food = it.kind == 3 && it.value > 0 || it.kind == 4 && it.category == 1;
                if (food || it.id == World.ENERGY_DRINK) {
                    if (!food && a.energy >= a.energyMax) {
                        msg(s, "Năng lượng của bạn đang đầy");
                        return;
                    }
                    a.energy = Math.min(a.energyMax, a.energy + it.value);
                    takeOne(a.bag, slot);
                    s.send(new Packet(-10).b(0).b(slot).bool(true), (food ? "ate " : "used ") + it.name);
                    sendEnergy(s);
                    int day = (int) (System.currentTimeMillis() / 86400000L);
                    if (a.foodDay != day) {
                        a.foodDay = day;
                        a.foodsToday = 0;
                    }
                    if (food && a.foodsToday++ < 3) {
                        expReply(s, gainExp(a, it.value));
                    }
                    return;
                }
                if (it.kind == 4 && it.id >= World.DECO_ITEM) {
                    if (s.farmOwner != a || s.level != 0) {
                        msg(s, "Chỉ trang trí được nông trại của mình");
                        return;
                    }
                    s.send(new Packet(-69).b(1).b(nextDecoId(a)).s(slot).s(it.id - World.DECO_ITEM),
                            "carrying " + it.name);
                    return;
                }
                msg(s, it.name + " không dùng trực tiếp được");
                return;
            }
            case 1: {
                int slot = r.b();
                int tab = r.left() > 0 ? r.b() : 0;
                Item[] cells = tab == 0 ? a.bag : a.store;
                int size = tab == 0 ? a.bagSize : a.storeCap;
                if (slot < 0 || slot >= size || cells[slot] == null) {
                    msg(s, "Ô này không có vật phẩm");
                    return;
                }
                String name = cells[slot].name;
                cells[slot] = null;
                s.send(new Packet(-10).b(1).b(slot).b(tab), "discarded " + name);
                return;
            }
            case 2: {
                int eq = r.b();
                if (eq < 0 || eq >= 4 || a.equip[eq] == null) {
                    msg(s, "Không có trang phục để cởi");
                    return;
                }
                int free = a.freeSlot();
                if (free < 0) {
                    msg(s, "Túi đồ đã đầy");
                    return;
                }
                a.bag[free] = a.equip[eq];
                a.equip[eq] = null;
                s.send(new Packet(-10).b(2).b(free), "unequipped into bag slot " + free);
                return;
            }
            case 3: {
                int dir = r.b();
                int src = r.b();
                int qty = r.b();
                moveBetween(s, dir, src, qty);
                return;
            }
            case 4: {
                int id = r.i();
                pickObstacle(s, id);
                return;
            }
            case 6: {
                renew(s, r);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -10 sub " + sub + " not handled, no reply");
        }
    }

    /** dir 1: bag -> warehouse, dir 0: warehouse -> bag (-10 sub 3). */
    private void moveBetween(Session s, int dir, int src, int qty) {
        Account a = s.acc;
        Item[] from = dir != 0 ? a.bag : a.store;
        Item[] to = dir != 0 ? a.store : a.bag;
        int fromSize = dir != 0 ? a.bagSize : a.storeCap;
        int toSize = dir != 0 ? a.storeCap : a.bagSize;
        if (src < 0 || src >= fromSize || from[src] == null) {
            msg(s, "Ô này không có vật phẩm");
            return;
        }
        Item it = from[src];
        if (qty <= 0 || qty > it.count) {
            msg(s, "0 < Số lượng <= " + it.count);
            return;
        }
        List<int[]> where = placement(to, toSize, it, qty);
        if (where == null) {
            msg(s, dir != 0 ? "Kho đã đầy" : "Túi đồ đã đầy");
            return;
        }
        apply(to, it, where);
        it.count -= qty;
        if (it.count <= 0) {
            from[src] = null;
        }
        Packet p = new Packet(-10).b(3).b(dir).b(qty).b(src);
        for (int[] sc : where) {
            p.b(sc[0]).b(sc[1]);
        }
        s.send(p, "moved " + qty + " " + it.name + (dir != 0 ? " to the warehouse" : " to the bag"));
    }

    private void pickObstacle(Session s, int id) {
        Account a = s.acc;
        Account owner = s.farmOwner;
        Obstacle ob = null;
        if (owner != null) {
            for (Obstacle o : owner.obstacles) {
                if (o.id == id) {
                    ob = o;
                }
            }
        }
        if (ob == null) {
            msg(s, "Không tìm thấy vật cản này");
            return;
        }
        if (owner != a) {
            msg(s, "Bạn chỉ có thể dọn vườn của mình");
            return;
        }
        if (a.tools[ob.kind] == -1) {
            msg(s, ob.kind == 0 ? "Bạn chưa có Rìu, hãy đi mua Rìu tại Máy Bán Hàng Tự Động trong nông trại"
                    : "Bạn chưa có Búa, hãy đi mua Búa tại Máy Bán Hàng Tự Động trong nông trại");
            return;
        }
        if (a.energy < 1) {
            msg(s, "Bạn đã hết năng lượng");
            return;
        }
        owner.obstacles.remove(ob);
        a.energy--;
        boolean up = gainExp(a, 2);
        a.log("Bạn đã dọn " + ob.name);
        Packet p = new Packet(-10).b(5).i(ob.id);
        s.send(p, "removed " + ob.name);
        echoOthers(s, p, "obstacle removed");
        sendEnergy(s);
        expReply(s, up);
    }

    /** -10 sub 6, b list (0 bag, 1 warehouse, 2 worn), b slot: renew clothes, 100 Gold for 30 days. */
    private void renew(Session s, Req r) throws IOException {
        Account a = s.acc;
        int list = r.b();
        int slot = r.b();
        Item it = list == 2 ? (slot >= 0 && slot < 4 ? a.equip[slot] : null)
                : list == 1 ? (slot >= 0 && slot < a.storeCap ? a.store[slot] : null)
                : (slot >= 0 && slot < a.bagSize ? a.bag[slot] : null);
        if (it == null || it.kind != 0) {
            msg(s, "Không có vật phẩm cần gia hạn");
            return;
        }
        if (a.gold < 100) {
            msg(s, "Bạn không đủ Gold để gia hạn (cần 100 Gold)");
            return;
        }
        a.gold -= 100;
        it.expiry = (short) Math.min(Short.MAX_VALUE, it.expiry + 30);
        s.send(new Packet(-10).b(6).b(list).b(slot).i(-1).s(it.expiry), "renewed " + it.name);
        sendGold(s);
    }

    void bagCommand(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 0:
                s.send(bagContents(a), "bag contents");
                return;
            case 3: {
                if (a.bagSize >= World.BAG_MAX) {
                    msg(s, "Túi đồ đã đạt kích thước tối đa");
                    return;
                }
                int price = 1000;
                if (a.gold < price) {
                    msg(s, "Bạn cần " + price + " Gold để mở rộng túi đồ");
                    return;
                }
                a.gold -= price;
                a.bagSize = Math.min(World.BAG_MAX, a.bagSize + 5);
                s.send(new Packet(-6).b(3).b(a.bagSize), "bag size " + a.bagSize);
                sendGold(s);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -6 sub " + sub + " not handled, no reply");
        }
    }

    // ================================================================== shop

    void shop(Session s, Req r) throws IOException {
        int sub = r.b();
        int npc = r.b();
        Account a = s.acc;
        Shop sh = w.shops.get(Integer.valueOf(npc));
        switch (sub) {
            case 0: {
                if (sh == null) {
                    msg(s, "Cửa hàng này đang đóng cửa");
                    return;
                }
                Packet p = new Packet(-9).b(0).utf(sh.title).b(sh.items.size());
                for (Item it : sh.items) {
                    p.b(it.kind);
                    it.writeShop(p);
                }
                s.lastShop = sh;
                s.send(p, "shop " + sh.title + ", " + sh.items.size() + " items");
                return;
            }
            case 1: {
                int item = r.s();
                int kind = r.b();
                int qty = r.b();
                if (sh == null) {
                    sh = s.lastShop;
                }
                if (sh == null) {
                    msg(s, "Cửa hàng này đang đóng cửa");
                    return;
                }
                int idx = -1;
                for (int k = 0; idx < 0 && k < sh.items.size(); k++) {
                    if (sh.items.get(k).id == item && sh.items.get(k).kind == kind) {
                        idx = k;
                    }
                }
                if (idx < 0) {
                    msg(s, "Vật phẩm không còn bán");
                    return;
                }
                buy(s, sh, idx, qty);
                return;
            }
            case 2: {
                int slot = r.b();
                int qty = r.b();
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (it == null) {
                    msg(s, "Ô này không có vật phẩm");
                    return;
                }
                if (qty <= 0 || qty > it.count) {
                    msg(s, "0 < Số lượng <= " + it.count);
                    return;
                }
                if (it.sellPrice <= 0) {
                    msg(s, it.name + " không bán được");
                    return;
                }
                int total = it.sellPrice * qty;
                a.gold += total;
                it.count -= qty;
                if (it.count <= 0) {
                    a.bag[slot] = null;
                }
                a.log("Bạn đã bán " + qty + " " + it.name + " được " + total + " Gold");
                s.send(new Packet(-9).b(2).b(slot).b(qty), "sold " + qty + " " + it.name + " for " + total);
                sendGold(s);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -9 sub " + sub + " not handled, no reply");
        }
    }

    private void buy(Session s, Shop sh, int idx, int qty) {
        Account a = s.acc;
        Item it = sh.items.get(idx);
        if (qty <= 0 || qty > 127) {
            msg(s, "Chỉ được phép nhập số <=127");
            return;
        }
        int total = it.price * qty;
        boolean dina = it.currency == 1;
        if ((dina ? a.dina : a.gold) < total) {
            msg(s, "Bạn không đủ " + (dina ? "Dina" : "Gold") + " (cần " + total + ")");
            return;
        }
        if (it.id == World.AXE || it.id == World.HAMMER) {
            int t = it.id == World.AXE ? 0 : 1;
            if (a.tools[t] != -1) {
                msg(s, "Bạn đã có " + it.name);
                return;
            }
            a.gold -= it.price;
            a.tools[t] = 1;
            a.log("Bạn đã mua " + it.name);
            s.send(new Packet(-9).b(1).b(it.kind).b(idx), "bought tool " + it.name);
            s.send(new Packet(-11).b(8).b(a.tools[0]).b(a.tools[1]).b(a.tools[2]).b(a.tools[3]), "tools");
            sendGold(s);
            return;
        }
        List<int[]> where = placement(a.bag, a.bagSize, it, qty);
        if (where == null) {
            msg(s, "Túi đồ không đủ chỗ");
            return;
        }
        apply(a.bag, it, where);
        if (dina) {
            a.dina -= total;
        } else {
            a.gold -= total;
        }
        a.log("Bạn đã mua " + qty + " " + it.name);
        Packet p = new Packet(-9).b(1).b(it.kind).b(idx);
        for (int[] sc : where) {
            p.b(sc[0]);
            if (it.kind != 0) {
                p.b(sc[1]);
            }
        }
        s.send(p, "bought " + qty + " " + it.name + " for " + total + (dina ? " Dina" : " Gold"));
        if (dina) {
            sendDina(s);
        } else {
            sendGold(s);
        }
    }

    // ================================================================== warehouse

    void warehouse(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        if (sub == 0) {
            Packet p = new Packet(-18).b(0).b(World.STORE_MAX).b(a.storeCap);
            for (int k = 0; k < a.storeCap; k++) {
                Item it = a.store[k];
                if (it != null) {
                    p.b(k).b(it.kind);
                    it.writeRecord(p);
                }
            }
            s.send(p, "warehouse, capacity " + a.storeCap);
            if (!s.storePassOffered) {
                s.storePassOffered = true;
                dialog(s, "storepass", "Bạn có muốn đổi mật khẩu kho không?");
            }
        } else if (sub == 1) {
            if (a.storeCap >= World.STORE_MAX) {
                msg(s, "Kho đã đạt kích thước tối đa");
                return;
            }
            if (a.gold < 1000) {
                msg(s, "Bạn cần 1000 Gold để mở rộng kho");
                return;
            }
            a.gold -= 1000;
            a.storeCap = Math.min(World.STORE_MAX, a.storeCap + 4);
            s.send(new Packet(-18).b(1).b(a.storeCap), "warehouse capacity " + a.storeCap);
            sendGold(s);
        } else {
            GameServer.log("[" + s.who() + "] -18 sub " + sub + " not handled, no reply");
        }
    }

    void warehousePassword(Session s, Req r) throws IOException {
        String old = r.utf();
        String neu = r.utf();
        if (!old.equals(s.acc.storePass) && s.acc.storePass.length() > 0) {
            msg(s, "Mật khẩu kho cũ không đúng");
            return;
        }
        s.acc.storePass = neu;
        msg(s, "Đổi mật khẩu kho thành công");
    }

    // ================================================================== chat

    void chat(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 0:
                areaChat(s, r.utf());
                return;
            case 1:
                worldChat(s, r.utf());
                return;
            case 2: {
                String text = r.utf();
                Fam f = w.fams.get(Integer.valueOf(a.famId));
                if (f == null) {
                    msg(s, "Bạn chưa tham gia FAM nào");
                    return;
                }
                for (Integer m : f.members) {
                    Session o = online(w.account(m.intValue()));
                    if (o != null && o != s) {
                        o.send(new Packet(-13).b(2).utf(a.name).utf(text), "FAM chat");
                    }
                }
                GameServer.log("[" + s.who() + "] FAM chat delivered to online members");
                return;
            }
            case 3: {
                int to = r.i();
                String text = r.utf();
                if (to == 0) {
                    areaChat(s, text);
                } else if (to == 1) {
                    worldChat(s, text);
                } else {
                    Account t = w.account(to);
                    Session o = online(t);
                    if (t == null) {
                        msg(s, "Không tìm thấy người chơi này");
                    } else if (o == null) {
                        msg(s, t.name + " hiện không trực tuyến");
                    } else {
                        o.send(new Packet(-13).b(3).i(a.id).utf(a.name).utf(text), "private chat from " + a.name);
                    }
                }
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -13 sub " + sub + " not handled, no reply");
        }
    }

    private void areaChat(Session s, String text) {
        Packet p = new Packet(-13).b(0).i(s.acc.id).utf(text);
        s.send(p, "area chat echo");
        for (Session o : w.sameInstance(s)) {
            o.send(p, "area chat of " + s.acc.name);
        }
    }

    /** World chat costs 10 Dina; the sender's own line is added by the client itself. */
    private void worldChat(Session s, String text) {
        Account a = s.acc;
        if (a.dina < 10) {
            msg(s, "Chat thế giới cần 10 Dina/lần, bạn không đủ Dina");
            return;
        }
        a.dina -= 10;
        sendDina(s);
        for (Session o : w.sessions) {
            if (o != s && o.acc != null && o.level >= 0) {
                o.send(new Packet(-13).b(1).utf(a.name).utf(text), "world chat of " + a.name);
            }
        }
    }

    // ================================================================== friends

    private static Packet friendList(World w, Account a) {
        Packet p = new Packet(-15).b(2);
        for (Integer id : a.friends) {
            Account f = w.account(id.intValue());
            if (f != null) {
                p.b(0).i(f.id).utf(f.name + (f.session != null ? " (online)" : "")).s(f.level);
            }
        }
        for (Integer id : a.friendRequests) {
            Account f = w.account(id.intValue());
            if (f != null) {
                p.b(1).i(f.id).utf(f.name + " muốn kết bạn");
            }
        }
        return p;
    }

    void friends(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 2:
                s.send(friendList(w, a), a.friends.size() + " friends, " + a.friendRequests.size() + " invitations");
                return;
            case 0: {
                int id = r.i();
                Account t = w.account(id);
                if (t == null || t.hair == -1) {
                    msg(s, "Không tìm thấy người chơi này");
                    return;
                }
                if (t == a) {
                    msg(s, "Bạn không thể kết bạn với chính mình");
                    return;
                }
                if (a.friends.contains(Integer.valueOf(id))) {
                    msg(s, t.name + " đã là bạn của bạn");
                    return;
                }
                if (a.friendRequests.contains(Integer.valueOf(id)) || (t.bot && t.session == null)) {
                    // Accepting an invitation; an offline simulated player accepts at once.
                    World.makeFriends(a, t);
                    a.log("Bạn và " + t.name + " đã trở thành bạn bè");
                    s.send(friendList(w, a), "friend list");
                    msg(s, "Bạn và " + t.name + " đã trở thành bạn bè");
                    Session o = online(t);
                    if (o != null) {
                        o.send(new Packet(-15).b(0).b(0).i(a.id).utf(a.name).s(a.level), "new friend " + a.name);
                    } else {
                        t.notes.add(a.name + " đã trở thành bạn bè của bạn");
                    }
                    return;
                }
                t.friendRequests.add(Integer.valueOf(a.id));
                Session o = online(t);
                if (o != null) {
                    o.send(new Packet(-15).b(0).b(1).i(a.id).utf(a.name + " muốn kết bạn").s(a.level),
                            "friend invitation from " + a.name);
                }
                msg(s, "Đã gửi lời mời kết bạn đến " + t.name);
                return;
            }
            case 1: {
                int id = r.i();
                Account t = w.account(id);
                boolean was = a.friends.remove(Integer.valueOf(id)) | a.friendRequests.remove(Integer.valueOf(id));
                if (t != null) {
                    t.friends.remove(Integer.valueOf(a.id));
                }
                if (!was) {
                    msg(s, "Người này không có trong danh sách bạn bè");
                    return;
                }
                s.send(new Packet(-15).b(1).i(id), "friend removed");
                Session o = online(t);
                if (o != null) {
                    o.send(new Packet(-15).b(1).i(a.id), "removed by " + a.name);
                }
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -15 sub " + sub + " not handled, no reply");
        }
    }

    // ================================================================== mail

    static Packet mailList(Account a) {
        Packet p = new Packet(-16).b(2).b(a.notes.size());
        for (String n : a.notes) {
            p.utf(n);
        }
        for (Letter l : a.letters) {
            p.i(l.id).utf(l.text);
        }
        return p;
    }

    /** Sends a system note to an account (pushed with -16 sub 3 when online). */
    void note(Account a, String text) {
        a.notes.add(text);
        Session o = online(a);
        if (o != null) {
            o.send(new Packet(-16).b(3).b(0).utf(text), "mail note");
        }
    }

    void mail(Session s, Req r) throws IOException {
        int sub = r.b();
        int id = r.left() >= 4 ? r.i() : -1;
        Account a = s.acc;
        if (sub == 2) {
            s.send(mailList(a), "mail");
            return;
        }
        Letter found = null;
        for (Letter l : a.letters) {
            if (l.id == id) {
                found = l;
            }
        }
        if (found == null) {
            if (sub == 1 && id == -1) {
                int n = a.notes.size();
                a.notes.clear();
                GameServer.log("[" + s.who() + "] cleared " + n + " mail notes (the client removes them itself), no reply");
            } else {
                GameServer.log("[" + s.who() + "] -16 sub " + sub + " id " + id + ": no such letter, no reply");
            }
            return;
        }
        a.letters.remove(found);
        Account from = w.account(found.id);
        if (sub == 1 || from == null) {
            GameServer.log("[" + s.who() + "] letter " + id + " declined/deleted (the client removes it itself), no reply");
            return;
        }
        if (found.kind.equals("friend")) {
            World.makeFriends(a, from);
            msg(s, "Bạn và " + from.name + " đã trở thành bạn bè");
            note(from, a.name + " đã đồng ý kết bạn với bạn");
        } else if (found.kind.equals("fam")) {
            Fam f = w.fams.get(Integer.valueOf(a.famId));
            if (f == null || from.famId != -1) {
                msg(s, "Không thể nhận " + from.name + " vào FAM");
                return;
            }
            f.requests.remove(Integer.valueOf(from.id));
            f.members.add(Integer.valueOf(from.id));
            from.famId = f.id;
            msg(s, from.name + " đã gia nhập FAM " + f.name);
            note(from, "Bạn đã được nhận vào FAM " + f.name);
        }
    }

    // ================================================================== players, gifts (-7)

    void players(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 2: {
                s.x = r.s();
                s.y = r.s();
                for (Session o : w.sameInstance(s)) {
                    o.send(new Packet(-7).b(2).i(a.id).s(s.x).s(s.y), "position of " + a.name);
                }
                return;
            }
            case 3: {
                a.sleeping = !a.sleeping;
                Packet p = new Packet(-7).b(3).i(a.id).b(a.sleeping ? 0 : 1).b(a.sleeping ? 20 : 28);
                s.send(p, a.sleeping ? "sleeping" : "woke up");
                echoOthers(s, p, "sleep");
                return;
            }
            case 4: {
                int to = r.i();
                int slot = r.b();
                giveGift(s, to, slot);
                return;
            }
            case 5: {
                Packet p = new Packet(-7).b(5).b(a.gifts.size());
                for (Gift g : a.gifts) {
                    p.b(g.item.kind);
                    g.item.writeGift(p);
                }
                s.send(p, a.gifts.size() + " gifts");
                return;
            }
            case 6: {
                int idx = r.b();
                if (idx < 0 || idx >= a.gifts.size()) {
                    msg(s, "Món quà không còn");
                    return;
                }
                Gift g = a.gifts.get(idx);
                List<int[]> where = placement(a.bag, a.bagSize, g.item, 1);
                if (where == null) {
                    msg(s, "Túi đồ đã đầy");
                    return;
                }
                apply(a.bag, g.item, where);
                a.gifts.remove(idx);
                a.log("Bạn đã nhận quà " + g.item.name);
                s.send(new Packet(-7).b(6).b(idx).b(where.get(0)[0]), "gift " + g.item.name + " into the bag");
                return;
            }
            case 7: {
                if (r.left() == 0) {
                    Packet p = new Packet(-7).b(7);
                    for (EventGift g : a.eventGifts) {
                        p.utf(g.name).i(g.gold).i(g.exp).utf(g.desc);
                    }
                    s.send(p, a.eventGifts.size() + " event gifts");
                    return;
                }
                int idx = r.b();
                if (idx < 0 || idx >= a.eventGifts.size()) {
                    msg(s, "Món quà không còn");
                    return;
                }
                EventGift g = a.eventGifts.remove(idx);
                a.gold += g.gold;
                boolean up = gainExp(a, g.exp);
                a.log("Bạn đã nhận " + g.name);
                s.send(new Packet(-7).b(9).b(idx), "event gift received");
                sendGold(s);
                expReply(s, up);
                return;
            }
            case 8: {
                int id = r.i();
                Account t = w.account(id);
                if (t == null) {
                    msg(s, "Không tìm thấy người chơi này");
                    return;
                }
                Packet p = new Packet(-7).b(8).s(t.level);
                Fam f = w.fams.get(Integer.valueOf(t.famId));
                if (f == null) {
                    p.b(-1);
                } else {
                    p.b(f.icon).utf(f.name).i(f.points);
                }
                for (int k = 0; k < 5; k++) {
                    if (k < 4 && t.equip[k] != null) {
                        p.b(0);
                        t.equip[k].writeRecord(p);
                    } else {
                        p.b(-1);
                    }
                }
                s.send(p, "info of " + t.name);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -7 sub " + sub + " not handled, no reply");
        }
    }

    private void giveGift(Session s, int to, int slot) {
        Account a = s.acc;
        Account t = w.account(to);
        if (t == null || t == a) {
            msg(s, "Không tìm thấy người nhận");
            return;
        }
        Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
        if (it == null) {
            msg(s, "Hãy chọn món đồ muốn tặng");
            return;
        }
        Item one = it.copy(1);
        takeOne(a.bag, slot);
        t.gifts.add(new Gift(a.id, one));
        a.log("Bạn đã tặng " + one.name + " cho " + t.name);
        s.send(new Packet(-7).b(4).b(slot), "gift " + one.name + " sent to " + t.name);
        note(t, a.name + " đã tặng bạn " + one.name + ". Hãy vào mục Quà tặng để nhận.");
    }

    // ================================================================== NPC info, lists

    void npcInfo(Session s, Req r) throws IOException {
        int sub = r.b();
        int npc = r.b();
        if (sub == 1) {
            Account sp = w.account(s.acc.spouse);
            if (sp != null) {
                s.send(new Packet(-12).utf(s.acc.name + " đã kết hôn với " + sp.name), "marriage status");
            } else {
                dialog(s, "dating", s.acc.name + " hiện chưa kết hôn. Đăng ký thông tin hẹn hò?");
            }
            return;
        }
        if (npc == World.LOTTERY_NPC - 100 && s.level == 2) {
            s.menu = "lottery";
            s.send(new Packet(-24).b(0).utf(LOTTERY[0]).b(1).utf(LOTTERY[1]), "lottery menu");
            return;
        }
        if (npc == Maids.AGENCY - 100 && s.level == 1) {
            w.maids.offers(s);
            return;
        }
        String text;
        Shop sh = w.shops.get(Integer.valueOf(npc));
        if (sh != null) {
            text = sh.npcName + ": " + sh.chat;
        } else {
            text = "Chào " + s.acc.name + "! Hôm nay nông trại của bạn có " + s.acc.field(0).size() + " ô đất.";
        }
        s.send(new Packet(-12).utf(text), "NPC " + npc + " info");
    }

    void diary(Session s, Req r) throws IOException {
        int tab = r.left() > 0 ? r.b() : 0;
        Packet p = new Packet(-17);
        List<String> d = s.acc.diary;
        for (int k = d.size() - 1; k >= 0; k--) {
            p.utf(d.get(k));
        }
        if (d.isEmpty()) {
            p.utf("Chưa có hoạt động nào");
        }
        s.send(p, "diary tab " + tab + ", " + d.size() + " lines");
    }

    void events(Session s, Req r) throws IOException {
        int sub = r.b();
        Calendar c = Calendar.getInstance();
        if (sub == 0) {
            int day = c.get(Calendar.DAY_OF_MONTH);
            int season = c.get(Calendar.MONTH) / 3;
            // the date the calendar is drawn for (-11 sub 1: season, weekday, day, hour, minute, clear sky, no wind)
            s.send(new Packet(-11).b(1).b(season).b(c.get(Calendar.DAY_OF_WEEK)).b(day).b(c.get(Calendar.HOUR_OF_DAY))
                    .b(c.get(Calendar.MINUTE)).b(2).b(0), "date and time");
            // the birthday (day, season), no second date marked (-1, season), today
            Packet p = new Packet(-19).b(0).b(s.acc.birthDay).b(s.acc.season).b(-1).b(season).b(day);
            p.utf("Nhân đôi kinh nghiệm thu hoạch").b(Math.max(1, day - 1)).b(Math.min(31, day + 1));
            p.utf("Chợ phiên cuối tháng").b(28).b(31);
            s.send(p, "event calendar");
        } else {
            int day = r.left() > 0 ? r.b() : 0;
            int today = c.get(Calendar.DAY_OF_MONTH);
            if (day >= today - 1 && day <= today + 1) {
                s.send(new Packet(-19).b(1).utf("Nhân đôi kinh nghiệm\nThu hoạch được nhân đôi kinh nghiệm trong 3 ngày quanh hôm nay."), "event of day " + day);
            } else if (day >= 28) {
                s.send(new Packet(-19).b(1).utf("Chợ phiên cuối tháng\nMua bán nông sản tại Hội chợ."), "event of day " + day);
            } else {
                msg(s, "Ngày " + day + " không có sự kiện");
            }
        }
    }

    void rankings(Session s, Req r) throws IOException {
        final int tab = r.left() > 0 ? r.b() : 0;
        List<Account> all = new ArrayList<Account>();
        for (Account a : w.accounts.values()) {
            if (a.hair != -1) {
                all.add(a);
            }
        }
        Collections.sort(all, new Comparator<Account>() {
            public int compare(Account x, Account y) {
                return value(y, tab) - value(x, tab);
            }
        });
        Packet p = new Packet(-20).b(tab);
        if (tab == 2) {
            for (Account a : all) {
                p.i(a.id).utf(a.name).i(value(a, tab));
            }
        } else if (tab == 5) {
            p.utf("Bảng xếp hạng FAM").utf("Tên FAM").utf("Điểm");
            for (Fam f : w.fams.values()) {
                p.utf(f.name).i(f.points + f.members.size());
            }
        } else if (tab == 6) {
            for (Account a : all) {
                p.utf(a.name).utf("Cấp " + a.level).i(value(a, tab));
            }
        } else {
            for (Account a : all) {
                p.i(a.id).utf(a.name).b(a.level > 127 ? 127 : a.level).i(value(a, tab));
            }
        }
        s.send(p, "ranking tab " + tab + ", " + all.size() + " players");
    }

    private static int value(Account a, int tab) {
        switch (tab) {
            case 1: return a.gold;
            case 2: return a.harvested;
            case 3: return a.friends.size();
            default: return a.level * 100000 + a.exp;
        }
    }

    void areas(Session s, Req r) throws IOException {
        int sub = r.b();
        if (sub == 0) {
            Packet p = new Packet(-21).b(0);
            for (int area = 0; area < 5; area++) {
                int n = 0;
                for (Session o : w.sessions) {
                    if (o.acc != null && o.level == s.level && o.area == area) {
                        n++;
                    }
                }
                p.b(n >= 20 ? 2 : n > 0 ? 1 : 0);
            }
            s.send(p, "areas (0 empty, 1 busy, 2 full)");
        } else {
            int area = r.b();
            if (area < 0 || area > 4) {
                msg(s, "Khu vực không tồn tại");
                return;
            }
            if (World.ownedLevel(s.level)) {
                msg(s, "Không đổi khu vực được ở đây");
                return;
            }
            enterMap(s, s.level, s.acc, area);
        }
    }

    /**
     * -22 the player market: b 0 bool browse, b 7 search (what the player can pay), b 1 i id buy, b 2 own stall,
     * b 3 b slot b qty i price put up for sale, b 4 one more slot (5 Dina), b 5 b slot cancel, b 6 rent (2 Dina, 7 days).
     */
    void market(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 0:
            case 7: {
                boolean all = sub == 0 && r.left() > 0 && r.bool();
                List<Stall> list = new ArrayList<Stall>();
                for (Account o : w.accounts.values()) {
                    for (int k = 0; o != a && k < o.stallSize; k++) {
                        Stall st = o.stalls[k];
                        if (st != null && (sub == 0 || st.price <= a.gold)) {
                            list.add(st);
                        }
                    }
                }
                Packet p = new Packet(-22).b(sub);
                if (sub == 0) {
                    p.b(all ? 1 : 0);
                }
                p.b(list.size());
                for (Stall st : list) {
                    p.b(st.item.kind).i(st.id);
                    st.item.writeMarket(p);
                    p.i(st.price).b(0);
                }
                s.send(p, (sub == 0 ? "market, " : "market search, ") + list.size() + " stall items");
                return;
            }
            case 1: {
                int id = r.i();
                Account seller = null;
                int at = -1;
                for (Account o : w.accounts.values()) {
                    for (int k = 0; k < o.stallSize; k++) {
                        if (o.stalls[k] != null && o.stalls[k].id == id) {
                            seller = o;
                            at = k;
                        }
                    }
                }
                if (seller == null) {
                    msg(s, "Món hàng này đã được bán hoặc đã hủy");
                    return;
                }
                Stall st = seller.stalls[at];
                if (seller == a) {
                    msg(s, "Bạn không thể mua hàng của chính mình");
                    return;
                }
                if (a.gold < st.price) {
                    msg(s, "Bạn không đủ Gold (cần " + st.price + ")");
                    return;
                }
                List<int[]> where = placement(a.bag, a.bagSize, st.item, st.item.count);
                if (where == null) {
                    msg(s, "Túi đồ không đủ chỗ");
                    return;
                }
                apply(a.bag, st.item, where);
                seller.stalls[at] = null;
                a.gold -= st.price;
                seller.gold += st.price;
                a.log("Bạn đã mua " + st.item.count + " " + st.item.name + " của " + seller.name);
                seller.log(a.name + " đã mua " + st.item.count + " " + st.item.name + " của bạn");
                Packet p = new Packet(-22).b(1);
                for (int[] sc : where) {
                    p.b(sc[0]).b(sc[1]);
                }
                s.send(p, "bought " + st.item.count + " " + st.item.name + " from " + seller.user + " for " + st.price);
                sendGold(s);
                if (seller.session != null) {
                    sendGold(seller.session);
                }
                return;
            }
            case 2: {
                Packet p = new Packet(-22).b(2).b(a.stallDays).b(a.stallSize).bool(a.stallSize >= a.stalls.length);
                for (int k = 0; k < a.stallSize; k++) {
                    if (a.stalls[k] != null) {
                        p.b(k).b(a.stalls[k].item.kind).i(a.stalls[k].id);
                        a.stalls[k].item.writeMarket(p);
                    }
                }
                s.send(p, "own stall, " + a.stallDays + " days");
                return;
            }
            case 3: {
                int slot = r.b();
                int qty = r.b();
                int price = r.i();
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (it == null || qty <= 0 || qty > it.count) {
                    msg(s, "Số lượng không hợp lệ");
                    return;
                }
                if (price <= 0) {
                    msg(s, "Giá bán phải >0");
                    return;
                }
                if (a.stallDays <= 0) {
                    msg(s, "Vui lòng trả phí thuê quầy hàng");
                    return;
                }
                int free = -1;
                for (int k = a.stallSize - 1; k >= 0; k--) {
                    if (a.stalls[k] == null) {
                        free = k;
                    }
                }
                if (free < 0) {
                    msg(s, "Gian hàng đã đầy");
                    return;
                }
                Stall st = new Stall(w.nextObjectId++, it.copy(qty), price);
                a.stalls[free] = st;
                it.count -= qty;
                if (it.count <= 0) {
                    a.bag[slot] = null;
                }
                s.send(new Packet(-22).b(3).b(free).i(st.id).b(slot).b(qty).i(price),
                        "listed " + qty + " " + it.name + " for " + price + " Gold");
                return;
            }
            case 4: {
                if (a.stallSize >= a.stalls.length) {
                    msg(s, "Gian hàng đã đủ " + a.stalls.length + " ô");
                    return;
                }
                if (a.dina < 5) {
                    msg(s, "Bạn không đủ Dina (cần 5)");
                    return;
                }
                a.dina -= 5;
                a.stallSize++;
                s.send(new Packet(-22).b(4).b(a.stallSize).bool(a.stallSize >= a.stalls.length),
                        "stall has " + a.stallSize + " slots");
                sendDina(s);
                return;
            }
            case 5: {
                int k = r.b();
                Stall st = k >= 0 && k < a.stallSize ? a.stalls[k] : null;
                if (st == null) {
                    msg(s, "Ô này không có hàng");
                    return;
                }
                List<int[]> where = placement(a.bag, a.bagSize, st.item, st.item.count);
                if (where == null) {
                    msg(s, "Túi đồ không đủ chỗ");
                    return;
                }
                apply(a.bag, st.item, where);
                a.stalls[k] = null;
                Packet p = new Packet(-22).b(5);
                for (int[] sc : where) {
                    p.b(sc[0]).b(sc[1]);
                }
                s.send(p, "listing " + st.id + " cancelled, back in the bag");
                return;
            }
            case 6: {
                if (a.dina < 2) {
                    msg(s, "Bạn không đủ Dina (cần 2)");
                    return;
                }
                a.dina -= 2;
                a.stallDays = Math.min(127, a.stallDays + 7);
                s.send(new Packet(-22).b(6).b(a.stallDays).i(a.dina), "stall rented, " + a.stallDays + " days");
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -22 sub " + sub + " not handled, no reply");
        }
    }

    // ================================================================== quests

    /** Quest 0: bring 3 white radishes; quest 1: harvest 10 crops (since the last one was claimed). */
    private static boolean questDone(Account a, int kind) {
        if (kind == 0) {
            return countItem(a, 3, 0) >= 3;
        }
        return a.harvested - a.questHarvestBase >= 10;
    }

    private static int countItem(Account a, int kind, int id) {
        int n = 0;
        for (int k = 0; k < a.bagSize; k++) {
            if (a.bag[k] != null && a.bag[k].kind == kind && a.bag[k].id == id) {
                n += a.bag[k].count;
            }
        }
        return n;
    }

    /** Game minutes (15 s each, the client counts them down) until quest kind is given; -1 = given now. */
    private static int questWait(Account a, int kind) {
        long left = a.questAt[kind] - System.currentTimeMillis();
        return left <= 0 ? -1 : (int) Math.min(120, (left + 14999) / 15000);
    }

    /** SlotGroup: b state (-1 given, else minutes to wait), b kind, i exp, i gold, b n, n x (UTF, UTF, bool, s). */
    private static void writeQuest(Packet p, Account a, int kind) {
        boolean done = questDone(a, kind);
        p.b(questWait(a, kind)).b(kind).i(kind == 0 ? 20 : 30).i(kind == 0 ? 200 : 300);
        p.b(1);
        if (kind == 0) {
            p.utf("Mang 3 Củ cải trắng đến").utf(Math.min(3, countItem(a, 3, 0)) + "/3").bool(done).s(0);
        } else {
            p.utf("Thu hoạch nông sản 10 lần").utf(Math.min(10, a.harvested - a.questHarvestBase) + "/10")
                    .bool(done).s(1);
        }
    }

    /** -23: b 4 list; b 1, b kind skip the wait; b 2, b kind claim the reward; b 5, b kind give the quest up. */
    void quests(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        if (sub == 4) {
            Packet p = new Packet(-23).b(4);
            writeQuest(p, a, 0);
            writeQuest(p, a, 1);
            s.send(p, "quests");
            return;
        }
        int kind = r.left() > 0 ? r.b() : 0;
        if (kind < 0 || kind > 1) {
            msg(s, "Nhiệm vụ không tồn tại");
            return;
        }
        boolean given = questWait(a, kind) < 0;
        if (sub == 1) {
            if (!given) {
                a.questAt[kind] = System.currentTimeMillis();
            }
            s.send(new Packet(-23).b(1).b(kind), "quest " + kind + " given now");
            return;
        }
        if (sub == 2 && given) {
            if (!questDone(a, kind)) {
                msg(s, "Bạn chưa hoàn thành nhiệm vụ");
                return;
            }
            if (kind == 0) {
                int left = 3;
                for (int k = 0; k < a.bagSize && left > 0; k++) {
                    Item it = a.bag[k];
                    if (it != null && it.kind == 3 && it.id == 0) {
                        int take = Math.min(left, it.count);
                        it.count -= take;
                        left -= take;
                        if (it.count == 0) {
                            a.bag[k] = null;
                        }
                        sendBagSlot(s, k);
                    }
                }
            } else {
                a.questHarvestBase += 10;
            }
            a.gold += kind == 0 ? 200 : 300;
            boolean up = gainExp(a, kind == 0 ? 20 : 30);
            a.log("Hoàn thành nhiệm vụ " + kind);
            a.questAt[kind] = System.currentTimeMillis() + 10 * 15000L;
            Packet p = new Packet(-23).b(2);
            writeQuest(p, a, kind);
            s.send(p, "quest " + kind + " completed, next in 10 minutes");
            sendGold(s);
            expReply(s, up);
            return;
        }
        if (sub == 5 && given) {
            a.questAt[kind] = System.currentTimeMillis() + 10 * 15000L;
            Packet p = new Packet(-23).b(5);
            writeQuest(p, a, kind);
            s.send(p, "quest " + kind + " given up, next in 10 minutes");
            return;
        }
        msg(s, "Nhiệm vụ chưa được giao");
    }

    // ================================================================== misc features

    static final String[] LOTTERY = {"Xổ số trúng thưởng", "Xổ số đặc biệt"};
    /** Ticket price (Gold, Dina) and the prizes on the wheel, in the same money. */
    static final int[] LOTTERY_PRICE = {100, 10};
    static final int[][] LOTTERY_PRIZES = {{0, 50, 100, 200, 500, 1000}, {0, 10, 20, 50, 100, 500}};

    /** -35 sub 1: a ticket of the lottery open (-35 sub 0); the wheel stops one prize further each ticket. */
    void lottery(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        int tab = s.lotteryTab;
        if (sub != 1 || tab < 0) {
            GameServer.log("[" + s.who() + "] -35 sub " + sub + " with no lottery open, no reply");
            return;
        }
        int price = LOTTERY_PRICE[tab];
        if ((tab == 0 ? a.gold : a.dina) < price) {
            msg(s, "Bạn cần " + price + (tab == 0 ? " Gold" : " Dina") + " để mua vé xổ số");
            return;
        }
        a.tickets++;
        int prize = a.tickets % LOTTERY_PRIZES[tab].length;
        int won = LOTTERY_PRIZES[tab][prize] - price;
        if (tab == 0) {
            a.gold += won;
        } else {
            a.dina += won;
        }
        s.send(new Packet(-35).b(1).utf(prize == 0 ? "Chúc bạn may mắn lần sau"
                : "Bạn trúng " + LOTTERY_PRIZES[tab][prize] + (tab == 0 ? " Gold" : " Dina")).b(prize),
                LOTTERY[tab] + " ticket " + a.tickets + ", prize " + prize);
        if (tab == 0) {
            sendGold(s);
        } else {
            sendDina(s);
        }
    }

    static final String[][] GUIDE = {
        {"Trồng cây", "Cuốc đất, chọn hạt giống trong túi đồ để gieo, chờ cây chín rồi thu hoạch."},
        {"Mua bán", "Đến Máy bán hàng tự động trong nông trại để mua hạt giống, phân bón và công cụ."},
        {"Bạn bè", "Mở danh sách bạn bè để chat riêng, tặng quà và thăm vườn."},
    };

    void guide(Session s, Req r) throws IOException {
        if (r.left() == 0) {
            Packet p = new Packet(-38).bool(false);
            for (String[] g : GUIDE) {
                p.utf(g[0]);
            }
            s.send(p, "guide topics");
            return;
        }
        int page = r.b();
        if (page < 0 || page >= GUIDE.length) {
            msg(s, "Không có hướng dẫn này");
            return;
        }
        s.send(new Packet(-38).bool(true).utf(GUIDE[page][0] + "\n" + GUIDE[page][1]), "guide page " + page);
    }

    void fam(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        Fam mine = w.fams.get(Integer.valueOf(a.famId));
        switch (sub) {
            case 5: {
                if (mine == null || s.level != 8) {
                    // the NPC in town: the FAM menu (enter, create, find, leave)
                    s.send(new Packet(-40).b(0), "FAM menu");
                    return;
                }
                // the NPC in the FAM area: the FAM board (notice; join requests for the leader and managers)
                Packet p = new Packet(-40).b(5).utf(mine.notice);
                if (mine.role(a.id) > 0) {
                    for (Integer id : mine.requests) {
                        Account o = w.account(id.intValue());
                        if (o != null) {
                            p.i(o.id).utf(o.name + " xin gia nhập FAM");
                        }
                    }
                }
                s.send(p, "FAM " + mine.name);
                return;
            }
            case 0: {
                String name = r.utf().trim();
                int icon = r.b();
                if (mine != null) {
                    msg(s, "Bạn đã ở trong FAM " + mine.name);
                    return;
                }
                if (name.length() == 0 || name.length() > 10) {
                    msg(s, "Tên FAM (tối đa 10 ký tự)");
                    return;
                }
                for (Fam f : w.fams.values()) {
                    if (f.name.equalsIgnoreCase(name)) {
                        msg(s, "Tên FAM đã tồn tại");
                        return;
                    }
                }
                if (a.gold < 1000) {
                    msg(s, "Bạn cần 1000 Gold để tạo FAM");
                    return;
                }
                a.gold -= 1000;
                Fam f = new Fam(w.nextFamId++, name, icon, a.id);
                f.members.add(Integer.valueOf(a.id));
                w.fams.put(Integer.valueOf(f.id), f);
                a.famId = f.id;
                Packet p = new Packet(-40).b(0).i(a.id).utf(f.name).b(f.icon).b(2);
                s.send(p, "FAM " + f.name + " created");
                echoOthers(s, p, "FAM created");
                sendGold(s);
                return;
            }
            case 1: {
                Packet p = new Packet(-40).b(1);
                for (Fam f : w.fams.values()) {
                    p.i(f.id).utf(f.name).b(f.members.size());
                }
                s.send(p, w.fams.size() + " FAMs");
                return;
            }
            case 2: {
                if (mine == null) {
                    msg(s, "Bạn chưa tham gia FAM nào");
                    return;
                }
                famRoster(s, mine);
                return;
            }
            case 3: {
                int id = r.i();
                if (mine == null) {
                    msg(s, "Bạn chưa tham gia FAM nào");
                    return;
                }
                if (id == a.id) {
                    // "Rời Fam": the leader leaves only as the last member (the FAM is then closed)
                    if (mine.leader == a.id && mine.members.size() > 1) {
                        msg(s, "Chủ Fam không thể rời FAM khi còn thành viên");
                        return;
                    }
                    leaveFam(a, mine);
                    Packet p = new Packet(-40).b(0).i(a.id).utf("").b(-1).b(-1);
                    s.send(p, a.name + " left FAM " + mine.name);
                    echoOthers(s, p, "FAM title cleared");
                    msg(s, "Bạn đã rời FAM " + mine.name);
                    return;
                }
                int target = mine.members.contains(Integer.valueOf(id)) ? mine.role(id) : 3;
                if (mine.role(a.id) <= target || mine.role(a.id) == 1 && target != 0) {
                    msg(s, target == 3 ? "Không thể trục xuất người này" : "Bạn không có quyền xem phần này");
                    return;
                }
                Account m = w.account(id);
                leaveFam(m, mine);
                note(m, "Bạn đã bị trục xuất khỏi FAM " + mine.name);
                s.send(new Packet(-40).b(3).i(id), "member expelled");
                return;
            }
            case 4: {
                // a member's chat permission and role (the roster's detail box)
                int id = r.i();
                boolean chat = r.bool();
                int role = r.b();
                int target = mine != null && mine.members.contains(Integer.valueOf(id)) ? mine.role(id) : 3;
                if (target == 3 || mine.role(a.id) <= target || mine.role(a.id) == 1 && target != 0 || role < 0
                        || role > 1 || mine.role(a.id) == 1 && role != 0) {
                    msg(s, "Bạn không có quyền xem phần này");
                    return;
                }
                Integer key = Integer.valueOf(id);
                mine.chat.remove(key);
                if (chat) {
                    mine.chat.add(key);
                }
                mine.managers.remove(key);
                if (role == 1) {
                    mine.managers.add(key);
                }
                s.send(new Packet(-40).b(4).i(id).bool(chat).b(role), "member " + id + " role " + role + " chat " + chat);
                Account m = w.account(id);
                Session o = online(m);
                if (o != null) {
                    o.send(new Packet(-40).b(0).i(id).utf(mine.name).b(mine.icon).b(role), "FAM role");
                }
                return;
            }
            case 6: {
                int id = r.i();
                Fam f = w.fams.get(Integer.valueOf(id));
                if (f == null) {
                    msg(s, "FAM không tồn tại");
                    return;
                }
                if (mine != null) {
                    msg(s, "Bạn đã ở trong FAM " + mine.name);
                    return;
                }
                if (!f.requests.contains(Integer.valueOf(a.id))) {
                    f.requests.add(Integer.valueOf(a.id));
                    Account leader = w.account(f.leader);
                    if (leader != null) {
                        leader.letters.add(new Letter(a.id, a.name + " xin gia nhập FAM " + f.name, "fam"));
                        Session o = online(leader);
                        if (o != null) {
                            o.send(new Packet(-16).b(3).b(1).i(a.id).utf(a.name + " xin gia nhập FAM " + f.name),
                                    "FAM join request");
                        }
                    }
                }
                msg(s, "Đã gửi yêu cầu gia nhập FAM " + f.name);
                return;
            }
            case 7: {
                String text = r.utf();
                if (mine == null || mine.leader != a.id) {
                    msg(s, "Bạn không có quyền xem phần này");
                    return;
                }
                mine.notice = text;
                for (Integer id : mine.members) {
                    Session o = online(w.account(id.intValue()));
                    if (o != null) {
                        o.send(new Packet(-40).b(7).utf(text), "FAM notice");
                    }
                }
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -40 sub " + sub + " not handled, no reply");
        }
    }

    /** -40 sub 2: the roster: b max members, i FAM points, then per member UTF name, i id, b online, b role,
     *  bool title, bool chat, i contribution points, i contributed gold. */
    void famRoster(Session s, Fam f) {
        Packet p = new Packet(-40).b(2).b(20).i(f.points);
        for (Integer id : f.members) {
            Account m = w.account(id.intValue());
            if (m != null) {
                p.utf(m.name).i(m.id).b(m.session != null ? 1 : 0).b(f.role(m.id)).bool(false)
                        .bool(f.chat.contains(id)).i(0).i(0);
            }
        }
        s.send(p, "FAM " + f.name + ", " + f.members.size() + " members");
    }

    private void leaveFam(Account m, Fam f) {
        Integer key = Integer.valueOf(m.id);
        f.members.remove(key);
        f.managers.remove(key);
        f.chat.remove(key);
        m.famId = -1;
        if (f.members.isEmpty()) {
            w.fams.remove(Integer.valueOf(f.id));
        }
    }

    /** -42: the FAM warehouse in the FAM area: 1 open, 0 add 4 slots (leader), 2 bag slot -> store,
     *  3 store entry -> bag, 5 throw a stored entry away (leader, managers). The entry id is its slot. */
    void famStore(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        Fam f = w.fams.get(Integer.valueOf(a.famId));
        if (f == null) {
            msg(s, "Bạn chưa tham gia FAM nào");
            return;
        }
        switch (sub) {
            case 1: {
                Packet p = new Packet(-42).b(1).i(f.points).b(World.FAM_STORE_MAX).b(f.storeCap);
                for (int k = 0; k < f.storeCap; k++) {
                    if (f.store[k] != null) {
                        p.b(k).b(f.store[k].kind).i(k).i(0);
                        f.store[k].writeRecord(p);
                    }
                }
                s.send(p, "FAM warehouse, " + f.storeCap + " slots");
                return;
            }
            case 0: {
                if (f.role(a.id) != 2 || f.storeCap >= World.FAM_STORE_MAX) {
                    msg(s, f.role(a.id) != 2 ? "Bạn không có quyền xem phần này" : "Kho FAM đã đạt kích thước tối đa");
                    return;
                }
                f.storeCap += 4;
                s.send(new Packet(-42).b(0).b(f.storeCap), "FAM warehouse " + f.storeCap + " slots");
                return;
            }
            case 2: {
                int slot = r.b();
                int qty = r.b();
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (it == null || qty <= 0 || qty > it.count) {
                    msg(s, it == null ? "Ô này không có vật phẩm" : "0 < Số lượng <= " + it.count);
                    return;
                }
                List<int[]> where = placement(f.store, f.storeCap, it, qty);
                if (where == null) {
                    msg(s, "Kho FAM đã đầy");
                    return;
                }
                apply(f.store, it, where);
                it.count -= qty;
                if (it.count <= 0) {
                    a.bag[slot] = null;
                }
                s.send(new Packet(-42).b(2), "stored " + qty + " " + it.name + " in the FAM warehouse");
                s.send(famSlots(f, where), "FAM warehouse slots");
                s.send(bagContents(a), "bag contents");
                return;
            }
            case 3: {
                int k = r.i();
                int qty = r.b();
                Item it = k >= 0 && k < f.storeCap ? f.store[k] : null;
                if (it == null || qty <= 0 || qty > it.count) {
                    msg(s, it == null ? "Ô này không có vật phẩm" : "0 < Số lượng <= " + it.count);
                    return;
                }
                if (f.role(a.id) == 0) {
                    msg(s, "Bạn không có quyền xem phần này");
                    return;
                }
                List<int[]> where = placement(a.bag, a.bagSize, it, qty);
                if (where == null) {
                    msg(s, "Túi đồ không đủ chỗ");
                    return;
                }
                apply(a.bag, it, where);
                it.count -= qty;
                if (it.count <= 0) {
                    f.store[k] = null;
                }
                s.send(new Packet(-42).b(3), "took " + qty + " " + it.name + " from the FAM warehouse");
                s.send(famSlots(f, java.util.Collections.singletonList(new int[] {k})), "FAM warehouse slot");
                s.send(bagContents(a), "bag contents");
                return;
            }
            case 5: {
                int k = r.i();
                if (f.role(a.id) == 0 || k < 0 || k >= f.storeCap || f.store[k] == null) {
                    msg(s, f.role(a.id) == 0 ? "Bạn không có quyền xem phần này" : "Ô này không có vật phẩm");
                    return;
                }
                f.store[k] = null;
                s.send(new Packet(-42).b(5).i(k), "FAM warehouse slot " + k + " emptied");
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -42 sub " + sub + " not handled, no reply");
        }
    }

    /** -42 sub 4: the given store slots as they are now (b slot, b kind | -1, i id, i price, record). */
    private static Packet famSlots(Fam f, List<int[]> slots) {
        Packet p = new Packet(-42).b(4);
        for (int[] sc : slots) {
            Item it = f.store[sc[0]];
            p.b(sc[0]);
            if (it == null) {
                p.b(-1);
            } else {
                p.b(it.kind).i(sc[0]).i(0);
                it.writeRecord(p);
            }
        }
        return p;
    }

    // ================================================================== payments (never succeed)

    void topUpList(Session s, Req r) throws IOException {
        String client = r.left() > 0 ? r.utf() : "";
        Packet p = new Packet(-46).b(3);
        p.utf("Viettel").utf("VT").utf("Mobifone").utf("MOBI").utf("Vinaphone").utf("VINA");
        p.utf("Nạp Dina (máy chủ thử nghiệm: không cộng tiền)");
        p.utf("Nạp 10 Dina qua SMS").utf("NLCG NAP " + s.acc.user).utf("0000");
        p.utf("Nạp bằng thẻ cào").utf("card");
        s.send(p, "top-up list for client " + client);
    }

    // ================================================================== cooking (-25)

    /** Recipes: id, name, how it is made, ingredients as {record kind, item id}; the dish is a kind-4 food. */
    static final Object[][] RECIPES = {
        {Integer.valueOf(1), "Củ cải luộc", "Luộc 1 Củ cải trắng.\nHồi phục 10 năng lượng.", new int[][] {{3, 0}}},
        {Integer.valueOf(2), "Canh rau củ", "Nấu 1 Củ cải trắng với 1 Khoai tây.\nHồi phục 30 năng lượng.", new int[][] {{3, 0}, {3, 2}}},
    };

    static Item dish(Object[] recipe) {
        int id = ((Integer) recipe[0]).intValue();
        Item it = new Item(4, 70 + id, (String) recipe[1], "Món ăn: hồi phục " + (id == 1 ? 10 : 30) + " năng lượng");
        it.category = 1;
        it.value = (short) (id == 1 ? 10 : 30);
        it.sellPrice = 20;
        return it;
    }

    void cooking(Session s, Req r) throws IOException {
        Account a = s.acc;
        int sub = r.b();
        if (sub == 4) {
            Packet p = new Packet(-25).b(4).s(RECIPES.length);
            for (Object[] rc : RECIPES) {
                p.utf((String) rc[1]).s(((Integer) rc[0]).intValue()).bool(true);
            }
            s.send(p, "recipes");
            return;
        }
        if (sub == 1 || sub == 3) {
            int id = r.s();
            Object[] rc = null;
            for (Object[] x : RECIPES) {
                if (((Integer) x[0]).intValue() == id) {
                    rc = x;
                }
            }
            if (rc == null) {
                msg(s, "Không có công thức này");
                return;
            }
            if (sub == 3) {
                s.send(new Packet(-25).b(3).utf((String) rc[1]).utf((String) rc[2]), "recipe text " + rc[1]);
                return;
            }
            int[][] needs = (int[][]) rc[3];
            Packet p = new Packet(-25).b(1).b(1).utf("Nguyên liệu món " + rc[1]).b(needs.length);
            for (int[] n : needs) {
                p.b(n[0]).s(n[1]);
            }
            for (int[] n : needs) {
                for (int k = 0; k < a.bagSize; k++) {
                    if (a.bag[k] != null && a.bag[k].kind == n[0] && a.bag[k].id == n[1]) {
                        p.b(k);
                        break;
                    }
                }
            }
            s.send(p, "recipe " + rc[1]);
            return;
        }
        if (sub != 2 && sub != 5) {
            GameServer.log("[" + s.who() + "] cooking sub " + sub + " unknown, no reply");
            return;
        }
        int qty = r.b();
        List<Integer> slots = new ArrayList<Integer>();
        while (r.left() > 0) {
            int k = r.b();
            if (k < 0 || k >= a.bagSize || a.bag[k] == null) {
                msg(s, "Không hợp lệ");
                return;
            }
            slots.add(Integer.valueOf(k));
        }
        if (qty <= 0 || qty > 127 || slots.isEmpty()) {
            msg(s, "Không hợp lệ");
            return;
        }
        Object[] made = null;
        for (Object[] rc : RECIPES) {
            int[][] needs = (int[][]) rc[3];
            boolean all = needs.length == slots.size();
            for (int j = 0; all && j < needs.length; j++) {
                boolean found = false;
                for (Integer k : slots) {
                    Item it = a.bag[k.intValue()];
                    found |= it.kind == needs[j][0] && it.id == needs[j][1];
                }
                all = found;
            }
            if (all) {
                made = rc;
            }
        }
        if (made == null) {
            msg(s, "Không nấu được món ăn nào từ các nguyên liệu này");
            return;
        }
        for (Integer k : slots) {
            if (a.bag[k.intValue()].count < qty) {
                msg(s, "Không đủ nguyên liệu để nấu " + qty + " phần " + made[1]);
                return;
            }
        }
        Item food = dish(made);
        List<int[]> where = placement(a.bag, a.bagSize, food, qty);
        if (where == null) {
            msg(s, "Túi đồ đã đầy");
            return;
        }
        for (Integer k : slots) {
            Item it = a.bag[k.intValue()];
            it.count -= qty;
            if (it.count <= 0) {
                a.bag[k.intValue()] = null;
            }
            sendBagSlot(s, k.intValue());
        }
        apply(a.bag, food, where);
        for (int[] sc : where) {
            sendBagSlot(s, sc[0]);
        }
        a.log("Nấu được " + qty + " " + made[1]);
        msg(s, "Bạn đã nấu được " + qty + " " + made[1]);
    }

    void topUpOther(Session s, Req r) {
        msg(s, "Chức năng nạp tiền không hoạt động trên máy chủ thử nghiệm");
    }

    void scratchCard(Session s, Req r) throws IOException {
        String a = r.utf();
        String b = r.utf();
        String c = r.left() > 0 ? r.utf() : "";
        GameServer.log("[" + s.who() + "] scratch card refused (" + a.length() + "/" + b.length() + "/" + c + ")");
        msg(s, "Thẻ không hợp lệ hoặc đã được sử dụng. Máy chủ thử nghiệm không nhận nạp thẻ.");
    }

    // ================================================================== race, decorations, link

    // ---- race track (-50): a race every RACE_EVERY seconds; winnings go to the event gifts.

    static final int RACE_EVERY = 60;
    static final int TICKET = 100;
    private final int[] odds = {2, 3, 4, 5, 6, 8};
    private long nextRace;
    private Thread raceThread;

    private int raceTimer() {
        long now = System.currentTimeMillis();
        if (nextRace <= now) {
            nextRace = now + RACE_EVERY * 1000L;
        }
        return (int) ((nextRace - now + 999) / 1000);
    }

    private void enterRace(final Session s) {
        leaveInstance(s);
        s.level = 10;
        s.area = 0;
        s.instance = 1000;
        s.farmOwner = s.acc;
        Account a = s.acc;
        Packet p = new Packet(-50).b(0).s(raceTimer()).s(Math.min(Short.MAX_VALUE, a.gold));
        for (int k = 0; k < 6; k++) {
            p.b(k);
        }
        for (int k = 0; k < 6; k++) {
            p.b(odds[k]).b(a.raceBets[k]);
        }
        s.send(p, "race track, next race in " + raceTimer() + " s");
        if (raceThread == null) {
            raceThread = new Thread("race") {
                public void run() {
                    while (true) {
                        long wait;
                        synchronized (w) {
                            wait = nextRace - System.currentTimeMillis();
                        }
                        try {
                            Thread.sleep(Math.max(200, wait));
                        } catch (InterruptedException e) {
                            return;
                        }
                        synchronized (w) {
                            if (System.currentTimeMillis() >= nextRace) {
                                runRace();
                            }
                        }
                    }
                }
            };
            raceThread.setDaemon(true);
            raceThread.start();
        }
    }

    private void runRace() {
        nextRace = System.currentTimeMillis() + RACE_EVERY * 1000L;
        int segs = 10;
        int[][] pos = new int[6][segs];
        int best = -1;
        int winner = 0;
        for (int k = 0; k < 6; k++) {
            int x = 72;
            for (int g = 0; g < segs; g++) {
                x += 120 + rnd.nextInt(60);
                pos[k][g] = x;
            }
            if (x > best) {
                best = x;
                winner = k;
            }
        }
        int[] next = new int[6];
        for (int k = 0; k < 6; k++) {
            next[k] = 2 + rnd.nextInt(7);
        }
        int timer = RACE_EVERY;
        for (Account a : w.accounts.values()) {
            int won = a.raceBets[winner] * odds[winner] * TICKET;
            if (won > 0) {
                a.eventGifts.add(new EventGift("Thắng cược đua ngựa", won, 0,
                        "Ngựa chiến thắng: số " + (winner + 1) + ", " + a.raceBets[winner] + " vé x " + odds[winner]));
            }
            for (int k = 0; k < 6; k++) {
                a.raceBets[k] = 0;
            }
        }
        for (Session o : new ArrayList<Session>(w.sessions)) {
            if (o.level != 10) {
                continue;
            }
            Packet p = new Packet(-50).b(2).b(segs).b(0);
            for (int k = 0; k < 6; k++) {
                for (int g = 0; g < segs; g++) {
                    p.i(pos[k][g]).b(3 + rnd.nextInt(3));
                }
            }
            p.b(winner).s(timer);
            for (int k = 0; k < 6; k++) {
                p.b(next[k]);
            }
            o.send(p, "race run, winner " + winner);
        }
        System.arraycopy(next, 0, odds, 0, 6);
    }

    void race(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        if (sub == 1) {
            int[] bets = new int[6];
            int total = 0;
            for (int k = 0; k < 6; k++) {
                bets[k] = Math.max(0, r.b());
                total += bets[k];
            }
            int price = TICKET * total;
            if (total == 0) {
                msg(s, "Hãy đặt ít nhất 1 vé");
                return;
            }
            if (a.gold < price) {
                msg(s, "Bạn không đủ Gold (cần " + price + ")");
                return;
            }
            for (int k = 0; k < 6; k++) {
                if (a.raceBets[k] + bets[k] > 127) {
                    msg(s, "Chỉ được phép nhập số <=127");
                    return;
                }
            }
            a.gold -= price;
            Packet p = new Packet(-50).b(1);
            for (int k = 0; k < 6; k++) {
                a.raceBets[k] += bets[k];
                p.b(a.raceBets[k]);
            }
            s.send(p, total + " tickets for " + price + " Gold");
            sendGold(s);
        } else if (sub == 4) {
            enterMap(s, 1, a, 0);
        } else {
            GameServer.log("[" + s.who() + "] -50 sub " + sub + " not handled, no reply");
        }
    }

    // ---- fishing (-30)

    void fishing(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 0: {
                // b bag slot of the rod: the player stands on a fishing spot with it
                int slot = r.left() > 0 ? r.b() : -1;
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (s.level != 3 || it == null || it.kind != 4 || it.id < World.ROD || it.id > World.ROD + 2) {
                    a.rod = -1;
                    msg(s, "Bạn không có cần câu trong túi đồ");
                    return;
                }
                a.rod = it.id - World.ROD;
                a.bite = false;
                Packet p = new Packet(-30).b(0).i(a.id).b(a.rod);
                s.send(p, "fishing with rod " + a.rod);
                echoOthers(s, p, "fishing");
                return;
            }
            case 1: {
                if (a.rod < 0) {
                    GameServer.log("[" + s.who() + "] -30 cast without a rod, no reply");
                    return;
                }
                if (a.energy < 1) {
                    msg(s, "Bạn đã hết năng lượng");
                    return;
                }
                a.energy--;
                echoOthers(s, new Packet(-30).b(1).i(a.id), "casting");
                a.bite = true;
                s.send(new Packet(-30).b(3), "a fish bites");
                sendEnergy(s);
                return;
            }
            case 2: {
                // pull: a fish that bites is caught when the bag has room
                Item fish = World.fish();
                List<int[]> where = a.bite ? placement(a.bag, a.bagSize, fish, 1) : null;
                a.bite = false;
                if (where == null) {
                    Packet p = new Packet(-30).b(2).i(a.id).s(0);
                    s.send(p, "nothing caught");
                    echoOthers(s, p, "nothing caught");
                    return;
                }
                apply(a.bag, fish, where);
                boolean up = gainExp(a, 2);
                a.log("Bạn câu được 1 " + fish.name);
                byte[] png = World.tinyPng();
                // the bag slot first: its client handler (-6) closes the message box the catch reply opens
                sendBagSlot(s, where.get(0)[0]);
                s.send(new Packet(-30).b(2).i(a.id).s(png.length).raw(png).utf("Bạn câu được 1 " + fish.name),
                        "caught a fish");
                echoOthers(s, new Packet(-30).b(2).i(a.id).s(png.length).raw(png), "caught a fish");
                expReply(s, up);
                return;
            }
            case 4: {
                a.rod = -1;
                a.bite = false;
                echoOthers(s, new Packet(-30).b(4).i(a.id), "stopped fishing");
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -30 sub " + sub + " not handled, no reply");
        }
    }

    // ---- livestock, barn and coop, incubator (-28)

    /** The incubator's time in the client's timer units (one every 15 s, an in-game minute). */
    static final int HATCH_TICKS = 60;

    /** The animal record of -2 / -28 sub 16 and 19 (Enemy), with the timers its state asks for. */
    static void animalRecord(Packet p, World.Animal an) {
        p.b(0).b(an.type).b(an.side).b(an.hungry ? 1 : 0).bool(an.sick).b(an.lane).b(an.id);
        p.s(30000);                                      // life left (s)
        if (!an.hungry) {
            p.s(3600);                                   // till hungry
        }
        if (an.sick) {
            p.s(0);
        }
        p.s(an.side == 3 ? 1 : 1800);                    // side 0/1/2: the stage timer; 3: the product count
    }

    private static World.Animal animal(Account owner, int lane, int id) {
        for (World.Animal an : owner.animals) {
            if (an.lane == lane && an.id == id) {
                return an;
            }
        }
        return null;
    }

    void livestock(Session s, Req r) throws IOException {
        int op = r.b();
        Account a = s.acc;
        if (s.level != 0 || s.farmOwner == null) {
            msg(s, "Chuồng trại ở trong nông trại");
            return;
        }
        Account owner = s.farmOwner;
        switch (op) {
            case 0:
            case 1: {
                // expand the barn (0) or the coop (1)
                int price = 1000 * a.pens[op];
                if (owner != a || a.pens[op] >= 12) {
                    msg(s, owner != a ? "Bạn chỉ có thể mở rộng chuồng của mình" : "Chuồng đã được mở rộng tối đa");
                    return;
                }
                if (a.gold < price) {
                    msg(s, "Bạn không đủ Gold để mở rộng chuồng (cần " + price + " Gold)");
                    return;
                }
                a.gold -= price;
                a.pens[op] += 4;
                a.log("Bạn đã mở rộng " + (op == 0 ? "chuồng gia súc" : "chuồng gia cầm") + " lên " + a.pens[op] + " chỗ");
                s.send(new Packet(-28).b(op).bool(a.pens[op] >= 12), "pen " + op + " now " + a.pens[op]);
                sendGold(s);
                return;
            }
            case 2:
            case 3: {
                Packet p = new Packet(-28).b(op);
                int n = 0;
                for (World.Animal an : owner.animals) {
                    if (an.lane == op - 2) {
                        p.utf(an.name).s(an.type).b(an.side).b(an.id).s(1).b(an.love);
                        n++;
                    }
                }
                s.send(p, n + " animals of lane " + (op - 2));
                return;
            }
            case 18: {
                // b egg id: the first bag cell with that egg goes into the incubator
                int eggId = r.b() & 0xFF;
                int slot = -1;
                for (int k = 0; k < a.bagSize && slot < 0; k++) {
                    if (a.bag[k] != null && a.bag[k].kind == 4 && a.bag[k].id == eggId) {
                        slot = k;
                    }
                }
                if (owner != a || slot < 0 || a.hatchEgg >= 0) {
                    msg(s, a.hatchEgg >= 0 ? "Máy ấp đang có trứng" : "Bạn không có trứng này trong túi đồ");
                    return;
                }
                takeOne(a.bag, slot);
                a.hatchEgg = eggId;
                a.hatchAt = System.currentTimeMillis() + HATCH_TICKS * 15000L;
                a.log("Bạn đã đặt 1 trứng vào máy ấp");
                sendBagSlot(s, slot);
                s.send(new Packet(-28).b(18).s(HATCH_TICKS).s(eggId), "egg " + eggId + " in the incubator");
                return;
            }
            case 19: {
                // the incubator's timer ran out on the client
                if (a.hatchEgg < 0) {
                    GameServer.log("[" + s.who() + "] -28 sub 19 with no egg, no reply");
                    return;
                }
                long left = (a.hatchAt - System.currentTimeMillis() + 14999) / 15000L;
                if (left > 0) {
                    s.send(new Packet(-28).b(19).s((int) left), "egg hatches in " + left + " s");
                    return;
                }
                hatched(s);
                return;
            }
            default:
                break;
        }
        int lane = r.b();
        int id = r.b();
        World.Animal an = animal(owner, lane, id);
        if (an == null) {
            GameServer.log("[" + s.who() + "] -28 op " + op + " no animal " + lane + "/" + id + ", no reply");
            return;
        }
        switch (op) {
            case 7:
                an.hungry = true;
                s.send(new Packet(-28).b(7).b(id).b(lane).s(0), an.name + " is hungry");
                return;
            case 11:
            case 12:
            case 13: {
                if (owner != a) {
                    msg(s, "Bạn chỉ có thể chăm sóc vật nuôi của mình");
                    return;
                }
                if (a.energy < 1) {
                    msg(s, "Bạn đã hết năng lượng");
                    return;
                }
                if (op == 11 && !an.hungry || op == 12 && an.side != 3) {
                    msg(s, op == 11 ? an.name + " chưa đói" : an.name + " chưa có sản phẩm");
                    return;
                }
                if (op == 12) {
                    Item egg = World.egg(1);
                    List<int[]> where = placement(a.bag, a.bagSize, egg, 1);
                    if (where == null) {
                        msg(s, "Túi đồ đã đầy");
                        return;
                    }
                    apply(a.bag, egg, where);
                    an.side = 1;
                    sendBagSlot(s, where.get(0)[0]);
                }
                a.energy--;
                an.love = Math.min(100, an.love + 1);
                if (op == 11) {
                    an.hungry = false;
                }
                a.log(op == 11 ? "Bạn đã cho " + an.name + " ăn" : op == 12 ? "Bạn đã thu hoạch trứng" : "Bạn đã trò chuyện với " + an.name);
                Packet p = new Packet(-28).b(op).b(id).b(lane);
                if (op != 13) {
                    p.s(op == 11 ? 3600 : 1800);
                }
                s.send(p.b(1).b(an.love), "op " + op + " on " + an.name);
                sendEnergy(s);
                return;
            }
            case 17: {
                if (owner != a) {
                    msg(s, "Bạn chỉ có thể bán vật nuôi của mình");
                    return;
                }
                owner.animals.remove(an);
                int price = an.lane == 0 ? 300 : 60;
                a.gold += price;
                a.log("Bạn đã bán " + an.name + " được " + price + " Gold");
                s.send(new Packet(-28).b(17).b(id).b(lane), "sold " + an.name);
                sendGold(s);
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -28 op " + op + " not handled, no reply");
        }
    }

    /** The egg hatched: a chick in the coop (-28 sub 19 with the animal record). */
    private void hatched(Session s) {
        Account a = s.acc;
        int id = 0;
        while (animal(a, 1, id) != null) {
            id++;
        }
        World.Animal chick = new World.Animal(1, id, 0, "Gà con");
        chick.side = 0;
        chick.hungry = true;                             // the record of -28/19: life and growth timers only
        a.animals.add(chick);
        a.hatchEgg = -1;
        a.log("Trứng đã nở thành gà con");
        Packet p = new Packet(-28).b(19).s(0);
        animalRecord(p, chick);
        s.send(p, "a chick hatched");
    }

    // ---- the home fish pond (-32)

    void fishPond(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        Account owner = s.farmOwner;
        if (s.level != 0 || owner == null) {
            msg(s, "Hồ cá ở trong nông trại");
            return;
        }
        switch (sub) {
            case 0: {
                // feed the fish
                if (!owner.pondHungry || owner.pond.isEmpty()) {
                    msg(s, "Cá trong hồ chưa đói");
                    return;
                }
                owner.pondHungry = false;
                s.send(new Packet(-32).b(0), "pond fish fed");
                return;
            }
            case 2: {
                Packet p = new Packet(-32).b(2).b(owner.pond.size());
                for (int k = 0; k < owner.pond.size(); k++) {
                    p.utf(owner.pond.get(k).name).b(k).b(0).s(0).img();
                }
                s.send(p, owner.pond.size() + " fish in the pond");
                return;
            }
            case 3: {
                // b bag slot: release a fish from the bag into the pond
                int slot = r.b();
                Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
                if (owner != a || it == null || it.kind != 6) {
                    msg(s, "Vui lòng chọn cá");
                    return;
                }
                if (a.pond.size() >= 10) {
                    msg(s, "Hồ cá đã đầy");
                    return;
                }
                a.pond.add(it.copy(1));
                takeOne(a.bag, slot);
                a.log("Bạn đã thả 1 " + it.name + " vào hồ cá");
                sendBagSlot(s, slot);
                msg(s, "Bạn đã thả 1 " + it.name + " vào hồ cá");
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -32 sub " + sub + " not handled, no reply");
        }
    }

    // ---- dating list (-62)

    void dating(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        switch (sub) {
            case 0: {
                int age = r.i();
                String text = r.utf();
                if (age <= 0 || text.trim().length() == 0) {
                    msg(s, "Xin điền đầy đủ thông tin!");
                    return;
                }
                a.datingAge = age;
                a.datingText = text;
                a.log("Bạn đã đăng ký thông tin hẹn hò");
                datingList(s);
                return;
            }
            case 2:
            case 3: {
                if (sub == 2) {
                    if (a.gold < REFRESH_PRICE) {
                        msg(s, "Bạn không đủ Gold để làm mới danh sách (cần " + REFRESH_PRICE + " Gold)");
                        return;
                    }
                    a.gold -= REFRESH_PRICE;
                    sendGold(s);
                }
                datingList(s);
                return;
            }
            case 4: {
                int id = r.i();
                Account t = w.account(id);
                if (t == null || t.datingText == null) {
                    msg(s, "Người này chưa đăng ký thông tin");
                    return;
                }
                Session o = online(t);
                if (o != null) {
                    dialog(o, "date " + a.id, a.name + " muốn cưới bạn. Bạn có đồng ý không?");
                    msg(s, "Đã gửi lời cầu hôn đến " + t.name);
                } else if (t.bot && t.spouse == 0) {
                    wedding(a, t); // an offline simulated player says yes at once
                } else {
                    msg(s, t.name + " không có mặt");
                }
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] -62 sub " + sub + " not handled, no reply");
        }
    }

    static final int REFRESH_PRICE = 100;

    /** -62 sub 1: the registered players of the other sex (the paid refresh price first). */
    private void datingList(Session s) {
        Account a = s.acc;
        List<Account> list = new ArrayList<Account>();
        for (Account o : w.accounts.values()) {
            if (o != a && o.datingText != null && o.hair != a.hair) {
                list.add(o);
            }
        }
        if (list.isEmpty()) {
            msg(s, "Hiện tại chưa có ai đăng ký thông tin");
            return;
        }
        Packet p = new Packet(-62).b(1).b(REFRESH_PRICE).s(list.size()).b(list.size());
        for (Account o : list) {
            p.i(o.id).utf(o.name).s(o.datingAge).utf(o.datingText).i(o.level).bool(false)
                    .b(0).b(0).b(0).b(-1);
        }
        s.send(p, list.size() + " dating profiles");
    }

    // ---- wedding (-61): both partners on the wedding map (12); ready at the altar, then the vows.

    /** The couple goes to the wedding map; -11 sub 28 names them (groom, bride). */
    void wedding(Account groom, Account bride) {
        groom.partner = bride.id;
        bride.partner = groom.id;
        groom.weddingReady = false;
        bride.weddingReady = bride.bot && bride.session == null;
        groom.vowYes = false;
        bride.vowYes = bride.weddingReady;
        for (Account x : new Account[] {groom, bride}) {
            Session o = online(x);
            if (o != null) {
                enterMap(o, 12, groom, 0);
                o.send(new Packet(-11).b(28).i(groom.id).i(bride.id), "wedding of " + groom.name + " and " + bride.name);
            }
        }
    }

    private void toCouple(Account a, Packet p, String note) {
        for (Account x : new Account[] {a, w.account(a.partner)}) {
            Session o = online(x);
            if (o != null) {
                o.send(p, note);
            }
        }
    }

    void weddingAct(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        Account t = w.account(a.partner);
        if (t == null) {
            if (sub == 2) {
                msg(s, "Hôn lễ đã bị hủy"); // the answer to a vow when no wedding is going on
            } else {
                GameServer.log("[" + s.who() + "] -61 sub " + sub + " with no wedding going on, no reply");
            }
            return;
        }
        if (sub == 0) {
            a.weddingReady = r.bool();
            if (a.weddingReady && t.weddingReady) {
                toCouple(a, new Packet(-61).b(1), "both at the altar: the vows");
            }
        } else if (sub == 2) {
            a.vowYes = r.bool();
            toCouple(a, new Packet(-61).b(2).i(a.id).bool(a.vowYes), a.name + (a.vowYes ? " says yes" : " says no"));
            if (!a.vowYes) {
                a.partner = 0;
                t.partner = 0;
            } else if (t.vowYes) {
                a.spouse = t.id;
                t.spouse = a.id;
                a.log("Bạn và " + t.name + " đã thành vợ chồng");
                t.log("Bạn và " + a.name + " đã thành vợ chồng");
                toCouple(a, new Packet(-61).b(3).bool(true), "married");
                a.partner = 0;
                t.partner = 0;
            }
        } else {
            GameServer.log("[" + s.who() + "] -61 sub " + sub + " not handled, no reply");
        }
    }

    /** The id the next decoration placed on a's farm gets (the id byte of -69 sub 0/1). */
    static int nextDecoId(Account a) {
        int id = 0;
        for (Deco dc : a.decorations) {
            id = Math.max(id, dc.level + 1);
        }
        return id;
    }

    /**
     * -69 on one's own farm: b 1, s bag slot, b x, b y places the decoration carried from the bag (-69 sub 1 told the
     * client its id); b 2, b id, b x, b y moves one; b 3, b id takes one back into the bag.
     */
    void decoration(Session s, Req r) throws IOException {
        int sub = r.b();
        Account a = s.acc;
        if (s.farmOwner != a || s.level != 0) {
            msg(s, "Chỉ trang trí được nông trại của mình");
            return;
        }
        if (sub == 1) {
            int slot = r.s();
            int tx = r.b();
            int ty = r.b();
            Item it = slot >= 0 && slot < a.bagSize ? a.bag[slot] : null;
            if (it == null || it.kind != 4 || it.id < World.DECO_ITEM) {
                msg(s, "Không có vật trang trí này");
                return;
            }
            a.decorations.add(new Deco(nextDecoId(a), it.id - World.DECO_ITEM, tx, ty));
            takeOne(a.bag, slot);
            sendBagSlot(s, slot);
            return;
        }
        Deco d = null;
        int id = r.b();
        for (Deco dc : a.decorations) {
            if (dc.level == id) {
                d = dc;
            }
        }
        if (d == null || sub != 2 && sub != 3) {
            GameServer.log("[" + s.who() + "] -69 sub " + sub + " id " + id + " not handled, no reply");
            return;
        }
        if (sub == 2) {
            d.tx = r.b();
            d.ty = r.b();
            GameServer.log("[" + s.who() + "] decoration " + id + " moved to " + d.tx + "," + d.ty + " (no reply)");
            return;
        }
        Item back = World.decoItem(d.kind);
        List<int[]> where = placement(a.bag, a.bagSize, back, 1);
        if (where == null) {
            msg(s, "Túi đồ không đủ chỗ");
            return;
        }
        apply(a.bag, back, where);
        a.decorations.remove(d);
        sendBagSlot(s, where.get(0)[0]);
    }

    void link(Session s, Req r) throws IOException {
        int version = r.s();
        int kind = r.b();
        s.send(new Packet(-31).utf(kind == 3 ? "Fanpage" : "Diễn đàn").utf("http://127.0.0.1/"),
                "link (client version " + version + ")");
    }
}
