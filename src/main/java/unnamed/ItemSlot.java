package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Represents a seed entry in the inventory.
 */
public final class ItemSlot extends Cell2 {

    /** Seed category type. */
    public byte kind2 = 0;

    /** Season icon index; no icon is drawn for 4. */
    public byte level2;

    private String name;
    private byte uses; //lần thu hoạch 
    

    /** Value shown beside the heart icon. */
    public byte quantity; //sl

    /** Compared with the player's amount; a higher value greys the slot out. */
    public short price;

    public ItemSlot() {
        // An itemId below zero marks an empty slot: render draws only the frame, and renderAt
        // draws nothing.
        super.itemId = -1;
    }

    /**
     * Copy constructor.
     * @param source the item to copy
     */
    public ItemSlot(ItemSlot source) {
        // Cell position, size, kind and stock are not copied, and type is always set to 1.
        super.itemId = source.itemId;
        super.label = source.label;
        this.kind2 = source.kind2;
        this.level2 = source.level2;
        this.name = source.name;
        this.uses = source.uses;
        this.quantity = source.quantity;
        this.price = source.price;
        this.level = source.level;
        super.selected = source.selected;
        super.quality = source.quality;
        super.type = 1;
    }

    /**
     * Construct from raw seed data fields.
     * @param id    seed ID
     * @param name2 display name
     * @param kind2 seed category
     * @param level2 season icon index
     * @param s     text shown beside the time icon
     * @param uses  number of harvests per plant
     * @param quantity value shown beside the heart icon
     * @param price value compared with the player's amount
     * @param quality quality tier
     * @param level value drawn as the cell count
     * @param sel   selected flag
     */
    public ItemSlot(short id, String name2, byte kind2, byte level2, String s,
                    byte uses, byte quantity, short price, byte quality,
                    byte level, boolean sel) {
        super.itemId = id;
        // The label gets the seed prefix. name2 itself is not kept, and name stores s, the time
        // text.
        super.label = new StringBuffer("Hạt giống ").append(name2).toString();
        this.kind2 = kind2;
        this.level2 = level2;
        this.name = s;
        this.uses = uses;
        this.quantity = quantity;
        this.price = price;
        this.level = level;
        super.selected = sel;
        super.quality = quality;
        super.type = 1;
    }

    /**
     * Draw the seed slot in a grid cell.
     * @param g the graphics context
     */
    public final void render(Graphics g) {
        // A price equal to the player's amount still counts as affordable; only a higher price
        // greys the cell.
        if (super.itemId < 0
                || this.price <= PlayerAvatar.getInstance().amount) {
            this.renderFrame(g);
        } else {
            g.setColor(UiDraw.BUTTON_COLOR);
            g.fillRect(super.cellX, super.cellY, super.cellWidth, super.cellHeight);
        }

        if (super.itemId < 0) {
            return;
        }

        final int cx = super.cellX + (super.cellWidth >> 1);
        final int cy = super.cellY + (super.cellHeight >> 1);

        // The bag frame comes from kind2 and the seed frame from itemId, both centred on the cell
        // with the seed nudged 1 left and 2 down.
        GameText.seedBagSprite.drawFrame(this.kind2, cx, cy, 0, 3, g);
        GameText.seedIconSprite.drawFrame(super.itemId, cx - 1, cy + 2, 0, 3, g);

        if (this.price > PlayerAvatar.getInstance().amount) {
            // The price is drawn 4 px above the cell, and only when it is not affordable.
            TextRenderer.drawBold(g, new StringBuffer()
                    .append(this.price).toString(),
                    super.cellX, super.cellY - 4, 0xFBFBFC, 0);
        }

        UiDraw.drawCountText(g, super.cellX, super.cellY, super.level);
    }

    /**
     * Draw the seed detail panel at the given position.
     *
     * @param g         the graphics context
     * @param x         left x
     * @param y         top y
     */
    public final void renderAt(Graphics g, int x, int y) {
        if (super.itemId < 0) {
            return;
        }

        // The title row is centred on the panel middle, not on x; x only places the left-column
        // icons.
        final int panelMidX = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);

        // --- Seed name ---
        TextRenderer.drawText(g, super.label, panelMidX, y,
                UiDraw.TEXT_COLOR, 17);

        // --- Season icon ---
        if (this.level2 != 4) {
            // The icon sits 7 px past the right edge of the centred label.
            GameText.seasonSprite.drawFrame(this.level2,
                    panelMidX + TextRenderer.font.stringWidth(super.label) / 2 + 7,
                    y - 1, 0, 0, g);
        }

        // --- Quality stars ---
        if (super.quality > 0) {
            // Stars are 12 px apart and centred. Quality 3 starts at mid - 18, giving mid - 18, -6
            // and +6; this row's 15 px is added only when quality > 0.
            y += 15;
            final int starStartX = panelMidX - super.quality * 12 / 2;
            for (byte i = 0; i < super.quality; i++) {
                g.drawImage(GameText.starImage, starStartX + i * 12, y, 0);
            }
        }

        y += 15;

        // --- Growth time + description ---
        g.drawImage(GameText.timeImage, x, y, 6);
        TextRenderer.drawBold(g, new StringBuffer()
                .append(this.name).toString(),
                x + 15, y, 0, 6);

        // --- Heart + quantity ---
        g.drawImage(GameText.heartIcon, panelMidX + 10, y, 6);
        TextRenderer.drawBold(g, new StringBuffer()
                .append(" ").append(this.quantity).toString(),
                panelMidX + 24, y, 0, 6);

        y += 19;

        // --- Harvest count ---   
        MapData.drawBigRegion(g, 361, x, y, 0, 6); 
        // Kind 0 shows a plain count; other kinds add the "h/1" form, both from uses.
        if (this.kind2 == 0) {
        	TextRenderer.drawBold(g, new StringBuffer()
        		.append(this.uses)
        		.append(" lần")
        		.toString(),
        		x + 15, y, 0, 6);
        } else{ 
        	TextRenderer.drawBold(g, new StringBuffer()
        		.append(this.uses)
        		.append(" h/1 ")
        		.append(" lần")
        		.toString(),
        		x + 15, y, 0, 6);
        }

        // --- Cost ---
        if (super.kind == 2) {
            // Kind 2 shows contribution points with no currency check.
            TextRenderer.drawBold(g, new StringBuffer()
                    .append("Đ.Cống hiến: ").append(super.stock).toString(),
                    panelMidX + 10, y, 0, 6);
            return;
        }

        // Kind -1 shows no cost.
        if (super.kind == -1) {
            return;
        }

        // Any other kind is both a moneySprite frame and an index into amounts. The cost turns
        // SELECT_COLOR when that amount is below stock.
        GameText.moneySprite.drawFrame(super.kind, panelMidX + 10, y, 0, 6, g);
        TextRenderer.drawBold(g, new StringBuffer()
                .append(" ").append(super.stock).toString(),
                panelMidX + 24, y,
                (InventoryScreen.amounts[super.kind] < super.stock)
                        ? UiDraw.SELECT_COLOR : 0, 6);
    }
}
