package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends MenuBase {
   public boolean active = false;
   public int selectedIndex2;
   public boolean loaded = false;
   public byte state = 0;
   public byte mode = 0;
   public static String title2;
   public static int anchorX;
   public static byte tabIndex;
   public static int elapsed;
   public static boolean ready;
   public static byte levelIndex;
   public static Vector activeObjects;
   public static Vector messages;
   public static InventoryScreen instance;
   public static int screenWidth;
   public static int screenHeight;
   public static int centerY2;
   public static byte flag;
   public static int originX;
   public static int originY;
   public static int boxWidth;
   public static int panelWidth;
   public static int panelHeight;
   public static int panelX;
   public static int panelY;
   public static int boxHeight;
   public static int[] values;
   public static Sprite[] entries2;
   public static Sprite[] extraSlots;
   public static String title;
   public static byte slotCount;
   public static int ownerId;
   public static Vector itemList;
   public static Vector[] groupLists;
   public static byte screenState;
   public static byte pendingState;
   public static int selectedSlot;
   public Vector entries = new Vector();
   public Command2 backButton;
   public Command2 cropPanel;
   public boolean closing;
   public Vector actionItems = new Vector();
   private int listMaxScroll;
   private int panelTop;
   private int listOffset;
   public static byte mapState;
   public static Entity selectedItem;
   public static boolean inputActive;
   public static byte itemIndex;
   public static Vector[] bucketLists;
   public static boolean[] toggles;
   public String[] labels;
   public static Vector cropTypes;
   public static int frameCount;
   private static int headerScroll;
   public static Enemy[] bubbles;
   public static Vector extraItems;
   public static NpcEntity popup;
   public static Effect[] effectSlots;
   private static String[] floatTexts;
   private static int[] floatX;
   private static int[] floatY;
   private static int[] floatDX;
   private static int[] floatDY;
   private static int[] floatLife;
   private static int[] floatKind;
   private static Image[] floatImages;
   private static Vector targetList;
   private static int targetIndex;
   public static boolean hasNewBadge;
   public static int lastX;
   public static int lastY;
   public static String[][] labelTable;
   private static int scrollY;
   private static int scrollCharIndex;
   public static int bodyCount;
   private static int scrollWidth;
   private static int scrollX;
   public static byte bodyMode;
   public static byte bodyState;
   public static byte bodyFlag;
   public static byte hoverColumn;
   private static short[][] playerPositions;
   private static short[][] npcPositions;
   public static Player player;
   public MenuPanel leftButton;
   public MenuPanel rightButton;
   public static Vector allChoices;

   private static void initMessageSlots() {
      floatX = new int[5];
      floatY = new int[5];
      floatDX = new int[5];
      floatDY = new int[5];
      floatLife = new int[5];
      floatKind = new int[5];
      floatTexts = new String[5];
      floatImages = new Image[5];

      for (int slot = 0; slot < 5; slot++) {
         floatLife[slot] = -1;
      }
   }

   public static final void showFloatingValue(int kind, int value) {
      switch (kind) {
         case 0:
         case 1:
         case 2: {
            getInstance();
            addFloatingText(value >= 0 ? "+" + value : "" + value, kind, Player.getInstance().x, Player.getInstance().y - 38, 0, -1);
            return;
         }
         case 3: {
            getInstance();
            addFloatingText(value >= 0 ? "+" + value : "" + value, kind, Player.getInstance().x, Player.getInstance().y - 38, 0, -1);
            return;
         }
         case 4:
            if (selectedItem != null) {
               getInstance();
               addFloatingText(value >= 0 ? "+" + value + "SP" : value + "SP", 0, selectedItem.x - 20, selectedItem.y - MapData.timingG[((Enemy)selectedItem).state], 0, -1);
               return;
            }
            break;
         case 5:
            if (selectedItem != null) {
               getInstance();
               addFloatingText(value >= 0 ? "+" + value + "SP" : value + "SP", 1, selectedItem.x + 20, selectedItem.y - MapData.timingG[((Enemy)selectedItem).state], 0, -1);
            }
            break;
         default:
            break;
      }
   }

   public static void addFloatingText(String text, int kind, int x, int y, int unused1, int unused2) {
      int free = -1;

      for (int slot = 0; slot < 5; slot++) {
         if (floatLife[slot] == -1) {
            free = slot;
            break;
         }
      }

      if (free == -1) {
         return;
      }
      else {
         floatTexts[free] = text;
         floatX[free] = x;
         floatY[free] = y;
         floatDX[free] = 0;
         floatDY[free] = -2;
         floatLife[free] = 0;
         floatKind[free] = kind;
      }
   }

   public static void addFloatingImage(Image image, int kind, int x, int y, int unused1, int unused2) {
      int free = -1;

      for (int slot = 0; slot < 5; slot++) {
         if (floatLife[slot] == -1) {
            free = slot;
            break;
         }
      }

      if (free == -1) {
         return;
      }
      else {
         floatTexts[free] = "";
         floatImages[free] = image;
         floatX[free] = x;
         floatY[free] = y;
         floatDX[free] = 0;
         floatDY[free] = -2;
         floatLife[free] = 0;
         floatKind[free] = 6;
      }
   }

   public static final void updateFloatingTexts() {
      for (int slot = 0; slot < 5; slot++) {
         if (floatLife[slot] != -1) {
            floatLife[slot] += MathUtil.abs(floatDY[slot]);
            if (floatLife[slot] > 70) {
               floatLife[slot] = -1;
            }

            floatX[slot] += floatDX[slot];
            floatY[slot] += floatDY[slot];
         }
      }
   }

   public static final void paintFloatingTexts(Graphics graphics) {
      for (int slot = 0; slot < 5; slot++) {
         if (floatLife[slot] != -1) {
            if (floatKind[slot] == 6) {
               TextRenderer.drawText(graphics, "+", floatX[slot], floatY[slot], 2);
               graphics.drawImage(floatImages[slot], floatX[slot] + 10, floatY[slot], 6);
            }
            else if (floatKind[slot] == 3) {
               TextRenderer.drawSmallText(graphics, floatTexts[slot], floatX[slot], floatY[slot], 2);
            }
            else if (floatKind[slot] == 7) {
               TextRenderer.drawText(graphics, floatTexts[slot], floatX[slot], floatY[slot], 2);
            }
            else if (floatKind[slot] == 8) {
               TextRenderer.drawTextColored(graphics, floatTexts[slot], floatX[slot], floatY[slot], 16777215, 3);
            }
            else {
               TextRenderer.drawPaletteText(graphics, floatTexts[slot], floatKind[slot], floatX[slot], floatY[slot], 2);
            }
         }
      }
   }

   public static void layoutGridRow(int count, int visibleRows) {
      ListUi.init(count / 7 + (count % 7 > 0 ? 1 : 0), 25, visibleRows * 25);
   }

   public static void layoutSlotGrid(int count) {
      layoutGridRow(entries2.length, 3);
      ListUi.ensureVisible(selectedSlot = entries2.length - 1);
      int startX = panelX + 16;
      int startY = panelY + 142;
      byte cell = 0;

      for (byte row = 0; row < 5; row++) {
         for (byte column = 0; column < 7; column++) {
            if (count < slotCount && cell == count - 1) {
               entries2[cell] = new BasicCell();
               entries2[cell].cellX = startX + column * 24 + column;
               entries2[cell].cellY = startY + row * 24 + row;
               return;
            }

            if (entries2[cell] == null) {
               entries2[cell] = new TimedCell();
            }

            entries2[cell].cellX = startX + column * 24 + column;
            entries2[cell].cellY = startY + row * 24 + row;
            if (++cell == count) {
               return;
            }
         }
      }
   }

   public static void selectNearestTarget(int selectMode) {
      if (selectedItem != null && targetList.size() > 0) {
         targetIndex = targetList.indexOf(selectedItem);
      }

      selectedItem = null;
      if (activeObjects == null || activeObjects.size() == 0) {
         return;
      }

      if (selectMode == 1) {
         if (targetList.size() == 0) {
            return;
         }

         if (++targetIndex >= targetList.size()) {
            targetIndex = 0;
         }

         selectedItem = (Entity)targetList.elementAt(targetIndex);
      }
      else {
         if (selectMode == 0) {
            targetList.removeAllElements();
         }

         int nearest = 100000;

         for (int index = 0; index < activeObjects.size(); index++) {
            Entity entity;
            if ((entity = (Entity)activeObjects.elementAt(index)) != Player.getInstance()
               && entity != player
               && entity.layer != 0
               && (entity.layer != 4 || ((Decoration)entity).active != 0)
               && entity.x > Player.getInstance().x - 100
               && entity.x < Player.getInstance().x + 100
               && entity.y > Player.getInstance().y - 100
               && entity.y < Player.getInstance().y + 100
               && (entity.layer != 2 || ((MapNpc)entity).isPlayer)
               && (entity.layer != 5 || ((Enemy)entity).animState != 3)
               && (ownerId == Player.getInstance().ownerId || (entity.layer != 2 || ((MapNpc)entity).typeId == 21 || ((MapNpc)entity).typeId == 214) && entity.layer != 3)) {
               int distance = MathUtil.abs(entity.x - Player.getInstance().x) + MathUtil.abs(entity.y - Player.getInstance().y) >> 1;
               targetList.addElement(entity);
               if (distance < nearest) {
                  nearest = distance;
                  selectedItem = entity;
               }
            }
         }
      }
   }

   public static void setTileState(int index, byte tileState) {
      int[] neighbours;
      if (AppState.level == 11) {
         neighbours = new int[8];
         int cell = (AppState.slotTable[index][0] + 6) * AppState.mapWidth + (AppState.slotTable[index][1] + 4);
         int[] cells = new int[]{cell - 28, cell - 27, cell - 26, cell - 1, cell + 1, cell + 26, cell + 27, cell + 28};
         int found = 0;

         for (int slot = 0; slot < AppState.slotTable.length; slot++) {
            if (cells[found] / AppState.mapWidth - 6 == AppState.slotTable[slot][0] && cells[found] % AppState.mapWidth - 4 == AppState.slotTable[slot][1]) {
               neighbours[found] = slot;
               if (found + 1 == cells.length) {
                  break;
               }

               found++;
            }
         }
      }
      else {
         neighbours = new int[]{index - 7, index - 6, index - 5, index - 1, index + 1, index + 5, index + 6, index + 7};
      }

      AppState.characters[neighbours[0]].tileState = tileState;
      AppState.characters[neighbours[1]].tileState = tileState;
      AppState.characters[neighbours[2]].tileState = tileState;
      AppState.characters[neighbours[3]].tileState = tileState;
      AppState.characters[index].tileState = tileState;
      AppState.characters[neighbours[4]].tileState = tileState;
      AppState.characters[neighbours[5]].tileState = tileState;
      AppState.characters[neighbours[6]].tileState = tileState;
      AppState.characters[neighbours[7]].tileState = tileState;
      if (tileState == -1 && (AppState.level == 6 || AppState.level == 9 || flag != 0)) {
         AppState.characters[neighbours[0]].blocked = true;
         AppState.characters[neighbours[1]].blocked = true;
         AppState.characters[neighbours[2]].blocked = true;
         AppState.characters[neighbours[3]].blocked = true;
         AppState.characters[index].blocked = true;
         AppState.characters[neighbours[4]].blocked = true;
         AppState.characters[neighbours[5]].blocked = true;
         AppState.characters[neighbours[6]].blocked = true;
         AppState.characters[neighbours[7]].blocked = true;
      }
   }

   public static boolean isCardAbsent(int level) {
      if (itemList.size() == 0) {
         return true;
      }
      else {
         for (byte index = 0; index < itemList.size(); index++) {
            ListItem item;
            if ((item = (ListItem)itemList.elementAt(index)).level == level) {
               return false;
            }
         }

         return true;
      }
   }

   public final void addEntry(int id, String name) {
      int found = -1;
      if (bucketLists[0].size() != 0) {
         for (byte index = 0; index < bucketLists[0].size(); index++) {
            MessageLog log;
            if ((log = (MessageLog)bucketLists[0].elementAt(index)).id == id) {
               found = index;
               break;
            }
         }

         if (found == -1) {
            bucketLists[0].addElement(new MessageLog(id, name));
            found = bucketLists[0].size() - 1;
         }
      }
      else {
         bucketLists[0].addElement(new MessageLog(id, name));
         found = 0;
      }

      layoutColumns((byte)found);
      showTab((byte)0);
      pendingState = 1;
   }

   public final void resetWorldState() {
      main.canvas.clearInput();
      if (screenState != 6) {
         resetState();
      }

      if (extraItems != null) {
         extraItems.removeAllElements();
      }

      popup = null;
      bubbles = null;
      Enemy.timerActive = 0;
      AppState.characters = null;
      mapState = -1;
      extraSlots = null;
      messages.removeAllElements();
      activeObjects.removeAllElements();
      cropTypes.removeAllElements();
      bubbles = null;
      if (Player.getInstance().effects != null) {
         Player.getInstance().effects.removeAllElements();
      }

      System.gc();
      messages = new Vector();
      activeObjects = new Vector();
   }

   public static int indexOfDialog(NpcEntity dialog) {
      if (Player.getInstance().overlayEffect != null && dialog == Player.getInstance().overlayEffect) {
         return -1;
      }
      else {
         if (Player.getInstance().effects != null) {
            for (byte index = 0; index < Player.getInstance().effects.size(); index++) {
               if (dialog == (NpcEntity)Player.getInstance().effects.elementAt(index)) {
                  return index;
               }
            }

            return 100;
         }
         else {
            return 100;
         }
      }
   }

   public static NpcEntity getDialogAt(int index) {
      if (index == -1) {
         return Player.getInstance().overlayEffect;
      }
      else {
         return (NpcEntity)Player.getInstance().effects.elementAt(index);
      }
   }

   public final void addEntryWithText(int id, String name, String text) {
      int found = -1;
      if (bucketLists[0].size() != 0) {
         for (byte index = 0; index < bucketLists[0].size(); index++) {
            MessageLog log;
            if ((log = (MessageLog)bucketLists[0].elementAt(index)).id == id) {
               found = index;
               break;
            }
         }

         if (found == -1) {
            bucketLists[0].addElement(new MessageLog(id, name));
            found = bucketLists[0].size() - 1;
         }
      }
      else {
         bucketLists[0].addElement(new MessageLog(id, name));
         found = 0;
      }

      MessageLog entry;
      (entry = (MessageLog)bucketLists[0].elementAt(found)).addText(name + ": " + text);
      if (found != 0 && itemIndex != found) {
         entry.selected = true;
      }

      layoutColumns((byte)(screenState != 4 ? bucketLists[0].size() - 1 : found == 0 ? found : itemIndex));
   }

   public static void setScrollText(String[] lines, int width, int x, int y) {
      lastX = lines.length;
      lastY = 0;
      labelTable = new String[lastX][];
      scrollWidth = width;
      if (width < 120) {
         scrollWidth = 120;
      }

      for (int index = 0; index < lastX; index++) {
         labelTable[index] = TextRenderer.smallFont.wrap(lines[index], scrollWidth - 20);
      }

      scrollX = x;
      scrollY = y;
      hasNewBadge = true;
      scrollCharIndex = 0;
      bodyCount = 0;
   }

   public static void advanceScroll() {
      if (hasNewBadge) {
         if (bodyCount < labelTable[lastY].length) {
            if (++scrollCharIndex >= labelTable[lastY][bodyCount].length()) {
               scrollCharIndex = 0;
               bodyCount++;
            }
         }
         else if (lastY < lastX - 1) {
            lastY++;
            bodyCount = 0;
            scrollCharIndex = 0;
         }
         else if (bodyMode != 100) {
            if (getInstance().rightCommand == null) {
               getInstance().rightCommand = new Command2((byte)1, new StartCallback());
            }
         }
      }
   }

   public static void paintScroll(Graphics graphics) {
      if (!hasNewBadge) {
         return;
      }

      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(-1, -1, screenWidth + 2, screenHeight + 2);
      if (bodyMode != 100 && main.canvas.currentScreen == getInstance()) {
         graphics.drawImage(Resources.imageI, 0, scrollY, 36);
         Drawing.drawFilledPanel(graphics, 0, scrollY, scrollWidth, labelTable.length * 15 + 5);
      }

      if (bodyMode == 100 && main.canvas.currentScreen instanceof InventoryScreen) {
         return;
      }

      for (byte paragraph = 0; paragraph < labelTable.length; paragraph++) {
         if (paragraph == lastY) {
            for (int line = 0; line < bodyCount; line++) {
               TextRenderer.drawSmallTextColored(graphics, labelTable[lastY][line], scrollX, scrollY + (paragraph << 4), Drawing.TEXT_COLOR, 17);
            }
         }
         else if (paragraph < lastY) {
            for (int line = 0; line < labelTable[paragraph].length; line++) {
               TextRenderer.drawSmallTextColored(graphics, labelTable[paragraph][line], scrollX, scrollY + (paragraph << 4), Drawing.TEXT_COLOR, 17);
            }
         }
      }

      if (bodyCount < labelTable[lastY].length) {
         TextRenderer.drawSmallTextColored(graphics, labelTable[lastY][bodyCount].substring(0, scrollCharIndex), scrollX, scrollY + (lastY << 4), Drawing.TEXT_COLOR, 17);
      }
   }

   public static void setStage(int stage) {
      if ((bodyMode = (byte)stage) == 100) {
         return;
      }
      else {
         if (screenState == 6) {
            screenState = -1;
         }

         if (player == null) {
            (player = new Player()).bodyId = 15;
            player.headId = 17;
            player.accessoryId = 18;
            player.state = 8;
            player.hairId = 1;
            Resources.imageI = Resources.dataArchive.loadImage("iconTruonglang");
            activeObjects.addElement(player);
         }

         getInstance().leftCommand = null;
         getInstance().rightCommand = null;
         getInstance().centerCommand = null;
         bodyState = 0;
         bodyFlag = 0;
         hoverColumn = 0;
         Player.getInstance().x = playerPositions[bodyMode][0];
         Player.getInstance().y = playerPositions[bodyMode][1];
         player.x = npcPositions[bodyMode][0];
         player.y = npcPositions[bodyMode][1];
         Player.getInstance().state = 8;
         player.state = 8;
         Player.getInstance().moveStep = 0;
         player.moveStep = 0;
         getInstance().leftCommand = null;
         getInstance().centerCommand = null;
         getInstance().rightCommand = null;
         if (bodyMode == 0) {
            activeObjects.addElement(new Marker(26, (short)26, Resources.woodBlock, 312, 360, Resources.dataArchive.loadImage("khoigo")));
         }

         selectNearestTarget(0);
      }
   }

   public static void updateSelection() {
      if (screenState == -1 && Player.getInstance().carriedItemIndex == -1) {
         if (!inputActive) {
            getInstance().checkPlotInteraction();
         }

         if (mapState == -1) {
            selectNearestTarget(0);
            if (selectedItem != null) {
               if (selectedItem.layer == 5) {
                  getInstance().openDefault((Enemy)selectedItem);
               }

               if (selectedItem.layer == 2 && ((MapNpc)selectedItem).typeId == 214) {
                  getInstance().buildMenu();
                  return;
               }
            }
         }
         else {
            selectedItem = null;
         }
      }
   }

   public final void buildMenu() {
      actionItems.removeAllElements();
      if (Effect.running) {
         actionItems.addElement(new CommandItem((byte)19, new ShowHelpAction(this)));
      }

      actionItems.addElement(new CommandItem((byte)20, new ShowScoreAction(this)));
      if (ownerId == Player.getInstance().ownerId || AppState.level == 7) {
         actionItems.addElement(new CommandItem((byte)21, new RedrawScreenAction(this)));
      }

      layoutMenu();
   }

   public final void layoutMenu() {
      if (actionItems == null) {
         return;
      }
      else {
         int count = actionItems.size();
         int totalHeight = count * Resources.farmIconSprite.height + (count - 1) * 5;
         this.listMaxScroll = 0;
         if (totalHeight > this.listOffset) {
            this.listMaxScroll = totalHeight - this.listOffset >> 1;
         }

         int top = this.panelTop + (this.listOffset >> 1) - (totalHeight >> 1);

         for (byte index = 0; index < count; index++) {
            ((CommandItem)actionItems.elementAt(index)).posY = top + index * (Resources.farmIconSprite.height + 5);
         }

         if (count > 1) {
            leftCommand = new Command2((byte)6, new PreviousCursorAction(this));
            centerCommand = new Command2((byte)5, new NextCursorAction(this));
         }
         else if (AppState.level != 7 && AppState.level != 8 && AppState.level != 9 && AppState.level != 11) {
            if (AppState.level != 13) {
               leftCommand = cropPanel;
               centerCommand = backButton;
            }
         }
         else {
            leftCommand = new Command2((byte)3, new GameTickAction(this));
            centerCommand = backButton;
         }
      }
   }

   public final void openPanel(int slot) {
      screenState = 36;
      centerCommand = new Command2((byte)3, new BoardRedrawAction(this));
      rightCommand = new Command2((byte)1, new MenuItemAction(this));
      leftCommand = null;
      selectedSlot = slot;
      ListUi.init(entries.size(), 40, panelHeight - 50);
   }

   private void updateInput() {
      if (closing) {
         if (main.canvas.keyPressed[main.canvas.keyDown] || main.canvas.keyPressed[main.canvas.keyUp]) {
            main.canvas.keyPressed[main.canvas.keyDown] = false;
            main.canvas.keyPressed[main.canvas.keyUp] = false;
            if (rightButton.focused) {
               rightButton.focused = false;
               leftButton.focused = true;
               centerCommand = leftButton.command;
            }
            else {
               rightButton.focused = true;
               leftButton.focused = false;
               centerCommand = rightButton.command;
            }
         }

         if (rightButton != null) {
            rightButton.update();
         }

         if (leftButton != null) {
            leftButton.update();
         }

         return;
      }

      if (main.canvas.pointerActive && main.canvas.pointerInside(panelX, panelY, panelWidth, panelHeight)) {
         for (byte index = 0; index < entries.size(); index++) {
            if (main.canvas.pointerTapped(panelX + 16, panelY + 40 + index * 40, panelWidth - 32, 40)) {
               if (selectedSlot != index) {
                  selectedSlot = index;
                  ListUi.ensureVisible(index);
                  frameCount = 0;
                  break;
               }

               if (rightCommand != null) {
                  rightCommand.action.perform();
               }
               break;
            }
         }
      }

      if (main.canvas.keyPressed[main.canvas.keyDown]) {
         main.canvas.keyPressed[main.canvas.keyDown] = false;
         if (++selectedSlot >= entries.size()) {
            selectedSlot = 0;
         }

         ListUi.ensureVisible(selectedSlot);
         frameCount = 0;
      }

      if (main.canvas.keyPressed[main.canvas.keyUp]) {
         main.canvas.keyPressed[main.canvas.keyUp] = false;
         if (--selectedSlot < 0) {
            selectedSlot = entries.size() - 1;
         }

         ListUi.ensureVisible(selectedSlot);
         frameCount = 0;
      }

      if (TextRenderer.normalFont.stringWidth(title) > panelWidth - 40) {
         if (++headerScroll >= title.length() * 5) {
            headerScroll = -panelWidth + 20;
         }
      }
      else {
         headerScroll = 0;
      }

      String[] row;
      if ((row = (String[])entries.elementAt(selectedSlot))[3] == null) {
         frameCount = 0;
         return;
      }

      if (TextRenderer.smallFont.stringWidth(row[3]) > panelWidth - 40) {
         if (++frameCount >= row[3].length() * 5) {
            frameCount = -panelWidth + 20;
            return;
         }
      }
      else {
         frameCount = 0;
      }
   }

   private void paintPanel(Graphics graphics) {
      Drawing.drawHeaderBar(graphics, "Nạp Tiền");
      graphics.setClip(panelX + 16, panelY + 18, panelWidth - 32, 15);
      if (title.length() > 0) {
         TextRenderer.drawTextColored(graphics, title, panelX + 16 - headerScroll, panelY + 22, 16711680, 0);
      }

      graphics.setClip(panelX + 16, panelY + 40, panelWidth - 32, panelHeight - 50);
      graphics.translate(0, -ListUi.anchor);
      Drawing.drawFilledRect(graphics, panelX + 16, panelY + 40 + selectedSlot * 40, panelWidth - 32, 40);

      for (byte index = 0; index < entries.size(); index++) {
         String[] row = (String[])entries.elementAt(index);
         TextRenderer.drawTextColored(graphics, row[0], panelX + 30, panelY + 45 + index * 40, Drawing.TEXT_COLOR, 0);
         if (row[1].compareTo("card") != 0) {
            TextRenderer.drawSmallTextColored(graphics, row[3], panelX + 20 - (selectedSlot == index ? frameCount : 0), panelY + 60 + index * 40, Drawing.TEXT_COLOR, 0);
         }
      }

      if (closing) {
         MathUtil.resetClip(graphics);
         Drawing.drawFilledPanel(graphics, panelX + 10, centerY2 - 40, panelWidth - 20, 80);
         rightButton.paint(graphics);
         leftButton.paint(graphics);
      }
   }

   public static void initItems() {
      (allChoices = new Vector()).addElement(new CongratsEffect((byte)1));

      for (byte index = 0; index < 6; index++) {
         allChoices.addElement(new CongratsEffect());
      }
   }

   public static void leaveStage() {
      getInstance().leftCommand = getInstance().cropPanel;
      Player.getInstance().direction = -2;
      getInstance().checkPlotInteraction();
      Client.getInstance().sendChangeMap(1);
      main.canvas.flushInput();
   }

   static void resetLayout(InventoryScreen screen) {
      screen.openInputBox();
   }
}
