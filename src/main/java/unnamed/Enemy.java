/*
 * A map entity that animates, wanders or walks a lane path, and runs status countdowns whose
 * expiries are sent through GlobalService. tick drives movement by animState: 0 idles and may
 * switch to 1, 1 wanders and bounces off blocked tiles, 2 holds one frame, and 3 walks the lane's
 * waypoints and removes itself at the end. draw renders the multi-part sprite with status icons. A
 * state of -1 makes tick, tickStatusTimers and draw do nothing; static fields hold one countdown
 * shared by all instances.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Enemy
  extends MapEntity
{
  /**
   * Lane paths as {x, y} points, walked in order in animState 3; only lanes 0 and 1 exist,
   * differing only in the y of their first two points.
   */
  private static short[][][] WAYPOINTS = {
    { { 456, 384 }, { 324, 384 }, { 324, 792 } }, 
    { { 456, 456 }, { 324, 456 }, { 324, 792 } } };

  public byte type;

  public byte state;

  public byte lane;

  public byte side;

  public byte kind;

  public boolean friendly = true;

  /**
   * Movement subtracts speed times direction, so 1 moves x down and -1 moves it up.
   */
  private byte direction = 1;

  public byte animState;

  private byte frameId;

  private byte speed;

  private byte yStep = 1;

  private byte frameIndex;

  /**
   * Ticks between frame advances in states 1 and 3.
   */
  private byte frameDelay = 1;
  /**
   * Shared countdown run by tickGlobalTimer, with secondsLeft below.
   */
  public static short minutesLeft;
  public static byte secondsLeft;
  public static short timerActive;
  /**
   * Left bound while wandering: direction 1 reverses once x is at or below it.
   */
  public static short maxX;
  public byte level;
  public byte waypointIndex;
  /**
   * Cycles 0 to 1999; frame advances and state switches key off its remainders.
   */
  private short tickCount;
  /**
   * Seconds parts of the countdowns, paired by letter with counterA to counterF; a counter of -1
   * marks that countdown finished, and draw formats pairs as counter:timer.
   */
  public byte tickTimerA;
  public byte tickTimerB;
  public byte tickTimerC;
  public byte tickTimerD;
  public byte tickTimerE;
  public byte tickTimerF;
  public short counterA;
  public short counterB;
  public short counterC;
  public short counterD;
  public short counterE;
  public short counterF;
  public short counterG;

  /**
   * Runs only while timerActive is nonzero on map levels 0 and 7. From 1:01 one call rolls over to
   * 0:59; 59 more bring seconds to 0 with no minutes left and send command -28, 19, which repeats
   * on each later call while those stay.
   */
  public static void tickGlobalTimer()
  {
    if ((timerActive != 0) && ((GameMap.level == 0) || (GameMap.level == 7))) {
      if (--secondsLeft <= 0) {
        if (minutesLeft == 0) {
          GlobalService.getInstance().sendCommand(-28, 19);
          return;
        }
        secondsLeft = 59;
        minutesLeft = ((short)(minutesLeft - 1));
      }
    }
  }

  /**
   * The -1 state makes the other methods return early; removal also drops it from
   * InventoryScreen.activeObjects.
   */
  public final void deactivate() {
    this.state = -1;
    InventoryScreen.activeObjects.removeElement(this);
  }

  /**
   * tickCount and frameIndex are randomized so entities made together animate out of step. Type
   * sets speed and yStep: 2 for types 0, 1, 6, 7, 8; 3 for type 2; 1 otherwise, including unlisted
   * types.
   */
  public Enemy(byte state, byte type, byte side, byte kind, boolean friendly, byte lane, byte level)
  {
    this.layer = 5;
    this.speed = 1;
    this.level = level;
    this.lane = lane;
    this.state = state;
    this.type = type;
    this.side = side;
    this.kind = kind;
    this.friendly = friendly;
    this.animState = 0;
    this.tickCount = ((short)GameUtil.randomRange(0, 2000));
    this.frameIndex = ((byte)GameUtil.randomRange(0, 3));
    switch (type) {
    case 0:
      this.yStep = 2;
      this.speed = 2;
      break;
    case 1:
      this.yStep = 2;
      this.speed = 2;
      break;
    case 2:
      this.yStep = 3;
      this.speed = 3;
      break;
    case 3:
      this.yStep = 1;
      this.speed = 1;
      this.frameDelay = 2;
      break;
    case 4:
      this.yStep = 1;
      this.speed = 1;
      break;
    case 5:
      this.yStep = 1;
      this.speed = 1;
      break;
    case 6:
      this.yStep = 2;
      this.speed = 2;
      break;
    case 7:
      this.yStep = 2;
      this.speed = 2;
      break;
    case 8:
      this.yStep = 2;
      this.speed = 2;
      break;
    case 9:
      // Type 9 gets the slower frame delay, then falls through to type 11's steps.
      this.frameDelay = 2;
    case 11:
      this.yStep = 1;
      this.speed = 1;
      break;
    case 10:
      this.yStep = 1;
      this.speed = 1;
    }
  }
  public final void onAction() {
  }

  /**
   * Nothing runs once counterE or counterF is -1. E always counts and returns after sending its
   * toggle; C counts for kind other than 1; F counts for friendly entities, while unfriendly ones
   * of kind other than 1 count at most one of A, B or D by side.
   */
  public final void tickStatusTimers() {
    if (this.state == -1) return;
    if ((this.counterE != -1) && (this.counterF != -1))
    {
      // With counterE 1 and tickTimerE 1, this call gives counterE 0 and timer 59; 59 calls later
      // the timer hits 0 with counterE 0, ending it.
      this.tickTimerE = ((byte)(this.tickTimerE - 1));
      if (this.tickTimerE <= 0) {
        if (this.counterE == 0) {
          this.counterE = -1;
          GlobalService.getInstance().sendAnimalToggle(this.level, this.lane, false);
          return;
        } else {
          this.counterE = ((short)(this.counterE - 1));
          this.tickTimerE = 59;
        }
      }
      if (this.kind != 1)
        if (this.counterC != -1) {
          this.tickTimerC = ((byte)(this.tickTimerC - 1));
          if (this.tickTimerC <= 0) {
            if (this.counterC == 0) {
              this.counterC = -1;
              GlobalService.getInstance().sendRaiseAnimal(7, this.level, this.lane);
            } else {
              this.tickTimerC = 59;
              this.counterC = ((short)(this.counterC - 1));
            }
          }
        }
      if (this.friendly == true) {
        this.tickTimerF = ((byte)(this.tickTimerF - 1));
        if (this.tickTimerF <= 0)
          if (this.counterF == 0) {
            this.counterF = -1;
            GlobalService.getInstance().sendAnimalToggle(this.level, this.lane, true);
          } else {
            this.tickTimerF = 59;
            this.counterF = ((short)(this.counterF - 1));
          }
      }
      else {
        if (this.kind == 1) {
          return;
        }

        // A side 0 whose A is already -1 falls through to the D countdown, as does any side other
        // than 2 and 3.
        if ((this.side == 0) && (this.counterA != -1)) {
          this.tickTimerA = ((byte)(this.tickTimerA - 1));
          if (this.tickTimerA <= 0) {
            if (this.counterA == 0) {
              this.counterA = -1;
              GlobalService.getInstance().sendRaiseAnimal(4, this.level, this.lane);
            } else {
              this.tickTimerA = 59;
              this.counterA = ((short)(this.counterA - 1));
            }
          }
        }
        else if ((this.side == 2) && (this.counterB != -1)) {
          this.tickTimerB = ((byte)(this.tickTimerB - 1));
          if (this.tickTimerB <= 0) {
            if (this.counterB == 0) {
              this.counterB = -1;
              GlobalService.getInstance().sendRaiseAnimal(6, this.level, this.lane);
            } else {
              this.tickTimerB = 59;
              this.counterB = ((short)(this.counterB - 1));
            }
          }
        }
        else if ((this.side != 3) && (this.counterD != -1)) {
          System.out.println("phutSP=" + this.tickTimerD + ", timeSP=" + this.counterD);
          this.tickTimerD = ((byte)(this.tickTimerD - 1));
          if (this.tickTimerD <= 0) {
            if (this.counterD == 0) {
              this.counterD = -1;
              GlobalService.getInstance().sendRaiseAnimal(5, this.level, this.lane);
            } else {
              this.tickTimerD = 59;
              this.counterD = ((short)(this.counterD - 1));
            }
          }
        }
      }
    }
  }

  public final void tick() { if (this.state == -1) return;

    this.tickCount = ((short)(this.tickCount + 1));
    if (this.tickCount >= 2000) {
      this.tickCount = 0;
    }

    switch (this.animState) {
    case 0:
      // Idle frames advance every second tick through cueDataD for this type.
      if (this.tickCount % 2 == 0) {
        this.frameIndex = ((byte)(this.frameIndex + 1));
      }
      if (this.frameIndex >= MapData.cueDataD[this.type].length) {
        this.frameIndex = 0;
      }
      this.frameId = MapData.cueDataD[this.type][this.frameIndex];
      // A selected entity stays idle; otherwise every 70th tick starts wandering with a random
      // vertical step.
      if (InventoryScreen.selectedItem == this) break;
      if (this.tickCount % 70 == 0) {
        this.animState = 1;
        this.yStep = ((byte)GameUtil.randomRange(-3, 4));
      }break;
    case 2:
      this.frameId = MapData.timingF[this.type]; break;
    case 3:
      // Lane walking uses a fixed speed of 4 whatever the type.
      this.speed = 4;

      if (this.tickCount % this.frameDelay == 0) {
        this.frameIndex = ((byte)(this.frameIndex + 1));
      }
      if (this.frameIndex >= MapData.cueDataE[this.type].length) {
        this.frameIndex = 0;
      }
      // The snap window of 5 exceeds the step of 4, so the gap always lands inside it and closes
      // exactly instead of stepping past the point.
      if (GameUtil.abs(this.x - WAYPOINTS[this.lane][this.waypointIndex][0]) <= 5) {
        this.x = WAYPOINTS[this.lane][this.waypointIndex][0];
      }
      if (GameUtil.abs(this.y - WAYPOINTS[this.lane][this.waypointIndex][1]) <= 5) {
        this.y = WAYPOINTS[this.lane][this.waypointIndex][1];
      }
      // Past the last point the entity deactivates and stops this tick.
      if ((GameUtil.abs(this.x - WAYPOINTS[this.lane][this.waypointIndex][0]) == 0) && (GameUtil.abs(this.y - WAYPOINTS[this.lane][this.waypointIndex][1]) == 0))
      {
        this.waypointIndex = ((byte)(this.waypointIndex + 1));
        if (this.waypointIndex >= WAYPOINTS[this.lane].length) {
          deactivate();
          return;
        }
      }
      // Example: from x 470 toward 456, direction is 1 and x goes 466, 462, 458, then snaps to
      // 456.
      if (this.x < WAYPOINTS[this.lane][this.waypointIndex][0])
        this.direction = -1;
      else if (this.x > WAYPOINTS[this.lane][this.waypointIndex][0]) {
        this.direction = 1;
      }
      if (this.y < WAYPOINTS[this.lane][this.waypointIndex][1]) {
        this.yStep = 4;
      } else if (this.y > WAYPOINTS[this.lane][this.waypointIndex][1]) {
        this.yStep = -4;
      }
      // Position changes only when the frame id changes, so repeated ids in cueDataE pause
      // movement.
      if (this.frameId != MapData.cueDataE[this.type][this.frameIndex]) {
        if (this.x != WAYPOINTS[this.lane][this.waypointIndex][0]) {
          this.x = ((short)(this.x - this.speed * this.direction));
        }
        if (this.y != WAYPOINTS[this.lane][this.waypointIndex][1]) {
          this.y = ((short)(this.y + this.yStep));
        }
      }
      this.frameId = MapData.cueDataE[this.type][this.frameIndex]; break;
    case 1:
      // Selecting a wandering entity sends it straight back to idle.
      if (InventoryScreen.selectedItem == this) {
        this.animState = 0;
        return;
      }
      if (this.tickCount % this.frameDelay == 0)
      {
        this.frameIndex = ((byte)(this.frameIndex + 1));
      }
      if (this.frameIndex >= MapData.cueDataE[this.type].length) {
        this.frameIndex = 0;
      }
      if (this.frameId != MapData.cueDataE[this.type][this.frameIndex]) {
        this.x = ((short)(this.x - this.speed * this.direction));
        this.y = ((short)(this.y + this.yStep));
      }
      this.frameId = MapData.cueDataE[this.type][this.frameIndex];
      if (this.tickCount % 200 == 0) {
        this.animState = 0;
        return;
      }
      // Moving up in x reverses at a blocked tile at x + speed; moving down reverses at maxX or a
      // blocked tile at x - speed, each snapping back from the tile.
      switch (this.direction) {
      case -1:
        if (GameMap.isBlocked(this.x + this.speed, this.y)) {
          this.x = ((short)(GameMap.alignToTile(this.x + this.speed) - this.speed));
          this.direction = 1;
        }
        break;
      case 1:
        if ((this.x > maxX) && (!GameMap.isBlocked(this.x - this.speed, this.y)))
          break;
        this.x = ((short)(GameMap.alignToTile(this.x - this.speed) + 24 + (this.speed - 1)));
        this.direction = -1;
      }
      // A blocked tile above snaps y below it with a positive step; otherwise a blocked tile below
      // snaps y above it with a negative step.
      if (GameMap.isBlocked(this.x, this.y - GameUtil.abs(this.yStep))) {
        this.y = ((short)(GameMap.alignToTile(this.y - GameUtil.abs(this.yStep)) + 24 + (GameUtil.abs(this.yStep) - 1)));
        this.yStep = ((byte)GameUtil.abs(this.yStep));
      }
      else if (GameMap.isBlocked(this.x, this.y + GameUtil.abs(this.yStep))) {
        this.y = ((short)(GameMap.alignToTile(this.y + GameUtil.abs(this.yStep)) - GameUtil.abs(this.yStep)));
        this.yStep = ((byte)GameUtil.abs(this.yStep));
        this.yStep = ((byte)-this.yStep);
      }
    }
  }

  public final void draw(Graphics graphics)
  {
    if (this.state == -1) return;
    // Facing 1 passes transform 0 and anchor bottom-left (36); facing -1 passes transform 2 and
    // bottom-right (40).
    int transform = this.direction == 1 ? 0 : 2;
    int anchor = this.direction == 1 ? 36 : 40;
    // Width comes from part index 1, so each frame needs two or more parts. A width of 20 gives
    // spriteWidth 30 and startX x - 15 facing 1, x + 15 facing -1.
    int regionWidth = MapData.bigImageRegions[MapData.portalsC[this.type][this.frameId][1].id][3];
    int spriteWidth = regionWidth + regionWidth / 2;
    int startX = this.x - (spriteWidth >> 1) * this.direction;
    int partCount = MapData.portalsC[this.type][this.frameId].length;

    if (InventoryScreen.selectedItem == this) {
      GameText.focusSprite.draw(this.x, this.y - 2, 0, 3, graphics);
    }
    for (byte part = 0; part < partCount; part++) {
      // Each part is offset horizontally by its kind, mirrored by direction, and vertically by its
      // level.
      MapData.drawBigRegion(graphics, MapData.portalsC[this.type][this.frameId][part].id, startX + MapData.portalsC[this.type][this.frameId][part].kind * this.direction, this.y + MapData.portalsC[this.type][this.frameId][part].level, transform, anchor);
    }

    int labelY = this.y - MapData.timingG[this.type] - 2;

    // Icon frame 1 marks friendly, 0 kind 1, 2 side 2; side 3 shows a harvest frame from counterG,
    // and other cases show none.
    if (this.friendly == true) {
      graphics.drawImage(GameText.puImage, this.x, labelY, 33);
      GameText.livestockIconSprite.drawFrame(1, this.x, labelY - 10, 0, 3, graphics);
    } else if (this.kind == 1) {
      graphics.drawImage(GameText.puImage, this.x, labelY, 33);
      GameText.livestockIconSprite.drawFrame(0, this.x, labelY - 10, 0, 3, graphics);
    } else {
      if (this.side == 3) {
        graphics.drawImage(GameText.puImage, this.x, labelY - 12, 3);
        GameText.harvestSprite.drawFrame(this.counterG + -108, this.x, labelY - 12, 0, 3, graphics);
      }
      else if (this.side == 2) {
        graphics.drawImage(GameText.puImage, this.x, labelY, 33);
        GameText.livestockIconSprite.drawFrame(2, this.x, labelY - 10, 0, 3, graphics);
      }

    }

    if (InventoryScreen.selectedItem == this) {
      // Only the selected entity shows a countdown, trying D, then A, then B.
      if ((this.counterD > 0) || (this.tickTimerD > 0)) {
        graphics.drawImage(GameText.timeImage, this.x - 5, labelY - 23, 10);
        TextRenderer.drawText(graphics, this.counterD + ":" + this.tickTimerD, this.x - 3, labelY - 30, 0);
      }
      else if ((this.counterA > 0) || (this.tickTimerA > 0)) {
        graphics.drawImage(GameText.timeImage, this.x - 5, labelY - 23, 10);
        TextRenderer.drawText(graphics, this.counterA + ":" + this.tickTimerA, this.x - 3, labelY - 30, 0);
      }
      else if ((this.counterB > 0) || (this.tickTimerB > 0)) {
        graphics.drawImage(GameText.timeImage, this.x - 5, labelY - 23, 10);
        TextRenderer.drawText(graphics, this.counterB + ":" + this.tickTimerB, this.x - 3, labelY - 30, 0);
      }
    }

    TextRenderer.drawText(graphics, String.valueOf(this.level), this.x, labelY - 8, 33);
  }
}
