/*
 * Represents a player character on the tile map. The lazily created instance is the local player,
 * and other objects of the class stand for other players. tick runs once per frame as a state
 * machine keyed by the state byte: farming actions that update a plot in GameMap.characters when
 * they finish, idle, walking that slides around obstacles, walking driven by commandQueue, and a
 * fishing cast, wait and reel sequence. The static handleTileEvents checks the local player's
 * position against zones, map edges and fishing tiles, and sends requests through GlobalService.
 * draw and drawAt stack sprite parts from the MapData tables, mirrored when facing -1, then add
 * the name, title, badge and chat bubble.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.GameMidlet;

public class PlayerAvatar extends MapEntity {
   /**
    * The local player's avatar, created by getInstance. tick compares instance == this to decide
    * whether a finished action also changes gold and inventory state (local player) or only the
    * plot at targetIndex (other avatars).
    */
   public static PlayerAvatar instance;
   /**
    * Maps a state number to a MapData.hitBoxes row for the tool overlay in drawAt. The static
    * block fills it. Entries 0 and 6 keep the default 0, so for example state 4 uses row 4 and
    * states 5 and 7 use row 3.
    */
   public static final byte[] SPRITE_FRAME_TABLE = new byte[8];
   public int ownerId;
   public int startX = -1;
   public int startY = -1;
   public int goalX = -1;
   public int goalY = -1;
   public static boolean soundEnabled = true;
   public static boolean musicEnabled = true;
   public static boolean cheatMode = false;
   public static boolean paused = false;
   public static boolean netPending = false;
   public String displayName = " ";
   public int score = 0;
   public String bubbleText = " ";
   public boolean moving = false;
   /**
    * -1 hides the small ring sprite that draw places to the left of the name label.
    */
   public byte badgeId = -1;
   /**
    * Index into the per-part frame tables in MapData. tick picks it from the current state's frame
    * sequence at animTick.
    */
   public byte frame;
   /**
    * Its meaning depends on state: the tool overlay frame for the action states (-1 hides it, as
    * state 14 does), the cast phase 0..10 in state 16, and a plain counter in states 17 to 19.
    */
   public byte subFrame;
   /**
    * Heading used by the movement code: 0 moves x down, -1 moves x up, 1 moves y down and 2 moves
    * y up. Direction -1 is drawn as row 0 mirrored.
    */
   public byte direction;
   /**
    * Copied from direction at the start of every tick and passed to drawAt. The sliding code in
    * state 9 overwrites it, so the sprite faces the slide for that frame while direction keeps the
    * intended heading.
    */
   private byte prevDirection;
   /**
    * Starts at 8, the idle state. Every action state returns here when its sequence ends.
    */
   public byte state = 8;
   /**
    * Position within the current state's frame sequence. tick wraps it before indexing, so it
    * never reads past a table's end. setState clears it, but direct assignments to state do not.
    */
   public byte animTick;
   public byte hairId;
   /**
    * Pixel step per tick for queued walking (state 10) and for sliding. Also widens the left-edge
    * test in handleTileEvents.
    */
   public byte speed = 5;
   public short bodyId = 1;
   public short headId = 0;
   public short accessoryId = 0;
   public short shieldId = -1;
   public short amount = 0;
   /**
    * Signed remaining step for walking in state 9. Position changes by it only when its sign
    * matches the heading (negative for headings 0 and 1, positive for 2 and -1). It then moves one
    * unit toward zero on each tick. For example, -5 with heading 0 moves x by -5, -4, -3, -2 and
    * -1 (15 px in all) and then the avatar goes idle.
    */
   public int moveStep;
   /**
    * Queue of numeric strings that state 10 reads with Short.parseShort. The constructor does not
    * create it, so it must be assigned before queueCommand is called.
    */
   public Vector commandQueue;
   /**
    * Non-null only while a chat bubble is showing. showBubble fills it and tickBubble clears it.
    */
   private String[] wrappedLines;
   /**
    * Set to 127, the largest byte value, so a bubble lasts 127 ticks.
    */
   public byte bubbleTimer = 0;
   private int bubbleX;
   private int bubbleY;
   private int bubbleWidth;
   private int bubbleHeight;
   public byte carriedItemIndex = -1;
   public byte pose;
   public byte amount2;
   /**
    * Each element is ticked after the state machine, in reverse order.
    */
   public Vector effects = null;
   public NpcEntity overlayEffect = null;
   /**
    * draw shows the title row only when this differs from the empty string.
    */
   public String title = "";
   public byte titleIconId = -1;
   /**
    * The title text is drawn only when this is a valid index into colors, so -1 shows just the
    * icon.
    */
   public byte titleColorIndex = -1;
   /**
    * Index into GameMap.characters that a non-local avatar acts on when an action finishes.
    * Commands -2 to -7 in the queue set it.
    */
   private short targetIndex = -1;
   /**
    * When non-null, drawn beneath the avatar before any body part.
    */
   public SpriteAnimation aura;
   /**
    * Set only by refreshCloud. While true, the idle and walk animations are replaced by
    * animateCloud, the shadow is drawn lower and the cloud image is drawn over the parts.
    */
   private boolean glowing = false;
   private Image cloudImage;
   /**
    * Vertical offset added to the y of most body parts. animateCloud keeps it between -3 and 3.
    */
   private int bobOffset = 0;
   private int bobDirection = 0;
   /**
    * Look-ahead distance in pixels for the collision probes in state 9.
    */
   private byte reach = 5;
   /**
    * 20 cast phases. State 16 steps through one entry per tick, giving subFrame values 0..10 that
    * select the arc shapes in drawAt.
    */
   private byte[] frameSequence = new byte[]{0, 1, 2, 2, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 10};
   /**
    * Three RGB values, chosen by titleColorIndex for the title text.
    */
   private int[] colors = new int[]{0, 2884823, 14091323};

   /**
    * Draws an outfit preview in a fixed pose: direction row 2, frame 4, not mirrored. Parts are
    * layered body, head, hair, accessory, shield, so later parts cover earlier ones. Body, head,
    * accessory and shield are skipped when their id is -1, but hair is always drawn. Accessory and
    * shield are placed relative to the hair point (px, py), using the kind and level offsets
    * stored in the body part entries.
    */
   public static void drawEquipment(Graphics g, short bodyId, short headId, short accessoryId, short shieldId, short hairId, int x, int y) {
      if (bodyId != -1) {
         MapData.drawBigRegion(g, MapData.sceneFramesA[bodyId][2][4], x + MapData.actorFrameRangesC[2][4][0], y + MapData.actorFrameRangesC[2][4][1], 0, 36);
      }

      if (headId != -1) {
         MapData.drawBigRegion(g, MapData.sceneFramesB[headId][2][4], x + MapData.actorFrameRangesD[2][4][0], y + MapData.actorFrameRangesD[2][4][1], 0, 36);
      }

      int px = x + MapData.actorSpeedsF[2][4];
      int py = y + MapData.actorSpeedsG[2][4];
      MapData.drawBigRegion(g, MapData.paletteIndices[2][hairId], px, py, 0, 36);
      if (accessoryId != -1) {
         MapData.drawBigRegion(g, MapData.bodyPartsH[accessoryId][2].id, px + MapData.bodyPartsH[accessoryId][2].kind, py + MapData.bodyPartsH[accessoryId][2].level, 0, 20);
      }

      if (shieldId != -1) {
         MapData.drawBigRegion(g, MapData.bodyPartsI[shieldId][2].id, px + MapData.bodyPartsI[shieldId][2].kind, py + MapData.bodyPartsI[shieldId][2].level, 0, 20);
      }

   }

   /**
    * Clears the glow state and sets it again only when accessory, head and body are exactly 72, 63
    * and 56. No shown code recomputes glowing, so this must be called after the equipment ids
    * change.
    */
   public final void refreshCloud() {
      this.glowing = false;
      this.bobOffset = 0;
      this.cloudImage = null;
      if (this.accessoryId == 72 && this.headId == 63 && this.bodyId == 56) {
         this.glowing = true;
         this.bobDirection = 1;
         this.cloudImage = GameUtil.loadImage("/cloud.png");
      }

   }

   /**
    * Creates the local avatar on its first call. Every static helper in this class reaches the
    * player through it.
    */
   public static PlayerAvatar getInstance() {
      if (instance == null) {
         instance = new PlayerAvatar();
      }

      return instance;
   }

   public PlayerAvatar() {
      // Layer 1 is not one of the layers (2, 4, 5) that the map-change sweeps in handleTileEvents
      // remove, so those sweeps leave avatars in place. The local avatar is removed separately.
      this.layer = 1;
   }

   /**
    * Does nothing while the avatar is off screen. The width is fixed at 80 and the text wraps to
    * 70 px. Height is 15 px per line plus 10, so 3 lines give 55. The position worked out here is
    * recomputed by drawBubble on every frame, so the bubble follows the avatar.
    */
   public final void showBubble(String message) {
      if (!GameUtil.isOffscreen(super.x, super.y)) {
         this.bubbleWidth = 80;
         this.wrappedLines = TextRenderer.font.wrap(message, this.bubbleWidth - 10);
         this.bubbleHeight = this.wrappedLines.length * 15 + 10;
         this.bubbleX = super.x - this.bubbleWidth / 2;
         this.bubbleY = super.y - 38 - this.bubbleHeight - 10;
         this.bubbleTimer = 127;
      }
   }

   /**
    * Runs the local player's position checks in a fixed order, and many branches return early.
    * First it syncs the inventory cursor and resends the position after a large drift. Then it
    * tests the zones, then the level 4 and 8 left-edge areas, then the level 3 fishing tiles. A
    * return in an earlier step skips all later steps.
    */
   public static void handleTileEvents() {
      if (InventoryScreen.dirty) {
         InventoryScreen.cursorIndex2 = getInstance().x - InventoryScreen.centerX;
         InventoryScreen.cursorX = getInstance().y - InventoryScreen.centerY2;
      }

      // Either axis alone can trigger the move message. For example, x 200 against listStartC 100
      // gives a difference of 100, which is at least 90, so sendUserMove runs whatever y is.
      if (GameUtil.abs(getInstance().x - InventoryScreen.listStartC) >= 90 || GameUtil.abs(getInstance().y - InventoryScreen.listStartD) >= 90) {
         GlobalService.getInstance().sendUserMove();
      }

      if (!InventoryScreen.finished) {
         // With no zones loaded this returns from the whole method, so the warehouse, storage and
         // fishing checks are also skipped.
         if (GameMap.zones == null) {
            return;
         }

         // Zone bounds are inclusive on all four sides. The first zone that contains the player
         // decides the outcome, and every branch inside returns, so at most one zone acts per
         // call.
         for(byte i = 0; i < GameMap.zones.length; ++i) {
            if (getInstance().x >= GameMap.zones[i].x1 && getInstance().x <= GameMap.zones[i].x2 && getInstance().y >= GameMap.zones[i].y1 && getInstance().y <= GameMap.zones[i].y2) {
               MapEntity tempNpc;
               if (GameMap.zones[i].mapId == 120) {
                  // The avatar is moved 5 px up before the screen opens. Its id, hair, accessory,
                  // shield and the two amounts are then copied into a new Tooltip in
                  // GameMidlet.gameData for ChooseGameScreen.
                  getInstance().y -= 5;
                  GameMidlet.gameData = new Tooltip();
                  GameMidlet.gameData.value = getInstance().ownerId;
                  GameMidlet.gameData.level = getInstance().hairId;
                  GameMidlet.gameData.iconX = getInstance().accessoryId;
                  GameMidlet.gameData.iconY = getInstance().shieldId;
                  GameMidlet.gameData.offset[0] = InventoryScreen.amounts[0];
                  GameMidlet.gameData.offset[1] = InventoryScreen.amounts[1];
                  ChooseGameScreen.getInstance().show();
                  return;
               }

               // This branch is taken unless the zone's mapId is 6 or 9 and there are fewer than
               // 72 plots. For example, mapId 9 with 60 plots falls through to the push-back
               // below.
               if (GameMap.zones[i].mapId != 6 && GameMap.zones[i].mapId != 9 || GameMap.characters.length >= 72) {
                  if (GameMap.zones[i].mapId == 5) {
                     // Only the owner of the farm currently shown (InventoryScreen.ownerId) can
                     // use a mapId 5 zone. Anyone else is ignored without being moved.
                     if (InventoryScreen.ownerId != getInstance().ownerId) {
                        return;
                     }

                     if (!InventoryScreen.confirmed) {
                        // Before confirmation the avatar is placed 24 px below the zone's bottom
                        // edge, so it is outside the zone. The request goes to the server, and the
                        // change happens only on a later entry once confirmed is true.
                        getInstance().y = GameMap.zones[i].y2 + 24;
                        GlobalService.getInstance().sendCommand(-11, 14);
                        GameCanvas.showLoading();
                        return;
                     }

                     // Switches to level 5 at the fixed spawn point (120, 240). The position must
                     // be set before setViewport, which centres on it.
                     GameMap.level = 5;
                     getInstance().x = 120;
                     getInstance().y = 240;

                     for(int j = 0; j < InventoryScreen.activeObjects.size(); ++j) {
                        tempNpc = (MapEntity)InventoryScreen.activeObjects.elementAt(j);
                        // Removes layers 2, 4 and 5. The --j makes up for the shift after
                        // removeElement, so the element that moves into slot j is not skipped.
                        if (tempNpc.layer == 2 || tempNpc.layer == 4 || tempNpc.layer == 5) {
                           InventoryScreen.activeObjects.removeElement(tempNpc);
                           --j;
                        }
                     }

                     InventoryScreen.activeObjects.removeElement(getInstance());
                     GameMap.loadMap("map");
                     InventoryScreen.setViewport(getInstance().x, getInstance().y);
                     InventoryScreen.getInstance().resetState();
                     GameCanvas.clearKeys();
                     return;
                  }

                  // Any other zone while on level 5 returns to level 0 at (84, 192). This sweep
                  // removes only layers 2 and 4, and it runs before loadMap rebuilds the map.
                  if (GameMap.level == 5) {
                     GameMap.level = 0;
                     getInstance().x = 84;
                     getInstance().y = 192;

                     for(int j = 0; j < InventoryScreen.activeObjects.size(); ++j) {
                        tempNpc = (MapEntity)InventoryScreen.activeObjects.elementAt(j);
                        if (tempNpc.layer == 2 || tempNpc.layer == 4) {
                           InventoryScreen.activeObjects.removeElement(tempNpc);
                           --j;
                        }
                     }

                     InventoryScreen.activeObjects.removeElement(getInstance());
                     GameMap.loadMap("map");
                     // Farm animals are added back after loadMap, last element first.
                     if (InventoryScreen.farmAnimals != null && InventoryScreen.farmAnimals.length > 0) {
                        for(int j = InventoryScreen.farmAnimals.length - 1; j >= 0; --j) {
                           InventoryScreen.activeObjects.addElement(InventoryScreen.farmAnimals[j]);
                        }
                     }

                     for(byte m = 0; m < GameMap.events.length; ++m) {
                        GameMap.events[m].isPlayer = true;
                     }

                     // plots are laid out six per row, with a gap row after every 36
                     for(byte j = 0; j < GameMap.characters.length; ++j) {
                        // Worked numbers: plot 40 gives row 6 and col 4, then one more row because
                        // it is past 35, so fillTile(7, 17). Plot 75 gives row 12 and col 3, plus
                        // 2 rows, so fillTile(6, 24).
                        int row = j / 6;
                        int col = j % 6;
                        if (j > 71) {
                           row += 2;
                        } else if (j > 35) {
                           ++row;
                        }

                        GameMap.fillTile(col + 3, row + 10);
                     }

                     // 108 is three blocks of 36 plots. Below that, a pointer object is placed at
                     // the next free slot, whose index equals the current plot count.
                     if (GameMap.characters.length < 108) {
                        GameMap.objs = new MapNpc((short)-100, (byte)0, (byte)0);
                        GameMap.objs.anchorHeight = 10;
                        GameMap.positionPointerForSlot(GameMap.characters.length);
                        InventoryScreen.activeObjects.addElement(GameMap.objs);
                     }

                     InventoryScreen.setViewport(getInstance().x, getInstance().y);
                     GameCanvas.clearKeys();
                     return;
                  }

                  // Zones that none of the cases above handles ask the server to change to the
                  // zone's mapId.
                  GlobalService.getInstance().sendChangeMap((int)GameMap.zones[i].mapId);
                  return;
               }

               // the basement stays closed until enough plots are unlocked
               if (getInstance().direction == 1) {
                  // The avatar is pushed 5 px back against its heading. Heading -1 is not pushed,
                  // so it stays in the zone.
                  getInstance().y += 5;
               } else if (getInstance().direction == 2) {
                  getInstance().y -= 5;
               } else if (getInstance().direction == 0) {
                  getInstance().x += 5;
               }

               GameCanvas.showMessage("Bạn phải mở hết 2 mảnh đất trên nông trại mới có thể xuống tầng hầm");
               return;
            }
         }
      }

      // Left edge area of level 4. It applies only to the farm owner and only when screenState is
      // not 8. With speed 5 the test is x ≤ 29 and y from 312 to 360. Setting x to speed + 26 (31)
      // puts the avatar just outside that test, so the request is not sent again on the next call.
      if (GameMap.level == 4 && InventoryScreen.ownerId == getInstance().ownerId && InventoryScreen.screenState != 8 && getInstance().x <= getInstance().speed + 24 && getInstance().y >= 312 && getInstance().y <= 360) {
         getInstance().x = getInstance().speed + 26;
         GameCanvas.clearKeys();
         getInstance().state = 8;
         GameCanvas.showLoading();
         GlobalService.getInstance().sendWarehouseRequest((byte)0);
         return;
      }

      // Level 8 uses the same area but does not push the avatar out. Only screenState 44 stops
      // this from running again on the next call. The extra slots are requested only when they
      // have not been loaded yet.
      if (GameMap.level == 8 && InventoryScreen.screenState != 44 && getInstance().x <= getInstance().speed + 24 && getInstance().y >= 312 && getInstance().y <= 360) {
         InventoryScreen.getInstance().openStorage();
         if (InventoryScreen.extraSlots == null) {
            GameCanvas.showLoading();
            GlobalService.getInstance().sendCommand(-42, 1);
         }
      }

      if (GameMap.level == 3) {
         // Fishing starts only when no rod is in use (carriedItemIndex -1) and no screen is open
         // (screenState -1).
         if (getInstance().carriedItemIndex == -1 && InventoryScreen.screenState == -1) {
            // The tile centre plus 5 px down is the exact spot drawAt snaps a fishing avatar to.
            // Another avatar in InventoryScreen.messages at that exact point means the spot is
            // taken.
            int targetX = GameMap.alignToTile(getInstance().x) + 12;
            int targetY = GameMap.alignToTile(getInstance().y) + 12 + 5;
            boolean occupied = false;

            for(int i = InventoryScreen.messages.size() - 1; i >= 0; --i) {
               PlayerAvatar other = (PlayerAvatar)InventoryScreen.messages.elementAt(i);
               if (other.x == targetX && other.y == targetY) {
                  occupied = true;
                  break;
               }
            }

            if (occupied) {
               // Pushes the avatar 15 px out of the tile, measured from the aligned tile edge, for
               // headings -1, 2 and 1. Heading 0 leaves x unchanged. The new position is then sent
               // to the server.
               if (getInstance().direction == -1) {
                  getInstance().x = GameMap.alignToTile(getInstance().x) - 15;
               }

               if (getInstance().direction == 2) {
                  getInstance().y = GameMap.alignToTile(getInstance().y) - 15;
               }

               if (getInstance().direction == 1) {
                  getInstance().y = GameMap.alignToTile(getInstance().y) + 24 + 15;
               }

               GlobalService.getInstance().sendUserMove();
               return;
            }

            // tile 117 is a fishing spot
            if (GameMap.getTile(getInstance().x, getInstance().y) == 117) {
               // gridMap slots 0, 1 and 2 hold the inventory index of category 8 items 127, 128
               // and 129. The scan runs backwards, so when an id appears twice the lower index
               // wins. For example, id 128 at indexes 7 and 3 leaves gridMap[1] = 3.
               InventoryScreen.gridMap[0] = -1;
               InventoryScreen.gridMap[1] = -1;
               InventoryScreen.gridMap[2] = -1;

               for(int i = InventoryScreen.entries2.length - 1; i >= 0; --i) {
                  if (InventoryScreen.entries2[i].type == 4) {
                     ItemInfoCard cell = (ItemInfoCard)InventoryScreen.entries2[i];
                     if (cell.category == 8) {
                        if (cell.itemId == 127) {
                           InventoryScreen.gridMap[0] = (byte)i;
                        } else if (cell.itemId == 128) {
                           InventoryScreen.gridMap[1] = (byte)i;
                        } else if (cell.itemId == 129) {
                           InventoryScreen.gridMap[2] = (byte)i;
                        }
                     }
                  }
               }

               // Counts how many of the three rod kinds were found, from 0 to 3.
               int foundCount = 0;

               for(byte i = 0; i < InventoryScreen.gridMap.length; ++i) {
                  if (InventoryScreen.gridMap[i] != -1) {
                     ++foundCount;
                  }
               }

               if (foundCount == 0) {
                  if (getInstance().direction == -1) {
                     getInstance().x = GameMap.alignToTile(getInstance().x) - 15;
                  }

                  if (getInstance().direction == 2) {
                     getInstance().y = GameMap.alignToTile(getInstance().y) - 15;
                  }

                  if (getInstance().direction == 1) {
                     getInstance().y = GameMap.alignToTile(getInstance().y) + 24 + 15;
                  }

                  GlobalService.getInstance().sendUserMove();
                  GameCanvas.showMessage(GameText.noFishingRod);
                  return;
               }

               if (foundCount == 1) {
                  // Exactly one kind: the avatar takes pose frame 5 and snaps to the fishing spot.
                  // carriedItemIndex takes the gridMap slot (0..2), not the inventory index, and
                  // sendFishing receives the inventory index. For example, finding only 129 gives
                  // carriedItemIndex 2 and sends gridMap[2].
                  getInstance().frame = 5;
                  getInstance().x = GameMap.alignToTile(getInstance().x) + 12;
                  getInstance().y = GameMap.alignToTile(getInstance().y) + 12 + 5;
                  GlobalService.getInstance().sendUserMove();

                  for(byte i = 0; i < InventoryScreen.gridMap.length; ++i) {
                     if (InventoryScreen.gridMap[i] != -1) {
                        getInstance().carriedItemIndex = i;
                        break;
                     }
                  }

                  GlobalService.getInstance().sendFishing(0, InventoryScreen.gridMap[getInstance().carriedItemIndex]);
                  return;
               }

               // Two or three kinds: the same setup, choosing the first kind found, and
               // buildAnimalActions is also called.
               getInstance().frame = 5;
               getInstance().x = GameMap.alignToTile(getInstance().x) + 12;
               getInstance().y = GameMap.alignToTile(getInstance().y) + 12 + 5;
               GlobalService.getInstance().sendUserMove();

               for(byte i = 0; i < InventoryScreen.gridMap.length; ++i) {
                  if (InventoryScreen.gridMap[i] != -1) {
                     getInstance().carriedItemIndex = i;
                     break;
                  }
               }

               GlobalService.getInstance().sendFishing(0, InventoryScreen.gridMap[getInstance().carriedItemIndex]);
               InventoryScreen.getInstance().buildAnimalActions();
            }
         }
      } else if (getInstance().carriedItemIndex != -1) {
         getInstance().carriedItemIndex = -1;
         GlobalService.getInstance().sendFishing(4, -1);
      }

   }

   /**
    * Clearing animTick makes the new state's sequence start at its first frame.
    */
   public final void setState(byte state) {
      this.animTick = 0;
      this.state = state;
   }

   public void tick() {
      // Saved before the switch so the sliding code below can override the facing for this frame
      // only.
      this.prevDirection = this.direction;
      switch(this.state) {
         // States 0, 6 and 7 share the tileTypesM sequence, advancing every other frame. At the
         // end, the local player's gold drops by 1 and the plot at lastAction gets a new Spirit
         // task or has its existing task released. Other avatars apply the same plot change at
         // targetIndex without touching gold.
         case 0:
         case 6:
         case 7:
            if (GameCanvas.frameCounter % 2 == 0) {
               ++this.animTick;
            }

            // The wrap is checked before the lookup on the last line of this case, so the last
            // valid frame index is length - 1 and the next tick starts again at 0.
            if (this.animTick >= MapData.tileTypesM.length) {
               this.animTick = 0;
               if (instance == this) {
                  if (GameMap.level != 13) {
                     InventoryScreen.showFloatingValue(3, -1);
                  }

                  --InventoryScreen.gold;
                  if (InventoryScreen.lastAction != -1) {
                     InventoryScreen.getInstance().checkPlotInteraction();
                     if (GameMap.characters[InventoryScreen.lastAction].task == null) {
                        GameMap.characters[InventoryScreen.lastAction].task = new Spirit((byte)-1);
                        // The plot is marked not idle only when flag is 0 and the level is 0, 7 or
                        // 11.
                        if (InventoryScreen.flag == 0 && (GameMap.level == 0 || GameMap.level == 7 || GameMap.level == 11)) {
                           GameMap.characters[InventoryScreen.lastAction].idle = false;
                        }
                     } else {
                        GameMap.characters[InventoryScreen.lastAction].task.release((int)InventoryScreen.lastAction);
                     }

                     if (GameMap.level != 13) {
                        // On level 13 the plot's state is left unchanged.
                        GameMap.characters[InventoryScreen.lastAction].state = 1;
                     }

                     InventoryScreen.getInstance().checkPlotInteraction();
                  }
               } else {
                  if (GameMap.characters[this.targetIndex].task == null) {
                     GameMap.characters[this.targetIndex].task = new Spirit((byte)-1);
                     if (InventoryScreen.flag == 0 && (GameMap.level == 0 || GameMap.level == 7 || GameMap.level == 11)) {
                        GameMap.characters[this.targetIndex].idle = false;
                     }
                  } else {
                     GameMap.characters[this.targetIndex].task.release((int)this.targetIndex);
                  }

                  if (GameMap.level != 13) {
                     GameMap.characters[this.targetIndex].state = 1;
                  }
               }

               this.state = 8;
            }

            this.frame = MapData.tileTypesM[this.animTick];
            // Direction -1 reads row 0 because that direction is drawn as row 0 mirrored.
            this.subFrame = MapData.layerDataR[this.direction == -1 ? 0 : this.direction][this.animTick];
            break;
         // The slower action, advancing every 4th frame. At the end the plot is reset, and the
         // local player also loses 1 gold.
         case 1:
            if (GameCanvas.frameCounter % 4 == 0) {
               ++this.animTick;
            }

            if (this.animTick >= MapData.tileTypesO.length) {
               this.animTick = 0;
               if (instance == this) {
                  GameMap.characters[InventoryScreen.lastAction].reset();
                  InventoryScreen.showFloatingValue(3, -1);
                  --InventoryScreen.gold;
                  InventoryScreen.getInstance().checkPlotInteraction();
               } else {
                  GameMap.characters[this.targetIndex].reset();
               }

               this.state = 8;
            }

            this.frame = MapData.tileTypesO[this.animTick];
            this.subFrame = MapData.layerDataT[this.direction == -1 ? 0 : this.direction][this.animTick];
            break;
         case 2:
            if (GameCanvas.frameCounter % 2 == 0) {
               ++this.animTick;
            }

            // Needs the target plot to already have a task. At the end its stage goes to 0, and a
            // timer starts with the first entry of Spirit.times for the task's kind when that
            // entry exists.
            if (this.animTick >= MapData.tileTypesN.length) {
               this.animTick = 0;
               this.state = 8;
               if (this == instance) {
                  GameMap.characters[InventoryScreen.lastAction].task.stage = 0;
                  InventoryScreen.getInstance().checkPlotInteraction();
                  if (Spirit.times[GameMap.characters[InventoryScreen.lastAction].task.kind] != null) {
                     GameMap.characters[InventoryScreen.lastAction].task.startTimer(Spirit.times[GameMap.characters[InventoryScreen.lastAction].task.kind][0]);
                  }
               } else {
                  GameMap.characters[this.targetIndex].task.stage = 0;
                  if (Spirit.times[GameMap.characters[this.targetIndex].task.kind] != null) {
                     GameMap.characters[this.targetIndex].task.startTimer(Spirit.times[GameMap.characters[this.targetIndex].task.kind][0]);
                  }
               }
            }

            this.frame = MapData.tileTypesN[this.animTick];
            this.subFrame = MapData.layerDataS[this.direction == -1 ? 0 : this.direction][this.animTick];
            break;
         case 3:
            if (GameCanvas.frameCounter % 2 == 0) {
               ++this.animTick;
            }

            if (this.animTick >= MapData.tileTypesN.length) {
               this.animTick = 0;
               this.state = 8;
               if (this == instance) {
                  // At the end, an effect is created at the plot's own position. The local player
                  // also loses 1 gold.
                  GameMap.characters[InventoryScreen.lastAction].task.createEffect(GameMap.characters[InventoryScreen.lastAction].x, GameMap.characters[InventoryScreen.lastAction].y);
                  InventoryScreen.showFloatingValue(3, -1);
                  --InventoryScreen.gold;
                  InventoryScreen.getInstance().checkPlotInteraction();
               } else {
                  GameMap.characters[this.targetIndex].task.createEffect(GameMap.characters[this.targetIndex].x, GameMap.characters[this.targetIndex].y);
               }
            }

            this.frame = MapData.tileTypesN[this.animTick];
            this.subFrame = MapData.layerDataS[this.direction == -1 ? 0 : this.direction][this.animTick];
            break;
         case 4:
            if (GameCanvas.frameCounter % 2 == 0) {
               ++this.animTick;
            }

            // Plays the tileTypesQ sequence and goes idle, with no plot side effects.
            if (this.animTick >= MapData.tileTypesQ.length) {
               this.animTick = 0;
               this.state = 8;
            }

            this.frame = MapData.tileTypesQ[this.animTick];
            this.subFrame = MapData.layerDataV[this.direction == -1 ? 0 : this.direction][this.animTick];
            break;
         case 5:
            if (GameCanvas.frameCounter % 2 == 0) {
               ++this.animTick;
            }

            if (this.animTick >= MapData.tileTypesP.length) {
               this.animTick = 0;
               this.state = 8;
               if (instance == this) {
                  InventoryScreen.showFloatingValue(3, -1);
                  --InventoryScreen.gold;
                  // The local release also runs only when lastAction is set. Other avatars always
                  // release at targetIndex.
                  if (InventoryScreen.lastAction != -1) {
                     GameMap.characters[InventoryScreen.lastAction].task.release((int)InventoryScreen.lastAction);
                     InventoryScreen.getInstance().checkPlotInteraction();
                  }
               } else {
                  GameMap.characters[this.targetIndex].task.release((int)this.targetIndex);
               }
            }

            this.frame = MapData.tileTypesP[this.animTick];
            this.subFrame = MapData.layerDataU[this.direction == -1 ? 0 : this.direction][this.animTick];
            break;
         case 8:
            // When glowing, the avatar bobs in place with no idle animation. Otherwise it steps
            // through stateDataK every 4th frame.
            if (this.glowing) {
               this.animateCloud();
               break;
            }

            if (GameCanvas.frameCounter % 4 == 0) {
               ++this.animTick;
            }

            if (this.animTick >= MapData.stateDataK.length) {
               this.animTick = 0;
            }

            this.frame = MapData.stateDataK[this.animTick];
            break;
         // Walking. The walk frames advance every 3rd frame unless glowing, and the movement below
         // runs in both cases.
         case 9:
            if (this.glowing) {
               this.animateCloud();
            } else {
               if (GameCanvas.frameCounter % 3 == 0) {
                  ++this.animTick;
               }

               if (this.animTick >= MapData.stateDataL.length) {
                  this.animTick = 0;
               }

               this.frame = MapData.stateDataL[this.animTick];
            }

            // when blocked, slide around the obstacle along the free side
            boolean clearPositive = false;
            boolean clearNegative = false;
            switch(this.direction) {
               case 0:
                  // Heading 0 probes reach px ahead. A side counts as clear when the cells 24 px
                  // above or below are open both at the probe point and 12 px behind the avatar.
                  if (GameMap.isBlocked(super.x - this.reach, super.y)) {
                     if (!GameMap.isBlocked(super.x - this.reach, super.y + 24) && !GameMap.isBlocked(super.x + 12, super.y + 24)) {
                        clearPositive = true;
                     }

                     if (!GameMap.isBlocked(super.x - this.reach, super.y - 24) && !GameMap.isBlocked(super.x + 12, super.y - 24)) {
                        clearNegative = true;
                     }

                     if (!clearPositive && !clearNegative) {
                        // Neither side clear: the walk stops (moveStep 0) and x is snapped. With
                        // reach 5, x becomes the aligned edge + 28, so the next probe at x - reach
                        // falls on edge + 23.
                        this.x = GameMap.alignToTile(super.x - this.reach) + 24 + (this.reach - 1);
                        this.moveStep = 0;
                     } else if (clearPositive && clearNegative) {
                        // Both sides clear: the avatar slides toward the half of the tile it is
                        // already in. A y below the tile centre slides down, otherwise it slides
                        // up.
                        int middleY = GameMap.alignToTile(super.y) + 12;
                        if (super.y > middleY) {
                           this.prevDirection = 2;
                           this.y += this.speed;
                           this.moveStep = this.speed;
                           this.x = GameMap.alignToTile(super.x - this.reach) + 24 + (this.reach - 1);
                        } else {
                           this.prevDirection = 1;
                           this.y -= this.speed;
                           this.moveStep = -this.speed;
                           this.x = GameMap.alignToTile(super.x - this.reach) + 24 + (this.reach - 1);
                        }
                     } else if (clearPositive) {
                        this.prevDirection = 2;
                        this.y += this.speed;
                        this.moveStep = this.speed;
                        this.x = GameMap.alignToTile(super.x - this.reach) + 24 + (this.reach - 1);
                     } else {
                        this.prevDirection = 1;
                        this.y -= this.speed;
                        this.moveStep = -this.speed;
                        this.x = GameMap.alignToTile(super.x - this.reach) + 24 + (this.reach - 1);
                     }
                  } else if (this.moveStep < 0) {
                     // Not blocked: a negative moveStep moves x. A positive one does not move the
                     // avatar here but still counts down below.
                     this.x += this.moveStep;
                  }
                  break;
               case 1:
                  // Heading 1 mirrors heading 0 on the other axis. It probes y - reach, checks the
                  // columns 24 px to each side, and slides along x. prevDirection -1 marks a slide
                  // toward larger x.
                  if (GameMap.isBlocked(super.x, super.y - this.reach)) {
                     if (!GameMap.isBlocked(super.x + 24, super.y - this.reach) && !GameMap.isBlocked(super.x + 24, super.y + 12)) {
                        clearPositive = true;
                     }

                     if (!GameMap.isBlocked(super.x - 24, super.y - this.reach) && !GameMap.isBlocked(super.x - 24, super.y + 12)) {
                        clearNegative = true;
                     }

                     if (!clearPositive && !clearNegative) {
                        this.y = GameMap.alignToTile(super.y - this.reach) + 24 + (this.reach - 1);
                        this.moveStep = 0;
                     } else if (clearPositive && clearNegative) {
                        int middleX = GameMap.alignToTile(super.x) + 12;
                        if (super.x > middleX) {
                           this.prevDirection = -1;
                           this.x += this.speed;
                           this.moveStep = this.speed;
                           this.y = GameMap.alignToTile(super.y - this.reach) + 24 + (this.reach - 1);
                        } else {
                           this.prevDirection = 0;
                           this.x -= this.speed;
                           this.moveStep = -this.speed;
                           this.y = GameMap.alignToTile(super.y - this.reach) + 24 + (this.reach - 1);
                        }
                     } else if (clearPositive) {
                        this.prevDirection = -1;
                        this.x += this.speed;
                        this.moveStep = this.speed;
                        this.y = GameMap.alignToTile(super.y - this.reach) + 24 + (this.reach - 1);
                     } else {
                        this.prevDirection = 0;
                        this.x -= this.speed;
                        this.moveStep = -this.speed;
                        this.y = GameMap.alignToTile(super.y - this.reach) + 24 + (this.reach - 1);
                     }
                  } else if (this.moveStep < 0) {
                     this.y += this.moveStep;
                  }
                  break;
               case 2:
                  if (GameMap.isBlocked(super.x, super.y + this.reach)) {
                     if (!GameMap.isBlocked(super.x + 24, super.y + this.reach) && !GameMap.isBlocked(super.x + 24, super.y - 12)) {
                        clearPositive = true;
                     }

                     if (!GameMap.isBlocked(super.x - 24, super.y + this.reach) && !GameMap.isBlocked(super.x - 24, super.y - 12)) {
                        clearNegative = true;
                     }

                     if (!clearPositive && !clearNegative) {
                        // Headings 2 and -1 snap to the aligned edge minus reach, so the next
                        // probe at + reach lands exactly on that edge.
                        this.y = GameMap.alignToTile(super.y + this.reach) - this.reach;
                        this.moveStep = 0;
                     } else if (clearPositive && clearNegative) {
                        int middleX = GameMap.alignToTile(super.x) + 12;
                        if (super.x > middleX) {
                           this.prevDirection = -1;
                           this.x += this.speed;
                           this.moveStep = this.speed;
                           this.y = GameMap.alignToTile(super.y + this.reach) - this.reach;
                        } else {
                           this.prevDirection = 0;
                           this.x -= this.speed;
                           this.moveStep = -this.speed;
                           this.y = GameMap.alignToTile(super.y + this.reach) - this.reach;
                        }
                     } else if (clearPositive) {
                        this.prevDirection = -1;
                        this.x += this.speed;
                        this.moveStep = this.speed;
                        this.y = GameMap.alignToTile(super.y + this.reach) - this.reach;
                     } else {
                        this.prevDirection = 0;
                        this.x -= this.speed;
                        this.moveStep = -this.speed;
                        this.y = GameMap.alignToTile(super.y + this.reach) - this.reach;
                     }
                  } else if (this.moveStep > 0) {
                     this.y += this.moveStep;
                  }
                  break;
               case -1:
                  if (GameMap.isBlocked(super.x + this.reach, super.y)) {
                     if (!GameMap.isBlocked(super.x + this.reach, super.y + 24) && !GameMap.isBlocked(super.x - 12, super.y + 24)) {
                        clearPositive = true;
                     }

                     if (!GameMap.isBlocked(super.x + this.reach, super.y - 24) && !GameMap.isBlocked(super.x - 12, super.y - 24)) {
                        clearNegative = true;
                     }

                     if (!clearPositive && !clearNegative) {
                        this.x = GameMap.alignToTile(super.x + this.reach) - this.reach;
                        this.moveStep = 0;
                        break;
                     }

                     if (clearPositive && clearNegative) {
                        int middleY = GameMap.alignToTile(super.y) + 12;
                        if (super.y > middleY) {
                           this.prevDirection = 2;
                           this.y += this.speed;
                           this.moveStep = this.speed;
                           this.x = GameMap.alignToTile(super.x + this.reach) - this.reach;
                        } else {
                           this.prevDirection = 1;
                           this.y -= this.speed;
                           this.moveStep = -this.speed;
                           this.x = GameMap.alignToTile(super.x + this.reach) - this.reach;
                        }
                        break;
                     }

                     if (clearPositive) {
                        this.prevDirection = 2;
                        this.y += this.speed;
                        this.moveStep = this.speed;
                        this.x = GameMap.alignToTile(super.x + this.reach) - this.reach;
                        break;
                     }

                     this.prevDirection = 1;
                     this.y -= this.speed;
                     this.moveStep = -this.speed;
                     this.x = GameMap.alignToTile(super.x + this.reach) - this.reach;
                     break;
                  }

                  if (this.moveStep > 0) {
                     this.x += this.moveStep;
                  }
                  break;
               default:
                  break;
            }

            // moveStep moves one unit toward zero on each tick. Once it reaches zero, including
            // straight after a stop with no clear side, the avatar goes idle and its position is
            // sent. For the local player the selection is also updated.
            if (this.moveStep > 0) {
               --this.moveStep;
            }

            if (this.moveStep < 0) {
               ++this.moveStep;
            }

            if (this.moveStep == 0) {
               this.state = 8;
               GlobalService.getInstance().sendUserMove();
               if (instance == this) {
                  InventoryScreen.updateSelection();
               }
            }

            if (GameMap.level == 12) {
               // On level 12 this runs on every walking tick, not only when the walk ends.
               InventoryScreen.getInstance().onPetChosen();
            }
            break;
         case 10:
            if (this.commandQueue != null && this.commandQueue.size() != 0) {
               // negative values from -2 to -7 are actions followed by a target index, -1 starts fishing;
               // other positive values are x targets, other negative values are negated y targets
               int command = Short.parseShort(this.commandQueue.firstElement().toString());
               // An action command uses two queue entries, except -1 which uses one. The state
               // switches at once and this tick ends without any movement.
               if (command < 0 && command > -8) {
                  this.subFrame = 0;
                  this.animTick = 0;
                  this.commandQueue.removeElementAt(0);
                  switch(command) {
                     case -7:
                        this.targetIndex = Short.parseShort(this.commandQueue.firstElement().toString());
                        // -7 marks the target plot's task active before the animation starts, so
                        // the plot must already have a task.
                        GameMap.characters[this.targetIndex].task.active = true;
                        this.commandQueue.removeElementAt(0);
                        this.state = 3;
                        break;
                     case -6:
                        this.state = 5;
                        this.targetIndex = Short.parseShort(this.commandQueue.firstElement().toString());
                        this.commandQueue.removeElementAt(0);
                        break;
                     case -5:
                        this.state = 4;
                        this.targetIndex = Short.parseShort(this.commandQueue.firstElement().toString());
                        this.commandQueue.removeElementAt(0);
                        break;
                     case -4:
                        this.state = 2;
                        this.targetIndex = Short.parseShort(this.commandQueue.firstElement().toString());
                        this.commandQueue.removeElementAt(0);
                        break;
                     case -3:
                        this.state = 1;
                        this.targetIndex = Short.parseShort(this.commandQueue.firstElement().toString());
                        this.commandQueue.removeElementAt(0);
                        break;
                     case -2:
                        this.state = 0;
                        this.targetIndex = Short.parseShort(this.commandQueue.firstElement().toString());
                        this.commandQueue.removeElementAt(0);
                        break;
                     case -1:
                        // -1 starts the fishing cast with pose frame 4. subFrame and animTick were
                        // cleared above.
                        this.state = 16;
                        this.frame = 4;
                        break;
                     default:
                        break;
                  }
                  break;
               }

               if (GameCanvas.frameCounter % 3 == 0) {
                  ++this.animTick;
               }

               if (this.animTick >= MapData.stateDataL.length) {
                  this.animTick = 0;
               }

               this.frame = MapData.stateDataL[this.animTick];
               if (command > 0) {
                  // Moves speed px per tick toward the x target and clamps on arrival, then takes
                  // the command off the queue. For example, x 100 toward 112 at speed 5 goes 105,
                  // 110, then 115 clamped to 112.
                  if (super.x == command) {
                     this.commandQueue.removeElementAt(0);
                     break;
                  }

                  if (super.x < command) {
                     this.direction = -1;
                     this.x += this.speed;
                     if (super.x >= command) {
                        super.x = command;
                        this.commandQueue.removeElementAt(0);
                     }
                  } else if (super.x > command) {
                     this.direction = 0;
                     this.x -= this.speed;
                     if (super.x <= command) {
                        super.x = command;
                        this.commandQueue.removeElementAt(0);
                     }
                  }
               } else if (command < 0) {
                  // A negative value is a y target stored negated, so -200 means y 200.
                  command = -command;
                  if (super.y == command) {
                     this.commandQueue.removeElementAt(0);
                     break;
                  }

                  if (super.y < command) {
                     this.direction = 2;
                     this.y += this.speed;
                     if (super.y >= command) {
                        super.y = command;
                        this.commandQueue.removeElementAt(0);
                     }
                  } else if (super.y > command) {
                     this.direction = 1;
                     this.y -= this.speed;
                     if (super.y <= command) {
                        super.y = command;
                        this.commandQueue.removeElementAt(0);
                     }
                  }
               }
               break;
            }

            // An empty or missing queue ends queued movement in the idle state.
            this.state = 8;
            break;
         // States 12, 13 and 14 play the same sequences as states 2, 4 and 5 but make no plot or
         // gold changes. State 14 also hides the tool overlay.
         case 12:
            if (GameCanvas.frameCounter % 2 == 0) {
               ++this.animTick;
            }

            if (this.animTick >= MapData.tileTypesN.length) {
               this.animTick = 0;
               this.state = 8;
            }

            this.frame = MapData.tileTypesN[this.animTick];
            this.subFrame = MapData.layerDataS[this.direction == -1 ? 0 : this.direction][this.animTick];
            break;
         case 13:
            if (GameCanvas.frameCounter % 2 == 0) {
               ++this.animTick;
            }

            if (this.animTick >= MapData.tileTypesQ.length) {
               this.animTick = 0;
               this.state = 8;
            }

            this.frame = MapData.tileTypesQ[this.animTick];
            this.subFrame = MapData.layerDataV[this.direction == -1 ? 0 : this.direction][this.animTick];
            break;
         case 14:
            if (GameCanvas.frameCounter % 2 == 0) {
               ++this.animTick;
            }

            if (this.animTick >= MapData.tileTypesP.length) {
               this.animTick = 0;
               this.state = 8;
            }

            this.frame = MapData.tileTypesP[this.animTick];
            this.subFrame = -1;
            break;
         case 16:
            // Not gated on frameCounter: one phase per tick. After 20 ticks it moves to state 17,
            // and subFrame becomes frameSequence[0], which is 0.
            ++this.animTick;
            if (this.animTick >= this.frameSequence.length) {
               this.subFrame = 0;
               this.state = 17;
               this.animTick = 0;
            }

            this.subFrame = this.frameSequence[this.animTick];
            break;
         case 17:
            // Counts subFrame up to 19 and holds it there.
            if (this.subFrame < this.frameSequence.length - 1) {
               ++this.subFrame;
            }
            break;
         case 18:
            ++this.subFrame;
            // Lasts 100 ticks, then returns to the waiting state 17.
            if (this.subFrame >= 100) {
               this.subFrame = 0;
               this.state = 17;
            }
            break;
         case 19:
            ++this.subFrame;
            // Seven reel-in steps. drawAt pulls the line end back by 5 px in x and 3 px in y for
            // each step, then the avatar goes idle.
            if (this.subFrame >= 7) {
               this.subFrame = 0;
               this.state = 8;
            }
            break;
         case 20:
            // Holds the first idle frame with no animation.
            this.frame = MapData.stateDataK[0];
            break;
         default:
            break;
      }

      // The bubble, overlay effect and effects list are ticked in every state, after the state
      // logic.
      this.tickBubble();
      if (this.overlayEffect != null) {
         this.overlayEffect.tick();
      }

      if (this.effects != null) {
         for(int i = this.effects.size() - 1; i >= 0; --i) {
            ((NpcEntity)this.effects.elementAt(i)).tick();
         }
      }

   }

   final void tickBubble() {
      // Counts down only while a bubble is showing. At zero the text is dropped, which hides the
      // bubble.
      if (this.wrappedLines != null) {
         --this.bubbleTimer;
         if (this.bubbleTimer <= 0) {
            this.bubbleTimer = 0;
            this.wrappedLines = null;
         }

      }
   }

   /**
    * Fixes the idle frame and moves bobOffset by one step every other frame, reversing at ±3.
    * Starting from refreshCloud's 0 with direction 1, it goes 0 to 3 to -3 to 3, one full swing
    * every 24 frames.
    */
   private void animateCloud() {
      this.frame = MapData.stateDataK[0];
      if (GameCanvas.frameCounter % 2 == 0) {
         if (this.bobDirection == 1) {
            ++this.bobOffset;
            if (this.bobOffset >= 3) {
               this.bobDirection = -1;
            }
         } else {
            --this.bobOffset;
            if (this.bobOffset <= -3) {
               this.bobDirection = 1;
            }
         }
      }

   }

   public void drawAt(Graphics g, int x, int y, byte dir) {
      // Uses the normal pose unless a rod is selected and the command queue is empty. Pending
      // queued commands keep the normal walking pose even while fishing.
      if (this.carriedItemIndex == -1 || this.commandQueue != null && this.commandQueue.size() != 0) {
         // Facing -1 moves the drawing origin 9 px to the right instead of the left, flips each
         // part's x offset through tempX = -1 and passes transform 2. All facing rows are read
         // from row 0 in that case.
         int startX = dir == -1 ? x + 9 : x - 9;
         int tempX = dir == -1 ? -1 : 1;
         int flag = dir == -1 ? 40 : 36;
         int partAnchor = dir == -1 ? 24 : 20;
         int transform = dir == -1 ? 2 : 0;
         byte dirIndex = dir == -1 ? 0 : dir;
         if (this.aura != null) {
            this.aura.draw(x, y - 2, 0, 3, g);
         }

         int bulgePhase = 0;
         if (this.glowing) {
            // Moves the shadow 20 px lower while the cloud is shown.
            bulgePhase = 20;
         }

         // A selected avatar gets the focus sprite instead of its shadow. The shadow is hidden
         // while a menu is open or an action target is set.
         if (InventoryScreen.selectedItem == this) {
            GameText.focusSprite.draw(x, y - 2, 0, 3, g);
         } else if (!InventoryScreen.hasMenu && InventoryScreen.lastAction == -1) {
            g.drawImage(GameText.charShadow, x + (dir == -1 ? -3 : 2), y + bulgePhase + this.bobOffset, 3);
         }

         if (this.bodyId != -1) {
            MapData.drawBigRegion(g, MapData.sceneFramesA[this.bodyId][dirIndex][this.frame], startX + MapData.actorFrameRangesC[dirIndex][this.frame][0] * tempX, y + MapData.actorFrameRangesC[dirIndex][this.frame][1] + this.bobOffset, transform, flag);
         }

         if (this.headId != -1) {
            MapData.drawBigRegion(g, MapData.sceneFramesB[this.headId][dirIndex][this.frame], startX + MapData.actorFrameRangesD[dirIndex][this.frame][0] * tempX, y + MapData.actorFrameRangesD[dirIndex][this.frame][1] + this.bobOffset, transform, flag);
         }

         int partX = startX + MapData.actorSpeedsF[dirIndex][this.frame] * tempX;
         int startY = y + MapData.actorSpeedsG[dirIndex][this.frame];
         MapData.drawBigRegion(g, MapData.paletteIndices[dirIndex][this.hairId], partX, startY + this.bobOffset, transform, flag);
         if (this.accessoryId != -1) {
            MapData.drawBigRegion(g, MapData.bodyPartsH[this.accessoryId][dirIndex].id, partX + MapData.bodyPartsH[this.accessoryId][dirIndex].kind * tempX, startY + MapData.bodyPartsH[this.accessoryId][dirIndex].level + this.bobOffset, transform, partAnchor);
         }

         if (this.shieldId != -1) {
            MapData.drawBigRegion(g, MapData.bodyPartsI[this.shieldId][dirIndex].id, partX + MapData.bodyPartsI[this.shieldId][dirIndex].kind * tempX, startY + MapData.bodyPartsI[this.shieldId][dirIndex].level + this.bobOffset, transform, partAnchor);
         }

         if (this.glowing && this.cloudImage != null) {
            g.drawImage(this.cloudImage, x, y + this.bobOffset + 4, 3);
         }

         // States 6 and 7 also draw the overlay from row SPRITE_FRAME_TABLE[0]. The next block
         // then draws the state's own row on top of it.
         if ((this.state == 7 || this.state == 6) && this.subFrame != -1) {
            MapData.drawBigRegion(g, MapData.hitBoxes[SPRITE_FRAME_TABLE[0]][dirIndex][this.subFrame].id, startX + MapData.hitBoxes[SPRITE_FRAME_TABLE[0]][dirIndex][this.subFrame].kind * tempX, y + MapData.hitBoxes[SPRITE_FRAME_TABLE[0]][dirIndex][this.subFrame].level, transform, flag);
         }

         // Draws nothing when the state number is not below the number of hitBoxes rows, or when
         // subFrame is -1.
         if (this.state < MapData.hitBoxes.length && this.subFrame != -1) {
            MapData.drawBigRegion(g, MapData.hitBoxes[SPRITE_FRAME_TABLE[this.state]][dirIndex][this.subFrame].id, startX + MapData.hitBoxes[SPRITE_FRAME_TABLE[this.state]][dirIndex][this.subFrame].kind * tempX, y + MapData.hitBoxes[SPRITE_FRAME_TABLE[this.state]][dirIndex][this.subFrame].level, transform, flag);
         }
      } else {
         // fishing pose: snap to the tile centre and draw the rod and line
         super.x = GameMap.alignToTile(super.x) + 12;
         super.y = GameMap.alignToTile(super.y) + 12 + 5;
         // The fishing pose is always drawn as row 0 mirrored, placed from rodX with negated x
         // offsets. The rod sprite frame is carriedItemIndex, meaning the rod kind 0..2.
         int rodX = super.x + 9;
         g.drawImage(GameText.fishingRodImage, rodX, super.y + 1, 40);
         if (this.headId != -1) {
            MapData.drawBigRegion(g, MapData.sceneFramesB[this.headId][0][this.frame], rodX + -MapData.actorFrameRangesD[0][this.frame][0], super.y + MapData.actorFrameRangesD[0][this.frame][1], 2, 40);
         }

         int bodyX = rodX + -MapData.actorSpeedsF[0][this.frame];
         int bodyY = super.y + MapData.actorSpeedsG[0][this.frame];
         MapData.drawBigRegion(g, MapData.paletteIndices[0][this.hairId], bodyX, bodyY, 2, 40);
         if (this.accessoryId != -1) {
            MapData.drawBigRegion(g, MapData.bodyPartsH[this.accessoryId][0].id, bodyX + -MapData.bodyPartsH[this.accessoryId][0].kind, bodyY + MapData.bodyPartsH[this.accessoryId][0].level, 2, 24);
         }

         if (this.shieldId != -1) {
            MapData.drawBigRegion(g, MapData.bodyPartsI[this.shieldId][0].id, bodyX + -MapData.bodyPartsI[this.shieldId][0].kind, bodyY + MapData.bodyPartsI[this.shieldId][0].level, 2, 24);
         }

         g.setColor(16777215);
         GameText.fishingSprite.drawFrame(this.carriedItemIndex, super.x + 9, super.y + MapData.actorFrameRangesD[0][this.frame][1], 0, 36, g);
         // The cast draws one or two white arcs, and a lure or float sprite whose position follows
         // subFrame 0..10. From phase 5 on, the float is held at x + 75, y - 4.
         if (this.state == 16) {
            switch(this.subFrame) {
            case 0:
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 65, 50, 180, -40);
               GameText.throwFrameSprite.drawFrame(0, super.x + 9 + 24, super.y - 38 - 7, 0, 6, g);
               break;
            case 1:
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 65, 50, 180, -70);
               GameText.throwFrameSprite.drawFrame(0, super.x + 9 + 39, super.y - 38 - 13, 0, 6, g);
               break;
            case 2:
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 65, 50, 180, -80);
               GameText.throwFrameSprite.drawFrame(0, super.x + 9 + 43, super.y - 38 - 15, 0, 6, g);
               break;
            case 3:
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 65, 50, 180, -80);
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 50, 95, 90, -30);
               GameText.throwFrameSprite.drawFrame(1, super.x + 9 + 53, super.y - 38 - 3, 0, 6, g);
               break;
            case 4:
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 65, 50, 180, -80);
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 50, 95, 90, -60);
               GameText.throwFrameSprite.drawFrame(2, super.x + 9 + 54, super.y - 38 + 8, 0, 6, g);
               break;
            case 5:
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 65, 50, 180, -80);
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 50, 95, 90, -90);
               GameText.fishingFrameSprite.drawFrame(1, super.x + 9 + 66, super.y - 38 + 34, 0, 3, g);
               break;
            case 6:
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 65, 50, 180, -80);
               g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 50, 95, 90, -90);
               GameText.fishingFrameSprite.drawFrame(1, super.x + 9 + 66, super.y - 38 + 34, 0, 3, g);
               break;
            case 7:
               g.drawArc(super.x + 9 + 15, super.y - 38 - 5, 65, 30, 180, -80);
               g.drawArc(super.x + 9 + 15, super.y - 38 - 5, 50, 75, 90, -90);
               GameText.fishingFrameSprite.drawFrame(1, super.x + 9 + 66, super.y - 38 + 34, 0, 3, g);
               break;
            case 8:
               g.drawArc(super.x + 9 + 15, super.y - 38 + 5, 65, 10, 180, -80);
               g.drawArc(super.x + 9 + 15, super.y - 38 + 5, 50, 55, 90, -90);
               GameText.fishingFrameSprite.drawFrame(1, super.x + 9 + 66, super.y - 38 + 34, 0, 3, g);
               break;
            case 9:
               g.drawArc(super.x + 9 + 15, super.y - 38 + 10, 65, 0, 180, -80);
               g.drawArc(super.x + 9 + 15, super.y - 38 + 10, 50, 45, 90, -90);
               GameText.fishingFrameSprite.drawFrame(1, super.x + 9 + 66, super.y - 38 + 34, 0, 3, g);
               break;
            case 10:
               g.drawArc(super.x + 9 + 15, super.y - 38, 60, 20, 180, 90);
               g.drawArc(super.x + 9 + 15, super.y - 38 + 20, 50, 27, 90, -90);
               GameText.fishingFrameSprite.drawFrame(1, super.x + 9 + 66, super.y - 38 + 34, 0, 3, g);
               break;
            default:
               break;
            }
         } else if (this.state == 17) {
            g.setColor(16777215);
            // While waiting, the arc width switches between 80 and 85 and the float frame
            // alternates every 9 frames.
            g.drawArc(super.x + 9 + 15, super.y - 38 - 15, 80 + (GameCanvas.frameCounter % 18 >= 9 ? 5 : 0), 50, 180, 100);
            GameText.fishingFrameSprite.drawFrame(GameCanvas.frameCounter % 18 >= 9 ? 0 : 1, super.x + 9 + 67, super.y - 4, 0, 3, g);
         } else if (this.state == 18) {
            g.setColor(16777215);
            // A bite makes the line end jump between two points every 6 frames.
            if (GameCanvas.frameCounter % 12 < 6) {
               g.drawLine(super.x + 9 + 15, super.y - 38 + 10, super.x + 9 + 65, super.y - 38 + 30);
               GameText.fishingFrameSprite.drawFrame(1, super.x + 9 + 65, super.y - 38 + 30, 0, 3, g);
            } else {
               g.drawLine(super.x + 9 + 15, super.y - 38 + 10, super.x + 9 + 60, super.y - 38 + 33);
               GameText.fishingFrameSprite.drawFrame(1, super.x + 9 + 60, super.y - 38 + 33, 0, 3, g);
            }
         } else if (this.state == 19) {
            // The reeled line end moves back by 5 px in x and 3 px in y per subFrame. For example,
            // subFrame 6 puts it at x + 39, y - 23.
            g.drawLine(super.x + 9 + 15, super.y - 38 + 10, super.x + 9 + 60 - 5 * this.subFrame, super.y - 38 + 33 - 3 * this.subFrame);
            GameText.throwFrameSprite.drawFrame(1, super.x + 9 + 61 - 5 * this.subFrame, super.y - 38 + 30 - 3 * this.subFrame, 0, 17, g);
         }
      }

   }

   public final void draw(Graphics g) {
      // State 11 draws only hair, eyes, accessory and shield in row 0, with no body or head. Every
      // other state goes through drawAt using the facing saved at the start of tick.
      if (this.state == 11) {
         int bodyX = super.x - 9 + MapData.actorSpeedsF[0][this.frame];
         int bodyY = super.y + MapData.actorSpeedsG[0][this.frame];
         MapData.drawBigRegion(g, MapData.paletteIndices[0][this.hairId], bodyX, bodyY, 0, 36);
         GameText.eyeSprite.drawFrame(0, bodyX, bodyY - 5, 0, 36, g);
         if (this.accessoryId != -1) {
            MapData.drawBigRegion(g, MapData.bodyPartsH[this.accessoryId][0].id, bodyX + MapData.bodyPartsH[this.accessoryId][0].kind, bodyY + MapData.bodyPartsH[this.accessoryId][0].level, 0, 20);
         }

         if (this.shieldId != -1) {
            MapData.drawBigRegion(g, MapData.bodyPartsI[this.shieldId][0].id, bodyX + MapData.bodyPartsI[this.shieldId][0].kind, bodyY + MapData.bodyPartsI[this.shieldId][0].level, 0, 20);
         }
      } else {
         this.drawAt(g, super.x, super.y, this.prevDirection);
      }

      if (this.amount > 0) {
         // The name label appears only when amount is above 0. In state 20 the amount is added
         // after a colon.
         TextRenderer.drawLabel(g, this.displayName + (this.state == 20 ? ": " + this.amount : ""), super.x, super.y - 38 - 22, 2);
      }

      if (this.title.compareTo("") != 0) {
         // The extra 20 px leaves room for the icon left of the text, so the text starts 20 px
         // after the icon.
         int width = TextRenderer.font.stringWidth(this.title) + 20;
         int centerTitleX = super.x - width / 2;
         if (this.titleIconId != -1) {
            GameText.badgeSprite.drawFrame(this.titleIconId, centerTitleX + 1, super.y - 38 - 25, 0, 6, g);
         }

         if (this.titleColorIndex >= 0 && this.titleColorIndex < this.colors.length) {
            TextRenderer.drawBold(g, this.title, centerTitleX + 20, super.y - 38 - 25, this.colors[this.titleColorIndex], 6);
         }
      }

      if (this.badgeId != -1) {
         // The ring sits left of the name by half the name length times 5 px, or by 3 px when that
         // product is 0. For example, a name of 8 characters gives 20 px, and a name of 1
         // character gives 3 px.
         GameText.smallRingSprite.drawFrame(this.badgeId, super.x - (this.displayName.length() / 2 * 5 != 0 ? this.displayName.length() / 2 * 5 : 3) - GameText.smallRingSprite.frameWidth, super.y - 38 - 22, 0, 0, g);
      }

      this.drawBubble(g);
   }

   private void drawBubble(Graphics g) {
      if (this.wrappedLines != null) {
         // Recomputed on every frame from the current position, 12 px above the head line at y -
         // 38. Lines are 15 px apart with 5 px padding, which matches the height set in
         // showBubble.
         this.bubbleX = super.x - this.bubbleWidth / 2;
         this.bubbleY = super.y - 38 - this.bubbleHeight - 12;
         UiDraw.drawFilledPanel(g, this.bubbleX, this.bubbleY, this.bubbleWidth, this.bubbleHeight);

         for(byte i = 0; i < this.wrappedLines.length; ++i) {
            TextRenderer.drawText(g, this.wrappedLines[i], this.bubbleX + 5, this.bubbleY + 5 + i * 15, 0, 0);
         }

      }
   }

   /**
    * Stores op as a string and, only for ops -7 to -2, stores v after it as the target index. For
    * example, (-4, 12) queues "-4" and "12", and the next tick enters state 2 with targetIndex 12.
    * The state is set directly, so animTick is not cleared.
    */
   public final void queueCommand(short op, short v) {
      this.commandQueue.addElement(new StringBuffer(String.valueOf(op)).toString());
      if (op >= -7 && op <= -2) {
         this.commandQueue.addElement(new StringBuffer(String.valueOf(v)).toString());
      }

      this.state = 10;
   }

   static {
      // Entries 0 and 6 are not set here and keep the default 0.
      SPRITE_FRAME_TABLE[1] = 2;
      SPRITE_FRAME_TABLE[2] = 1;
      SPRITE_FRAME_TABLE[3] = 1;
      SPRITE_FRAME_TABLE[4] = 4;
      SPRITE_FRAME_TABLE[5] = 3;
      SPRITE_FRAME_TABLE[7] = 3;
   }

   public void onAction() {
      // For an avatar in state 20, only its owner gets a two-entry menu. Other players get
      // nothing.
      if (this.state == 20) {
         if (getInstance().ownerId != this.ownerId) {
            return;
         }

         Vector playerActions;
         (playerActions = new Vector()).addElement(new MenuItem2("Đổi hướng", new ShowOptionsAction(this)));
         playerActions.addElement(new MenuItem2("Cập nhật đồ", new ReturnToMenuAction5(this)));
         GameCanvas.menu.show(playerActions, 2);
         return;
      }

      Vector menuItems = new Vector();
      // The first entry is left out when this avatar's owner is the farm currently shown.
      if (InventoryScreen.ownerId != this.ownerId) {
         menuItems.addElement(new MenuItem2("Thăm vườn", new StartGameAction2(this)));
      }

      menuItems.addElement(new MenuItem2("Chat riêng", new BuyItemAction(this)));
      // The add-friend entry appears only when isCardAbsent returns true for this owner.
      if (InventoryScreen.isCardAbsent(this.ownerId)) {
         menuItems.addElement(new MenuItem2("Kết bạn", new ConnectAction(this)));
      }

      menuItems.addElement(new MenuItem2("Tặng quà", new ShowSettingsAction2(this)));
      menuItems.addElement(new MenuItem2("Xem thông tin", new RegisterAction(this)));
      // Assumes findPlotById finds a plot for this owner. A badge on that plot adds two more
      // entries.
      if (InventoryScreen.findPlotById(this.ownerId).badgeId != -1) {
         menuItems.addElement(new MenuItem2("Thăm vườn tình yêu", new SaveSlotAction(this)));
         menuItems.addElement(new MenuItem2("Thông tin cặp đôi", new ApplySlotAction(this)));
      }

      GameCanvas.menu.show(menuItems, 2);
   }
}
