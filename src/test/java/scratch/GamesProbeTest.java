package scratch;

import org.junit.Test;
import harness.Emulator;

public class GamesProbeTest {
    static void hold(int code, long ms) throws Exception {
        Object canvas = Emulator.get("main.GameCanvas", "instance");
        Emulator.call(canvas, "keyPressed", Integer.valueOf(code));
        Thread.sleep(ms);
        Emulator.call(canvas, "keyReleased", Integer.valueOf(code));
        Thread.sleep(150);
    }
    static void p(String s) throws Exception { System.out.println("PROBE " + s + " screen=" + Emulator.screen() + " msg=" + Emulator.message()); }
    @Test
    public void probe() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Chuyển Map");
        Emulator.pick("Hội Chợ");
        Thread.sleep(1500);
        p("level=" + Emulator.get("unnamed.GameMap", "level"));
        Object pl = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        p("xy " + Emulator.get(pl, "x") + "," + Emulator.get(pl, "y"));
        hold(Emulator.UP, 2000);
        p("xy " + Emulator.get(pl, "x") + "," + Emulator.get(pl, "y"));
        Emulator.key(Emulator.RIGHT_SOFT);
        Thread.sleep(1000);
        p("after choose");
        Emulator.key(Emulator.RIGHT_SOFT);
        Thread.sleep(1500);
        p("after room");
    }
}
