package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends BaseScreen {
    public boolean active = false;
    public int value;
    public boolean loaded = false;
    public byte state = 0;
    public static int ownerId;
    public static byte tabIndex;
    public static int currentKind;
    public static boolean isLoaded;
    public UiButton inputField;
    public static byte slotCount;
    public static Vector menuOptions;
    public static int screenWidth;
    public static int centerX;
    public static int centerY2;
    public static long lastUpdateTime;
    public static int widthSpace;
    public static int fontSpace;
    public static int lineSpace;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int panelY;
    public static int[] costs;
    public static int listOffsetX;
    public static BasicCell[] equipSlots;
    public static ItemInfoCard extraSlot;
    public static Cell2[] entries2;
    public static Cell2[] buildings;
    public static Cell2[] newCards;
    public static byte lastSelected;
    public static int[] amounts;
    public static byte cellCapacity;
    public static boolean isBusy;
    public static boolean inputActive;
    public short[][] recipeTable;
    public static byte currentStage;
    public static int selectedIndex2;
    public static String titleText;
    public static Vector cropTypes;
    public static Vector entryList;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    public Vector entries = new Vector();
    public boolean closing;
    public UiButton closeButton;
    private Painter panelFrame;
    private Painter cardFrame;
    private Painter tabFrame;
    public static boolean confirmed;
    public UiButton cancelButton;
    public static byte activeTab;
    public static byte lastSelection;
    private int highlightOffset;
    public static Vector itemQueue;
    public static Vector[] bucketLists;
    public static boolean[] blinking;
    public static byte[] gridMap;
    public boolean canSell;
    public String[] labels;
    public static Vector messageQueue;
    public static boolean paused;
    public static GameContext dialog;
    public static Enemy[] bubbles;
    private int[] colors = new int[] { 5737200, 16758308, 7199524, 15023902, 16777106 };
    public static boolean hasNewBadge;
    public static byte pageIndex;
    public static PopupPanel popup;
    public UiButton leftButton;
    public UiButton rightButton;
    public static Vector resultList;

    private void drawDetailPage(Graphics graphics, String title) {
        UiDraw.drawPanel(graphics, title);
        if (entries == null || entries.size() == 0) {
            return;
        }
        graphics.setClip(panelX + 10, panelY + 25, 185, 205);
        graphics.translate(0, -ListScroller.scrollY);
        UiDraw.drawHighlight(graphics, panelX + 11, panelY + 25 + selectedIndex * 20, panelWidth, 20);
        for (short i = 0; i < entries.size(); i++) {
            if (amounts[i] > 0) {
                TextRenderer.drawBold(graphics, entries.elementAt(i).toString(),
                        panelX + 16 + (selectedIndex == i ? highlightOffset : 0), panelY + 25 + 10 + i * 20,
                        UiDraw.textColor, 6);
            } else {
                TextRenderer.drawText(graphics, entries.elementAt(i).toString(),
                        panelX + 16 + (selectedIndex == i ? highlightOffset : 0), panelY + 25 + 10 + i * 20,
                        UiDraw.textColor, 6);
            }
        }
        if (closing) {
            if (labels != null && labels.length != 0) {
                ScreenFx.dim(graphics);
                int boxHeight = labels.length * 15 + 20;
                UiDraw.drawBox(graphics, panelX + 12, centerY2 - boxHeight / 2, 182, boxHeight);
                int textY = centerY2 - boxHeight / 2 + 10;
                for (byte i = 0; i < labels.length; i++) {
                    TextRenderer.drawText(graphics, labels[i], centerX, textY + i * 15, 0, 17);
                }
            }
        }
        if (canSell) {
            ScreenFx.dim(graphics);
            UiDraw.drawPanel(graphics, entries.elementAt(selectedIndex).toString());
            graphics.setColor(UiDraw.textColor);
            graphics.drawRect(panelX + 16, panelY + 25, panelWidth - 32, 50);
            for (byte i = 0; i < labels.length; i++) {
                TextRenderer.drawText(graphics, labels[i], panelX + 20, panelY + 25 + i * 13, 4145145, 20);
            }
            byte selected = activeTab;
            int costY = panelY + panelHeight - 9;
            GameText.currencyIcons.drawFrame(0, panelX + 15, costY + 1, 0, 36, graphics);
            TextRenderer.drawDigits(graphics, new StringBuffer(String.valueOf(costs[0])).toString(), 1, panelX + 27,
                    costY - 10, 0);
            int secondX = panelX + panelWidth
                    - TextRenderer.font.stringWidth(new StringBuffer(String.valueOf(costs[1])).toString()) - 27;
            GameText.currencyIcons.drawFrame(1, secondX, costY + 1, 0, 36, graphics);
            TextRenderer.drawDigits(graphics, new StringBuffer(String.valueOf(costs[1])).toString(), 0, secondX + 12,
                    costY - 10, 0);
            if (entries2 != null) {
                if (pendingState == 0 && entries2[selected].stock != -1) {
                    entries2[selected].drawDetails(graphics, panelX + 20, panelY + 78);
                }
                graphics.setClip(0, panelY + 142, screenWidth, 75);
                if (pendingState == 0) {
                    graphics.translate(0, -ListScroller.scrollY);
                }
                for (byte i = 0; i < entries2.length; i++) {
                    if (entries2[i] != null) {
                        if (entries2[i].stock != -1) {
                            entries2[i].draw(graphics);
                        } else {
                            graphics.drawImage(GameText.emptyCellImage, entries2[i].cellX, entries2[i].cellY, 0);
                        }
                        if (pendingState == 0 && selected == i) {
                            UiDraw.drawCursor(graphics, entries2[i].cellX, entries2[i].cellY, entries2[i].cellWidth,
                                    entries2[i].cellHeight);
                        }
                    }
                }
                // more cells exist than are shown: mark the last visible one
                if (entries2.length != cellCapacity) {
                    int last = entries2.length - 1;
                    IconPainter.drawIcon(graphics, 1133, entries2[last].cellX + entries2[last].cellWidth / 2,
                            entries2[last].cellY + entries2[last].cellHeight / 2, 0, 3);
                }
            }
            for (byte i = 0; i < entries2.length; i++) {
                if (entries2[i].stock == 1) {
                    graphics.drawImage(GameText.checkMarkImage, entries2[i].cellX,
                            entries2[i].cellY + entries2[i].cellHeight, 36);
                }
            }
        }
    }

    public final void openSlotPage() {
        selectedIndex = 0;
        pendingState = 0;
        screenState = 22;
        this.centerCommand = new MenuItem2((byte)3, (Action)new ClearAllSelectionsAction(this));
        layoutGridRow((int)entries2.length, 3);
    }

    private void refreshSelection() {
        if (main.canvas.pointerPressed)
            for (int i = this.entries2.length - 1; i >= 0; i--) {
                if (main.canvas.pointerInside(this.entries2[i].cellX, this.entries2[i].cellY, this.entries2[i].cellWidth, this.entries2[i].cellHeight)) {
                    selectedIndex = i;
                    break;
                } 
            }  
        scrollMenuSelection(this.entries2.length);
        this.rightCommand = null;
        if (this.entries2[selectedIndex].type == 4 && ((ItemInfoCard)this.entries2[selectedIndex]).category == 5) {
            byte nowLv = 0;
            short nowCrop = -1;
            for (byte i = 0; i < this.entries2.length; i++) {
                if (this.entries2[i].stock == 1) {
                    nowLv = (byte)(nowLv + this.entries2[i].level);
                    nowCrop = this.entries2[i].itemId;
                } 
            } 
            // selectable unless three levels of the same item are already marked
            if (nowLv < 3 || nowCrop != this.entries2[selectedIndex].itemId) {
                this.rightCommand = new MenuItem2((byte)1, (Action)new SelectTileAction(this, nowCrop));
            }
        } 
        this.leftCommand = null;
        for (byte i = 0; i < this.entries2.length; i++) {
            if (this.entries2[i].stock == 1) {
                this.leftCommand = new MenuItem2(GameText.pressLabel, (Action)new ConfirmForceBindAction(this));
                break;
            } 
        } 
    }

    private void drawSlotPage(Graphics graphics) {
        UiDraw.drawPanel(graphics, GameText.tabTitles[1]);
        drawCellGrid(graphics, selectedIndex);
        for (byte i = 0; i < entries2.length; i++) {
            if (entries2[i].stock == 1) {
                graphics.drawImage(GameText.checkMarkImage, entries2[i].cellX,
                        entries2[i].cellY + entries2[i].cellHeight, 36);
            }
        }
    }

    public final void openEquipPage() {
        screenState = 23;
        pendingState = 0;
        selectedIndex = 1;
        this.leftCommand = null;
        this.centerCommand = new MenuItem2((byte)3, (Action)new EquipBackAction(this));
        for (byte i = 0; i < buildings.length; i++) {
            buildings[i].cellX = panelX + 16 + i * 25;
            buildings[i].cellY = panelY + 25;
        }
        layoutGridRow(entries2.length, 3);
    }

    private void handleEquipInput() {
        if (main.canvas.pointerPressed) {
            for (int i = entries2.length - 1; i >= 0; i--) {
                if (main.canvas.pointerInside(entries2[i].cellX, entries2[i].cellY, entries2[i].cellWidth, entries2[i].cellHeight)) {
                    selectedIndex = i;
                    if (pendingState != 0) {
                        layoutGridRow(entries2.length, 3);
                    }
                    pendingState = 0;
                    break;
                }
            }
            for (int i = buildings.length - 1; i >= 0; i--) {
                if (main.canvas.pointerInside(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight)) {
                    selectedIndex = i;
                    if (pendingState != 1) {
                        layoutGridRow(buildings.length, 2);
                    }
                    pendingState = 1;
                    break;
                }
            }
        }
        if (pendingState == 1) {
            // the row of five colour slots wraps around
            if (main.canvas.keyPressed[main.canvas.keyUp]) {
                main.canvas.keyPressed[main.canvas.keyUp] = false;
                if (--selectedIndex < 0) {
                    selectedIndex = 4;
                }
            } else if (main.canvas.keyPressed[main.canvas.keyDown]) {
                main.canvas.keyPressed[main.canvas.keyDown] = false;
                if (++selectedIndex > 4) {
                    selectedIndex = 0;
                }
            } else if (main.canvas.keyPressed[main.canvas.keyRight]) {
                main.canvas.keyPressed[main.canvas.keyRight] = false;
                pendingState = 0;
                if (selectedIndex >= entries2.length) {
                    selectedIndex = entries2.length - 1;
                }
            }
            this.rightCommand = null;
            if (pendingState == 1 && buildings[selectedIndex].itemId != -1) {
                this.rightCommand = new MenuItem2((byte)2, (Action)new EquipItemAction(this));
            }
        } else {
            if (main.canvas.keyPressed[main.canvas.keyLeft] && selectedIndex < 7) {
                pendingState = 1;
                if (selectedIndex > 4) {
                    selectedIndex = 4;
                }
            } else {
                scrollMenuSelection(entries2.length);
            }
            this.rightCommand = null;
            if (pendingState == 0 && entries2[selectedIndex].type == 4 && ((ItemInfoCard)entries2[selectedIndex]).category == 5) {
                this.rightCommand = new MenuItem2((byte)1, (Action)new UseSlotItemAction(this));
            }
        }
    }

    private void drawEquipPage(Graphics graphics) {
        UiDraw.drawPanel(graphics, GameText.tabTitles[0]);
        if (pendingState == 1) {
            buildings[selectedIndex].drawDetails(graphics, panelX + 20, panelY + 78);
        }
        for (byte i = 0; i < buildings.length; i++) {
            graphics.setColor(colors[i]);
            graphics.fillRect(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight);
            graphics.setColor(UiDraw.borderColor);
            graphics.drawRect(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight);
            ItemInfoCard card = (ItemInfoCard) buildings[i];
            if (card.itemId != -1 && card.icon != null) {
                graphics.drawImage(card.icon, card.cellX + 12, card.cellY + 12, 3);
            }
            if (pendingState == 1 && selectedIndex == i) {
                UiDraw.drawCursor(graphics, buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth,
                        buildings[i].cellHeight);
            }
        }
        drawCellGrid(graphics, selectedIndex);
    }

    public final void openSkillPage() {
        screenState = 25;
        selectedIndex = 0;
        pendingState = 1;
        this.centerCommand = new MenuItem2((byte)3, (Action)new OpenScoreAction(this));
        layoutGridRow(buildings.length, 2);
    }

    private void handleTabInput() {
        if (buildings == null || buildings.length == 0) return;
        if (this.closing) {
            if (this.closeButton != null)
                this.closeButton.update(); 
            return;
        } 
        if (main.canvas.pointerPressed) {
            int i;
            for (i = this.entries2.length - 1; i >= 0; i--) {
                if (main.canvas.pointerInside(this.entries2[i].cellX, this.entries2[i].cellY, this.entries2[i].cellWidth, this.entries2[i].cellHeight)) {
                    selectedIndex = i;
                    pendingState = 0;
                    layoutGridRow((int)this.entries2.length, 3);
                    break;
                } 
            } 
            for (i = this.buildings.length - 1; i >= 0; i--) {
                if (main.canvas.pointerInside(this.buildings[i].cellX, this.buildings[i].cellY, this.buildings[i].cellWidth, this.buildings[i].cellHeight)) {
                    selectedIndex = i;
                    pendingState = 1;
                    layoutGridRow((int)this.buildings.length, 2);
                    break;
                } 
            } 
        } 
        if (pendingState == 1) {
            if (main.canvas.keyPressed[main.canvas.keyDown] && selectedIndex == this.buildings.length - 1) {
                pendingState = 0;
                selectedIndex = 0;
                layoutGridRow((int)this.entries2.length, 3);
                ListScroller.ensureVisible(selectedIndex);
                main.canvas.keyPressed[main.canvas.keyDown] = false;
                return;
            } 
            if (main.canvas.keyPressed[main.canvas.keyRight] && selectedIndex + 7 >= this.buildings.length) {
                pendingState = 0;
                selectedIndex %= 7;
                layoutGridRow((int)this.entries2.length, 3);
                main.canvas.keyPressed[main.canvas.keyRight] = false;
                return;
            } 
            this.leftCommand = null;
            scrollMenuSelection(this.buildings.length);
            this.rightCommand = null;
            if (this.buildings[selectedIndex].itemId != -1) {
                this.rightCommand = new MenuItem2((byte)1, (Action)new ShowLevelAction(this));
            }
        } else {
            if (main.canvas.keyPressed[main.canvas.keyLeft] && selectedIndex < 7) {
                pendingState = 1;
                if ((this.buildings.length - 1) % 7 < selectedIndex) {
                    selectedIndex = this.buildings.length - 1;
                } else {
                    selectedIndex = (this.buildings.length - 1) / 7 * 7 + selectedIndex;
                } 
                layoutGridRow((int)this.buildings.length, 2);
                ListScroller.ensureVisible(selectedIndex);
                main.canvas.keyPressed[main.canvas.keyLeft] = false;
                return;
            } 
            scrollMenuSelection(this.entries2.length);
            this.rightCommand = null;
            this.leftCommand = null;
            if (this.entries2[selectedIndex].itemId != -1) {
                this.leftCommand = new MenuItem2((byte)2, (Action)new RefreshMenuAction(this));
            } else {
                checkLoadMore();
            } 
        } 
    }

    private void handleDetailInput() {
        if (this.entries == null || this.entries.size() == 0) return;
        if (this.canSell) {
            if (this.closeButton.focused) {
                this.closeButton.update();
                if (main.canvas.pointerPressed)
                    for (int i = this.entries2.length - 1; i >= 0; i--) {
                        if (main.canvas.pointerInside(this.entries2[i].cellX, this.entries2[i].cellY, this.entries2[i].cellWidth, this.entries2[i].cellHeight)) {
                            this.closeButton.focused = false;
                            activeTab = (byte)i;
                            this.closeButton.y = panelY + 66;
                            getInstance().centerCommand = new MenuItem2((byte)3, (Action)new NewSessionAction(this));
                            break;
                        } 
                    }  
                if (main.canvas.keyPressed[main.canvas.keyRight]) {
                    main.canvas.keyPressed[main.canvas.keyRight] = false;
                    this.closeButton.focused = false;
                    activeTab = 0;
                    this.closeButton.y = panelY + 66;
                    getInstance().centerCommand = new MenuItem2((byte)3, (Action)new OpenMenuAction(this));
                } 
            } else {
                if (main.canvas.pointerPressed) {
                    for (int i = this.entries2.length - 1; i >= 0; ) {
                        if (main.canvas.pointerInside(this.entries2[i].cellX, this.entries2[i].cellY, this.entries2[i].cellWidth, this.entries2[i].cellHeight)) {
                            activeTab = (byte)i;
                            this.closeButton.y = panelY + 66;
                            this.closeButton.focused = false;
                            ListScroller.ensureVisible(activeTab / 7);
                            this.centerCommand = new MenuItem2((byte)3, (Action)new BackToMenuAction(this));
                            break;
                        } 
                        i--;
                    } 
                    if (main.canvas.pointerOver(this.closeButton.x, this.closeButton.y - this.closeButton.height / 2, this.closeButton.width, this.closeButton.height)) {
                        this.closeButton.y = panelY + 86;
                        this.closeButton.focused = true;
                        activeTab = 0;
                        this.centerCommand = this.closeButton.action;
                    } 
                } 
                if (main.canvas.keyPressed[main.canvas.keyDown]) {
                    main.canvas.keyPressed[main.canvas.keyDown] = false;
                    if (++activeTab >= this.entries2.length)
                        activeTab = 0; 
                    ListScroller.ensureVisible(activeTab / 7);
                } else if (main.canvas.keyPressed[main.canvas.keyUp]) {
                    main.canvas.keyPressed[main.canvas.keyUp] = false;
                    if (--activeTab < 0)
                        activeTab = (byte)(this.entries2.length - 1); 
                    ListScroller.ensureVisible(activeTab / 7);
                } else if (main.canvas.keyPressed[main.canvas.keyLeft]) {
                    main.canvas.keyPressed[main.canvas.keyLeft] = false;
                    if (activeTab - 7 < 0) {
                        this.closeButton.focused = true;
                        this.closeButton.y = panelY + 86;
                        activeTab = 0;
                        this.centerCommand = this.closeButton.action;
                    } else {
                        activeTab = (byte)(activeTab - 7);
                    } 
                    ListScroller.ensureVisible(activeTab / 7);
                } else if (main.canvas.keyPressed[main.canvas.keyRight]) {
                    main.canvas.keyPressed[main.canvas.keyRight] = false;
                    if (activeTab + 7 < this.entries2.length) {
                        activeTab = (byte)(activeTab + 7);
                    } else if (activeTab / 7 != this.entries2.length / 7) {
                        activeTab = (byte)(this.entries2.length - 1);
                    } else {
                        activeTab = (byte)(activeTab % 7);
                    } 
                    ListScroller.ensureVisible(activeTab / 7);
                } 
                this.rightCommand = null;
                if (this.entries2[activeTab].stock == 0)
                    for (byte i = 0; i < this.recipeTable.length; i++) {
                        if (this.entries2[activeTab].type == this.recipeTable[i][0] && this.entries2[activeTab].itemId == this.recipeTable[i][1]) {
                            this.rightCommand = new MenuItem2((byte)1, (Action)new SelectCellAction(this, i));
                            return;
                        } 
                    }  
            } 
            return;
        } 
        if (this.closing) {
            return;
        }
        if (main.canvas.pointerPressed && main.canvas.pointerOver(panelX, panelY, panelWidth, panelHeight))
            for (short i = 0; i < this.entries.size(); i++) {
                if (main.canvas.pointerInside(panelX + 11, panelY + 25 + i * 20, panelWidth, 20)) {
                    // a tap on the already selected row triggers its action
                    if (selectedIndex != i) {
                        selectedIndex = i;
                        ListScroller.ensureVisible((int)i);
                    } else if (this.rightCommand != null) {
                        this.rightCommand.action.run();
                    } 
                    break;
                } 
            }  
        if (main.canvas.keyPressed[main.canvas.keyLeft]) {
            main.canvas.keyPressed[main.canvas.keyLeft] = false;
            if (--selectedIndex < 0)
                selectedIndex = this.entries.size() - 1; 
            ListScroller.ensureVisible(selectedIndex);
        } else if (main.canvas.keyPressed[main.canvas.keyRight]) {
            main.canvas.keyPressed[main.canvas.keyRight] = false;
            if (++selectedIndex >= this.entries.size())
                selectedIndex = 0; 
            ListScroller.ensureVisible(selectedIndex);
        } 
    }

    public final void openDetailPage() {
        screenState = 24;
        selectedIndex = 0;
        this.centerCommand = new MenuItem2((byte)3, (Action)new CloseAction2(this));
        this.rightCommand = null;
        this.leftCommand = null;
        this.canSell = false;
        if (this.entries == null || this.entries.size() == 0)
            return; 
        this.rightCommand = new MenuItem2((byte)1, (Action)new OpenEntryAction(this));
        ListScroller.init(this.entries.size(), 20, 200);
    }

    public static void markUnavailableItems() {
        for (byte i = 0; i < entries2.length; i++) {
            byte j;
            for (j = 0; j < (getInstance()).recipeTable.length; j++) {
                if (entries2[i].type == (getInstance()).recipeTable[j][0] && entries2[i].itemId == (getInstance()).recipeTable[j][1]) {
                    activeTab = i;
                    break;
                } 
            } 
            if (j == (getInstance()).recipeTable.length)
                entries2[i].stock = -1; 
        } 
        ListScroller.ensureVisible(activeTab / 7);
    }

    public final void resetAfterUse() {
        ListScroller.init(this.entries.size(), 20, 200);
        ListScroller.ensureVisible(selectedIndex);
        getInstance().canSell = false;
        for (byte i = 0; i < this.entries2.length; i++) {
            this.entries2[i].stock = 0;
        }
        this.leftCommand = null;
        getInstance().rightCommand = new MenuItem2((byte)1, (Action)new RefreshAction(this));
        getInstance().centerCommand = new MenuItem2((byte)3, (Action)new ReturnAction(this));
    }

    public final void openWorldPage() {
        screenState = 26;
        selectedIndex = 0;
        this.centerCommand = new MenuItem2((byte)3, (Action)new WorldBackAction(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (entryList == null)
            return; 
        ListScroller.init(entryList.size(), 50, 200);
    }

    private static void handleWorldInput() {
        if (entryList == null || entryList.size() == 0) return;
        if (main.canvas.pointerPressed)
            for (int i = entryList.size() - 1; i >= 0; i--) {
                if (main.canvas.pointerInside(panelX + 15, panelY + 25 + i * 50, panelWidth - 30, 48)) {
                    selectedIndex = i;
                    ListScroller.ensureVisible(i);
                    break;
                } 
            }  
        if (main.canvas.keyPressed[main.canvas.keyLeft]) {
            main.canvas.keyPressed[main.canvas.keyLeft] = false;
            if (--selectedIndex < 0)
                selectedIndex = entryList.size() - 1; 
            ListScroller.ensureVisible(selectedIndex);
        } else if (main.canvas.keyPressed[main.canvas.keyRight]) {
            main.canvas.keyPressed[main.canvas.keyRight] = false;
            if (++selectedIndex >= entryList.size())
                selectedIndex = 0; 
            ListScroller.ensureVisible(selectedIndex);
        } 
    }

    private void drawWorldPage(Graphics graphics) {
        UiDraw.drawPanel(graphics, GameText.worldTitle);
        if (entryList == null || entryList.size() == 0) {
            return;
        }
        graphics.setClip(panelX, panelY + 25, panelWidth, 200);
        graphics.translate(0, -ListScroller.scrollY);
        UiDraw.drawHighlight(graphics, panelX + 15, panelY + 25 + selectedIndex * 50, panelWidth - 30, 48);
        for (int i = entryList.size() - 1; i >= 0; i--) {
            WorldEntry entry = (WorldEntry) entryList.elementAt(i);
            int x = panelX + 15;
            int y = panelY + 25 + i * 50;
            graphics.setColor(9787904);
            graphics.drawRoundRect(x, y, panelWidth - 30, 48, 10, 10);
            IconPainter.drawIcon(graphics, entry.iconId, x + 5, y + 5, 0, 0);
            TextRenderer.drawBold(graphics, entry.title, x + 5, y + 30, 11222129, 0);
            graphics.drawImage(GameText.ownerIcon, x + 37, y + 14, 6);
            TextRenderer.drawBold(graphics, entry.ownerName, x + 52, y + 14, UiDraw.textColor, 6);
            GameText.statIcons.drawFrame(0, x + 116, y + 10, 0, 6, graphics);
            if (entry.count > 0) {
                TextRenderer.drawBold(graphics, new StringBuffer(String.valueOf(entry.count)).toString(), x + 140,
                        y + 10, UiDraw.textColor, 6);
                graphics.drawImage(GameText.countIcon, x + 151, y + 10, 6);
            }
            GameText.statIcons.drawFrame(1, x + 116, y + 25, 0, 6, graphics);
            UiDraw.drawBar(graphics, x + 131, y + 22, 40, 8, 2960685, 9787904, 4);
            graphics.setColor(6747934);
            graphics.fillRect(x + 131, y + 23, entry.progress * 40 / 100, 6);
            GameText.timeIcons.drawFrame(0, x + 116, y + 40, 0, 6, graphics);
            Enemy bubble;
            if ((bubble = findBubble(entry.unitId, (byte) currentKind)) != null) {
                TextRenderer.drawBold(graphics,
                        new StringBuffer(String.valueOf(bubble.x)).append(":").append(bubble.y).toString(), x + 132,
                        y + 40, UiDraw.textColor, 6);
            }
        }
    }

    private static Enemy findBubble(int id, byte kind) {
        if (bubbles == null || bubbles.length == 0) {
            return null;
        }
        for (byte i = 0; i < bubbles.length; i++) {
            if (bubbles[i].id == id && bubbles[i].kind == kind) {
                return bubbles[i];
            }
        }
        return null;
    }

    public final void openFriendPage() {
        screenState = 27;
        this.leftCommand = null;
        this.rightCommand = null;
        selectedIndex = 0;
        if (this.entries.size() > 0)
            this.rightCommand = new MenuItem2((byte)11, (Action)new DeleteEntryAction(this)); 
        this.centerCommand = new MenuItem2((byte)3, (Action)new ExitCallback(this));
    }

    private void handleFriendInput() {
        if (main.canvas.pointerPressed) {
            int pos = 0;
            for (byte i = 0; i < this.entries.size(); i++) {
                ChatEntry entry = (ChatEntry)this.entries.elementAt(i);
                if (main.canvas.pointerInside(panelX + 15, panelY + 26 + pos, panelWidth, entry.lines.length * 15)) {
                    selectedIndex = i;
                    ListScroller.scrollToItem((int)i);
                    break;
                } 
                pos += entry.lines.length * 15 + 13;
            } 
        } 
        if (main.canvas.keyPressed[main.canvas.keyLeft]) {
            main.canvas.keyPressed[main.canvas.keyLeft] = false;
            if (--selectedIndex < 0)
                selectedIndex = 0; 
            ListScroller.scrollToItem(selectedIndex);
        } else if (main.canvas.keyPressed[main.canvas.keyRight]) {
            main.canvas.keyPressed[main.canvas.keyRight] = false;
            if (++selectedIndex >= this.entries.size())
                selectedIndex = this.entries.size() - 1; 
            ListScroller.scrollToItem(selectedIndex);
        } 
    }

    private void drawFriendPage(Graphics graphics) {
        UiDraw.drawPanel(graphics, "");
        graphics.setClip(panelX + 15, panelY + 25, panelWidth - 30, 200);
        if (entries.size() == 0) {
            return;
        }
        graphics.translate(0, -ListScroller.scrollY);
        int pos = 0;
        for (byte i = 0; i < entries.size(); i++) {
            ChatEntry entry = (ChatEntry) entries.elementAt(i);
            if (selectedIndex == i) {
                UiDraw.drawHighlight(graphics, panelX + 15, panelY + 26 + pos, panelWidth, entry.lines.length * 15);
            }
            for (byte j = 0; j < entry.lines.length; j++) {
                TextRenderer.drawText(graphics, entry.lines[j], panelX + 15, panelY + 26 + pos + j * 15, 0, 0);
            }
            pos += entry.lines.length * 15 + 13;
        }
    }
}
