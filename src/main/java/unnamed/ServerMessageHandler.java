package unnamed;

import javax.microedition.lcdui.Image;
import main.GameCanvas;

// Singleton that reads incoming server packets and applies them to the game state.
public final class ServerMessageHandler implements NetCallback {

    private static ServerMessageHandler instance = null;
    public NetCallback fallbackHandler;

    public static ServerMessageHandler getInstance() {
        if (instance == null) {
            instance = new ServerMessageHandler();
        }
        return instance;
    }

    public final void onError() {
        GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
    }

    public final void onClose() {
        GameCanvas.showConfirm("Mất kết nối", new MenuItem2((byte) 1, new ExitAction3(this)));
    }

    // Dispatches one packet by its type; types not handled here go to the fallback handler.
    public final void onPacket(PacketBuffer packet) {
        try {
            switch (packet.type) {
                case -100: {
                    byte imageCount;
                    if ((imageCount = packet.getInput().readByte()) > 0) {
                        for (byte j = 0; j < imageCount; j++) {
                            byte slot = packet.getInput().readByte();
                            GameText.imageArray[slot] = GameUtil.readImage(packet);
                        }
                        packet.getInput().readByte();
                        short len = GameUtil.readShort2(packet.getInput());
                        MapData.bigImageRegions = new short[len][5];
                        for (int i = 0; i < len; i++) {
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
                    switch (packet.getInput().readByte()) {
                        default:
                            return;

                        case 1:
                            PlayerAvatar.paused = true;
                            InventoryScreen.getInstance().applyPairing();
                            PlayerAvatar.soundEnabled = true;
                            PlayerAvatar.musicEnabled = true;
                            PlayerAvatar.getInstance().goalX = -1;
                            PlayerAvatar.getInstance().goalY = -1;
                            return;

                        case 2: {
                            int playerId;
                            if ((playerId = packet2.getInput().readInt()) == PlayerAvatar.getInstance().startX) {
                                PlayerAvatar.getInstance().goalX = playerId;
                                PlayerAvatar.soundEnabled = packet2.getInput().readBoolean();
                            }
                            if (playerId == PlayerAvatar.getInstance().startY) {
                                PlayerAvatar.getInstance().goalY = playerId;
                                PlayerAvatar.musicEnabled = packet2.getInput().readBoolean();
                            }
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
                    loadMenuItems(packet);
                    return;

                case -45: {
                    GameCanvas.closeDialog();
                    PacketBuffer packet2 = packet;
                    ServerMessageHandler eventHandler = this;
                    String title = packet2.getInput().readUTF();
                    String body = packet2.getInput().readUTF();
                    String label;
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
                    if (packet2.getInput().available() > 0) {
                        return;
                    }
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

                case -30: {
                    PacketBuffer packet2 = packet;
                    switch (packet.getInput().readByte()) {
                        default:
                            return;

                        case 0: {
                            int targetIndex = -1;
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
                                player.carriedItemIndex = packet2.getInput().readByte();
                                return;
                            }
                            return;
                        }

                        case 1: {
                            int uid = -1;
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
                                if (player != PlayerAvatar.getInstance()) {
                                    player.subFrame = 0;
                                    player.state = 19;
                                    player.animTick = 0;
                                }
                                short val;
                                if ((val = packet2.getInput().readShort()) > 0) {
                                    byte[] data = new byte[val];
                                    packet2.getInput().read(data);
                                    InventoryScreen.getInstance();
                                    InventoryScreen.addFloatingImage(
                                            Image.createImage(data, 0, data.length), 6,
                                            player.posX, player.posY - 38, 0, -1);
                                } else {
                                    InventoryScreen.getInstance();
                                    InventoryScreen.addFloatingImage(
                                            GameText.missedMessage, 7, player.posX,
                                            player.posY - 38, 0, -1);
                                }
                                if (packet2.getInput().available() > 0) {
                                    GameCanvas.showMessage(packet2.getInput().readUTF());
                                    return;
                                }
                            }
                            return;
                        }

                        case 3:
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
                            GameMap.characters[idx].task.stage = packet2.getInput().readByte();
                            if (Spirit.counts[GameMap.characters[idx].task.kind] == 0
                                    && GameMap.characters[idx].task.stage == 3) {
                                GameMap.characters[idx].task.stage = 4;
                                InventoryScreen.getInstance();
                                InventoryScreen.openTileMenu((byte) 1);
                            }
                            GameMap.characters[idx].task.setLevel(packet2.getInput().readShort());
                            InventoryScreen.getInstance().checkPlotInteraction();
                            if (GameMap.characters[idx].task.stage == 4) {
                                InventoryScreen.getInstance();
                                InventoryScreen.openTileMenu((byte) 1);
                                break;
                            }
                            break;
                    }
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
                    GameCanvas.listPanel.showChoices(prompt,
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
                    switch (packet.getInput().readByte()) {
                        default:
                            break;

                        case 0: {
                            int id;
                            PlayerAvatar target;
                            if ((target = InventoryScreen.findPlotById(id = packet2.getInput().readInt())) != null) {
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
                                target.queueCommand((short) -4, idx);
                                short kind = packet2.getInput().readShort();
                                String name = packet2.getInput().readUTF();
                                byte level = packet2.getInput().readByte();
                                GameMap.characters[idx].task.kind = kind;
                                GameMap.characters[idx].task.reset();
                                GameMap.characters[idx].task.name = name;
                                GameMap.characters[idx].task.level = level;
                                if (Spirit.times[kind] == null) {
                                    GlobalService.getInstance().sendTreeInfo(kind, idx);
                                }
                            }
                            break;
                        }

                        case 3: {
                            byte stage = packet2.getInput().readByte();
                            byte level = packet2.getInput().readByte();
                            short kind = packet2.getInput().readShort();
                            int oldValue = InventoryScreen.currentValue;
                            InventoryScreen.currentValue = packet2.getInput().readInt();
                            PlayerAvatar target = InventoryScreen.findPlotById(packet2.getInput().readInt());
                            byte idx = packet2.getInput().readByte();
                            GameMap.characters[idx].task.stage = stage;
                            if (Spirit.counts[GameMap.characters[idx].task.kind] == 0
                                    && GameMap.characters[idx].task.stage == 3) {
                                GameMap.characters[idx].task.stage = 4;
                            }
                            GameMap.characters[idx].task.level = level;
                            GameMap.characters[idx].task.setLevel(kind);
                            if (target == PlayerAvatar.getInstance()) {
                                InventoryScreen.getInstance().checkPlotInteraction();
                                InventoryScreen.showFloatingValue(2,
                                        InventoryScreen.currentValue - oldValue);
                                break;
                            }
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
                                GameMap.characters[idx].task.setState(packet2.getInput().readShort(),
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
                    int treeLen = Spirit.times.length;
                    for (byte tid = 0; tid < treeLen; tid++) {
                        Spirit.times[tid] = null;
                        Spirit.images[tid] = null;
                    }
                    InventoryScreen.bubbles = null;
                    System.gc();
                    InventoryScreen.ownerId = packet2.getInput().readInt();
                    System.out.println(new StringBuffer("userIDFarm=").append(InventoryScreen.ownerId)
                            .append(", userID=").append(PlayerAvatar.getInstance().ownerId).toString());
                    InventoryScreen.titleText = packet2.getInput().readUTF();
                    if (GameMap.level == 0) {
                        if (InventoryScreen.ownerId != PlayerAvatar.getInstance().ownerId) {
                            InventoryScreen.getInstance().activePanel =
                                    new MenuItem2((byte) 7, new RestartAction4(eventHandler));
                        } else {
                            InventoryScreen.getInstance().activePanel =
                                    InventoryScreen.getInstance().cropPanel;
                        }
                    } else if (GameMap.level == 7) {
                        InventoryScreen.getInstance().activePanel =
                                new MenuItem2((byte) 3, new ResetAction(eventHandler));
                    }
                    byte treeCount = packet2.getInput().readByte();
                    for (byte ti = 0; ti < treeCount; ti++) {
                        byte tid = packet2.getInput().readByte();
                        Spirit.times[tid] = new short[3];
                        for (byte qi = 0; qi < 3; qi++) {
                            Spirit.times[tid][qi] = packet2.getInput().readShort();
                        }
                        Spirit.times[tid][2]++;
                        Spirit.counts[tid] = packet2.getInput().readByte();
                    }
                    byte charCount;
                    GameMap.characters = new Farmer[charCount = packet2.getInput().readByte()];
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
                            GameMap.characters[ci] = new Farmer(x + 3, y + 10);
                            GameMap.fillTile(x + 3, y + 10);
                        }
                    }
                    int limit = (GameMap.level == 11 ? 74 : 108);
                    if (charCount < limit) {
                        GameMap.pointer = new MapNpc((short) -100, (byte) 0, (byte) 0);
                        GameMap.pointer.anchorHeight = 10;
                        GameMap.positionPointerForSlot(charCount);
                        InventoryScreen.activeObjects.addElement(GameMap.pointer);
                    }
                    for (byte ci = 0; ci < charCount; ci++) {
                        GameMap.characters[ci].state = packet2.getInput().readByte();
                        if (GameMap.characters[ci].state == 1) {
                            GameMap.characters[ci].idle = packet2.getInput().readBoolean();
                            short sv;
                            if (!GameMap.characters[ci].idle && (sv = packet2.getInput().readShort()) != 0) {
                                GameMap.characters[ci].setTimer(sv);
                            }
                            byte tid = packet2.getInput().readByte();
                            GameMap.characters[ci].task = new Spirit(tid);
                            if (GameMap.characters[ci].task.kind >= 0) {
                                if (Spirit.images[GameMap.characters[ci].task.kind] == null) {
                                    Spirit.images[GameMap.characters[ci].task.kind] = new Image[3];
                                    if (Spirit.counts[GameMap.characters[ci].task.kind] == 1) {
                                        for (byte qi = 0; qi < 3; qi++) {
                                            Spirit.images[GameMap.characters[ci].task.kind][qi] =
                                                    GameText.numberedItemImages[qi];
                                        }
                                    } else {
                                        for (byte qi = 0; qi < 3; qi++) {
                                            Spirit.images[GameMap.characters[ci].task.kind][qi] =
                                                    GameText.cropArchive.loadImage(new StringBuffer()
                                                            .append(GameMap.characters[ci].task.kind)
                                                            .append(qi).toString());
                                        }
                                    }
                                }
                                GameMap.characters[ci].task.name = packet2.getInput().readUTF();
                                GameMap.characters[ci].task.stage = packet2.getInput().readByte();
                                if (Spirit.counts[GameMap.characters[ci].task.kind] == 1) {
                                    InventoryScreen.setViewport(ci, ci);
                                } else if (GameMap.characters[ci].task.stage == 3) {
                                    GameMap.characters[ci].task.stage = 4;
                                }
                                GameMap.characters[ci].task.level = packet2.getInput().readByte();
                                GameMap.characters[ci].task.active = packet2.getInput().readBoolean();
                                if (GameMap.characters[ci].task.active) {
                                    GameMap.characters[ci].task.setPosition(GameMap.characters[ci].x,
                                            GameMap.characters[ci].y);
                                }
                                GameMap.characters[ci].task.setLevel(packet2.getInput().readShort());
                            }
                        }
                    }
                    if (GameMap.level != 11) {
                        InventoryScreen.farmFlag = packet2.getInput().readBoolean();
                        InventoryScreen.farmExtraFlag = packet2.getInput().readBoolean();
                        InventoryScreen.farmBonusFlag = packet2.getInput().readBoolean();
                        byte enemyCount;
                        if ((enemyCount = packet2.getInput().readByte()) > 0) {
                            InventoryScreen.bubbles = new Enemy[enemyCount];
                        }
                        Enemy.maxX = 456;
                        for (byte ei = 0; ei < enemyCount; ei++) {
                            InventoryScreen.bubbles[ei] = new Enemy(packet2.getInput().readByte(),
                                    packet2.getInput().readByte(),
                                    packet2.getInput().readByte(),
                                    packet2.getInput().readByte(),
                                    packet2.getInput().readBoolean(),
                                    packet2.getInput().readByte(),
                                    packet2.getInput().readByte());
                            if (GameMap.level == 0) {
                                if (InventoryScreen.bubbles[ei].lane == 0) {
                                    InventoryScreen.bubbles[ei].posX = GameUtil.randomRange(20, 29) * 24;
                                    InventoryScreen.bubbles[ei].posY = GameUtil.randomRange(10, 17) * 24;
                                } else {
                                    InventoryScreen.bubbles[ei].posX = GameUtil.randomRange(19, 29) * 24;
                                    InventoryScreen.bubbles[ei].posY = GameUtil.randomRange(18, 23) * 24;
                                }
                            }
                            if (GameMap.level == 7) {
                                if (InventoryScreen.bubbles[ei].lane == 0) {
                                    InventoryScreen.bubbles[ei].posX = GameUtil.randomRange(19, 28) * 24;
                                    InventoryScreen.bubbles[ei].posY = GameUtil.randomRange(11, 18) * 24;
                                } else {
                                    InventoryScreen.bubbles[ei].posX = GameUtil.randomRange(19, 28) * 24;
                                    InventoryScreen.bubbles[ei].posY = GameUtil.randomRange(19, 24) * 24;
                                }
                            }
                            short timerVal = packet2.getInput().readShort();
                            System.out.println(new StringBuffer("aaaaa=").append(timerVal).toString());
                            InventoryScreen.bubbles[ei].counterE = (short) (timerVal / 60);
                            InventoryScreen.bubbles[ei].tickTimerE = (byte) (timerVal % 60);
                            if (InventoryScreen.bubbles[ei].kind == 0) {
                                short cVal = packet2.getInput().readShort();
                                InventoryScreen.bubbles[ei].counterC = (short) (cVal / 60);
                                InventoryScreen.bubbles[ei].tickTimerC = (byte) (cVal % 60);
                            }
                            if (InventoryScreen.bubbles[ei].friendly) {
                                short fVal = packet2.getInput().readShort();
                                InventoryScreen.bubbles[ei].counterF = (short) (fVal / 60);
                                InventoryScreen.bubbles[ei].tickTimerF = (byte) (fVal % 60);
                                InventoryScreen.bubbles[ei].animState = 2;
                            }
                            if (InventoryScreen.bubbles[ei].side == 0) {
                                short aVal = packet2.getInput().readShort();
                                InventoryScreen.bubbles[ei].counterA = (short) (aVal / 60);
                                InventoryScreen.bubbles[ei].tickTimerA = (byte) (aVal % 60);
                            } else if (InventoryScreen.bubbles[ei].side == 2) {
                                short bVal = packet2.getInput().readShort();
                                InventoryScreen.bubbles[ei].counterB = (short) (bVal / 60);
                                InventoryScreen.bubbles[ei].tickTimerB = (byte) (bVal % 60);
                            } else if (InventoryScreen.bubbles[ei].side == 1) {
                                short dVal = packet2.getInput().readShort();
                                InventoryScreen.bubbles[ei].counterD = (short) (dVal / 60);
                                InventoryScreen.bubbles[ei].tickTimerD = (byte) (dVal % 60);
                            } else if (InventoryScreen.bubbles[ei].side == 3) {
                                InventoryScreen.bubbles[ei].counterG = packet2.getInput().readShort();
                            }
                            InventoryScreen.activeObjects.addElement(InventoryScreen.bubbles[ei]);
                        }
                        Npc.running = packet2.getInput().readBoolean();
                    }
                    GameCanvas.closeDialog();
                    return;
                }

                case -1: {
                    PacketBuffer packet2 = packet;
                    InventoryScreen.bodyMode = 100;
                    ListPanel.active = false;
                    PlayerAvatar.getInstance().ownerId = packet2.getInput().readInt();
                    InventoryScreen.ownerId = PlayerAvatar.getInstance().ownerId;
                    PlayerAvatar.getInstance().displayName = packet2.getInput().readUTF();
                    PlayerAvatar.getInstance().title = packet2.getInput().readUTF();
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
                    if ((slotEntryCount = packet2.getInput().readByte()) < InventoryScreen.slotCount) {
                        InventoryScreen.entries2 = new Cell2[slotEntryCount + 1];
                    } else {
                        InventoryScreen.entries2 = new Cell2[slotEntryCount];
                    }
                    InventoryScreen.layoutSlotGrid(InventoryScreen.entries2.length);
                    InventoryScreen.equipSlots = new ExpiryItem[4];
                    for (byte i = 0; i < 5; i++) {
                        byte kind;
                        if ((kind = packet2.getInput().readByte()) == 0) {
                            InventoryScreen.equipSlots[i] = new ExpiryItem(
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
                        if (kind == -1) {
                            if (i < 4) {
                                (InventoryScreen.equipSlots[i] = new ExpiryItem())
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
                    if (PlayerAvatar.getInstance().bodyId >= MapData.bodyTypes.length) {
                        PlayerAvatar.getInstance().bodyId = 0;
                    }
                    if (PlayerAvatar.getInstance().headId >= MapData.headTypes.length) {
                        PlayerAvatar.getInstance().headId = 0;
                    }
                    if (PlayerAvatar.getInstance().accessoryId >= MapData.accessoryTypes.length) {
                        PlayerAvatar.getInstance().accessoryId = 0;
                    }
                    if (PlayerAvatar.getInstance().shieldId >= MapData.shieldTypes.length) {
                        PlayerAvatar.getInstance().shieldId = -1;
                    }
                    PlayerAvatar.getInstance().refreshCloud();
                    InventoryScreen.tabFlags[0] = packet2.getInput().readByte();
                    InventoryScreen.tabFlags[1] = packet2.getInput().readByte();
                    InventoryScreen.tabFlags[2] = packet2.getInput().readByte();
                    InventoryScreen.tabFlags[3] = packet2.getInput().readByte();
                    if (packet2.getInput().readBoolean()) {
                        PlayerAvatar.getInstance().overlayEffect = new Npc2(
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
                        PlayerAvatar.getInstance().overlayEffect.speed = PlayerAvatar.getInstance().overlayEffect.verticalSpeed = PlayerAvatar.getInstance().speed;
                    }
                    if (PlayerAvatar.getInstance().hairId == -1) {
                        InventoryScreen.finished = false;
                        for (byte j = 0; j < 2; j++) {
                            for (byte k = 0; k < 3; k++) {
                                LoginScreen.getInstance().stats[j][k] = packet2.getInput().readShort();
                            }
                        }
                        LoginScreen.getInstance().showServerSetup();
                    } else {
                        LoginScreen.instance = null;
                    }
                    GameCanvas.closeDialog();
                    return;
                }

                case 21: {
                    PacketBuffer packet2 = packet;
                    ServerMessageHandler eventHandler = this;
                    byte gameId;
                    switch (gameId = packet2.getInput().readByte()) {
                        case 0:
                            eventHandler.fallbackHandler = null;
                            break;

                        case 1:
                            MinigameHandler.register();
                            ItemListScreen.title = GameText.minigameNames[0];
                            break;

                        case 2:
                            ItemListScreen.title = GameText.minigameNames[1];
                            MessageHandler2.register();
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
                    ItemListScreen.mode = gameId;
                    return;
                }

                default:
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
}
