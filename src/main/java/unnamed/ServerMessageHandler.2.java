package unnamed;

import java.io.IOException;
import java.util.Vector;
import main.GameCanvas;

/*
 * Applies incoming server packets that load and update items, players,
 * workers and the world state.
 */
public final class ServerMessageHandler implements NetCallback {

    private static ServerMessageHandler instance = null;

    private static boolean isIndexIn(int index, int length) {
        return index >= 0 && index < length;
    }

    private static void loadItems(PacketBuffer packet) throws IOException {
        GameCanvas.flush();
        byte signal = packet.getInput().readByte();
        ImageArchive pack = new ImageArchive("/data/item.an");

        switch (signal) {
            case 0:
                while (packet.getInput().available() > 0) {
                    byte lv = packet.getInput().readByte();
                    short id = packet.getInput().readShort();
                    short x = packet.getInput().readByte();
                    short y = packet.getInput().readByte();
                    Building tree = new Building();
                    tree.level = lv;
                    tree.kind = id;
                    tree.phase = 1;
                    tree.selected = 0;
                    tree.x = x;
                    tree.y = y;
                    if (tree.kind == 44 || tree.kind == 120) {
                        Building.markTiles(tree.y * GameMap.mapWidth + tree.x, GameMap.mapWidth, tree.kind);
                    }
                    // Tile coordinates become pixel positions (24-pixel tiles)
                    tree.x = tree.x * 24 + (24 >> 1);
                    tree.y = tree.y * 24 + 24 - 1;
                    if (tree.kind >= 0 && tree.kind < 200 && Building.images[tree.kind] == null) {
                        Building.images[tree.kind] = pack.getImage(Integer.toString(tree.kind));
                    }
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
                InventoryScreen.getInstance().resetState();
                Building entry = new Building();
                entry.level = packet.getInput().readByte();
                System.out.println("IDsv=" + entry.level);
                InventoryScreen.gold = packet.getInput().readShort();
                entry.kind = packet.getInput().readShort();
                System.out.println("treeID=" + entry.kind);
                if (entry.kind >= 0 && entry.kind < 200 && Building.images[entry.kind] == null) {
                    Building.images[entry.kind] = pack.getImage(Integer.toString(entry.kind));
                }
                System.out.println("fadfdafdfdfadsf");
                entry.selected = 1;
                entry.phase = 1;
                if (entry.kind == 26) {
                    if (GameMap.pendingList == null) {
                        GameMap.pendingList = new Vector<>();
                    }
                    GameMap.pendingList.addElement(entry);
                }
                InventoryScreen.activeObjects.addElement(entry);
                InventoryScreen.selectedItem = entry;
                Building.activate(entry, true);
                break;
            case 2:
                break;
        }
    }

    private static void loadPlayerInfo(PacketBuffer packet) throws IOException {
        InventoryScreen.activeTab = packet.getInput().readByte();
        InventoryScreen.title = packet.getInput().readUTF();
        InventoryScreen.getInstance().canSell = packet.getInput().readBoolean();
        byte buildingCount = packet.getInput().readByte();
        InventoryScreen.buildings = new Cell2[buildingCount];

        for (byte i = 0; i < InventoryScreen.buildings.length; i++) {
            String name = packet.getInput().readUTF();
            String price = packet.getInput().readUTF();
            InventoryScreen.buildings[i] = new TextInfoCard(i, name, price, (byte) 0, (byte) 1, false, GameUtil.readImage(packet));
            ((TextInfoCard) InventoryScreen.buildings[i]).text = packet.getInput().readUTF();
        }

        InventoryScreen.getInstance();
        InventoryScreen.gold = 1000;
        InventoryScreen.getInstance().openShop();
        GameCanvas.flush();
    }

    private static void updateObjects(PacketBuffer packet) throws IOException {
        byte action = packet.getInput().readByte();
        int id;
        int num;
        PlayerAvatar player2;

        switch (action) {
            case 0:
                boolean targeting = packet.getInput().readBoolean();
                GameMap.slots = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
                byte idx = 0;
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
                    if (!targeting) {
                        GameMap.slots[idx] = pairId;
                    } else if (idx % 2 == 0) {
                        GameMap.slots[idx / 2] = pairId;
                    }
                    mob.amount = packet.getInput().readShort();
                    mob.y = 162;
                    if (!targeting) {
                        mob.x = 120 + (idx << 2) * 24;
                    } else if (idx % 2 == 0) {
                        mob.x = 108 + (idx / 2 << 2) * 24;
                    } else {
                        mob.x = 132 + ((idx - 1) / 2 << 2) * 24;
                    }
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
                            break;
                        }
                    }
                    num++;
                }
                GameCanvas.flush();
                break;
        }
    }

    private static void handleWorldUpdate(PacketBuffer packet) throws IOException {
        byte action = packet.getInput().readByte();
        int id;
        WorkerScreen char2;
        byte stepIndex;

        switch (action) {
            case 0:
                byte charCount = packet.getInput().readByte();
                InventoryScreen.bagList = new Vector<>();
                for (int i = 0; i < charCount; i++) {
                    WorkerScreen npc = new WorkerScreen();
                    npc.name = packet.getInput().readUTF();
                    npc.money = packet.getInput().readInt();
                    packet.getInput().readByte();
                    npc.rank = packet.getInput().readByte();
                    npc.stamina = packet.getInput().readByte();
                    npc.skill = packet.getInput().readByte();
                    npc.mood = packet.getInput().readByte();
                    npc.stage = 8;
                    InventoryScreen.bagList.addElement(npc);
                }
                GameCanvas.flush();
                InventoryScreen.getInstance().initDialog();
                break;
            case 1:
                InventoryScreen.bagList = new Vector<>();
                byte charCount2 = packet.getInput().readByte();
                for (int i = 0; i < charCount2; i++) {
                    int stepOffset = GameUtil.randomRange(-1, 6);
                    WorkerScreen ally = new WorkerScreen();
                    ally.id = packet.getInput().readInt();
                    ally.nickname = packet.getInput().readUTF();
                    ally.age = packet.getInput().readByte();
                    ally.feedCount = packet.getInput().readByte();
                    if (ally.feedCount > 0) {
                        ally.hasWorkTime = true;
                    }
                    ally.isAwake = true;
                    ally.isSick = false;
                    ally.canFeed = true;
                    ally.mood = packet.getInput().readByte();
                    ally.hired = packet.getInput().readBoolean();
                    ally.skills = new byte[packet.getInput().readByte()];

                    for (int j = 0; j < ally.skills.length; j++) {
                        ally.skills[j] = packet.getInput().readByte();
                    }

                    ally.animateCloud();
                    ally.sceneIndex = packet.getInput().readByte();
                    if (ally.sceneIndex >= MapData.sceneFramesA.length) {
                        ally.sceneIndex = 0;
                    }
                    ally.routeIndex = packet.getInput().readByte();
                    if (ally.routeIndex >= MapData.sceneFramesB.length) {
                        ally.routeIndex = 0;
                    }
                    ally.bodyIndex = packet.getInput().readByte();
                    if (ally.bodyIndex >= MapData.bodyPartsH.length) {
                        ally.bodyIndex = 0;
                    }
                    ally.recalculate();
                    ally.extraIndex = packet.getInput().readByte();
                    if (ally.extraIndex >= MapData.bodyPartsI.length) {
                        ally.extraIndex = (byte) -1;
                    }
                    ally.setStage((byte) 8);
                    ally.atTarget = true;
                    ally.phase = 2;
                    ally.x = ally.targetX = GameUtil.randomRange(30, 360);
                    ally.y = ally.targetY = GameUtil.randomRange(312, 696);
                    ally.stepIndex = stepOffset;
                    InventoryScreen.bagList.addElement(ally);
                    InventoryScreen.activeObjects.addElement(ally);
                }
                if (charCount2 > 0 && GameMap.level == 0) {
                    InventoryScreen.getInstance().loaded = true;
                    return;
                }
                break;
            case 2:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                if (char2 != null) {
                    char2.hired = false;
                }
                GameCanvas.flush();
                break;
            case 3:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                InventoryScreen.bagList.removeElement(char2);
                InventoryScreen.activeObjects.removeElement(char2);
                GameCanvas.flush();
                break;
            case 4:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                for (stepIndex = 0; stepIndex < char2.skills.length; stepIndex = (byte) (stepIndex + 1)) {
                    char2.skills[stepIndex] = packet.getInput().readByte();
                }
                char2.animateCloud();
                char2.isRunning = true;
                GameCanvas.flush();
                break;
            case 5:
                InventoryScreen.tiles = new Cell2[2];
                InventoryScreen.equipItems = new ExpiryItem[4];
                InventoryScreen.getInstance().selectedIndex2 = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(InventoryScreen.getInstance().selectedIndex2);
                char2.feedCount = packet.getInput().readByte();

                for (stepIndex = 0; stepIndex < 4; stepIndex = (byte) (stepIndex + 1)) {
                    byte type = packet.getInput().readByte();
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
                        InventoryScreen.equipItems[stepIndex] = new ExpiryItem(icon, value_3, nameStr, desc, sp, value_7, worth_1, cost_1, stock_1);
                        InventoryScreen.equipItems[stepIndex].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, stepIndex);
                    } else if (type == -1) {
                        InventoryScreen.equipItems[stepIndex] = new ExpiryItem();
                        InventoryScreen.equipItems[stepIndex].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, stepIndex);
                    }
                }

                byte type2 = packet.getInput().readByte();
                if (type2 == 4) {
                    short level_1 = packet.getInput().readShort();
                    String title_1 = packet.getInput().readUTF();
                    byte attack = packet.getInput().readByte();
                    String desc_1 = packet.getInput().readUTF();
                    byte speedA = packet.getInput().readByte();
                    byte reach = packet.getInput().readByte();
                    boolean lock_1 = packet.getInput().readBoolean();
                    byte[] frameBytes_2 = GameUtil.readImage(packet);
                    InventoryScreen.tiles[0] = new ItemInfoCard(level_1, title_1, attack, desc_1, speedA, reach, lock_1, frameBytes_2);
                } else if (type2 == 2) {
                    short icon_3 = packet.getInput().readShort();
                    String name_4 = packet.getInput().readUTF();
                    String key = packet.getInput().readUTF();
                    byte val_4 = packet.getInput().readByte();
                    byte kind = packet.getInput().readByte();
                    boolean flag_6 = packet.getInput().readBoolean();
                    byte[] frameBytes_3 = GameUtil.readImage(packet);
                    InventoryScreen.tiles[0] = new TextInfoCard(icon_3, name_4, key, val_4, kind, flag_6, frameBytes_3);
                } else if (type2 == 3) {
                    short val_1 = packet.getInput().readShort();
                    String desc_5 = packet.getInput().readUTF();
                    String maxCount = packet.getInput().readUTF();
                    byte flags_6 = packet.getInput().readByte();
                    byte desc_4 = packet.getInput().readByte();
                    boolean lock_2 = packet.getInput().readBoolean();
                    InventoryScreen.tiles[0] = new ItemEntry(val_1, desc_5, maxCount, flags_6, desc_4, lock_2);
                } else if (type2 == 6) {
                    short icon_1 = packet.getInput().readShort();
                    String name_3 = packet.getInput().readUTF();
                    String key2 = packet.getInput().readUTF();
                    byte val_3 = packet.getInput().readByte();
                    byte kind2 = packet.getInput().readByte();
                    boolean flag_5 = packet.getInput().readBoolean();
                    byte[] frameBytes_1 = GameUtil.readImage(packet);
                    InventoryScreen.tiles[0] = new RewardCard(icon_1, name_3, key2, val_3, kind2, flag_5, frameBytes_1);
                } else if (type2 == -1) {
                    InventoryScreen.tiles[0] = new ItemInfoCard();
                }
                InventoryScreen.tiles[0].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, 4);

                byte type3 = packet.getInput().readByte();
                if (type3 == 4) {
                    short level_2 = packet.getInput().readShort();
                    String title_2 = packet.getInput().readUTF();
                    byte attack_2 = packet.getInput().readByte();
                    String desc_2 = packet.getInput().readUTF();
                    byte speedB = packet.getInput().readByte();
                    byte reach_2 = packet.getInput().readByte();
                    boolean lock_3 = packet.getInput().readBoolean();
                    byte[] frameBytes_4 = GameUtil.readImage(packet);
                    InventoryScreen.tiles[1] = new ItemInfoCard(level_2, title_2, attack_2, desc_2, speedB, reach_2, lock_3, frameBytes_4);
                } else if (type3 == -1) {
                    InventoryScreen.tiles[1] = new ItemInfoCard();
                }
                InventoryScreen.tiles[1].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, 5);

                GameCanvas.flush();
                InventoryScreen.getInstance().refreshPanels();
                break;
            case 6:
                byte slot = packet.getInput().readByte();
                byte kind = packet.getInput().readByte();
                boolean equipSlot = kind == 0 || (kind == -1 && slot <= 3);
                if (equipSlot ? !isIndexIn(slot, InventoryScreen.equipItems.length)
                        : !isIndexIn(slot - 4, InventoryScreen.tiles.length)) {
                    GameCanvas.flush();
                    break;
                }
                if (kind == -1) {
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
                            InventoryScreen.equipItems[slot] = new ExpiryItem(iconId, value_5, name_1, desc_3, sp_1, value_8, worth_2, cost_2, stock_2);
                            InventoryScreen.equipItems[slot].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slot);
                            break;
                        case 2:
                            short icon = packet.getInput().readShort();
                            String name = packet.getInput().readUTF();
                            String desc = packet.getInput().readUTF();
                            byte value_1 = packet.getInput().readByte();
                            byte miss_2 = packet.getInput().readByte();
                            boolean locked_2 = packet.getInput().readBoolean();
                            byte[] frameBytes_5 = GameUtil.readImage(packet);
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
                            InventoryScreen.tiles[slot - 4] = new ItemEntry(val, desc_8, maxCount_1, flags, desc_6, lock_8);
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
                            byte[] frameBytes_8 = GameUtil.readImage(packet);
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
                            byte[] frameBytes_7 = GameUtil.readImage(packet);
                            InventoryScreen.tiles[slot - 4] = new RewardCard(imageId, name_5, value_6, extra_1, worth_3, stock_3, frameBytes_7);
                            InventoryScreen.tiles[slot - 4].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slot);
                            break;
                    }
                }

                GameCanvas.flush();
                break;
            case 7:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                byte msg = packet.getInput().readByte();
                if (msg >= 0) {
                    if (msg == 1) {
                        char2.setMessage(GameText.warningMessages[3]);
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
                    char2.hired = true;
                } else if (msg == -3) {
                    char2.isAwake = false;
                }
                break;
            case 8:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                char2.feedCount = packet.getInput().readByte();
                char2.hasWorkTime = true;
                char2.isRunning = true;
                break;
            case 9:
                id = packet.getInput().readInt();
                stepIndex = packet.getInput().readByte();
                char2 = InventoryScreen.findWorker(id);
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
                InventoryScreen.showPanel((byte) 4);
                InventoryScreen.getInstance();
                InventoryScreen.showPanel((byte) 5);
                break;
            case 10:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                char2.reserveCount = packet.getInput().readByte();
                if (char2.reserveCount < InventoryScreen.slotCount) {
                    InventoryScreen.reserveSlots = new Cell2[char2.reserveCount + 1];
                } else {
                    InventoryScreen.reserveSlots = new Cell2[char2.reserveCount];
                }

                byte i_1;
                for (i_1 = 0; i_1 < InventoryScreen.reserveSlots.length; i_1 = (byte) (i_1 + 1)) {
                    InventoryScreen.reserveSlots[i_1] = new ExpiryItem();
                    InventoryScreen.reserveSlots[i_1].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, i_1);
                }

                while (packet.getInput().available() > 0) {
                    stepIndex = packet.getInput().readByte();
                    if (!isIndexIn(stepIndex, InventoryScreen.reserveSlots.length)) {
                        break;
                    }
                    byte type_1 = packet.getInput().readByte();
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
                            InventoryScreen.reserveSlots[stepIndex] = new ExpiryItem(icon_2, value_4, name_2, desc_7, sp_2, value_9, worth_4, cost_4, stock_4);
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
                            byte[] frameBytes_9 = GameUtil.readImage(packet);
                            InventoryScreen.reserveSlots[stepIndex] = new TextInfoCard(icon_6, name_8, desc_12, value_13, miss_3, locked_3, frameBytes_9);
                            break;
                        case 3:
                            short val_8 = packet.getInput().readShort();
                            String desc_14 = packet.getInput().readUTF();
                            String maxCount_3 = packet.getInput().readUTF();
                            byte flags_7 = packet.getInput().readByte();
                            byte desc_15 = packet.getInput().readByte();
                            boolean lock_13 = packet.getInput().readBoolean();
                            InventoryScreen.reserveSlots[stepIndex] = new ItemEntry(val_8, desc_14, maxCount_3, flags_7, desc_15, lock_13);
                            break;
                        case 4:
                            short level_7 = packet.getInput().readShort();
                            String title_5 = packet.getInput().readUTF();
                            byte attack_5 = packet.getInput().readByte();
                            String desc_16 = packet.getInput().readUTF();
                            byte speedD = packet.getInput().readByte();
                            byte reach_5 = packet.getInput().readByte();
                            boolean lock_14 = packet.getInput().readBoolean();
                            byte[] frameBytes_11 = GameUtil.readImage(packet);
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
                            byte[] frameBytes_12 = GameUtil.readImage(packet);
                            InventoryScreen.reserveSlots[stepIndex] = new RewardCard(imageId_1, name_10, value_14, extra_2, worth_7, stock_5, frameBytes_12);
                            break;
                    }

                    InventoryScreen.reserveSlots[stepIndex].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, stepIndex);
                }

                InventoryScreen.layoutGridRow(InventoryScreen.reserveSlots.length, 2);
                InventoryScreen.getInstance().openTradeList();
                GameCanvas.flush();
                break;
            case 11:
                i_1 = packet.getInput().readByte();
                byte level_5 = packet.getInput().readByte();
                if (!isIndexIn(i_1, InventoryScreen.reserveSlots.length)) {
                    break;
                }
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
                InventoryScreen.selectedIndex = InventoryScreen.reserveSlots.length - 1;
                ListScroller.ensureVisible(InventoryScreen.selectedIndex);
                GameCanvas.flush();
                break;
            case 13:
                id = packet.getInput().readInt();
                char2 = InventoryScreen.findWorker(id);
                char2.feedCount--;
                char2.canFeed = true;
                byte slot_2 = packet.getInput().readByte();
                if (isIndexIn(slot_2, GameMap.characters.length)) {
                    GameMap.characters[slot_2].sprite.setFrame(packet.getInput().readShort(), packet.getInput().readByte(), slot_2);
                }
                GameCanvas.flush();
        }
    }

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
                InventoryScreen.listTotal = packet.getInput().readShort();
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
}
