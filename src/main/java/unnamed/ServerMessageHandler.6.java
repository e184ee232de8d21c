package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class ServerMessageHandler implements NetCallback {

    private void readMenuData(PacketBuffer packet) throws IOException {
        byte type;
        switch (type = packet.getInput().readByte()) {
            case 1: {
                byte rowCount = packet.getInput().readByte();
                checkSize(rowCount);
                String[][] wrapped = new String[rowCount][];
                int total = 0;
                for (byte row = 0; row < rowCount; row = (byte) (row + 1)) {
                    wrapped[row] = TextRenderer.regular.wrap(packet.getInput().readUTF(),
                            InventoryScreen.panelWidth - 30);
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
                    InventoryScreen.entries2[checkIndex(packet.getInput().readByte(),
                            InventoryScreen.entries2.length)].stock = 1;
                }
                InventoryScreen.getInstance().canSell = true;
                InventoryScreen.activeTab = 0;
                InventoryScreen.layoutGridRow(InventoryScreen.entries2.length, 3);
                InventoryScreen.getInstance().previousPanel = new MenuItem2(
                        (byte) 3, new SetupMenuAction(this));
                InventoryScreen.getInstance().activePanel = new MenuItem2(
                        (byte) 9, new PromptQuantityAction(this));
                main.canvas.repaint();
                break;
            }
            case 3: {
                InventoryScreen.entryList = new Vector<>();
                while (packet.getInput().available() > 0) {
                    String[] lines = TextRenderer.regular.wrap(packet.getInput().readUTF(),
                            InventoryScreen.panelWidth - 40);
                    for (byte i = 0; i < lines.length; i = (byte) (i + 1)) {
                        InventoryScreen.entryList.addElement(lines[i]);
                    }
                }
                if (InventoryScreen.entryList.size() > 0) {
                    InventoryScreen.getInstance().labels = new String[InventoryScreen.entryList
                            .size()];
                }
                for (byte i = 0; i < InventoryScreen.entryList.size(); i = (byte) (i + 1)) {
                    InventoryScreen.getInstance().labels[i] = InventoryScreen.entryList
                            .elementAt(i).toString();
                }
                InventoryScreen.getInstance().closing = true;
                InventoryScreen.getInstance().activePanel = null;
                InventoryScreen.getInstance().previousPanel = new MenuItem2(
                        (byte) 3, new SetupTradeMenuAction(this));
                main.canvas.repaint();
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
                main.canvas.repaint();
                return;
            }
            default:
                break;
        }
    }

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
            InventoryScreen.costs[i] = Integer.parseInt(ids
                    .elementAt(i).toString());
        }
        main.canvas.menu.show(commands, 2);
    }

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
                    group.cells[i].label = TextRenderer.plain.wrap(
                            packet.getInput().readUTF(), 90);
                    group.cells[i].description = packet.getInput().readUTF();
                    group.cells[i].enabled = packet.getInput().readBoolean();
                    group.cells[i].id = packet.getInput().readShort();
                    // an id of -1 means the image is sent inline
                    if (group.cells[i].id == -1) {
                        group.cells[i].image = GameUtil.readImage(packet);
                    }
                }
                group.done = group.isAllDone();
                InventoryScreen.getInstance().refreshRecipeDetail();
                main.canvas.repaint();
                if (GameMap.cursor != null) {
                    GameMap.cursor.select(1);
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
                        group.cells[i].label = TextRenderer.plain.wrap(
                                packet.getInput().readUTF(), 90);
                        group.cells[i].description = packet.getInput().readUTF();
                        group.cells[i].enabled = packet.getInput().readBoolean();
                        group.cells[i].id = packet.getInput().readShort();
                        if (group.cells[i].id == -1) {
                            group.cells[i].image = GameUtil.readImage(packet);
                        }
                    }
                    group.done = group.isAllDone();
                    InventoryScreen.getInstance().entries
                            .addElement(group);
                }
                if (InventoryScreen.getInstance().entries.size() > 0) {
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
                    group.cells[i].label = TextRenderer.plain.wrap(
                            packet.getInput().readUTF(), 90);
                    group.cells[i].description = packet.getInput().readUTF();
                    group.cells[i].enabled = packet.getInput().readBoolean();
                    group.cells[i].id = packet.getInput().readShort();
                    if (group.cells[i].id == -1) {
                        group.cells[i].image = GameUtil.readImage(packet);
                    }
                }
                group.done = group.isAllDone();
                InventoryScreen.getInstance().refreshRecipeDetail();
                main.canvas.repaint();
                return;
            }
            default:
                break;
        }
    }

    private static void readSpriteData(PacketBuffer packet) throws IOException {
        byte type;
        switch (type = packet.getInput().readByte()) {
            case 0: {
                InventoryScreen.category = packet.getInput().readByte();
                byte buildingCount = packet.getInput().readByte();
                checkSize(buildingCount);
                InventoryScreen.costs = new int[(InventoryScreen.buildings = new Cell2[buildingCount]).length];
                for (byte i = 0; i < InventoryScreen.buildings.length; i = (byte) (i + 1)) {
                    byte kind = packet.getInput().readByte();
                    InventoryScreen.costs[i] = packet.getInput().readInt();
                    switch (kind) {
                        case 0:
                            InventoryScreen.buildings[i] = new ExpiryItem(packet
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
                            InventoryScreen.buildings[i] = new ItemEntry(packet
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
                    switch (InventoryScreen.buildings[selected].type) {
                        case 0:
                            InventoryScreen.entries2[index] = new ExpiryItem(
                                    (ExpiryItem) InventoryScreen.buildings[selected]);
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
                            InventoryScreen.entries2[index] = new ItemEntry(
                                    (ItemEntry) InventoryScreen.buildings[selected]);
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
                            InventoryScreen.buildings[slot] = new ExpiryItem(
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
                            InventoryScreen.buildings[slot] = new ItemEntry(packet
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
                InventoryScreen.getInstance().openTrainingView();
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
                        InventoryScreen.buildings[index] = new ItemEntry(
                                (ItemEntry) InventoryScreen.entries2[source]);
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
                InventoryScreen.buildings[index].level = (byte) count;
                InventoryScreen.buildings[index].stock = packet.getInput()
                        .readInt();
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
                            InventoryScreen.buildings[i] = new ExpiryItem(packet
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
                            InventoryScreen.buildings[i] = new ItemEntry(packet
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
                InventoryScreen.getInstance().openScheduleView();
                break;
            default:
                break;
        }
    }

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
                        checkIndex(first - 1, InventoryScreen.entryList.size());
                        checkIndex(last - 1, InventoryScreen.entryList.size());
                    }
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
                    String[] wrapped = TextRenderer.regular.wrap(lines[i],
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
                InventoryScreen.getInstance().activePanel = null;
                InventoryScreen.getInstance().messageSlots = null;
                InventoryScreen.getInstance().previousPanel = new MenuItem2(
                        (byte) 3, new ResetDialogAction(this));
                break;
            }
            default:
                break;
        }
    }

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
                main.canvas.repaint();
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

    private static int checkIndex(int index, int length) throws IOException {
        if (index < 0 || index >= length) {
            throw new IOException("index out of range: " + index);
        }
        return index;
    }

    private static void checkSize(int size) throws IOException {
        if (size < 0) {
            throw new IOException("negative size: " + size);
        }
    }
}
