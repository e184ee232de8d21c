/*
 * Stand-in for the game's server (NLCG farm game), used only for local runs and tests.
 * Not the real server. This file: the in-memory state (accounts, player, bag, warehouse,
 * farm plots, money, friends, mail, gifts, shops, FAMs), the seeded test data, the item
 * record layouts the client reads, and the request dispatch by packet type.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.GameServer.Packet;
import standin.GameServer.Req;
import standin.GameServer.Session;

final class World {

    static final int MAX_STACK = 99;
    static final long TICK = 15000L;
    static final int BAG_MAX = 35;
    static final int STORE_MAX = 40;
    static final int FAM_STORE_MAX = 20;

    final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    final Map<String, Account> byUser = new HashMap<String, Account>();
    final List<Session> sessions = new ArrayList<Session>();
    final Map<Integer, Shop> shops = new LinkedHashMap<Integer, Shop>();
    final Map<Integer, Fam> fams = new LinkedHashMap<Integer, Fam>();
    int nextAccountId = 1010;
    int nextFamId = 1;
    int nextObjectId = 100;

    final Requests req = new Requests(this);
    final MiniGames games = new MiniGames(this);
    final Crafts crafts = new Crafts(this);
    final Maids maids = new Maids(this);

    World() {
        seedShops();
        seedAccounts();
    }

    // ------------------------------------------------------------------ dispatch

    void handle(Session s, Req r) throws IOException {
        int t = r.type;
        if (s.acc == null && t != -1 && t != -45) {
            GameServer.log("[" + s.who() + "] type=" + t + " before login, no reply");
            return;
        }
        if (s.acc != null && s.acc.hair == -1 && t != -1 && t != -5 && t != -45) {
            GameServer.log("[" + s.who() + "] type=" + t + " before the character exists, no reply");
            return;
        }
        if (s.acc != null) {
            s.acc.regen();
        }
        switch (t) {
            case -1: req.login(s, r); return;
            case -45: req.account(s, r); return;
            case -5: req.createCharacter(s, r); return;
            case -8: req.changeMap(s, r); return;
            case -52: req.move(s, r); return;
            case -4: req.farmAction(s, r); return;
            case -11: req.misc(s, r); return;
            case -10: req.bagAction(s, r); return;
            case -6: req.bagCommand(s, r); return;
            case -9: req.shop(s, r); return;
            case -18: req.warehouse(s, r); return;
            case -44: req.warehousePassword(s, r); return;
            case -13: req.chat(s, r); return;
            case -15: req.friends(s, r); return;
            case -16: req.mail(s, r); return;
            case -7: req.players(s, r); return;
            case -12: req.npcInfo(s, r); return;
            case -39: req.yesNo(s, r); return;
            case -14: req.textInput(s, r); return;
            case -24: req.serverMenu(s, r); return;
            case -17: req.diary(s, r); return;
            case -19: req.events(s, r); return;
            case -20: req.rankings(s, r); return;
            case -21: req.areas(s, r); return;
            case -22: req.market(s, r); return;
            case -23: req.quests(s, r); return;
            case -25: req.cooking(s, r); return;
            case -35: req.lottery(s, r); return;
            case -38: req.guide(s, r); return;
            case -40: req.fam(s, r); return;
            case -42: req.famStore(s, r); return;
            case -46: req.topUpList(s, r); return;
            case -47: req.topUpOther(s, r); return;
            case -49: req.scratchCard(s, r); return;
            case -50: req.race(s, r); return;
            case -30: req.fishing(s, r); return;
            case -32: req.fishPond(s, r); return;
            case -28: req.livestock(s, r); return;
            case -29: req.dinaHarvest(s, r); return;
            case -62: req.dating(s, r); return;
            case -61: req.weddingAct(s, r); return;
            case -69: req.decoration(s, r); return;
            case -70: req.link(s, r); return;
            case -36: crafts.pets(s, r); return;
            case -26: crafts.processing(s, r); return;
            case -34: crafts.upgrade(s, r); return;
            case -64: maids.handle(s, r); return;
            default:
                break;
        }
        if (t >= 0) {
            games.handle(s, r);
            return;
        }
        GameServer.log("[" + s.who() + "] unhandled request type=" + t + " len=" + r.data.length + ", no reply");
    }

    void disconnected(Session s) {
        sessions.remove(s);
        games.leaveAll(s);
        if (s.acc != null && s.acc.session == s) {
            req.leaveInstance(s);
            s.acc.session = null;
        }
        s.level = -1;
    }

    // ------------------------------------------------------------------ lookups

    Account account(int id) {
        return accounts.get(Integer.valueOf(id));
    }

    /** Sessions standing in the same map instance as s (s itself excluded). */
    List<Session> sameInstance(Session s) {
        List<Session> l = new ArrayList<Session>();
        for (Session o : sessions) {
            if (o != s && o.acc != null && o.level == s.level && o.instance == s.instance
                    && o.area == s.area && o.level >= 0) {
                l.add(o);
            }
        }
        return l;
    }

    static String mapName(int level) {
        switch (level) {
            case 0: return "Nông trại";
            case 1: return "Thị trấn";
            case 2: return "Hội chợ";
            case 3: return "Rừng Gió Hú";
            case 5: return "Tầng hầm";
            case 10: return "Trường đua";
            case 11: return "Vườn tình yêu";
            case 12: return "Khu sự kiện";
            default: return "Khu vực " + level;
        }
    }

    /** Levels whose instance is one player's land (the -8 request carries the owner id). */
    static boolean ownedLevel(int level) {
        return level == 0 || level == 4 || level == 6 || level == 7 || level == 9 || level == 11;
    }

    // ------------------------------------------------------------------ catalogue

    static final CropType[] CROPS = {
        new CropType(0, "Củ cải trắng", 1, 1, 1, 10, 25, 2, 1),
        new CropType(1, "Cà rốt", 2, 2, 2, 20, 50, 4, 1),
        new CropType(2, "Khoai tây", 4, 4, 4, 30, 80, 6, 1),
        new CropType(3, "Cà chua", 6, 6, 6, 50, 60, 10, 3),
        new CropType(4, "Dâu tây", 10, 10, 10, 100, 260, 20, 1),
        new CropType(5, "Cây cam", 15, 15, 15, 300, 120, 40, 5).fruitTree(),
    };

    static CropType crop(int kind) {
        for (CropType c : CROPS) {
            if (c.kind == kind) {
                return c;
            }
        }
        return null;
    }

    static Item seed(int kind, int count) {
        CropType c = crop(kind);
        Item it = new Item(1, kind, c.name, "Hạt giống " + c.name + ", thu hoạch sau "
                + (c.t[0] + c.t[1] + c.t[2]) + " phút");
        it.season = 4;
        it.timeText = (c.t[0] + c.t[1] + c.t[2]) + " phút";
        it.uses = (byte) c.harvests;
        it.heart = (byte) c.exp;
        it.levelReq = 1;
        it.price = c.seedPrice;
        it.currency = 0;
        it.sellPrice = c.seedPrice / 2;
        it.count = count;
        return it;
    }

    static Item produce(int kind, int count) {
        CropType c = crop(kind);
        Item it = new Item(3, kind, c.name, "Nông sản " + c.name + ", bán được " + c.sellPrice + " Gold");
        it.value = (short) (c.sellPrice / 5); // the energy it gives when eaten
        it.sellPrice = c.sellPrice;
        it.price = c.sellPrice * 2;
        it.count = count;
        return it;
    }

    static final int FERTILIZER = 50;
    static final int ENERGY_DRINK = 51;
    static final int AXE = 900;
    static final int HAMMER = 901;

    static Item fertilizer(int count) {
        Item it = new Item(4, FERTILIZER, "Phân bón", "Bón cho cây trồng để cây lớn nhanh hơn một giai đoạn");
        it.category = 0;
        it.value = -1;
        it.price = 30;
        it.sellPrice = 10;
        it.count = count;
        return it;
    }

    static Item energyDrink(int count) {
        Item it = new Item(4, ENERGY_DRINK, "Nước tăng lực", "Hồi phục 20 điểm năng lượng");
        it.category = 4;
        it.value = 20;
        it.price = 2;
        it.currency = 1;
        it.sellPrice = 0;
        it.count = count;
        return it;
    }

    static Item tool(int id) {
        Item it = new Item(3, id, id == AXE ? "Rìu" : "Búa",
                id == AXE ? "Dùng để chặt gốc cây trong nông trại" : "Dùng để đập đá trong nông trại");
        it.price = 500;
        it.sellPrice = 0;
        return it;
    }

    static Item clothes(int id) {
        String[] names = {"Nón rơm", "Áo nông dân", "Quần jean", "Giày vải"};
        int slot = id - 100;
        Item it = new Item(0, id, names[slot], names[slot] + " (30 ngày)");
        it.imageId = (short) slot;
        it.equipSlot = (byte) slot;
        it.icon = (byte) slot;
        it.expiry = 30;
        it.price = 300 + 100 * slot;
        it.sellPrice = 50;
        it.count = 1;
        return it;
    }

    static final int ROD = 127;

    /** A fishing rod (record kind 4, category 8; ids 127-129 the three kinds the client knows). */
    static Item rod(int count) {
        Item it = stuff4(ROD, 8, "Cần câu tre", "Câu cá tại Rừng Gió Hú", count);
        it.price = 200;
        return it;
    }

    static Item stuff4(int id, int category, String name, String desc, int count) {
        Item it = new Item(4, id, name, desc);
        it.category = (byte) category;
        it.value = -1;
        it.count = count;
        return it;
    }

    /** Bag items DECO_ITEM + k: the farm decoration of kind k (placed with -69, taken back into the bag). */
    static final int DECO_ITEM = 300;

    static Item decoItem(int kind) {
        Item it = new Item(4, DECO_ITEM + kind, "Vật trang trí " + kind, "Đặt trang trí trong nông trại");
        it.category = 9;
        it.value = -1;
        return it;
    }

    static Item fish() {
        Item it = new Item(6, 60, "Cá chép", "Cá câu ở ao, bán được 40 Gold");
        it.sellPrice = 40;
        return it;
    }

    private void seedShops() {
        Shop farm = new Shop(1, "Máy bán hàng tự động", 0, 14, 9, "Máy bán hàng", "Mua hạt giống, phân bón, công cụ");
        for (CropType c : CROPS) {
            farm.items.add(seed(c.kind, 1));
        }
        farm.items.add(fertilizer(1));
        farm.items.add(tool(AXE));
        farm.items.add(tool(HAMMER));
        farm.items.add(rod(1));
        farm.items.add(egg(1));
        shops.put(Integer.valueOf(farm.npc), farm);

        Shop town = new Shop(2, "Cửa hàng thời trang", 1, 10, 10, "Cô bán hàng", "Quần áo mới về đây!");
        for (int id = 100; id <= 103; id++) {
            town.items.add(clothes(id));
        }
        town.items.add(energyDrink(1));
        shops.put(Integer.valueOf(town.npc), town);
    }

    /** The lottery stand on the fair (an NPC 100-199: talking sends -12 [0, typeId - 100]). */
    static final int LOTTERY_NPC = 130;

    /**
     * NPCs placed with -9 sub 3 on top of those of the maps. The maps (/data/map<level>, tools/make-resources.py)
     * carry the shops (Shop.col/row), the objects 200-218, 17 (town) and the market board 0 (town).
     */
    static final int[][] SERVICE_NPCS = {
        // typeId, level, col, row
        {LOTTERY_NPC, 2, 12, 16},
        {Maids.AGENCY, 1, 30, 8},
    };


    /** NPCs 0-99 of the maps that are not shops: typeId, level (their look goes with the -8 reply). */
    static final int[][] MAP_NPCS = {{0, 1}, {17, 1}};

    static String serviceName(int typeId) {
        switch (typeId) {
            case 200: return "Lịch sự kiện";
            case 17: return "Thợ rèn";
            case 201: return "Giá sách";
            case 202: return "Giường ngủ";
            case 205: return "Bếp";
            case 206: return "Cối xay gió";
            case 207: return "Máy chế biến";
            case 208: return "Máy xay";
            case 209: return "Kho lên men";
            case 203: return "Đổi khu vực";
            case 204: return "Hộp thư";
            case 212: return "Nhiệm vụ";
            case 216: return "Quản lý FAM";
            case 217: return "Nhật ký";
            case 218: return "Bảng xếp hạng";
            case 0: return "Chợ tự do";
            case LOTTERY_NPC: return "Xổ số";
            case Maids.AGENCY: return "Trung tâm Osin";
            default: return "NPC " + typeId;
        }
    }

    private void seedAccounts() {
        Account t1 = newAccount(1001, "tester1", "123456");
        t1.hair = 0;
        t1.level = 5;
        t1.exp = 120;
        t1.gold = 5000;
        t1.dina = 20;
        t1.birthDay = 15;
        t1.bag[0] = seed(0, 10);
        t1.bag[1] = seed(1, 5);
        t1.bag[2] = fertilizer(3);
        t1.bag[3] = produce(0, 4);
        t1.bag[4] = clothes(100);
        t1.bag[5] = energyDrink(1);
        t1.bag[6] = clothes(103);
        t1.bag[6].expiry = 10;
        t1.energy = 80;
        t1.questAt[1] = System.currentTimeMillis() + 5 * 15000L;
        t1.tools[0] = 1;
        t1.store[0] = produce(2, 2);
        t1.bag[9] = Crafts.windStone(1, 3);
        t1.bag[10] = Crafts.stuff(Crafts.WHEAT, 3, "Lúa mì", "Xay thành bột mì", 6);
        t1.bag[11] = Crafts.stuff(Crafts.UPGRADE_STONE, 3, "Đá nâng cấp", "Dùng để nâng cấp đồ", 3);
        List<Plot> farm = t1.field(0);
        long now = System.currentTimeMillis();
        for (int k = 0; k < 8; k++) {
            farm.get(k).state = 1;
            farm.get(k).watered = k > 0;
        }
        farm.get(6).plant(CROPS[0], now - 3600 * 1000L);
        farm.get(7).plant(CROPS[1], now);
        t1.decorations.add(new Deco(0, 1, 24, 6));
        t1.obstacles.add(new Obstacle(nextObjectId++, 0, "Gốc cây", 22, 12));
        t1.obstacles.add(new Obstacle(nextObjectId++, 1, "Tảng đá", 24, 12));
        t1.eventGifts.add(new EventGift("Quà khai trương", 100, 10, "Quà tặng mừng nông trại khai trương"));

        Account t2 = newAccount(1002, "tester2", "123456");
        t2.hair = -1;

        Account bachu = newAccount(1003, "bachu", "123456");
        bachu.name = "Bác Hư";
        bachu.hair = 1;
        bachu.level = 12;
        bachu.exp = 300;
        bachu.gold = 20000;
        bachu.bot = true;
        bachu.townX = 300;
        bachu.townY = 260;
        for (int k = 0; k < 12; k++) {
            bachu.field(0).get(k).state = 1;
            bachu.field(0).get(k).watered = true;
            bachu.field(0).get(k).plant(CROPS[k % 3], now - k * 20000L);
        }
        bachu.bag[0] = produce(3, 20);
        bachu.stalls[0] = new Stall(nextObjectId++, produce(3, 5), 200);
        bachu.stallDays = 7;
        bachu.datingAge = 35;
        bachu.datingText = "Tìm bạn trồng rau cùng";

        Account nd = newAccount(1004, "nongdan", "123456");
        nd.name = "Nông Dân Vui";
        nd.hair = 0;
        nd.level = 3;
        nd.gold = 800;
        nd.bot = true;
        nd.townX = 360;
        nd.townY = 300;
        nd.datingAge = 22;
        nd.datingText = "Thích câu cá và trồng dâu";

        Account t3 = newAccount(1005, "tester3", "123456");
        t3.hair = 1;
        t3.level = 2;
        t3.gold = 1000;
        t3.notes.add("Chào mừng bạn đến với Nông trại! Hãy chăm chỉ trồng trọt nhé.");
        t3.letters.add(new Letter(1003, "Bác Hư muốn kết bạn với bạn", "friend"));

        // Friends and a pending invitation for tester1.
        makeFriends(t1, bachu);
        t1.friendRequests.add(Integer.valueOf(nd.id));
        t1.gifts.add(new Gift(bachu.id, produce(3, 1)));

        Fam f = new Fam(nextFamId++, "NhaNong", 1, bachu.id);
        f.members.add(Integer.valueOf(bachu.id));
        f.notice = "Chào mừng đến với FAM Nhà Nông";
        fams.put(Integer.valueOf(f.id), f);
        bachu.famId = f.id;
    }

    Account newAccount(int id, String user, String pass) {
        Account a = new Account(id, user, pass);
        accounts.put(Integer.valueOf(id), a);
        byUser.put(user.toLowerCase(), a);
        if (id >= nextAccountId) {
            nextAccountId = id + 1;
        }
        return a;
    }

    static void makeFriends(Account a, Account b) {
        a.friends.add(Integer.valueOf(b.id));
        b.friends.add(Integer.valueOf(a.id));
        a.friendRequests.remove(Integer.valueOf(b.id));
        b.friendRequests.remove(Integer.valueOf(a.id));
    }

    // ------------------------------------------------------------------ tiny PNG for IMG fields

    private static byte[] png;

    static synchronized byte[] tinyPng() {
        if (png == null) {
            try {
                BufferedImage im = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ImageIO.write(im, "png", bo);
                png = bo.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return png;
    }

    // ================================================================== state classes

    static final class CropType {
        final int kind;
        final String name;
        final int[] t;
        final int seedPrice;
        final int sellPrice;
        final int exp;
        final int harvests;

        CropType(int kind, String name, int t0, int t1, int t2, int seedPrice, int sellPrice, int exp, int harvests) {
            this.kind = kind;
            this.name = name;
            this.t = new int[] {t0, t1, t2};
            this.seedPrice = seedPrice;
            this.sellPrice = sellPrice;
            this.exp = exp;
            this.harvests = harvests;
        }

        int total() {
            return t[0] + t[1] + t[2];
        }

        /** A fruit tree: the client's flag 1 (3x3 watered plots, sown in the middle one). */
        int fruit;

        CropType fruitTree() {
            fruit = 1;
            return this;
        }
    }

    /** One farm plot. state 0 = wild ground, 1 = tilled (may carry a crop). */
    static final class Plot {
        int state;
        int crop = -1;
        int level = 1;
        long plantedAt;
        int harvestsLeft;
        boolean watered;
        long wateredAt;

        void plant(CropType c, long at) {
            state = 1;
            crop = c.kind;
            level = 1;
            plantedAt = at;
            harvestsLeft = c.harvests;
        }

        void clear() {
            crop = -1;
            level = 1;
            plantedAt = 0;
            harvestsLeft = 0;
        }

        /** Growth counts in the client's time units (Spirit.tick: one every 15 s, an in-game minute). */
        private long elapsed(long now) {
            return (now - plantedAt) / TICK;
        }

        /** 0..2 growing, 3 ripe; -1 no crop. */
        int stage(long now) {
            if (crop < 0) {
                return -1;
            }
            CropType c = crop(crop);
            long e = elapsed(now);
            long acc = 0;
            for (int k = 0; k < 3; k++) {
                acc += c.t[k];
                if (e < acc) {
                    return k;
                }
            }
            return 3;
        }

        /** Time units left in the current stage (0 when ripe). */
        int remaining(long now) {
            int st = stage(now);
            if (st < 0 || st >= 3) {
                return 0;
            }
            CropType c = crop(crop);
            long acc = 0;
            for (int k = 0; k <= st; k++) {
                acc += c.t[k];
            }
            return (int) Math.max(1, acc - elapsed(now));
        }

        /** Skip the rest of the current stage (fertilizer). */
        void advance(long now) {
            int rem = remaining(now);
            if (rem > 0) {
                plantedAt -= rem * TICK;
            }
        }
    }

    /** A farm animal: lane 0 barn / 1 coop, id its number in the lane (the client's level). */
    static final class Animal {
        final int lane;
        final int id;
        final int type;
        final String name;
        /** 0 young, 1 grown (producing), 3 product ready. */
        int side = 1;
        boolean hungry;
        boolean sick;
        int love;

        Animal(int lane, int id, int type, String name) {
            this.lane = lane;
            this.id = id;
            this.type = type;
            this.name = name;
        }
    }

    static final int EGG = 111;

    static Item egg(int count) {
        Item it = stuff4(EGG, 3, "Trứng gà", "Đặt vào máy ấp để nở ra gà con", count);
        it.price = 40;
        it.sellPrice = 15;
        return it;
    }

    static final class Deco {
        int level;
        int kind;
        int tx;
        int ty;

        Deco(int level, int kind, int tx, int ty) {
            this.level = level;
            this.kind = kind;
            this.tx = tx;
            this.ty = ty;
        }
    }

    /** Stump (kind 0, needs the axe) or rock (kind 1, needs the hammer) on a farm. */
    static final class Obstacle {
        final int id;
        final int kind;
        final String name;
        final int tx;
        final int ty;

        Obstacle(int id, int kind, String name, int tx, int ty) {
            this.id = id;
            this.kind = kind;
            this.name = name;
            this.tx = tx;
            this.ty = ty;
        }
    }

    static final class Letter {
        final int id;
        final String text;
        final String kind;

        Letter(int id, String text, String kind) {
            this.id = id;
            this.text = text;
            this.kind = kind;
        }
    }

    static final class Gift {
        final int from;
        final Item item;

        Gift(int from, Item item) {
            this.from = from;
            this.item = item;
        }
    }

    static final class EventGift {
        final String name;
        final int gold;
        final int exp;
        final String desc;

        EventGift(String name, int gold, int exp, String desc) {
            this.name = name;
            this.gold = gold;
            this.exp = exp;
            this.desc = desc;
        }
    }

    static final class Shop {
        final int npc;
        final String title;
        final int level;
        final int col;
        final int row;
        final String npcName;
        final String chat;
        final List<Item> items = new ArrayList<Item>();

        Shop(int npc, String title, int level, int col, int row, String npcName, String chat) {
            this.npc = npc;
            this.title = title;
            this.level = level;
            this.col = col;
            this.row = row;
            this.npcName = npcName;
            this.chat = chat;
        }
    }

    static final class Fam {
        final int id;
        final String name;
        final int icon;
        int leader;
        final List<Integer> members = new ArrayList<Integer>();
        final List<Integer> requests = new ArrayList<Integer>();
        String notice = "";
        int points;
        /** Managers (role 1) and members allowed to chat; the leader is role 2, everyone else role 0. */
        final List<Integer> managers = new ArrayList<Integer>();
        final List<Integer> chat = new ArrayList<Integer>();
        /** The FAM warehouse (-42): its slots, at most STORE_MAX, opened 4 at a time by the leader. */
        final Item[] store = new Item[FAM_STORE_MAX];
        int storeCap = 4;

        int role(int id) {
            return id == leader ? 2 : managers.contains(Integer.valueOf(id)) ? 1 : 0;
        }

        Fam(int id, String name, int icon, int leader) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.leader = leader;
        }
    }

    /** A stall item on the market (-22). */
    static final class Stall {
        final int id;
        final Item item;
        final int price;

        Stall(int id, Item item, int price) {
            this.id = id;
            this.item = item;
            this.price = price;
        }
    }

    static final class Account {
        final int id;
        final String user;
        String pass;
        String name;
        /** Gender 0/1 once the character exists; -1 = not created yet. */
        byte hair = -1;
        byte birthDay;
        byte season;
        short level = 1;
        int exp;
        int gold = 500;
        int dina;
        int energy = 100;
        int energyMax = 100;
        long energyAt = System.currentTimeMillis();
        int stamina = 100;
        int staminaMax = 100;
        final Item[] bag = new Item[BAG_MAX];
        int bagSize = 12;
        final Item[] equip = new Item[4];
        final Item[] store = new Item[STORE_MAX];
        int storeCap = 8;
        String storePass = "";
        final byte[] tools = {-1, -1, -1, -1};
        final Map<Integer, List<Plot>> fields = new HashMap<Integer, List<Plot>>();
        final List<Deco> decorations = new ArrayList<Deco>();
        final List<Obstacle> obstacles = new ArrayList<Obstacle>();
        final Set<Integer> friends = new LinkedHashSet<Integer>();
        /** Players who asked this account to be friends. */
        final Set<Integer> friendRequests = new LinkedHashSet<Integer>();
        final List<String> notes = new ArrayList<String>();
        final List<Letter> letters = new ArrayList<Letter>();
        final List<Gift> gifts = new ArrayList<Gift>();
        final List<EventGift> eventGifts = new ArrayList<EventGift>();
        final List<String> diary = new ArrayList<String>();
        /** The market stall: stallSize slots open (at most 6), rent paid for stallDays. */
        final Stall[] stalls = new Stall[6];
        int stallSize = 3;
        int stallDays;
        int famId = -1;
        final int[] raceBets = new int[6];
        /** Lottery tickets bought (the wheel turns one prize further with each). */
        int tickets;
        int datingAge;
        String datingText;
        /** Wedding: the partner at the altar, ready, said yes; then the spouse. */
        int partner;
        boolean weddingReady;
        boolean vowYes;
        int spouse;
        int harvested;
        /** Foods eaten on foodDay (days since 1970); only the first three of a day give exp. */
        int foodsToday;
        int foodDay;
        /** When each quest kind is given (ms); the quests of -23. */
        final long[] questAt = new long[2];
        int questHarvestBase;
        boolean sleeping;
        /** The new-player tutorial stage (-11 sub 13); 100 = done or never given. */
        int tutorial = 100;
        /** Fishing (-30): the rod in hand (0..2, -1 none) and whether a fish bites. */
        int rod = -1;
        boolean bite;
        /** The home fish pond (-32): the fish in it and whether they wait for food. */
        final List<Item> pond = new ArrayList<Item>();
        boolean pondHungry = true;
        /** Livestock (-28): lane 0 the barn, lane 1 the coop; each lane's room; the egg in the incubator. */
        final List<Animal> animals = new ArrayList<Animal>();
        final int[] pens = {4, 4};
        int hatchEgg = -1;
        long hatchAt;
        boolean bot;
        int townX = 288;
        int townY = 288;
        Session session;
        /** Wild animals (Crafts.WILD): the one in the trap, the pets at home, the one following; -1 none. */
        int caught = -1;
        final List<Integer> pets = new ArrayList<Integer>();
        int following = -1;
        final Item[] millStones = new Item[5];
        final List<Maids.Maid> maids = new ArrayList<Maids.Maid>();
        int upgradeAt = -1;
        int upgradeOption;

        Account(int id, String user, String pass) {
            this.id = id;
            this.user = user;
            this.pass = pass;
            this.name = user;
        }

        List<Plot> field(int level) {
            List<Plot> l = fields.get(Integer.valueOf(level));
            if (l == null) {
                l = new ArrayList<Plot>();
                int n = level == 0 ? 12 : 6;
                for (int k = 0; k < n; k++) {
                    l.add(new Plot());
                }
                fields.put(Integer.valueOf(level), l);
            }
            return l;
        }

        int expNext() {
            return level * 100;
        }

        /** Energy comes back by one point every 28 seconds. */
        void regen() {
            long now = System.currentTimeMillis();
            long steps = (now - energyAt) / 28000L;
            if (steps > 0) {
                energy = (int) Math.min(energyMax, energy + steps);
                energyAt += steps * 28000L;
            }
            if (energy >= energyMax) {
                energyAt = now;
            }
        }

        void log(String line) {
            diary.add(line);
            if (diary.size() > 30) {
                diary.remove(0);
            }
        }

        int freeSlot() {
            for (int k = 0; k < bagSize; k++) {
                if (bag[k] == null) {
                    return k;
                }
            }
            return -1;
        }
    }

    // ================================================================== items

    /** One bag / warehouse cell or one shop entry. kind = the client's record kind. */
    static final class Item {
        final int kind;
        final int id;
        final String name;
        final String desc;
        int quality = 1;
        int count = 1;
        // kind 0 (equipment)
        short imageId;
        byte equipSlot;
        byte icon;
        short expiry;
        // kind 1 (seed)
        byte season;
        String timeText = "";
        byte uses = 1;
        byte heart;
        short levelReq;
        // kind 4
        byte category;
        short value;
        // trade
        int price;
        byte currency;
        int sellPrice;

        Item(int kind, int id, String name, String desc) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.desc = desc;
        }

        Item copy(int n) {
            Item c = new Item(kind, id, name, desc);
            c.quality = quality;
            c.count = n;
            c.imageId = imageId;
            c.equipSlot = equipSlot;
            c.icon = icon;
            c.expiry = expiry;
            c.season = season;
            c.timeText = timeText;
            c.uses = uses;
            c.heart = heart;
            c.levelReq = levelReq;
            c.category = category;
            c.value = value;
            c.price = price;
            c.currency = currency;
            c.sellPrice = sellPrice;
            return c;
        }

        boolean stacks() {
            return kind != 0;
        }

        int fruitFlag() {
            return kind == 1 && crop(id) != null ? crop(id).fruit : 0;
        }

        boolean same(Item o) {
            return o != null && o.kind == kind && o.id == id;
        }

        /** Full record R<kind> (bag -6, warehouse -18, -1 equipment). */
        void writeRecord(Packet p) {
            switch (kind) {
                case 0:
                    p.s(id).s(imageId).utf(name).b(equipSlot).b(icon).utf(desc).s(expiry).b(quality).bool(false);
                    break;
                case 1:
                    p.s(id).utf(name).b(fruitFlag()).b(season).utf(timeText).b(uses).b(heart).s(levelReq)
                            .b(quality).b(count).bool(false);
                    break;
                case 2:
                    p.s(id).utf(name).utf(desc).b(quality).b(count).bool(false).img();
                    break;
                case 3:
                    p.s(id).utf(name).utf(desc).b(quality).b(count).bool(false);
                    break;
                case 4:
                    p.s(id).utf(name).b(category).utf(desc).b(quality).b(count).bool(false).img().s(value);
                    break;
                default:
                    p.s(id).utf(name).utf(desc).b(quality).b(count).bool(false).img();
                    break;
            }
        }

        /** Shop entry S<kind> + i price + b currency (-9 sub 0). */
        void writeShop(Packet p) {
            switch (kind) {
                case 0:
                    p.s(id).s(imageId).utf(name).b(equipSlot).b(icon).utf(desc).s(expiry);
                    break;
                case 1:
                    p.s(id).utf(name).b(fruitFlag()).b(season).utf(timeText).b(uses).b(heart).s(levelReq);
                    break;
                case 2:
                    p.s(id).utf(name).utf(desc).img();
                    break;
                case 4:
                    p.s(id).utf(name).b(category).utf(desc).img().s(value);
                    break;
                default:
                    p.s(id).utf(name).utf(desc);
                    break;
            }
            p.i(price).b(currency);
        }

        /** Gift list entry (-7 sub 5): the record without count and selected flag. */
        void writeGift(Packet p) {
            switch (kind) {
                case 0:
                    p.s(id).s(imageId).utf(name).b(equipSlot).b(icon).utf(desc).s(expiry).b(quality);
                    break;
                case 1:
                    p.s(id).utf(name).b(fruitFlag()).b(season).utf(timeText).b(uses).b(heart).s(levelReq).b(quality);
                    break;
                case 2:
                    p.s(id).utf(name).utf(desc).b(quality).img();
                    break;
                case 3:
                    p.s(id).utf(name).utf(desc).b(quality);
                    break;
                case 4:
                    p.s(id).utf(name).b(category).utf(desc).b(quality).img().s(value);
                    break;
                default:
                    p.s(id).utf(name).utf(desc).b(quality).img();
                    break;
            }
        }

        /** Market entry (-22 sub 0, 2, 7): the record without the selected flag. */
        void writeMarket(Packet p) {
            switch (kind) {
                case 0:
                    p.s(id).s(imageId).utf(name).b(equipSlot).b(icon).utf(desc).s(expiry).b(quality);
                    break;
                case 1:
                    p.s(id).utf(name).b(fruitFlag()).b(season).utf(timeText).b(uses).b(heart).s(levelReq).b(quality).b(count);
                    break;
                case 2:
                    p.s(id).utf(name).utf(desc).b(quality).b(count).img();
                    break;
                case 3:
                    p.s(id).utf(name).utf(desc).b(quality).b(count);
                    break;
                case 4:
                    p.s(id).utf(name).b(category).utf(desc).b(quality).b(count).img().s(value);
                    break;
                default:
                    p.s(id).utf(name).utf(desc).b(quality).b(count).img();
                    break;
            }
        }
    }
}
