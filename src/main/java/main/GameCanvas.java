/*
 * Runs a MIDP game on a full-screen canvas: it lays out the screen, loads the game data, then
 * either starts a saved login or shows the splash. A thread started by startLoop updates and
 * repaints one layer per frame, in a fixed order: popup, then menu, then list panel, then the
 * current screen. Key and pointer callbacks only set shared static flags, which the layers read
 * during update. Static helpers open the shared alert dialog and test taps against rectangles.
 */
package main;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.AlertDialog;
import unnamed.BaseScreen;
import unnamed.ChatMenu;
import unnamed.Constants;
import unnamed.GameText;
import unnamed.GameUtil;
import unnamed.InputDialog;
import unnamed.InventoryScreen;
import unnamed.ListPanel;
import unnamed.ListScroller;
import unnamed.LoginScreen;
import unnamed.MapData;
import unnamed.MenuItem2;
import unnamed.Screen;
import unnamed.ScrollMenu;
import unnamed.ServerMessageHandler;
import unnamed.SocketClient;
import unnamed.SplashFade;

public final class GameCanvas extends Canvas implements Runnable, CommandListener {

    /**
     * Loop flag: run sets it and loops while it holds, and GameMidlet.exitApp clears it, so the
     * loop ends after the frame in progress.
     */
    static boolean           running;
    public static GameCanvas instance;

    /**
     * Slot indexes into the key arrays: 0 to 9 hold the digits, 10 to 18 hold the keys below, and
     * 19 is set by any letter key, so every array needs 20 entries.
     */
    public static byte keyStar = 10;
    public static byte keyHash = 11;
    public static byte keySoftLeft  = 12;
    public static byte keySoftRight = 13;
    public static byte keyUp    = 14;
    public static byte keyDown  = 15;
    public static byte keyLeft  = 16;
    public static byte keyRight = 17;
    public static byte keyFire  = 18;

    /**
     * keyPressed latches a press and released latches a release, both until clearKeys runs; held
     * stays true from press to release, so it suits continuous movement.
     */
    public static boolean[] keyPressed = new boolean[20];
    public static boolean[] released = new boolean[20];
    public static boolean[] held     = new boolean[20];

    public static BaseScreen currentScreen;

    // Set on devices whose FIRE key reports code -20; arrows/fire then go through game actions
    private static boolean useGameActions;

    public static AlertDialog alertDialog = new AlertDialog();
    /**
     * While non-null, the popup takes each frame's update and every key press ahead of the menu,
     * list panel and screen.
     */
    public static Screen popup;
    public static InputDialog inputDialog;
    public static ScrollMenu menu = new ScrollMenu();

    /**
     * Frame count, wrapped back to 0 once it passes 10000, so it stays within 0 to 10000.
     */
    public static int     frameCounter;
    /**
     * Pointer state from the touch callbacks. pointerUp is true for one frame after a release, and
     * pressX and pressY keep the point where the touch began.
     */
    public static boolean pointerEnabled;
    public static boolean pointerDown;
    public static boolean pointerUp;
    public static int     pointerX;
    public static int     pointerY;
    public static int     pressX;
    public static int     pressY;

