package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends MenuBase {
    public boolean active = false;
    public int selectedIndex2;
    public boolean loaded = false;
    public byte state = 0;
    public byte mode = 0;
    public static int anchorX;
    public static byte tabIndex;
    public static int elapsed;
    public static boolean paused;
    public MenuPanel confirmPanel;
    public MenuPanel panel;
    public static byte levelIndex;
    public static short flags;
    public static Vector effects;
    public static Vector bagList;
    public static Vector entities;
    public static int rowHeight;
    public static int screenWidth;
    public static int centerX;
    public static int centerY2;
    public static byte flag;
    public static byte kindF;
    public static byte cursorIndex;
    public static byte slotFlag;
    public static byte eventDay;
    public static byte cursorRow;
    public static byte cursorCol;
    public static byte dropMode;
    public static long lastTick;
    public static int listOffsetX;
    public static int listBottom;
    public static int cursorIndex2;
    public static int panelWidth;
    public static int panelX;
    public static int panelY;
    public static int[] amounts;
    public static int cameraY;
    public static Sprite[] entries2;
    public static Sprite[] buildings;
    public static Sprite[] extraSlots;
    public static Sprite[] reserveSlots;
    public static int[] costs;
    public static String title;
    public static byte slotCount;
    public static byte maxTabs;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    public Vector entries = new Vector();
    public boolean closing;
    public MenuPanel closeButton;
    public MenuPanel rightToggle;
    public static byte activeTab;
    public static byte[] gridMap;
    public boolean canSell;
    public static int frameCount;
    public static boolean[] enabledFlags;
    public static GameContext dialog;
    public static int gold;

    final void beginUseInput() {
        Sprite sprite;
        if (buildings[selectedIndex].type == 4 && ((sprite = (CounterCell) buildings[selectedIndex]).itemId == 10 || sprite.itemId == 11 || sprite.itemId == 12 || sprite.itemId == 4)) {
            Client.getInstance().sendUseItem(buildings[selectedIndex].itemId, buildings[selectedIndex].type, 1);
            main.canvas.showWaiting();
            return;
        }
        if (gold == 1000 && !canSell) {
            Client.getInstance().sendSlotAction(selectedIndex, 1);
            main.canvas.showWaiting();
            return;
        }
        this.closing = true;
        this.closeButton = new MenuPanel();
        this.closeButton.width = 30;
        this.closeButton.height = 20;
        this.closeButton.x = panelX + 20;
        this.closeButton.y = centerY2;
        this.closeButton.setText("1");
        this.closeButton.editable = true;
        this.closeButton.setInputType((byte) 1);
        this.closeButton.setMaxLength(3);
        this.leftCommand = new Command2((byte) 3, new ScreenSwitcher(this));
        this.centerCommand = this.closeButton.command;
        this.rightCommand = new Command2((byte) 1, new QuantityAction(this));
    }

    final void beginStackSelect() {
        this.closing = true;
        this.closeButton = new MenuPanel();
        this.closeButton.width = 70;
        this.closeButton.height = 20;
        this.closeButton.x = centerX - 5;
        this.closeButton.y = centerY2 - 24;
        this.closeButton.setText(new StringBuffer().append(entries2[selectedIndex].level).toString());
        this.closeButton.setInputType((byte) 1);
        this.closeButton.setMaxLength(3);
        this.rightToggle = new MenuPanel();
        this.rightToggle.width = 70;
        this.rightToggle.height = 20;
        this.rightToggle.x = centerX - 5;
        this.rightToggle.y = centerY2 + 2;
        this.rightToggle.setInputType((byte) 1);
        this.rightToggle.setMaxLength(9);
        if (entries2[selectedIndex].level == 1) {
            this.rightToggle.editable = true;
            this.closeButton.editable = false;
        } else {
            this.closeButton.editable = true;
            this.rightToggle.editable = false;
        }
        this.leftCommand = new Command2((byte) 3, new SetupAction2(this));
        this.centerCommand = this.closeButton.command;
        this.rightCommand = new Command2((byte) 1, new SellConfirmAction(this));
    }

    final void confirmAction() {
        if (entries2[selectedIndex].level == 1) {
            if (screenState == 2) {
                Client.getInstance().sendBuyItem(selectedIndex, 1);
                return;
            } else {
                if (screenState == 55) {
                    main.canvas.showWaiting();
                    Client.getInstance().sendTradeItem(selectedIndex2, (byte) selectedIndex, (byte) 1);
                    return;
                }
                return;
            }
        }
        this.closing = true;
        this.closeButton = new MenuPanel();
        this.closeButton.width = 50;
        this.closeButton.height = 20;
        this.closeButton.x = centerX - 25;
        this.closeButton.y = centerY2;
        this.closeButton.setText(new StringBuffer().append(entries2[selectedIndex].level).toString());
        this.closeButton.editable = true;
        this.closeButton.setInputType((byte) 1);
        this.closeButton.setMaxLength(3);
        this.leftCommand = new Command2((byte) 3, new ResetScreenAction(this));
        this.centerCommand = this.closeButton.command;
        this.rightCommand = new Command2((byte) 1, new BuyQuantityAction(this));
    }

    public final void beginItemSelect() {
        if (entries2[selectedIndex].level == 1) {
            Client.getInstance().sendTransfer((byte) -10, (byte) 3, 1, selectedIndex, 1);
            return;
        }
        this.closing = true;
        this.closeButton = new MenuPanel();
        this.closeButton.width = 50;
        this.closeButton.height = 20;
        this.closeButton.x = centerX - (this.closeButton.width / 2);
        this.closeButton.y = centerY2;
        this.closeButton.setText(new StringBuffer().append(entries2[selectedIndex].level).toString());
        this.closeButton.editable = true;
        this.closeButton.setInputType((byte) 1);
        this.closeButton.setMaxLength(3);
        this.leftCommand = new Command2((byte) 3, new ShopMenuInitAction(this));
        this.centerCommand = this.closeButton.command;
        this.rightCommand = new Command2((byte) 1, new AmountConfirmAction2(this));
    }

    public final void beginSellInput() {
        if (extraSlots[selectedIndex].level == 1) {
            Client.getInstance().sendTransfer((byte) -10, (byte) 3, 0, selectedIndex, 1);
            return;
        }
        this.closing = true;
        this.closeButton = new MenuPanel();
        this.closeButton.width = 50;
        this.closeButton.height = 20;
        this.closeButton.x = centerX - (this.closeButton.width / 2);
        this.closeButton.y = centerY2;
        this.closeButton.setText(new StringBuffer().append(extraSlots[selectedIndex].level).toString());
        this.closeButton.editable = true;
        this.closeButton.setInputType((byte) 1);
        this.closeButton.setMaxLength(3);
        this.leftCommand = new Command2((byte) 3, new ShopSetupAction2(this));
        this.centerCommand = this.closeButton.command;
        this.rightCommand = new Command2((byte) 1, new AmountConfirmAction(this));
    }

    public final void useStoredItem() {
        if (entries2[selectedIndex].level == 1) {
            Client.getInstance().sendStoreItem(2, selectedIndex, 1);
            main.canvas.showWaiting();
            return;
        }
        this.closing = true;
        this.closeButton = new MenuPanel();
        this.closeButton.width = 50;
        this.closeButton.height = 20;
        this.closeButton.x = centerX - (this.closeButton.width / 2);
        this.closeButton.y = centerY2;
        this.closeButton.setText(new StringBuffer().append(entries2[selectedIndex].level).toString());
        this.closeButton.editable = true;
        this.closeButton.setInputType((byte) 1);
        this.closeButton.setMaxLength(3);
        this.leftCommand = new Command2((byte) 3, new ShopInitAction(this));
        this.centerCommand = this.closeButton.command;
        this.rightCommand = new Command2((byte) 1, new BuyConfirmAction(this));
    }

    public final void beginSellStoredInput() {
        if (extraSlots[selectedIndex].level == 1) {
            Client.getInstance().sendStoreItem(3, costs[selectedIndex], 1);
            return;
        }
        this.closing = true;
        this.closeButton = new MenuPanel();
        this.closeButton.width = 50;
        this.closeButton.height = 20;
        this.closeButton.x = centerX - (this.closeButton.width / 2);
        this.closeButton.y = centerY2;
        this.closeButton.setText(new StringBuffer().append(extraSlots[selectedIndex].level).toString());
        this.closeButton.editable = true;
        this.closeButton.setInputType((byte) 1);
        this.closeButton.setMaxLength(3);
        this.leftCommand = new Command2((byte) 3, new ShopSetupAction(this));
        this.centerCommand = this.closeButton.command;
        this.rightCommand = new Command2((byte) 1, new QuantityConfirmAction(this));
    }

    public final void openShop() {
        screenState = (byte) 2;
        pendingState = (byte) 1;
        selectedIndex = 0;
        this.centerCommand = new Command2((byte) 3, new RefreshAction4(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (buildings == null || buildings.length == 0) {
            return;
        }
        if (gold != 1000 && buildings[0].type == 2) {
            this.leftCommand = new Command2((byte) 8, new LoadGameAction(this));
        }
        this.rightCommand = new Command2((byte) 1, new ReopenListAction(this));
        layoutGridRow(buildings.length, 2);
        // place the items on a grid of up to 5 rows of 7 cells
        int baseX = panelX + 16;
        int baseY = panelY + 25;
        int index = 0;
        for (byte row = 0; row < 5; row = (byte) (row + 1)) {
            for (byte col = 0; col < 7; col = (byte) (col + 1)) {
                buildings[index].x = baseX + (col * 24) + col;
                buildings[index].y = baseY + (row * 24) + row;
                index++;
                if (index == buildings.length) {
                    return;
                }
            }
        }
    }

    private void paintShop(Graphics graphics) {
        Drawing.drawHeaderBar(graphics, title);
        if (buildings == null || buildings.length == 0) {
            return;
        }
        if (pendingState == 1) {
            buildings[selectedIndex].drawDetails(graphics, panelX + 20, panelY + 78);
        }
        MathUtil.resetClip(graphics);
        graphics.setClip(0, panelY + 25, screenWidth, 50);
        if (pendingState == 1) {
            graphics.translate(0, -ListUi.anchor);
        }
        for (byte idx = 0; idx < buildings.length; idx = (byte) (idx + 1)) {
            buildings[idx].paint(graphics);
            if (pendingState == 1 && selectedIndex == idx) {
                Drawing.drawOutline(graphics, buildings[idx].x, buildings[idx].y, buildings[idx].width, buildings[idx].height);
            }
        }
        MathUtil.resetClip(graphics);
        drawEquipment(graphics, selectedIndex);
        if (!this.closing) {
            return;
        }
        paintQuantityBox(graphics, pendingState == 1 ? buildings[selectedIndex].price : 0, pendingState == 1 ? (int) buildings[selectedIndex].currencyType : -1);
    }

    private void paintQuantityBox(Graphics graphics, int count, int index) {
        MathUtil.resetClip(graphics);
        Drawing.drawFilledPanel(graphics, panelX + 12, centerY2 - 42, panelWidth - 24, 60);
        StringUtil.drawText(graphics, "Nhập số lượng", centerX, centerY2 - 25, 0, 3);
        if (index != -1) {
            // shows "X count = total" next to the input; the total is highlighted when it exceeds the owned amount
            int labelX = this.closeButton.x + this.closeButton.width + 5;
            StringUtil.drawText(graphics, new StringBuffer("X ").append(count).append(" = ").toString(), labelX, this.closeButton.y, 0, 6);
            if (this.closeButton.getText().trim().compareTo("") != 0) {
                int valueX = labelX + StringUtil.font.measure(new StringBuffer("X ").append(count).append(" = ").toString());
                int total = Integer.parseInt(this.closeButton.getText()) * count;
                StringUtil.drawText(graphics, new StringBuffer().append(total).toString(), valueX, this.closeButton.y, total > amounts[index] ? Drawing.SELECT_COLOR : 0, 6);
                int iconX = valueX + StringUtil.font.measure(new StringBuffer().append(total).append(" ").toString());
                Resources.moneySprite.draw(index, iconX, this.closeButton.y, 0, 6, graphics);
            }
        }
        this.closeButton.paint(graphics);
    }

    public final void openScreen(int unused, int newState) {
        pendingState = (byte) newState;
        selectedIndex = 0;
        screenState = (byte) 7;
        activeTab = 0;
        this.centerCommand = new Command2((byte) 3, new RefreshAction7(this));
        this.leftCommand = null;
        this.rightCommand = null;
    }

    private void handleListInput2() {
        if (main.canvas.touchActive) {
            byte prevTab = activeTab;
            checkTabTouch(3);
            if (prevTab != activeTab) {
                Client.getInstance().requestList(activeTab == 2 ? 4 : activeTab + pendingState);
            }
            int offset = 0;
            for (byte index = 0; index < this.entries.size(); index = (byte) (index + 1)) {
                ChatEntry entry = (ChatEntry) this.entries.elementAt(index);
                if (main.canvas.isTapIn(panelX + 16, panelY + 50 + offset, panelWidth, entry.lines.length * 15)) {
                    selectedIndex = index;
                    ListUi.scrollToItem(index);
                    break;
                }
                offset += (entry.lines.length * 15) + 13;
            }
        }
        if (main.canvas.keyPressed[main.canvas.keyLeft]) {
            main.canvas.keyPressed[main.canvas.keyLeft] = false;
            activeTab = (byte) (activeTab - 1);
            if (activeTab < 0) {
                activeTab = (byte) 1;
            }
            Client.getInstance().requestList(activeTab == 2 ? 4 : activeTab + pendingState);
            return;
        }
        if (main.canvas.keyPressed[main.canvas.keyRight]) {
            main.canvas.keyPressed[main.canvas.keyRight] = false;
            activeTab = (byte) (activeTab + 1);
            if (activeTab > 2) {
                activeTab = (byte) 0;
            }
            Client.getInstance().requestList(activeTab == 2 ? 4 : activeTab + pendingState);
            return;
        }
        if (main.canvas.keyPressed[main.canvas.keyUp]) {
            main.canvas.keyPressed[main.canvas.keyUp] = false;
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            ListUi.scrollToItem(selectedIndex);
            return;
        }
        if (main.canvas.keyPressed[main.canvas.keyDown]) {
            main.canvas.keyPressed[main.canvas.keyDown] = false;
            selectedIndex++;
            if (selectedIndex >= this.entries.size()) {
                selectedIndex = this.entries.size() - 1;
            }
            ListUi.scrollToItem(selectedIndex);
        }
    }

    private void paintList(Graphics graphics) {
        if (pendingState == 0) {
            Drawing.drawSlotRow(graphics, 3, Resources.farmMenuItems[activeTab], Drawing.PANEL_HEIGHT, activeTab, Resources.diarySprite);
        } else if (pendingState == 2) {
            Drawing.drawSlotRow(graphics, 2, Resources.guildRegister[activeTab], Drawing.PANEL_HEIGHT, activeTab, Resources.diarySprite);
        } else if (pendingState == 3) {
            Drawing.drawSlotRow(graphics, 3, Resources.farmMenuItems[4], Drawing.PANEL_HEIGHT, activeTab, Resources.diarySprite);
        }
        graphics.setClip(panelX + 15, panelY + 49, panelWidth - 30, Drawing.PANEL_HEIGHT);
        if (this.entries.size() == 0) {
            return;
        }
        graphics.translate(0, -ListUi.anchor);
        int offset = 0;
        for (byte index = 0; index < this.entries.size(); index = (byte) (index + 1)) {
            ChatEntry entry = (ChatEntry) this.entries.elementAt(index);
            if (selectedIndex == index) {
                Drawing.drawFilledRect(graphics, panelX + 16, panelY + 50 + offset, panelWidth, entry.lines.length * 15);
            }
            for (byte line = 0; line < entry.lines.length; line = (byte) (line + 1)) {
                StringUtil.drawTextAt(graphics, entry.lines[line], panelX + 19, panelY + 50 + offset + (line * 15), 0, 0);
            }
            offset += (entry.lines.length * 15) + 13;
        }
    }

    public final void beginTradeInput() {
        if (reserveSlots[selectedIndex].level == 1) {
            Client.getInstance().sendReserveItem(selectedIndex2, selectedIndex, 1);
            return;
        }
        this.closing = true;
        this.closeButton = new MenuPanel();
        this.closeButton.width = 50;
        this.closeButton.height = 20;
        this.closeButton.x = centerX - (this.closeButton.width / 2);
        this.closeButton.y = centerY2;
        this.closeButton.setText(new StringBuffer().append(reserveSlots[selectedIndex].level).toString());
        this.closeButton.editable = true;
        this.closeButton.setInputType((byte) 1);
        this.closeButton.setMaxLength(3);
        this.leftCommand = new Command2((byte) 3, new RefreshAction6(this));
        this.centerCommand = this.closeButton.command;
        this.rightCommand = new Command2((byte) 1, new QuantityInputAction(this));
    }

    public final void openTradeList() {
        screenState = (byte) 56;
        selectedIndex = 0;
        pendingState = (byte) 1;
        this.centerCommand = new Command2((byte) 3, new ResetSelectionAction3(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (reserveSlots != null) {
            layoutGridRow(reserveSlots.length, 2);
        }
    }

    private void handleTradeInput() {
        if (reserveSlots == null || reserveSlots.length <= 0) {
            return;
        }
        if (this.closing) {
            if (this.closeButton != null) {
                this.closeButton.update();
                return;
            }
            return;
        }
        if (main.canvas.touchActive) {
            // touch on the lower grid
            if (main.canvas.isPointerIn(panelX, panelY + 142, panelWidth, 75)) {
                for (int idx = entries2.length - 1; idx >= 0; idx--) {
                    if (pendingState != 0) {
                        if (main.canvas.isPointerIn(entries2[idx].x, entries2[idx].y, entries2[idx].width, entries2[idx].height)) {
                            if (selectedIndex != idx) {
                                selectedIndex = idx;
                            }
                            pendingState = (byte) 0;
                            layoutGridRow(entries2.length, 3);
                            break;
                        }
                    } else if (main.canvas.isTapIn(entries2[idx].x, entries2[idx].y, entries2[idx].width, entries2[idx].height)) {
                        if (selectedIndex != idx) {
                            selectedIndex = idx;
                        } else if (rightCommand != null) {
                            rightCommand.action.execute();
                        }
                        if (pendingState != 0) {
                            pendingState = (byte) 0;
                            layoutGridRow(entries2.length, 3);
                        }
                        break;
                    }
                }
            }
            // touch on the upper grid
            if (main.canvas.isPointerIn(panelX, panelY + 25, panelWidth, 50)) {
                for (int idx = reserveSlots.length - 1; idx >= 0; idx--) {
                    if (pendingState != 1) {
                        if (main.canvas.isPointerIn(reserveSlots[idx].x, reserveSlots[idx].y, reserveSlots[idx].width, reserveSlots[idx].height)) {
                            if (selectedIndex != idx) {
                                selectedIndex = idx;
                            }
                            pendingState = (byte) 1;
                            layoutGridRow(reserveSlots.length, 2);
                            break;
                        }
                    } else if (main.canvas.isTapIn(reserveSlots[idx].x, reserveSlots[idx].y, reserveSlots[idx].width, reserveSlots[idx].height)) {
                        if (selectedIndex != idx) {
                            selectedIndex = idx;
                        } else if (rightCommand != null) {
                            rightCommand.action.execute();
                        }
                        if (pendingState != 1) {
                            pendingState = (byte) 1;
                            layoutGridRow(reserveSlots.length, 2);
                        }
                        break;
                    }
                }
            }
        }
        if (this.closing) {
            if (this.closeButton != null) {
                this.closeButton.update();
                return;
            }
            return;
        }
        if (pendingState == 1) {
            if (main.canvas.keyPressed[main.canvas.keyRight] && selectedIndex == reserveSlots.length - 1) {
                pendingState = (byte) 0;
                selectedIndex = 0;
                layoutGridRow(entries2.length, 3);
                ListUi.ensureVisible(selectedIndex);
                main.canvas.keyPressed[main.canvas.keyRight] = false;
                return;
            }
            if (main.canvas.keyPressed[main.canvas.keyDown] && selectedIndex / 7 == (reserveSlots.length - 1) / 7 && selectedIndex + 7 >= reserveSlots.length) {
                pendingState = (byte) 0;
                selectedIndex %= 7;
                layoutGridRow(entries2.length, 3);
                ListUi.ensureVisible(0);
                main.canvas.keyPressed[main.canvas.keyDown] = false;
                return;
            }
            scrollMenuSelection(reserveSlots.length);
            this.rightCommand = null;
            this.leftCommand = null;
            if (reserveSlots[selectedIndex].itemId != -1) {
                this.rightCommand = new Command2((byte) 4, new RefreshAction4Item(this));
                return;
            }
            if (selectedIndex == reserveSlots.length - 1 && reserveSlots.length < slotCount) {
                this.leftCommand = null;
                this.rightCommand = new Command2((byte) 1, new SendRequestAction(this));
            }
            return;
        }
        if (main.canvas.keyPressed[main.canvas.keyUp] && selectedIndex < 7) {
            pendingState = (byte) 1;
            selectedIndex = reserveSlots.length - 1;
            layoutGridRow(reserveSlots.length, 2);
            ListUi.ensureVisible(selectedIndex);
            main.canvas.keyPressed[main.canvas.keyUp] = false;
            return;
        }
        scrollMenuSelection(entries2.length);
        this.rightCommand = null;
        this.leftCommand = null;
        if (entries2[selectedIndex].itemId != -1) {
            if (entries2[selectedIndex].type == 0 && ((BasicCell) entries2[selectedIndex]).expiry == 0) {
                this.leftCommand = new Command2((byte) 0, new SendCommandAction(this));
                return;
            } else {
                this.leftCommand = new Command2((byte) 2, new ShowSelectionDialogAction(this));
                return;
            }
        }
        checkLoadMore();
    }

    private void paintTradeList(Graphics graphics) {
        Drawing.drawHeaderBar(graphics, "Túi đồ osin");
        MathUtil.resetClip(graphics);
        if (reserveSlots != null) {
            if (pendingState == 1) {
                reserveSlots[selectedIndex].drawDetails(graphics, panelX + 20, panelY + 78);
            }
            graphics.setClip(0, panelY + 25, screenWidth, 50);
            if (pendingState == 1) {
                graphics.translate(0, -ListUi.anchor);
            }
            for (byte idx = 0; idx < reserveSlots.length; idx = (byte) (idx + 1)) {
                if (reserveSlots[idx] != null) {
                    reserveSlots[idx].paint(graphics);
                    if (pendingState == 1 && idx == selectedIndex) {
                        Drawing.drawOutline(graphics, reserveSlots[selectedIndex].x, reserveSlots[selectedIndex].y, reserveSlots[selectedIndex].width, reserveSlots[selectedIndex].height);
                    }
                }
            }
            if (reserveSlots.length != slotCount) {
                int last = reserveSlots.length - 1;
                SpriteData.drawSprite(graphics, 1133, reserveSlots[last].x + (reserveSlots[last].width / 2), reserveSlots[last].y + (reserveSlots[last].height / 2), 0, 3);
            }
        }
        MathUtil.resetClip(graphics);
        drawEquipment(graphics, selectedIndex);
        if (this.closing) {
            paintQuantityBox(graphics, -1, -1);
        }
    }

    public final void openSellList() {
        screenState = (byte) 8;
        selectedIndex = 0;
        pendingState = (byte) 1;
        this.centerCommand = new Command2((byte) 3, new ShowSettingsAction(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (extraSlots != null) {
            layoutGridRow(extraSlots.length, 2);
        }
    }

    private void handleSellInput() {
        if (extraSlots != null && extraSlots.length != 0) {
            if (this.closing) {
                if (this.closeButton != null) {
                    this.closeButton.update();
                    return;
                }
                return;
            }
            if (main.canvas.touchActive) {
                // touch on the lower grid
                if (main.canvas.isPointerIn(panelX, panelY + 142, panelWidth, 75)) {
                    for (int idx = entries2.length - 1; idx >= 0; idx--) {
                        if (pendingState != 0) {
                            if (main.canvas.isPointerIn(entries2[idx].x, entries2[idx].y, entries2[idx].width, entries2[idx].height)) {
                                if (selectedIndex != idx) {
                                    selectedIndex = idx;
                                }
                                pendingState = (byte) 0;
                                layoutGridRow(entries2.length, 3);
                                break;
                            }
                        } else if (main.canvas.isTapIn(entries2[idx].x, entries2[idx].y, entries2[idx].width, entries2[idx].height)) {
                            if (selectedIndex != idx) {
                                selectedIndex = idx;
                            } else if (rightCommand != null) {
                                rightCommand.action.execute();
                            }
                            if (pendingState != 0) {
                                pendingState = (byte) 0;
                                layoutGridRow(entries2.length, 3);
                            }
                            break;
                        }
                    }
                }
                // touch on the upper grid
                if (main.canvas.isPointerIn(panelX, panelY + 25, panelWidth, 50)) {
                    for (int idx = extraSlots.length - 1; idx >= 0; idx--) {
                        if (pendingState != 1) {
                            if (main.canvas.isPointerIn(extraSlots[idx].x, extraSlots[idx].y, extraSlots[idx].width, extraSlots[idx].height)) {
                                if (selectedIndex != idx) {
                                    selectedIndex = idx;
                                }
                                pendingState = (byte) 1;
                                layoutGridRow(extraSlots.length, 2);
                                break;
                            }
                        } else if (main.canvas.isTapIn(extraSlots[idx].x, extraSlots[idx].y, extraSlots[idx].width, extraSlots[idx].height)) {
                            if (selectedIndex != idx) {
                                selectedIndex = idx;
                            } else if (rightCommand != null) {
                                rightCommand.action.execute();
                            }
                            if (pendingState != 1) {
                                pendingState = (byte) 1;
                                layoutGridRow(extraSlots.length, 2);
                            }
                            break;
                        }
                    }
                }
            }
            if (this.closing) {
                if (this.closeButton != null) {
                    this.closeButton.update();
                    return;
                }
                return;
            }
            if (pendingState == 1) {
                if (main.canvas.keyPressed[main.canvas.keyRight] && selectedIndex == extraSlots.length - 1) {
                    pendingState = (byte) 0;
                    selectedIndex = 0;
                    layoutGridRow(entries2.length, 3);
                    ListUi.ensureVisible(selectedIndex);
                    main.canvas.keyPressed[main.canvas.keyRight] = false;
                    return;
                }
                if (main.canvas.keyPressed[main.canvas.keyDown] && selectedIndex / 7 == (extraSlots.length - 1) / 7 && selectedIndex + 7 >= extraSlots.length) {
                    pendingState = (byte) 0;
                    selectedIndex %= 7;
                    layoutGridRow(entries2.length, 3);
                    ListUi.ensureVisible(0);
                    main.canvas.keyPressed[main.canvas.keyDown] = false;
                    return;
                }
                scrollMenuSelection(extraSlots.length);
                this.rightCommand = null;
                this.leftCommand = null;
                if (extraSlots[selectedIndex].itemId != -1) {
                    this.rightCommand = new Command2((byte) 4, new ShowExtendDeleteMenuAction(this));
                    if ((extraSlots[selectedIndex].type == 0 && ((BasicCell) extraSlots[selectedIndex]).expiry == 0) || (extraSlots[selectedIndex].type == 4 && ((CounterCell) extraSlots[selectedIndex]).value == 0)) {
                        this.leftCommand = new Command2((byte) 0, new ShowRenewDeleteMenuAction(this));
                        return;
                    } else {
                        this.leftCommand = new Command2((byte) 2, new ShowExitPromptAction(this));
                        return;
                    }
                }
                if (selectedIndex == extraSlots.length - 1 && extraSlots.length < maxTabs) {
                    this.leftCommand = null;
                    this.rightCommand = new Command2((byte) 1, new SendRequestAction2(this));
                    return;
                }
                return;
            }
            if (main.canvas.keyPressed[main.canvas.keyUp] && selectedIndex < 7) {
                System.out.println("up");
                pendingState = (byte) 1;
                selectedIndex = extraSlots.length - 1;
                layoutGridRow(extraSlots.length, 2);
                ListUi.ensureVisible(selectedIndex);
                main.canvas.keyPressed[main.canvas.keyUp] = false;
                return;
            }
            scrollMenuSelection(entries2.length);
            this.rightCommand = null;
            this.leftCommand = null;
            if (entries2[selectedIndex].itemId != -1) {
                this.rightCommand = new Command2((byte) 4, new ShowConfirmAction(this));
                if (entries2[selectedIndex].type == 0 && ((BasicCell) entries2[selectedIndex]).expiry == 0) {
                    this.leftCommand = new Command2((byte) 0, new ShowExtendDeleteMenuAction2(this));
                    return;
                } else {
                    this.leftCommand = new Command2((byte) 2, new ShowConfirmAction2(this));
                    return;
                }
            }
            checkLoadMore();
        }
    }

    private void paintSellList(Graphics graphics) {
        Drawing.drawHeaderBar(graphics, "Kho");
        MathUtil.resetClip(graphics);
        if (extraSlots != null) {
            if (pendingState == 1) {
                extraSlots[selectedIndex].drawDetails(graphics, panelX + 20, panelY + 78);
            }
            graphics.setClip(0, panelY + 25, screenWidth, 50);
            if (pendingState == 1) {
                graphics.translate(0, -ListUi.anchor);
            }
            for (byte idx = 0; idx < extraSlots.length; idx = (byte) (idx + 1)) {
                if (extraSlots[idx] != null) {
                    extraSlots[idx].paint(graphics);
                    if (pendingState == 1 && idx == selectedIndex) {
                        Drawing.drawOutline(graphics, extraSlots[selectedIndex].x, extraSlots[selectedIndex].y, extraSlots[selectedIndex].width, extraSlots[selectedIndex].height);
                    }
                }
            }
            if (extraSlots.length != maxTabs) {
                int last = extraSlots.length - 1;
                SpriteData.drawSprite(graphics, 1133, extraSlots[last].x + (extraSlots[last].width / 2), extraSlots[last].y + (extraSlots[last].height / 2), 0, 3);
            }
        }
        MathUtil.resetClip(graphics);
        drawEquipment(graphics, selectedIndex);
        if (this.closing) {
            paintQuantityBox(graphics, -1, -1);
        }
    }

    public final void openStorage() {
        screenState = (byte) 44;
        selectedIndex = 0;
        pendingState = (byte) 1;
        this.centerCommand = new Command2((byte) 3, new ShowSettingsAction2(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (extraSlots != null) {
            layoutGridRow(extraSlots.length, 2);
        }
    }
}
