package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends BaseScreen {
    public boolean active = false;
    public int selectedIndex2;
    public boolean loaded = false;
    public static byte tabIndex;
    public ScreenPanel panel;
    private static byte tabMode;
    public static byte dialogState;
    public static int centerX;
    public static int centerY2;
    public static byte cursorIndex;
    public static byte selectMode;
    public static byte eventDay;
    public static byte cursorRow;
    public static byte cursorCol;
    public static byte dropMode;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int panelY;
    public static int cameraY;
    public static Cell2[] entries2;
    public static Cell2[] buildings;
    public static Cell2[] extraSlots;
    public static Cell2[] reserveSlots;
    public static byte currentStage;
    public static int[] costs;
    public static String title;
    public static byte slotCount;
    public static byte maxTabs;
    public static boolean finished;
    public short[][] recipeTable;
    public static Vector entryList;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    public Vector entries = new Vector<>();
    public boolean closing;
    private CommandItem drawer;
    private int listTarget;
    public static MapEntity selectedItem;
    public static byte activeTab;
    public static byte itemIndex;
    private int highlightOffset;
    public static byte[] gridMap;
    public boolean canSell;
    public String[] labels;
    public static int frameCount;
    public static GameContext dialog;
    public static int detailCount;
    public static boolean dirty;
    public static Enemy[] bubbles;
    public static Vector extraItems;
    public static boolean hasNewBadge;
    public static int lastX;
    public static int lastY;
    public static String[][] labelTable;
    public static int bodyCount;
    public static byte bodyMode;
    public static byte bodyState;
    public static byte bodyFlag;
    private static short[][] cellTable;

    private void updateTabInput() {
        if (closing) {
            if (main.canvas.touched) {
                for (byte slot = 0; slot < 3; ++slot) {
                    if (main.canvas.isPointerIn(centerX - 60 + slot * 48, centerY2 - 100, 24, 24)) {
                        if (activeTab != slot) {
                            activeTab = slot;
                        } else if (rightCommand != null) {
                            rightCommand.action.run();
                        }
                        break;
                    }
                }
            }
            if (main.canvas.keyFlags[main.canvas.keyRight]) {
                main.canvas.keyFlags[main.canvas.keyRight] = false;
                ++activeTab;
                if (activeTab >= recipeTable[0].length) {
                    activeTab = 0;
                }
            } else if (main.canvas.keyFlags[main.canvas.keyLeft]) {
                main.canvas.keyFlags[main.canvas.keyLeft] = false;
                --activeTab;
                if (activeTab < 0) {
                    activeTab = 2;
                }
            }
        } else {
            if (recipeTable[0][0] != -100) {
                if (main.canvas.touched) {
                    for (byte slot = 0; slot < 3; ++slot) {
                        if (main.canvas.isPointerIn(centerX - 60 + slot * 48, centerY2 - 40, 24, 24)) {
                            if (selectedIndex != slot) {
                                selectedIndex = slot;
                            } else if (rightCommand != null) {
                                rightCommand.action.run();
                            }
                            break;
                        }
                    }
                }
                if (main.canvas.keyFlags[main.canvas.keyRight]) {
                    main.canvas.keyFlags[main.canvas.keyRight] = false;
                    ++selectedIndex;
                    if (selectedIndex >= recipeTable[0].length) {
                        selectedIndex = 0;
                    }
                } else if (main.canvas.keyFlags[main.canvas.keyLeft]) {
                    main.canvas.keyFlags[main.canvas.keyLeft] = false;
                    --selectedIndex;
                    if (selectedIndex < 0) {
                        selectedIndex = 2;
                    }
                }
            }
        }
    }

    private void drawSlots(Graphics g) {
        {
            PanelRenderer.drawHeaderBar(g, "");
        }
        for (byte i = 0; i < 3; ++i) {
            if (recipeTable[1][i] != -100) {
                g.drawImage(GameText.circleImage, centerX - 60 + i * 48, centerY2 + 10, 0);
                if (recipeTable[1][i] >= 0) {
                    GameText.bagSprite.drawFrame(recipeTable[1][i], centerX - 60 + i * 48, centerY2 + 10, 0, 0, g);
                }
            }
            if (recipeTable[0][i] != -100) {
                g.drawImage(GameText.circleImage, centerX - 60 + i * 48, centerY2 - 40, 0);
                if (recipeTable[0][i] >= 0) {
                    GameText.bagSprite.drawFrame(recipeTable[0][i], centerX - 60 + i * 48, centerY2 - 40, 0, 0, g);
                }
            }
            if (selectedIndex == i) {
                PanelRenderer.drawOutline(g, centerX - 60 + i * 48, centerY2 - 40, 24, 24);
            }
        }
        if (closing) {
            for (byte slot = 0; slot < 3; ++slot) {
                g.drawImage(GameText.circleImage, centerX - 60 + slot * 48, centerY2 - 100, 0);
                GameText.bagSprite.drawFrame(slot, centerX - 60 + slot * 48, centerY2 - 100, 0, 0, g);
                if (activeTab == slot) {
                    PanelRenderer.drawOutline(g, centerX - 60 + slot * 48, centerY2 - 100, 24, 24);
                }
            }
        }
    }

    public final void initFoodMenu() {
        title = "Ch\u1ecdn m\u00f3n \u0111\u1ed3 mu\u1ed1n t\u1eb7ng";
        screenState = 14;
        pendingState = 0;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new ReturnToMenuAction3(this));
        leftCommand = null;
        layoutGridRow(entries2.length, 3);
    }

    private void updateFoodInput() {
        if (main.canvas.touched) {
            for (int index = entries2.length - 1; index >= 0; --index) {
                if (main.canvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
                    selectedIndex = index;
                    break;
                }
            }
        }
        scrollMenuSelection(entries2.length);
        if (entries2[selectedIndex].itemId != -1) {
            rightCommand = new MenuItem2((byte) 1, new ResumeAction4(this));
        } else if (!checkLoadMore()) {
            rightCommand = null;
        }
    }

    static void confirmGift() {
        GlobalService.getInstance().sendGiftItem(((PlayerAvatar) selectedItem).ownerId, selectedIndex);
        main.canvas.closeDialog();
    }

    private void drawTitledPanel(Graphics g) {
        PanelRenderer.drawFilledPanel(g, panelX, panelY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawText(g, title, centerX, panelY + 55, PanelRenderer.TEXT_COLOR, Graphics.TOP | Graphics.HCENTER);
        g.fillRect(panelX + 5, panelY + 70, panelWidth - 10, 1);
        drawEquipment(g, selectedIndex);
    }

    public final void initGiftMenu() {
        screenState = 15;
        selectedIndex = 0;
        pendingState = 1;
        layoutGridRow(buildings.length, 2);
        title = "Qu\u00e0 t\u1eb7ng";
        leftCommand = null;
        for (byte index = 0; index < buildings.length; ++index) {
            buildings[index].layout(7, panelX + 15, panelY + 25, index);
        }
        centerCommand = new MenuItem2((byte) 3, new RefreshAction5(this));
    }

    private void updateGiftInput() {
        if (buildings != null && buildings.length != 0) {
            if (main.canvas.touched) {
                for (int index = entries2.length - 1; index >= 0; --index) {
                    if (main.canvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
                        selectedIndex = index;
                        pendingState = 0;
                        layoutGridRow(entries2.length, 3);
                        break;
                    }
                }
                for (int index = buildings.length - 1; index >= 0; --index) {
                    if (main.canvas.isTapped(buildings[index].cellX, buildings[index].cellY, buildings[index].cellWidth, buildings[index].cellHeight)) {
                        selectedIndex = index;
                        pendingState = 1;
                        layoutGridRow(buildings.length, 2);
                        break;
                    }
                }
            }
            if (pendingState == 1) {
                if (main.canvas.keyFlags[main.canvas.keyRight] && selectedIndex == buildings.length - 1) {
                    pendingState = 0;
                    selectedIndex = 0;
                    layoutGridRow(entries2.length, 3);
                    ListScroller.ensureVisible(selectedIndex);
                    main.canvas.keyFlags[main.canvas.keyRight] = false;
                    return;
                }
                if (main.canvas.keyFlags[main.canvas.keyDown] && selectedIndex / 7 == buildings.length / 7 && selectedIndex + 7 >= buildings.length) {
                    pendingState = 0;
                    selectedIndex %= 7;
                    layoutGridRow(entries2.length, 3);
                    ListScroller.ensureVisible(selectedIndex);
                    main.canvas.keyFlags[main.canvas.keyDown] = false;
                    return;
                }
                scrollMenuSelection(buildings.length);
                rightCommand = new MenuItem2((byte) 1, new SendCommandFiveAction(this));
            } else {
                if (main.canvas.keyFlags[main.canvas.keyUp] && selectedIndex < 7) {
                    pendingState = 1;
                    selectedIndex = buildings.length - 1;
                    layoutGridRow(buildings.length, 2);
                    ListScroller.ensureVisible(selectedIndex);
                    main.canvas.keyFlags[main.canvas.keyUp] = false;
                    return;
                }
                scrollMenuSelection(entries2.length);
                rightCommand = null;
                leftCommand = null;
                if (entries2[selectedIndex].itemId != -1) {
                    leftCommand = new MenuItem2((byte) 2, new ShowConfirmCancelAction(this));
                } else {
                    checkLoadMore();
                }
            }
        }
    }

    public final void initRecipeMenu() {
        main.canvas.resetInput();
        screenState = 16;
        selectedIndex = 0;
        pendingState = 0;
        detailCount = -1;
        centerCommand = new MenuItem2((byte) 3, new IoRefreshAction(this));
        refreshRecipeDetail();
    }

    public final void refreshRecipeDetail() {
        rightCommand = null;
        leftCommand = null;
        if (entries.size() == 0 || pendingState == 1) {
            return;
        }
        SlotGroup group = (SlotGroup) entries.elementAt(selectedIndex);
        if (group.state >= 0) {
            leftCommand = null;
            rightCommand = new MenuItem2((byte) 4, new SendCommandOneAction(this, group));
        } else {
            leftCommand = new MenuItem2((byte) 2, new RecipeOptionAction(this, group));
            if (group.done) {
                rightCommand = new MenuItem2((byte) 1, new SendCommandTwoAction(this, group));
            }
        }
    }

    private void updateRecipeInput() {
        if (entries.size() == 0) {
            return;
        }
        if (main.canvas.touched && main.canvas.isPointerIn(centerX - 115, centerY2 - 120, 230, 240)) {
            int left = centerX - 115;
            int top = centerY2 - 120;
            for (byte row = 0; row < entries.size(); ++row) {
                if (main.canvas.isTapped(left + 3, top + 5 + row * 45, 124, 40)) {
                    selectedIndex = row;
                    if (pendingState == 1) {
                        pendingState = 0;
                        ListScroller.init(entries.size(), 45, 225);
                    }
                    ListScroller.ensureVisible(selectedIndex);
                    refreshRecipeDetail();
                    break;
                }
            }
            SlotGroup group;
            if ((group = (SlotGroup) entries.elementAt(selectedIndex)).state == -1) {
                for (byte cell = 0; cell < group.cells.length; ++cell) {
                    if (main.canvas.isTapped(left + 132, top + 2 + cell * 53, 96, 51)) {
                        activeTab = cell;
                        if (pendingState == 0) {
                            pendingState = 1;
                            ListScroller.init(group.cells.length, 61, 225);
                        }
                        ListScroller.ensureVisible(activeTab);
                        refreshRecipeDetail();
                        break;
                    }
                }
            }
        }
        if (pendingState == 0) {
            if (main.canvas.keyFlags[main.canvas.keyUp]) {
                main.canvas.keyFlags[main.canvas.keyUp] = false;
                --selectedIndex;
                if (selectedIndex < 0) {
                    selectedIndex = entries.size() - 1;
                }
                ListScroller.ensureVisible(selectedIndex);
                refreshRecipeDetail();
                return;
            }
            if (main.canvas.keyFlags[main.canvas.keyDown]) {
                main.canvas.keyFlags[main.canvas.keyDown] = false;
                ++selectedIndex;
                if (selectedIndex >= entries.size()) {
                    selectedIndex = 0;
                }
                ListScroller.ensureVisible(selectedIndex);
                refreshRecipeDetail();
                return;
            }
            if (main.canvas.keyFlags[main.canvas.keyRight]) {
                main.canvas.keyFlags[main.canvas.keyRight] = false;
                SlotGroup group;
                if ((group = (SlotGroup) entries.elementAt(selectedIndex)).state == -1) {
                    pendingState = 1;
                    detailCount = group.cells.length;
                    if (detailCount <= selectedIndex) {
                        activeTab = (byte) (detailCount - 1);
                    } else {
                        activeTab = (byte) selectedIndex;
                    }
                    // Remember the list scroll so it can be restored while the detail column is active
                    itemIndex = (byte) ListScroller.anchor;
                    ListScroller.init(detailCount, 61, 225);
                    ListScroller.ensureVisible(activeTab);
                    refreshRecipeDetail();
                    return;
                }
            }
        } else if (pendingState == 1) {
            if (main.canvas.keyFlags[main.canvas.keyUp]) {
                main.canvas.keyFlags[main.canvas.keyUp] = false;
                --activeTab;
                if (activeTab < 0) {
                    activeTab = (byte) (detailCount - 1);
                }
                ListScroller.ensureVisible(activeTab);
                refreshRecipeDetail();
                return;
            }
            if (main.canvas.keyFlags[main.canvas.keyDown]) {
                main.canvas.keyFlags[main.canvas.keyDown] = false;
                ++activeTab;
                if (activeTab >= detailCount) {
                    activeTab = 0;
                }
                ListScroller.ensureVisible(activeTab);
                refreshRecipeDetail();
                return;
            }
            if (main.canvas.keyFlags[main.canvas.keyLeft]) {
                main.canvas.keyFlags[main.canvas.keyLeft] = false;
                pendingState = 0;
                activeTab = -1;
                ListScroller.init(entries.size(), 45, 225);
                ListScroller.ensureVisible(selectedIndex);
                refreshRecipeDetail();
            }
        }
    }

    private void drawRecipeList(Graphics g) {
        int left = centerX - 115;
        int top = centerY2 - 120;
        PanelRenderer.drawFilledPanel(g, left, top, 230, 240);
        g.setClip(left, top + 5, 230, 230);
        g.setColor(PanelRenderer.TEXT_COLOR);
        g.drawRect(left + 130, top, 0, 240);
        if (entries.size() == 0) {
            return;
        }
        if (pendingState == 0) {
            g.translate(0, -ListScroller.anchor);
        } else {
            g.translate(0, -itemIndex);
        }
        for (byte row = 0; row < entries.size(); ++row) {
            SlotGroup group = (SlotGroup) entries.elementAt(row);
            PanelRenderer.drawFilledRect(g, left + 3, top + 5 + row * 45, 124, 40);
            if (group.state >= 0) {
                g.drawImage(GameText.timeImage, left + 60, top + 5 + row * 45 + 20, 10);
                TextRenderer.drawTextLine(g, new StringBuffer().append(group.state).toString(), left + 65, top + 25 + row * 45, 0, Graphics.VCENTER | Graphics.LEFT);
            } else {
                TextRenderer.drawTextLine(g, new StringBuffer().append(GameText.sexOptions[1]).append(": ").toString(), left + 7, top + 5 + row * 45 + 10, 0, Graphics.VCENTER | Graphics.LEFT);
                TextRenderer.drawTextLine(g, "Exp: ", left + 7, top + 6 + row * 45 + 25, 0, Graphics.VCENTER | Graphics.LEFT);
                TextRenderer.drawNumber(g, new StringBuffer().append(group.y).toString(), 1, left + 40, top + 5 + row * 45 + 6, 0);
                TextRenderer.drawNumber(g, new StringBuffer().append(group.x).toString(), 2, left + 40, top + 27 + row * 45, 0);
                if (group.done) {
                    g.drawImage(GameText.checkImage, left + 125, top + 6 + row * 45 + 25, 10);
                }
            }
        }
        if (selectedIndex != -1) {
            PanelRenderer.drawOutline(g, left + 3, top + 5 + selectedIndex * 45, 124, 40);
            SlotGroup selected;
            if ((selected = (SlotGroup) entries.elementAt(selectedIndex)).state >= 0) {
                return;
            }
            Utils.resetClip(g);
            g.setClip(left, top + 5, 230, 230);
            if (pendingState == 1) {
                g.translate(0, -ListScroller.anchor);
            }
            if (pendingState == 1) {
                PanelRenderer.drawFilledRect(g, left + 132, top + 2 + activeTab * 63, 96, 61);
            }
            int cellCount = selected.cells.length;
            for (byte cell = 0; cell < cellCount; ++cell) {
                for (byte line = 0; line < selected.cells[cell].lines.length; ++line) {
                    TextRenderer.drawText(g, selected.cells[cell].lines[line], left + 180, top + 10 + line * 12 + cell * 63, 0, Graphics.HCENTER | Graphics.VCENTER);
                }
                if (selected.cells[cell].id == -1) {
                    g.drawImage(selected.cells[cell].icon, left + 180, top + 40 + cell * 63, 3);
                } else {
                    GameText.cropSprite.drawFrame(selected.cells[cell].id, left + 180, top + 40 + cell * 63, 0, 3, g);
                }
                TextRenderer.drawTextLine(g, selected.cells[cell].label, left + 180, top + 55 + cell * 63, 0, Graphics.HCENTER | Graphics.VCENTER);
                if (selected.cells[cell].flag) {
                    g.drawImage(GameText.checkImage, left + 230 - 5, top + 55 + cell * 63, 10);
                }
                g.drawRect(left + 135, top + 64 + cell * 63, 90, 0);
            }
        }
    }

    public final void initCookMenu(byte tab) {
        screenState = 17;
        pendingState = 0;
        selectedIndex = 0;
        activeTab = tab;
        centerCommand = new MenuItem2((byte) 3, new SendCommandTwoAction2(this));
        rightCommand = null;
        leftCommand = null;
        layoutGridRow(entries2.length, 3);
    }

    private void updateCookInput() {
        if (main.canvas.touched) {
            for (int index = entries2.length - 1; index >= 0; --index) {
                if (main.canvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
                    selectedIndex = index;
                    break;
                }
            }
        }
        scrollMenuSelection(entries2.length);
        if (entries2[selectedIndex].itemId != -1) {
            rightCommand = new MenuItem2((byte) 1, new IoRefreshAction2(this));
        } else if (!checkLoadMore()) {
            rightCommand = null;
        }
    }

    public final void initListMenu() {
        screenState = 18;
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = null;
        centerCommand = new MenuItem2((byte) 3, new UseItemSevenAction(this));
        ListScroller.init(entryList.size(), 30, panelHeight - 55);
    }

    private static void updateListInput() {
        if (entryList.size() == 0) {
            return;
        }
        if (main.canvas.touched) {
            for (byte row = 0; row < entryList.size(); ++row) {
                if (main.canvas.isTapped(panelX + 16, panelY + 45 + row * 30, panelWidth, 30)) {
                    selectedIndex = row;
                    ListScroller.ensureVisible(row);
                    break;
                }
            }
        }
        if (main.canvas.keyFlags[main.canvas.keyUp]) {
            main.canvas.keyFlags[main.canvas.keyUp] = false;
            --selectedIndex;
            if (selectedIndex < 0) {
                selectedIndex = entryList.size() - 1;
            }
            ListScroller.ensureVisible(selectedIndex);
        } else if (main.canvas.keyFlags[main.canvas.keyDown]) {
            main.canvas.keyFlags[main.canvas.keyDown] = false;
            ++selectedIndex;
            if (selectedIndex >= entryList.size()) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex);
        }
    }

    private void drawListPanel(Graphics g) {
        PanelRenderer.drawHeaderBar(g, title);
        TextRenderer.drawText(g, labels[0], panelX + 16, panelY + 25, PanelRenderer.TEXT_COLOR, 0);
        TextRenderer.drawText(g, labels[1], panelX + panelWidth - 16, panelY + 25, PanelRenderer.TEXT_COLOR, Graphics.TOP | Graphics.RIGHT);
        if (entryList.size() == 0) {
            return;
        }
        g.setClip(panelX + 16, panelY + 45, panelWidth - 32, panelHeight - 55);
        g.translate(0, -ListScroller.anchor);
        for (byte row = 0; row < entryList.size(); ++row) {
            LevelInfo info = (LevelInfo) entryList.elementAt(row);
            if (selectedIndex == row) {
                PanelRenderer.drawFilledRect(g, panelX + 16, panelY + 45 + row * 30, panelWidth, 30);
            }
            TextRenderer.drawTextLine(g, info.title, panelX + 20, panelY + 45 + 15 + row * 30, PanelRenderer.TEXT_COLOR, Graphics.VCENTER | Graphics.LEFT);
            TextRenderer.drawTextLine(g, info.subtitle, panelX + 20 + 23 + panelWidth - 65, panelY + 45 + 15 + row * 30, PanelRenderer.TEXT_COLOR, Graphics.VCENTER | Graphics.RIGHT);
        }
    }

    public final void initDetailMenu() {
        screenState = 19;
        selectedIndex = 0;
        leftCommand = null;
        centerCommand = new MenuItem2((byte) 3, new ExitAction(this));
        if (entries.size() == 0) {
            return;
        }
        rightCommand = new MenuItem2((byte) 1, new UseItemCombinedAction(this));
        ListScroller.setItemsFixed(entries, 15, PanelRenderer.PANEL_HEIGHT);
    }

    private void drawDetailPanel(Graphics g) {
        PanelRenderer.drawHeaderBar(g, GameText.messageTitle);
        g.setClip(panelX + 16, panelY + 30, panelWidth - 32, PanelRenderer.PANEL_HEIGHT);
        if (entries.size() == 0) {
            return;
        }
        g.translate(0, -ListScroller.anchor);
        int offsetY = 0;
        for (byte row = 0; row < entries.size(); ++row) {
            MenuItem item = (MenuItem) entries.elementAt(row);
            if (selectedIndex == row) {
                PanelRenderer.drawFilledRect(g, panelX + 16, panelY + 31 + offsetY, panelWidth, 15 * item.lines.length);
            }
            for (byte line = 0; line < item.lines.length; ++line) {
                // The first line is a centred heading, the rest are left-aligned body text
                if (line == 0) {
                    TextRenderer.drawText(g, item.lines[line], centerX, panelY + 30 + 1 + offsetY + line * 15, 0x0, Graphics.TOP | Graphics.HCENTER);
                } else {
                    TextRenderer.drawTextLine(g, item.lines[line], panelX + 16 + 6, panelY + 30 + 1 + offsetY + line * 15, 0x0, 0x0);
                }
            }
            offsetY += 15 * item.lines.length + 13;
        }
    }

    public final void initShopMenu() {
        screenState = 20;
        selectedIndex = 0;
        pendingState = 0;
        centerCommand = new MenuItem2((byte) 3, new ClearSelectionAction(this));
        layoutGridRow(entries2.length, 3);
    }

    private void updatePageInput() {
        if (main.canvas.touched) {
            for (int index = entries2.length - 1; index >= 0; --index) {
                if (main.canvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
                    selectedIndex = index;
                    break;
                }
            }
        }
        scrollMenuSelection(entries2.length);
        rightCommand = null;
        leftCommand = new MenuItem2((byte) 9, new SendHintAction(this));
        if (entries2[selectedIndex].itemId != -1) {
            if (entries2[selectedIndex].type == 6 || entries2[selectedIndex].type == 3 || entries2[selectedIndex].type == 2 || entries2[selectedIndex].type == 4 && ((ItemInfoCard) entries2[selectedIndex]).category == 4) {
                if (entries2[selectedIndex].stock == 0) {
                    rightCommand = new MenuItem2((byte) 1, new SelectAction(this));
                } else {
                    rightCommand = new MenuItem2((byte) 2, new DeselectAction(this));
                }
            }
        } else {
            checkLoadMore();
        }
    }

    private void drawShopPanel(Graphics g) {
        PanelRenderer.drawHeaderBar(g, "N\u1ea5u \u0103n");
        for (byte line = 0; line < GameText.cookingHint.length; ++line) {
            TextRenderer.drawTextLine(g, GameText.cookingHint[line], centerX, panelY + 30 + line * 11 - 10, PanelRenderer.TEXT_COLOR, Graphics.TOP | Graphics.HCENTER);
        }
        drawEquipment(g, selectedIndex);
        for (byte slot = 0; slot < entries2.length; ++slot) {
            if (entries2[slot].stock == 1) {
                g.drawImage(GameText.checkImage, entries2[slot].cellX, entries2[slot].cellY + entries2[slot].cellHeight, Graphics.BOTTOM | Graphics.LEFT);
            }
        }
    }

    public final void initPageMenu() {
        screenState = 21;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new CloseAction3(this));
        rightCommand = null;
        leftCommand = null;
        if (entries == null || entries.size() == 0) {
            return;
        }
        rightCommand = new MenuItem2((byte) 9, new SendChoiceAction(this));
        leftCommand = new MenuItem2((byte) 8, new UseSpiritAction(this));
        ListScroller.init(entries.size(), 20, 200);
    }

    private void updateShopInput() {
        if (entries == null || entries.size() == 0) {
            return;
        }
        if (canSell) {
            if (main.canvas.touched) {
                for (int index = entries2.length - 1; index >= 0; --index) {
                    if (main.canvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
                        activeTab = (byte) index;
                        ListScroller.ensureVisible(activeTab / 7);
                        break;
                    }
                }
            }
            if (main.canvas.keyFlags[main.canvas.keyRight]) {
                main.canvas.keyFlags[main.canvas.keyRight] = false;
                ++activeTab;
                if (activeTab >= entries2.length) {
                    activeTab = 0;
                }
                ListScroller.ensureVisible(activeTab / 7);
            } else if (main.canvas.keyFlags[main.canvas.keyLeft]) {
                main.canvas.keyFlags[main.canvas.keyLeft] = false;
                --activeTab;
                if (activeTab < 0) {
                    activeTab = (byte) (entries2.length - 1);
                }
                ListScroller.ensureVisible(activeTab / 7);
            } else if (main.canvas.keyFlags[main.canvas.keyUp]) {
                main.canvas.keyFlags[main.canvas.keyUp] = false;
                // From the first row jump to the same column of the last row, or the row above it if that cell is missing
                if (activeTab - 7 >= 0 || (activeTab += entries2.length / 7 * 7) >= entries2.length) {
                    activeTab -= 7;
                }
                ListScroller.ensureVisible(activeTab / 7);
            } else if (main.canvas.keyFlags[main.canvas.keyDown]) {
                main.canvas.keyFlags[main.canvas.keyDown] = false;
                if (activeTab + 7 < entries2.length) {
                    activeTab = (byte) (activeTab + 7);
                } else if (activeTab / 7 != entries2.length / 7) {
                    activeTab = (byte) (entries2.length - 1);
                } else {
                    activeTab %= 7;
                }
                ListScroller.ensureVisible(activeTab / 7);
            }
            rightCommand = null;
            if (entries2[activeTab].stock == 0) {
                for (byte row = 0; row < recipeTable.length; ++row) {
                    if (entries2[activeTab].type == recipeTable[row][0] && entries2[activeTab].itemId == recipeTable[row][1]) {
                        rightCommand = new MenuItem2((byte) 1, new ResolveMatchAction(this, row));
                        break;
                    }
                }
            }
        } else {
            if (closing) {
                return;
            }
            if (main.canvas.touched && main.canvas.isPointerIn(panelX, panelY, panelWidth, panelHeight)) {
                for (short row = 0; row < entries.size(); ++row) {
                    if (main.canvas.isTapped(panelX + 11, panelY + 25 + row * 20, panelWidth, 20)) {
                        if (selectedIndex != row) {
                            selectedIndex = row;
                            highlightOffset = 0;
                            ListScroller.ensureVisible(selectedIndex);
                        } else if (rightCommand != null) {
                            rightCommand.action.run();
                        }
                        break;
                    }
                }
            }
            if (main.canvas.keyFlags[main.canvas.keyUp]) {
                main.canvas.keyFlags[main.canvas.keyUp] = false;
                --selectedIndex;
                if (selectedIndex < 0) {
                    selectedIndex = entries.size() - 1;
                }
                highlightOffset = 0;
                ListScroller.ensureVisible(selectedIndex);
            } else if (main.canvas.keyFlags[main.canvas.keyDown]) {
                main.canvas.keyFlags[main.canvas.keyDown] = false;
                ++selectedIndex;
                if (selectedIndex >= entries.size()) {
                    selectedIndex = 0;
                }
                highlightOffset = 0;
                ListScroller.ensureVisible(selectedIndex);
            }
            // Scroll an entry that is wider than the list, restarting once it has fully passed
            int textWidth;
            if ((textWidth = TextRenderer.font.stringWidth(entries.elementAt(selectedIndex).toString())) > 182) {
                --highlightOffset;
                if (Utils.abs(highlightOffset) >= textWidth) {
                    highlightOffset = 182;
                }
            }
        }
    }

}
