package jobs;

import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

import org.junit.Test;
import org.microemu.MIDletBridge;

import harness.Emulator;

/** Main menu "Cài đặt": backlight (Nokia DeviceControl stand-in) and game speed, then "Lưu". */
public class SettingsTest {

    @Test
    public void saveLightAndSpeed() throws Exception {
        Emulator.startWithServer();
        Emulator.logIn("tester1", "123456");
        Emulator.key(Emulator.LEFT_SOFT); // the main menu
        Emulator.pick("Cài đặt");
        // The settings are an LCDUI Form on the Display, not the game canvas, so they are reached
        // through the current MIDlet.
        final Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        Emulator.waitUntil("the settings form", new Callable<Boolean>() {
            public Boolean call() {
                return display.getCurrent() instanceof Form;
            }
        }, 5000);
        Form form = (Form) display.getCurrent();
        Gauge light = (Gauge) form.get(0);
        Gauge speed = (Gauge) form.get(1);
        assertEquals("Chỉnh Ánh Sáng(%):", light.getLabel());
        assertEquals(50, speed.getValue());
        light.setValue(80);
        speed.setValue(70);
        // Read through Emulator.call, because MIDP's Form has no public getter for its commands.
        Command save = (Command) ((Vector<?>) Emulator.call(form, "getCommands")).elementAt(0);
        assertEquals("Lưu", save.getLabel());
        ((javax.microedition.lcdui.CommandListener) Emulator.call(form, "getCommandListener")).commandAction(save, form);
        Emulator.waitUntil("saved", Emulator.messageContains("Đã lưu cài đặt thành công!"), 5000);
        assertEquals(80, Emulator.get("com.nokia.mid.ui.DeviceControl", "lastLevel"));
        assertEquals(30L, Emulator.get("unnamed.Constants", "timeout"));
        Emulator.waitUntil("the game canvas", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return display.getCurrent() == Emulator.get("main.GameCanvas", "instance");
            }
        }, 5000);
    }
}
