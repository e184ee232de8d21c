package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ServerMessageHandler implements NetCallback {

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

                    main.canvas.hideLoading();
                }
                break;
            case 4: {
                byte slot = inbox.getInput().readByte();
                InventoryScreen.entries2[slot].level--;
                if (InventoryScreen.entries2[slot].level == 0) {
                    InventoryScreen.entries2[slot].reset();
                }

                InventoryScreen.getInstance().resetState();
                main.canvas.showMessage("Bạn đã tặng quà thành công");

                break;
            }
            case 5:
                InventoryScreen.buildings = new Cell2[inbox.getInput().readByte()];

                for (byte index = 0; index < InventoryScreen.buildings.length; ++index) {
                    switch (inbox.getInput().readByte()) {
                        case 0:
                            InventoryScreen.buildings[index] = new ExpiryItem(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(),inbox.getInput().readByte(), false);
                            break;
                        case 1:
                            InventoryScreen.buildings[index] = new ItemSlot(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readShort(), inbox.getInput().readByte(), (byte) 1, false);
                            break;
                        case 2:
                            InventoryScreen.buildings[index] = new TextInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), (byte) 1, false, GameUtil.readImage(inbox));
                            break;
                        case 3:
                            InventoryScreen.buildings[index] = new ItemEntry(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), (byte) 1, false);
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
                main.canvas.hideLoading();

                break;
            case 6: {
                byte buildingIndex = inbox.getInput().readByte();
                byte slot = inbox.getInput().readByte();
                byte level = InventoryScreen.entries2[slot].level;
                if (InventoryScreen.entries2[slot].itemId == -1) {
                    level = 0;
                }

                int cellX = InventoryScreen.entries2[slot].cellX;
                int cellY = InventoryScreen.entries2[slot].cellY;
                switch (InventoryScreen.buildings[buildingIndex].type) {
                    case 0:
                        InventoryScreen.entries2[slot] = new ExpiryItem((ExpiryItem) InventoryScreen.buildings[buildingIndex]);
                        break;
                    case 1:
                        InventoryScreen.entries2[slot] = new ItemSlot((ItemSlot) InventoryScreen.buildings[buildingIndex]);
                        break;
                    case 2:
                        InventoryScreen.entries2[slot] = new TextInfoCard((TextInfoCard) InventoryScreen.buildings[buildingIndex]);
                        break;
                    case 3:
                        InventoryScreen.entries2[slot] = new ItemEntry((ItemEntry) InventoryScreen.buildings[buildingIndex]);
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

                InventoryScreen.entries2[slot].kind = -1;
                InventoryScreen.getInstance().resetWorldState();
                main.canvas.hideLoading();
                break;
            }
            case 7:
                InventoryScreen.getInstance().entries = new Vector();

                while (inbox.getInput().available() > 0) {
                    String name = inbox.getInput().readUTF();
                    int gold = inbox.getInput().readInt();
                    int exp = inbox.getInput().readInt();
                    String[] lines;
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
                main.canvas.hideLoading();

                break;
            case 8:
                InventoryScreen.dialog.header.amount = inbox.getInput().readShort();
                if ((InventoryScreen.tabIndex = inbox.getInput().readByte()) != -1) {
                    InventoryScreen.title2 = inbox.getInput().readUTF();
                    InventoryScreen.anchorX = inbox.getInput().readInt();
                }

                InventoryScreen.dialog.cells = new ExpiryItem[4];

                for (byte index = 0; index < 5; ++index) {
                    byte kind;
                    if ((kind = inbox.getInput().readByte()) == 0) {
                        InventoryScreen.dialog.cells[index] = new ExpiryItem(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                        InventoryScreen.dialog.cells[index].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, index);
                    } else if (kind == 4) {
                        InventoryScreen.dialog.counterCell = new ItemInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                        InventoryScreen.dialog.counterCell.value = inbox.getInput().readShort();
                        InventoryScreen.dialog.counterCell.layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, index);
                    } else if (kind == -1) {
                        if (index < 4) {
                            InventoryScreen.dialog.cells[index] = new ExpiryItem();
                            InventoryScreen.dialog.cells[index].layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, index);
                        } else {
                            InventoryScreen.dialog.counterCell = new ItemInfoCard();
                            InventoryScreen.dialog.counterCell.layout(2, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, index);
                        }
                    }
                }

                main.canvas.hideLoading();
                InventoryScreen.getInstance().enterShopScreen();
                break;
            case 9:
                main.canvas.hideLoading();
                InventoryScreen.getInstance().entries.removeElementAt(inbox.getInput().readByte());
                if (InventoryScreen.getInstance().entries.size() == 0) {
                    InventoryScreen.getInstance().messageSlots = null;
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

                main.canvas.hideLoading();
                InventoryScreen.getInstance().openConfirm();
                break;
        }
    }

    private static void readItemData(PacketBuffer inbox) throws IOException {
        switch (inbox.getInput().readByte()) {
            case 0:
                InventoryScreen.title = inbox.getInput().readUTF();
                InventoryScreen.buildings = new Cell2[inbox.getInput().readByte()];

                for (byte index = 0; index < InventoryScreen.buildings.length; ++index) {
                    switch (inbox.getInput().readByte()) {
                        case 0:
                            InventoryScreen.buildings[index] = new ExpiryItem(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), (byte) 0, false);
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
                            InventoryScreen.buildings[index] = new ItemEntry(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), (byte) 1, (byte) 1, false);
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

                while (inbox.getInput().available() > 0) {
                    byte slot = inbox.getInput().readByte();
                    switch (itemType) {
                        case 0:
                            InventoryScreen.entries2[slot].reset();
                            InventoryScreen.entries2[slot] = new ExpiryItem((ExpiryItem) InventoryScreen.buildings[buildingIndex]);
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
                            InventoryScreen.entries2[slot] = new ItemEntry((ItemEntry) InventoryScreen.buildings[buildingIndex]);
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

                    InventoryScreen.entries2[slot].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 142, slot);
                }

                return;
            case 2:
                byte slot = inbox.getInput().readByte();
                byte amount = inbox.getInput().readByte();
                if (InventoryScreen.entries2[slot].level == amount) {
                    InventoryScreen.entries2[slot].reset();
                    return;
                }

                InventoryScreen.entries2[slot].level = (byte) (InventoryScreen.entries2[slot].level - amount);
                return;
            case 3:
                if (GameMap.effects == null) {
                    GameMap.effects = new Vector();
                }

                while (inbox.getInput().available() > 0) {
                    byte kind;
                    if ((kind = inbox.getInput().readByte()) == 0) {
                        MapNpc npc;
                        (npc = new MapNpc(inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readByte())).setLook(inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF());
                        npc.isPlayer = true;
                        GameMap.effects.addElement(npc);
                        InventoryScreen.activeObjects.addElement(npc);
                    } else if (kind == 1) {
                        Npc2 visitor;
                        (visitor = new Npc2(inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readByte(), false)).layer = 6;
                        visitor.state = 8;
                        GameMap.effects.addElement(visitor);
                        InventoryScreen.activeObjects.addElement(visitor);
                    }
                }

        }
    }

    private void readItemChange(PacketBuffer inbox) throws IOException {
        switch (inbox.getInput().readByte()) {
            case 0:
                for (int i = InventoryScreen.entries2.length - 1; i >= 0; --i) {
                    InventoryScreen.entries2[i].reset();
                }

                while (inbox.getInput().available() > 0) {
                    byte slot = inbox.getInput().readByte();

                    switch (inbox.getInput().readByte()) {
                        case 0:
                            InventoryScreen.entries2[slot] = new ExpiryItem(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                            break;
                        case 1:
                            InventoryScreen.entries2[slot] = new ItemSlot(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                            break;
                        case 2:
                            InventoryScreen.entries2[slot] = new TextInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                            break;
                        case 3:
                            InventoryScreen.entries2[slot] = new ItemEntry(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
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
                        InventoryScreen.entries2[slot] = new ExpiryItem(inbox.getInput().readShort(), inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                        break;
                    case 1:
                        InventoryScreen.entries2[slot] = new ItemSlot(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readShort(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                        break;
                    case 2:
                        InventoryScreen.entries2[slot] = new TextInfoCard(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean(), GameUtil.readImage(inbox));
                        break;
                    case 3:
                        InventoryScreen.entries2[slot] = new ItemEntry(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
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

                main.canvas.hideLoading();
                return;
            }
            case 3: {
                byte newCount = inbox.getInput().readByte();
                Cell2[] cells = new Cell2[InventoryScreen.entries2.length];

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
                InventoryScreen.entries2[slot] = new ItemEntry(inbox.getInput().readShort(), inbox.getInput().readUTF(), inbox.getInput().readUTF(), inbox.getInput().readByte(), inbox.getInput().readByte(), inbox.getInput().readBoolean());
                InventoryScreen.entries2[slot].layout(7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 142, slot);
                int total = inbox.getInput().readInt();
                InventoryScreen.showFloatingValue(2, total - InventoryScreen.currentValue);
                InventoryScreen.currentValue = total;
                GameMap.characters[InventoryScreen.lastAction].task.apply(inbox.getInput().readShort(), inbox.getInput().readByte(), InventoryScreen.lastAction);
                InventoryScreen.getInstance().checkPlotInteraction();
                main.canvas.hideLoading();
                return;
            }
            case 5:
                InventoryScreen.getInstance().initCookMenu(inbox.getInput().readByte());
        }
    }

    private static void readMapData(PacketBuffer inbox) {
        try {
            switch (inbox.getInput().readByte()) {
                case 0:
                    byte count;
                    GameMap.characters = new Farmer[count = inbox.getInput().readByte()];

                    for (byte index = 0; index < count; ++index) {
                        int row = index / 6;
                        int column = index % 6;
                        GameMap.characters[index] = new Farmer(column + 2, row + 2);
                        byte plotState;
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

                    main.canvas.hideLoading();
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
