package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends MenuBase{

	public boolean active = false;
    public int selectedIndex2;
    public boolean[] buttonStates = new boolean[10];
    public boolean loaded = false;
    public byte state = 0;
    private static byte[] soundIds;
    public static int anchorX;
    public static byte tabIndex;
    public MenuPanel confirmPanel;
    public MenuPanel panel;
    public MenuPanel bottomPanel;
    public static short flags;
    public static byte dialogState;
    public static Vector activeObjects;
    public static Vector messages;
    public static Vector effects;
    private static Vector listCache;
    public static int rowHeight;
    public static int screenWidth;
    public static int centerY2;
    public static int maxScroll;
    public static boolean hasMenu;
    public static boolean hasList;
    public static byte dayOffset;
    public static byte kindA;
    public static byte kindB;
    public static byte kindC;
    public static byte kindD;
    public static byte cursorIndex;
    public static byte pendingTimer;
    public static long lastTick;
    public static int panelWidth;
    public static int panelX;
    public static int panelY;
    public static int cameraX;
    public static int cameraY;
    public static Cell2[] entries2;
    public static Cell2[] buildings;
    public static boolean finished;
    public static int ownerId;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    public Vector entries = new Vector();
    public MenuItem2 backButton;
    public MenuItem2 cropPanel;
    private MenuItem2 leaveCommand;

    private CommandItem harvestCommand;
    private CommandItem removeCommand;
    private CommandItem clearCommand;
    private CommandItem waterCommand;
    private CommandItem collectCommand;
    private CommandItem feedCommand;
    private CommandItem feedAltCommand;
    private CommandItem cancelCommand;
    public Vector actionItems = new Vector();
    private int listScroll;
    private int listScrollVel;
    private int listScrollDelta;
    private int listMaxScroll;
    private int panelTop;
    private int panelLeft;
    public static byte lastAction;
    int panelIndex;
    public static byte activeTab;
    private int highlightOffset;
    public static byte[] gridMap;
    public String[] labels;
    public static Vector cropTypes;
    public static boolean confirmed;
    public static int frameCount;
    private static int headerScroll;
    public static boolean[] enabledFlags;
    public static SpiritTimer fontCache;
    public static int gold;
	public static int hintY;
	public byte blinkCounter = 0;
	public static byte markedIndex;
	public static Enemy[] bubbles;
	public static Npc[] animalObjects;
	public static byte bodyMode;
	private static byte frameTimer;
	private static short[][] shortTable;
	private static short[][] waypoints;
	private static byte[][] stepTypes;
	private static boolean firstTime;
    public static void tickUpdate() {
        // in-game clock: one minute passes every 15 seconds
        if (System.currentTimeMillis() - lastTick >= 15000L) {
            lastTick = System.currentTimeMillis();
            if (++kindB == 60) {
                kindB = 0;
                if (++kindA == 24) {
                    kindA = 0;
                }
                if (kindA >= 18 || kindA < 6) {
                    if (!hasMenu) {
						if (!hasList) {
							try{
	                        GameText.tileMapImage = GameUtil.loadImage(GameText.tileMapSource);
	                        GameText.waterSprite.image = GameUtil.loadImage(GameText.waterImage);
	                        GameText.landSprite.image = GameUtil.loadImage(GameText.landImage);}catch (Exception e11){}
						}
                        if (GameText.imageL == null) {
                            GameText.imageL = GameText.dataArchive.getImage("den");
                        }
                    }
                    hasList = true;
                } else {
                    if (hasList && !hasMenu) {
                        GameText.tileMapImage = Image.createImage(GameText.tileMapSource);
                        GameText.waterSprite.image = Image.createImage(GameText.waterImage);
                        GameText.landSprite.image = Image.createImage(GameText.landImage);
                    }
                    hasList = false;
                    if (GameText.imageL != null) {
                        GameText.imageL = null;
                    }
                }
                if(kindA==12 && animalObjects!=null && animalObjects.length>0){
					Npc.running = true;
				}
            }
            if (cameraX < cameraY && ++cursorIndex >= dialogState) {
                cameraX++;
                cursorIndex = 0;
            }
            if (pendingTimer > 0 && --pendingTimer == 0 && screenState ==13) {
                GlobalService.getInstance().sendShopDataRequest(true);
                 main.canvas.returnToTitle();
            }
            if (flags > 0) {
                flags--;
            }
            if (rowHeight > 0 && --rowHeight == 0) {
                GlobalService.getInstance().sendCommand(-11, 25);
            }
			if(hintY>0 && --hintY==0){
				getInstance().setTab(-1);
			}
			if (main.canvas.currentScreen == CrabGameScreen.getInstance()) {
				if (CrabGameScreen.getInstance().shortBonus > 0) {
					CrabGameScreen.getInstance().shortBonus--;
					if(CrabGameScreen.getInstance().shortBonus==0 && CrabGameScreen.getInstance().score<CrabGameScreen.getInstance().bonusCount){
						CrabGameScreen.getInstance().score++;
						if(CrabGameScreen.getInstance().score<CrabGameScreen.getInstance().bonusCount){
							CrabGameScreen.getInstance().shortBonus = CrabGameScreen.getInstance().shortCount;
						}
					}
				}
			} else if (main.canvas.currentScreen == Board2048.getInstance()) {
				if (Board2048.getInstance().lastGain > 0) {
					Board2048.getInstance().lastGain--;
					if(Board2048.getInstance().lastGain==0 && Board2048.getInstance().score<Board2048.getInstance().moveCount){
						Board2048.getInstance().score++;
						if(Board2048.getInstance().score<Board2048.getInstance().moveCount){
							Board2048.getInstance().lastGain = Board2048.getInstance().comboCount;
						}
					}
				}
			} else if (main.canvas.currentScreen == BoardScreen.getInstance()) {
				if (BoardScreen.getInstance().comboCount > 0) {
					BoardScreen.getInstance().comboCount--;
					if (BoardScreen.getInstance().comboCount == 0 && BoardScreen.getInstance().movesLeft<BoardScreen.getInstance().movesMax) {
						BoardScreen.getInstance().movesLeft++;
						if(BoardScreen.getInstance().movesLeft<BoardScreen.getInstance().movesMax){
							BoardScreen.getInstance().comboCount = BoardScreen.getInstance().extraCount;
						}
					}
				}
			}
            if (PlayerAvatar.getInstance().overlayEffect != null) {
                PlayerAvatar.getInstance().overlayEffect.tickTimer();
                NpcEntity npc;
                if (!(npc = PlayerAvatar.getInstance().overlayEffect).busy && !npc.finished) {
                    if (npc.countdownSeconds != 0 || npc.countdownMinutes != 0) {
                        if (npc.countdownSeconds >= 0) {
                            --npc.countdownSeconds;
                            if (npc.countdownSeconds <= 0) {
                                npc.countdownSeconds = 0;
                                if (npc.countdownMinutes > 0) {
                                    --npc.countdownMinutes;
                                    npc.countdownSeconds = 60;
                                } else {
                                    GlobalService.getInstance().sendCommand(-36, 10);
                                }
                            }
                        }
                    } else {
                        GlobalService.getInstance().sendCommand(-36, 10);
                    }
                }
            }

            if (PlayerAvatar.getInstance().effects != null) {
                for (int index = PlayerAvatar.getInstance().effects.size() - 1; index >= 0; --index) {
                    NpcEntity npc = (NpcEntity) PlayerAvatar.getInstance().effects.elementAt(index);
                    npc.tickTimer();
                }
            }
            SlotGroup group;
            if (screenState == 16 && getInstance().entries != null) {
                for (byte index = 0; index < getInstance().entries.size(); ++index) {
                    if ((group = (SlotGroup) getInstance().entries.elementAt(index)).state >= 0) {
                        --group.state;
                        if (group.state == -1 && activeTab == index) {
                            getInstance().refreshRecipeDetail();
                        }
                    }
                }
            }
            if (GameMap.cursor != null) {
                GameMap.cursor.update();
            }
            if (finished || main.canvas.popup.active) {
                return;
            }
            if (fontCache != null) {
                fontCache.tick();
            }
			if (bubbles != null) {
                for (int index = bubbles.length - 1; index >= 0; --index) {
                    if (bubbles[index] != null) {
                        bubbles[index].tickStatusTimers();
                    }
                }
            }
			Enemy.tickGlobalTimer();
        }
    }
   public static PlayerAvatar findPlotById(int owner) {
        if (owner == PlayerAvatar.getInstance().ownerId) {
            return PlayerAvatar.getInstance();
        }

        for (byte index = 0; index < messages.size(); ++index) {
            if (((PlayerAvatar) messages.elementAt(index)).state != 20
                    && ((PlayerAvatar) messages.elementAt(index)).ownerId == owner) {
                return (PlayerAvatar) messages.elementAt(index);
            }
        }

        return null;
    }
    public final void updateScreenState() {
        if (GameMap.level == 12) {
            if (PlayerAvatar.getInstance().ownerId != PlayerAvatar.getInstance().startX && PlayerAvatar.getInstance().ownerId != PlayerAvatar.getInstance().startY) {
                leftCommand = new MenuItem2((byte) 3, new CloseShopAction(this));
                return;
            }
            leftCommand = cropPanel;
        } else {
            leftCommand = new MenuItem2((byte) 3, new OpenShopAction(this));
        }
    }
	public final void checkPlotInteraction() {
        lastAction = -1;
        actionItems.removeAllElements();

        if (GameMap.level == 0
                || GameMap.level == 6
                || GameMap.level == 7
                || GameMap.level == 9
                || GameMap.level == 11
                || GameMap.level == 12
                || GameMap.level == 13) {
            if (bodyMode != 100) {
                leftCommand = null;
                centerCommand = null;
            } else {
                if (GameMap.level == 7
                        || GameMap.level == 8
                        || GameMap.level == 9
                        || GameMap.level == 11
                        || GameMap.level == 12) {
                    updateScreenState();
                } else {
                    if (ownerId == PlayerAvatar.getInstance().ownerId) {
                        leftCommand = cropPanel;
                    } else {
                        leftCommand = new MenuItem2((byte) 7, new ReloadAction(this));
                    }
                }

                if (GameMap.level != 12) {
                    if (GameMap.level == 13) {
                        centerCommand = leaveCommand;
                    } else {
                        centerCommand = backButton;
                    }
                }
            }

            System.gc();

            switch (PlayerAvatar.getInstance().direction) {
                case -1:
                    if (GameMap.getTile(PlayerAvatar.getInstance().x + 12, PlayerAvatar.getInstance().y) == 29) {
                        buildTileActions(findPlotAt(PlayerAvatar.getInstance().x + 12, PlayerAvatar.getInstance().y));
                    }
                    break;
                case 0:
                    if (GameMap.getTile(PlayerAvatar.getInstance().x - 12, PlayerAvatar.getInstance().y) == 29) {
                        buildTileActions(findPlotAt(PlayerAvatar.getInstance().x - 12, PlayerAvatar.getInstance().y));
                        return;
                    }
                    break;
                case 1:
                    if (GameMap.getTile(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y - 12) == 29) {
                        buildTileActions(findPlotAt(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y - 12));
                        return;
                    }
                    break;
                case 2:
                    if (GameMap.getTile(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y + 12) == 29) {
                        buildTileActions(findPlotAt(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y + 12));
                        return;
                    }
            }

        }
    }
	private static Farmer findPlotAt(int x, int y) {
        int length = GameMap.characters.length;
        int alignedX = GameMap.snapToTile(x);
        int alignedY = GameMap.snapToTile(y);

        for (byte index = 0; index < length; ++index) {
            if (alignedX == GameMap.characters[index].x && alignedY == GameMap.characters[index].y) {
                if (GameMap.characters[index].slot != -1) {
                    lastAction = GameMap.characters[index].slot;
                    return GameMap.characters[lastAction];
                }

                lastAction = index;
                return GameMap.characters[index];
            }
        }

        return null;
    }
    private void addPlotActions(Enemy target) {
        if (target.friendly) {
            actionItems.addElement(new CommandItem((byte) 8, new SendItemTenAction(this, target)));
        }
        if (target.kind == 1) {
            actionItems.addElement(new CommandItem((byte) 9, new SendItemTwelveAction(this, target)));
        }
        if (target.lane == 0) {
            actionItems.addElement(new CommandItem((byte) 10, new SendSpiritItemTwoAction(this, target)));
        } else {
            actionItems.addElement(new CommandItem((byte) 11, new SendSpiritItemAction(this, target)));
        }
        layoutMenu();
    }
	public final void buildAnimalActions() {

        panelIndex = 0;
        actionItems = new Vector();

        if (gridMap[0] != -1) {
            actionItems.addElement(new CommandItem((byte) 16, new ResetBoardAction2(this)));
        }
        if (gridMap[1] != -1) {
            actionItems.addElement(new CommandItem((byte) 17, new SelectModeOneAction(this)));
        }
        if (gridMap[2] != -1) {
            actionItems.addElement(new CommandItem((byte) 18, new SelectModeTwoAction(this)));
        }
        layoutMenu();
    }

    public final void buildPlotActions(Enemy target) {
        panelIndex = 0;
        actionItems = new Vector();

        if (target.state == -1) {
            return;
        }
        if (GameMap.level == 0 && ownerId != PlayerAvatar.getInstance().ownerId) {
            addPlotActions(target);
            return;
        } else {
            if (target.friendly) {
                actionItems.addElement(new CommandItem((byte) 8, new SendUndoAction(this, target)));
            } else if (target.kind == 1) {
                actionItems.addElement(new CommandItem((byte) 9, new SendQuitAction(this, target)));
            } else {
                if (target.side == 3) {
                    actionItems.addElement(new CommandItem((byte) 4, new SendPassAction(this, target)));
                }
            }
            if (target.lane == 0) {
                actionItems.addElement(new CommandItem((byte) 10, new SendSkillAction(this, target)));
                if (target.side == 1) {
                    if (actionItems.size() == 1) {
                        actionItems.addElement(new CommandItem((byte) 13, new SendMapAction(this, target)));
                    }
                }
            } else {
                actionItems.addElement(new CommandItem((byte) 11, new SendBonusAction(this, target)));
            }
            if (!target.friendly && target.kind != 1) {
                if (target.side == 0 || target.side == 1 || target.side == 2) {
                    actionItems.addElement(new CommandItem((byte) 15, new SendResultAction(this, target)));
                }
            }
            actionItems.addElement(new CommandItem((byte) 12, new NotifyAction(this, target)));
            actionItems.addElement(new CommandItem((byte) 14, new SaveAction2(this, target)));
        }
        layoutMenu();
    }
    private static boolean isActionAllowed() {
        if (GameMap.level == 0 || GameMap.level == 6 || GameMap.level == 11) {
            return true;
        } else {
			if (PlayerAvatar.getInstance().titleColorIndex == 2) {
                return true;
            }
            return false;
        }
    }
    private void buildTileActions(Farmer tile) {
        if (ownerId != PlayerAvatar.getInstance().ownerId) {
            panelIndex = 0;
            if (tile != null) {
                if (tile.state == 1) {
                    if (tile.idle) {
                        actionItems.addElement(removeCommand);
                        if (tile.task.countdownMinutes >= 0 && tile.task.countdownSeconds != 4 && !tile.task.busy) {
                            actionItems.addElement(waterCommand);
                        }
                    } else if (tile.task.countdownMinutes >= 0 && tile.task.countdownSeconds != 4 && !tile.task.busy) {
                        actionItems.addElement(waterCommand);
                    }
                }
                layoutMenu();
            }
            return;
        }

        panelIndex = 0;
        if (tile == null) {
            return;
        }
        if (GameMap.level == 13) {
            if (tile.state == 3) {
                actionItems.addElement(harvestCommand);
            }

        } else if (tile.state == 0) {
            actionItems.addElement(harvestCommand);
        } else if (tile.task.countdownMinutes >= 0 && tile.task.countdownSeconds == 4) {
            actionItems.addElement(collectCommand);
            if (isActionAllowed()) {
                if (Spirit.counts[tile.task.countdownMinutes] == 0) {
                    actionItems.addElement(feedCommand);
                } else {
                    actionItems.addElement(feedAltCommand);
                }
            }
        } else if (tile.idle) {
            actionItems.addElement(removeCommand);
            if (tile.task.countdownMinutes >= 0) {

                switch (tile.task.countdownSeconds) {
                    case 0:
                        actionItems.addElement(harvestCommand);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (isActionAllowed()) {
                            if (Spirit.counts[tile.task.countdownMinutes] == 0) {
                                actionItems.addElement(feedCommand);
                            } else {
                                actionItems.addElement(feedAltCommand);
                            }
                        }
                    default:
                        break;
                }
                actionItems.addElement(cancelCommand);
            }
        } else if (tile.task.countdownMinutes == -1) {
            actionItems.addElement(clearCommand);
        } else {
            if (!tile.task.busy) {
                actionItems.addElement(waterCommand);
            }

            switch (tile.task.countdownSeconds) {
                case 0:
                    actionItems.addElement(harvestCommand);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    if (isActionAllowed()) {
                        if (Spirit.counts[tile.task.countdownMinutes] == 0) {
                            actionItems.addElement(feedCommand);
                        } else {
                            actionItems.addElement(feedAltCommand);
                        }
                    }
                default:
                    break;
            }

            actionItems.addElement(cancelCommand);
        }
        layoutMenu();
    }

    private void handleActionSelection() {
        if (actionItems.size() == 0 || PlayerAvatar.getInstance().state != 8) {
            return;
        }

        InventoryScreen menu = this;
        CommandItem item;
        if (main.canvas.pointerPressed) {
            for (byte index = 0; index < menu.actionItems.size(); ++index) {
                if (main.canvas.hitTest((item = (CommandItem) menu.actionItems.elementAt(index)).code, menu.panelLeft - 6, 24, 30)) {
                    if (menu.panelIndex == index) {
                        item.action.execute();
                        break;
                    }
                    menu.panelIndex = index;
                    break;
                }
            }
        }

        if (main.canvas.keysPressed[main.canvas.keyFire]) {
            main.canvas.keysPressed[main.canvas.keyFire] = false;
            ((CommandItem) actionItems.elementAt(panelIndex)).action.execute();
        }

    }

    private void enterMainMenu() {
        screenState = 0;
        centerCommand = new MenuItem2((byte) 3, new HomeAction(this));
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = null;
        pendingState = 0;
        selectedIndex = 0;
        layoutGridRow(entries2.length, 3);
    }

    public final void enterShopScreen() {
        highlightOffset = 0;
        screenState = 28;
        centerCommand = new MenuItem2((byte) 3, new ResetCursorAction(this));
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = null;
    }
    final void showHarvestMenu() {
        if (canAfford(1)) {
            return;
        }
        entries.removeAllElements();

        for (byte index = 0; index < entries2.length; ++index) {
            if (entries2[index].type == 4) {
                Cell2 card = new ItemInfoCard((ItemInfoCard) entries2[index]);
                if (((ItemInfoCard) card).category == 0) {
                    card.stock = index;
                    card.layout(7, panelX + 16, panelY + 30, entries.size());
                    entries.addElement(card);
                }
            }
        }

        if (entries == null || entries.size() == 0) {
            main.canvas.showMessage(GameText.noFertilizerMessage);
            return;
        }

        int limit = 7;
        if (headerScroll >= entries.size()) {
            headerScroll = entries.size() - 1;
        }

        if (entries.size() == 1) {
            ItemInfoCard card = (ItemInfoCard) entries.firstElement();
            applyFertilizer();
            if (card.level == 1) {
                entries.removeElement(card);
                return;
            }
            --card.level;
            return;
        }

        ListScroller.init(entries.size() / limit + (entries.size() % limit > 0 ? 1 : 0), 25, 125);
        screenState = 3;
        centerCommand = new MenuItem2((byte) 3, new ResetStateAction2(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new UndoAction(this));
    }
    // checks the eight plots around the selected one and reserves them for it
    static boolean canPlaceFarmItem() {
        if (GameMap.characters != null && GameMap.characters.length != 0) {
            int[] neighbors;
            if (GameMap.level == 11) {
                if (GameMap.slotTable[lastAction].length < 3) {
                    return false;
                }

                neighbors = new int[8];
                int base = (GameMap.slotTable[lastAction][0] + 6) * GameMap.mapWidth + (GameMap.slotTable[lastAction][1] + 4);
                int[] request = new int[]{base - 28, base - 27, base - 26, base - 1, base + 1, base + 26, base + 27, base + 28};
                int index = 0;
                for (int slotIndex = 0; slotIndex < GameMap.slotTable.length; ++slotIndex) {
                    if (request[index] / GameMap.mapWidth - 6 == GameMap.slotTable[slotIndex][0]
                            && request[index] % GameMap.mapWidth - 4 == GameMap.slotTable[slotIndex][1]) {
                        neighbors[index] = slotIndex;
                        if (index + 1 == request.length) {
                            break;
                        }
                        ++index;
                    }
                }
            } else {
                neighbors = new int[]{lastAction - 7, lastAction - 6, lastAction - 5, lastAction - 1, lastAction + 1, lastAction + 5, lastAction + 6, lastAction + 7};
            }

            int characterLength = GameMap.characters.length;
            for (byte index = 0; index < neighbors.length; ++index) {
                if (neighbors[index] < 0
                        || neighbors[index] >= characterLength
                        || GameMap.characters[neighbors[index]].state == 0
                        || GameMap.characters[neighbors[index]].idle
                        || GameMap.characters[neighbors[index]].task.countdownMinutes >= 0
                        || GameMap.characters[neighbors[index]].slot >= 0) {
                    return false;
                }
            }

            if (GameMap.level != 11
                    && GameMap.characters[lastAction].y != GameMap.characters[lastAction + 5].y - 24) {
                return false;
            }

            for (byte index = 0; index < neighbors.length; ++index) {
                GameMap.characters[neighbors[index]].slot = lastAction;
            }

            GameMap.characters[lastAction].slot = lastAction;
            return true;
        }
        return false;
    }
    final void showPlantMenu() {
        short season = kindC;
        if (GameMap.level == 6 || GameMap.level == 9) {
            season = GameMap.scene.sceneType;
        }

        entries.removeAllElements();

        for (byte index = 0; index < entries2.length; ++index) {
            ItemSlot card;
            if (entries2[index].type == 1
                    && (card = new ItemSlot((ItemSlot) entries2[index])).price <= PlayerAvatar.getInstance().amount
                    && (card.level2 == season || card.level2 == 4 || card.kind2 == 1)) {
                card.stock = index;
                card.layout(7, panelX + 16, panelY + 30, entries.size());
                entries.addElement(card);
            }
        }

        if (entries == null || entries.size() == 0) {
            main.canvas.showMessage(new StringBuffer(String.valueOf(GameText.noSeedMessage[0])).append(GameText.seasonNames[season]).append(GameText.noSeedMessage[1]).toString());
            return;
        }

        int limit = 7;
        if (frameCount >= entries.size()) {
            frameCount = entries.size() - 1;
        }

        if (entries.size() == 1) {
            ItemSlot card;
            if (!canAfford((card = (ItemSlot) entries.firstElement()).quantity)) {
                if (card.kind2 != 1 || canPlaceFarmItem()) {
                    applyItem();
                    if (card.level == 1) {
                        entries.removeElement(card);
                        return;
                    }
                    --card.level;
                    return;
                }
                main.canvas.showMessage("Bạn cần 3x3 ô đất trống đã tưới nước để trồng cây ăn quả và bạn phải gieo hạt giống vào ô chính giữa");
            }
            return;
        }

        ListScroller.init(entries.size() / limit + (entries.size() % limit > 0 ? 1 : 0), 25, 125);
        screenState = 1;
        centerCommand = new MenuItem2((byte) 3, new ClearStateAction(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new HarvestAction(this));
    }
    private void paintHarvestList(Graphics g) {
        UiDraw.drawHeaderBar(g, GameText.chooseFertilizer);
        if (entries == null || entries.size() == 0) {
            return;
        }
        ItemInfoCard preview;
        (preview = (ItemInfoCard) entries.elementAt(headerScroll)).renderAt(g, panelX + 16, panelY + 30 + 125 + 10);
        g.setColor(UiDraw.TEXT_COLOR);
        int previewHeight = 0;
        g.drawRect(panelX + 16, panelY + 30 + 125 + 5, panelWidth - 32, previewHeight);
        int areaX = 0;
        int areaY = panelY + 30;
        int areaWidth = screenWidth;
        int areaHeight = 125;
        int topLimit = -ListScroller.anchor;

        g.setClip(areaX, areaY, areaWidth, areaHeight);
        g.translate(0, topLimit);

        for (byte index = 0; index < entries.size(); ++index) {
            ItemInfoCard card;
            (card = (ItemInfoCard) entries.elementAt(index)).render(g);
            if (headerScroll == index) {
                UiDraw.drawOutline(g, card.cellX, card.cellY, card.cellWidth, card.cellHeight);
            }
        }

    }
	
	private static void scrollMenuSelection(int maxCount) {
        if (main.canvas.keysPressed[main.canvas.keyRight]) {
            main.canvas.keysPressed[main.canvas.keyRight] = false;
            ++selectedIndex;
            if (selectedIndex >= maxCount) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
            return;
        }
        if (main.canvas.keysPressed[main.canvas.keyLeft]) {
            main.canvas.keysPressed[main.canvas.keyLeft] = false;
            --selectedIndex;
            if (selectedIndex < 0) {
                selectedIndex = maxCount - 1;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
            return;
        }
        if (main.canvas.keysPressed[main.canvas.keyUp]) {
            main.canvas.keysPressed[main.canvas.keyUp] = false;
            if (selectedIndex - 7 >= 0 || (selectedIndex += maxCount / 7 * 7) >= maxCount) {
                selectedIndex -= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
            return;
        }
        if (main.canvas.keysPressed[main.canvas.keyDown]) {
            main.canvas.keysPressed[main.canvas.keyDown] = false;
            if (selectedIndex + 7 < maxCount) {
                selectedIndex += 7;
            } else if (selectedIndex / 7 != maxCount / 7) {
                selectedIndex = maxCount - 1;
            } else {
                selectedIndex %= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        }

    }
    private void paintPlantList(Graphics g) {
        UiDraw.drawHeaderBar(g, GameText.chooseSeed);
        if (entries == null || entries.size() == 0) {
            return;
        }
        ItemSlot preview;
        (preview = (ItemSlot) entries.elementAt(frameCount)).renderAt(g, panelX + 16, panelY + 30 + 125 + 10);
        g.setColor(UiDraw.TEXT_COLOR);
        int previewHeight = 0;
        g.drawRect(panelX + 16, panelY + 30 + 125 + 5, panelWidth - 32, previewHeight);
        int areaX = 0;
        int areaY = panelY + 30;
        int areaWidth = screenWidth;
        int areaHeight = 125;
        int topLimit = -ListScroller.anchor;

        g.setClip(areaX, areaY, areaWidth, areaHeight);
        g.translate(0, topLimit);

        for (byte index = 0; index < entries.size(); ++index) {
            ItemSlot card;
            (card = (ItemSlot) entries.elementAt(index)).render(g);
            if (frameCount == index) {
                UiDraw.drawOutline(g, card.cellX, card.cellY, card.cellWidth, card.cellHeight);
            }
        }

    }

    public final void resetWorldState() {
        buildings = null;
        resetState();
        gold = 0;
    }
}
