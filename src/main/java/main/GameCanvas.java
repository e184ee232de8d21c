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

    static boolean           running;
    public static GameCanvas instance;

    public static byte keyStar = 10;
    public static byte keyHash = 11;
    public static byte keySoftLeft  = 12;
    public static byte keySoftRight = 13;
    public static byte keyUp    = 14;
    public static byte keyDown  = 15;
    public static byte keyLeft  = 16;
    public static byte keyRight = 17;
    public static byte keyFire  = 18;

    public static boolean[] pressed  = new boolean[20];
    public static boolean[] released = new boolean[20];
    public static boolean[] held     = new boolean[20];

    public static BaseScreen currentScreen;

    // Set on devices whose FIRE key reports code -20; arrows/fire then go through game actions
    private static boolean useGameActions;

    public static AlertDialog alertDialog = new AlertDialog();
    public static Screen popup;
    public static InputDialog inputDialog;
    public static ScrollMenu scrollMenu = new ScrollMenu();

    public static int     frameCounter;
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
        pointerPressed = touched = touchActive = touchEnabled = touchScreen = pointerTapped = pointerEnabled;
        useAltTutorialText = pointerEnabled;
        useGameActions = self.getKeyCode(Canvas.FIRE) == -20;

        InventoryScreen.screenWidth  = self.getWidth();
        InventoryScreen.screenHeight = self.getHeight();

        InventoryScreen.centerX    = InventoryScreen.screenWidth >> 1;
        InventoryScreen.centerY2   = InventoryScreen.screenHeight >> 1;
        InventoryScreen.panelBottom = InventoryScreen.screenHeight / 3;
        InventoryScreen.centerY    = 3 * InventoryScreen.screenHeight / 4;
        InventoryScreen.maxScroll  = InventoryScreen.screenHeight / 6;

        InventoryScreen.panelX = InventoryScreen.centerX - (InventoryScreen.panelWidth >> 1);
        InventoryScreen.panelY = InventoryScreen.centerY2  - (InventoryScreen.panelHeight >> 1);

        inputDialog = new InputDialog();
        instance    = this;

        MapData.loadMainData(new DataInputStream(GameUtil.openResource("/data/dataChar")));
        MapData.loadTimingData(new DataInputStream(GameUtil.openResource("/data/dataAnimal")));
        MapData.loadBigImages(new DataInputStream(GameUtil.openResource("/data/dataBigImg")));
        MapData.loadHouseImages(new DataInputStream(GameUtil.openResource("/data/dataHouse")));
        MapData.loadRouteData(new DataInputStream(GameUtil.openResource("/data/dataDV")));

        GameText.loadAssets();

        InventoryScreen invPanel = InventoryScreen.getInstance();
        invPanel.initButtons();

        SocketClient.getInstance().setListener(ServerMessageHandler.getInstance());

        String savedUser = GameUtil.loadString("nlcg_onac");
        String savedPwd  = GameUtil.loadString("nlcg_onpass");

        if (savedUser != null && savedUser != ""
                && savedPwd != null && savedPwd != "") {
            LoginScreen.getInstance().show();
            LoginScreen.getInstance().submitLogin();
        } else {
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
            tick = frameCount = tickCount = blinkTick = frameCounter;

            long startTime = System.currentTimeMillis();

            try {
                BaseScreen currentScreen = GameCanvas.currentScreen;
                if (currentScreen != null) {
                    ChatMenu chatPanel = ChatMenu.getInstance();
                    if (chatPanel.visible) {
                        chatPanel.panel.step();
                    }

                    if (popup != null) {
                        popup.update();
                    } else if (scrollMenu.visible) {
                        scrollMenu.update();
                        scrollMenu.smoothScroll();
                    } else if (ListPanel.active) {
                        ListPanel.handleInput();
                        ListPanel.update();
                    } else {
                        currentScreen.update();
                    }

                    currentScreen.hide();
                }

                pointerUp = false;
                pointerReleased = false;
                repaint();
                serviceRepaints();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed < Constants.timeout) {
                    Thread.sleep(Constants.timeout - elapsed);
                } else {
                    Thread.sleep(1L);
                }
            } catch (InterruptedException ignored) {}
        }
    }

    protected final void paint(Graphics g) {
        g.setClip(0, 0, 3000, 3000);
        if (currentScreen != null) {
            currentScreen.paint(g);
            ChatMenu chatPanel = ChatMenu.getInstance();
            if (chatPanel.visible) {
                chatPanel.panel.render(g);
            }
        }

        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);

        ListPanel.paint(g);

        if (popup != null) {
            popup.paint(g);
        } else if (scrollMenu.visible) {
            scrollMenu.paint(g);
        }
    }

    protected final void keyPressed(int rawCode) {
        boolean isLetter = rawCode >= 65 && rawCode <= 122;
        if (isLetter) {
            pressed[19] = true;
        }

        int keyCode;

        if (useGameActions) {
            switch (getGameAction(rawCode)) {
                case Canvas.FIRE:
                    pressed[keyFire] = true;
                    held[keyFire]    = true;
                    return;
                case Canvas.UP:
                    pressed[keyUp] = true;
                    held[keyUp]    = true;
                    return;
                case Canvas.DOWN:
                    pressed[keyDown] = true;
                    held[keyDown]    = true;
                    return;
                case Canvas.LEFT:
                    pressed[keyLeft] = true;
                    held[keyLeft]    = true;
                    return;
                case Canvas.RIGHT:
                    pressed[keyRight] = true;
                    held[keyRight]    = true;
                    return;
            }

            if (rawCode == -21) {
                rawCode = -6;
            } else if (rawCode == -22) {
                rawCode = -7;
            }
        }

        keyCode = rawCode;

        if (popup != null) {
            popup.onKeyPressed(keyCode);
        } else if (!scrollMenu.visible) {
            if (ChatMenu.getInstance().visible) {
                ChatMenu chatPanel = ChatMenu.getInstance();
                if (chatPanel.visible) {
                    chatPanel.panel.typeKey(keyCode);
                }
                // Typing the text away closes the chat box
                if (chatPanel.panel.getText().equals("")) {
                    chatPanel.visible = false;
                }
            } else {
                currentScreen.onKeyPressed(keyCode);
            }
        }

        switch (keyCode) {
            case 10:
            case -5:
                held[keyFire]    = true;
                pressed[keyFire] = true;
                break;

            case -6:
            case -21:
                held[keySoftLeft]    = true;
                pressed[keySoftLeft] = true;
                break;

            case -7:
            case -22:
                held[keySoftRight]    = true;
                pressed[keySoftRight] = true;
                break;

            case -38:
            case -1:
                held[keyUp]    = true;
                pressed[keyUp] = true;
                break;

            case -39:
            case -2:
                held[keyDown]    = true;
                pressed[keyDown] = true;
                break;

            case -4:
                held[keyRight]    = true;
                pressed[keyRight] = true;
                break;

            case -3:
                held[keyLeft]    = true;
                pressed[keyLeft] = true;
                break;

            case 35:
                held[keyHash]    = true;
                pressed[keyHash] = true;
                break;

            case 42:
                held[keyStar]    = true;
                pressed[keyStar] = true;
                break;

            case 48: held[0] = true; pressed[0] = true; break;
            case 49: held[1] = true; pressed[1] = true; break;
            case 50: held[2] = true; pressed[2] = true; break;
            case 51: held[3] = true; pressed[3] = true; break;
            case 52: held[4] = true; pressed[4] = true; break;
            case 53: held[5] = true; pressed[5] = true; break;
            case 54: held[6] = true; pressed[6] = true; break;
            case 55: held[7] = true; pressed[7] = true; break;
            case 56: held[8] = true; pressed[8] = true; break;
            case 57: held[9] = true; pressed[9] = true; break;
        }
    }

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
        ListScroller.clampToCursor();
        dragging = true;
        pointerX = x;
        pointerY = y;
    }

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

        for (int i = 0; i < held.length; i++) {
            held[i] = false;
        }
        clearKeys();
    }

    // Tap test for a rectangle inside the scrolled list area
    public static boolean isTappedScrolled(int x, int y, int w, int h) {
        int ny = y - ListScroller.anchor;
        if (!pointerUp) {
            return false;
        }
        if (GameUtil.abs(pointerY - pressY) > 7) {
            return false;
        }
        return pointerX >= x && pointerX <= x + w
                && pointerY >= ny && pointerY <= ny + h;
    }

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

    public static boolean isPointerIn(int x, int y, int w, int h) {
        if (!pointerDown) {
            return false;
        }
        return pointerX >= x && pointerX <= x + w
                && pointerY >= y && pointerY <= y + h;
    }

    public static int getDragY() {
        return pointerY - pressY;
    }

    public static void clearKeys() {
        for (int i = 0; i < pressed.length; i++) {
            pressed[i]  = false;
            released[i] = false;
        }
    }

    public final void startLoop() {
        Thread gameThread = new Thread(this);
        gameThread.start();
    }

    public final void commandAction(Command cmd, Displayable disp) {
        // intentionally empty
    }

    public static void showBrandAlert() {
        closeAlert();
        clearKeys();
        ScreenClearActionB clearB = new ScreenClearActionB();
        MenuItem2 okItem = new MenuItem2((byte) 1, clearB);
        alertDialog.show("WapVip.Pro", null, okItem, null);
    }

    public static void showProgress(String title) {
        closeAlert();
        AlertDialog dlg = alertDialog;
        dlg.showCursor = true;
        alertDialog.show(title, null, null, null);
        popup = alertDialog;
    }

    public static void closeAlert() {
        if (alertDialog.confirmed) {
            return;
        }
        alertDialog.showCursor = false;
        popup = null;
    }

    public static void showMessage(String message) {
        closeAlert();
        clearKeys();
        ScreenClearActionB clearB = new ScreenClearActionB();
        MenuItem2 okItem = new MenuItem2((byte) 1, clearB);
        alertDialog.show(message, null, okItem, null);
    }

    public static void showMessageWithAction(String message, MenuItem2 rightItem) {
        closeAlert();
        clearKeys();
        MenuItem2 leftItem = rightItem;
        alertDialog.show(message, null, leftItem, null);
    }

    public static void showConfirm(String message, MenuItem2 leftItem) {
        closeAlert();
        ScreenClearActionA clearA = new ScreenClearActionA();
        MenuItem2 rightItem = new MenuItem2((byte) 3, clearA);
        alertDialog.show(message, leftItem, null, rightItem);
        popup = alertDialog;
    }

    public static void showChoice(String message, MenuItem2 leftItem, MenuItem2 rightItem) {
        closeAlert();
        alertDialog.show(message, leftItem, null, rightItem);
        popup = alertDialog;
    }

    // Swipe reference point: set on press, moved by the callers after each recognised swipe
    public static int     lastPointerX;
    public static int     lastPointerY;
    // The pointer moved while down (set while dragging, cleared by the next press)
    public static boolean dragging;

    public static void showWaiting() {
        showProgress("");
    }

    // ---- Other names the callers use for the members above ----
    // Pointing every caller at one name would alter several hundred first-commit lines,
    // which the line budget cannot take; each name below is the member named in its comment.

    // pressed[] / held[]
    public static boolean[] keyPressed      = pressed;
    public static boolean[] keyStates       = pressed;
    public static boolean[] keyPressedFlags = pressed;
    public static boolean[] keys            = pressed;
    public static boolean[] keyHeld         = held;
    public static boolean[] keyHeldFlags    = held;

    // key indices
    public static byte keyCenter    = keyFire;
    public static byte centerKey    = keyFire;
    public static byte selectAction = keyFire;
    public static byte keyLeftSoft  = keySoftLeft;
    public static byte leftSoftKey  = keySoftLeft;
    public static byte keyRightSoft = keySoftRight;
    public static byte rightSoftKey = keySoftRight;
    public static byte keyCancel    = keyStar;
    public static byte backAction   = keySoftRight;
    public static byte keyNext      = keyDown;
    public static byte keyPrevious  = keyUp;

    // frameCounter (copied every frame in run())
    public static int tick;
    public static int frameCount;
    public static int tickCount;
    public static int blinkTick;

    // pointerEnabled (copied in the constructor)
    public static boolean pointerPressed;
    public static boolean touched;
    public static boolean touchActive;
    public static boolean touchEnabled;
    public static boolean touchScreen;
    public static boolean pointerTapped;
    public static boolean useAltTutorialText;

    // pointerUp for the list widgets, which clear it when they take the release
    public static boolean pointerReleased;

    // scrollMenu
    public static ScrollMenu menu        = scrollMenu;
    public static ScrollMenu context     = scrollMenu;
    public static ScrollMenu itemList    = scrollMenu;
    public static ScrollMenu popupMenu   = scrollMenu;
    public static ScrollMenu overlayMenu = scrollMenu;
    public static ScrollMenu pendingMenu = scrollMenu;
    public static ScrollMenu dialog      = scrollMenu;

    // isPointerIn
    public static boolean pointerInRect(int x, int y, int w, int h)   { return isPointerIn(x, y, w, h); }
    public static boolean pointerInArea(int x, int y, int w, int h)   { return isPointerIn(x, y, w, h); }
    public static boolean pressedIn(int x, int y, int w, int h)       { return isPointerIn(x, y, w, h); }
    public static boolean isPressedIn(int x, int y, int w, int h)     { return isPointerIn(x, y, w, h); }
    public static boolean isPointerHeldIn(int x, int y, int w, int h) { return isPointerIn(x, y, w, h); }
    public static boolean isTouched(int x, int y, int w, int h)       { return isPointerIn(x, y, w, h); }
    public static boolean isPointerInRect(int x, int y, int w, int h) { return isPointerIn(x, y, w, h); }
    public static boolean isPointerOver(int x, int y, int w, int h)   { return isPointerIn(x, y, w, h); }

    // isTapped
    public static boolean isTouchIn(int x, int y, int w, int h)          { return isTapped(x, y, w, h); }
    public static boolean releasedIn(int x, int y, int w, int h)         { return isTapped(x, y, w, h); }
    public static boolean isTapIn(int x, int y, int w, int h)            { return isTapped(x, y, w, h); }
    public static boolean isPointerClickedIn(int x, int y, int w, int h) { return isTapped(x, y, w, h); }
    public static boolean isTappedIn(int x, int y, int w, int h)         { return isTapped(x, y, w, h); }

    // clearKeys
    public static void resetInput() { clearKeys(); }
    public static void clearInput() { clearKeys(); }
    public static void consumeKey() { clearKeys(); }
    public static void reset()      { clearKeys(); }

    // closeAlert
    public static void closeDialog()      { closeAlert(); }
    public static void closeMenu()        { closeAlert(); }
    public static void clearMenu()        { closeAlert(); }
    public static void hideDialog()       { closeAlert(); }
    public static void closePopup()       { closeAlert(); }
    public static void hideMenu()         { closeAlert(); }
    public static void goBack()           { closeAlert(); }
    public static void refresh()          { closeAlert(); }
    public static void flush()            { closeAlert(); }
    public static void endGame()          { closeAlert(); }
    public static void resetCanvas()      { closeAlert(); }
    public static void refreshCanvas()    { closeAlert(); }
    public static void refreshScreen()    { closeAlert(); }
    public static void clearCommands()    { closeAlert(); }
    public static void closeInputDialog() { closeAlert(); }
    public static void resetScreen()      { closeAlert(); }
    public static void showMenu()         { closeAlert(); }

    // showWaiting / showProgress
    public static void showLoading() { showWaiting(); }
    public static void showGame()    { showWaiting(); }
    public static void prepareGame() { showWaiting(); }
    public static void showLoadingText(String text) { showProgress(text); }

    // getDragY
    public static int dragOffset() { return getDragY(); }

    // showMessage / showMessageWithAction / showConfirm / showChoice
    public static void showAlert(String message)  { showMessage(message); }
    public static void showError(String message)  { showMessage(message); }
    public static void showInfo(String message)   { showMessage(message); }
    public static void showPrompt(String message) { showMessage(message); }
    public static void showMessage(String message, MenuItem2 item) { showMessageWithAction(message, item); }
    public static void showInfo(String message, MenuItem2 item)    { showMessageWithAction(message, item); }
    public static void showDialog(String message, MenuItem2 item)  { showMessageWithAction(message, item); }
    public static void showDialog(String message, MenuItem2 leftItem, MenuItem2 rightItem) {
        showChoice(message, leftItem, rightItem);
    }
    public static void showPrompt(String message, MenuItem2 item)  { showConfirm(message, item); }
    public static void showMenu(String message, MenuItem2 item)    { showConfirm(message, item); }
    public static void showConfirm(String message, MenuItem2 leftItem, MenuItem2 rightItem) {
        showChoice(message, leftItem, rightItem);
    }
}
