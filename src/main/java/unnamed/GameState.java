package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameState extends MenuBase {
    public boolean active = false;
    public int selectedIndex2;
    public boolean loading = false;
    public byte state = 0;
    public static String title2;
    public static int slotCount;
    public static byte tabIndex;
    public static int elapsed;
    public static boolean paused;
    public MenuPanel confirmPanel;
    public MenuPanel panel;
    private static byte tabMode; // blink phase of the highlight icon
    public static short flags;
    public static int pageCount;
    public static boolean dialogOpen;
    public static byte dialogState;
    public static Vector activeObjects;
    public static Vector players;
    public static Vector effects;
    private static Vector wrappedLines;
    public static Vector bagList;
    public static Vector entities;
    public static int itemIndex;
    public static GameState instance;
    public static int anchorX;
    public static int anchorY;
    public static int centerX;
    public static int centerY2;
    public static int rowHeight;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int panelY;
    public static BasicCell[] equipSlots;
    public static BasicCell[] equipItems;
    public static UserClient[] tiles;
    public static UserClient[] entries2;
    public static Vector itemList;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    public Command2 backButton;
    public boolean closing;
    public MenuPanel closeButton;
    private Painter drawer;
    int panelIndex;
    public static Entity selectedItem;
    public static boolean loaded;
    public MenuPanel cancelButton;
    public static byte activeTab;
    public static byte[] gridMap;
    private int slideOffset = 0;
    public byte blinkCounter = 0;
    public static byte bodyMode;
    public static Player player;

    public static void drawWorld(Graphics g) {
		if (AppState.items == null || GameState.activeObjects == null
				|| GameState.players == null) {
			return;
		}

		// Entities and decorations are drawn merged in order of their y position.
		int topIndex = 0;
		int bottomIndex = 0;
		while (topIndex < GameState.activeObjects.size()
				|| bottomIndex < AppState.items.size()) {
			Entity highObj = null;
			if (topIndex < GameState.activeObjects.size()) {
				highObj = (Entity) GameState.activeObjects
						.elementAt(topIndex);
			}

			if (highObj != null
					&& (bottomIndex >= AppState.items.size() || highObj.y < ((Decoration) AppState.items
							.elementAt(bottomIndex)).y)) {
				++topIndex;
				if (AppState.level == 5 && highObj.layer == 1
						&& highObj != Player.instance() && highObj != GameState.player) {
					continue;
				}

				if (!MathUtil.isOffscreen(highObj.x, highObj.y)
						&& (highObj.layer != 4
								|| ((Decoration) highObj).active != 1 || ((Decoration) highObj).kind != 26)) {
					highObj.draw(g);
				}
			} else {
				Decoration lowObj;
				if (bottomIndex < AppState.items.size()) {
					lowObj = (Decoration) AppState.items
							.elementAt(bottomIndex);
					if (!MathUtil.isOffscreen(lowObj.x, lowObj.y)) {
						lowObj.draw(g);
					}

					++bottomIndex;
				}
			}
		}

		if (AppState.level == 4) {
			for(int i = GameState.players.size() - 1; i >= 0; --i) {

				Player pet = (Player) GameState.players.elementAt(i);
				if (pet.state == 11 && !MathUtil.isOffscreen(pet.x, pet.y)) {
					pet.draw(g);
				}
			}

			if (Player.instance().state == 11) {
				Player.instance().draw(g);
			}
		}
	}

    private void handleInput() {
        if (this.entries2 != null && this.entries2.length != 0) {
            if (this.closing) {
                if (this.closeButton != null) {
                    this.closeButton.update();
                }

            } else {
                if (main.GameCanvas.touchEnabled && main.GameCanvas.isTouchIn(panelX, panelY, panelWidth, panelHeight)) {
                    int picked;
                    for(picked = this.entries2.length - 1; picked >= 0; --picked) {
                        if (main.GameCanvas.isTapIn(this.entries2[picked].cellX, this.entries2[picked].cellY, this.entries2[picked].cellWidth, this.entries2[picked].cellHeight)) {
                            if (selectedIndex != picked) {
                                selectedIndex = picked;
                            } else {
                                if (pendingState == 0 && this.rightCommand != null && bodyMode == 100) {
                                    this.rightCommand.action.perform();
                                }
                            }

                            if (pendingState != 0) {
                                pendingState = 0;
                                layoutGridRow(this.entries2.length, 3);
                            }
                            break;
                        }
                    }

                    for(picked = equipItems.length - 1; picked >= 0; --picked) {
                        if (main.GameCanvas.isTouchIn(equipItems[picked].cellX, equipItems[picked].cellY, equipItems[picked].cellWidth, equipItems[picked].cellHeight)) {
                            if (selectedIndex != picked) {
                                selectedIndex = picked;
                            } else {
                                if (pendingState == 1 && this.rightCommand != null) {
                                    this.rightCommand.action.perform();
                                }
                            }

                            if (pendingState != 1) {
                                pendingState = 1;
                                ListUi.reset();
                            }
                            break;
                        }
                    }

                    // Tiles follow the four equipment cells in the selection index.
                    for(picked = tiles.length - 1; picked >= 0; --picked) {
                        if (main.GameCanvas.isTouchIn(tiles[picked].cellX, tiles[picked].cellY, tiles[picked].cellWidth, tiles[picked].cellHeight)) {
                            if (selectedIndex != picked + 4) {
                                selectedIndex = picked + 4;
                            } else {
                                if (pendingState == 1 && this.rightCommand != null) {
                                    this.rightCommand.action.perform();
                                }
                            }

                            if (pendingState != 1) {
                                pendingState = 1;
                                ListUi.reset();
                            }
                            break;
                        }
                    }
                }

                if (pendingState == 0) {
                    if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp] && selectedIndex < 7) {
                        main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                        if (selectedIndex == 0) {
                            selectedIndex = 4;
                        } else {
                            selectedIndex = 5;
                        }

                        pendingState = 1;
                        ListUi.reset();
                        return;
                    }

                    scrollMenuSelection(this.entries2.length);
                    this.leftCommand = null;
                    this.rightCommand = null;
                    if (!this.checkLoadMore()) {
                        this.leftCommand = null;
                        if (this.entries2[selectedIndex].itemId != -1) {
                            if (this.entries2[selectedIndex].type == 0 && ((BasicCell)this.entries2[selectedIndex]).expiry <= 16 && ((BasicCell)this.entries2[selectedIndex]).expiry >= 0 || this.entries2[selectedIndex].type == 4 && ((CounterCell)this.entries2[selectedIndex]).value <= 16 && ((CounterCell)this.entries2[selectedIndex]).value >= 0) {
                                this.leftCommand = new Command2((byte)0, new RenewDeleteMenu(this));
                            } else {
                                this.leftCommand = new Command2((byte)2, new QuitPromptCommand(this));
                            }
                        }

                        this.rightCommand = null;
                        if (this.entries2[selectedIndex].type == 6 || this.entries2[selectedIndex].type == 3 || this.entries2[selectedIndex].type == 2 || this.entries2[selectedIndex].type == 4 && (((CounterCell)this.entries2[selectedIndex]).category == 4 || ((CounterCell)this.entries2[selectedIndex]).category == 9 || ((CounterCell)this.entries2[selectedIndex]).category == 1)) {
                            this.rightCommand = new Command2((byte)1, new RefreshFarmCommand(this));
                        } else if (this.entries2[selectedIndex].type == 0 && ((BasicCell)this.entries2[selectedIndex]).expiry != 0) {
                            this.rightCommand = new Command2((byte)1, new BuyCommand(this));
                        }
                    }
                } else if (pendingState == 1) {
                    this.leftCommand = null;
                    this.rightCommand = null;
                    if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                        main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
                        --selectedIndex;
                        if (selectedIndex < 0) {
                            selectedIndex = 5;
                        }
                    } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                        main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                        ++selectedIndex;
                        if (selectedIndex == 6) {
                            pendingState = 0;
                            selectedIndex = 0;
                            layoutGridRow(this.entries2.length, 3);
                        }
                    } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                        main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                        selectedIndex -= 2;
                        if (selectedIndex < 0) {
                            selectedIndex += 6;
                        }
                    } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                        main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                        selectedIndex += 2;
                        if (selectedIndex > 5) {
                            selectedIndex -= 6;
                            pendingState = 0;
                            layoutGridRow(this.entries2.length, 3);
                        }
                    }

                    if (selectedIndex == 3 && equipItems[3].itemId != -1 || selectedIndex == 0 && equipItems[0].itemId != -1 || selectedIndex == 1 && equipItems[1].itemId != -1 || selectedIndex == 2 && equipItems[2].itemId != -1) {
                        this.rightCommand = new Command2((byte)2, new SendDataCommand(this));
                    } else {
                        this.rightCommand = null;
                    }

                    if (selectedIndex <= equipItems.length - 1 && equipItems[selectedIndex].expiry >= 0 && equipItems[selectedIndex].expiry <= 16) {
                        this.leftCommand = new Command2(Resources.limitedTime, new RenewEquipCommand(this));
                    }
                }
            }
        }
    }

    private void drawEntries(Graphics g) {
        for(byte i = 0; i < bagList.size(); ++i) {
            Entry entry;
            if ((entry = (Entry)bagList.elementAt(i)).ownerIndex == this.selectedIndex2) {
                Drawing.drawHeaderBar(g, entry.title);
                entry.drawAt(g, panelX + 75, panelY + 65, (byte)0);
                if (equipItems != null) {
                    for(byte j = 0; j < equipItems.length; ++j) {
                        if (equipItems[j] != null) {
                            equipItems[j].render(g);
                            if (pendingState == 1 && selectedIndex == j && selectedIndex <= equipItems.length - 1) {
                                Drawing.drawOutline(g, equipItems[j].cellX, equipItems[j].cellY, equipItems[j].cellWidth, equipItems[j].cellHeight);
                            }
                        }
                    }

                    if (pendingState == 1 && selectedIndex <= equipSlots.length - 1) {
                        equipItems[selectedIndex].renderAt(g, panelX + 20, panelY + 78);
                    }
                }

                if (tiles != null) {
                    for(byte j = 0; j < tiles.length; ++j) {
                        tiles[j].render(g);
                        if (pendingState == 1 && (selectedIndex == 4 || selectedIndex == 5)) {
                            Drawing.drawOutline(g, tiles[selectedIndex - 4].cellX, tiles[selectedIndex - 4].cellY, tiles[selectedIndex - 4].cellWidth, tiles[selectedIndex - 4].cellHeight);
                            tiles[selectedIndex - 4].renderAt(g, panelX + 20, panelY + 78);
                        }
                    }
                }

                int textX = panelX + 93;
                int nameY = panelY + 20;
                StringUtil.drawText(g, Resources.health + ": " + entry.currentValue + "/" + entry.maxValue, textX, nameY, 0, 0);
                nameY += 13;
                StringUtil.drawText(g, Resources.gender + ": " + Resources.genderOptions[entry.genderIndex], textX, nameY, 0, 0);
                this.paintQuantityBox(g, selectedIndex);
                if (!this.closing) {
                    return;
                }

                this.paintQuantityBox(g, 0, -1);
            }
        }

    }

    public final void showDialog(int amount, String text) {
        this.panel = new MenuPanel();
        this.panel.multiLine = true;
        this.panel.setKind((byte)0);
        this.panel.width = 120;
        this.panel.height = 100;
        this.panel.x = centerX - (this.panel.width >> 1);
        this.panel.y = centerY2 - 50 + 100;
        this.panel.setAlign(130);
        this.panel.label = Resources.levelLabel;
        this.confirmPanel = new MenuPanel();
        this.confirmPanel.setKind((byte)1);
        this.confirmPanel.width = 40;
        this.confirmPanel.height = 20;
        this.confirmPanel.focused = true;
        this.confirmPanel.x = this.panel.x + 40;
        this.confirmPanel.y = this.panel.y - 80;
        this.confirmPanel.setAlign(2);
        this.confirmPanel.label = Resources.age;
        if (amount > 0 && text != "") {
            this.confirmPanel.setText(String.valueOf(amount));
            this.panel.setText(text);
        }

        main.GameCanvas.clearInput();
        screenState = 48;
        dialogOpen = true;
        centerCommand = this.confirmPanel.command;
        this.rightCommand = null;
        this.leftCommand = new Command2((byte)0, new SubmitInputCommand(this));
    }

    private void handleDialogInput() {
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp] || main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            if (this.confirmPanel.focused) {
                this.panel.focused = true;
                this.confirmPanel.focused = false;
                centerCommand = this.panel.command;
            } else if (this.panel.focused) {
                this.confirmPanel.focused = true;
                this.panel.focused = false;
                centerCommand = this.confirmPanel.command;
            }
        }

        if (main.GameCanvas.isTouchIn(this.confirmPanel.x, this.confirmPanel.y - this.confirmPanel.height / 2, this.confirmPanel.width, this.confirmPanel.height)) {
            centerCommand = this.confirmPanel.command;
        } else if (main.GameCanvas.isTouchIn(this.panel.x, this.panel.y - this.panel.height / 2, this.panel.width, this.panel.height)) {
            centerCommand = this.panel.command;
        }

        if (this.confirmPanel != null && this.panel != null) {
            this.confirmPanel.update();
            this.panel.update();
        }
    }

    public final void openPetList() {
        selectedIndex = pageCount;
        if (effects.size() > 0) {
            screenState = 49;
            main.GameCanvas.clearInput();
            this.rightCommand = null;
            this.leftCommand = null;
            centerCommand = new Command2((byte)3, new ResetTimerCommand(this));
            this.rightCommand = new Command2((byte)1, new ShowNewOrSearchMenuCommand(this));
            this.leftCommand = new Command2((byte)0, new ResetGameCommand(this));
            ListUi.init(effects.size(), 75, 180);
            ListUi.offset = elapsed;
            ListUi.anchor = elapsed;
        } else {
            main.GameCanvas.showMessage(Resources.noRegistrants);
        }
    }

    private void handlePetListInput() {
        if (main.GameCanvas.touchEnabled && main.GameCanvas.isTouchIn(panelX, panelY, panelWidth, panelHeight)) {
            for(int i = effects.size() - 1; i >= 0; --i) {
                if (main.GameCanvas.isTapIn(panelX + 12, panelY + 35 + i * 75, panelWidth - 24, 75)) {
                    if (selectedIndex != i) {
                        selectedIndex = i;
                        ListUi.ensureVisible(i);
                    } else if (this.rightCommand != null) {
                        this.rightCommand.action.perform();
                    }
                    break;
                }
            }
        }

        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            --selectedIndex;
            if (selectedIndex < 0) {
                selectedIndex = effects.size() - 1;
            }

            ListUi.ensureVisible(selectedIndex);
        }

        if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            ++selectedIndex;
            if (selectedIndex >= effects.size()) {
                selectedIndex = 0;
            }

            ListUi.ensureVisible(selectedIndex);
        }

        elapsed = ListUi.offset;
    }

    private static void drawPetList(Graphics g) {
        Drawing.drawHeaderBar(g, "Danh sách");
        if (flags != -1) {
            StringUtil.drawAlignedText(g, flags + "", centerX, panelY + 20, Drawing.TEXT_COLOR, 17);
        }

        g.setClip(panelX, panelY + 35, panelWidth, 190);
        g.translate(0, -ListUi.anchor);
        Drawing.drawFilledRect(g, panelX + 12, panelY + 35 + selectedIndex * 75, panelWidth - 24, 75);

        for(int i = 0; i < effects.size(); ++i) {
            Player pet = (Player)effects.elementAt(i);
            Player.drawEquipment(g, pet.bodyId, pet.headId, pet.accessoryId, pet.shieldId, pet.hairId, centerX - 65, centerY2 - 25 + i * 76);
            StringUtil.drawText(g, Resources.name + " : " + pet.displayName, centerX - 10, centerY2 - 65 + i * 76, 0, 0);
            StringUtil.drawText(g, Resources.age + " : " + pet.score, centerX - 10, centerY2 - 45 + i * 76, 0, 0);
            if (tabMode == 0 && pet.moving) {
                g.drawImage(Resources.hotImage, centerX - 85, centerY2 - 50 + i * 76, 0);
            }
        }

        if (main.GameCanvas.frameCounter % 20 == 0) {
            if (tabMode == 0) {
                tabMode = 1;
            } else {
                tabMode = 0;
            }
        }
    }

    public final void openConfirm() {
        screenState = 52;
        this.leftCommand = null;
        this.rightCommand = null;
        centerCommand = new Command2((byte)3, new ResetMatchAction(this));
    }

    private static void drawPairPreview(Graphics g) {
        Drawing.drawFilledPanel(g, panelX + 5, panelY + 20, panelWidth - 10, panelHeight / 2);
        StringUtil.drawAlignedText(g, title2, centerX, panelY + 30, 0, 17);

        for(int i = 0; i < 2; ++i) {
            Player pet = (Player)effects.elementAt(i);
            Player.drawEquipment(g, pet.bodyId, pet.headId, pet.accessoryId, pet.shieldId, pet.hairId, centerX - 50 + i * 100 - 9, centerY2 - 25);
            StringUtil.drawText(g, pet.displayName, centerX - 50 + i * 100 + 9 - 5, centerY2 - 15, 0, 3);
        }

        Resources.smallRingSprite.draw(GameState.tabIndex, centerX - Resources.smallRingSprite.width / 2, centerY2 - 50, 0, 0, g);
    }

    public final void openPetDetail() {
        screenState = 50;
        Player pet = (Player)effects.elementAt(pageCount);
        wrappedLines = StringUtil.wrapText(pet.bubbleText, 120, false);
        this.leftCommand = new Command2((byte)12, new UseItemAction2(this, pet));
        this.rightCommand = null;
        centerCommand = new Command2((byte)3, new RefreshBoardAction(this));
        ListUi.init(wrappedLines.size() / 2, 60, 80);
    }

    private void handleDetailInput2() {
        if (main.GameCanvas.touchEnabled && main.GameCanvas.isTouchIn(centerX - 55, centerY2 + 35, 120, 65)) {
            for(int i = wrappedLines.size() / 2 - 1; i >= 0; --i) {
                if (main.GameCanvas.isTapIn(centerX - 55, centerY2 + 35 + i * 30, 120, 65)) {
                    if (selectedIndex != i) {
                        selectedIndex = i;
                        ListUi.ensureVisible(i);
                    } else if (this.rightCommand != null) {
                        this.rightCommand.action.perform();
                    }
                    break;
                }
            }
        }

        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            --selectedIndex;
            if (selectedIndex < 0) {
                selectedIndex = wrappedLines.size() / 2 - 1;
            }

            ListUi.ensureVisible(selectedIndex);
        }

        if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            ++selectedIndex;
            if (selectedIndex >= wrappedLines.size() / 2) {
                selectedIndex = 0;
            }

            ListUi.ensureVisible(selectedIndex);
        }

    }

    private static void drawPetDetail(Graphics g) {
        Drawing.drawHeaderBar(g, Resources.menu);
        Player pet = (Player)effects.elementAt(pageCount);
        Player.drawEquipment(g, pet.bodyId, pet.headId, pet.accessoryId, pet.shieldId, pet.hairId, centerX - 9, centerY2 - 35);
        StringUtil.drawAlignedText(g, Resources.name + " : ", centerX - 50, centerY2 - 30, 0, 0);
        StringUtil.drawText(g, pet.displayName, centerX - 10, centerY2 - 32, 0, 0);
        StringUtil.drawAlignedText(g, Resources.levelLabelShort + " : ", centerX - 50, centerY2 - 10, 0, 0);
        StringUtil.drawText(g, pet.amount + "", centerX + 5, centerY2 - 12, 0, 0);
        StringUtil.drawAlignedText(g, Resources.levelLabel + " : ", centerX - 50, centerY2 + 10, 0, 0);
        g.drawRoundRect(centerX - 60, centerY2 + 30, 130, 70, 10, 10);
        g.setClip(centerX - 55, centerY2 + 35, 120, 65);
        g.translate(0, -ListUi.anchor);

        for(int i = 0; i < wrappedLines.size(); ++i) {
            StringUtil.drawText(g, wrappedLines.elementAt(i).toString(), centerX - 50, centerY2 + 33 + i * 20, 0, 0);
        }
    }

    public final void onPetChosen() {
        if (Player.instance().ownerId == Player.instance().startX || Player.instance().ownerId == Player.instance().startY) {
            boolean offSlot = true;
            centerCommand = null;
            int tileX = Player.instance().x / 24;
            int tileY = Player.instance().y / 24;

            // The back command is only offered when the player is not standing on a slot tile.
            for(int slot = 0; slot < AppState.slotTable.length; ++slot) {
                if (tileX == AppState.slotTable[slot][1] + 3 && tileY == AppState.slotTable[slot][0] + 7 && AppState.slotTable[slot][1] < 9) {
                    offSlot = false;
                    break;
                }
            }

            if (offSlot) {
                centerCommand = this.backButton;
                Player.paused = false;
            } else {
                centerCommand = new Command2((byte)12, new ResetPasswordCommand(this));
            }
        }
    }

    private void handleFriendInput2() {
        if (entities == null) {
            return;
        } else if (entities.size() == 0) {
            return;
        } else {
            if (main.GameCanvas.touchEnabled && main.GameCanvas.isTouchIn(panelX, panelY, panelWidth, panelHeight)) {
                for(int i = entities.size() - 1; i >= 0; --i) {
                    if (main.GameCanvas.isTapIn(panelX + 12, panelY + 35 + i * 30, panelWidth - 24, 30)) {
                        if (selectedIndex != i) {
                            selectedIndex = i;
                            ListUi.ensureVisible(i);
                        } else if (this.rightCommand != null) {
                            this.rightCommand.action.perform();
                        }
                        break;
                    }
                }
            }

            if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                --selectedIndex;
                if (selectedIndex < 0) {
                    selectedIndex = entities.size() - 1;
                }

                ListUi.ensureVisible(selectedIndex);
            }

            if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                ++selectedIndex;
                if (selectedIndex >= entities.size()) {
                    selectedIndex = 0;
                }

                ListUi.ensureVisible(selectedIndex);
            }
        }
    }

    private static void drawFriendList(Graphics g) {

        Drawing.drawHeaderBar(g, "Danh sách");
        if (entities == null) {
            return;
        } else if (entities.size() == 0) {
            return;
        }

        g.setClip(panelX, panelY + 35, panelWidth, 180);
        g.translate(0, -ListUi.anchor);
        Drawing.drawFilledRect(g, panelX + 12, panelY + 35 + selectedIndex * 30, panelWidth - 24, 30);

        for(byte i = 0; i < entities.size(); ++i) {
            int y;
            Player friend = (Player)entities.elementAt(i);
            StringUtil.drawText(g, friend.displayName, panelX + 18, y = panelY + 50 + i * 30, 0, 6);
            StringUtil.drawText(g, friend.amount + "", panelX + (panelWidth >> 1), y, 0, 3);
        }
    }

    public final void applyPairing() {
        if (Player.instance().ownerId == Player.instance().startX || Player.instance().ownerId == Player.instance().startY) {
            String partnerText = " ";
            if (Player.instance().ownerId == Player.instance().startX) {
                Player.instance().bodyId = 41;
                Player.instance().headId = 46;
                Player.instance().accessoryId = 50;
                Player.instance().shieldId = -1;
            } else {
                Player.instance().bodyId = 42;
                Player.instance().headId = 47;
                Player.instance().accessoryId = 51;
                Player.instance().shieldId = -1;
            }

            if (Player.cheatMode) {
                for(int i = 0; i < players.size(); ++i) {
                    Player other = (Player)players.elementAt(i);
                    if (Player.instance().ownerId == Player.instance().startX && other.ownerId == Player.instance().startY) {
                        partnerText = other.displayName + Resources.husbandSuffix;
                        break;
                    }

                    if (Player.instance().ownerId == Player.instance().startY && other.ownerId == Player.instance().startX) {
                        partnerText = other.displayName + Resources.wifeSuffix;
                        break;
                    }
                }

                main.GameCanvas.showConfirm(Resources.pairPromptPrefix + partnerText + Resources.pairPromptMiddle + Resources.pairPromptSuffix,
                        new Command2((byte)1, new EndTurnAction(this)), new Command2((byte)2, new CancelPairAction(this)));
            }
        }

        Player pairedPlayer;
        if ((pairedPlayer = findPlotById(Player.instance().startX)) != null) {
            pairedPlayer.bodyId = 41;
            pairedPlayer.headId = 46;
            pairedPlayer.accessoryId = 50;
            pairedPlayer.shieldId = -1;
        }

        Player partner;
        if ((partner = findPlotById(Player.instance().startY)) != null) {
            partner.bodyId = 42;
            partner.headId = 47;
            partner.accessoryId = 51;
            partner.shieldId = -1;
        }
    }

    public final void openFriendList() {
        selectedIndex = 0;
        screenState = 51;
        this.leftCommand = null;
        this.rightCommand = null;
        entities = new Vector();

        for(int i = 0; i < players.size(); ++i) {
            Player player = (Player)players.elementAt(i);
            if (player.ownerId != Player.instance().startX && player.ownerId != Player.instance().startY) {
                entities.addElement(player);
            }
        }

        if (players.size() > 0) {
            this.leftCommand = new Command2((byte)1, new SelectItemAction4(this));
            ListUi.init(itemList.size(), 30, 180);
        }

        centerCommand = new Command2((byte)3, new RedrawAction(this));
    }

    public final void resetState2() {
        if (!Player.netPending) {
            Client.getInstance().sendWeddingAccept(false);
        } else {
            AppState.events[0].show("Ta tuyên bố 2 con là vợ chồng");
        }

        Player.soundEnabled = true;
        Player.musicEnabled = true;
        Player.cheatMode = false;
        Player.netPending = false;
        Player.paused = false;
        Player.instance().startX = -1;
        Player.instance().startY = -1;
        Player.instance().goalX = -1;
        Player.instance().goalY = -1;
        this.slideOffset = 0;
        this.blinkCounter = 0;

        updateScreenState();
    }
}
