package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InventoryScreen extends MenuBase {
	public boolean active = false;
    public int counter;
    public boolean loaded = false;
    public byte state = 0;
    public byte mode = 0;
    public static String title2;
    public static int anchorX;
    public static byte introPhase;
    public static int scrollX;
    public static boolean autoSelectPending;
    public MenuPanel rightToggle;
    public byte blinkCounter = 0;
    public MenuPanel confirmPanel;
    public MenuPanel bottomPanel;
    public static byte subState;
    public static short checkpointCount;
    public static int totalFrames;
    public static Vector activeObjects;
    public static Vector messages;
    public static Vector effects;
    public static Vector bagList;
    public boolean[] buttonStates = new boolean[10];
    public static InventoryScreen instance;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int centerY2;
    public static int maxScroll;
    public static int listOffsetX;
    public static int listBottom;
    private static int scrollVelX;
    private static int scrollVelY;
    private static int scrollDeltaX;
    private static int scrollDeltaY;
    public static int cursorIndex2;
    public static int cursorX2;
    private static int maxScrollX;
    private static int maxScrollY;
    public static int boardLeft;
    public static int firstRow;
    public static int boardTop;
    public static int lastRow;
    private static int colCount;
    private static int rowCount;
    public static int cameraX;
    public static int cameraY;
    public static boolean finished;
    public static Vector[] rowLists;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    private int listScroll;
    private int listScrollVel;
    private int listScrollDelta;
    private int listTarget;
    private int listMaxScroll;
    private int listOffset;
    public Vector actionItems = new Vector<>();
    int panelIndex;
    public static Vector[] bucketLists;
    private static TouchButton buttonsLeft;
    private static TouchButton buttonsTop;
    private static TouchButton buttonsMid;
    private static TouchButton buttonsBottom;
    private static TouchButton buttonsBack;
    private int slideOffset = 0;
    public static Enemy[] bubbles;
    public static Vector extraItems;
    public static Npc2 popup;
    public static Vector allChoices;
    
    public final void hide() {
        tickUpdate();
        if (finished || GameCanvas.overlayMenu.visible) {
            return;
        }
        // ease the camera toward its target in 1/16 steps, clamped to the map bounds
        if (listOffsetX != cursorIndex2 || listBottom != cursorX2) {
            scrollDeltaX = cursorIndex2 - listOffsetX << 2;
            scrollDeltaY = cursorX2 - listBottom << 2;
            scrollVelX += scrollDeltaX;
            listOffsetX += scrollVelX >> 4;
            scrollVelX &= 0xf;
            scrollVelY += scrollDeltaY;
            listBottom += scrollVelY >> 4;
            scrollVelY &= 0xf;
            if (listOffsetX < 0) {
                listOffsetX = 0;
            }
            if (listOffsetX > maxScrollX) {
                listOffsetX = maxScrollX;
            }
            if (listBottom < 0) {
                listBottom = 0;
            }
            if (listBottom > maxScrollY) {
                listBottom = maxScrollY;
            }
        }
        // visible tile range (24 px tiles)
        boardTop = (boardLeft = listOffsetX / 24) + colCount;
        if (boardLeft < 0) {
            boardLeft = 0;
        }
        if (boardTop > GameMap.mapWidth) {
            boardTop = GameMap.mapWidth;
        }
        lastRow = (firstRow = listBottom / 24) + rowCount;
        if (firstRow < 0) {
            firstRow = 0;
        }
        if (lastRow > GameMap.mapHeight) {
            lastRow = GameMap.mapHeight;
        }
        if (screenState != 47 && screenState != 46) {
            PlayerAvatar.handleTileEvents();
        }
        byte index = 0;
        while (index < messages.size()) {
            PlayerAvatar avatar1 = (PlayerAvatar) messages.elementAt(index);
            avatar1.tick();
            index++;
        }
        PlayerAvatar.getInstance().tick();
        if (GameMap.events != null) {
            for (index = 0; index < GameMap.events.length; index++) {
                GameMap.events[index].tick();
            }
        }
        if (GameMap.effects != null) {
            for (index = 0; index < GameMap.effects.size(); index++) {
                MapEntity entity1 = (MapEntity) GameMap.effects.elementAt(index);
                entity1.tick();
            }
        }
        GameUtil.sort(activeObjects);
        WorldEffect.updateAll();
        GameMap.updateAnimations();
        InventoryScreen screen1 = this;
        if (screen1.actionItems.size() != 0 && screen1.panelIndex >= 0 && 
            screen1.panelIndex < screen1.actionItems.size()) {
            screen1.listTarget = ((CommandItem) screen1.actionItems.elementAt(screen1.panelIndex)).position - screen1.listOffset;
            if (screen1.listScroll != screen1.listTarget) {
                screen1.listScrollDelta = screen1.listTarget - screen1.listScroll << 2;
                screen1.listScrollVel += screen1.listScrollDelta;
                screen1.listScroll += screen1.listScrollVel >> 4;
                screen1.listScrollVel &= 0xf;
                if (screen1.listScroll < -screen1.listMaxScroll) {
                    screen1.listScroll = -screen1.listMaxScroll;
                }
                if (screen1.listScroll > screen1.listMaxScroll) {
                    screen1.listScroll = screen1.listMaxScroll;
                }
            }
        }
        if (ListScroller.subMax != ListScroller.subOffset) {
            if (ListScroller.subOffset > ListScroller.subLimit) {
                ListScroller.subOffset = ListScroller.subLimit;
            }
            if (ListScroller.subOffset < 0) {
                ListScroller.subOffset = 0;
            }
            ListScroller.anchorY = ListScroller.subOffset - ListScroller.subMax << 2;
            ListScroller.count += ListScroller.anchorY;
            ListScroller.subMax += ListScroller.count >> 4;
            ListScroller.count &= 0xf;
        }
        if (ListScroller.anchor != ListScroller.offset) {
            if (ListScroller.offset > ListScroller.maxOffset) {
                ListScroller.offset = ListScroller.maxOffset;
            }
            if (ListScroller.offset < 0) {
                ListScroller.offset = 0;
            }
            ListScroller.index = ListScroller.offset - ListScroller.anchor << 2;
            ListScroller.pad += ListScroller.index;
            ListScroller.anchor += ListScroller.pad >> 4;
            ListScroller.pad &= 0xf;
        }
        updateFloatingTexts();
        updateMessages();
        // keep at most 25 entries in each log
        if (bucketLists != null) {
            for (index = 0; index < bucketLists[0].size(); index++) {
                MessageLog log1 = (MessageLog) bucketLists[0].elementAt(index);
                while (log1.lines.size() > 25) {
                    log1.lines.removeElementAt(0);
                }
            }
            while (bucketLists[1].size() > 25) {
                bucketLists[1].removeElementAt(0);
            }
            while (bucketLists[2].size() > 25) {
                bucketLists[2].removeElementAt(0);
            }
        }
        advanceScroll();
        if (bubbles != null && bubbles.length != 0) {
            for (int index4 = bubbles.length - 1; index4 >= 0; index4--) {
                if (GameUtil.isOffscreen(bubbles[index4].x, bubbles[index4].y)) {
                    if (bubbles[index4].animState != 3) {
                        continue;
                    }
                    bubbles[index4].deactivate();
                    continue;
                }
                bubbles[index4].tick();
            }
        }
        if (popup != null) {
            popup.tick();
        }
        if (GameMap.level == 3 && extraItems != null && extraItems.size() != 0) {
            for (index = 0; index < extraItems.size(); index++) {
                Npc2 npc1 = (Npc2) extraItems.elementAt(index);
                npc1.tick();
            }
        }
        if (loaded) {
            for (int workerIndex = 0; workerIndex < bagList.size(); workerIndex++) {
                WorkerScreen worker1 = (WorkerScreen) bagList.elementAt(workerIndex);
                worker1.tick();
            }
        }
        if (allChoices != null && allChoices.size() != 0) {
            for (index = 0; index < allChoices.size(); index++) {
                final CongratsEffect congratsEffect1 = (CongratsEffect) allChoices
                        .elementAt(index);
                congratsEffect1.update();
            }
        }
        if (PlayerAvatar.getInstance().targetX != -1 || PlayerAvatar.getInstance().targetY != -1) {
            InventoryScreen screen2 = this;
            if (!PlayerAvatar.pathActive) {
                // toggle the blink counter every 15 frames
                if (GameCanvas.frameCount % 15 == 0
                        && (PlayerAvatar.getInstance().targetX != -1 || PlayerAvatar.getInstance().targetY != -1)) {
                    if (screen2.blinkCounter > 0) {
                        screen2.blinkCounter = -1;
                    }
                    screen2.blinkCounter++;
                    return;
                }
            } else {
                if (screen2.slideOffset < screenWidth / 2 + GameText.slideImage.getWidth() / 3) {
                    screen2.slideOffset += 3;
                    return;
                }
                if (GameCanvas.frameCount % 60 == 0) {
                    screen2.advancePath();
                    screen2.refreshPath();
                }
            }
        }
        return;
    }
    
    public final void initDialog() {
        screenState = 53;
        selectedIndex = 0;
        bottomPanel = new MenuPanel();
        bottomPanel.setStyle((byte) 0);
        bottomPanel.width  = 100;
        bottomPanel.height = 25;
        bottomPanel.x = centerX - bottomPanel.width  / 4;
        bottomPanel.y = centerY2 - 50;
        bottomPanel.setMaxWidth(130);
        bottomPanel.text = GameText.name;
        bottomPanel.focused = true;
        centerCommand = bottomPanel.command;
        rightCommand = null;
        leftCommand = new Command2((byte) 0, new MenuOpener(this));
    }
    
    private void setDialogEnabled(final int index) {
        if (index == 0) {
            this.bottomPanel.focused = true;
            return;
        }
        this.bottomPanel.focused = false;
    }
    
    private void handleMenuInput() {
    	int i = 0, y = 0, dx = 0, dy = 0, boxy = 0, boxx = 0;
        if (GameCanvas.pointerEnabled) {
            boxx = bottomPanel.x;
            boxy = bottomPanel.y + bottomPanel.height - 8;
            dx = bottomPanel.width;
            dy = bottomPanel.height - 5;
            if (GameCanvas.isTapped(bottomPanel.x, bottomPanel.y - bottomPanel.height / 2, dx, dy)) {
                InventoryScreen.selectedIndex = 0;
                this.setDialogEnabled(InventoryScreen.selectedIndex);
            }
            if (GameCanvas.isPressedIn(boxx, boxy, dx, dy)) {
                InventoryScreen.selectedIndex = 1;
                this.setDialogEnabled(InventoryScreen.selectedIndex);
            }
            if (InventoryScreen.selectedIndex == 1) {
                if (GameCanvas.isTapped(boxx, boxy, 30, dy)) {
                    GameCanvas.keyStates[GameCanvas.keyLeft] = true;
                }
                if (GameCanvas.isTapped(boxx + dx - 30, boxy, 30, dy)) {
                    GameCanvas.keyStates[GameCanvas.keyRight] = true;
                }
            }
            y = bottomPanel.y + (bottomPanel.height << 1) - 8;
            if (GameCanvas.isTapped(boxx, y, dx, dy)) {
                InventoryScreen.selectedIndex = 2;
                this.setDialogEnabled(InventoryScreen.selectedIndex);
            }
            if (InventoryScreen.selectedIndex == 2) {
                if (GameCanvas.isTapped(boxx - 50, y, 30, dy)) {
                    GameCanvas.keyStates[GameCanvas.keyLeft] = true;
                }
                if (GameCanvas.isTapped(boxx + dx, y, 30, dy)) {
                    GameCanvas.keyStates[GameCanvas.keyRight] = true;
                }
            }
        }
        if (GameCanvas.keyStates[GameCanvas.keyUp]) {
            GameCanvas.keyStates[GameCanvas.keyUp] = false;
            if (InventoryScreen.selectedIndex > 0) {
                if (--InventoryScreen.selectedIndex == 0) {
                    this.bottomPanel.focused = true;
                }
                else {
                    i = InventoryScreen.selectedIndex;
                    this.bottomPanel.focused = false;
                }
            }
        }
        if (GameCanvas.keyStates[GameCanvas.keyDown]) {
            GameCanvas.keyStates[GameCanvas.keyDown] = false;
            if (InventoryScreen.selectedIndex < 2) {
                if (++InventoryScreen.selectedIndex == 0) {
                    this.bottomPanel.focused = true;
                }
                else {
                    i = InventoryScreen.selectedIndex;
                    this.bottomPanel.focused = false;
                }
            }
        }
        if (GameCanvas.keyStates[GameCanvas.keyRight] || GameCanvas.keyStates[GameCanvas.keyLeft]) {
            GameCanvas.keyStates[GameCanvas.keyRight] = false;
            GameCanvas.keyStates[GameCanvas.keyLeft] = false;
            if (InventoryScreen.selectedIndex == 1) {
                if (this.state == 0) {
                    this.state = 1;
                }
                else {
                    this.state = 0;
                }
            }
            else if (InventoryScreen.selectedIndex == 2) {
                if (this.mode == 0) {
                    this.mode = 1;
                }
                else {
                    this.mode = 0;
                }
            }
        }
        if (this.bottomPanel != null) {
            this.bottomPanel.update();
        }
    }
    
    private void drawDialog(Graphics g2d) {
        byte b = 0;
        byte b2 = 0;
        g2d.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
        UiDraw.drawHeaderBar(g2d, GameText.hireMaid);
        TextRenderer.drawString(g2d, new StringBuffer(String.valueOf(GameText.name)).append(" : ").toString(), this.bottomPanel.x - GameText.name.length() * 11, this.bottomPanel.y - 5, 0, b);
        this.bottomPanel.paint(g2d);
        TextRenderer.drawString(g2d, new StringBuffer(String.valueOf(GameText.gender)).append(" : ").toString(), this.bottomPanel.x - GameText.gender.length() * 7 + 2, this.bottomPanel.y + 20, 0, b);
        TextRenderer.drawString(g2d, GameText.genderOptions[state], this.bottomPanel.x + this.bottomPanel.width / 2 - GameText.genderOptions[state].length() * 5, this.bottomPanel.y + 20, 0, b);
        if (InventoryScreen.selectedIndex > 0) {
            UiDraw.drawPulsingIcon(g2d, this.bottomPanel.x + this.bottomPanel.width / 2 - ((InventoryScreen.selectedIndex == 1) ? 20 : 90), this.bottomPanel.y + 26 + (InventoryScreen.selectedIndex - 1) * 20, (InventoryScreen.selectedIndex == 1) ? 30 : 140);
        }
        TextRenderer.drawString(g2d, new StringBuffer(String.valueOf(GameText.price)).append(" :").toString(), this.bottomPanel.x - GameText.price.length() * 7 - 6, this.bottomPanel.y + 60, 0, b);
        TextRenderer.drawString(g2d, new StringBuffer(String.valueOf(GameText.health)).append(" :").toString(), this.bottomPanel.x - GameText.health.length() * 7 - 7, this.bottomPanel.y + 80, 0, b);
        TextRenderer.drawString(g2d, new StringBuffer(String.valueOf(GameText.jobCount)).append(" :").toString(), this.bottomPanel.x - GameText.jobCount.length() * 7, this.bottomPanel.y + 100, 0, b);
        for (b2 = 0; b2 < InventoryScreen.bagList.size(); ++b2) {
            WorkerScreen buffalo = (WorkerScreen)InventoryScreen.bagList.elementAt(b2);
            if (b2 == this.mode) {
                TextRenderer.drawString(g2d, buffalo.name, this.bottomPanel.x - 35, this.bottomPanel.y + 40, 0, b);
                TextRenderer.drawString(g2d, new StringBuffer(String.valueOf(buffalo.price)).append(" / ").append(buffalo.wage).append(GameText.dailyProductFormat[1]).toString(), this.bottomPanel.x + 20, this.bottomPanel.y + 60, 0, b);
                TextRenderer.drawString(g2d, new StringBuffer(String.valueOf(buffalo.minHealth)).append(" - ").append(buffalo.maxHealth).toString(), this.bottomPanel.x + 20, this.bottomPanel.y + 80, 0, b);
                TextRenderer.drawString(g2d, new StringBuffer(String.valueOf(buffalo.jobCount)).toString(), this.bottomPanel.x + 20, this.bottomPanel.y + 100, 0, b);
                GameText.moneySprite.drawFrame(this.mode, this.bottomPanel.x + 15, this.bottomPanel.y + 60 + GameText.moneySprite.frameHeight / 2 + 1, 0, 10, g2d);
            }
        }
    }
    
    public final void initButtons() {
        if (!GameCanvas.touchScreen) {
            return;
        }
        final short buttonHeight = GameText.keypadSprite.frameHeight;
        final short buttonWidth = GameText.keypadSprite.frameWidth;
        buttonsLeft = new TouchButton((byte) 1, InventoryScreen.screenWidth - 31, InventoryScreen.screenHeight - 90, GameCanvas.backAction);
    	buttonsTop = new TouchButton((byte) 2, InventoryScreen.screenWidth - 5 - buttonWidth, 70, 0);
        buttonsMid = new TouchButton((byte) 3, InventoryScreen.screenWidth - 5 - buttonWidth, buttonHeight + 75, GameCanvas.selectAction);
        buttonsBottom = new TouchButton((byte) 4, InventoryScreen.screenWidth - 5 - buttonWidth, 70 + (buttonHeight + 5 << 1), new ReturnCommand(this));
        buttonsBack = new TouchButton((byte) 0, 30, InventoryScreen.screenHeight - 90, 100);
    }
    
    private void updateButtons() {
        if (!GameCanvas.touchScreen) {
            return;
        }
        buttonsTop.visible = false;
        buttonsMid.visible = false;
        buttonsBottom.visible = false;
        buttonsLeft.visible = false;
        buttonsTop.update();
        buttonsMid.update();
        buttonsBottom.update();
        if (rightCommand == null && screenState == -1 && !GameCanvas.messageBox.visible && GameCanvas.activeDialog == null) {
            buttonsBack.update();
            if (this.actionItems.size() > 0) {
                return;
            }
            buttonsLeft.update();
        }
    }
}
