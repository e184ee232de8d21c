/*
 * Map object whose kind decides how it animates, casts a shadow and is drawn, plus a static
 * registry of tile indices taken by multi-tile footprints. tick moves frame and bobOffset once per
 * game frame and paintShadow and draw read them back, so animation only advances while tick runs.
 * canPlaceAt tests a pixel position against blocked cells, items in GameMap.vec_item and slot
 * tiles, while activate and onAction wire the object into the inventory screen's commands and
 * popup menu.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Decoration extends MapEntity {
    /**
     * Nonzero means in play; activate does nothing and canPlaceAt ignores the item when it is 0.
     */
    public byte active = 0;
    /**
     * Set to 1 by activate; draw outlines the tile while it is 1.
     */
    public byte selected = 0;
    /**
     * Created on the first markTiles call; while it is null, unmarkTiles does nothing.
     */
    public static Vector positions;
    /**
     * Indexed by kind; draw stops before the body when kind is outside the array or its entry is
     * null.
     */
    public static Image[] images;
    public short kind;
    public short level;
    /**
     * Sprite frame for animated kinds, or the direction flag of the bobbing kinds.
     */
    private byte frame;
    private byte bobOffset;

    // Positions are stored as strings and parsed back when they are removed
    public static void markTiles(int position, int rowStep, int shape) {
        if (positions == null) {
            positions = new Vector();
        }

        // Shape 44 covers three rows of five: each row adds position-2..position+2, then moves up
        // by rowStep; e.g. position 100, rowStep 20 adds 98..102, 78..82, 58..62. Other shapes add
        // nothing.
        switch (shape) {
            case 44:
                for (byte row = 0; row < 3; row++) {
                    for (byte column = 0; column < 5; column++) {
                        positions.addElement(new StringBuffer(String.valueOf(position - 2 + column)).toString());
                    }

                    position -= rowStep;
                }
                return;
            case 120:
                // Shape 120 is the same walk over a 3x3 block, position-1..position+1 per row.
                for (byte row = 0; row < 3; row++) {
                    for (byte column = 0; column < 3; column++) {
                        positions.addElement(new StringBuffer(String.valueOf(position - 1 + column)).toString());
                    }

                    position -= rowStep;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks the same footprint as markTiles and removes the first matching entry for each tile, so
     * one call undoes one mark even if a tile was added twice; tiles not present are skipped.
     */
    public static void unmarkTiles(int position, int rowStep, int shape) {
        if (positions != null) {
            switch (shape) {
                case 44:
                    for (byte row = 0; row < 3; row++) {
                        for (byte column = 0; column < 5; column++) {
                            for (int index = 0; index < positions.size(); ++index) {
                                if (Short.parseShort(positions.elementAt(index).toString()) == position - 2 + column) {
                                    positions.removeElementAt(index);
                                    break;
                                }
                            }
                        }

                        position -= rowStep;
                    }
                    return;
                case 120:
                    for (byte row = 0; row < 3; row++) {
                        for (byte column = 0; column < 3; column++) {
                            for (int index = 0; index < positions.size(); ++index) {
                                if (Short.parseShort(positions.elementAt(index).toString()) == position - 1 + column) {
                                    positions.removeElementAt(index);
                                    break;
                                }
                            }
                        }

                        position -= rowStep;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only for an active decoration: optionally moves it to the map's centre tile, marks it
     * selected and leaves a single right command that runs PlaceBuildingAction.
     */
    public static void activate(Decoration decoration, boolean centered) {
        if (decoration.active != 0) {
            InventoryScreen.dirty = false;
            if (centered) {
                // Tiles are 24 pixels; x is the tile's horizontal middle and y its bottom pixel
                // row, e.g. mapWidth 20 and mapHeight 15 give x = 10*24+12 = 252 and y = 7*24+23 =
                // 191.
                decoration.x = GameMap.mapWidth / 2 * 24 + 12;
                decoration.y = GameMap.mapHeight / 2 * 24 + 24 - 1;
            }

            decoration.selected = 1;
            InventoryScreen.getInstance().leftCommand = null;
            InventoryScreen.getInstance().centerCommand = null;
            InventoryScreen.getInstance().rightCommand = new MenuItem2((byte)1, new PlaceBuildingAction(decoration, centered));
        }
    }

    public Decoration() {
        this.layer = 4;
    }

    /**
     * Copies only kind and position; active and selected stay 0, and frame and bobOffset start at
     * random values so copies do not sway in step.
     */
    public Decoration(Decoration source) {
        this.kind = source.kind;
        this.x = source.x;
        this.y = source.y;
        this.frame = (byte)GameUtil.randomRange(-1, 1);
        this.bobOffset = (byte)GameUtil.randomRange(-3, 4);
        this.layer = 4;
    }

    public static boolean canPlaceAt(int px, int py) {
        if (GameMap.isBlocked(px, py)) {
            return false;
        } else {
            for (int index = 0; index < GameMap.vec_item.size() - 1; ++index) {
                Decoration item = (Decoration)GameMap.vec_item.elementAt(index);
                MapEntity entity = item;
                if (item.active != 0 && px == entity.x && py == entity.y) {
                    return false;
                }
            }

            // Pixels become 24-pixel tiles; a slotTable entry {a, b} blocks tile column b+4, row
            // a+6, e.g. {2, 3} blocks column 7, row 8, which is pixels 168..191 by 192..215.
            int tileX = px / 24;
            int tileY = py / 24;

            for (int slot = 0; slot < GameMap.slotTable.length; ++slot) {
                if (tileX == GameMap.slotTable[slot][1] + 4 && tileY == GameMap.slotTable[slot][0] + 6) {
                    return false;
                }
            }

            return true;
        }
    }

    public final void tick() {
        // Nothing animates while InventoryScreen.hasMenu is set or the object is offscreen, so
        // those objects keep their last frame.
        if (InventoryScreen.hasMenu) {
        }
        else if (!GameUtil.isOffscreen(this.x, this.y)) {
            switch (this.kind) {
                case 0:
                    // Kind 0 holds frame 1 until confirmed, then advances every (5 - kindF) game
                    // frames and wraps at the fan sprite's frame count; e.g. kindF 2 steps every
                    // third frame.
                    if (!InventoryScreen.confirmed) {
                        this.frame = 1;
                    } else {
                        if (GameCanvas.frameCounter % (5 - InventoryScreen.kindF) == 0) {
                            ++this.frame;
                        }

                        if (this.frame >= GameText.fanSprite.frameCount) {
                            this.frame = 0;
                        }
                    }
                    break;
                case 1:
                case 6:
                case 57:
                    // Kinds 1, 6 and 57 sway: with frame 0, bobOffset rises by 1 every fifth game
                    // frame until 3, then frame -1 lowers it to -3 and frame 0 starts the rise
                    // again.
                    if (this.frame == 0) {
                        if (GameCanvas.frameCounter % 5 == 0) {
                            ++this.bobOffset;
                        }

                        if (this.bobOffset >= 3) {
                            this.frame = -1;
                        }
                    } else {
                        if (GameCanvas.frameCounter % 5 == 0) {
                            --this.bobOffset;
                        }

                        if (this.bobOffset <= -3) {
                            this.frame = 0;
                        }
                    }
                    break;
                default:
            }

            switch (this.kind) {
                case 35:
                    if (GameCanvas.frameCounter % 2 == 0) {
                        ++this.frame;
                    }

                    if (this.frame >= GameText.flagSprite.frameCount) {
                        this.frame = 0;
                    }
                    break;
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                    // Kinds 39-43 bob between -2 and 3, stepping every fourth game frame; because
                    // the falling check follows the rising one, the flip at 3 takes its first step
                    // down in the same tick.
                    if (this.frame >= 0) {
                        if (GameCanvas.frameCounter % 4 == 0) {
                            ++this.bobOffset;
                        }

                        if (this.bobOffset >= 3) {
                            this.frame = -1;
                        }
                    }

                    if (this.frame < 0) {
                        if (GameCanvas.frameCounter % 4 == 0) {
                            --this.bobOffset;
                        }

                        if (this.bobOffset <= -2) {
                            this.frame = 1;
                        }
                    }
            }
        }
    }

    public final void paintShadow(Graphics graphics) {
        if (InventoryScreen.hasMenu) {
        }
        else if (!GameUtil.isOffscreen(this.x, this.y)) {
            // Only kind 0 and the swaying kinds 1, 6 and 57 cast a shadow; the tree shadow is
            // shifted by bobOffset so it sways with the top. Anchor 36 is BOTTOM|LEFT and 33 is
            // BOTTOM|HCENTER.
            switch (this.kind) {
                case 0:
                    graphics.drawImage(GameText.plowShadow, this.x + 21, this.y - 4, 36);
                    break;
                case 1:
                case 6:
                case 57:
                    graphics.drawImage(GameText.treeShadow, this.x + this.bobOffset, this.y + 8, 33);
                    break;
                default:
            }

        }
    }

    public final void draw(Graphics graphics) {
        if (GameUtil.isOffscreen(this.x, this.y)) {
        }
        else {
            // Kinds from 200 draw every part of house layout kind-200, each offset from (x, y) by
            // the part's kind and level fields.
            if (this.kind >= 200) {
                int index = this.kind - 200;

                for (byte part = 0; part < MapData.decorationsH[index].length; ++part) {
                    graphics.drawImage(MapData.houseImages[MapData.decorationsH[index][part].id], this.x + MapData.decorationsH[index][part].kind, this.y + MapData.decorationsH[index][part].level, 36);
                }
            }

            if (this.kind < 0 || this.kind >= images.length || images[this.kind] == null) {
            }
            else {
                // The outline is the 24x24 tile whose bottom row is y and whose horizontal centre
                // is x.
                if (this.selected == 1 || InventoryScreen.selectedItem == this) {
                    UiDraw.drawOutline(graphics, this.x - 12, this.y - 24 + 1, 24, 24);
                }

                if (!InventoryScreen.hasMenu) {
                    // Kinds 1, 6 and 57 draw a base image plus a top layer raised by half the
                    // base's height and shifted by bobOffset, though they still need a non-null
                    // images entry to get here; while hasMenu is set every kind draws its plain
                    // image instead.
                    switch (this.kind) {
                        case 1:
                            graphics.drawImage(GameText.cloudImages[1], this.x, this.y, 33);
                            graphics.drawImage(GameText.cloudImages[0], this.x + this.bobOffset, this.y - (GameText.cloudImages[1].getHeight() >> 1), 33);
                            break;
                        case 6:
                            graphics.drawImage(GameText.rainImages[1], this.x, this.y, 33);
                            graphics.drawImage(GameText.rainImages[0], this.x + this.bobOffset, this.y - (GameText.rainImages[1].getHeight() >> 1), 33);
                            break;
                        case 35:
                            graphics.drawImage(images[this.kind], this.x, this.y, 33);
                            GameText.flagSprite.drawFrame(this.frame, this.x, this.y - 103, 0, 0, graphics);
                            break;
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                            graphics.drawImage(images[this.kind], this.x, this.y + this.bobOffset, 33);
                            break;
                        case 57:
                            graphics.drawImage(GameText.snowImages[1], this.x, this.y, 33);
                            graphics.drawImage(GameText.snowImages[0], this.x + this.bobOffset, this.y - (GameText.snowImages[1].getHeight() >> 1), 33);
                            break;
                        default:
                            graphics.drawImage(images[this.kind], this.x, this.y, 33);
                            break;
                    }
                } else {
                    graphics.drawImage(images[this.kind], this.x, this.y, 33);
                }

                switch (this.kind) {
                    case 0:
                        GameText.fanSprite.drawFrame(this.frame, this.x, this.y - 72, 0, 3, graphics);
                        break;
                    case 9:
                        if (!InventoryScreen.hasList || GameText.imageL == null) {
                            break;
                        }

                        graphics.drawImage(GameText.imageL, this.x, this.y - 40, 3);
                        break;
                    case 66:
                        // Kind 66 draws the scene icon at the fixed screen point (305, 192), only
                        // on levels 6 and 9.
                        if (GameMap.level != 6 && GameMap.level != 9 || GameMap.scene == null) {
                            break;
                        }

                        graphics.drawImage(GameMap.scene.icon, 305, 192, 3);
                        break;
                    case 103:
                        // Kind 103 draws check boxes in a 2x2 grid spaced 20 across and 15 down,
                        // filling a 5x5 square for each true flag, and returns once the flags run
                        // out; e.g. three flags draw three boxes, and more than four still draw
                        // four.
                        if (InventoryScreen.enabledFlags == null || InventoryScreen.enabledFlags.length == 0) {
                            break;
                        }

                        byte flag = 0;
                        graphics.setColor(3792134);

                        for (byte row = 0; row < 2; row++) {
                            for (byte column = 0; column < 2; column++) {
                                graphics.drawImage(GameText.questCheckImage, this.x - 13 + column * 20, this.y - 35 + row * 15, 0);
                                if (InventoryScreen.enabledFlags[flag]) {
                                    graphics.fillRect(this.x - 13 + column * 20 + 2, this.y - 35 + row * 15 + 3, 5, 5);
                                }

                                if (++flag >= InventoryScreen.enabledFlags.length) {
                                    return;
                                }
                            }
                        }
                        break;
                    case 104:
                        // Kind 104 shows the timer only on levels 0 and 7 while timerActive is
                        // nonzero; the sprite frame is timerActive - 108 and the text is not
                        // zero-padded, e.g. 5:7.
                        if (GameMap.level != 0 && GameMap.level != 7 || Enemy.timerActive == 0) {
                            break;
                        }

                        GameText.harvestSprite.drawFrame(Enemy.timerActive - 108, this.x, this.y - 5, 0, 33, graphics);
                        graphics.drawImage(GameText.timeImage, this.x - 15, this.y - 33, 10);
                        TextRenderer.drawText(graphics, new StringBuffer(String.valueOf(Enemy.minutesLeft)).append(":").append(Enemy.secondsLeft).toString(), this.x - 13, this.y - 41, 0);
                }

            }
        }
    }

    public final void onAction() {
        // The two-entry menu opens only when the player's ownerId matches InventoryScreen.ownerId
        // and layer is nonzero; both actions get this decoration as their target.
        if (PlayerAvatar.getInstance().ownerId != InventoryScreen.ownerId || this.layer == 0) {
        } else {
            Vector actions = new Vector();
            Decoration target = this;
            actions.addElement(new MenuItem2(GameText.inventoryActions[0], new ActivateBuildingAction(this, target)));
            actions.addElement(new MenuItem2(GameText.inventoryActions[1], new RemoveBuildingAction(this, target)));
            GameCanvas.menu.show(actions, 2);
        }
    }
}
