/*
 * Runs a board game on a 9 by 9 grid of holes drawn over tiled water, with a cursor the player
 * moves and an animated sprite that glides toward a target position. A lazily built singleton
 * loads its images on first use, and release drops them along with the instance. loadSlots wires
 * the soft commands and clears the board. On each tick, update reads pointer and key input to move
 * the cursor, or to change a number from 0 to 8 while the selection panel is open. hide steps the
 * sprite toward its target, and paint redraws everything from the shared grids and positions.
 */
package unnamed;

import main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CrabGameScreen extends CharacterPanel
{
  private SpriteAnimation crabAnimation;
    private Image stoneImage;
  private Image holeImage;
  private Image waterImage;
  private Image selectedHoleImage;
  private static CrabGameScreen instance;
  /**
   * Pixel centres of each hole, indexed by line and then by position in the line, filled once in
   * the constructor.
   */
  public int[][] holeXs = new int[9][9];
  public int[][] holeYs = new int[9][9];
  /**
   * Current and target sprite pixel position; curX of -1 hides the sprite in paint, and hide moves
   * the current position toward the target.
   */
  public int curX = -1, curY = -1, tarX = -1, tarY = -1;
  /**
   * Per-hole state read by paint: 1 draws the stone image in place of the hole, and 2 draws the
   * gift image over the hole.
   */
  public byte[][] stoneGrid = new byte[9][9];
  public byte[][] contentGrid = new byte[9][9];
  /**
   * Cursor hole indices, kept within 0..8 by update; the cursor starts at the middle hole 4,4.
   */
  public byte cursorRow = 4;
  public byte cursorCol = 4;
  public byte moveCount = 0;
  private byte frameIndex = 0;
  public byte score = 0;
  public byte selectedIndex = 0;
  public byte bonusCount = 0;
  public MenuItem2 blockMenuItem, startMenuItem, setupMenuItem, continueMenuItem;
  public boolean gameActive;
  public boolean helpShown;
  public String[] helpLines;
  public short shortBonus;
  public short shortCount;
  
  public static CrabGameScreen getInstance()
  {
    if (instance == null) {
      instance = new CrabGameScreen((byte)3 - 2);
      if (instance.crabAnimation == null) {
        instance.crabAnimation = new SpriteAnimation(GameUtil.loadImage("/cua.png"), (byte)20 - 7);
        instance.stoneImage = GameUtil.loadImage("/vatchan.png");
        instance.holeImage = GameUtil.loadImage("/vongtron.png");
        instance.waterImage = GameUtil.loadImage("/waterGame.png");
        instance.selectedHoleImage = GameUtil.loadImage("/vongtron_chon.png");
      }
      // The wrapped text is 30 pixels narrower than the screen; paint shows it while helpLines is
      // non-null and helpShown is false.
      instance.helpLines = TextRenderer.font.wrap("Dùng những viên đá bao vây chú cua làm sao cho chú cua không thể trở về hồ nước được. Chiến thắng bạn sẽ được phần thưởng. Mỗi màn chơi đều có 1 phần quà nho nhỏ. Nếu chú cua di chuyển vào ô có hộp quà thì hộp quà sẽ thuộc về bạn", InventoryScreen.screenWidth - 30);
    }
    return  instance;
  }
  
  /**
   * Clears flags and image references on the current instance and drops the singleton, so the next
   * getInstance builds a new screen and reloads every image.
   */
  public static void release() {
    if (instance != null) {
      instance.gameActive = false;
      instance.crabAnimation = null;
      instance.leftCommand = (instance.rightCommand = null);
      instance.moveCount = 0;
      instance.stoneImage = null;
      instance.holeImage = null;
      instance.waterImage = null;
      instance.helpShown = false;
      instance.selectedHoleImage = null;
    } 
    instance = null;
  }
  
  public static void releaseAndShowTitle() {
    release();
    ChooseGameScreen.getInstance().show();
  }
  
  /**
   * Zeroes both grids and sets all positions to -1, which hides the sprite in paint; the cursor
   * indices are left unchanged.
   */
  public final void resetBoard() {
    for (byte row = 0; row < stoneGrid.length; row++) {
      for (byte col = 0; col < stoneGrid[row].length; col++) {
        stoneGrid[row][col] = 0;
        contentGrid[row][col] = 0;
      } 
    } 
    curX = -1;
    curY = -1;
    tarX = -1;
    tarY = -1;
    gameActive = false;
    helpShown = false;
    moveCount = 0;
  }
  
  /**
   * The parent runs first, then the commands are set: left opens the room menu, center holds the
   * setup entry and right the start entry. blockMenuItem is kept so hide can swap it in once the
   * sprite arrives.
   */
  public final void loadSlots(Vector items, int index) {
    super.loadSlots(items, index);
    continueMenuItem = new MenuItem2(GameText.menu, new ShowRoomMenuAction(this));
    leftCommand = continueMenuItem;
    resetBoard();
    blockMenuItem = new MenuItem2("Chặn", new TryPlaceAction(this));
    startMenuItem = new MenuItem2("Bắt đầu", new CompleteCountdownAction(this));
    setupMenuItem = new MenuItem2("Cài đặt", new ShowResultDialogAction(this));
    centerCommand = setupMenuItem;
    rightCommand = startMenuItem;
  }
  
  private CrabGameScreen(int type) {
    super((byte)5 - 4);
    for (byte col = 0; col < 9; col++) {
      for (byte row = 0; row < 9; row++) {
        // every other line of holes is shifted by half a cell
        if (col % 2 == 0) {
          holeXs[col][row] = InventoryScreen.centerX - 104 + row * 22;
        } else {
          holeXs[col][row] = InventoryScreen.centerX - 104 + 11 + row * 22;
        } 
        holeYs[col][row] = InventoryScreen.centerY2 - 104 + col * 22;
        holeXs[col][row] += 10;
        holeYs[col][row] += 10;
      } 
    } 
  }
  
  /**
   * Acts only while gameActive. Once current equals target, the right command becomes
   * blockMenuItem and the frame resets to 0; otherwise y moves 4 and x moves 2 pixels toward the
   * target, snapping when the gap is within that step.
   */
  public final void hide()
  {
    InventoryScreen.tickUpdate();
    if (!gameActive) return;
    if ((curX == tarX) && (curY == tarY)) {
      rightCommand = blockMenuItem;
      frameIndex = 0;
      return;
    } 
    // For example, current (100,50) and target (103,60): neither gap snaps, so y becomes 54 and x
    // 102; on the next tick x snaps to 103.
    if (GameUtil.abs(tarY - curY) <= 4) { curY = tarY; }
    if (GameUtil.abs(tarX - curX) <= ((byte)3 - 1)) { curX = tarX; }
    if (tarY < curY) {
      curY -= ((byte)5 - 1);
      if (curY < tarY) curY = tarY;
    } else if (tarY > curY) {
      curY += ((byte)5 - 1);
      if (curY > tarY) curY = tarY;
    }
    if (tarX < curX) {
      curX -= ((byte)3 - 1);
  if (curX < tarX) curX = tarX;
    }
    else if (tarX > curX) {
      curX += ((byte)3 - 1);
      if (curX > tarX) { curX = tarX;
      }
    }
    // The animation frame advances on every second canvas frame and wraps to 0 at the sprite's
    // frame count.
    if (GameCanvas.frameCounter % ((byte)3 - 1) == 0) {
      frameIndex = ((byte)(frameIndex + 1));
      if (frameIndex >= crabAnimation.frameCount) frameIndex = 0;
    } 
  }
  
  /**
   * With helpShown set, up and down change selectedIndex, clamped to 0..8; otherwise, while
   * gameActive, pointer and keys move the cursor. The parent update runs in both cases unless a
   * tap fires the right command.
   */
  public final void update() {
    if (helpShown) {
      // Taps on the two 20-pixel boxes left and right of the panel centre become up and down key
      // presses, handled just below.
      if (GameCanvas.pointerEnabled) {
        if (GameCanvas.isPointerIn(InventoryScreen.centerX - 30 - 20, InventoryScreen.centerY2 + 32 - 10, 20, 20))
          GameCanvas.keyPressed[GameCanvas.keyUp] = true;
        if (GameCanvas.isPointerIn(InventoryScreen.centerX - 30 + 60, InventoryScreen.centerY2 + 32 - 10, 20, 20)) {
          GameCanvas.keyPressed[GameCanvas.keyDown] = true;
        }
      }
      if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
        selectedIndex = ((byte)(selectedIndex - 1));
        if (selectedIndex < 0) selectedIndex = 0;
      } 
      if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
        selectedIndex = ((byte)(selectedIndex + 1));
        if (selectedIndex > ((byte)10 - 2)) selectedIndex = ((byte)10 - 2);
      }
      super.update();
      return;
    } 
    if (gameActive)
    {
      if (GameCanvas.pointerEnabled) {
        for (byte row = 0; row < holeXs.length; row++) {
          for (byte col = 0; col < holeXs.length; col++) {
            // Each hole's hit box is 20 by 20 around its centre. Tapping the hole already under
            // the cursor runs the right command's action and skips the parent update.
            if (GameCanvas.isPointerIn(holeXs[row][col] - 10, holeYs[row][col] - 10, (byte)22 - 2, (byte)22 - 2))
            {
              if ((cursorRow == row) && (cursorCol == col) && (rightCommand != null)) {
                rightCommand.action.execute();
                return; }
              cursorRow = row;
  cursorCol = col;
  break;
            }
          }
        } }
      
      // At most one direction key is handled per tick, checked in the order up, down, left, right;
      // clearing its flag makes each press act once.
      if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
        GameCanvas.keyPressed[GameCanvas.keyUp] = false;
        cursorRow = ((byte)(cursorRow - 1));
        if (cursorRow < 0) cursorRow = 0;
      } else if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
        GameCanvas.keyPressed[GameCanvas.keyDown] = false;
        cursorRow = ((byte)(cursorRow + 1));
        if (cursorRow > ((byte)10 - 2)) cursorRow = ((byte)10 - 2); 
      }
      else if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
        GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
        cursorCol = ((byte)(cursorCol - 1));
        if (cursorCol < 0) cursorCol = 0;
      } else if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
        GameCanvas.keyPressed[GameCanvas.keyRight] = false;
        cursorCol = ((byte)(cursorCol + 1));
        if (cursorCol > ((byte)10 - 2)) { cursorCol = ((byte)10 - 2);
        }
      }
    }
    super.update();
  }
  
  /**
   * Drawing order: background, holes and gifts, sprite, cursor, top-bar texts, then at most one
   * overlay panel, with the bottom labels drawn last on top.
   */
  public final void paint(Graphics graphics) {
    // Undoes any earlier translation and resets the clip to the full screen, so all coordinates
    // below are absolute.
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
    graphics.setColor(8147206);
    graphics.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
    for (int i = 0; i < InventoryScreen.screenWidth; i += 20) {
      for (int j = 0; j < InventoryScreen.screenHeight; j += 20) {
        graphics.drawImage(waterImage, i, j, 0);
      }
    }
    // Anchor 3 is HCENTER|VCENTER in the MIDP Graphics API, so each image is centred on its hole
    // coordinates.
    for (byte row = 0; row < holeXs.length; row++) {
      for (byte col = 0; col < holeXs[row].length; col++) {
        if (stoneGrid[row][col] == 1) {
          graphics.drawImage(stoneImage, holeXs[row][col], holeYs[row][col], (byte)24 / 8);
        }
        else graphics.drawImage(holeImage, holeXs[row][col], holeYs[row][col], (byte)24 / 8);
        if (stoneGrid[row][col] == 2) {
          graphics.drawImage(GameText.giftImage, holeXs[row][col], holeYs[row][col], (byte)24 / 8);
        }
      } 
    } 
    if ((curX != -1) && 
      (crabAnimation != null)) crabAnimation.drawFrame(frameIndex, curX, curY, 0, (byte)9 - 6, graphics);
    
    if (cursorRow != -1) {
      graphics.drawImage(selectedHoleImage, holeXs[cursorRow][cursorCol], holeYs[cursorRow][cursorCol], (byte)24 / 8);
    }
    UiDraw.drawTopBar(graphics);
    TextRenderer.drawText(graphics, new StringBuffer().append(InventoryScreen.amounts[1])
      .toString(), 5, (byte)25 - 15, 25856, (byte)10 - 4);
    // The money icon goes at x = 8 plus the width of the amount text, which itself starts at x 5,
    // so the icon sits just past that text.
    GameText.moneySprite.drawFrame(1, (byte)16 - 8 + TextRenderer.font.stringWidth(new StringBuffer().append(InventoryScreen.amounts[1])
    .toString()), (byte)25 - 15, 0, (byte)10 - 4, graphics);
    TextRenderer.drawText(graphics, new StringBuffer().append("Bước đi: ").append(moveCount)
      .toString(), InventoryScreen.screenWidth - 5, (byte)25 - 15, UiDraw.TEXT_COLOR, (byte)17 - 7);
    // The bonus is shown in parentheses only when it is positive; for example, score 7 with bonus
    // 3 shows "7 (3)".
    TextRenderer.drawText(graphics, new StringBuffer()
      .append(score)
      .append(shortBonus > 0 ? new StringBuffer().append(" (").append(shortBonus)
      .append(")").toString() : "")
      .toString(), InventoryScreen.centerX, (byte)25 - 15, 15072, (byte)9 - 6);
    
    // The panel is 200 wide and 96 high and starts 48 pixels above centerY2. It shows three hints,
    // count with the currency name, and selectedIndex beside a pulsing icon.
    if (helpShown) {
      int i = InventoryScreen.centerY2 - ((byte)97 - 49);
      UiDraw.drawFilledPanel(graphics, InventoryScreen.centerX - 100, i, 200, (byte)105 - 9);
      i += (byte)8 - 3; TextRenderer.drawText(graphics, GameText.blockHints[0], InventoryScreen.centerX, i, 0, (byte)27 - 10);
      i += 15; TextRenderer.drawText(graphics, GameText.blockHints[1], InventoryScreen.centerX, i, 0, (byte)27 - 10);
      i += (byte)22 - 7; TextRenderer.drawText(graphics, GameText.blockHints[2], InventoryScreen.centerX, i, 0, (byte)27 - 10);
      i += (byte)27 - 12; TextRenderer.drawText(graphics, new StringBuffer().append(count).append(GameText.currencyNames[0]).append("/").append("viên")
        .toString(), InventoryScreen.centerX, i, 0, (byte)27 - 10);
      i += (byte)66 - 36; TextRenderer.drawText(graphics, new StringBuffer().append(selectedIndex)
        .toString(), InventoryScreen.centerX, i, UiDraw.TEXT_COLOR, (byte)9 - 6);
      UiDraw.drawPulsingIcon(graphics, InventoryScreen.centerX - ((byte)32 - 2), i, (byte)66 - 6);
    } else if (helpLines != null) {
      // Panel height is 15 per line plus 40, centred on centerY2; for example, 6 lines give 130
      // pixels starting 65 pixels above it.
      int i = helpLines.length * 15 + 40;
      int j = InventoryScreen.centerY2 - i / 2;
      UiDraw.drawFilledPanel(graphics, (byte)6 - 1, j, InventoryScreen.screenWidth - 10, i);
      TextRenderer.drawText(graphics, "Hướng dẫn", InventoryScreen.centerX, j + 5, 0, (byte)27 - 10);
      for (byte line = 0; line < helpLines.length; line++) {
        TextRenderer.drawText(graphics, helpLines[line], InventoryScreen.centerX, j + 20 + line * 15, 0, (byte)27 - 10);
      }
    }
    
    // While the chat menu is visible, its close, chat and delete labels replace this screen's
    // commands.
    if (ChatMenu.getInstance().visible) { UiDraw.drawBottomLabels(graphics, ChatMenu.getInstance().closeItem, ChatMenu.getInstance().chatItem, ChatMenu.getInstance().deleteItem);
    } else UiDraw.drawBottomLabels(graphics, leftCommand, rightCommand, centerCommand);
  }
}
