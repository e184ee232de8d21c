package unnamed;

import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

/**
 * Singleton callback that reads each server packet and writes the result straight into static
 * screen and map state. Every handler reads fields in one fixed wire order; reading one field too
 * many or too few shifts every later value in that packet.
 */
public final class ServerMessageHandler implements NetCallback {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ServerMessageHandler instance = null;
    /**
     * Receives every packet type that no case here handles; while null, those packets are dropped.
     * Type 21 with game id 0 sets it back to null.
     */
    public NetCallback fallbackHandler;

    public static ServerMessageHandler getInstance() {
        if (instance == null) {
            instance = new ServerMessageHandler();
        }
        return instance;
    }

    /**
     * Connection failure: shows a message whose single entry runs ExitAction3.
     */
    public final void onError() {
        GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền", new MenuItem2((byte) 1, new ExitAction3(this)));
    }

    /**
     * Connection lost: shows a confirm whose single entry runs ExitAction3.
     */
    public final void onClose() {
        GameCanvas.showConfirm("Mất kết nối", new MenuItem2((byte) 1, new ExitAction3(this)));
    }

    // Dispatches one packet by its type; types not handled here go to the fallback handler.
    public final void onPacket(PacketBuffer packet) {
        // Most handlers end with closeDialog, which drops the waiting dialog once the data is in.
        try {
            switch (packet.type) {
                case -100: {
                    byte imageCount;
                    // A count of 0 or less ends the packet here, and the region table keeps its
                    // old value.
                    if ((imageCount = packet.getInput().readByte()) > 0) {
                        for (byte j = 0; j < imageCount; j++) {
                            byte slot = packet.getInput().readByte();
                            // Each image is preceded by its target index in imageArray.
                            GameText.imageArray[slot] = GameUtil.readImage(packet);
                        }
                        // One byte is read and dropped so the region count that follows lines up.
                        packet.getInput().readByte();
                        short len = GameUtil.readShort2(packet.getInput());
                        // Five values per region, each sent as one unsigned byte.
                        MapData.bigImageRegions = new short[len][5];
                        for (int i = 0; i < len; i++) {
                            // Unsigned reads give 0-255. They are kept as short so 200 stays 200
                            // instead of becoming -56.
                            MapData.bigImageRegions[i][0] = (short) packet.getInput().readUnsignedByte();
                            MapData.bigImageRegions[i][1] = (short) packet.getInput().readUnsignedByte();
                            MapData.bigImageRegions[i][2] = (short) packet.getInput().readUnsignedByte();
                            MapData.bigImageRegions[i][3] = (short) packet.getInput().readUnsignedByte();
                            MapData.bigImageRegions[i][4] = (short) packet.getInput().readUnsignedByte();
                        }
                        return;
                    }
                    return;
                }
                case -69:
                    loadItems(packet);
                    return;
                case -68:
                    loadPlayerInfo(packet);
                    return;
                case -67:
                    updateObjects(packet);
                    return;
                case -64:
                    handleWorldUpdate(packet);
                    return;
                case -63:
                    readMapData(packet);
                    return;
                case -62:
                    handleEntityList(packet);
                    return;
                case -61: {
                    PacketBuffer packet2 = packet;
                    // Sub-code 1 starts a pairing, 2 carries the answer for one side, and 3 sets
                    // netPending; other sub-codes are ignored.
                    switch (packet.getInput().readByte()) {
                        default:
                            return;

                        case 1:
                            // A pairing starts with both answers assumed yes and both goal ids at
                            // -1 until the answers arrive.
                            PlayerAvatar.paused = true;
                            InventoryScreen.getInstance().applyPairing();
                            PlayerAvatar.soundEnabled = true;
                            PlayerAvatar.musicEnabled = true;
                            PlayerAvatar.getInstance().goalX = -1;
                            PlayerAvatar.getInstance().goalY = -1;
                            return;

                        case 2: {
                            int playerId;
                            // A boolean follows the id only for the side whose id it matches.
                            // startX and startY, set by sub-code 28 of type -11, must be current
                            // or the reads go out of step.
                            if ((playerId = packet2.getInput().readInt()) == PlayerAvatar.getInstance().startX) {
                                PlayerAvatar.getInstance().goalX = playerId;
                                PlayerAvatar.soundEnabled = packet2.getInput().readBoolean();
                            }
                            if (playerId == PlayerAvatar.getInstance().startY) {
                                PlayerAvatar.getInstance().goalY = playerId;
                                PlayerAvatar.musicEnabled = packet2.getInput().readBoolean();
                            }
                            // When both flags are true the pairing stays in progress. If either
                            // side said no, the dialog closes and all pairing state is cleared.
                            if (PlayerAvatar.soundEnabled && PlayerAvatar.musicEnabled) {
                                break;
                            }
                            GameCanvas.closeDialog();
                            PlayerAvatar.cheatMode = false;
                            PlayerAvatar.paused = false;
                            PlayerAvatar.netPending = false;
                            InventoryScreen.getInstance().blinkCounter = 0;
                            InventoryScreen.getInstance().resetState2();
                            return;
                        }

                        case 3:
                            PlayerAvatar.netPending = packet2.getInput().readBoolean();
                            return;
                    }
                    return;
                }

                case -52: {
                    PacketBuffer packet2 = packet;
                    PlayerAvatar player;
                    // Players in state 11 are skipped, and then the command short is not read.
                    if ((player = InventoryScreen.findPlotById(packet.getInput().readInt())) != null
                            && player.state != 11) {
                        player.queueCommand(packet2.getInput().readShort(), (short) -1);
                    }
                    return;
                }

                case -50:
                    applyGameState(packet);
                    return;

                case -47:
                    return;

                case -46:
                    loadInventory(packet);
                    return;

                case -45: {
                    GameCanvas.closeDialog();
                    PacketBuffer packet2 = packet;
                    ServerMessageHandler eventHandler = this;
                    // Title and body travel with the button and are used only when it is pressed.
                    String title = packet2.getInput().readUTF();
                    String body = packet2.getInput().readUTF();
                    String label;
                    // An empty label skips the dialog and calls runAsync at once.
                    if ((label = packet2.getInput().readUTF()).length() > 0) {
                        GameCanvas.showMessage(label,
                                new MenuItem2((byte) 1, new ShowMessageAction(eventHandler, title, body)));
                    } else {
                        GameUtil.runAsync(title, body);
                    }
                    return;
                }

                case -44:
                    GameCanvas.closeDialog();
                    InventoryScreen.getInstance().openConfirmDialog();
                    return;

                case -42:
                    applyMapUpdate(packet);
                    return;

                case -40:
                    applyServerUpdate(packet);
                    return;

                case -39: {
                    PacketBuffer packet2 = packet;
                    ServerMessageHandler eventHandler = this;
                    byte kind = packet2.getInput().readByte();
                    String prompt = packet2.getInput().readUTF();
                    // The confirm appears only when the packet ends right after the prompt; if
                    // bytes remain, nothing is shown.
                    if (packet2.getInput().available() > 0) {
                        return;
                    }
                    // Entry 1 sends the flag for kind; entry 3 selects an option for kind.
                    GameCanvas.showConfirm(prompt, new MenuItem2((byte) 1, new SendFlagAction(eventHandler, kind)),
                            new MenuItem2((byte) 3, new SelectOptionAction(eventHandler, kind)));
                    return;
                }

                case -38:
                    showMessages(packet);
                    return;

                case -37:
                    loadNpcs(packet);
                    return;

                case -36:
                    applyUpdate(packet);
                    return;

                case -35:
                    loadQuests(packet);
                    return;

                case -34:
                    loadInfo(packet);
                    return;

                case -33:
                    loadMap(packet);
                    return;

                case -32:
                    handleRooms(packet);
                    return;

                case -31: {
                    PacketBuffer packet2 = packet;
                    ServerMessageHandler eventHandler = this;
                    String label = packet2.getInput().readUTF();
                    String url = packet2.getInput().readUTF();
                    GameCanvas.showMessage(label,
                            new MenuItem2((byte) 1, new OpenLinkAction(eventHandler, url)));
                    return;
                }

                // Every branch of the inner switch ends in return, the default included, so
                // control never leaves this case block. A branch that ended in break would fall
                // through into case -29 and read that case's sub-code.
                case -30: {
                    PacketBuffer packet2 = packet;
                    switch (packet.getInput().readByte()) {
                        default:
                            return;

                        case 0: {
                            int targetIndex = -1;
                            // The target id is optional. Without it, or with -1, the local player
                            // drops what it carries and returns to state 8.
                            if (packet2.getInput().available() > 0) {
                                targetIndex = packet2.getInput().readInt();
                            }
                            PlayerAvatar player;
                            if (targetIndex == -1) {
                                PlayerAvatar.getInstance().carriedItemIndex = -1;
                                PlayerAvatar.getInstance().state = 8;
                                return;
                            }
                            if ((player = InventoryScreen.findPlotById(targetIndex)) != null) {
                                // The carried index byte is read only when the player is found.
                                player.carriedItemIndex = packet2.getInput().readByte();
                                return;
                            }
                            return;
                        }

                        case 1: {
                            int uid = -1;
                            // Optional id. If it is missing or -1, the local player returns to
                            // state 8.
                            if (packet2.getInput().available() > 0) {
                                uid = packet2.getInput().readInt();
                            }
                            if (uid == -1) {
                                PlayerAvatar.getInstance().state = 8;
                                return;
                            }
                            PlayerAvatar player;
                            if ((player = InventoryScreen.findPlotById(uid)) != null) {
                                player.queueCommand((short) -1, (short) -1);
                            }
                            return;
                        }

                        case 2: {
                            int playerId;
                            PlayerAvatar player;
                            if ((player = InventoryScreen.findPlotById(playerId = packet2.getInput().readInt())) != null) {
                                // Other players play the state-19 animation from its first frame;
                                // the local player keeps its own state.
                                if (player != PlayerAvatar.getInstance()) {
                                    player.subFrame = 0;
                                    player.state = 19;
                                    player.animTick = 0;
                                }
                                short val;
                                // A positive length means an inline image of that many bytes,
                                // shown 38 px above the player. Zero or less shows the missed text
                                // instead.
                                if ((val = packet2.getInput().readShort()) > 0) {
                                    byte[] data = new byte[val];
                                    packet2.getInput().read(data);
                                    InventoryScreen.getInstance();
                                    InventoryScreen.addFloatingImage(
                                            Image.createImage(data, 0, data.length), 6,
                                            player.x, player.y - 38, 0, -1);
                                } else {
                                    InventoryScreen.getInstance();
                                    InventoryScreen.addFloatingText(
                                            GameText.missedMessage, 7, player.x,
                                            player.y - 38, 0, -1);
                                }
                                // An optional message may close the packet.
                                if (packet2.getInput().available() > 0) {
                                    GameCanvas.showMessage(packet2.getInput().readUTF());
                                    return;
                                }
                            }
                            return;
                        }

                        case 3:
                            // Local player only: state 18 from frame 0.
                            PlayerAvatar.getInstance().state = 18;
                            PlayerAvatar.getInstance().subFrame = 0;
                            PlayerAvatar.getInstance().animTick = 0;
                            return;

                        case 4: {
                            int playerId;
                            PlayerAvatar player;
                            if ((player = InventoryScreen.findPlotById(playerId = packet2.getInput().readInt())) != null) {
                                player.carriedItemIndex = -1;
                                player.state = 8;
                            }
                            return;
                        }
                    }
                }

                case -29: {
                    PacketBuffer packet2 = packet;
                    switch (packet.getInput().readByte()) {
                        default:
                            break;

                        case 1:
                            byte idx = packet2.getInput().readByte();
                            // In this sub-code the stage comes before the timer short.
                            GameMap.characters[idx].task.stage = packet2.getInput().readByte();
                            // Kinds whose count is 0 never stay at stage 3: they move to 4 and a
                            // worker action is marked. The check at 323 then marks it a second
                            // time.
                            if (Spirit.counts[GameMap.characters[idx].task.kind] == 0
                                    && GameMap.characters[idx].task.stage == 3) {
                                GameMap.characters[idx].task.stage = 4;
                                InventoryScreen.getInstance();
                                InventoryScreen.markWorkerAction((byte) 1);
                            }
                            GameMap.characters[idx].task.startTimer(packet2.getInput().readShort());
                            InventoryScreen.getInstance().checkPlotInteraction();
                            if (GameMap.characters[idx].task.stage == 4) {
                                InventoryScreen.getInstance();
                                InventoryScreen.markWorkerAction((byte) 1);
                                break;
                            }
                            break;
                    }
                    // Reached by every sub-code, known or not.
                    GameCanvas.closeDialog();
                    return;
                }

                case -28:
                    handleStateUpdate(packet);
                    return;

                case -26:
                    handleSceneUpdate(packet);
                    return;

                case -25:
                    readMenuData(packet);
                    return;

                case -24:
                    readCommandList(packet);
                    // This type and several below close the waiting dialog only after the handler
                    // has applied the data.
                    GameCanvas.closeDialog();
                    return;

                case -23:
                    readItemData2(packet);
                    GameCanvas.closeDialog();
                    return;

                case -22:
                    readSpriteData(packet);
                    GameCanvas.closeDialog();
                    return;

                case -21:
                    readByteList(packet);
                    GameCanvas.closeDialog();
                    return;

                case -20:
                    readSlotData(packet);
                    GameCanvas.closeDialog();
                    return;

                case -19:
                    readTextPage(packet);
                    GameCanvas.closeDialog();
                    return;

                case -18:
                    updateItems(packet);
                    GameCanvas.closeDialog();
                    return;

                case -17:
                    updateUserList(packet);
                    GameCanvas.closeDialog();
                    return;

                case -16:
                    updateRoomList(packet);
                    return;

                case -15:
                    updateEntryList(packet);
                    return;

                case -14: {
                    PacketBuffer packet2 = packet;
                    ServerMessageHandler eventHandler = this;
                    byte code = packet2.getInput().readByte();
                    String prompt = packet2.getInput().readUTF();
                    byte choice = packet2.getInput().readByte();
                    // choice is passed to the input dialog unchanged.
                    GameCanvas.inputDialog.show(prompt,
                            new MenuItem2((byte) 1, new SendInputAction(eventHandler, code)), choice);
                    return;
                }

                case -13:
                    handleMessage(packet);
                    return;

                case -12: {
                    PacketBuffer packet2 = packet;
                    GameCanvas.showMessage(packet.getInput().readUTF());
                    return;
                }

                case -11:
                    handleServerEvent(packet);
                    return;

                case -10:
                    applyBoardUpdate(packet);
                    GameCanvas.closeDialog();
                    return;

                case -9:
                    readItemData(packet);
                    GameCanvas.closeDialog();
                    return;

                case -8:
                    readMapData2(packet);
                    GameCanvas.closeDialog();
                    return;

                case -7:
                    readServerCommand(packet);
                    return;

                case -6:
                    readItemChange(packet);
                    GameCanvas.closeDialog();
                    return;

                case -4: {
                    PacketBuffer packet2 = packet;
                    // Most sub-codes act on a player found by id. When no player is found, the
                    // rest of the record is left unread.
                    switch (packet.getInput().readByte()) {
                        default:
                            break;

                        case 0: {
                            int id;
                            PlayerAvatar target;
                            if ((target = InventoryScreen.findPlotById(id = packet2.getInput().readInt())) != null) {
                                // Sub-codes 0, 1 and 5 queue -2, -3 and -6 with the byte that
                                // follows.
                                target.queueCommand((short) -2, packet2.getInput().readByte());
                            }
                            break;
                        }

                        case 1: {
                            int id;
                            PlayerAvatar target;
                            if ((target = InventoryScreen.findPlotById(id = packet2.getInput().readInt())) != null) {
                                target.queueCommand((short) -3, packet2.getInput().readByte());
                            }
                            break;
                        }

                        case 2: {
                            int id;
                            PlayerAvatar target;
                            if ((target = InventoryScreen.findPlotById(id = packet2.getInput().readInt())) != null) {
                                byte idx = packet2.getInput().readByte();
                                // The local player does not queue -4; the plot data below is
                                // applied either way.
                                if (target != PlayerAvatar.getInstance()) {
                                    target.queueCommand((short) -4, idx);
                                }
                                short kind = packet2.getInput().readShort();
                                String name = packet2.getInput().readUTF();
                                byte level = packet2.getInput().readByte();
                                GameMap.characters[idx].task.kind = kind;
                                GameMap.characters[idx].task.updateIcon();
                                GameMap.characters[idx].task.name = name;
                                GameMap.characters[idx].task.level = level;
                                // If no timing data is cached for this kind yet, sendTreeInfo
                                // requests it.
                                if (Spirit.times[kind] == null) {
                                    GlobalService.getInstance().sendTreeInfo(kind, idx);
                                }
                            }
                            break;
                        }

                        case 3: {
                            // This sub-code's field order differs from the others: stage, level,
                            // timer, total, player id, then plot index.
                            byte stage = packet2.getInput().readByte();
                            byte level = packet2.getInput().readByte();
                            short kind = packet2.getInput().readShort();
                            // The old total is kept so the gain can be shown: 120 going to 150
                            // shows +30.
                            int oldValue = InventoryScreen.currentValue;
                            InventoryScreen.currentValue = packet2.getInput().readInt();
                            PlayerAvatar target = InventoryScreen.findPlotById(packet2.getInput().readInt());
                            byte idx = packet2.getInput().readByte();
                            GameMap.characters[idx].task.stage = stage;
                            // This compares the plot's existing kind, not the short read above;
                            // that short only feeds startTimer.
                            if (Spirit.counts[GameMap.characters[idx].task.kind] == 0
                                    && GameMap.characters[idx].task.stage == 3) {
                                GameMap.characters[idx].task.stage = 4;
                            }
                            GameMap.characters[idx].task.level = level;
                            GameMap.characters[idx].task.startTimer(kind);
                            if (target == PlayerAvatar.getInstance()) {
                                InventoryScreen.getInstance().checkPlotInteraction();
                                InventoryScreen.showFloatingValue(2,
                                        InventoryScreen.currentValue - oldValue);
                                break;
                            }
                            // Other players found here queue -7; ids that match no one are
                            // ignored.
                            if (target != null) {
                                target.queueCommand((short) -7, idx);
                            }
                            break;
                        }

                        case 4: {
                            int id;
                            PlayerAvatar target;
                            if ((target = InventoryScreen.findPlotById(id = packet2.getInput().readInt())) != null) {
                                byte idx = packet2.getInput().readByte();
                                if (target != PlayerAvatar.getInstance()) {
                                    target.queueCommand((short) -5, idx);
                                }
                                // The timer short then a byte, followed by the plot index.
                                GameMap.characters[idx].task.activate(packet2.getInput().readShort(),
                                        packet2.getInput().readByte(), idx);
                                if (target == PlayerAvatar.getInstance()) {
                                    InventoryScreen.getInstance().checkPlotInteraction();
                                }
                            }
                            break;
                        }

                        case 5: {
                            int id;
                            PlayerAvatar target;
                            if ((target = InventoryScreen.findPlotById(id = packet2.getInput().readInt())) != null) {
                                target.queueCommand((short) -6, packet2.getInput().readByte());
                            }
                            break;
                        }
                    }
                    GameCanvas.closeDialog();
                    return;
                }

                case -3: {
                    GameCanvas.showMessage(packet.getInput().readUTF());
                    return;
                }

                case -2: {
                    PacketBuffer packet2 = packet;
                    ServerMessageHandler eventHandler = this;
                    // All cached timing data and crop images are dropped before the new farm
                    // loads, and gc then reclaims them.
                    int treeLen = Spirit.times.length;
                    for (byte tid = 0; tid < treeLen; tid++) {
                        Spirit.times[tid] = null;
                        Spirit.images[tid] = null;
                    }
                    // farmAnimals stays null unless the packet lists at least one animal.
                    InventoryScreen.farmAnimals = null;
                    System.gc();
                    InventoryScreen.ownerId = packet2.getInput().readInt();
                    System.out.println(new StringBuffer("userIDFarm=").append(InventoryScreen.ownerId)
                            .append(", userID=").append(PlayerAvatar.getInstance().ownerId).toString());
                    InventoryScreen.titleText = packet2.getInput().readUTF();
                    // On level 0 a visitor's key runs RestartAction4 and the owner's key opens the
                    // crop panel. Level 7 gets ResetAction.
                    if (GameMap.level == 0) {
                        if (InventoryScreen.ownerId != PlayerAvatar.getInstance().ownerId) {
                            InventoryScreen.getInstance().leftCommand =
                                    new MenuItem2((byte) 7, new RestartAction4(eventHandler));
                        } else {
                            InventoryScreen.getInstance().leftCommand =
                                    InventoryScreen.getInstance().cropPanel;
                        }
                    } else if (GameMap.level == 7) {
                        InventoryScreen.getInstance().leftCommand =
                                new MenuItem2((byte) 3, new ResetAction(eventHandler));
                    }
                    byte treeCount = packet2.getInput().readByte();
                    for (byte ti = 0; ti < treeCount; ti++) {
                        byte tid = packet2.getInput().readByte();
                        Spirit.times[tid] = new short[3];
                        for (byte qi = 0; qi < 3; qi++) {
                            Spirit.times[tid][qi] = packet2.getInput().readShort();
                        }
                        // The third value is kept one higher than sent: a wire value of 5 is
                        // stored as 6.
                        Spirit.times[tid][2]++;
                        Spirit.counts[tid] = packet2.getInput().readByte();
                    }
                    byte charCount;
                    GameMap.characters = new Farmer[charCount = packet2.getInput().readByte()];
                    // Level 11 takes plot positions from slotTable: column entry [1] + 4, row
                    // entry [0] + 6.
                    if (GameMap.level == 11) {
                        for (byte ci = 0; ci < charCount; ci++) {
                            GameMap.characters[ci] = new Farmer(GameMap.slotTable[ci][1] + 4,
                                    GameMap.slotTable[ci][0] + 6);
                            GameMap.fillTile(GameMap.slotTable[ci][1] + 4, GameMap.slotTable[ci][0] + 6);
                        }
                    } else {
                        // Six plots per row; an extra gap row after every 36 plots.
                        for (byte ci = 0; ci < charCount; ci++) {
                            int y = ci / 6;
                            int x = ci % 6;
                            if (ci > 71) {
                                y += 2;
                            } else if (ci > 35) {
                                y++;
                            }
                            // Worked example: plot 40 gives column 4 and row 6 + 1 = 7, which is
                            // tile (7, 17). Plot 72 gives row 12 + 2 = 14, which is tile (3, 24).
                            GameMap.characters[ci] = new Farmer(x + 3, y + 10);
                            GameMap.fillTile(x + 3, y + 10);
                        }
                    }
                    // A MapNpc with id -100 is placed on slot charCount only while there are fewer
                    // plots than the level's maximum: 74 on level 11, 108 on other levels.
                    int limit = (GameMap.level == 11 ? 74 : 108);
                    if (charCount < limit) {
                        GameMap.objs = new MapNpc((short) -100, (byte) 0, (byte) 0);
                        GameMap.objs.anchorHeight = 10;
                        GameMap.positionPointerForSlot(charCount);
                        InventoryScreen.activeObjects.addElement(GameMap.objs);
                    }
                    for (byte ci = 0; ci < charCount; ci++) {
                        // Plots not in state 1 carry only the state byte.
                        GameMap.characters[ci].state = packet2.getInput().readByte();
                        if (GameMap.characters[ci].state == 1) {
                            GameMap.characters[ci].idle = packet2.getInput().readBoolean();
                            short sv;
                            // The timer short is on the wire only for plots that are not idle.
                            // Idle plots carry no timer, and a timer of zero is read but not
                            // applied.
                            if (!GameMap.characters[ci].idle && (sv = packet2.getInput().readShort()) != 0) {
                                GameMap.characters[ci].setTimer(sv);
                            }
                            byte tid = packet2.getInput().readByte();
                            GameMap.characters[ci].task = new Spirit(tid);
                            // A negative kind is an empty plot, and none of the crop fields
                            // follow.
                            if (GameMap.characters[ci].task.kind >= 0) {
                                // Images load once per kind and are shared by every plot of that
                                // kind.
                                if (Spirit.images[GameMap.characters[ci].task.kind] == null) {
                                    Spirit.images[GameMap.characters[ci].task.kind] = new Image[3];
                                    // Kinds with a count of 1 use the numbered item images instead
                                    // of crop art.
                                    if (Spirit.counts[GameMap.characters[ci].task.kind] == 1) {
                                        for (byte qi = 0; qi < 3; qi++) {
                                            Spirit.images[GameMap.characters[ci].task.kind][qi] =
                                                    GameText.numberedItemImages[qi];
                                        }
                                    } else {
                                        for (byte qi = 0; qi < 3; qi++) {
                                            // Image names join the kind and the frame digit, so
                                            // kind 12 gives "120", "121" and "122". Frames are
                                            // always one digit, so names from different kinds
                                            // never collide.
                                            Spirit.images[GameMap.characters[ci].task.kind][qi] =
                                                    GameText.cropArchive.getImage(new StringBuffer()
                                                            .append(GameMap.characters[ci].task.kind)
                                                            .append(qi).toString());
                                        }
                                    }
                                }
                                GameMap.characters[ci].task.name = packet2.getInput().readUTF();
                                GameMap.characters[ci].task.stage = packet2.getInput().readByte();
                                // Count-1 kinds call setViewport with the plot index. Other kinds
                                // are kept off stage 3, as in type -29.
                                if (Spirit.counts[GameMap.characters[ci].task.kind] == 1) {
                                    InventoryScreen.setViewport(ci, ci);
                                } else if (GameMap.characters[ci].task.stage == 3) {
                                    GameMap.characters[ci].task.stage = 4;
                                }
                                GameMap.characters[ci].task.level = packet2.getInput().readByte();
                                GameMap.characters[ci].task.active = packet2.getInput().readBoolean();
                                // Active plots get an effect created at their position.
                                if (GameMap.characters[ci].task.active) {
                                    GameMap.characters[ci].task.createEffect(GameMap.characters[ci].x,
                                            GameMap.characters[ci].y);
                                }
                                GameMap.characters[ci].task.startTimer(packet2.getInput().readShort());
                            }
                        }
                    }
                    // On level 11 the packet ends after the plots.
                    if (GameMap.level != 11) {
                        InventoryScreen.farmFlag = packet2.getInput().readBoolean();
                        InventoryScreen.farmExtraFlag = packet2.getInput().readBoolean();
                        InventoryScreen.farmBonusFlag = packet2.getInput().readBoolean();
                        byte enemyCount;
                        if ((enemyCount = packet2.getInput().readByte()) > 0) {
                            InventoryScreen.farmAnimals = new Enemy[enemyCount];
                        }
                        // Set before any enemy is built, with the same value on every level.
                        Enemy.maxX = 456;
                        for (byte ei = 0; ei < enemyCount; ei++) {
                            InventoryScreen.farmAnimals[ei] = new Enemy(packet2.getInput().readByte(),
                                    packet2.getInput().readByte(),
                                    packet2.getInput().readByte(),
                                    packet2.getInput().readByte(),
                                    packet2.getInput().readBoolean(),
                                    packet2.getInput().readByte(),
                                    packet2.getInput().readByte());
                            // Levels 0 and 7 scatter animals by lane, in tile numbers from
                            // randomRange times 24. Other levels keep the constructor position.
                            if (GameMap.level == 0) {
                                if (InventoryScreen.farmAnimals[ei].lane == 0) {
                                    InventoryScreen.farmAnimals[ei].x = GameUtil.randomRange(20, 29) * 24;
                                    InventoryScreen.farmAnimals[ei].y = GameUtil.randomRange(10, 17) * 24;
                                } else {
                                    InventoryScreen.farmAnimals[ei].x = GameUtil.randomRange(19, 29) * 24;
                                    InventoryScreen.farmAnimals[ei].y = GameUtil.randomRange(18, 23) * 24;
                                }
                            }
                            if (GameMap.level == 7) {
                                if (InventoryScreen.farmAnimals[ei].lane == 0) {
                                    InventoryScreen.farmAnimals[ei].x = GameUtil.randomRange(19, 28) * 24;
                                    InventoryScreen.farmAnimals[ei].y = GameUtil.randomRange(11, 18) * 24;
                                } else {
                                    InventoryScreen.farmAnimals[ei].x = GameUtil.randomRange(19, 28) * 24;
                                    InventoryScreen.farmAnimals[ei].y = GameUtil.randomRange(19, 24) * 24;
                                }
                            }
                            short timerVal = packet2.getInput().readShort();
                            System.out.println(new StringBuffer("aaaaa=").append(timerVal).toString());
                            // The seconds are split into minutes and leftover seconds: 125 gives
                            // counter 2 and tick 5. Java division truncates toward zero, so -61
                            // gives -1 and -1.
                            InventoryScreen.farmAnimals[ei].counterE = (short) (timerVal / 60);
                            InventoryScreen.farmAnimals[ei].tickTimerE = (byte) (timerVal % 60);
                            // Which extra timers follow depends on fields the constructor has just
                            // read (kind, friendly, side). The packet must carry exactly those
                            // shorts, in this order.
                            if (InventoryScreen.farmAnimals[ei].kind == 0) {
                                short cVal = packet2.getInput().readShort();
                                InventoryScreen.farmAnimals[ei].counterC = (short) (cVal / 60);
                                InventoryScreen.farmAnimals[ei].tickTimerC = (byte) (cVal % 60);
                            }
                            // Friendly animals carry one more timer and start in animation state
                            // 2.
                            if (InventoryScreen.farmAnimals[ei].friendly) {
                                short fVal = packet2.getInput().readShort();
                                InventoryScreen.farmAnimals[ei].counterF = (short) (fVal / 60);
                                InventoryScreen.farmAnimals[ei].tickTimerF = (byte) (fVal % 60);
                                InventoryScreen.farmAnimals[ei].animState = 2;
                            }
                            if (InventoryScreen.farmAnimals[ei].side == 0) {
                                short aVal = packet2.getInput().readShort();
                                InventoryScreen.farmAnimals[ei].counterA = (short) (aVal / 60);
                                InventoryScreen.farmAnimals[ei].tickTimerA = (byte) (aVal % 60);
                            } else if (InventoryScreen.farmAnimals[ei].side == 2) {
                                short bVal = packet2.getInput().readShort();
                                InventoryScreen.farmAnimals[ei].counterB = (short) (bVal / 60);
                                InventoryScreen.farmAnimals[ei].tickTimerB = (byte) (bVal % 60);
                            } else if (InventoryScreen.farmAnimals[ei].side == 1) {
                                short dVal = packet2.getInput().readShort();
                                InventoryScreen.farmAnimals[ei].counterD = (short) (dVal / 60);
                                InventoryScreen.farmAnimals[ei].tickTimerD = (byte) (dVal % 60);
                            } else if (InventoryScreen.farmAnimals[ei].side == 3) {
                                // Side 3 keeps its short as sent, with no minute split.
                                InventoryScreen.farmAnimals[ei].counterG = packet2.getInput().readShort();
                            }
                            // Added to the draw list as well as to the farm array.
                            InventoryScreen.activeObjects.addElement(InventoryScreen.farmAnimals[ei]);
                        }
                        Npc.running = packet2.getInput().readBoolean();
                    }
                    GameCanvas.closeDialog();
                    return;
                }

                case -1: {
                    PacketBuffer packet2 = packet;
                    // Login result. The 100 set here is the value updateRoomList checks before
                    // entering list mode.
                    InventoryScreen.bodyMode = 100;
                    ListPanel.active = false;
                    PlayerAvatar.getInstance().ownerId = packet2.getInput().readInt();
                    // The farm owner starts out as the player.
                    InventoryScreen.ownerId = PlayerAvatar.getInstance().ownerId;
                    PlayerAvatar.getInstance().displayName = packet2.getInput().readUTF();
                    PlayerAvatar.getInstance().title = packet2.getInput().readUTF();
                    // The title icon and colour bytes follow only a non-empty title.
                    if (PlayerAvatar.getInstance().title.compareTo("") != 0) {
                        PlayerAvatar.getInstance().titleIconId = packet2.getInput().readByte();
                        PlayerAvatar.getInstance().titleColorIndex = packet2.getInput().readByte();
                    }
                    PlayerAvatar.getInstance().hairId = packet2.getInput().readByte();
                    PlayerAvatar.getInstance().amount = packet2.getInput().readShort();
                    PlayerAvatar.getInstance().badgeId = packet2.getInput().readByte();
                    PlayerAvatar.getInstance().speed = packet2.getInput().readByte();
                    InventoryScreen.cameraX = packet2.getInput().readShort();
                    InventoryScreen.cameraY = packet2.getInput().readShort();
                    InventoryScreen.currentValue = packet2.getInput().readInt();
                    InventoryScreen.listMarginY = packet2.getInput().readInt();
                    InventoryScreen.amounts[0] = packet2.getInput().readInt();
                    InventoryScreen.amounts[1] = packet2.getInput().readInt();
                    InventoryScreen.slotCount = packet2.getInput().readByte();
                    byte slotEntryCount;
                    // One spare cell is added while the bag is below capacity. slotCount 20 with
                    // 12 entries gives 13 cells; 20 entries of 20 gives 20.
                    if ((slotEntryCount = packet2.getInput().readByte()) < InventoryScreen.slotCount) {
                        InventoryScreen.entries2 = new Cell2[slotEntryCount + 1];
                    } else {
                        InventoryScreen.entries2 = new Cell2[slotEntryCount];
                    }
                    // The grid is laid out for the final cell count, spare cell included.
                    InventoryScreen.layoutSlotGrid(InventoryScreen.entries2.length);
                    InventoryScreen.equipSlots = new BasicCell[4];
                    // Five records are read into a four-entry array. Index 4 is valid only for
                    // kind 4, or for kind -1, which goes to extraSlot instead of equipSlots.
                    for (byte i = 0; i < 5; i++) {
                        byte kind;
                        if ((kind = packet2.getInput().readByte()) == 0) {
                            InventoryScreen.equipSlots[i] = new BasicCell(
                                    packet2.getInput().readShort(), packet2.getInput().readShort(),
                                    packet2.getInput().readUTF(), packet2.getInput().readByte(),
                                    packet2.getInput().readByte(), packet2.getInput().readUTF(),
                                    packet2.getInput().readShort(), packet2.getInput().readByte(),
                                    packet2.getInput().readBoolean());
                            InventoryScreen.equipSlots[i].layout(2,
                                    InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, i);
                            continue;
                        }
                        if (kind == 4) {
                            (InventoryScreen.extraSlot = new ItemInfoCard(
                                    packet2.getInput().readShort(), packet2.getInput().readUTF(),
                                    packet2.getInput().readByte(), packet2.getInput().readUTF(),
                                    packet2.getInput().readByte(), packet2.getInput().readByte(),
                                    packet2.getInput().readBoolean(), GameUtil.readImage(packet2)))
                                    .value = packet2.getInput().readShort();
                            InventoryScreen.extraSlot.layout(2,
                                    InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, i);
                            continue;
                        }
                        // -1 marks an empty slot: index 0-3 gets an empty BasicCell, index 4 an
                        // empty extraSlot.
                        if (kind == -1) {
                            if (i < 4) {
                                (InventoryScreen.equipSlots[i] = new BasicCell())
                                        .layout(2, InventoryScreen.panelX + 16,
                                                InventoryScreen.panelY + 25, i);
                                continue;
                            }
                            (InventoryScreen.extraSlot = new ItemInfoCard())
                                    .layout(2, InventoryScreen.panelX + 16,
                                            InventoryScreen.panelY + 25, i);
                        }
                    }
                    PlayerAvatar.getInstance().bodyId = packet2.getInput().readByte();
                    PlayerAvatar.getInstance().headId = packet2.getInput().readByte();
                    PlayerAvatar.getInstance().accessoryId = packet2.getInput().readByte();
                    PlayerAvatar.getInstance().shieldId = packet2.getInput().readByte();
                    // Only ids at or above the table length are replaced. Body, head and accessory
                    // fall back to 0; the shield falls back to -1.
                    if (PlayerAvatar.getInstance().bodyId >= MapData.sceneFramesA.length) {
                        PlayerAvatar.getInstance().bodyId = 0;
                    }
                    if (PlayerAvatar.getInstance().headId >= MapData.sceneFramesB.length) {
                        PlayerAvatar.getInstance().headId = 0;
                    }
                    if (PlayerAvatar.getInstance().accessoryId >= MapData.bodyPartsH.length) {
                        PlayerAvatar.getInstance().accessoryId = 0;
                    }
                    if (PlayerAvatar.getInstance().shieldId >= MapData.bodyPartsI.length) {
                        PlayerAvatar.getInstance().shieldId = -1;
                    }
                    PlayerAvatar.getInstance().refreshCloud();
                    InventoryScreen.tabFlags[0] = packet2.getInput().readByte();
                    InventoryScreen.tabFlags[1] = packet2.getInput().readByte();
                    InventoryScreen.tabFlags[2] = packet2.getInput().readByte();
                    InventoryScreen.tabFlags[3] = packet2.getInput().readByte();
                    // Optional pet that follows the player: a busy flag, a timer only when not
                    // busy, then a countdown.
                    if (packet2.getInput().readBoolean()) {
                        PlayerAvatar.getInstance().overlayEffect = new NpcEntity(
                                packet2.getInput().readUTF(), packet2.getInput().readByte(),
                                packet2.getInput().readByte(), 0, 0, true);
                        if (packet2.getInput().readBoolean()) {
                            PlayerAvatar.getInstance().overlayEffect.busy = true;
                        } else {
                            PlayerAvatar.getInstance().overlayEffect.setTimer(packet2.getInput().readShort());
                        }
                        PlayerAvatar.getInstance().overlayEffect.setCountdown(packet2.getInput().readShort());
                        PlayerAvatar.getInstance().overlayEffect.target = PlayerAvatar.getInstance();
                        PlayerAvatar.getInstance().overlayEffect.state = 6;
                        PlayerAvatar.getInstance().overlayEffect.layer = 6;
                        // The pet moves at the player's speed on both axes.
                        PlayerAvatar.getInstance().overlayEffect.speed = PlayerAvatar.getInstance().overlayEffect.verticalSpeed = PlayerAvatar.getInstance().speed;
                    }
                    // A hairId of -1 means the account has no character yet: six stats follow and
                    // the server setup screen opens. Any other value drops the login screen
                    // instance.
                    if (PlayerAvatar.getInstance().hairId == -1) {
                        InventoryScreen.finished = false;
                        for (byte j = 0; j < 2; j++) {
                            for (byte k = 0; k < 3; k++) {
                                LoginScreen.getInstance().stats[j][k] = packet2.getInput().readShort();
                            }
                        }
                        LoginScreen.getInstance().showServerSetup();
                    } else {
                        // A player with an existing character has no further use for the login
                        // screen.
                        LoginScreen.instance = null;
                    }
                    GameCanvas.closeDialog();
                    return;
                }

                case 21: {
                    PacketBuffer packet2 = packet;
                    ServerMessageHandler eventHandler = this;
                    byte gameId;
                    // Ids 1-4 register the matching mini-game handler and take their title from
                    // minigameNames[id - 1]. Id 0 clears the fallback handler.
                    switch (gameId = packet2.getInput().readByte()) {
                        case 0:
                            eventHandler.fallbackHandler = null;
                            break;

                        case 1:
                            MessageHandler2.register();
                            ItemListScreen.title = GameText.minigameNames[0];
                            break;

                        case 2:
                            ItemListScreen.title = GameText.minigameNames[1];
                            GameStartHandler.register();
                            break;

                        case 3:
                            ItemListScreen.title = GameText.minigameNames[2];
                            RoomMessageHandler.register();
                            break;

                        case 4:
                            ItemListScreen.title = GameText.minigameNames[3];
                            GameMessageHandler.register();
                            break;

                        default:
                            break;
                    }
                    // mode is set for every id, unknown ones included.
                    ItemListScreen.mode = gameId;
                    return;
                }

                default:
                    // Unhandled types go to the registered mini-game handler, if one is set.
                    if (fallbackHandler != null) {
                        fallbackHandler.onPacket(packet);
                        break;
                    }
                    return;
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer("onMessage ERROR=").append(packet.type).toString());
        }
    }

