/*
 * Holds the current map in static fields, and animates and draws it. loadMap discards the previous
 * map, sets per-level portals and wood props, and reads a binary resource into three row-major
 * tile layers (base, trans, diff_trans), sorted decorations, objects, zones, events and animals.
 * It registers the player, the cursor and the events in InventoryScreen.activeObjects. Each frame,
 * updateAnimations advances characters, animals, decorations and wood, while the draw methods
 * paint background, tiles, portals, characters and labels from the same fields. isBlocked and
 * getTile turn pixel points into 24-pixel cells, and the pointer methods place objs over a
 * numbered slot grid.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameMap
{
    /**
     * Selects which map's data loadMap, initWood and the draw methods use; loadMap reads the
     * resource whose name ends with this number.
     */
    public static byte level = 100;
    /**
     * Map size in 24-pixel tiles, taken from the first two bytes of the map resource.
     */
    public static byte mapWidth, mapHeight;
    public static String mapName;
    /**
     * Map size in pixels, tiles times 24; a width of 20 tiles gives 480.
     */
    public static short mapPixelWidth, mapPixelHeight;
    public static int frameCount;
    /**
     * Zones read by loadMap, each built from five consecutive resource bytes.
     */
    public static Cell[] zones;
    /**
     * Event entries read by loadMap; each is also appended to InventoryScreen.activeObjects.
     */
    public static MapNpc[] events;
    /**
     * Pointer placed by positionPointer and positionPointerForSlot; once it is null both methods
     * return at once.
     */
    public static MapNpc objs;
    /**
     * Objects from the map resource, ticked by updateAnimations; null when the resource gives a
     * count of zero or less.
     */
    public static Decoration[] object;
    public static Vector pendingList;
    /**
     * Decorations copied in sorted order from the map resource; null when the resource lists none.
     */
    public static Vector vec_item;
    /**
     * Animals built by loadMap from the trailing triples of the map resource.
     */
    public static Tile[] animals;
    public static Vector effects;
    public static Farmer[] characters;
    /**
     * Portal arrows for the current map, one row per portal holding x, y and the drawRegion
     * transform.
     */
    private static short[][] portal;
    /**
     * Animated wood props, one row per prop holding x, y and the current frame; null on maps other
     * than 0, 1 and 2.
     */
    private static short[][] wood;
    public static ItemInfoCard scene;
    // Row and column of each slot, used by selectTile on map 11
    public static byte[][] slotTable = {
        {0, 1}, {0, 2}, {0, 6}, {0, 7}, {0, 11}, {0, 12}, {0, 16}, {0, 17},
        {1, 0}, {1, 1}, {1, 2}, {1, 3}, {1, 5}, {1, 6}, {1, 7}, {1, 8},
        {1, 10}, {1, 11}, {1, 12}, {1, 13}, {1, 15}, {1, 16}, {1, 17}, {1, 18},
        {2, 0}, {2, 1}, {2, 2, 1}, {2, 3}, {2, 4}, {2, 5}, {2, 6, 1}, {2, 7},
        {2, 8}, {2, 10}, {2, 11}, {2, 12, 1}, {2, 13}, {2, 14}, {2, 15}, {2, 16, 1}, {2, 17},
        {2, 18}, {3, 1}, {3, 2}, {3, 3, 1}, {3, 4, 1}, {3, 5, 1}, {3, 6}, {3, 7},
        {3, 11}, {3, 12}, {3, 13, 1}, {3, 14, 1}, {3, 15, 1}, {3, 16}, {3, 17}, {4, 2},
        {4, 3}, {4, 4, 1}, {4, 5}, {4, 6}, {4, 12}, {4, 13}, {4, 14, 1},
        {4, 15}, {4, 16}, {5, 3}, {5, 4}, {5, 5}, {6, 4},
        {5, 13}, {5, 14}, {5, 15}, {6, 14}
    };
    /**
     * Ten entries drawn on map 15 by drawTiles; -1 leaves an entry empty, and any other value
     * indexes GameText.imageArrayV, which holds three images on that map.
     */
    public static byte[] obj_frame = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    /**
     * Created on the first load of map 0 and reused by later loads of that map; it keeps ticking
     * even while hasMenu is set.
     */
    public static VehicleSprite cursor;
    /**
     * Base tile layer, row-major with mapWidth cells per row and one tile index per cell; cells
     * holding -1 are not drawn.
     */
    private static byte[] base;
    /**
     * Overlay tile layer with the same layout, drawn over base.
     */
    private static byte[] trans;
    /**
     * Collision layer with the same layout; a value of 1 marks a cell as blocked for isBlocked.
     */
    private static byte[] diff_trans;

    public static void drawFarmLabel(final Graphics graphics) {
        if (GameMap.level == 0 && !GameUtil.isOffscreen(324, 696)) {
            TextRenderer.drawText(graphics, "Nông trại", 324, 702, UiDraw.BLANK_COLOR, 3);
            TextRenderer.drawText(graphics, InventoryScreen.titleText, 324, 714, UiDraw.BLANK_COLOR, 3);
        }
    }

    /**
     * Rebuilds the wood props for map n, with fixed positions and a starting frame from
     * GameUtil.randomRange(0, 4). Any other map leaves wood null, so wood drawing and wood
     * animation both do nothing.
     */
    private static void initWood(final int n) {
        GameMap.wood = null;
        switch (n) {
            case 0: {
                (GameMap.wood = new short[1][3])[0][0] = 372;
                GameMap.wood[0][1] = 144;
                for (int i = GameMap.wood.length - 1; i >= 0; --i) {
                    GameMap.wood[i][2] = (short)GameUtil.randomRange(0, 4);
                }
                break;
            }
            case 1: {
                (GameMap.wood = new short[4][3])[0][0] = 948;
                GameMap.wood[0][1] = 24;
                GameMap.wood[1][0] = 444;
                GameMap.wood[1][1] = 312;
                GameMap.wood[2][0] = 444;
                GameMap.wood[2][1] = 336;
                GameMap.wood[3][0] = 792;
                GameMap.wood[3][1] = 300;
                for (int j = GameMap.wood.length - 1; j >= 0; --j) {
                    GameMap.wood[j][2] = (short)GameUtil.randomRange(0, 4);
                }
                break;
            }
            case 2: {
                (GameMap.wood = new short[3][3])[0][0] = 732;
                GameMap.wood[0][1] = 125;
                GameMap.wood[1][0] = 780;
                GameMap.wood[1][1] = 125;
                GameMap.wood[2][0] = 298;
                GameMap.wood[2][1] = 482;
                for (int k = GameMap.wood.length - 1; k >= 0; --k) {
                    GameMap.wood[k][2] = (short)GameUtil.randomRange(0, 4);
                }
                break;
            }
        }
    }
    
    public static void drawDecorations(final Graphics graphics) {
        // Wood is hidden while hasMenu is set.
        if (InventoryScreen.hasMenu || GameMap.wood == null) {
            return;
        }
        for (int i = GameMap.wood.length - 1; i >= 0; --i) {
            if (!GameUtil.isOffscreen(GameMap.wood[i][0], GameMap.wood[i][1])) {
                // The sprite is drawn one pixel higher per frame index, so frame 3 sits 3 pixels
                // above the stored y; with the frame cycling in updateAnimations the prop bobs up
                // and down.
                GameText.woodSprite.drawFrame(GameMap.wood[i][2], GameMap.wood[i][0], GameMap.wood[i][1] - GameMap.wood[i][2], 0, 33, graphics);
            }
        }
    }

    /**
     * Characters and the cursor tick on every call; animals, decorations, objects and wood advance
     * only while hasMenu is false.
     */
    public static void updateAnimations() {
        if (GameMap.characters != null) {
            for (int length = GameMap.characters.length, i = 0; i < length; ++i) {
                if (GameMap.characters[i] != null) {
                    GameMap.characters[i].tick();
                    // A character's task effect is updated only while the character is on screen
                    // and its task kind is not negative.
                    if (!GameUtil.isOffscreen(GameMap.characters[i].x, GameMap.characters[i].y) && GameMap.characters[i].task != null && GameMap.characters[i].task.kind >= 0) {
                        GameMap.characters[i].task.updateEffect();
                    }
                }
            }
        }
        if (GameMap.cursor != null) {
            GameMap.cursor.tick();
        }
        if (InventoryScreen.hasMenu) {
            return;
        }
        // animals must be non-null here; loadMap builds it whenever it completes with hasMenu
        // false.
        for (int length2 = GameMap.animals.length, j = 0; j < length2; ++j) {
            GameMap.animals[j].tick();
        }
        if (GameMap.vec_item != null) {
            for (short n = 0; n < GameMap.vec_item.size(); ++n) {
                ((Decoration)GameMap.vec_item.elementAt(n)).tick();
            }
        }
        if (GameMap.object != null) {
            for (short n2 = 0; n2 < GameMap.object.length; ++n2) {
                GameMap.object[n2].tick();
            }
        }
        if (InventoryScreen.hasMenu || GameMap.wood == null) {
            return;
        }
        // Wood advances one frame every third canvas frame and resets to 0 once it reaches 4, so a
        // frame of 3 becomes 0 on its next step.
        for (int k = GameMap.wood.length - 1; k >= 0; --k) {
            if (!GameUtil.isOffscreen(GameMap.wood[k][0], GameMap.wood[k][1]) && main.GameCanvas.frameCounter % 3 == 0) {
                final short[] array = GameMap.wood[k];
                final int n3 = 2;
                ++array[n3];
                if (GameMap.wood[k][2] >= 4) {
                    GameMap.wood[k][2] = 0;
                }
            }
        }
    }
    
    /**
     * Paints the visible window of cells (columns boardLeft up to boardTop, rows firstRow up to
     * lastRow), then portal arrows and, on map 15, the obj_frame images.
     */
    public static void drawTiles(final Graphics graphics) {
        // With hasMenu set, both layers are drawn as plain tiles, with no animated tiles.
        if (InventoryScreen.hasMenu) {
            if (GameMap.base != null && GameMap.trans != null && GameText.tileMapImage != null) {
                for (int i = InventoryScreen.boardLeft; i < InventoryScreen.boardTop; ++i) {
                    for (int j = InventoryScreen.firstRow; j < InventoryScreen.lastRow; ++j) {
                        // Cell (i, j) sits at j * mapWidth + i, so with mapWidth 20 column 3 of
                        // row 2 is index 43. Tile index b selects the 24x24 strip at source y b *
                        // 24 in tileMapImage, so tile 5 starts at y 120.
                        final byte b = GameMap.base[j * GameMap.mapWidth + i];
                        if (b != 255 && b != -1) {
                            graphics.drawRegion(GameText.tileMapImage, 0, b * 24, 24, 24, 0, i * 24, j * 24, 0);
                        }
                        final byte b2 = GameMap.trans[j * GameMap.mapWidth + i];
                        if (b2 != 255 && b2 != -1) {
                            graphics.drawRegion(GameText.tileMapImage, 0, b2 * 24, 24, 24, 0, i * 24, j * 24, 0);
                        }
                    }
                }
            }
        }
        else {
            if (GameMap.base != null && GameMap.trans != null && GameText.tileMapImage != null) {
                for (int k = InventoryScreen.boardLeft; k < InventoryScreen.boardTop; ++k) {
                    for (int l = InventoryScreen.firstRow; l < InventoryScreen.lastRow; ++l) {
                        final byte b3 = GameMap.base[l * GameMap.mapWidth + k];
                        // Some base indices are replaced by two-frame water animations: most
                        // switch frames every 5 canvas frames (frameCounter % 10 > 4), while
                        // indices 40 and 41 switch every 3 (frameCounter % 6 > 2).
                        if (b3 == 30) {
                            GameText.waterSprite.drawFrame((main.GameCanvas.frameCounter % 10 > 4) ? 6 : 7, k * 24, l * 24, 0, 0, graphics);
                        }
                        else if (b3 == 31) {
                            GameText.waterSprite.drawFrame((main.GameCanvas.frameCounter % 10 > 4) ? 8 : 9, k * 24, l * 24, 0, 0, graphics);
                        }
                        else if (b3 == 33) {
                            GameText.waterSprite.drawFrame((main.GameCanvas.frameCounter % 10 > 4) ? 10 : 11, k * 24, l * 24, 0, 0, graphics);
                        }
                        else if (b3 == 37) {
                            GameText.waterSprite.drawFrame((main.GameCanvas.frameCounter % 10 > 4) ? 12 : 13, k * 24, l * 24, 0, 0, graphics);
                        }
                        else if (b3 == 39) {
                            GameText.waterSprite.drawFrame((main.GameCanvas.frameCounter % 10 > 4) ? 4 : 5, k * 24, l * 24, 0, 0, graphics);
                        }
                        else if (b3 == 40) {
                            GameText.waterSprite.drawFrame((main.GameCanvas.frameCounter % 6 > 2) ? 0 : 1, k * 24, l * 24, 0, 0, graphics);
                        }
                        else if (b3 == 41) {
                            GameText.waterSprite.drawFrame((main.GameCanvas.frameCounter % 6 > 2) ? 2 : 3, k * 24, l * 24, 0, 0, graphics);
                        }
                        else if (b3 != 255 && b3 != -1) {
                            graphics.drawRegion(GameText.tileMapImage, 0, b3 * 24, 24, 24, 0, k * 24, l * 24, 0);
                        }
                        // Index 42 is first drawn as a normal tile, then overlaid with a two-frame
                        // wateringSprite animation at the cell centre, 12 pixels in from each
                        // edge.
                        if (b3 == 42) {
                            GameText.wateringSprite.drawFrame((main.GameCanvas.frameCounter % 6 > 2) ? 0 : 1, k * 24 + 12, l * 24 + 12, 0, 3, graphics);
                        }
                        // The trans layer is drawn after base so that it covers it.
                        final byte b4 = GameMap.trans[l * GameMap.mapWidth + k];
                        if (b4 != 255 && b4 != -1) {
                            graphics.drawRegion(GameText.tileMapImage, 0, b4 * 24, 24, 24, 0, k * 24, l * 24, 0);
                        }
                    }
                }
            }
        }
        if (GameMap.portal != null && GameText.pathImage != null) {
            final int length = GameMap.portal.length;
            int n;
            int n2;
            // Portal arrows shift by 2 pixels during half of each 6-frame cycle.
            if (main.GameCanvas.frameCounter % 6 > 2) {
                n = 2;
                n2 = 2;
            }
            else {
                n = 0;
                n2 = 0;
            }
            for (int n3 = 0; n3 < length; ++n3) {
                if (!GameUtil.isOffscreen(GameMap.portal[n3][0], GameMap.portal[n3][1])) {
                    // Transforms 4 and 5 are the quarter-turn rotations among MIDP's Sprite
                    // transform constants, so those arrows shift along x; every other transform
                    // shifts along y.
                    final int flag = (GameMap.portal[n3][2] == 4 || GameMap.portal[n3][2] == 5) ? 1 : 0;
                    final int n4 = GameMap.portal[n3][0] + ((flag != 0) ? n : 0);
                    final int n5 = GameMap.portal[n3][1] + ((flag != 1) ? n2 : 0);
                    final int n6 = 0;
                    final int n7 = 0;
                    final int width = GameText.pathImage.getWidth();
                    final int height = GameText.pathImage.getHeight();
                    final int n8 = GameMap.portal[n3][2];
                    // Anchor 3 is HCENTER | VCENTER, so the portal's stored point is the centre of
                    // the arrow.
                    graphics.drawRegion(GameText.pathImage, n6, n7, width, height, n8, n4, n5, 3);
                }
            }
        }
        // Entry n is drawn centred at x = 120 + n * 96, y = 168; entry 2 lands at x 312.
        if (GameMap.level == 15) {
            for (int n9 = 0; n9 < GameMap.obj_frame.length; ++n9) {
                if (GameMap.obj_frame[n9] != -1) {
                    graphics.drawImage(GameText.imageArrayV[GameMap.obj_frame[n9]], 120 + n9 * 4 * 24, 168, 3);
                }
            }
        }
    }
    
    /**
     * While hasList is set, the screen is cleared to black and nothing else is drawn. Otherwise
     * only map 0 has a background: GameText.sprite repeated across the screen width at y 0.
     */
    public static void drawBackground(final Graphics graphics) {
        if (InventoryScreen.hasList) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
            return;
        }
        switch (GameMap.level) {
            case 0: {
                for (int imageWidth = GameText.sprite.getWidth(), i = 0; i < InventoryScreen.screenWidth; i += imageWidth) {
                    graphics.drawRegion(GameText.sprite, 0, 0, imageWidth, GameText.sprite.getHeight(), 0, i, 0, 0);
                }
                break;
            }
        }
    }
    
    /**
     * Draws only on maps 0, 6, 7, 9, 11 and 13. Each on-screen character gets the landSprite frame
     * given by its state, plus frame 2 on top while its task kind is not negative and its stage is
     * 0.
     */
    public static void drawCharacters(final Graphics graphics) {
        if (GameMap.characters != null && (GameMap.level == 0 || GameMap.level == 6 || GameMap.level == 7 || GameMap.level == 9 || GameMap.level == 11 || GameMap.level == 13)) {
            for (int length = GameMap.characters.length, i = 0; i < length; ++i) {
                if (GameMap.characters[i] != null && !GameUtil.isOffscreen(GameMap.characters[i].x, GameMap.characters[i].y)) {
                    final Farmer farmer;
                    final Farmer farmer2 = farmer = GameMap.characters[i];
                    final Graphics graphics2 = graphics;
                    final int n = 0;
                    final int n2 = 0;
                    final Farmer farmer3 = farmer;
                    GameText.landSprite.drawFrame(farmer3.state, farmer3.x, farmer3.y, n, n2, graphics2);
                    if (farmer2.task != null && farmer2.task.kind >= 0 && farmer2.task.stage == 0) {
                        GameText.landSprite.drawFrame(2, farmer2.x, farmer2.y, 0, 0, graphics2);
                    }
                }
            }
            // lastAction must index a non-null character. If that character's slot is set, a
            // 71-pixel outline starts one tile up and one tile left of the slot character;
            // otherwise a 23-pixel outline is drawn on the character itself.
            if (InventoryScreen.lastAction != -1) {
                if (GameMap.characters[InventoryScreen.lastAction].slot != -1) {
                    UiDraw.drawOutline(graphics, GameMap.characters[GameMap.characters[InventoryScreen.lastAction].slot].x - 24, GameMap.characters[GameMap.characters[InventoryScreen.lastAction].slot].y - 24, 71, 71);
                }
                else {
                    UiDraw.drawOutline(graphics, GameMap.characters[InventoryScreen.lastAction].x, GameMap.characters[InventoryScreen.lastAction].y, 23, 23);
                }
                return;
            }
        }
    }
    
    /**
     * Draws items and markers for on-screen characters whose y plus 12 is at most the player's y;
     * drawCharactersFront takes those below that line, so each character is drawn by exactly one
     * of the two for the same player position. Map 13 is not included here, although
     * drawCharacters includes it.
     */
    public static void drawCharactersBehind(final Graphics graphics) {
        if (GameMap.characters != null && (GameMap.level == 0 || GameMap.level == 6 || GameMap.level == 7 || GameMap.level == 9 || GameMap.level == 11)) {
            for (int length = GameMap.characters.length, i = 0; i < length; ++i) {
                if (GameMap.characters[i] != null && !GameUtil.isOffscreen(GameMap.characters[i].x, GameMap.characters[i].y) && GameMap.characters[i].y + 12 <= PlayerAvatar.getInstance().y) {
                    GameMap.characters[i].paintItem(graphics);
                    GameMap.characters[i].paintMarker(graphics);
                }
            }
        }
    }
    
    /**
     * Counterpart of drawCharactersBehind, for on-screen characters whose y plus 12 is greater
     * than the player's y.
     */
    public static void drawCharactersFront(final Graphics graphics) {
        if (GameMap.characters != null && (GameMap.level == 0 || GameMap.level == 6 || GameMap.level == 7 || GameMap.level == 9 || GameMap.level == 11)) {
            for (int length = GameMap.characters.length, i = 0; i < length; ++i) {
                if (GameMap.characters[i] != null && !GameUtil.isOffscreen(GameMap.characters[i].x, GameMap.characters[i].y) && GameMap.characters[i].y + 12 > PlayerAvatar.getInstance().y) {
                    GameMap.characters[i].paintItem(graphics);
                    GameMap.characters[i].paintMarker(graphics);
                }
            }
        }
    }
    
    /**
     * Maps a pixel point to a cell as getTile does, so (50, 30) with mapWidth 20 is cell 22. On
     * map 11, a cell listed in Decoration.positions is blocked. Otherwise a cell is blocked when
     * diff_trans holds 1 there. An out-of-range index, or a null diff_trans, yields false through
     * the catch.
     */
    public static final boolean isBlocked(final int n, final int n2) {
        if (GameMap.level == 11 && Decoration.positions != null) {
            for (int i = 0; i < Decoration.positions.size(); ++i) {
                // The string form of each listed entry is parsed as a cell index for the
                // comparison.
                if (n2 / 24 * GameMap.mapWidth + n / 24 == Short.parseShort(Decoration.positions.elementAt(i).toString())) {
                    return true;
                }
            }
        }
        try {
            if (GameMap.diff_trans[n2 / 24 * GameMap.mapWidth + n / 24] == 1) {
                return true;
            }
        }
        catch (Exception ex) {
            return false;
        }
        return false;
    }
    
    /**
     * Returns the base tile under a pixel point, or -1 when base is null or the index falls
     * outside it. For example, with mapWidth 20 the point (50, 30) is row 1, column 2, index 22;
     * integer division truncates toward zero, so points from -23 to -1 fall in row or column 0.
     */
    public static final byte getTile(final int n, final int n2) {
        try {
            return GameMap.base[n2 / 24 * GameMap.mapWidth + n / 24];
        }
        catch (Exception ex) {
            return -1;
        }
    }
    
    /**
     * Rounds a pixel coordinate to its tile edge: 50 becomes 48, and -5 becomes 0 because division
     * truncates toward zero.
     */
    public static final int alignToTile(final int n) {
        return n / 24 * 24;
    }
    
    /**
     * Takes tile coordinates, column n and row n2, not pixels, and sets that base cell to tile 29;
     * only the base layer changes, so isBlocked is unaffected.
     */
    public static final void fillTile(final int n, final int n2) {
        GameMap.base[n + n2 * GameMap.mapWidth] = 29;
    }

    /**
     * Places objs over cell n of a 6-column grid that starts at tile column 3, row 5, adding 12 to
     * centre it in the tile and 10 more on y. n = 14 is row 2, column 2, giving x 132 and y 190. n
     * = 36 instead removes objs from activeObjects, clears it and asks InventoryScreen to select a
     * new target.
     */
    public static void positionPointer(final int n) {
        if (GameMap.objs == null) {
            return;
        }
        if (n == 36) {
            InventoryScreen.activeObjects.removeElement(GameMap.objs);
            GameMap.objs = null;
            InventoryScreen.selectNearestTarget(0);
            return;
        }
        final int row = n / 6;
        final int column = n % 6;
        GameMap.objs.x = (column + 3) * 24 + 12;
        GameMap.objs.y = (row + 5) * 24 + 12 + 10;
    }

    /**
     * Works like positionPointer on a larger slot grid. The end value is 74 on map 11 and 108
     * elsewhere, and reaching it removes the pointer.
     */
    public static void positionPointerForSlot(final int n) {
        if (GameMap.objs == null) {
            return;
        }
        int last;
        if (GameMap.level == 11) {
            last = 74;
        }
        else {
            last = 108;
        }
        if (n == last) {
            InventoryScreen.activeObjects.removeElement(GameMap.objs);
            GameMap.objs = null;
            InventoryScreen.selectNearestTarget(0);
            return;
        }
        int row = n / 6;
        final int column = n % 6;
        // Slots 36 to 71 are pushed down one extra row and slots from 72 up two rows, leaving gaps
        // between blocks of six rows. n = 40 is row 6 plus 1, column 4, giving x 180 and y 430.
        if (n > 71) {
            row += 2;
        }
        else if (n > 35) {
            row++;
        }
        // Map 11 takes row and column from slotTable, whose 74 entries match the end value 74, and
        // offsets them by 6 rows and 4 columns; slot 0, {0, 1}, gives x 132 and y 166.
        if (GameMap.level == 11) {
            GameMap.objs.x = (GameMap.slotTable[n][1] + 4) * 24 + 12;
            GameMap.objs.y = (GameMap.slotTable[n][0] + 6) * 24 + 12 + 10;
            return;
        }
        GameMap.objs.x = (column + 3) * 24 + 12;
        GameMap.objs.y = (row + 10) * 24 + 12 + 10;
    }
    
    /**
     * Discards the previous map's state, then rebuilds it for the current level from the resource
     * /data/ + format + level, so level must be set before the call.
     */
    public static void loadMap(String format) {
        Object imageArrayV = null;
        GameMap.effects = null;
        Decoration.images = null;
        InventoryScreen.curMenu = null;
        InventoryScreen.curMenu2 = null;
        GameMap.base = null;
        GameMap.trans = null;
        GameMap.diff_trans = null;
        GameMap.zones = null;
        GameMap.events = null;
        GameMap.vec_item = null;
        GameMap.object = null;
        GameMap.animals = null;
        GameText.sprite = null;
        GameMap.pendingList = null;
        Decoration.positions = null;
        // Only map 0 loads a background image, which drawBackground repeats across the screen.
        switch (GameMap.level) {
            case 0: {
                GameText.sprite = GameUtil.loadImage(new StringBuffer("/bg/").append(GameMap.level).append(".png").toString());
                break;
            }
        }
        // Portals are rebuilt only for the literal "map"; for any other format the previous portal
        // array stays in place.
        if (format == "map") {
            GameMap.portal = null;
            switch (GameMap.level) {
                case 0: {
                    final short[][] array = new short[5][3];
                    array[0][0] = 348;
                    array[0][1] = 217;
                    array[0][2] = 3;
                    array[1][0] = 696;
                    array[1][1] = 792;
                    array[1][2] = 4;
                    array[2][0] = 24;
                    array[2][1] = 792;
                    array[2][2] = 5;
                    array[3][0] = 84;
                    array[3][1] = 169;
                    array[3][2] = 3;
                    array[4][0] = 413;
                    array[4][1] = 180;
                    array[4][2] = 5;
                    GameMap.portal = array;
                    break;
                }
                case 1: {
                    final short[][] array2 = new short[3][3];
                    array2[0][0] = 1056;
                    array2[0][1] = 264;
                    array2[0][2] = 4;
                    array2[1][0] = 24;
                    array2[1][1] = 216;
                    array2[1][2] = 5;
                    array2[2][0] = 312;
                    array2[2][1] = 576;
                    array2[2][2] = 0;
                    GameMap.portal = array2;
                    break;
                }
                case 2: {
                    final short[][] array3 = new short[2][3];
                    array3[0][0] = 864;
                    array3[0][1] = 616;
                    array3[0][2] = 4;
                    array3[1][0] = 84;
                    array3[1][1] = 576;
                    array3[1][2] = 3;
                    GameMap.portal = array3;
                    break;
                }
                case 3: {
                    final short[][] array4 = new short[2][3];
                    array4[0][0] = 24;
                    array4[0][1] = 552;
                    array4[0][2] = 5;
                    array4[1][0] = 612;
                    array4[1][1] = 324;
                    array4[1][2] = 3;
                    GameMap.portal = array4;
                    break;
                }
                case 4: {
                    final short[][] array5 = new short[2][3];
                    array5[0][0] = 216;
                    array5[0][1] = 432;
                    array5[0][2] = 0;
                    array5[1][0] = 24;
                    array5[1][1] = 336;
                    array5[1][2] = 5;
                    GameMap.portal = array5;
                    break;
                }
                case 6:
                case 9: {
                    final short[][] array6 = new short[1][3];
                    array6[0][0] = 288;
                    array6[0][1] = 288;
                    array6[0][2] = 4;
                    GameMap.portal = array6;
                    break;
                }
                case 13: {
                    final short[][] array7 = new short[1][3];
                    array7[0][0] = 120;
                    array7[0][1] = 204;
                    array7[0][2] = 0;
                    GameMap.portal = array7;
                    break;
                }
                case 14: {
                    final short[][] array8 = new short[1][3];
                    array8[0][0] = 144;
                    array8[0][1] = 24;
                    array8[0][2] = 3;
                    GameMap.portal = array8;
                    break;
                }
                case 15: {
                    final short[][] array9 = new short[1][3];
                    array9[0][0] = 24;
                    array9[0][1] = 216;
                    array9[0][2] = 5;
                    GameMap.portal = array9;
                    break;
                }
            }
        }
        initWood(GameMap.level);
        // Tile.sprites is reset to five empty slots on each load, so animal sprites are reloaded
        // per map and animal kinds must be below 5.
        Tile.sprites = new SpriteAnimation[5];
        System.gc();
        // activeObjects is not cleared here, so the player, cursor, overlay effect and events are
        // appended to whatever it already holds.
        InventoryScreen.activeObjects.addElement(PlayerAvatar.getInstance());
        if (GameMap.level == 0) {
            if (GameMap.cursor == null) {
                GameMap.cursor = new VehicleSprite(264, 336, 0);
            }
            InventoryScreen.activeObjects.addElement(GameMap.cursor);
        }
        // Map 15 loads three images for the obj_frame entries; on any other map imageArrayV
        // becomes null.
        if (GameMap.level == 15) {
            imageArrayV = new Image[] { GameUtil.loadImage("/bucvang.png"), GameUtil.loadImage("/bucbac.png"), GameUtil.loadImage("/bucdong.png") };
        }
        GameText.imageArrayV = (Image[])imageArrayV;
        if (PlayerAvatar.getInstance().overlayEffect != null) {
            InventoryScreen.activeObjects.addElement(PlayerAvatar.getInstance().overlayEffect);
        }
        try {
            // Layout: width and height bytes; three bytes per cell (base, trans, diff_trans); a
            // decoration list ending in 255; an object count and entries; a zone count with five
            // bytes each; an event count with three bytes each; then animal triples up to the end
            // of the stream. A 20 by 15 map uses 900 cell bytes.
            final DataInputStream dataInputStream = GameUtil.openResource(new StringBuffer("/data/").append(format).append(GameMap.level).toString());
            GameMap.mapWidth = dataInputStream.readByte();
            GameMap.mapHeight = dataInputStream.readByte();
            GameMap.mapPixelWidth = (short)(GameMap.mapWidth * 24);
            GameMap.mapPixelHeight = (short)(GameMap.mapHeight * 24);
            GameMap.base = new byte[GameMap.mapWidth * GameMap.mapHeight];
            GameMap.trans = new byte[GameMap.mapWidth * GameMap.mapHeight];
            GameMap.diff_trans = new byte[GameMap.mapWidth * GameMap.mapHeight];
            for (short n = 0; n < GameMap.mapWidth * GameMap.mapHeight; ++n) {
                GameMap.base[n] = dataInputStream.readByte();
                GameMap.trans[n] = dataInputStream.readByte();
                GameMap.diff_trans[n] = dataInputStream.readByte();
            }
            Decoration.images = new Image[dataInputStream.readByte()];
            Decoration.images = new Image[200];
            final Vector<Decoration> vector = new Vector<Decoration>();
            final DataFile loader = new DataFile("/data/item.an");
            while (true) {
                Decoration building;
                building = new Decoration();
                // Kinds are read unsigned, so the value 255 marks the end of the list.
                building.kind = (short)dataInputStream.readUnsignedByte();
                if (building.kind == -1 || building.kind == 255) {
                    break;
                }
                // Kinds below 200 load their image once per kind from item.an and read a tile plus
                // a pixel offset, so tile 3 with offset 5 gives x 77. Kinds from 200 up load no
                // image and sit at the horizontal centre of their tile. Both place y one pixel
                // above the stated point.
                if (building.kind < 200) {
                    if (Decoration.images[building.kind] == null) {
                        Decoration.images[building.kind] = loader.getImage(new StringBuffer(String.valueOf(building.kind)).toString());
                    }
                    building.x = dataInputStream.readByte() * 24 + dataInputStream.readByte();
                    building.y = dataInputStream.readByte() * 24 + dataInputStream.readByte() - 1;
                }
                else {
                    building.x = dataInputStream.readByte() * 24 + 12;
                    building.y = dataInputStream.readByte() * 24 - 1;
                }
                vector.addElement(building);
            }
            if (vector.size() > 0) {
                GameMap.vec_item = new Vector();
                // Sorting before the copy lets vec_item be ticked and drawn in GameUtil.sort's
                // order.
                GameUtil.sort(vector);
                for (short n2 = 0; n2 < vector.size(); ++n2) {
                    final Decoration building2 = vector.elementAt(n2);
                    GameMap.vec_item.addElement(new Decoration(building2));
                }
            }
            final byte byte1;
            // A count of zero or less leaves object null; each object kind indexes
            // Decoration.images directly.
            if ((byte1 = dataInputStream.readByte()) > 0) {
                GameMap.object = new Decoration[byte1];
                for (byte b = 0; b < GameMap.object.length; ++b) {
                    GameMap.object[b] = new Decoration();
                    GameMap.object[b].kind = (short)dataInputStream.readUnsignedByte();
                    if (Decoration.images[GameMap.object[b].kind] == null) {
                        Decoration.images[GameMap.object[b].kind] = loader.getImage(new StringBuffer(String.valueOf(GameMap.object[b].kind)).toString());
                    }
                    GameMap.object[b].x = dataInputStream.readByte() * 24 + dataInputStream.readByte();
                    GameMap.object[b].y = dataInputStream.readByte() * 24 + dataInputStream.readByte() - 1;
                }
            }
            GameMap.zones = new Cell[dataInputStream.readByte()];
            for (byte b2 = 0; b2 < GameMap.zones.length; ++b2) {
                GameMap.zones[b2] = new Cell(dataInputStream.readByte(), dataInputStream.readByte(), dataInputStream.readByte(), dataInputStream.readByte(), dataInputStream.readByte());
            }
            GameMap.events = new MapNpc[dataInputStream.readByte()];
            for (byte b3 = 0; b3 < GameMap.events.length; ++b3) {
                GameMap.events[b3] = new MapNpc((short)dataInputStream.readUnsignedByte(), dataInputStream.readByte(), dataInputStream.readByte());
                // Events are registered in activeObjects as soon as they are read.
                InventoryScreen.activeObjects.addElement(GameMap.events[b3]);
            }
            final Vector<Tile> vector2 = new Vector<Tile>();
            // Every remaining byte is consumed as animal triples of kind, x and y.
            while (dataInputStream.available() > 0) {
                vector2.addElement(new Tile(dataInputStream.readByte(), dataInputStream.readByte(), dataInputStream.readByte()));
            }
            // With hasMenu set, loading stops before animals are built, so animals stays null;
            // updateAnimations returns before touching animals in that case.
            if (InventoryScreen.hasMenu) {
                return;
            }
            final DataFile imageArchive = new DataFile("/animal/animal.an");
            GameMap.animals = new Tile[vector2.size()];
            for (byte b4 = 0; b4 < GameMap.animals.length; ++b4) {
                final Tile w_mob = vector2.elementAt(b4);
                if (Tile.sprites[w_mob.kind] == null) {
                    final Image image;
                    // Each kind's sprite is built once per map from animal.an, with the image
                    // height divided by 7 for kind 4 and by 9 for every other kind.
                    Tile.sprites[w_mob.kind] = new SpriteAnimation(image = imageArchive.getImage(new StringBuffer().append(w_mob.kind).toString()), (w_mob.kind == 4) ? ((short)(image.getHeight() / 7)) : ((short)(image.getHeight() / 9)));
                }
                GameMap.animals[b4] = new Tile(w_mob.kind, w_mob.x, w_mob.y);
            }
        }
        catch (Exception ex) {
            // A read or image error is printed and swallowed, leaving the map only as far as it
            // was loaded.
            ex.printStackTrace();
        }
    }
}