    public GameCanvas() {
        setFullScreenMode(true);

        final GameCanvas self = this;
        pointerEnabled = self.hasPointerEvents();
        useGameActions = self.getKeyCode(Canvas.FIRE) == -20;

        // Layout values come from the real canvas size. For a 240x320 screen: centerX 120,
        // centerY2 160, panelBottom 106, centerY 240, maxScroll 53.
        InventoryScreen.screenWidth  = self.getWidth();
        InventoryScreen.screenHeight = self.getHeight();

        InventoryScreen.centerX    = InventoryScreen.screenWidth >> 1;
        InventoryScreen.centerY2   = InventoryScreen.screenHeight >> 1;
        InventoryScreen.panelBottom = InventoryScreen.screenHeight / 3;
        InventoryScreen.centerY    = 3 * InventoryScreen.screenHeight / 4;
        InventoryScreen.maxScroll  = InventoryScreen.screenHeight / 6;

        // Centres the panel on the screen, so the screen size must be stored above before this
        // runs.
        InventoryScreen.panelX = InventoryScreen.centerX - (InventoryScreen.panelWidth >> 1);
        InventoryScreen.panelY = InventoryScreen.centerY2  - (InventoryScreen.panelHeight >> 1);

        inputDialog = new InputDialog();
        instance    = this;

        // Each resource is read in turn as a stream into MapData, before the text assets and
        // screens that use it are set up.
        MapData.loadMainData(new DataInputStream(GameUtil.openResource("/data/dataChar")));
        MapData.loadTimingData(new DataInputStream(GameUtil.openResource("/data/dataAnimal")));
        MapData.loadBigImages(new DataInputStream(GameUtil.openResource("/data/dataBigImg")));
        MapData.loadHouseImages(new DataInputStream(GameUtil.openResource("/data/dataHouse")));
        MapData.loadRouteData(new DataInputStream(GameUtil.openResource("/data/dataDV")));

        // Loads GameText.dataArchive, which the splash branch below needs for its logo image.
        GameText.loadAssets();

        InventoryScreen invPanel = InventoryScreen.getInstance();
        invPanel.initButtons();

        // The listener is attached before any login is submitted, so the reply to the automatic
        // login below has a handler.
        SocketClient.getInstance().setListener(ServerMessageHandler.getInstance());

        String savedUser = GameUtil.loadString("nlcg_onac");
        String savedPwd  = GameUtil.loadString("nlcg_onpass");

        // A login starts automatically only when both the saved user and the saved password are
        // non-null and non-empty; otherwise the splash becomes the first screen.
        if (savedUser != null && !savedUser.equals("")
                && savedPwd != null && !savedPwd.equals("")) {
            LoginScreen.getInstance().show();
            LoginScreen.getInstance().submitLogin();
        } else {
            // The splash is created once and reused if it already exists.
            if (SplashFade.instance == null) {
                SplashFade splash = new SplashFade();
                SplashFade.instance = splash;
                splash.image = GameText.dataArchive.getImage("logoHDC");
            }
            currentScreen = SplashFade.instance;
        }
    }