    /**
     * True for 0 <= index < length, so length 4 accepts 0-3.
     */
    private static boolean isIndexIn(int index, int length) {
        return index >= 0 && index < length;
    }

    /**
     * Type -69: sub-code 0 loads placed decorations, 1 starts placing a new one, and 2 does
     * nothing.
     */
    private static void loadItems(PacketBuffer packet) throws IOException {
        GameCanvas.closeDialog();
        byte signal = packet.getInput().readByte();
        // The image pack is opened on every call; images are cached per kind in Decoration.images.
        DataFile pack = new DataFile("/data/item.an");

        switch (signal) {
            case 0:
                // Records run to the end of the packet: level, kind, then x and y as tile bytes.
                while (packet.getInput().available() > 0) {
                    byte lv = packet.getInput().readByte();
                    short id = packet.getInput().readShort();
                    short x = packet.getInput().readByte();
                    short y = packet.getInput().readByte();
                    Decoration tree = new Decoration();
                    tree.level = lv;
                    tree.kind = id;
                    tree.active = 1;
                    tree.selected = 0;
                    tree.x = x;
                    tree.y = y;
                    // markTiles takes the tile index y * mapWidth + x, so it must run before x and
                    // y are turned into pixels below.
                    if (tree.kind == 44 || tree.kind == 120) {
                        Decoration.markTiles(tree.y * GameMap.mapWidth + tree.x, GameMap.mapWidth, tree.kind);
                    }
                    // Tile coordinates become pixel positions (24-pixel tiles)
                    tree.x = tree.x * 24 + (24 >> 1);
                    // y lands on the tile's last pixel row and x on its centre: tile (3, 5) gives
                    // (84, 143).
                    tree.y = tree.y * 24 + 24 - 1;
                    // Only kinds 0-199 have a cache slot; other kinds load no image here.
                    if (tree.kind >= 0 && tree.kind < 200 && Decoration.images[tree.kind] == null) {
                        Decoration.images[tree.kind] = pack.getImage(Integer.toString(tree.kind));
                    }
                    // Kind 26 is also kept in pendingList, which is created on first use.
                    if (tree.kind == 26) {
                        if (GameMap.pendingList == null) {
                            GameMap.pendingList = new Vector<>();
                        }
                        GameMap.pendingList.addElement(tree);
                    }
                    InventoryScreen.activeObjects.addElement(tree);
                }
                break;
            case 1:
                System.out.println("aaaa");
                // The current mode is reset before the new decoration becomes the selected item.
                InventoryScreen.getInstance().resetState();
                Decoration entry = new Decoration();
                entry.level = packet.getInput().readByte();
                System.out.println("IDsv=" + entry.level);
                // gold comes between the level and the kind.
                InventoryScreen.gold = packet.getInput().readShort();
                entry.kind = packet.getInput().readShort();
                System.out.println("treeID=" + entry.kind);
                if (entry.kind >= 0 && entry.kind < 200 && Decoration.images[entry.kind] == null) {
                    Decoration.images[entry.kind] = pack.getImage(Integer.toString(entry.kind));
                }
                System.out.println("fadfdafdfdfadsf");
                entry.selected = 1;
                entry.active = 1;
                if (entry.kind == 26) {
                    if (GameMap.pendingList == null) {
                        GameMap.pendingList = new Vector<>();
                    }
                    GameMap.pendingList.addElement(entry);
                }
                InventoryScreen.activeObjects.addElement(entry);
                // The new decoration is drawn and selected, then activated.
                InventoryScreen.selectedItem = entry;
                Decoration.activate(entry, true);
                break;
            case 2:
                break;
        }
    }

    /**
     * Type -68: the building shop list.
     */
    private static void loadPlayerInfo(PacketBuffer packet) throws IOException {
        InventoryScreen.activeTab = packet.getInput().readByte();
        InventoryScreen.title = packet.getInput().readUTF();
        InventoryScreen.getInstance().canSell = packet.getInput().readBoolean();
        byte buildingCount = packet.getInput().readByte();
        InventoryScreen.buildings = new Cell2[buildingCount];

        for (byte i = 0; i < InventoryScreen.buildings.length; i++) {
            String name = packet.getInput().readUTF();
            String price = packet.getInput().readUTF();
            // The loop index becomes each card's first value; name, price and image come from the
            // packet, followed by the text.
            InventoryScreen.buildings[i] = new TextInfoCard(i, name, price, (byte) 0, (byte) 1, false, GameUtil.readImage(packet));
            ((TextInfoCard) InventoryScreen.buildings[i]).text = packet.getInput().readUTF();
        }

        InventoryScreen.getInstance();
        // gold is fixed at 1000 here, whatever the packet holds.
        InventoryScreen.gold = 1000;
        InventoryScreen.getInstance().openShop();
        GameCanvas.closeDialog();
    }

    /**
     * Type -67: sub-code 0 lists avatars at fixed spots; sub-code 2 changes one avatar's looks.
     */
    private static void updateObjects(PacketBuffer packet) throws IOException {
        byte action = packet.getInput().readByte();
        int id;
        int num;
        PlayerAvatar player2;

        switch (action) {
            case 0:
                boolean targeting = packet.getInput().readBoolean();
                // Ten frame slots, all -1 until filled.
                GameMap.obj_frame = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
                byte idx = 0;
                // Avatars run to the end of the packet.
                while (packet.getInput().available() > 0) {
                    PlayerAvatar mob = new PlayerAvatar();
                    mob.ownerId = packet.getInput().readInt();
                    mob.displayName = packet.getInput().readUTF();
                    mob.direction = packet.getInput().readByte();
                    mob.bodyId = packet.getInput().readByte();
                    if (mob.bodyId >= MapData.sceneFramesA.length) {
                        mob.bodyId = 0;
                    }
                    mob.headId = packet.getInput().readByte();
                    if (mob.headId >= MapData.sceneFramesB.length) {
                        mob.headId = 0;
                    }
                    mob.accessoryId = packet.getInput().readByte();
                    if (mob.accessoryId >= MapData.bodyPartsH.length) {
                        mob.accessoryId = 0;
                    }
                    mob.refreshCloud();
                    mob.shieldId = packet.getInput().readByte();
                    if (mob.shieldId >= MapData.bodyPartsI.length) {
                        mob.shieldId = (byte) -1;
                    }
                    mob.hairId = packet.getInput().readByte();
                    byte pairId = packet.getInput().readByte();
                    // Without targeting, each avatar fills its own frame slot. With targeting,
                    // avatars go in pairs and only the even one of each pair writes frame idx / 2.
                    if (!targeting) {
                        GameMap.obj_frame[idx] = pairId;
                    } else if (idx % 2 == 0) {
                        GameMap.obj_frame[idx / 2] = pairId;
                    }
                    mob.amount = packet.getInput().readShort();
                    mob.y = 162;
                    if (!targeting) {
                        // (idx << 2) * 24 equals idx * 96, so positions run 120, 216, 312. With
                        // targeting the two avatars of a pair sit 24 px apart: idx 0 at 108, idx 1
                        // at 132, idx 2 at 204, idx 3 at 228.
                        mob.x = 120 + (idx << 2) * 24;
                    } else if (idx % 2 == 0) {
                        mob.x = 108 + (idx / 2 << 2) * 24;
                    } else {
                        mob.x = 132 + ((idx - 1) / 2 << 2) * 24;
                    }
                    // All of them share y 162 and state 20.
                    mob.state = 20;
                    idx = (byte) (idx + 1);
                    InventoryScreen.messages.addElement(mob);
                    InventoryScreen.activeObjects.addElement(mob);
                }
                break;
            case 2:
                id = packet.getInput().readInt();
                num = 0;
                while (num < InventoryScreen.activeObjects.size()) {
                    // Only layer-1 entities are avatars here, and the local player is skipped.
                    if (((MapEntity) InventoryScreen.activeObjects.elementAt(num)).layer == 1) {
                        player2 = (PlayerAvatar) InventoryScreen.activeObjects.elementAt(num);
                        if (player2 != PlayerAvatar.getInstance() && player2.ownerId == id) {
                            player2.bodyId = packet.getInput().readByte();
                            if (player2.bodyId >= MapData.sceneFramesA.length) {
                                player2.bodyId = 0;
                            }
                            player2.headId = packet.getInput().readByte();
                            if (player2.headId >= MapData.sceneFramesB.length) {
                                player2.headId = 0;
                            }
                            player2.accessoryId = packet.getInput().readByte();
                            if (player2.accessoryId >= MapData.bodyPartsH.length) {
                                player2.accessoryId = 0;
                            }
                            player2.shieldId = packet.getInput().readByte();
                            if (player2.shieldId >= MapData.bodyPartsI.length) {
                                player2.shieldId = (byte) -1;
                            }
                            // Only the first matching avatar changes. If none matches, its four
                            // bytes stay unread.
                            break;
                        }
                    }
                    num++;
                }
                GameCanvas.closeDialog();
                break;
        }
    }

    /**
     * Type -64: worker lists and changes, sub-codes 0-13.
     */
    private static void handleWorldUpdate(PacketBuffer packet) throws IOException {
        byte action = packet.getInput().readByte();
        int id;
        WorkerScreen char2;
        byte stepIndex;

        switch (action) {
            case 0:
                byte charCount = packet.getInput().readByte();
                // Sub-code 0 builds a list for the dialog; these entries are not placed on the
                // map.
                InventoryScreen.bagList = new Vector<>();
                for (int i = 0; i < charCount; i++) {
                    WorkerScreen npc = new WorkerScreen();
                    npc.name = packet.getInput().readUTF();
                    npc.money = packet.getInput().readInt();
                    // One byte per entry is read and ignored.
                    packet.getInput().readByte();
                    npc.wage = packet.getInput().readByte();
                    npc.minHealth = packet.getInput().readByte();
                    npc.maxHealth = packet.getInput().readByte();
                    npc.jobCount = packet.getInput().readByte();
                    npc.state = 8;
                    InventoryScreen.bagList.addElement(npc);
                }
                GameCanvas.closeDialog();
                InventoryScreen.getInstance().initDialog();
                break;
            case 1:
                // Sub-code 1 places the owned workers at random points on the map.
                InventoryScreen.bagList = new Vector<>();
                byte charCount2 = packet.getInput().readByte();
                for (int i = 0; i < charCount2; i++) {
                    // Each worker gets its own starting stepIndex from randomRange(-1, 6).
                    int stepOffset = GameUtil.randomRange(-1, 6);
                    WorkerScreen ally = new WorkerScreen();
                    ally.id = packet.getInput().readInt();
                    ally.displayName = packet.getInput().readUTF();
                    ally.genderIndex = packet.getInput().readByte();
                    ally.remaining = packet.getInput().readByte();
                    // hasWorkTime is set only when work time remains.
                    if (ally.remaining > 0) {
                        ally.hasWorkTime = true;
                    }
                    ally.isAwake = true;
                    ally.isSick = false;
                    ally.canFeed = true;
                    ally.maxValue = packet.getInput().readByte();
                    ally.finished = packet.getInput().readBoolean();
                    // The skill count byte sizes the array, and that many bytes follow.
                    ally.skills = new byte[packet.getInput().readByte()];

                    for (int j = 0; j < ally.skills.length; j++) {
                        ally.skills[j] = packet.getInput().readByte();
                    }

                    ally.animateCloud();
                    ally.bodyId = packet.getInput().readByte();
                    if (ally.bodyId >= MapData.sceneFramesA.length) {
                        ally.bodyId = 0;
                    }
                    ally.headId = packet.getInput().readByte();
                    if (ally.headId >= MapData.sceneFramesB.length) {
                        ally.headId = 0;
                    }
                    ally.accessoryId = packet.getInput().readByte();
                    if (ally.accessoryId >= MapData.bodyPartsH.length) {
                        ally.accessoryId = 0;
                    }
                    ally.refreshCloud();
                    ally.shieldId = packet.getInput().readByte();
                    if (ally.shieldId >= MapData.bodyPartsI.length) {
                        ally.shieldId = (byte) -1;
                    }
                    ally.setState((byte) 8);
                    ally.atTarget = true;
                    ally.direction = 2;
                    ally.x = ally.targetX = GameUtil.randomRange(30, 360);
                    ally.y = ally.targetY = GameUtil.randomRange(312, 696);
                    ally.stepIndex = stepOffset;
                    InventoryScreen.bagList.addElement(ally);
                    InventoryScreen.activeObjects.addElement(ally);
                }
                // With at least one worker on level 0, the screen is marked loaded.
                if (charCount2 > 0 && GameMap.level == 0) {
                    InventoryScreen.getInstance().loaded = true;
                    return;
                }
                break;
            case 2:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                if (char2 != null) {
                    char2.finished = false;
                }
                GameCanvas.closeDialog();
                break;
            case 3:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                // An unknown id gives null, and removing null changes neither list.
                InventoryScreen.bagList.removeElement(char2);
                InventoryScreen.activeObjects.removeElement(char2);
                GameCanvas.closeDialog();
                break;
            case 4:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                // The number of skill bytes read is the length of the worker's existing array, not
                // a count from the packet.
                for (stepIndex = 0; stepIndex < char2.skills.length; stepIndex = (byte) (stepIndex + 1)) {
                    char2.skills[stepIndex] = packet.getInput().readByte();
                }
                char2.animateCloud();
                char2.isRunning = true;
                GameCanvas.closeDialog();
                break;
            case 5:
                // Sub-code 5 opens the equipment view for the selected worker: four equip records,
                // then two tile records.
                InventoryScreen.tiles = new Cell2[2];
                InventoryScreen.equipItems = new BasicCell[4];
                InventoryScreen.getInstance().selectedIndex2 = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(InventoryScreen.getInstance().selectedIndex2);
                char2.remaining = packet.getInput().readByte();

                for (stepIndex = 0; stepIndex < 4; stepIndex = (byte) (stepIndex + 1)) {
                    byte type = packet.getInput().readByte();
                    // Types other than 0 and -1 leave that equip entry null.
                    if (type == 0) {
                        short icon = packet.getInput().readShort();
                        short value_3 = packet.getInput().readShort();
                        String nameStr = packet.getInput().readUTF();
                        byte desc = packet.getInput().readByte();
                        byte sp = packet.getInput().readByte();
                        String value_7 = packet.getInput().readUTF();
                        short worth_1 = packet.getInput().readShort();
                        byte cost_1 = packet.getInput().readByte();
                        boolean stock_1 = packet.getInput().readBoolean();
                        InventoryScreen.equipItems[stepIndex] = new BasicCell(icon, value_3, nameStr, desc, sp, value_7, worth_1, cost_1, stock_1);
                        InventoryScreen.equipItems[stepIndex].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, stepIndex);
                    } else if (type == -1) {
                        InventoryScreen.equipItems[stepIndex] = new BasicCell();
                        InventoryScreen.equipItems[stepIndex].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, stepIndex);
                    }
                }

