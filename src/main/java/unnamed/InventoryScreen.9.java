package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends BaseScreen {

    public int selectedIndex2;

    public boolean loaded = false;

    public static byte tabIndex;

    public TextField panel;

    public static int CENTERX;

    public static byte KIND_A;
    public static byte KIND_B;
    public static byte KIND_C;
    public static byte KIND_D;
    public static byte flag;
    public static byte KIND_F;

    public static int PANEL_WIDTH;
    public static int PANEL_HEIGHT;
    public static int BASE_X;
    public static int BASE_Y;

    public static int STARTPOINT_SC;
    public static int STARTPOINT_SU;
    public static int HEIGHT_SC;
    public static int HEIGHT_SU;

    public static ExpiryItem[] showCategories;
    public static ExpiryItem[] showItems;
    public static Cell2[] itemListExtra;
    public static ItemInfoCard selectedItem;
    public static Cell2[] keySelect;
    public static Cell2[] keyItem;
    public static String title;

    public short[][] SelectedCat;

    public static byte currentScreen;

    // 0: keySelect grid, 1: keyItem grid (shown above it)
    public static byte subPageActive;

    public static int selectedIndex;

    public Vector itemsExtra = new Vector();

    public boolean closing;

    public TextField closeButton;

    public static byte indexTabShow;

    public static byte[] itemToSell;

    public String[] labels;

    public TextField[] tabButtons;

    public Image backImg;
    public Image quickButtonImg;
    public Image treeImg;
    public Image frameImg;
    public Image sceneImg;

    public static Npc[] imageSourceItemList2;

    public static byte firstPick;
    public static byte secondPick;


    private void updateMainSelection() {
        if (keyItem == null || keyItem.length == 0) {
            return;
        }
        if (closing) {
            if (closeButton != null) {
                closeButton.update();
            }
            return;
        }
        if (main.canvas.pointerActive) {
            for (int i = keySelect.length - 1; i >= 0; i--) {
                if (subPageActive != 0) {
                    if (main.canvas.isPointerPressedIn(keySelect[i].cellX, keySelect[i].cellY, keySelect[i].cellWidth, keySelect[i].cellHeight)) {
                        selectedIndex = i;
                        if (subPageActive != 0) {
                            subPageActive = 0;
                            layoutGridRow(keySelect.length, 3);
                        }
                        break;
                    }
                } else if (main.canvas.isPointerIn(keySelect[i].cellX, keySelect[i].cellY, keySelect[i].cellWidth, keySelect[i].cellHeight)) {
                    selectedIndex = i;
                    if (subPageActive != 0) {
                        subPageActive = 0;
                        layoutGridRow(keySelect.length, 3);
                    }
                    break;
                }
            }

            for (int i = keyItem.length - 1; i >= 0; i--) {
                if (subPageActive != 1) {
                    if (main.canvas.isPointerPressedIn(keyItem[i].cellX, keyItem[i].cellY, keyItem[i].cellWidth, keyItem[i].cellHeight)) {
                        selectedIndex = i;
                        if (subPageActive != 1) {
                            subPageActive = 1;
                            layoutGridRow(keyItem.length, 2);
                        }
                        break;
                    }
                } else if (main.canvas.isPointerIn(keyItem[i].cellX, keyItem[i].cellY, keyItem[i].cellWidth, keyItem[i].cellHeight)) {
                    selectedIndex = i;
                    if (subPageActive != 1) {
                        subPageActive = 1;
                        layoutGridRow(keyItem.length, 2);
                    }
                    break;
                }
            }
        }
        if (subPageActive == 1) {
            if (main.canvas.keyPressed[main.canvas.keyRight] && selectedIndex == keyItem.length - 1) {
                subPageActive = 0;
                selectedIndex = 0;
                layoutGridRow(keySelect.length, 3);
                ListScroller.ensureVisible(selectedIndex);
                main.canvas.keyPressed[main.canvas.keyRight] = false;
                return;
            } else if (main.canvas.keyPressed[main.canvas.keyDown]
                    && selectedIndex / 7 == keyItem.length / 7
                    && selectedIndex + 7 >= keyItem.length) {
                subPageActive = 0;
                selectedIndex %= 7;
                layoutGridRow(keySelect.length, 3);
                ListScroller.ensureVisible(selectedIndex);
                main.canvas.keyPressed[main.canvas.keyDown] = false;
                return;
            } else {
                scrollMenuSelection(keyItem.length);
            }
            leftCommand = new MenuItem2((byte) 0, new MainMenuAction(this));
            if (keyItem[selectedIndex].itemId != -1) {
                rightCommand = new MenuItem2((byte) 1, new BuyPromptAltAction(this));
            } else {
                rightCommand = null;
            }
        } else {
            if (main.canvas.keyPressed[main.canvas.keyUp] && selectedIndex < 7) {
                subPageActive = 1;
                selectedIndex = keyItem.length - 1;
                layoutGridRow(keyItem.length, 2);
                ListScroller.ensureVisible(selectedIndex);
                main.canvas.keyPressed[main.canvas.keyUp] = false;
                return;
            } else {
                scrollMenuSelection(keySelect.length);
            }

            rightCommand = null;
            leftCommand = null;
            if (keySelect[selectedIndex].itemId != -1) {
                leftCommand = new MenuItem2((byte) 2, new ShowTipAction(this));
            } else {
                checkLoadMore();
            }
        }
    }

    public final void openFeedMenu() {
        itemsExtra.removeAllElements();
        for (byte j = 0; j < keySelect.length; j++) {
            if (keySelect[j].type == 4 && keySelect[j].itemId >= 111 && keySelect[j].itemId <= 119) {
                ItemInfoCard card = new ItemInfoCard((ItemInfoCard) keySelect[j]);
                card.stock = j;
                card.layout(7, BASE_X + 16, BASE_Y + 142, itemsExtra.size());
                itemsExtra.addElement(card);
            }
        }

        if (itemsExtra == null || itemsExtra.size() == 0) {
            main.canvas.showMessage(GameText.noEggMessage);
            return;
        }

        int b = 6;
        int c2 = itemsExtra.size() % (b + 1) > 0 ? 1 : 0;
        int bang = itemsExtra.size() / (b + 1) + c2;
        ListScroller.init(bang, 25, 125);
        currentScreen = 29;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new MenuAction(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new SellAction(this));
    }

    private void handleListInput() {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }
        if (main.canvas.pointerActive) {
            for (int i = itemsExtra.size() - 1; i >= 0; i--) {
                ItemInfoCard temp = (ItemInfoCard) itemsExtra.elementAt(i);
                if (main.canvas.isPointerIn(temp.cellX, temp.cellY,
                        temp.cellWidth, temp.cellHeight)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        int size = itemsExtra.size();
        if (main.canvas.keyPressed[main.canvas.keyRight]) {
            main.canvas.keyPressed[main.canvas.keyRight] = false;
            if (++selectedIndex >= size) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex / 7);

        } else if (main.canvas.keyPressed[main.canvas.keyLeft]) {
            main.canvas.keyPressed[main.canvas.keyLeft] = false;
            if (--selectedIndex < 0) {
                selectedIndex = size - 1;
            }
            ListScroller.ensureVisible(selectedIndex / 7);

        } else if (main.canvas.keyPressed[main.canvas.keyUp]) {
            main.canvas.keyPressed[main.canvas.keyUp] = false;
            if (selectedIndex - 7 >= 0 || (selectedIndex += size / 7 * 7) >= size) {
                selectedIndex -= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);

        } else if (main.canvas.keyPressed[main.canvas.keyDown]) {
            main.canvas.keyPressed[main.canvas.keyDown] = false;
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
        UiDraw.drawFilledPanel(screen, BASE_X, BASE_Y + 50,
                PANEL_WIDTH, PANEL_HEIGHT - 50);
        TextRenderer.drawColoredText(screen, "Ch\u1ecdn tr\u1ee9ng mu\u1ed1n \u1ea5p", CENTERX, BASE_Y + 55, UiDraw.TEXT_COLOR, 17);
        screen.fillRect(BASE_X + 5, BASE_Y + 70, PANEL_WIDTH - 10, 1);
        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            ItemInfoCard temp = (ItemInfoCard) itemsExtra.elementAt(i);
            temp.render(screen);
            if (i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY,
                        temp.cellWidth, temp.cellHeight);
                temp.renderAt(screen, BASE_X + 20, BASE_Y + 78);
            }
        }
    }

    public final void openSeedMenu() {
        itemsExtra.removeAllElements();
        for (byte j = 0; j < keySelect.length; j++) {
            if (keySelect[j].type == 4 && (keySelect[j].itemId == 63 || keySelect[j].itemId == 64 || keySelect[j].itemId == 65 || keySelect[j].itemId == 130)) {
                ItemInfoCard card = new ItemInfoCard((ItemInfoCard) keySelect[j]);
                card.stock = j;
                card.layout(7, BASE_X + 16, BASE_Y + 142, itemsExtra.size());
                itemsExtra.addElement(card);
            }
        }

        subPageActive = 1;
        if (itemsExtra != null && itemsExtra.size() > 0) {
            int b = 6;
            int c2 = itemsExtra.size() % (b + 1) > 0 ? 1 : 0;
            int bang = itemsExtra.size() / (b + 1) + c2;
            ListScroller.init(bang, 25, 125);
            subPageActive = 0;
        }
        currentScreen = 32;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new SeedMenuAction(this));

        leftCommand = null;
    }

    private void handleSeedInput() {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }

        if (main.canvas.pointerActive) {
            for (int i = itemsExtra.size() - 1; i >= 0; i--) {
                ItemInfoCard temp = (ItemInfoCard) itemsExtra.elementAt(i);
                if (main.canvas.isPointerIn(temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight)) {
                    selectedIndex = i;
                    subPageActive = 0;
                    break;
                }
            }
            if (main.canvas.isPointerIn(GameMap.scene.cellX, GameMap.scene.cellY,
                    GameMap.scene.cellWidth,
                    GameMap.scene.cellHeight)) {
                subPageActive = 1;
            }
        }
        rightCommand = null;
        if (subPageActive == 0) {
            int size = itemsExtra.size();
            if (main.canvas.keyPressed[main.canvas.keyRight]) {
                main.canvas.keyPressed[main.canvas.keyRight] = false;
                if (++selectedIndex >= size) {
                    selectedIndex = 0;
                }
                ListScroller.ensureVisible(selectedIndex / 7);

            } else if (main.canvas.keyPressed[main.canvas.keyLeft]) {
                main.canvas.keyPressed[main.canvas.keyLeft] = false;
                if (--selectedIndex < 0) {
                    selectedIndex = size - 1;
                }
                ListScroller.ensureVisible(selectedIndex / 7);

            } else if (main.canvas.keyPressed[main.canvas.keyUp]) {
                main.canvas.keyPressed[main.canvas.keyUp] = false;
                if (selectedIndex - 7 < 0) {
                    subPageActive = 1;
                    return;
                }
                selectedIndex -= 7;
                ListScroller.ensureVisible(selectedIndex / 7);

            } else if (main.canvas.keyPressed[main.canvas.keyDown]) {
                main.canvas.keyPressed[main.canvas.keyDown] = false;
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
        } else if (subPageActive == 1) {
            if (main.canvas.keyPressed[main.canvas.keyDown]) {
                main.canvas.keyPressed[main.canvas.keyDown] = false;
                subPageActive = 0;
                if (itemsExtra.size() >= 4) {
                    selectedIndex = 3;
                } else {
                    selectedIndex = itemsExtra.size() - 1;
                }
            }
        }
    }

    private void drawSeedMenu(Graphics screen) {
        UiDraw.drawFilledPanel(screen, BASE_X, BASE_Y + 50, PANEL_WIDTH, PANEL_HEIGHT - 50);
        if (GameMap.scene != null) {
            GameMap.scene.render(screen);
            if (subPageActive == 1) {
                UiDraw.drawOutline(screen, GameMap.scene.cellX, GameMap.scene.cellY, GameMap.scene.cellWidth, GameMap.scene.cellHeight);
                GameMap.scene.renderAt(screen, BASE_X + 20, BASE_Y + 84);
            }
        }

        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }

        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            ItemInfoCard temp = (ItemInfoCard) itemsExtra.elementAt(i);
            temp.render(screen);
            if (subPageActive == 0 && i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight);
                temp.renderAt(screen, BASE_X + 20, BASE_Y + 84);
            }
        }
    }

    public final void openUpgradeMenu() {
        itemsExtra.removeAllElements();
        for (byte i = 0; i < showCategories.length; i++) {
            ExpiryItem item = new ExpiryItem(showCategories[i]);
            if (item.itemId != 0
                    && item.itemId != 17
                    && item.itemId != 34
                    && item.itemId != 51
                    && item.itemId != -1
                    && item.quality != 5) {
                item.stock = i + 100;
                item.layout(7, BASE_X + 16, BASE_Y + 142, itemsExtra.size());
                itemsExtra.addElement(item);
            }
        }
        for (byte i = 0; i < keySelect.length; i++) {
            if (keySelect[i].type != 0) {
                continue;
            }
            ExpiryItem item = new ExpiryItem((ExpiryItem) keySelect[i]);
            if (item.quality == 5) {
                continue;
            }
            item.stock = i;
            item.layout(7, BASE_X + 16, BASE_Y + 142, itemsExtra.size());
            itemsExtra.addElement(item);
        }

        if (itemsExtra == null || itemsExtra.size() == 0) {
            main.canvas.showMessage("B\u1ea1n kh\u00f4ng c\u00f3 \u0111\u1ed3 \u0111\u1ec3 n\u00e2ng c\u1ea5p. Vui l\u00f2ng mua \u0111\u1ed3 t\u1ea1i Qu\u1ea3n l\u00fd c\u1ee7a h\u00e0ng \u1edf Th\u1ecb tr\u1ea5n");
            return;
        }

        int b = 6;
        int c2 = itemsExtra.size() % (b + 1) > 0 ? 1 : 0;
        int bang = itemsExtra.size() / (b + 1) + c2;
        ListScroller.init(bang, 25, 125);
        subPageActive = 0;
        currentScreen = 33;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new ExitAction2(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new UseItemAction(this));
    }

    private void handleUpgradeInput() {
        if (main.canvas.pointerActive) {
            for (int i = itemsExtra.size() - 1; i >= 0; i--) {
                ExpiryItem temp = (ExpiryItem) itemsExtra.elementAt(i);
                if (main.canvas.isPointerIn(temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        int size = itemsExtra.size();
        if (main.canvas.keyPressed[main.canvas.keyRight]) {
            main.canvas.keyPressed[main.canvas.keyRight] = false;
            if (++selectedIndex >= size) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.canvas.keyPressed[main.canvas.keyLeft]) {
            main.canvas.keyPressed[main.canvas.keyLeft] = false;
            if (--selectedIndex < 0) {
                selectedIndex = size - 1;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.canvas.keyPressed[main.canvas.keyUp]) {
            main.canvas.keyPressed[main.canvas.keyUp] = false;
            if (selectedIndex - 7 >= 0 || (selectedIndex += size / 7 * 7) >= size) {
                selectedIndex -= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.canvas.keyPressed[main.canvas.keyDown]) {
            main.canvas.keyPressed[main.canvas.keyDown] = false;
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
        UiDraw.drawFilledPanel(screen, BASE_X, BASE_Y + 50, PANEL_WIDTH, PANEL_HEIGHT - 50);
        TextRenderer.drawColoredText(screen, "Ch\u1ecdn \u0111\u1ed3 mu\u1ed1n n\u00e2ng c\u1ea5p", CENTERX, BASE_Y + 55, UiDraw.TEXT_COLOR, 17);
        screen.fillRect(BASE_X + 5, BASE_Y + 70, PANEL_WIDTH - 10, 1);
        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            ExpiryItem temp = (ExpiryItem) itemsExtra.elementAt(i);
            temp.render(screen);
            if (i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight);
                temp.renderAt(screen, BASE_X + 20, BASE_Y + 78);
            }
        }
    }

    public final void openStatsMenu() {
        currentScreen = 34;
        centerCommand = new MenuItem2((byte) 3, new ResetSelectionAction2(this));
        rightCommand = new MenuItem2((byte) 1, new SubmitAction(this));
        leftCommand = null;

        selectedIndex = 1;
    }

    private void handleToggleInput() {
        if ((itemsExtra == null || itemsExtra.size() < 6)) {
            return;
        }

        if (main.canvas.pointerActive) {
            // y of the sixth entry, where the toggle arrows are drawn
            int y = BASE_Y + 50 - 20;
            for (int i = 0; i < itemsExtra.size(); i++) {
                String[] options = (String[]) itemsExtra.elementAt(i);
                if (i == 5) {
                    break;
                }
                y += options.length * 15 + 10;
            }
            if (main.canvas.isPointerPressedIn(CENTERX - 15 - 20, y + 12, 20, 20)) {
                main.canvas.keyPressed[main.canvas.keyLeft] = true;
            }
            if (main.canvas.isPointerPressedIn(CENTERX - 20 + 49, y + 12, 20, 20)) {
                main.canvas.keyPressed[main.canvas.keyRight] = true;
            }
        }
        if (main.canvas.keyPressed[main.canvas.keyLeft]
                || main.canvas.keyPressed[main.canvas.keyRight]) {
            main.canvas.keyPressed[main.canvas.keyLeft] = false;
            main.canvas.keyPressed[main.canvas.keyRight] = false;
            selectedIndex = (selectedIndex == 0) ? 1 : 0;
        }
    }

    private void drawToggleMenu(Graphics screen) {
        UiDraw.drawHeaderBar(screen, GameText.upgradeItem);

        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }

        int y = BASE_Y + 50 - 20;
        for (int i = 0; i < itemsExtra.size(); i++) {
            String[] options = (String[]) itemsExtra.elementAt(i);
            for (int j = 0; j < options.length; j++) {
                TextRenderer.drawText(screen, options[j], BASE_X + 18, y + j * 15, 0, 0);
            }
            if (i == 5) {
                TextRenderer.drawText(screen, labels[selectedIndex], CENTERX + 5, y + 15, 0, 17);
                UiDraw.drawPulsingIcon(screen, CENTERX - 20, y + 25, 49);
            }
            y += options.length * 15 + 10;
        }
    }

    public final void openChoiceMenu() {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }
        currentScreen = 35;
        centerCommand = new MenuItem2((byte) 3, new RequestPositionAction(this));
        leftCommand = null;
        rightCommand = new MenuItem2((byte) 1, new ResetIndexAction(this));
        int starty = BASE_Y + 45;
        if (itemsExtra.size() >= 7) {
            int startx = CENTERX - (7 * 12);
            for (byte i = 0; i < itemsExtra.size(); i++) {
                TextInfoCard temp = (TextInfoCard) itemsExtra.elementAt(i);
                temp.layout(7, startx, starty, i);
            }
        } else {
            int startx = CENTERX - (4 * 12);
            for (byte i = 0; i < itemsExtra.size(); i++) {
                TextInfoCard temp = (TextInfoCard) itemsExtra.elementAt(i);
                temp.layout(4, startx, starty, i);
            }
        }
        selectedIndex = 0;
        firstPick = -1;
        secondPick = -1;
    }

    private void drawTabbedList(Graphics screen) {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }

        int height = itemsExtra.size() / 7 + 4;

        UiDraw.drawFilledPanel(screen, BASE_X, BASE_Y, PANEL_WIDTH, height * 24);
        TextRenderer.drawColoredText(screen, GameText.lotteryTypes[indexTabShow], CENTERX, BASE_Y + 5, UiDraw.TEXT_COLOR, 17);
        screen.fillRect(BASE_X + 5, BASE_Y + 20, PANEL_WIDTH - 10, 1);
        TextRenderer.drawColoredText(screen, labels[1], CENTERX, BASE_Y + 25,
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
        for (byte i = 0; i < keySelect.length; i++) {
            if (keySelect[i].type != 6) {
                continue;
            }

            RewardCard temp = new RewardCard((RewardCard) keySelect[i]);
            temp.stock = i;
            temp.layout(7, BASE_X + 16, BASE_Y + 142, itemsExtra.size());
            itemsExtra.addElement(temp);
        }

        if (itemsExtra != null && itemsExtra.size() != 0) {
            ListScroller.init(itemsExtra.size() / 7
                    + (itemsExtra.size() % 7 > 0 ? 1 : 0), 25, 125);
            currentScreen = 31;
            selectedIndex = 0;
            centerCommand = new MenuItem2((byte) 3, new PetMenuAction(this));
            leftCommand = null;
            rightCommand = new MenuItem2((byte) 1, new SelectItemAction2(this));
        } else {
            main.canvas.showMessage(GameText.chooseFood);
        }
    }

    private void handlePetInput() {
        if (itemsExtra == null || itemsExtra.size() == 0) {
            return;
        }
        // refresh the copies from the source slots
        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            RewardCard temp = (RewardCard) itemsExtra.elementAt(i);
            temp.icon = ((RewardCard) keySelect[temp.stock]).icon;
            temp.itemId = ((RewardCard) keySelect[temp.stock]).itemId;
        }

        if (main.canvas.pointerActive) {
            for (int i = itemsExtra.size() - 1; i >= 0; i--) {
                RewardCard temp = (RewardCard) itemsExtra.elementAt(i);
                if (main.canvas.isPointerIn(temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        int size = itemsExtra.size();
        if (main.canvas.keyPressed[main.canvas.keyRight]) {
            main.canvas.keyPressed[main.canvas.keyRight] = false;
            if (++selectedIndex >= size) {
                selectedIndex = 0;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.canvas.keyPressed[main.canvas.keyLeft]) {
            main.canvas.keyPressed[main.canvas.keyLeft] = false;
            if (--selectedIndex < 0) {
                selectedIndex = size - 1;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.canvas.keyPressed[main.canvas.keyUp]) {
            main.canvas.keyPressed[main.canvas.keyUp] = false;
            if (selectedIndex - 7 >= 0 || (selectedIndex += (size / 7) * 7) >= size) {
                selectedIndex -= 7;
            }
            ListScroller.ensureVisible(selectedIndex / 7);
        } else if (main.canvas.keyPressed[main.canvas.keyDown]) {
            main.canvas.keyPressed[main.canvas.keyDown] = false;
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
        UiDraw.drawFilledPanel(screen, BASE_X, BASE_Y + 50, PANEL_WIDTH, PANEL_HEIGHT - 50);
        TextRenderer.drawColoredText(screen, "Ch\u1ecdn c\u00e1 mu\u1ed1n nu\u00f4i", CENTERX, BASE_Y + 55, UiDraw.TEXT_COLOR, 17);
        screen.fillRect(BASE_X + 5, BASE_Y + 70, PANEL_WIDTH - 10, 1);
        for (int i = itemsExtra.size() - 1; i >= 0; i--) {
            RewardCard temp = (RewardCard) itemsExtra.elementAt(i);
            temp.render(screen);
            if (i == selectedIndex) {
                UiDraw.drawOutline(screen, temp.cellX, temp.cellY, temp.cellWidth, temp.cellHeight);
                temp.renderAt(screen, BASE_X + 20, BASE_Y + 78);
            }
        }
    }


    public final void openConfirmMenu() {
        currentScreen = 37;
        subPageActive = 0;
        selectedIndex = 0;
        centerCommand = new MenuItem2((byte) 3, new IoResetAction(this));
        leftCommand = null;
        layoutGridRow(keySelect.length, 3);
        title = GameText.chooseFertilizer;
    }

    private void handleConfirmInput() {
        if (main.canvas.pointerActive) {
            for (int i = keySelect.length - 1; i >= 0; i--) {
                if (main.canvas.isPointerIn(keySelect[i].cellX, keySelect[i].cellY,
                        keySelect[i].cellWidth, keySelect[i].cellHeight)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        scrollMenuSelection(keySelect.length);
        if (keySelect[selectedIndex].itemId != -1) {
            rightCommand = new MenuItem2((byte) 1, new SendUpdateAction(this));
        } else if (!checkLoadMore()) {
            rightCommand = null;
        }

    }

    public final void openMarketMenu() {
        currentScreen = 38;
        centerCommand = new MenuItem2((byte) 3, new IoResetAction2(this));
        leftCommand = new MenuItem2((byte) 1, new ValidateAndSendAction(this));
        rightCommand = new MenuItem2("Chọn", new IoShowAction(this));

        SelectedCat = new short[][]{{-1, -1, -1}, {-1, -1, -1}};
        selectedIndex = 0;
    }

    public final void openCloseMenu() {
        this.closing = true;
        indexTabShow = 0;

        leftCommand = null;
        centerCommand = null;
        rightCommand = new MenuItem2((byte) 1, new SetupScreenAction(this));
    }
}