    public final void run() {
        running = true;
        while (running) {
            frameCounter++;
            if (frameCounter > 10000) {
                frameCounter = 0;
            }

            long startTime = System.currentTimeMillis();

            try {
                // A local copy keeps this frame on one screen even if an update switches
                // GameCanvas.currentScreen part-way through.
                BaseScreen currentScreen = GameCanvas.currentScreen;
                if (currentScreen != null) {
                    ChatMenu chatPanel = ChatMenu.getInstance();
                    // The chat panel, when visible, updates in addition to whichever single layer
                    // below gets this frame.
                    if (chatPanel.visible) {
                        chatPanel.panel.update();
                    }

                    if (popup != null) {
                        popup.update();
                    } else if (menu.visible) {
                        menu.update();
                        menu.smoothScroll();
                    } else if (ListPanel.active) {
                        ListPanel.handleInput();
                        ListPanel.update();
                    } else {
                        currentScreen.update();
                    }

                    currentScreen.hide();
                }

                // Clearing the release flags after the update means each release is seen by
                // exactly one frame.
                pointerUp = false;
                pointerReleased = false;
                repaint();
                serviceRepaints();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - startTime;
            try {
                // Frame pacing: with a timeout of 50 ms and 12 ms spent, the thread sleeps 38 ms;
                // an overrun frame still sleeps 1 ms so other threads get to run.
                if (elapsed < Constants.timeout) {
                    Thread.sleep(Constants.timeout - elapsed);
                } else {
                    Thread.sleep(1L);
                }
            } catch (InterruptedException ignored) {}
        }
    }

    protected final void paint(Graphics g) {
        // A very large clip lets the screen draw without limits left over from the previous frame.
        g.setClip(0, 0, 3000, 3000);
        if (currentScreen != null) {
            currentScreen.paint(g);
            ChatMenu chatPanel = ChatMenu.getInstance();
            if (chatPanel.visible) {
                chatPanel.panel.paint(g);
            }
        }

        // The screen may leave a translation in place; undoing it and clipping to the screen puts
        // the overlays in plain screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);

        ListPanel.paint(g);

        // The popup is painted in place of the menu, following the same order that run uses for
        // updates.
        if (popup != null) {
            popup.paint(g);
        } else if (menu.visible) {
            menu.paint(g);
        }
    }

    protected final void keyPressed(int rawCode) {
        // Codes 65 to 122 are the ASCII letter range; any of them sets slot 19.
        boolean isLetter = rawCode >= 65 && rawCode <= 122;
        if (isLetter) {
            keyPressed[19] = true;
        }

        int keyCode;

        // On these devices the arrows and fire only set flags and return early, so screens see
        // them through the flag arrays and never through onKeyPressed.
        if (useGameActions) {
            switch (getGameAction(rawCode)) {
                case Canvas.FIRE:
                    keyPressed[keyFire] = true;
                    held[keyFire]    = true;
                    return;
                case Canvas.UP:
                    keyPressed[keyUp] = true;
                    held[keyUp]    = true;
                    return;
                case Canvas.DOWN:
                    keyPressed[keyDown] = true;
                    held[keyDown]    = true;
                    return;
                case Canvas.LEFT:
                    keyPressed[keyLeft] = true;
                    held[keyLeft]    = true;
                    return;
                case Canvas.RIGHT:
                    keyPressed[keyRight] = true;
                    held[keyRight]    = true;
                    return;
            }

            // The soft-key codes are remapped to -6 and -7 so the dispatch and switch below handle
            // them as on other devices.
            if (rawCode == -21) {
                rawCode = -6;
            } else if (rawCode == -22) {
                rawCode = -7;
            }
        }

        keyCode = rawCode;

        // Only one receiver gets the raw code: the popup, else the chat panel or the current
        // screen. While the menu is visible none of them gets it, and the menu works from the flag
        // arrays.
        if (popup != null) {
            popup.onKeyPressed(keyCode);
        } else if (!menu.visible) {
            if (ChatMenu.getInstance().visible) {
                ChatMenu chatPanel = ChatMenu.getInstance();
                if (chatPanel.visible) {
                    chatPanel.panel.onKeyPressed(keyCode);
                }
                // Typing the text away closes the chat box
                if (chatPanel.panel.getText().equals("")) {
                    chatPanel.visible = false;
                }
            } else {
                currentScreen.onKeyPressed(keyCode);
            }
        }

        // Every press also sets both held and the one-shot keyPressed flag in its slot; codes 48
        // to 57, 35 and 42 are the MIDP number, pound and star key codes.
        switch (keyCode) {
            case 10:
            case -5:
                held[keyFire]    = true;
                keyPressed[keyFire] = true;
                break;

            case -6:
            case -21:
                held[keySoftLeft]    = true;
                keyPressed[keySoftLeft] = true;
                break;

            case -7:
            case -22:
                held[keySoftRight]    = true;
                keyPressed[keySoftRight] = true;
                break;

            case -38:
            case -1:
                held[keyUp]    = true;
                keyPressed[keyUp] = true;
                break;

            case -39:
            case -2:
                held[keyDown]    = true;
                keyPressed[keyDown] = true;
                break;

            case -4:
                held[keyRight]    = true;
                keyPressed[keyRight] = true;
                break;

            case -3:
                held[keyLeft]    = true;
                keyPressed[keyLeft] = true;
                break;

            case 35:
                held[keyHash]    = true;
                keyPressed[keyHash] = true;
                break;

            case 42:
                held[keyStar]    = true;
                keyPressed[keyStar] = true;
                break;

            case 48: held[0] = true; keyPressed[0] = true; break;
            case 49: held[1] = true; keyPressed[1] = true; break;
            case 50: held[2] = true; keyPressed[2] = true; break;
            case 51: held[3] = true; keyPressed[3] = true; break;
            case 52: held[4] = true; keyPressed[4] = true; break;
            case 53: held[5] = true; keyPressed[5] = true; break;
            case 54: held[6] = true; keyPressed[6] = true; break;
            case 55: held[7] = true; keyPressed[7] = true; break;
            case 56: held[8] = true; keyPressed[8] = true; break;
            case 57: held[9] = true; keyPressed[9] = true; break;
        }
    }

    /**
     * Mirrors keyPressed: it clears held and sets released in the same slots, but sends nothing on
     * to the popup or the screens.
     */
    protected final void keyReleased(int rawCode) {
        int keyCode;

        if (useGameActions) {
            switch (getGameAction(rawCode)) {
                case Canvas.FIRE:
                    held[keyFire] = false;
                    return;
                case Canvas.UP:
                    held[keyUp] = false;
                    return;
                case Canvas.DOWN:
                    held[keyDown] = false;
                    return;
                case Canvas.LEFT:
                    held[keyLeft] = false;
                    return;
                case Canvas.RIGHT:
                    held[keyRight] = false;
                    return;
            }

            if (rawCode == -21) {
                rawCode = -6;
            } else if (rawCode == -22) {
                rawCode = -7;
            }
        }

        keyCode = rawCode;

        switch (keyCode) {
            case 10:
            case -5:
                held[keyFire]     = false;
                released[keyFire] = true;
                break;

            case -6:
            case -21:
                held[keySoftLeft]     = false;
                released[keySoftLeft] = true;
                break;

            case -7:
            case -22:
                held[keySoftRight]     = false;
                released[keySoftRight] = true;
                break;

            case -38:
            case -1:
                held[keyUp]     = false;
                released[keyUp] = true;
                break;

            case -39:
            case -2:
                held[keyDown]     = false;
                released[keyDown] = true;
                break;

            case -4:
                held[keyRight]     = false;
                released[keyRight] = true;
                break;

            case -3:
                held[keyLeft]     = false;
                released[keyLeft] = true;
                break;

            case 35:
                held[keyHash]     = false;
                released[keyHash] = true;
                break;

            case 42:
                held[keyStar]     = false;
                released[keyStar] = true;
                break;

            case 48: held[0] = false; released[0] = true; break;
            case 49: held[1] = false; released[1] = true; break;
            case 50: held[2] = false; released[2] = true; break;
            case 51: held[3] = false; released[3] = true; break;
            case 52: held[4] = false; released[4] = true; break;
            case 53: held[5] = false; released[5] = true; break;
            case 54: held[6] = false; released[6] = true; break;
            case 55: held[7] = false; released[7] = true; break;
            case 56: held[8] = false; released[8] = true; break;
            case 57: held[9] = false; released[9] = true; break;
        }
    }

    protected final void pointerDragged(int x, int y) {
        // ListScroller is adjusted before the new position is stored.
        ListScroller.clampToCursor();
        dragging = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Both the tap origin and the swipe reference start at the press point, and dragging is reset
     * for the new gesture.
     */
    protected final void pointerPressed(int x, int y) {
        pointerDown = true;
        pressX      = x;
        pressY      = y;
        lastPointerX = x;
        lastPointerY = y;
        dragging    = false;
        pointerX    = x;
        pointerY    = y;
    }

    public final void pointerReleased(int x, int y) {
        pointerDown = false;
        pointerUp   = true;
        pointerReleased = true;
        pointerX    = x;
        pointerY    = y;

        // A release drops every held key and every latched press or release, so key state cannot
        // carry across a touch.
        for (int i = 0; i < held.length; i++) {
            held[i] = false;
        }
        clearKeys();
    }

    // Tap test for a rectangle inside the scrolled list area
    public static boolean isTappedScrolled(int x, int y, int w, int h) {
        // The rectangle's y is moved by ListScroller.anchor so it matches the scrolled content.
        int ny = y - ListScroller.anchor;
        if (!pointerUp) {
            return false;
        }
        // The touch counts as a tap only if it moved vertically by at most 7 px: a press at y 100
        // released at 106 is a tap, one released at 110 is not.
        if (GameUtil.abs(pointerY - pressY) > 7) {
            return false;
        }
        // Bounds are inclusive on both edges, so a rectangle w wide covers w + 1 columns.
        return pointerX >= x && pointerX <= x + w
                && pointerY >= ny && pointerY <= ny + h;
    }

    /**
     * Same tap test as isTappedScrolled, with no scroll offset.
     */
    public static boolean isTapped(int x, int y, int w, int h) {
        if (!pointerUp) {
            return false;
        }
        if (GameUtil.abs(pointerY - pressY) > 7) {
            return false;
        }
        return pointerX >= x && pointerX <= x + w
                && pointerY >= y && pointerY <= y + h;
    }

    /**
     * True on every frame while the pointer is down inside the rectangle, with no movement limit.
     */
    public static boolean isPointerIn(int x, int y, int w, int h) {
        if (!pointerDown) {
            return false;
        }
        return pointerX >= x && pointerX <= x + w
                && pointerY >= y && pointerY <= y + h;
    }

    /**
     * Positive when the pointer has moved down from where it was pressed, for example press 100
     * and now 130 gives 30.
     */
    public static int getDragY() {
        return pointerY - pressY;
    }

    public static void clearKeys() {
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i]  = false;
            released[i] = false;
        }
    }

