package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends BaseScreen {

    private static final int SCREEN_NONE = -1;
    public static final byte SCREEN_PLAYER = 0;
    private static final byte SCREEN_PLANTLIST = 1;
    public static final byte SCREEN_SHOP = 2;
    private static final byte SCREEN_HARVESTLIST = 3;
    public static final byte SCREEN_DIALOG = 4;
    public static final byte SCREEN_ITEMLIST = 5;
    public static final byte SCREEN_TAB = 6;
    public static final byte SCREEN_LIST = 7;
    private static final byte SCREEN_SELLLIST = 8;
    public static final byte SCREEN_RANKING = 9;
    private static final byte SCREEN_CALENDAR = 10;
    private static final byte SCREEN_TABPANEL = 11;
    public boolean active = false;
    public int selectedIndex2;
    public boolean[] buttonStates = new boolean[10];
    public boolean waiting = false;
    public byte subState = 0;
    public byte subIndex = 0;
    public static String statusText;
    public static int counter;
    public static byte pageIndex;
    public static int timer;
    public static boolean loading;
    public InputField confirmPanel;
    public InputField panel;
    public InputField bottomPanel;
    public static byte popupType;
    public static short itemCount;
    public static int scrollY;
    public static boolean refreshNeeded;
    public static byte eventDay;
    public static Vector requests;
    public static Vector friends;
    public static Vector gifts;
    public static Vector bagList;
    public static Vector orders;
    public static int selectedId;
    public static InventoryScreen instance;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int marginX;
    public static int marginY;
    public static int centerY;
    public static int bottomY;
    public static boolean paused;
    public static boolean muted;
    public static byte weekday;
    public static byte hour;
    public static byte minute;
    public static byte levelIndex;
    public static byte dayOffset;
    public static byte monthIndex;
    public static byte seedCount;
    public static byte cursorCol;
    public static byte turnCount;
    public static byte tabIndex;
    public static byte rowIndex;
    public static byte colIndex;
    public static byte pageNumber;
    public static long lastTime;
    public static int listOffsetX;
    public static int listBottom;
    public static int targetX;
    public static int targetY;
    private static int pendingCount;
    public static int panelWidth;
    public static int panelX;
    public static int panelY;
    public static int elapsed;
    public static int pageCount;
    public static int[] amounts;
    public static int currentValue;
    public static int maxScroll;
    public static Sprite[] entries2;
    public static String title;
    public static boolean finished;
    public static byte lastSelection;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    public InputField closeButton;
    private Painter pickedIcon;
    private Painter targetIcon;
    public Vector actionItems = new Vector();
    private int listScroll;
    private int panelLeft;
    private int panelTop;
    private int listOffset;
    public static byte focusedIndex;
    int panelIndex;
    public static MapObject selectedItem;
    public static byte activeTab;
    public static byte[] tabFlags;
    public static byte[] tabCounts;
    public boolean canSell;
    public static int selectedSlot;
    private static TouchButton buttonsLeft;
    private static TouchButton buttonsTop;
    private static TouchButton buttonsMid;
    private static TouchButton buttonsBottom;
    private static TouchButton buttonsBack;
    private int slideOffset = 0;
    public byte bubbleCount = 0;
    public static byte bagTab;
    public static ItemSlot[] slots;
    public static Vector effects;
    public PetSlot[] petSlots;
    public Image backImage;
    public Image frontImage;
    private int[] colors = {5737200, 16758308, 7199524, 15023902, 16777106};
    private static int[] floatDX;
    private static int[] floatDY;
    public static boolean hasNewBadge;
    public static byte level;
    public InputField leftButton;
    public InputField rightButton;
    public static Vector allChoices;

    public final void paint(Graphics graphics) {
        try {
            if (!main.canvas.transition.active) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                if (finished) {
                    return;
                }

                AppState.drawBackground(graphics);

                graphics.translate(-listOffsetX, -listBottom);

                AppState.drawTiles(graphics);
                if (AppState.level != 12) {
                    ScreenManager.paintBack(graphics);
                }
                Tile.renderFront(graphics);
                AppState.drawCharacters(graphics);

                if (AppState.items != null) {
                    for (short i5 = 0; i5 < AppState.items.size(); i5++) {
                        ((Decoration) AppState.items.elementAt(i5)).paintShadow(graphics);
                    }
                }

                AppState.drawCharactersBehind(graphics);

                if (AppState.pendingList != null) {
                    for (short i6 = 0; i6 < AppState.pendingList.size(); i6++) {
                        ((Decoration) AppState.pendingList.elementAt(i6)).draw(graphics);
                    }
                }

                drawWorld(graphics);
                AppState.drawFarmLabel(graphics);
                AppState.drawCharactersFront(graphics);

                if (AppState.pickups != null) {
                    for (short i8 = 0; i8 < AppState.pickups.length; i8++) {
                        AppState.pickups[i8].draw(graphics);
                    }
                }

                AppState.drawDecorations(graphics);

                // Speech bubbles of the map's NPCs
                for (int index = AppState.events.length - 1; index >= 0; index--) {
                    Graphics g = graphics;
                    MapNpc npc = AppState.events[index];
                    if (npc.textLines != null) {
                        Drawing.drawBubble(g, npc.bubbleX, npc.bubbleY, npc.bubbleWidth, npc.bubbleHeight, 16777215, 0);
                        int ez = npc.textLines.length;
                        for (byte teztab = 0; teztab < ez; teztab++) {
                            StringUtil.drawText(g, npc.textLines[teztab], npc.bubbleX + 5, npc.bubbleY + 5 + (teztab * 15), 0, 0);
                        }
                    }
                }

                Tile.renderBack(graphics);

                if (AppState.level == 12) {
                    ScreenManager.paintBack(graphics);
                }

                ScreenManager.paintFront(graphics);

                if ((AppState.level == 0 || AppState.level == 6 || AppState.level == 7 || AppState.level == 9 || AppState.level == 11 || AppState.level == 13)
                        && AppState.characters != null && focusedIndex >= 0 && focusedIndex < AppState.characters.length && !MathUtil.isOffscreen(AppState.characters[focusedIndex].tileX, AppState.characters[focusedIndex].tileY)
                        && AppState.characters[focusedIndex].emote != null) {
                    AppState.characters[focusedIndex].emote.draw(graphics, AppState.characters[focusedIndex].tileX, AppState.characters[focusedIndex].tileY);
                }

                drawBackground(graphics);

                if (selectedItem != null && selectedItem.layer == 2) {
                    MapNpc npc2 = (MapNpc) selectedItem;
                    if (npc2.bodyIndex == -1) {
                        graphics.drawImage(Resources.focusImage1, selectedItem.x, npc2.anchorHeight - npc2.bodyHeight - 5 - (main.canvas.tick % 6 > 2 ? 2 : 0), 33);
                    }
                }

                if (screenState == 47) {
                    if (petSlots != null) {
                        graphics.setColor(0);
                        graphics.drawRect(72, 144, 1, 144);
                        graphics.setColor(16131331);
                        graphics.drawRect(PetSlot.dividerX, 144, 1, 144);
                        for (byte b = 0; b < petSlots.length; b++) {
                            petSlots[b].draw(graphics);
                        }
                        if (pendingState != -1 && pendingState < petSlots.length) {
                            graphics.drawImage(Resources.focusImage1, petSlots[pendingState].x, petSlots[pendingState].y - 35 - (main.canvas.tick % 6 > 2 ? 2 : 0), 33);
                        }
                    }
                }

                super.paint(graphics);

                if (actionItems.size() != 0 && !hasNewBadge) {
                    graphics.setClip(panelLeft, panelTop - 6, listOffset + 1, 50);
                    graphics.translate(-listScroll, 0);
                    for (byte i9 = 0; i9 < actionItems.size(); i9++) {
                        Painter painter = (Painter) actionItems.elementAt(i9);
                        int i10 = panelTop - (panelIndex == i9 ? 6 : 0);

                        Graphics g2 = graphics;
                        Painter painter2 = painter;
                        Resources.farmIconSprite.drawFrame(painter2.iconIndex, painter2.x, i10, 0, 0, g2);
                        // Disabled tabs are crossed out
                        if ((painter2.iconIndex == 6 && tabFlags[0] == -1)
                                || (painter2.iconIndex == 7 && tabFlags[1] == -1)
                                || (painter2.iconIndex == 10 && tabFlags[2] == -1) || (painter2.iconIndex == 11 && tabFlags[3] == -1)) {
                            g2.setColor(16581122);
                            g2.drawLine(painter2.x + 1, i10 + 1, (painter2.x + Resources.farmIconSprite.frameWidth) - 1, (i10 + Resources.farmIconSprite.frameHeight) - 1);
                            g2.drawLine(painter2.x + 1, (i10 + Resources.farmIconSprite.frameHeight) - 1, (painter2.x + Resources.farmIconSprite.frameWidth) - 1, i10 + 1);
                        }
                    }

                    MathUtil.resetClip(graphics);
                }

                if (main.canvas.touchScreen) {
                    buttonsTop.paint(graphics);
                    buttonsMid.paint(graphics);
                    buttonsBottom.paint(graphics);
                    if (rightCommand == null
                            && screenState == -1 && !main.canvas.keyboard.visible && main.canvas.dialog == null) {
                        buttonsBack.paint(graphics);
                        if (actionItems.size() <= 0) {
                            buttonsLeft.paint(graphics);
                        }
                    }
                }

                // Status bar
                Drawing.drawBar(graphics, 8, 8, 40, 9, 749220, 16449279, 4);
                graphics.setColor(0);
                graphics.fillRect(9, 10, 38, 5);
                int energyWidth = (currentValue * 38) / maxScroll;
                graphics.setColor(908281);
                graphics.fillRect(9, 10, energyWidth, 5);
                graphics.drawImage(Resources.heartIcon, 8, 16, 33);
                Drawing.drawBar(graphics, 49, 8, 13, 9, 749220, 16449279, 4);
                graphics.setColor(0);
                graphics.fillRect(50, 10, 11, 5);
                if (currentValue < maxScroll) {
                    StringUtil.drawSmallNumber(graphics, new StringBuffer(String.valueOf(eventDay - cursorCol)).toString(), 55, 9, 2);
                }

                Drawing.drawBar(graphics, 8, 16, 54, 6, 12081220, 16449279, 4);
                int timeWidth = (elapsed * 52) / pageCount;
                graphics.setColor(0);
                graphics.fillRect(9, 18, 52, 2);
                graphics.setColor(16187136);
                graphics.fillRect(9, 18, timeWidth, 2);

                Resources.seasonSprite.drawFrame(levelIndex, 65, 14, 0, 6, graphics);
                StringUtil.drawShadowText(graphics, new StringBuffer(String.valueOf(dayOffset)).toString(), 82, 6, 0);
                StringUtil.drawShadowText(graphics, new StringBuffer(String.valueOf(hour)).append(":").append(minute).append("  ").append(weekday == 1 ? "CN" : new StringBuffer("T").append(weekday).toString()).toString(), 10, 23, 0);
                graphics.drawImage(Resources.plowIcon, 66, 23, 0);
                StringUtil.drawShadowText(graphics, new StringBuffer(String.valueOf(seedCount)).toString(), 80, 23, 0);
                Resources.moneySprite.drawFrame(0, screenWidth - 5, 15, 0, 10, graphics);
                StringUtil.drawNumber(graphics, new StringBuffer(String.valueOf(amounts[0])).toString(), 1, screenWidth - 17, 10, 1);
                Resources.moneySprite.drawFrame(1, screenWidth - 5, 30, 0, 10, graphics);
                StringUtil.drawNumber(graphics, new StringBuffer(String.valueOf(amounts[1])).toString(), 0, screenWidth - 17, 25, 1);

                StringUtil.drawBoldText(graphics, new StringBuffer("Lv ").append(Player.getInstance().level).toString(), screenWidth - 10, 37, 1);
                if (Resources.newsIcon != null && main.canvas.tick % 10 > 4) {
                    graphics.drawImage(Resources.newsIcon, 10, 49, 6);
                }

                if (Resources.giftIcon != null && main.canvas.tick % 10 > 4) {
                    graphics.drawImage(Resources.giftIcon, 40, 49, 6);
                }

                if ((lastSelection == 0 || lastSelection == 2) && main.canvas.tick % 10 > 4) {
                    Resources.mailSprite.drawFrame(0, screenWidth - 5, 49, 0, 10, graphics);
                }

                if (lastSelection > 0 && main.canvas.tick % 10 > 4) {
                    Resources.mailSprite.drawFrame(1, screenWidth - 24, 49, 0, 10, graphics);
                }

                if (Resources.eventIcon != null && main.canvas.tick % 10 > 4) {
                    graphics.drawImage(Resources.eventIcon, centerX, 5, 17);
                }

                Drawing.drawClock(graphics, centerX, 12);
                switch (screenState) {
                    case SCREEN_NONE:
                        break;
                    case SCREEN_PLAYER:
                        drawPlayerPanel(graphics);
                        break;
                    case SCREEN_PLANTLIST:
                        paintPlantList(graphics);
                        break;
                    case SCREEN_SHOP:
                        paintShop(graphics);
                        break;
                    case SCREEN_HARVESTLIST:
                        paintHarvestList(graphics);
                        break;
                    case SCREEN_DIALOG:
                        paintPanel2(graphics);
                        break;
                    case SCREEN_ITEMLIST:
                        paintItemList(graphics);
                        break;
                    case SCREEN_TAB:
                        drawTabContent(graphics);
                        break;
                    case SCREEN_LIST:
                        paintList(graphics);
                        break;
                    case SCREEN_SELLLIST:
                        paintSellList(graphics);
                        break;
                    case SCREEN_RANKING:
                        paintRanking(graphics);
                        break;
                    case SCREEN_CALENDAR:
                        drawCalendar(graphics);
                        break;
                    case SCREEN_TABPANEL:
                        drawTabPanel(graphics);
                        break;
                    case 12:
                        drawSummary(graphics);
                        break;
                    case 13:
                        title = new StringBuffer(String.valueOf(turnCount)).toString();
                        paintShop(graphics);
                        break;
                    case 14:
                        drawSlotList(graphics);
                        break;
                    case 15:
                        paintShop(graphics);
                        break;
                    case 16:
                        drawIconGrid(graphics);
                        break;
                    case 17:
                        drawSlotList(graphics);
                        break;
                    case 18:
                        drawRecipeList(graphics);
                        break;
                    case 19:
                        drawListPanel(graphics);
                        break;
                    case 20:
                        drawDetailPanel(graphics);
                        break;
                    case 21:
                        drawNamedList(graphics, "Công thức món ăn");
                        break;
                    case 22:
                        drawShopPanel(graphics);
                        break;
                    case 23:
                        drawSelectedPanel(graphics);
                        break;
                    case 24:
                        drawNamedList(graphics, "");
                        if (canSell) {
                            MathUtil.resetClip(graphics);
                            closeButton.paint(graphics);
                        }
                        break;
                    case 25:
                        paintShop(graphics);
                        break;
                    case 26:
                        drawWorldList(graphics);
                        break;
                    case 27:
                        drawNoticeList(graphics);
                        break;
                    case 28:
                        drawSkillPanel(graphics);
                        break;
                    case 29:
                        drawHatchMenu(graphics);
                        break;
                    case 30:
                        drawPetMenu(graphics);
                        break;
                    case 31:
                        drawSeedMenu(graphics);
                        break;
                    case 32:
                        drawUpgradeMenu(graphics);
                        break;
                    case 33:
                        drawToggleMenu(graphics);
                        break;
                    case 34:
                        drawTabbedList(graphics);
                        break;
                    case 35:
                        paintPanel(graphics);
                        break;
                    case 36:
                        drawSlots(graphics);
                        break;
                    case 37:
                        drawSlotList(graphics);
                        break;
                    case 38:
                        paintGuide(graphics);
                        break;
                    case 39:
                        paintRankList(graphics);
                        break;
                    case 40:
                        Drawing.drawPanel(graphics, panelX, centerY - 50, panelWidth, 100);
                        StringUtil.drawString(graphics, "Huy hiệu Fam:", leftButton.x, leftButton.y + 25, Drawing.textColor, 6);
                        Resources.badgeSprite.drawFrame(activeTab, leftButton.x + 125, leftButton.y + 25, 0, 3, graphics);
                        if (selectedIndex == 1) {
                            Drawing.drawSelector(graphics, leftButton.x + 100, leftButton.y + 25, 50);
                        }
                        leftButton.paint(graphics);
                        rightButton.paint(graphics);
                        break;
                    case 41:
                        paintTabs(graphics);
                        break;
                    case 42:
                        drawFamilyList(graphics);
                        break;
                    case 43:
                        paintMenu(graphics);
                        break;
                    case 44:
                        drawItemList(graphics);
                        break;
                    case 45:
                        Drawing.drawPanel(graphics, leftButton.x - 10, leftButton.y - 15, leftButton.width + 20, 60);
                        leftButton.paint(graphics);
                        rightButton.paint(graphics);
                        break;
                    case 46:
                        drawDialog2(graphics);
                        break;
                    case 47:
                        drawPetList(graphics);
                        break;
                    case 48:
                        graphics.setClip(0, 0, screenWidth, screenHeight);
                        Drawing.drawWindow(graphics, Resources.job);
                        Player.getInstance();
                        Player.drawAvatar(graphics, Player.getInstance().hairId, Player.getInstance().faceId, Player.getInstance().shirtId, Player.getInstance().pantsId, Player.getInstance().gender, centerX - 9, centerY - 50);
                        StringUtil.drawString(graphics, new StringBuffer(String.valueOf(Resources.age)).append(" : ").toString(), panel.x, confirmPanel.y - 5, 0, 0);
                        StringUtil.drawString(graphics, new StringBuffer(String.valueOf(Resources.personalInfo)).append(" : ").toString(), panel.x, confirmPanel.y + confirmPanel.height - 5, 0, 0);
                        confirmPanel.paint(graphics);
                        panel.paint(graphics);
                        break;
                    case 49:
                        drawPetDetail(graphics);
                        break;
                    case 50:
                        drawFriendList(graphics);
                        break;
                    case 51:
                        drawPairPreview(graphics);
                        break;
                    case 52:
                        drawDialog(graphics);
                        break;
                    case 53:
                        drawEntryList(graphics);
                        break;
                    case 54:
                        drawDayRows(graphics);
                        break;
                    case 55:
                        drawRecipeSlots(graphics);
                        break;
                    case 56:
                        paintTradeList(graphics);
                        break;
                }

                paintInputBox(graphics);
                paintMessages(graphics);
                paintScroll(graphics);
                if (allChoices != null && allChoices.size() != 0) {
                    graphics.setClip(0, 0, screenWidth, screenHeight);
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    for (byte i = 0; i < allChoices.size(); i++) {
                        ((CongratsEffect) allChoices.elementAt(i)).paint(graphics);
                    }
                }

                // Pet hearts and slide arrows
                if (Player.petMode) {
                    if (AppState.level == 12 && (Player.getInstance().state == Player.getInstance().sleepState || Player.getInstance().state == Player.getInstance().flyState)) {
                        if (!Player.sliding && Player.heartsVisible && Player.heartsReady) {
                            if (Player.getInstance().firstPetId != -1) {
                                Resources.heartRightSprite.drawFrame(bubbleCount, screenWidth / 2 - 10, screenHeight / 2 - Resources.heartRightSprite.frameHeight / 2, 0, 0, graphics);
                            } else {
                                Resources.heartRightSprite.drawFrame(1, screenWidth / 2 - 10, screenHeight / 2 - Resources.heartRightSprite.frameHeight / 2, 0, 0, graphics);
                            }
                            if (Player.getInstance().secondPetId != -1) {
                                Resources.heartLeftSprite.drawFrame(bubbleCount, screenWidth / 2 - Resources.heartLeftSprite.frameWidth + 10, screenHeight / 2 - Resources.heartLeftSprite.frameHeight / 2, 0, 0, graphics);
                            } else {
                                Resources.heartLeftSprite.drawFrame(1, screenWidth / 2 - Resources.heartLeftSprite.frameWidth + 10, screenHeight / 2 - Resources.heartLeftSprite.frameHeight / 2, 0, 0, graphics);
                            }
                        }
                        if (Player.sliding) {
                            graphics.drawImage(Resources.rightMark, screenWidth - slideOffset, screenHeight / 2 - Resources.rightMark.getHeight() / 2, 0);
                            graphics.drawImage(Resources.leftMark, -Resources.leftMark.getWidth() + slideOffset, screenHeight / 2 - Resources.leftMark.getHeight() / 2, 0);
                        }
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void prepareChoiceMenu() {
        active = false;
        selectedIndex = 0;
        screenState = 54;
        Entry worker = null;
        for (byte i = 0; i < bagList.size(); i++) {
            worker = (Entry) bagList.elementAt(i);
            if (worker.workerId == selectedIndex2) {
                break;
            }
        }

        for (byte i = 0; i < buttonStates.length; i++) {
            buttonStates[i] = worker.jobs[i];
        }
        rightCommand = new Command2("Chọn", new ToggleCommand(this));
        leftCommand = new Command2((byte) 1, new AssignCommand(this));
        centerCommand = null;
    }

    public static Entry findWorkerById(int id) {
        for (byte i = 0; i < bagList.size(); i++) {
            if (((Entry) bagList.elementAt(i)).workerId == id) {
                return (Entry) bagList.elementAt(i);
            }
        }
        return null;
    }

    public static void markWorkerAction(byte action) {
        if (bagList == null) {
            return;
        }

        for (byte i = 0; i < bagList.size(); i++) {
            Entry worker = (Entry) bagList.elementAt(i);
            if (worker.jobs[action]) {
                worker.needsSync = true;
                worker.changed = true;
            }
        }
    }

    public final void refreshSelection() {
        active = true;
        Entry worker = findWorkerById(selectedIndex2);
        if (worker == null) {
            return;
        }

        byte count = 0;
        for (byte i = 0; i < buttonStates.length; i++) {
            if (buttonStates[i]) {
                count++;
            }
        }

        // More jobs checked than the worker can take: uncheck another one
        if (worker != null && count > worker.assignments.length) {
            for (byte i = 0; i < buttonStates.length; i++) {
                if (buttonStates[i] && i != selectedIndex) {
                    buttonStates[i] = false;
                    return;
                }

            }
            return;
        }
    }

    private void handleSelectionKeys() {
        byte i;
        if (main.canvas.keys[main.canvas.keyUp]) {
            main.canvas.keys[main.canvas.keyUp] = false;
            if (selectedIndex > 0) {
                selectedIndex--;
            }

        }

        if (main.canvas.keys[main.canvas.keyDown]) {
            main.canvas.keys[main.canvas.keyDown] = false;
            if (selectedIndex < 9) {
                selectedIndex++;
            }
        }

        if (main.canvas.pointerDown) {
            for (i = 0; i < 10; i++) {
                if (main.canvas.isPointerInside(panelX + 25, panelY + 26 + i * 20, 20, 20)) {
                    selectedIndex = i;
                    if (buttonStates[selectedIndex]) {
                        buttonStates[selectedIndex] = false;
                    } else {
                        buttonStates[selectedIndex] = true;
                        refreshSelection();
                    }
                }
            }
        }

    }

    private void drawDayRows(Graphics graphics) {
        Drawing.drawWindow(graphics, Resources.workFrame);
        for (byte i = 0; i < 10; i++) {
            Drawing.drawCheckBox(graphics, panelX + 25, panelY + 26 + i * 20, 20, 20);
            StringUtil.drawString(graphics, Resources.tutorialSteps[i], panelX + 50, panelY + 26 + i * 20, 0, 0);
            if (buttonStates[i]) {
                graphics.drawImage(Resources.checkIcon, panelX + 35, panelY + 35 + i * 20, 3);
            }
            if (i == selectedIndex) {
                graphics.drawImage(Resources.selectIcon, panelX + 35, panelY + 45 + i * 20, 36);
            }
        }
    }

    public final void openDialogList() {
        screenState = 55;
        centerCommand = new Command2((byte) 3, new RefreshCommand(this));
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = null;
        pendingState = 0;
        selectedIndex = 0;
        layoutGridRow(entries2.length, 3);
    }
}
