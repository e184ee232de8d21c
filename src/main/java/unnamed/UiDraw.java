/*
 * Holds shared static drawing routines for panels, header and command bars, slot rows, icons and
 * counters. Positions come from the static screen geometry in InventoryScreen and the images and
 * sprites in GameText, and the colour constants are applied with Graphics.setColor before each
 * fill or stroke. Several routines leave the graphics colour, and drawSlotRow also the clip and
 * translation, changed when they return, so later drawing inherits them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class UiDraw {

    public static int TEXT_COLOR = 0x6e3b3b;
    public static int PANEL_COLOR = 0xf4b967;
    public static int BLANK_COLOR = 0;
    public static int BUTTON_COLOR = 0xada2a2;
    public static int SELECT_COLOR = 0xf73021;
    public static int OUTLINE_COLOR = 0x955a00;
    /**
     * Height of the command bar; drawCommandBar centres its items half this value above the screen
     * bottom.
     */
    public static byte BAR_HEIGHT = 22;
    public static int PANEL_HEIGHT = 170;

    /**
     * Draws a 20 by 18 panel with the label centred on it, at x + 10 and y + 9.
     */
    public static void drawLabelBox(Graphics g,int x,int y,String label) {
        drawFilledPanel(g,x,y,20,18);
        TextRenderer.drawText(g,label,x + 20 / 2,y + 18 / 2,0,3);
    }

    /**
     * Draws the header, a rounded frame panelHeight tall below it, then slotCount circle images 29
     * pixels apart starting at panelX + 15, e.g. slot 2 starts at panelX + 73.
     */
    public static void drawSlotRow(Graphics g,int slotCount,String title,int panelHeight,int currentIndex,SpriteAnimation sprite) {
        drawHeaderBar(g,title);
        g.setColor(OUTLINE_COLOR);
        g.drawRoundRect(InventoryScreen.panelX + 15,InventoryScreen.panelY + 49,InventoryScreen.panelWidth - 30,panelHeight,10,10);
        // In screen state 9 the row scrolls sideways: translation is reset to the origin, drawing
        // is clipped to a 180 by 28 strip, and everything shifts left by ListScroller.subMax; none
        // of this is undone before returning.
        if(InventoryScreen.screenState == 9) {
            g.translate(-g.getTranslateX(),-g.getTranslateY());
            g.setClip(InventoryScreen.panelX + 15,InventoryScreen.panelY + 40 - 20,180,28);
            g.translate(-ListScroller.subMax,0);
        }
        for(byte i = 0; i < slotCount; i++) {
            g.drawImage(GameText.circleImage,InventoryScreen.panelX + 15 + i * 29,InventoryScreen.panelY + 22,0);
            if(sprite != null) {
                // The sprite frame matches the slot index and is placed 12 pixels into the
                // 24-pixel circle.
                sprite.drawFrame(i,InventoryScreen.panelX + 15 + 12 + i * 29,InventoryScreen.panelY + 22 + 12,0,3,g);
            }
            // Only the slot equal to currentIndex gets a 24 by 24 highlight outline.
            if(currentIndex == i) {
                drawOutline(g,InventoryScreen.panelX + 15 + i * 29,InventoryScreen.panelY + 22,24,24);
            }
        }
    }

    public static void drawBoxWithDefaultColors(Graphics g,int x,int y,int w,int h) {
        drawRoundedBox(g,x,y,w,h,0xffffaa,0xcc6644);
    } 

    public static void drawCenteredLines(Graphics g,int topPadding,int width,int height,String[] text) {
        drawFilledPanel(g,InventoryScreen.centerX - (width >> 1),topPadding,width,height);
        int middleY = topPadding + 5;
        int lineHeight = 14;
        int lines = text.length;
        for(int i = 0; i < lines; i++) {
            TextRenderer.drawOutlinedText(g,text[i],InventoryScreen.centerX,middleY,0,17);
            middleY += lineHeight;
        }
    }

    public static void drawRepeatedIcons(Graphics g,int count,int centreX,int topY) {
        int spacing = GameText.starImage.getWidth() + 3;
        // Centres the row on centreX, e.g. a 9-pixel star gives spacing 12, so three stars around
        // 100 start at 82, 94 and 106.
        int baseX = centreX - (spacing * count) / 2;
        for(byte i = 0; i < count; i++) {
            g.drawImage(GameText.starImage,baseX + i * spacing,topY,0);
        }
    }

    /**
     * Counts of 0 or 1 draw nothing; otherwise the number goes 22 right and 16 down, e.g. (10, 20)
     * with count 3 puts "3" at (32, 36).
     */
    public static void drawCountText(Graphics g,int x,int y,int count) {
        if(count > 1) {
            x += 24;
            x -= 2;
            y += 16;
            TextRenderer.drawNumberText(g,new StringBuffer(String.valueOf(count)).toString(),x,y,1);
        }
    }

    /**
     * The header image is drawn with anchor 0, which Graphics treats as top-left, at the panel
     * origin; the title is centred 6 pixels below its top.
     */
    public static void drawHeaderBar(Graphics g,String titleText) {
        g.drawImage(GameText.scrImage,InventoryScreen.panelX,InventoryScreen.panelY,0);
        TextRenderer.drawText(g,titleText,InventoryScreen.centerX,InventoryScreen.panelY + 6,TEXT_COLOR,17);
    }

    public static void drawRoundedBox(Graphics g,int x,int y,int w,int h,int fillColor,int outlineColor) {
        g.setColor(fillColor);
        g.fillRoundRect(x,y,w,h,10,10);
        g.setColor(outlineColor);
        // The border is drawn one pixel further left, one wider and one shorter than the fill.
        g.drawRoundRect(x - 1,y,w + 1,h - 1,10,10);
    }

    public static void drawRoundedBoxRadius(Graphics g,int x,int y,int w,int h,int fill,int stroke,int arc) {
        g.setColor(fill);
        g.fillRoundRect(x,y,w,h,arc,arc);
        g.setColor(stroke);
        g.drawRoundRect(x - 1,y,w + 1,h - 1,arc,arc);
    }

    public static void drawFilledPanel(Graphics g,int x,int y,int w,int h) {
        g.setColor(PANEL_COLOR);
        g.fillRoundRect(x,y,w,h,10,10);
        g.setColor(TEXT_COLOR);
        g.drawRoundRect(x - 1,y,w + 1,h - 1,10,10);
    }

    /**
     * Draws up to three command items along the bottom: an item with a non-negative code shows
     * that icon frame, and a negative code shows frame 10 with the item's label over it. Null
     * items are skipped.
     */
    public static void drawCommandBar(Graphics g,MenuItem2 leftItem,MenuItem2 centerItem,MenuItem2 rightItem) {
        // The bar background is painted only while the card game screen is current.
        if(main.GameCanvas.currentScreen == CardGameScreen.getInstance()) {
            drawBottomBar(g);
        }
        // E.g. screen height 320 gives a centre line at 320 - 11 = 309.
        int barCentreY = InventoryScreen.screenHeight - (BAR_HEIGHT >> 1);
        if(leftItem != null) {
            if(leftItem.code >= 0) {
                GameText.menuIconSprite.drawFrame(leftItem.code,5,barCentreY,0,6,g);
            }else{
                GameText.menuIconSprite.drawFrame(10,5,barCentreY,0,6,g);
                TextRenderer.drawText(g,leftItem.label,18,barCentreY,TEXT_COLOR,3);
            }
        }
        if (centerItem != null) {
            if (centerItem.code >= 0) {
                // Codes 100 and 101 use farm icon frames 7 and 6 instead of the menu icons,
                // crossed out with two red lines when the matching tabFlags entry is -1.
                if (centerItem.code == 100) {
                    GameText.farmIconSprite.drawFrame(7,InventoryScreen.centerX,barCentreY,0,3,g);
                    if(InventoryScreen.tabFlags[1] == -1) {
                        g.setColor(0xfd0202);
                        g.drawLine(InventoryScreen.centerX-11,barCentreY-11,InventoryScreen.centerX-11+GameText.farmIconSprite.frameWidth-1,barCentreY-11+GameText.farmIconSprite.frameHeight-1);
                        g.drawLine(InventoryScreen.centerX-11,barCentreY-11+GameText.farmIconSprite.frameHeight-1,InventoryScreen.centerX-11+GameText.farmIconSprite.frameWidth-1,barCentreY-11);
                    }
                } else if (centerItem.code == 101) {
                    GameText.farmIconSprite.drawFrame(6,InventoryScreen.centerX,barCentreY,0,3,g);
                    if(InventoryScreen.tabFlags[0] == -1) {
                        g.setColor(0xfd0202);
                        g.drawLine(InventoryScreen.centerX-11,barCentreY-11,InventoryScreen.centerX-11+GameText.farmIconSprite.frameWidth-1,barCentreY+GameText.farmIconSprite.frameHeight-1);
                        g.drawLine(InventoryScreen.centerX-11,barCentreY+GameText.farmIconSprite.frameHeight-1,InventoryScreen.centerX-11+GameText.farmIconSprite.frameWidth-1,barCentreY-11);
                    }
                }else{
                    GameText.menuIconSprite.drawFrame(centerItem.code,InventoryScreen.centerX,barCentreY,0,3,g);
                }
            }else{
                GameText.menuIconSprite.drawFrame(10,InventoryScreen.centerX,barCentreY,0,3,g);
                TextRenderer.drawText(g,centerItem.label,InventoryScreen.centerX,barCentreY,TEXT_COLOR,3);
            }
        }

        if(rightItem != null) {
            if(rightItem.code >= 0) {
                GameText.menuIconSprite.drawFrame(rightItem.code,InventoryScreen.screenWidth - 5,barCentreY,0,10,g);
            }else{
                GameText.menuIconSprite.drawFrame(10,InventoryScreen.screenWidth - 5,barCentreY,0,10,g);
                TextRenderer.drawText(g,rightItem.label,InventoryScreen.screenWidth - 5 - 13,barCentreY,TEXT_COLOR,3);
            }
        }
    }

    /**
     * Fills the top bar to BaseScreen.barHeight and draws a dividing line along its bottom edge.
     */
    public static void drawTopBar(Graphics g) {
        g.setColor(PANEL_COLOR);
        g.fillRect(0,0,InventoryScreen.screenWidth,BaseScreen.barHeight);
        g.setColor(0xBB7700);
        g.drawLine(0,BaseScreen.barHeight,InventoryScreen.screenWidth,BaseScreen.barHeight);
    } 

    /**
     * Fills an 18-pixel strip at the screen bottom, one row taller to reach the edge, with a
     * divider just above it.
     */
    public static void drawBottomBar(Graphics g) {
        int barTop = InventoryScreen.screenHeight - 18;
        g.setColor(PANEL_COLOR);
        g.fillRect(0,barTop,InventoryScreen.screenWidth,18 + 1);
        g.setColor(0xBB7700);
        g.drawRect(0,barTop - 1,InventoryScreen.screenWidth,1);
    }

    /**
     * Draws the bottom bar and the three labels left, centred and right on its middle line, screen
     * height minus 9.
     */
    public static void drawBottomLabels(Graphics g,MenuItem2 leftItem,MenuItem2 centerItem,MenuItem2 rightItem) {
        drawBottomBar(g);
        int textY = InventoryScreen.screenHeight - (18 >> 1);
        if(leftItem != null) {
            TextRenderer.drawText(g,leftItem.label,5,textY,TEXT_COLOR,6);
        }
        if(centerItem != null) {
            TextRenderer.drawText(g,centerItem.label,InventoryScreen.centerX,textY,TEXT_COLOR,3);
        }
        if(rightItem != null) {
            TextRenderer.drawText(g,rightItem.label,InventoryScreen.screenWidth - 5,textY,TEXT_COLOR,10);
        }
    }

    /**
     * Sets the highlight colour, which stays set for whatever is drawn next.
     */
    public static void drawOutline(Graphics g,int x,int y,int w,int h) {
        g.setColor(0xf6ff);
        g.drawRect(x,y,w,h);
    }

    public static void drawFilledRect(Graphics g,int x,int y,int w,int h) {
        g.setColor(0xffe8a4);
        g.fillRect(x,y,w,h);
    }

    public static void drawPulsingIcon(Graphics g,int x,int y,int textWidth) {
        // On every fifth frame counter value both arrows move 2 pixels outward; the left arrow is
        // right-anchored 5 pixels before x and the mirrored one left-anchored 5 pixels past x +
        // textWidth.
        g.drawImage(GameText.arrowLeft,x - 5 - (main.GameCanvas.frameCounter % 5 != 0 ? 0 : 2),y,10);
        // transform 2 mirrors the arrow horizontally
        g.drawRegion(GameText.arrowLeft,0,0,GameText.arrowLeft.getWidth(),GameText.arrowLeft.getHeight(),2,x + textWidth + 5 + (main.GameCanvas.frameCounter % 5 != 0 ? 0 : 2),y,6);
    } 

    public static void drawGoldCounter(Graphics g,int x,int topY) {
        // Nothing is drawn when InventoryScreen.rowHeight is zero or negative.
        if(InventoryScreen.rowHeight <= 0) {
            return;
        }
        int boxX = x - 20;
        // The 40 by 14 box is centred on x at a fixed y of 5, and its value is drawn at y 12.
        drawRoundedBoxRadius(g,boxX,5,40,14,0x0ddbf9,0xffffff4,4);
        g.drawImage(GameText.giftImage,x - 15,11,10);
        TextRenderer.drawText(g,new StringBuffer(String.valueOf(InventoryScreen.rowHeight)).toString(),x + 2,12,0,3);
    }
}