    public final void startLoop() {
        // Starts the frame loop on its own thread; GameMidlet calls this once, right after
        // building the canvas.
        Thread gameThread = new Thread(this);
        gameThread.start();
    }

    public final void commandAction(Command cmd, Displayable disp) {
        // intentionally empty
    }

    public static void showBrandAlert() {
        // Shows a one-button alert whose item, type 1, clears the popup when run.
        closeDialog();
        clearKeys();
        ScreenClearActionB clearB = new ScreenClearActionB();
        MenuItem2 okItem = new MenuItem2((byte) 1, clearB);
        alertDialog.show("WapVip.Pro", null, okItem, null);
    }

    public static void showProgress(String title) {
        closeDialog();
        AlertDialog dlg = alertDialog;
        // Shows a dialog with a cursor and no items, and makes it the popup so it takes updates
        // and key presses until it is closed.
        dlg.showCursor = true;
        alertDialog.show(title, null, null, null);
        popup = alertDialog;
    }

    public static void closeDialog() {
        // Does nothing while the dialog is confirmed; otherwise it hides the cursor and removes
        // the popup.
        if (alertDialog.confirmed) {
            return;
        }
        alertDialog.showCursor = false;
        popup = null;
    }

    public static void showMessage(String message) {
        closeDialog();
        clearKeys();
        ScreenClearActionB clearB = new ScreenClearActionB();
        MenuItem2 okItem = new MenuItem2((byte) 1, clearB);
        alertDialog.show(message, null, okItem, null);
    }

