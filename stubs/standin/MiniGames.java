/*
 * Stand-in for the game's server (NLCG farm game), used only for local runs and tests.
 * Not the real server. This file: the game centre (protocol.md section 7): game choice (21),
 * room list (3), join (4/5/13), leave (6), table chat (11), and the four games:
 * 1 Tiến lên (cards, with a simple computer player), 2 Chặn cua (block the crab),
 * 3 2048, 4 Phá gạch. Packet types here are >= 0 and go to the client's per-game handler.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import standin.GameServer.Packet;
import standin.GameServer.Req;
import standin.GameServer.Session;
import standin.World.Account;

final class MiniGames {

    static final String[] NAMES = {"", "Tiến lên", "Chặn cua", "2048", "Phá gạch"};
    static final int ROOMS = 4;
    static final int STAKE = 100;
    /** Chặn cua: Dina per extra stone. */
    static final int STONE_PRICE = 1;
    static final int BOT_ID = 900001;

    private final World w;
    private final Random rnd = new Random();
    private final List<List<Room>> rooms = new ArrayList<List<Room>>();

    MiniGames(World w) {
        this.w = w;
        for (int g = 0; g <= 4; g++) {
            List<Room> l = new ArrayList<Room>();
            for (int k = 0; k < ROOMS; k++) {
                l.add(new Room(g, k));
            }
            rooms.add(l);
        }
    }

    /** Where a session sits. */
    static final class Seat {
        final Room room;
        final int index;

        Seat(Room room, int index) {
            this.room = room;
            this.index = index;
        }
    }

    static final class Room {
        final int game;
        final int no;
        final Session[] seats;
        /** Computer player in seat 1 of a card table with a single person. */
        boolean bot;
        // cards
        boolean playing;
        final List<List<Integer>> hands = new ArrayList<List<Integer>>();
        int turn = -1;
        int lastPlayer = -1;
        List<Integer> onTable = new ArrayList<Integer>();
        final boolean[] passed = new boolean[4];
        boolean firstTurn;
        // crab: 0 free, 1 stone
        int[][] grid;
        int crabR;
        int crabC;
        boolean crabActive;
        // 2048 and Phá gạch
        int score;
        int moves;
        int kept;

        Room(int game, int no) {
            this.game = game;
            this.no = no;
            this.seats = new Session[game == 1 ? 4 : 1];
        }

        int people() {
            int n = 0;
            for (Session s : seats) {
                if (s != null) {
                    n++;
                }
            }
            return n;
        }

        boolean occupied(int k) {
            return seats[k] != null || (bot && k == botSeat());
        }

        int botSeat() {
            for (int k = 0; k < seats.length; k++) {
                if (seats[k] == null) {
                    return k;
                }
            }
            return -1;
        }

        int idOf(int k) {
            if (seats[k] != null) {
                return seats[k].acc.id;
            }
            return BOT_ID;
        }
    }

    // ================================================================== dispatch

    void handle(Session s, Req r) throws IOException {
        int t = r.type;
        Room room = s.seat == null ? null : s.seat.room;
        // Crab: a blocked cell may come as type = row, body [col] (client slip) or as 15 [row, col].
        if (room != null && room.game == 2 && room.crabActive && t >= 0 && t <= 8 && r.data.length == 1) {
            crabBlock(s, room, t, r.b());
            return;
        }
        switch (t) {
            case 21: choose(s, r.b()); return;
            case 3: roomList(s); return;
            case 4: join(s, r.b()); return;
            case 6: leave(s, true); return;
            case 11: tableChat(s, r.utf()); return;
            case 9: start(s, r); return;
            case 15: play(s, r); return;
            case 16: end(s); return;
            case 18: special(s); return;
            case 19: pass(s); return;
            default:
                GameServer.log("[" + s.who() + "] unhandled game request type=" + t + ", no reply");
        }
    }

    void leaveAll(Session s) {
        if (s.seat != null) {
            leave(s, false);
        }
    }

    private void choose(Session s, int game) {
        if (game < 0 || game > 4) {
            GameServer.log("[" + s.who() + "] 21: unknown game " + game + ", no reply");
            return;
        }
        if (game == 0) {
            leaveAll(s);
        }
        s.gameId = game;
        s.send(new Packet(21).b(game), game == 0 ? "left the game centre" : "game " + NAMES[game]);
        if (game == 0) {
            // back to the map the game centre stands on (the fair)
            w.req.enterMap(s, s.level, s.farmOwner, s.area);
        }
    }

    private void roomList(Session s) {
        if (s.gameId <= 0) {
            GameServer.log("[" + s.who() + "] 3: no game chosen, no reply");
            return;
        }
        Packet p = new Packet(3);
        for (Room rm : rooms.get(s.gameId)) {
            p.utf("Phòng " + (rm.no + 1) + " (" + rm.people() + "/" + rm.seats.length + ")"
                    + (s.gameId == 1 ? " - cược " + STAKE + " Gold" : ""));
        }
        s.send(p, "rooms of " + NAMES[s.gameId]);
    }

    private static void seatRecord(Packet p, Session s) {
        if (s == null) {
            p.i(-1);
            return;
        }
        Account a = s.acc;
        p.i(a.id).utf(a.name).utf("").i(a.gold).i(0).b(a.hair).b(0).b(-1); // avatar: hair (gender), accessory, shield
    }

    private static void botRecord(Packet p) {
        p.i(BOT_ID).utf("Máy").utf("").i(100000).i(0).b(0).b(0).b(-1);
    }

    private void join(Session s, int index) {
        if (s.gameId <= 0) {
            GameServer.log("[" + s.who() + "] 4: no game chosen, no reply");
            return;
        }
        if (index < 0 || index >= ROOMS) {
            Requests.msg(s, "Phòng không tồn tại");
            return;
        }
        leaveAll(s);
        Room rm = rooms.get(s.gameId).get(index);
        int free = -1;
        for (int k = 0; k < rm.seats.length; k++) {
            if (rm.seats[k] == null && !(rm.bot && k == rm.botSeat() && rm.playing)) {
                free = k;
                break;
            }
        }
        if (free < 0 || rm.playing) {
            Requests.msg(s, "Phòng đã đầy hoặc đang chơi, hãy chọn phòng khác");
            return;
        }
        if (rm.game == 1 && rm.bot) {
            rm.bot = false;
        }
        rm.seats[free] = s;
        s.seat = new Seat(rm, free);
        if (rm.game == 1 && rm.people() == 1) {
            rm.bot = true;
        }
        int botSeat = rm.bot ? rm.botSeat() : -1;
        Packet p = new Packet(5).i(rm.game == 1 ? STAKE : rm.game == 2 ? STONE_PRICE : 0);
        for (int k = 0; k < rm.seats.length; k++) {
            if (k == botSeat) {
                botRecord(p);
            } else {
                seatRecord(p, rm.seats[k]);
            }
        }
        s.send(p, "joined " + NAMES[rm.game] + " room " + (index + 1) + " seat " + free);
        for (int k = 0; k < rm.seats.length; k++) {
            Session o = rm.seats[k];
            if (o != null && o != s) {
                Packet j = new Packet(13).b(free);
                seatRecord(j, s);
                o.send(j, s.acc.name + " sat down");
            }
        }
        if (rm.game == 1 && !rm.playing) {
            deal(rm);
        }
    }

    private void leave(Session s, boolean reply) {
        Seat st = s.seat;
        if (st == null) {
            GameServer.log("[" + s.who() + "] 6: not at a table, no reply");
            return;
        }
        Room rm = st.room;
        rm.seats[st.index] = null;
        s.seat = null;
        rm.crabActive = false;
        for (Session o : rm.seats) {
            if (o != null) {
                o.send(new Packet(6).i(s.acc.id), s.acc.name + " left the table");
            }
        }
        if (rm.people() == 0) {
            rm.playing = false;
            rm.bot = false;
        } else if (rm.playing && rm.game == 1) {
            // A player leaving a running card game loses; the game stops.
            rm.playing = false;
            for (Session o : rm.seats) {
                if (o != null) {
                    o.send(new Packet(16).i(o.acc.id).b(0).utf(s.acc.name + " đã rời bàn, ván chơi kết thúc"),
                            "game over");
                }
            }
        }
        if (reply) {
            GameServer.log("[" + s.who() + "] left " + NAMES[rm.game] + " room " + (rm.no + 1)
                    + " (the client returns to the room list with 3)");
        }
    }

    private void tableChat(Session s, String text) {
        if (s.seat == null) {
            GameServer.log("[" + s.who() + "] 11: not at a table, no reply");
            return;
        }
        for (Session o : s.seat.room.seats) {
            if (o != null) {
                o.send(new Packet(11).i(s.acc.id).utf(text), "table chat of " + s.acc.name);
            }
        }
    }

    // ================================================================== start / play / end

    private void start(Session s, Req r) throws IOException {
        Room rm = s.seat == null ? null : s.seat.room;
        if (rm == null) {
            GameServer.log("[" + s.who() + "] 9: not at a table, no reply");
            return;
        }
        Account a = s.acc;
        switch (rm.game) {
            case 2: {
                int extra = r.left() > 0 ? Math.max(0, r.b()) : 0;
                if (extra > 0 && a.dina < extra * STONE_PRICE) {
                    Requests.msg(s, "Bạn không đủ Dina để mua thêm đá, bắt đầu với số đá thường");
                    extra = 0;
                }
                if (extra > 0) {
                    a.dina -= extra * STONE_PRICE;
                    Requests.sendDina(s);
                }
                crabStart(s, rm, 6 + extra);
                return;
            }
            case 3: {
                rm.score = 0;
                rm.moves = 0;
                int c1 = rnd.nextInt(16);
                int c2 = (c1 + 1 + rnd.nextInt(15)) % 16;
                s.send(new Packet(9).b(c1).b(c2), "2048 started, tiles at " + c1 + " and " + c2);
                return;
            }
            case 4: {
                if (r.left() > 0) {
                    boolean keep = r.bool();
                    int cost = Math.max(1, rm.score / 100);
                    if (keep && a.dina >= cost) {
                        a.dina -= cost;
                        rm.kept = rm.score / 2;
                        rm.score = rm.kept;
                        rm.moves = 0;
                        s.send(new Packet(9).i(rm.kept), "Phá gạch restarted keeping " + rm.kept + " points for " + cost + " Dina");
                        Requests.sendDina(s);
                    } else {
                        if (keep) {
                            Requests.msg(s, "Bạn không đủ Dina");
                        }
                        rm.kept = 0;
                        GameServer.log("[" + s.who() + "] Phá gạch: points not kept, no reply");
                    }
                    return;
                }
                rm.score = rm.kept;
                rm.moves = 0;
                s.send(new Packet(9).i(rm.score), "Phá gạch started with " + rm.score + " points");
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] 9 in " + NAMES[rm.game] + ": the server deals by itself, no reply");
        }
    }

    private void play(Session s, Req r) throws IOException {
        Room rm = s.seat == null ? null : s.seat.room;
        if (rm == null) {
            GameServer.log("[" + s.who() + "] 15: not at a table, no reply");
            return;
        }
        switch (rm.game) {
            case 1: {
                int n = r.b();
                List<Integer> cards = new ArrayList<Integer>();
                for (int k = 0; k < n; k++) {
                    cards.add(Integer.valueOf(r.b()));
                }
                playCards(rm, s.seat.index, cards);
                return;
            }
            case 2:
                if (rm.crabActive) {
                    crabBlock(s, rm, r.b(), r.b());
                } else {
                    GameServer.log("[" + s.who() + "] 15: no crab game running, no reply");
                }
                return;
            case 3: {
                int n = 0;
                while (r.left() >= 3) {
                    r.b();
                    r.b();
                    rm.score += Math.max(0, r.b());
                    n++;
                }
                rm.moves += n;
                GameServer.log("[" + s.who() + "] 2048: " + n + " moves recorded (" + rm.moves + " in all, score "
                        + rm.score + "), no reply");
                return;
            }
            case 4: {
                int n = 0;
                while (r.left() >= 3) {
                    r.b();
                    r.b();
                    r.b();
                    n++;
                }
                rm.moves += n;
                rm.score += 10 * n;
                GameServer.log("[" + s.who() + "] Phá gạch: " + n + " pieces recorded (score " + rm.score + "), no reply");
                return;
            }
            default:
                GameServer.log("[" + s.who() + "] 15: no game, no reply");
        }
    }

    private void end(Session s) {
        Room rm = s.seat == null ? null : s.seat.room;
        if (rm == null) {
            GameServer.log("[" + s.who() + "] 16: not at a table, no reply");
            return;
        }
        Account a = s.acc;
        if (rm.game == 3) {
            int prize = rm.score / 100;
            a.gold += prize;
            s.send(new Packet(16).utf("Trò chơi kết thúc! Bạn được " + rm.score + " điểm sau " + rm.moves
                    + " nước đi, thưởng " + prize + " Gold."), "2048 over, score " + rm.score);
            s.send(new Packet(22).i(a.id).i(prize).utf(a.name), "money");
        } else if (rm.game == 4) {
            int cost = Math.max(1, rm.score / 100);
            s.send(new Packet(16).i(rm.score).i(cost).i(rm.score / 2), "Phá gạch over, score " + rm.score);
        } else {
            GameServer.log("[" + s.who() + "] 16 in " + NAMES[rm.game] + ": not used, no reply");
        }
    }

    // ================================================================== cards (Tiến lên)

    private static int rank(int card) {
        return card / 4;
    }

    private void deal(Room rm) {
        int players = 0;
        for (int k = 0; k < 4; k++) {
            if (rm.occupied(k)) {
                players++;
            }
        }
        if (players < 2) {
            return;
        }
        List<Integer> deck = new ArrayList<Integer>();
        for (int c = 0; c < 52; c++) {
            deck.add(Integer.valueOf(c));
        }
        Collections.shuffle(deck, rnd);
        rm.hands.clear();
        int first = -1;
        for (int k = 0; k < 4; k++) {
            List<Integer> h = new ArrayList<Integer>();
            if (rm.occupied(k)) {
                h.addAll(deck.subList(k * 13, k * 13 + 13));
                Collections.sort(h);
                if (h.contains(Integer.valueOf(0))) {
                    first = k;
                }
            }
            rm.hands.add(h);
        }
        if (first < 0) {
            // Nobody holds 3 of spades: the lowest card starts.
            int low = 99;
            for (int k = 0; k < 4; k++) {
                if (!rm.hands.get(k).isEmpty() && rm.hands.get(k).get(0).intValue() < low) {
                    low = rm.hands.get(k).get(0).intValue();
                    first = k;
                }
            }
        }
        rm.playing = true;
        rm.turn = first;
        rm.lastPlayer = -1;
        rm.onTable = new ArrayList<Integer>();
        rm.firstTurn = true;
        for (int k = 0; k < 4; k++) {
            rm.passed[k] = false;
        }
        for (int k = 0; k < 4; k++) {
            Session o = rm.seats[k];
            if (o != null) {
                Packet p = new Packet(9).b(20);
                for (Integer c : rm.hands.get(k)) {
                    p.b(c.intValue());
                }
                p.i(rm.idOf(first));
                o.send(p, "cards dealt, first player " + rm.idOf(first));
            }
        }
        botTurns(rm);
    }

    private int nextSeat(Room rm, int from) {
        for (int d = 1; d <= 4; d++) {
            int k = (from + d) % 4;
            if (rm.occupied(k) && !rm.hands.get(k).isEmpty() && !rm.passed[k]) {
                return k;
            }
        }
        return from;
    }

    private void broadcast(Room rm, Packet p, String note) {
        for (Session o : rm.seats) {
            if (o != null) {
                o.send(p, note);
            }
        }
    }

    /** Combination type: 1 single, 2 pair, 3 triple, 4 four of a kind, 10+n straight of n; 0 invalid. */
    private static int combo(List<Integer> cards) {
        int n = cards.size();
        if (n == 0) {
            return 0;
        }
        List<Integer> c = new ArrayList<Integer>(cards);
        Collections.sort(c);
        boolean same = true;
        for (Integer x : c) {
            same &= rank(x.intValue()) == rank(c.get(0).intValue());
        }
        if (same && n <= 4) {
            return n;
        }
        if (n >= 3) {
            for (int k = 1; k < n; k++) {
                if (rank(c.get(k).intValue()) != rank(c.get(k - 1).intValue()) + 1 || rank(c.get(k).intValue()) == 12) {
                    return 0;
                }
            }
            return 10 + n;
        }
        return 0;
    }

    private static int top(List<Integer> cards) {
        return Collections.max(cards).intValue();
    }

    private static boolean beats(List<Integer> play, List<Integer> table) {
        int t = combo(play);
        if (t == 0) {
            return false;
        }
        if (table.isEmpty()) {
            return true;
        }
        return t == combo(table) && top(play) > top(table);
    }

    private void playCards(Room rm, int seat, List<Integer> cards) {
        Session s = rm.seats[seat];
        if (!rm.playing || rm.turn != seat) {
            Requests.msg(s, "Chưa đến lượt của bạn");
            return;
        }
        if (!rm.hands.get(seat).containsAll(cards) || !beats(cards, rm.onTable)) {
            Requests.msg(s, "Không hợp lệ");
            return;
        }
        if (rm.firstTurn && rm.hands.get(seat).contains(Integer.valueOf(0)) && !cards.contains(Integer.valueOf(0))) {
            Requests.msg(s, "Bạn bắt buộc phải đánh 3 bích trước");
            return;
        }
        doPlay(rm, seat, cards);
        botTurns(rm);
    }

    private void doPlay(Room rm, int seat, List<Integer> cards) {
        rm.firstTurn = false;
        rm.hands.get(seat).removeAll(cards);
        rm.onTable = new ArrayList<Integer>(cards);
        rm.lastPlayer = seat;
        int left = rm.hands.get(seat).size();
        if (left == 0) {
            finish(rm, seat, cards);
            return;
        }
        int next = nextSeat(rm, seat);
        Packet p = new Packet(15).i(rm.idOf(seat)).b(cards.size());
        for (Integer c : cards) {
            p.b(c.intValue());
        }
        p.i(rm.idOf(next)).b(left);
        rm.turn = next;
        broadcast(rm, p, "cards played by " + rm.idOf(seat) + ", next " + rm.idOf(next));
    }

    private void pass(Session s) {
        Room rm = s.seat == null ? null : s.seat.room;
        if (rm == null || rm.game != 1 || !rm.playing || rm.turn != s.seat.index) {
            GameServer.log("[" + s.who() + "] 19: not your turn, no reply");
            return;
        }
        if (rm.onTable.isEmpty()) {
            Requests.msg(s, "Bạn đang có lượt đánh mới, không thể bỏ lượt");
            return;
        }
        doPass(rm, s.seat.index);
        botTurns(rm);
    }

    private void doPass(Room rm, int seat) {
        rm.passed[seat] = true;
        int next = nextSeat(rm, seat);
        boolean newRound = next == rm.lastPlayer || next == seat;
        if (newRound) {
            next = rm.lastPlayer;
            rm.onTable = new ArrayList<Integer>();
            for (int k = 0; k < 4; k++) {
                rm.passed[k] = false;
            }
        }
        rm.turn = next;
        broadcast(rm, new Packet(19).i(rm.idOf(seat)).i(rm.idOf(next)).bool(newRound),
                rm.idOf(seat) + " passed, next " + rm.idOf(next) + (newRound ? ", new round" : ""));
    }

    /** The computer player: plays the smallest card(s) that beat the table, else passes. */
    private void botTurns(Room rm) {
        int guard = 0;
        while (rm.playing && rm.bot && rm.turn == rm.botSeat() && guard++ < 20) {
            int seat = rm.turn;
            List<Integer> hand = rm.hands.get(seat);
            List<Integer> choice = null;
            int want = rm.onTable.isEmpty() ? 1 : combo(rm.onTable);
            if (rm.firstTurn && hand.contains(Integer.valueOf(0))) {
                choice = new ArrayList<Integer>();
                choice.add(Integer.valueOf(0));
            } else if (want <= 2) {
                for (int k = 0; k + want - 1 < hand.size() && choice == null; k++) {
                    List<Integer> c = new ArrayList<Integer>(hand.subList(k, k + want));
                    if (combo(c) == want && beats(c, rm.onTable)) {
                        choice = c;
                    }
                }
            }
            if (choice != null) {
                doPlay(rm, seat, choice);
            } else {
                doPass(rm, seat);
            }
        }
    }

    private void special(Session s) {
        Room rm = s.seat == null ? null : s.seat.room;
        if (rm == null || rm.game != 1 || !rm.playing) {
            GameServer.log("[" + s.who() + "] 18: no card game running, no reply");
            return;
        }
        List<Integer> h = rm.hands.get(s.seat.index);
        int twos = 0;
        for (Integer c : h) {
            if (rank(c.intValue()) == 12) {
                twos++;
            }
        }
        if (twos < 4) {
            Requests.msg(s, "Bài của bạn không phải bài tới trắng");
            return;
        }
        broadcast(rm, new Packet(18).i(s.acc.id), "instant win of " + s.acc.name);
        finish(rm, s.seat.index, new ArrayList<Integer>());
    }

    private void finish(Room rm, int winner, List<Integer> last) {
        rm.playing = false;
        int winId = rm.idOf(winner);
        int losers = 0;
        for (int k = 0; k < 4; k++) {
            if (k != winner && rm.occupied(k)) {
                losers++;
                Session o = rm.seats[k];
                if (o != null) {
                    o.acc.gold = Math.max(0, o.acc.gold - STAKE);
                }
            }
        }
        Session ws = rm.seats[winner];
        if (ws != null) {
            ws.acc.gold += STAKE * losers;
        }
        String name = ws != null ? ws.acc.name : "Máy";
        Packet p = new Packet(16).i(winId).b(last.size());
        for (Integer c : last) {
            p.b(c.intValue());
        }
        p.utf(name + " thắng ván này, được " + (STAKE * losers) + " Gold");
        broadcast(rm, p, "card game over, winner " + winId);
        for (int k = 0; k < 4; k++) {
            if (rm.occupied(k)) {
                int delta = k == winner ? STAKE * losers : -STAKE;
                broadcast(rm, new Packet(22).i(rm.idOf(k)).i(delta).utf(rm.seats[k] != null ? rm.seats[k].acc.name : "Máy"),
                        "money " + delta);
            }
        }
        // Next deal after 10 seconds while people stay at the table.
        final Room room = rm;
        Thread t = new Thread("redeal") {
            public void run() {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (w) {
                    if (!room.playing && room.people() > 0) {
                        if (room.people() == 1) {
                            room.bot = true;
                        }
                        deal(room);
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    // ================================================================== crab (Chặn cua)

    static final int N = 9;

    private void crabStart(Session s, Room rm, int stones) {
        rm.grid = new int[N][N];
        rm.crabR = N / 2;
        rm.crabC = N / 2;
        List<int[]> placed = new ArrayList<int[]>();
        int guard = 0;
        while (placed.size() < stones && guard++ < 500) {
            int r = rnd.nextInt(N);
            int c = rnd.nextInt(N);
            if (rm.grid[r][c] == 0 && !(r == rm.crabR && c == rm.crabC)) {
                rm.grid[r][c] = 1;
                placed.add(new int[] {r, c});
            }
        }
        rm.crabActive = true;
        Packet p = new Packet(9).b(rm.crabR).b(rm.crabC).b(placed.size());
        for (int[] rc : placed) {
            p.b(rc[0]).b(rc[1]);
        }
        p.b(0);
        s.send(p, "crab game started with " + placed.size() + " stones");
    }

    private static int[][] neighbours(int r, int c) {
        if (r % 2 == 0) {
            return new int[][] {{r, c - 1}, {r, c + 1}, {r - 1, c - 1}, {r - 1, c}, {r + 1, c - 1}, {r + 1, c}};
        }
        return new int[][] {{r, c - 1}, {r, c + 1}, {r - 1, c}, {r - 1, c + 1}, {r + 1, c}, {r + 1, c + 1}};
    }

    private static boolean inside(int r, int c) {
        return r >= 0 && c >= 0 && r < N && c < N;
    }

    private static boolean edge(int r, int c) {
        return r == 0 || c == 0 || r == N - 1 || c == N - 1;
    }

    private void crabBlock(Session s, Room rm, int row, int col) {
        if (!inside(row, col) || rm.grid[row][col] != 0 || (row == rm.crabR && col == rm.crabC)) {
            Requests.msg(s, "Không hợp lệ");
            return;
        }
        rm.grid[row][col] = 1;
        if (edge(rm.crabR, rm.crabC)) {
            rm.crabActive = false;
            s.send(new Packet(16).utf("Cua đã chạy thoát! Bạn thua rồi."), "crab escaped");
            return;
        }
        // Breadth-first search to the nearest edge cell.
        int[][] from = new int[N * N][];
        boolean[] seen = new boolean[N * N];
        List<int[]> queue = new ArrayList<int[]>();
        queue.add(new int[] {rm.crabR, rm.crabC});
        seen[rm.crabR * N + rm.crabC] = true;
        int[] goal = null;
        for (int q = 0; q < queue.size() && goal == null; q++) {
            int[] cur = queue.get(q);
            for (int[] nb : neighbours(cur[0], cur[1])) {
                if (inside(nb[0], nb[1]) && rm.grid[nb[0]][nb[1]] == 0 && !seen[nb[0] * N + nb[1]]) {
                    seen[nb[0] * N + nb[1]] = true;
                    from[nb[0] * N + nb[1]] = cur;
                    queue.add(nb);
                    if (edge(nb[0], nb[1])) {
                        goal = nb;
                        break;
                    }
                }
            }
        }
        int[] step = null;
        if (goal != null) {
            step = goal;
            while (from[step[0] * N + step[1]] != null
                    && !(from[step[0] * N + step[1]][0] == rm.crabR && from[step[0] * N + step[1]][1] == rm.crabC)) {
                step = from[step[0] * N + step[1]];
            }
        } else {
            List<int[]> free = new ArrayList<int[]>();
            for (int[] nb : neighbours(rm.crabR, rm.crabC)) {
                if (inside(nb[0], nb[1]) && rm.grid[nb[0]][nb[1]] == 0) {
                    free.add(nb);
                }
            }
            if (!free.isEmpty()) {
                step = free.get(rnd.nextInt(free.size()));
            }
        }
        if (step == null) {
            rm.crabActive = false;
            int prize = 50;
            s.acc.gold += prize;
            s.send(new Packet(16).utf("Chúc mừng! Bạn đã chặn được cua, thưởng " + prize + " Gold."), "crab trapped");
            return;
        }
        rm.crabR = step[0];
        rm.crabC = step[1];
        s.send(new Packet(15).b(rm.crabR).b(rm.crabC), "crab moved to " + rm.crabR + "," + rm.crabC);
    }
}
