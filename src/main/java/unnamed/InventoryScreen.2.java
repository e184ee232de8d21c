package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class InventoryScreen extends MenuBase {

    public boolean active = false;
    public int selectedIndex2;
    public boolean[] buttonStates = new boolean[10];
    public boolean dirty = false;
    public byte mode = 0;
    public byte subMode = 0;
    private static byte[] animTabIds;
    public static String levelName;
    public static int frameTick;
    public static byte phase;
    public static int timer;
    public static boolean paused;
    public MenuPanel firstPanel;
    public MenuPanel secondPanel;
    public MenuPanel thirdPanel;
    public static byte dialogState;
    public static short savedId;
    public static byte lastAction;
    public static Vector activeObjects;
    public static Vector messages;
    public static Vector effects;
    public static Vector entities;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int panelWidth;
    public static int panelHeight;
    public static int panelX;
    public static int panelY;
    public static int[] layoutValues;
    public static int cameraX;
    public static int cameraY;
    public static Cell2[] cells;
    public static Cell2[] buildings;
    public static byte state;
    public static boolean finished;
    public static Vector itemList;
    public static Vector entryList;
    public static Vector[] rowLists;
    public static byte screenState;
    public static byte pendingState;
    public static int selectedIndex;
    public Vector entries = new Vector();
    public boolean closing;
    public MenuPanel closeButton;
    public MenuPanel rightToggle;
    public Vector actionItems = new Vector();
    public static byte dialogType;
    int panelIndex;
    public static MapEntity selectedItem;
    public static boolean inputActive;
    public MenuPanel cancelButton;
    public static byte activeTab;
    public static byte itemIndex;
    public static byte sortMode;
    public int initialWidth = InventoryScreen.screenWidth;
    private int highlightOffset;
    public static Vector choiceList;
    public static Vector[] bucketLists;
    public static boolean[] blinking;
    public static byte[] tabFlags;
    public static byte[] slotFlags;
    public boolean confirmed;
    public String[] labels;
    public static Vector menuOptions;
    public static boolean loaded;
    public static int frameCount;
    private static int headerScroll;
    public static boolean[] unlocked;
    public static TaskTracker tracker;
    public static GameContext dialog;
    public static int gold;
    public static int hintY;
    public byte blinkTimer = 0;
    public static boolean enabled;
    public static byte gridPlacementMode;
    public static Enemy[] bubbles;
    public static Vector choices;
    public static ViewConfig viewConfig;
    public NpcConfig[] npcTypes;
    public MenuPanel[] buttons2;
    public Image backImage;
    public Image cloud0Image;
    public Image cloud1Image;
    public Image cloud2Image;
    public Image cloud3Image;
    public static Npc2[] npcEntities;
    private int[] colors = {5737200, 16758308, 7199524, 15023902, 16777106};
    public static boolean hasNewBadge;
    public static int lastX;
    public static int lastY;
    public static String[][] textTable;
    public static int markedIndex;
    public static byte bodyMode;
    public static byte bodyState;
    public static byte bodyFlag;
    public static byte hoverColumn;
    private static byte frameTimer;
    private static short[][] cellTable;
    private static short[][] waypoints;
    private static byte[][] stepTypes;
    public static PlayerAvatar player;
    private static boolean questReported;
    public MenuPanel leftButton;
    public MenuPanel rightButton;
    public static Vector allChoices;

    public final void update() {
        // scripted tutorial steps
        if (bodyMode != 100) {
            if (player != null) {
                player.tick();
            }

            if (!hasNewBadge) {
                switch (stepTypes[bodyMode][bodyState]) {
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
                            if (bodyMode == 11 && GameMap.characters[5].mode == 1
                                && GameMap.characters[5].pet.id != -1 && GameMap.characters[5].pet.stage == 4) {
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
                        if (GameCanvas.touchActive) {
                            if (GameCanvas.pressedIn(0, screenHeight - 30, 50, 30)) {
                                GameCanvas.keyPressed[GameCanvas.keySoftLeft] = true;
                            }
                            if (GameCanvas.pressedIn(screenWidth - 50, screenHeight - 30, 50, 30)) {
                                GameCanvas.keyPressed[GameCanvas.keySoftRight] = true;
                            }
                            if (GameCanvas.pressedIn(centerX - 25, screenHeight - 30, 50, 30)) {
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
                                if (GameMap.characters[5].pet != null && GameMap.characters[5].pet.id != -1 && GameMap.characters[5].pet.stage >= 0) {
                                    bodyState++;
                                }
                                break;
                            }
                            case 1: {
                                if (screenState != 0) {
                                    if (GameCanvas.keyPressed[GameCanvas.keyCancel]) {
                                        GameCanvas.keyPressed[GameCanvas.keyCancel] = false;
                                        getInstance().enterMainMenu();
                                    }
                                } else {
                                    this.handleSelection();
                                    if (GameCanvas.keyPressed[GameCanvas.keySoftLeft]) {
                                        if (this.leftCommand != null) {
                                            this.leftCommand.action.execute();
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
                                        if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
                                            if (screenState == -1) {
                                                bodyState++;
                                            }
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
                                        }
                                    }
                                }
                                break;
                            }
                            case 11: {
                                if (GameMap.characters[5].mode != 0 && GameMap.characters[5].pet != null && GameMap.characters[5].pet.id != -1) {
                                    if (GameMap.characters[5].pet.stage == 4) {
                                        this.panelIndex = 0;
                                    } else {
                                        this.panelIndex = 2;
                                    }
                                    if (bodyState == 6 && GameMap.characters[5].pet.stage == 4) {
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
                                        if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
                                            if (screenState == -1) {
                                                bodyState++;
                                            }
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keyFire]) {
                                        if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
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
                                        if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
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
                                        if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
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
                                    if (GameCanvas.keyPressed[GameCanvas.keyCancel]) {
                                        GameCanvas.keyPressed[GameCanvas.keyCancel] = false;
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
                                        if (this.centerCommand != null) {
                                            if (!questReported && cells[selectedIndex].type == 3) {
                                                GlobalService.getInstance().sendQuestBeast(bodyMode + 1);
                                                questReported = true;
                                            }
                                            this.centerCommand.action.execute();
                                        }
                                    } else if (GameCanvas.keyPressed[GameCanvas.keySoftRight]) {
                                        if (this.rightCommand != null) {
                                            this.rightCommand.action.execute();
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
                            if (GameCanvas.touchActive) {
                                for (int i = this.entries.size() - 1; i >= 0; i--) {
                                    ItemSlot slot = (ItemSlot) this.entries.elementAt(i);
                                    if (GameCanvas.releasedIn(slot.cellX, slot.cellY, slot.cellWidth, slot.cellHeight)) {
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
                                if (this.closeButton != null) {
                                    this.closeButton.update();
                                }
                                break;
                            }

                            if (GameCanvas.touchActive && GameCanvas.pressedIn(panelX, panelY, panelWidth, panelHeight)) {
                                for (int i = cells.length - 1; i >= 0; --i) {
                                    if (pendingState != 0) {
                                        if (GameCanvas.pressedIn(cells[i].cellX, cells[i].cellY, cells[i].cellWidth, cells[i].cellHeight)) {
                                            if (selectedIndex != i) {
                                                selectedIndex = i;
                                            }

                                            pendingState = 0;
                                            this.layoutGridRow(cells.length, 3);
                                            break;
                                        }
                                    } else if (GameCanvas.releasedIn(cells[i].cellX, cells[i].cellY, cells[i].cellWidth, cells[i].cellHeight)) {
                                        if (selectedIndex != i) {
                                            selectedIndex = i;
                                        } else if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
                                            break screenSwitch;
                                        }

                                        if (pendingState != 0) {
                                            pendingState = 0;
                                            this.layoutGridRow(cells.length, 3);
                                        }
                                        break;
                                    }
                                }

                                for (int i = buildings.length - 1; i >= 0; --i) {
                                    if (pendingState != 1) {
                                        if (GameCanvas.pressedIn(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight)) {
                                            if (selectedIndex != i) {
                                                selectedIndex = i;
                                            }

                                            pendingState = 1;
                                            this.layoutGridRow(buildings.length, 2);
                                            break;
                                        }
                                    } else if (GameCanvas.releasedIn(buildings[i].cellX, buildings[i].cellY, buildings[i].cellWidth, buildings[i].cellHeight)) {
                                        if (selectedIndex != i) {
                                            selectedIndex = i;
                                        } else if (this.centerCommand != null) {
                                            this.centerCommand.action.execute();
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
                                    this.layoutGridRow(cells.length, 3);
                                    ListScroller.ensureVisible(selectedIndex);
                                    GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                    break;
                                }

                                if (GameCanvas.keyPressed[GameCanvas.keyDown] && selectedIndex + 7 >= buildings.length) {
                                    pendingState = 0;
                                    selectedIndex %= 7;
                                    this.layoutGridRow(cells.length, 3);
                                    GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                                    break;
                                }

                                this.leftCommand = null;
                                this.scrollMenuSelection(buildings.length);
                                this.centerCommand = new MenuItem2((byte) 1, new OpenListAction(this));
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

                            this.scrollMenuSelection(cells.length);
                            this.centerCommand = null;
                            this.leftCommand = null;
                            if (cells[selectedIndex].kind != -1) {
                                this.centerCommand = new MenuItem2((byte) 1, new ShowPanelAction2(this));
                                this.leftCommand = new MenuItem2((byte) 2, new ConfirmDialogAction(this));
                            } else {
                                this.updateMainSelection();
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (this.entries != null && this.entries.size() != 0) {
                            if (GameCanvas.touchActive) {
                                for (int index = this.entries.size() - 1; index >= 0; --index) {
                                    ItemInfoCard card = (ItemInfoCard) this.entries.elementAt(index);
                                    if (GameCanvas.releasedIn(card.cellX, card.cellY, card.cellWidth, card.cellHeight)) {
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
                        if (!GameCanvas.dragging && GameCanvas.releasedIn(panelX + 15, panelY + (activeTab == 0 ? 72 : 50), panelWidth - 30, UiDraw.PANEL_HEIGHT - (activeTab == 0 ? 40 : 17))) {
                            ListScroller.clampToCursor();
                        }

                        if (GameCanvas.touchActive) {
                            for (byte tab = 0; tab < 3; tab++) {
                                if (GameCanvas.pressedIn(panelX + 15 + tab * 29, panelY + 22, 24, 24)) {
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
                                if (GameCanvas.pressedIn(slotX, panelY + 49, log.value, 20)) {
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

                        if (GameCanvas.keyHeld[GameCanvas.keyDown]) {
                            ListScroller.scrollBy(1);
                        } else if (GameCanvas.keyHeld[GameCanvas.keyUp]) {
                            ListScroller.scrollBy(-1);
                        }
                        break;
                    }
                    case 5: {
                        if (itemList.size() != 0) {
                            if (GameCanvas.touchActive && GameCanvas.pressedIn(panelX, panelY, panelWidth, panelHeight)) {
                                for (int i = itemList.size() - 1; i >= 0; --i) {
                                    if (GameCanvas.releasedIn(panelX + 12, panelY + 35 + i * 30, panelWidth - 24, 30)) {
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
                        if (GameCanvas.touchActive) {
                            this.checkTabTouch(2);
                            this.setupDialogs();
                            int rowY = 0;

                            for (byte i = 0; i < rowLists[activeTab].size(); ++i) {
                                MenuItem info = (MenuItem) rowLists[activeTab].elementAt(i);
                                if (GameCanvas.releasedIn(panelX + 16, panelY + 50 + rowY, panelWidth, info.lines.length * 15)) {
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
                        if (GameCanvas.touchActive) {
                            byte previousTab = activeTab;

                            for (byte tab = 0; tab < 10; ++tab) {
                                if (GameCanvas.pressedIn(panelX + 15 + tab * 29 - ListScroller.subMax, panelY + 22, 24, 24)) {
                                    activeTab = tab;
                                    ListScroller.scrollSub(tab);
                                    break;
                                }
                            }

                            if (previousTab != activeTab) {
                                GlobalService.getInstance().sendCommand(-20, (int) animTabIds[activeTab]);
                                GameCanvas.resetInput();
                            }

                            for (byte i = 0; i < entryList.size(); ++i) {
                                if (GameCanvas.releasedIn(panelX + 16, panelY + 50 + i * 30, panelWidth, 30)) {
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
                            GameCanvas.resetInput();
                        } else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                            --activeTab;
                            if (activeTab < 0) {
                                activeTab = 9;
                            }

                            this.showRankDialog();
                            ListScroller.scrollSub(activeTab);
                            GlobalService.getInstance().sendCommand(-20, (int) animTabIds[activeTab]);
                            GameCanvas.resetInput();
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
                        this.updateSelectionInput();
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
                        this.updateShopInput();
                        break;
                    }
                    case 21: {
                        this.updatePageInput();
                        break;
                    }
                    case 22: {
                        this.refreshSelection();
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
                                    if (selectedIndex == this.entries.size()) {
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
                            if (this.leftButton.selected) {
                                selectedIndex = 0;
                            }
                        }
                        if (this.rightButton != null) {
                            this.rightButton.update();
                            if (this.rightButton.selected) {
                                selectedIndex = 2;
                            }
                        }
                        if (GameCanvas.touchActive) {
                            if (GameCanvas.pressedIn(this.leftButton.x, this.leftButton.y + this.leftButton.height / 2 + 5, this.leftButton.width, this.leftButton.height)) {
                                selectedIndex = 1;
                            }
                            if (selectedIndex == 1) {
                                if (GameCanvas.pressedIn(this.leftButton.x + 80, this.leftButton.y + this.leftButton.height / 2 + 5, 20, this.leftButton.height)) {
                                    GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                                }
                                if (GameCanvas.pressedIn(this.leftButton.x + 80 + 70, this.leftButton.y + this.leftButton.height / 2 + 5, 20, this.leftButton.height)) {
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
                            this.leftButton.selected = true;
                            this.rightButton.selected = false;
                            this.rightCommand = this.leftButton.command;
                        } else if (selectedIndex == 2) {
                            this.leftButton.selected = false;
                            this.rightButton.selected = true;
                            this.rightCommand = this.rightButton.command;
                        } else {
                            this.rightCommand = null;
                            this.leftButton.selected = false;
                            this.rightButton.selected = false;
                            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                                activeTab--;
                                if (activeTab < 0) {
                                    activeTab = (byte) (GameText.badgeSprite.count - 1);
                                }
                            }
                            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                                activeTab++;
                                if (activeTab >= GameText.badgeSprite.count) {
                                    activeTab = 0;
                                }
                            }
                        }
                        break;
                    }
                    case 41: {
                        this.handleMenuInput();
                        break;
                    }
                    case 42: {
                        this.handleDialogInput();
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
                        this.handlePriceInput();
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
                        this.handleDecorateInput();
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
}
