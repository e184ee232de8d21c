package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class ServerMessageHandler implements NetCallback {

    private static void handleStateUpdate(PacketBuffer packet) throws IOException {
        byte op;
        switch (op = packet.getInput().readByte()) {
            case 0:
                main.gameCanvas.showNotice("Bạn đã mở rộng chuồng thành công.");
                InventoryScreen.isLoaded = packet.getInput().readBoolean();
                return;
            case 1:
                main.gameCanvas.showNotice("Bạn đã mở rộng chuồng thành công.");
                InventoryScreen.isBusy = packet.getInput().readBoolean();
                return;
            case 2:
            case 3:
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
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].counterA = (short) (seconds / 60);
                        InventoryScreen.bubbles[i].tickTimerA = (byte) (seconds % 60);
                        if (seconds == 0) {
                            InventoryScreen.bubbles[i].side = 1;
                            InventoryScreen.bubbles[i].type = packet.getInput().readByte();
                            final short delay = packet.getInput().readShort();
                            InventoryScreen.bubbles[i].counterD = (short) (delay / 60);
                            InventoryScreen.bubbles[i].tickTimerD = (byte) (delay % 60);
                            if (InventoryScreen.selectedItem == InventoryScreen.bubbles[i]) {
                                InventoryScreen.getInstance().buildPlotActions(InventoryScreen.bubbles[i]);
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
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].counterD = (short) (seconds / 60);
                        InventoryScreen.bubbles[i].tickTimerD = (byte) (seconds % 60);
                        if (seconds == 0) {
                            InventoryScreen.bubbles[i].side = 3;
                            InventoryScreen.bubbles[i].counterG = packet.getInput().readShort();
                            if (InventoryScreen.selectedItem == InventoryScreen.bubbles[i]) {
                                InventoryScreen.getInstance().buildPlotActions(InventoryScreen.bubbles[i]);
                            }
                        }
                        break;
                    }
                }
                InventoryScreen.getInstance();
                InventoryScreen.canAfford((byte) ((lane == 1) ? 7 : 6));
                return;
            }
            case 6: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                final short seconds = packet.getInput().readShort();
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].counterB = (short) (seconds / 60);
                        InventoryScreen.bubbles[i].tickTimerB = (byte) (seconds % 60);
                        if (seconds == 0) {
                            InventoryScreen.bubbles[i].side = 1;
                            final Enemy[] items = InventoryScreen.bubbles;
                            InventoryScreen.bubbles = new Enemy[items.length + 1];
                            for (byte j = 0; j < items.length; ++j) {
                                InventoryScreen.bubbles[j] = items[j];
                            }
                            final int index = items.length;
                            InventoryScreen.bubbles[index] = new Enemy(packet.getInput().readByte(),
                                    packet.getInput().readByte(), packet.getInput().readByte(),
                                    packet.getInput().readByte(), packet.getInput().readBoolean(),
                                    packet.getInput().readByte(), packet.getInput().readByte());
                            final short delay = packet.getInput().readShort();
                            InventoryScreen.bubbles[index].counterE = (short) (delay / 60);
                            InventoryScreen.bubbles[index].tickTimerE = (byte) (delay % 60);
                            final short timeLimit = packet.getInput().readShort();
                            InventoryScreen.bubbles[index].counterA = (short) (timeLimit / 60);
                            InventoryScreen.bubbles[index].tickTimerA = (byte) (timeLimit % 60);
                            if (InventoryScreen.bubbles[index].lane == 0) {
                                InventoryScreen.bubbles[index].x = GameUtil.randomRange(20, 29) * 24;
                                final Enemy enemy = InventoryScreen.bubbles[index];
                                enemy.y = GameUtil.randomRange(10, 17) * 24;
                            } else {
                                InventoryScreen.bubbles[index].x = GameUtil.randomRange(19, 29) * 24;
                                final Enemy enemy2 = InventoryScreen.bubbles[index];
                                enemy2.y = GameUtil.randomRange(18, 23) * 24;
                            }
                            InventoryScreen.activeObjects.addElement(InventoryScreen.bubbles[index]);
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
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].counterC = (short) (seconds / 60);
                        InventoryScreen.bubbles[i].tickTimerC = (byte) (seconds % 60);
                        if (seconds == 0) {
                            InventoryScreen.bubbles[i].kind = 1;
                            if (InventoryScreen.selectedItem == InventoryScreen.bubbles[i]) {
                                InventoryScreen.getInstance().buildPlotActions(InventoryScreen.bubbles[i]);
                            }
                        }
                        break;
                    }
                }
                InventoryScreen.getInstance();
                InventoryScreen.canAfford((byte) ((lane == 1) ? 5 : 4));
                return;
            }
            case 8: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].friendly = true;
                        InventoryScreen.bubbles[i].animState = 2;
                        if (InventoryScreen.selectedItem == InventoryScreen.bubbles[i]) {
                            InventoryScreen.getInstance().buildPlotActions(InventoryScreen.bubbles[i]);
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
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        if (seconds == 0) {
                            InventoryScreen.activeObjects.removeElement(InventoryScreen.bubbles[i]);
                            InventoryScreen.updateSelection();
                            InventoryScreen.bubbles[i].deactivate();
                        } else if (flag) {
                            InventoryScreen.bubbles[i].counterF = (short) (seconds / 60);
                            InventoryScreen.bubbles[i].tickTimerF = (byte) (seconds % 60);
                        } else {
                            InventoryScreen.bubbles[i].counterE = (short) (seconds / 60);
                            InventoryScreen.bubbles[i].tickTimerE = (byte) (seconds % 60);
                        }
                        break;
                    }
                }
                return;
            }
            case 10: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].friendly = false;
                        InventoryScreen.bubbles[i].animState = 1;
                        if (InventoryScreen.selectedItem == InventoryScreen.bubbles[i]) {
                            InventoryScreen.getInstance().buildPlotActions(InventoryScreen.bubbles[i]);
                        }
                        break;
                    }
                }
                main.gameCanvas.refresh();
                return;
            }
            case 11: {
                main.gameCanvas.refresh();
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].kind = 0;
                        final short seconds = packet.getInput().readShort();
                        InventoryScreen.bubbles[i].counterC = (short) (seconds / 60);
                        InventoryScreen.bubbles[i].tickTimerC = (byte) (seconds % 60);
                        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy) {
                            InventoryScreen.setSlotStat(4, packet.getInput().readByte());
                            InventoryScreen.setSlotStat(5, packet.getInput().readByte());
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
                main.gameCanvas.refresh();
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].side = 1;
                        final short seconds = packet.getInput().readShort();
                        InventoryScreen.bubbles[i].counterD = (short) (seconds / 60);
                        InventoryScreen.bubbles[i].tickTimerD = (byte) (seconds % 60);
                        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy) {
                            InventoryScreen.setSlotStat(4, packet.getInput().readByte());
                            InventoryScreen.setSlotStat(5, packet.getInput().readByte());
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
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy) {
                            InventoryScreen.setSlotStat(4, packet.getInput().readByte());
                            InventoryScreen.setSlotStat(5, packet.getInput().readByte());
                        }
                        if (InventoryScreen.selectedItem != null && InventoryScreen.selectedItem instanceof Enemy &&
                                InventoryScreen.selectedItem == InventoryScreen.bubbles[i]) {
                            InventoryScreen.getInstance().buildPlotActions(InventoryScreen.bubbles[i]);
                            break;
                        }
                        break;
                    }
                }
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
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.setSlotStat(5, packet.getInput().readShort());
                        break;
                    }
                }
                return;
            }
            case 15: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].side = 2;
                        final short seconds = packet.getInput().readShort();
                        InventoryScreen.bubbles[i].counterB = (short) (seconds / 60);
                        InventoryScreen.bubbles[i].tickTimerB = (byte) (seconds % 60);
                        InventoryScreen.bubbles[i].counterD = 0;
                        InventoryScreen.bubbles[i].tickTimerD = 0;
                        if (InventoryScreen.selectedItem == InventoryScreen.bubbles[i]) {
                            InventoryScreen.getInstance().buildPlotActions(InventoryScreen.bubbles[i]);
                        }
                        break;
                    }
                }
                main.gameCanvas.refresh();
                return;
            }
            case 16: {
                int index2 = 0;
                if (InventoryScreen.bubbles != null) {
                    index2 = InventoryScreen.bubbles.length;
                    final Enemy[] itemss = InventoryScreen.bubbles;
                    InventoryScreen.bubbles = new Enemy[itemss.length + 1];
                    for (byte k = 0; k < itemss.length; ++k) {
                        InventoryScreen.bubbles[k] = itemss[k];
                    }
                } else {
                    InventoryScreen.bubbles = new Enemy[1];
                }
                InventoryScreen.bubbles[index2] = new Enemy(packet.getInput().readByte(),
                        packet.getInput().readByte(), packet.getInput().readByte(),
                        packet.getInput().readByte(), packet.getInput().readBoolean(),
                        packet.getInput().readByte(), packet.getInput().readByte());
                final short seconds2 = packet.getInput().readShort();
                InventoryScreen.bubbles[index2].counterE = (short) (seconds2 / 60);
                InventoryScreen.bubbles[index2].tickTimerE = (byte) (seconds2 % 60);
                if (InventoryScreen.bubbles[index2].side == 1) {
                    final short delay = packet.getInput().readShort();
                    InventoryScreen.bubbles[index2].counterD = (short) (delay / 60);
                    InventoryScreen.bubbles[index2].tickTimerD = (byte) (delay % 60);
                }
                if (GameMap.level == 0) {
                    if (InventoryScreen.bubbles[index2].lane == 0) {
                        InventoryScreen.bubbles[index2].x = GameUtil.randomRange(20, 29) * 24;
                        final Enemy enemy3 = InventoryScreen.bubbles[index2];
                        enemy3.y = GameUtil.randomRange(10, 17) * 24;
                    } else {
                        InventoryScreen.bubbles[index2].x = GameUtil.randomRange(19, 29) * 24;
                        final Enemy enemy4 = InventoryScreen.bubbles[index2];
                        enemy4.y = GameUtil.randomRange(18, 23) * 24;
                    }
                }
                if (GameMap.level == 7) {
                    if (InventoryScreen.bubbles[index2].lane == 0) {
                        InventoryScreen.bubbles[index2].x = GameUtil.randomRange(19, 28) * 24;
                        final Enemy enemy5 = InventoryScreen.bubbles[index2];
                        enemy5.y = GameUtil.randomRange(11, 18) * 24;
                    } else {
                        InventoryScreen.bubbles[index2].x = GameUtil.randomRange(19, 28) * 24;
                        final Enemy enemy6 = InventoryScreen.bubbles[index2];
                        enemy6.y = GameUtil.randomRange(19, 24) * 24;
                    }
                }
                InventoryScreen.activeObjects.addElement(InventoryScreen.bubbles[index2]);
                return;
            }
            case 17: {
                final byte level = packet.getInput().readByte();
                final byte lane = packet.getInput().readByte();
                for (int i = InventoryScreen.bubbles.length - 1; i >= 0; --i) {
                    if (InventoryScreen.bubbles[i].lane == lane && InventoryScreen.bubbles[i].level == level) {
                        InventoryScreen.bubbles[i].animState = 3;
                        InventoryScreen.bubbles[i].waypointIndex = 0;
                        if (InventoryScreen.selectedItem == InventoryScreen.bubbles[i]) {
                            InventoryScreen.selectedItem = null;
                        }
                        InventoryScreen.getInstance().actionItems.removeAllElements();
                        break;
                    }
                }
                main.gameCanvas.refresh();
                return;
            }
            case 18: {
                final short seconds3 = packet.getInput().readShort();
                Enemy.maxMinutes = (short) (seconds3 / 60);
                Enemy.secondsLeft = (byte) (seconds3 % 60);
                Enemy.timerActive = packet.getInput().readShort();
                break;
            }
            case 19:
                final short seconds3 = packet.getInput().readShort();
                if (seconds3 > 0) {
                    Enemy.maxMinutes = (short) (seconds3 / 60);
                    Enemy.secondsLeft = (byte) (seconds3 % 60);
                    return;
                }
                Enemy.timerActive = 0;
                if (InventoryScreen.bubbles != null) {
                    final Enemy[] items2 = InventoryScreen.bubbles;
                    InventoryScreen.bubbles = new Enemy[items2.length + 1];
                    for (byte j = 0; j < items2.length; ++j) {
                        InventoryScreen.bubbles[j] = items2[j];
                    }
                    final int index3 = items2.length;
                    InventoryScreen.bubbles[index3] = new Enemy(packet.getInput().readByte(),
                            packet.getInput().readByte(), packet.getInput().readByte(),
                            packet.getInput().readByte(), packet.getInput().readBoolean(),
                            packet.getInput().readByte(), packet.getInput().readByte());
                    final short delay2 = packet.getInput().readShort();
                    InventoryScreen.bubbles[index3].counterE = (short) (delay2 / 60);
                    InventoryScreen.bubbles[index3].tickTimerE = (byte) (delay2 % 60);
                    final short timeLimit2 = packet.getInput().readShort();
                    InventoryScreen.bubbles[index3].counterA = (short) (timeLimit2 / 60);
                    InventoryScreen.bubbles[index3].tickTimerA = (byte) (timeLimit2 % 60);
                    if (InventoryScreen.bubbles[index3].lane == 0) {
                        InventoryScreen.bubbles[index3].x = GameUtil.randomRange(20, 29) * 24;
                        final Enemy enemy7 = InventoryScreen.bubbles[index3];
                        enemy7.y = GameUtil.randomRange(10, 17) * 24;
                    } else {
                        InventoryScreen.bubbles[index3].x = GameUtil.randomRange(19, 29) * 24;
                        final Enemy enemy8 = InventoryScreen.bubbles[index3];
                        enemy8.y = GameUtil.randomRange(18, 23) * 24;
                    }
                    InventoryScreen.activeObjects.addElement(InventoryScreen.bubbles[index3]);
                    break;
                }
                InventoryScreen.bubbles = new Enemy[1];
                InventoryScreen.bubbles[0] = new Enemy(packet.getInput().readByte(), packet.getInput().readByte(),
                        packet.getInput().readByte(), packet.getInput().readByte(),
                        packet.getInput().readBoolean(), packet.getInput().readByte(),
                        packet.getInput().readByte());
                final short delay2 = packet.getInput().readShort();
                InventoryScreen.bubbles[0].counterE = (short) (delay2 / 60);
                InventoryScreen.bubbles[0].tickTimerE = (byte) (delay2 % 60);
                final short timeLimit2 = packet.getInput().readShort();
                InventoryScreen.bubbles[0].counterA = (short) (timeLimit2 / 60);
                InventoryScreen.bubbles[0].tickTimerA = (byte) (timeLimit2 % 60);
                if (InventoryScreen.bubbles[0].lane == 0) {
                    InventoryScreen.bubbles[0].x = GameUtil.randomRange(20, 29) * 24;
                    final Enemy enemy9 = InventoryScreen.bubbles[0];
                    enemy9.y = GameUtil.randomRange(10, 17) * 24;
                } else {
                    InventoryScreen.bubbles[0].x = GameUtil.randomRange(19, 29) * 24;
                    final Enemy enemy10 = InventoryScreen.bubbles[0];
                    enemy10.y = GameUtil.randomRange(18, 23) * 24;
                }
                InventoryScreen.activeObjects.addElement(InventoryScreen.bubbles[0]);
                break;
            default:
                return;
        }
        main.gameCanvas.refresh();
    }

    // Handles the building/item slot packets (sub-codes 0-11)
    private void handleSceneUpdate(PacketBuffer packet) throws IOException {
        final byte action = packet.getInput().readByte();
        switch (action) {
            case 1: {
                final byte slotIndex = packet.getInput().readByte();
                final byte itemId = packet.getInput().readByte();
                if (!inRange(InventoryScreen.buildings, slotIndex) || !inRange(InventoryScreen.entries2, itemId)) {
                    break;
                }
                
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
                main.gameCanvas.refresh();
                break;
            }
            case 2: {
                final byte slotIndex = packet.getInput().readByte();
                final byte mapIndex = packet.getInput().readByte();
                if (!inRange(InventoryScreen.buildings, slotIndex) || !inRange(InventoryScreen.entries2, mapIndex)) {
                    break;
                }
                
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
                main.gameCanvas.refresh();
                break;
            }
            case 3: {
                InventoryScreen.buildings = new ItemInfoCard[5];
                for (byte i = 0; i < 5; i = (byte) (i + 1)) {
                    final short typeId = packet.getInput().readShort();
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
                main.gameCanvas.refresh();
                InventoryScreen.getInstance().openEquipPage();
                break;
            }
            case 4:
            case 5:
            case 6: {
                InventoryScreen.hoverColumn = action;
                final int costSize = packet.getInput().readShort();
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
                main.gameCanvas.refresh();
                break;
            }
            case 7: {
                InventoryScreen.getInstance().labels = TextRenderer.TextWrapper.wrap(
                    packet.getInput().readUTF(), InventoryScreen.panelWidth - 30
                );
                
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
                InventoryScreen.markUnavailableItems();
                
                while (packet.getInput().available() > 0) {
                    final byte stockIndex = packet.getInput().readByte();
                    if (inRange(InventoryScreen.entries2, stockIndex)) {
                        InventoryScreen.entries2[stockIndex].stock = 1;
                    }
                }
                
                InventoryScreen.getInstance().canSell = true;
                InventoryScreen.getInstance().closeButton = new TextField("", 4, 1);
                InventoryScreen.getInstance().closeButton.title = "Nhập số lượng";
                InventoryScreen.getInstance().closeButton.width = 173;
                InventoryScreen.getInstance().closeButton.maxLength = 20;
                InventoryScreen.getInstance().closeButton.x = InventoryScreen.panelX + 17;
                InventoryScreen.getInstance().closeButton.y = InventoryScreen.panelY + 86;
                InventoryScreen.getInstance().closeButton.setText("1");
                InventoryScreen.getInstance().closeButton.editable = false;
                
                InventoryScreen.getInstance().previousPanel = new MenuItem2((byte) 3, new ReloadAction2(this));
                InventoryScreen.getInstance().activePanel = new MenuItem2(GameText.grind, new CraftAction(this));
                
                main.gameCanvas.refresh();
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
                
                if (InventoryScreen.getInstance().entries.size() > 0) {
                    ListScroller.setItemsFixed(InventoryScreen.getInstance().entries, 15, 190);
                }
                InventoryScreen.getInstance().openFriendPage();
                main.gameCanvas.refresh();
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
                    if (!inRange(InventoryScreen.buildings, slotIndex)) {
                        return;
                    }
                    
                    switch (typeByte) {
                        case 0: // ExpiryItem
                            InventoryScreen.buildings[slotIndex] = new ExpiryItem(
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
                        case 3: // ItemEntry
                            InventoryScreen.buildings[slotIndex] = new ItemEntry(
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
                        default:
                            InventoryScreen.buildings[slotIndex] = new ItemInfoCard();
                            break;
                    }
                    
                    InventoryScreen.buildings[slotIndex].place(
                        7, InventoryScreen.panelX + 16, InventoryScreen.panelY + 25, slotIndex
                    );
                }
                
                InventoryScreen.getInstance().openSkillPage();
                main.gameCanvas.refresh();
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

    private static boolean inRange(Object[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }
}
