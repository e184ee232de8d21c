package unnamed;

import java.util.Vector;

import main.GameCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Decoration extends Entity {
    public byte active = 0;
    public byte selected = 0;
    public static Vector positions;
    public static Image[] images;
    public short kind;
    public short level;
    private byte frame;
    private byte bobOffset;

    // Positions are stored as strings and parsed back when they are removed
    public static void markTiles(int position, int rowStep, int shape) {
        if (positions == null) {
            positions = new Vector();
        }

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
                        for (byte column = 0; column < 5; column++) {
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

    public static void activate(Decoration decoration, boolean centered) {
        if (decoration.active != 0) {
            InventoryScreen.dirty = false;
            if (centered) {
                decoration.x = AppState.mapWidth / 2 * 24 + 12;
                decoration.y = AppState.mapHeight / 2 * 24 + 24 - 1;
            }

            decoration.selected = 1;
            InventoryScreen.getInstance().activePanel = null;
            InventoryScreen.getInstance().previousPanel = null;
            InventoryScreen.getInstance().messageSlots = new Command2((byte)1, new UseItemCommand(decoration, centered));
        }
    }

    public Decoration() {
        this.layer = 4;
    }

    public Decoration(Decoration source) {
        this.kind = source.kind;
        this.x = source.x;
        this.y = source.y;
        this.frame = (byte)MathUtil.randomRange(-1, 1);
        this.bobOffset = (byte)MathUtil.randomRange(-3, 4);
        this.layer = 4;
    }

    public static boolean canPlaceAt(int px, int py) {
        if (AppState.isBlocked(px, py)) {
            return false;
        } else {
            for (int index = 0; index < AppState.items.size() - 1; ++index) {
                Decoration item = (Decoration)AppState.items.elementAt(index);
                Entity entity = item;
                if (item.active != 0 && px == entity.x && py == entity.y) {
                    return false;
                }
            }

            int tileX = px / 24;
            int tileY = py / 24;

            for (int slot = 0; slot < AppState.slotTable.length; ++slot) {
                if (tileX == AppState.slotTable[slot][1] + 4 && tileY == AppState.slotTable[slot][0] + 6) {
                    return false;
                }
            }

            return true;
        }
    }

    public final void tick() {
        if (InventoryScreen.hasMenu) {
        }
        else if (!MathUtil.isOffscreen(this.x, this.y)) {
            switch (this.kind) {
                case 0:
                    if (!InventoryScreen.confirmed) {
                        this.frame = 1;
                    } else {
                        if (GameCanvas.tick % (5 - InventoryScreen.kindF) == 0) {
                            ++this.frame;
                        }

                        if (this.frame >= Resources.fanSprite.count) {
                            this.frame = 0;
                        }
                    }
                    break;
                case 1:
                case 6:
                case 57:
                    if (this.frame == 0) {
                        if (GameCanvas.tick % 5 == 0) {
                            ++this.bobOffset;
                        }

                        if (this.bobOffset >= 3) {
                            this.frame = -1;
                        }
                    } else {
                        if (GameCanvas.tick % 5 == 0) {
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
                    if (GameCanvas.tick % 2 == 0) {
                        ++this.frame;
                    }

                    if (this.frame >= Resources.flagSprite.count) {
                        this.frame = 0;
                    }
                    break;
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                    if (this.frame >= 0) {
                        if (GameCanvas.tick % 4 == 0) {
                            ++this.bobOffset;
                        }

                        if (this.bobOffset >= 3) {
                            this.frame = -1;
                        }
                    }

                    if (this.frame < 0) {
                        if (GameCanvas.tick % 4 == 0) {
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
        else if (!MathUtil.isOffscreen(this.x, this.y)) {
            switch (this.kind) {
                case 0:
                    graphics.drawImage(Resources.plowShadow, this.x + 21, this.y - 4, 36);
                    break;
                case 1:
                case 6:
                case 57:
                    graphics.drawImage(Resources.treeShadow, this.x + this.bobOffset, this.y + 8, 33);
                    break;
                default:
            }

        }
    }

    public final void draw(Graphics graphics) {
        if (MathUtil.isOffscreen(this.x, this.y)) {
        }
        else {
            if (this.kind >= 200) {
                int index = this.kind - 200;

                for (byte part = 0; part < SpriteData.decorationsH[index].length; ++part) {
                    graphics.drawImage(SpriteData.houseImages[SpriteData.decorationsH[index][part].imageIndex], this.x + SpriteData.decorationsH[index][part].offsetX, this.y + SpriteData.decorationsH[index][part].offsetY, 36);
                }
            }

            if (this.kind < 0 || this.kind >= images.length || images[this.kind] == null) {
            }
            else {
                if (this.selected == 1 || InventoryScreen.selectedItem == this) {
                    Drawing.drawOutline(graphics, this.x - 12, this.y - 24 + 1, 24, 24);
                }

                if (!InventoryScreen.hasMenu) {
                    switch (this.kind) {
                        case 1:
                            graphics.drawImage(Resources.cloudImages[1], this.x, this.y, 33);
                            graphics.drawImage(Resources.cloudImages[0], this.x + this.bobOffset, this.y - (Resources.cloudImages[1].getHeight() >> 1), 33);
                            break;
                        case 6:
                            graphics.drawImage(Resources.rainImages[1], this.x, this.y, 33);
                            graphics.drawImage(Resources.rainImages[0], this.x + this.bobOffset, this.y - (Resources.rainImages[1].getHeight() >> 1), 33);
                            break;
                        case 35:
                            graphics.drawImage(images[this.kind], this.x, this.y, 33);
                            Resources.flagSprite.drawFrame(this.frame, this.x, this.y - 103, 0, 0, graphics);
                            break;
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                            graphics.drawImage(images[this.kind], this.x, this.y + this.bobOffset, 33);
                            break;
                        case 57:
                            graphics.drawImage(Resources.snowImages[1], this.x, this.y, 33);
                            graphics.drawImage(Resources.snowImages[0], this.x + this.bobOffset, this.y - (Resources.snowImages[1].getHeight() >> 1), 33);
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
                        Resources.fanSprite.drawFrame(this.frame, this.x, this.y - 72, 0, 3, graphics);
                        break;
                    case 9:
                        if (!InventoryScreen.hasList || Resources.imageL == null) {
                            break;
                        }

                        graphics.drawImage(Resources.imageL, this.x, this.y - 40, 3);
                        break;
                    case 66:
                        if (AppState.level != 6 && AppState.level != 9 || AppState.scene == null) {
                            break;
                        }

                        graphics.drawImage(AppState.scene.image, 305, 192, 3);
                        break;
                    case 103:
                        if (InventoryScreen.enabledFlags == null || InventoryScreen.enabledFlags.length == 0) {
                            break;
                        }

                        byte flag = 0;
                        graphics.setColor(3792134);

                        for (byte row = 0; row < 2; row++) {
                            for (byte column = 0; column < 2; column++) {
                                graphics.drawImage(Resources.questCheckImage, this.x - 13 + column * 20, this.y - 35 + row * 15, 0);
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
                        if (AppState.level != 0 && AppState.level != 7 || Enemy.timerActive == 0) {
                            break;
                        }

                        Resources.harvestSprite.drawFrame(Enemy.timerActive - 108, this.x, this.y - 5, 0, 33, graphics);
                        graphics.drawImage(Resources.timeImage, this.x - 15, this.y - 33, 10);
                        StringUtil.drawText(graphics, new StringBuffer(String.valueOf(Enemy.maxMinutes)).append(":").append(Enemy.secondsLeft).toString(), this.x - 13, this.y - 41, 0);
                }

            }
        }
    }

    public final void onAction() {
        if (Player.getInstance().ownerId != InventoryScreen.ownerId || this.layer == 0) {
        } else {
            Vector actions = new Vector();
            Decoration target = this;
            actions.addElement(new Command2(Resources.inventoryActions[0], new UseItemOnceCommand(this, target)));
            actions.addElement(new Command2(Resources.inventoryActions[1], new RemoveItemCommand(this, target)));
            GameCanvas.context.showMenu(actions, 2);
        }
    }
}
