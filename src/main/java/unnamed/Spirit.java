/*
 * Models one growing item on a map tile. Its kind indexes the static per-kind tables of images,
 * stage durations and counts, and stage advances as a countdown started by activate runs out
 * through repeated tick calls. At stage 3, kinds with a nonzero count send a grow-fruit request
 * with their tile index and stop. release returns the object to the empty state (kind -1), and
 * every method then skips it. drawIcon and drawInfo render it, while tick and release find the
 * owning tile by searching GameMap.characters for the one whose task is this object.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Spirit {

  /**
   * Kinds 14 to 22 map to icon frames 0 to 8, so kind 17 gives 3. Kinds 31, 32 and 38 map to 9, 10
   * and 11, and any other kind leaves iconIndex at its previous value, which is -1 after
   * construction.
   */
  public final void updateIcon() {
    switch (kind) {
      case 14: // '\016'
      case 15: // '\017'
      case 16: // '\020'
      case 17: // '\021'
      case 18: // '\022'
      case 19: // '\023'
      case 20: // '\024'
      case 21: // '\025'
      case 22: // '\026'
        iconIndex = (byte) (kind - 14);
        return;

      case 31: // '\037'
        iconIndex = 9;
        return;

      case 32: // ' '
        iconIndex = 10;
        return;

      case 38: // '&'
        iconIndex = 11;
        return;
    }
  }

  /**
   * The five offset pairs are the positions where drawIcon places fruit frames at stage 4;
   * iconIndex is derived from kind last.
   */
  public Spirit(byte kind) {
    stage = -1;
    level = 1;
    name = "";
    iconIndex = -1;
    iconOffsetX = (new short[]{
      17, -8, 2, 15, 30
    });
    iconOffsetY = (new short[]{
      -7, -10, -22, -37, -20
    });
    this.kind = kind;
    updateIcon();
  }

  public final void startTimer(short timeSeconds) {
    // Zero or a negative value stops the timer, because tick ignores a zero lastUpdate.
    if (timeSeconds <= 0) {
      lastUpdate = 0L;
      return;
    }
    // A finished item (stage 4) clears every counter and keeps the timer stopped.
    if (stage == 4) {
      lastUpdate = 0L;
      seconds = 0;
      minutes = 0;
      totalMinutes = 0;
      totalSeconds = 0;
      return;
    }
    minutes = (short) (timeSeconds / 60);
    seconds = (byte) (timeSeconds % 60);
    // total time also covers the remaining growth stages
    int totalSec = timeSeconds;
    // Stages after the current one, up to stage 2, are added, so times[kind] needs at least three
    // entries. At stage 0 with 90 s left and durations of 120 and 60 s, the total is 270 s, shown
    // as 4:30.
    for (int i = stage + 1; i < 3; i++) {
      totalSec += times[kind][i];
    }

    totalMinutes = totalSec / 60;
    totalSeconds = (byte) (totalSec % 60);
    lastUpdate = System.currentTimeMillis();
  }

  /**
   * When counts[kind] is 1 the item jumps to stage 3. Otherwise a non-negative timer puts it at
   * stage 2, while a negative timer only calls assignTask on that tile's character and changes
   * nothing here.
   */
  public final void activate(short remainingTimer, byte itemLevel, int tileIndex) {
    if (counts[kind] == 1) {
      stage = 3;
      active = false;
      effect = null;
      level = itemLevel;
      startTimer(remainingTimer);
      return;
    }
    if (remainingTimer >= 0) {
      stage = 2;
      active = false;
      effect = null;
      level = itemLevel;
      startTimer(remainingTimer);
    } else {
      GameMap.characters[tileIndex].assignTask(tileIndex);
    }
  }

  /**
   * Kind -1 makes tick, drawIcon and drawInfo do nothing. If the tile's character has a slot, that
   * slot's tile state is set to -1 and worker action 0 is flagged.
   */
  public final void release(int tileIndex) {
    kind = -1;
    stage = -1;
    lastUpdate = 0L;
    effect = null;
    seconds = 0;
    minutes = 0;
    active = false;
    level = 1;
    totalMinutes = 0;
    totalSeconds = 0;
    if (GameMap.characters[tileIndex].slot != -1) {
      InventoryScreen.setTileState(GameMap.characters[tileIndex].slot, (byte) -1);
      InventoryScreen.getInstance();
      InventoryScreen.markWorkerAction((byte) 0);
    }
  }

  public final void tick() {
    if (kind == -1) {
      return;
    }
    // the countdown advances one step every 15 seconds
    if (lastUpdate <= 0L || System.currentTimeMillis() - lastUpdate < 15000L) {
      return;
    }
    // The timestamp restarts from now, so calls less than 15 s apart are skipped and time beyond
    // 15 s is not carried over.
    lastUpdate = System.currentTimeMillis();
    seconds--;
    // In the last minute, reaching zero seconds moves to the next stage.
    if (minutes == 0) {
      if (seconds == 0) {
        stage++;
        // Stage never goes past 4; passing it flags worker action 1.
        if (stage > 4) {
          stage = 4;
          InventoryScreen.getInstance();
          InventoryScreen.markWorkerAction((byte) 1);
        }
        // At stage 3, kinds with count 0 finish at stage 4. Other kinds send the index of the tile
        // whose character task is this object and stop the timer, staying at stage 3.
        if (stage == 3) {
          if (counts[kind] == 0) {
            stage = 4;
            InventoryScreen.getInstance();
            InventoryScreen.markWorkerAction((byte) 1);
          } else {
            byte plotIdx;
            for (plotIdx = 0; plotIdx < GameMap.characters.length && this != GameMap.characters[plotIdx].task; plotIdx++) {
            }
            GlobalService.getInstance().sendGrowFruit(plotIdx);
            lastUpdate = 0L;
            seconds = 0;
            minutes = 0;
            return;
          }
        }
        // If the last interacted tile holds this item, the screen rechecks that plot after the
        // stage change.
        if (InventoryScreen.lastAction >= 0 && GameMap.characters[InventoryScreen.lastAction].task != null && GameMap.characters[InventoryScreen.lastAction].task == this) {
          InventoryScreen.getInstance().checkPlotInteraction();
        }
        if (stage == 4) {
          lastUpdate = 0L;
          return;
        }
        // Loads the new stage's duration, so 150 s becomes 2 min 30 s.
        seconds = (byte) (times[kind][stage] % 60);
        minutes = (byte) (times[kind][stage] / 60);
      }
    } else if (minutes > 0 && seconds < 0) {
      if (minutes == 0) {
        stage++;
        if (stage > 4) {
          stage = 4;
        }
        if (stage == 3) {
          if (counts[kind] == 0) {
            stage = 4;
          } else {
            byte plotIdx;
            for (plotIdx = 0; plotIdx < GameMap.characters.length && this != GameMap.characters[plotIdx].task; plotIdx++) {
            }
            GlobalService.getInstance().sendGrowFruit(plotIdx);
            lastUpdate = 0L;
            seconds = 0;
            minutes = 0;
            return;
          }
        }
        if (InventoryScreen.lastAction >= 0 && GameMap.characters[InventoryScreen.lastAction].task != null && GameMap.characters[InventoryScreen.lastAction].task == this) {
          InventoryScreen.getInstance().checkPlotInteraction();
        }
        if (stage == 4) {
          lastUpdate = 0L;
          return;
        }
        seconds = (byte) (times[kind][stage] % 60);
        minutes = (byte) (times[kind][stage] / 60);
      } else {
        // Seconds dropped below zero while minutes remain, so one minute is taken and seconds
        // restart at 59.
        minutes--;
        seconds = 59;
      }
    }
    // The total countdown drops by one on each accepted tick. At zero or below, a minute is taken
    // from totalMinutes and seconds restart at 59.
    totalSeconds--;
    if (totalSeconds <= 0) {
      totalMinutes--;
      totalSeconds = 59;
    }
  }

  /**
   * Advances the attached effect, if there is one, only while the slot holds a kind.
   */
  public final void updateEffect() {
    if (kind == -1) {
      return;
    } else {
      if (effect != null) {
        effect.update();
      }
      return;
    }
  }

  public final void drawIcon(Graphics graphics, int x, int y) {
    if (kind == -1) {
      return;
    }
    // Stage 4 draws the kind's third image, plus five fruit frames when counts[kind] is 1. Stages
    // 1 to 3 draw image stage-1, and other stages draw no image. Anchor 33 is HCENTER|BOTTOM, and
    // any effect paints on top.
    switch (stage) {
      case 4: // '\004'
        if (images[kind] != null) {
          graphics.drawImage(images[kind][2], x + 12, y + 12 + 5, 33);
        }
        if (counts[kind] == 1) {
          for (byte i = 0; i < iconOffsetX.length; i++) {
            GameText.fruitIconSprite.drawFrame(iconIndex, x + iconOffsetX[i], y + iconOffsetY[i], 0, 3, graphics);
          }
        }
        break;

      case 1: // '\001'
      case 2: // '\002'
      case 3: // '\003'
        if (images[kind] != null) {
          graphics.drawImage(images[kind][stage - 1], x + 12, y + 12 + 5, 33);
        }
        break;
    }
    if (effect != null) {
      effect.paint(graphics);
    }
  }

  /**
   * Draws the name and level icons above the tile. While the timer runs, it also draws a clock
   * image (anchor 24, RIGHT|TOP) and the total time as minutes:seconds without zero padding, so 4
   * min 5 s shows as 4:5.
   */
  public final void drawInfo(Graphics graphics, int x, int y) {
    if (kind == -1) {
      return;
    }
    x += 12;
    TextRenderer.drawLabel(graphics, name, x, y - 32, 2);
    UiDraw.drawRepeatedIcons(graphics, level, x + 2, y - 37);
    if (lastUpdate == 0L) {
      return;
    }
    graphics.drawImage(GameText.timeImage, x - 2, y - 15, 24);
    TextRenderer.drawText(graphics, new StringBuffer(String.valueOf(totalMinutes)).append(":").append(totalSeconds).toString(), x, y - 17, 0);
  }

  /**
   * Places a type-1 effect 12 px right of and below (x, y); updateEffect advances it and drawIcon
   * paints it.
   */
  public final void createEffect(int x, int y) {
    effect = new WorldEffect((byte) 1, x + 12, y + 12);
  }
  /**
   * Per-kind tables indexed by kind 0 to 38. drawIcon skips a kind whose image row is null, while
   * startTimer and tick read the times and counts entries directly.
   */
  public static Image images[][] = new Image[39][];
  public static short times[][] = new short[39][];
  /**
   * A count of 1 makes activate start at stage 3 and makes drawIcon draw fruit frames; a count of
   * 0 makes stage 3 advance straight to 4.
   */
  public static byte counts[] = new byte[39];
  /**
   * -1 marks an empty slot.
   */
  public short kind;
  /**
   * -1 when empty; activate sets 2 or 3, tick moves it up to at most 4, and drawIcon draws images
   * for 1 to 4.
   */
  public byte stage;
  public byte level;
  public String name;
  public boolean active;
  /**
   * minutes and seconds count down the current stage, while totalMinutes and totalSeconds count
   * down all remaining stages.
   */
  private int minutes;
  private int totalMinutes;
  private byte seconds;
  private byte totalSeconds;
  /**
   * Time of the last accepted tick in milliseconds; 0 means the countdown is stopped.
   */
  private long lastUpdate;
  private WorldEffect effect;
  private byte iconIndex;
  private short iconOffsetX[];
  private short iconOffsetY[];

}
