package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Màn hình giao diện nhiều chế độ: danh sách gia đình, danh sách theo tab, lịch,
 * lưới biểu tượng và bảng ô hàng hoá.
 *
 * <p>Chế độ hiện tại được lưu trong {@code screenState}.</p>
 */
public final class InventoryScreen extends BaseScreen {

    public boolean active = false;

    public int selectedIndex2;

    public boolean loaded = false;

    public static byte tabIndex;

    public TextField panel;

    public static byte levelIndex;

    /** Tọa độ X trung tâm của khu vực nội dung. */
    public static int centerX;

    /** Tọa độ Y trung tâm của khu vực nội dung. */
    public static int centerY2;

    public static int maxScroll;

    public static boolean hasMenu;

    public static boolean hasList;

    public static byte dayOffset;

    public static byte kindC;

    public static byte kindD;

    public static byte eventDay;

    public static byte cursorRow;

    public static byte cursorCol;

    public static byte dropMode;

    public static int panelWidth;

    public static int panelHeight;

    public static int panelX;

    public static int panelY;

    public static int currentValue;

    public static int listMarginY;

    public static int[] amounts;

    public static int cameraY;

    public static Cell2[] entries2;

    public static Cell2[] buildings;

    public static byte currentStage;

    /** Tiêu đề của màn hình hiện tại. */
    public static String title;

    public static byte slotCount;

    public static byte lastSelection;

    /** Danh sách phần tử đang hiển thị. */
    public static Vector entryList;

    public static Vector[] rowLists;

    /** Chế độ màn hình hiện tại. */
    public static byte screenState;

    public static byte pendingState;

    /** Chỉ số phần tử đang được chọn. */
    public static int selectedIndex;

    /** Cờ hộp thoại chi tiết đang hiển thị. */
    public boolean closing;

    public TextField closeButton;

    public TextField rightToggle;

    public static byte activeTab;

    public boolean canSell;

    public String[] labels;

    public static int gold;

    public static int hintY;

    public static byte markedIndex;

    public static Enemy[] bubbles;

    public static Vector extraItems;

    public static NpcEntity popup;

    public AnimatedBadge[] buttons;

    private static short[][] cellTable;

