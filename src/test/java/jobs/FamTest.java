package jobs;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import harness.Emulator;

/** Job 34: the FAM NPC (216) in town: the creation form, its checks, and the FAM created. */
public class FamTest {

    @Test
    public void createFamWithChecks() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT);
        Emulator.pick("Chuyển Map");
        Emulator.pick("Thị Trấn");
        Emulator.actOn(Emulator.mapNpc(216));
        Emulator.waitUntil("the FAM form", RankingTest.state(40), 5000);
        Object form = Emulator.screen();
        Emulator.key(Emulator.RIGHT_SOFT);
        assertEquals("Xin điền đầy đủ thông tin!", Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.call(Emulator.get(form, "leftButton"), "setText", "NongDanVuiVe");
        Emulator.key(Emulator.RIGHT_SOFT);
        assertEquals("Tên FAM (tối đa 10 ký tự)", Emulator.message());
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.call(Emulator.get(form, "leftButton"), "setText", "VuonXanh");
        Emulator.call(Emulator.get(form, "rightButton"), "setText", "Cung nhau lam giau");
        Emulator.key(Emulator.RIGHT_SOFT);
        Emulator.waitUntil("the FAM created", Emulator.messageContains("tạo FAM thành công"), 5000);
        Object me = Emulator.call("unnamed.PlayerAvatar", "getInstance");
        assertEquals("VuonXanh", Emulator.get(me, "title"));
    }
}