    /**
     * The caller's item goes into the same argument slot the one-argument form uses for its OK
     * item.
     */
    public static void showMessage(String message, MenuItem2 rightItem) {
        closeDialog();
        clearKeys();
        MenuItem2 leftItem = rightItem;
        alertDialog.show(message, null, leftItem, null);
    }

    public static void showConfirm(String message, MenuItem2 leftItem) {
        closeDialog();
        // Adds a second item, type 3, that only clears the popup; the caller's item goes first.
        ScreenClearActionA clearA = new ScreenClearActionA();
        MenuItem2 rightItem = new MenuItem2((byte) 3, clearA);
        alertDialog.show(message, leftItem, null, rightItem);
        popup = alertDialog;
    }

    public static void showConfirm(String message, MenuItem2 leftItem, MenuItem2 rightItem) {
        closeDialog();
        alertDialog.show(message, leftItem, null, rightItem);
        popup = alertDialog;
    }

    // Swipe reference point: set on press, moved by the callers after each recognised swipe
    public static int     lastPointerX;
    public static int     lastPointerY;
    // The pointer moved while down (set while dragging, cleared by the next press)
    public static boolean dragging;

    public static void showLoading() {
        // Progress dialog with an empty title.
        showProgress("");
    }

    // pointerUp for the list widgets, which clear it when they take the release
    public static boolean pointerReleased;
}
