package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class InventoryScreen extends BaseScreen {
   public boolean active = false;
   public boolean[] buttonStates = new boolean[10];
   public static boolean loaded = false;
   public static byte state = 0;
   public byte mode = 0;
   private static byte[] soundIds = new byte[]{0, 1, 2, 3, 4, 6, 7, 8, 9, 10};
   public static String titleText;
   public static int currentValue;
   public static byte lastAction = -1;
   public static int elapsed = 0;
   public static boolean paused = false;
   public MenuPanel confirmPanel;
   public MenuPanel panel;
   public MenuPanel bottomPanel;
   private static byte tabMode = 0;
   public static byte levelIndex;
   public static short flags;
   public static int pageCount = 0;
   public static boolean dialogOpen = false;
   public static byte dialogState = 28;
   public static Vector activeObjects = new Vector();
   public static Vector messages = new Vector();
   public static Vector effects = new Vector();
   public static Vector bagList = null;
   public static Vector entities = null;
   public static int rowHeight = -1;
   public static InventoryScreen instance;
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public static int panelBottom;
   public static int centerY2;
   public static int maxScroll;
   public static boolean hasMenu = false;
   public static boolean hasList;
   public static byte itemIndex;
   public static byte lastSelected;
   public static byte tabIndex;
   public static byte dropMode;
   public static byte cursorRow = 1;
   public static byte cursorCol = 2;
   public static byte eventDay = 1;
   public static byte stageIndex;
   public static byte slotType;
   public static byte sortMode;
   public static byte pageIndex;
   public static byte filterMode;
   public static byte sellMode;
   public static long lastTick = 0L;
   public static int listOffsetX;
   public static int listBottom;
   private static int scrollVelX;
   private static int scrollVelY;
   private static int scrollDeltaX;
   private static int scrollDeltaY;
   public static int cursorIndex2;
   public static int cursorX;
   private static int maxScrollX;
   private static int maxScrollY;
   public static int boardLeft;
   public static int firstRow;
   public static int boardTop;
   public static int lastRow;
   private static int colCount;
   private static int rowCount;
   public static int panelWidth;
   public static int panelHeight;
   public static int panelX;
   public static int panelY;
   public static int statValue = 10;
   public static int statMax = 10;
   public static int[] amounts = new int[2];
   public static int gold = 10;
   public static int goldLimit = 10;
   public static int counterValue;
   public static int counterLimit;
   public static BasicCell[] equipSlots;
   public static BasicCell[] equipItems;
   public static Cell2[] tiles;
   public static ItemInfoCard infoCard;
   public static Cell2[] entries2;
   public static Cell2[] buildings;
   public static Cell2[] extraSlots;
   public static Cell2[] reserveSlots;
   public static byte currentStage = 0;
   public static int[] offsets;
   public static String title = "";
   public static byte slotCount;
   public static byte maxTabs;
   public static boolean finished;
   public static boolean isLoaded;
   public static boolean isBusy;
   public short[][] recipeTable;
   public static byte lastSelection = -1;
   public static int ownerId;
   public static String title2 = "";
   public static Vector allChoices = new Vector();
   public static Vector entryList;
   public static Vector[] rowLists = new Vector[]{new Vector(), new Vector()};
   public static byte screenState = -1;
   public static byte screenSubState;
   public Vector entries = new Vector();
   public MenuItem2 backButton;
   public MenuItem2 cropPanel;
   private MenuItem2 exitButton;
   public boolean closing;
   public MenuPanel quantityField;
   public MenuPanel rightToggle;
   private CommandItem cmdA;
   private CommandItem cmdB;
   private CommandItem cmdC;
   private CommandItem cmdD;
   private CommandItem cmdE;
   private CommandItem cmdF;
   private CommandItem cmdG;
   private CommandItem cmdH;
   public static Vector itemList = new Vector();
   private int listScroll;
   private int listScrollVel;
   private int listScrollDelta;
   private int listTarget;
   private int listMaxScroll;
   private int panelTop;
   private int panelLeft;
   private int listOffset;
   int panelIndex;
   public static MapEntity selectedItem = null;
   public static boolean inputActive;
   public MenuPanel cancelButton;
   public static byte activeTab = 0;
   public static byte lastTab;
   public static byte nextTab;
   public int initialWidth;
   private int messageDelay;
   private int highlightOffset;
   public static Vector menuOptions;
   public static Vector[] bucketLists = new Vector[]{new Vector(), new Vector(), new Vector()};
   public static boolean[] blinking = new boolean[3];
   public static byte[] tabFlags = new byte[]{(byte) -1, (byte) -1, (byte) -1, (byte) -1};
   public static byte[] gridMap = new byte[]{(byte) -1, (byte) -1, (byte) -1};
   public boolean canSell;
   public String[] labels;
   public static Vector cropTypes = new Vector();
   public static boolean confirmed = false;
   public static boolean[] enabledFlags;
   private static TouchButton buttonsLeft;
   private static TouchButton buttonsTop;
   private static TouchButton buttonsMid;
   private static TouchButton buttonsBottom;
   private static TouchButton buttonsBack;
   public static SpiritTimer trap;
   public static int selectedIndex = 0;
   public static int selectedValue = 0;
   private int blinkTick = 0;
   public byte blinkCounter = 0;
   public static boolean dirty = true;
   public static byte bagTab;
   public static FarmObject[] farmObjects;
   public static Vector farmObjectList;
   public static SceneLayout layout;
   public IconButton[] iconButtons;
   public Image backgroundImage;
   public Image frameImage;
   public Image iconImage;
   public Image arrowImage;
   public Image badgeImage;
   public static NpcEntity[] sprites;
   private int[] colors = new int[]{5737200, 16758308, 7199524, 15023902, 16777106};
   private static String[] floatTexts;
   private static int[] floatX;
   private static int[] floatY;
   private static int[] floatDX;
   private static int[] floatDY;
   private static int[] floatLife;
   private static int[] floatKind;
   private static Image[] floatImages;
   private static Vector floatQueue = new Vector();
   private static int floatCursor = -1;
   public static boolean hasNewBadge = false;
   public static int lastX;
   public static int lastY;
   public static String[][] textPages;
   private static int scrollY;
   private static int scrollCharIndex;
   public static int bodyCount;
   private static int scrollWidth;
   private static int scrollX;
   public static byte bodyMode = 100;
   public static byte bodyState;
   public static byte bodyFlag;
   public static byte hoverColumn;
   private static byte dialogIndex;
   private static short[][] startPoints = new short[][]{{312, 264}, {312, 288}, {312, 288}, {216, 408}, {31, 336},
           {348, 144}, {348, 144}, {288, 132}, {72, 144}, {336, 240}, {384, 672}, {384, 672}, {204, 240}, {204, 240},
           {576, 480}, {576, 480}, {120, 240}};
   private static short[][] endPoints = new short[][]{{348, 264}, {348, 264}, {348, 264}, {192, 408}, {72, 336},
           {324, 144}, {324, 144}, {312, 144}, {72, 168}, {312, 240}, {360, 672}, {360, 672}, {240, 240}, {240, 240},
           {576, 456}, {576, 456}, {144, 240}};
   private static short[][] waypoints = new short[][]{{312, 336, 312, 288}, new short[0], {348, 216},
           {192, 336, 72, 336, 48, 336, 24, 336},
           {216, 312, 240, 288, 300, 264, 300, 144, 324, 144, 348, 144}, new short[0],
           {312, 144, 288, 144, 288, 132}, {300, 144, 300, 288, 192, 288, 192, 192, 72, 192, 72, 168, 72, 144},
           {72, 192, 192, 192, 192, 360, 216, 360, 216, 432},
           {204, 240, 288, 240, 336, 240, 336, 672, 360, 672, 384, 672}, new short[0],
           {336, 672, 336, 240, 240, 240, 204, 240}, new short[0], {360, 240, 360, 456, 576, 456, 576, 480},
           new short[0], {336, 456, 336, 504},
           {120, 132, 96, 132, 72, 132, 132, 132, 132, 120, 132, 108, 132, 144, 168, 144, 192, 144, 168, 192, 120,
                   192, 96, 192, 120, 288}};
   private static byte[][] waypointDirections = new byte[][]{
           {0, 0, 0, 2, 4, 2, 0, 3},
           {0, 4, 3},
           {0, 0, 0, 1, 3},
           {0, 1, 1, 2, 0, 2, 4, 3},
           {0, 1, 2, 4, 0, 1, 1, 1, 2, 3},
           {0, 0, 0, 4, 0, 4, 0, 3},
           {1, 2, 2, 0, 0, 3},
           {1, 1, 1, 1, 1, 1, 2, 0, 0, 0, 0, 3},
           {1, 1, 1, 1, 1, 3},
           {0, 0, 0, 2, 4, 2, 0, 1, 1, 1, 2, 3},
           {0, 0, 0, 3},
           {0, 1, 1, 1, 2, 0, 4, 0, 4, 3},
           {0, 0, 0, 4, 0, 3},
           {1, 1, 1, 2, 3},
           {0, 0, 0, 0, 0, 3},
           {0, 0, 0, 0, 0, 6, 6, 3},
           {0, 1, 1, 2, 0, 1, 1, 2, 0, 1, 1, 6, 0, 1, 1, 2, 0, 6, 3}};
   public static PlayerAvatar avatar = null;
   private static boolean firstTime = false;
   public MenuPanel leftButton;
   public MenuPanel rightButton;
   public static Vector pendingMessages;

    public static InventoryScreen getInstance() {
        return instance == null ? (instance = new InventoryScreen()) : instance;
    }

    /**
     * Constructor — initializes buttons, panels, and sub-objects.
     */
    public InventoryScreen() {
        this.initialWidth = screenWidth;
        initMessageSlots();
        this.cropPanel = new MenuItem2((byte) 0, new MainMenuAction2(this));
        this.backButton = new MenuItem2((byte) 4, new ShowRootAction(this));
        centerCommand = this.backButton;
        leftCommand = this.cropPanel;
        this.panelTop = 40;
        this.panelLeft = screenHeight - 45;
        this.listOffset = screenWidth - 80;
        this.harvestCommand = this.cmdA = new CommandItem((byte) 0, new ToggleModeAction(this));
        this.removeCommand = this.cmdB = new CommandItem((byte) 1, new RefreshAction8(this));
        this.waterCommand = this.cmdC = new CommandItem((byte) 3, new OpenListCommand(this));
        this.feedCommand = this.cmdD = new CommandItem((byte) 5, new ShowPanelCommand5(this));
        this.feedAltCommand = this.cmdE = new CommandItem((byte) 6, new ShowPanelCommand6(this));
        this.collectCommand = this.cmdF = new CommandItem((byte) 4, new RestartCommand(this));
        new CommandItem((byte) 6, new LoadCommand(this));
        new CommandItem((byte) 7, new InitCommand(this));
        this.clearCommand = this.cmdG = new CommandItem((byte) 2, new OpenCommand(this));
        this.cancelCommand = this.cmdH = new CommandItem((byte) 15, new ShowCommand1(this));
        this.exitButton = new MenuItem2((byte) 11, new ShowCommand63(this));
    }

    /**
     * Clears all cached images and resets screen state.
     * Then resets dynamic state: screen state, selection, flags, and lists.
     */
    public static void resetStatics() {
        GameText.chatIcon = null;
        GameText.questIcon = null;
        GameText.expiredIcon = null;
        getInstance().resetState();
        getInstance().cancelButton = null;
        PlayerAvatar.instance = null;
        extraSlots = null;
        inputActive = false;
        bucketLists = new Vector[]{new Vector(), new Vector(), new Vector()};
        blinking = new boolean[3];
        tabFlags = new byte[]{(byte) -1, (byte) -1, (byte) -1, (byte) -1};
        gridMap = new byte[]{(byte) -1, (byte) -1, (byte) -1};
        cropTypes = new Vector();
        rowLists = new Vector[]{new Vector(), new Vector()};
        InventoryScreen.lastAction = -1;
        elapsed = 0;
        paused = false;
        tabMode = 0;
        pageCount = 0;
        dialogOpen = false;
        dialogState = 28;
        InventoryScreen.activeObjects = new Vector();
        InventoryScreen.messages = new Vector();
        InventoryScreen.effects = new Vector();
        wrappedLines = null;
        bagList = null;
        entities = null;
        InventoryScreen.rowHeight = -1;
        InventoryScreen.hasMenu = false;
        hasList = false;
        getInstance().recipeTable = null;
        getInstance().entries = new Vector();
        getInstance().labels = null;
        getInstance().canSell = false;
        getInstance();
        screenState = -1;
    }

    /**
     * Check if player can afford a given action amount.
     * If gold is below n, sends command -11 and returns true.
     * Otherwise returns false.
     */
    static boolean canAfford(int n) {
        if (gold < n) {
            GlobalService.getInstance().sendCommand(-11, 0);
            return true;
        }
        return false;
    }

    /**
     * Resets all state after hiding.
     * Clears lists, nulls screen commands, sets mode -1.
     * In mode 100: shows backButton, and either cropPanel (own farm), a guest command,
     * or the special-map commands.
     */
    public final void resetState() {
        screenState = -1;
        inputActive = false;
        this.closing = false;
        this.entries.removeAllElements();
        ListScroller.reset();
        centerCommand = null;
        leftCommand = null;
        rightCommand = null;
        entryList = null;
        if (bodyMode == 100) {
            centerCommand = this.backButton;
            if (GameMap.level == 7 || GameMap.level == 8
                    || GameMap.level == 9 || GameMap.level == 12
                    || GameMap.level == 11) {
                this.updateScreenState();
            } else if (ownerId == PlayerAvatar.getInstance().ownerId) {
                leftCommand = this.cropPanel;
            } else {
                leftCommand = new MenuItem2((byte) 7, new LogoutCommand(this));
            }
            rightCommand = null;
        }
    }

    public static void enterFarm() {
        ownerId = PlayerAvatar.getInstance().ownerId;
        if (selectedIndex == -100) {
            selectedIndex = 0;
            GlobalService.getInstance().sendChangeMap(7);
        } else {
            GlobalService.getInstance().sendChangeMap(GameMap.level == 6 ? 0 : GameMap.level);
            getInstance().leftCommand = getInstance().cropPanel;
        }
    }

    protected static void leaveFarm() {
        PlayerAvatar.getInstance().setState((byte) 4);
        GlobalService.getInstance().sendFarmAction(lastAction, 4, -1);
        main.GameCanvas.closeDialog();
    }

    protected final void useHoe() {
        if (canAfford(1)) {
            return;
        }
        PlayerAvatar.getInstance().setState((byte) 1);
        GlobalService.getInstance().sendFarmAction(lastAction, 1, -1);
    }

    final void confirmRemoveTree(byte b) {
        main.GameCanvas.showConfirm("Bạn có chắc muốn phá cây trồng này không?", new MenuItem2((byte) 1, new ItemCommand(this, b)));
    }

    final void useHammer() {
        if (canAfford(1)) {
            return;
        }
        if (tabFlags[1] == (byte) -1) {
            main.GameCanvas.showMessage("Bạn chưa có Búa, hãy đi mua Búa tại Máy Bán Hàng Tự Động trong nông trại");
            return;
        }

        lastAction = (byte) -1;
        GlobalService.getInstance().sendPickItem(((TextLabel) selectedItem).id);
        itemList.removeAllElements();
    }

    final void useAxe() {
        if (canAfford(1)) {
            return;
        }
        if (tabFlags[0] == (byte) -1) {
            main.GameCanvas.showMessage("Bạn chưa có Rìu, hãy đi mua Rìu tại Máy Bán Hàng Tự Động trong nông trại");
            return;
        }

        lastAction = (byte) -1;
        GlobalService.getInstance().sendPickItem(((TextLabel) selectedItem).id);
        itemList.removeAllElements();
    }

    protected final void plantSeed() {
        if (canAfford(1)) {
            return;
        }
        PlayerAvatar.getInstance().setState((byte) 0);
        GlobalService.getInstance().sendUseItem(lastAction);
    }

    /**
     * Remove a tree from the current plot.
     * If the plot's tree is at stage 0, asks for confirmation first.
     */
    protected final void removeTree() {
        if (GameMap.characters[lastAction].task != null && GameMap.characters[lastAction].task.stage == 0) {
            main.GameCanvas.showConfirm("Bạn có chắc muốn phá cây trồng này không?", new MenuItem2((byte) 1, new ContinueCommand(this)));
        } else {
            if (canAfford(1)) {
                return;
            }
            PlayerAvatar.getInstance().setState((byte) 0);
            GlobalService.getInstance().sendFarmAction(lastAction, 0, -1);
            markWorkerAction((byte) 0);
        }
    }

    final void applyItem() {
        ItemSlot seed = (ItemSlot) this.entries.elementAt(frameCount);
        // Use up one of the stacked inventory items, removing the slot when it is the last one
        if (entries2[seed.stock].level == 1) {
            entries2[seed.stock].reset();
        } else {
            entries2[seed.stock].level--;
        }
        GameMap.characters[lastAction].task.kind = seed.itemId;
        GameMap.characters[lastAction].task.updateIcon();
        GameMap.characters[lastAction].task.name = seed.label.substring(10);
        GameMap.characters[lastAction].task.level = seed.quality;
        PlayerAvatar.getInstance().setState((byte) 2);
        GlobalService.getInstance().sendFarmAction(lastAction, 2, seed.stock);
        if (Spirit.times[seed.itemId] == null) {
            GlobalService.getInstance().sendTreeInfo(seed.itemId, lastAction);
        }
        if (seed.price > 0) {
            showFloatingValue(3, -seed.price);
            gold -= seed.price;
        }
    }

    final void applyFertilizer() {
        Cell2 fertilizer = (ItemInfoCard) this.entries.elementAt(headerScroll);
        if (entries2[fertilizer.stock].level == 1) {
            entries2[fertilizer.stock].reset();
        } else {
            entries2[fertilizer.stock].level--;
        }
        GameMap.characters[lastAction].task.active = true;
        PlayerAvatar.getInstance().setState((byte) 3);
        GlobalService.getInstance().sendFarmAction(lastAction, 3, fertilizer.stock);
        main.GameCanvas.closeDialog();
    }

    public final void onKeyPressed(int n) {
        if (finished) {
            return;
        }
        if (dialogOpen && confirmPanel != null && panel != null) {
            if (confirmPanel.focused) {
                confirmPanel.onKeyPressed(n);
            } else if (panel.focused) {
                panel.onKeyPressed(n);
            }
            return;
        }
        if (bottomPanel != null) {
            bottomPanel.onKeyPressed(n);
        }
        if (screenState >= 0) {
            switch ((int) screenState) {
                case 0:
                    return;
                case 2: {
                    if (this.quantityField == null || !this.quantityField.focused) {
                        return;
                    }
                    this.quantityField.onKeyPressed(n);
                    return;
                }
                case 12: {
                    if (!this.closing) {
                        return;
                    }
                    if (this.quantityField.focused) {
                        this.quantityField.onKeyPressed(n);
                        return;
                    }
                    this.rightToggle.onKeyPressed(n);
                    return;
                }
                case 4: {
                    if (this.cancelButton == null) {
                        return;
                    }
                    this.cancelButton.onKeyPressed(n);
                    return;
                }
                case 24: {
                    if (this.quantityField == null || !this.quantityField.focused) {
                        return;
                    }
                    this.quantityField.onKeyPressed(n);
                    return;
                }
                case 56:
                case 44:
                case 8: {
                    if (this.quantityField == null || !this.quantityField.focused) {
                        return;
                    }
                    this.quantityField.onKeyPressed(n);
                    return;
                }
                case 40:
                case 36: {
                    if (this.rightButton != null && this.rightButton.focused) {
                        this.rightButton.onKeyPressed(n);
                        return;
                    }
                    if (this.leftButton == null || !this.leftButton.focused) {
                        return;
                    }
                    this.leftButton.onKeyPressed(n);
                    return;
                }
                case 45: {
                    if (this.leftButton.focused) {
                        this.leftButton.onKeyPressed(n);
                        return;
                    }
                    if (!this.rightButton.focused) {
                        return;
                    }
                    this.rightButton.onKeyPressed(n);
                    return;
                }
                case 46: {
                    if (!this.inputFields[selectedIndex].focused) {
                        return;
                    }
                    this.inputFields[selectedIndex].onKeyPressed(n);
                    return;
                }
                case 42: {
                    if (PlayerAvatar.getInstance().titleColorIndex != 2) {
                        return;
                    }
                    if (activeTab != 0) {
                        return;
                    }
                    this.leftButton.onKeyPressed(n);
                    return;
                }
                case 55: {
                    if (this.quantityField == null || !this.quantityField.focused) {
                        return;
                    }
                    this.quantityField.onKeyPressed(n);
                    return;
                }
                case 1: {
                    return;
                }
            }
            return;
        }
        if (!inputActive) {
            return;
        }
        if (cancelButton == null) {
            return;
        }
        cancelButton.onKeyPressed(n);
    }
    public static int selectedIndex2;
    public byte subMode = 0;
    private static byte[] animTabIds = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10};
    public static String levelName;
    public static int frameTick;
    public static byte phase;
    public static int timer;
    public MenuPanel firstPanel;
    public MenuPanel secondPanel;
    public MenuPanel thirdPanel;
    public static short savedId;
    public static int[] layoutValues;
    public static int cameraX;
    public static int cameraY;
    public static byte pendingState;
    public Vector actionItems = new Vector();
    public static byte dialogType;
    public static Vector choiceList;
    public static byte[] slotFlags;
    public static int frameCount;
    private static int headerScroll;
    public static boolean[] unlocked;
    public static TaskTracker tracker;
    public static GameContext dialog;
    public byte blinkTimer = 0;
    public static boolean enabled;
    public static byte gridPlacementMode;
    public static Enemy[] farmAnimals;
    public static Vector choices;
    public Image backImage;
    public Image cloud0Image;
    public Image cloud1Image;
    public Image cloud2Image;
    public Image cloud3Image;
    public static NpcEntity[] npcEntities;
    public static String[][] textTable;
	public static byte markedIndex;
    private static byte frameTimer;
    private static short[][] cellTable;
    private static byte[][] stepTypes;
   public static PlayerAvatar player;
    private static boolean questReported;

    public final void update() {
        // scripted tutorial steps
        if (bodyMode != 100) {
            if (player != null) {
                player.tick();
            }

            if (!hasNewBadge) {
                switch (waypointDirections[bodyMode][bodyState]) {
                    case 0: {
                        String[] lines = TextWrapper.regular.wrap(GameText.tutorialDialogs[bodyMode][hoverColumn], screenWidth - 20);
                        this.setScrollText(lines, screenWidth, centerX, screenHeight - lines.length * 15 - 30);
                        this.centerCommand = new MenuItem2((byte) 1, new LevelSelectAction(this));
                        break;
                    }
                    case 1: {
                        short tx = waypoints[bodyMode][bodyFlag << 1];
                        short ty = waypoints[bodyMode][(bodyFlag << 1) + 1];
                        if (GameUtil.abs(tx - PlayerAvatar.getInstance().x) <= 5) {
                            PlayerAvatar.getInstance().x = tx;
                        }
                        if (GameUtil.abs(ty - PlayerAvatar.getInstance().y) <= 5) {
                            PlayerAvatar.getInstance().y = ty;
                        }
                        if (PlayerAvatar.getInstance().x < tx) {
                            if (PlayerAvatar.getInstance().direction != -1) PlayerAvatar.getInstance().direction = -1;
                            if (PlayerAvatar.getInstance().state != 9) PlayerAvatar.getInstance().state = 9;
                            if (PlayerAvatar.getInstance().moveStep <= 0) PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed - 1;
                        } else if (PlayerAvatar.getInstance().x > tx) {
                            if (PlayerAvatar.getInstance().direction != 0) PlayerAvatar.getInstance().direction = 0;
                            if (PlayerAvatar.getInstance().state != 9) PlayerAvatar.getInstance().state = 9;
                            if (PlayerAvatar.getInstance().moveStep >= 0) PlayerAvatar.getInstance().moveStep = -(PlayerAvatar.getInstance().speed - 1);
                        } else if (PlayerAvatar.getInstance().y < ty) {
                            if (PlayerAvatar.getInstance().direction != 2) PlayerAvatar.getInstance().direction = 2;
                            if (PlayerAvatar.getInstance().state != 9) PlayerAvatar.getInstance().state = 9;
                            if (PlayerAvatar.getInstance().moveStep <= 0) PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed - 1;
                        } else if (PlayerAvatar.getInstance().y > ty) {
                            if (PlayerAvatar.getInstance().direction != 1) PlayerAvatar.getInstance().direction = 1;
                            if (PlayerAvatar.getInstance().state != 9) PlayerAvatar.getInstance().state = 9;
                            if (PlayerAvatar.getInstance().moveStep >= 0) PlayerAvatar.getInstance().moveStep = -(PlayerAvatar.getInstance().speed - 1);
                        }

                        if (GameUtil.abs(tx - player.x) <= 5) {
                            player.x = tx;
                        }
                        if (GameUtil.abs(ty - player.y) <= 5) {
                            player.y = ty;
                        }
                        if (player.x < tx) {
                            if (player.direction != -1) player.direction = -1;
                            if (player.state != 9) player.state = 9;
                            if (player.moveStep <= 0) player.moveStep = PlayerAvatar.getInstance().speed;
                        } else if (player.x > tx) {
                            if (player.direction != 0) player.direction = 0;
                            if (player.state != 9) player.state = 9;
                            if (player.moveStep >= 0) player.moveStep = -PlayerAvatar.getInstance().speed;
                        } else if (player.y < ty) {
                            if (player.direction != 2) player.direction = 2;
                            if (player.state != 9) player.state = 9;
                            if (player.moveStep <= 0) player.moveStep = PlayerAvatar.getInstance().speed;
                        } else if (player.y > ty) {
                            if (player.direction != 1) player.direction = 1;
                            if (player.state != 9) player.state = 9;
                            if (player.moveStep >= 0) player.moveStep = -PlayerAvatar.getInstance().speed;
                        }

                        if (GameUtil.abs(tx - PlayerAvatar.getInstance().x) <= 5 && GameUtil.abs(ty - PlayerAvatar.getInstance().y) <= 5
                            && GameUtil.abs(tx - player.x) <= 5 && GameUtil.abs(ty - player.y) <= 5) {
                            bodyFlag++;
                            bodyState++;
                            PlayerAvatar.getInstance().state = 8;
                            player.state = 8;
                            if (bodyMode == 2) {
                                GlobalService.getInstance().sendQuestBeast(bodyMode + 1);
                            }
                            if (bodyMode == 8 && bodyState == 4) {
                                GlobalService.getInstance().sendQuestBeast(bodyMode + 1);
                            }
                        }
                        break;
                    }
                    case 2: {
                        short tx = waypoints[bodyMode][bodyFlag << 1];
                        short ty = waypoints[bodyMode][(bodyFlag << 1) + 1];
                        if (GameUtil.abs(tx - PlayerAvatar.getInstance().x) <= 5) {
                            PlayerAvatar.getInstance().x = tx;
                        }
                        if (GameUtil.abs(ty - PlayerAvatar.getInstance().y) <= 5) {
                            PlayerAvatar.getInstance().y = ty;
                        }
                        if (PlayerAvatar.getInstance().x < tx) {
                            if (PlayerAvatar.getInstance().direction != -1) PlayerAvatar.getInstance().direction = -1;
                            if (PlayerAvatar.getInstance().state != 9) PlayerAvatar.getInstance().state = 9;
                            if (PlayerAvatar.getInstance().moveStep <= 0) PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed;
                        } else if (PlayerAvatar.getInstance().x > tx) {
                            if (PlayerAvatar.getInstance().direction != 0) PlayerAvatar.getInstance().direction = 0;
                            if (PlayerAvatar.getInstance().state != 9) PlayerAvatar.getInstance().state = 9;
                            if (PlayerAvatar.getInstance().moveStep >= 0) PlayerAvatar.getInstance().moveStep = -PlayerAvatar.getInstance().speed;
                        } else if (PlayerAvatar.getInstance().y < ty) {
                            if (PlayerAvatar.getInstance().direction != 2) PlayerAvatar.getInstance().direction = 2;
                            if (PlayerAvatar.getInstance().state != 9) PlayerAvatar.getInstance().state = 9;
                            if (PlayerAvatar.getInstance().moveStep <= 0) PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed;
                        } else if (PlayerAvatar.getInstance().y > ty) {
                            if (PlayerAvatar.getInstance().direction != 1) PlayerAvatar.getInstance().direction = 1;
                            if (PlayerAvatar.getInstance().state != 9) PlayerAvatar.getInstance().state = 9;
                            if (PlayerAvatar.getInstance().moveStep >= 0) PlayerAvatar.getInstance().moveStep = -PlayerAvatar.getInstance().speed;
                        }

                        if (GameUtil.abs(tx - PlayerAvatar.getInstance().x) <= 5 && GameUtil.abs(ty - PlayerAvatar.getInstance().y) <= 5) {
                            bodyFlag++;
                            bodyState++;
                            PlayerAvatar.getInstance().state = 8;
                            if (bodyMode == 11 && GameMap.characters[5].state == 1
                                && GameMap.characters[5].task.kind != -1 && GameMap.characters[5].task.stage == 4) {
                                bodyState = 7;
                                hoverColumn++;
                            }
                        }
                        break;
                    }
                    case 3: {
                        hoverColumn = 0;
                        bodyFlag = 0;
                        bodyState = 0;
                        this.panelIndex = 0;
                        if (bodyMode != 2 && bodyMode != 8) {
                            GlobalService.getInstance().sendQuestBeast(bodyMode + 1);
                        }
                        if (bodyMode < 15) {
                            this.setStage(bodyMode + 1);
                        } else {
                            bodyMode = 100;
                            activeObjects.removeElement(player);
                            player = null;
                            GameText.tutorialImage = null;
                        }
                        break;
                    }
                    case 4: {
                        this.updateButtons();
                        if (GameCanvas.pointerEnabled) {
                            if (GameCanvas.isPointerIn(0, screenHeight - 30, 50, 30)) {
                                GameCanvas.keyPressed[GameCanvas.keySoftLeft] = true;
                            }
                            if (GameCanvas.isPointerIn(screenWidth - 50, screenHeight - 30, 50, 30)) {
                                GameCanvas.keyPressed[GameCanvas.keySoftRight] = true;
                            }
                            if (GameCanvas.isPointerIn(centerX - 25, screenHeight - 30, 50, 30)) {
                                GameCanvas.keyPressed[GameCanvas.keyFire] = true;
                            }
                        }

                        switch (bodyMode) {
                            case 0: {
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                    if (selectedItem != null && selectedItem.layer == 3) {
                                        activeObjects.removeElement(selectedItem);
                                        this.selectNearestTarget(0);
                                        bodyState++;
                                    }
                                }
                                break;
                            }
                            case 9: {
                                this.handleActionSelection();
                                if (GameMap.characters[5].task != null && GameMap.characters[5].task.kind != -1 && GameMap.characters[5].task.stage >= 0) {
                                    bodyState++;
                                }
                                break;
                            }
                            case 1: {
                                if (screenState != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyStar]) {
                                        GameCanvas.keyPressed[GameCanvas.keyStar] = false;
                                        getInstance().enterMainMenu();
                                    }
                                } else {
                                    this.handleSelection();
                                    if (GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
                                        if (this.leftCommand != null) {
                                            this.leftCommand.action.execute();
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
                                        if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
                                            if (screenState == -1) {
                                                bodyState++;
                                            }
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
                                        }
                                    }
                                }
                                break;
                            }
                            case 11: {
                                if (GameMap.characters[5].state != 0 && GameMap.characters[5].task != null && GameMap.characters[5].task.kind != -1) {
                                    if (GameMap.characters[5].task.stage == 4) {
                                        this.panelIndex = 0;
                                    } else {
                                        this.panelIndex = 2;
                                    }
                                    if (bodyState == 6 && GameMap.characters[5].task.stage == 4) {
                                        bodyState++;
                                    } else {
                                        if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                            GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                            ((CommandItem) this.actionItems.elementAt(this.panelIndex)).action.execute();
                                            if (bodyState != 6) {
                                                bodyState++;
                                            }
                                        }
                                    }
                                } else {
                                    bodyState++;
                                }
                                break;
                            }
                            case 3: {
                                if (screenState == 8) {
                                    this.handleSellInput();
                                    if (GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
                                        if (this.leftCommand != null) {
                                            this.leftCommand.action.execute();
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
                                        if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
                                            if (screenState == -1) {
                                                bodyState++;
                                            }
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
                                        }
                                    }
                                }
                                break;
                            }
                            case 4: {
                                if (screenState != 10) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                        if (selectedItem != null) {
                                            selectedItem.onAction();
                                        }
                                    }
                                } else {
                                    this.handleCalendarInput();
                                    if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                        if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
                                        }
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
                                        GameCanvas.keyPressed[GameCanvas.keySoftLeft] = false;
                                        if (this.leftCommand != null) {
                                            this.leftCommand.action.execute();
                                        }
                                    }
                                    if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
                                        GameCanvas.keyPressed[GameCanvas.keySoftRight] = false;
                                        if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
                                            if (screenState == -1) {
                                                bodyState++;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            case 5: {
                                if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                                    if (PlayerAvatar.getInstance().state == 8) {
                                        PlayerAvatar.getInstance().state = 11;
                                        PlayerAvatar.getInstance().x = 384;
                                        PlayerAvatar.getInstance().y = 120;
                                    } else {
                                        PlayerAvatar.getInstance().state = 8;
                                        PlayerAvatar.getInstance().x = 348;
                                        PlayerAvatar.getInstance().y = 132;
                                    }
                                    bodyState++;
                                }
                                break;
                            }
                            case 12: {
                                if (screenState != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyStar]) {
                                        GameCanvas.keyPressed[GameCanvas.keyStar] = false;
                                        getInstance().enterMainMenu();
                                        selectedIndex = 3;
                                    }
                                } else {
                                    this.handleSelection();
                                    if (GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
                                        if (this.leftCommand != null) {
                                            this.leftCommand.action.execute();
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        if (this.rightCommand != null) {
                                            if (!questReported && entries2[selectedIndex].type == 3) {
                                                GlobalService.getInstance().sendQuestBeast(bodyMode + 1);
                                                questReported = true;
                                            }
                                            this.rightCommand.action.execute();
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
                                        if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
                                            if (screenState == -1) {
                                                if (questReported) {
                                                    bodyState++;
                                                } else {
                                                    bodyState = 0;
                                                    hoverColumn = 0;
                                                    bodyFlag = 0;
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }

                        GameCanvas.clearKeys();
                        break;
                    }
                    case 5: {
                        if (++frameTimer >= 20) {
                            frameTimer = 0;
                            bodyState++;
                        }
                        break;
                    }
                    case 6: {
                        short tx = waypoints[bodyMode][bodyFlag << 1];
                        short ty = waypoints[bodyMode][(bodyFlag << 1) + 1];
                        if (GameUtil.abs(tx - player.x) <= 5) {
                            player.x = tx;
                        }
                        if (GameUtil.abs(ty - player.y) <= 5) {
                            player.y = ty;
                        }
                        if (player.x < tx) {
                            if (player.direction != -1) player.direction = -1;
                            if (player.state != 9) player.state = 9;
                            if (player.moveStep <= 0) player.moveStep = PlayerAvatar.getInstance().speed;
                        } else if (player.x > tx) {
                            if (player.direction != 0) player.direction = 0;
                            if (player.state != 9) player.state = 9;
                            if (player.moveStep >= 0) player.moveStep = -PlayerAvatar.getInstance().speed;
                        } else if (player.y < ty) {
                            if (player.direction != 2) player.direction = 2;
                            if (player.state != 9) player.state = 9;
                            if (player.moveStep <= 0) player.moveStep = PlayerAvatar.getInstance().speed;
                        } else if (player.y > ty) {
                            if (player.direction != 1) player.direction = 1;
                            if (player.state != 9) player.state = 9;
                            if (player.moveStep >= 0) player.moveStep = -PlayerAvatar.getInstance().speed;
                        }

                        if (GameUtil.abs(tx - player.x) <= 5 && GameUtil.abs(ty - player.y) <= 5) {
                            bodyFlag++;
                            bodyState++;
                            player.state = 8;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        if (finished) {
            return;
        }

        if (bodyMode == 100) {
            if (screenState >= 0) {
                screenSwitch:
                switch (screenState) {
                    case 0: {
                        this.handleSelection();
                        break;
                    }
                    case 1: {
                        if (this.entries != null && this.entries.size() != 0) {
                            if (GameCanvas.pointerEnabled) {
                                for (int i = this.entries.size() - 1; i >= 0; i--) {
                                    ItemSlot slot = (ItemSlot) this.entries.elementAt(i);
                                    if (GameCanvas.isTapped(slot.cellX, slot.cellY, slot.cellWidth, slot.cellHeight)) {
                                        frameCount = i;
                                        break;
                                    }
                                }
                            }

                            int invSize = this.entries.size();
                            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                ++frameCount;
                                if (frameCount >= invSize) {
                                    frameCount = 0;
                                }

                                ListScroller.ensureVisible(frameCount / 7);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                --frameCount;
                                if (frameCount < 0) {
                                    frameCount = invSize - 1;
                                }

                                ListScroller.ensureVisible(frameCount / 7);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                if (frameCount - 7 >= 0) {
                                    frameCount -= 7;
                                } else {
                                    // wrap to the same column of the last row
                                    frameCount += invSize / 7 * 7;
                                    if (frameCount >= invSize) {
                                        frameCount -= 7;
                                    }
                                }

                                ListScroller.ensureVisible(frameCount / 7);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                if (frameCount + 7 < invSize) {
                                    frameCount += 7;
                                } else if (frameCount / 7 != invSize / 7) {
                                    frameCount = invSize - 1;
                                } else {
                                    frameCount %= 7;
                                }

                                ListScroller.ensureVisible(frameCount / 7);
                            }
                        }
                        break;
                    }
                    case 2: {
                        if (buildings != null && buildings.length != 0) {
                            if (this.closing) {
                                if (this.quantityField != null) {
                                    this.quantityField.update();
                                }
                                break;
                            }

                            if (GameCanvas.pointerEnabled && GameCanvas.isPointerIn(panelX, panelY, panelWidth, panelHeight)) {
                                for (int i = entries2.length - 1; i >= 0; --i) {
                                    if (pendingState != 0) {
                                        if (GameCanvas.isPointerIn(entries2[i].cellX, entries2[i].cellY, entries2[i].cellWidth, entries2[i].cellHeight)) {
                                            if (selectedIndex != i) {
                                                selectedIndex = i;
                                            }

                                            pendingState = 0;
                                            this.layoutGridRow(entries2.length, 3);
                                            break;
                                        }
                                    } else if (GameCanvas.isTapped(entries2[i].cellX, entries2[i].cellY, entries2[i].cellWidth, entries2[i].cellHeight)) {
                                        if (selectedIndex != i) {
                                            selectedIndex = i;
                                        } else if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
                                            break screenSwitch;
                                        }

                                        if (pendingState != 0) {
                                            pendingState = 0;
                                            this.layoutGridRow(entries2.length, 3);
                                        }
                                        break;
                                    }
                                }

                                for (int i = buildings.length - 1; i >= 0; --i) {
                                    if (pendingState != 1) {
                                        if (GameCanvas.isPointerIn(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight)) {
                                            if (selectedIndex != i) {
                                                selectedIndex = i;
                                            }

                                            pendingState = 1;
                                            this.layoutGridRow(buildings.length, 2);
                                            break;
                                        }
                                    } else if (GameCanvas.isTapped(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight)) {
                                        if (selectedIndex != i) {
                                            selectedIndex = i;
                                        } else if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
                                            break screenSwitch;
                                        }

                                        if (pendingState != 1) {
                                            pendingState = 1;
                                            this.layoutGridRow(buildings.length, 2);
                                        }
                                        break;
                                    }
                                }
                            }

                            if (pendingState == 1) {
                                if (GameCanvas.keyPressed[GameCanvas.keyRight] && selectedIndex == buildings.length - 1) {
                                    pendingState = 0;
                                    selectedIndex = 0;
                                    this.layoutGridRow(entries2.length, 3);
                                    ListScroller.ensureVisible(selectedIndex);
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    break;
                                }

                                if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex + 7 >= buildings.length) {
                                    pendingState = 0;
                                    selectedIndex %= 7;
                                    this.layoutGridRow(entries2.length, 3);
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    break;
                                }

                                this.leftCommand = null;
                                this.scrollMenuSelection(buildings.length);
                                this.rightCommand = new MenuItem2((byte) 1, new OpenListAction(this));
                                if (gold != 1000 && buildings[0].type == 2) {
                                    this.leftCommand = new MenuItem2((byte) 8, new SendItemAction3(this));
                                }
                                break;
                            }

                            if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex < 7) {
                                pendingState = 1;
                                if ((buildings.length - 1) % 7 < selectedIndex) {
                                    selectedIndex = buildings.length - 1;
                                } else {
                                    selectedIndex = (buildings.length - 1) / 7 * 7 + selectedIndex;
                                }

                                this.layoutGridRow(buildings.length, 2);
                                ListScroller.ensureVisible(selectedIndex);
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                break;
                            }

                            this.scrollMenuSelection(entries2.length);
                            this.rightCommand = null;
                            this.leftCommand = null;
                            if (entries2[selectedIndex].itemId != -1) {
                                this.rightCommand = new MenuItem2((byte) 1, new ShowPanelAction2(this));
                                this.leftCommand = new MenuItem2((byte) 2, new ConfirmDialogAction(this));
                            } else {
                                this.updateMainSelection();
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (this.entries != null && this.entries.size() != 0) {
                            if (GameCanvas.pointerEnabled) {
                                for (int index = this.entries.size() - 1; index >= 0; --index) {
                                    ItemInfoCard card = (ItemInfoCard) this.entries.elementAt(index);
                                    if (GameCanvas.isTapped(card.cellX, card.cellY, card.cellWidth, card.cellHeight)) {
                                        headerScroll = index;
                                        break;
                                    }
                                }
                            }

                            int size = this.entries.size();
                            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                ++headerScroll;
                                if (headerScroll >= size) {
                                    headerScroll = 0;
                                }

                                ListScroller.ensureVisible(headerScroll / 7);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                --headerScroll;
                                if (headerScroll < 0) {
                                    headerScroll = size - 1;
                                }

                                ListScroller.ensureVisible(headerScroll / 7);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                if (headerScroll - 7 < 0) {
                                    headerScroll += size / 7 * 7;
                                    if (headerScroll >= size) {
                                        headerScroll -= 7;
                                    }
                                } else {
                                    headerScroll -= 7;
                                }

                                ListScroller.ensureVisible(headerScroll / 7);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                if (headerScroll + 7 < size) {
                                    headerScroll += 7;
                                } else if (headerScroll / 7 != size / 7) {
                                    headerScroll = size - 1;
                                } else {
                                    headerScroll %= 7;
                                }

                                ListScroller.ensureVisible(headerScroll / 7);
                            }
                        }
                        break;
                    }
                    case 4: {
                        if (!GameCanvas.dragging && GameCanvas.isTapped(panelX + 15, panelY + (activeTab == 0 ? 72 : 50), panelWidth - 30, UiDraw.PANEL_HEIGHT - (activeTab == 0 ? 40 : 17))) {
                            ListScroller.clampToCursor();
                        }

                        if (GameCanvas.pointerEnabled) {
                            for (byte tab = 0; tab < 3; tab++) {
                                if (GameCanvas.isPointerIn(panelX + 15 + tab * 29, panelY + 22, 24, 24)) {
                                    activeTab = tab;
                                    pendingState = 0;
                                    blinking[activeTab] = false;
                                    if (activeTab != 0) {
                                        ListScroller.setItems(bucketLists[activeTab], 15, UiDraw.PANEL_HEIGHT - 20);
                                    } else if (bucketLists[0].size() > 0) {
                                        ListScroller.setItems(((MessageLog) bucketLists[0].elementAt(itemIndex)).lines, 15, UiDraw.PANEL_HEIGHT - 40);
                                    }

                                    ListScroller.clampOffset();
                                    break;
                                }
                            }

                            int slotX = panelX + 16;
                            for (byte i = 0; i < bucketLists[0].size(); i++) {
                                MessageLog log = (MessageLog) bucketLists[0].elementAt(i);
                                if (GameCanvas.isPointerIn(slotX, panelY + 49, log.value, 20)) {
                                    itemIndex = i;
                                    pendingState = 1;
                                    ListScroller.setItems(log.lines, 15, UiDraw.PANEL_HEIGHT - 40);
                                    ListScroller.clampOffset();
                                    this.layoutColumns(itemIndex);
                                    break;
                                }
                                slotX += log.value;
                            }
                        }

                        if (this.cancelButton != null) {
                            this.cancelButton.update();
                        }

                        if (pendingState == 0) {
                            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                ++activeTab;
                                if (activeTab >= 3) {
                                    activeTab = 0;
                                }

                                if (activeTab != 0) {
                                    pendingState = 0;
                                }

                                blinking[activeTab] = false;
                                if (activeTab != 0) {
                                    ListScroller.setItems(bucketLists[activeTab], 15, UiDraw.PANEL_HEIGHT - 20);
                                } else if (bucketLists[0].size() > 0) {
                                    ListScroller.setItems(((MessageLog) bucketLists[0].elementAt(itemIndex)).lines, 15, UiDraw.PANEL_HEIGHT - 40);
                                }

                                ListScroller.clampOffset();
                            } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                --activeTab;
                                if (activeTab < 0) {
                                    activeTab = 2;
                                }

                                if (activeTab != 0) {
                                    pendingState = 0;
                                }

                                blinking[activeTab] = false;
                                if (activeTab != 0) {
                                    ListScroller.setItems(bucketLists[activeTab], 15, UiDraw.PANEL_HEIGHT - 20);
                                } else if (bucketLists[0].size() > 0) {
                                    ListScroller.setItems(((MessageLog) bucketLists[0].elementAt(itemIndex)).lines, 15, UiDraw.PANEL_HEIGHT - 40);
                                }

                                ListScroller.clampOffset();
                            }

                            if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                if (activeTab == 0 && bucketLists != null && bucketLists[0].size() > 0) {
                                    pendingState = 1;
                                }
                            }
                        } else if (pendingState == 1) {
                            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                ++itemIndex;
                                if (itemIndex >= bucketLists[0].size()) {
                                    itemIndex = 0;
                                }

                                ListScroller.setItems(((MessageLog) bucketLists[0].elementAt(itemIndex)).lines, 15, UiDraw.PANEL_HEIGHT - 40);
                                ListScroller.clampOffset();
                                this.layoutColumns(itemIndex);
                            } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                --itemIndex;
                                if (itemIndex < 0) {
                                    itemIndex = (byte) (bucketLists[0].size() - 1);
                                }

                                ListScroller.setItems(((MessageLog) bucketLists[0].elementAt(itemIndex)).lines, 15, UiDraw.PANEL_HEIGHT - 40);
                                ListScroller.clampOffset();
                                this.layoutColumns(itemIndex);
                            }

                            if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                pendingState = 0;
                            }
                        }

                        if (GameCanvas.held[GameCanvas.keyDown]) {
                            ListScroller.scrollBy(1);
                        } else if (GameCanvas.held[GameCanvas.keyUp]) {
                            ListScroller.scrollBy(-1);
                        }
                        break;
                    }
                    case 5: {
                        if (itemList.size() != 0) {
                            if (GameCanvas.pointerEnabled && GameCanvas.isPointerIn(panelX, panelY, panelWidth, panelHeight)) {
                                for (int i = itemList.size() - 1; i >= 0; --i) {
                                    if (GameCanvas.isTapped(panelX + 12, panelY + 35 + i * 30, panelWidth - 24, 30)) {
                                        if (selectedIndex != i) {
                                            selectedIndex = i;
                                            ListScroller.ensureVisible(i);
                                        } else if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
                                        }
                                        break;
                                    }
                                }
                            }

                            if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                --selectedIndex;
                                if (selectedIndex < 0) {
                                    selectedIndex = itemList.size() - 1;
                                }

                                ListScroller.ensureVisible(selectedIndex);
                            }

                            if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                ++selectedIndex;
                                if (selectedIndex >= itemList.size()) {
                                    selectedIndex = 0;
                                }

                                ListScroller.ensureVisible(selectedIndex);
                            }
                        }
                        break;
                    }
                    case 6: {
                        if (GameCanvas.pointerEnabled) {
                            this.checkTabTouch(2);
                            this.setupDialogs();
                            int rowY = 0;

                            for (byte i = 0; i < rowLists[activeTab].size(); ++i) {
                                MenuItem info = (MenuItem) rowLists[activeTab].elementAt(i);
                                if (GameCanvas.isTapped(panelX + 16, panelY + 50 + rowY, panelWidth, info.lines.length * 15)) {
                                    selectedIndex = i;
                                    ListScroller.scrollToItem(i);
                                    break;
                                }

                                rowY += info.lines.length * 15 + 13;
                            }
                        }

                        if (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight]) {
                            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                            activeTab = (byte) (activeTab == 0 ? 1 : 0);
                            if (rowLists[activeTab].size() > 0) {
                                ListScroller.setItemsFixed(rowLists[activeTab], 15, UiDraw.PANEL_HEIGHT - 2);
                            }

                            this.setupDialogs();
                        } else if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                            if (rowLists[activeTab].size() != 0) {
                                --selectedIndex;
                                if (selectedIndex < 0) {
                                    selectedIndex = 0;
                                }

                                ListScroller.scrollToItem(selectedIndex);
                            }
                        } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                            if (rowLists[activeTab].size() != 0) {
                                ++selectedIndex;
                                if (selectedIndex >= rowLists[activeTab].size()) {
                                    selectedIndex = rowLists[activeTab].size() - 1;
                                }

                                ListScroller.scrollToItem(selectedIndex);
                            }
                        }
                        break;
                    }
                    case 7: {
                        this.handleListInput2();
                        break;
                    }
                    case 8: {
                        this.handleSellInput();
                        break;
                    }
                    case 9: {
                        if (GameCanvas.pointerEnabled) {
                            byte previousTab = activeTab;

                            for (byte tab = 0; tab < 10; ++tab) {
                                if (GameCanvas.isPointerIn(panelX + 15 + tab * 29 - ListScroller.subMax, panelY + 22, 24, 24)) {
                                    activeTab = tab;
                                    ListScroller.scrollSub(tab);
                                    break;
                                }
                            }

                            if (previousTab != activeTab) {
                                GlobalService.getInstance().sendCommand(-20, (int) animTabIds[activeTab]);
                                GameCanvas.clearKeys();
                            }

                            for (byte i = 0; i < entryList.size(); ++i) {
                                if (GameCanvas.isTapped(panelX + 16, panelY + 50 + i * 30, panelWidth, 30)) {
                                    if (selectedIndex != i) {
                                        selectedIndex = i;
                                        this.showRankDialog();
                                        ListScroller.ensureVisible(selectedIndex);
                                    } else if (this.centerCommand != null && activeTab != 5) {
                                        this.centerCommand.action.execute();
                                    }
                                    break;
                                }
                            }
                        }

                        if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                            ++activeTab;
                            if (activeTab >= 10) {
                                activeTab = 0;
                            }

                            this.showRankDialog();
                            ListScroller.scrollSub(activeTab);
                            GlobalService.getInstance().sendCommand(-20, (int) animTabIds[activeTab]);
                            GameCanvas.clearKeys();
                        } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                            --activeTab;
                            if (activeTab < 0) {
                                activeTab = 9;
                            }

                            this.showRankDialog();
                            ListScroller.scrollSub(activeTab);
                            GlobalService.getInstance().sendCommand(-20, (int) animTabIds[activeTab]);
                            GameCanvas.clearKeys();
                        }

                        if (entryList.size() != 0) {
                            if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                --selectedIndex;
                                if (selectedIndex < 0) {
                                    selectedIndex = entryList.size() - 1;
                                }

                                this.showRankDialog();
                                ListScroller.ensureVisible(selectedIndex);
                                this.highlightOffset = 0;
                            } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                ++selectedIndex;
                                if (selectedIndex >= entryList.size()) {
                                    selectedIndex = 0;
                                }

                                this.showRankDialog();
                                ListScroller.ensureVisible(selectedIndex);
                                this.highlightOffset = 0;
                            }

                            if (activeTab == 5) {
                                // scroll a line that is wider than the visible area
                                LevelInfo info = (LevelInfo) entryList.elementAt(selectedIndex);
                                int lineWidth = TextWrapper.bold.stringWidth(info.name + info.description) + 75;
                                if (lineWidth > 130) {
                                    --this.highlightOffset;
                                    if (GameUtil.abs(this.highlightOffset) >= lineWidth) {
                                        this.highlightOffset = 130;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 10: {
                        this.handleCalendarInput();
                        break;
                    }
                    case 11: {
                        this.updateMenuFocus();
                        break;
                    }
                    case 12: {
                        this.handleDualListInput();
                        break;
                    }
                    case 13: {
                        this.updateMainSelection();
                        break;
                    }
                    case 14: {
                        this.updateFoodInput();
                        break;
                    }
                    case 15: {
                        this.updateGiftInput();
                        break;
                    }
                    case 16: {
                        this.updateRecipeInput();
                        break;
                    }
                    case 17: {
                        this.updateCookInput();
                        break;
                    }
                    case 18: {
                        updateListInput();
                        break;
                    }
                    case 19: {
                        this.handleListInput2();
                        break;
                    }
                    case 20: {
                        this.updatePageInput();
                        break;
                    }
                    case 21: {
                        this.updateShopInput();
                        break;
                    }
                    case 22: {
                        this.updateSlotPage();
                        break;
                    }
                    case 23: {
                        this.handleSlotInput();
                        break;
                    }
                    case 24: {
                        this.handleDetailInput();
                        break;
                    }
                    case 25: {
                        this.handleTabInput();
                        break;
                    }
                    case 26: {
                        handleWorldInput();
                        break;
                    }
                    case 27: {
                        this.handleFriendInput();
                        break;
                    }
                    case 28: {
                        updateSlotSelection();
                        break;
                    }
                    case 29: {
                        this.handleListInput();
                        break;
                    }
                    case 30: {
                        updateInventory();
                        break;
                    }
                    case 31: {
                        this.handlePetInput();
                        break;
                    }
                    case 32: {
                        this.handleSeedInput();
                        break;
                    }
                    case 33: {
                        this.handleSeedListInput();
                        break;
                    }
                    case 34: {
                        this.handleToggleInput();
                        break;
                    }
                    case 35: {
                        if (bodyFlag != -1 && hoverColumn != -1) {
                            int step = hoverColumn;
                            if (hoverColumn == 3) {
                                step = hoverColumn + selectedIndex;
                                if (step >= 10) {
                                    step = 10;
                                }
                            }

                            ++pendingState;
                            if (pendingState == step) {
                                pendingState = 0;
                                if (hoverColumn == 3 && selectedIndex == bodyFlag) {
                                    bodyFlag = -1;
                                    hoverColumn = -1;
                                    GameCanvas.showMessage(this.labels[0], new MenuItem2((byte) 1, new OpenMenuAction2(this)));
                                } else {
                                    ++selectedIndex;
                                    if (selectedIndex == this.itemsExtra.size()) {
                                        ++hoverColumn;
                                        selectedIndex = 0;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 36: {
                        this.updateInput();
                        break;
                    }
                    case 37: {
                        this.handleConfirmInput();
                        break;
                    }
                    case 38: {
                        this.updateTabInput();
                        break;
                    }
                    case 39: {
                        this.updateGuide();
                        break;
                    }
                    case 40: {
                        if (this.leftButton != null) {
                            this.leftButton.update();
                            if (this.leftButton.focused) {
                                selectedIndex = 0;
                            }
                        }
                        if (this.rightButton != null) {
                            this.rightButton.update();
                            if (this.rightButton.focused) {
                                selectedIndex = 2;
                            }
                        }
                        if (GameCanvas.pointerEnabled) {
                            if (GameCanvas.isPointerIn(this.leftButton.x, this.leftButton.y + this.leftButton.height / 2 + 5, this.leftButton.width, this.leftButton.height)) {
                                selectedIndex = 1;
                            }
                            if (selectedIndex == 1) {
                                if (GameCanvas.isPointerIn(this.leftButton.x + 80, this.leftButton.y + this.leftButton.height / 2 + 5, 20, this.leftButton.height)) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                                }
                                if (GameCanvas.isPointerIn(this.leftButton.x + 80 + 70, this.leftButton.y + this.leftButton.height / 2 + 5, 20, this.leftButton.height)) {
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                                }
                            }
                        }
                        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                            selectedIndex++;
                            if (selectedIndex == 3) {
                                selectedIndex = 0;
                            }
                        } else {
                            if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                                selectedIndex--;
                                if (selectedIndex < 0) {
                                    selectedIndex = 2;
                                }
                            }
                        }
                        if (selectedIndex == 0) {
                            this.leftButton.focused = true;
                            this.rightButton.focused = false;
                            this.centerCommand = this.leftButton.command;
                        } else if (selectedIndex == 2) {
                            this.leftButton.focused = false;
                            this.rightButton.focused = true;
                            this.centerCommand = this.rightButton.command;
                        } else {
                            this.centerCommand = null;
                            this.leftButton.focused = false;
                            this.rightButton.focused = false;
                            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                activeTab--;
                                if (activeTab < 0) {
                                    activeTab = (byte) (GameText.badgeSprite.frameCount - 1);
                                }
                            }
                            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                activeTab++;
                                if (activeTab >= GameText.badgeSprite.frameCount) {
                                    activeTab = 0;
                                }
                            }
                        }
                        break;
                    }
                    case 41: {
                        this.updateRankList();
                        break;
                    }
                    case 42: {
                        this.updateTabs();
                        break;
                    }
                    case 43: {
                        this.handleInput2();
                        break;
                    }
                    case 44: {
                        this.updateMenuInput();
                        break;
                    }
                    case 45: {
                        this.updateConfirmDialog();
                        break;
                    }
                    case 46: {
                        this.updateButtons2();
                        break;
                    }
                    case 47: {
                        this.updateShop();
                        break;
                    }
                    case 48: {
                        this.handleDialogInput();
                        break;
                    }
                    case 49: {
                        this.handlePetListInput();
                        break;
                    }
                    case 50: {
                        this.handleDetailInput2();
                        break;
                    }
                    case 51: {
                        this.handleFriendInput2();
                        break;
                    }
                    case 53: {
                        this.handleMenuInput();
                        break;
                    }
                    case 54: {
                        this.handleLastAction();
                        break;
                    }
                    case 55: {
                        this.handleInput();
                        break;
                    }
                    case 56: {
                        this.handleTradeInput();
                        break;
                    }
                    default:
                        break;
                }
            } else {
                if (!inputActive) {
                    this.handleActionSelection();
                }
                this.updateButtons();
                if (!PlayerAvatar.cheatMode) {
                    this.updateInput2();
                }
            }
        }

        super.update();
    }
    public static int anchorX;
    public static byte introPhase;
    public static boolean autoSelectPending;
    public static byte subState;
    public static short checkpointCount;
    public static int totalFrames;
    private int slideOffset = 0;
    public static Vector extraItems;

    public static NpcEntity popup;
    
    public final void hide() {
        tickUpdate();
        if (finished || GameCanvas.menu.visible) {
            return;
        }
        // ease the camera toward its target in 1/16 steps, clamped to the map bounds
        if (listOffsetX != cursorIndex2 || listBottom != cursorX) {
            scrollDeltaX = cursorIndex2 - listOffsetX << 2;
            scrollDeltaY = cursorX - listBottom << 2;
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
            screen1.listTarget = ((CommandItem) screen1.actionItems.elementAt(screen1.panelIndex)).x - screen1.listOffset;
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
        if (farmAnimals != null && farmAnimals.length != 0) {
            for (int index4 = farmAnimals.length - 1; index4 >= 0; index4--) {
                if (GameUtil.isOffscreen(farmAnimals[index4].x, farmAnimals[index4].y)) {
                    if (farmAnimals[index4].animState != 3) {
                        continue;
                    }
                    farmAnimals[index4].deactivate();
                    continue;
                }
                farmAnimals[index4].tick();
            }
        }
        if (popup != null) {
            popup.tick();
        }
        if (GameMap.level == 3 && extraItems != null && extraItems.size() != 0) {
            for (index = 0; index < extraItems.size(); index++) {
                NpcEntity npc1 = (NpcEntity) extraItems.elementAt(index);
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
        if (PlayerAvatar.getInstance().startX != -1 || PlayerAvatar.getInstance().startY != -1) {
            InventoryScreen screen2 = this;
            if (!PlayerAvatar.netPending) {
                // toggle the blink counter every 15 frames
                if (GameCanvas.frameCounter % 15 == 0
                        && (PlayerAvatar.getInstance().startX != -1 || PlayerAvatar.getInstance().startY != -1)) {
                    if (screen2.blinkCounter > 0) {
                        screen2.blinkCounter = -1;
                    }
                    screen2.blinkCounter++;
                    return;
                }
            } else {
                if (screen2.slideOffset < screenWidth / 2 + GameText.rightMark.getWidth() / 3) {
                    screen2.slideOffset += 3;
                    return;
                }
                if (GameCanvas.frameCounter % 60 == 0) {
                    screen2.resetState2();
                    screen2.updateScreenState();
                }
            }
        }
        return;
    }
    
    public final void initDialog() {
        screenState = 53;
        selectedIndex = 0;
        bottomPanel = new MenuPanel();
        bottomPanel.setInputMode((byte) 0);
        bottomPanel.width  = 100;
        bottomPanel.height = 25;
        bottomPanel.x = centerX - bottomPanel.width  / 4;
        bottomPanel.y = centerY2 - 50;
        bottomPanel.setMaxLength(130);
        bottomPanel.label = GameText.name;
        bottomPanel.focused = true;
        centerCommand = bottomPanel.command;
        rightCommand = null;
        leftCommand = new MenuItem2((byte) 0, new MenuOpener(this));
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
            if (GameCanvas.isPointerIn(boxx, boxy, dx, dy)) {
                InventoryScreen.selectedIndex = 1;
                this.setDialogEnabled(InventoryScreen.selectedIndex);
            }
            if (InventoryScreen.selectedIndex == 1) {
                if (GameCanvas.isTapped(boxx, boxy, 30, dy)) {
                    GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                }
                if (GameCanvas.isTapped(boxx + dx - 30, boxy, 30, dy)) {
                    GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                }
            }
            y = bottomPanel.y + (bottomPanel.height << 1) - 8;
            if (GameCanvas.isTapped(boxx, y, dx, dy)) {
                InventoryScreen.selectedIndex = 2;
                this.setDialogEnabled(InventoryScreen.selectedIndex);
            }
            if (InventoryScreen.selectedIndex == 2) {
                if (GameCanvas.isTapped(boxx - 50, y, 30, dy)) {
                    GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                }
                if (GameCanvas.isTapped(boxx + dx, y, 30, dy)) {
                    GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                }
            }
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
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
        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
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
        if (GameCanvas.keyPressed[GameCanvas.keyRight] || GameCanvas.keyPressed[GameCanvas.keyLeft]) {
            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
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
        TextRenderer.drawText(g2d, new StringBuffer(String.valueOf(GameText.name)).append(" : ").toString(), this.bottomPanel.x - GameText.name.length() * 11, this.bottomPanel.y - 5, 0, b);
        this.bottomPanel.paint(g2d);
        TextRenderer.drawText(g2d, new StringBuffer(String.valueOf(GameText.gender)).append(" : ").toString(), this.bottomPanel.x - GameText.gender.length() * 7 + 2, this.bottomPanel.y + 20, 0, b);
        TextRenderer.drawText(g2d, GameText.genderOptions[state], this.bottomPanel.x + this.bottomPanel.width / 2 - GameText.genderOptions[state].length() * 5, this.bottomPanel.y + 20, 0, b);
        if (InventoryScreen.selectedIndex > 0) {
            UiDraw.drawPulsingIcon(g2d, this.bottomPanel.x + this.bottomPanel.width / 2 - ((InventoryScreen.selectedIndex == 1) ? 20 : 90), this.bottomPanel.y + 26 + (InventoryScreen.selectedIndex - 1) * 20, (InventoryScreen.selectedIndex == 1) ? 30 : 140);
        }
        TextRenderer.drawText(g2d, new StringBuffer(String.valueOf(GameText.price)).append(" :").toString(), this.bottomPanel.x - GameText.price.length() * 7 - 6, this.bottomPanel.y + 60, 0, b);
        TextRenderer.drawText(g2d, new StringBuffer(String.valueOf(GameText.health)).append(" :").toString(), this.bottomPanel.x - GameText.health.length() * 7 - 7, this.bottomPanel.y + 80, 0, b);
        TextRenderer.drawText(g2d, new StringBuffer(String.valueOf(GameText.jobCount)).append(" :").toString(), this.bottomPanel.x - GameText.jobCount.length() * 7, this.bottomPanel.y + 100, 0, b);
        for (b2 = 0; b2 < InventoryScreen.bagList.size(); ++b2) {
            WorkerScreen buffalo = (WorkerScreen)InventoryScreen.bagList.elementAt(b2);
            if (b2 == this.mode) {
                TextRenderer.drawText(g2d, buffalo.name, this.bottomPanel.x - 35, this.bottomPanel.y + 40, 0, b);
                TextRenderer.drawText(g2d, new StringBuffer(String.valueOf(buffalo.money)).append(" / ").append(buffalo.wage).append(GameText.dailyProductFormat[1]).toString(), this.bottomPanel.x + 20, this.bottomPanel.y + 60, 0, b);
                TextRenderer.drawText(g2d, new StringBuffer(String.valueOf(buffalo.minHealth)).append(" - ").append(buffalo.maxHealth).toString(), this.bottomPanel.x + 20, this.bottomPanel.y + 80, 0, b);
                TextRenderer.drawText(g2d, new StringBuffer(String.valueOf(buffalo.jobCount)).toString(), this.bottomPanel.x + 20, this.bottomPanel.y + 100, 0, b);
                GameText.moneySprite.drawFrame(this.mode, this.bottomPanel.x + 15, this.bottomPanel.y + 60 + GameText.moneySprite.frameHeight / 2 + 1, 0, 10, g2d);
            }
        }
    }
    
    public final void initButtons() {
        if (!GameCanvas.pointerEnabled) {
            return;
        }
        final short buttonHeight = GameText.keypadSprite.frameHeight;
        final short buttonWidth = GameText.keypadSprite.frameWidth;
        buttonsLeft = new TouchButton((byte) 1, InventoryScreen.screenWidth - 31, InventoryScreen.screenHeight - 90, GameCanvas.keySoftRight);
    	buttonsTop = new TouchButton((byte) 2, InventoryScreen.screenWidth - 5 - buttonWidth, 70, 0);
        buttonsMid = new TouchButton((byte) 3, InventoryScreen.screenWidth - 5 - buttonWidth, buttonHeight + 75, GameCanvas.keyFire);
        buttonsBottom = new TouchButton((byte) 4, InventoryScreen.screenWidth - 5 - buttonWidth, 70 + (buttonHeight + 5 << 1), new ReturnCommand(this));
        buttonsBack = new TouchButton((byte) 0, 30, InventoryScreen.screenHeight - 90, 100);
    }
    
    private void updateButtons() {
        if (!GameCanvas.pointerEnabled) {
            return;
        }
        buttonsTop.pressed = false;
        buttonsMid.pressed = false;
        buttonsBottom.pressed = false;
        buttonsLeft.pressed = false;
        buttonsTop.update();
        buttonsMid.update();
        buttonsBottom.update();
        if (rightCommand == null && screenState == -1 && !GameCanvas.menu.visible && GameCanvas.popup == null) {
            buttonsBack.update();
            if (this.actionItems.size() > 0) {
                return;
            }
            buttonsLeft.update();
        }
    }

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
    public boolean waiting = false;
    public byte subIndex = 0;
    public static String statusText;
    public static boolean loading;
    public static byte popupType;
    public static short itemCount;
    public static boolean refreshNeeded;
    public static Vector requests;
    public static Vector friends;
    public static Vector gifts;
    public static Vector orders;
    public static int selectedId;
    public static int marginX;
    public static int marginY;
    public static int bottomY;
    public static boolean muted;
    public static byte dayOffset;
    public static byte monthIndex;
    public static byte category;
    public static byte rowIndex;
    public static byte colIndex;
    public static byte pageNumber;
    public static long lastTime;
    public static int targetX;
    public static int targetY;
    private static int pendingCount;
    private CommandItem pickedIcon;
    private CommandItem targetIcon;
    public static byte[] tabCounts;
    public byte bubbleCount = 0;
    public static ItemSlot[] slots;
    public Image frontImage;
    public static byte level;

    public final void paint(Graphics graphics) {
        try {
            if (!ListPanel.active) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                if (finished) {
                    return;
                }

                GameMap.drawBackground(graphics);

                graphics.translate(-listOffsetX, -listBottom);

                GameMap.drawTiles(graphics);
                if (GameMap.level != 12) {
                    WorldEffect.paintBack(graphics);
                }
                Tile.renderFront(graphics);
                GameMap.drawCharacters(graphics);

                if (GameMap.vec_item != null) {
                    for (short i5 = 0; i5 < GameMap.vec_item.size(); i5++) {
                        ((Decoration) GameMap.vec_item.elementAt(i5)).paintShadow(graphics);
                    }
                }

                GameMap.drawCharactersBehind(graphics);

                if (GameMap.pendingList != null) {
                    for (short i6 = 0; i6 < GameMap.pendingList.size(); i6++) {
                        ((Decoration) GameMap.pendingList.elementAt(i6)).draw(graphics);
                    }
                }

                drawWorld(graphics);
                GameMap.drawFarmLabel(graphics);
                GameMap.drawCharactersFront(graphics);

                if (GameMap.object != null) {
                    for (short i8 = 0; i8 < GameMap.object.length; i8++) {
                        GameMap.object[i8].draw(graphics);
                    }
                }

                GameMap.drawDecorations(graphics);

                // Speech bubbles of the map's NPCs
                for (int index = GameMap.events.length - 1; index >= 0; index--) {
                    Graphics g = graphics;
                    MapNpc npc = GameMap.events[index];
                    if (npc.bubbleLines != null) {
                        UiDraw.drawRoundedBox(g, npc.bubbleX, npc.bubbleY, npc.bubbleWidth, npc.bubbleHeight, 16777215, 0);
                        int ez = npc.bubbleLines.length;
                        for (byte teztab = 0; teztab < ez; teztab++) {
                            TextRenderer.drawText(g, npc.bubbleLines[teztab], npc.bubbleX + 5, npc.bubbleY + 5 + (teztab * 15), 0, 0);
                        }
                    }
                }

                Tile.renderBack(graphics);

                if (GameMap.level == 12) {
                    WorldEffect.paintBack(graphics);
                }

                WorldEffect.paintFront(graphics);

                if ((GameMap.level == 0 || GameMap.level == 6 || GameMap.level == 7 || GameMap.level == 9 || GameMap.level == 11 || GameMap.level == 13)
                        && GameMap.characters != null && lastAction >= 0 && lastAction < GameMap.characters.length && !GameUtil.isOffscreen(GameMap.characters[lastAction].x, GameMap.characters[lastAction].y)
                        && GameMap.characters[lastAction].task != null) {
                    GameMap.characters[lastAction].task.drawInfo(graphics, GameMap.characters[lastAction].x, GameMap.characters[lastAction].y);
                }

                if (selectedItem != null && selectedItem.layer == 2) {
                    MapNpc npc2 = (MapNpc) selectedItem;
                    if (npc2.bodyIndex == -1) {
                        graphics.drawImage(GameText.focusImage1, selectedItem.x, npc2.y - npc2.anchorHeight - 5 - (main.GameCanvas.frameCounter % 6 > 2 ? 2 : 0), 33);
                    }
                }

                if (screenState == 47) {
                    if (badges != null) {
                        graphics.setColor(0);
                        graphics.drawRect(72, 144, 1, 144);
                        graphics.setColor(16131331);
                        graphics.drawRect(AnimatedBadge.hiddenPosition, 144, 1, 144);
                        for (byte b = 0; b < badges.length; b++) {
                            badges[b].draw(graphics);
                        }
                        if (pendingState != -1 && pendingState < badges.length) {
                            graphics.drawImage(GameText.focusImage1, badges[pendingState].position, badges[pendingState].y - 35 - (main.GameCanvas.frameCounter % 6 > 2 ? 2 : 0), 33);
                        }
                    }
                }

                super.paint(graphics);

                if (actionItems.size() != 0 && !hasNewBadge) {
                    graphics.setClip(panelLeft, panelTop - 6, listOffset + 1, 50);
                    graphics.translate(-listScroll, 0);
                    for (byte i9 = 0; i9 < actionItems.size(); i9++) {
                        CommandItem painter = (CommandItem) actionItems.elementAt(i9);
                        int i10 = panelTop - (panelIndex == i9 ? 6 : 0);

                        Graphics g2 = graphics;
                        CommandItem painter2 = painter;
                        GameText.farmIconSprite.drawFrame(painter2.iconIndex, painter2.x, i10, 0, 0, g2);
                        // Disabled tabs are crossed out
                        if ((painter2.iconIndex == 6 && tabFlags[0] == -1)
                                || (painter2.iconIndex == 7 && tabFlags[1] == -1)
                                || (painter2.iconIndex == 10 && tabFlags[2] == -1) || (painter2.iconIndex == 11 && tabFlags[3] == -1)) {
                            g2.setColor(16581122);
                            g2.drawLine(painter2.x + 1, i10 + 1, (painter2.x + GameText.farmIconSprite.frameWidth) - 1, (i10 + GameText.farmIconSprite.frameHeight) - 1);
                            g2.drawLine(painter2.x + 1, (i10 + GameText.farmIconSprite.frameHeight) - 1, (painter2.x + GameText.farmIconSprite.frameWidth) - 1, i10 + 1);
                        }
                    }

                    GameUtil.resetClip(graphics);
                }

                if (main.GameCanvas.pointerEnabled) {
                    buttonsTop.paint(graphics);
                    buttonsMid.paint(graphics);
                    buttonsBottom.paint(graphics);
                    if (rightCommand == null
                            && screenState == -1 && !main.GameCanvas.menu.visible && main.GameCanvas.popup == null) {
                        buttonsBack.paint(graphics);
                        if (actionItems.size() <= 0) {
                            buttonsLeft.paint(graphics);
                        }
                    }
                }

                // Status bar
                UiDraw.drawRoundedBoxRadius(graphics, 8, 8, 40, 9, 749220, 16449279, 4);
                graphics.setColor(0);
                graphics.fillRect(9, 10, 38, 5);
                int energyWidth = (currentValue * 38) / listMarginY;
                graphics.setColor(908281);
                graphics.fillRect(9, 10, energyWidth, 5);
                graphics.drawImage(GameText.heartIcon, 8, 16, 33);
                UiDraw.drawRoundedBoxRadius(graphics, 49, 8, 13, 9, 749220, 16449279, 4);
                graphics.setColor(0);
                graphics.fillRect(50, 10, 11, 5);
                if (currentValue < listMarginY) {
                    TextRenderer.drawNumberText(graphics, new StringBuffer(String.valueOf(eventDay - cursorCol)).toString(), 55, 9, 2);
                }

                UiDraw.drawRoundedBoxRadius(graphics, 8, 16, 54, 6, 12081220, 16449279, 4);
                int timeWidth = (cameraX * 52) / cameraY;
                graphics.setColor(0);
                graphics.fillRect(9, 18, 52, 2);
                graphics.setColor(16187136);
                graphics.fillRect(9, 18, timeWidth, 2);

                GameText.seasonSprite.drawFrame(kindC, 65, 14, 0, 6, graphics);
                TextRenderer.drawShadowText(graphics, new StringBuffer(String.valueOf(kindD)).toString(), 82, 6, 0);
                TextRenderer.drawShadowText(graphics, new StringBuffer(String.valueOf(kindA)).append(":").append(kindB).append("  ").append(dayOffset == 1 ? "CN" : new StringBuffer("T").append(dayOffset).toString()).toString(), 10, 23, 0);
                graphics.drawImage(GameText.plowIcon, 66, 23, 0);
                TextRenderer.drawShadowText(graphics, new StringBuffer(String.valueOf(kindF)).toString(), 80, 23, 0);
                GameText.moneySprite.drawFrame(0, screenWidth - 5, 15, 0, 10, graphics);
                TextRenderer.drawNumber(graphics, new StringBuffer(String.valueOf(amounts[0])).toString(), 1, screenWidth - 17, 10, 1);
                GameText.moneySprite.drawFrame(1, screenWidth - 5, 30, 0, 10, graphics);
                TextRenderer.drawNumber(graphics, new StringBuffer(String.valueOf(amounts[1])).toString(), 0, screenWidth - 17, 25, 1);

                TextRenderer.drawBoldText(graphics, new StringBuffer("Lv ").append(PlayerAvatar.getInstance().amount).toString(), screenWidth - 10, 37, 1);
                if (GameText.chatIcon != null && main.GameCanvas.frameCounter % 10 > 4) {
                    graphics.drawImage(GameText.chatIcon, 10, 49, 6);
                }

                if (GameText.questIcon != null && main.GameCanvas.frameCounter % 10 > 4) {
                    graphics.drawImage(GameText.questIcon, 40, 49, 6);
                }

                if ((lastSelection == 0 || lastSelection == 2) && main.GameCanvas.frameCounter % 10 > 4) {
                    GameText.mailSprite.drawFrame(0, screenWidth - 5, 49, 0, 10, graphics);
                }

                if (lastSelection > 0 && main.GameCanvas.frameCounter % 10 > 4) {
                    GameText.mailSprite.drawFrame(1, screenWidth - 24, 49, 0, 10, graphics);
                }

                if (GameText.expiredIcon != null && main.GameCanvas.frameCounter % 10 > 4) {
                    graphics.drawImage(GameText.expiredIcon, centerX, 5, 17);
                }

                UiDraw.drawGoldCounter(graphics, centerX, 12);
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
                        drawIconGrid(graphics);
                        break;
                    case 12:
                        drawSlotList(graphics);
                        break;
                    case 13:
                        title = new StringBuffer(String.valueOf(category)).toString();
                        paintShop(graphics);
                        break;
                    case 14:
                    case 37:
                        drawTitledPanel(graphics);
                        break;
                    case 15:
                        paintShop(graphics);
                        break;
                    case 16:
                        drawRecipeList(graphics);
                        break;
                    case 17:
                        drawSlotList(graphics);
                        break;
                    case 18:
                        drawListPanel(graphics);
                        break;
                    case 19:
                        drawDetailPanel(graphics);
                        break;
                    case 20:
                        drawShopPanel(graphics);
                        break;
                    case 21:
                        drawNamedList(graphics, "Công thức món ăn");
                        break;
                    case 22:
                        drawSlotPage(graphics);
                        break;
                    case 23:
                        drawSelectedPanel(graphics);
                        break;
                    case 24:
                        drawNamedList(graphics, "");
                        if (canSell) {
                            GameUtil.resetClip(graphics);
                            quantityField.paint(graphics);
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
                        drawBackground(graphics);
                        break;
                    case 31:
                        drawPetMenu(graphics);
                        break;
                    case 32:
                        drawSeedMenu(graphics);
                        break;
                    case 33:
                        drawUpgradeMenu(graphics);
                        break;
                    case 34:
                        drawToggleMenu(graphics);
                        break;
                    case 35:
                        drawTabbedList(graphics);
                        break;
                    case 36:
                        paintPanel(graphics);
                        break;
                    case 38:
                        drawSlots(graphics);
                        break;
                    case 39:
                        paintGuide(graphics);
                        break;
                    case 41:
                        paintRankList(graphics);
                        break;
                    case 40:
                        UiDraw.drawFilledPanel(graphics, panelX, centerY - 50, panelWidth, 100);
                        TextRenderer.drawText(graphics, "Huy hiệu Fam:", leftButton.x, leftButton.y + 25, UiDraw.TEXT_COLOR, 6);
                        GameText.badgeSprite.drawFrame(activeTab, leftButton.x + 125, leftButton.y + 25, 0, 3, graphics);
                        if (selectedIndex == 1) {
                            UiDraw.drawPulsingIcon(graphics, leftButton.x + 100, leftButton.y + 25, 50);
                        }
                        leftButton.paint(graphics);
                        rightButton.paint(graphics);
                        break;
                    case 42:
                        paintTabs(graphics);
                        break;
                    case 43:
                        drawFamilyList(graphics);
                        break;
                    case 44:
                        paintMenu(graphics);
                        break;
                    case 45:
                        UiDraw.drawFilledPanel(graphics, leftButton.x - 10, leftButton.y - 15, leftButton.width + 20, 60);
                        leftButton.paint(graphics);
                        rightButton.paint(graphics);
                        break;
                    case 46:
                        drawItemList2(graphics);
                        break;
                    case 47:
                        drawDialog2(graphics);
                        break;
                    case 48:
                        graphics.setClip(0, 0, screenWidth, screenHeight);
                        UiDraw.drawHeaderBar(graphics, GameText.job);
                        PlayerAvatar.getInstance();
                        PlayerAvatar.drawEquipment(graphics, PlayerAvatar.getInstance().bodyId, PlayerAvatar.getInstance().headId, PlayerAvatar.getInstance().accessoryId, PlayerAvatar.getInstance().shieldId, PlayerAvatar.getInstance().hairId, centerX - 9, centerY - 50);
                        TextRenderer.drawText(graphics, new StringBuffer(String.valueOf(GameText.age)).append(" : ").toString(), panel.x, confirmPanel.y - 5, 0, 0);
                        TextRenderer.drawText(graphics, new StringBuffer(String.valueOf(GameText.personalInfo)).append(" : ").toString(), panel.x, confirmPanel.y + confirmPanel.height - 5, 0, 0);
                        confirmPanel.paint(graphics);
                        panel.paint(graphics);
                        break;
                    case 49:
                        drawPetList(graphics);
                        break;
                    case 50:
                        drawPetDetail(graphics);
                        break;
                    case 51:
                        drawFriendList(graphics);
                        break;
                    case 52:
                        drawPairPreview(graphics);
                        break;
                    case 53:
                        drawDialog(graphics);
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
                if (PlayerAvatar.paused) {
                    if (GameMap.level == 12 && (PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startX || PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startY)) {
                        if (!PlayerAvatar.netPending && PlayerAvatar.soundEnabled && PlayerAvatar.musicEnabled) {
                            if (PlayerAvatar.getInstance().goalX != -1) {
                                GameText.heartRightSprite.drawFrame(bubbleCount, screenWidth / 2 - 10, screenHeight / 2 - GameText.heartRightSprite.frameHeight / 2, 0, 0, graphics);
                            } else {
                                GameText.heartRightSprite.drawFrame(1, screenWidth / 2 - 10, screenHeight / 2 - GameText.heartRightSprite.frameHeight / 2, 0, 0, graphics);
                            }
                            if (PlayerAvatar.getInstance().goalY != -1) {
                                GameText.heartLeftSprite.drawFrame(bubbleCount, screenWidth / 2 - GameText.heartLeftSprite.frameWidth + 10, screenHeight / 2 - GameText.heartLeftSprite.frameHeight / 2, 0, 0, graphics);
                            } else {
                                GameText.heartLeftSprite.drawFrame(1, screenWidth / 2 - GameText.heartLeftSprite.frameWidth + 10, screenHeight / 2 - GameText.heartLeftSprite.frameHeight / 2, 0, 0, graphics);
                            }
                        }
                        if (PlayerAvatar.netPending) {
                            graphics.drawImage(GameText.rightMark, screenWidth - slideOffset, screenHeight / 2 - GameText.rightMark.getHeight() / 2, 0);
                            graphics.drawImage(GameText.leftMark, -GameText.leftMark.getWidth() + slideOffset, screenHeight / 2 - GameText.leftMark.getHeight() / 2, 0);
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
        WorkerScreen worker = null;
        for (byte i = 0; i < bagList.size(); i++) {
            worker = (WorkerScreen) bagList.elementAt(i);
            if (worker.id == selectedIndex2) {
                break;
            }
        }

        for (byte i = 0; i < buttonStates.length; i++) {
            buttonStates[i] = worker.hasSkill[i];
        }
        rightCommand = new MenuItem2("Chọn", new ToggleCommand(this));
        leftCommand = new MenuItem2((byte) 1, new AssignCommand(this));
        centerCommand = null;
    }

    public static WorkerScreen findWorker(int id) {
        for (byte i = 0; i < bagList.size(); i++) {
            if (((WorkerScreen) bagList.elementAt(i)).id == id) {
                return (WorkerScreen) bagList.elementAt(i);
            }
        }
        return null;
    }

    public static void markWorkerAction(byte action) {
        if (bagList == null) {
            return;
        }

        for (byte i = 0; i < bagList.size(); i++) {
            WorkerScreen worker = (WorkerScreen) bagList.elementAt(i);
            if (worker.hasSkill[action]) {
                worker.isRunning = true;
                worker.wasRunning = true;
            }
        }
    }

    public final void refreshSelection() {
        active = true;
        WorkerScreen worker = findWorker(selectedIndex2);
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
        if (worker != null && count > worker.skills.length) {
            for (byte i = 0; i < buttonStates.length; i++) {
                if (buttonStates[i] && i != selectedIndex) {
                    buttonStates[i] = false;
                    return;
                }

            }
            return;
        }
    }

    private void handleLastAction() {
        byte i;
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            if (selectedIndex > 0) {
                selectedIndex--;
            }

        }

        if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            if (selectedIndex < 9) {
                selectedIndex++;
            }
        }

        if (main.GameCanvas.pointerDown) {
            for (i = 0; i < 10; i++) {
                if (main.GameCanvas.isPointerIn(panelX + 25, panelY + 26 + i * 20, 20, 20)) {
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
        UiDraw.drawHeaderBar(graphics, GameText.job);
        for (byte i = 0; i < 10; i++) {
            UiDraw.drawBoxWithDefaultColors(graphics, panelX + 25, panelY + 26 + i * 20, 20, 20);
            TextRenderer.drawText(graphics, GameText.tutorialSteps[i], panelX + 50, panelY + 26 + i * 20, 0, 0);
            if (buttonStates[i]) {
                graphics.drawImage(GameText.checkIcon, panelX + 35, panelY + 35 + i * 20, 3);
            }
            if (i == selectedIndex) {
                graphics.drawImage(GameText.selectIcon, panelX + 35, panelY + 45 + i * 20, 36);
            }
        }
    }

    public final void refreshPanels() {
        screenState = 55;
        centerCommand = new MenuItem2((byte) 3, new RefreshCommand(this));
        selectedIndex = 0;
        leftCommand = null;
        rightCommand = null;
        pendingState = 0;
        selectedIndex = 0;
        layoutGridRow(entries2.length, 3);
    }
    public boolean visible = false;
    public static boolean carried;
    public static byte dragOffY;
    public static boolean created;
    public static ItemInfoCard extraSlot;
    public int messageY = InventoryScreen.screenWidth;

    private void updateInput2() {
        if (!dirty) {
            if (InventoryScreen.selectedItem != null) {
                Decoration building = (Decoration) InventoryScreen.selectedItem;
                MapEntity entity1 = building;
                if (building.selected == 1) {
                    cursorIndex2 = entity1.x - centerX;
                    cursorX = entity1.y - centerY2;
                    if (GameCanvas.pointerDown) {
                        // snap the pointer position to the 24-pixel tile grid
                        int i2 = (GameCanvas.pointerX + listOffsetX) / 24 * 24 + 12;
                        int i3 = (GameCanvas.pointerY + listBottom) / 24 * 24 + 24 - 1;
                        if (Decoration.canPlaceAt(i2, i3)) {
                            entity1.x = i2;
                            entity1.y = i3;
                        }
                    }
                    if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                        if (Decoration.canPlaceAt(entity1.x, entity1.y - 24)) {
                            MapEntity entity5 = entity1;
                            entity5.y -= 24;
                            return;
                        }
                    } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                        if (Decoration.canPlaceAt(entity1.x, entity1.y + 24)) {
                            MapEntity entity6 = entity1;
                            entity6.y += 24;
                            return;
                        }
                    } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                        if (Decoration.canPlaceAt(entity1.x - 24, entity1.y)) {
                            MapEntity entity7 = entity1;
                            entity7.x -= 24;
                            return;
                        }
                    } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                        if (Decoration.canPlaceAt(entity1.x + 24, entity1.y)) {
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
                            cancelButton.label = GameText.chatFee;
                            break;
                        }
                        cancelButton.label = GameText.chatTabHint;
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
                    cancelButton.label = GameText.chatFee;
                } else {
                    cancelButton.label = GameText.chatTabHint;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                lastSelected++;
                if (lastSelected >= GameText.chatScopes.length) {
                    lastSelected = 0;
                }
                if (lastSelected == 1) {
                    cancelButton.label = GameText.chatFee;
                } else {
                    cancelButton.label = GameText.chatTabHint;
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
                            .alignToTile(PlayerAvatar.getInstance().x) - 12;
                    GlobalService.getInstance().sendUserMove();
                    GlobalService.getInstance().sendFishing(4, -1);
                    leftCommand = cropPanel;
                    centerCommand = backButton;
                    rightCommand = null;
                } else if (!inputActive && GameCanvas.keyPressed[GameCanvas.keyStar]) {
                    GameCanvas.keyPressed[GameCanvas.keyStar] = false;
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
                } else if (GameCanvas.keyPressed[GameCanvas.keyHash]) {
                    GlobalService.getInstance().sendCommand(-23, 4);
                    GameCanvas.clearKeys();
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
                if (GameCanvas.held[GameCanvas.keyUp]) {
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
                } else if (GameCanvas.held[GameCanvas.keyDown]) {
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
                } else if (GameCanvas.held[GameCanvas.keyLeft]) {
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
                } else if (GameCanvas.held[GameCanvas.keyRight]) {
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
                } else if (!inputActive && GameCanvas.keyPressed[GameCanvas.keyStar]) {
                    GameCanvas.keyPressed[GameCanvas.keyStar] = false;
                    enterMainMenu();
                } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                    GameCanvas.keyPressed[GameCanvas.keyFire] = false;
                    if (InventoryScreen.selectedItem != null) {
                        InventoryScreen.selectedItem.onAction();
                    }
                } else if (GameCanvas.keyPressed[0]) {
                    GameCanvas.keyPressed[0] = false;
                    openPanel((byte) 0);
                } else if (GameCanvas.keyPressed[GameCanvas.keyHash]) {
                    GlobalService.getInstance().sendCommand(-23, 4);
                    GameCanvas.clearKeys();
                }
            }
        }
        if (PlayerAvatar.getInstance().state == 9) {
            if (GameCanvas.held[GameCanvas.keyUp]) {
                if (PlayerAvatar.getInstance().direction != 1) {
                    PlayerAvatar.getInstance().direction = 1;
                    GlobalService.getInstance().sendUserMove();
                    return;
                }
                PlayerAvatar.getInstance().moveStep = -PlayerAvatar
                        .getInstance().speed;
                PlayerAvatar.getInstance().state = 9;
            } else if (GameCanvas.held[GameCanvas.keyDown]) {
                if (PlayerAvatar.getInstance().direction != 2) {
                    PlayerAvatar.getInstance().direction = 2;
                    GlobalService.getInstance().sendUserMove();
                    return;
                }
                PlayerAvatar.getInstance().moveStep = PlayerAvatar.getInstance().speed;
                PlayerAvatar.getInstance().state = 9;
            } else if (GameCanvas.held[GameCanvas.keyLeft]) {
                if (PlayerAvatar.getInstance().direction != 0) {
                    PlayerAvatar.getInstance().direction = 0;
                    GlobalService.getInstance().sendUserMove();
                    return;
                }
                PlayerAvatar.getInstance().moveStep = -PlayerAvatar
                        .getInstance().speed;
                PlayerAvatar.getInstance().state = 9;
            } else if (GameCanvas.held[GameCanvas.keyRight]) {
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
            cancelButton = new MenuPanel("", 50, 0);
        }
        cancelButton.width = screenWidth - 20;
        cancelButton.height = 20;
        cancelButton.x = centerX - cancelButton.width / 2;
        cancelButton.y = screenHeight - (cancelButton.height << 1);
        cancelButton.label = GameText.chatTabHint;
        cancelButton.focused = true;
        inputActive = true;
        if (menuOptions == null) {
            menuOptions = new Vector();
        }
        rightCommand = new MenuItem2((byte) 1, new SendChatAction3(this));
        centerCommand = cancelButton.command;
        leftCommand = new MenuItem2((byte) 3, new ResetChatAction(this));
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
        if (messageY <= -(TextRenderer.font.stringWidth(menuOptions.elementAt(1).toString())
                + TextRenderer.font.stringWidth(menuOptions.elementAt(0).toString()))) {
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
                .drawText(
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
            cancelButton = new MenuPanel("", 50, 0);
        }
        cancelButton.width = panelWidth - 10;
        cancelButton.height = 20;
        cancelButton.x = panelX + 5;
        cancelButton.y = panelY + panelHeight - cancelButton.height + 5;
        cancelButton.label = GameText.chatTabHint;
        cancelButton.focused = true;
        centerCommand = cancelButton.command;

        rightCommand = new MenuItem2((byte) 1, new SendChatAction2(this));

        leftCommand = new MenuItem2((byte) 0, new ChatTabMenuAction(this));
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
        GameText.chatIcon = null;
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
                        && GameCanvas.frameCounter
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
                TextRenderer.drawText(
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
                TextRenderer.drawText(g2d,
                        bucketLists[activeTab].elementAt(i2).toString(),
                        panelX + 18, panelY + 50 + i2 * 15, 0, 0);
            }
            return;
        }
    }

    // Confirm dialog
    public final void openConfirmDialog() {
        screenState = 45;
        leftButton = new MenuPanel();
        leftButton.setInputMode((byte) 1);
        leftButton.width = 80;
        leftButton.height = 20;
        leftButton.label = GameText.password;
        leftButton.focused = true;
        leftButton.x = centerX - leftButton.width / 2;
        leftButton.y = centerY2 - 15;

        centerCommand = leftButton.command;
        rightCommand = new MenuItem2((byte) 1, new SubmitFormAction(this));
        leftCommand = new MenuItem2((byte) 3, new HideWindowAction(this));

        rightButton = new MenuPanel();
        rightButton.width = 80;
        rightButton.height = 20;
        rightButton.label = GameText.newPassword;
        rightButton.focused = false;
        rightButton.x = leftButton.x;
        rightButton.y = centerY2 + 15;
        rightButton.setInputMode((byte) 1);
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
            rightCommand = new MenuItem2((byte) 1, new SendReleaseAction(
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
            if (quantityField != null) {
                quantityField.update();
            }
            return;
        }

        if (GameCanvas.pointerDown
                && GameCanvas.isPointerIn(panelX, panelY, panelWidth,
                panelHeight)) {
            for (int j2 = entries2.length - 1; j2 >= 0; j2--) {
                if (GameCanvas.isPointerIn(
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
                            && ((BasicCell) entries2[selectedIndex]).expiry <= 16
                            && ((BasicCell) entries2[selectedIndex]).expiry >= 0
                            || entries2[selectedIndex].type == 4
                            && ((ItemInfoCard) entries2[selectedIndex]).value <= 16
                            && ((ItemInfoCard) entries2[selectedIndex]).value >= 0) {
                        leftCommand = new MenuItem2((byte) 0,
                                new PetMenuAction(this)

                        );
                    } else {
                        leftCommand = new MenuItem2((byte) 2,
                                new ConfirmSaveDialogAction(this)

                        );
                    }
                }

                rightCommand = null;
                if (entries2[selectedIndex].type == 4) {
                    if (((ItemInfoCard) entries2[selectedIndex]).category == 6) {
                        rightCommand = new MenuItem2((byte) 100,
                                new BuyWheatAction(this));
                    } else if (((ItemInfoCard) entries2[selectedIndex]).category == 7) {
                        rightCommand = new MenuItem2((byte) 101,
                                new BuyCropAction(this));
                    }
                }
                if (entries2[selectedIndex].type == 6
                        || entries2[selectedIndex].type == 3
                        || entries2[selectedIndex].type == 2
                        || entries2[selectedIndex].type == 4
                        && (((ItemInfoCard) entries2[selectedIndex]).category == 4 || ((ItemInfoCard) entries2[selectedIndex]).category == 9)) {
                    rightCommand = new MenuItem2((byte) 1, new SendActionC(
                            this));
                } else {
                    if (entries2[selectedIndex].type == 0
                            && ((BasicCell) entries2[selectedIndex]).expiry != 0) {
                        rightCommand = new MenuItem2((byte) 1,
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
                rightCommand = new MenuItem2((byte) 2, new UseItemAction3(
                        this));
            } else {
                rightCommand = null;
            }
            if (selectedIndex <= equipSlots.length - 1
                    && equipSlots[selectedIndex].expiry >= 0
                    && equipSlots[selectedIndex].expiry <= 16) {
                leftCommand = new MenuItem2(GameText.limitedTime,
                        new SendTwoAction(this));
            }
        }
    }
    private static Vector listCache;
    public static byte kindA;
    public static byte kindB;
    public static byte kindC;
    public static byte kindD;
    public static byte cursorIndex;
    public static byte pendingTimer;

    private CommandItem harvestCommand;
    private CommandItem removeCommand;
    private CommandItem clearCommand;
    private CommandItem waterCommand;
    private CommandItem collectCommand;
    private CommandItem feedCommand;
    private CommandItem feedAltCommand;
    private CommandItem cancelCommand;
	public static Npc[] animalObjects;
	private static short[][] shortTable;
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
                 main.GameCanvas.closeDialog();
            }
            if (flags > 0) {
                flags--;
            }
            if (rowHeight > 0 && --rowHeight == 0) {
                GlobalService.getInstance().sendCommand(-11, 25);
            }
			if(countdown>0 && --countdown==0){
				getInstance().setTab(-1);
			}
			if (main.GameCanvas.currentScreen == CrabGameScreen.getInstance()) {
				if (CrabGameScreen.getInstance().shortBonus > 0) {
					CrabGameScreen.getInstance().shortBonus--;
					if(CrabGameScreen.getInstance().shortBonus==0 && CrabGameScreen.getInstance().score<CrabGameScreen.getInstance().bonusCount){
						CrabGameScreen.getInstance().score++;
						if(CrabGameScreen.getInstance().score<CrabGameScreen.getInstance().bonusCount){
							CrabGameScreen.getInstance().shortBonus = CrabGameScreen.getInstance().shortCount;
						}
					}
				}
			} else if (main.GameCanvas.currentScreen == Board2048.getInstance()) {
				if (Board2048.getInstance().lastGain > 0) {
					Board2048.getInstance().lastGain--;
					if(Board2048.getInstance().lastGain==0 && Board2048.getInstance().score<Board2048.getInstance().moveCount){
						Board2048.getInstance().score++;
						if(Board2048.getInstance().score<Board2048.getInstance().moveCount){
							Board2048.getInstance().lastGain = Board2048.getInstance().comboCount;
						}
					}
				}
			} else if (main.GameCanvas.currentScreen == BoardScreen.getInstance()) {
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
                GameMap.cursor.tickDelay();
            }
            if (finished || main.GameCanvas.popup != null) {
                return;
            }
            if (trap != null) {
                trap.tick();
            }
			if (farmAnimals != null) {
                for (int index = farmAnimals.length - 1; index >= 0; --index) {
                    if (farmAnimals[index] != null) {
                        farmAnimals[index].tickStatusTimers();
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
                        centerCommand = exitButton;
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
        int alignedX = GameMap.alignToTile(x);
        int alignedY = GameMap.alignToTile(y);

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
                        if (tile.task.kind >= 0 && tile.task.stage != 4 && !tile.task.active) {
                            actionItems.addElement(waterCommand);
                        }
                    } else if (tile.task.kind >= 0 && tile.task.stage != 4 && !tile.task.active) {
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
        } else if (tile.task.kind >= 0 && tile.task.stage == 4) {
            actionItems.addElement(collectCommand);
            if (isActionAllowed()) {
                if (Spirit.counts[tile.task.kind] == 0) {
                    actionItems.addElement(feedCommand);
                } else {
                    actionItems.addElement(feedAltCommand);
                }
            }
        } else if (tile.idle) {
            actionItems.addElement(removeCommand);
            if (tile.task.kind >= 0) {

                switch (tile.task.stage) {
                    case 0:
                        actionItems.addElement(harvestCommand);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (isActionAllowed()) {
                            if (Spirit.counts[tile.task.kind] == 0) {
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
        } else if (tile.task.kind == -1) {
            actionItems.addElement(clearCommand);
        } else {
            if (!tile.task.active) {
                actionItems.addElement(waterCommand);
            }

            switch (tile.task.stage) {
                case 0:
                    actionItems.addElement(harvestCommand);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    if (isActionAllowed()) {
                        if (Spirit.counts[tile.task.kind] == 0) {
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
        if (main.GameCanvas.pointerEnabled) {
            for (byte index = 0; index < menu.actionItems.size(); ++index) {
                if (main.GameCanvas.isTapped((item = (CommandItem) menu.actionItems.elementAt(index)).x, menu.panelLeft - 6, 24, 30)) {
                    if (menu.panelIndex == index) {
                        item.action.execute();
                        break;
                    }
                    menu.panelIndex = index;
                    break;
                }
            }
        }

        if (main.GameCanvas.keyPressed[main.GameCanvas.keyFire]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyFire] = false;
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
            main.GameCanvas.showMessage(GameText.noFertilizerMessage);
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
                        || GameMap.characters[neighbors[index]].task.kind >= 0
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
            season = GameMap.scene.itemId;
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
            main.GameCanvas.showMessage(new StringBuffer(String.valueOf(GameText.noSeedMessage[0])).append(GameText.seasonNames[season]).append(GameText.noSeedMessage[1]).toString());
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
                main.GameCanvas.showMessage("Bạn cần 3x3 ô đất trống đã tưới nước để trồng cây ăn quả và bạn phải gieo hạt giống vào ô chính giữa");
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
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            ++selectedIndex;
            if (selectedIndex >= maxCount) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
            return;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            --selectedIndex;
            if (selectedIndex < 0) {
                selectedIndex = maxCount - 1;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
            return;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            if (selectedIndex - 7 >= 0 || (selectedIndex += maxCount / 7 * 7) >= maxCount) {
                selectedIndex -= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
            return;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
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
    public static byte flag;
    public static byte kindF;
    public static byte slotFlag;
    public static int[] costs;

    final void beginUseInput() {
        Cell2 sprite;
        if (buildings[selectedIndex].type == 4 && ((sprite = (ItemInfoCard) buildings[selectedIndex]).itemId == 10 || sprite.itemId == 11 || sprite.itemId == 12 || sprite.itemId == 4)) {
            GlobalService.getInstance().sendBuyAction(buildings[selectedIndex].itemId, buildings[selectedIndex].type, 1);
            main.GameCanvas.showLoading();
            return;
        }
        if (gold == 1000 && !canSell) {
            GlobalService.getInstance().sendOpenShop(selectedIndex, 1);
            main.GameCanvas.showLoading();
            return;
        }
        this.closing = true;
        this.quantityField = new MenuPanel();
        this.quantityField.width = 30;
        this.quantityField.height = 20;
        this.quantityField.x = panelX + 20;
        this.quantityField.y = centerY2;
        this.quantityField.setText("1");
        this.quantityField.focused = true;
        this.quantityField.setInputMode((byte) 1);
        this.quantityField.setMaxLength(3);
        this.leftCommand = new MenuItem2((byte) 3, new ScreenSwitcher(this));
        this.centerCommand = this.quantityField.command;
        this.rightCommand = new MenuItem2((byte) 1, new QuantityAction(this));
    }

    final void beginStackSelect() {
        this.closing = true;
        this.quantityField = new MenuPanel();
        this.quantityField.width = 70;
        this.quantityField.height = 20;
        this.quantityField.x = centerX - 5;
        this.quantityField.y = centerY2 - 24;
        this.quantityField.setText(new StringBuffer().append(entries2[selectedIndex].level).toString());
        this.quantityField.setInputMode((byte) 1);
        this.quantityField.setMaxLength(3);
        this.rightToggle = new MenuPanel();
        this.rightToggle.width = 70;
        this.rightToggle.height = 20;
        this.rightToggle.x = centerX - 5;
        this.rightToggle.y = centerY2 + 2;
        this.rightToggle.setInputMode((byte) 1);
        this.rightToggle.setMaxLength(9);
        if (entries2[selectedIndex].level == 1) {
            this.rightToggle.focused = true;
            this.quantityField.focused = false;
        } else {
            this.quantityField.focused = true;
            this.rightToggle.focused = false;
        }
        this.leftCommand = new MenuItem2((byte) 3, new SetupAction2(this));
        this.centerCommand = this.quantityField.command;
        this.rightCommand = new MenuItem2((byte) 1, new SellConfirmAction(this));
    }

    final void confirmAction() {
        if (entries2[selectedIndex].level == 1) {
            if (screenState == 2) {
                GlobalService.getInstance().sendMapAction(selectedIndex, 1);
                return;
            } else {
                if (screenState == 55) {
                    main.GameCanvas.showLoading();
                    GlobalService.getInstance().sendOsinUnequipSlot(selectedIndex2, (byte) selectedIndex, (byte) 1);
                    return;
                }
                return;
            }
        }
        this.closing = true;
        this.quantityField = new MenuPanel();
        this.quantityField.width = 50;
        this.quantityField.height = 20;
        this.quantityField.x = centerX - 25;
        this.quantityField.y = centerY2;
        this.quantityField.setText(new StringBuffer().append(entries2[selectedIndex].level).toString());
        this.quantityField.focused = true;
        this.quantityField.setInputMode((byte) 1);
        this.quantityField.setMaxLength(3);
        this.leftCommand = new MenuItem2((byte) 3, new ResetScreenAction(this));
        this.centerCommand = this.quantityField.command;
        this.rightCommand = new MenuItem2((byte) 1, new BuyQuantityAction(this));
    }

    public final void beginItemSelect() {
        if (entries2[selectedIndex].level == 1) {
            GlobalService.getInstance().sendMoveItem((byte) -10, (byte) 3, 1, selectedIndex, 1);
            return;
        }
        this.closing = true;
        this.quantityField = new MenuPanel();
        this.quantityField.width = 50;
        this.quantityField.height = 20;
        this.quantityField.x = centerX - (this.quantityField.width / 2);
        this.quantityField.y = centerY2;
        this.quantityField.setText(new StringBuffer().append(entries2[selectedIndex].level).toString());
        this.quantityField.focused = true;
        this.quantityField.setInputMode((byte) 1);
        this.quantityField.setMaxLength(3);
        this.leftCommand = new MenuItem2((byte) 3, new ShopMenuInitAction(this));
        this.centerCommand = this.quantityField.command;
        this.rightCommand = new MenuItem2((byte) 1, new AmountConfirmAction2(this));
    }

    public final void beginSellInput() {
        if (extraSlots[selectedIndex].level == 1) {
            GlobalService.getInstance().sendMoveItem((byte) -10, (byte) 3, 0, selectedIndex, 1);
            return;
        }
        this.closing = true;
        this.quantityField = new MenuPanel();
        this.quantityField.width = 50;
        this.quantityField.height = 20;
        this.quantityField.x = centerX - (this.quantityField.width / 2);
        this.quantityField.y = centerY2;
        this.quantityField.setText(new StringBuffer().append(extraSlots[selectedIndex].level).toString());
        this.quantityField.focused = true;
        this.quantityField.setInputMode((byte) 1);
        this.quantityField.setMaxLength(3);
        this.leftCommand = new MenuItem2((byte) 3, new ShopSetupAction2(this));
        this.centerCommand = this.quantityField.command;
        this.rightCommand = new MenuItem2((byte) 1, new AmountConfirmAction(this));
    }

    public final void useStoredItem() {
        if (entries2[selectedIndex].level == 1) {
            GlobalService.getInstance().sendFamilyBagTransfer(2, selectedIndex, 1);
            main.GameCanvas.showLoading();
            return;
        }
        this.closing = true;
        this.quantityField = new MenuPanel();
        this.quantityField.width = 50;
        this.quantityField.height = 20;
        this.quantityField.x = centerX - (this.quantityField.width / 2);
        this.quantityField.y = centerY2;
        this.quantityField.setText(new StringBuffer().append(entries2[selectedIndex].level).toString());
        this.quantityField.focused = true;
        this.quantityField.setInputMode((byte) 1);
        this.quantityField.setMaxLength(3);
        this.leftCommand = new MenuItem2((byte) 3, new ShopMenuInit(this));
        this.centerCommand = this.quantityField.command;
        this.rightCommand = new MenuItem2((byte) 1, new BuyConfirmAction2(this));
    }

    public final void beginSellStoredInput() {
        if (extraSlots[selectedIndex].level == 1) {
            GlobalService.getInstance().sendFamilyBagTransfer(3, costs[selectedIndex], 1);
            return;
        }
        this.closing = true;
        this.quantityField = new MenuPanel();
        this.quantityField.width = 50;
        this.quantityField.height = 20;
        this.quantityField.x = centerX - (this.quantityField.width / 2);
        this.quantityField.y = centerY2;
        this.quantityField.setText(new StringBuffer().append(extraSlots[selectedIndex].level).toString());
        this.quantityField.focused = true;
        this.quantityField.setInputMode((byte) 1);
        this.quantityField.setMaxLength(3);
        this.leftCommand = new MenuItem2((byte) 3, new ShopSetupAction(this));
        this.centerCommand = this.quantityField.command;
        this.rightCommand = new MenuItem2((byte) 1, new QuantityConfirmAction(this));
    }

    public final void openShop() {
        screenState = (byte) 2;
        pendingState = (byte) 1;
        selectedIndex = 0;
        this.centerCommand = new MenuItem2((byte) 3, new RefreshAction4(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (buildings == null || buildings.length == 0) {
            return;
        }
        if (gold != 1000 && buildings[0].type == 2) {
            this.leftCommand = new MenuItem2((byte) 8, new LoadGameAction(this));
        }
        this.rightCommand = new MenuItem2((byte) 1, new ReopenListAction(this));
        layoutGridRow(buildings.length, 2);
        // place the items on a grid of up to 5 rows of 7 cells
        int baseX = panelX + 16;
        int baseY = panelY + 25;
        int index = 0;
        for (byte row = 0; row < 5; row = (byte) (row + 1)) {
            for (byte col = 0; col < 7; col = (byte) (col + 1)) {
                buildings[index].cellX = baseX + (col * 24) + col;
                buildings[index].cellY = baseY + (row * 24) + row;
                index++;
                if (index == buildings.length) {
                    return;
                }
            }
        }
    }

    private void paintShop(Graphics graphics) {
        UiDraw.drawHeaderBar(graphics, title);
        if (buildings == null || buildings.length == 0) {
            return;
        }
        if (pendingState == 1) {
            buildings[selectedIndex].renderAt(graphics, panelX + 20, panelY + 78);
        }
        GameUtil.resetClip(graphics);
        graphics.setClip(0, panelY + 25, screenWidth, 50);
        if (pendingState == 1) {
            graphics.translate(0, -ListScroller.anchor);
        }
        for (byte idx = 0; idx < buildings.length; idx = (byte) (idx + 1)) {
            buildings[idx].render(graphics);
            if (pendingState == 1 && selectedIndex == idx) {
                UiDraw.drawOutline(graphics, buildings[idx].cellX, buildings[idx].cellY, buildings[idx].cellWidth, buildings[idx].cellHeight);
            }
        }
        GameUtil.resetClip(graphics);
        drawEquipment(graphics, selectedIndex);
        if (!this.closing) {
            return;
        }
        paintQuantityBox(graphics, pendingState == 1 ? buildings[selectedIndex].stock : 0, pendingState == 1 ? (int) buildings[selectedIndex].kind : -1);
    }

    private void paintQuantityBox(Graphics graphics, int count, int index) {
        GameUtil.resetClip(graphics);
        UiDraw.drawFilledPanel(graphics, panelX + 12, centerY2 - 42, panelWidth - 24, 60);
        TextRenderer.drawText(graphics, "Nhập số lượng", centerX, centerY2 - 25, 0, 3);
        if (index != -1) {
            // shows "X count = total" next to the input; the total is highlighted when it exceeds the owned amount
            int labelX = this.quantityField.x + this.quantityField.width + 5;
            TextRenderer.drawText(graphics, new StringBuffer("X ").append(count).append(" = ").toString(), labelX, this.quantityField.y, 0, 6);
            if (this.quantityField.getText().trim().compareTo("") != 0) {
                int valueX = labelX + TextRenderer.font.stringWidth(new StringBuffer("X ").append(count).append(" = ").toString());
                int total = Integer.parseInt(this.quantityField.getText()) * count;
                TextRenderer.drawText(graphics, new StringBuffer().append(total).toString(), valueX, this.quantityField.y, total > amounts[index] ? UiDraw.SELECT_COLOR : 0, 6);
                int iconX = valueX + TextRenderer.font.stringWidth(new StringBuffer().append(total).append(" ").toString());
                GameText.moneySprite.drawFrame(index, iconX, this.quantityField.y, 0, 6, graphics);
            }
        }
        this.quantityField.paint(graphics);
    }

    public final void openScreen(int unused, int newState) {
        pendingState = (byte) newState;
        selectedIndex = 0;
        screenState = (byte) 7;
        activeTab = 0;
        this.centerCommand = new MenuItem2((byte) 3, new RefreshAction7(this));
        this.leftCommand = null;
        this.rightCommand = null;
    }

    private void handleListInput2() {
        if (main.GameCanvas.pointerEnabled) {
            byte prevTab = activeTab;
            checkTabTouch(3);
            if (prevTab != activeTab) {
                GlobalService.getInstance().sendDiaryRequest(activeTab == 2 ? 4 : activeTab + pendingState);
            }
            int offset = 0;
            for (byte index = 0; index < this.entries.size(); index = (byte) (index + 1)) {
                MenuItem entry = (MenuItem) this.entries.elementAt(index);
                if (main.GameCanvas.isTapped(panelX + 16, panelY + 50 + offset, panelWidth, entry.lines.length * 15)) {
                    selectedIndex = index;
                    ListScroller.scrollToItem(index);
                    break;
                }
                offset += (entry.lines.length * 15) + 13;
            }
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            activeTab = (byte) (activeTab - 1);
            if (activeTab < 0) {
                activeTab = (byte) 1;
            }
            GlobalService.getInstance().sendDiaryRequest(activeTab == 2 ? 4 : activeTab + pendingState);
            return;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            activeTab = (byte) (activeTab + 1);
            if (activeTab > 2) {
                activeTab = (byte) 0;
            }
            GlobalService.getInstance().sendDiaryRequest(activeTab == 2 ? 4 : activeTab + pendingState);
            return;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            ListScroller.scrollToItem(selectedIndex);
            return;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            selectedIndex++;
            if (selectedIndex >= this.entries.size()) {
                selectedIndex = this.entries.size() - 1;
            }
            ListScroller.scrollToItem(selectedIndex);
        }
    }

    private void paintList(Graphics graphics) {
        if (pendingState == 0) {
            UiDraw.drawSlotRow(graphics, 3, GameText.farmMenuItems[activeTab], UiDraw.PANEL_HEIGHT, activeTab, GameText.diarySprite);
        } else if (pendingState == 2) {
            UiDraw.drawSlotRow(graphics, 2, GameText.guildRegister[activeTab], UiDraw.PANEL_HEIGHT, activeTab, GameText.diarySprite);
        } else if (pendingState == 3) {
            UiDraw.drawSlotRow(graphics, 3, GameText.farmMenuItems[4], UiDraw.PANEL_HEIGHT, activeTab, GameText.diarySprite);
        }
        graphics.setClip(panelX + 15, panelY + 49, panelWidth - 30, UiDraw.PANEL_HEIGHT);
        if (this.entries.size() == 0) {
            return;
        }
        graphics.translate(0, -ListScroller.anchor);
        int offset = 0;
        for (byte index = 0; index < this.entries.size(); index = (byte) (index + 1)) {
            MenuItem entry = (MenuItem) this.entries.elementAt(index);
            if (selectedIndex == index) {
                UiDraw.drawFilledRect(graphics, panelX + 16, panelY + 50 + offset, panelWidth, entry.lines.length * 15);
            }
            for (byte line = 0; line < entry.lines.length; line = (byte) (line + 1)) {
                TextRenderer.drawText(graphics, entry.lines[line], panelX + 19, panelY + 50 + offset + (line * 15), 0, 0);
            }
            offset += (entry.lines.length * 15) + 13;
        }
    }

    public final void beginTradeInput() {
        if (reserveSlots[selectedIndex].level == 1) {
            GlobalService.getInstance().sendOsinItemTransfer(selectedIndex2, selectedIndex, 1);
            return;
        }
        this.closing = true;
        this.quantityField = new MenuPanel();
        this.quantityField.width = 50;
        this.quantityField.height = 20;
        this.quantityField.x = centerX - (this.quantityField.width / 2);
        this.quantityField.y = centerY2;
        this.quantityField.setText(new StringBuffer().append(reserveSlots[selectedIndex].level).toString());
        this.quantityField.focused = true;
        this.quantityField.setInputMode((byte) 1);
        this.quantityField.setMaxLength(3);
        this.leftCommand = new MenuItem2((byte) 3, new InitButtonsAction(this));
        this.centerCommand = this.quantityField.command;
        this.rightCommand = new MenuItem2((byte) 1, new QuantityInputAction(this));
    }

    public final void openTradeList() {
        screenState = (byte) 56;
        selectedIndex = 0;
        pendingState = (byte) 1;
        this.centerCommand = new MenuItem2((byte) 3, new ResetSelectionAction3(this));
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
            if (this.quantityField != null) {
                this.quantityField.update();
                return;
            }
            return;
        }
        if (main.GameCanvas.pointerEnabled) {
            // touch on the lower grid
            if (main.GameCanvas.isPointerIn(panelX, panelY + 142, panelWidth, 75)) {
                for (int idx = entries2.length - 1; idx >= 0; idx--) {
                    if (pendingState != 0) {
                        if (main.GameCanvas.isPointerIn(entries2[idx].cellX, entries2[idx].cellY, entries2[idx].cellWidth, entries2[idx].cellHeight)) {
                            if (selectedIndex != idx) {
                                selectedIndex = idx;
                            }
                            pendingState = (byte) 0;
                            layoutGridRow(entries2.length, 3);
                            break;
                        }
                    } else if (main.GameCanvas.isTapped(entries2[idx].cellX, entries2[idx].cellY, entries2[idx].cellWidth, entries2[idx].cellHeight)) {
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
            if (main.GameCanvas.isPointerIn(panelX, panelY + 25, panelWidth, 50)) {
                for (int idx = reserveSlots.length - 1; idx >= 0; idx--) {
                    if (pendingState != 1) {
                        if (main.GameCanvas.isPointerIn(reserveSlots[idx].cellX, reserveSlots[idx].cellY, reserveSlots[idx].cellWidth, reserveSlots[idx].cellHeight)) {
                            if (selectedIndex != idx) {
                                selectedIndex = idx;
                            }
                            pendingState = (byte) 1;
                            layoutGridRow(reserveSlots.length, 2);
                            break;
                        }
                    } else if (main.GameCanvas.isTapped(reserveSlots[idx].cellX, reserveSlots[idx].cellY, reserveSlots[idx].cellWidth, reserveSlots[idx].cellHeight)) {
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
            if (this.quantityField != null) {
                this.quantityField.update();
                return;
            }
            return;
        }
        if (pendingState == 1) {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight] && selectedIndex == reserveSlots.length - 1) {
                pendingState = (byte) 0;
                selectedIndex = 0;
                layoutGridRow(entries2.length, 3);
                ListScroller.ensureVisible(selectedIndex);
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                return;
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown] && selectedIndex / 7 == (reserveSlots.length - 1) / 7 && selectedIndex + 7 >= reserveSlots.length) {
                pendingState = (byte) 0;
                selectedIndex %= 7;
                layoutGridRow(entries2.length, 3);
                ListScroller.ensureVisible(0);
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                return;
            }
            scrollMenuSelection(reserveSlots.length);
            this.rightCommand = null;
            this.leftCommand = null;
            if (reserveSlots[selectedIndex].itemId != -1) {
                this.rightCommand = new MenuItem2((byte) 4, new RefreshAction6(this));
                return;
            }
            if (selectedIndex == reserveSlots.length - 1 && reserveSlots.length < slotCount) {
                this.leftCommand = null;
                this.rightCommand = new MenuItem2((byte) 1, new SendRequestAction(this));
            }
            return;
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp] && selectedIndex < 7) {
            pendingState = (byte) 1;
            selectedIndex = reserveSlots.length - 1;
            layoutGridRow(reserveSlots.length, 2);
            ListScroller.ensureVisible(selectedIndex);
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            return;
        }
        scrollMenuSelection(entries2.length);
        this.rightCommand = null;
        this.leftCommand = null;
        if (entries2[selectedIndex].itemId != -1) {
            if (entries2[selectedIndex].type == 0 && ((BasicCell) entries2[selectedIndex]).expiry == 0) {
                this.leftCommand = new MenuItem2((byte) 0, new SendCommandAction(this));
                return;
            } else {
                this.leftCommand = new MenuItem2((byte) 2, new ShowSelectionDialogAction(this));
                return;
            }
        }
        checkLoadMore();
    }

    private void paintTradeList(Graphics graphics) {
        UiDraw.drawHeaderBar(graphics, "Túi đồ osin");
        GameUtil.resetClip(graphics);
        if (reserveSlots != null) {
            if (pendingState == 1) {
                reserveSlots[selectedIndex].renderAt(graphics, panelX + 20, panelY + 78);
            }
            graphics.setClip(0, panelY + 25, screenWidth, 50);
            if (pendingState == 1) {
                graphics.translate(0, -ListScroller.anchor);
            }
            for (byte idx = 0; idx < reserveSlots.length; idx = (byte) (idx + 1)) {
                if (reserveSlots[idx] != null) {
                    reserveSlots[idx].render(graphics);
                    if (pendingState == 1 && idx == selectedIndex) {
                        UiDraw.drawOutline(graphics, reserveSlots[selectedIndex].cellX, reserveSlots[selectedIndex].cellY, reserveSlots[selectedIndex].cellWidth, reserveSlots[selectedIndex].cellHeight);
                    }
                }
            }
            if (reserveSlots.length != slotCount) {
                int last = reserveSlots.length - 1;
                MapData.drawBigRegion(graphics, 1133, reserveSlots[last].cellX + (reserveSlots[last].cellWidth / 2), reserveSlots[last].cellY + (reserveSlots[last].cellHeight / 2), 0, 3);
            }
        }
        GameUtil.resetClip(graphics);
        drawEquipment(graphics, selectedIndex);
        if (this.closing) {
            paintQuantityBox(graphics, -1, -1);
        }
    }

    public final void openSellList() {
        screenState = (byte) 8;
        selectedIndex = 0;
        pendingState = (byte) 1;
        this.centerCommand = new MenuItem2((byte) 3, new SetPlayerAndResetAction(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (extraSlots != null) {
            layoutGridRow(extraSlots.length, 2);
        }
    }

    private void handleSellInput() {
        if (extraSlots != null && extraSlots.length != 0) {
            if (this.closing) {
                if (this.quantityField != null) {
                    this.quantityField.update();
                    return;
                }
                return;
            }
            if (main.GameCanvas.pointerEnabled) {
                // touch on the lower grid
                if (main.GameCanvas.isPointerIn(panelX, panelY + 142, panelWidth, 75)) {
                    for (int idx = entries2.length - 1; idx >= 0; idx--) {
                        if (pendingState != 0) {
                            if (main.GameCanvas.isPointerIn(entries2[idx].cellX, entries2[idx].cellY, entries2[idx].cellWidth, entries2[idx].cellHeight)) {
                                if (selectedIndex != idx) {
                                    selectedIndex = idx;
                                }
                                pendingState = (byte) 0;
                                layoutGridRow(entries2.length, 3);
                                break;
                            }
                        } else if (main.GameCanvas.isTapped(entries2[idx].cellX, entries2[idx].cellY, entries2[idx].cellWidth, entries2[idx].cellHeight)) {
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
                if (main.GameCanvas.isPointerIn(panelX, panelY + 25, panelWidth, 50)) {
                    for (int idx = extraSlots.length - 1; idx >= 0; idx--) {
                        if (pendingState != 1) {
                            if (main.GameCanvas.isPointerIn(extraSlots[idx].cellX, extraSlots[idx].cellY, extraSlots[idx].cellWidth, extraSlots[idx].cellHeight)) {
                                if (selectedIndex != idx) {
                                    selectedIndex = idx;
                                }
                                pendingState = (byte) 1;
                                layoutGridRow(extraSlots.length, 2);
                                break;
                            }
                        } else if (main.GameCanvas.isTapped(extraSlots[idx].cellX, extraSlots[idx].cellY, extraSlots[idx].cellWidth, extraSlots[idx].cellHeight)) {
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
                if (this.quantityField != null) {
                    this.quantityField.update();
                    return;
                }
                return;
            }
            if (pendingState == 1) {
                if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight] && selectedIndex == extraSlots.length - 1) {
                    pendingState = (byte) 0;
                    selectedIndex = 0;
                    layoutGridRow(entries2.length, 3);
                    ListScroller.ensureVisible(selectedIndex);
                    main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                    return;
                }
                if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown] && selectedIndex / 7 == (extraSlots.length - 1) / 7 && selectedIndex + 7 >= extraSlots.length) {
                    pendingState = (byte) 0;
                    selectedIndex %= 7;
                    layoutGridRow(entries2.length, 3);
                    ListScroller.ensureVisible(0);
                    main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                    return;
                }
                scrollMenuSelection(extraSlots.length);
                this.rightCommand = null;
                this.leftCommand = null;
                if (extraSlots[selectedIndex].itemId != -1) {
                    this.rightCommand = new MenuItem2((byte) 4, new ShowSettingsAction(this));
                    if ((extraSlots[selectedIndex].type == 0 && ((BasicCell) extraSlots[selectedIndex]).expiry == 0) || (extraSlots[selectedIndex].type == 4 && ((ItemInfoCard) extraSlots[selectedIndex]).value == 0)) {
                        this.leftCommand = new MenuItem2((byte) 0, new ShowRenewDeleteMenuAction(this));
                        return;
                    } else {
                        this.leftCommand = new MenuItem2((byte) 2, new ShowExitPromptAction(this));
                        return;
                    }
                }
                if (selectedIndex == extraSlots.length - 1 && extraSlots.length < maxTabs) {
                    this.leftCommand = null;
                    this.rightCommand = new MenuItem2((byte) 1, new SendCommandAction(this));
                    return;
                }
                return;
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp] && selectedIndex < 7) {
                System.out.println("up");
                pendingState = (byte) 1;
                selectedIndex = extraSlots.length - 1;
                layoutGridRow(extraSlots.length, 2);
                ListScroller.ensureVisible(selectedIndex);
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                return;
            }
            scrollMenuSelection(entries2.length);
            this.rightCommand = null;
            this.leftCommand = null;
            if (entries2[selectedIndex].itemId != -1) {
                this.rightCommand = new MenuItem2((byte) 4, new IoRefreshAction3(this));
                if (entries2[selectedIndex].type == 0 && ((BasicCell) entries2[selectedIndex]).expiry == 0) {
                    this.leftCommand = new MenuItem2((byte) 0, new OptionsAction2(this));
                    return;
                } else {
                    this.leftCommand = new MenuItem2((byte) 2, new ShowConfirmAction(this));
                    return;
                }
            }
            checkLoadMore();
        }
    }

    private void paintSellList(Graphics graphics) {
        UiDraw.drawHeaderBar(graphics, "Kho");
        GameUtil.resetClip(graphics);
        if (extraSlots != null) {
            if (pendingState == 1) {
                extraSlots[selectedIndex].renderAt(graphics, panelX + 20, panelY + 78);
            }
            graphics.setClip(0, panelY + 25, screenWidth, 50);
            if (pendingState == 1) {
                graphics.translate(0, -ListScroller.anchor);
            }
            for (byte idx = 0; idx < extraSlots.length; idx = (byte) (idx + 1)) {
                if (extraSlots[idx] != null) {
                    extraSlots[idx].render(graphics);
                    if (pendingState == 1 && idx == selectedIndex) {
                        UiDraw.drawOutline(graphics, extraSlots[selectedIndex].cellX, extraSlots[selectedIndex].cellY, extraSlots[selectedIndex].cellWidth, extraSlots[selectedIndex].cellHeight);
                    }
                }
            }
            if (extraSlots.length != maxTabs) {
                int last = extraSlots.length - 1;
                MapData.drawBigRegion(graphics, 1133, extraSlots[last].cellX + (extraSlots[last].cellWidth / 2), extraSlots[last].cellY + (extraSlots[last].cellHeight / 2), 0, 3);
            }
        }
        GameUtil.resetClip(graphics);
        drawEquipment(graphics, selectedIndex);
        if (this.closing) {
            paintQuantityBox(graphics, -1, -1);
        }
    }

    public final void openStorage() {
        screenState = (byte) 44;
        selectedIndex = 0;
        pendingState = (byte) 1;
        this.centerCommand = new MenuItem2((byte) 3, new AdjustLimitAction(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (extraSlots != null) {
            layoutGridRow(extraSlots.length, 2);
        }
    }

    public static int listMarginY;


    private void handleInput2() {
        if (closing) {
            if (PlayerAvatar.getInstance().titleColorIndex == 0) {
                return;
            }
            // Chạm: chọn dòng và kích hoạt softkey tương ứng
            if (GameCanvas.pointerDown) {
                for (byte b = 0; b < 2; b = (byte) (b + 1)) {
                    if (GameCanvas.isPointerIn(panelX, (centerY2 - 55) + (b * 30), panelWidth, 25)) {
                        pendingState = b;
                    }
                }
                if (GameCanvas.isPointerIn((panelX + 100) - 25, (centerY2 - 55) + (pendingState * 30), 30, 25)) {
                    GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                }
                if (GameCanvas.isPointerIn(panelX + 165, (centerY2 - 55) + (pendingState * 30), 30, 25)) {
                    GameCanvas.keyPressed[GameCanvas.keyRight] = true;
                }
            }
            if (PlayerAvatar.getInstance().titleColorIndex == 2 && GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                pendingState = (byte) (pendingState + 1);
                if (pendingState >= 2) {
                    pendingState = (byte) 0;
                    return;
                }
            } else if (PlayerAvatar.getInstance().titleColorIndex == 2 && GameCanvas.keyPressed[GameCanvas.keyUp]) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                pendingState = (byte) (pendingState - 1);
                if (pendingState < 0) {
                    pendingState = (byte) 1;
                    return;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight]) {
                // Softkey: đổi giá trị của dòng đang chọn
                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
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
        if (GameCanvas.pointerDown && GameCanvas.isPointerIn(panelX, panelY, panelWidth, panelHeight)) {
            for (int m = entryList.size() - 1; m >= 0; m--) {
                if (GameCanvas.isPointerIn(panelX + 12, (panelY + 65) + (m * 30), panelWidth - 24, 30)) {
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
        if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = entryList.size() - 1;
            }
            ListScroller.ensureVisible(selectedIndex);
        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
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
            if (GameCanvas.isPointerIn(panelX + 15 + (i * 29), panelY + 22, 24, 24)) {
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
            if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                pendingState = (byte) (pendingState + ((panelHeight - 60) / 15));
                if (pendingState >= labels.length) {
                    pendingState = 0;
                }
                ListScroller.ensureVisible(pendingState);
            }
            if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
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
                if (GameCanvas.isPointerIn(southToNorth + ((m % 7) * 25), n3 + ((m / 7) * 25), 24, 24)) {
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
        rightCommand = new MenuItem2((byte) 1, new ZoneSelectAction(this));
    }

    /**
     * Xử lý chạm và cuộn chọn cho lưới icon.
     */
    private void updateMenuFocus() {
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
                if (GameCanvas.isPointerIn(n4 + ((b % 7) * 25), n5 + ((b / 7) * 25), 24, 24)) {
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
        centerCommand = new MenuItem2((byte) 3, new ResetStateAction(this));
        leftCommand = new MenuItem2((byte) 4, new SendSelectAction(this));
        if (buildings[0].itemId >= 0) {
            rightCommand = new MenuItem2((byte) 2, new ZoneLockAction(this));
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
            if (quantityField.focused) {
                quantityField.update();
            } else {
                rightToggle.update();
            }
            // Chuyển focus giữa 2 ô nhập
            if (GameCanvas.keyPressed[GameCanvas.keyUp] || GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                if (quantityField.focused) {
                    quantityField.focused = false;
                    rightToggle.focused = true;
                    centerCommand = rightToggle.command;
                    return;
                } else {
                    quantityField.focused = true;
                    rightToggle.focused = false;
                    centerCommand = quantityField.command;
                    return;
                }
            }
            return;
        }
        if (GameCanvas.pointerDown) {
            for (int n = entries2.length - 1; n >= 0; n--) {
                if (GameCanvas.isPointerIn(entries2[n].cellX, entries2[n].cellY, entries2[n].cellWidth, entries2[n].cellHeight)) {
                    selectedIndex = n;
                    if (pendingState != 0) {
                        pendingState = 0;
                        layoutGridRow(entries2.length, 3);
                    }
                    break;
                }
            }
            for (int n2 = buildings.length - 1; n2 >= 0; n2--) {
                if (GameCanvas.isPointerIn(buildings[n2].cellX, buildings[n2].cellY, buildings[n2].cellWidth, buildings[n2].cellHeight)) {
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
            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                if (selectedIndex == buildings.length - 1) {
                    pendingState = 0;
                    selectedIndex = 0;
                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                }
            } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                pendingState = 0;
                if (selectedIndex >= entries2.length) {
                    selectedIndex = entries2.length - 1;
                }
            }
            if (pendingState == 1) {
                scrollMenuSelection(buildings.length);
                if (buildings[selectedIndex].itemId == -100) {
                    rightCommand = new MenuItem2((byte) 1, new SendAction4(this));
                    return;
                } else if (buildings[selectedIndex].itemId != -1) {
                    rightCommand = new MenuItem2((byte) 2, new ZoneUnlockAction(this));
                    return;
                } else {
                    rightCommand = null;
                    return;
                }
            }
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp] && selectedIndex <= 6) {
            pendingState = 1;
            if (selectedIndex >= buildings.length) {
                selectedIndex = buildings.length - 1;
            }
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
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
                    if (entries2[selectedIndex].type != 0 && currentStage > 0) {
                        rightCommand = new MenuItem2((byte) 1, new StallItemAction(this));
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
            if (GameCanvas.frameCounter % 8 > 3) {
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
        TextRenderer.drawText(g, GameText.quantity, quantityField.x - 5, quantityField.y - 10, 0, 9);
        TextRenderer.drawText(g, GameText.moneyPrice, rightToggle.x - 5, rightToggle.y - 10, 0, 9);
        quantityField.paint(g);
        rightToggle.paint(g);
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

    public static byte KIND_A;
    public static byte KIND_B;
    public static byte KIND_C;
    public static byte KIND_D;
    public static byte KIND_F;

    public static int STARTPOINT_SC;
    public static int STARTPOINT_SU;
    public static int HEIGHT_SC;
    public static int HEIGHT_SU;

    public static BasicCell[] showCategories;
    public static BasicCell[] showItems;
    public static Cell2[] itemListExtra;

    public short[][] SelectedCat;

    public Vector itemsExtra = new Vector();

    public static byte indexTabShow;

    public static byte[] itemToSell;

    public MenuPanel[] tabButtons;

    public Image backImg;
    public Image quickButtonImg;
    public Image treeImg;
    public Image frameImg;
    public Image sceneImg;

    public static Npc[] imageSourceItemList2;

    public static byte firstPick;
    public static byte secondPick;


    private void updateMainSelection() {
        if (buildings == null || buildings.length == 0) {
            return;
        }
        if (closing) {
            if (quantityField != null) {
                quantityField.update();
            }
            return;
        }
        if (main.GameCanvas.pointerEnabled) {
            for (int i = entries2.length - 1; i >= 0; i--) {
                if (pendingState != 0) {
                    if (main.GameCanvas.isPointerIn(entries2[i].cellX, entries2[i].cellY, entries2[i].cellWidth, entries2[i].cellHeight)) {
                        selectedIndex = i;
                        if (pendingState != 0) {
                            pendingState = 0;
                            layoutGridRow(entries2.length, 3);
                        }
                        break;
                    }
                } else if (main.GameCanvas.isPointerIn(entries2[i].cellX, entries2[i].cellY, entries2[i].cellWidth, entries2[i].cellHeight)) {
                    selectedIndex = i;
                    if (pendingState != 0) {
                        pendingState = 0;
                        layoutGridRow(entries2.length, 3);
                    }
                    break;
                }
            }

            for (int i = buildings.length - 1; i >= 0; i--) {
                if (pendingState != 1) {
                    if (main.GameCanvas.isPointerIn(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight)) {
                        selectedIndex = i;
                        if (pendingState != 1) {
                            pendingState = 1;
                            layoutGridRow(buildings.length, 2);
                        }
                        break;
                    }
                } else if (main.GameCanvas.isPointerIn(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight)) {
                    selectedIndex = i;
                    if (pendingState != 1) {
                        pendingState = 1;
                        layoutGridRow(buildings.length, 2);
                    }
                    break;
                }
            }
        }
        if (pendingState == 1) {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight] && selectedIndex == buildings.length - 1) {
                pendingState = 0;
                selectedIndex = 0;
                layoutGridRow(entries2.length, 3);
                ListScroller.ensureVisible(selectedIndex);
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                return;
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]
                    && selectedIndex / 7 == buildings.length / 7
                    && selectedIndex + 7 >= buildings.length) {
                pendingState = 0;
                selectedIndex %= 7;
                layoutGridRow(entries2.length, 3);
                ListScroller.ensureVisible(selectedIndex);
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                return;
            } else {
                scrollMenuSelection(buildings.length);
            }
            leftCommand = new MenuItem2((byte) 0, new MainMenuAction(this));
            if (buildings[selectedIndex].itemId != -1) {
                rightCommand = new MenuItem2((byte) 1, new BuyPromptAltAction(this));
            } else {
                rightCommand = null;
            }
        } else {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp] && selectedIndex < 7) {
                pendingState = 1;
                selectedIndex = buildings.length - 1;
                layoutGridRow(buildings.length, 2);
                ListScroller.ensureVisible(selectedIndex);
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                return;
            } else {
                scrollMenuSelection(entries2.length);
            }

            rightCommand = null;
            leftCommand = null;
            if (entries2[selectedIndex].itemId != -1) {
                leftCommand = new MenuItem2((byte) 2, new ShowTipAction(this));
            } else {
                checkLoadMore();
            }
        }
    }

    public final void openFeedMenu() {
        itemsExtra.removeAllElements();
        for (byte j = 0; j < entries2.length; j++) {
            if (entries2[j].type == 4 && entries2[j].itemId >= 111 && entries2[j].itemId <= 119) {
                ItemInfoCard card = new ItemInfoCard((ItemInfoCard) entries2[j]);
                card.stock = j;
                card.layout(7, panelX + 16, panelY + 142, itemsExtra.size());
                itemsExtra.addElement(card);
            }
        }

        if (itemsExtra == null || itemsExtra.size() == 0) {
            main.GameCanvas.showMessage(GameText.noEggMessage);
            return;
        }

        int b = 6;
        int c2 = itemsExtra.size() % (b + 1) > 0 ? 1 : 0;
        int bang = itemsExtra.size() / (b + 1) + c2;
        ListScroller.init(bang, 25, 125);
        screenState = 29;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new MenuAction(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new SellAction(this));
    }

    private void handleListInput() {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }
        if (main.GameCanvas.pointerEnabled) {
            for (int i = itemsExtra.size() - 1; i >= 0; i--) {
                ItemInfoCard temp = (ItemInfoCard) itemsExtra.elementAt(i);
                if (main.GameCanvas.isPointerIn(temp.cellX, temp.cellY,
                        temp.cellWidth, temp.cellHeight)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        int size = itemsExtra.size();
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            if (++selectedIndex >= size) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex / 7);

        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            if (--selectedIndex < 0) {
                selectedIndex = size - 1;
            }
            ListScroller.ensureVisible(selectedIndex / 7);

        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            if (selectedIndex - 7 >= 0 || (selectedIndex += size / 7 * 7) >= size) {
                selectedIndex -= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);

        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            if (selectedIndex + 7 < size) {
                selectedIndex += 7;
            } else if (selectedIndex / 7 != size / 7) {
                selectedIndex = size - 1;
            } else {
                selectedIndex %= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        }
    }

    private void drawHatchMenu(Graphics screen) {
        UiDraw.drawFilledPanel(screen, panelX, panelY + 50,
                panelWidth, panelHeight - 50);
        TextRenderer.drawBold(screen, "Ch\u1ecdn tr\u1ee9ng mu\u1ed1n \u1ea5p", centerX, panelY + 55, UiDraw.TEXT_COLOR, 17);
        screen.fillRect(panelX + 5, panelY + 70, panelWidth - 10, 1);
        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            ItemInfoCard temp = (ItemInfoCard) itemsExtra.elementAt(i);
            temp.render(screen);
            if (i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY,
                        temp.cellWidth, temp.cellHeight);
                temp.renderAt(screen, panelX + 20, panelY + 78);
            }
        }
    }

    public final void openSeedMenu() {
        itemsExtra.removeAllElements();
        for (byte j = 0; j < entries2.length; j++) {
            if (entries2[j].type == 4 && (entries2[j].itemId == 63 || entries2[j].itemId == 64 || entries2[j].itemId == 65 || entries2[j].itemId == 130)) {
                ItemInfoCard card = new ItemInfoCard((ItemInfoCard) entries2[j]);
                card.stock = j;
                card.layout(7, panelX + 16, panelY + 142, itemsExtra.size());
                itemsExtra.addElement(card);
            }
        }

        pendingState = 1;
        if (itemsExtra != null && itemsExtra.size() > 0) {
            int b = 6;
            int c2 = itemsExtra.size() % (b + 1) > 0 ? 1 : 0;
            int bang = itemsExtra.size() / (b + 1) + c2;
            ListScroller.init(bang, 25, 125);
            pendingState = 0;
        }
        screenState = 32;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new CloseAction5(this));

        leftCommand = null;
    }

    private void handleSeedInput() {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }

        if (main.GameCanvas.pointerEnabled) {
            for (int i = itemsExtra.size() - 1; i >= 0; i--) {
                ItemInfoCard temp = (ItemInfoCard) itemsExtra.elementAt(i);
                if (main.GameCanvas.isPointerIn(temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight)) {
                    selectedIndex = i;
                    pendingState = 0;
                    break;
                }
            }
            if (main.GameCanvas.isPointerIn(GameMap.scene.cellX, GameMap.scene.cellY,
                    GameMap.scene.cellWidth,
                    GameMap.scene.cellHeight)) {
                pendingState = 1;
            }
        }
        rightCommand = null;
        if (pendingState == 0) {
            int size = itemsExtra.size();
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                if (++selectedIndex >= size) {
                    selectedIndex = 0;
                }
                ListScroller.ensureVisible(selectedIndex / 7);

            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
                if (--selectedIndex < 0) {
                    selectedIndex = size - 1;
                }
                ListScroller.ensureVisible(selectedIndex / 7);

            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                if (selectedIndex - 7 < 0) {
                    pendingState = 1;
                    return;
                }
                selectedIndex -= 7;
                ListScroller.ensureVisible(selectedIndex / 7);

            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                if (selectedIndex + 7 < size) {
                    selectedIndex += 7;
                } else if (selectedIndex / 7 != size / 7) {
                    selectedIndex = size - 1;
                } else {
                    selectedIndex %= 7;
                }
                ListScroller.ensureVisible(selectedIndex / 7);
            }

            if (size > 0) {
                ItemInfoCard selectedItem3 = null;
                selectedItem3 = ((ItemInfoCard) itemsExtra.elementAt(selectedIndex));
                if (selectedItem3.itemId != -1) {
                    rightCommand = new MenuItem2((byte) 1, new ConfirmChangeAction(this, selectedItem3));
                }
            }
        } else if (pendingState == 1) {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                pendingState = 0;
                if (itemsExtra.size() >= 4) {
                    selectedIndex = 3;
                } else {
                    selectedIndex = itemsExtra.size() - 1;
                }
            }
        }
    }

    private void drawSeedMenu(Graphics screen) {
        UiDraw.drawFilledPanel(screen, panelX, panelY + 50, panelWidth, panelHeight - 50);
        if (GameMap.scene != null) {
            GameMap.scene.render(screen);
            if (pendingState == 1) {
                UiDraw.drawOutline(screen, GameMap.scene.cellX, GameMap.scene.cellY, GameMap.scene.cellWidth, GameMap.scene.cellHeight);
                GameMap.scene.renderAt(screen, panelX + 20, panelY + 84);
            }
        }

        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }

        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            ItemInfoCard temp = (ItemInfoCard) itemsExtra.elementAt(i);
            temp.render(screen);
            if (pendingState == 0 && i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight);
                temp.renderAt(screen, panelX + 20, panelY + 84);
            }
        }
    }

    public final void openUpgradeMenu() {
        itemsExtra.removeAllElements();
        for (byte i = 0; i < equipSlots.length; i++) {
            BasicCell item = new BasicCell(equipSlots[i]);
            if (item.itemId != 0
                    && item.itemId != 17
                    && item.itemId != 34
                    && item.itemId != 51
                    && item.itemId != -1
                    && item.quality != 5) {
                item.stock = i + 100;
                item.layout(7, panelX + 16, panelY + 142, itemsExtra.size());
                itemsExtra.addElement(item);
            }
        }
        for (byte i = 0; i < entries2.length; i++) {
            if (entries2[i].type != 0) {
                continue;
            }
            BasicCell item = new BasicCell((BasicCell) entries2[i]);
            if (item.quality == 5) {
                continue;
            }
            item.stock = i;
            item.layout(7, panelX + 16, panelY + 142, itemsExtra.size());
            itemsExtra.addElement(item);
        }

        if (itemsExtra == null || itemsExtra.size() == 0) {
            main.GameCanvas.showMessage("B\u1ea1n kh\u00f4ng c\u00f3 \u0111\u1ed3 \u0111\u1ec3 n\u00e2ng c\u1ea5p. Vui l\u00f2ng mua \u0111\u1ed3 t\u1ea1i Qu\u1ea3n l\u00fd c\u1ee7a h\u00e0ng \u1edf Th\u1ecb tr\u1ea5n");
            return;
        }

        int b = 6;
        int c2 = itemsExtra.size() % (b + 1) > 0 ? 1 : 0;
        int bang = itemsExtra.size() / (b + 1) + c2;
        ListScroller.init(bang, 25, 125);
        pendingState = 0;
        screenState = 33;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new ExitAction2(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new UseItemAction(this));
    }

    private void handleSeedListInput() {
        if (main.GameCanvas.pointerEnabled) {
            for (int i = itemsExtra.size() - 1; i >= 0; i--) {
                BasicCell temp = (BasicCell) itemsExtra.elementAt(i);
                if (main.GameCanvas.isPointerIn(temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        int size = itemsExtra.size();
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            if (++selectedIndex >= size) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            if (--selectedIndex < 0) {
                selectedIndex = size - 1;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            if (selectedIndex - 7 >= 0 || (selectedIndex += size / 7 * 7) >= size) {
                selectedIndex -= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            if (selectedIndex + 7 < size) {
                selectedIndex += 7;
            } else if (selectedIndex / 7 != size / 7) {
                selectedIndex = size - 1;
            } else {
                selectedIndex %= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        }
    }

    private void drawUpgradeMenu(Graphics screen) {
        UiDraw.drawFilledPanel(screen, panelX, panelY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawBold(screen, "Ch\u1ecdn \u0111\u1ed3 mu\u1ed1n n\u00e2ng c\u1ea5p", centerX, panelY + 55, UiDraw.TEXT_COLOR, 17);
        screen.fillRect(panelX + 5, panelY + 70, panelWidth - 10, 1);
        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            BasicCell temp = (BasicCell) itemsExtra.elementAt(i);
            temp.render(screen);
            if (i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight);
                temp.renderAt(screen, panelX + 20, panelY + 78);
            }
        }
    }

    public final void openStatsMenu() {
        screenState = 34;
        centerCommand = new MenuItem2((byte) 3, new ResetSelectionAction2(this));
        rightCommand = new MenuItem2((byte) 1, new SubmitAction(this));
        leftCommand = null;

        selectedIndex = 1;
    }

    private void handleToggleInput() {
        if ((itemsExtra == null || itemsExtra.size() < 6)) {
            return;
        }

        if (main.GameCanvas.pointerEnabled) {
            // y of the sixth entry, where the toggle arrows are drawn
            int y = panelY + 50 - 20;
            for (int i = 0; i < itemsExtra.size(); i++) {
                String[] options = (String[]) itemsExtra.elementAt(i);
                if (i == 5) {
                    break;
                }
                y += options.length * 15 + 10;
            }
            if (main.GameCanvas.isPointerIn(centerX - 15 - 20, y + 12, 20, 20)) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = true;
            }
            if (main.GameCanvas.isPointerIn(centerX - 20 + 49, y + 12, 20, 20)) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = true;
            }
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]
                || main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            selectedIndex = (selectedIndex == 0) ? 1 : 0;
        }
    }

    private void drawToggleMenu(Graphics screen) {
        UiDraw.drawHeaderBar(screen, GameText.upgradeItem);

        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }

        int y = panelY + 50 - 20;
        for (int i = 0; i < itemsExtra.size(); i++) {
            String[] options = (String[]) itemsExtra.elementAt(i);
            for (int j = 0; j < options.length; j++) {
                TextRenderer.drawText(screen, options[j], panelX + 18, y + j * 15, 0, 0);
            }
            if (i == 5) {
                TextRenderer.drawText(screen, labels[selectedIndex], centerX + 5, y + 15, 0, 17);
                UiDraw.drawPulsingIcon(screen, centerX - 20, y + 25, 49);
            }
            y += options.length * 15 + 10;
        }
    }

    public final void openChoiceMenu() {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }
        screenState = 35;
        centerCommand = new MenuItem2((byte) 3, new RefreshScreenAction(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new ClearIndexAction(this));
        int starty = panelY + 45;
        if (itemsExtra.size() >= 7) {
            int startx = centerX - (7 * 12);
            for (byte i = 0; i < itemsExtra.size(); i++) {
                TextInfoCard temp = (TextInfoCard) itemsExtra.elementAt(i);
                temp.layout(7, startx, starty, i);
            }
        } else {
            int startx = centerX - (4 * 12);
            for (byte i = 0; i < itemsExtra.size(); i++) {
                TextInfoCard temp = (TextInfoCard) itemsExtra.elementAt(i);
                temp.layout(4, startx, starty, i);
            }
        }
        selectedIndex = 0;
        bodyFlag = -1;
        hoverColumn = -1;
    }

    private void drawTabbedList(Graphics screen) {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }

        int height = itemsExtra.size() / 7 + 4;

        UiDraw.drawFilledPanel(screen, panelX, panelY, panelWidth, height * 24);
        TextRenderer.drawBold(screen, GameText.lotteryTypes[indexTabShow], centerX, panelY + 5, UiDraw.TEXT_COLOR, 17);
        screen.fillRect(panelX + 5, panelY + 20, panelWidth - 10, 1);
        TextRenderer.drawBold(screen, labels[1], centerX, panelY + 25,
                indexTabShow == 0 ? 16775936 : 3977223, 17);

        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            TextInfoCard temp = (TextInfoCard) itemsExtra.elementAt(i);
            temp.render(screen);
            if (i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight);
            }
        }
    }

    public final void openPetMenu() {
        itemsExtra.removeAllElements();
        for (byte i = 0; i < entries2.length; i++) {
            if (entries2[i].type != 6) {
                continue;
            }

            RewardCard temp = new RewardCard((RewardCard) entries2[i]);
            temp.stock = i;
            temp.layout(7, panelX + 16, panelY + 142, itemsExtra.size());
            itemsExtra.addElement(temp);
        }

        if (itemsExtra != null && itemsExtra.size() != 0) {
            ListScroller.init(itemsExtra.size() / 7
                    + (itemsExtra.size() % 7 > 0 ? 1 : 0), 25, 125);
            screenState = 31;
            selectedIndex = 0;
            centerCommand = new MenuItem2((byte) 3, new CloseAction5(this));
            leftCommand = null;
            rightCommand = new MenuItem2((byte) 1, new SelectItemAction2(this));
        } else {
            main.GameCanvas.showMessage(GameText.chooseFood);
        }
    }

    private void handlePetInput() {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }
        // refresh the copies from the source slots
        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            RewardCard temp = (RewardCard) itemsExtra.elementAt(i);
            temp.icon = ((RewardCard) entries2[temp.stock]).icon;
            temp.itemId = ((RewardCard) entries2[temp.stock]).itemId;
        }

        if (main.GameCanvas.pointerEnabled) {
            for (int i = itemsExtra.size() - 1; i >= 0; i--) {
                RewardCard temp = (RewardCard) itemsExtra.elementAt(i);
                if (main.GameCanvas.isPointerIn(temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        int size = itemsExtra.size();
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            if (++selectedIndex >= size) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            if (--selectedIndex < 0) {
                selectedIndex = size - 1;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            if (selectedIndex - 7 >= 0 || (selectedIndex += (size / 7) * 7) >= size) {
                selectedIndex -= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            if (selectedIndex + 7 < size) {
                selectedIndex += 7;
            } else if (selectedIndex / 7 != size / 7) {
                selectedIndex = size - 1;
            } else {
                selectedIndex %= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        }
    }

    private void drawPetMenu(Graphics screen) {
        UiDraw.drawFilledPanel(screen, panelX, panelY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawBold(screen, "Ch\u1ecdn c\u00e1 mu\u1ed1n nu\u00f4i", centerX, panelY + 55, UiDraw.TEXT_COLOR, 17);
        screen.fillRect(panelX + 5, panelY + 70, panelWidth - 10, 1);
        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            RewardCard temp = (RewardCard) itemsExtra.elementAt(i);
            temp.render(screen);
            if (i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight);
                temp.renderAt(screen, panelX + 20, panelY + 78);
            }
        }
    }


    public final void openConfirmMenu() {
        screenState = 37;
        pendingState = 0;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new IoResetAction(this));
        leftCommand = null;
        layoutGridRow(entries2.length, 3);
        title = GameText.chooseFertilizer;
    }

    private void handleConfirmInput() {
        if (main.GameCanvas.pointerEnabled) {
            for (int i = entries2.length - 1; i >= 0; i--) {
                if (main.GameCanvas.isPointerIn(entries2[i].cellX, entries2[i].cellY,
                        entries2[i].cellWidth, entries2[i].cellHeight)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        scrollMenuSelection(entries2.length);
        if (entries2[selectedIndex].itemId != -1) {
            rightCommand = new MenuItem2((byte) 1, new SendUpdateAction(this));
        } else if (!checkLoadMore()) {
            rightCommand = null;
        }

    }

    public final void openMarketMenu() {
        screenState = 38;
        centerCommand = new MenuItem2((byte) 3, new IoResetAction2(this));
        leftCommand = new MenuItem2((byte) 1, new ValidateAndSendAction(this));
        rightCommand = new MenuItem2("Chọn", new IoShowAction(this));

        recipeTable = new short[][]{{-1, -1, -1}, {-1, -1, -1}};
        selectedIndex = 0;
    }

    public final void openCloseMenu() {
        this.closing = true;
        indexTabShow = 0;

        leftCommand = null;
        centerCommand = null;
        rightCommand = new MenuItem2((byte) 1, new SetupScreenAction(this));
    }
    public static byte selectMode;
    private CommandItem drawer;
    public static int detailCount;
    public static String[][] labelTable;

    private void updateTabInput() {
        if (closing) {
            if (main.GameCanvas.pointerEnabled) {
                for (byte slot = 0; slot < 3; ++slot) {
                    if (main.GameCanvas.isPointerIn(centerX - 60 + slot * 48, centerY2 - 100, 24, 24)) {
                        if (activeTab != slot) {
                            activeTab = slot;
                        } else if (rightCommand != null) {
                            rightCommand.action.execute();
                        }
                        break;
                    }
                }
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                ++activeTab;
                if (activeTab >= recipeTable[0].length) {
                    activeTab = 0;
                }
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
                --activeTab;
                if (activeTab < 0) {
                    activeTab = 2;
                }
            }
        } else {
            if (recipeTable[0][0] != -100) {
                if (main.GameCanvas.pointerEnabled) {
                    for (byte slot = 0; slot < 3; ++slot) {
                        if (main.GameCanvas.isPointerIn(centerX - 60 + slot * 48, centerY2 - 40, 24, 24)) {
                            if (selectedIndex != slot) {
                                selectedIndex = slot;
                            } else if (rightCommand != null) {
                                rightCommand.action.execute();
                            }
                            break;
                        }
                    }
                }
                if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                    main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                    ++selectedIndex;
                    if (selectedIndex >= recipeTable[0].length) {
                        selectedIndex = 0;
                    }
                } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                    main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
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
            UiDraw.drawHeaderBar(g, "");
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
                UiDraw.drawOutline(g, centerX - 60 + i * 48, centerY2 - 40, 24, 24);
            }
        }
        if (closing) {
            for (byte slot = 0; slot < 3; ++slot) {
                g.drawImage(GameText.circleImage, centerX - 60 + slot * 48, centerY2 - 100, 0);
                GameText.bagSprite.drawFrame(slot, centerX - 60 + slot * 48, centerY2 - 100, 0, 0, g);
                if (activeTab == slot) {
                    UiDraw.drawOutline(g, centerX - 60 + slot * 48, centerY2 - 100, 24, 24);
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
        if (main.GameCanvas.pointerEnabled) {
            for (int index = entries2.length - 1; index >= 0; --index) {
                if (main.GameCanvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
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
        main.GameCanvas.closeDialog();
    }

    private void drawTitledPanel(Graphics g) {
        UiDraw.drawFilledPanel(g, panelX, panelY + 50, panelWidth, panelHeight - 50);
        TextRenderer.drawText(g, title, centerX, panelY + 55, UiDraw.TEXT_COLOR, Graphics.TOP | Graphics.HCENTER);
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
            if (main.GameCanvas.pointerEnabled) {
                for (int index = entries2.length - 1; index >= 0; --index) {
                    if (main.GameCanvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
                        selectedIndex = index;
                        pendingState = 0;
                        layoutGridRow(entries2.length, 3);
                        break;
                    }
                }
                for (int index = buildings.length - 1; index >= 0; --index) {
                    if (main.GameCanvas.isTapped(buildings[index].cellX, buildings[index].cellY, buildings[index].cellWidth, buildings[index].cellHeight)) {
                        selectedIndex = index;
                        pendingState = 1;
                        layoutGridRow(buildings.length, 2);
                        break;
                    }
                }
            }
            if (pendingState == 1) {
                if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight] && selectedIndex == buildings.length - 1) {
                    pendingState = 0;
                    selectedIndex = 0;
                    layoutGridRow(entries2.length, 3);
                    ListScroller.ensureVisible(selectedIndex);
                    main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                    return;
                }
                if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown] && selectedIndex / 7 == buildings.length / 7 && selectedIndex + 7 >= buildings.length) {
                    pendingState = 0;
                    selectedIndex %= 7;
                    layoutGridRow(entries2.length, 3);
                    ListScroller.ensureVisible(selectedIndex);
                    main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                    return;
                }
                scrollMenuSelection(buildings.length);
                rightCommand = new MenuItem2((byte) 1, new ServerCommandAction(this));
            } else {
                if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp] && selectedIndex < 7) {
                    pendingState = 1;
                    selectedIndex = buildings.length - 1;
                    layoutGridRow(buildings.length, 2);
                    ListScroller.ensureVisible(selectedIndex);
                    main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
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
        main.GameCanvas.clearKeys();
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
            leftCommand = new MenuItem2((byte) 2, new SendCommandFiveAction(this, group));
            if (group.done) {
                rightCommand = new MenuItem2((byte) 1, new SendCommandTwoAction(this, group));
            }
        }
    }

    private void updateRecipeInput() {
        if (entries.size() == 0) {
            return;
        }
        if (main.GameCanvas.pointerEnabled && main.GameCanvas.isPointerIn(centerX - 115, centerY2 - 120, 230, 240)) {
            int left = centerX - 115;
            int top = centerY2 - 120;
            for (byte row = 0; row < entries.size(); ++row) {
                if (main.GameCanvas.isTapped(left + 3, top + 5 + row * 45, 124, 40)) {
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
                    if (main.GameCanvas.isTapped(left + 132, top + 2 + cell * 53, 96, 51)) {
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
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                --selectedIndex;
                if (selectedIndex < 0) {
                    selectedIndex = entries.size() - 1;
                }
                ListScroller.ensureVisible(selectedIndex);
                refreshRecipeDetail();
                return;
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                ++selectedIndex;
                if (selectedIndex >= entries.size()) {
                    selectedIndex = 0;
                }
                ListScroller.ensureVisible(selectedIndex);
                refreshRecipeDetail();
                return;
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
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
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                --activeTab;
                if (activeTab < 0) {
                    activeTab = (byte) (detailCount - 1);
                }
                ListScroller.ensureVisible(activeTab);
                refreshRecipeDetail();
                return;
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                ++activeTab;
                if (activeTab >= detailCount) {
                    activeTab = 0;
                }
                ListScroller.ensureVisible(activeTab);
                refreshRecipeDetail();
                return;
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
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
        UiDraw.drawFilledPanel(g, left, top, 230, 240);
        g.setClip(left, top + 5, 230, 230);
        g.setColor(UiDraw.TEXT_COLOR);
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
            UiDraw.drawFilledRect(g, left + 3, top + 5 + row * 45, 124, 40);
            if (group.state >= 0) {
                g.drawImage(GameText.timeImage, left + 60, top + 5 + row * 45 + 20, 10);
                TextRenderer.drawText(g, new StringBuffer().append(group.state).toString(), left + 65, top + 25 + row * 45, 0, Graphics.VCENTER | Graphics.LEFT);
            } else {
                TextRenderer.drawText(g, new StringBuffer().append(GameText.currencyNames[1]).append(": ").toString(), left + 7, top + 5 + row * 45 + 10, 0, Graphics.VCENTER | Graphics.LEFT);
                TextRenderer.drawText(g, "Exp: ", left + 7, top + 6 + row * 45 + 25, 0, Graphics.VCENTER | Graphics.LEFT);
                TextRenderer.drawNumber(g, new StringBuffer().append(group.y).toString(), 1, left + 40, top + 5 + row * 45 + 6, 0);
                TextRenderer.drawNumber(g, new StringBuffer().append(group.x).toString(), 2, left + 40, top + 27 + row * 45, 0);
                if (group.done) {
                    g.drawImage(GameText.checkImage, left + 125, top + 6 + row * 45 + 25, 10);
                }
            }
        }
        if (selectedIndex != -1) {
            UiDraw.drawOutline(g, left + 3, top + 5 + selectedIndex * 45, 124, 40);
            SlotGroup selected;
            if ((selected = (SlotGroup) entries.elementAt(selectedIndex)).state >= 0) {
                return;
            }
            GameUtil.resetClip(g);
            g.setClip(left, top + 5, 230, 230);
            if (pendingState == 1) {
                g.translate(0, -ListScroller.anchor);
            }
            if (pendingState == 1) {
                UiDraw.drawFilledRect(g, left + 132, top + 2 + activeTab * 63, 96, 61);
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
                TextRenderer.drawText(g, selected.cells[cell].priceText, left + 180, top + 55 + cell * 63, 0, Graphics.HCENTER | Graphics.VCENTER);
                if (selected.cells[cell].sold) {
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
        centerCommand = new MenuItem2((byte) 3, new ExitGameAction2(this));
        rightCommand = null;
        leftCommand = null;
        layoutGridRow(entries2.length, 3);
    }

    private void updateCookInput() {
        if (main.GameCanvas.pointerEnabled) {
            for (int index = entries2.length - 1; index >= 0; --index) {
                if (main.GameCanvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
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
        if (main.GameCanvas.pointerEnabled) {
            for (byte row = 0; row < entryList.size(); ++row) {
                if (main.GameCanvas.isTapped(panelX + 16, panelY + 45 + row * 30, panelWidth, 30)) {
                    selectedIndex = row;
                    ListScroller.ensureVisible(row);
                    break;
                }
            }
        }
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            --selectedIndex;
            if (selectedIndex < 0) {
                selectedIndex = entryList.size() - 1;
            }
            ListScroller.ensureVisible(selectedIndex);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            ++selectedIndex;
            if (selectedIndex >= entryList.size()) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex);
        }
    }

    private void drawListPanel(Graphics g) {
        UiDraw.drawHeaderBar(g, title);
        TextRenderer.drawText(g, labels[0], panelX + 16, panelY + 25, UiDraw.TEXT_COLOR, 0);
        TextRenderer.drawText(g, labels[1], panelX + panelWidth - 16, panelY + 25, UiDraw.TEXT_COLOR, Graphics.TOP | Graphics.RIGHT);
        if (entryList.size() == 0) {
            return;
        }
        g.setClip(panelX + 16, panelY + 45, panelWidth - 32, panelHeight - 55);
        g.translate(0, -ListScroller.anchor);
        for (byte row = 0; row < entryList.size(); ++row) {
            LevelInfo info = (LevelInfo) entryList.elementAt(row);
            if (selectedIndex == row) {
                UiDraw.drawFilledRect(g, panelX + 16, panelY + 45 + row * 30, panelWidth, 30);
            }
            TextRenderer.drawText(g, info.title, panelX + 20, panelY + 45 + 15 + row * 30, UiDraw.TEXT_COLOR, Graphics.VCENTER | Graphics.LEFT);
            TextRenderer.drawText(g, info.subtitle, panelX + 20 + 23 + panelWidth - 65, panelY + 45 + 15 + row * 30, UiDraw.TEXT_COLOR, Graphics.VCENTER | Graphics.RIGHT);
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
        rightCommand = new MenuItem2((byte) 1, new UseItemSevenAction(this));
        ListScroller.setItemsFixed(entries, 15, UiDraw.PANEL_HEIGHT);
    }

    private void drawDetailPanel(Graphics g) {
        UiDraw.drawHeaderBar(g, GameText.messageTitle);
        g.setClip(panelX + 16, panelY + 30, panelWidth - 32, UiDraw.PANEL_HEIGHT);
        if (entries.size() == 0) {
            return;
        }
        g.translate(0, -ListScroller.anchor);
        int offsetY = 0;
        for (byte row = 0; row < entries.size(); ++row) {
            MenuItem item = (MenuItem) entries.elementAt(row);
            if (selectedIndex == row) {
                UiDraw.drawFilledRect(g, panelX + 16, panelY + 31 + offsetY, panelWidth, 15 * item.lines.length);
            }
            for (byte line = 0; line < item.lines.length; ++line) {
                // The first line is a centred heading, the rest are left-aligned body text
                if (line == 0) {
                    TextRenderer.drawText(g, item.lines[line], centerX, panelY + 30 + 1 + offsetY + line * 15, 0x0, Graphics.TOP | Graphics.HCENTER);
                } else {
                    TextRenderer.drawText(g, item.lines[line], panelX + 16 + 6, panelY + 30 + 1 + offsetY + line * 15, 0x0, 0x0);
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
        if (main.GameCanvas.pointerEnabled) {
            for (int index = entries2.length - 1; index >= 0; --index) {
                if (main.GameCanvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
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
        UiDraw.drawHeaderBar(g, "N\u1ea5u \u0103n");
        for (byte line = 0; line < GameText.cookingHint.length; ++line) {
            TextRenderer.drawText(g, GameText.cookingHint[line], centerX, panelY + 30 + line * 11 - 10, UiDraw.TEXT_COLOR, Graphics.TOP | Graphics.HCENTER);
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
            if (main.GameCanvas.pointerEnabled) {
                for (int index = entries2.length - 1; index >= 0; --index) {
                    if (main.GameCanvas.isTapped(entries2[index].cellX, entries2[index].cellY, entries2[index].cellWidth, entries2[index].cellHeight)) {
                        activeTab = (byte) index;
                        ListScroller.ensureVisible(activeTab / 7);
                        break;
                    }
                }
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                ++activeTab;
                if (activeTab >= entries2.length) {
                    activeTab = 0;
                }
                ListScroller.ensureVisible(activeTab / 7);
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
                --activeTab;
                if (activeTab < 0) {
                    activeTab = (byte) (entries2.length - 1);
                }
                ListScroller.ensureVisible(activeTab / 7);
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                // From the first row jump to the same column of the last row, or the row above it if that cell is missing
                if (activeTab - 7 >= 0 || (activeTab += entries2.length / 7 * 7) >= entries2.length) {
                    activeTab -= 7;
                }
                ListScroller.ensureVisible(activeTab / 7);
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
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
            if (main.GameCanvas.pointerEnabled && main.GameCanvas.isPointerIn(panelX, panelY, panelWidth, panelHeight)) {
                for (short row = 0; row < entries.size(); ++row) {
                    if (main.GameCanvas.isTapped(panelX + 11, panelY + 25 + row * 20, panelWidth, 20)) {
                        if (selectedIndex != row) {
                            selectedIndex = row;
                            highlightOffset = 0;
                            ListScroller.ensureVisible(selectedIndex);
                        } else if (rightCommand != null) {
                            rightCommand.action.execute();
                        }
                        break;
                    }
                }
            }
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                --selectedIndex;
                if (selectedIndex < 0) {
                    selectedIndex = entries.size() - 1;
                }
                highlightOffset = 0;
                ListScroller.ensureVisible(selectedIndex);
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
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
                if (GameUtil.abs(highlightOffset) >= textWidth) {
                    highlightOffset = 182;
                }
            }
        }
    }
    public MenuPanel inputField;
    public static long lastUpdateTime;
    public static int widthSpace;
    public static int fontSpace;
    public static int lineSpace;
    public static Cell2[] newCards;
    private CommandItem panelFrame;
    private CommandItem cardFrame;
    private CommandItem tabFrame;
    public static Vector itemQueue;
    public static Vector messageQueue;
    public static Vector resultList;

    private void drawNamedList(Graphics graphics, String title) {
        UiDraw.drawHeaderBar(graphics, title);
        if (entries == null || entries.size() == 0) {
            return;
        }
        graphics.setClip(panelX + 10, panelY + 25, 185, 205);
        graphics.translate(0, -ListScroller.anchor);
        UiDraw.drawFilledRect(graphics, panelX + 11, panelY + 25 + selectedIndex * 20, panelWidth, 20);
        for (short i = 0; i < entries.size(); i++) {
            if (costs[i] > 0) {
                TextRenderer.drawBold(graphics, entries.elementAt(i).toString(),
                        panelX + 16 + (selectedIndex == i ? highlightOffset : 0), panelY + 25 + 10 + i * 20,
                        UiDraw.TEXT_COLOR, 6);
            } else {
                TextRenderer.drawText(graphics, entries.elementAt(i).toString(),
                        panelX + 16 + (selectedIndex == i ? highlightOffset : 0), panelY + 25 + 10 + i * 20,
                        UiDraw.TEXT_COLOR, 6);
            }
        }
        if (closing) {
            if (labels != null && labels.length != 0) {
                ScreenFx.dim(graphics);
                int boxHeight = labels.length * 15 + 20;
                UiDraw.drawFilledPanel(graphics, panelX + 12, centerY2 - boxHeight / 2, 182, boxHeight);
                int textY = centerY2 - boxHeight / 2 + 10;
                for (byte i = 0; i < labels.length; i++) {
                    TextRenderer.drawText(graphics, labels[i], centerX, textY + i * 15, 0, 17);
                }
            }
        }
        if (canSell) {
            ScreenFx.dim(graphics);
            UiDraw.drawHeaderBar(graphics, entries.elementAt(selectedIndex).toString());
            graphics.setColor(UiDraw.TEXT_COLOR);
            graphics.drawRect(panelX + 16, panelY + 25, panelWidth - 32, 50);
            for (byte i = 0; i < labels.length; i++) {
                TextRenderer.drawText(graphics, labels[i], panelX + 20, panelY + 25 + i * 13, 4145145, 20);
            }
            byte selected = activeTab;
            int costY = panelY + panelHeight - 9;
            GameText.moneySprite.drawFrame(0, panelX + 15, costY + 1, 0, 36, graphics);
            TextRenderer.drawNumber(graphics, new StringBuffer(String.valueOf(amounts[0])).toString(), 1, panelX + 27,
                    costY - 10, 0);
            int secondX = panelX + panelWidth
                    - TextRenderer.font.stringWidth(new StringBuffer(String.valueOf(amounts[1])).toString()) - 27;
            GameText.moneySprite.drawFrame(1, secondX, costY + 1, 0, 36, graphics);
            TextRenderer.drawNumber(graphics, new StringBuffer(String.valueOf(amounts[1])).toString(), 0, secondX + 12,
                    costY - 10, 0);
            if (entries2 != null) {
                if (pendingState == 0 && entries2[selected].stock != -1) {
                    entries2[selected].renderAt(graphics, panelX + 20, panelY + 78);
                }
                graphics.setClip(0, panelY + 142, screenWidth, 75);
                if (pendingState == 0) {
                    graphics.translate(0, -ListScroller.anchor);
                }
                for (byte i = 0; i < entries2.length; i++) {
                    if (entries2[i] != null) {
                        if (entries2[i].stock != -1) {
                            entries2[i].render(graphics);
                        } else {
                            graphics.drawImage(GameText.circleImage, entries2[i].cellX, entries2[i].cellY, 0);
                        }
                        if (pendingState == 0 && selected == i) {
                            UiDraw.drawOutline(graphics, entries2[i].cellX, entries2[i].cellY, entries2[i].cellWidth,
                                    entries2[i].cellHeight);
                        }
                    }
                }
                // more cells exist than are shown: mark the last visible one
                if (entries2.length != slotCount) {
                    int last = entries2.length - 1;
                    MapData.drawBigRegion(graphics, 1133, entries2[last].cellX + entries2[last].cellWidth / 2,
                            entries2[last].cellY + entries2[last].cellHeight / 2, 0, 3);
                }
            }
            for (byte i = 0; i < entries2.length; i++) {
                if (entries2[i].stock == 1) {
                    graphics.drawImage(GameText.checkImage, entries2[i].cellX,
                            entries2[i].cellY + entries2[i].cellHeight, 36);
                }
            }
        }
    }

    public final void openSlotPage() {
        selectedIndex = 0;
        pendingState = 0;
        screenState = 22;
        this.centerCommand = new MenuItem2((byte)3, new ClearAllSelectionsAction(this));
        layoutGridRow((int)entries2.length, 3);
    }

    private void updateSlotPage() {
        if (main.GameCanvas.pointerEnabled)
            for (int i = this.entries2.length - 1; i >= 0; i--) {
                if (main.GameCanvas.isPointerIn(this.entries2[i].cellX, this.entries2[i].cellY, this.entries2[i].cellWidth, this.entries2[i].cellHeight)) {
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
                this.rightCommand = new MenuItem2((byte)1, new SelectTileAction(this, nowCrop));
            }
        } 
        this.leftCommand = null;
        for (byte i = 0; i < this.entries2.length; i++) {
            if (this.entries2[i].stock == 1) {
                this.leftCommand = new MenuItem2(GameText.pressLabel, new ConfirmForceBindAction(this));
                break;
            } 
        } 
    }

    private void drawSlotPage(Graphics graphics) {
        UiDraw.drawHeaderBar(graphics, GameText.tabTitles[1]);
        drawEquipment(graphics, selectedIndex);
        for (byte i = 0; i < entries2.length; i++) {
            if (entries2[i].stock == 1) {
                graphics.drawImage(GameText.checkImage, entries2[i].cellX,
                        entries2[i].cellY + entries2[i].cellHeight, 36);
            }
        }
    }

    public final void openEquipPage() {
        screenState = 23;
        pendingState = 0;
        selectedIndex = 1;
        this.leftCommand = null;
        this.centerCommand = new MenuItem2((byte)3, new OptionsAction(this));
        for (byte i = 0; i < buildings.length; i++) {
            buildings[i].cellX = panelX + 16 + i * 25;
            buildings[i].cellY = panelY + 25;
        }
        layoutGridRow(entries2.length, 3);
    }

    private void handleSlotInput() {
        if (main.GameCanvas.pointerEnabled) {
            for (int i = entries2.length - 1; i >= 0; i--) {
                if (main.GameCanvas.isPointerIn(entries2[i].cellX, entries2[i].cellY, entries2[i].cellWidth, entries2[i].cellHeight)) {
                    selectedIndex = i;
                    if (pendingState != 0) {
                        layoutGridRow(entries2.length, 3);
                    }
                    pendingState = 0;
                    break;
                }
            }
            for (int i = buildings.length - 1; i >= 0; i--) {
                if (main.GameCanvas.isPointerIn(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight)) {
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
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                if (--selectedIndex < 0) {
                    selectedIndex = 4;
                }
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                if (++selectedIndex > 4) {
                    selectedIndex = 0;
                }
            } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                pendingState = 0;
                if (selectedIndex >= entries2.length) {
                    selectedIndex = entries2.length - 1;
                }
            }
            this.rightCommand = null;
            if (pendingState == 1 && buildings[selectedIndex].itemId != -1) {
                this.rightCommand = new MenuItem2((byte)2, new EquipItemAction(this));
            }
        } else {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] && selectedIndex < 7) {
                pendingState = 1;
                if (selectedIndex > 4) {
                    selectedIndex = 4;
                }
            } else {
                scrollMenuSelection(entries2.length);
            }
            this.rightCommand = null;
            if (pendingState == 0 && entries2[selectedIndex].type == 4 && ((ItemInfoCard)entries2[selectedIndex]).category == 5) {
                this.rightCommand = new MenuItem2((byte)1, new UseSlotItemAction(this));
            }
        }
    }

    private void drawSelectedPanel(Graphics graphics) {
        UiDraw.drawHeaderBar(graphics, GameText.tabTitles[0]);
        if (pendingState == 1) {
            buildings[selectedIndex].renderAt(graphics, panelX + 20, panelY + 78);
        }
        for (byte i = 0; i < buildings.length; i++) {
            graphics.setColor(colors[i]);
            graphics.fillRect(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight);
            graphics.setColor(UiDraw.OUTLINE_COLOR);
            graphics.drawRect(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight);
            ItemInfoCard card = (ItemInfoCard) buildings[i];
            if (card.itemId != -1 && card.icon != null) {
                graphics.drawImage(card.icon, card.cellX + 12, card.cellY + 12, 3);
            }
            if (pendingState == 1 && selectedIndex == i) {
                UiDraw.drawOutline(graphics, buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth,
                        buildings[i].cellHeight);
            }
        }
        drawEquipment(graphics, selectedIndex);
    }

    public final void openSkillPage() {
        screenState = 25;
        selectedIndex = 0;
        pendingState = 1;
        this.centerCommand = new MenuItem2((byte)3, new OpenScoreAction(this));
        layoutGridRow(buildings.length, 2);
    }

    private void handleTabInput() {
        if (buildings == null || buildings.length == 0) return;
        if (this.closing) {
            if (this.quantityField != null)
                this.quantityField.update(); 
            return;
        } 
        if (main.GameCanvas.pointerEnabled) {
            int i;
            for (i = this.entries2.length - 1; i >= 0; i--) {
                if (main.GameCanvas.isPointerIn(this.entries2[i].cellX, this.entries2[i].cellY, this.entries2[i].cellWidth, this.entries2[i].cellHeight)) {
                    selectedIndex = i;
                    pendingState = 0;
                    layoutGridRow((int)this.entries2.length, 3);
                    break;
                } 
            } 
            for (i = this.buildings.length - 1; i >= 0; i--) {
                if (main.GameCanvas.isPointerIn(this.buildings[i].cellX, this.buildings[i].cellY, this.buildings[i].cellWidth, this.buildings[i].cellHeight)) {
                    selectedIndex = i;
                    pendingState = 1;
                    layoutGridRow((int)this.buildings.length, 2);
                    break;
                } 
            } 
        } 
        if (pendingState == 1) {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown] && selectedIndex == this.buildings.length - 1) {
                pendingState = 0;
                selectedIndex = 0;
                layoutGridRow((int)this.entries2.length, 3);
                ListScroller.ensureVisible(selectedIndex);
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                return;
            } 
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight] && selectedIndex + 7 >= this.buildings.length) {
                pendingState = 0;
                selectedIndex %= 7;
                layoutGridRow((int)this.entries2.length, 3);
                main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                return;
            } 
            this.leftCommand = null;
            scrollMenuSelection(this.buildings.length);
            this.rightCommand = null;
            if (this.buildings[selectedIndex].itemId != -1) {
                this.rightCommand = new MenuItem2((byte)1, new ShowLevelAction(this));
            }
        } else {
            if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] && selectedIndex < 7) {
                pendingState = 1;
                if ((this.buildings.length - 1) % 7 < selectedIndex) {
                    selectedIndex = this.buildings.length - 1;
                } else {
                    selectedIndex = (this.buildings.length - 1) / 7 * 7 + selectedIndex;
                } 
                layoutGridRow((int)this.buildings.length, 2);
                ListScroller.ensureVisible(selectedIndex);
                main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
                return;
            } 
            scrollMenuSelection(this.entries2.length);
            this.rightCommand = null;
            this.leftCommand = null;
            if (this.entries2[selectedIndex].itemId != -1) {
                this.leftCommand = new MenuItem2((byte)2, new RefreshMenuAction(this));
            } else {
                checkLoadMore();
            } 
        } 
    }

    private void handleDetailInput() {
        if (this.entries == null || this.entries.size() == 0) return;
        if (this.canSell) {
            if (this.quantityField.focused) {
                this.quantityField.update();
                if (main.GameCanvas.pointerEnabled)
                    for (int i = this.entries2.length - 1; i >= 0; i--) {
                        if (main.GameCanvas.isPointerIn(this.entries2[i].cellX, this.entries2[i].cellY, this.entries2[i].cellWidth, this.entries2[i].cellHeight)) {
                            this.quantityField.focused = false;
                            activeTab = (byte)i;
                            this.quantityField.y = panelY + 66;
                            getInstance().centerCommand = new MenuItem2((byte)3, new NewSessionAction(this));
                            break;
                        } 
                    }  
                if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                    main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
                    this.quantityField.focused = false;
                    activeTab = 0;
                    this.quantityField.y = panelY + 66;
                    getInstance().centerCommand = new MenuItem2((byte)3, new OpenMenuAction(this));
                } 
            } else {
                if (main.GameCanvas.pointerEnabled) {
                    for (int i = this.entries2.length - 1; i >= 0; ) {
                        if (main.GameCanvas.isPointerIn(this.entries2[i].cellX, this.entries2[i].cellY, this.entries2[i].cellWidth, this.entries2[i].cellHeight)) {
                            activeTab = (byte)i;
                            this.quantityField.y = panelY + 66;
                            this.quantityField.focused = false;
                            ListScroller.ensureVisible(activeTab / 7);
                            this.centerCommand = new MenuItem2((byte)3, new BackToMenuAction(this));
                            break;
                        } 
                        i--;
                    } 
                    if (main.GameCanvas.isPointerIn(this.quantityField.x, this.quantityField.y - this.quantityField.height / 2, this.quantityField.width, this.quantityField.height)) {
                        this.quantityField.y = panelY + 86;
                        this.quantityField.focused = true;
                        activeTab = 0;
                        this.centerCommand = this.quantityField.command;
                    } 
                } 
                if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                    main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                    if (++activeTab >= this.entries2.length)
                        activeTab = 0; 
                    ListScroller.ensureVisible(activeTab / 7);
                } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
                    main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
                    if (--activeTab < 0)
                        activeTab = (byte)(this.entries2.length - 1); 
                    ListScroller.ensureVisible(activeTab / 7);
                } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
                    main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
                    if (activeTab - 7 < 0) {
                        this.quantityField.focused = true;
                        this.quantityField.y = panelY + 86;
                        activeTab = 0;
                        this.centerCommand = this.quantityField.command;
                    } else {
                        activeTab = (byte)(activeTab - 7);
                    } 
                    ListScroller.ensureVisible(activeTab / 7);
                } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
                    main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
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
                            this.rightCommand = new MenuItem2((byte)1, new SelectCellAction(this, i));
                            return;
                        } 
                    }  
            } 
            return;
        } 
        if (this.closing) {
            return;
        }
        if (main.GameCanvas.pointerEnabled && main.GameCanvas.isPointerIn(panelX, panelY, panelWidth, panelHeight))
            for (short i = 0; i < this.entries.size(); i++) {
                if (main.GameCanvas.isPointerIn(panelX + 11, panelY + 25 + i * 20 - ListScroller.anchor, panelWidth, 20)) {
                    // a tap on the already selected row triggers its action
                    if (selectedIndex != i) {
                        selectedIndex = i;
                        ListScroller.ensureVisible(i);
                    } else if (this.rightCommand != null) {
                        this.rightCommand.action.execute();
                    } 
                    break;
                } 
            }  
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            if (--selectedIndex < 0)
                selectedIndex = this.entries.size() - 1; 
            ListScroller.ensureVisible(selectedIndex);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            if (++selectedIndex >= this.entries.size())
                selectedIndex = 0; 
            ListScroller.ensureVisible(selectedIndex);
        } 
    }

    public final void openDetailPage() {
        screenState = 24;
        selectedIndex = 0;
        this.centerCommand = new MenuItem2((byte)3, new CloseAction2(this));
        this.rightCommand = null;
        this.leftCommand = null;
        this.canSell = false;
        if (this.entries == null || this.entries.size() == 0)
            return; 
        this.rightCommand = new MenuItem2((byte)1, new SendItemAction(this));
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
        getInstance().rightCommand = new MenuItem2((byte)1, new RefreshAction(this));
        getInstance().centerCommand = new MenuItem2((byte)3, new ReturnAction(this));
    }

    public final void openWorldPage() {
        screenState = 26;
        selectedIndex = 0;
        this.centerCommand = new MenuItem2((byte)3, new ClearStateCommand(this));
        this.leftCommand = null;
        this.rightCommand = null;
        if (entryList == null)
            return; 
        ListScroller.init(entryList.size(), 50, 200);
    }

    private static void handleWorldInput() {
        if (entryList == null || entryList.size() == 0) return;
        if (main.GameCanvas.pointerEnabled)
            for (int i = entryList.size() - 1; i >= 0; i--) {
                if (main.GameCanvas.isPointerIn(panelX + 15, panelY + 25 + i * 50 - ListScroller.anchor, panelWidth - 30, 48)) {
                    selectedIndex = i;
                    ListScroller.ensureVisible(i);
                    break;
                } 
            }  
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            if (--selectedIndex < 0)
                selectedIndex = entryList.size() - 1; 
            ListScroller.ensureVisible(selectedIndex);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            if (++selectedIndex >= entryList.size())
                selectedIndex = 0; 
            ListScroller.ensureVisible(selectedIndex);
        } 
    }

    private void drawWorldList(Graphics graphics) {
        UiDraw.drawHeaderBar(graphics, GameText.worldTitle);
        if (entryList == null || entryList.size() == 0) {
            return;
        }
        graphics.setClip(panelX, panelY + 25, panelWidth, 200);
        graphics.translate(0, -ListScroller.anchor);
        UiDraw.drawFilledRect(graphics, panelX + 15, panelY + 25 + selectedIndex * 50, panelWidth - 30, 48);
        for (int i = entryList.size() - 1; i >= 0; i--) {
            ItemInfo entry = (ItemInfo) entryList.elementAt(i);
            int x = panelX + 15;
            int y = panelY + 25 + i * 50;
            graphics.setColor(9787904);
            graphics.drawRoundRect(x, y, panelWidth - 30, 48, 10, 10);
            MapData.drawBigRegion(graphics, entry.iconId, x + 5, y + 5, 0, 0);
            TextRenderer.drawBold(graphics, entry.title, x + 5, y + 30, 11222129, 0);
            graphics.drawImage(GameText.heartIcon, x + 37, y + 14, 6);
            TextRenderer.drawBold(graphics, entry.ownerName, x + 52, y + 14, UiDraw.TEXT_COLOR, 6);
            GameText.statIcons.drawFrame(0, x + 116, y + 10, 0, 6, graphics);
            if (entry.count > 0) {
                TextRenderer.drawBold(graphics, new StringBuffer(String.valueOf(entry.count)).toString(), x + 140,
                        y + 10, UiDraw.TEXT_COLOR, 6);
                graphics.drawImage(GameText.starImage, x + 151, y + 10, 6);
            }
            GameText.statIcons.drawFrame(1, x + 116, y + 25, 0, 6, graphics);
            UiDraw.drawRoundedBoxRadius(graphics, x + 131, y + 22, 40, 8, 2960685, 9787904, 4);
            graphics.setColor(6747934);
            graphics.fillRect(x + 131, y + 23, entry.progress * 40 / 100, 6);
            GameText.waitSprite.drawFrame(0, x + 116, y + 40, 0, 6, graphics);
            Enemy bubble;
            if ((bubble = findBubble(entry.unitId, (byte) elapsed)) != null) {
                TextRenderer.drawBold(graphics,
                        new StringBuffer(String.valueOf(bubble.x)).append(":").append(bubble.y).toString(), x + 132,
                        y + 40, UiDraw.TEXT_COLOR, 6);
            }
        }
    }

    private static Enemy findBubble(int id, byte kind) {
        if (farmAnimals == null || farmAnimals.length == 0) {
            return null;
        }
        for (byte i = 0; i < farmAnimals.length; i++) {
            if (farmAnimals[i].level == id && farmAnimals[i].kind == kind) {
                return farmAnimals[i];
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
            this.rightCommand = new MenuItem2((byte)11, new DeleteEntryAction(this)); 
        this.centerCommand = new MenuItem2((byte)3, new ExitCallback(this));
    }

    private void handleFriendInput() {
        if (main.GameCanvas.pointerEnabled) {
            int pos = 0;
            for (byte i = 0; i < this.entries.size(); i++) {
                MenuItem entry = (MenuItem)this.entries.elementAt(i);
                if (main.GameCanvas.isPointerIn(panelX + 15, panelY + 26 + pos - ListScroller.anchor, panelWidth, entry.lines.length * 15)) {
                    selectedIndex = i;
                    ListScroller.scrollToItem(i);
                    break;
                } 
                pos += entry.lines.length * 15 + 13;
            } 
        } 
        if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
            if (--selectedIndex < 0)
                selectedIndex = 0; 
            ListScroller.scrollToItem(selectedIndex);
        } else if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
            if (++selectedIndex >= this.entries.size())
                selectedIndex = this.entries.size() - 1; 
            ListScroller.scrollToItem(selectedIndex);
        } 
    }

    private void drawNoticeList(Graphics graphics) {
        UiDraw.drawHeaderBar(graphics, "");
        graphics.setClip(panelX + 15, panelY + 25, panelWidth - 30, 200);
        if (entries.size() == 0) {
            return;
        }
        graphics.translate(0, -ListScroller.anchor);
        int pos = 0;
        for (byte i = 0; i < entries.size(); i++) {
            MenuItem entry = (MenuItem) entries.elementAt(i);
            if (selectedIndex == i) {
                UiDraw.drawFilledRect(graphics, panelX + 15, panelY + 26 + pos, panelWidth, entry.lines.length * 15);
            }
            for (byte j = 0; j < entry.lines.length; j++) {
                TextRenderer.drawText(graphics, entry.lines[j], panelX + 15, panelY + 26 + pos + j * 15, 0, 0);
            }
            pos += entry.lines.length * 15 + 13;
        }
    }
   public static boolean ready;
   public static int originX;
   public static int originY;
   public static int boxWidth;
   public static int boxHeight;
   public static int[] values;
   public static Vector[] groupLists;
   public static byte mapState;
   public static boolean[] toggles;
   public static Npc[] effectSlots;
   private static Vector targetList = new Vector();
   private static int targetIndex;
   private static short[][] playerPositions;
   private static short[][] npcPositions;

   private static void initMessageSlots() {
      floatX = new int[5];
      floatY = new int[5];
      floatDX = new int[5];
      floatDY = new int[5];
      floatLife = new int[5];
      floatKind = new int[5];
      floatTexts = new String[5];
      floatImages = new Image[5];

      for (int slot = 0; slot < 5; slot++) {
         floatLife[slot] = -1;
      }
   }

   public static final void showFloatingValue(int kind, int value) {
      switch (kind) {
         case 0:
         case 1:
         case 2: {
            getInstance();
            addFloatingText(value >= 0 ? "+" + value : "" + value, kind, PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y - 38, 0, -1);
            return;
         }
         case 3: {
            getInstance();
            addFloatingText(value >= 0 ? "+" + value : "" + value, kind, PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y - 38, 0, -1);
            return;
         }
         case 4:
            if (selectedItem != null) {
               getInstance();
               addFloatingText(value >= 0 ? "+" + value + "SP" : value + "SP", 0, selectedItem.x - 20, selectedItem.y - MapData.timingG[((Enemy)selectedItem).state], 0, -1);
               return;
            }
            break;
         case 5:
            if (selectedItem != null) {
               getInstance();
               addFloatingText(value >= 0 ? "+" + value + "SP" : value + "SP", 1, selectedItem.x + 20, selectedItem.y - MapData.timingG[((Enemy)selectedItem).state], 0, -1);
            }
            break;
         default:
            break;
      }
   }

   public static void addFloatingText(String text, int kind, int x, int y, int unused1, int unused2) {
      int free = -1;

      for (int slot = 0; slot < 5; slot++) {
         if (floatLife[slot] == -1) {
            free = slot;
            break;
         }
      }

      if (free == -1) {
         return;
      }
      else {
         floatTexts[free] = text;
         floatX[free] = x;
         floatY[free] = y;
         floatDX[free] = 0;
         floatDY[free] = -2;
         floatLife[free] = 0;
         floatKind[free] = kind;
      }
   }

   public static void addFloatingImage(Image image, int kind, int x, int y, int unused1, int unused2) {
      int free = -1;

      for (int slot = 0; slot < 5; slot++) {
         if (floatLife[slot] == -1) {
            free = slot;
            break;
         }
      }

      if (free == -1) {
         return;
      }
      else {
         floatTexts[free] = "";
         floatImages[free] = image;
         floatX[free] = x;
         floatY[free] = y;
         floatDX[free] = 0;
         floatDY[free] = -2;
         floatLife[free] = 0;
         floatKind[free] = 6;
      }
   }

   public static final void updateFloatingTexts() {
      for (int slot = 0; slot < 5; slot++) {
         if (floatLife[slot] != -1) {
            floatLife[slot] += GameUtil.abs(floatDY[slot]);
            if (floatLife[slot] > 70) {
               floatLife[slot] = -1;
            }

            floatX[slot] += floatDX[slot];
            floatY[slot] += floatDY[slot];
         }
      }
   }

   public static final void paintFloatingTexts(Graphics graphics) {
      for (int slot = 0; slot < 5; slot++) {
         if (floatLife[slot] != -1) {
            if (floatKind[slot] == 6) {
               TextRenderer.drawText(graphics, "+", floatX[slot], floatY[slot], 2);
               graphics.drawImage(floatImages[slot], floatX[slot] + 10, floatY[slot], 6);
            }
            else if (floatKind[slot] == 3) {
               TextRenderer.drawText(graphics, floatTexts[slot], floatX[slot], floatY[slot], 2);
            }
            else if (floatKind[slot] == 7) {
               TextRenderer.drawText(graphics, floatTexts[slot], floatX[slot], floatY[slot], 2);
            }
            else if (floatKind[slot] == 8) {
               TextRenderer.drawText(graphics, floatTexts[slot], floatX[slot], floatY[slot], 16777215, 3);
            }
            else {
               TextRenderer.drawNumber(graphics, floatTexts[slot], floatKind[slot], floatX[slot], floatY[slot], 2);
            }
         }
      }
   }

   public static void layoutGridRow(int count, int visibleRows) {
      ListScroller.init(count / 7 + (count % 7 > 0 ? 1 : 0), 25, visibleRows * 25);
   }

   public static void layoutSlotGrid(int count) {
      layoutGridRow(entries2.length, 3);
      ListScroller.ensureVisible(selectedIndex = entries2.length - 1);
      int startX = panelX + 16;
      int startY = panelY + 142;
      byte cell = 0;

      for (byte row = 0; row < 5; row++) {
         for (byte column = 0; column < 7; column++) {
            if (count < slotCount && cell == count - 1) {
               entries2[cell] = new BasicCell();
               entries2[cell].cellX = startX + column * 24 + column;
               entries2[cell].cellY = startY + row * 24 + row;
               return;
            }

            if (entries2[cell] == null) {
               entries2[cell] = new ItemSlot();
            }

            entries2[cell].cellX = startX + column * 24 + column;
            entries2[cell].cellY = startY + row * 24 + row;
            if (++cell == count) {
               return;
            }
         }
      }
   }

   public static void selectNearestTarget(int selectMode) {
      if (selectedItem != null && targetList.size() > 0) {
         targetIndex = targetList.indexOf(selectedItem);
      }

      selectedItem = null;
      if (activeObjects == null || activeObjects.size() == 0) {
         return;
      }

      if (selectMode == 1) {
         if (targetList.size() == 0) {
            return;
         }

         if (++targetIndex >= targetList.size()) {
            targetIndex = 0;
         }

         selectedItem = (MapEntity)targetList.elementAt(targetIndex);
      }
      else {
         if (selectMode == 0) {
            targetList.removeAllElements();
         }

         int nearest = 100000;

         for (int index = 0; index < activeObjects.size(); index++) {
            MapEntity entity;
            if ((entity = (MapEntity)activeObjects.elementAt(index)) != PlayerAvatar.getInstance()
               && entity != player
               && entity.layer != 0
               && (entity.layer != 4 || ((Decoration)entity).active != 0)
               && entity.x > PlayerAvatar.getInstance().x - 100
               && entity.x < PlayerAvatar.getInstance().x + 100
               && entity.y > PlayerAvatar.getInstance().y - 100
               && entity.y < PlayerAvatar.getInstance().y + 100
               && (entity.layer != 2 || ((MapNpc)entity).isPlayer)
               && (entity.layer != 5 || ((Enemy)entity).animState != 3)
               && (ownerId == PlayerAvatar.getInstance().ownerId || (entity.layer != 2 || ((MapNpc)entity).typeId == 21 || ((MapNpc)entity).typeId == 214) && entity.layer != 3)) {
               int distance = GameUtil.abs(entity.x - PlayerAvatar.getInstance().x) + GameUtil.abs(entity.y - PlayerAvatar.getInstance().y) >> 1;
               targetList.addElement(entity);
               if (distance < nearest) {
                  nearest = distance;
                  selectedItem = entity;
               }
            }
         }
      }
   }

   public static void setTileState(int index, byte tileState) {
      int[] neighbours;
      if (GameMap.level == 11) {
         neighbours = new int[8];
         int cell = (GameMap.slotTable[index][0] + 6) * GameMap.mapWidth + (GameMap.slotTable[index][1] + 4);
         int[] cells = new int[]{cell - 28, cell - 27, cell - 26, cell - 1, cell + 1, cell + 26, cell + 27, cell + 28};
         int found = 0;

         for (int slot = 0; slot < GameMap.slotTable.length; slot++) {
            if (cells[found] / GameMap.mapWidth - 6 == GameMap.slotTable[slot][0] && cells[found] % GameMap.mapWidth - 4 == GameMap.slotTable[slot][1]) {
               neighbours[found] = slot;
               if (found + 1 == cells.length) {
                  break;
               }

               found++;
            }
         }
      }
      else {
         neighbours = new int[]{index - 7, index - 6, index - 5, index - 1, index + 1, index + 5, index + 6, index + 7};
      }

      GameMap.characters[neighbours[0]].slot = tileState;
      GameMap.characters[neighbours[1]].slot = tileState;
      GameMap.characters[neighbours[2]].slot = tileState;
      GameMap.characters[neighbours[3]].slot = tileState;
      GameMap.characters[index].slot = tileState;
      GameMap.characters[neighbours[4]].slot = tileState;
      GameMap.characters[neighbours[5]].slot = tileState;
      GameMap.characters[neighbours[6]].slot = tileState;
      GameMap.characters[neighbours[7]].slot = tileState;
      if (tileState == -1 && (GameMap.level == 6 || GameMap.level == 9 || flag != 0)) {
         GameMap.characters[neighbours[0]].idle = true;
         GameMap.characters[neighbours[1]].idle = true;
         GameMap.characters[neighbours[2]].idle = true;
         GameMap.characters[neighbours[3]].idle = true;
         GameMap.characters[index].idle = true;
         GameMap.characters[neighbours[4]].idle = true;
         GameMap.characters[neighbours[5]].idle = true;
         GameMap.characters[neighbours[6]].idle = true;
         GameMap.characters[neighbours[7]].idle = true;
      }
   }

   public static boolean isCardAbsent(int level) {
      if (itemList.size() == 0) {
         return true;
      }
      else {
         for (byte index = 0; index < itemList.size(); index++) {
            LevelInfo item;
            if ((item = (LevelInfo)itemList.elementAt(index)).level == level) {
               return false;
            }
         }

         return true;
      }
   }

   public final void addEntry(int id, String name) {
      int found = -1;
      if (bucketLists[0].size() != 0) {
         for (byte index = 0; index < bucketLists[0].size(); index++) {
            MessageLog log;
            if ((log = (MessageLog)bucketLists[0].elementAt(index)).id == id) {
               found = index;
               break;
            }
         }

         if (found == -1) {
            bucketLists[0].addElement(new MessageLog(id, name));
            found = bucketLists[0].size() - 1;
         }
      }
      else {
         bucketLists[0].addElement(new MessageLog(id, name));
         found = 0;
      }

      layoutColumns((byte)found);
      openPanel((byte)0);
      pendingState = 1;
   }

   public final void clearState() {
      main.GameCanvas.clearKeys();
      if (screenState != 6) {
         resetState();
      }

      if (extraItems != null) {
         extraItems.removeAllElements();
      }

      popup = null;
      farmAnimals = null;
      Enemy.timerActive = 0;
      GameMap.characters = null;
      mapState = -1;
      extraSlots = null;
      messages.removeAllElements();
      activeObjects.removeAllElements();
      cropTypes.removeAllElements();
      farmAnimals = null;
      if (PlayerAvatar.getInstance().effects != null) {
         PlayerAvatar.getInstance().effects.removeAllElements();
      }

      System.gc();
      messages = new Vector();
      activeObjects = new Vector();
   }

   public static int indexOfDialog(NpcEntity dialog) {
      if (PlayerAvatar.getInstance().overlayEffect != null && dialog == PlayerAvatar.getInstance().overlayEffect) {
         return -1;
      }
      else {
         if (PlayerAvatar.getInstance().effects != null) {
            for (byte index = 0; index < PlayerAvatar.getInstance().effects.size(); index++) {
               if (dialog == (NpcEntity)PlayerAvatar.getInstance().effects.elementAt(index)) {
                  return index;
               }
            }

            return 100;
         }
         else {
            return 100;
         }
      }
   }

   public static NpcEntity getDialogAt(int index) {
      if (index == -1) {
         return PlayerAvatar.getInstance().overlayEffect;
      }
      else {
         return (NpcEntity)PlayerAvatar.getInstance().effects.elementAt(index);
      }
   }

   public final void addEntryWithText(int id, String name, String text) {
      int found = -1;
      if (bucketLists[0].size() != 0) {
         for (byte index = 0; index < bucketLists[0].size(); index++) {
            MessageLog log;
            if ((log = (MessageLog)bucketLists[0].elementAt(index)).id == id) {
               found = index;
               break;
            }
         }

         if (found == -1) {
            bucketLists[0].addElement(new MessageLog(id, name));
            found = bucketLists[0].size() - 1;
         }
      }
      else {
         bucketLists[0].addElement(new MessageLog(id, name));
         found = 0;
      }

      MessageLog entry;
      (entry = (MessageLog)bucketLists[0].elementAt(found)).addText(name + ": " + text);
      if (found != 0 && itemIndex != found) {
         entry.selected = true;
      }

      layoutColumns((byte)(screenState != 4 ? bucketLists[0].size() - 1 : found == 0 ? found : itemIndex));
   }

   public static void setScrollText(String[] lines, int width, int x, int y) {
      lastX = lines.length;
      lastY = 0;
      labelTable = new String[lastX][];
      scrollWidth = width;
      if (width < 120) {
         scrollWidth = 120;
      }

      for (int index = 0; index < lastX; index++) {
         labelTable[index] = TextRenderer.font.wrap(lines[index], scrollWidth - 20);
      }

      scrollX = x;
      scrollY = y;
      hasNewBadge = true;
      scrollCharIndex = 0;
      bodyCount = 0;
   }

   public static void advanceScroll() {
      if (hasNewBadge) {
         if (bodyCount < labelTable[lastY].length) {
            if (++scrollCharIndex >= labelTable[lastY][bodyCount].length()) {
               scrollCharIndex = 0;
               bodyCount++;
            }
         }
         else if (lastY < lastX - 1) {
            lastY++;
            bodyCount = 0;
            scrollCharIndex = 0;
         }
         else if (bodyMode != 100) {
            if (getInstance().rightCommand == null) {
               getInstance().rightCommand = new MenuItem2((byte)1, new StartCallback());
            }
         }
      }
   }

   public static void paintScroll(Graphics graphics) {
      if (!hasNewBadge) {
         return;
      }

      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(-1, -1, screenWidth + 2, screenHeight + 2);
      if (bodyMode != 100 && main.GameCanvas.currentScreen == getInstance()) {
         graphics.drawImage(GameText.tutorialImage, 0, scrollY, 36);
         UiDraw.drawFilledPanel(graphics, 0, scrollY, scrollWidth, labelTable.length * 15 + 5);
      }

      if (bodyMode == 100 && main.GameCanvas.currentScreen instanceof InventoryScreen) {
         return;
      }

      for (byte paragraph = 0; paragraph < labelTable.length; paragraph++) {
         if (paragraph == lastY) {
            for (int line = 0; line < bodyCount; line++) {
               TextRenderer.drawText(graphics, labelTable[lastY][line], scrollX, scrollY + (paragraph << 4), UiDraw.TEXT_COLOR, 17);
            }
         }
         else if (paragraph < lastY) {
            for (int line = 0; line < labelTable[paragraph].length; line++) {
               TextRenderer.drawText(graphics, labelTable[paragraph][line], scrollX, scrollY + (paragraph << 4), UiDraw.TEXT_COLOR, 17);
            }
         }
      }

      if (bodyCount < labelTable[lastY].length) {
         TextRenderer.drawText(graphics, labelTable[lastY][bodyCount].substring(0, scrollCharIndex), scrollX, scrollY + (lastY << 4), UiDraw.TEXT_COLOR, 17);
      }
   }

   public static void setStage(int stage) {
      if ((bodyMode = (byte)stage) == 100) {
         return;
      }
      else {
         if (screenState == 6) {
            screenState = -1;
         }

         if (player == null) {
            (player = new PlayerAvatar()).bodyId = 15;
            player.headId = 17;
            player.accessoryId = 18;
            player.state = 8;
            player.hairId = 1;
            GameText.tutorialImage = GameText.dataArchive.getImage("iconTruonglang");
            activeObjects.addElement(player);
         }

         getInstance().leftCommand = null;
         getInstance().rightCommand = null;
         getInstance().centerCommand = null;
         bodyState = 0;
         bodyFlag = 0;
         hoverColumn = 0;
         PlayerAvatar.getInstance().x = startPoints[bodyMode][0];
         PlayerAvatar.getInstance().y = startPoints[bodyMode][1];
         player.x = endPoints[bodyMode][0];
         player.y = endPoints[bodyMode][1];
         PlayerAvatar.getInstance().state = 8;
         player.state = 8;
         PlayerAvatar.getInstance().moveStep = 0;
         player.moveStep = 0;
         getInstance().leftCommand = null;
         getInstance().centerCommand = null;
         getInstance().rightCommand = null;
         if (bodyMode == 0) {
            activeObjects.addElement(new TextLabel(26, (short)26, GameText.woodBlock, 312, 360, GameText.dataArchive.getImage("khoigo")));
         }

         selectNearestTarget(0);
      }
   }

   public static void updateSelection() {
      if (screenState == -1 && PlayerAvatar.getInstance().carriedItemIndex == -1) {
         if (!inputActive) {
            getInstance().checkPlotInteraction();
         }

         if (mapState == -1) {
            selectNearestTarget(0);
            if (selectedItem != null) {
               if (selectedItem.layer == 5) {
                  getInstance().buildPlotActions((Enemy)selectedItem);
               }

               if (selectedItem.layer == 2 && ((MapNpc)selectedItem).typeId == 214) {
                  getInstance().buildMenu();
                  return;
               }
            }
         }
         else {
            selectedItem = null;
         }
      }
   }

   public final void buildMenu() {
      actionItems.removeAllElements();
      if (Npc.running) {
         actionItems.addElement(new CommandItem((byte)19, new ShowHelpAction(this)));
      }

      actionItems.addElement(new CommandItem((byte)20, new ShowScoreAction(this)));
      if (ownerId == PlayerAvatar.getInstance().ownerId || GameMap.level == 7) {
         actionItems.addElement(new CommandItem((byte)21, new RedrawScreenAction(this)));
      }

      layoutMenu();
   }

   public final void layoutMenu() {
      if (actionItems == null) {
         return;
      }
      else {
         int count = actionItems.size();
         int totalHeight = count * GameText.farmIconSprite.frameHeight + (count - 1) * 5;
         this.listMaxScroll = 0;
         if (totalHeight > this.listOffset) {
            this.listMaxScroll = totalHeight - this.listOffset >> 1;
         }

         int top = this.panelTop + (this.listOffset >> 1) - (totalHeight >> 1);

         for (byte index = 0; index < count; index++) {
            ((CommandItem)actionItems.elementAt(index)).x = top + index * (GameText.farmIconSprite.frameHeight + 5);
         }

         if (count > 1) {
            leftCommand = new MenuItem2((byte)6, new PreviousCursorAction(this));
            centerCommand = new MenuItem2((byte)5, new NextCursorAction(this));
         }
         else if (GameMap.level != 7 && GameMap.level != 8 && GameMap.level != 9 && GameMap.level != 11) {
            if (GameMap.level != 13) {
               leftCommand = cropPanel;
               centerCommand = backButton;
            }
         }
         else {
            leftCommand = new MenuItem2((byte)3, new GameTickAction(this));
            centerCommand = backButton;
         }
      }
   }

   public final void openPanel(int slot) {
      screenState = 36;
      centerCommand = new MenuItem2((byte)3, new BoardRedrawAction(this));
      rightCommand = new MenuItem2((byte)1, new MenuItemAction(this));
      leftCommand = null;
      selectedIndex = slot;
      ListScroller.init(entries.size(), 40, panelHeight - 50);
   }

   private void updateInput() {
      if (closing) {
         if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown] || main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
            if (rightButton.focused) {
               rightButton.focused = false;
               leftButton.focused = true;
               centerCommand = leftButton.command;
            }
            else {
               rightButton.focused = true;
               leftButton.focused = false;
               centerCommand = rightButton.command;
            }
         }

         if (rightButton != null) {
            rightButton.update();
         }

         if (leftButton != null) {
            leftButton.update();
         }

         return;
      }

      if (main.GameCanvas.pointerEnabled && main.GameCanvas.isPointerIn(panelX, panelY, panelWidth, panelHeight)) {
         for (byte index = 0; index < entries.size(); index++) {
            if (main.GameCanvas.isTapped(panelX + 16, panelY + 40 + index * 40, panelWidth - 32, 40)) {
               if (selectedIndex != index) {
                  selectedIndex = index;
                  ListScroller.ensureVisible(index);
                  frameCount = 0;
                  break;
               }

               if (rightCommand != null) {
                  rightCommand.action.execute();
               }
               break;
            }
         }
      }

      if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
         main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
         if (++selectedIndex >= entries.size()) {
            selectedIndex = 0;
         }

         ListScroller.ensureVisible(selectedIndex);
         frameCount = 0;
      }

      if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
         main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
         if (--selectedIndex < 0) {
            selectedIndex = entries.size() - 1;
         }

         ListScroller.ensureVisible(selectedIndex);
         frameCount = 0;
      }

      if (TextRenderer.font.stringWidth(title) > panelWidth - 40) {
         if (++headerScroll >= title.length() * 5) {
            headerScroll = -panelWidth + 20;
         }
      }
      else {
         headerScroll = 0;
      }

      String[] row;
      if ((row = (String[])entries.elementAt(selectedIndex))[3] == null) {
         frameCount = 0;
         return;
      }

      if (TextRenderer.font.stringWidth(row[3]) > panelWidth - 40) {
         if (++frameCount >= row[3].length() * 5) {
            frameCount = -panelWidth + 20;
            return;
         }
      }
      else {
         frameCount = 0;
      }
   }

   private void paintPanel(Graphics graphics) {
      UiDraw.drawHeaderBar(graphics, "Nạp Tiền");
      graphics.setClip(panelX + 16, panelY + 18, panelWidth - 32, 15);
      if (title.length() > 0) {
         TextRenderer.drawText(graphics, title, panelX + 16 - headerScroll, panelY + 22, 16711680, 0);
      }

      graphics.setClip(panelX + 16, panelY + 40, panelWidth - 32, panelHeight - 50);
      graphics.translate(0, -ListScroller.anchor);
      UiDraw.drawFilledRect(graphics, panelX + 16, panelY + 40 + selectedIndex * 40, panelWidth - 32, 40);

      for (byte index = 0; index < entries.size(); index++) {
         String[] row = (String[])entries.elementAt(index);
         TextRenderer.drawText(graphics, row[0], panelX + 30, panelY + 45 + index * 40, UiDraw.TEXT_COLOR, 0);
         if (row[1].compareTo("card") != 0) {
            TextRenderer.drawText(graphics, row[3], panelX + 20 - (selectedIndex == index ? frameCount : 0), panelY + 60 + index * 40, UiDraw.TEXT_COLOR, 0);
         }
      }

      if (closing) {
         GameUtil.resetClip(graphics);
         UiDraw.drawFilledPanel(graphics, panelX + 10, centerY2 - 40, panelWidth - 20, 80);
         rightButton.paint(graphics);
         leftButton.paint(graphics);
      }
   }

   public static void initItems() {
      (allChoices = new Vector()).addElement(new CongratsEffect((byte)1));

      for (byte index = 0; index < 6; index++) {
         allChoices.addElement(new CongratsEffect());
      }
   }

   public static void openDefault() {
      getInstance().leftCommand = getInstance().cropPanel;
      PlayerAvatar.getInstance().direction = -2;
      getInstance().checkPlotInteraction();
      GlobalService.getInstance().sendChangeMap(1);
      main.GameCanvas.clearKeys();
   }

   static void resetLayout(InventoryScreen screen) {
      screen.openInputBox();
   }
    private static Vector wrappedLines;
    public static int anchorY;

    public static void drawWorld(Graphics g) {
		if (GameMap.vec_item == null || InventoryScreen.activeObjects == null
				|| InventoryScreen.messages == null) {
			return;
		}

		// Entities and decorations are drawn merged in order of their y position.
		int topIndex = 0;
		int bottomIndex = 0;
		while (topIndex < InventoryScreen.activeObjects.size()
				|| bottomIndex < GameMap.vec_item.size()) {
			MapEntity highObj = null;
			if (topIndex < InventoryScreen.activeObjects.size()) {
				highObj = (MapEntity) InventoryScreen.activeObjects
						.elementAt(topIndex);
			}

			if (highObj != null
					&& (bottomIndex >= GameMap.vec_item.size() || highObj.y < ((Decoration) GameMap.vec_item
							.elementAt(bottomIndex)).y)) {
				++topIndex;
				if (GameMap.level == 5 && highObj.layer == 1
						&& highObj != PlayerAvatar.getInstance() && highObj != InventoryScreen.player) {
					continue;
				}

				if (!GameUtil.isOffscreen(highObj.x, highObj.y)
						&& (highObj.layer != 4
								|| ((Decoration) highObj).active != 1 || ((Decoration) highObj).kind != 26)) {
					highObj.draw(g);
				}
			} else {
				Decoration lowObj;
				if (bottomIndex < GameMap.vec_item.size()) {
					lowObj = (Decoration) GameMap.vec_item
							.elementAt(bottomIndex);
					if (!GameUtil.isOffscreen(lowObj.x, lowObj.y)) {
						lowObj.draw(g);
					}

					++bottomIndex;
				}
			}
		}

		if (GameMap.level == 4) {
			for(int i = InventoryScreen.messages.size() - 1; i >= 0; --i) {

				PlayerAvatar pet = (PlayerAvatar) InventoryScreen.messages.elementAt(i);
				if (pet.state == 11 && !GameUtil.isOffscreen(pet.x, pet.y)) {
					pet.draw(g);
				}
			}

			if (PlayerAvatar.getInstance().state == 11) {
				PlayerAvatar.getInstance().draw(g);
			}
		}
	}

    private void handleInput() {
        if (this.entries2 != null && this.entries2.length != 0) {
            if (this.closing) {
                if (this.quantityField != null) {
                    this.quantityField.update();
                }

            } else {
                if (main.GameCanvas.pointerEnabled && main.GameCanvas.isTapped(panelX, panelY, panelWidth, panelHeight)) {
                    int picked;
                    for(picked = this.entries2.length - 1; picked >= 0; --picked) {
                        if (main.GameCanvas.isTapped(this.entries2[picked].cellX, this.entries2[picked].cellY, this.entries2[picked].cellWidth, this.entries2[picked].cellHeight)) {
                            if (selectedIndex != picked) {
                                selectedIndex = picked;
                            } else {
                                if (pendingState == 0 && this.rightCommand != null && bodyMode == 100) {
                                    this.rightCommand.action.execute();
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
                        if (main.GameCanvas.isTapped(equipItems[picked].cellX, equipItems[picked].cellY, equipItems[picked].cellWidth, equipItems[picked].cellHeight)) {
                            if (selectedIndex != picked) {
                                selectedIndex = picked;
                            } else {
                                if (pendingState == 1 && this.rightCommand != null) {
                                    this.rightCommand.action.execute();
                                }
                            }

                            if (pendingState != 1) {
                                pendingState = 1;
                                ListScroller.reset();
                            }
                            break;
                        }
                    }

                    // Tiles follow the four equipment cells in the selection index.
                    for(picked = tiles.length - 1; picked >= 0; --picked) {
                        if (main.GameCanvas.isTapped(tiles[picked].cellX, tiles[picked].cellY, tiles[picked].cellWidth, tiles[picked].cellHeight)) {
                            if (selectedIndex != picked + 4) {
                                selectedIndex = picked + 4;
                            } else {
                                if (pendingState == 1 && this.rightCommand != null) {
                                    this.rightCommand.action.execute();
                                }
                            }

                            if (pendingState != 1) {
                                pendingState = 1;
                                ListScroller.reset();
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
                        ListScroller.reset();
                        return;
                    }

                    scrollMenuSelection(this.entries2.length);
                    this.leftCommand = null;
                    this.rightCommand = null;
                    if (!this.checkLoadMore()) {
                        this.leftCommand = null;
                        if (this.entries2[selectedIndex].itemId != -1) {
                            if (this.entries2[selectedIndex].type == 0 && ((BasicCell)this.entries2[selectedIndex]).expiry <= 16 && ((BasicCell)this.entries2[selectedIndex]).expiry >= 0 || this.entries2[selectedIndex].type == 4 && ((ItemInfoCard)this.entries2[selectedIndex]).value <= 16 && ((ItemInfoCard)this.entries2[selectedIndex]).value >= 0) {
                                this.leftCommand = new MenuItem2((byte)0, new RenewDeleteMenu(this));
                            } else {
                                this.leftCommand = new MenuItem2((byte)2, new QuitPromptCommand(this));
                            }
                        }

                        this.rightCommand = null;
                        if (this.entries2[selectedIndex].type == 6 || this.entries2[selectedIndex].type == 3 || this.entries2[selectedIndex].type == 2 || this.entries2[selectedIndex].type == 4 && (((ItemInfoCard)this.entries2[selectedIndex]).category == 4 || ((ItemInfoCard)this.entries2[selectedIndex]).category == 9 || ((ItemInfoCard)this.entries2[selectedIndex]).category == 1)) {
                            this.rightCommand = new MenuItem2((byte)1, new RefreshFarmCommand(this));
                        } else if (this.entries2[selectedIndex].type == 0 && ((BasicCell)this.entries2[selectedIndex]).expiry != 0) {
                            this.rightCommand = new MenuItem2((byte)1, new BuyCommand(this));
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
                        this.rightCommand = new MenuItem2((byte)2, new SendDataCommand(this));
                    } else {
                        this.rightCommand = null;
                    }

                    if (selectedIndex <= equipItems.length - 1 && equipItems[selectedIndex].expiry >= 0 && equipItems[selectedIndex].expiry <= 16) {
                        this.leftCommand = new MenuItem2(GameText.limitedTime, new SendTwoAction(this));
                    }
                }
            }
        }
    }

    private void drawRecipeSlots(Graphics g) {
        for(byte i = 0; i < bagList.size(); ++i) {
            WorkerScreen entry;
            if ((entry = (WorkerScreen)bagList.elementAt(i)).id == this.selectedIndex2) {
                UiDraw.drawHeaderBar(g, entry.title);
                entry.drawAt(g, panelX + 75, panelY + 65, (byte)0);
                if (equipItems != null) {
                    for(byte j = 0; j < equipItems.length; ++j) {
                        if (equipItems[j] != null) {
                            equipItems[j].render(g);
                            if (pendingState == 1 && selectedIndex == j && selectedIndex <= equipItems.length - 1) {
                                UiDraw.drawOutline(g, equipItems[j].cellX, equipItems[j].cellY, equipItems[j].cellWidth, equipItems[j].cellHeight);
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
                            UiDraw.drawOutline(g, tiles[selectedIndex - 4].cellX, tiles[selectedIndex - 4].cellY, tiles[selectedIndex - 4].cellWidth, tiles[selectedIndex - 4].cellHeight);
                            tiles[selectedIndex - 4].renderAt(g, panelX + 20, panelY + 78);
                        }
                    }
                }

                int textX = panelX + 93;
                int nameY = panelY + 20;
                TextRenderer.drawText(g, GameText.health + ": " + entry.remaining + "/" + entry.maxValue, textX, nameY, 0, 0);
                nameY += 13;
                TextRenderer.drawText(g, GameText.gender + ": " + GameText.genderOptions[entry.genderIndex], textX, nameY, 0, 0);
                drawEquipment(g, selectedIndex);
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
        this.panel.setInputMode((byte)0);
        this.panel.width = 120;
        this.panel.height = 100;
        this.panel.x = centerX - (this.panel.width >> 1);
        this.panel.y = centerY2 - 50 + 100;
        this.panel.setMaxLength(130);
        this.panel.label = GameText.introduction;
        this.confirmPanel = new MenuPanel();
        this.confirmPanel.setInputMode((byte)1);
        this.confirmPanel.width = 40;
        this.confirmPanel.height = 20;
        this.confirmPanel.focused = true;
        this.confirmPanel.x = this.panel.x + 40;
        this.confirmPanel.y = this.panel.y - 80;
        this.confirmPanel.setMaxLength(2);
        this.confirmPanel.label = GameText.age;
        if (amount > 0 && text != "") {
            this.confirmPanel.setText(String.valueOf(amount));
            this.panel.setText(text);
        }

        main.GameCanvas.clearKeys();
        screenState = 48;
        dialogOpen = true;
        centerCommand = this.confirmPanel.command;
        this.rightCommand = null;
        this.leftCommand = new MenuItem2((byte)0, new ChoiceMenuCommand(this));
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

        if (main.GameCanvas.isTapped(this.confirmPanel.x, this.confirmPanel.y - this.confirmPanel.height / 2, this.confirmPanel.width, this.confirmPanel.height)) {
            centerCommand = this.confirmPanel.command;
        } else if (main.GameCanvas.isTapped(this.panel.x, this.panel.y - this.panel.height / 2, this.panel.width, this.panel.height)) {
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
            main.GameCanvas.clearKeys();
            this.rightCommand = null;
            this.leftCommand = null;
            centerCommand = new MenuItem2((byte)3, new ResetTimerCommand(this));
            this.rightCommand = new MenuItem2((byte)1, new ShowNewOrSearchMenuCommand(this));
            this.leftCommand = new MenuItem2((byte)0, new ResetGameCommand(this));
            ListScroller.init(effects.size(), 75, 180);
            ListScroller.offset = elapsed;
            ListScroller.anchor = elapsed;
        } else {
            main.GameCanvas.showMessage(GameText.noRegistrants);
        }
    }

    private void handlePetListInput() {
        if (main.GameCanvas.pointerEnabled && main.GameCanvas.isTapped(panelX, panelY, panelWidth, panelHeight)) {
            for(int i = effects.size() - 1; i >= 0; --i) {
                if (main.GameCanvas.isTapped(panelX + 12, panelY + 35 + i * 75, panelWidth - 24, 75)) {
                    if (selectedIndex != i) {
                        selectedIndex = i;
                        ListScroller.ensureVisible(i);
                    } else if (this.rightCommand != null) {
                        this.rightCommand.action.execute();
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

            ListScroller.ensureVisible(selectedIndex);
        }

        if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            ++selectedIndex;
            if (selectedIndex >= effects.size()) {
                selectedIndex = 0;
            }

            ListScroller.ensureVisible(selectedIndex);
        }

        elapsed = ListScroller.offset;
    }

    private static void drawPetList(Graphics g) {
        UiDraw.drawHeaderBar(g, "Danh sách");
        if (flags != -1) {
            TextRenderer.drawText(g, flags + "", centerX, panelY + 20, UiDraw.TEXT_COLOR, 17);
        }

        g.setClip(panelX, panelY + 35, panelWidth, 190);
        g.translate(0, -ListScroller.anchor);
        UiDraw.drawFilledRect(g, panelX + 12, panelY + 35 + selectedIndex * 75, panelWidth - 24, 75);

        for(int i = 0; i < effects.size(); ++i) {
            PlayerAvatar pet = (PlayerAvatar)effects.elementAt(i);
            PlayerAvatar.drawEquipment(g, pet.bodyId, pet.headId, pet.accessoryId, pet.shieldId, pet.hairId, centerX - 65, centerY2 - 25 + i * 76);
            TextRenderer.drawText(g, GameText.name + " : " + pet.displayName, centerX - 10, centerY2 - 65 + i * 76, 0, 0);
            TextRenderer.drawText(g, GameText.age + " : " + pet.score, centerX - 10, centerY2 - 45 + i * 76, 0, 0);
            if (tabMode == 0 && pet.moving) {
                g.drawImage(GameText.hotImage, centerX - 85, centerY2 - 50 + i * 76, 0);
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
        centerCommand = new MenuItem2((byte)3, new ResetMatchAction(this));
    }

    private static void drawPairPreview(Graphics g) {
        UiDraw.drawFilledPanel(g, panelX + 5, panelY + 20, panelWidth - 10, panelHeight / 2);
        TextRenderer.drawText(g, title2, centerX, panelY + 30, 0, 17);

        for(int i = 0; i < 2; ++i) {
            PlayerAvatar pet = (PlayerAvatar)effects.elementAt(i);
            PlayerAvatar.drawEquipment(g, pet.bodyId, pet.headId, pet.accessoryId, pet.shieldId, pet.hairId, centerX - 50 + i * 100 - 9, centerY2 - 25);
            TextRenderer.drawText(g, pet.displayName, centerX - 50 + i * 100 + 9 - 5, centerY2 - 15, 0, 3);
        }

        GameText.smallRingSprite.drawFrame(InventoryScreen.tabIndex, centerX - GameText.smallRingSprite.frameWidth / 2, centerY2 - 50, 0, 0, g);
    }

    public final void openPetDetail() {
        screenState = 50;
        PlayerAvatar pet = (PlayerAvatar)effects.elementAt(pageCount);
        wrappedLines = TextRenderer.wrapText(pet.bubbleText, 120, false);
        this.leftCommand = new MenuItem2((byte)12, new UseItemAction2(this, pet));
        this.rightCommand = null;
        centerCommand = new MenuItem2((byte)3, new RefreshBoardAction(this));
        ListScroller.init(wrappedLines.size() / 2, 60, 80);
    }

    private void handleDetailInput2() {
        if (main.GameCanvas.pointerEnabled && main.GameCanvas.isTapped(centerX - 55, centerY2 + 35, 120, 65)) {
            for(int i = wrappedLines.size() / 2 - 1; i >= 0; --i) {
                if (main.GameCanvas.isTapped(centerX - 55, centerY2 + 35 + i * 30, 120, 65)) {
                    if (selectedIndex != i) {
                        selectedIndex = i;
                        ListScroller.ensureVisible(i);
                    } else if (this.rightCommand != null) {
                        this.rightCommand.action.execute();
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

            ListScroller.ensureVisible(selectedIndex);
        }

        if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
            main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
            ++selectedIndex;
            if (selectedIndex >= wrappedLines.size() / 2) {
                selectedIndex = 0;
            }

            ListScroller.ensureVisible(selectedIndex);
        }

    }

    private static void drawPetDetail(Graphics g) {
        UiDraw.drawHeaderBar(g, GameText.menu);
        PlayerAvatar pet = (PlayerAvatar)effects.elementAt(pageCount);
        PlayerAvatar.drawEquipment(g, pet.bodyId, pet.headId, pet.accessoryId, pet.shieldId, pet.hairId, centerX - 9, centerY2 - 35);
        TextRenderer.drawText(g, GameText.name + " : ", centerX - 50, centerY2 - 30, 0, 0);
        TextRenderer.drawText(g, pet.displayName, centerX - 10, centerY2 - 32, 0, 0);
        TextRenderer.drawText(g, GameText.levelLabelShort + " : ", centerX - 50, centerY2 - 10, 0, 0);
        TextRenderer.drawText(g, pet.amount + "", centerX + 5, centerY2 - 12, 0, 0);
        TextRenderer.drawText(g, GameText.introduction + " : ", centerX - 50, centerY2 + 10, 0, 0);
        g.drawRoundRect(centerX - 60, centerY2 + 30, 130, 70, 10, 10);
        g.setClip(centerX - 55, centerY2 + 35, 120, 65);
        g.translate(0, -ListScroller.anchor);

        for(int i = 0; i < wrappedLines.size(); ++i) {
            TextRenderer.drawText(g, wrappedLines.elementAt(i).toString(), centerX - 50, centerY2 + 33 + i * 20, 0, 0);
        }
    }

    public final void onPetChosen() {
        if (PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startX || PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startY) {
            boolean offSlot = true;
            centerCommand = null;
            int tileX = PlayerAvatar.getInstance().x / 24;
            int tileY = PlayerAvatar.getInstance().y / 24;

            // The back command is only offered when the player is not standing on a slot tile.
            for(int slot = 0; slot < GameMap.slotTable.length; ++slot) {
                if (tileX == GameMap.slotTable[slot][1] + 3 && tileY == GameMap.slotTable[slot][0] + 7 && GameMap.slotTable[slot][1] < 9) {
                    offSlot = false;
                    break;
                }
            }

            if (offSlot) {
                centerCommand = this.backButton;
                PlayerAvatar.paused = false;
            } else {
                centerCommand = new MenuItem2((byte)12, new EnableFlagAction(this));
            }
        }
    }

    private void handleFriendInput2() {
        if (entities == null) {
            return;
        } else if (entities.size() == 0) {
            return;
        } else {
            if (main.GameCanvas.pointerEnabled && main.GameCanvas.isTapped(panelX, panelY, panelWidth, panelHeight)) {
                for(int i = entities.size() - 1; i >= 0; --i) {
                    if (main.GameCanvas.isTapped(panelX + 12, panelY + 35 + i * 30, panelWidth - 24, 30)) {
                        if (selectedIndex != i) {
                            selectedIndex = i;
                            ListScroller.ensureVisible(i);
                        } else if (this.rightCommand != null) {
                            this.rightCommand.action.execute();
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

                ListScroller.ensureVisible(selectedIndex);
            }

            if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
                main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
                ++selectedIndex;
                if (selectedIndex >= entities.size()) {
                    selectedIndex = 0;
                }

                ListScroller.ensureVisible(selectedIndex);
            }
        }
    }

    private static void drawFriendList(Graphics g) {

        UiDraw.drawHeaderBar(g, "Danh sách");
        if (entities == null) {
            return;
        } else if (entities.size() == 0) {
            return;
        }

        g.setClip(panelX, panelY + 35, panelWidth, 180);
        g.translate(0, -ListScroller.anchor);
        UiDraw.drawFilledRect(g, panelX + 12, panelY + 35 + selectedIndex * 30, panelWidth - 24, 30);

        for(byte i = 0; i < entities.size(); ++i) {
            int y;
            PlayerAvatar friend = (PlayerAvatar)entities.elementAt(i);
            TextRenderer.drawText(g, friend.displayName, panelX + 18, y = panelY + 50 + i * 30, 0, 6);
            TextRenderer.drawText(g, friend.amount + "", panelX + (panelWidth >> 1), y, 0, 3);
        }
    }

    public final void applyPairing() {
        if (PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startX || PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startY) {
            String partnerText = " ";
            if (PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startX) {
                PlayerAvatar.getInstance().bodyId = 41;
                PlayerAvatar.getInstance().headId = 46;
                PlayerAvatar.getInstance().accessoryId = 50;
                PlayerAvatar.getInstance().shieldId = -1;
            } else {
                PlayerAvatar.getInstance().bodyId = 42;
                PlayerAvatar.getInstance().headId = 47;
                PlayerAvatar.getInstance().accessoryId = 51;
                PlayerAvatar.getInstance().shieldId = -1;
            }

            if (PlayerAvatar.cheatMode) {
                for(int i = 0; i < messages.size(); ++i) {
                    PlayerAvatar other = (PlayerAvatar)messages.elementAt(i);
                    if (PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startX && other.ownerId == PlayerAvatar.getInstance().startY) {
                        partnerText = other.displayName + GameText.husbandSuffix;
                        break;
                    }

                    if (PlayerAvatar.getInstance().ownerId == PlayerAvatar.getInstance().startY && other.ownerId == PlayerAvatar.getInstance().startX) {
                        partnerText = other.displayName + GameText.wifeSuffix;
                        break;
                    }
                }

                main.GameCanvas.showConfirm(GameText.marriageVowPrefix + partnerText + GameText.marriageVow + GameText.marriageVowEnding,
                        new MenuItem2((byte)1, new EndTurnAction(this)), new MenuItem2((byte)2, new CancelPairAction(this)));
            }
        }

        PlayerAvatar pairedPlayer;
        if ((pairedPlayer = findPlotById(PlayerAvatar.getInstance().startX)) != null) {
            pairedPlayer.bodyId = 41;
            pairedPlayer.headId = 46;
            pairedPlayer.accessoryId = 50;
            pairedPlayer.shieldId = -1;
        }

        PlayerAvatar partner;
        if ((partner = findPlotById(PlayerAvatar.getInstance().startY)) != null) {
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

        for(int i = 0; i < messages.size(); ++i) {
            PlayerAvatar player = (PlayerAvatar)messages.elementAt(i);
            if (player.ownerId != PlayerAvatar.getInstance().startX && player.ownerId != PlayerAvatar.getInstance().startY) {
                entities.addElement(player);
            }
        }

        if (messages.size() > 0) {
            this.leftCommand = new MenuItem2((byte)1, new SelectItemAction4(this));
            ListScroller.init(itemList.size(), 30, 180);
        }

        centerCommand = new MenuItem2((byte)3, new RedrawAction(this));
    }

    public final void resetState2() {
        if (!PlayerAvatar.netPending) {
            GlobalService.getInstance().sendWeddingAccept(false);
        } else {
            GameMap.events[0].showBubble("Ta tuyên bố 2 con là vợ chồng");
        }

        PlayerAvatar.soundEnabled = true;
        PlayerAvatar.musicEnabled = true;
        PlayerAvatar.cheatMode = false;
        PlayerAvatar.netPending = false;
        PlayerAvatar.paused = false;
        PlayerAvatar.getInstance().startX = -1;
        PlayerAvatar.getInstance().startY = -1;
        PlayerAvatar.getInstance().goalX = -1;
        PlayerAvatar.getInstance().goalY = -1;
        this.slideOffset = 0;
        this.blinkCounter = 0;

        updateScreenState();
    }
	public MenuPanel primaryField;
	public MenuPanel secondaryField;
	public static int pendingValue;
	public static Vector floatingMessages;
	public static int viewMargin;
	public static int[] ticketPrices;
	public static String unitPriceText;
	private InfoPanel infoPanel;
	public static byte pendingAction;
	public static byte pendingMode;
	public static int unitPrice;
	public static int countdown;
	public AnimatedBadge[] badges;
	public MenuPanel[] inputFields;
	private static int[] cachedValues;

	public final void populatePlayers() {
		// Spawn 30 random background players
		for (byte i = 0; i < 30; i++) {
			PlayerAvatar player = new PlayerAvatar();
			player.commandQueue = new Vector();
			player.ownerId = 0;
			player.displayName = "";
			player.title = "";
			player.amount = (short) (GameUtil.randomRange(1, 50));
			player.speed = 5;
			player.x = GameUtil.randomRange(1, 78) * 24
					+ GameUtil.randomRange(0, 24);
			player.y = 120 + GameUtil.randomRange(0, 10);
			player.bodyId = (short) (GameUtil
					.randomRange(0, MapData.sceneFramesA.length));
			if (player.bodyId >= MapData.sceneFramesA.length) {
				player.bodyId = 0;
			}
			player.headId = (short) (GameUtil
					.randomRange(0, MapData.sceneFramesB.length));
			if (player.headId >= MapData.sceneFramesB.length) {
				player.headId = 0;
			}
			player.accessoryId = (short) (GameUtil
					.randomRange(0, MapData.bodyPartsH.length));
			if (player.accessoryId >= MapData.bodyPartsH.length) {
				player.accessoryId = 0;
			}
			player.shieldId = (short) (GameUtil.randomRange(-1, 50));
			if (player.shieldId >= MapData.bodyPartsI.length) {
				player.shieldId = -1;
			}
			player.hairId = (byte) (GameUtil.randomRange(0, 2));
			player.state = 8;
			player.carriedItemIndex = -1;
			player.direction = (byte) (GameUtil.randomRange(-1, 1));
			messages.addElement(player);
			activeObjects.addElement(player);
		}
		if (countdown != 0) {
			enterShopMode();
		} else {
			setTab(-1);
		}
		cursorIndex2 = badges[2].position - centerX;
		cursorX = badges[2].y - centerY;
	}

	public final void setTab(int tab) {
		closing = false;
		screenState = 47;
		rightCommand = null;
		leftCommand = new MenuItem2((byte) 3, new ReturnToMenuAction4(this));
		pendingState = (byte) tab;
		if (pendingState == 2) {
			for (byte i = 0; i < badges.length; i++) {
				badges[i].running = true;
			}
		}
		centerCommand = new MenuItem2((byte) 4, new CycleFrameAction(this));
	}

	private void updateShop() {
		if (badges == null) {
			return;
		}
		if (closing) {
			return;
		}
		byte n = 0;
		for (byte i = 0; i < badges.length; i++) {
			badges[i].tick();
			if (badges[i].position >= AnimatedBadge.hiddenPosition) {
				n++;
			}
		}
		if (pendingState == -1) {
			return;
		}
		cursorIndex2 = badges[pendingState].position
				- centerX;
		cursorX = badges[pendingState].y
				- centerY;
		if (main.GameCanvas.frameCounter % 40 == 0) {
			int m = GameUtil.randomRange(10, 15);
			for (int i = messages.size() - 1; i >= 0; i--) {
				if (i % m == 0) {
					((PlayerAvatar) messages.elementAt(i))
							.showBubble(GameText.raceMessages[GameUtil
									.randomRange(0,
											GameText.raceMessages.length)]);
				}
			}
		}
		if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
			main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
			if (--pendingState < 0) {
				pendingState = (byte) (badges.length - 1);
			}
		} else if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
			main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
			if (++pendingState >= badges.length) {
				pendingState = 0;
			}
		}
		// Every badge has reached the finish
		if (n == badges.length) {
			closing = true;
			rightCommand = new MenuItem2((byte) 1, new ResetFieldsAction(
					this));
			leftCommand = null;
			centerCommand = new MenuItem2((byte) 3, new LeaveAction(this));
		}
	}

	private void drawDialog2(Graphics g) {
		if (closing) {
			int frameHeight = 75;
			int harp = centerY
					- frameHeight;
			int xOffset = centerX - 100;
			int yOffset2 = harp;
			UiDraw.drawFilledPanel(g, xOffset, yOffset2, 200,
					2 * frameHeight);
			yOffset2 += 10;
			g.drawImage(GameText.timeImage, centerX - 25,
					yOffset2 + 1, 0);
			TextRenderer
					.drawText(g, countdown >= 0 ? new StringBuffer(
							String.valueOf(countdown)).toString() : "",
							centerX, yOffset2,
							0, Graphics.TOP | Graphics.HCENTER);
			yOffset2 += 25;
			for (byte i = 0; i < 4; i++) {
				TextRenderer.drawText(
						g,
						labels[i],
						xOffset + 10, yOffset2, 0, 0);
				yOffset2 += 15;
			}
			yOffset2 += 5;
			TextRenderer
					.drawText(g, labels[4], centerX,
							yOffset2,
							0,
							Graphics.TOP | Graphics.HCENTER);
			yOffset2 += 15;
			TextRenderer.drawText(g,
					labels[5], centerX, yOffset2, 0,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	public final void enterShopMode() {
		if (ticketPrices == null) {
			return;
		}
		unitPriceText = new StringBuffer(
				String.valueOf(GameText.currencyNames[1]))
				.append("/")
				.append("v\u00e9")
				.toString();
		screenState = 46;
		leftCommand = new MenuItem2((byte) 3, new ClearBoardAction(
				this));
		rightCommand = new MenuItem2((byte) 1, new ParseValuesAction(
				this));
		selectedIndex = 0;
		inputFields[selectedIndex].focused = true;
		centerCommand = inputFields[selectedIndex].command;
	}

	private void updateButtons2() {
		int total = 0;
		for (byte i = 0; i < inputFields.length; i++) {
			try {
				total += Integer.parseInt(inputFields[i].getText()) * unitPrice;
			} catch (Exception e) {
			}
		}
		labels[6] = new StringBuffer("T\u1ed5ng ti\u1ec1n: ").append(total).toString();

		if (inputFields[selectedIndex].focused) {
			inputFields[selectedIndex].update();
		}

		if (main.GameCanvas.pointerEnabled) {
			for (int i = inputFields.length - 1; i >= 0; i--) {
				if (main.GameCanvas.isTapped(inputFields[i].x, inputFields[i].y - inputFields[i].height
						/ 2, inputFields[i].width, inputFields[i].height)) {
					inputFields[selectedIndex].focused = false;
					selectedIndex = i;
					inputFields[selectedIndex].focused = true;
					centerCommand = inputFields[selectedIndex].command;
					break;
				}
			}
		}

		if (main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
			main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
			inputFields[selectedIndex].focused = false;
			if (--selectedIndex < 0) {
				selectedIndex = inputFields.length - 1;
			}
			inputFields[selectedIndex].focused = true;
			centerCommand = inputFields[selectedIndex].command;
		}
		if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
			main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
			inputFields[selectedIndex].focused = false;
			if (++selectedIndex >= inputFields.length) {
				selectedIndex = 0;
			}
			inputFields[selectedIndex].focused = true;
			centerCommand = inputFields[selectedIndex].command;
		}
	}

	private void drawItemList2(Graphics g) {
		if (ticketPrices == null || inputFields == null)
			return;

		UiDraw.drawHeaderBar(
				g,
				countdown >= 0 ? new StringBuffer(String.valueOf(countdown))
						.toString() : "");
		g.drawImage(GameText.timeImage, centerX - 25,
				panelY + 7, 0);
		TextRenderer.drawText(g, unitPriceText,
				centerX, panelY + 23, UiDraw.TEXT_COLOR, 0);
		TextRenderer.drawNumber(g, new StringBuffer(String.valueOf(unitPrice))
				.append(" ").toString(), 1, centerX,
				panelY + 27,
				Graphics.HCENTER);
		for (int i = GameText.racerNames.length - 1; i >= 0; i--) {
			TextRenderer.drawText(g, new StringBuffer(String
					.valueOf(GameText.racerNames[i])).append(" :").append(ticketPrices[i])
					.append(" x ").toString(), panelX
					+ 20, panelY + 50 + i * 28,
					UiDraw.TEXT_COLOR,
					0);
			if (labels[i] != null) {
				TextRenderer.drawText(g, new StringBuffer("(").append(
						labels[i]).append(")").toString(),
						inputFields[i].x
								+ inputFields[i].width + 5, panelY
								+ 50 + i * 28,
						UiDraw.TEXT_COLOR,
						0);
			}
			inputFields[i].paint(g);
		}
		if (labels != null && labels.length > 6 && labels[6] != null)
			TextRenderer.drawText(g, labels[6], centerX, panelY + panelHeight - 20, 0,
					Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void loadImages() {
		screenState = 30;
		backImage = GameText.dataArchive.getImage("hcBack");
		cloud0Image = GameText.dataArchive.getImage("hc0");
		cloud1Image = GameText.dataArchive.getImage("hc1");
		cloud2Image = GameText.dataArchive.getImage("hc2");
		cloud3Image = GameText.dataArchive.getImage("hc3");
		leftCommand = new MenuItem2((byte) 3, new ClearGameStateAction(this));
		centerCommand = new MenuItem2((byte) 4, new NextSlotAction(this));
		if (main.GameCanvas.pointerEnabled)
			rightCommand = new MenuItem2((byte) 1, new UseSlotAction(this));
		selectedIndex = 0;
	}

	private static void updateInventory() {
		if (animalObjects == null) {
			return;
		}
		if (main.GameCanvas.keyPressed[main.GameCanvas.keyFire]) {
			main.GameCanvas.keyPressed[main.GameCanvas.keyFire] = false;
			if (ownerId == PlayerAvatar.getInstance().ownerId
					|| GameMap.level == 7) {
				if (animalObjects == null
						|| selectedIndex < 0
						|| selectedIndex >= animalObjects.length
						|| animalObjects[selectedIndex].id == -1) {
					return;
				}
				GlobalService.getInstance()
						.sendCommand(1, animalObjects[selectedIndex].id);
				main.GameCanvas.showLoading();
			}
		}
		for (int i = animalObjects.length - 1; i >= 0; i--) {
			animalObjects[i].update();
		}
	}

	private void drawBackground(Graphics g) {
		g.setColor(2276074);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (backImage != null) {
			int w = backImage.getWidth();
			for (int i = 0; i < screenWidth; i += w) {
				g.drawImage(backImage, i, screenHeight,
						Graphics.BOTTOM | Graphics.LEFT);
			}
		}
		if (cloud0Image != null) {
			g.drawImage(cloud0Image, 30, screenHeight - 30, 0);
			g.drawImage(cloud0Image, screenWidth - 30,
					screenHeight - 80, 0);
		}
		if (cloud1Image != null) {
			g.drawImage(cloud1Image, 0, screenHeight - 50, 0);
			g.drawImage(cloud1Image, centerX, screenHeight - 90, 0);
		}
		if (cloud2Image != null) {
			g.drawImage(cloud2Image, 50, screenHeight - 80, 0);
			g.drawImage(cloud2Image, 90, screenHeight - 40, 0);
		}
		if (cloud3Image != null) {
			g.drawImage(cloud3Image, 0, screenHeight - 75, 0);
			g.drawImage(cloud3Image, centerX + 30,
					screenHeight - 80, 0);
		}
		if (animalObjects != null) {
			for (int i = animalObjects.length - 1; i >= 0; i--) {
				animalObjects[i].paint(g);
			}
		}
		UiDraw.drawCommandBar(g, leftCommand, rightCommand, centerCommand);
	}

	private static void drawEquipment(Graphics g, int idx) {
		int y = panelY + panelHeight - 9;
		if (screenState == 44) {
			TextRenderer.drawText(
					g,
					new StringBuffer("\u0110.C\u1ed1ng hi\u1ebfn: ")
							.append(unitPrice).toString(), panelX + 15,
					y - 15, 0, 0);
		} else {
			GameText.moneySprite.drawFrame(0, panelX + 15, y + 1,
					0, 36, g);
			TextRenderer.drawNumber(g, new StringBuffer(String.valueOf(amounts[0]))
					.toString(), 1, panelX + 27, y - 10,
					0);
			int temp = panelX
					+ panelWidth
					- TextRenderer.font.stringWidth(new StringBuffer(String
							.valueOf(amounts[1])).toString()) - 27;
			GameText.moneySprite.drawFrame(1, temp, y + 1,
					0, 36, g);
			TextRenderer.drawNumber(g, new StringBuffer(String.valueOf(amounts[1]))
					.toString(), 0, temp + 12, y - 10, 0);
		}

		if (entries2 == null) {
			return;
		}

		if (pendingState == 0) {
			entries2[idx].renderAt(g, panelX + 20, panelY + 78);
		}
		g.setClip(0, panelY + 142, screenWidth, 75);
		if (pendingState == 0) {
			g.translate(0, -ListScroller.anchor);
		}
		for (byte m = 0; m < entries2.length; m++) {
			if (entries2[m] != null) {
				entries2[m].render(g);
				if (pendingState == 0 && idx == m) {
					UiDraw.drawOutline(g, entries2[m].cellX,
							entries2[m].cellY, entries2[m].cellWidth,
							entries2[m].cellHeight);
				}
			}
		}
		// Mark the last item while the inventory is not full
		if (entries2.length != slotCount) {
			int last = entries2.length - 1;
			MapData.drawBigRegion(g, 1133,
					entries2[last].cellX + entries2[last].cellWidth / 2,
					entries2[last].cellY + entries2[last].cellHeight / 2, 0, 3);
		}
	}

	private void drawPlayerPanel(Graphics g) {
		UiDraw.drawHeaderBar(
				g,
				PlayerAvatar.getInstance().displayName);
		int x = panelX + 75;
		int y = panelY + 65;
		PlayerAvatar.getInstance().drawAt(g, x, y,
				(byte) 0);
		if (equipSlots != null) {
			for (byte i = 0; i < equipSlots.length; i++) {
				if (equipSlots[i] != null) {
					equipSlots[i].render(g);
					if (pendingState == 1
							&& selectedIndex == i
							&& selectedIndex <= equipSlots.length - 1) {
						UiDraw.drawOutline(g, equipSlots[i].cellX,
								equipSlots[i].cellY,
								equipSlots[i].cellWidth,
								equipSlots[i].cellHeight);
					}
				}
			}
			if (pendingState == 1
					&& selectedIndex <= equipSlots.length - 1) {
				equipSlots[selectedIndex].renderAt(g, panelX + 20,
						panelY + 78);
			}
		}
		if (extraSlot != null) {
			extraSlot.render(g);
			if (pendingState == 1
					&& selectedIndex == 4) {
				UiDraw.drawOutline(g, extraSlot.cellX,
						extraSlot.cellY,
						extraSlot.cellWidth,
						extraSlot.cellHeight);
				extraSlot.renderAt(g, panelX + 20,
						panelY + 78);
			}
		}
		int textX = panelX + 93;
		int textY = panelY + 20;
		TextRenderer.drawText(
				g,
				new StringBuffer(String.valueOf(GameText.levelLabel)).append(": ")
						.append(PlayerAvatar.getInstance().amount).toString(),
				textX, textY, 0, 0);
		textY += 13;
		TextRenderer
				.drawText(g, new StringBuffer(String
						.valueOf(GameText.health)).append(": ")
						.append(cameraX).append("/")
						.append(cameraY).toString(), textX,
						textY, 0, 0);
		textY += 13;
		TextRenderer
				.drawText(g, new StringBuffer(String
						.valueOf(GameText.experience)).append(": ")
						.append(GameUtil.percent(
								currentValue,
								listMarginY)).append("%").toString(),
						textX, textY, 0, 0);
		textY += 13;
		TextRenderer
				.drawText(g,
						new StringBuffer(String
								.valueOf(GameText.gender))
								.append(": ")
								.append(GameText.genderOptions[PlayerAvatar
										.getInstance().hairId]).toString(),
						textX, textY, 0, 0);
		drawEquipment(g, selectedIndex);
	}

	private static void updateSlotSelection() {
		if (main.GameCanvas.pointerEnabled) {
			for (int i = equipSlots.length - 1; i >= 0; i--) {
				if (main.GameCanvas.isPointerIn(equipSlots[i].cellX,
						equipSlots[i].cellY,
						equipSlots[i].cellWidth,
						equipSlots[i].cellHeight)) {
					selectedIndex = i;
					break;
				}
			}
			if (main.GameCanvas.isTapped(dialog.world.cellX,
					dialog.world.cellY,
					dialog.world.cellWidth,
					dialog.world.cellHeight)) {
				selectedIndex = 4;
			}
		}
		// Slots 0-3 form a two-column grid, slot 4 is the extra slot
		if (main.GameCanvas.keyPressed[main.GameCanvas.keyRight]) {
			main.GameCanvas.keyPressed[main.GameCanvas.keyRight] = false;
			if (++selectedIndex >= 5) {
				selectedIndex = 0;
				return;
			}
		} else {
			if (main.GameCanvas.keyPressed[main.GameCanvas.keyLeft]) {
				main.GameCanvas.keyPressed[main.GameCanvas.keyLeft] = false;
				if (--selectedIndex >= 0) {
					return;
				}
			} else {
				if (main.GameCanvas.keyPressed[main.GameCanvas.keyDown]) {
					main.GameCanvas.keyPressed[main.GameCanvas.keyDown] = false;
					if (selectedIndex % 2 == 0) {
						if (selectedIndex + 2 < 6) {
							selectedIndex += 2;
							return;
						}
						selectedIndex = 0;
						return;
					}
					if (selectedIndex + 2 < 4) {
						selectedIndex += 2;
						return;
					}
					selectedIndex = 1;
					return;
				}
				if (!main.GameCanvas.keyPressed[main.GameCanvas.keyUp]) {
					return;
				}
				main.GameCanvas.keyPressed[main.GameCanvas.keyUp] = false;
				if (selectedIndex - 2 >= 0) {
					selectedIndex -= 2;
					return;
				}
				if (selectedIndex % 2 != 0) {
					selectedIndex = 3;
					return;
				}
			}
			selectedIndex = 4;
		}
	}

	private static void drawSkillPanel(Graphics g) {
		UiDraw.drawFilledPanel(g, panelX, panelY,
				panelWidth, panelHeight / 2 + 35);
		if (dialog == null) {
			return;
		}
		TextRenderer.drawText(g, dialog.player.displayName,
				centerX, panelY + 5, 0,
				Graphics.TOP | Graphics.HCENTER);
		int x = panelX + 85;
		int y = panelY + 65;
		dialog.player.drawAt(g, x, y,
				(byte) 0);
		if (dialog.forms != null) {
			for (byte i = 0; i < dialog.forms.length; i++) {
				if (dialog.forms[i] != null) {
					dialog.forms[i].render(g);
					if (selectedIndex == i
							&& selectedIndex <= dialog.forms.length - 1) {
						UiDraw.drawOutline(g,
								dialog.forms[i].cellX, dialog.forms[i].cellY,
								dialog.forms[i].cellWidth, dialog.forms[i].cellHeight);
					}
				}
			}
			if (selectedIndex <= dialog.forms.length - 1) {
				dialog.forms[selectedIndex].renderAt(g, panelX + 20,
						panelY + 78);
			}
		}
		if (dialog.world != null) {
			dialog.world.render(g);
			if (selectedIndex == 4) {
				UiDraw.drawOutline(g,
						dialog.world.cellX, dialog.world.cellY,
						dialog.world.cellWidth, dialog.world.cellHeight);
				dialog.world.renderAt(g, panelX + 20,
						panelY + 78);
			}
		}
		int textX = panelX + 110;
		int textY = panelY + 20;
		TextRenderer.drawText(
				g,
				new StringBuffer(String.valueOf(GameText.levelLabel))
						.append(": ").append(dialog.player.amount)
						.toString(),
				textX, textY, 0, 0);
		textY += 13;
		TextRenderer
				.drawText(g,
						new StringBuffer(String
								.valueOf(GameText.gender))
								.append(": ")
								.append(GameText.genderOptions[dialog.player.hairId])
								.toString(),
						textX, textY, 0, 0);
		if (InventoryScreen.tabIndex != -1) {
			textY += 13;
			g.drawImage(GameText.heartImage, textX,
					textY + 5, 0);
			TextRenderer.drawText(
					g,
					new StringBuffer(": ").append(anchorX)
							.toString(),
					textX + GameText.heartImage.getWidth() + 5,
					textY, 0, 0);
			GameText.smallRingSprite.drawFrame(
					InventoryScreen.tabIndex,
					centerX
							- (dialog.player.displayName
									.length() + 1) * 7 / 2 - 3,
					panelY + 5, 0, Graphics.TOP | Graphics.HCENTER,
					g);
		}
	}

	// Centers the view on the given map position, with 24-pixel tiles
	public static void setViewport(int mx, int my) {
		colCount = screenWidth / 24 + 2;
		rowCount = screenHeight / 24 + 2;
		if (screenWidth % 24 != 0) {
			colCount++;
		}
		maxScrollX = GameMap.mapPixelWidth - screenWidth;
		maxScrollY = GameMap.mapPixelHeight - screenHeight;
		listOffsetX = cursorIndex2 = mx
				- centerX;
		listBottom = cursorX = my
				- centerY;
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
		boardLeft = listOffsetX / 24;
		boardTop = boardLeft + colCount;
		if (boardLeft < 0) {
			boardLeft = 0;
		}
		if (boardTop > GameMap.mapWidth) {
			boardTop = GameMap.mapWidth;
		}
		firstRow = listBottom / 24;
		lastRow = firstRow + rowCount;
		if (firstRow < 0) {
			firstRow = 0;
		}
		if (lastRow > GameMap.mapHeight) {
			lastRow = GameMap.mapHeight;
		}
	}

    public MenuPanel menuPanel;

    public MenuPanel subPanel;

    private CommandItem headerPainter;

    private CommandItem footerPainter;

    private CommandItem sidePainter;

    private void updateMenuInput()
    {
        if (extraSlots == null || extraSlots.length == 0)
        {
            return;
        }
        if (closing)
        {
            if (quantityField != null)
            {
                quantityField.update();
            }
            return;
        }
        // pendingState picks the row: 1 = extra slots on top, 0 = storage entries below
        if (GameCanvas.pointerEnabled)
        {
            if (GameCanvas.isPointerIn(InventoryScreen.panelX, InventoryScreen.panelY + 142, InventoryScreen.panelWidth, 75))
            {
                for (int j = entries2.length - 1; j >= 0; j--)
                {
                    if (InventoryScreen.pendingState != 0)
                    {
                        if (GameCanvas.isPointerIn(entries2[j].cellX, entries2[j].cellY, entries2[j].cellWidth, entries2[j].cellHeight))
                        {
                            if (InventoryScreen.selectedIndex != j)
                            {
                                InventoryScreen.selectedIndex = j;
                            }
                            InventoryScreen.pendingState = 0;
                            layoutGridRow(entries2.length, 3);
                            break;
                        }
                    }
                    else if (GameCanvas.isTapped(entries2[j].cellX, entries2[j].cellY, entries2[j].cellWidth, entries2[j].cellHeight))
                    {
                        if (InventoryScreen.selectedIndex != j)
                        {
                            InventoryScreen.selectedIndex = j;
                        }
                        else if (rightCommand != null)
                        {
                            rightCommand.action.execute();
                        }
                        if (InventoryScreen.pendingState != 0)
                        {
                            InventoryScreen.pendingState = 0;
                            layoutGridRow(entries2.length, 3);
                        }
                        break;
                    }
                }

            }
            if (GameCanvas.isPointerIn(InventoryScreen.panelX, InventoryScreen.panelY + 25, InventoryScreen.panelWidth, 50))
            {
                for (int k = extraSlots.length - 1; k >= 0; k--)
                {
                    if (InventoryScreen.pendingState != 1)
                    {
                        if (GameCanvas.isPointerIn(extraSlots[k].cellX, extraSlots[k].cellY, extraSlots[k].cellWidth, extraSlots[k].cellHeight))
                        {
                            if (InventoryScreen.selectedIndex != k)
                            {
                                InventoryScreen.selectedIndex = k;
                            }
                            InventoryScreen.pendingState = 1;
                            layoutGridRow(extraSlots.length, 2);
                            break;
                        }
                    }
                    else if (GameCanvas.isTapped(extraSlots[k].cellX, extraSlots[k].cellY, extraSlots[k].cellWidth, extraSlots[k].cellHeight))
                    {
                        if (InventoryScreen.selectedIndex != k)
                        {
                            InventoryScreen.selectedIndex = k;
                        }
                        else if (rightCommand != null)
                        {
                            rightCommand.action.execute();
                        }
                        if (InventoryScreen.pendingState != 1)
                        {
                            InventoryScreen.pendingState = 1;
                            layoutGridRow(extraSlots.length, 2);
                        }
                        break;
                    }
                }

            }
        }
        if (closing)
        {
            if (quantityField != null)
            {
                quantityField.update();
            }
            return;
        }
        if (InventoryScreen.pendingState == 1)
        {
            if (GameCanvas.keyPressed[GameCanvas.keyRight] && InventoryScreen.selectedIndex == extraSlots.length - 1)
            {
                InventoryScreen.pendingState = 0;
                InventoryScreen.selectedIndex = 0;
                layoutGridRow(entries2.length, 3);
                ListScroller.ensureVisible(InventoryScreen.selectedIndex);
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                return;
            }
            if (GameCanvas.keyPressed[GameCanvas.keyDown] && InventoryScreen.selectedIndex / 7 == (extraSlots.length - 1) / 7 && InventoryScreen.selectedIndex + 7 >= extraSlots.length)
            {
                InventoryScreen.pendingState = 0;
                InventoryScreen.selectedIndex = InventoryScreen.selectedIndex % 7;
                layoutGridRow(entries2.length, 3);
                ListScroller.ensureVisible(0);
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                return;
            }
            scrollMenuSelection(extraSlots.length);
            rightCommand = null;
            leftCommand = null;
            if (extraSlots[InventoryScreen.selectedIndex].itemId != -1)
            {
                rightCommand = new MenuItem2((byte) 4, new UpdateIoAction(this));
                if (PlayerAvatar.getInstance().titleColorIndex == 2 || PlayerAvatar.getInstance().titleColorIndex == 1)
                {
                    leftCommand = new MenuItem2((byte) 2, new ShowSelectionAction(this));
                }
            }
            else
            {
                if (InventoryScreen.selectedIndex == extraSlots.length - 1 && extraSlots.length < InventoryScreen.maxTabs)
                {
                    if (PlayerAvatar.getInstance().titleColorIndex == 2)
                    {
                        leftCommand = null;
                        rightCommand = new MenuItem2((byte) 1, new ClearAndSendAction(this));
                    }
                    return;
                }
            }
        }
        else
        {
            if (GameCanvas.keyPressed[GameCanvas.keyUp] && InventoryScreen.selectedIndex < 7)
            {
                InventoryScreen.pendingState = 1;
                InventoryScreen.selectedIndex = extraSlots.length - 1;
                layoutGridRow(extraSlots.length, 2);
                ListScroller.ensureVisible(InventoryScreen.selectedIndex);
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                return;
            }
            scrollMenuSelection(entries2.length);
            rightCommand = null;
            leftCommand = null;
            if (entries2[InventoryScreen.selectedIndex].itemId != -1)
            {
                rightCommand = new MenuItem2((byte) 4, new RefreshIoAction(this));
            }
            else
            {
                checkLoadMore();
            }
        }
    }

    private void paintMenu(Graphics graphics)
    {
        UiDraw.drawHeaderBar(graphics, "Kho");
        GameUtil.resetClip(graphics);
        if (extraSlots != null)
        {
            if (InventoryScreen.pendingState == 1)
            {
                extraSlots[InventoryScreen.selectedIndex].renderAt(graphics, InventoryScreen.panelX + 20, InventoryScreen.panelY + 78);
            }
            graphics.setClip(0, InventoryScreen.panelY + 25, InventoryScreen.screenWidth, 50);
            if (InventoryScreen.pendingState == 1)
            {
                graphics.translate(0, -ListScroller.anchor);
            }
            for (byte index = 0; index < extraSlots.length; index++)
            {
                if (extraSlots[index] != null)
                {
                    extraSlots[index].render(graphics);
                    if (InventoryScreen.pendingState == 1 && index == InventoryScreen.selectedIndex)
                    {
                    	UiDraw.drawOutline(graphics, 
                                InventoryScreen.extraSlots[InventoryScreen.selectedIndex].cellX, InventoryScreen.extraSlots[InventoryScreen.selectedIndex].cellY, 
                                InventoryScreen.extraSlots[InventoryScreen.selectedIndex].cellWidth, InventoryScreen.extraSlots[InventoryScreen.selectedIndex].cellHeight);
                    }
                }
            }
            if (PlayerAvatar.getInstance().titleColorIndex == 2 && extraSlots.length != maxTabs)
            {
                int lastSlot = extraSlots.length - 1;
                MapData.drawBigRegion(graphics, 1133, extraSlots[lastSlot].cellX + extraSlots[lastSlot].cellWidth / 2, extraSlots[lastSlot].cellY + extraSlots[lastSlot].cellHeight / 2, 0, 3);
            }
        }
        GameUtil.resetClip(graphics);
        drawEquipment(graphics, InventoryScreen.selectedIndex);
        if (closing)
        {
            paintQuantityBox(graphics, -1, -1);
        }
    }

    public final void initMainMenu()
    {
        InventoryScreen.selectedIndex = 0;
        InventoryScreen.screenState = 5;
        leftCommand = null;
        rightCommand = null;
        if (itemList.size() > 0)
        {
            if (GameMap.level == 12)
            {
                leftCommand = new MenuItem2((byte) 1, new SelectItemAction3(this));
            }
            else
            {
                leftCommand = new MenuItem2((byte) 0, new ShowMenuAction3(this));
            }
            if (GameMap.level != 12)
            {
                rightCommand = new MenuItem2((byte) 1, new EditEntryAction(this));
            }
            ListScroller.init(itemList.size(), 30, 180);
        }
        centerCommand = new MenuItem2((byte) 3, new RefreshAction3(this));
    }

    private static void paintItemList(Graphics graphics)
    {
        UiDraw.drawHeaderBar(graphics, GameText.mainMenuItems[0]);
        if (itemList.size() == 0)
        {
            return;
        }
        graphics.setClip(InventoryScreen.panelX, InventoryScreen.panelY + 35, InventoryScreen.panelWidth, 180);
        graphics.translate(0, -ListScroller.anchor);
		UiDraw.drawFilledRect(graphics, InventoryScreen.panelX + 12, InventoryScreen.panelY + 35 + InventoryScreen.selectedIndex * 30, InventoryScreen.panelWidth - 24, 30);
        for (byte index = 0; index < itemList.size(); index++)
        {
            int indexOffset = 50 + index * 30;

            LevelInfo item = (LevelInfo) itemList.elementAt(index);
            TextRenderer.drawText(graphics, item.title, InventoryScreen.panelX + 18, InventoryScreen.panelY + indexOffset, 0, 6);
            if (item.subtitle != null)
            {
                TextRenderer.drawText(graphics, item.subtitle, InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1), InventoryScreen.panelY + indexOffset, 0, 3);
            }
            GameText.trafficSprite.drawFrame(item.type == 0 ? 0 : 3, InventoryScreen.panelX + InventoryScreen.panelWidth - 18, InventoryScreen.panelY + indexOffset, 0, 10, graphics);
        }
    }

    public final void setViewMode(byte viewMode)
    {
        activeTab = viewMode;
        if (viewMode >= 6)
        {
            activeTab = (byte) (viewMode - 1);
        }
        InventoryScreen.selectedIndex = 0;
        InventoryScreen.screenState = 9;
        rightCommand = null;
        if (activeTab == 2 || activeTab == 5)
        {
            leftCommand = null;
        }
        else if (viewMode != 6)
        {
            showRankDialog();
        }
        centerCommand = new MenuItem2((byte) 3, new ResetSelectionAction(this));
        ListScroller.init(entryList.size(), 30, UiDraw.PANEL_HEIGHT);
        if (activeTab == 0)
        {
            int padding = 75;
            int step = 15;
            int count = 90;
            ListScroller.subMax = 0;
            ListScroller.subOffset = 0;
            ListScroller.subLimit = 0;
            ListScroller.subPad = padding;
            ListScroller.subStep = step;
            ListScroller.subLimit = (ListScroller.subLimit = step * count) - ListScroller.subPad;
        }
    }

    private void showRankDialog()
    {
        if (activeTab == 5 || activeTab == 2)
        {
            return;
        }
        leftCommand = null;
        if (entryList.size() > 0)
        {
            LevelInfo listItem = (LevelInfo) entryList.elementAt(InventoryScreen.selectedIndex);
            EnterStageAction enterStageAction = new EnterStageAction(this);
            ShowResultAction showResultAction = new ShowResultAction(this, listItem);
            if (listItem.level == PlayerAvatar.getInstance().ownerId)
            {
                leftCommand = null;
                return;
            }
            if (isCardAbsent(listItem.level))
            {
                leftCommand = new MenuItem2((byte) 0, new ChoiceDialogAction(this, enterStageAction, showResultAction));
                return;
            }
            leftCommand = new MenuItem2((byte) 4, enterStageAction);
        }
    }

    private void paintRanking(Graphics graphics)
    {
        UiDraw.drawSlotRow(graphics, 10, "Bảng top", UiDraw.PANEL_HEIGHT, activeTab, GameText.topSprite);
        if (entryList.size() == 0)
        {
            return;
        }
        for (byte index = 0; index < entryList.size(); index++)
        {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(InventoryScreen.panelX + 15, InventoryScreen.panelY + 49, InventoryScreen.panelWidth - 30, UiDraw.PANEL_HEIGHT);
            graphics.translate(0, -ListScroller.anchor);
            LevelInfo item = (LevelInfo) entryList.elementAt(index);
            if (InventoryScreen.selectedIndex == index)
            {
				UiDraw.drawFilledRect(graphics, InventoryScreen.panelX + 16, InventoryScreen.panelY + 50 + index * 30, InventoryScreen.panelWidth, 30);
            }
            if (activeTab != 5)
            {
                GameText.trafficSprite.drawFrame(item.type == 0 ? 0 : 3, InventoryScreen.panelX + 18, InventoryScreen.panelY + 66 + index * 30, 0, 6, graphics);
                TextRenderer.drawText(graphics, item.title, InventoryScreen.panelX + 30, InventoryScreen.panelY + 65 + index * 30, UiDraw.TEXT_COLOR, 6);
                TextRenderer.drawText(graphics, item.subtitle, InventoryScreen.panelX + InventoryScreen.panelWidth - 18, InventoryScreen.panelY + 65 + index * 30, UiDraw.TEXT_COLOR, 10);
            }
            else
            {
                TextRenderer.drawText(graphics, new StringBuffer(String.valueOf(item.score)).toString(), InventoryScreen.panelX + InventoryScreen.panelWidth - 18, InventoryScreen.panelY + 57 + index * 30, UiDraw.TEXT_COLOR, 8);
                graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
                graphics.setClip(InventoryScreen.panelX + 15, InventoryScreen.panelY + 49, 130, UiDraw.PANEL_HEIGHT);
                graphics.translate(0, -ListScroller.anchor);
                TextRenderer.drawText(graphics, item.name, InventoryScreen.panelX + 22 + (InventoryScreen.selectedIndex == index ? highlightOffset : 0), InventoryScreen.panelY + 50 + 15 + index * 30, UiDraw.TEXT_COLOR, 6);
                graphics.drawImage(GameText.heartImage, InventoryScreen.panelX + 40 + 70 + (InventoryScreen.selectedIndex == index ? highlightOffset : 0), InventoryScreen.panelY + 50 + 12 + index * 30, 0);
                TextRenderer.drawText(graphics, item.description, InventoryScreen.panelX + 50 + 70 + GameText.heartImage.getWidth() + (InventoryScreen.selectedIndex == index ? highlightOffset : 0), InventoryScreen.panelY + 50 + 15 + index * 30, UiDraw.TEXT_COLOR, 6);
            }
        }

    }


    private void setupDialogs()
    {
        centerCommand = new MenuItem2((byte) 3, new RefreshAction2(this));
        if (activeTab == 0)
        {
            leftCommand = null;
            rightCommand = null;
            return;
        }
        if (rowLists[activeTab].size() > 0)
        {
            rightCommand = new MenuItem2((byte) 1, new DeleteItemAction(this));
            leftCommand = new MenuItem2((byte) 2, new DeleteAction(this));
        }
        else
        {
            rightCommand = null;
            leftCommand = null;
        }
    }

    public final void initGuide()
    {
        InventoryScreen.screenState = 39;
        leftCommand = null;
        centerCommand = new MenuItem2((byte) 3, new ReturnToMenuAction2(this));
        rightCommand = new MenuItem2((byte) 1, new ConfirmIndexAction(this));
        InventoryScreen.selectedIndex = 0;
        ListScroller.setItemsFixed(entries, 15, UiDraw.PANEL_HEIGHT - 2);
    }

    private void updateGuide()
    {
        if (canSell)
        {
            if (labels == null)
            {
                return;
            }
            if (GameCanvas.keyPressed[GameCanvas.keyDown])
            {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                InventoryScreen.pendingState += ((InventoryScreen.panelHeight - 60) / 15);
                if ((InventoryScreen.pendingState) >= labels.length)
                {
                    InventoryScreen.pendingState = 0;
                }
                ListScroller.ensureVisible(InventoryScreen.pendingState);
            }
            if (GameCanvas.keyPressed[GameCanvas.keyUp])
            {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                InventoryScreen.pendingState -= (InventoryScreen.panelHeight - 60) / 15;
                if ((InventoryScreen.pendingState) < 0)
                {
                    InventoryScreen.pendingState = (byte) (labels.length - 1);
                }
                ListScroller.ensureVisible(InventoryScreen.pendingState);
            }
            return;
        }
        if (GameCanvas.pointerEnabled && GameCanvas.isPointerIn(InventoryScreen.panelX, InventoryScreen.panelY, InventoryScreen.panelWidth, InventoryScreen.panelHeight))
        {
            int offset = 0;
            for (byte index = 0; index < entries.size(); index++)
            {
                MenuItem chatEntry = (MenuItem) entries.elementAt(index);
                if (GameCanvas.isTapped(InventoryScreen.panelX + 16, InventoryScreen.panelY + 30 + offset, InventoryScreen.panelWidth, chatEntry.lines.length * 15))
                {
                    if (InventoryScreen.selectedIndex != index)
                    {
                        InventoryScreen.selectedIndex = index;
                        ListScroller.scrollToItem(index);
                    }
                    else
                    {
                        rightCommand.action.execute();
                    }
                    break;
                }
                offset += 13 + chatEntry.lines.length * 15;
            }

        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp])
        {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            InventoryScreen.selectedIndex--;
            if (InventoryScreen.selectedIndex < 0)
            {
                InventoryScreen.selectedIndex = 0;
            }
            ListScroller.scrollToItem(InventoryScreen.selectedIndex);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown])
        {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            InventoryScreen.selectedIndex++;
            if (InventoryScreen.selectedIndex >= entries.size())
            {
                InventoryScreen.selectedIndex = entries.size() - 1;
            }
            ListScroller.scrollToItem(InventoryScreen.selectedIndex);
            return;
        }
    }

    private void paintGuide(Graphics graphics)
    {
        UiDraw.drawHeaderBar(graphics, "Hướng dẫn");
        graphics.setClip(InventoryScreen.panelX + 15, InventoryScreen.panelY + 30, InventoryScreen.panelWidth - 30, InventoryScreen.panelHeight - 45);
        if (canSell && labels != null)
        {
            int textX = InventoryScreen.panelX + 15;
            int textY = InventoryScreen.panelY + 10;
            graphics.setClip(InventoryScreen.panelX, InventoryScreen.panelY + 30, InventoryScreen.panelWidth, InventoryScreen.panelHeight - 40);
            graphics.translate(0, -ListScroller.anchor);
            for (int line = 0; line < labels.length; line++)
            {
                TextRenderer.drawText(graphics, labels[line], textX, textY + 20 + line * 15, 0, 0);
            }

            return;
        }
        graphics.translate(0, -ListScroller.anchor);
        int offset = 0;
        for (byte index = 0; index < entries.size(); index++)
        {
            MenuItem chatEntry = (MenuItem) entries.elementAt(index);
            if (InventoryScreen.selectedIndex == index)
            {
                 UiDraw.drawFilledRect(graphics, InventoryScreen.panelX + 16, InventoryScreen.panelY + 30 + offset, InventoryScreen.panelWidth, chatEntry.lines.length * 15);
            }
            for (byte line = 0; line < chatEntry.lines.length; line++)
            {
                TextRenderer.drawText(graphics, chatEntry.lines[line], InventoryScreen.panelX + 18, InventoryScreen.panelY + 30 + offset + line * 15, 0, 0);
            }

            offset += 13 + chatEntry.lines.length * 15;
        }

    }

    public final void initFamilyName()
    {
        InventoryScreen.selectedIndex = 0;
        InventoryScreen.activeTab = 0;
        InventoryScreen.screenState = 40;
        leftButton = new MenuPanel();
        leftButton.width = 170;
        leftButton.height = 20;
        leftButton.setInputMode((byte) 0);
        leftButton.x = centerX - leftButton.width / 2;
        leftButton.y = centerY2 - 25;
        leftButton.focused = true;
        leftButton.label = "Tên FAM (tối đa 10 ký tự)";
        leftButton.setMaxLength(10);
        rightButton = new MenuPanel();
        rightButton.width = 170;
        rightButton.height = 20;
        rightButton.setInputMode((byte) 0);
        rightButton.focused = false;
        rightButton.x = leftButton.x;
        rightButton.y = leftButton.y + rightButton.height + 30;
        rightButton.label = "Slogan";
        leftCommand = new MenuItem2((byte) 3, new DismissAction(this));
        centerCommand = leftButton.command;
        rightCommand = new MenuItem2((byte) 1, new SubmitNameAction(this));
    }

    // The FAM menu that the -40 reply opens (sub 0 with no data): enter the FAM area, create, find, leave.
    public final void showClanMenu()
    {
        Vector items = new Vector();
        for (int i = 0; i < GameText.familyMenuItems.length; i++)
        {
            items.addElement(new MenuItem2(GameText.familyMenuItems[i], new FamilyMenuAction(this, i)));
        }
        GameCanvas.menu.show(items, 0);
    }

    public final void initRankList()
    {
        InventoryScreen.screenState = 41;
        InventoryScreen.selectedIndex = 0;
        ListScroller.init(entryList.size(), 30, UiDraw.PANEL_HEIGHT + 25);
        centerCommand = new MenuItem2((byte) 3, new CloseAction4(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new SelectItemAction(this));
    }

    private void updateRankList()
    {
        if (GameCanvas.pointerEnabled && GameCanvas.isPointerIn(InventoryScreen.panelX, InventoryScreen.panelY, InventoryScreen.panelWidth, InventoryScreen.panelHeight))
        {
            for (int index = 0; index < entryList.size(); index++)
            {
                if (GameCanvas.isTapped(InventoryScreen.panelX, InventoryScreen.panelY + 30 + index * 30, InventoryScreen.panelWidth, 30))
                {
                    if (InventoryScreen.selectedIndex != index)
                    {
                        InventoryScreen.selectedIndex = index;
                    }
                    else
                    {
                        rightCommand.action.execute();
                    }
                }
            }

        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown])
        {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            InventoryScreen.selectedIndex++;
            if (InventoryScreen.selectedIndex >= entryList.size())
            {
                InventoryScreen.selectedIndex = 0;
            }
            ListScroller.ensureVisible(InventoryScreen.selectedIndex);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp])
        {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            InventoryScreen.selectedIndex--;
            if (InventoryScreen.selectedIndex < 0)
            {
                InventoryScreen.selectedIndex = entryList.size() - 1;
            }
            ListScroller.ensureVisible(InventoryScreen.selectedIndex);
            return;
        }
    }

    private static void paintRankList(Graphics graphics)
    {
        UiDraw.drawHeaderBar(graphics, "");
        graphics.setClip(InventoryScreen.panelX + 15, InventoryScreen.panelY + 29, InventoryScreen.panelWidth - 30, UiDraw.PANEL_HEIGHT + 25);
        graphics.translate(0, -ListScroller.anchor);
        for (byte index = 0; index < entryList.size(); index++)
        {
            LevelInfo listItem = (LevelInfo) entryList.elementAt(index);
            if (InventoryScreen.selectedIndex == index)
            {
				UiDraw.drawFilledRect(graphics, InventoryScreen.panelX + 16, InventoryScreen.panelY + 30 + index * 30, InventoryScreen.panelWidth, 30);
            }
            TextRenderer.drawText(graphics, listItem.title, InventoryScreen.panelX + 18, InventoryScreen.panelY + 30 + 15 + index * 30, UiDraw.TEXT_COLOR, 6);
            TextRenderer.drawText(graphics, listItem.subtitle, InventoryScreen.panelX + InventoryScreen.panelWidth - 18, InventoryScreen.panelY + 30 + 15 + index * 30, UiDraw.TEXT_COLOR, 10);
        }

    }

    private void setTab2(int tab)
    {
        InventoryScreen.selectedIndex = 0;
        if (tab == 0)
        {
            anchorX = 0;
            if (labels != null)
            {
                if (labels.length >= 20)
                {
					anchorX = 3;
                }
                else if (labels.length >= 9)
                {
                    anchorX = 2;
                }
                else
                {
                    anchorX = 0;
                }
                if (activeTab == 0)
                {
					ListScroller.init(anchorX, 120, UiDraw.PANEL_HEIGHT - 25);
                }
            }
            if (PlayerAvatar.getInstance().titleColorIndex == 2)
            {
                if (leftButton == null)
                {
                    leftButton = new MenuPanel();
                    leftButton.width = InventoryScreen.panelWidth - 10;
                    leftButton.height = 20;
                    leftButton.setInputMode((byte) 0);
                    leftButton.x = InventoryScreen.panelX + 5;
                    leftButton.y = InventoryScreen.panelY + InventoryScreen.panelHeight - leftButton.height + 5;
                    leftButton.focused = true;
                    leftButton.setMaxLength(500);
                }
                centerCommand = leftButton.command;
                leftCommand = new MenuItem2((byte) 3, new BackAction2(this));
                rightCommand = new MenuItem2((byte) 1, new SendChatAction(this));
            }
            else
            {
                centerCommand = new MenuItem2((byte) 3, new CloseDialogAction(this));
                leftCommand = null;
                rightCommand = null;
            }
        }
        if (tab == 1)
        {
            if (leftButton != null)
            {
                leftButton.focused = false;
            }
            if (entryList == null || entryList.size() == 0)
            {
                centerCommand = new MenuItem2((byte) 3, new ReturnPanelAction(this));
                leftCommand = null;
                rightCommand = null;
            }
            else
            {
                ListScroller.init(entryList.size(), 50, 180);
                rightCommand = new MenuItem2((byte) 1, new RemoveFirstMailAction(this));
                leftCommand = new MenuItem2((byte) 2, new RemoveFirstFriendAction(this));
                centerCommand = new MenuItem2((byte) 3, new ReturnAction2(this));
            }
        }
    }

    public final void initTabs()
    {
        leftButton = null;
        InventoryScreen.screenState = 42;
        InventoryScreen.pendingState = 0;
        InventoryScreen.activeTab = 0;
        InventoryScreen.selectedIndex = 0;
        setTab2(InventoryScreen.activeTab);
    }

    private void updateTabs()
    {
        if (PlayerAvatar.getInstance().titleColorIndex == 2)
        {
            if (activeTab == 0)
            {
                leftButton.update();
            }
        }
        if (GameCanvas.pointerEnabled)
        {
            checkTabTouch(2);
            if (PlayerAvatar.getInstance().titleColorIndex == 0 && activeTab == 1)
            {
                GameCanvas.showMessage("Bạn không có quyền xem phần này");
                activeTab = 0;
                return;
            }
            else if (PlayerAvatar.getInstance().titleColorIndex != 0)
            {
                setTab2(activeTab);
            }
        }
        if (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight])
        {
            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            if (PlayerAvatar.getInstance().titleColorIndex == 0)
            {
                GameCanvas.showMessage("Bạn không có quyền xem phần này");
                return;
            }
            activeTab = (byte) (activeTab == 0 ? 1 : 0);
            setTab2(activeTab);
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp])
        {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            InventoryScreen.selectedIndex--;
            if (InventoryScreen.selectedIndex < 0)
            {
                if (activeTab == 0)
                {
                    InventoryScreen.selectedIndex = 1;
                }
                else
                {
                    InventoryScreen.selectedIndex = entryList.size() - 1;
                }
            }
            ListScroller.ensureVisible(InventoryScreen.selectedIndex);
        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown])
        {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            InventoryScreen.selectedIndex++;
            if (activeTab == 0)
            {
                if (InventoryScreen.selectedIndex >= anchorX)
                {
                    InventoryScreen.selectedIndex = 0;
                }
            }
            else
            {
                if (InventoryScreen.selectedIndex >= entryList.size())
                {
                    InventoryScreen.selectedIndex = 0;
                }
            }

            ListScroller.ensureVisible(InventoryScreen.selectedIndex);
        }
    }

    private void paintTabs(Graphics graphics)
    {
        UiDraw.drawSlotRow(graphics, 2, "Thông báo", UiDraw.PANEL_HEIGHT, activeTab, GameText.mailSprite);
        if (PlayerAvatar.getInstance().titleColorIndex == 2 && activeTab == 0)
        {
            leftButton.paint(graphics);
        }
        graphics.setClip(InventoryScreen.panelX + 15, InventoryScreen.panelY + 49, InventoryScreen.panelWidth - 30, activeTab == 0 ? UiDraw.PANEL_HEIGHT - 5 : UiDraw.PANEL_HEIGHT);
        graphics.translate(0, -ListScroller.anchor);
        if (activeTab == 0)
        {
            if (labels == null)
            {
                return;
            }
            for (byte index = 0; index < labels.length; index++)
            {
                TextRenderer.drawText(graphics, labels[index], InventoryScreen.panelX + 18, InventoryScreen.panelY + 50 + index * 15, 0, 0);
            }

            return;
        }
        if (entryList == null)
        {
            return;
        }
        int offset = 0;
        for (byte index = 0; index < entryList.size(); index++)
        {
            MenuItem chatEntry = (MenuItem) entryList.elementAt(index);
            if (InventoryScreen.selectedIndex == index)
            {
				UiDraw.drawFilledRect(graphics, InventoryScreen.panelX + 16, InventoryScreen.panelY + 50 + offset, InventoryScreen.panelWidth, chatEntry.lines.length * 15);
            }
            for (byte index2 = 0; index2 < chatEntry.lines.length; index2++)
            {
                TextRenderer.drawText(graphics, chatEntry.lines[index2], InventoryScreen.panelX + 18, InventoryScreen.panelY + 50 + offset + index2 * 15, 0, 0);
            }

            offset += 13 + chatEntry.lines.length * 15;
        }

    }

    public final void initSelect()
    {
        InventoryScreen.screenState = 43;
        centerCommand = new MenuItem2((byte) 3, new BackAction(this));
        rightCommand = null;
        leftCommand = null;
        InventoryScreen.selectedIndex = 0;
        ListScroller.init(InventoryScreen.entryList.size(), 30, 150);
    }

    public final void initClose()
    {
        InventoryScreen.pendingState = 0;
        closing = true;
        centerCommand = null;
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new ShowResultAction2(this));
    }

    // Position last sent with -52 sendUserMove; a move is only sent when the player left it.
    public static int listStartC;
    public static int listStartD;

    // Cleared by GameMap.loadMap; nothing else in the tree reads or writes them.
    public static Object curMenu;
    public static Object curMenu2;

    // Three flags of the farm map reply (-2), read after the plots (not on level 11); nothing reads them yet.
    public static boolean farmFlag;
    public static boolean farmExtraFlag;
    public static boolean farmBonusFlag;

    // Cleared by ResetStateAction when the market view is closed.
    public static int resetPending;
}
