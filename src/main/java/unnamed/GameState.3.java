package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class GameState extends MenuBase
{

    public boolean canSell = false;

    public int selectedIndex2;

    public boolean ready = false;

    public MenuPanel menuPanel;

    public MenuPanel subPanel;

    public Vector entries = new Vector<>();

    public boolean closing;

    public boolean loaded;

    public static int anchorX;

    public MenuPanel closeButton;

    public static byte tabIndex;

    public static int elapsed;

    private Painter headerPainter;

    private Painter footerPainter;

    private Painter sidePainter;

    public static byte activeTab;

    private int highlightOffset;

    public static byte levelIndex;

    public static GameState instance;

    public static int screenWidth;

    public static int screenHeight;

    public static int centerX;

    public static int centerY;

    public static int panelBottom;

    public static int centerY2;

    private static int scrollVelX;

    private static int scrollDeltaX;

    private static int scrollDeltaY;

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

    public static int cameraY;

    public static Sprite[] entries2;

    public static Sprite[] extraSlots;

    public static byte maxTabs;

    public static Vector itemList;

    public static Vector entryList;

    public static Vector[] rowLists;

    public static byte screenState;

    public static byte pendingState;

    public static int selectedIndex;

    public static byte[] gridMap;

    public String[] labels;

    public static SpiritTimer fontCache;

    public static int gold;

    public static int hintY;

    public byte blinkCounter = 0;

    public static boolean dirty;

    public static byte markedIndex;

    private static short[][] cellTable;

    public MenuPanel leftButton;

    public MenuPanel rightButton;

    private void updateMenuInput()
    {
        if (extraSlots == null || extraSlots.length == 0)
        {
            return;
        }
        if (closing)
        {
            if (closeButton != null)
            {
                closeButton.update();
            }
            return;
        }
        // pendingState picks the row: 1 = extra slots on top, 0 = storage entries below
        if (GameCanvas.touched)
        {
            if (GameCanvas.isPointerHeldIn(GameState.panelX, GameState.panelY + 142, GameState.panelWidth, 75))
            {
                for (int j = entries2.length - 1; j >= 0; j--)
                {
                    if (GameState.pendingState != 0)
                    {
                        if (GameCanvas.isPointerHeldIn(entries2[j].cellX, entries2[j].cellY, entries2[j].cellWidth, entries2[j].cellHeight))
                        {
                            if (GameState.selectedIndex != j)
                            {
                                GameState.selectedIndex = j;
                            }
                            GameState.pendingState = 0;
                            layoutGridRow(entries2.length, 3);
                            break;
                        }
                    }
                    else if (GameCanvas.isPointerClickedIn(entries2[j].cellX, entries2[j].cellY, entries2[j].cellWidth, entries2[j].cellHeight))
                    {
                        if (GameState.selectedIndex != j)
                        {
                            GameState.selectedIndex = j;
                        }
                        else if (rightCommand != null)
                        {
                            rightCommand.action.perform();
                        }
                        if (GameState.pendingState != 0)
                        {
                            GameState.pendingState = 0;
                            layoutGridRow(entries2.length, 3);
                        }
                        break;
                    }
                }

            }
            if (GameCanvas.isPointerHeldIn(GameState.panelX, GameState.panelY + 25, GameState.panelWidth, 50))
            {
                for (int k = extraSlots.length - 1; k >= 0; k--)
                {
                    if (GameState.pendingState != 1)
                    {
                        if (GameCanvas.isPointerHeldIn(extraSlots[k].cellX, extraSlots[k].cellY, extraSlots[k].cellWidth, extraSlots[k].cellHeight))
                        {
                            if (GameState.selectedIndex != k)
                            {
                                GameState.selectedIndex = k;
                            }
                            GameState.pendingState = 1;
                            layoutGridRow(extraSlots.length, 2);
                            break;
                        }
                    }
                    else if (GameCanvas.isPointerClickedIn(extraSlots[k].cellX, extraSlots[k].cellY, extraSlots[k].cellWidth, extraSlots[k].cellHeight))
                    {
                        if (GameState.selectedIndex != k)
                        {
                            GameState.selectedIndex = k;
                        }
                        else if (rightCommand != null)
                        {
                            rightCommand.action.perform();
                        }
                        if (GameState.pendingState != 1)
                        {
                            GameState.pendingState = 1;
                            layoutGridRow(extraSlots.length, 2);
                        }
                        break;
                    }
                }

            }
        }
        if (closing)
        {
            if (closeButton != null)
            {
                closeButton.update();
            }
            return;
        }
        if (GameState.pendingState == 1)
        {
            if (GameCanvas.keyPressed[GameCanvas.keyRight] && GameState.selectedIndex == extraSlots.length - 1)
            {
                GameState.pendingState = 0;
                GameState.selectedIndex = 0;
                layoutGridRow(entries2.length, 3);
                ListUi.ensureVisible(GameState.selectedIndex);
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                return;
            }
            if (GameCanvas.keyPressed[GameCanvas.keyDown] && GameState.selectedIndex / 7 == (extraSlots.length - 1) / 7 && GameState.selectedIndex + 7 >= extraSlots.length)
            {
                GameState.pendingState = 0;
                GameState.selectedIndex = GameState.selectedIndex % 7;
                layoutGridRow(entries2.length, 3);
                ListUi.ensureVisible(0);
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                return;
            }
            scrollMenuSelection(extraSlots.length);
            rightCommand = null;
            leftCommand = null;
            if (extraSlots[GameState.selectedIndex].itemId != -1)
            {
                rightCommand = new Command2((byte) 4, new UpdateIoAction(this));
                if (Player.getInstance().titleColorIndex == 2 || Player.getInstance().titleColorIndex == 1)
                {
                    leftCommand = new Command2((byte) 2, new ShowSelectionAction(this));
                }
            }
            else
            {
                if (GameState.selectedIndex == extraSlots.length - 1 && extraSlots.length < GameState.maxTabs)
                {
                    if (Player.getInstance().titleColorIndex == 2)
                    {
                        leftCommand = null;
                        rightCommand = new Command2((byte) 1, new ClearAndSendAction(this));
                    }
                    return;
                }
            }
        }
        else
        {
            if (GameCanvas.keyPressed[GameCanvas.keyUp] && GameState.selectedIndex < 7)
            {
                GameState.pendingState = 1;
                GameState.selectedIndex = extraSlots.length - 1;
                layoutGridRow(extraSlots.length, 2);
                ListUi.ensureVisible(GameState.selectedIndex);
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                return;
            }
            scrollMenuSelection(entries2.length);
            rightCommand = null;
            leftCommand = null;
            if (entries2[GameState.selectedIndex].itemId != -1)
            {
                rightCommand = new Command2((byte) 4, new RefreshIoAction(this));
            }
            else
            {
                checkLoadMore();
            }
        }
    }

    private void paintMenu(Graphics graphics)
    {
        Drawing.drawHeaderBar(graphics, "Kho");
        MathUtil.resetClip(graphics);
        if (extraSlots != null)
        {
            if (GameState.pendingState == 1)
            {
                extraSlots[GameState.selectedIndex].renderAt(graphics, GameState.panelX + 20, GameState.panelY + 78);
            }
            graphics.setClip(0, GameState.panelY + 25, GameState.screenWidth, 50);
            if (GameState.pendingState == 1)
            {
                graphics.translate(0, -ListUi.anchor);
            }
            for (byte index = 0; index < extraSlots.length; index++)
            {
                if (extraSlots[index] != null)
                {
                    extraSlots[index].render(graphics);
                    if (GameState.pendingState == 1 && index == GameState.selectedIndex)
                    {
                    	Drawing.drawOutline(graphics, 
                                GameState.extraSlots[GameState.selectedIndex].cellX, GameState.extraSlots[GameState.selectedIndex].cellY, 
                                GameState.extraSlots[GameState.selectedIndex].cellWidth, GameState.extraSlots[GameState.selectedIndex].cellHeight);
                    }
                }
            }
            if (Player.getInstance().titleColorIndex == 2 && extraSlots.length != maxTabs)
            {
                int lastSlot = extraSlots.length - 1;
                SpriteData.drawById(graphics, 1133, extraSlots[lastSlot].cellX + extraSlots[lastSlot].cellWidth / 2, extraSlots[lastSlot].cellY + extraSlots[lastSlot].cellHeight / 2, 0, 3);
            }
        }
        MathUtil.resetClip(graphics);
        drawEquipment(graphics, GameState.selectedIndex);
        if (closing)
        {
            paintQuantityBox(graphics, -1, -1);
        }
    }

    public final void initMainMenu()
    {
        GameState.selectedIndex = 0;
        GameState.screenState = 5;
        leftCommand = null;
        rightCommand = null;
        if (itemList.size() > 0)
        {
            if (AppState.currentScreen == 12)
            {
                leftCommand = new Command2((byte) 1, new SelectItemAction3(this));
            }
            else
            {
                leftCommand = new Command2((byte) 0, new ShowMenuAction3(this));
            }
            if (AppState.currentScreen != 12)
            {
                rightCommand = new Command2((byte) 1, new EditEntryAction(this));
            }
            ListUi.init(itemList.size(), 30, 180);
        }
        centerCommand = new Command2((byte) 3, new RefreshAction3(this));
    }

    private static void paintItemList(Graphics graphics)
    {
        Drawing.drawHeaderBar(graphics, Resources.mainMenuItems[0]);
        if (itemList.size() == 0)
        {
            return;
        }
        graphics.setClip(GameState.panelX, GameState.panelY + 35, GameState.panelWidth, 180);
        graphics.translate(0, -ListUi.anchor);
		Drawing.drawFilledRect(graphics, GameState.panelX + 12, GameState.panelY + 35 + GameState.selectedIndex * 30, GameState.panelWidth - 24, 30);
        for (byte index = 0; index < itemList.size(); index++)
        {
            int indexOffset = 50 + index * 30;

            ListItem item = (ListItem) itemList.elementAt(index);
            StringUtil.drawString(graphics, item.title, GameState.panelX + 18, GameState.panelY + indexOffset, 0, 6);
            if (item.subtitle != null)
            {
                StringUtil.drawString(graphics, item.subtitle, GameState.panelX + (GameState.panelWidth >> 1), GameState.panelY + indexOffset, 0, 3);
            }
            Resources.trafficSprite.drawFrame(item.type == 0 ? 0 : 3, GameState.panelX + GameState.panelWidth - 18, GameState.panelY + indexOffset, 0, 10, graphics);
        }
    }

    public final void setViewMode(byte viewMode)
    {
        activeTab = viewMode;
        if (viewMode >= 6)
        {
            activeTab = (byte) (viewMode - 1);
        }
        GameState.selectedIndex = 0;
        GameState.screenState = 9;
        rightCommand = null;
        if (activeTab == 2 || activeTab == 5)
        {
            leftCommand = null;
        }
        else if (viewMode != 6)
        {
            showRankDialog();
        }
        centerCommand = new Command2((byte) 3, new CloseRankingAction(this));
        ListUi.init(entryList.size(), 30, Drawing.PANEL_HEIGHT);
        if (activeTab == 0)
        {
            int padding = 75;
            int step = 15;
            int count = 90;
            ListUi.subMax = 0;
            ListUi.subOffset = 0;
            ListUi.subLimit = 0;
            ListUi.subPad = padding;
            ListUi.subStep = step;
            ListUi.subLimit = (ListUi.subLimit = step * count) - ListUi.subPad;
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
            ListItem listItem = (ListItem) entryList.elementAt(GameState.selectedIndex);
            EnterStageAction enterStageAction = new EnterStageAction(this);
            ShowResultAction showResultAction = new ShowResultAction(this, listItem);
            if (listItem.level == Player.getInstance().ownerId)
            {
                leftCommand = null;
                return;
            }
            if (isCardAbsent(listItem.level))
            {
                leftCommand = new Command2((byte) 0, new ChoiceDialogAction(this, enterStageAction, showResultAction));
                return;
            }
            leftCommand = new Command2((byte) 4, enterStageAction);
        }
    }

    private void paintRanking(Graphics graphics)
    {
        Drawing.drawSlotRow(graphics, 10, "Bảng top", Drawing.PANEL_HEIGHT, activeTab, Resources.topSprite);
        if (entryList.size() == 0)
        {
            return;
        }
        for (byte index = 0; index < entryList.size(); index++)
        {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(GameState.panelX + 15, GameState.panelY + 49, GameState.panelWidth - 30, Drawing.PANEL_HEIGHT);
            graphics.translate(0, -ListUi.anchor);
            ListItem item = (ListItem) entryList.elementAt(index);
            if (GameState.selectedIndex == index)
            {
				Drawing.drawFilledRect(graphics, GameState.panelX + 16, GameState.panelY + 50 + index * 30, GameState.panelWidth, 30);
            }
            if (activeTab != 5)
            {
                Resources.trafficSprite.drawFrame(item.type == 0 ? 0 : 3, GameState.panelX + 18, GameState.panelY + 66 + index * 30, 0, 6, graphics);
                StringUtil.drawString(graphics, item.title, GameState.panelX + 30, GameState.panelY + 65 + index * 30, Drawing.TEXT_COLOR, 6);
                StringUtil.drawString(graphics, item.subtitle, GameState.panelX + GameState.panelWidth - 18, GameState.panelY + 65 + index * 30, Drawing.TEXT_COLOR, 10);
            }
            else
            {
                StringUtil.drawString(graphics, new StringBuffer(String.valueOf(item.score)).toString(), GameState.panelX + GameState.panelWidth - 18, GameState.panelY + 57 + index * 30, Drawing.TEXT_COLOR, 8);
                graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
                graphics.setClip(GameState.panelX + 15, GameState.panelY + 49, 130, Drawing.PANEL_HEIGHT);
                graphics.translate(0, -ListUi.anchor);
                StringUtil.drawString(graphics, item.name, GameState.panelX + 22 + (GameState.selectedIndex == index ? highlightOffset : 0), GameState.panelY + 50 + 15 + index * 30, Drawing.TEXT_COLOR, 6);
                graphics.drawImage(Resources.heartImage, GameState.panelX + 40 + 70 + (GameState.selectedIndex == index ? highlightOffset : 0), GameState.panelY + 50 + 12 + index * 30, 0);
                StringUtil.drawString(graphics, item.description, GameState.panelX + 50 + 70 + Resources.heartImage.getWidth() + (GameState.selectedIndex == index ? highlightOffset : 0), GameState.panelY + 50 + 15 + index * 30, Drawing.TEXT_COLOR, 6);
            }
        }

    }


    private void setupDialogs()
    {
        centerCommand = new Command2((byte) 3, new RefreshAction2(this));
        if (activeTab == 0)
        {
            leftCommand = null;
            rightCommand = null;
            return;
        }
        if (rowLists[activeTab].size() > 0)
        {
            rightCommand = new Command2((byte) 1, new DeleteItemAction(this));
            leftCommand = new Command2((byte) 2, new DeleteAction(this));
        }
        else
        {
            rightCommand = null;
            leftCommand = null;
        }
    }

    public final void initGuide()
    {
        GameState.screenState = 39;
        leftCommand = null;
        centerCommand = new Command2((byte) 3, new CloseGuideAction(this));
        rightCommand = new Command2((byte) 1, new ConfirmIndexAction(this));
        GameState.selectedIndex = 0;
        ListUi.setItemsFixed(entries, 15, Drawing.PANEL_HEIGHT - 2);
    }

    private void updateGuide()
    {
        if (loaded)
        {
            if (labels == null)
            {
                return;
            }
            if (GameCanvas.keyPressed[GameCanvas.keyDown])
            {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                GameState.pendingState += ((GameState.panelHeight - 60) / 15);
                if ((GameState.pendingState) >= labels.length)
                {
                    GameState.pendingState = 0;
                }
                ListUi.ensureVisible(GameState.pendingState);
            }
            if (GameCanvas.keyPressed[GameCanvas.keyUp])
            {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                GameState.pendingState -= (GameState.panelHeight - 60) / 15;
                if ((GameState.pendingState) < 0)
                {
                    GameState.pendingState = (byte) (labels.length - 1);
                }
                ListUi.ensureVisible(GameState.pendingState);
            }
            return;
        }
        if (GameCanvas.touched && GameCanvas.isPointerHeldIn(GameState.panelX, GameState.panelY, GameState.panelWidth, GameState.panelHeight))
        {
            int offset = 0;
            for (byte index = 0; index < entries.size(); index++)
            {
                ChatEntry chatEntry = (ChatEntry) entries.elementAt(index);
                if (GameCanvas.isPointerClickedIn(GameState.panelX + 16, GameState.panelY + 30 + offset, GameState.panelWidth, chatEntry.lines.length * 15))
                {
                    if (GameState.selectedIndex != index)
                    {
                        GameState.selectedIndex = index;
                        ListUi.scrollToItem(index);
                    }
                    else
                    {
                        rightCommand.action.perform();
                    }
                    break;
                }
                offset += 13 + chatEntry.lines.length * 15;
            }

        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp])
        {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            GameState.selectedIndex--;
            if (GameState.selectedIndex < 0)
            {
                GameState.selectedIndex = 0;
            }
            ListUi.scrollToItem(GameState.selectedIndex);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown])
        {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            GameState.selectedIndex++;
            if (GameState.selectedIndex >= entries.size())
            {
                GameState.selectedIndex = entries.size() - 1;
            }
            ListUi.scrollToItem(GameState.selectedIndex);
            return;
        }
    }

    private void paintGuide(Graphics graphics)
    {
        Drawing.drawHeaderBar(graphics, "Hướng dẫn");
        graphics.setClip(GameState.panelX + 15, GameState.panelY + 30, GameState.panelWidth - 30, GameState.panelHeight - 45);
        if (loaded && labels != null)
        {
            int textX = GameState.panelX + 15;
            int textY = GameState.panelY + 10;
            graphics.setClip(GameState.panelX, GameState.panelY + 30, GameState.panelWidth, GameState.panelHeight - 40);
            graphics.translate(0, -ListUi.anchor);
            for (int line = 0; line < labels.length; line++)
            {
                StringUtil.drawString(graphics, labels[line], textX, textY + 20 + line * 15, 0, 0);
            }

            return;
        }
        graphics.translate(0, -ListUi.anchor);
        int offset = 0;
        for (byte index = 0; index < entries.size(); index++)
        {
            ChatEntry chatEntry = (ChatEntry) entries.elementAt(index);
            if (GameState.selectedIndex == index)
            {
                 Drawing.drawFilledRect(graphics, GameState.panelX + 16, GameState.panelY + 30 + offset, GameState.panelWidth, chatEntry.lines.length * 15);
            }
            for (byte line = 0; line < chatEntry.lines.length; line++)
            {
                StringUtil.drawString(graphics, chatEntry.lines[line], GameState.panelX + 18, GameState.panelY + 30 + offset + line * 15, 0, 0);
            }

            offset += 13 + chatEntry.lines.length * 15;
        }

    }

    public final void initFamilyName()
    {
        GameState.selectedIndex = 0;
        GameState.activeTab = 0;
        GameState.screenState = 40;
        leftButton = new MenuPanel();
        leftButton.width = 170;
        leftButton.height = 20;
        leftButton.setAlign((byte) 0);
        leftButton.x = centerX - leftButton.width / 2;
        leftButton.y = centerY2 - 25;
        leftButton.editing = true;
        leftButton.text = "Tên FAM (tối đa 10 ký tự)";
        leftButton.setMaxLength(10);
        rightButton = new MenuPanel();
        rightButton.width = 170;
        rightButton.height = 20;
        rightButton.setAlign((byte) 0);
        rightButton.editing = false;
        rightButton.x = leftButton.x;
        rightButton.y = leftButton.y + rightButton.height + 30;
        rightButton.text = "Slogan";
        leftCommand = new Command2((byte) 3, new DismissAction(this));
        centerCommand = leftButton.command;
        rightCommand = new Command2((byte) 1, new SubmitNameAction(this));
    }

    public final void initRankList()
    {
        GameState.screenState = 41;
        GameState.selectedIndex = 0;
        ListUi.init(entryList.size(), 30, Drawing.PANEL_HEIGHT + 25);
        centerCommand = new Command2((byte) 3, new CloseAction4(this));
        leftCommand = null;
        rightCommand = new Command2((byte) 1, new SelectItemAction(this));
    }

    private void updateRankList()
    {
        if (GameCanvas.touched && GameCanvas.isPointerHeldIn(GameState.panelX, GameState.panelY, GameState.panelWidth, GameState.panelHeight))
        {
            for (int index = 0; index < entryList.size(); index++)
            {
                if (GameCanvas.isPointerClickedIn(GameState.panelX, GameState.panelY + 30 + index * 30, GameState.panelWidth, 30))
                {
                    if (GameState.selectedIndex != index)
                    {
                        GameState.selectedIndex = index;
                    }
                    else
                    {
                        rightCommand.action.perform();
                    }
                }
            }

        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown])
        {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            GameState.selectedIndex++;
            if (GameState.selectedIndex >= entryList.size())
            {
                GameState.selectedIndex = 0;
            }
            ListUi.ensureVisible(GameState.selectedIndex);
            return;
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp])
        {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            GameState.selectedIndex--;
            if (GameState.selectedIndex < 0)
            {
                GameState.selectedIndex = entryList.size() - 1;
            }
            ListUi.ensureVisible(GameState.selectedIndex);
            return;
        }
    }

    private static void paintRankList(Graphics graphics)
    {
        Drawing.drawHeaderBar(graphics, "");
        graphics.setClip(GameState.panelX + 15, GameState.panelY + 29, GameState.panelWidth - 30, Drawing.PANEL_HEIGHT + 25);
        graphics.translate(0, -ListUi.anchor);
        for (byte index = 0; index < entryList.size(); index++)
        {
            ListItem listItem = (ListItem) entryList.elementAt(index);
            if (GameState.selectedIndex == index)
            {
				Drawing.drawFilledRect(graphics, GameState.panelX + 16, GameState.panelY + 30 + index * 30, GameState.panelWidth, 30);
            }
            StringUtil.drawString(graphics, listItem.title, GameState.panelX + 18, GameState.panelY + 30 + 15 + index * 30, Drawing.TEXT_COLOR, 6);
            StringUtil.drawString(graphics, listItem.subtitle, GameState.panelX + GameState.panelWidth - 18, GameState.panelY + 30 + 15 + index * 30, Drawing.TEXT_COLOR, 10);
        }

    }

    private void setTab2(int tab)
    {
        GameState.selectedIndex = 0;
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
					ListUi.init(anchorX, 120, Drawing.PANEL_HEIGHT - 25);
                }
            }
            if (Player.getInstance().titleColorIndex == 2)
            {
                if (leftButton == null)
                {
                    leftButton = new MenuPanel();
                    leftButton.width = GameState.panelWidth - 10;
                    leftButton.height = 20;
                    leftButton.setAlign((byte) 0);
                    leftButton.x = GameState.panelX + 5;
                    leftButton.y = GameState.panelY + GameState.panelHeight - leftButton.height + 5;
                    leftButton.editing = true;
                    leftButton.setMaxLength(500);
                }
                centerCommand = leftButton.command;
                leftCommand = new Command2((byte) 3, new BackAction2(this));
                rightCommand = new Command2((byte) 1, new SendChatAction(this));
            }
            else
            {
                centerCommand = new Command2((byte) 3, new CloseDialogAction(this));
                leftCommand = null;
                rightCommand = null;
            }
        }
        if (tab == 1)
        {
            if (leftButton != null)
            {
                leftButton.editing = false;
            }
            if (entryList == null || entryList.size() == 0)
            {
                centerCommand = new Command2((byte) 3, new ReturnPanelAction(this));
                leftCommand = null;
                rightCommand = null;
            }
            else
            {
                ListUi.init(entryList.size(), 50, 180);
                rightCommand = new Command2((byte) 1, new RemoveFirstMailAction(this));
                leftCommand = new Command2((byte) 2, new RemoveFirstFriendAction(this));
                centerCommand = new Command2((byte) 3, new ReturnAction2(this));
            }
        }
    }

    public final void initTabs()
    {
        leftButton = null;
        GameState.screenState = 42;
        GameState.pendingState = 0;
        GameState.activeTab = 0;
        GameState.selectedIndex = 0;
        setTab2(GameState.activeTab);
    }

    private void updateTabs()
    {
        if (Player.getInstance().titleColorIndex == 2)
        {
            if (activeTab == 0)
            {
                leftButton.update();
            }
        }
        if (GameCanvas.touched)
        {
            checkTabTouch(2);
            if (Player.getInstance().titleColorIndex == 0 && activeTab == 1)
            {
                GameCanvas.showAlert("Bạn không có quyền xem phần này");
                activeTab = 0;
                return;
            }
            else if (Player.getInstance().titleColorIndex != 0)
            {
                setTab2(activeTab);
            }
        }
        if (GameCanvas.keyPressed[GameCanvas.keyLeft] || GameCanvas.keyPressed[GameCanvas.keyRight])
        {
            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            if (Player.getInstance().titleColorIndex == 0)
            {
                GameCanvas.showAlert("Bạn không có quyền xem phần này");
                return;
            }
            activeTab = (byte) (activeTab == 0 ? 1 : 0);
            setTab2(activeTab);
        }
        if (GameCanvas.keyPressed[GameCanvas.keyUp])
        {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            GameState.selectedIndex--;
            if (GameState.selectedIndex < 0)
            {
                if (activeTab == 0)
                {
                    GameState.selectedIndex = 1;
                }
                else
                {
                    GameState.selectedIndex = entryList.size() - 1;
                }
            }
            ListUi.ensureVisible(GameState.selectedIndex);
        }
        if (GameCanvas.keyPressed[GameCanvas.keyDown])
        {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            GameState.selectedIndex++;
            if (activeTab == 0)
            {
                if (GameState.selectedIndex >= anchorX)
                {
                    GameState.selectedIndex = 0;
                }
            }
            else
            {
                if (GameState.selectedIndex >= entryList.size())
                {
                    GameState.selectedIndex = 0;
                }
            }

            ListUi.ensureVisible(GameState.selectedIndex);
        }
    }

    private void paintTabs(Graphics graphics)
    {
        Drawing.drawSlotRow(graphics, 2, "Thông báo", Drawing.PANEL_HEIGHT, activeTab, Resources.mailSprite);
        if (Player.getInstance().titleColorIndex == 2 && activeTab == 0)
        {
            leftButton.render(graphics);
        }
        graphics.setClip(GameState.panelX + 15, GameState.panelY + 49, GameState.panelWidth - 30, activeTab == 0 ? Drawing.PANEL_HEIGHT - 5 : Drawing.PANEL_HEIGHT);
        graphics.translate(0, -ListUi.anchor);
        if (activeTab == 0)
        {
            if (labels == null)
            {
                return;
            }
            for (byte index = 0; index < labels.length; index++)
            {
                StringUtil.drawString(graphics, labels[index], GameState.panelX + 18, GameState.panelY + 50 + index * 15, 0, 0);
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
            ChatEntry chatEntry = (ChatEntry) entryList.elementAt(index);
            if (GameState.selectedIndex == index)
            {
				Drawing.drawFilledRect(graphics, GameState.panelX + 16, GameState.panelY + 50 + offset, GameState.panelWidth, chatEntry.lines.length * 15);
            }
            for (byte index2 = 0; index2 < chatEntry.lines.length; index2++)
            {
                StringUtil.drawString(graphics, chatEntry.lines[index2], GameState.panelX + 18, GameState.panelY + 50 + offset + index2 * 15, 0, 0);
            }

            offset += 13 + chatEntry.lines.length * 15;
        }

    }

    public final void initSelect()
    {
        GameState.screenState = 43;
        centerCommand = new Command2((byte) 3, new BackAction(this));
        rightCommand = null;
        leftCommand = null;
        GameState.selectedIndex = 0;
        ListUi.init(GameState.entryList.size(), 30, 150);
    }

    public final void initClose()
    {
        GameState.pendingState = 0;
        closing = true;
        centerCommand = null;
        leftCommand = null;
        rightCommand = new Command2((byte) 1, new ShowResultAction2(this));
    }
}
