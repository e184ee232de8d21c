package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InventoryScreen extends MenuBase {

    public boolean active = false;
    public int selectedIndex2;
    public boolean visible = false;
    public byte state = 0;
    public byte mode = 0;
    public static String title2;
    public static int anchorX;
    public static byte tabIndex;
    public TextField confirmPanel;
    public TextField panel;
    public TextField bottomPanel;
    public static boolean carried;
    public static byte dragOffY;
    public static Vector activeObjects;
    public static Vector messages;
    public static Vector effects;
    public static Vector bagList;
    public static Vector entities;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int panelBottom;
    public static int centerY2;
    public static int maxScroll;
    public static boolean created;
    public static int listOffsetX;
    public static int listBottom;
    public static int cursorIndex2;
    public static int cursorX;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int panelY;
    public static int cameraX;
    public static int cameraY;
    public static ExpiryItem[] equipSlots;
    public static ItemInfoCard extraSlot;
    public static Cell2[] entries2;
    public static byte slotCount;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    public Command2 backButton;
    public Command2 cropPanel;
    public boolean closing;
    public TextField closeButton;
    public Vector actionItems = new Vector();
    public static MapEntity selectedItem;
    public static boolean inputActive;
    public TextField cancelButton;
    public static byte activeTab;
    public static byte itemIndex;
    public static byte lastSelected;
    public int messageY = InventoryScreen.screenWidth;
    private int messageDelay;
    public static Vector menuOptions;
    public static Vector[] bucketLists;
    public static boolean[] blinking;
    public static byte[] tabFlags;
    public static byte[] gridMap;
    public boolean canSell;
    public static boolean confirmed;
    public static boolean dirty;
    public static byte bodyMode;
    public TextField leftButton;
    public TextField rightButton;

    private void updateInput2() {
        if (!dirty) {
            if (InventoryScreen.selectedItem != null) {
                Building building = (Building) InventoryScreen.selectedItem;
                MapEntity entity1 = building;
                if (building.selected == 1) {
                    cursorIndex2 = entity1.x - centerX;
                    cursorX = entity1.y - centerY2;
                    if (GameCanvas.pointerDown) {
                        // snap the pointer position to the 24-pixel tile grid
                        int i2 = (GameCanvas.pointerX + listOffsetX) / 24 * 24 + 12;
                        int i3 = (GameCanvas.pointerY + listBottom) / 24 * 24 + 24 - 1;
                        if (Building.canPlaceAt(i2, i3)) {
                            entity1.x = i2;
                            entity1.y = i3;
                        }
                    }
                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                        if (Building.canPlaceAt(entity1.x, entity1.y - 24)) {
                            MapEntity entity5 = entity1;
                            entity5.y -= 24;
                            return;
                        }
                    } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                        if (Building.canPlaceAt(entity1.x, entity1.y + 24)) {
                            MapEntity entity6 = entity1;
                            entity6.y += 24;
                            return;
                        }
                    } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                        if (Building.canPlaceAt(entity1.x - 24, entity1.y)) {
                            MapEntity entity7 = entity1;
                            entity7.x -= 24;
                            return;
                        }
                    } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                        if (Building.canPlaceAt(entity1.x + 24, entity1.y)) {
                            MapEntity entity8 = entity1;
                            entity8.x += 24;
                        }
                    }
                }
            }
            return;
        } else if (inputActive) {
            if (GameCanvas.pointerUp) {
                for (byte b = 0; b < GameText.chatScopes.length; b++) {
                    if (GameCanvas.isPointerIn(b * 53, screenHeight - 70, 51, 15)) {
                        lastSelected = b;
                        if (b == 1) {
                            cancelButton.text = GameText.chatFee;
                            break;
                        }
                        cancelButton.text = GameText.chatTabHint;
                        break;
                    }
                }
            }
            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                lastSelected--;
                if (lastSelected < 0) {
                    lastSelected = (byte) (GameText.chatScopes.length - 1);
                }
                if (lastSelected == 1) {
                    cancelButton.text = GameText.chatFee;
                } else {
                    cancelButton.text = GameText.chatTabHint;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                lastSelected++;
                if (lastSelected >= GameText.chatScopes.length) {
                    lastSelected = 0;
                }
                if (lastSelected == 1) {
                    cancelButton.text = GameText.chatFee;
                } else {
                    cancelButton.text = GameText.chatTabHint;
                }
            }
            if (cancelButton != null) {
                cancelButton.update();
            }
            return;
        } else {
            if (PlayerAvatar.getInstance().state == 11
                    && GameCanvas.keyPressed[GameCanvas.keyFire]) {
                GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                if (InventoryScreen.selectedItem != null) {
                    InventoryScreen.selectedItem.onAction();
                }
            }
            if (PlayerAvatar.getInstance().carriedItemIndex != -1) {
                if (!inputActive) {
                    if (!GameCanvas.keyPressed[19]) {
                        for (byte b = 1; b < 10; b++) {
                            if (GameCanvas.keyPressed[b]) {
                                openInputBox();
                                cancelButton.onKeyPressed(b + 48);
                                GameCanvas.clearKeys();
                                break;
                            }
                        }
                    } else {
                        GameCanvas.keyPressed[19] = false;
                        openInputBox();
                        GameCanvas.clearKeys();
                    }
                }
                if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                    GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                    PlayerAvatar.getInstance().carriedItemIndex = -1;
                    PlayerAvatar.getInstance().state = 8;
                    PlayerAvatar.getInstance().x = GameMap
                            .snapToTile(PlayerAvatar.getInstance().x) - 12;
                    GlobalService.getInstance().sendUserMove();
                    GlobalService.getInstance().sendFishing(4, -1);
                    leftCommand = cropPanel;
                    centerCommand = backButton;
                    rightCommand = null;
                } else if (!inputActive && GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
                    GameCanvas.keyPressed[GameCanvas.keySoftLeft] = false;
                    enterMainMenu();
                } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                    if (PlayerAvatar.getInstance().state == 8
                            && PlayerAvatar.getInstance().carriedItemIndex != -1) {
                        if (canAfford(1)) {
                            return;
                        }
                        cameraX--;
                        PlayerAvatar.getInstance().subFrame = 0;
                        PlayerAvatar.getInstance().state = 16;
                        PlayerAvatar.getInstance().frame = 4;
                        PlayerAvatar.getInstance().animTick = 0;
                        GlobalService.getInstance().sendFishing(1, -1);
                    } else {
                        PlayerAvatar.getInstance().subFrame = 0;
                        PlayerAvatar.getInstance().state = 19;
                        PlayerAvatar.getInstance().animTick = 0;
                        GlobalService.getInstance().sendFishing(2, -1);
                    }
                } else if (GameCanvas.keyPressed[0]) {
                    GameCanvas.keyPressed[0] = false;
                    openPanel((byte) 0);
                } else if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
                    GlobalService.getInstance().sendCommand(-23, 4);
                    GameCanvas.resetInput();
                }
            } else if (PlayerAvatar.getInstance().state == 8) {
                if (!inputActive) {
                    if (!GameCanvas.keyPressed[19]) {
                        for (byte b = 1; b < 10; b++) {
                            if (GameCanvas.keyPressed[b]) {
                                openInputBox();
                                cancelButton.onKeyPressed(b + 48);
                                GameCanvas.clearKeys();
                                break;
                            }
                        }
                    } else {
                        GameCanvas.keyPressed[19] = false;
                        openInputBox();
                        GameCanvas.clearKeys();
                    }
                }
                if (GameCanvas.keyHeld[GameCanvas.keyUp]) {
                    if (PlayerAvatar.getInstance().direction != 1) {
                        PlayerAvatar.getInstance().direction = 1;
                        checkPlotInteraction();
                    } else {
                        actionItems.removeAllElements();
                        PlayerAvatar.getInstance().moveStep = -PlayerAvatar
                                .getInstance().speed;
                        PlayerAvatar.getInstance().state = 9;
                        GlobalService.getInstance().sendUserMove();
                    }
                } else if (GameCanvas.keyHeld[GameCanvas.keyDown]) {
                    if (PlayerAvatar.getInstance().direction != 2) {
                        PlayerAvatar.getInstance().direction = 2;
                        checkPlotInteraction();
                    } else {
                        actionItems.removeAllElements();
                        PlayerAvatar.getInstance().moveStep = PlayerAvatar
                                .getInstance().speed;
                        PlayerAvatar.getInstance().state = 9;
                        GlobalService.getInstance().sendUserMove();
                    }
                } else if (GameCanvas.keyHeld[GameCanvas.keyLeft]) {
                    if (PlayerAvatar.getInstance().direction != 0) {
                        PlayerAvatar.getInstance().direction = 0;
                        checkPlotInteraction();
                    } else {
                        actionItems.removeAllElements();
                        PlayerAvatar.getInstance().moveStep = -PlayerAvatar
                                .getInstance().speed;
                        PlayerAvatar.getInstance().state = 9;
                        GlobalService.getInstance().sendUserMove();
                    }
                } else if (GameCanvas.keyHeld[GameCanvas.keyRight]) {
                    if (PlayerAvatar.getInstance().direction != -1) {
                        PlayerAvatar.getInstance().direction = -1;
                        checkPlotInteraction();
                    } else {
                        actionItems.removeAllElements();
                        PlayerAvatar.getInstance().moveStep = PlayerAvatar
                                .getInstance().speed;
                        PlayerAvatar.getInstance().state = 9;
                        GlobalService.getInstance().sendUserMove();
                    }
                } else if (!inputActive && GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
                    GameCanvas.keyPressed[GameCanvas.keySoftLeft] = false;
                    enterMainMenu();
                } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                    if (InventoryScreen.selectedItem != null) {
                        InventoryScreen.selectedItem.onAction();
                    }
                } else if (GameCanvas.keyPressed[0]) {
                    GameCanvas.keyPressed[0] = false;
                    openPanel((byte) 0);
                } else if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
                    GlobalService.getInstance().sendCommand(-23, 4);
                    GameCanvas.resetInput();
                }
            }
        }
        if (PlayerAvatar.getInstance().state == 9) {
            if (GameCanvas.keyHeld[GameCanvas.keyUp]) {
                if (PlayerAvatar.getInstance().direction != 1) {
                    PlayerAvatar.getInstance().direction = 1;
                    GlobalService.getInstance().sendUserMove();
                    return;
                }
                PlayerAvatar.getInstance().moveStep = -PlayerAvatar
                        .getInstance().speed;
                PlayerAvatar.getInstance().state = 9;
            } else if (GameCanvas.keyHeld[GameCanvas.keyDown]) {
                if (PlayerAvatar.getInstance().direction != 2) {
                    PlayerAvatar.getInstance().direction = 2;
                    GlobalService.getInstance().sendUserMove();
                    return;
                }
                PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed;
                PlayerAvatar.getInstance().state = 9;
            } else if (GameCanvas.keyHeld[GameCanvas.keyLeft]) {
                if (PlayerAvatar.getInstance().direction != 0) {
                    PlayerAvatar.getInstance().direction = 0;
                    GlobalService.getInstance().sendUserMove();
                    return;
                }
                PlayerAvatar.getInstance().moveStep = -PlayerAvatar
                        .getInstance().speed;
                PlayerAvatar.getInstance().state = 9;
            } else if (GameCanvas.keyHeld[GameCanvas.keyRight]) {
                if (PlayerAvatar.getInstance().direction != -1) {
                    PlayerAvatar.getInstance().direction = -1;
                    GlobalService.getInstance().sendUserMove();
                    return;
                }
                PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed;
                PlayerAvatar.getInstance().state = 9;
            }
        }
    }

    private void openInputBox() {
        lastSelected = 0;
        if (cancelButton == null) {
            cancelButton = new TextField("", 50, 0);
        }
        cancelButton.width = screenWidth - 20;
        cancelButton.height = 20;
        cancelButton.x = centerX - cancelButton.width / 2;
        cancelButton.y = screenHeight - (cancelButton.height << 1);
        cancelButton.text = GameText.chatTabHint;
        cancelButton.focused = true;
        inputActive = true;
        if (menuOptions == null) {
            menuOptions = new Vector();
        }
        rightCommand = new Command2((byte) 1, new SendChatAction3(this));
        centerCommand = cancelButton.command;
        leftCommand = new Command2((byte) 3, new ResetChatAction(this));
    }

    private void paintInputBox(Graphics g2d) {
        if (!inputActive || cancelButton == null) {
            return;
        }
        byte i2 = 0;
        while (i2 < GameText.chatScopes.length) {
            if (i2 == lastSelected) {
                UiDraw.drawRoundedBox(g2d, i2 * 53, screenHeight - 70, 51, 15,
                        0xFFFFAA, 0xCC6644);
            } else {
                UiDraw.drawFilledPanel(g2d, i2 * 53, screenHeight - 70, 51, 15);
            }
            TextRenderer.drawBold(g2d, GameText.chatScopes[i2], 25 + i2 * 53,
                    screenHeight - 62, UiDraw.TEXT_COLOR, 3);
            i2++;
        }
        UiDraw.drawFilledPanel(g2d, cancelButton.x - 10,
                screenHeight - 55, cancelButton.width + 20, 30);
        cancelButton.paint(g2d);
    }

    public final void updateMessages() {
        if (menuOptions == null || menuOptions.size() == 0) {
            return;
        }
        if (messageDelay > 0) {
            messageDelay--;
            if (messageDelay == 0) {
                messageY = -1;
            }
        }
        if (messageDelay == 0) {
            if (messageY > 0) {
                messageY -= 40;
                if (messageY <= 5) {
                    messageDelay = 25;
                    messageY = 5;
                }
            } else {
                messageY -= 2;
            }
        }
        // once the pair has scrolled fully off screen, drop it and restart from the right edge
        if (messageY <= -(TextRenderer.plainFont.stringWidth(menuOptions.elementAt(1).toString())
                + TextRenderer.plainFont.stringWidth(menuOptions.elementAt(0).toString()))) {
            messageY = screenWidth;
            messageDelay = 0;
            menuOptions.removeElementAt(0);
            menuOptions.removeElementAt(0);
        }
    }

    public final void paintMessages(Graphics g2d) {
        if (menuOptions == null || menuOptions.size() == 0) {
            return;
        }
        GameUtil.resetClip(g2d);
        UiDraw.drawRoundedBox(g2d, 2, 1,
                screenWidth - 4, 20,
                0xFFFFFF, 0);
        g2d.setClip(4, 1, screenWidth - 3, 20);
        TextRenderer.drawBold(g2d,
                menuOptions.firstElement().toString(), messageY, 11, 0,
                6);
        TextRenderer
                .drawPlain(
                        g2d,
                        menuOptions.elementAt(1).toString(),
                        messageY
                                + TextRenderer.boldFont
                                .stringWidth(menuOptions.firstElement().toString()), 11, 0, 6);
    }

    private void openPanel(byte b2) {
        activeTab = 0;
        pendingState = 0;
        screenState = 4;
        if (cancelButton == null) {
            cancelButton = new TextField("", 50, 0);
        }
        cancelButton.width = panelWidth - 10;
        cancelButton.height = 20;
        cancelButton.x = panelX + 5;
        cancelButton.y = panelY + panelHeight - cancelButton.height + 5;
        cancelButton.text = GameText.chatTabHint;
        cancelButton.focused = true;
        centerCommand = cancelButton.command;

        rightCommand = new Command2((byte) 1, new SendChatAction2(this));

        leftCommand = new Command2((byte) 0, new ChatTabMenuAction(this));
        if (activeTab == 0) {
            if (bucketLists[0].size() > 0) {
                ListScroller.setItems(
                        ((MessageLog) bucketLists[0].elementAt(itemIndex)).lines, 15,
                        UiDraw.PANEL_HEIGHT - 40);
            }
        } else {
            ListScroller.setItems(bucketLists[activeTab], 15,
                    UiDraw.PANEL_HEIGHT - 20);
        }
        GameText.imageG = null;
    }

    private static void layoutColumns(byte index) {

        itemIndex = index;
        MessageLog row = (MessageLog) bucketLists[0].elementAt(itemIndex);
        row.selected = false;
        int i3 = TextRenderer.boldFont.stringWidth(row.name);
        // the tab row is 175 pixels wide; widen the selected tab if its name does not fit
        if (i3 <= 175 / bucketLists[0].size()) {
            for (byte j2 = 0; j2 < bucketLists[0].size(); j2++) {
                MessageLog other = (MessageLog) bucketLists[0].elementAt(j2);
                other.value = 175 / bucketLists[0].size();
            }
            return;
        }
        row.value = i3 + 2;
        int i5 = (175 - (i3 + 2)) / (bucketLists[0].size() - 1);
        for (byte j2 = 0; j2 < bucketLists[0].size(); j2++) {
            if (j2 == itemIndex) {
                continue;
            }
            MessageLog other = (MessageLog) bucketLists[0].elementAt(j2);
            other.value = i5;
        }
        MessageLog other = (MessageLog) bucketLists[0].elementAt(itemIndex);
        other.value = 175 - i5 * (bucketLists[0].size() - 1);
    }

    private void paintPanel2(Graphics g2d) {

        byte b2 = (byte) (pendingState == 0 ? activeTab : -1);
        UiDraw.drawHeaderBar(g2d,
                GameText.chatTypes[activeTab]);

        for (byte i2 = 0; i2 < 3; i2++) {
            g2d.drawImage(GameText.circleImage, panelX + 15 + i2 * 29, panelY + 22,
                    0);
            if (GameText.chatSprite != null) {
                if (!blinking[i2]
                        || blinking[i2]
                        && GameCanvas.tick
                        % 8 >= 4) {
                    GameText.chatSprite.drawFrame(i2, panelX + 15 + 12
                                    + i2 * 29, panelY + 22 + 12, 0, 3, g2d);
                }
            }
            if (b2 == i2) {
                UiDraw.drawOutline(g2d, panelX + 15 + i2 * 29, panelY + 22,
                        24, 24);
            }
        }
        g2d.setColor(UiDraw.OUTLINE_COLOR);

        g2d.drawRoundRect(panelX + 15, panelY + 49,
                panelWidth - 30, UiDraw.PANEL_HEIGHT - 7, 10,
                10);
        if (cancelButton != null) {
            cancelButton.paint(g2d);
        }
        if (activeTab == 0) {
            int i5 = panelX + 16;
            for (byte j2 = 0; j2 < bucketLists[0].size(); j2++) {
                MessageLog otherRow = (MessageLog) bucketLists[0].elementAt(j2);

                if (itemIndex == j2) {
                    UiDraw.drawRoundedBox(
                            g2d,
                            i5,
                            panelY + 49,
                            otherRow.value,
                            20,
                            0xFFE8A4, UiDraw.TEXT_COLOR);
                } else {
                    UiDraw.drawRoundedBox(
                            g2d,
                            i5,
                            panelY + 49,
                            otherRow.value,
                            20,
                            otherRow.selected ? 16361789
                                    : UiDraw.PANEL_COLOR,
                            UiDraw.TEXT_COLOR);
                }
                if (TextRenderer.boldFont.stringWidth(otherRow.name) <= otherRow.value) {
                    TextRenderer.drawBold(
                            g2d,
                            otherRow.name,
                            i5 + otherRow.value / 2,
                            panelY + 60, UiDraw.TEXT_COLOR, 3);
                }
                i5 += otherRow.value;
            }
        }
        g2d.setClip(panelX + 15,
                panelY + (activeTab == 0 ? 72 : 50), panelWidth - 30,
                UiDraw.PANEL_HEIGHT
                        - (activeTab == 0 ? 40 : 17));
        g2d.translate(0, -ListScroller.anchor);
        if (activeTab == 0 && bucketLists[0].size() > 0) {
            MessageLog otherRow = (MessageLog) bucketLists[0].elementAt(itemIndex);
            for (byte i2 = 0; i2 < otherRow.lines.size(); i2++) {
                TextRenderer.drawPlain(
                        g2d,
                        otherRow.lines.elementAt(i2).toString(),
                        panelX + 18,
                        panelY + 72
                                + i2
                                * 15, 0, 0);
            }
            return;
        } else {
            for (byte i2 = 0; i2 < bucketLists[activeTab].size(); i2++) {
                TextRenderer.drawPlain(g2d,
                        bucketLists[activeTab].elementAt(i2).toString(),
                        panelX + 18, panelY + 50 + i2 * 15, 0, 0);
            }
            return;
        }
    }

    // Confirm dialog
    public final void openConfirmDialog() {
        screenState = 45;
        leftButton = new TextField();
        leftButton.setStyle((byte) 1);
        leftButton.width = 80;
        leftButton.height = 20;
        leftButton.text = GameText.password;
        leftButton.focused = true;
        leftButton.x = centerX - leftButton.width / 2;
        leftButton.y = centerY2 - 15;

        centerCommand = leftButton.command;
        rightCommand = new Command2((byte) 1, new SubmitFormAction(this));
        leftCommand = new Command2((byte) 3, new HideWindowAction(this));

        rightButton = new TextField();
        rightButton.width = 80;
        rightButton.height = 20;
        rightButton.text = GameText.newPassword;
        rightButton.focused = false;
        rightButton.x = leftButton.x;
        rightButton.y = centerY2 + 15;
        rightButton.setStyle((byte) 1);
    }

    private void updateConfirmDialog() {
        rightButton.update();
        leftButton.update();
        if (GameCanvas.keyPressed[GameCanvas.keyUp]
                || GameCanvas.keyPressed[GameCanvas.keyDown]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            if (rightButton.focused) {
                rightButton.focused = false;
                leftButton.focused = true;
                centerCommand = leftButton.command;
                return;
            }
            rightButton.focused = true;
            leftButton.focused = false;
            centerCommand = rightButton.command;
        }
    }

    private boolean checkLoadMore() {
        if (selectedIndex == entries2.length - 1
                && entries2.length < slotCount) {
            leftCommand = null;
            rightCommand = new Command2((byte) 1, new SendReleaseAction(
                    this));
            return true;
        }
        return false;
    }

    private void handleSelection() {
        if (entries2 == null || entries2.length == 0) {
            return;
        }
        if (closing) {
            if (closeButton != null) {
                closeButton.update();
            }
            return;
        }

        if (GameCanvas.pointerDown
                && GameCanvas.isPointerIn(panelX, panelY, panelWidth,
                panelHeight)) {
            for (int j2 = entries2.length - 1; j2 >= 0; j2--) {
                if (GameCanvas.isPointerOver(
                        entries2[j2].cellX, entries2[j2].cellY,
                        entries2[j2].cellWidth,
                        entries2[j2].cellHeight)) {
                    if (selectedIndex != j2) {
                        selectedIndex = j2;
                    } else if (rightCommand != null && bodyMode == 100) {
                        rightCommand.action.execute();
                    }
                    if (pendingState != 0) {
                        pendingState = 0;
                        layoutGridRow(entries2.length, 3);
                    }
                    break;
                }
            }
            for (int j2 = equipSlots.length - 1; j2 >= 0; j2--) {
                if (GameCanvas.isPointerIn(equipSlots[j2].cellX,
                        equipSlots[j2].cellY,
                        equipSlots[j2].cellWidth,
                        equipSlots[j2].cellHeight)) {
                    if (selectedIndex != j2) {
                        selectedIndex = j2;
                    } else if (rightCommand != null) {
                        rightCommand.action.execute();
                    }
                    if (pendingState != 1) {
                        pendingState = 1;
                        ListScroller.reset();
                    }
                    break;
                }
            }
            if (GameCanvas.isPointerIn(extraSlot.cellX, extraSlot.cellY,
                    extraSlot.cellWidth, extraSlot.cellHeight)) {
                selectedIndex = 4;
                if (rightCommand != null) {
                    rightCommand.action.execute();
                }
                if (pendingState != 1) {
                    pendingState = 1;
                    ListScroller.reset();
                }
            }
        }
        if (pendingState == 0) {
            if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                selectedIndex = (selectedIndex != 0) ? 3 : 4;
                pendingState = 1;
                ListScroller.reset();
                return;
            } else {
                scrollMenuSelection(entries2.length);
                if (checkLoadMore()) {
                    return;
                }
                leftCommand = null;
                if (entries2[selectedIndex].itemId != -1) {
                    if (entries2[selectedIndex].type == 0
                            && ((ExpiryItem) entries2[selectedIndex]).expiry <= 16
                            && ((ExpiryItem) entries2[selectedIndex]).expiry >= 0
                            || entries2[selectedIndex].type == 4
                            && ((ItemInfoCard) entries2[selectedIndex]).value <= 16
                            && ((ItemInfoCard) entries2[selectedIndex]).value >= 0) {
                        leftCommand = new Command2((byte) 0,
                                new PetMenuAction(this)

                        );
                    } else {
                        leftCommand = new Command2((byte) 2,
                                new ConfirmSaveDialogAction(this)

                        );
                    }
                }

                rightCommand = null;
                if (entries2[selectedIndex].type == 4) {
                    if (((ItemInfoCard) entries2[selectedIndex]).category == 6) {
                        rightCommand = new Command2((byte) 100,
                                new BuyWheatAction(this));
                    } else if (((ItemInfoCard) entries2[selectedIndex]).category == 7) {
                        rightCommand = new Command2((byte) 101,
                                new BuyCropAction(this));
                    }
                }
                if (entries2[selectedIndex].type == 6
                        || entries2[selectedIndex].type == 3
                        || entries2[selectedIndex].type == 2
                        || entries2[selectedIndex].type == 4
                        && (((ItemInfoCard) entries2[selectedIndex]).category == 4 || ((ItemInfoCard) entries2[selectedIndex]).category == 9)) {
                    rightCommand = new Command2((byte) 1, new SendActionC(
                            this));
                } else {
                    if (entries2[selectedIndex].type == 0
                            && ((ExpiryItem) entries2[selectedIndex]).expiry != 0) {
                        rightCommand = new Command2((byte) 1,
                                new SendActionB(this)

                        );
                    }
                }
            }
        } else if (pendingState == 1) {
            leftCommand = null;
            rightCommand = null;
            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                selectedIndex--;
                if (selectedIndex < 0) {
                    selectedIndex = 4;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                selectedIndex++;
                if (selectedIndex == 5) {
                    pendingState = 0;
                    selectedIndex = 0;
                    layoutGridRow(entries2.length, 3);
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                selectedIndex -= 2;
                if (selectedIndex < 0) {
                    if (selectedIndex % 2 != 0) {
                        selectedIndex += 4;
                    } else {
                        selectedIndex += 6;
                    }
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                selectedIndex += 2;
                if (selectedIndex > 3) {
                    if (selectedIndex % 2 != 0) {
                        selectedIndex -= 4;
                        pendingState = 0;
                    } else if (selectedIndex > 5) {
                        selectedIndex -= 6;
                        pendingState = 0;
                    }
                    layoutGridRow(entries2.length, 3);
                }
            }
            if ((selectedIndex == 3
                    && equipSlots[3].itemId != -1)
                    || selectedIndex == 4 && extraSlot.itemId != -1) {
                rightCommand = new Command2((byte) 2, new UseItemAction3(
                        this));
            } else {
                rightCommand = null;
            }
            if (selectedIndex <= equipSlots.length - 1
                    && equipSlots[selectedIndex].expiry >= 0
                    && equipSlots[selectedIndex].expiry <= 16) {
                leftCommand = new Command2(GameText.limitedTime,
                        new SendTwoAction(this));
            }
        }
    }

}
