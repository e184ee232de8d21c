/*
 * A reward cell with two ways to draw. As a grid cell it shows a frame, a centred icon and a
 * count. As a detail block it shows the label, stars, wrapped description lines and a cost line.
 * An itemId of -1 marks an empty card: render draws only the frame and renderAt draws nothing. The
 * copy constructor shares the source's line array and icon image, and it and the full constructor
 * set type to 6.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RewardCard extends Cell2{
    private String[] lines ;
    public Image icon = null ;
    
    public RewardCard(){
    	this.itemId = -1 ;
    }
    
    public RewardCard(RewardCard rewardCard) {
    	this.itemId = rewardCard.itemId ;
    	this.label = rewardCard.label ;
    	this.lines = rewardCard.lines ;
    	this.quality = rewardCard.quality ;
    	this.level = rewardCard.level ;
    	this.selected = rewardCard.selected ;
    	this.icon = rewardCard.icon ;
    	this.type = 6 ;
    }

	public RewardCard(short id, String title, String msg, byte sum, byte distance, boolean isVerified, Image icon){
		this.itemId = id ;
		this.label = title ;
		// The message is wrapped once, to the panel width minus 40 pixels.
		this.lines = TextWrapper.instance.wrap(msg, InventoryScreen.panelWidth - 40) ;
		this.quality = sum ;
		this.level = distance ;
		this.selected = isVerified ;
		this.icon = icon ;
    	this.type = 6 ;
	}
	
public final void render(Graphics graphics) {
	renderFrame(graphics);
	if (this.itemId == -1) {
		return;
	}
	// Cell centre point; for example, cellX 10 with a width of 40 gives 30.
	int i = this.cellX + (this.cellWidth >> 1);
	int j = this.cellY + (this.cellHeight >> 1);
	if (this.icon != null) {
		// Anchor 3 is HCENTER | VCENTER, so the icon is centred on that point.
		graphics.drawImage(this.icon, i, j, 3);
	}
	UiDraw.drawCountText(graphics, this.cellX, this.cellY, this.level);
}

public final void renderAt(Graphics graphics, int x, int y) {	
	if (this.itemId == -1) {
		return;
	}
	// Only the description lines use the x argument. The label, stars and cost line are placed
	// from the panel's centre.
	TextRenderer.drawText(graphics, this.label, InventoryScreen.panelX
			+ (InventoryScreen.panelWidth >> 1),y, UiDraw.TEXT_COLOR,Graphics.HCENTER | Graphics.TOP);
	if (this.quality > 0) {
		y += 15;
		// The stars are 12 pixels apart and centred. For example, quality 3 starts 18 pixels left
		// of the panel centre.
		int i = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1) - this.quality * 12 / 2;
		
		for (byte b = 0; b < this.quality; b++) {
			graphics.drawImage(GameText.starImage,i + b * 12, y, 0);
		}
		// After the 15 added above, the stars advance y by a net 8 pixels.
		y -= 7;
	}
	
	if (this.lines != null) {
		y += 15;
		
		for (byte b = 0; b < this.lines.length; b++) {
			TextRenderer.drawText(graphics,this.lines[b], x, y, 0, 0);
			
			if (b != this.lines.length - 1) {
				y += 13;
			}
		}
		
	}

	// Kind 2 shows a contribution line, and kind -1 shows no cost line at all.
	if (this.kind == 2) {
		
		y += 19;
		
		int i = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
		TextRenderer.drawText(graphics,"Đ.Cống hiến: " + this.stock,i - 5,y,0, 20);
		
	} else if (this.kind != -1) {
		
		y += 19;
		
		int i = InventoryScreen.panelX + (InventoryScreen.panelWidth >> 1);
		GameText.moneySprite.drawFrame(this.kind, i - 5, y + 9, 0, 10,graphics);
		// The stock turns SELECT_COLOR when the player's amount of that kind is below it. Anchor
		// 20 is TOP | LEFT.
		TextRenderer.drawText(graphics,"" + this.stock, i, y,InventoryScreen.amounts[this.kind] < this.stock ? UiDraw.SELECT_COLOR : 0, 20);
		
		
	}
	
}
}