                // type2 must be 4, 2, 3, 6 or -1, because tiles[0] is laid out without a null
                // check.
                byte type2 = packet.getInput().readByte();
                if (type2 == 4) {
                    short level_1 = packet.getInput().readShort();
                    String title_1 = packet.getInput().readUTF();
                    byte attack = packet.getInput().readByte();
                    String desc_1 = packet.getInput().readUTF();
                    byte speedA = packet.getInput().readByte();
                    byte reach = packet.getInput().readByte();
                    boolean lock_1 = packet.getInput().readBoolean();
                    Image frameBytes_2 = GameUtil.readImage(packet);
                    InventoryScreen.tiles[0] = new ItemInfoCard(level_1, title_1, attack, desc_1, speedA, reach, lock_1, frameBytes_2);
                } else if (type2 == 2) {
                    short icon_3 = packet.getInput().readShort();
                    String name_4 = packet.getInput().readUTF();
                    String key = packet.getInput().readUTF();
                    byte val_4 = packet.getInput().readByte();
                    byte kind = packet.getInput().readByte();
                    boolean flag_6 = packet.getInput().readBoolean();
                    Image frameBytes_3 = GameUtil.readImage(packet);
                    InventoryScreen.tiles[0] = new TextInfoCard(icon_3, name_4, key, val_4, kind, flag_6, frameBytes_3);
                } else if (type2 == 3) {
                    short val_1 = packet.getInput().readShort();
                    String desc_5 = packet.getInput().readUTF();
                    String maxCount = packet.getInput().readUTF();
                    byte flags_6 = packet.getInput().readByte();
                    byte desc_4 = packet.getInput().readByte();
                    boolean lock_2 = packet.getInput().readBoolean();
                    InventoryScreen.tiles[0] = new PlainCell(val_1, desc_5, maxCount, flags_6, desc_4, lock_2);
                } else if (type2 == 6) {
                    short icon_1 = packet.getInput().readShort();
                    String name_3 = packet.getInput().readUTF();
                    String key2 = packet.getInput().readUTF();
                    byte val_3 = packet.getInput().readByte();
                    byte kind2 = packet.getInput().readByte();
                    boolean flag_5 = packet.getInput().readBoolean();
                    Image frameBytes_1 = GameUtil.readImage(packet);
                    InventoryScreen.tiles[0] = new RewardCard(icon_1, name_3, key2, val_3, kind2, flag_5, frameBytes_1);
                } else if (type2 == -1) {
                    InventoryScreen.tiles[0] = new ItemInfoCard();
                }
                // Equip slots use layout indices 0-3; the two tiles use 4 and 5.
                InventoryScreen.tiles[0].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, 4);

                // type3 must be 4 or -1, for the same reason.
                byte type3 = packet.getInput().readByte();
                if (type3 == 4) {
                    short level_2 = packet.getInput().readShort();
                    String title_2 = packet.getInput().readUTF();
                    byte attack_2 = packet.getInput().readByte();
                    String desc_2 = packet.getInput().readUTF();
                    byte speedB = packet.getInput().readByte();
                    byte reach_2 = packet.getInput().readByte();
                    boolean lock_3 = packet.getInput().readBoolean();
                    Image frameBytes_4 = GameUtil.readImage(packet);
                    InventoryScreen.tiles[1] = new ItemInfoCard(level_2, title_2, attack_2, desc_2, speedB, reach_2, lock_3, frameBytes_4);
                } else if (type3 == -1) {
                    InventoryScreen.tiles[1] = new ItemInfoCard();
                }
                InventoryScreen.tiles[1].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, 5);

                GameCanvas.closeDialog();
                InventoryScreen.getInstance().refreshPanels();
                break;
            case 6:
                byte slot = packet.getInput().readByte();
                byte kind = packet.getInput().readByte();
                // Kind 0, or an empty record (-1) at slots 0-3, addresses the four equip slots.
                // Everything else addresses tiles[slot - 4], so slot 5 means tiles[1].
                boolean equipSlot = kind == 0 || (kind == -1 && slot <= 3);
                // An out-of-range slot stops here with its payload unread; nothing more is read
                // from this packet.
                if (equipSlot ? !isIndexIn(slot, InventoryScreen.equipItems.length)
                        : !isIndexIn(slot - 4, InventoryScreen.tiles.length)) {
                    GameCanvas.closeDialog();
                    break;
                }
                if (kind == -1) {
                    // An empty record clears a tile for slots above 3 and an equip slot otherwise.
                    if (slot > 3) {
                        InventoryScreen.tiles[slot - 4].reset();
                    } else {
                        InventoryScreen.equipItems[slot].reset();
                    }
                } else {
                    switch (kind) {
                        case 0:
                            short iconId = packet.getInput().readShort();
                            short value_5 = packet.getInput().readShort();
                            String name_1 = packet.getInput().readUTF();
                            byte desc_3 = packet.getInput().readByte();
                            byte sp_1 = packet.getInput().readByte();
                            String value_8 = packet.getInput().readUTF();
                            short worth_2 = packet.getInput().readShort();
                            byte cost_2 = packet.getInput().readByte();
                            boolean stock_2 = packet.getInput().readBoolean();
                            InventoryScreen.equipItems[slot] = new BasicCell(iconId, value_5, name_1, desc_3, sp_1, value_8, worth_2, cost_2, stock_2);
                            InventoryScreen.equipItems[slot].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slot);
                            break;
                        case 2:
                            short icon = packet.getInput().readShort();
                            String name = packet.getInput().readUTF();
                            String desc = packet.getInput().readUTF();
                            byte value_1 = packet.getInput().readByte();
                            byte miss_2 = packet.getInput().readByte();
                            boolean locked_2 = packet.getInput().readBoolean();
                            Image frameBytes_5 = GameUtil.readImage(packet);
                            InventoryScreen.tiles[slot - 4] = new TextInfoCard(icon, name, desc, value_1, miss_2, locked_2, frameBytes_5);
                            InventoryScreen.tiles[slot - 4].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slot);
                            break;
                        case 3:
                            short val = packet.getInput().readShort();
                            String desc_8 = packet.getInput().readUTF();
                            String maxCount_1 = packet.getInput().readUTF();
                            byte flags = packet.getInput().readByte();
                            byte desc_6 = packet.getInput().readByte();
                            boolean lock_8 = packet.getInput().readBoolean();
                            InventoryScreen.tiles[slot - 4] = new PlainCell(val, desc_8, maxCount_1, flags, desc_6, lock_8);
                            InventoryScreen.tiles[slot - 4].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slot);
                            break;
                        case 4:
                            short level_3 = packet.getInput().readShort();
                            String title_3 = packet.getInput().readUTF();
                            byte attack_3 = packet.getInput().readByte();
                            String desc_9 = packet.getInput().readUTF();
                            byte speedC = packet.getInput().readByte();
                            byte reach_3 = packet.getInput().readByte();
                            boolean lock_9 = packet.getInput().readBoolean();
                            Image frameBytes_8 = GameUtil.readImage(packet);
                            InventoryScreen.tiles[slot - 4] = new ItemInfoCard(level_3, title_3, attack_3, desc_9, speedC, reach_3, lock_9, frameBytes_8);
                            InventoryScreen.tiles[slot - 4].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slot);
                            break;
                        case 6:
                            short imageId = packet.getInput().readShort();
                            String name_5 = packet.getInput().readUTF();
                            String value_6 = packet.getInput().readUTF();
                            byte extra_1 = packet.getInput().readByte();
                            byte worth_3 = packet.getInput().readByte();
                            boolean stock_3 = packet.getInput().readBoolean();
                            Image frameBytes_7 = GameUtil.readImage(packet);
                            InventoryScreen.tiles[slot - 4] = new RewardCard(imageId, name_5, value_6, extra_1, worth_3, stock_3, frameBytes_7);
                            InventoryScreen.tiles[slot - 4].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slot);
                            break;
                    }
                }

                GameCanvas.closeDialog();
                break;
            case 7:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                byte msg = packet.getInput().readByte();
                // Code 1 marks the worker sick with a bubble; other codes of 0 or more clear that
                // skill flag when in range. -1 ends work time, -2 sets finished, and -3 puts the
                // worker to sleep.
                if (msg >= 0) {
                    if (msg == 1) {
                        char2.showBubble(GameText.warningMessages[3]);
                        char2.isSick = true;
                        char2.canFeed = false;
                        break;
                    }
                    if (isIndexIn(msg, char2.hasSkill.length)) {
                        char2.hasSkill[msg] = false;
                    }
                } else if (msg == -1) {
                    char2.hasWorkTime = false;
                } else if (msg == -2) {
                    char2.finished = true;
                } else if (msg == -3) {
                    char2.isAwake = false;
                }
                break;
            case 8:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                char2.remaining = packet.getInput().readByte();
                char2.hasWorkTime = true;
                char2.isRunning = true;
                break;
            case 9:
                id = packet.getInput().readInt();
                stepIndex = packet.getInput().readByte();
                char2 = InventoryScreen.findWorker(id);
                // Code 1 cures. Other in-range codes set that skill and wake the worker;
                // out-of-range codes end here.
                if (stepIndex == 1) {
                    char2.isSick = false;
                    char2.canFeed = true;
                    break;
                }
                if (!isIndexIn(stepIndex, char2.hasSkill.length)) {
                    break;
                }
                char2.hasSkill[stepIndex] = true;
                char2.isAwake = true;
                InventoryScreen.getInstance();
                InventoryScreen.markWorkerAction((byte) 4);
                InventoryScreen.getInstance();
                InventoryScreen.markWorkerAction((byte) 5);
                break;
            case 10:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                char2.reserveCount = packet.getInput().readByte();
                // A spare cell is added while below slotCount, as for the bag.
                if (char2.reserveCount < InventoryScreen.slotCount) {
                    InventoryScreen.reserveSlots = new Cell2[char2.reserveCount + 1];
                } else {
                    InventoryScreen.reserveSlots = new Cell2[char2.reserveCount];
                }

                byte i_1;
                // Every cell starts empty, so slots missing from the packet show as empty.
                for (i_1 = 0; i_1 < InventoryScreen.reserveSlots.length; i_1 = (byte) (i_1 + 1)) {
                    InventoryScreen.reserveSlots[i_1] = new BasicCell();
                    InventoryScreen.reserveSlots[i_1].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, i_1);
                }

                while (packet.getInput().available() > 0) {
                    stepIndex = packet.getInput().readByte();
                    // An out-of-range index ends reading, and later records are ignored.
                    if (!isIndexIn(stepIndex, InventoryScreen.reserveSlots.length)) {
                        break;
                    }
                    byte type_1 = packet.getInput().readByte();
                    // Unknown types keep the empty cell, which is still laid out.
                    switch (type_1) {
                        case 0:
                            short icon_2 = packet.getInput().readShort();
                            short value_4 = packet.getInput().readShort();
                            String name_2 = packet.getInput().readUTF();
                            byte desc_7 = packet.getInput().readByte();
                            byte sp_2 = packet.getInput().readByte();
                            String value_9 = packet.getInput().readUTF();
                            short worth_4 = packet.getInput().readShort();
                            byte cost_4 = packet.getInput().readByte();
                            boolean stock_4 = packet.getInput().readBoolean();
                            InventoryScreen.reserveSlots[stepIndex] = new BasicCell(icon_2, value_4, name_2, desc_7, sp_2, value_9, worth_4, cost_4, stock_4);
                            break;
                        case 1:
                            short icon_5 = packet.getInput().readShort();
                            String name_7 = packet.getInput().readUTF();
                            byte desc_11 = packet.getInput().readByte();
                            byte worth_6 = packet.getInput().readByte();
                            String value_12 = packet.getInput().readUTF();
                            byte level_6 = packet.getInput().readByte();
                            byte count_3 = packet.getInput().readByte();
                            short marker_1 = packet.getInput().readShort();
                            byte cost_6 = packet.getInput().readByte();
                            byte val_6 = packet.getInput().readByte();
                            boolean lock_12 = packet.getInput().readBoolean();
                            InventoryScreen.reserveSlots[stepIndex] = new ItemSlot(icon_5, name_7, desc_11, worth_6, value_12, level_6, count_3, marker_1, cost_6, val_6, lock_12);
                            break;
                        case 2:
                            short icon_6 = packet.getInput().readShort();
                            String name_8 = packet.getInput().readUTF();
                            String desc_12 = packet.getInput().readUTF();
                            byte value_13 = packet.getInput().readByte();
                            byte miss_3 = packet.getInput().readByte();
                            boolean locked_3 = packet.getInput().readBoolean();
                            Image frameBytes_9 = GameUtil.readImage(packet);
                            InventoryScreen.reserveSlots[stepIndex] = new TextInfoCard(icon_6, name_8, desc_12, value_13, miss_3, locked_3, frameBytes_9);
                            break;
                        case 3:
                            short val_8 = packet.getInput().readShort();
                            String desc_14 = packet.getInput().readUTF();
                            String maxCount_3 = packet.getInput().readUTF();
                            byte flags_7 = packet.getInput().readByte();
                            byte desc_15 = packet.getInput().readByte();
                            boolean lock_13 = packet.getInput().readBoolean();
                            InventoryScreen.reserveSlots[stepIndex] = new PlainCell(val_8, desc_14, maxCount_3, flags_7, desc_15, lock_13);
                            break;
                        case 4:
                            short level_7 = packet.getInput().readShort();
                            String title_5 = packet.getInput().readUTF();
                            byte attack_5 = packet.getInput().readByte();
                            String desc_16 = packet.getInput().readUTF();
                            byte speedD = packet.getInput().readByte();
                            byte reach_5 = packet.getInput().readByte();
                            boolean lock_14 = packet.getInput().readBoolean();
                            Image frameBytes_11 = GameUtil.readImage(packet);
                            InventoryScreen.reserveSlots[stepIndex] = new ItemInfoCard(level_7, title_5, attack_5, desc_16, speedD, reach_5, lock_14, frameBytes_11);
                            ((ItemInfoCard) InventoryScreen.reserveSlots[stepIndex]).value = packet.getInput().readShort();
                            break;
                        case 6:
                            short imageId_1 = packet.getInput().readShort();
                            String name_10 = packet.getInput().readUTF();
                            String value_14 = packet.getInput().readUTF();
                            byte extra_2 = packet.getInput().readByte();
                            byte worth_7 = packet.getInput().readByte();
                            boolean stock_5 = packet.getInput().readBoolean();
                            Image frameBytes_12 = GameUtil.readImage(packet);
                            InventoryScreen.reserveSlots[stepIndex] = new RewardCard(imageId_1, name_10, value_14, extra_2, worth_7, stock_5, frameBytes_12);
                            break;
                    }

                    InventoryScreen.reserveSlots[stepIndex].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, stepIndex);
                }

                InventoryScreen.layoutGridRow(InventoryScreen.reserveSlots.length, 2);
                InventoryScreen.getInstance().openTradeList();
                GameCanvas.closeDialog();
                break;
            case 11:
                i_1 = packet.getInput().readByte();
                byte level_5 = packet.getInput().readByte();
                // For a bad index both bytes have already been read and nothing changes.
                if (!isIndexIn(i_1, InventoryScreen.reserveSlots.length)) {
                    break;
                }
                // Level 0 empties the slot; any other value sets the stack size.
                if (level_5 == 0) {
                    InventoryScreen.reserveSlots[i_1].reset();
                } else {
                    InventoryScreen.reserveSlots[i_1].level = level_5;
                }
                break;
            case 12:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                char2.reserveCount = packet.getInput().readByte();
                // Every cell except the last is carried over, and the last one is rebuilt.
                // Example: old length 13 and a new count of 14 under slotCount keeps cells 0-11
                // and makes 12-14 new ItemSlots.
                Cell2[] newArray = new Cell2[InventoryScreen.reserveSlots.length - 1];

                for (byte i_ = 0; i_ < InventoryScreen.reserveSlots.length - 1; i_ = (byte) (i_ + 1)) {
                    newArray[i_] = InventoryScreen.reserveSlots[i_];
                }

                if (char2.reserveCount < InventoryScreen.slotCount) {
                    InventoryScreen.reserveSlots = new Cell2[char2.reserveCount + 1];
                } else {
                    InventoryScreen.reserveSlots = new Cell2[char2.reserveCount];
                }

                for (byte i_2 = 0; i_2 < InventoryScreen.reserveSlots.length; i_2 = (byte) (i_2 + 1)) {
                    if (i_2 < newArray.length) {
                        InventoryScreen.reserveSlots[i_2] = newArray[i_2];
                    } else {
                        InventoryScreen.reserveSlots[i_2] = new ItemSlot();
                    }

                    InventoryScreen.reserveSlots[i_2].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, i_2);
                }

                System.gc();
                InventoryScreen.layoutGridRow(InventoryScreen.reserveSlots.length, 2);
                // The last cell is selected and scrolled into view.
                InventoryScreen.selectedIndex = InventoryScreen.reserveSlots.length - 1;
                ListScroller.ensureVisible(InventoryScreen.selectedIndex);
                GameCanvas.closeDialog();
                break;
            case 13:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                // One unit of work time is spent.
                char2.remaining--;
                char2.canFeed = true;
                byte slot_2 = packet.getInput().readByte();
                // For an out-of-range slot, its short and byte stay unread.
                if (isIndexIn(slot_2, GameMap.characters.length)) {
                    GameMap.characters[slot_2].task.activate(packet.getInput().readShort(), packet.getInput().readByte(), slot_2);
                }
                GameCanvas.closeDialog();
        }
    }

    /**
     * Type -62: sub-code 0 shows a dialog for an owner; sub-code 1 lists other players.
     */
    private static void handleEntityList(PacketBuffer packet) throws IOException {
        byte command = packet.getInput().readByte();
        switch (command) {
            case 0:
                int ownerId = packet.getInput().readInt();
                String text = packet.getInput().readUTF();
                InventoryScreen.getInstance().showDialog(ownerId, text);
                break;
            case 1:
                if (InventoryScreen.effects.size() > 0) {
                    InventoryScreen.effects.removeAllElements();
                }

                InventoryScreen.levelIndex = packet.getInput().readByte();
                InventoryScreen.flags = packet.getInput().readShort();
                byte playerCount = packet.getInput().readByte();

                for (int i = 0; i < playerCount; i++) {
                    PlayerAvatar avatar = new PlayerAvatar();
                    avatar.ownerId = packet.getInput().readInt();
                    avatar.displayName = packet.getInput().readUTF();
                    avatar.amount = packet.getInput().readShort();
                    avatar.bubbleText = packet.getInput().readUTF();
                    avatar.score = packet.getInput().readInt();
                    avatar.moving = packet.getInput().readBoolean();
                    avatar.bodyId = packet.getInput().readByte();
                    if (avatar.bodyId >= MapData.sceneFramesA.length) {
                        avatar.bodyId = 0;
                    }
                    avatar.headId = packet.getInput().readByte();
                    if (avatar.headId >= MapData.sceneFramesB.length) {
                        avatar.headId = 0;
                    }
                    avatar.accessoryId = packet.getInput().readByte();
                    if (avatar.accessoryId >= MapData.bodyPartsH.length) {
                        avatar.accessoryId = 0;
                    }
                    avatar.refreshCloud();
                    avatar.shieldId = packet.getInput().readByte();
                    if (avatar.shieldId >= MapData.bodyPartsI.length) {
                        avatar.shieldId = (byte) -1;
                    }

                    // Each listed avatar gets the opposite hair value to the local player: 0
                    // becomes 1, and anything else becomes 0.
                    if (PlayerAvatar.getInstance().hairId == 0) {
                        avatar.hairId = 1;
                    } else {
                        avatar.hairId = 0;
                    }

                    InventoryScreen.effects.addElement(avatar);
                }

                InventoryScreen.getInstance().openPetList();
        }
    }

    // Race track: set-up, bet updates and race results.
    private static void applyGameState(PacketBuffer packet) throws IOException {
        // Type -50: sub-code 0 enters the track, 1 refreshes the bet counts, and 2 runs the race.
        switch (packet.getInput().readByte()) {
            case 0: {
                main.GameCanvas.closeDialog();
                ServerMessageHandler.getInstance();
                InventoryScreen.finished = true;
                InventoryScreen.getInstance().clearState();
                // Random start: tile randomRange(1, 78) times 24 plus randomRange(0, 24) px; y is
                // 120 plus randomRange(0, 10).
                PlayerAvatar.getInstance().x = GameUtil.randomRange(1, 78) * 24 + GameUtil.randomRange(0, 24);
                PlayerAvatar.getInstance().y = 120 + GameUtil.randomRange(0, 10);
                PlayerAvatar.getInstance().direction = 2;
                PlayerAvatar.getInstance().state = 8;
                if (PlayerAvatar.getInstance().overlayEffect != null) {
                    // The pet is placed within 30 px of the player.
                    PlayerAvatar.getInstance().overlayEffect.x = GameUtil.randomRange(PlayerAvatar.getInstance().x - 30, PlayerAvatar.getInstance().x + 30);
                    PlayerAvatar.getInstance().overlayEffect.y = GameUtil.randomRange(PlayerAvatar.getInstance().y - 30, PlayerAvatar.getInstance().y + 30);
                }
                InventoryScreen.listStartC = PlayerAvatar.getInstance().x;
                InventoryScreen.listStartD = PlayerAvatar.getInstance().y;
                GameMap.level = 10;
                InventoryScreen.getInstance().resetState();
                GameMap.mapName = "Truong dua";
                InventoryScreen.markedIndex = 0;
                GameMap.loadMap("map");
                InventoryScreen.setViewport(72, 192);
                InventoryScreen.selectNearestTarget(0);
                InventoryScreen.getInstance().show();
                // finished stays true while the map loads and is cleared once the screen is shown.
                InventoryScreen.finished = false;
                PlayerAvatar.getInstance().showBubble(GameMap.mapName);
                PlayerAvatar.getInstance().bubbleTimer = 24;
                InventoryScreen.pendingState = -1;
                InventoryScreen.getInstance().inputFields = new MenuPanel[GameText.racerNames.length];
                // One label more than there are racers.
                InventoryScreen.getInstance().labels = new String[GameText.racerNames.length + 1];
                int k = InventoryScreen.getInstance().inputFields.length - 1;
                while (k >= 0) {
                    InventoryScreen.getInstance().inputFields[k] = new MenuPanel();
                    InventoryScreen.getInstance().inputFields[k].width = 40;
                    InventoryScreen.getInstance().inputFields[k].height = 20;
                    InventoryScreen.getInstance().inputFields[k].setMaxLength(3);
                    InventoryScreen.getInstance().inputFields[k].x = InventoryScreen.panelX + 120;
                    // Fields sit 28 px apart from panelY + 55, so field 2 is at +111. Each takes
                    // at most three characters in numeric mode and starts at "0".
                    InventoryScreen.getInstance().inputFields[k].y = InventoryScreen.panelY + 55 + k * 28;
                    InventoryScreen.getInstance().inputFields[k].focused = false;
                    InventoryScreen.getInstance().inputFields[k].setText("0");
                    InventoryScreen.getInstance().inputFields[k].setInputMode((byte) 1);
                    --k;
                }
                InventoryScreen.countdown = packet.getInput().readShort();
                InventoryScreen.getInstance();
                InventoryScreen.unitPrice = packet.getInput().readShort();
                InventoryScreen.getInstance().badges = new AnimatedBadge[6];
                byte i = 0;
                while (i < 6) {
                    byte nameIndex = packet.getInput().readByte();
                    // The name index comes from the server and must lie within racerNames.
                    InventoryScreen.getInstance().badges[i] = new AnimatedBadge(nameIndex, GameText.racerNames[nameIndex]);
                    InventoryScreen.getInstance().badges[i].position = 72;
                    // Lanes start at tile row 6, 12 px into the tile: badge 0 at 156, badge 5 at
                    // 276.
                    InventoryScreen.getInstance().badges[i].y = (i + 6) * 24 + 12;
                    ++i;
                }
                InventoryScreen.getInstance();
                InventoryScreen.ticketPrices = new int[6];
                // Odds and counts are optional. Without them, all six start at 0 and "0".
                if (packet.getInput().available() > 0) {
                    byte j = 0;
                    while (j < 6) {
                        InventoryScreen.getInstance();
                        InventoryScreen.ticketPrices[j] = packet.getInput().readByte();
                        // Each pair is an odds byte, then the current count byte stored as text.
                        InventoryScreen.getInstance().labels[j] = new StringBuffer(String.valueOf(packet.getInput().readByte())).toString();
                        ++j;
                    }
                } else {
                    byte count3 = 0;
                    while (count3 < 6) {
                        InventoryScreen.getInstance();
                        InventoryScreen.ticketPrices[count3] = 0;
                        InventoryScreen.getInstance().labels[count3] = "0";
                        ++count3;
                    }
                }
                InventoryScreen.getInstance().populatePlayers();
                return;
            }
            case 1: {
                main.GameCanvas.closeDialog();
                byte count = 0;
                while (count < 6) {
                    InventoryScreen.getInstance().labels[count] = new StringBuffer(String.valueOf(packet.getInput().readByte())).toString();
                    // Inputs reset to "0" on each refresh; sub-code 0 must already have created
                    // them.
                    InventoryScreen.getInstance().inputFields[count].setText("0");
                    ++count;
                }
                return;
            }
            case 2: {
                AnimatedBadge.speed = packet.getInput().readByte();
                byte startIndex = packet.getInput().readByte();
                byte count3 = 0;
                while (count3 < 6) {
                    // Each badge gets speed steps. Only indices from startIndex on are read;
                    // earlier ones stay 0. speed must be at least 1 and startIndex below it, or
                    // the lookups of [speed - 1] and [startIndex] throw.
                    InventoryScreen.getInstance().badges[count3].thresholds = new int[AnimatedBadge.speed];
                    InventoryScreen.getInstance().badges[count3].steps = new byte[AnimatedBadge.speed];
                    // index runs one ahead of the start step.
                    InventoryScreen.getInstance().badges[count3].index = (byte) (startIndex + 1);
                    int o = startIndex;
                    while (o < AnimatedBadge.speed) {
                        InventoryScreen.getInstance().badges[count3].thresholds[o] = packet.getInput().readInt();
                        InventoryScreen.getInstance().badges[count3].steps[o] = packet.getInput().readByte();
                        ++o;
                    }
                    // hiddenPosition keeps the largest final threshold seen across all badges. It
                    // is never lowered here.
                    if (AnimatedBadge.hiddenPosition < InventoryScreen.getInstance().badges[count3].thresholds[AnimatedBadge.speed - 1]) {
                        AnimatedBadge.hiddenPosition = InventoryScreen.getInstance().badges[count3].thresholds[AnimatedBadge.speed - 1];
                    }
                    // Each badge starts at its threshold for the start step.
                    InventoryScreen.getInstance().badges[count3].position = InventoryScreen.getInstance().badges[count3].thresholds[startIndex];
                    InventoryScreen.getInstance().badges[count3].y = (count3 + 6) * 24 + 12;
                    ++count3;
                }
                InventoryScreen.getInstance().setTab(2);
                byte winnerId = packet.getInput().readByte();
                // The bet has to be parsed before labels is replaced on the next line, because
                // labels[winnerId] still holds the count shown for that racer. It must be a plain
                // integer or parseInt throws.
                int betAmount = Integer.parseInt(InventoryScreen.getInstance().labels[winnerId]);
                InventoryScreen.getInstance().labels = new String[]{GameText.resultLabels[0], GameText.resultLabels[1], GameText.resultLabels[2], GameText.resultLabels[3], GameText.resultLabels[4], GameText.resultLabels[5]};
                byte p = 0;
                while (p < 6) {
                    if (InventoryScreen.getInstance().badges[p].kind == winnerId) {
                        final String[] lines = InventoryScreen.getInstance().labels;
                        final int n = 0;
                        lines[n] = new StringBuffer(String.valueOf(lines[n])).append(InventoryScreen.getInstance().badges[p].label).toString();
                        break;
                    }
                    ++p;
                }
                final String[] lines2 = InventoryScreen.getInstance().labels;
                final int n2 = 1;
                lines2[n2] = new StringBuffer(String.valueOf(lines2[n2])).append(InventoryScreen.getInstance().ticketPrices[winnerId]).toString();
                final String[] lines3 = InventoryScreen.getInstance().labels;
                final int n3 = 2;
                lines3[n3] = new StringBuffer(String.valueOf(lines3[n3])).append(betAmount).toString();
                final String[] lines4 = InventoryScreen.getInstance().labels;
                final int n4 = 3;
                // The payout is the bet times the odds: 5 tickets at odds 3 gives 15.
                lines4[n4] = new StringBuffer(String.valueOf(lines4[n4])).append(betAmount * InventoryScreen.getInstance().ticketPrices[winnerId]).toString();
                // The countdown and new odds for the next race follow the results.
                InventoryScreen.countdown = packet.getInput().readShort();
                byte t = 0;
                while (t < 6) {
                    InventoryScreen.getInstance().ticketPrices[t] = packet.getInput().readByte();
                    ++t;
                }
                // The view centres on badge 2.
                InventoryScreen.cursorIndex2 = InventoryScreen.getInstance().badges[2].position - InventoryScreen.centerX;
                InventoryScreen.cursorX = InventoryScreen.getInstance().badges[2].y - InventoryScreen.centerY;
            }
            default: {}
        }
    }

    // Slot list: resizing, full load, partial updates and removal of an item.
    private static void applyMapUpdate(PacketBuffer packet) throws IOException {
        switch (packet.getInput().readByte()) {
            case 0: {
                main.GameCanvas.closeDialog();
                // Sub-code 0 resizes the lists: old costs are kept and new slots get -1.
                final int[] oldValues = new int[InventoryScreen.costs.length];
                byte count = 0;
                while (count < oldValues.length) {
                    oldValues[count] = InventoryScreen.costs[count];
                    ++count;
                }
                byte slotCount = packet.getInput().readByte();
                InventoryScreen.costs = new int[slotCount];
                for (byte i = 0; i < slotCount; ++i) {
                    if (i < oldValues.length) {
                        InventoryScreen.costs[i] = oldValues[i];
                    } else {
                        InventoryScreen.costs[i] = -1;
                    }
                }
                // Every cell except the last is kept, and the last is rebuilt.
                Cell2[] oldSlots = new Cell2[InventoryScreen.extraSlots.length - 1];
                byte j = 0;
                while (j < InventoryScreen.extraSlots.length - 1) {
                    oldSlots[j] = InventoryScreen.extraSlots[j];
                    ++j;
                }
                // A spare cell is added only for titleColorIndex 2 while below maxTabs.
                if (PlayerAvatar.getInstance().titleColorIndex == 2 && slotCount < InventoryScreen.maxTabs) {
                    InventoryScreen.extraSlots = new Cell2[slotCount + 1];
                } else {
                    InventoryScreen.extraSlots = new Cell2[slotCount];
                }
                byte k = 0;
                while (k < InventoryScreen.extraSlots.length) {
                    if (k < oldSlots.length) {
                        InventoryScreen.extraSlots[k] = oldSlots[k];
                    } else {
                        InventoryScreen.extraSlots[k] = new ItemSlot();
                    }
                    InventoryScreen.extraSlots[k].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, k);
                    ++k;
                }
                System.gc();
                InventoryScreen.layoutGridRow(InventoryScreen.extraSlots.length, 2);
                // The last cell is selected and scrolled into view.
                ListScroller.ensureVisible(InventoryScreen.selectedIndex = InventoryScreen.extraSlots.length - 1);
                return;
            }
            case 1: {
                main.GameCanvas.closeDialog();
                InventoryScreen.unitPrice = packet.getInput().readInt();
                InventoryScreen.maxTabs = packet.getInput().readByte();
                // Fresh load: every cell starts empty, then records fill the listed slots until
                // the packet ends.
                InventoryScreen.costs = new int[packet.getInput().readByte()];
                if (InventoryScreen.costs.length < InventoryScreen.maxTabs && PlayerAvatar.getInstance().titleColorIndex == 2) {
                    InventoryScreen.extraSlots = new Cell2[InventoryScreen.costs.length + 1];
                } else {
                    InventoryScreen.extraSlots = new Cell2[InventoryScreen.costs.length];
                }
                byte count2 = 0;
                while (count2 < InventoryScreen.extraSlots.length) {
                    InventoryScreen.extraSlots[count2] = new BasicCell();
                    InventoryScreen.extraSlots[count2].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, count2);
                    ++count2;
                }
                while (packet.getInput().available() > 0) {
                    final byte slotIndex = packet.getInput().readByte();
                    final byte itemType = packet.getInput().readByte();
                    // Each record holds slot, type, cost int (which replaces the -1 at once),
                    // price int, then the card.
                    InventoryScreen.costs[slotIndex] = -1;
                    InventoryScreen.costs[slotIndex] = packet.getInput().readInt();
                    final int price = packet.getInput().readInt();
                    switch (itemType) {
                        case 0: {
                            InventoryScreen.extraSlots[slotIndex] = new BasicCell(packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readBoolean());
                            break;
                        }
                        case 1: {
                            InventoryScreen.extraSlots[slotIndex] = new ItemSlot(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean());
                            break;
                        }
                        case 2: {
                            InventoryScreen.extraSlots[slotIndex] = new TextInfoCard(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readImage(packet));
                            break;
                        }
                        case 3: {
                            InventoryScreen.extraSlots[slotIndex] = new PlainCell(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean());
                            break;
                        }
                        case 4: {
                            InventoryScreen.extraSlots[slotIndex] = new ItemInfoCard(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readImage(packet));
                            ((ItemInfoCard) InventoryScreen.extraSlots[slotIndex]).value = packet.getInput().readShort();
                            break;
                        }
                        case 6: {
                            InventoryScreen.extraSlots[slotIndex] = new TextInfoCard(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readImage(packet));
                            break;
                        }
                    }
                    // Listed cells are marked kind 2, with the price kept in stock.
                    InventoryScreen.extraSlots[slotIndex].kind = 2;
                    InventoryScreen.extraSlots[slotIndex].stock = price;
                    InventoryScreen.extraSlots[slotIndex].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slotIndex);
                }
                InventoryScreen.layoutGridRow(InventoryScreen.extraSlots.length, 2);
                return;
            }
            case 2: {
                main.GameCanvas.closeDialog();
                return;
            }
            case 3: {
                main.GameCanvas.closeDialog();
                return;
            }
            case 4: {
                while (packet.getInput().available() > 0) {
                    final byte slotIndex = packet.getInput().readByte();
                    final byte itemType = packet.getInput().readByte();
                    // A type of -1 empties the slot
                    if (itemType == -1) {
                        InventoryScreen.extraSlots[slotIndex].reset();
                        InventoryScreen.costs[slotIndex] = -1;
                    } else {
                        // Same record layout as sub-code 1.
                        InventoryScreen.costs[slotIndex] = packet.getInput().readInt();
                        final int price = packet.getInput().readInt();
                        switch (itemType) {
                            case 0: {
                                InventoryScreen.extraSlots[slotIndex] = new BasicCell(packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readBoolean());
                                break;
                            }
                            case 1: {
                                InventoryScreen.extraSlots[slotIndex] = new ItemSlot(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean());
                                break;
                            }
                            case 2: {
                                InventoryScreen.extraSlots[slotIndex] = new TextInfoCard(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readImage(packet));
                                break;
                            }
                            case 3: {
                                InventoryScreen.extraSlots[slotIndex] = new PlainCell(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean());
                                break;
                            }
                            case 4: {
                                InventoryScreen.extraSlots[slotIndex] = new ItemInfoCard(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readImage(packet));
                                ((ItemInfoCard) InventoryScreen.extraSlots[slotIndex]).value = packet.getInput().readShort();
                                break;
                            }
                            case 6: {
                                InventoryScreen.extraSlots[slotIndex] = new TextInfoCard(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readImage(packet));
                                break;
                            }
                        }
                        InventoryScreen.extraSlots[slotIndex].kind = 2;
                        InventoryScreen.extraSlots[slotIndex].stock = price;
                        InventoryScreen.extraSlots[slotIndex].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slotIndex);
                    }
                }
                return;
            }
            case 5: {
                main.GameCanvas.closeDialog();
                // costs holds item ids here. The first slot whose id matches is emptied and the
                // selection cleared.
                final int itemId = packet.getInput().readInt();
                byte count2 = 0;
                while (count2 < InventoryScreen.costs.length) {
                    if (InventoryScreen.costs[count2] == itemId) {
                        InventoryScreen.extraSlots[count2].reset();
                        InventoryScreen.selectedItem = null;
                        break;
                    }
                    ++count2;
                }
            }
            default: {}
        }
    }

    // Clan (FAM) data: creation, invites, members, notice and map icon changes.
    private static void applyServerUpdate(PacketBuffer packet) throws IOException {
        // The dialog closes before the sub-code is read.
        main.GameCanvas.closeDialog();
        switch (packet.getInput().readByte()) {
            case 0: {
                // With data, this is a title update for one player; without data, the clan menu
                // opens.
                if (packet.getInput().available() > 0) {
                    final int playerId = packet.getInput().readInt();
                    final PlayerAvatar player;
                    if ((player = InventoryScreen.findPlotById(playerId)) != null) {
                        player.title = packet.getInput().readUTF();
                        player.titleIconId = packet.getInput().readByte();
                        player.titleColorIndex = packet.getInput().readByte();
                    }
                    // Only the local player at title colour 2 gets the success message.
                    if (player == PlayerAvatar.getInstance() && player.titleColorIndex == 2) {
                        main.GameCanvas.showMessage("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 t\u1ea1o FAM th\u00e0nh c\u00f4ng");
                        return;
                    }
                } else {
                    InventoryScreen.getInstance().showClanMenu();
                }
                break;
            }
            case 1: {
                InventoryScreen.entryList = new Vector<Object>();
                while (packet.getInput().available() > 0) {
                    // Each entry is id, name, then a byte as the last value; the third value is
                    // fixed at 0.
                    InventoryScreen.entryList.addElement(new LevelInfo(packet.getInput().readInt(), packet.getInput().readUTF(), (byte)0, packet.getInput().readByte()));
                }
                InventoryScreen.getInstance().initRankList();
                break;
            }
            case 2: {
                InventoryScreen.entryList = new Vector<Object>();
                InventoryScreen.title = new StringBuffer(String.valueOf(packet.getInput().readByte())).toString();
                InventoryScreen.gold = packet.getInput().readInt();
                while (packet.getInput().available() > 0) {
                    InventoryScreen.entryList.addElement(new ItemInfo2(packet.getInput().readUTF(), packet.getInput().readInt(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), packet.getInput().readBoolean(), packet.getInput().readInt(), packet.getInput().readInt()));
                }
                // title briefly held the limit as text and now becomes "count/limit": 7 members
                // with a limit of 20 gives "7/20".
                InventoryScreen.title = new StringBuffer(String.valueOf(InventoryScreen.entryList.size())).append("/").append(InventoryScreen.title).toString();
                InventoryScreen.getInstance().initSelect();
                break;
            }
            case 3: {
                final int memberId = packet.getInput().readInt();
                int count = 0;
                while (count < InventoryScreen.entryList.size()) {
                    final ItemInfo2 member;
                    // Members are matched by the id kept in price.
                    if ((member = (ItemInfo2)InventoryScreen.entryList.elementAt(count)).price == memberId) {
                        InventoryScreen.entryList.removeElementAt(count);
                        break;
                    }
                    ++count;
                }
                // The selection clamps to the last member; an empty list leaves it at -1.
                if (InventoryScreen.selectedIndex >= InventoryScreen.entryList.size()) {
                    InventoryScreen.selectedIndex = InventoryScreen.entryList.size() - 1;
                    break;
                }
                break;
            }
            case 4: {
                final int memberId = packet.getInput().readInt();
                int count2 = 0;
                while (count2 < InventoryScreen.entryList.size()) {
                    final ItemInfo2 member;
                    if ((member = (ItemInfo2)InventoryScreen.entryList.elementAt(count2)).price == memberId) {
                        // Both values are read only when the member is found.
                        member.equipped = packet.getInput().readBoolean();
                        member.category = packet.getInput().readByte();
                        return;
                    }
                    ++count2;
                }
                break;
            }
            case 5: {
                // Without data, the tabs open on the notice text already held.
                if (packet.getInput().available() > 0) {
                    InventoryScreen.getInstance().labels = TextRenderer.font.wrap(packet.getInput().readUTF(), 140);
                    InventoryScreen.entryList = new Vector<Object>();
                    while (packet.getInput().available() > 0) {
                        InventoryScreen.entryList.addElement(new MenuItem(packet.getInput().readInt(), packet.getInput().readUTF()));
                    }
                }
                InventoryScreen.getInstance().initTabs();
                break;
            }
            case 7: {
                InventoryScreen.getInstance().labels = TextRenderer.font.wrap(packet.getInput().readUTF(), 140);
                InventoryScreen.getInstance().initTabs();
                break;
            }
            case 8: {
                final short oldIconA = packet.getInput().readShort();
                final short oldIconB = packet.getInput().readShort();
                final short newIcon = packet.getInput().readShort();
                for (int count3 = 0; count3 < GameMap.vec_item.size(); ++count3) {
                    final Decoration mapObject;
                    if ((mapObject = (Decoration) GameMap.vec_item.elementAt(count3)).kind == oldIconB || mapObject.kind == oldIconA) {
                        mapObject.kind = newIcon;
                        // Kinds of 200 and above have no image slot, so only the kind changes.
                        if (mapObject.kind < 200) {
                            short iconIndex = newIcon;
                            // Icons past the end of the image table share its last slot instead of
                            // failing.
                            if (iconIndex >= Decoration.images.length) {
                                iconIndex = (short)(Decoration.images.length - 1);
                            }
                            // Load the icon image on first use
                            if (Decoration.images[iconIndex] == null) {
                                final DataFile pack = new DataFile("/data/item.an");
                                Decoration.images[iconIndex] = pack.getImage(new StringBuffer(String.valueOf(iconIndex)).toString());
                                // Every branch leaves the loop, so only the first decoration whose
                                // kind matches either old icon is changed.
                                break;
                            }
                            break;
                        }
                        break;
                    }
                }
            }
            default: {}
        }
    }

    // Either a wrapped message dialog or a plain list of news lines.
    private void showMessages(final PacketBuffer packet) throws IOException {
        // Type -38: true gives a text page, false a list.
        main.GameCanvas.closeDialog();
        if (packet.getInput().readBoolean()) {
            InventoryScreen.getInstance().canSell = true;
            // Lines break at "\n" first, then wrap to the screen width less 40.
            final String[] split = TextRenderer.split(packet.getInput().readUTF(), "\n");
            final Vector<String> vector = new Vector<String>();
            for (byte b = 0; b < split.length; ++b) {
                final String[] wrap = TextRenderer.font.wrap(split[b], InventoryScreen.screenWidth - 40);
                for (byte b2 = 0; b2 < wrap.length; ++b2) {
                    vector.addElement(wrap[b2]);
                }
            }
            InventoryScreen.getInstance().labels = new String[vector.size()];
            for (byte b3 = 0; b3 < vector.size(); ++b3) {
                InventoryScreen.getInstance().labels[b3] = vector.elementAt(b3).toString();
            }
            // 15-px rows in an area 60 px shorter than the screen.
            ListScroller.init(InventoryScreen.getInstance().labels.length, 15, InventoryScreen.screenHeight - 60);
            InventoryScreen.pendingState = 0;
            InventoryScreen.getInstance().leftCommand = null;
            InventoryScreen.getInstance().rightCommand = new MenuItem2((byte)3, new ShowHelpAction3(this));
            return;
        }
        InventoryScreen.getInstance().entries.removeAllElements();
        while (packet.getInput().available() > 0) {
            // List entries are MenuItems with id 0.
            InventoryScreen.getInstance().entries.addElement(new MenuItem(0, packet.getInput().readUTF()));
        }
        InventoryScreen.getInstance().initGuide();
    }

    /**
     * Type -37: the player's wandering pets, placed at random tiles from randomRange(2, 19) and
     * randomRange(12, 18).
     */
    private static void loadNpcs(final PacketBuffer packet) throws IOException {
        // The list is replaced on every call.
        PlayerAvatar.getInstance().effects = new Vector<Npc>();
        for (byte readByte = packet.getInput().readByte(), b = 0; b < readByte; ++b) {
            final NpcEntity npc = new NpcEntity(packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), GameUtil.randomRange(2, 19), GameUtil.randomRange(12, 18), false);
            // Busy pets carry no timer.
            if (packet.getInput().readBoolean()) {
                npc.busy = true;
            } else {
                npc.setTimer(packet.getInput().readShort());
            }
            npc.state = 7;
            npc.layer = 6;
            PlayerAvatar.getInstance().effects.addElement(npc);
            InventoryScreen.activeObjects.addElement(npc);
        }
    }

    /**
     * Type -36: traps, the popup, pet changes and a result table.
     */
    private void applyUpdate(PacketBuffer packet) {
        try {
            switch (packet.getInput().readByte()) {
                case 1:
                    // Tile bytes become pixels, so tile 4 gives 96.
                    InventoryScreen.trap = new SpiritTimer(
                            GameUtil.readImage(packet),
                            packet.getInput().readByte() * 24,
                            packet.getInput().readByte() * 24,
                            packet.getInput().readShort()
                    );
                    InventoryScreen.activeObjects.addElement(InventoryScreen.trap);
                    // Sub-code 1 adds the object and asks for confirmation; sub-code 3 adds it
                    // without asking.
                    main.GameCanvas.showConfirm(GameText.breedFoodPrompt, new MenuItem2((byte) 1, new ResumeAction3(this)));
                    break;
                case 2: {
                    InventoryScreen.getInstance().resetState();
                    main.GameCanvas.closeDialog();
                    // Without a trap, the rest of the packet is ignored.
                    if (InventoryScreen.trap == null) {
                        return;
                    }
                    short imgLen;
                    // A positive length gives an inline image that replaces the icon. Otherwise an
                    // offset short follows and the icon is cleared.
                    if ((imgLen = packet.getInput().readShort()) > 0) {
                        byte[] imgData = new byte[imgLen];
                        packet.getInput().read(imgData);
                        InventoryScreen.trap.icon = Image.createImage(imgData, 0, imgData.length);
                    } else {
                        InventoryScreen.trap.offset = packet.getInput().readShort();
                        InventoryScreen.trap.icon = null;
                    }
                    break;
                }
                case 3:
                    InventoryScreen.trap = new SpiritTimer(
                            GameUtil.readImage(packet),
                            packet.getInput().readByte() * 24,
                            packet.getInput().readByte() * 24,
                            packet.getInput().readShort()
                    );
                    // The image data is optional in this message
                    if (packet.getInput().available() > 0) {
                        short imgLen;
                        if ((imgLen = packet.getInput().readShort()) > 0) {
                            byte[] imgData = new byte[imgLen];
                            packet.getInput().read(imgData);
                            InventoryScreen.trap.icon = Image.createImage(imgData, 0, imgData.length);
                        } else {
                            InventoryScreen.trap.offset = packet.getInput().readShort();
                            InventoryScreen.trap.icon = null;
                        }
                    }
                    InventoryScreen.activeObjects.addElement(InventoryScreen.trap);
                    break;
                case 4:
                    (InventoryScreen.popup = new NpcEntity(
                            PlayerAvatar.getInstance().displayName,
                            (byte) 0,
                            packet.getInput().readByte(),
                            packet.getInput().readByte(),
                            packet.getInput().readByte(),
                            false
                    )).layer = 6;
                    InventoryScreen.popup.state = 5;
                    InventoryScreen.activeObjects.addElement(InventoryScreen.popup);
                    break;
                case 5: {
                    byte targetIndex;
                    main.GameCanvas.closeDialog();
                    // -2 takes the pet off the player on every level; on level 4 it is also kept
                    // as a wanderer in effects.
                    if ((targetIndex = packet.getInput().readByte()) == -2) {
                        if (GameMap.level == 4) {
                            if (PlayerAvatar.getInstance().effects == null) {
                                PlayerAvatar.getInstance().effects = new Vector<>();
                            }
                            PlayerAvatar.getInstance().overlayEffect.state = 7;
                            PlayerAvatar.getInstance().effects.addElement(PlayerAvatar.getInstance().overlayEffect);
                            InventoryScreen.activeObjects.addElement(PlayerAvatar.getInstance().effects.lastElement());
                        }
                        InventoryScreen.activeObjects.removeElement(PlayerAvatar.getInstance().overlayEffect);
                        InventoryScreen.selectNearestTarget(0);
                        PlayerAvatar.getInstance().overlayEffect = null;
                        return;
                    }
                    NpcEntity dialog = InventoryScreen.getDialogAt(targetIndex);
                    dialog.layer = 0;
                    // -1 clears the overlay pet, 100 leaves effects alone, and any other value
                    // removes that entry by index.
                    if (targetIndex == -1) {
                        PlayerAvatar.getInstance().overlayEffect = null;
                    } else if (targetIndex != 100) {
                        PlayerAvatar.getInstance().effects.removeElementAt(targetIndex);
                    }
                    InventoryScreen.activeObjects.removeElement(dialog);
                    InventoryScreen.selectNearestTarget(0);
                    break;
                }
                case 9: {
                    byte effectIndex = packet.getInput().readByte();
                    // A swap: the current pet becomes a wanderer at speed 2, and the chosen entry
                    // becomes the pet.
                    if (PlayerAvatar.getInstance().overlayEffect != null) {
                        // Move the current overlay effect back into the effect list
                        InventoryScreen.activeObjects.removeElement(PlayerAvatar.getInstance().overlayEffect);
                        NpcEntity detached;
                        (detached = new NpcEntity()).copyFrom(PlayerAvatar.getInstance().overlayEffect);
                        detached.state = 7;
                        detached.verticalSpeed = 2;
                        detached.speed = 2;
                        detached.layer = 6;
                        detached.iconId = -1;
                        detached.portrait = null;
                        detached.finished = false;
                        // The detached copy goes on the end of effects, so effectIndex below still
                        // points at the entry that is about to become the overlay.
                        PlayerAvatar.getInstance().effects.addElement(detached);
                        InventoryScreen.activeObjects.addElement(detached);
                    } else if (PlayerAvatar.getInstance().overlayEffect == null) {
                        PlayerAvatar.getInstance().overlayEffect = new NpcEntity();
                    }
                    PlayerAvatar.getInstance().overlayEffect.copyFrom((NpcEntity) PlayerAvatar.getInstance().effects.elementAt(effectIndex));
                    PlayerAvatar.getInstance().overlayEffect.layer = 6;
                    PlayerAvatar.getInstance().overlayEffect.state = 6;
                    PlayerAvatar.getInstance().overlayEffect.target = PlayerAvatar.getInstance();
                    PlayerAvatar.getInstance().overlayEffect.iconId = -1;
                    PlayerAvatar.getInstance().overlayEffect.portrait = null;
                    PlayerAvatar.getInstance().overlayEffect.finished = false;
                    InventoryScreen.activeObjects.addElement(PlayerAvatar.getInstance().overlayEffect);
                    // The chosen entry is removed from the draw list and from effects only after
                    // its data has been copied.
                    InventoryScreen.activeObjects.removeElement((NpcEntity) PlayerAvatar.getInstance().effects.elementAt(effectIndex));
                    PlayerAvatar.getInstance().effects.removeElementAt(effectIndex);
                    PlayerAvatar.getInstance().overlayEffect.setCountdown(packet.getInput().readShort());
                    // The new pet follows at the player's speed.
                    PlayerAvatar.getInstance().overlayEffect.speed = PlayerAvatar.getInstance().speed;
                    PlayerAvatar.getInstance().overlayEffect.verticalSpeed = PlayerAvatar.getInstance().speed;
                    main.GameCanvas.closeDialog();
                    break;
                }
                case 7: {
                    // The pet stops being busy and gets the new timer.
                    NpcEntity dialog;
                    (dialog = InventoryScreen.getDialogAt(packet.getInput().readByte())).busy = false;
                    dialog.setTimer(packet.getInput().readShort());
                    main.GameCanvas.closeDialog();
                    break;
                }
                case 8: {
                    NpcEntity dialog = InventoryScreen.getDialogAt(packet.getInput().readByte());
                    // With a timer the pet waits; without one it is marked busy.
                    if (packet.getInput().available() > 0) {
                        dialog.setTimer(packet.getInput().readShort());
                        return;
                    }
                    dialog.busy = true;
                    break;
                }
                case 10: {
                    short timerVal;
                    // A positive value is a new countdown. Otherwise the pet is done: state 4 from
                    // frame 0, with an icon id when the length is 0, or an inline portrait.
                    if ((timerVal = packet.getInput().readShort()) > 0) {
                        PlayerAvatar.getInstance().overlayEffect.setCountdown((short) timerVal);
                    } else {
                        PlayerAvatar.getInstance().overlayEffect.state = 4;
                        PlayerAvatar.getInstance().overlayEffect.frameIndex = 0;
                        short iconLen;
                        if ((iconLen = packet.getInput().readShort()) == 0) {
                            PlayerAvatar.getInstance().overlayEffect.iconId = packet.getInput().readShort();
                        } else {
                            byte[] iconData = new byte[iconLen];
                            packet.getInput().read(iconData);
                            PlayerAvatar.getInstance().overlayEffect.portrait = Image.createImage(iconData, 0, iconData.length);
                        }
                    }
                    break;
                }
                case 11:
                    PlayerAvatar.getInstance().overlayEffect.setCountdown(packet.getInput().readShort());
                    PlayerAvatar.getInstance().overlayEffect.finished = false;
                    main.GameCanvas.closeDialog();
                    break;
                case 0:
                    // Sub-code 0 replaces the dropped items and scatters them on random tiles.
                    InventoryScreen.extraItems = new Vector<>();
                    while (packet.getInput().available() > 0) {
                        String itemName = packet.getInput().readUTF();
                        byte count = packet.getInput().readByte();
                        byte tier = packet.getInput().readByte();
                        // Each record spawns one to three copies at random tiles. Records whose
                        // tier lies outside portalsW are still read but spawn nothing.
                        for (byte i = (byte) GameUtil.randomRange(1, 3); i > 0; i--) {
                            if (tier < MapData.portalsW.length) {
                                InventoryScreen.extraItems.addElement(
                                        new NpcEntity(
                                                itemName,
                                                count,
                                                tier,
                                                GameUtil.randomRange(2, 33),
                                                GameUtil.randomRange(2, 23),
                                                false
                                        )
                                );
                                InventoryScreen.activeObjects.addElement(InventoryScreen.extraItems.lastElement());
                            }
                        }
                    }
                    break;
                case 6: {
                    byte outcome = packet.getInput().readByte();
                    // If row 1 starts with -100, only [1][1] is refreshed. Otherwise row 1 is
                    // overwritten in order from the remaining bytes.
                    if (InventoryScreen.getInstance().recipeTable[1][0] != -100) {
                        short idx = 0;
                        while (packet.getInput().available() > 0) {
                            InventoryScreen.getInstance().recipeTable[1][idx++] = packet.getInput().readByte();
                        }
                    } else {
                        InventoryScreen.getInstance().recipeTable[1][1] = packet.getInput().readByte();
                    }
                    // Each outcome shows its own message with its own follow-up action.
                    switch (outcome) {
                        case 0:
                            main.GameCanvas.showMessage(GameText.winMessage, new MenuItem2((byte) 1, new ClearSelectionAction2(this)));
                            break;
                        case 1:
                            main.GameCanvas.showMessage(GameText.goodLuck, new MenuItem2((byte) 1, new ExitGameAction(this)));
                            break;
                        case 2:
                            main.GameCanvas.showMessage(GameText.loseMessage, new MenuItem2((byte) 1, new ResetBoardAction(this)));
                            break;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Passes the error on without declaring IOException; the dispatcher's catch receives
            // it.
            throw rethrow(thrown);
        }
    }

    /**
     * Type -46: payment options.
     */
    private static void loadInventory(PacketBuffer packet) throws IOException {
        InventoryScreen.entryList = new Vector<>();
        byte sections = packet.getInput().readByte();
        // Each section is a pair of strings.
        for (byte s = 0; s < sections; s++) {
            InventoryScreen.entryList.addElement(new String[]{packet.getInput().readUTF(), packet.getInput().readUTF()});
        }
        InventoryScreen.getInstance().entries.removeAllElements();
        InventoryScreen.title = packet.getInput().readUTF();
        while (packet.getInput().available() > 0) {
            String[] row;
            (row = new String[4])[0] = packet.getInput().readUTF();
            row[1] = packet.getInput().readUTF();
            // Rows with code "card" carry no number, and [2] and [3] stay null. Other rows get the
            // number and an instruction line built from it.
            if (row[1].compareTo("card") != 0) {
                row[2] = packet.getInput().readUTF();
                StringBuffer buf = new StringBuffer("Hoặc soạn tay: ");
                buf.append(row[1]);
                buf.append(" gửi đến đầu số ");
                buf.append(row[2]);
                row[3] = buf.toString();
            }
            InventoryScreen.getInstance().entries.addElement(row);
        }
        InventoryScreen.getInstance().openPanel(0);
        main.GameCanvas.closeDialog();
    }

    /**
     * Type -35: sub-code 0 loads the image choices; sub-code 1 fills the first label.
     */
    private static void loadQuests(PacketBuffer packet) throws IOException {
        byte msgType;
        switch (msgType = packet.getInput().readByte()) {
            case 0:
                InventoryScreen.indexTabShow = packet.getInput().readByte();
                InventoryScreen.getInstance().labels = new String[2];
                InventoryScreen.getInstance().labels[1] = packet.getInput().readUTF();
                InventoryScreen.getInstance().itemsExtra.removeAllElements();
                while (packet.getInput().available() > 0) {
                    TextInfoCard card;
                    (card = new TextInfoCard()).type = 0;
                    // Image cards run until the packet ends.
                    card.icon = GameUtil.readImage(packet);
                    InventoryScreen.getInstance().itemsExtra.addElement(card);
                }
                // A final card with no image is always appended after the images.
                TextInfoCard sentinel;
                (sentinel = new TextInfoCard()).type = 0;
                sentinel.icon = null;
                InventoryScreen.getInstance().itemsExtra.addElement(sentinel);
                InventoryScreen.getInstance().openChoiceMenu();
                main.GameCanvas.closeDialog();
                break;
            case 1:
                // This writes into the labels made by sub-code 0, which must come first.
                InventoryScreen.getInstance().labels[0] = packet.getInput().readUTF();
                InventoryScreen.bodyFlag = packet.getInput().readByte();
                InventoryScreen.hoverColumn = 1;
                InventoryScreen.getInstance().rightCommand = null;
                InventoryScreen.getInstance().centerCommand = null;
                InventoryScreen.pendingState = 0;
                main.GameCanvas.closeDialog();
        }
    }

    /**
     * Type -34: sub-code 0 opens a list, 1 a five-line detail page, and 2 updates one item.
     */
    private void loadInfo(PacketBuffer packet) throws IOException {
        byte infoType;
        switch (infoType = packet.getInput().readByte()) {
            case 0:
                ListPanel.items = new Vector<>();
                while (packet.getInput().available() > 0) {
                    ListPanel.items.addElement(packet.getInput().readUTF());
                }
                // Entry 1 sends and clears; entry 3 clears the send flag.
                ListPanel.open(
                        GameText.successRateLabel,
                        null,
                        new MenuItem2((byte) 1, new SendAndClearAction(this)),
                        new MenuItem2((byte) 3, new ClearSendFlagAction(this))
                );
                main.GameCanvas.closeDialog();
                break;
            case 1:
                InventoryScreen.getInstance().itemsExtra.removeAllElements();
                // Five lines, each a fixed prefix plus sent text, wrapped to 170 px. They must
                // arrive in this order.
                String successLine = GameText.successRate;
                InventoryScreen.getInstance().itemsExtra.addElement(
                        TextRenderer.font.wrap(successLine + packet.getInput().readUTF(), 170)
                );
                String matLine = GameText.materials;
                InventoryScreen.getInstance().itemsExtra.addElement(
                        TextRenderer.font.wrap(matLine + packet.getInput().readUTF(), 170)
                );
                String feeLine = GameText.fee;
                InventoryScreen.getInstance().itemsExtra.addElement(
                        TextRenderer.font.wrap(feeLine + packet.getInput().readUTF(), 170)
                );
                String perfRate = GameText.perfectRate;
                InventoryScreen.getInstance().itemsExtra.addElement(
                        TextRenderer.font.wrap(perfRate + packet.getInput().readUTF(), 170)
                );
                String statsLine = GameText.statsAfterUpgrade;
                InventoryScreen.getInstance().itemsExtra.addElement(
                        TextRenderer.font.wrap(statsLine + packet.getInput().readUTF(), 170)
                );
                // Optional trailer: a keep-materials line and a pair of labels.
                if (packet.getInput().available() > 0) {
                    String keepMats = GameText.keepMaterialsOnFail;
                    InventoryScreen.getInstance().itemsExtra.addElement(TextRenderer.font.wrap(keepMats, 170));
                    InventoryScreen.getInstance().labels = new String[]{
                            GameText.noLabel, packet.getInput().readUTF()
                    };
                }
                InventoryScreen.getInstance().openStatsMenu();
                main.GameCanvas.closeDialog();
                break;
            case 2:
                int slotIdx;
                // Indices from 100 up address equipment slots, lower ones the item list
                if ((slotIdx = packet.getInput().readByte()) >= 100) {
                    // Worked example: 102 addresses equipSlots[2], and 7 addresses entries2[7].
                    slotIdx -= 100;
                    InventoryScreen.equipSlots[slotIdx].stock = packet.getInput().readShort();
                    InventoryScreen.equipSlots[slotIdx].lines = TextRenderer.font.wrap(
                            packet.getInput().readUTF(),
                            InventoryScreen.panelWidth - 40
                    );
                    // Equip slots also go up one in quality.
                    InventoryScreen.equipSlots[slotIdx].quality++;
                } else {
                    ((BasicCell) InventoryScreen.entries2[slotIdx]).expiry = packet.getInput().readShort();
                    ((BasicCell) InventoryScreen.entries2[slotIdx]).lines = TextRenderer.font.wrap(
                            packet.getInput().readUTF(),
                            InventoryScreen.panelWidth - 40
                    );
                }
                main.GameCanvas.showMessage(GameText.upgradeSuccess);
                break;
        }
    }

    /**
     * Type -33: a farm load with a six-wide grid from tile (3, 5), ending with a scene card.
     */
    private void loadMap(PacketBuffer packet) throws IOException {
        // Same cleanup as in type -2.
        int timerCount = Spirit.times.length;
        for (byte t = 0; t < timerCount; t++) {
            Spirit.times[t] = null;
            Spirit.images[t] = null;
        }
        System.gc();
        InventoryScreen.ownerId = packet.getInput().readInt();
        // On levels 0, 4 and 6 only visitors get a key; on levels 7, 8 and 9 everyone does.
        if (GameMap.level == 0 || GameMap.level == 4 || GameMap.level == 6) {
            if (InventoryScreen.ownerId != PlayerAvatar.getInstance().ownerId) {
                InventoryScreen.getInstance().leftCommand = new MenuItem2(
                        (byte) 7,
                        new ReloadGameAction(this)
                );
            }
        } else if (GameMap.level == 7 || GameMap.level == 8 || GameMap.level == 9) {
            InventoryScreen.getInstance().leftCommand = new MenuItem2(
                    (byte) 3,
                    new SaveAction3(this)
            );
        }
        byte nPlots = packet.getInput().readByte();
        for (byte p = 0; p < nPlots; p++) {
            byte plotIdx = packet.getInput().readByte();
            Spirit.times[plotIdx] = new short[3];
            for (byte v = 0; v < 3; v++) {
                Spirit.times[plotIdx][v] = packet.getInput().readShort();
            }
            // Kept one higher than sent.
            Spirit.times[plotIdx][2]++;
            Spirit.counts[plotIdx] = packet.getInput().readByte();
        }
        byte nCells;
        GameMap.characters = new Farmer[nCells = packet.getInput().readByte()];
        // Cells are laid out six to a row
        for (byte c = 0; c < nCells; c++) {
            int col = c / 6;
            int row = c % 6;
            // Six per row from tile (3, 5), with no gap rows: cell 13 is tile (4, 7).
            GameMap.characters[c] = new Farmer(row + 3, col + 5);
            GameMap.fillTile(row + 3, col + 5);
        }
        // With fewer than 36 cells, the pointer goes on the next one.
        if (nCells < 36) {
            (GameMap.objs = new MapNpc((short) -100, (byte) 0, (byte) 0)).anchorHeight = 10;
            GameMap.positionPointer(nCells);
            InventoryScreen.activeObjects.addElement(GameMap.objs);
        }
        for (byte s = 0; s < nCells; s++) {
            GameMap.characters[s].state = packet.getInput().readByte();
            if (GameMap.characters[s].state == 1) {
                GameMap.characters[s].idle = packet.getInput().readBoolean();
                if (!GameMap.characters[s].idle) {
                    short timer;
                    if ((timer = packet.getInput().readShort()) != 0) {
                        GameMap.characters[s].setTimer(timer);
                    }
                }
                GameMap.characters[s].task = new Spirit(packet.getInput().readByte());
                if (GameMap.characters[s].task.kind >= 0) {
                    if (Spirit.images[GameMap.characters[s].task.kind] == null) {
                        Spirit.images[GameMap.characters[s].task.kind] = new Image[3];
                        if (Spirit.counts[GameMap.characters[s].task.kind] == 1) {
                            for (byte e = 0; e < 3; e++) {
                                Spirit.images[GameMap.characters[s].task.kind][e] = GameText.numberedItemImages[e];
                            }
                        } else {
                            for (byte e = 0; e < 3; e++) {
                                Spirit.images[GameMap.characters[s].task.kind][e] = GameText.cropArchive
                                        .getImage("" + GameMap.characters[s].task.kind + e);
                            }
                        }
                    }
                    GameMap.characters[s].task.name = packet.getInput().readUTF();
                    GameMap.characters[s].task.stage = packet.getInput().readByte();
                    if (Spirit.counts[GameMap.characters[s].task.kind] == 1) {
                        InventoryScreen.setViewport(s, s);
                    } else if (GameMap.characters[s].task.stage == 3) {
                        GameMap.characters[s].task.stage = 4;
                    }
                    GameMap.characters[s].task.level = packet.getInput().readByte();
                    if (GameMap.characters[s].task.active = packet.getInput().readBoolean()) {
                        GameMap.characters[s].task.createEffect(
                                GameMap.characters[s].x,
                                GameMap.characters[s].y
                        );
                    }
                    GameMap.characters[s].task.startTimer(packet.getInput().readShort());
                }
            }
        }
        (GameMap.scene = new ItemInfoCard(
                packet.getInput().readByte(),
                packet.getInput().readUTF(),
                (byte) 0,
                packet.getInput().readUTF(),
                (byte) 0,
                (byte) 1,
                false,
                GameUtil.readImage(packet)
        )).cellX = InventoryScreen.centerX - 12;
        // The scene card comes last in the packet. It sits 12 px left of centre and 55 px below
        // the panel top.
        GameMap.scene.cellY = InventoryScreen.panelY + 55;
    }

    /**
     * Type -32: animal list, removal and menu.
     */
    private static void handleRooms(PacketBuffer packet) throws IOException {
        byte roomMsg;
        switch (roomMsg = packet.getInput().readByte()) {
            case 0:
                Npc.running = false;
                InventoryScreen.getInstance().buildMenu();
                main.GameCanvas.closeDialog();
                break;
            case 1:
                byte removeId = packet.getInput().readByte();
                // Searched from the end. The first match is set to id -1 and the center command's
                // action runs.
                for (int i = InventoryScreen.animalObjects.length - 1; i >= 0; i--) {
                    if (InventoryScreen.animalObjects[i].id == removeId) {
                        InventoryScreen.animalObjects[i].id = -1;
                        InventoryScreen.getInstance().centerCommand.action.execute();
                        break;
                    }
                }
                main.GameCanvas.closeDialog();
                break;
            case 2:
                // A count byte, then one record per animal.
                InventoryScreen.animalObjects = new Npc[packet.getInput().readByte()];
                for (short nv = 0; nv < InventoryScreen.animalObjects.length; nv++) {
                    InventoryScreen.animalObjects[nv] = new Npc(
                            packet.getInput().readUTF(),
                            packet.getInput().readByte(),
                            packet.getInput().readByte(),
                            packet.getInput().readShort(),
                            GameUtil.readImage(packet)
                    );
                }
                InventoryScreen.getInstance().loadImages();
                main.GameCanvas.closeDialog();
        }
    }

    /**
     * Type -28: animal and pen timers.
     */
    private static void handleStateUpdate(PacketBuffer packet) throws IOException {
        byte op;
        switch (op = packet.getInput().readByte()) {
            case 0:
                // Sub-codes 0 and 1 show the same message and set one flag each.
                main.GameCanvas.showMessage("Bạn đã mở rộng chuồng thành công.");
                InventoryScreen.isLoaded = packet.getInput().readBoolean();
                return;
            case 1:
                main.GameCanvas.showMessage("Bạn đã mở rộng chuồng thành công.");
                InventoryScreen.isBusy = packet.getInput().readBoolean();
                return;
            case 2:
            case 3:
                // Sub-codes 2 and 3 share one list; elapsed tells them apart.
                if (op == 2) {
                    InventoryScreen.elapsed = 0;
                } else {
                    InventoryScreen.elapsed = 1;
                }
                InventoryScreen.entryList = new Vector<>();
                while (packet.getInput().available() > 0) {
                    InventoryScreen.entryList.addElement(
                            new ItemInfo(packet.getInput().readUTF(),
                                    packet.getInput().readShort(),
                                    packet.getInput().readByte(),
                                    packet.getInput().readByte(), packet.getInput().readShort(),
                                    packet.getInput().readByte()));
                }
                InventoryScreen.getInstance().openWorldPage();
                break;
            case 4: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                final short seconds = packet.getInput().readShort();
                // Animals match on lane and level, searching from the end, and only the first
                // match changes.
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].counterA = (short) (seconds / 60);
                        InventoryScreen.farmAnimals[i].tickTimerA = (byte) (seconds % 60);
                        // Zero ends timer A: side becomes 1, and a type byte and a D timer follow.
                        // Those bytes are sent only then.
                        if (seconds == 0) {
                            InventoryScreen.farmAnimals[i].side = 1;
                            InventoryScreen.farmAnimals[i].type = packet.getInput().readByte();
                            final short delay = packet.getInput().readShort();
                            InventoryScreen.farmAnimals[i].counterD = (short) (delay / 60);
                            InventoryScreen.farmAnimals[i].tickTimerD = (byte) (delay % 60);
                            if (InventoryScreen.selectedItem == InventoryScreen.farmAnimals[i]) {
                                InventoryScreen.getInstance().buildPlotActions(InventoryScreen.farmAnimals[i]);
                            }
                        }
                        break;
                    }
                }
                return;
            }
            case 5: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                final short seconds = packet.getInput().readShort();
                System.out.println("timeeeee=" + seconds);
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].counterD = (short) (seconds / 60);
                        InventoryScreen.farmAnimals[i].tickTimerD = (byte) (seconds % 60);
                        // Zero ends timer D: side becomes 3, then a raw G value follows.
                        if (seconds == 0) {
                            InventoryScreen.farmAnimals[i].side = 3;
                            InventoryScreen.farmAnimals[i].counterG = packet.getInput().readShort();
                            if (InventoryScreen.selectedItem == InventoryScreen.farmAnimals[i]) {
                                InventoryScreen.getInstance().buildPlotActions(InventoryScreen.farmAnimals[i]);
                            }
                        }
                        break;
                    }
                }
                InventoryScreen.getInstance();
                // Lane 1 passes 7, other lanes 6.
                InventoryScreen.canAfford((byte) ((lane == 1) ? 7 : 6));
                return;
            }
            case 6: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                final short seconds = packet.getInput().readShort();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].counterB = (short) (seconds / 60);
                        InventoryScreen.farmAnimals[i].tickTimerB = (byte) (seconds % 60);
                        // Zero sets side 1, and a new animal record follows. It is appended to the
                        // array grown by one.
                        if (seconds == 0) {
                            InventoryScreen.farmAnimals[i].side = 1;
                            final Enemy[] items = InventoryScreen.farmAnimals;
                            InventoryScreen.farmAnimals = new Enemy[items.length + 1];
                            for (byte j = 0; j < items.length; ++j) {
                                InventoryScreen.farmAnimals[j] = items[j];
                            }
                            final int index = items.length;
                            InventoryScreen.farmAnimals[index] = new Enemy(packet.getInput().readByte(),
                                    packet.getInput().readByte(), packet.getInput().readByte(),
                                    packet.getInput().readByte(), packet.getInput().readBoolean(),
                                    packet.getInput().readByte(), packet.getInput().readByte());
                            final short delay = packet.getInput().readShort();
                            InventoryScreen.farmAnimals[index].counterE = (short) (delay / 60);
                            InventoryScreen.farmAnimals[index].tickTimerE = (byte) (delay % 60);
                            final short timeLimit = packet.getInput().readShort();
                            InventoryScreen.farmAnimals[index].counterA = (short) (timeLimit / 60);
                            InventoryScreen.farmAnimals[index].tickTimerA = (byte) (timeLimit % 60);
                            if (InventoryScreen.farmAnimals[index].lane == 0) {
                                InventoryScreen.farmAnimals[index].x = GameUtil.randomRange(20, 29) * 24;
                                final Enemy enemy = InventoryScreen.farmAnimals[index];
                                enemy.y = GameUtil.randomRange(10, 17) * 24;
                            } else {
                                InventoryScreen.farmAnimals[index].x = GameUtil.randomRange(19, 29) * 24;
                                final Enemy enemy2 = InventoryScreen.farmAnimals[index];
                                enemy2.y = GameUtil.randomRange(18, 23) * 24;
                            }
                            InventoryScreen.activeObjects.addElement(InventoryScreen.farmAnimals[index]);
                        }
                        break;
                    }
                }
                return;
            }
            case 7: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                final short seconds = packet.getInput().readShort();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].counterC = (short) (seconds / 60);
                        InventoryScreen.farmAnimals[i].tickTimerC = (byte) (seconds % 60);
                        // Zero turns kind to 1.
                        if (seconds == 0) {
                            InventoryScreen.farmAnimals[i].kind = 1;
                            if (InventoryScreen.selectedItem == InventoryScreen.farmAnimals[i]) {
                                InventoryScreen.getInstance().buildPlotActions(InventoryScreen.farmAnimals[i]);
                            }
                        }
                        break;
                    }
                }
                InventoryScreen.getInstance();
                // Lane 1 passes 5, other lanes 4.
                InventoryScreen.canAfford((byte) ((lane == 1) ? 5 : 4));
                return;
            }
            case 8: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].friendly = true;
                        InventoryScreen.farmAnimals[i].animState = 2;
                        if (InventoryScreen.selectedItem == InventoryScreen.farmAnimals[i]) {
                            InventoryScreen.getInstance().buildPlotActions(InventoryScreen.farmAnimals[i]);
                        }
                        return;
                    }
                }
                return;
            }
            case 9: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                final short seconds = packet.getInput().readShort();
                final boolean flag = packet.getInput().readBoolean();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        // Zero stops drawing the animal but leaves it in the array. Otherwise the
                        // flag picks timer F or timer E.
                        if (seconds == 0) {
                            InventoryScreen.activeObjects.removeElement(InventoryScreen.farmAnimals[i]);
                            InventoryScreen.updateSelection();
                            InventoryScreen.farmAnimals[i].deactivate();
                        } else if (flag) {
                            InventoryScreen.farmAnimals[i].counterF = (short) (seconds / 60);
                            InventoryScreen.farmAnimals[i].tickTimerF = (byte) (seconds % 60);
                        } else {
                            InventoryScreen.farmAnimals[i].counterE = (short) (seconds / 60);
                            InventoryScreen.farmAnimals[i].tickTimerE = (byte) (seconds % 60);
                        }
                        break;
                    }
                }
                return;
            }
            case 10: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].friendly = false;
                        InventoryScreen.farmAnimals[i].animState = 1;
                        if (InventoryScreen.selectedItem == InventoryScreen.farmAnimals[i]) {
                            InventoryScreen.getInstance().buildPlotActions(InventoryScreen.farmAnimals[i]);
                        }
                        break;
                    }
                }
                main.GameCanvas.closeDialog();
                return;
            }
            case 11: {
                main.GameCanvas.closeDialog();
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].kind = 0;
                        final short seconds = packet.getInput().readShort();
                        InventoryScreen.farmAnimals[i].counterC = (short) (seconds / 60);
                        InventoryScreen.farmAnimals[i].tickTimerC = (byte) (seconds % 60);
                        // The two bytes are read only while an Enemy is selected.
                        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy) {
                            InventoryScreen.showFloatingValue(4, packet.getInput().readByte());
                            InventoryScreen.showFloatingValue(5, packet.getInput().readByte());
                        }
                        break;
                    }
                }
                if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy) {
                    InventoryScreen.getInstance().buildPlotActions((Enemy) InventoryScreen.selectedItem);
                    return;
                }
                return;
            }
            case 12: {
                main.GameCanvas.closeDialog();
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].side = 1;
                        final short seconds = packet.getInput().readShort();
                        InventoryScreen.farmAnimals[i].counterD = (short) (seconds / 60);
                        InventoryScreen.farmAnimals[i].tickTimerD = (byte) (seconds % 60);
                        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy) {
                            InventoryScreen.showFloatingValue(4, packet.getInput().readByte());
                            InventoryScreen.showFloatingValue(5, packet.getInput().readByte());
                        }
                        break;
                    }
                }
                if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy) {
                    InventoryScreen.getInstance().buildPlotActions((Enemy) InventoryScreen.selectedItem);
                    return;
                }
                return;
            }
            case 13: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy) {
                            InventoryScreen.showFloatingValue(4, packet.getInput().readByte());
                            InventoryScreen.showFloatingValue(5, packet.getInput().readByte());
                        }
                        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy &&
                                InventoryScreen.selectedItem == InventoryScreen.farmAnimals[i]) {
                            InventoryScreen.getInstance().buildPlotActions(InventoryScreen.farmAnimals[i]);
                            break;
                        }
                        break;
                    }
                }
                // Lane 1 clears canRest; other lanes clear canPlay.
                if (lane == 1) {
                    WorkerScreen.canRest = false;
                    return;
                }
                WorkerScreen.canPlay = false;
                return;
            }
            case 14: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.showFloatingValue(5, packet.getInput().readShort());
                        break;
                    }
                }
                return;
            }
            case 15: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].side = 2;
                        final short seconds = packet.getInput().readShort();
                        InventoryScreen.farmAnimals[i].counterB = (short) (seconds / 60);
                        InventoryScreen.farmAnimals[i].tickTimerB = (byte) (seconds % 60);
                        // Side 2 sets timer B and clears D.
                        InventoryScreen.farmAnimals[i].counterD = 0;
                        InventoryScreen.farmAnimals[i].tickTimerD = 0;
                        if (InventoryScreen.selectedItem == InventoryScreen.farmAnimals[i]) {
                            InventoryScreen.getInstance().buildPlotActions(InventoryScreen.farmAnimals[i]);
                        }
                        break;
                    }
                }
                main.GameCanvas.closeDialog();
                return;
            }
            case 16: {
                int index2 = 0;
                // The array grows by one, or is created when there is none.
                if (InventoryScreen.farmAnimals != null) {
                    index2 = InventoryScreen.farmAnimals.length;
                    final Enemy[] itemss = InventoryScreen.farmAnimals;
                    InventoryScreen.farmAnimals = new Enemy[itemss.length + 1];
                    for (byte k = 0; k < itemss.length; ++k) {
                        InventoryScreen.farmAnimals[k] = itemss[k];
                    }
                } else {
                    InventoryScreen.farmAnimals = new Enemy[1];
                }
                InventoryScreen.farmAnimals[index2] = new Enemy(packet.getInput().readByte(),
                        packet.getInput().readByte(), packet.getInput().readByte(),
                        packet.getInput().readByte(), packet.getInput().readBoolean(),
                        packet.getInput().readByte(), packet.getInput().readByte());
                final short seconds2 = packet.getInput().readShort();
                InventoryScreen.farmAnimals[index2].counterE = (short) (seconds2 / 60);
                InventoryScreen.farmAnimals[index2].tickTimerE = (byte) (seconds2 % 60);
                // A D timer follows only for side 1.
                if (InventoryScreen.farmAnimals[index2].side == 1) {
                    final short delay = packet.getInput().readShort();
                    InventoryScreen.farmAnimals[index2].counterD = (short) (delay / 60);
                    InventoryScreen.farmAnimals[index2].tickTimerD = (byte) (delay % 60);
                }
                // Only levels 0 and 7 place the animal; on other levels it keeps the constructor
                // position.
                if (GameMap.level == 0) {
                    if (InventoryScreen.farmAnimals[index2].lane == 0) {
                        InventoryScreen.farmAnimals[index2].x = GameUtil.randomRange(20, 29) * 24;
                        final Enemy enemy3 = InventoryScreen.farmAnimals[index2];
                        enemy3.y = GameUtil.randomRange(10, 17) * 24;
                    } else {
                        InventoryScreen.farmAnimals[index2].x = GameUtil.randomRange(19, 29) * 24;
                        final Enemy enemy4 = InventoryScreen.farmAnimals[index2];
                        enemy4.y = GameUtil.randomRange(18, 23) * 24;
                    }
                }
                if (GameMap.level == 7) {
                    if (InventoryScreen.farmAnimals[index2].lane == 0) {
                        InventoryScreen.farmAnimals[index2].x = GameUtil.randomRange(19, 28) * 24;
                        final Enemy enemy5 = InventoryScreen.farmAnimals[index2];
                        enemy5.y = GameUtil.randomRange(11, 18) * 24;
                    } else {
                        InventoryScreen.farmAnimals[index2].x = GameUtil.randomRange(19, 28) * 24;
                        final Enemy enemy6 = InventoryScreen.farmAnimals[index2];
                        enemy6.y = GameUtil.randomRange(19, 24) * 24;
                    }
                }
                InventoryScreen.activeObjects.addElement(InventoryScreen.farmAnimals[index2]);
                return;
            }
            case 17: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.farmAnimals.length - 1; i >= 0; --i) {
                    if (InventoryScreen.farmAnimals[i].lane == lane && InventoryScreen.farmAnimals[i].level == level) {
                        InventoryScreen.farmAnimals[i].animState = 3;
                        InventoryScreen.farmAnimals[i].waypointIndex = 0;
                        // The selection is cleared and the action list emptied.
                        if (InventoryScreen.selectedItem == InventoryScreen.farmAnimals[i]) {
                            InventoryScreen.selectedItem = null;
                        }
                        InventoryScreen.getInstance().actionItems.removeAllElements();
                        break;
                    }
                }
                main.GameCanvas.closeDialog();
                return;
            }
            case 18: {
                final short seconds3 = packet.getInput().readShort();
                // The global timer is split into minutes and seconds, as elsewhere.
                Enemy.minutesLeft = (short) (seconds3 / 60);
                Enemy.secondsLeft = (byte) (seconds3 % 60);
                Enemy.timerActive = packet.getInput().readShort();
                break;
            }
            case 19:
                final short seconds3 = packet.getInput().readShort();
                // A positive value only updates the countdown. Zero or less ends it, and a new
                // animal record follows.
                if (seconds3 > 0) {
                    Enemy.minutesLeft = (short) (seconds3 / 60);
                    Enemy.secondsLeft = (byte) (seconds3 % 60);
                    return;
                }
                Enemy.timerActive = 0;
                if (InventoryScreen.farmAnimals != null) {
                    final Enemy[] items2 = InventoryScreen.farmAnimals;
                    InventoryScreen.farmAnimals = new Enemy[items2.length + 1];
                    for (byte j = 0; j < items2.length; ++j) {
                        InventoryScreen.farmAnimals[j] = items2[j];
                    }
                    final int index3 = items2.length;
                    InventoryScreen.farmAnimals[index3] = new Enemy(packet.getInput().readByte(),
                            packet.getInput().readByte(), packet.getInput().readByte(),
                            packet.getInput().readByte(), packet.getInput().readBoolean(),
                            packet.getInput().readByte(), packet.getInput().readByte());
                    final short delay2 = packet.getInput().readShort();
                    InventoryScreen.farmAnimals[index3].counterE = (short) (delay2 / 60);
                    InventoryScreen.farmAnimals[index3].tickTimerE = (byte) (delay2 % 60);
                    final short timeLimit2 = packet.getInput().readShort();
                    InventoryScreen.farmAnimals[index3].counterA = (short) (timeLimit2 / 60);
                    InventoryScreen.farmAnimals[index3].tickTimerA = (byte) (timeLimit2 % 60);
                    if (InventoryScreen.farmAnimals[index3].lane == 0) {
                        InventoryScreen.farmAnimals[index3].x = GameUtil.randomRange(20, 29) * 24;
                        final Enemy enemy7 = InventoryScreen.farmAnimals[index3];
                        enemy7.y = GameUtil.randomRange(10, 17) * 24;
                    } else {
                        InventoryScreen.farmAnimals[index3].x = GameUtil.randomRange(19, 29) * 24;
                        final Enemy enemy8 = InventoryScreen.farmAnimals[index3];
                        enemy8.y = GameUtil.randomRange(18, 23) * 24;
                    }
                    InventoryScreen.activeObjects.addElement(InventoryScreen.farmAnimals[index3]);
                    break;
                }
                InventoryScreen.farmAnimals = new Enemy[1];
                InventoryScreen.farmAnimals[0] = new Enemy(packet.getInput().readByte(), packet.getInput().readByte(),
                        packet.getInput().readByte(), packet.getInput().readByte(),
                        packet.getInput().readBoolean(), packet.getInput().readByte(),
                        packet.getInput().readByte());
                final short delay2 = packet.getInput().readShort();
                InventoryScreen.farmAnimals[0].counterE = (short) (delay2 / 60);
                InventoryScreen.farmAnimals[0].tickTimerE = (byte) (delay2 % 60);
                final short timeLimit2 = packet.getInput().readShort();
                InventoryScreen.farmAnimals[0].counterA = (short) (timeLimit2 / 60);
                InventoryScreen.farmAnimals[0].tickTimerA = (byte) (timeLimit2 % 60);
                if (InventoryScreen.farmAnimals[0].lane == 0) {
                    InventoryScreen.farmAnimals[0].x = GameUtil.randomRange(20, 29) * 24;
                    final Enemy enemy9 = InventoryScreen.farmAnimals[0];
                    enemy9.y = GameUtil.randomRange(10, 17) * 24;
                } else {
                    InventoryScreen.farmAnimals[0].x = GameUtil.randomRange(19, 29) * 24;
                    final Enemy enemy10 = InventoryScreen.farmAnimals[0];
                    enemy10.y = GameUtil.randomRange(18, 23) * 24;
                }
                InventoryScreen.activeObjects.addElement(InventoryScreen.farmAnimals[0]);
                break;
            default:
                return;
        }
        // Only sub-codes 2, 3, 18 and 19 reach this line; the rest return earlier.
        main.GameCanvas.closeDialog();
    }

    // Handles the building/item slot packets (sub-codes 0-11)
    private void handleSceneUpdate(PacketBuffer packet) throws IOException {
        final byte action = packet.getInput().readByte();
        switch (action) {
            case 1: {
                final byte slotIndex = packet.getInput().readByte();
                final byte itemId = packet.getInput().readByte();
                // Out-of-range indices stop here with nothing changed.
                if (!inRange(InventoryScreen.buildings, slotIndex) || !inRange(InventoryScreen.entries2, itemId)) {
                    break;
                }
                
                // Both cells must be ItemInfoCards; the bag card's fields are copied into the
                // building slot.
                ItemInfoCard card = (ItemInfoCard) InventoryScreen.buildings[slotIndex];
                ItemInfoCard mapCard = (ItemInfoCard) InventoryScreen.entries2[itemId];
                
                card.itemId = mapCard.itemId;
                card.label = mapCard.label;
                card.category = mapCard.category;
                card.lines = mapCard.lines;
                card.quality = mapCard.quality;
                card.level = mapCard.level;
                card.selected = mapCard.selected;
                card.icon = mapCard.icon;
                card.value = mapCard.value;
                card.type = 4;
                
                InventoryScreen.buildings[slotIndex].level = 1;
                main.GameCanvas.closeDialog();
                break;
            }
            case 2: {
                final byte slotIndex = packet.getInput().readByte();
                final byte mapIndex = packet.getInput().readByte();
                if (!inRange(InventoryScreen.buildings, slotIndex) || !inRange(InventoryScreen.entries2, mapIndex)) {
                    break;
                }
                
                // An occupied bag slot goes up by one. An empty one gets a copy of the building
                // card, keeping its old cell position.
                if (InventoryScreen.entries2[mapIndex].itemId != -1) {
                    InventoryScreen.entries2[mapIndex].level++;
                } else {
                    final int cellX = InventoryScreen.entries2[mapIndex].cellX;
                    final int cellY = InventoryScreen.entries2[mapIndex].cellY;
                    
                    InventoryScreen.entries2[mapIndex] = new ItemInfoCard((ItemInfoCard) InventoryScreen.buildings[slotIndex]);
                    InventoryScreen.entries2[mapIndex].cellX = cellX;
                    InventoryScreen.entries2[mapIndex].cellY = cellY;
                }
                
                InventoryScreen.buildings[slotIndex].reset();
                main.GameCanvas.closeDialog();
                break;
            }
            case 3: {
                InventoryScreen.buildings = new ItemInfoCard[5];
                for (byte i = 0; i < 5; i = (byte) (i + 1)) {
                    final short typeId = packet.getInput().readShort();
                    // A negative type id means an empty slot with no further fields.
                    if (typeId >= 0) {
                        InventoryScreen.buildings[i] = new ItemInfoCard(
                            typeId,
                            packet.getInput().readUTF(),
                            packet.getInput().readByte(),
                            packet.getInput().readUTF(),
                            packet.getInput().readByte(),
                            packet.getInput().readByte(),
                            packet.getInput().readBoolean(),
                            GameUtil.readImage(packet)
                        );
                        ((ItemInfoCard) InventoryScreen.buildings[i]).value = packet.getInput().readShort();
                    } else {
                        InventoryScreen.buildings[i] = new ItemInfoCard();
                    }
                }
                main.GameCanvas.closeDialog();
                InventoryScreen.getInstance().openEquipPage();
                break;
            }
            case 4:
            case 5:
            case 6: {
                // Sub-codes 4, 5 and 6 store their own code as hoverColumn and share this layout.
                InventoryScreen.hoverColumn = action;
                final int costSize = packet.getInput().readShort();
                // A negative count stops here with costs unchanged.
                if (costSize < 0) {
                    break;
                }
                InventoryScreen.costs = new int[costSize];
                
                InventoryScreen.getInstance().entries = new Vector<>();
                for (int i = 0; i < costSize; i++) {
                    InventoryScreen.getInstance().entries.addElement(packet.getInput().readUTF());
                    InventoryScreen.costs[i] = packet.getInput().readShort();
                    // A false flag marks the cost as negative
                    if (!packet.getInput().readBoolean()) {
                        InventoryScreen.costs[i] = -InventoryScreen.costs[i];
                    }
                }
                
                InventoryScreen.getInstance().openDetailPage();
                main.GameCanvas.closeDialog();
                break;
            }
            case 7: {
                InventoryScreen.getInstance().labels = TextRenderer.font.wrap(
                    packet.getInput().readUTF(), InventoryScreen.panelWidth - 30
                );
                
                // A negative count stops after labels have already been replaced.
                final byte recipeCount = packet.getInput().readByte();
                if (recipeCount < 0) {
                    break;
                }
                InventoryScreen.itemIndex = recipeCount;
                InventoryScreen.getInstance().recipeTable = new short[InventoryScreen.itemIndex][2];
                
                for (byte i = 0; i < InventoryScreen.itemIndex; i++) {
                    InventoryScreen.getInstance().recipeTable[i][0] = packet.getInput().readByte();
                    InventoryScreen.getInstance().recipeTable[i][1] = packet.getInput().readShort();
                }
                
                InventoryScreen.pendingState = 0;
                InventoryScreen.layoutGridRow(InventoryScreen.entries2.length, 3);
                InventoryScreen.activeTab = 0;
                // Every entry is marked first; the listed indices are then set back in stock.
                InventoryScreen.markUnavailableItems();
                
                while (packet.getInput().available() > 0) {
                    final byte stockIndex = packet.getInput().readByte();
                    if (inRange(InventoryScreen.entries2, stockIndex)) {
                        InventoryScreen.entries2[stockIndex].stock = 1;
                    }
                }
                
                InventoryScreen.getInstance().canSell = true;
                // The quantity field starts at "1".
                InventoryScreen.getInstance().quantityField = new MenuPanel("", 4, 1);
                InventoryScreen.getInstance().quantityField.label = "Nhập số lượng";
                InventoryScreen.getInstance().quantityField.width = 173;
                InventoryScreen.getInstance().quantityField.maxLength = 20;
                InventoryScreen.getInstance().quantityField.x = InventoryScreen.panelX + 17;
                InventoryScreen.getInstance().quantityField.y = InventoryScreen.panelY + 86;
                InventoryScreen.getInstance().quantityField.setText("1");
                InventoryScreen.getInstance().quantityField.focused = false;
                
                InventoryScreen.getInstance().centerCommand = new MenuItem2((byte) 3, new ReloadAction2(this));
                InventoryScreen.getInstance().leftCommand = new MenuItem2(GameText.grind, new CraftAction(this));
                
                main.GameCanvas.closeDialog();
                break;
            }
            case 9: {
                final byte friendCount = packet.getInput().readByte();
                InventoryScreen.getInstance().entries.removeAllElements();
                for (byte i = 0; i < friendCount; i++) {
                    InventoryScreen.getInstance().entries.addElement(new MenuItem(
                        packet.getInput().readByte(), 
                        packet.getInput().readUTF()
                    ));
                }
                
                // ListScroller only receives a non-empty list.
                if (InventoryScreen.getInstance().entries.size() > 0) {
                    ListScroller.setItemsFixed(InventoryScreen.getInstance().entries, 15, 190);
                }
                InventoryScreen.getInstance().openFriendPage();
                main.GameCanvas.closeDialog();
                break;
            }
            case 10: {
                final byte skillSlotCount = packet.getInput().readByte();
                if (skillSlotCount < 0) {
                    break;
                }
                InventoryScreen.buildings = new Cell2[skillSlotCount];
                
                for (byte i = 0; i < skillSlotCount; i++) {
                    final byte slotIndex = packet.getInput().readByte();
                    final byte typeByte = packet.getInput().readByte();
                    // A bad slot index ends the handler at once, leaving the array partly filled
                    // and the page not opened.
                    if (!inRange(InventoryScreen.buildings, slotIndex)) {
                        return;
                    }
                    
                    switch (typeByte) {
                        case 0: // BasicCell
                            InventoryScreen.buildings[slotIndex] = new BasicCell(
                                packet.getInput().readShort(), packet.getInput().readShort(),
                                packet.getInput().readUTF(), 
                                packet.getInput().readByte(), packet.getInput().readByte(),
                                packet.getInput().readUTF(), packet.getInput().readShort(), 
                                packet.getInput().readByte(), packet.getInput().readBoolean()
                            );
                            break;
                        case 1: // ItemSlot
                            InventoryScreen.buildings[slotIndex] = new ItemSlot(
                                packet.getInput().readShort(),
                                packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(),
                                packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(),
                                packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readByte(),
                                packet.getInput().readBoolean()
                            );
                            break;
                        case 2: // TextInfoCard
                            InventoryScreen.buildings[slotIndex] = new TextInfoCard(
                                packet.getInput().readShort(),
                                packet.getInput().readUTF(), packet.getInput().readUTF(),
                                packet.getInput().readByte(), packet.getInput().readByte(),
                                packet.getInput().readBoolean(), GameUtil.readImage(packet)
                            );
                            break;
                        case 3: // PlainCell
                            InventoryScreen.buildings[slotIndex] = new PlainCell(
                                packet.getInput().readShort(),
                                packet.getInput().readUTF(), packet.getInput().readUTF(),
                                packet.getInput().readByte(), packet.getInput().readByte(),
                                packet.getInput().readBoolean()
                            );
                            break;
                        case 4: // ItemInfoCard
                            InventoryScreen.buildings[slotIndex] = new ItemInfoCard(
                                packet.getInput().readShort(),
                                packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readUTF(),
                                packet.getInput().readByte(), packet.getInput().readByte(),
                                packet.getInput().readBoolean(), GameUtil.readImage(packet)
                            );
                            ((ItemInfoCard) InventoryScreen.buildings[slotIndex]).value = packet.getInput().readShort();
                            break;
                        case 6: // RewardCard
                            InventoryScreen.buildings[slotIndex] = new RewardCard(
                                packet.getInput().readShort(),
                                packet.getInput().readUTF(), packet.getInput().readUTF(),
                                packet.getInput().readByte(), packet.getInput().readByte(),
                                packet.getInput().readBoolean(), GameUtil.readImage(packet)
                            );
                            break;
                        // Unknown types get an empty ItemInfoCard.
                        default:
                            InventoryScreen.buildings[slotIndex] = new ItemInfoCard();
                            break;
                    }
                    
                    InventoryScreen.buildings[slotIndex].layout(
                        7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slotIndex
                    );
                }
                
                InventoryScreen.getInstance().openSkillPage();
                main.GameCanvas.closeDialog();
                break;
            }
            case 11: {
                final byte resetIndex = packet.getInput().readByte();
                if (inRange(InventoryScreen.buildings, resetIndex)) {
                    InventoryScreen.buildings[resetIndex].reset();
                }
                break;
            }
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * Accepts a null array as out of range.
     */
    private static boolean inRange(Object[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    /**
     * Type -25: recipe, text and page menus.
     */
    private void readMenuData(PacketBuffer packet) throws IOException {
        byte type;
        switch (type = packet.getInput().readByte()) {
            case 1: {
                byte rowCount = packet.getInput().readByte();
                checkSize(rowCount);
                String[][] wrapped = new String[rowCount][];
                int total = 0;
                for (byte row = 0; row < rowCount; row = (byte) (row + 1)) {
                    wrapped[row] = TextRenderer.font.wrap(packet.getInput().readUTF(),
                            InventoryScreen.panelWidth - 30);
                    // total counts wrapped lines across all rows: rows of 2 and 3 lines give 5
                    // labels.
                    total += wrapped[row].length;
                }
                InventoryScreen.getInstance().labels = new String[total];
                int index = 0;
                for (byte row = 0; row < rowCount; row = (byte) (row + 1)) {
                    for (byte col = 0; col < wrapped[row].length; col = (byte) (col + 1)) {
                        InventoryScreen.getInstance().labels[index++] = wrapped[row][col];
                    }
                }
                InventoryScreen.itemIndex = packet.getInput().readByte();
                // The table has itemIndex + rowCount - 1 rows: itemIndex 4 with 3 rows gives 6.
                // With more than one row, itemIndex is then lowered by one.
                checkSize(InventoryScreen.itemIndex + rowCount - 1);
                InventoryScreen.getInstance().recipeTable = new short[InventoryScreen.itemIndex + rowCount - 1][2];
                if (rowCount > 1) {
                    InventoryScreen.itemIndex = (byte) (InventoryScreen.itemIndex - 1);
                }
                for (byte i = 0; i < InventoryScreen.getInstance().recipeTable.length; i = (byte) (i + 1)) {
                    InventoryScreen.getInstance().recipeTable[i][0] = packet.getInput().readByte();
                    InventoryScreen.getInstance().recipeTable[i][1] = packet.getInput().readShort();
                }
                InventoryScreen.markUnavailableItems();
                // the remaining bytes are indices of entries that are in stock
                while (packet.getInput().available() > 0) {
                    // checkIndex throws IOException on a bad index, and the dispatcher's catch
                    // logs it. Entries marked before that point stay marked.
                    InventoryScreen.entries2[checkIndex(packet.getInput().readByte(),
                            InventoryScreen.entries2.length)].stock = 1;
                }
                InventoryScreen.getInstance().canSell = true;
                InventoryScreen.activeTab = 0;
                InventoryScreen.layoutGridRow(InventoryScreen.entries2.length, 3);
                InventoryScreen.getInstance().centerCommand = new MenuItem2(
                        (byte) 3, new SetupMenuAction(this));
                InventoryScreen.getInstance().leftCommand = new MenuItem2(
                        (byte) 9, new PromptQuantityAction(this));
                main.GameCanvas.closeDialog();
                main.GameCanvas.instance.repaint();
                break;
            }
            case 3: {
                InventoryScreen.entryList = new Vector<>();
                while (packet.getInput().available() > 0) {
                    String[] lines = TextRenderer.font.wrap(packet.getInput().readUTF(),
                            InventoryScreen.panelWidth - 40);
                    for (byte i = 0; i < lines.length; i = (byte) (i + 1)) {
                        InventoryScreen.entryList.addElement(lines[i]);
                    }
                }
                // An empty list keeps the previous labels.
                if (InventoryScreen.entryList.size() > 0) {
                    InventoryScreen.getInstance().labels = new String[InventoryScreen.entryList
                            .size()];
                }
                for (byte i = 0; i < InventoryScreen.entryList.size(); i = (byte) (i + 1)) {
                    InventoryScreen.getInstance().labels[i] = InventoryScreen.entryList
                            .elementAt(i).toString();
                }
                InventoryScreen.getInstance().closing = true;
                InventoryScreen.getInstance().leftCommand = null;
                InventoryScreen.getInstance().centerCommand = new MenuItem2(
                        (byte) 3, new SetupTradeMenuAction(this));
                main.GameCanvas.closeDialog();
                main.GameCanvas.instance.repaint();
                return;
            }
            case 4: {
                short count = packet.getInput().readShort();
                checkSize(count);
                InventoryScreen.costs = new int[count];
                InventoryScreen.getInstance().entries = new Vector<>();
                for (int i = 0; i < count; i++) {
                    InventoryScreen.getInstance().entries.addElement(
                            packet.getInput().readUTF());
                    InventoryScreen.costs[i] = packet.getInput().readShort();
                    // a false flag is stored as a negated cost
                    if (!packet.getInput().readBoolean()) {
                        int[] costArray = InventoryScreen.costs;
                        costArray[i] = -costArray[i];
                    }
                }
                InventoryScreen.getInstance().initPageMenu();
                main.GameCanvas.instance.repaint();
                return;
            }
            default:
                break;
        }
    }

    /**
     * Type -24: a menu built from (id, text) pairs until the packet ends.
     */
    private void readCommandList(PacketBuffer packet) throws IOException {
        Vector commands = new Vector<>();
        Vector ids = new Vector<>();
        while (packet.getInput().available() > 0) {
            ids.addElement(new StringBuffer(String.valueOf(
                    packet.getInput().readByte())).toString());
            String text = packet.getInput().readUTF();
            commands.addElement(new MenuItem2(text, new SendChoiceAction2(this)));
        }
        InventoryScreen.costs = new int[ids.size()];
        for (byte i = 0; i < InventoryScreen.costs.length; i = (byte) (i + 1)) {
            // Ids go from byte to text to int, so -5 comes back as -5. costs[i] pairs with the
            // i-th menu entry.
            InventoryScreen.costs[i] = Integer.parseInt(ids
                    .elementAt(i).toString());
        }
        main.GameCanvas.menu.show(commands, 2);
    }

    /**
     * Type -23: recipe groups.
     */
    private static void readItemData2(PacketBuffer packet) throws IOException {
        byte type;
        switch (type = packet.getInput().readByte()) {
            case 1: {
                byte slotKind = packet.getInput().readByte();
                for (byte i = 0; i < InventoryScreen.getInstance().entries.size(); i = (byte) (i + 1)) {
                    SlotGroup group;
                    if ((group = (SlotGroup) InventoryScreen.getInstance().entries
                            .elementAt(i)).kind == slotKind) {
                        group.state = -1;
                        break;
                    }
                }
                InventoryScreen.getInstance().refreshRecipeDetail();
                return;
            }
            // Rebuilds the selected group from the packet; cells whose id is -1 carry an inline
            // image.
            case 2: {
                SlotGroup group;
                (group = (SlotGroup) InventoryScreen.getInstance().entries
                        .elementAt(InventoryScreen.selectedIndex))
                        .reset(
                                packet.getInput().readByte(),
                                packet.getInput().readByte(),
                                packet.getInput().readInt(),
                                packet.getInput().readInt());
                byte cellCount = packet.getInput().readByte();
                checkSize(cellCount);
                group.allocate(cellCount);
                for (byte i = 0; i < group.cells.length; i = (byte) (i + 1)) {
                    group.cells[i].lines = TextRenderer.font.wrap(
                            packet.getInput().readUTF(), 90);
                    group.cells[i].priceText = packet.getInput().readUTF();
                    group.cells[i].sold = packet.getInput().readBoolean();
                    group.cells[i].id = packet.getInput().readShort();
                    // an id of -1 means the image is sent inline
                    if (group.cells[i].id == -1) {
                        group.cells[i].icon = GameUtil.readImage(packet);
                    }
                }
                // done is recomputed from all cells after the rebuild.
                group.done = group.isAllDone();
                InventoryScreen.getInstance().refreshRecipeDetail();
                main.GameCanvas.instance.repaint();
                // The cursor state is set only when a cursor exists.
                if (GameMap.cursor != null) {
                    GameMap.cursor.setState(1);
                    return;
                }
                break;
            }
            case 3: {
                byte count = packet.getInput().readByte();
                checkSize(count);
                InventoryScreen.enabledFlags = new boolean[count];
                for (byte i = 0; i < count; i = (byte) (i + 1)) {
                    InventoryScreen.enabledFlags[i] = packet.getInput()
                            .readBoolean();
                }
                return;
            }
            case 4:
                InventoryScreen.getInstance().entries.removeAllElements();
                while (packet.getInput().available() > 0) {
                    SlotGroup group = new SlotGroup(packet.getInput()
                            .readByte(), packet.getInput().readByte(), packet
                            .getInput().readInt(), packet.getInput().readInt());
                    byte count = packet.getInput().readByte();
                    checkSize(count);
                    group.allocate(count);
                    for (byte i = 0; i < count; i = (byte) (i + 1)) {
                        group.cells[i].lines = TextRenderer.font.wrap(
                                packet.getInput().readUTF(), 90);
                        group.cells[i].priceText = packet.getInput().readUTF();
                        group.cells[i].sold = packet.getInput().readBoolean();
                        group.cells[i].id = packet.getInput().readShort();
                        if (group.cells[i].id == -1) {
                            group.cells[i].icon = GameUtil.readImage(packet);
                        }
                    }
                    group.done = group.isAllDone();
                    InventoryScreen.getInstance().entries
                            .addElement(group);
                }
                if (InventoryScreen.getInstance().entries.size() > 0) {
                    // 45-px rows in a 225-px area.
                    ListScroller.init(InventoryScreen
                            .getInstance().entries.size(), 45, 225);
                }
                InventoryScreen.getInstance().initRecipeMenu();
                break;
            case 5: {
                SlotGroup group;
                (group = (SlotGroup) InventoryScreen.getInstance().entries
                        .elementAt(InventoryScreen.selectedIndex))
                        .reset(
                                packet.getInput().readByte(),
                                packet.getInput().readByte(),
                                packet.getInput().readInt(),
                                packet.getInput().readInt());
                byte cellCount = packet.getInput().readByte();
                checkSize(cellCount);
                group.allocate(cellCount);
                for (byte i = 0; i < group.cells.length; i = (byte) (i + 1)) {
                    group.cells[i].lines = TextRenderer.font.wrap(
                            packet.getInput().readUTF(), 90);
                    group.cells[i].priceText = packet.getInput().readUTF();
                    group.cells[i].sold = packet.getInput().readBoolean();
                    group.cells[i].id = packet.getInput().readShort();
                    if (group.cells[i].id == -1) {
                        group.cells[i].icon = GameUtil.readImage(packet);
                    }
                }
                group.done = group.isAllDone();
                InventoryScreen.getInstance().refreshRecipeDetail();
                main.GameCanvas.instance.repaint();
                return;
            }
            default:
                break;
        }
    }

    /**
     * Type -22: building lists, copies and moves.
     */
    private static void readSpriteData(PacketBuffer packet) throws IOException {
        byte type;
        switch (type = packet.getInput().readByte()) {
            case 0: {
                InventoryScreen.category = packet.getInput().readByte();
                byte buildingCount = packet.getInput().readByte();
                checkSize(buildingCount);
                // costs and buildings always share one length here.
                InventoryScreen.costs = new int[(InventoryScreen.buildings = new Cell2[buildingCount]).length];
                for (byte i = 0; i < InventoryScreen.buildings.length; i = (byte) (i + 1)) {
                    byte kind = packet.getInput().readByte();
                    InventoryScreen.costs[i] = packet.getInput().readInt();
                    switch (kind) {
                        case 0:
                            InventoryScreen.buildings[i] = new BasicCell(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readShort(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readShort(), packet
                                            .getInput().readByte(), false);
                            // Each card is followed by a stock int and a byte.
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 1:
                            InventoryScreen.buildings[i] = new ItemSlot(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readByte(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readShort(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), false);
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 2:
                            InventoryScreen.buildings[i] = new TextInfoCard(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 3:
                            InventoryScreen.buildings[i] = new PlainCell(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false);
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 4:
                            InventoryScreen.buildings[i] = new ItemInfoCard(
                                    packet.getInput().readShort(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readByte(),
                                    packet.getInput().readUTF(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            ((ItemInfoCard) InventoryScreen.buildings[i]).value = packet
                                    .getInput().readShort();
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 6:
                            InventoryScreen.buildings[i] = new RewardCard(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        // Unknown kinds leave that entry null.
                        default:
                            break;
                    }
                }
                InventoryScreen.getInstance().openStatsView();
                return;
            }
            case 1:
            case 5: {
                int selected = InventoryScreen.selectedIndex;
                // copy the selected building into each listed entry, keeping the entry's position
                while (packet.getInput().available() > 0) {
                    byte index = packet.getInput().readByte();
                    checkIndex(index, InventoryScreen.entries2.length);
                    int oldX = InventoryScreen.entries2[index].cellX;
                    int oldY = InventoryScreen.entries2[index].cellY;
                    // The copy's type follows the selected building card.
                    switch (InventoryScreen.buildings[selected].type) {
                        case 0:
                            InventoryScreen.entries2[index] = new BasicCell(
                                    (BasicCell) InventoryScreen.buildings[selected]);
                            break;
                        case 1:
                            InventoryScreen.entries2[index] = new ItemSlot(
                                    (ItemSlot) InventoryScreen.buildings[selected]);
                            break;
                        case 2:
                            InventoryScreen.entries2[index] = new TextInfoCard(
                                    (TextInfoCard) InventoryScreen.buildings[selected]);
                            break;
                        case 3:
                            InventoryScreen.entries2[index] = new PlainCell(
                                    (PlainCell) InventoryScreen.buildings[selected]);
                            break;
                        case 4:
                            InventoryScreen.entries2[index] = new ItemInfoCard(
                                    (ItemInfoCard) InventoryScreen.buildings[selected]);
                            break;
                        case 6:
                            InventoryScreen.entries2[index] = new RewardCard(
                                    (RewardCard) InventoryScreen.buildings[selected]);
                            break;
                        default:
                            break;
                    }
                    InventoryScreen.entries2[index].level = packet
                            .getInput().readByte();
                    InventoryScreen.entries2[index].cellX = oldX;
                    InventoryScreen.entries2[index].cellY = oldY;
                    InventoryScreen.entries2[index].kind = -1;
                }
                // The building slot empties once the copies are made.
                InventoryScreen.buildings[selected].reset();
                return;
            }
            case 2: {
                InventoryScreen.currentStage = packet.getInput().readByte();
                byte count = packet.getInput().readByte();
                checkSize(count);
                if (packet.getInput().readBoolean()) {
                    InventoryScreen.buildings = new Cell2[count];
                } else {
                    // one extra placeholder slot at the end
                    (InventoryScreen.buildings = new Cell2[count + 1])[count] = new ItemSlot();
                    InventoryScreen.buildings[count].itemId = -100;
                    InventoryScreen.buildings[count].layout(7,
                            InventoryScreen.panelX + 16,
                            InventoryScreen.panelY + 25, count);
                }
                InventoryScreen.costs = new int[count];
                for (byte i = 0; i < count; i = (byte) (i + 1)) {
                    InventoryScreen.buildings[i] = new ItemSlot();
                    InventoryScreen.buildings[i].layout(7,
                            InventoryScreen.panelX + 16,
                            InventoryScreen.panelY + 25, i);
                }
                while (packet.getInput().available() > 0) {
                    byte slot = packet.getInput().readByte();
                    byte slotType = packet.getInput().readByte();
                    checkIndex(slot, InventoryScreen.costs.length);
                    InventoryScreen.costs[slot] = packet.getInput().readInt();
                    switch (slotType) {
                        case 0:
                            InventoryScreen.buildings[slot] = new BasicCell(
                                    packet.getInput().readShort(), packet
                                            .getInput().readShort(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readByte(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readShort(), packet
                                            .getInput().readByte(), false);
                            break;
                        case 1:
                            InventoryScreen.buildings[slot] = new ItemSlot(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readByte(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readShort(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), false);
                            break;
                        case 2:
                            InventoryScreen.buildings[slot] = new TextInfoCard(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            break;
                        case 3:
                            InventoryScreen.buildings[slot] = new PlainCell(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false);
                            break;
                        case 4:
                            InventoryScreen.buildings[slot] = new ItemInfoCard(
                                    packet.getInput().readShort(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readByte(),
                                    packet.getInput().readUTF(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            ((ItemInfoCard) InventoryScreen.buildings[slot]).value = packet
                                    .getInput().readShort();
                            break;
                        case 6:
                            InventoryScreen.buildings[slot] = new RewardCard(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            break;
                        default:
                            break;
                    }
                    InventoryScreen.buildings[slot].layout(7,
                            InventoryScreen.panelX + 16,
                            InventoryScreen.panelY + 25, slot);
                }
                InventoryScreen.getInstance().openScheduleView();
                return;
            }
            case 3: {
                byte index = packet.getInput().readByte();
                checkIndex(index, InventoryScreen.costs.length);
                checkIndex(index, InventoryScreen.buildings.length);
                InventoryScreen.costs[index] = packet.getInput().readInt();
                byte source = packet.getInput().readByte();
                checkIndex(source, InventoryScreen.entries2.length);
                int oldX = InventoryScreen.buildings[index].cellX;
                int oldY = InventoryScreen.buildings[index].cellY;
                switch (InventoryScreen.entries2[source].type) {
                    case 1:
                        InventoryScreen.buildings[index] = new ItemSlot(
                                (ItemSlot) InventoryScreen.entries2[source]);
                        break;
                    case 2:
                        InventoryScreen.buildings[index] = new TextInfoCard(
                                (TextInfoCard) InventoryScreen.entries2[source]);
                        break;
                    case 3:
                        InventoryScreen.buildings[index] = new PlainCell(
                                (PlainCell) InventoryScreen.entries2[source]);
                        break;
                    case 4:
                        InventoryScreen.buildings[index] = new ItemInfoCard(
                                (ItemInfoCard) InventoryScreen.entries2[source]);
                        break;
                    case 6:
                        InventoryScreen.buildings[index] = new RewardCard(
                                (RewardCard) InventoryScreen.entries2[source]);
                        break;
                    default:
                        break;
                }
                byte count = packet.getInput().readByte();
                // The moved count becomes the building's level.
                InventoryScreen.buildings[index].level = (byte) count;
                InventoryScreen.buildings[index].stock = packet.getInput()
                        .readInt();
                // Filled building cells are marked kind 0.
                InventoryScreen.buildings[index].kind = 0;
                // moving the whole amount empties the source entry
                if (count == InventoryScreen.entries2[source].level) {
                    InventoryScreen.entries2[source].reset();
                } else {
                    InventoryScreen.entries2[source].level = (byte) (InventoryScreen
                            .entries2[source].level - count);
                }
                InventoryScreen.buildings[index].cellX = oldX;
                InventoryScreen.buildings[index].cellY = oldY;
                break;
            }
            case 4: {
                byte count = packet.getInput().readByte();
                checkSize(count);
                // The last cell is dropped before resizing; indices past the kept cells get fresh
                // ItemSlots.
                Cell2[] oldCells = new Cell2[InventoryScreen.buildings.length - 1];
                for (byte i = 0; i < InventoryScreen.buildings.length - 1; i = (byte) (i + 1)) {
                    oldCells[i] = InventoryScreen.buildings[i];
                }
                if (!packet.getInput().readBoolean()) {
                    (InventoryScreen.buildings = new Cell2[count + 1])[count] = new ItemSlot();
                    InventoryScreen.buildings[count].itemId = -100;
                    InventoryScreen.buildings[count].layout(7,
                            InventoryScreen.panelX + 16,
                            InventoryScreen.panelY + 25, count);
                } else {
                    InventoryScreen.buildings = new Cell2[count];
                }
                int[] newCosts = new int[count];
                for (byte i = 0; i < InventoryScreen.costs.length && i < count; i = (byte) (i + 1)) {
                    newCosts[i] = InventoryScreen.costs[i];
                }
                InventoryScreen.costs = new int[count];
                // Old costs are carried over up to count.
                InventoryScreen.costs = newCosts;
                for (byte i = 0; i < count; i = (byte) (i + 1)) {
                    if (i < oldCells.length) {
                        InventoryScreen.buildings[i] = oldCells[i];
                    } else {
                        InventoryScreen.buildings[i] = new ItemSlot();
                        InventoryScreen.buildings[i].layout(7,
                                InventoryScreen.panelX + 16,
                                InventoryScreen.panelY + 25, i);
                    }
                }
                // The last cell is selected.
                InventoryScreen.selectedIndex = InventoryScreen.buildings.length - 1;
                System.gc();
                return;
            }
            case 6: {
                InventoryScreen.currentStage = packet.getInput().readByte();
                InventoryScreen.amounts[1] = packet.getInput().readInt();
                return;
            }
            case 7: {
                InventoryScreen.category = 0;
                byte buildingCount = packet.getInput().readByte();
                checkSize(buildingCount);
                InventoryScreen.costs = new int[(InventoryScreen.buildings = new Cell2[buildingCount]).length];
                for (byte i = 0; i < InventoryScreen.buildings.length; i = (byte) (i + 1)) {
                    byte kind = packet.getInput().readByte();
                    InventoryScreen.costs[i] = packet.getInput().readInt();
                    switch (kind) {
                        case 0:
                            InventoryScreen.buildings[i] = new BasicCell(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readShort(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readShort(), packet
                                            .getInput().readByte(), false);
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 1:
                            InventoryScreen.buildings[i] = new ItemSlot(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readByte(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readShort(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), false);
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 2:
                            InventoryScreen.buildings[i] = new TextInfoCard(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 3:
                            InventoryScreen.buildings[i] = new PlainCell(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false);
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 4:
                            InventoryScreen.buildings[i] = new ItemInfoCard(
                                    packet.getInput().readShort(), packet
                                            .getInput().readUTF(), packet
                                            .getInput().readByte(),
                                    packet.getInput().readUTF(), packet
                                            .getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            ((ItemInfoCard) InventoryScreen.buildings[i]).value = packet
                                    .getInput().readShort();
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        case 6:
                            InventoryScreen.buildings[i] = new RewardCard(packet
                                    .getInput().readShort(), packet.getInput()
                                    .readUTF(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readByte(), false,
                                    GameUtil.readImage(packet));
                            InventoryScreen.buildings[i].setStock(packet
                                    .getInput().readInt(), packet.getInput()
                                    .readByte());
                            break;
                        default:
                            break;
                    }
                    InventoryScreen.buildings[i].layout(7,
                            InventoryScreen.panelX + 16,
                            InventoryScreen.panelY + 25, i);
                }
                InventoryScreen.selectedIndex = 0;
                return;
            }
            default:
                break;
        }
    }

    /**
     * Type -21: a list of byte values kept as text.
     */
    private static void readByteList(PacketBuffer packet) throws IOException {
        byte type;
        switch (type = packet.getInput().readByte()) {
            case 0:
                InventoryScreen.entryList = new Vector<>();
                while (packet.getInput().available() > 0) {
                    InventoryScreen.entryList
                            .addElement(new StringBuffer(String.valueOf(packet
                                    .getInput().readByte())).toString());
                }
                InventoryScreen.getInstance().openTrainingView();
                break;
            default:
                break;
        }
    }

    /**
     * Type -19: sub-code 0 is a 31-entry page of ranges; sub-code 1 is a text page.
     */
    private void readTextPage(PacketBuffer packet) throws IOException {
        byte type;
        switch (type = packet.getInput().readByte()) {
            case 0: {
                InventoryScreen.eventDay = packet.getInput().readByte();
                InventoryScreen.cursorRow = packet.getInput().readByte();
                InventoryScreen.cursorCol = packet.getInput().readByte();
                InventoryScreen.dropMode = packet.getInput().readByte();
                InventoryScreen.kindD = packet.getInput().readByte();
                InventoryScreen.entryList = new Vector<>();
                // 31 placeholder entries; the records below mark ranges in them.
                for (byte i = 0; i < 31; i++) {
                    InventoryScreen.entryList
                            .addElement(new LevelInfo(0, ""));
                }
                // each record marks the 1-based range first..last with its text
                while (packet.getInput().available() > 0) {
                    String text = packet.getInput().readUTF();
                    byte first = packet.getInput().readByte();
                    byte last = packet.getInput().readByte();
                    if (last >= first) {
                        // Bounds are checked only when the range is not empty.
                        checkIndex(first - 1, InventoryScreen.entryList.size());
                        checkIndex(last - 1, InventoryScreen.entryList.size());
                    }
                    // Worked example: first 3 and last 5 mark entries 2, 3 and 4. When last is
                    // below first the loop does not run.
                    for (byte i = 0; i <= last - first; i++) {
                        LevelInfo info;
                        (info = (LevelInfo) InventoryScreen.entryList
                                .elementAt(i + first - 1)).level = 1;
                        info.title = text;
                    }
                }
                InventoryScreen.getInstance().openDetailView();
                return;
            }
            case 1: {
                InventoryScreen.getInstance().canSell = true;
                String[] lines = TextRenderer.split(packet
                        .getInput().readUTF(), "\n");
                Vector wrappedLines = new Vector<>();
                for (byte i = 0; i < lines.length; i = (byte) (i + 1)) {
                    String[] wrapped = TextRenderer.font.wrap(lines[i],
                            InventoryScreen.panelWidth - 40);
                    for (byte j = 0; j < wrapped.length; j = (byte) (j + 1)) {
                        wrappedLines.addElement(wrapped[j]);
                    }
                }
                InventoryScreen.getInstance().labels = new String[wrappedLines
                        .size()];
                for (byte i = 0; i < wrappedLines.size(); i = (byte) (i + 1)) {
                    InventoryScreen.getInstance().labels[i] = wrappedLines
                            .elementAt(i).toString();
                }
                ListScroller.init(InventoryScreen
                        .getInstance().labels.length, 15,
                        InventoryScreen.panelHeight - 60);
                InventoryScreen.pendingState = 0;
                InventoryScreen.getInstance().leftCommand = null;
                InventoryScreen.getInstance().rightCommand = null;
                InventoryScreen.getInstance().centerCommand = new MenuItem2(
                        (byte) 3, new ResetDialogAction(this));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Type -20: entryList is replaced for every sub-code, known or not.
     */
    private static void readSlotData(PacketBuffer packet) throws IOException {
        InventoryScreen.entryList = new Vector<>();
        byte type;
        switch (type = packet.getInput().readByte()) {
            case 2:
                while (packet.getInput().available() > 0) {
                    InventoryScreen.entryList
                            .addElement(new LevelInfo(packet.getInput()
                                    .readInt(), packet.getInput().readUTF(),
                                    (byte) 0, packet.getInput().readInt()));
                }
                InventoryScreen.getInstance().setViewMode(type);
                return;
            case 5:
                main.GameCanvas.instance.repaint();
                InventoryScreen.title = packet.getInput()
                        .readUTF();
                InventoryScreen.getInstance().labels = new String[2];
                InventoryScreen.getInstance().labels[0] = packet
                        .getInput().readUTF();
                InventoryScreen.getInstance().labels[1] = packet
                        .getInput().readUTF();
                while (packet.getInput().available() > 0) {
                    InventoryScreen.entryList.addElement(new LevelInfo(
                            0, packet.getInput().readUTF(), (byte) 0,
                            packet.getInput().readInt()));
                }
                InventoryScreen.getInstance().initListMenu();
                return;
            case 6:
                while (packet.getInput().available() > 0) {
                    InventoryScreen.entryList.addElement(new LevelInfo(
                            packet.getInput().readUTF(), packet.getInput()
                            .readUTF(), packet.getInput().readInt()));
                }
                InventoryScreen.getInstance().setViewMode(type);
                return;
            default:
                while (packet.getInput().available() > 0) {
                    InventoryScreen.entryList
                            .addElement(new LevelInfo(packet.getInput()
                                    .readInt(), packet.getInput().readUTF(),
                                    packet.getInput().readByte(), packet
                                            .getInput().readInt()));
                }
                InventoryScreen.getInstance().setViewMode(type);
                return;
        }
    }

    /**
     * Throws IOException, so a bad index ends the handler the way a short packet would.
     */
    private static int checkIndex(int index, int length) throws IOException {
        if (index < 0 || index >= length) {
            throw new IOException("index out of range: " + index);
        }
        return index;
    }

    /**
     * Zero is allowed and gives empty arrays.
     */
    private static void checkSize(int size) throws IOException {
        if (size < 0) {
            throw new IOException("negative size: " + size);
        }
    }

	/**
	 * Type -18: loading and growing the extra slot list.
	 */
	private static void updateItems(PacketBuffer bb) throws IOException {
		byte subType;
		switch (subType = bb.getInput().readByte()) {

			case 0 : {
				InventoryScreen.maxTabs = bb.getInput().readByte();

				byte capacity;

				// one extra slot is kept while the capacity is below maxTabs
				if ((capacity = bb.getInput().readByte()) < InventoryScreen.maxTabs) {
					InventoryScreen.extraSlots = new Cell2[capacity + 1];
				} else {
					InventoryScreen.extraSlots = new Cell2[capacity];
				}

				for (byte slot = 0; slot < InventoryScreen.extraSlots.length; slot++) {
					InventoryScreen.extraSlots[slot] = new BasicCell();
					InventoryScreen.extraSlots[slot].layout(7, InventoryScreen.panelX + 16,
							InventoryScreen.panelY + 25, slot);
				}

				byte cellKind;
				// Entries run to the end of the packet, each a slot then a kind.
				while (bb.getInput().available() > 0) {
					byte slotIndex = bb.getInput().readByte();

					switch (cellKind = bb.getInput().readByte()) {

						case 0 : {
							InventoryScreen.extraSlots[slotIndex] = new BasicCell(
									bb.getInput().readShort(), bb.getInput().readShort(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readUTF(),
									bb.getInput().readShort(), bb.getInput().readByte(),
									bb.getInput().readBoolean());

							break;
						}

						case 1 : {
							InventoryScreen.extraSlots[slotIndex] = new ItemSlot(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readByte(), bb.getInput().readByte(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readShort(),
									bb.getInput().readByte(), bb.getInput().readByte(),
									bb.getInput().readBoolean());

							break;
						}
						case 2 : {
							InventoryScreen.extraSlots[slotIndex] = new TextInfoCard(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readBoolean(),
									GameUtil.readImage(bb));

							break;
						}

						case 3 : {
							InventoryScreen.extraSlots[slotIndex] = new PlainCell(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readBoolean());

							break;
						}

						case 4 : {
							InventoryScreen.extraSlots[slotIndex] = new ItemInfoCard(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readByte(), bb.getInput().readUTF(),
									bb.getInput().readByte(), bb.getInput().readByte(),
									bb.getInput().readBoolean(), GameUtil.readImage(bb));

							((ItemInfoCard) InventoryScreen.extraSlots[slotIndex]).value = bb.getInput()
									.readShort();

							break;
						}
						case 6 : {
							// Last case: control leaves the switch without a break.
							InventoryScreen.extraSlots[slotIndex] = new RewardCard(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readBoolean(),
									GameUtil.readImage(bb));
						}
					}

					InventoryScreen.extraSlots[slotIndex].layout(7, InventoryScreen.panelX + 16,
							InventoryScreen.panelY + 25, slotIndex);
				}

				InventoryScreen.layoutGridRow(InventoryScreen.extraSlots.length, 2);
				InventoryScreen.getInstance().openSellList();

				break;
			}

			case 1 : {
				byte newCapacity = bb.getInput().readByte();
				// Every cell except the last is kept, and the last is rebuilt.
				Cell2[] oldSlots = new Cell2[InventoryScreen.extraSlots.length - 1];

				for (byte i = 0; i < InventoryScreen.extraSlots.length - 1; i++) {
					oldSlots[i] = InventoryScreen.extraSlots[i];
				}

				if (newCapacity < InventoryScreen.maxTabs) {
					InventoryScreen.extraSlots = new Cell2[newCapacity + 1];
				} else {
					InventoryScreen.extraSlots = new Cell2[newCapacity];
				}

				for (byte slot = 0; slot < InventoryScreen.extraSlots.length; slot++) {
					if (slot < oldSlots.length) {
						InventoryScreen.extraSlots[slot] = oldSlots[slot];
					} else {
						InventoryScreen.extraSlots[slot] = new ItemSlot();
					}

					InventoryScreen.extraSlots[slot].layout(7, InventoryScreen.panelX + 16,
							InventoryScreen.panelY + 25, slot);
				}
				System.gc();
				InventoryScreen.layoutGridRow(InventoryScreen.extraSlots.length, 2);

				InventoryScreen.selectedIndex = InventoryScreen.extraSlots.length - 1;
				ListScroller.ensureVisible(InventoryScreen.selectedIndex);

				break;
			}

			default : {
				return;
			}

		}
	}

	/**
	 * Type -17: the user list is replaced.
	 */
	private static void updateUserList(PacketBuffer b) throws IOException {
		InventoryScreen.getInstance().entries.removeAllElements();

		while (b.getInput().available() > 0) {
			InventoryScreen.getInstance().entries
					.addElement(new MenuItem(-1, b.getInput().readUTF()));
		}

		if (InventoryScreen.getInstance().entries.size() > 0) {
			// Fixed 15-px rows within the panel height.
			ListScroller.setItemsFixed(InventoryScreen.getInstance().entries, 15, UiDraw.PANEL_HEIGHT);
		}

	}

	/**
	 * Type -16: two room lists.
	 */
	private static void updateRoomList(PacketBuffer b) throws IOException {
		byte sub = 0;

		switch (sub = b.getInput().readByte()) {
			case 2 : {
				boolean found = false;
				InventoryScreen.rowLists = new Vector[]{new Vector<Object>(), new Vector<Object>()};

				byte count = b.getInput().readByte();

				byte i;
				for (i = 0; i < count; i++) {
					InventoryScreen.rowLists[0]
							.addElement(new MenuItem(-1, b.getInput().readUTF()));
				}

				if (count > 0) {
					InventoryScreen.activeTab = 0;
					found = true;
				}

				while (b.getInput().available() > 0) {
					InventoryScreen.rowLists[1].addElement(
							new MenuItem(b.getInput().readInt(), b.getInput().readUTF()));

					// activeTab ends at 1 if list 1 received anything, otherwise at 0 if list 0
					// did.
					InventoryScreen.activeTab = 1;
					found = true;
				}

				// paused records whether any list has content; readMapData2 checks it after a map
				// load.
				InventoryScreen.paused = found;
				if (found && (InventoryScreen.bodyMode == 100)) {
					InventoryScreen.getInstance().enterListMode();
				}
				break;
			}

			case 3 : {
				byte listIndex;

				if ((listIndex = b.getInput().readByte()) == 0) {
					InventoryScreen.rowLists[0]
							.addElement(new MenuItem(-1, b.getInput().readUTF()));
					InventoryScreen.activeTab = 0;
				} else {
					InventoryScreen.rowLists[1].addElement(
							new MenuItem(b.getInput().readInt(), b.getInput().readUTF()));

					InventoryScreen.activeTab = 1;
				}

				// 2 marks that both lists received something
				if ((InventoryScreen.lastSelection == -1)
						|| (InventoryScreen.lastSelection == InventoryScreen.activeTab)) {
					InventoryScreen.lastSelection = InventoryScreen.activeTab;
				} else {
					InventoryScreen.lastSelection = 2;
				}
				break;
			}
		}

	}

	/**
	 * Type -15: entry list append, removal and rebuild.
	 */
	private static void updateEntryList(PacketBuffer bb) throws IOException {
		byte sub;
		switch (sub = bb.getInput().readByte()) {
			case 0 : {
				while (bb.getInput().available() > 0) {
					InventoryScreen.itemList.addElement(new LevelInfo(bb.getInput().readByte(),
							bb.getInput().readInt(), bb.getInput().readUTF(),
							bb.getInput().readShort()));
				}

				break;
			}
			case 1 : {
				int removedLevel = bb.getInput().readInt();
				byte index = 0;

				// Matched by the int kept in level; only the first match is removed.
				while (index < InventoryScreen.itemList.size()) {
					LevelInfo item;

					if ((item = ((LevelInfo) InventoryScreen.itemList.elementAt(index)))
							.level != removedLevel) {
						index++;
					} else {
						InventoryScreen.itemList.removeElement(item);

						// An empty list removes both keys; otherwise the selection clamps to the
						// end.
						if (InventoryScreen.itemList.size() == 0) {
							InventoryScreen.getInstance().leftCommand = null;
							InventoryScreen.getInstance().rightCommand = null;
						} else if (InventoryScreen.itemList.size()
								<= InventoryScreen.selectedIndex) {
							InventoryScreen.selectedIndex = InventoryScreen.itemList.size() - 1;
						}

						ListScroller.ensureVisible(InventoryScreen.selectedIndex);

						break;
					}
				}

				main.GameCanvas.closeDialog();

				break;
			}
			case 2 : {
				InventoryScreen.itemList.removeAllElements();

				while (bb.getInput().available() > 0) {
					LevelInfo item;
					if ((item = new LevelInfo(bb.getInput().readByte(), bb.getInput().readInt(),
							bb.getInput().readUTF())).type == 0) {
						item.subtitle = String.valueOf(bb.getInput().readShort());
					}

					InventoryScreen.itemList.addElement(item);
				}

				// entries of type 1 are moved to the end of the list
				for (int i = 0; i < InventoryScreen.itemList.size(); i++) {
					LevelInfo item;
					if ((item = ((LevelInfo) InventoryScreen.itemList.elementAt(i))).type
							== 1) {
						InventoryScreen.itemList.removeElementAt(i);
						InventoryScreen.itemList.addElement(item);
					}
				}

				main.GameCanvas.closeDialog();
				InventoryScreen.getInstance().initMainMenu();

				break;
			}
		}
	}

	/**
	 * Type -13: bubbles and message lines for three tabs.
	 */
	private static void handleMessage(PacketBuffer bb) throws IOException {
		byte sub;
		switch (sub = bb.getInput().readByte()) {

			case 0 : {
				PlayerAvatar player;
				if ((player = InventoryScreen.findPlotById(bb.getInput().readInt())) != null) {
					player.showBubble(bb.getInput().readUTF());
				}

				break;
			}

			case 1 : {

				// Created on the first message, and the screen width is remembered then.
				if (InventoryScreen.menuOptions == null) {
					InventoryScreen.menuOptions = new Vector<Object>();
					InventoryScreen.getInstance().initialWidth = InventoryScreen.screenWidth;
				}

				String author = bb.getInput().readUTF() + ": ";
				String mensagem = bb.getInput().readUTF();

				// Author and message are stored as two separate entries.
				InventoryScreen.menuOptions.addElement(author);
				InventoryScreen.menuOptions.addElement(mensagem);

				// Wrapped to 140 px, each line added on its own.
				String[] linhas = TextWrapper.instance.wrap(author + mensagem, 140);
				for (int i = 0; i < linhas.length; i++) {
					InventoryScreen.bucketLists[2].addElement(linhas[i]);
				}
				// Tab 2 blinks only while screen 4 is open on another tab.
				if (InventoryScreen.screenState == 4 && InventoryScreen.activeTab != 2) {
					InventoryScreen.blinking[2] = true;
				}

				break;
			}

			case 2 : {

				String author = bb.getInput().readUTF() + ": ";
				String mensagem = bb.getInput().readUTF();
				String[] linhas = TextWrapper.instance.wrap(author + mensagem, 140);

				for (int i = 0; i < linhas.length; i++) {
					InventoryScreen.bucketLists[1].addElement(linhas[i]);
				}

				// Tab 1 blinks unless it is the tab being shown.
				if (InventoryScreen.screenState != 4) {
					InventoryScreen.blinking[1] = true;
				} else if (InventoryScreen.activeTab != 1) {
					InventoryScreen.blinking[1] = true;
				}

				break;
			}

			case 3 : {
				InventoryScreen.getInstance().addEntryWithText(bb.getInput().readInt(),
						bb.getInput().readUTF(), bb.getInput().readUTF());

				// Away from screen 4 the chat icon loads once; on screen 4, tab 0 blinks when not
				// shown.
				if (InventoryScreen.screenState != 4) {
					if (GameText.chatIcon == null) {
						GameText.chatIcon = GameText.dataArchive.getImage("iconChat");
					}
				} else if (InventoryScreen.activeTab != 0) {
					InventoryScreen.blinking[0] = true;
				}

				break;
			}
		}

	}

	/**
	 * Type -10: bag, equipment, storage and map markers.
	 */
	private static void applyBoardUpdate(PacketBuffer bb) throws IOException {
		byte sub = bb.getInput().readByte();
		System.out.println("sub=" + sub + ", SCR=" + InventoryScreen.screenState);

		switch (sub) {
			case 0 : {
				byte slot = bb.getInput().readByte();
				boolean consumed = bb.getInput().readBoolean();

				// The type is read through abs(slot), while the cell itself is taken at slot.
				switch (InventoryScreen.entries2[GameUtil.abs(slot)].type) {
					case 0 : {
						int x = InventoryScreen.entries2[slot].cellX;
						int y = InventoryScreen.entries2[slot].cellY;
						byte equipType = ((BasicCell) InventoryScreen.entries2[slot]).type2;
						// The equip slot is chosen by the item's type2.
						Cell2 previous = InventoryScreen.equipSlots[equipType];
						InventoryScreen.equipSlots[equipType] = new BasicCell(
								(BasicCell) InventoryScreen.entries2[slot]);
						// The new equip keeps the position of the one it replaces.
						InventoryScreen.equipSlots[equipType].cellX = previous.cellX;
						InventoryScreen.equipSlots[equipType].cellY = previous.cellY;

						// If the item is not consumed, the equip it replaces goes back into the
						// bag slot, a swap. If consumed, the bag slot empties.
						if (!consumed) {
							InventoryScreen.entries2[slot] = previous;
						} else {
							InventoryScreen.entries2[slot].reset();
						}

						InventoryScreen.entries2[slot].cellX = x;
						InventoryScreen.entries2[slot].cellY = y;

						break;
					}

					default : {
						// Other types count down by one, and a single item empties the slot.
						if (InventoryScreen.entries2[slot].level == 1) {
							InventoryScreen.entries2[slot].reset();
						} else {
							InventoryScreen.entries2[slot].level--;
						}

						break;
					}
				}

				break;
			}

			case 1 : {
				byte slot = bb.getInput().readByte();
				byte listIndex;

				// List 0 is the bag; any other value means the extra slots.
				if ((listIndex = bb.getInput().readByte()) == 0) {
					InventoryScreen.entries2[slot].reset();
				} else {
					InventoryScreen.extraSlots[slot].reset();
				}

				break;
			}

			case 2 : {
				byte slot = bb.getInput().readByte();
				int x = InventoryScreen.entries2[slot].cellX;
				int y = InventoryScreen.entries2[slot].cellY;
				// Equip slot 3 moves into the bag slot and then empties.
				InventoryScreen.entries2[slot] = new BasicCell(InventoryScreen.equipSlots[3]);
				InventoryScreen.equipSlots[3].reset();
				InventoryScreen.entries2[slot].cellX = x;
				InventoryScreen.entries2[slot].cellY = y;

				break;
			}

			case 3 : {
				byte direction = bb.getInput().readByte();
				byte amount = bb.getInput().readByte();

				// A non-zero direction moves bag to storage; 0 moves storage to bag.
				if (direction != 0) {
					byte source = bb.getInput().readByte();

					// Targets come as (slot, new count) pairs until the packet ends.
					while (bb.getInput().available() > 0) {
						byte target = bb.getInput().readByte();
						int x = InventoryScreen.extraSlots[target].cellX;
						int y = InventoryScreen.extraSlots[target].cellY;
						byte level = bb.getInput().readByte();

						switch (InventoryScreen.entries2[source].type) {
							case 0 :

								// Only an empty target (itemId -1) receives a copy of the source
								// card. An occupied target keeps its card and only its count
								// changes.
								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new BasicCell(
											(BasicCell) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;

							case 1 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new ItemSlot(
											(ItemSlot) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;

							case 2 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new TextInfoCard(
											(TextInfoCard) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;

							case 3 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new PlainCell(
											(PlainCell) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;

							case 4 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new ItemInfoCard(
											(ItemInfoCard) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;
							case 6 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new RewardCard(
											(RewardCard) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;
						}

						InventoryScreen.extraSlots[target].cellX = x;
						InventoryScreen.extraSlots[target].cellY = y;
					}

					// The source loses the whole amount once, across all targets: 10 held and 4
					// moved leaves 6. Moving exactly what it holds empties it.
					if (InventoryScreen.entries2[source].level == amount) {
						InventoryScreen.entries2[source].reset();
					} else {
						InventoryScreen.entries2[source].level -= amount;
					}
				} else {
					byte source = bb.getInput().readByte();

					while (bb.getInput().available() > 0) {
						byte target = bb.getInput().readByte();
						int x = InventoryScreen.entries2[target].cellX;
						int y = InventoryScreen.entries2[target].cellY;
						byte level = bb.getInput().readByte();

						switch (InventoryScreen.extraSlots[source].type) {
							case 0 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new BasicCell(
											(BasicCell) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;

							case 1 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new ItemSlot(
											(ItemSlot) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;

							case 2 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new TextInfoCard(
											(TextInfoCard) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;

							case 3 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new PlainCell(
											(PlainCell) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;

							case 4 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new ItemInfoCard(
											(ItemInfoCard) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;
							case 6 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new RewardCard(
											(RewardCard) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;
						}

						InventoryScreen.entries2[target].cellX = x;
						InventoryScreen.entries2[target].cellY = y;
					}

					if (InventoryScreen.extraSlots[source].level == amount) {
						InventoryScreen.extraSlots[source].reset();
					} else {
						InventoryScreen.extraSlots[source].level -= amount;
					}
				}

				break;
			}

			case 4 : {
				// Marker record: id int, short, text, tile x and tile y bytes (times 24), then an
				// image.
				InventoryScreen.cropTypes.addElement(
						new TextLabel(bb.getInput().readInt(), bb.getInput().readShort(),
								bb.getInput().readUTF(), bb.getInput().readByte() * 24,
								bb.getInput().readByte() * 24, GameUtil.readImage(bb)));
				InventoryScreen.activeObjects.addElement(
						InventoryScreen.cropTypes.elementAt(InventoryScreen.cropTypes.size() - 1));

				break;
			}

			case 5 : {
				// -1 (or no id) removes every marker
				int markerId = -1;

				if (bb.getInput().available() > 0) {
					markerId = bb.getInput().readInt();
				}

				if (markerId == -1) {
					for (byte i = 0; i < InventoryScreen.cropTypes.size(); i++) {
						TextLabel marker = (TextLabel) InventoryScreen.cropTypes.elementAt(i);
						InventoryScreen.activeObjects.removeElement(marker);
					}

					InventoryScreen.cropTypes.removeAllElements();
				} else {
					for (byte i = 0; i < InventoryScreen.cropTypes.size(); i++) {
						TextLabel marker;
						if ((marker = (TextLabel) InventoryScreen.cropTypes.elementAt(i)).id
								== markerId) {
							InventoryScreen.activeObjects.removeElement(marker);
							InventoryScreen.cropTypes.removeElementAt(i);

							break;
						}
					}
				}

				InventoryScreen.updateSelection();

				break;
			}

			case 6 : {
				byte listIndex = bb.getInput().readByte();
				byte slot = bb.getInput().readByte();
				int ownerId = bb.getInput().readInt();

				// List 0 is the bag, 1 the extra slots, 2 the equipment. Type 0 cells take an
				// expiry, type 4 a value.
				switch (listIndex) {
					case 0 :
						if (InventoryScreen.entries2[slot].type == 0) {
							((BasicCell) InventoryScreen.entries2[slot]).expiry = bb.getInput()
									.readShort();
						} else if (InventoryScreen.entries2[slot].type == 4) {
							((ItemInfoCard) InventoryScreen.entries2[slot]).value = bb.getInput()
									.readShort();
						}

						break;
					case 1 :
						if (InventoryScreen.extraSlots[slot].type == 0) {
							((BasicCell) InventoryScreen.extraSlots[slot]).expiry = bb.getInput()
									.readShort();
						} else if (InventoryScreen.extraSlots[slot].type == 4) {
							((ItemInfoCard) InventoryScreen.extraSlots[slot]).value = bb.getInput()
									.readShort();
						}

						break;

					case 2 : {
						// An ownerId of -1 means the player's own slots; other values mean the
						// worker's equipItems.
						if (ownerId == -1) {
							InventoryScreen.equipSlots[slot].expiry = bb.getInput().readShort();
						} else {
							InventoryScreen.equipItems[slot].expiry = bb.getInput().readShort();
						}

						break;
					}
				}

				break;
			}
		}

	}

    /**
     * Type -7: players on the map, gifts and shop views.
     */
    private void readServerCommand(PacketBuffer inbox) throws IOException {
        byte subCode = inbox.getInput().readByte();
        PlayerAvatar target;
        MapEntity entity;
        switch (subCode) {
            case 0:
                readPlayerEntry(inbox);

                // on these map levels, with a single player listed, report the own position back
                if ((GameMap.level == 0 || GameMap.level == 4 || GameMap.level == 6 || GameMap.level == 7 || GameMap.level == 9) && InventoryScreen.messages.size() == 1) {
                    GlobalService service = GlobalService.getInstance();

                    service.packet = new PacketBuffer(-7);
                    try {
                        // Sub-code 2, then the player's own x and y.
                        service.packet.getOutput().writeByte(2);
                        service.packet.getOutput().writeShort(PlayerAvatar.getInstance().x);
                        service.packet.getOutput().writeShort(PlayerAvatar.getInstance().y);
                        service.sendPacket();
                    } catch (IOException e) {
                        System.out.println("GlobalService_loadUserSetXY: ERROR");
                    }
                }
                break;
            case 1:
                if ((target = InventoryScreen.findPlotById(inbox.getInput().readInt())) != null) {
                    InventoryScreen.activeObjects.removeElement(target);
                    // The pet leaves with its owner.
                    if (target.overlayEffect != null) {
                        InventoryScreen.activeObjects.removeElement(target.overlayEffect);
                    }
                    InventoryScreen.messages.removeElement(target);
                }
                break;
            case 2:
                if ((entity = InventoryScreen.findPlotById(inbox.getInput().readInt())) != null) {
                    entity.x = inbox.getInput().readShort();
                    entity.y = inbox.getInput().readShort();
                }
                break;
            case 3:
                if ((target = InventoryScreen.findPlotById(inbox.getInput().readInt())) != null) {
                    byte outcome;
                    // Outcome 0 puts the player in state 11 at (384, 120); any other outcome gives
                    // state 8 at (348, 132). The dialogState byte is present only for the local
                    // player.
                    if ((outcome = inbox.getInput().readByte()) == 0) {
                        target.state = 11;
                        target.x = 384;
                        target.y = 120;
                        if (target == PlayerAvatar.getInstance()) {
                            InventoryScreen.dialogState = inbox.getInput().readByte();
                            InventoryScreen.cursorIndex = 0;
                            InventoryScreen.selectNearestTarget(0);
                        }
                    } else {
                        target.state = 8;
                        target.x = 348;
                        target.y = 132;
                        if (target == PlayerAvatar.getInstance()) {
                            InventoryScreen.dialogState = inbox.getInput().readByte();
                            InventoryScreen.cursorIndex = 0;
                        }
                    }

                    main.GameCanvas.closeDialog();
                }
                break;
            case 4: {
                byte slot = inbox.getInput().readByte();
                // One item is given away, and a count of 0 empties the slot.
                InventoryScreen.entries2[slot].level--;
                if (InventoryScreen.entries2[slot].level == 0) {
                    InventoryScreen.entries2[slot].reset();
                }

                InventoryScreen.getInstance().resetState();
                main.GameCanvas.showMessage("Bạn đã tặng quà thành công");

                break;
            }
            case 5:
                // Gift list; the counts the packet leaves out are fixed at 1.
                InventoryScreen.buildings = new Cell2[inbox.getInput().readByte()];

                for (byte index = 0; index < InventoryScreen.buildings.length; ++index) {
                    switch (inbox.getInput().readByte()) {
                        case 0:
                            InventoryScreen.buildings[index] = new BasicCell(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(),inbox.getInput().readByte(), false);
                            break;
                        case 1:
                            InventoryScreen.buildings[index] = new ItemSlot(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readShort(), inbox.getInput().readByte(), (byte) 1, false);
                            break;
                        case 2:
                            InventoryScreen.buildings[index] = new TextInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), (byte) 1, false, GameUtil.readImage(inbox));
                            break;
                        case 3:
                            InventoryScreen.buildings[index] = new PlainCell(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), (byte) 1, false);
                            break;
                        case 4:
                            InventoryScreen.buildings[index] = new ItemInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), (byte) 1, false, GameUtil.readImage(inbox));
                            ((ItemInfoCard) InventoryScreen.buildings[index]).value = inbox.getInput().readShort();
                            break;
                        case 6:
                            InventoryScreen.buildings[index] = new RewardCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), (byte) 1, false, GameUtil.readImage(inbox));
                    }
                }

                InventoryScreen.getInstance().initGiftMenu();
                main.GameCanvas.closeDialog();

                break;
            case 6: {
                byte buildingIndex = inbox.getInput().readByte();
                byte slot = inbox.getInput().readByte();
                // The stack grows by one. An empty slot (itemId -1) counts as 0, so it ends at 1;
                // a slot holding 3 ends at 4.
                byte level = InventoryScreen.entries2[slot].level;
                if (InventoryScreen.entries2[slot].itemId == -1) {
                    level = 0;
                }

                int cellX = InventoryScreen.entries2[slot].cellX;
                int cellY = InventoryScreen.entries2[slot].cellY;
                switch (InventoryScreen.buildings[buildingIndex].type) {
                    case 0:
                        InventoryScreen.entries2[slot] = new BasicCell((BasicCell) InventoryScreen.buildings[buildingIndex]);
                        break;
                    case 1:
                        InventoryScreen.entries2[slot] = new ItemSlot((ItemSlot) InventoryScreen.buildings[buildingIndex]);
                        break;
                    case 2:
                        InventoryScreen.entries2[slot] = new TextInfoCard((TextInfoCard) InventoryScreen.buildings[buildingIndex]);
                        break;
                    case 3:
                        InventoryScreen.entries2[slot] = new PlainCell((PlainCell) InventoryScreen.buildings[buildingIndex]);
                        break;
                    case 4:
                        InventoryScreen.entries2[slot] = new ItemInfoCard((ItemInfoCard) InventoryScreen.buildings[buildingIndex]);
                        break;
                    case 6:
                        InventoryScreen.entries2[slot] = new RewardCard((RewardCard) InventoryScreen.buildings[buildingIndex]);
                }

                InventoryScreen.entries2[slot].level = (byte) (level + 1);
                InventoryScreen.entries2[slot].cellX = cellX;
                InventoryScreen.entries2[slot].cellY = cellY;

                // kind -1 marks the bag slot that received the gift.
                InventoryScreen.entries2[slot].kind = -1;
                InventoryScreen.getInstance().resetWorldState();
                main.GameCanvas.closeDialog();
                break;
            }
            case 7:
                InventoryScreen.getInstance().entries = new Vector();

                while (inbox.getInput().available() > 0) {
                    String name = inbox.getInput().readUTF();
                    int gold = inbox.getInput().readInt();
                    int exp = inbox.getInput().readInt();
                    String[] lines;
                    // Each row is name, a gold line, an exp line, then the description wrapped to
                    // the panel width less 50.
                    String[] row = new String[(lines = TextWrapper.instance.wrap(inbox.getInput().readUTF(), InventoryScreen.panelWidth - 50)).length + 3];
                    row[0] = name;
                    row[1] = (new StringBuffer("Gold: ")).append(gold).toString();
                    row[2] = new StringBuffer("Exp: ").append(exp).toString();

                    for (int i = 0; i < lines.length; ++i) {
                        row[i + 3] = lines[i];
                    }

                    InventoryScreen.getInstance().entries.addElement(new MenuItem(row));
                }

                InventoryScreen.getInstance().initDetailMenu();
                main.GameCanvas.closeDialog();

                break;
            case 8:
                InventoryScreen.dialog.player.amount = inbox.getInput().readShort();
                // A tabIndex of -1 means no title or anchor follows.
                if ((InventoryScreen.tabIndex = inbox.getInput().readByte()) != -1) {
                    InventoryScreen.title2 = inbox.getInput().readUTF();
                    InventoryScreen.anchorX = inbox.getInput().readInt();
                }

                InventoryScreen.dialog.forms = new BasicCell[4];

                // Same five-record layout as at login: forms holds four, so index 4 must be kind 4
                // or -1.
                for (byte index = 0; index < 5; ++index) {
                    byte kind;
                    if ((kind = inbox.getInput().readByte()) == 0) {
                        InventoryScreen.dialog.forms[index] = new BasicCell(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                        InventoryScreen.dialog.forms[index].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, index);
                    } else if (kind == 4) {
                        InventoryScreen.dialog.world = new ItemInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                        InventoryScreen.dialog.world.value = inbox.getInput().readShort();
                        InventoryScreen.dialog.world.layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, index);
                    } else if (kind == -1) {
                        if (index < 4) {
                            InventoryScreen.dialog.forms[index] = new BasicCell();
                            InventoryScreen.dialog.forms[index].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, index);
                        } else {
                            InventoryScreen.dialog.world = new ItemInfoCard();
                            InventoryScreen.dialog.world.layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, index);
                        }
                    }
                }

                main.GameCanvas.closeDialog();
                InventoryScreen.getInstance().enterShopScreen();
                break;
            case 9:
                main.GameCanvas.closeDialog();
                // Removed by index. An empty list drops the right key; otherwise the selection
                // clamps to the end.
                InventoryScreen.getInstance().entries.removeElementAt(inbox.getInput().readByte());
                if (InventoryScreen.getInstance().entries.size() == 0) {
                    InventoryScreen.getInstance().rightCommand = null;
                } else if (InventoryScreen.selectedIndex >= InventoryScreen.getInstance().entries.size()) {
                    InventoryScreen.selectedIndex = InventoryScreen.getInstance().entries.size() - 1;
                }
                break;
            case 11:
                if (InventoryScreen.effects.size() > 0) {
                    InventoryScreen.effects.removeAllElements();
                }

                InventoryScreen.tabIndex = inbox.getInput().readByte();
                InventoryScreen.title2 = inbox.getInput().readUTF();

                // Exactly two avatars follow.
                for (int i = 0; i < 2; ++i) {
                    PlayerAvatar avatar;
                    (avatar = new PlayerAvatar()).displayName = inbox.getInput().readUTF();
                    avatar.bodyId = inbox.getInput().readByte();
                    avatar.headId = inbox.getInput().readByte();
                    avatar.accessoryId = inbox.getInput().readByte();
                    avatar.shieldId = inbox.getInput().readByte();
                    if (avatar.bodyId >= MapData.sceneFramesA.length) {
                        avatar.bodyId = 0;
                    }

                    if (avatar.headId >= MapData.sceneFramesB.length) {
                        avatar.headId = 0;
                    }

                    if (avatar.accessoryId >= MapData.bodyPartsH.length) {
                        avatar.accessoryId = 0;
                    }

                    if (avatar.shieldId >= MapData.bodyPartsI.length) {
                        avatar.shieldId = -1;
                    }

                    avatar.refreshCloud();
                    InventoryScreen.effects.addElement(avatar);
                }

                main.GameCanvas.closeDialog();
                InventoryScreen.getInstance().openConfirm();
                break;
        }
    }

    /**
     * Type -9: shop, purchases, use and visitors.
     */
    private static void readItemData(PacketBuffer inbox) throws IOException {
        switch (inbox.getInput().readByte()) {
            case 0:
                InventoryScreen.title = inbox.getInput().readUTF();
                InventoryScreen.buildings = new Cell2[inbox.getInput().readByte()];

                for (byte index = 0; index < InventoryScreen.buildings.length; ++index) {
                    switch (inbox.getInput().readByte()) {
                        case 0:
                            InventoryScreen.buildings[index] = new BasicCell(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), (byte) 0, false);
                            InventoryScreen.buildings[index].setStock(inbox.getInput().readInt(), inbox.getInput().readByte());
                            break;
                        case 1:
                            InventoryScreen.buildings[index] = new ItemSlot(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readShort(), (byte) 1, (byte) 1, false);
                            InventoryScreen.buildings[index].setStock(inbox.getInput().readInt(), inbox.getInput().readByte());
                            break;
                        case 2:
                            InventoryScreen.buildings[index] = new TextInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), (byte) 1, (byte) 1, false, GameUtil.readImage(inbox));
                            InventoryScreen.buildings[index].setStock(inbox.getInput().readInt(), inbox.getInput().readByte());
                            break;
                        case 3:
                            InventoryScreen.buildings[index] = new PlainCell(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), (byte) 1, (byte) 1, false);
                            InventoryScreen.buildings[index].setStock(inbox.getInput().readInt(), inbox.getInput().readByte());
                            break;
                        case 4:
                            InventoryScreen.buildings[index] = new ItemInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readUTF(), (byte) 1, (byte) 1, false, GameUtil.readImage(inbox));
                            ((ItemInfoCard) InventoryScreen.buildings[index]).value = inbox.getInput().readShort();
                            InventoryScreen.buildings[index].setStock(inbox.getInput().readInt(), inbox.getInput().readByte());
                            break;
                        case 5:
                            InventoryScreen.buildings[index] = new AgeItem(inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readShort());
                            InventoryScreen.buildings[index].setStock(inbox.getInput().readInt(), inbox.getInput().readByte());
                            break;
                    }
                }

                InventoryScreen.getInstance().openShop();
                return;
            case 1:
                byte itemType = inbox.getInput().readByte();
                byte buildingIndex = inbox.getInput().readByte();

                // Slots run to the end of the packet; every type except 0 also carries a new
                // count.
                while (inbox.getInput().available() > 0) {
                    byte slot = inbox.getInput().readByte();
                    switch (itemType) {
                        case 0:
                            InventoryScreen.entries2[slot].reset();
                            InventoryScreen.entries2[slot] = new BasicCell((BasicCell) InventoryScreen.buildings[buildingIndex]);
                            break;
                        case 1:
                            InventoryScreen.entries2[slot].reset();
                            InventoryScreen.entries2[slot] = new ItemSlot((ItemSlot) InventoryScreen.buildings[buildingIndex]);
                            InventoryScreen.entries2[slot].level = inbox.getInput().readByte();
                            break;
                        case 2:
                            InventoryScreen.entries2[slot].reset();
                            InventoryScreen.entries2[slot] = new TextInfoCard((TextInfoCard) InventoryScreen.buildings[buildingIndex]);
                            InventoryScreen.entries2[slot].level = inbox.getInput().readByte();
                            break;
                        case 3:
                            InventoryScreen.entries2[slot].reset();
                            InventoryScreen.entries2[slot] = new PlainCell((PlainCell) InventoryScreen.buildings[buildingIndex]);
                            InventoryScreen.entries2[slot].level = inbox.getInput().readByte();
                            break;
                        case 4:
                            InventoryScreen.entries2[slot].reset();
                            InventoryScreen.entries2[slot] = new ItemInfoCard((ItemInfoCard) InventoryScreen.buildings[buildingIndex]);
                            InventoryScreen.entries2[slot].level = inbox.getInput().readByte();
                            break;
                        case 6:
                            InventoryScreen.entries2[slot].reset();
                            InventoryScreen.entries2[slot] = new RewardCard((RewardCard) InventoryScreen.buildings[buildingIndex]);
                            InventoryScreen.entries2[slot].level = inbox.getInput().readByte();
                    }

                    // Laid out at panelY + 142, not the +25 used for other lists.
                    InventoryScreen.entries2[slot].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 142, slot);
                }

                return;
            case 2:
                byte slot = inbox.getInput().readByte();
                byte amount = inbox.getInput().readByte();
                // An equal amount removes the item; otherwise the count goes down.
                if (InventoryScreen.entries2[slot].level == amount) {
                    InventoryScreen.entries2[slot].reset();
                    return;
                }

                InventoryScreen.entries2[slot].level = (byte) (InventoryScreen.entries2[slot].level - amount);
                return;
            case 3:
                // Created once and kept.
                if (GameMap.effects == null) {
                    GameMap.effects = new Vector();
                }

                while (inbox.getInput().available() > 0) {
                    byte kind;
                    // Kind 0 is a map NPC with a look, kind 1 a visitor pet; other kinds carry no
                    // data.
                    if ((kind = inbox.getInput().readByte()) == 0) {
                        MapNpc npc;
                        (npc = new MapNpc(inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readByte())).setLook(inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF());
                        npc.isPlayer = true;
                        GameMap.effects.addElement(npc);
                        InventoryScreen.activeObjects.addElement(npc);
                    } else if (kind == 1) {
                        NpcEntity visitor;
                        (visitor = new NpcEntity(inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readByte(), false)).layer = 6;
                        visitor.state = 8;
                        GameMap.effects.addElement(visitor);
                        InventoryScreen.activeObjects.addElement(visitor);
                    }
                }

        }
    }

    /**
     * Type -6: bag reload and single-slot changes.
     */
    private void readItemChange(PacketBuffer inbox) throws IOException {
        switch (inbox.getInput().readByte()) {
            case 0:
                // Every slot is emptied first, so slots missing from the packet stay empty.
                for (int i = InventoryScreen.entries2.length - 1; i >= 0; --i) {
                    InventoryScreen.entries2[i].reset();
                }

                while (inbox.getInput().available() > 0) {
                    byte slot = inbox.getInput().readByte();

                    switch (inbox.getInput().readByte()) {
                        case 0:
                            InventoryScreen.entries2[slot] = new BasicCell(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                            break;
                        case 1:
                            InventoryScreen.entries2[slot] = new ItemSlot(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                            break;
                        case 2:
                            InventoryScreen.entries2[slot] = new TextInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                            break;
                        case 3:
                            InventoryScreen.entries2[slot] = new PlainCell(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                            break;
                        case 4:
                            InventoryScreen.entries2[slot] = new ItemInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                            ((ItemInfoCard) InventoryScreen.entries2[slot]).value = inbox.getInput().readShort();
                            break;
                        case 6:
                            InventoryScreen.entries2[slot] = new RewardCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                    }

                    InventoryScreen.entries2[slot].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 142, slot);
                }

                return;
            case 1: {
                byte slot = inbox.getInput().readByte();
                InventoryScreen.entries2[slot].reset();
                return;
            }
            case 2: {
                byte itemType = inbox.getInput().readByte();
                byte slot = inbox.getInput().readByte();
                int cellX = InventoryScreen.entries2[slot].cellX;
                int cellY = InventoryScreen.entries2[slot].cellY;

                switch (itemType) {
                    case 0:
                        InventoryScreen.entries2[slot] = new BasicCell(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                        break;
                    case 1:
                        InventoryScreen.entries2[slot] = new ItemSlot(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                        break;
                    case 2:
                        InventoryScreen.entries2[slot] = new TextInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                        break;
                    case 3:
                        InventoryScreen.entries2[slot] = new PlainCell(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                        break;
                    case 4:
                        InventoryScreen.entries2[slot] = new ItemInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                        ((ItemInfoCard) InventoryScreen.entries2[slot]).value = inbox.getInput().readShort();
                        break;
                    case 6:
                        InventoryScreen.entries2[slot] = new RewardCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                }

                InventoryScreen.entries2[slot].cellX = cellX;
                InventoryScreen.entries2[slot].cellY = cellY;

                main.GameCanvas.closeDialog();
                return;
            }
            case 3: {
                byte newCount = inbox.getInput().readByte();
                // Every cell except the last is kept, as for the other lists.
                Cell2[] cells = new Cell2[InventoryScreen.entries2.length - 1];

                for (int i = 0; i < InventoryScreen.entries2.length - 1; ++i) {
                    cells[i] = InventoryScreen.entries2[i];
                }

                if (newCount < InventoryScreen.slotCount) {
                    InventoryScreen.entries2 = new Cell2[newCount + 1];
                } else {
                    InventoryScreen.entries2 = new Cell2[newCount];
                }

                for (int i = 0; i < InventoryScreen.entries2.length; ++i) {
                    if (i < cells.length) {
                        InventoryScreen.entries2[i] = cells[i];
                    } else {
                        InventoryScreen.entries2[i] = new ItemSlot();
                    }
                }

                System.gc();
                InventoryScreen.layoutSlotGrid(InventoryScreen.entries2.length);
                return;
            }
            case 4: {
                byte slot = inbox.getInput().readByte();
                InventoryScreen.entries2[slot] = new PlainCell(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                InventoryScreen.entries2[slot].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 142, slot);
                int total = inbox.getInput().readInt();
                // The gain is shown from the new total: 150 after 120 shows +30.
                InventoryScreen.showFloatingValue(2, total - InventoryScreen.currentValue);
                InventoryScreen.currentValue = total;
                // lastAction picks the plot; its timer short and byte follow the total.
                GameMap.characters[InventoryScreen.lastAction].task.activate(inbox.getInput().readShort(), inbox.getInput().readByte(), InventoryScreen.lastAction);
                InventoryScreen.getInstance().checkPlotInteraction();
                main.GameCanvas.closeDialog();
                return;
            }
            case 5:
                InventoryScreen.getInstance().initCookMenu(inbox.getInput().readByte());
        }
    }

    /**
     * Type -63: a plot grid with simple states.
     */
    private static void readMapData(PacketBuffer inbox) {
        try {
            switch (inbox.getInput().readByte()) {
                case 0:
                    byte count;
                    GameMap.characters = new Farmer[count = inbox.getInput().readByte()];

                    for (byte index = 0; index < count; ++index) {
                        // Six per row from tile (2, 2): plot 7 is tile (3, 3).
                        int row = index / 6;
                        int column = index % 6;
                        GameMap.characters[index] = new Farmer(column + 2, row + 2);
                        byte plotState;
                        // 0 gives state 3 and 1 gives state 1; other values keep the constructor
                        // state.
                        if ((plotState = inbox.getInput().readByte()) == 0) {
                            GameMap.characters[index].state = 3;
                        } else if (plotState == 1) {
                            GameMap.characters[index].state = 1;
                        }

                        GameMap.fillTile(column + 2, row + 2);
                    }

                    InventoryScreen.getInstance().checkPlotInteraction();
                    return;
                case 1:
                    // Without plots, the rest of the packet is ignored.
                    if (GameMap.characters != null) {
                        GameMap.characters[inbox.getInput().readByte()].state = 1;
                        short length;
                        if ((length = inbox.getInput().readShort()) > 0) {
                            byte[] imageData = new byte[length];
                            inbox.getInput().read(imageData);
                            InventoryScreen.getInstance();
                            InventoryScreen.addFloatingImage(Image.createImage(imageData, 0, imageData.length), 6, PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y - 38, 0, -1);
                            return;
                        }
                    }
                    break;
                case 2:
                    if (GameMap.characters != null) {
                        for (int i = 0; i < GameMap.characters.length; ++i) {
                            GameMap.characters[i].state = 3;
                        }
                    }

                    main.GameCanvas.closeDialog();
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Type -8: entering a map.
     */
    private void readMapData2(PacketBuffer packet) throws IOException {
        // finished stays true during the load and is cleared at the end.
        InventoryScreen.finished = true;
        InventoryScreen.getInstance().clearState();
        PlayerAvatar.getInstance().x = packet.getInput().readShort();
        PlayerAvatar.getInstance().y = packet.getInput().readShort();
        if (PlayerAvatar.getInstance().overlayEffect != null) {
            PlayerAvatar.getInstance().overlayEffect.x = GameUtil.randomRange(PlayerAvatar.getInstance().x - 30, PlayerAvatar.getInstance().x + 30);
            PlayerAvatar.getInstance().overlayEffect.y = GameUtil.randomRange(PlayerAvatar.getInstance().y - 30, PlayerAvatar.getInstance().y + 30);
        }

        InventoryScreen.listStartC = PlayerAvatar.getInstance().x;
        InventoryScreen.listStartD = PlayerAvatar.getInstance().y;
        PlayerAvatar.getInstance().direction = 1;
        // Players come first, then frame count, level, name and marked index, then the events.
        byte playerCount = packet.getInput().readByte();
        for(int i = 0; i < playerCount; ++i) {
            ServerMessageHandler.readPlayerEntry(packet);
        }

        GameMap.frameCount = packet.getInput().readInt();
        GameMap.level = packet.getInput().readByte();
        InventoryScreen.getInstance().resetState();
        GameMap.mapName = packet.getInput().readUTF();
        InventoryScreen.markedIndex = packet.getInput().readByte();
        GameMap.loadMap("map");
        byte eventCount = packet.getInput().readByte();
        for(int i = 0; i < eventCount; ++i) {
            byte id = packet.getInput().readByte();
            int index;
            for(index = 0; index < GameMap.events.length; ++index) {
                if(id == GameMap.events[index].typeId) {
                    GameMap.events[index].setLook(packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF());
                    GameMap.events[index].isPlayer = true;
                    break;
                }
            }

            // Unknown event id: skip its data
            if(index == GameMap.events.length) {
                packet.getInput().readUTF();
                packet.getInput().readByte();
                packet.getInput().readByte();
                packet.getInput().readByte();
                packet.getInput().readByte();
                packet.getInput().readUTF();
            }
        }

        InventoryScreen.setViewport(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y);
        InventoryScreen.selectNearestTarget(0);
        InventoryScreen.getInstance().show();
        InventoryScreen.finished = false;
        PlayerAvatar.getInstance().showBubble(GameMap.mapName);
        PlayerAvatar.getInstance().bubbleTimer = 24;
        // Level 12 expires the old effects and starts a wave with 3.
        if(GameMap.level == 12) {
            WorldEffect.markExpired();
            WorldEffect.spawnWave(((byte)3));
        }

        if(InventoryScreen.paused) {
            InventoryScreen.getInstance().enterListMode();
        }

        // Only level 0 keeps loaded set.
        if(GameMap.level != 0) {
            InventoryScreen.getInstance().loaded = false;
        }
    }

    /**
     * One avatar record, added both to messages and to the draw list.
     */
    private static void readPlayerEntry(PacketBuffer packet) throws IOException {
        PlayerAvatar avatar = new PlayerAvatar();
        avatar.commandQueue = new Vector();
        avatar.ownerId = packet.getInput().readInt();
        avatar.displayName = packet.getInput().readUTF();
        System.out.println(new StringBuffer("nameeee=").append(avatar.displayName).toString());
        avatar.title = packet.getInput().readUTF();
        if(avatar.title.compareTo("") != 0) {
            avatar.titleIconId = packet.getInput().readByte();
            avatar.titleColorIndex = packet.getInput().readByte();
        }

        avatar.amount = packet.getInput().readShort();
        avatar.badgeId = packet.getInput().readByte();
        avatar.speed = packet.getInput().readByte();
        avatar.x = packet.getInput().readShort();
        avatar.y = packet.getInput().readShort();
        avatar.bodyId = packet.getInput().readByte();
        if(avatar.bodyId >= MapData.sceneFramesA.length) {
            avatar.bodyId = 0;
        }

        avatar.headId = packet.getInput().readByte();
        if(avatar.headId >= MapData.sceneFramesB.length) {
            avatar.headId = 0;
        }

        avatar.accessoryId = packet.getInput().readByte();
        if(avatar.accessoryId >= MapData.bodyPartsH.length) {
            avatar.accessoryId = 0;
        }

        avatar.refreshCloud();
        avatar.shieldId = packet.getInput().readByte();
        if(avatar.shieldId >= MapData.bodyPartsI.length) {
            avatar.shieldId = -1;
        }

        avatar.hairId = packet.getInput().readByte();
        avatar.pose = packet.getInput().readByte();
        avatar.amount2 = packet.getInput().readByte();
        // 0 clears the aura and a positive value is the frame count of an inline strip. A negative
        // value reads no image and leaves aura unset.
        byte auraFrames = packet.getInput().readByte();
        if(auraFrames == 0) {
            avatar.aura = null;
        }
        else if(auraFrames > 0) {
            avatar.aura = new SpriteAnimation(GameUtil.readImage(packet), auraFrames);
        }

        // The pet record here is a name and one byte, with no busy flag or timer.
        if(packet.getInput().readBoolean()) {
            avatar.overlayEffect = new NpcEntity(packet.getInput().readUTF(), ((byte)0), packet.getInput().readByte(), 0, 0, true);
            avatar.overlayEffect.x = GameUtil.randomRange(avatar.x - 30, avatar.x + 30);
            avatar.overlayEffect.y = GameUtil.randomRange(avatar.y - 30, avatar.y + 30);
            avatar.overlayEffect.target = avatar;
            avatar.overlayEffect.state = 6;
            avatar.overlayEffect.speed = (avatar.overlayEffect.verticalSpeed = avatar.speed);
            InventoryScreen.activeObjects.addElement(avatar.overlayEffect);
        }

        InventoryScreen.messages.addElement(avatar);
        InventoryScreen.activeObjects.addElement(avatar);
    }

    /**
     * Type -11: many small updates, by sub-code.
     */
    private void handleServerEvent(PacketBuffer packet) {
        try {
            switch(packet.getInput().readByte()) {
                case 0: {
                    InventoryScreen.cameraX = packet.getInput().readShort();
                    InventoryScreen.cursorIndex = packet.getInput().readByte();
                    break;
                }
                case 1: {
                    WorkerScreen.canPlay = true;
                    WorkerScreen.canRest = true;
                    WorldEffect.markExpired();
                    InventoryScreen.kindC = packet.getInput().readByte();
                    InventoryScreen.dayOffset = packet.getInput().readByte();
                    InventoryScreen.kindD = packet.getInput().readByte();
                    InventoryScreen.kindA = packet.getInput().readByte();
                    InventoryScreen.kindB = packet.getInput().readByte();
                    WorldEffect.spawnWave(packet.getInput().readByte());
                    InventoryScreen.kindF = packet.getInput().readByte();
                    InventoryScreen.lastTick = System.currentTimeMillis();
                    // Values outside 6..17 switch to the alternate images. hasList records which
                    // set is loaded so the swap runs only on a change, and hasMenu blocks both
                    // swaps.
                    if(InventoryScreen.kindA >= 18 || InventoryScreen.kindA < 6) {
                        if(!InventoryScreen.hasMenu) {
                            if(!InventoryScreen.hasList) {
                                try {
                                    GameText.tileMapImage = GameUtil.loadImage(GameText.tileMapSource);
                                    GameText.waterSprite.image = GameUtil.loadImage(GameText.waterImage);
                                    GameText.landSprite.image = GameUtil.loadImage(GameText.landImage);
                                }
                                catch(Exception e) {
                                }
                            }

                            if(GameText.imageL == null) {
                                GameText.imageL = GameText.dataArchive.getImage("den");
                            }
                        }

                        InventoryScreen.hasList = true;
                    }
                    else {
                        if(InventoryScreen.hasList && !InventoryScreen.hasMenu) {
                            GameText.tileMapImage = GameText.tileMapSource;
                            GameText.waterSprite.image = Image.createImage(GameText.waterImage);
                            GameText.landSprite.image = Image.createImage(GameText.landImage);
                        }

                        InventoryScreen.hasList = false;
                        if(GameText.imageL != null) {
                            GameText.imageL = null;
                        }
                    }

                    InventoryScreen.getInstance();
                    InventoryScreen.markWorkerAction(((byte)2));
                    InventoryScreen.getInstance();
                    InventoryScreen.markWorkerAction(((byte)3));
                    break;
                }
                case 2: {
                    int previous = InventoryScreen.currentValue;
                    InventoryScreen.currentValue = packet.getInput().readInt();
                    // Floating exp is shown only on the inventory screen.
                    if(main.GameCanvas.currentScreen == InventoryScreen.getInstance()) {
                        InventoryScreen.showFloatingValue(2, InventoryScreen.currentValue - previous);
                    }

                    System.out.println(new StringBuffer("exp=").append(InventoryScreen.currentValue - previous).toString());
                    break;
                }
                case 3: {
                    int previous = InventoryScreen.amounts[0];
                    InventoryScreen.amounts[0] = packet.getInput().readInt();
                    InventoryScreen.showFloatingValue(1, InventoryScreen.amounts[0] - previous);
                    System.out.println(new StringBuffer("gold===").append(InventoryScreen.amounts[0] - previous).toString());
                    break;
                }
                case 4: {
                    int previous = InventoryScreen.amounts[1];
                    InventoryScreen.amounts[1] = packet.getInput().readInt();
                    InventoryScreen.showFloatingValue(0, InventoryScreen.amounts[1] - previous);
                    break;
                }
                case 5: {
                    int id = packet.getInput().readInt();
                    PlayerAvatar player = InventoryScreen.findPlotById(id);
                    if(player == null) {
                        return;
                    }

                    switch(packet.getInput().readByte()) {
                        case 0: {
                            player.bodyId = packet.getInput().readByte();
                            if(player.bodyId >= MapData.sceneFramesA.length) {
                                player.bodyId = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 1: {
                            player.headId = packet.getInput().readByte();
                            if(player.headId >= MapData.sceneFramesB.length) {
                                player.headId = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 2: {
                            player.accessoryId = packet.getInput().readByte();
                            if(player.accessoryId >= MapData.bodyPartsH.length) {
                                player.accessoryId = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 3: {
                            player.shieldId = packet.getInput().readByte();
                            if(player.shieldId >= MapData.bodyPartsI.length) {
                                player.shieldId = -1;
                            }
                        }
                    }

                    break;
                }
                case 6: {
                    byte slot = packet.getInput().readByte();
                    byte spiritIndex = packet.getInput().readByte();
                    // Tree data reply: three shorts, the third kept one higher, then the count.
                    // The plot's timer restarts from the first value.
                    Spirit.times[spiritIndex] = new short[3];
                    for(int i = 0; i < 3; ++i) {
                        Spirit.times[spiritIndex][i] = packet.getInput().readShort();
                    }

                    ++Spirit.times[spiritIndex][2];
                    Spirit.counts[spiritIndex] = packet.getInput().readByte();
                    GameMap.characters[slot].task.startTimer(Spirit.times[spiritIndex][0]);
                    if(Spirit.images[GameMap.characters[slot].task.kind] == null) {
                        Spirit.images[GameMap.characters[slot].task.kind] = new Image[3];
                        if(Spirit.counts[GameMap.characters[slot].task.kind] == 1) {
                            for(int i = 0; i < 3; ++i) {
                                Spirit.images[GameMap.characters[slot].task.kind][i] = GameText.numberedItemImages[i];
                            }
                        }
                        else {
                            for(int i = 0; i < 3; ++i) {
                                Spirit.images[GameMap.characters[slot].task.kind][i] = GameText.cropArchive.getImage(new StringBuffer().append(GameMap.characters[slot].task.kind).append(i).toString());
                                System.out.println(new StringBuffer(String.valueOf(GameMap.characters[slot].task.kind)).append(i).toString());
                            }
                        }
                    }

                    main.GameCanvas.closeDialog();
                    break;
                }
                case 7: {
                    byte b = packet.getInput().readByte();
                    // New plot count. Existing farmers are kept, and new ones are laid out per
                    // level: slotTable on level 11, the gapped grid from (3, 10) on levels 0 and
                    // 7, and a plain grid from (3, 5) elsewhere.
                    Farmer[] farmers = new Farmer[b];
                    if(GameMap.level == 0 || GameMap.level == 7 || GameMap.level == 11) {
                        int slot = 0;
                        while(slot < b) {
                            if(slot < GameMap.characters.length) {
                                farmers[slot] = GameMap.characters[slot];
                            }
                            else if(GameMap.level == 11) {
                                farmers[slot] = new Farmer(GameMap.slotTable[slot][1] + 4, GameMap.slotTable[slot][0] + 6);
                                GameMap.fillTile(GameMap.slotTable[slot][1] + 4, GameMap.slotTable[slot][0] + 6);
                            }
                            else {
                                int row = slot / 6;
                                int column = slot % 6;
                                if(slot > 71) {
                                    row += 2;
                                }
                                else if(slot > 35) {
                                    ++row;
                                }

                                farmers[slot] = new Farmer(column + 3, row + 10);
                                GameMap.fillTile(column + 3, row + 10);
                            }

                            ++slot;
                        }
                    }
                    else {
                        int slot = 0;
                        while(slot < b) {
                            if(slot < GameMap.characters.length) {
                                farmers[slot] = GameMap.characters[slot];
                            }
                            else {
                                int row = slot / 6;
                                int column = slot % 6;
                                farmers[slot] = new Farmer(column + 3, row + 5);
                                GameMap.fillTile(column + 3, row + 5);
                            }

                            ++slot;
                        }
                    }

                    GameMap.characters = null;
                    GameMap.characters = farmers;
                    // Levels 0, 7 and 11 place the pointer by slot, the same way as type -2.
                    if(GameMap.level == 0 || GameMap.level == 7 || GameMap.level == 11) {
                        GameMap.positionPointerForSlot(b);
                    }
                    else {
                        GameMap.positionPointer(b);
                    }

                    break;
                }
                case 8: {
                    InventoryScreen.tabFlags[0] = packet.getInput().readByte();
                    InventoryScreen.tabFlags[1] = packet.getInput().readByte();
                    InventoryScreen.tabFlags[2] = packet.getInput().readByte();
                    InventoryScreen.tabFlags[3] = packet.getInput().readByte();
                    main.GameCanvas.closeDialog();
                    break;
                }
                case 9: {
                    InventoryScreen.dialogState = packet.getInput().readByte();
                    break;
                }
                case 10: {
                    InventoryScreen.cameraY = packet.getInput().readShort();
                    break;
                }
                case 11: {
                    GameText.questIcon = GameText.dataArchive.getImage("quest");
                    if(InventoryScreen.enabledFlags != null) {
                        InventoryScreen.enabledFlags[packet.getInput().readByte()] = true;
                    }

                    break;
                }
                case 12: {
                    byte slot = packet.getInput().readByte();
                    GameMap.characters[slot].task.startTimer(packet.getInput().readShort());
                    break;
                }
                case 13: {
                    InventoryScreen.setStage(packet.getInput().readByte());
                    break;
                }
                case 14: {
                    // The bonus is added to gold, and the player moves to level 5 at (120, 240).
                    InventoryScreen.confirmed = true;
                    int bonus = packet.getInput().readInt();
                    InventoryScreen.showFloatingValue(1, bonus);
                    InventoryScreen.amounts[0] += bonus;
                    main.GameCanvas.closeDialog();
                    GameMap.level = 5;
                    PlayerAvatar.getInstance().x = 120;
                    PlayerAvatar.getInstance().y = 240;
                    for(int i = 0; i < InventoryScreen.activeObjects.size(); ++i) {
                        MapEntity entity = (MapEntity)InventoryScreen.activeObjects.elementAt(i);
                        if(entity.layer == 2 || entity.layer == 4 || entity.layer == 5) {
                            // removeElement shifts later elements left, so --i re-checks the
                            // element now at this index.
                            InventoryScreen.activeObjects.removeElement(entity);
                            --i;
                        }
                    }

                    InventoryScreen.activeObjects.removeElement(PlayerAvatar.getInstance());
                    GameMap.loadMap("map");
                    InventoryScreen.setViewport(PlayerAvatar.getInstance().x, PlayerAvatar.getInstance().y);
                    InventoryScreen.getInstance().resetState();
                    main.GameCanvas.clearKeys();
                    InventoryScreen.setStage(16);
                    break;
                }
                case 15: {
                    while(packet.getInput().available() > 0) {
                        byte level = packet.getInput().readByte();
                        byte index = packet.getInput().readByte();
                        if(level == 0) {
                            InventoryScreen.entries2[index].reset();
                        }
                        else {
                            InventoryScreen.entries2[index].level = level;
                        }
                    }

                    main.GameCanvas.closeDialog();
                    break;
                }
                case 16: {
                    short remaining = packet.getInput().readShort();
                    // Here the timer comes before the plot index.
                    GameMap.characters[packet.getInput().readByte()].setTimer(remaining);
                    if(remaining <= 0) {
                        InventoryScreen.getInstance();
                        InventoryScreen.markWorkerAction(((byte)0));
                    }

                    break;
                }
                case 18: {
                    PlayerAvatar.getInstance().amount = packet.getInput().readShort();
                    InventoryScreen.cameraX = packet.getInput().readShort();
                    InventoryScreen.cameraY = packet.getInput().readShort();
                    // A level-up resets the current value to 0.
                    InventoryScreen.currentValue = 0;
                    InventoryScreen.listMarginY = packet.getInput().readInt();
                    if(main.GameCanvas.currentScreen == InventoryScreen.getInstance()) {
                        main.GameCanvas.showMessage(new StringBuffer("Chúc mừng bạn đã lên cấp ").append(PlayerAvatar.getInstance().amount).toString(), new MenuItem2(((byte)1), new DisableAndRefreshAction(this)));
                        main.GameCanvas.menu.visible = true;
                    }
                    break;
                }
                case 17: {
                    break;
                }
                case 19: {
                    byte index = packet.getInput().readByte();
                    // The bag entry must be an ItemInfoCard; its text, icon and label go to the
                    // scene card.
                    ItemInfoCard card = (ItemInfoCard)InventoryScreen.entries2[index];
                    GameMap.scene.lines = card.lines;
                    GameMap.scene.icon = card.icon;
                    GameMap.scene.label = card.label;
                    GameMap.scene.itemId = packet.getInput().readByte();
                    // The selected list entry mirrors the bag count.
                    Cell2 cell = (ItemInfoCard)InventoryScreen.getInstance().entries.elementAt(InventoryScreen.selectedIndex);
                    if(InventoryScreen.entries2[index].level > 1) {
                        --InventoryScreen.entries2[index].level;
                        --cell.level;
                    }
                    else {
                        InventoryScreen.entries2[index].reset();
                        cell.reset();
                    }

                    // Every plot in state 1 assigns its task again.
                    for(byte i = 0; i < GameMap.characters.length; i = (((byte)(i + 1)))) {
                        if(GameMap.characters[i].state == 1) {
                            GameMap.characters[i].assignTask(i);
                        }
                    }

                    main.GameCanvas.closeDialog();
                    break;
                }
                case 20: {
                    if(packet.getInput().readBoolean()) {
                        // True loads the expired icon; false clears it.
                        GameText.expiredIcon = GameText.dataArchive.getImage("dohethan");
                    }
                    else {
                        GameText.expiredIcon = null;
                    }

                    break;
                }
                case 21: {
                    // While hasMenu is set, the five images are not read.
                    if(!InventoryScreen.hasMenu) {
                        GameText.tileMapSource = GameUtil.readImage(packet);
                        GameText.cloudImages[0] = GameUtil.readImage(packet);
                        GameText.rainImages[0] = GameUtil.readImage(packet);
                        GameText.snowImages[0] = GameUtil.readImage(packet);
                        GameText.waterImage = GameUtil.readImage(packet);
                        if(InventoryScreen.hasList) {
                            // With the alternate set active, the new images pass through
                            // loadImage; otherwise they are used directly.
                            GameText.tileMapImage = GameUtil.loadImage(GameText.tileMapSource);
                            GameText.waterSprite.image = GameUtil.loadImage(GameText.waterImage);
                            GameText.landSprite.image = GameUtil.loadImage(GameText.landImage);
                        }
                        else {
                            GameText.tileMapImage = Image.createImage(GameText.tileMapSource);
                            GameText.waterSprite = new SpriteAnimation(GameText.waterImage, 24);
                        }
                    }

                    break;
                }
                case 22: {
                    switch(packet.getInput().readByte()) {
                        case 0: {
                            InventoryScreen.getInstance();
                            InventoryScreen.initItems();
                        }
                    }

                    break;
                }
                case 23: {
                    byte frames = packet.getInput().readByte();
                    PlayerAvatar player = InventoryScreen.findPlotById(packet.getInput().readInt());
                    if(player == null) {
                        return;
                    }

                    // 0 clears the aura, a positive value builds it, and a negative value does
                    // nothing.
                    if(frames == 0) {
                        player.aura = null;
                        break;
                    }

                    if(frames > 0) {
                        player.aura = new SpriteAnimation(GameUtil.readImage(packet), frames);
                        break;
                    }

                    break;
                }
                case 24: {
                    InventoryScreen.gold = packet.getInput().readInt();
                    break;
                }
                case 25: {
                    // Stored one higher than sent: 9 becomes 10.
                    InventoryScreen.rowHeight = packet.getInput().readShort() + 1;
                    break;
                }
                case 27: {
                    byte b = packet.getInput().readByte();
                    switch(b) {
                        case 2: {
                            CrabGameScreen.getInstance().score = packet.getInput().readByte();
                            CrabGameScreen.getInstance().bonusCount = packet.getInput().readByte();
                            // Both shorts are kept one higher than sent. When score equals
                            // bonusCount, shortBonus is forced to 0.
                            CrabGameScreen.getInstance().shortBonus = ((short)(packet.getInput().readShort() + 1));
                            CrabGameScreen.getInstance().shortCount = ((short)(packet.getInput().readShort() + 1));
                            if(CrabGameScreen.getInstance().score == CrabGameScreen.getInstance().bonusCount) {
                                CrabGameScreen.getInstance().shortBonus = 0;
                            }
                            break;
                        }
                        case 3: {
                            Board2048.getInstance().score = packet.getInput().readByte();
                            Board2048.getInstance().moveCount = packet.getInput().readByte();
                            Board2048.getInstance().lastGain = ((short)(packet.getInput().readShort() + 1));
                            Board2048.getInstance().comboCount = ((short)(packet.getInput().readShort() + 1));
                            if(Board2048.getInstance().score == Board2048.getInstance().moveCount) {
                                Board2048.getInstance().lastGain = 0;
                            }
                            break;
                        }
                        case 4: {
                            BoardScreen.getInstance().movesLeft = packet.getInput().readByte();
                            BoardScreen.getInstance().movesMax = packet.getInput().readByte();
                            BoardScreen.getInstance().comboCount = ((short)(packet.getInput().readShort() + 1));
                            BoardScreen.getInstance().extraCount = ((short)(packet.getInput().readShort() + 1));
                            if(BoardScreen.getInstance().movesLeft == BoardScreen.getInstance().movesMax) {
                                BoardScreen.getInstance().comboCount = 0;
                            }
                            break;
                        }
                        default: {
                            return;
                        }
                    }

                    break;
                }
                case 28: {
                    // startY first, then startX; pairing answers in type -61 are matched against
                    // these.
                    PlayerAvatar.getInstance().startY = packet.getInput().readInt();
                    PlayerAvatar.getInstance().startX = packet.getInput().readInt();
                    InventoryScreen.getInstance().applyPairing();
                    InventoryScreen.getInstance().updateScreenState();
                    break;
                }
                case 29: {
                    int id = packet.getInput().readInt();
                    // The local player is matched by its own id, without findPlotById.
                    if(PlayerAvatar.getInstance().ownerId == id) {
                        PlayerAvatar.getInstance().badgeId = packet.getInput().readByte();
                    }
                    else {
                        PlayerAvatar player = InventoryScreen.findPlotById(id);
                        if(player == null) {
                            return;
                        }

                        player.badgeId = packet.getInput().readByte();
                    }

                    break;
                }
                case 30: {
                    // The first byte is ignored.
                    packet.getInput().readByte();
                    byte kind = packet.getInput().readByte();
                    switch(kind) {
                        case 4: {
                            InventoryScreen.extraSlot = new ItemInfoCard(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readImage(packet));
                            InventoryScreen.extraSlot.value = packet.getInput().readShort();
                            // Laid out at index 4.
                            InventoryScreen.extraSlot.layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, 4);
                            break;
                        }
                        case -1: {
                            InventoryScreen.extraSlot = new ItemInfoCard();
                            InventoryScreen.extraSlot.layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, 4);
                            break;
                        }
                    }

                    break;
                }
                case 31: {
                    int id = packet.getInput().readInt();
                    byte speed = packet.getInput().readByte();
                    PlayerAvatar player = InventoryScreen.findPlotById(id);
                    // The local player is checked before any other match.
                    if(PlayerAvatar.getInstance().ownerId == id) {
                        PlayerAvatar.getInstance().speed = speed;
                        break;
                    }

                    if(player != null) {
                        player.speed = speed;
                        break;
                    }

                    break;
                }
                case 33: {
                    int id = packet.getInput().readInt();
                    PlayerAvatar player = InventoryScreen.findPlotById(id);
                    if(player == null) {
                        return;
                    }

                    switch(packet.getInput().readByte()) {
                        case 0: {
                            player.bodyId = packet.getInput().readByte();
                            if(player.bodyId >= MapData.sceneFramesA.length) {
                                player.bodyId = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 1: {
                            player.headId = packet.getInput().readByte();
                            if(player.headId >= MapData.sceneFramesB.length) {
                                player.headId = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 2: {
                            player.accessoryId = packet.getInput().readByte();
                            if(player.accessoryId >= MapData.bodyPartsH.length) {
                                player.accessoryId = 0;
                            }

                            player.refreshCloud();
                            break;
                        }
                        case 3: {
                            player.shieldId = packet.getInput().readByte();
                            if(player.shieldId >= MapData.bodyPartsI.length) {
                                player.shieldId = -1;
                            }
                        }
                    }

                    break;
                }
                case 35: {
                    if(GameMap.cursor == null) {
                        return;
                    }

                    GameMap.cursor.timer = packet.getInput().readByte();
                    // A timer other than -1 while the cursor is in state 0 parks the cursor off
                    // screen at (-1000, -1000).
                    if(GameMap.cursor.timer != -1 && GameMap.cursor.state == 0) {
                        GameMap.cursor.x = -1000;
                        GameMap.cursor.y = -1000;
                    }

                    // The byte selects the cursor image set.
                    GameMap.cursor.loadImages(packet.getInput().readByte());
                    break;
                }
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, so read errors reach the caller unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable, a checked IOException
        // included, is thrown unchanged. Callers write "throw rethrow(x)" only so the compiler
        // sees that path end; that outer throw never runs.
        throw (T) thrown;
    }
}
