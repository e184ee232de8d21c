package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends BaseScreen {
   public boolean active = false;
   public int cursor;
   public boolean[] buttonStates = new boolean[10];
   public boolean loaded = false;
   public byte state = 0;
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
   private static Vector cachedItems = null;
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
   public static ExpiryItem[] equipSlots;
   public static ExpiryItem[] equipItems;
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
   public static int buttonIndex;
   public Vector entries = new Vector();
   public MenuItem2 backButton;
   public MenuItem2 cropPanel;
   private MenuItem2 exitButton;
   public boolean closing;
   public MenuPanel closeButton;
   public MenuPanel rightToggle;
   private CommandItem cmdA;
   private CommandItem cmdB;
   private CommandItem cmdC;
   private CommandItem cmdD;
   private CommandItem cmdE;
   private CommandItem cmdF;
   private CommandItem cmdG;
   private CommandItem cmdH;
   public Vector itemList = new Vector();
   private int listScroll;
   private int listScrollVel;
   private int listScrollDelta;
   private int listTarget;
   private int listMaxScroll;
   private int panelTop;
   private int panelLeft;
   private int listOffset;
   public static byte selectedPlot = -1;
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
   public static int seedIndex;
   private static int fertilizerIndex;
   public static boolean[] enabledFlags;
   public static ScreenResource screenResource;
   private static TouchButton buttonsLeft;
   private static TouchButton buttonsTop;
   private static TouchButton buttonsMid;
   private static TouchButton buttonsBottom;
   private static TouchButton buttonsBack;
   public static SpiritTimer fontCache;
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
   public MenuPanel[] buttons2;
   public Image backgroundImage;
   public Image frameImage;
   public Image iconImage;
   public Image arrowImage;
   public Image badgeImage;
   public static SpriteFrame[] sprites;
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
        this.cmdA = new CommandItem((byte) 0, new ToggleModeAction(this));
        this.cmdB = new CommandItem((byte) 1, new RefreshAction8(this));
        this.cmdC = new CommandItem((byte) 3, new OpenListCommand(this));
        this.cmdD = new CommandItem((byte) 5, new ShowPanelCommand5(this));
        this.cmdE = new CommandItem((byte) 6, new ShowPanelCommand6(this));
        this.cmdF = new CommandItem((byte) 4, new RestartCommand(this));
        new CommandItem((byte) 6, new LoadCommand(this));
        new CommandItem((byte) 7, new InitCommand(this));
        this.cmdG = new CommandItem((byte) 2, new OpenCommand(this));
        this.cmdH = new CommandItem((byte) 15, new ShowCommand1(this));
        this.exitButton = new MenuItem2((byte) 11, new ShowCommand63(this));
    }

    /**
     * Clears all cached images and resets screen state.
     * Then resets dynamic state: screen state, selection, flags, and lists.
     */
    public static void resetStatics() {
        GameText.imageG = null;
        GameText.imageH = null;
        GameText.imageO = null;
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
        cachedItems = null;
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
                leftCommand = new MenuItem2((byte) 7, new GuestMenuAction(this));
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
        GlobalService.getInstance().sendFarmAction(selectedPlot, 4, -1);
        main.canvas.closeDialog();
    }

    protected final void useHoe() {
        if (canAfford(1)) {
            return;
        }
        PlayerAvatar.getInstance().setState((byte) 1);
        GlobalService.getInstance().sendFarmAction(selectedPlot, 1, -1);
    }

    final void confirmRemoveTree(byte b) {
        main.canvas.showConfirm("Bạn có chắc muốn phá cây trồng này không?", new MenuItem2((byte) 1, new ConfirmDestroyAction(this, b)));
    }

    final void useHammer() {
        if (canAfford(1)) {
            return;
        }
        if (tabFlags[1] == (byte) -1) {
            main.canvas.showMessage("Bạn chưa có Búa, hãy đi mua Búa tại Máy Bán Hàng Tự Động trong nông trại");
            return;
        }

        selectedPlot = (byte) -1;
        GlobalService.getInstance().sendPickItem(((TextLabel) selectedItem).id);
        itemList.removeAllElements();
    }

    final void useAxe() {
        if (canAfford(1)) {
            return;
        }
        if (tabFlags[0] == (byte) -1) {
            main.canvas.showMessage("Bạn chưa có Rìu, hãy đi mua Rìu tại Máy Bán Hàng Tự Động trong nông trại");
            return;
        }

        selectedPlot = (byte) -1;
        GlobalService.getInstance().sendPickItem(((TextLabel) selectedItem).id);
        itemList.removeAllElements();
    }

    protected final void plantSeed() {
        if (canAfford(1)) {
            return;
        }
        PlayerAvatar.getInstance().setState((byte) 0);
        GlobalService.getInstance().sendUseItem(selectedPlot);
    }

    /**
     * Remove a tree from the current plot.
     * If the plot's tree is at stage 0, asks for confirmation first.
     */
    protected final void removeTree() {
        if (GameMap.characters[selectedPlot].tree != null && GameMap.characters[selectedPlot].tree.stage == 0) {
            main.canvas.showConfirm("Bạn có chắc muốn phá cây trồng này không?", new MenuItem2((byte) 1, new ConfirmRemoveTreeAction(this)));
        } else {
            if (canAfford(1)) {
                return;
            }
            PlayerAvatar.getInstance().setState((byte) 0);
            GlobalService.getInstance().sendFarmAction(selectedPlot, 0, -1);
            setPanelMode((byte) 0);
        }
    }

    final void applyItem() {
        ItemSlot seed = (ItemSlot) this.entries.elementAt(seedIndex);
        // Use up one of the stacked inventory items, removing the slot when it is the last one
        if (entries2[seed.itemIndex].count == 1) {
            entries2[seed.itemIndex].remove();
        } else {
            entries2[seed.itemIndex].count--;
        }
        GameMap.characters[selectedPlot].tree.typeId = seed.treeType;
        GameMap.characters[selectedPlot].tree.reset();
        GameMap.characters[selectedPlot].tree.name = seed.label.substring(10);
        GameMap.characters[selectedPlot].tree.detail = seed.detail;
        PlayerAvatar.getInstance().setState((byte) 2);
        GlobalService.getInstance().sendFarmAction(selectedPlot, 2, seed.itemIndex);
        if (Spirit.times[seed.treeType] == null) {
            GlobalService.getInstance().sendTreeInfo(seed.treeType, selectedPlot);
        }
        if (seed.price > 0) {
            changeAmount(3, -seed.price);
            gold -= seed.price;
        }
    }

    final void applyFertilizer() {
        Cell2 fertilizer = (ItemInfoCard) this.entries.elementAt(fertilizerIndex);
        if (entries2[fertilizer.itemIndex].count == 1) {
            entries2[fertilizer.itemIndex].remove();
        } else {
            entries2[fertilizer.itemIndex].count--;
        }
        GameMap.characters[selectedPlot].tree.fertilized = true;
        PlayerAvatar.getInstance().setState((byte) 3);
        GlobalService.getInstance().sendFarmAction(selectedPlot, 3, fertilizer.itemIndex);
        main.canvas.closeDialog();
    }

    public final void onKeyPressed(int n) {
        if (finished) {
            return;
        }
        if (dialogOpen && confirmPanel != null && panel != null) {
            if (confirmPanel.visible) {
                confirmPanel.onKeyPressed(n);
            } else if (panel.visible) {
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
                    if (this.closeButton == null || !this.closeButton.visible) {
                        return;
                    }
                    this.closeButton.onKeyPressed(n);
                    return;
                }
                case 12: {
                    if (!this.closing) {
                        return;
                    }
                    if (this.closeButton.visible) {
                        this.closeButton.onKeyPressed(n);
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
                    if (this.closeButton == null || !this.closeButton.visible) {
                        return;
                    }
                    this.closeButton.onKeyPressed(n);
                    return;
                }
                case 56:
                case 44:
                case 8: {
                    if (this.closeButton == null || !this.closeButton.visible) {
                        return;
                    }
                    this.closeButton.onKeyPressed(n);
                    return;
                }
                case 40:
                case 36: {
                    if (this.rightButton != null && this.rightButton.visible) {
                        this.rightButton.onKeyPressed(n);
                        return;
                    }
                    if (this.leftButton == null || !this.leftButton.visible) {
                        return;
                    }
                    this.leftButton.onKeyPressed(n);
                    return;
                }
                case 45: {
                    if (this.leftButton.visible) {
                        this.leftButton.onKeyPressed(n);
                        return;
                    }
                    if (!this.rightButton.visible) {
                        return;
                    }
                    this.rightButton.onKeyPressed(n);
                    return;
                }
                case 46: {
                    if (!this.buttons2[buttonIndex].visible) {
                        return;
                    }
                    this.buttons2[buttonIndex].onKeyPressed(n);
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
                    if (this.closeButton == null || !this.closeButton.visible) {
                        return;
                    }
                    this.closeButton.onKeyPressed(n);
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

}
