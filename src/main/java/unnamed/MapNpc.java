/*
 * Map character placed on a 24-pixel tile grid. The constructor fixes the anchor point and sets a
 * per-type anchor height. setLook assigns the caption, the body, hair and hat sprite indices, and
 * a chat line. tick advances the idle animation and periodically shows a speech bubble holding the
 * chat line. draw layers the body, hair, head and hat regions, mirrored by facing. onAction maps
 * typeId to a server command, a local screen or an option menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MapNpc extends MapEntity {
   public short typeId;
   private String caption;
   private String label;
   /**
    * -1 means no body sprite. tick and draw skip the character entirely while the body or hair
    * index is -1.
    */
   public byte bodyIndex;
   private byte hairIndex;
   private byte hatIndex;
   private byte animFrame;
   /**
    * -1 draws the character mirrored, using the frame tables for facing 0. Other values index
    * those tables directly.
    */
   private byte facing;
   /**
    * Only value 8 advances the idle animation in tick.
    */
   private byte animType;
   private byte animIndex;
   /**
    * Pixels above the anchor point. It sets the speech bubble's height above the character and is
    * overridden per type or by setLook.
    */
   public byte anchorHeight;
   private int startX;
   private int startY;
   /**
    * False for typeId 0 through 99 and true for everything else, negatives included.
    */
   public boolean isPlayer;
   /**
    * Counter started at a random offset and stepped once per tick. A bubble appears whenever it
    * hits a multiple of 500, so characters don't all speak in the same frame.
    */
   private int randomSeed;
   public String[] bubbleLines;
   /**
    * Ticks left before the current bubble disappears. showBubble sets it to 120.
    */
   private byte lifeTimer;
   /**
    * Bubble box in screen pixels, computed once in showBubble from the position at that moment.
    */
   public int bubbleX;
   public int bubbleY;
   public int bubbleWidth;
   public int bubbleHeight;


   /**
    * col and row are tile coordinates, and the anchor is the bottom-center of the tile. For
    * example, col 2, row 3 gives x = 2*24+12 = 60 and y = 4*24 = 96.
    */
   public MapNpc(short typeId, byte col, byte row) {
      this.caption = "";
      this.label = "";
      this.bodyIndex = -1;
      this.hairIndex = -1;
      this.hatIndex = -1;
      this.facing = 2;
      this.animType = 8;
      this.anchorHeight = 10;
      this.lifeTimer = (byte)0;
      this.layer = 2;
      this.typeId = typeId;
      this.startX = (int)col * 24 + 12;
      this.startY = ((int)row + 1) * 24;
      this.x = this.startX;
      this.y = this.startY;
      this.randomSeed = GameUtil.randomRange(0, 10000);
      if(this.typeId >= 0 && this.typeId < 100) {
         this.isPlayer = false;
      } else {
         this.isPlayer = true;
      }

      // Per-type anchor heights. Types 213 and 215 also shift x right of the tile center, and
      // unlisted types keep the default 10.
      switch(this.typeId) {
      case 21:
         this.anchorHeight = 50;
         return;
      case 203:
         this.anchorHeight = 22;
         return;
      case 204:
      case 216:
      case 217:
         this.anchorHeight = 30;
         return;
      case 205:
         this.anchorHeight = 30;
         return;
      case 206:
         this.anchorHeight = 30;
         return;
      case 207:
         this.anchorHeight = 37;
         return;
      case 208:
         this.anchorHeight = 30;
         return;
      case 209:
         this.anchorHeight = 25;
         return;
      case 210:
      case 211:
         this.anchorHeight = 20;
         return;
      case 212:
      case 218:
         this.anchorHeight = 35;
         return;
      case 213:
         this.x += 8;
         this.anchorHeight = 37;
         return;
      case 215:
         this.anchorHeight = 25;
         this.x += 6;
      default:
      }
   }

   /**
    * Indices at or beyond their sprite table length fall back to 0. Negative values, including -1,
    * are kept, which hides the character when it is the body or hair index.
    */
   public final void setLook(String name, byte bodyIdx, byte hairIdx, byte hatIdx, byte anch, String chat) {
      this.caption = name;
      this.bodyIndex = bodyIdx;
      if(this.bodyIndex >= MapData.sceneFramesA.length) {
         this.bodyIndex = (byte)0;
      }

      this.hairIndex = hairIdx;
      if(this.hairIndex >= MapData.sceneFramesB.length) {
         this.hairIndex = (byte)0;
      }

      this.hatIndex = hatIdx;
      if(this.hatIndex >= MapData.bodyPartsH.length) {
         this.hatIndex = (byte)0;
      }

      this.anchorHeight = anch;
      this.label = chat;
   }

   /**
    * The bubble is 130 pixels wide for type 27 and 100 otherwise. Text wraps 10 pixels narrower,
    * and the height is 15 per line plus 10. For example, 2 lines at x 60, y 96 with anchor 10 give
    * height 40, bubbleX 10 and bubbleY 96-10-40-12 = 34.
    */
   public final void showBubble(String text) {
      if(this.typeId == 27) {
         this.bubbleWidth = 130;
      } else {
         this.bubbleWidth = 100;
      }

      this.bubbleLines = TextRenderer.font.wrap(text, this.bubbleWidth - 10);
      this.bubbleHeight = this.bubbleLines.length * 15 + 10;
      this.bubbleX = this.x - this.bubbleWidth / 2;
      this.bubbleY = this.y - (int)this.anchorHeight - this.bubbleHeight - 12;
      this.lifeTimer = 120;
   }

   @Override
   public final void tick() {
      // Off-screen characters neither animate nor count toward their bubble, so their timers
      // pause.
      if(GameUtil.isOffscreen(this.x, this.y)) {
         return;
      }

      if(this.bodyIndex != -1) {
         if(this.hairIndex != -1) {
            switch(this.animType) {
            case 8:
               // The frame position advances every fourth canvas frame and wraps at the end of
               // stateDataK, whose entries select the sprite frame.
               if(GameCanvas.frameCounter % 4 == 0) {
                  ++this.animIndex;
               }

               if(this.animIndex >= MapData.stateDataK.length) {
                  this.animIndex = (byte)0;
               }

               this.animFrame = MapData.stateDataK[this.animIndex];
               break;
            default:
            }

            // Characters without a chat line stop here and never get bubbles.
            if(this.label == null || this.label.length() == 0) {
               return;
            }

            ++this.randomSeed;
            if(this.randomSeed >= 10000) {
               this.randomSeed = 0;
            }

            // randomSeed wraps from 9999 to 0, and 0 is also a multiple of 500, so bubbles keep
            // appearing every 500 ticks across the wrap.
            if(this.randomSeed % 500 == 0) {
               this.showBubble(this.label);
            }

            // The 120-tick lifetime is shorter than the 500-tick interval, so each bubble vanishes
            // before the next appears.
            if(this.bubbleLines != null) {
               --this.lifeTimer;
               if(this.lifeTimer <= 0) {
                  this.lifeTimer = (byte)0;
                  this.bubbleLines = null;
               }
            }
         }

      }
   }

   @Override
   public final void draw(Graphics g) {
      // Type -100 is drawn as a fixed image, and type 203 gets a number label. Both still go on to
      // draw sprite parts if they have a body and hair.
      if(this.typeId == -100) {
         g.drawImage(GameText.openLandImage, this.x, this.y, 33);
      } else if(this.typeId == 203) {
         TextRenderer.drawLabel(g, (new StringBuffer(String.valueOf(InventoryScreen.markedIndex))).toString(), this.x - 2, this.y - 29, 2);
      }

      if(this.bodyIndex != -1) {
         if(this.hairIndex != -1) {
            // Facing -1 reuses the facing-0 frames mirrored. x moves 9 pixels to the other side of
            // the anchor, table x offsets flip sign, draws use flip flag 2, and vertical offsets
            // grow by 4.
            int x1 = this.facing == -1?this.x + 9:this.x - 9;
            int reflect = this.facing == -1?-1:1;
            int offY = this.facing == -1?40:36;
            int hatOffY = this.facing == -1?24:20;
            int flip = this.facing == -1?2:0;
            byte actualFacing = this.facing == -1?(byte)0:this.facing;
            // The selected character gets the focus sprite. Otherwise a shadow is drawn only while
            // no menu is open.
            if(InventoryScreen.selectedItem == this) {
               GameText.focusSprite.draw(this.x, this.y - 2, 0, 3, g);
            } else if(!InventoryScreen.hasMenu) {
               g.drawImage(GameText.charShadow, this.x + (this.facing == -1?-3:2), this.y, 3);
            }

            if(this.bodyIndex != -1) {
               // The body region comes from the body, facing and frame, placed by the per-frame
               // offsets in actorFrameRangesC.
               MapData.drawBigRegion(g, MapData.sceneFramesA[this.bodyIndex][actualFacing][this.animFrame], x1 + MapData.actorFrameRangesC[actualFacing][this.animFrame][0] * reflect, this.y + MapData.actorFrameRangesC[actualFacing][this.animFrame][1], flip, offY);
            }

            if(this.hairIndex != -1) {
               MapData.drawBigRegion(g, MapData.sceneFramesB[this.hairIndex][actualFacing][this.animFrame], x1 + MapData.actorFrameRangesD[actualFacing][this.animFrame][0] * reflect, this.y + MapData.actorFrameRangesD[actualFacing][this.animFrame][1], flip, offY);
            }

            // The head is placed by per-frame offset tables and uses the same region for every
            // character, chosen only by facing. The hat is positioned relative to the head with
            // its own offsets.
            int headX = x1 + MapData.actorSpeedsF[actualFacing][this.animFrame] * reflect;
            int headY = this.y + MapData.actorSpeedsG[actualFacing][this.animFrame];
            MapData.drawBigRegion(g, MapData.paletteIndices[actualFacing][1], headX, headY, flip, offY);
            if(this.hatIndex != -1) {
               MapData.drawBigRegion(g, MapData.bodyPartsH[this.hatIndex][actualFacing].id, headX + MapData.bodyPartsH[this.hatIndex][actualFacing].kind * reflect, headY + MapData.bodyPartsH[this.hatIndex][actualFacing].level, flip, hatOffY);
            }

            // The caption sits 58 pixels above the anchor, independent of anchorHeight.
            TextRenderer.drawText(g, this.caption, this.x, this.y - 38 - 20, 33);
         }
      }
   }

   @Override
   public final void onAction() {
      if(this.typeId == -100) {
         GameCanvas.showLoading();
         GlobalService.getInstance().sendCommand(-11, 7);
      } else if(this.typeId == 17) {
         // Type 17 asks for confirmation first, and the OK item carries the follow-up action.
         GameCanvas.showConfirm("Đồ bạn nâng cấp có thể mất trạng thái vĩnh viễn của hạn sử dụng. Bạn muốn tiếp tục nâng cấp?", new MenuItem2((byte)1, new ExitToMainCommand(this)));
      } else {
         if(this.typeId >= 200) {
            Vector options;
            switch(this.typeId) {
            // Server-bound cases show the loading indicator after sending, to wait for the reply.
            case 200:
               GlobalService.getInstance().sendCommand(-19, 0);
               GameCanvas.showLoading();
               return;
            // Menu cases build their entries in display order and show them with style 2.
            case 201:
               (options = new Vector()).addElement(new MenuItem2(GameText.farmMenuItems[2], new ResetViewCommand(this)));
               options.addElement(new MenuItem2("Hướng dẫn", new ClearSelectionCommand(this)));
               options.addElement(new MenuItem2("Tình trạng hôn nhân", new SelectItemCommand(this)));
               GameCanvas.menu.show(options, 2);
               return;
            case 202:
               InventoryScreen.getInstance().resetState();
               GlobalService.getInstance().sendCommand(-7, 3);
               GameCanvas.showLoading();
               break;
            case 203:
               GlobalService.getInstance().sendCommand(-21, 0);
               GameCanvas.showLoading();
               return;
            case 204:
               InventoryScreen.getInstance().enterListMode();
               return;
            case 205:
               (options = new Vector()).addElement(new MenuItem2("Nấu ăn theo công thức", new ScheduleSpeedCommand(this)));
               options.addElement(new MenuItem2("Nấu ăn", new OpenShopCommand(this)));
               GameCanvas.menu.show(options, 2);
               return;
            case 206:
               (options = new Vector()).addElement(new MenuItem2(GameText.stoneActions[0], new HarvestCommand(this)));
               options.addElement(new MenuItem2(GameText.stoneActions[1], new OpenWarehouseCommand(this)));
               GameCanvas.menu.show(options, 2);
               return;
            case 207:
               (options = new Vector()).addElement(new MenuItem2(GameText.processingMethods[0], new PlantCommand(this)));
               options.addElement(new MenuItem2(GameText.processingMethods[1], new SendCodeAction26x5(this)));
               options.addElement(new MenuItem2(GameText.processingMethods[2], new LeaveAction2(this)));
               GameCanvas.menu.show(options, 2);
               return;
            case 208:
               GlobalService.getInstance().sendCommand(-26, 10);
               GameCanvas.showLoading();
               break;
            case 209:
               GlobalService.getInstance().sendCommand(-26, 9);
               GameCanvas.showLoading();
               return;
            case 210:
               // Once InventoryScreen.isLoaded is set, the info command is sent directly. Before
               // that, a two-entry menu is offered instead.
               if(InventoryScreen.isLoaded) {
                  GlobalService.getInstance().sendCommand(-28, 2);
                  GameCanvas.showLoading();
                  return;
               }

               (options = new Vector()).addElement(new MenuItem2("Xem thông tin", new SendCodeAction28x2(this)));
               options.addElement(new MenuItem2("Mở rộng", new SendCodeAction28x0(this)));
               GameCanvas.menu.show(options, 2);
               return;
            case 211:
               // Same pattern as 210, but gated by InventoryScreen.isBusy and using command -28
               // with 3.
               if(InventoryScreen.isBusy) {
                  GlobalService.getInstance().sendCommand(-28, 3);
                  GameCanvas.showLoading();
                  return;
               }

               (options = new Vector()).addElement(new MenuItem2("Xem thông tin", new SendCodeAction28x3(this)));
               options.addElement(new MenuItem2("Mở rộng", new SendCodeAction28x1(this)));
               GameCanvas.menu.show(options, 2);
               return;
            case 212:
               GlobalService.getInstance().sendCommand(-23, 4);
               GameCanvas.showLoading();
               break;
            case 213:
               // With no Enemy timer running, the feed menu opens locally. Otherwise the server is
               // asked with -29 and 2.
               if(Enemy.timerActive == 0) {
                  InventoryScreen.getInstance().openFeedMenu();
                  return;
               }

               GlobalService.getInstance().sendCommand(-29, 2);
               GameCanvas.showLoading();
               return;
            case 215:
               InventoryScreen.getInstance().openSeedMenu();
               return;
            case 216:
               GlobalService.getInstance().sendCommand(-40, 5);
               GameCanvas.showLoading();
               return;
            case 217:
               // Opens the local screen before requesting the diary, so the reply has a screen to
               // fill.
               InventoryScreen.getInstance().openScreen(0, 2);
               GlobalService.getInstance().sendDiaryRequest(2);
               return;
            case 218:
               GlobalService.getInstance().sendCommand(-20, 0);
               GameCanvas.showLoading();
               break;
            default:
               ;
            }

         } else if(this.typeId >= 100) {
            // Covers 100 to 199. The id sent is typeId minus 100, so 105 requests 5.
            GameCanvas.showLoading();
            GlobalService.getInstance().requestNpcInfo(this.typeId - 100);
         } else if(this.typeId == 0) {
            Vector options;
            (options = new Vector()).addElement(new MenuItem2(GameText.tradeMenuItems[0], new DisableCommand(this)));
            options.addElement(new MenuItem2(GameText.tradeMenuItems[1], new EnableCommand(this)));
            GameCanvas.menu.show(options, 2);
         } else {
            // Covers 1 to 99 except 17, and negatives other than -100.
            GlobalService.getInstance().sendNpcAction((byte)0, this.typeId);
            GameCanvas.showLoading();
         }
      }
   }
}
