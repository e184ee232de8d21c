package harness;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;

/**
 * Starts main.GameMidlet in MicroEmulator (headless, in this JVM, under the emulator's MIDlet class
 * loader, as the program runs) and reaches into it: the MIDlet's classes live in that loader, so
 * fields and methods are read and called by name.
 */
public final class Emulator {
    /**
     * Negative, so they never clash with the character keys such as '*', '0' or '1' that tests
     * pass as positive char codes.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /**
     * Set by start and restart; until start has run, type() cannot resolve the MIDlet's classes.
     */
    private static ClassLoader loader;

    private Emulator() {
    }

    /** Starts the MIDlet from a JAD that points it at the given server port on this machine. */
    public static void start(int serverPort) throws Exception {
        File jad = File.createTempFile("game", ".jad");
        // The JAD only has to outlive the emulator's read of it, so it goes when the JVM exits.
        jad.deleteOnExit();
        // One "Name: value" property per line, each ending in \n; the server port is the only part
        // that varies.
        String text = "MIDlet-1: NLCG, , main.GameMidlet\nMIDlet-Name: NLCG\nMIDlet-Vendor: local\n"
                + "MIDlet-Version: 1.0.0\nMicroEdition-Configuration: CLDC-1.1\nMicroEdition-Profile: MIDP-2.0\n"
                + "PROVIDER_ID: 1\nfileId: 1\nrefcode: test\nServer-Host: 127.0.0.1\nServer-Port: " + serverPort + "\n";
        FileOutputStream out = new FileOutputStream(jad);
        out.write(text.getBytes("UTF-8"));
        out.close();
        // Set before the emulator starts, because AWT reads java.awt.headless only once.
        System.setProperty("java.awt.headless", "true");
        // -Demu.log=true shows what the MIDlet prints (the emulator routes it through its logger)
        org.microemu.app.Headless.main(new String[] {Boolean.getBoolean("emu.log") ? "--logCallLocation" : "--quiet",
                Boolean.getBoolean("emu.log") ? "false" : "--quiet", "--rms", "memory", "--resizableDevice", "240", "320",
                "--propertiesjad", jad.getAbsolutePath(), "main.GameMidlet"});
        // Polls up to 200 times at 50 ms, about 10 s, for the MIDlet to come up.
        for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == null; i++) {
            Thread.sleep(50);
        }
        Object midlet = MIDletBridge.getCurrentMIDlet();
        if (midlet == null) {
            throw new IllegalStateException("the MIDlet did not start");
        }
        // All later lookups must go through this loader; a class of the same name from the test
        // class path would be a different type.
        loader = midlet.getClass().getClassLoader();
    }

    /** Starts the stand-in server and the MIDlet, and waits for the login form. */
    public static standin.GameServer startWithServer() throws Exception {
        // Port 0 here; the MIDlet is then pointed at whatever port the server reports.
        standin.GameServer server = standin.GameServer.start(0);
        start(server.port());
        waitForScreen("unnamed.LoginScreen", 20000);
        return server;
    }

    /** Logs in through the login form and the "Chọn cấu hình" step; waits for the world screen. */
    public static void logIn(String user, String password) throws Exception {
        Object login = screen();
        call(get(login, "accountField"), "setText", user);
        call(get(login, "passwordField"), "setText", password);
        // The first FIRE submits the form, the second passes the configuration step.
        key(FIRE);
        key(FIRE);
        waitForScreen("unnamed.InventoryScreen", 30000);
    }

    /** Starts the program again in the same emulator (its record stores kept), as after closing it. */
    public static void restart() throws Exception {
        // Kept to tell when initMIDlet has put a new MIDlet in place.
        Object old = MIDletBridge.getCurrentMIDlet();
        // Common holds its one instance in a private static field, so it is read by reflection.
        Field common = org.microemu.app.Common.class.getDeclaredField("instance");
        common.setAccessible(true);
        ((org.microemu.app.Common) common.get(null)).initMIDlet(true);
        // Waits up to about 10 s; if no new MIDlet appears, the old one's loader is kept.
        for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == old; i++) {
            Thread.sleep(50);
        }
        loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
    }

    /**
     * The class name must match exactly; a subclass of the named screen does not count.
     */
    public static void waitForScreen(final String className, long millis) throws Exception {
        waitUntil(className, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return isScreen(className);
            }
        }, millis);
    }

    /** The text of the message box the canvas shows now, or null. */
    public static String message() throws Exception {
        Object popup = get("main.GameCanvas", "popup");
        // Any other popup type, or none, gives null rather than text.
        if (popup == null || !popup.getClass().getName().equals("unnamed.AlertDialog")) {
            return null;
        }
        StringBuffer text = new StringBuffer();
        String[] lines = (String[]) get(popup, "lines");
        for (int i = 0; i < lines.length; i++) {
            // Lines are joined by single spaces, so {"a", "b"} gives "a b".
            text.append(i == 0 ? "" : " ").append(lines[i]);
        }
        return text.toString();
    }

    /** A condition: the message box shows a text containing part. */
    public static Callable<Boolean> messageContains(final String part) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                String m = message();
                return m != null && m.contains(part);
            }
        };
    }

    /** A condition: the login screen is shown, in the given state (0 form, 2 character, 3 story, 4 configuration). */
    public static Callable<Boolean> loginState(final int state) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return isScreen("unnamed.LoginScreen") && ((Byte) get(screen(), "state")).intValue() == state;
            }
        };
    }

    public static Class<?> type(String name) throws Exception {
        // Initialises the class, so its static initialisers run on first lookup.
        return Class.forName(name, true, loader);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        // The nearest declaration wins, so a field shadowed in a subclass hides the superclass's
        // one of the same name.
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }

    /** A static field of a class of the MIDlet. */
    public static Object get(String className, String name) throws Exception {
        return field(type(className), name).get(null);
    }

    /** A field of an object of the MIDlet. */
    public static Object get(Object target, String name) throws Exception {
        return field(target.getClass(), name).get(target);
    }

    public static void set(String className, String name, Object value) throws Exception {
        field(type(className), name).set(null, value);
    }

    /** The stand-in's account of a user (standin.World.Account): to set a case up, or to read the server's state. */
    public static Object account(standin.GameServer server, String user) throws Exception {
        Object world = field(server.getClass(), "world").get(server);
        // Null when the server has no account for user.
        return ((java.util.Map<?, ?>) field(world.getClass(), "byUser").get(world)).get(user);
    }

    /** Sets a field of an object of the MIDlet. */
    public static void set(Object target, String name, Object value) throws Exception {
        field(target.getClass(), name).set(target, value);
    }

    /** Calls a method by name and argument count, static when target is a class name. */
    public static Object call(Object target, String name, Object... args) throws Exception {
        // A String target is always taken as a class name, so String's own methods cannot be
        // called this way.
        Class<?> c = target instanceof String ? type((String) target) : target.getClass();
        Object self = target instanceof String ? null : target;
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                // Matched by name and argument count only; among overloads with the same count,
                // the first one getDeclaredMethods returns is called.
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    // a method handle, not Method.invoke: after 15 calls Method.invoke generates an
                    // accessor class that the MIDlet class loader then fails to load (IllegalAccessError)
                    java.lang.invoke.MethodHandle h = java.lang.invoke.MethodHandles.lookup().unreflect(m);
                    try {
                        // Instance methods are bound to self first; invokeWithArguments unboxes
                        // and converts the boxed arguments.
                        return (self == null ? h : h.bindTo(self)).invokeWithArguments(args);
                    } catch (Exception | Error e) {
                        // Unchecked exceptions and errors pass through unchanged; only other
                        // Throwables are wrapped.
                        throw e;
                    } catch (Throwable t) {
                        throw new IllegalStateException(t);
                    }
                }
            }
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    /** Presses and releases a key on the game canvas, as the device does. */
    public static void key(int code) throws Exception {
        Object canvas = get("main.GameCanvas", "instance");
        call(canvas, "keyPressed", Integer.valueOf(code));
        // The key is held 120 ms so the game loop sees it down before it is released.
        Thread.sleep(120);
        call(canvas, "keyReleased", Integer.valueOf(code));
        twoFrames();
        Thread.sleep(120);
    }

    /** Waits until the game loop has begun two more frames, so that a press is read before the next one comes. */
    static void twoFrames() throws Exception {
        Object seen = get("main.GameCanvas", "frameCounter");
        // Gives up silently after about 300 × 10 ms = 3 s, so a stalled loop does not fail here.
        for (int frames = 0, i = 0; frames < 2 && i < 300; i++) {
            Thread.sleep(10);
            Object now = get("main.GameCanvas", "frameCounter");
            // Compared with equals because the counter comes back boxed.
            if (!now.equals(seen)) {
                seen = now;
                frames++;
            }
        }
    }

    /** Touches the canvas at (x, y) and lifts the finger there, as a touch screen does. */
    public static void tap(int x, int y) throws Exception {
        Object canvas = get("main.GameCanvas", "instance");
        call(canvas, "pointerPressed", Integer.valueOf(x), Integer.valueOf(y));
        Thread.sleep(150);
        call(canvas, "pointerReleased", Integer.valueOf(x), Integer.valueOf(y));
        twoFrames();
        Thread.sleep(150);
    }

    /** Picks the entry with this label in the open menu (GameCanvas.menu): Down to it, then fire. */
    public static void pick(final String label) throws Exception {
        waitUntil("the menu", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return (Boolean) get(get("main.GameCanvas", "menu"), "visible");
            }
        }, 5000);
        java.util.Vector<?> items = (java.util.Vector<?>) get(get("main.GameCanvas", "menu"), "items");
        int i = 0;
        // A label not in the menu runs past the end and Vector.elementAt throws.
        while (!label.equals(get(items.elementAt(i), "label"))) {
            i++;
        }
        // Assumes the selection starts on the first entry: entry i takes i Down presses.
        for (; i > 0; i--) {
            key(DOWN);
        }
        key(FIRE);
    }

    /** Paints the screen shown now, as the canvas does each frame; returns what the paint caught ("" if nothing). */
    public static String paintErrors() throws Exception {
        java.io.ByteArrayOutputStream caught = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(caught, true, "UTF-8")); // where the paint prints what it catches
        try {
            // A fresh 240 × 320 image, the size the device was started with.
            call(screen(), "paint", javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
        } finally {
            System.setErr(err);
        }
        return caught.toString("UTF-8");
    }

    /** The screen the canvas shows now. */
    public static Object screen() throws Exception {
        return get("main.GameCanvas", "currentScreen");
    }

    public static boolean isScreen(String className) throws Exception {
        Object s = screen();
        return s != null && s.getClass().getName().equals(className);
    }

    public static void waitUntil(String what, Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // A null result counts as false; an exception from the condition ends the wait at
            // once.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The map object with this type id (placed by the map or by the server), once it is on the map. */
    public static Object mapNpc(final int typeId) throws Exception {
        // A one-element array lets the anonymous class hand the match back.
        final Object[] found = new Object[1];
        waitUntil("map object " + typeId, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                java.util.Vector<?> all = (java.util.Vector<?>) get("unnamed.InventoryScreen", "activeObjects");
                // activeObjects may still be null before the map is loaded.
                for (int i = 0; all != null && i < all.size(); i++) {
                    Object o = all.elementAt(i);
                    if (o.getClass().getName().equals("unnamed.MapNpc") && ((Short) get(o, "typeId")).intValue() == typeId) {
                        found[0] = o;
                        return true;
                    }
                }
                return false;
            }
        }, 10000);
        return found[0];
    }

    /** Stands at a map object (it becomes the selected target, as walking up to it does) and presses OK. */
    public static void actOn(Object target) throws Exception {
        set("unnamed.InventoryScreen", "selectedItem", target);
        key(FIRE);
    }

    /** Picks the entry with this label in the menu shown now: Down to it, then OK. */
    public static void choose(final String label) throws Exception {
        // The menu is read once; if the canvas replaces it later, this one keeps being searched.
        final Object menu = get("main.GameCanvas", "menu");
        final int[] at = {-1};
        waitUntil("menu entry " + label, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                java.util.Vector<?> items = (java.util.Vector<?>) get(menu, "items");
                // A hidden menu gives no match, so the wait goes on until it is shown with the
                // entry.
                for (int i = 0; Boolean.TRUE.equals(get(menu, "visible")) && i < items.size(); i++) {
                    if (label.equals(get(items.elementAt(i), "label"))) {
                        at[0] = i;
                        return true;
                    }
                }
                return false;
            }
        }, 10000);
        // Unlike pick, the entry is found before any key is pressed.
        for (int i = 0; i < at[0]; i++) {
            key(DOWN);
        }
        key(FIRE);
    }
}