    private void handleInput2() {
        if (closing) {
            if (PlayerAvatar.getInstance().titleColorIndex == 0) {
                return;
            }
            // Chạm: chọn dòng và kích hoạt softkey tương ứng
            if (GameCanvas.pointerDown) {
                for (byte b = 0; b < 2; b = (byte) (b + 1)) {
                    if (GameCanvas.pointerInRect(panelX, (centerY2 - 55) + (b * 30), panelWidth, 25)) {
                        pendingState = b;
                    }
                }
                if (GameCanvas.pointerInRect((panelX + 100) - 25, (centerY2 - 55) + (pendingState * 30), 30, 25)) {
                    GameCanvas.keyPressed[GameCanvas.keyLeftSoft] = true;
                }
                if (GameCanvas.pointerInRect(panelX + 165, (centerY2 - 55) + (pendingState * 30), 30, 25)) {
                    GameCanvas.keyPressed[GameCanvas.keyRightSoft] = true;
                }
            }
            if (PlayerAvatar.getInstance().titleColorIndex == 2 && GameCanvas.keyPressed[GameCanvas.keyNext]) {
                GameCanvas.keyPressed[GameCanvas.keyNext] = false;
                pendingState = (byte) (pendingState + 1);
                if (pendingState >= 2) {
                    pendingState = (byte) 0;
                    return;
                }
            } else if (PlayerAvatar.getInstance().titleColorIndex == 2 && GameCanvas.keyPressed[GameCanvas.keyPrevious]) {
                GameCanvas.keyPressed[GameCanvas.keyPrevious] = false;
                pendingState = (byte) (pendingState - 1);
                if (pendingState < 0) {
                    pendingState = (byte) 1;
                    return;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft] || GameCanvas.keyPressed[GameCanvas.keyRightSoft]) {
                // Softkey: đổi giá trị của dòng đang chọn
                GameCanvas.keyPressed[GameCanvas.keyLeftSoft] = false;
                GameCanvas.keyPressed[GameCanvas.keyRightSoft] = false;
                ItemInfo2 selectedSlot = (ItemInfo2) entryList.elementAt(selectedIndex);
                switch (pendingState) {
                    case 0:
                        selectedSlot.equipped = !selectedSlot.equipped;
                        return;
                    case 1:
                        selectedSlot.category = selectedSlot.category == 0 ? (byte) 1 : (byte) 0;
                        break;
                }
                return;
            } else {
                return;
            }
            return;
        }
        if (GameCanvas.pointerDown && GameCanvas.pointerInRect(panelX, panelY, panelWidth, panelHeight)) {
            for (int m = entryList.size() - 1; m >= 0; m--) {
                if (GameCanvas.pointerInArea(panelX + 12, (panelY + 65) + (m * 30), panelWidth - 24, 30)) {
                    if (selectedIndex != m) {
                        selectedIndex = m;
                        ListScroller.ensureVisible(m);
                        break;
                    } else {
                        if (rightCommand != null) {
                            rightCommand.action.execute();
                            return;
                        }
                        break;
                    }
                }
            }
        }
        if (GameCanvas.keyPressed[GameCanvas.keyPrevious]) {
            GameCanvas.keyPressed[GameCanvas.keyPrevious] = false;
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = entryList.size() - 1;
            }
            ListScroller.ensureVisible(selectedIndex);
        }
        if (GameCanvas.keyPressed[GameCanvas.keyNext]) {
            GameCanvas.keyPressed[GameCanvas.keyNext] = false;
            selectedIndex++;
            if (selectedIndex >= entryList.size()) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex);
        }
        rightCommand = null;
        ItemInfo2 selectedItem = (ItemInfo2) entryList.elementAt(selectedIndex);
        if ((PlayerAvatar.getInstance().titleColorIndex == 2 && selectedItem.category != 2)
                || (PlayerAvatar.getInstance().titleColorIndex == 1 && selectedItem.category == 0)
                || PlayerAvatar.getInstance().titleColorIndex == 0) {
            rightCommand = new MenuItem2((byte) 1, new ShowMainAction(this));
        }
        leftCommand = null;
        if (entryList.size() > 1) {
            if (selectedItem.price != PlayerAvatar.getInstance().ownerId) {
                if (PlayerAvatar.getInstance().titleColorIndex == 2 || (PlayerAvatar.getInstance().titleColorIndex == 1 && selectedItem.category == 0)) {
                    leftCommand = new MenuItem2(GameText.menu, new ShowExpelMenuAction(this, selectedItem));
                    return;
                } else {
                    leftCommand = new MenuItem2("T.vườn", new ShowFriendlyTwoAction(this, selectedItem));
                    return;
                }
            }
            return;
        }
        return;
    }

    /**
     * Vẽ danh sách gia đình với header, điểm FAM và hộp thoại chi tiết của dòng đang chọn.
     *
     * @param g đối tượng {@code Graphics}
     */
    private void drawFamilyList(Graphics g) {
        UiDraw.drawHeaderBar(g, title);
        UiDraw.drawRoundedBoxRadius(g, panelX + 15, panelY + 22, panelWidth - 30, 20, 16171381, 15708510, 8);
        TextRenderer.drawText(g, new StringBuffer("Điểm FAM: ").append(gold).toString(), centerX, panelY + 25, 0, 17);
        g.setColor(16771236);
        g.drawRect(panelX + 10, panelY + 43, panelWidth - 20, 20);
        for (byte b = 0; b < 3; b = (byte) (b + 1)) {
            g.drawRect((panelX + 55) + (b * 50), panelY + 43, 0, 180);
        }
        for (byte b2 = 0; b2 < 4; b2 = (byte) (b2 + 1)) {
            TextRenderer.drawTextShadow(g, GameText.guildTabs[b2], (panelX + 30) + (b2 * 50), panelY + 45, UiDraw.TEXT_COLOR, 17);
        }

        // Clip vùng và vẽ item
        g.setClip(panelX, panelY + 65, panelWidth, 150);
        g.translate(0, -ListScroller.anchor);
        for (byte b3 = 0; b3 < entryList.size(); b3 = (byte) (b3 + 1)) {
            int y = (panelY + 80) + (b3 * 30);
            ItemInfo2 item = (ItemInfo2) entryList.elementAt(b3);
            if (b3 == selectedIndex) {
                UiDraw.drawFilledRect(g, panelX + 12, (panelY + 65) + (selectedIndex * 30), panelWidth - 24, 30);
            }
            if (item.price == PlayerAvatar.getInstance().ownerId) {
                g.setColor(583688);
                g.fillRect(panelX + 12, (panelY + 65) + (b3 * 30), panelWidth - 24, 3);
                g.fillRect(panelX + 12, ((panelY + 65) + (b3 * 30)) + 27, panelWidth - 24, 3);
            }
            if (item.category == 2) {
                TextRenderer.drawTextShadow(g, item.shortName, panelX + 28, y, 14091323, 6);
            } else if (item.category == 1) {
                TextRenderer.drawText(g, item.shortName, panelX + 28, y, 2884823, 6);
            } else {
                TextRenderer.drawText(g, item.shortName, panelX + 28, y, 0, 6);
            }
            GameText.trafficSprite.drawFrame(item.type == 0 ? 0 : 3, panelX + 15, y, 0, 6, g);
            if (item.locked) {
                g.drawImage(GameText.checkImage, panelX + 80, y, 3);
            }
            TextRenderer.drawText(g, new StringBuffer(String.valueOf(item.quantity)).toString(), panelX + 130, y, 2884823, 3);
            if (item.equipped) {
                g.drawImage(GameText.checkImage, panelX + 180, y, 3);
            }
        }
        if (closing) {
            GameUtil.resetClip(g);
            UiDraw.drawFilledPanel(g, panelX, centerY2 - 80, panelWidth, 160);
            ItemInfo2 selItem = (ItemInfo2) entryList.elementAt(selectedIndex);
            TextRenderer.drawTextShadow(g, selItem.name, centerX, centerY2 - 70, UiDraw.TEXT_COLOR, 17);
            for (byte b4 = 0; b4 < GameText.chatLabels.length; b4 = (byte) (b4 + 1)) {
                TextRenderer.drawText(g, GameText.chatLabels[b4], panelX + 10, (centerY2 - 50) + (b4 * 30), 0, 0);
            }
            TextRenderer.drawText(g, selItem.equipped ? "Có" : GameText.noText, panelX + 135, centerY2 - 50, 0, 17);
            TextRenderer.drawText(g, GameText.roleNames[selItem.category], panelX + 135, (centerY2 - 50) + 30, 0, 17);
            TextRenderer.drawText(g, new StringBuffer(String.valueOf(selItem.level)).toString(), panelX + 135, (centerY2 - 50) + 60, 0, 17);
            TextRenderer.drawText(g, new StringBuffer(String.valueOf(selItem.quantity)).toString(), panelX + 135, (centerY2 - 50) + 90, 0, 17);
            UiDraw.drawPulsingIcon(g, panelX + 100, (centerY2 - 42) + (pendingState * 30), 70);
        }
    }

    /**
     * Chuyển sang chế độ danh sách theo tab ({@code screenState = 6}).
     */
    public final void enterListMode() {
        if (activeTab < 0 || activeTab >= rowLists.length) {
            activeTab = 0;
        }
        screenState = 6;
        selectedIndex = 0;
        if (rowLists[activeTab].size() > 0) {
            ListScroller.setItemsFixed(rowLists[activeTab], 15, UiDraw.PANEL_HEIGHT - 2);
        }
        setupDialogs();
        lastSelection = -1;
    }

    /**
     * Chọn tab theo vị trí chạm trong {@code b} tab đầu tiên.
     *
     * @param b số tab cần kiểm tra
     */
    private static void checkTabTouch(int b) {
        for (byte i = 0; i < b; i++) {
            if (GameCanvas.pointerInRect(panelX + 15 + (i * 29), panelY + 22, 24, 24)) {
                activeTab = i;
                return;
            }
        }
    }

    /**
     * Vẽ hàng tab và danh sách nhiều dòng của tab đang mở.
     *
     * @param g đối tượng {@code Graphics}
     */
    private static void drawTabContent(Graphics g) {
        UiDraw.drawSlotRow(g, 2, GameText.mainMenuItems[2], UiDraw.PANEL_HEIGHT, activeTab, GameText.mailSprite);
        if (rowLists[activeTab].size() == 0) {
            return;
        }
        g.setClip(panelX + 15, (panelY + 25) + 24, panelWidth - 30, UiDraw.PANEL_HEIGHT);
        g.translate(0, -ListScroller.anchor);
        int n = 0;
        for (byte i = 0; i < rowLists[activeTab].size(); i++) {
            MenuItem menuItem = (MenuItem) rowLists[activeTab].elementAt(i);
            if (selectedIndex == i) {
                UiDraw.drawFilledRect(g, panelX + 16, (panelY + 25) + 25 + n, panelWidth, menuItem.lines.length * 15);
            }
            for (byte j = 0; j < menuItem.lines.length; j++) {
                TextRenderer.drawText(g, menuItem.lines[j], panelX + 18, ((panelY + 25) + 25 + n) + (j * 15), 0, 0);
            }
            n += (menuItem.lines.length * 15) + 13;
        }
    }

    /**
     * Chuyển sang chế độ {@code screenState = 10}, chỉ giữ lệnh giữa.
     */
    public final void openDetailView() {
        selectedIndex = 0;
        screenState = 10;
        leftCommand = null;
        rightCommand = null;
        centerCommand = new MenuItem2((byte) 3, new InfoAction(this));
    }

    /**
     * Xử lý phím và chạm trong chế độ lịch, hoặc cuộn nội dung chi tiết khi đang xem.
     */
    private void handleCalendarInput() {
        if (canSell) {
            if (labels == null) {
                return;
            }
            // Bàn phím cuộn danh sách dài theo trang
            if (GameCanvas.keyPressed[GameCanvas.keyNext]) {
                GameCanvas.keyPressed[GameCanvas.keyNext] = false;
                pendingState = (byte) (pendingState + ((panelHeight - 60) / 15));
                if (pendingState >= labels.length) {
                    pendingState = 0;
                }
                ListScroller.ensureVisible(pendingState);
            }
            if (GameCanvas.keyPressed[GameCanvas.keyPrevious]) {
                GameCanvas.keyPressed[GameCanvas.keyPrevious] = false;
                pendingState = (byte) (pendingState - ((panelHeight - 60) / 15));
                if (pendingState < 0) {
                    pendingState = (byte) (labels.length - 1);
                }
                ListScroller.ensureVisible(pendingState);
                return;
            }
            return;
        }
        if (GameCanvas.pointerDown) {
            // Kiểm chạm vào ô bất kỳ trong lịch
            int southToNorth = panelX + 15;
            int n = panelY + 47;
            int weekStartDay = (((dayOffset + 7) + (1 - (kindD % 7))) - 1) - 1;
            int n3 = n - ((weekStartDay / 7) * 24);
            for (int i = 0, m = weekStartDay; i < 31; i++, m++) {
                if (GameCanvas.pointerInArea(southToNorth + ((m % 7) * 25), n3 + ((m / 7) * 25), 24, 24)) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        scrollMenuSelection(31);
        if (entryList == null || entryList.size() == 0) {
            return;
        }
        LevelInfo levelInfo = (LevelInfo) entryList.elementAt(this.selectedIndex);
        if (levelInfo.level == 1) {
            rightCommand = new MenuItem2((byte) 1, new AdvanceLevelAction(this));
            return;
        } else {
            rightCommand = null;
            return;
        }
    }

    /**
     * Vẽ lịch tháng, hoặc nội dung chi tiết của ngày đang chọn khi đang xem.
     *
     * @param g đối tượng {@code Graphics}
     */
    private void drawCalendar(Graphics g) {
        UiDraw.drawHeaderBar(g, new StringBuffer(String.valueOf(GameText.seasonNames[kindC])).append("    ").toString());
        GameText.seasonSprite.drawFrame(kindC, (panelX + (panelWidth / 2)) + 17, panelY + 13, 0, 3, g);
        int i = panelX + 15;
        int aLabel = panelY + 25;
        if (!canSell || labels == null) {
            for (byte b = 0; b < 7; b = (byte) (b + 1)) {
                g.setColor(11395703);
                g.fillRect(i + (b * 25), aLabel, 24, 20);
                TextRenderer.drawTextShadow(g, GameText.weekdayNames[b], (i + (b * 25)) + 12, aLabel + 10, 11222129, 3);
            }
            int n2 = aLabel + 22;
            int cDayOffset = (((dayOffset + 7) + (1 - (kindD % 7))) - 1) - 1;
            int n4 = n2 - ((cDayOffset / 7) * 24);
            byte dayNumber = 1;
            for (int i5 = cDayOffset; i5 < cDayOffset + 31; i5++) {
                int n5 = i + ((i5 % 7) * 25);
                int n6 = n4 + ((i5 / 7) * 25);
                g.setColor(16114291);
                g.fillRect(n5, n6, 24, 24);
                TextRenderer.drawTextShadow(g, new StringBuffer(String.valueOf(dayNumber)).toString(), n5 + 24, n6,
                        ((dayNumber + cDayOffset) % 7 == 0) ? 16649525 : 548120, 24);
                LevelInfo levelInfo = (LevelInfo) entryList.elementAt(dayNumber - 1);
                if (levelInfo.level == 1) {
                    g.drawImage(GameText.eventImage, n5 + 12, n6 + 24, 33);
                }
                if ((i5 - 8) == eventDay && GameText.seasonNames[cursorRow].equals(GameText.seasonNames[kindC])) {
                    g.drawImage(GameText.snImage, n5, n6, 0);
                }
                if (cursorCol != -1 && (i5 - 10) == cursorCol && GameText.seasonNames[dropMode].equals(GameText.seasonNames[kindC])) {
                    g.drawImage(GameText.heartImage, n5, n6, 0);
                }
                if (kindD == (i5 - cDayOffset) + 1) {
                    g.setColor(548120);
                    g.drawRect(n5, n6, 24, 24);
                }
                if ((i5 - cDayOffset) == selectedIndex) {
                    UiDraw.drawOutline(g, n5, n6, 24, 24);
                }
                dayNumber = (byte) (dayNumber + 1);
            }
            LevelInfo levelInfo2 = (LevelInfo) entryList.elementAt(selectedIndex);
            if (levelInfo2.level == 1) {
                TextRenderer.drawTextShadow(g, levelInfo2.title, centerX, (panelY + panelHeight) - 40, 11222129, 3);
                return;
            }
            if (cursorCol != -1) {
                g.drawImage(GameText.heartImage, centerX - 80, (panelY + panelHeight) - 28, 6);
                TextRenderer.drawTextShadow(g, new StringBuffer("  ").append(GameText.seasonPrefixes[1]).append(cursorCol).append(" - ").append(GameText.seasonPrefixes[0]).append(GameText.seasonNames[dropMode]).toString(), centerX - 70, (panelY + panelHeight) - 28, 11222129, 6);
            }
            g.drawImage(GameText.snImage, centerX - 80, (panelY + panelHeight) - 50, 6);
            TextRenderer.drawTextShadow(g, new StringBuffer("  ").append(GameText.seasonPrefixes[1]).append(eventDay).append(" - ").append(GameText.seasonPrefixes[0]).append(GameText.seasonNames[cursorRow]).toString(), centerX - 70, (panelY + panelHeight) - 50, 11222129, 6);
        } else {
            TextRenderer.drawTextShadow(g, ((LevelInfo) entryList.elementAt(selectedIndex)).title, centerX, aLabel + 3, 11222129, 17);
            g.setClip(panelX, panelY + 45, panelWidth, panelHeight - 60);
            g.translate(0, -ListScroller.anchor);
            for (int i2 = 0; i2 < labels.length; i2++) {
                TextRenderer.drawText(g, labels[i2], i, aLabel + 20 + i2 * 15, 0, 0);
            }
        }
    }

    /**
     * Chuyển sang chế độ {@code screenState = 11} và gán lệnh giữa, lệnh phải.
     */
    public final void openTrainingView() {
        screenState = 11;
        leftCommand = null;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new ShowHelpAction(this));
        rightCommand = new MenuItem2((byte) 1, new ShowFriendlyTwoAction2(this));
    }

    /**
     * Xử lý chạm và cuộn chọn cho lưới icon.
     */
    private void handleGridInput() {
        if (entryList == null || entryList.size() == 0) {
            return;
        }
        if (GameCanvas.pointerDown) {
            int n3 = (entryList.size() / 7) * 25 + 20;
            if ((entryList.size() % 7) > 0) {
                n3 += 25;
            }
            int n4 = panelX + 15;
            int n5 = (centerY2 - (n3 / 2)) + 10;
            for (byte b = 0; b < entryList.size(); b = (byte) (b + 1)) {
                if (GameCanvas.pointerInArea(n4 + ((b % 7) * 25), n5 + ((b / 7) * 25), 24, 24)) {
                    if (selectedIndex != b) {
                        selectedIndex = b;
                        break;
                    } else {
                        rightCommand.action.execute();
                        return;
                    }
                }
            }
        }
        scrollMenuSelection(entryList.size());
    }

    /**
     * Vẽ lưới icon với số thứ tự và khung chọn.
     *
     * @param g đối tượng {@code Graphics}
     */
    private static void drawIconGrid(Graphics g) {
        int n = (entryList.size() / 7) * 25 + 20;
        if ((entryList.size() % 7) > 0) {
            n += 25;
        }
        int n2 = panelX + 15;
        int n3 = (centerY2 - (n / 2)) + 10;
        UiDraw.drawFilledPanel(g, panelX + 5, n3 - 11, panelWidth - 10, n);
        for (byte b = 0; b < entryList.size(); b = (byte) (b + 1)) {
            g.drawImage(GameText.circleImage, n2 + ((b % 7) * 25), n3 + ((b / 7) * 25), 0);
            TextRenderer.drawTextShadow(g, new StringBuffer(String.valueOf(b)).toString(), (n2 + ((b % 7) * 25)) + 12, (n3 + ((b / 7) * 25)) + 1,
                    b == markedIndex ? UiDraw.SELECT_COLOR : 0, 17);
            GameText.trafficSprite.drawFrame(Integer.parseInt(entryList.elementAt(b).toString()), (n2 + ((b % 7) * 25)) + 12, (n3 + ((b / 7) * 25)) + 23, 0, 33, g);
            if (selectedIndex == b) {
                UiDraw.drawOutline(g, n2 + ((b % 7) * 25), n3 + ((b / 7) * 25), 24, 24);
            }
        }
    }

    /**
     * Chuyển sang chế độ bảng ô kép ({@code screenState = 12}).
     */
    public final void openScheduleView() {
        title = GameText.panelTitles[1];
        screenState = 12;
        pendingState = 1;
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = null;
        centerCommand = new MenuItem2((byte) 3, new ShowScoreAction(this));
        leftCommand = new MenuItem2((byte) 4, new ScheduleMenuAction(this));
        if (buildings[0].itemId >= 0) {
            rightCommand = new MenuItem2((byte) 2, new ScheduleSelectAction(this));
        } else {
            rightCommand = null;
        }
        layoutGridRow(entries2.length, 3);
    }

    /**
     * Xử lý chạm và phím trên hai vùng ô của bảng kép.
     */
    private void handleDualListInput() {
        if (closing) {
            if (closeButton.focused) {
                closeButton.update();
            } else {
                rightToggle.update();
            }
            // Chuyển focus giữa 2 ô nhập
            if (GameCanvas.keyPressed[GameCanvas.keyPrevious] || GameCanvas.keyPressed[GameCanvas.keyNext]) {
                GameCanvas.keyPressed[GameCanvas.keyPrevious] = false;
                GameCanvas.keyPressed[GameCanvas.keyNext] = false;
                if (closeButton.focused) {
                    closeButton.focused = false;
                    rightToggle.focused = true;
                    centerCommand = rightToggle.command;
                    return;
                } else {
                    closeButton.focused = true;
                    rightToggle.focused = false;
                    centerCommand = closeButton.command;
                    return;
                }
            }
            return;
        }
        if (GameCanvas.pointerDown) {
            for (int n = entries2.length - 1; n >= 0; n--) {
                if (GameCanvas.pointerInArea(entries2[n].cellX, entries2[n].cellY, entries2[n].cellWidth, entries2[n].cellHeight)) {
                    selectedIndex = n;
                    if (pendingState != 0) {
                        pendingState = 0;
                        layoutGridRow(entries2.length, 3);
                    }
                    break;
                }
            }
            for (int n2 = buildings.length - 1; n2 >= 0; n2--) {
                if (GameCanvas.pointerInRect(buildings[n2].cellX, buildings[n2].cellY, buildings[n2].cellWidth, buildings[n2].cellHeight)) {
                    selectedIndex = n2;
                    if (pendingState != 1) {
                        pendingState = 1;
                        layoutGridRow(buildings.length, 2);
                    }
                    break;
                }
            }
        }
        if (pendingState == 1) {
            if (GameCanvas.keyPressed[GameCanvas.keyRightSoft]) {
                if (selectedIndex == buildings.length - 1) {
                    pendingState = 0;
                    selectedIndex = 0;
                    GameCanvas.keyPressed[GameCanvas.keyRightSoft] = false;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyNext]) {
                GameCanvas.keyPressed[GameCanvas.keyNext] = false;
                pendingState = 0;
                if (selectedIndex >= entries2.length) {
                    selectedIndex = entries2.length - 1;
                }
            }
            if (pendingState == 1) {
                scrollMenuSelection(buildings.length);
                if (buildings[selectedIndex].itemId == -100) {
                    rightCommand = new MenuItem2((byte) 1, new ShowMainActionGuard(this));
                    return;
                } else if (buildings[selectedIndex].itemId != -1) {
                    rightCommand = new MenuItem2((byte) 2, new ShowTooltipAction(this));
                    return;
                } else {
                    rightCommand = null;
                    return;
                }
            }
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyPrevious] && selectedIndex <= 6) {
            pendingState = 1;
            if (selectedIndex >= buildings.length) {
                selectedIndex = buildings.length - 1;
            }
            GameCanvas.keyPressed[GameCanvas.keyPrevious] = false;
        }
        if (pendingState == 0) {
            scrollMenuSelection(entries2.length);
            if (selectedIndex == entries2.length - 1 && entries2.length < slotCount) {
                rightCommand = new MenuItem2((byte) 1, new SendStageAction(this));
                return;
            }
            if (entries2[selectedIndex].itemId != -1) {
                // Chỉ gán lệnh khi còn ít nhất một ô trống ở vùng kia
                boolean isStageExpired = false;
                for (byte n3 = 0; n3 < buildings.length; n3 = (byte) (n3 + 1)) {
                    if (buildings[n3].itemId == -1) {
                        isStageExpired = true;
                    }
                }
                if (isStageExpired) {
                    if (entries2[selectedIndex].state != 0 && currentStage > 0) {
                        rightCommand = new MenuItem2((byte) 1, new SendResultAction(this));
                        return;
                    } else {
                        rightCommand = null;
                        return;
                    }
                }
            }
            rightCommand = null;
        }
    }

    /**
     * Vẽ bảng ô với dòng thông báo, các ô và hộp thoại nhập khi đang mở.
     *
     * @param g đối tượng {@code Graphics}
     */
    private void drawSlotList(Graphics g) {
        UiDraw.drawHeaderBar(g, title);
        if (buildings == null || buildings.length == 0) {
            return;
        }
        g.setColor(16171381);
        g.fillRect(panelX + 30, panelY + 25 + 27, panelWidth - 60, 15);
        // Nhấp nháy khi giai đoạn 0
        if (currentStage == 0) {
            if (GameCanvas.blinkTick % 8 > 3) {
                TextRenderer.drawTextShadow(g, new StringBuffer(String.valueOf(GameText.sellExpiry[0])).append(currentStage).append(GameText.sellExpiry[1]).toString(),
                        centerX, panelY + 25 + 27, currentStage == 0 ? UiDraw.SELECT_COLOR : UiDraw.TEXT_COLOR, 17);
            }
        } else {
            TextRenderer.drawText(g, new StringBuffer(String.valueOf(GameText.sellExpiry[0])).append(currentStage).append(GameText.sellExpiry[1]).toString(),
                    centerX, (panelY + 25) + 25, currentStage == 0 ? UiDraw.SELECT_COLOR : UiDraw.TEXT_COLOR, 17);
        }
        if (pendingState == 1) {
            if (currentStage <= 0) {
                for (byte n2 = 0; n2 < GameText.rentInstructions.length; n2 = (byte) (n2 + 1)) {
                    TextRenderer.drawText(g, GameText.rentInstructions[n2], panelX + 20, (((panelY + 25) + 40) + (n2 * 15)) + (n2 == GameText.rentInstructions.length - 1 ? 4 : 0), 0, 0);
                }
                GameText.menuIconSprite.drawFrame(4, centerX - 20, (panelY + 25) + 69, 0, 0, g);
            } else {
                buildings[selectedIndex].renderAt(g, panelX + 20, (panelY + 25) + 53);
            }
        }
        for (byte b = 0; b < buildings.length; b = (byte) (b + 1)) {
            buildings[b].render(g);
            if (pendingState == 1 && selectedIndex == b) {
                UiDraw.drawOutline(g, buildings[b].cellX, buildings[b].cellY,
                        buildings[b].cellWidth, buildings[b].cellHeight);
            }
        }
        // Ô cuối có mã -100 được vẽ thêm biểu tượng 1133 ở giữa
        int n3 = buildings.length - 1;
        if (buildings[n3].itemId == -100) {
            MapData.drawBigRegion(g, 1133,
                    buildings[n3].cellX + (buildings[n3].cellWidth / 2),
                    buildings[n3].cellY + (buildings[n3].cellHeight / 2), 0, 3);
        }
        drawEquipment(g, selectedIndex);
        if (!closing) {
            return;
        }
        GameUtil.resetClip(g);
        UiDraw.drawFilledPanel(g, panelX + 12, centerY2 - 42, panelWidth - 24, 60);
        TextRenderer.drawText(g, GameText.quantity, closeButton.x - 5, closeButton.y - 10, 0, 9);
        TextRenderer.drawText(g, GameText.moneyPrice, rightToggle.x - 5, rightToggle.y - 10, 0, 9);
        closeButton.draw(g);
        rightToggle.draw(g);
    }

    /**
     * Chuyển sang chế độ bảng ô ({@code screenState = 13}) và bố trí lại các ô.
     */
    public final void openStatsView() {
        screenState = 13;
        selectedIndex = 0;
        rightCommand = null;
        leftCommand = null;
        centerCommand = new MenuItem2((byte) 3, new ResetStateAction(this));
        leftCommand = new MenuItem2((byte) 0, new SearchMenuAction(this));
        selectedIndex = 0;
        layoutGridRow(entries2.length, 3);
        if (buildings == null || buildings.length == 0) {
            return;
        }
        rightCommand = new MenuItem2((byte) 1, new BuyPromptAction(this));
        pendingState = 1;
        for (byte b2 = 0; b2 < buildings.length; b2 = (byte) (b2 + 1)) {
            buildings[b2].layout(7, panelX + 16, panelY + 25, b2);
        }
    }
}
