/*
 * A singleton card table screen with four seats, built on CharacterPanel. Server events arrive
 * through startRound, placeCards, passTurn and the showMessage overloads; they update the local
 * hand (handCards), the cards on the table (placedCards) and the turn holder (posY, compared with
 * GameMidlet.gameData.value for the local player). update() turns pointer and key input into
 * selecting and raising hand cards, and cardStates records which cards are raised. hide() runs
 * each frame to move cards, tick the turn counter and tell the server when the local turn runs
 * out. paint() draws seats, bubbles, cards and soft keys.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

public final class CardGameScreen extends CharacterPanel {
   /**
    * False only when setTurn gives the turn to the local player who already held it; other classes
    * read it through isFirstTurn.
    */
   private boolean firstTurn = true;
   private MenuItem2 bidButton;
   MenuItem2 passButton;
   private MenuItem2 selectButton;
   private Vector placedCards = new Vector();
   private Vector handCards = new Vector();
   /**
    * Indexed like handCards. -1 means the card is lowered; any other value is the frame of a
    * raised card. It is sized 13 to match cardLimit and is reset whenever the hand changes.
    */
   public byte[] cardStates;
   /**
    * Only cards placed by other players are stored here; it is cleared at round start and when
    * passTurn clears the table.
    */
   public byte[] pendingCards;
   /**
    * One entry per table slot, holding the flag passed to placeCards; startRound sets all four to
    * 13.
    */
   private byte[] slotFlags = new byte[4];
   /**
    * Index into handCards of the highlighted card, or -1 for none.
    */
   public int selectedIndex = -1;
   /**
    * Three quarters of the card image width; used as the step for short rows on the table.
    */
   private int cardWidth;
   /**
    * A quarter of the card image width; used as the smallest allowed cardSpacing.
    */
   private int centerX;
   private int cardSpacing;
   /**
    * Countdown label anchors indexed by seat number, where seat 0 is the local player, not by slot
    * index.
    */
   private int[] slotX = new int[4];
   private int[] slotY = new int[4];
   private int labelX;
   private int labelY;
   /**
    * Start value for the turn counter (index), which hide() decrements every 20 frames.
    */
   private int turnTime = 30;
   private int cardLimit = 13;
   /**
    * Cleared when the local player passes or when a round starts on another player's turn; passed
    * to GameUtil.hasSpecialHand.
    */
   public boolean awaitingAction;
   /**
    * Lowest frame among the laid-out hand cards, recomputed by layoutCards; stays 99 when no card
    * is visible.
    */
   int minValue = 99;
   /**
    * Extra upward shift of the selection marker, toggled in paint to make it blink.
    */
   private int blinkOffset = 5;
   private int blinkCounter = 0;
   private static CardGameScreen instance;

   /**
    * Builds the screen on first use; releaseInstance drops it so the next call builds a fresh one.
    */
   public static synchronized CardGameScreen getInstance() {
      if (instance == null) {
         instance = new CardGameScreen(4);
      }

      return instance;
   }

   private CardGameScreen(int slotCount) {
      super(4);
      // Seat 0 sits near the bottom, seats 1 and 3 share a height at the sides, and seat 2 is near
      // the top.
      this.slotY[0] = InventoryScreen.screenHeight - BaseScreen.barHeight - 40;
      this.slotY[1] = InventoryScreen.centerY2 - 30 + 25;
      this.slotY[3] = this.slotY[1];
      this.slotY[2] = 60;
      this.slotX[0] = InventoryScreen.centerX - 35;
      this.slotX[1] = 44;
      this.slotX[2] = this.slotX[0];
      this.slotX[3] = InventoryScreen.screenWidth - 30 - GameText.cardImage.getWidth();
      this.selectButton = new MenuItem2("B\u1ecf ch\u1ecdn", new UpdateSlotsCommand(this));
      this.bidButton = new MenuItem2("\u0110\u00e1nh", new SubmitSelectionAction(this));
      this.passButton = new MenuItem2("B\u1ecf l\u01b0\u1ee3t", new ResetCallback(this));
      new MenuItem2("Ti\u1ebfp t\u1ee5c", new BoardResetAction(this));
      // Example: a 40-pixel card image gives cardWidth 30 and centerX 10.
      this.cardWidth = GameText.cardImage.getWidth() * 3 / 4;
      this.centerX = GameText.cardImage.getWidth() / 4;
      this.cardSpacing = this.cardWidth;
      // If 13 cards at full width do not fit, the spacing is squeezed. With cardWidth 30 on a
      // 240-pixel screen, 390 > 240, so spacing becomes 240 / 13 = 18; this is kept because it is
      // not below 10.
      if (InventoryScreen.screenWidth < this.cardWidth * this.cardLimit) {
         this.cardSpacing = InventoryScreen.screenWidth / this.cardLimit;
         if (this.cardSpacing < this.centerX) {
            this.cardSpacing = this.centerX;
         }
      }

      this.cardStates = new byte[13];
      this.resetCardStates();
   }

   public final void loadSlots(Vector players, int selfSlot) {
      super.loadSlots(players, selfSlot);
      // Once the base class has filled the seats, the left soft key is the panel's primaryButton
      // and seat numbers are recomputed.
      this.leftCommand = this.primaryButton;
      this.updateSlots();
   }

   public final void resetCardStates() {
      for(int i = 0; i < 13; ++i) {
         this.cardStates[i] = -1;
      }

   }

   /**
    * Numbers seats clockwise from the local player. Its own slot is seat 0, and slot (selfIndex +
    * i) % slotCount gets seat i when it is occupied (non-empty title, value not -1). Example with
    * four slots and selfIndex 2: slot 3 becomes seat 1, slot 0 seat 2, slot 1 seat 3. Empty slots
    * keep their old seat.
    */
   public final void updateSlots() {
      int slotCount = this.slots.length;
      this.slotPositions[this.selfIndex].setSeat(0);

      for(int i = 0; i < slotCount; ++i) {
         int slot;
         Tooltip player;
         if ((player = this.slots[slot = (this.selfIndex + i) % slotCount]) != null && player.title.length() > 0 && player.value != -1) {
            this.slotPositions[slot].setSeat(i);
         }
      }

   }

   public final void startRound(int turnId, byte time, Vector cards) {
      GameCanvas.clearKeys();
      this.updateSlots();
      this.startChat();
      this.slotFlags[3] = this.slotFlags[2] = this.slotFlags[1] = this.slotFlags[0] = 13;
      this.pendingCards = null;
      this.placedCards.removeAllElements();
      // The passed Vector becomes the hand itself, and placeCards later edits it in place.
      this.handCards = cards;
      this.layoutCards();
      // When GameUtil.hasSpecialHand reports a special hand, request18 is sent to the server at
      // once.
      if (GameUtil.hasSpecialHand(cards, this.awaitingAction)) {
         GlobalService.getInstance().sendRequest18();
      }

      this.setTurn(turnId);
      if (turnId != GameMidlet.gameData.value && this.awaitingAction) {
         this.awaitingAction = false;
      }

      // This runs after setTurn, which loaded index from the old turnTime, so the new round's time
      // wins; turnTime then keeps it for later turns.
      this.index = time;
      this.turnTime = time;
      // Assumes a non-empty hand; 0 highlights the first card.
      this.selectedIndex = 0;
   }

   /**
    * Centres the hand: the start x is the centre minus half of size × cardSpacing, so 10 cards at
    * spacing 18 around centre 120 start at 30. Cards with frame -1 take no position but still
    * count toward the centring width. Only targets are set here; hide() moves the cards toward
    * them.
    */
   final void layoutCards() {
      this.minValue = 99;
      int x = InventoryScreen.centerX - this.handCards.size() * this.cardSpacing / 2;
      // Rest height places the card top three quarters of a card above the bottom bar.
      int y = InventoryScreen.screenHeight - BaseScreen.barHeight - GameText.cardImage.getHeight() * 3 / 4;
      int size = this.handCards.size();

      for(int i = 0; i < size; ++i) {
         MovingIcon card;
         if ((card = (MovingIcon)this.handCards.elementAt(i)).frame != -1) {
            card.targetY = y;
            card.targetX = x;
            x += this.cardSpacing;
            if (this.minValue > card.frame) {
               this.minValue = card.frame;
            }
         }
      }

   }

   /**
    * Stores the new turn holder in posY. On the local player's turn, the right and centre soft
    * keys become play and pass; otherwise both are cleared. The counter restarts from turnTime and
    * the label moves 20 pixels above the holder's seat; a holder with no slot leaves the label
    * where it was.
    */
   private void setTurn(int playerId) {
      // The turn passing from the local player back to the local player marks a turn that is not
      // the first.
      if (this.posY == GameMidlet.gameData.value && playerId == this.posY) {
         this.firstTurn = false;
      } else {
         this.firstTurn = true;
      }

      this.posY = playerId;
      if (this.posY == GameMidlet.gameData.value) {
         this.rightCommand = this.bidButton;
         this.centerCommand = this.passButton;
      } else {
         this.rightCommand = null;
         this.centerCommand = null;
      }

      this.index = this.turnTime;
      int slot;
      if ((slot = this.indexOfSlot(this.posY)) != -1) {
         this.labelX = this.slotX[this.slotPositions[slot].seat];
         this.labelY = this.slotY[this.slotPositions[slot].seat] - 20;
      }

   }

   /**
    * Lays the cards on the table with nextId -1, so no seat gets the play and pass keys, and
    * stores cards.length as the slot flag. It then opens a message dialog whose button runs
    * CloseCallback.
    */
   public final void showMessage(int playerId, byte[] cards, String message) {
      // The first table event switches on chat mode and renumbers the seats; passTurn and
      // placeCards do the same.
      if (!this.isChatMode()) {
         this.setChatMode(true);
         this.updateSlots();
      }

      this.placeCards(playerId, cards, -1, (byte)cards.length);
      GameCanvas.showMessage(message, new MenuItem2((byte)1, new CloseCallback(this)));
   }

   public final void setSlot(Tooltip player, int slot) {
      super.setSlot(player, slot);
      this.updateSlots();
   }

   /**
    * Shows a pass bubble over the passing player and gives the turn to nextId. When clearTable is
    * true, the table cards and pendingCards are emptied first.
    */
   public final void passTurn(int playerId, int nextId, boolean clearTable) {
      if (!this.isChatMode()) {
         this.setChatMode(true);
         this.updateSlots();
      }

      if (playerId == GameMidlet.gameData.value) {
         this.awaitingAction = false;
      }

      if (clearTable) {
         this.placedCards.removeAllElements();
         this.pendingCards = null;
      }

      Tooltip player;
      if ((player = this.getSlotById(playerId)) != null) {
         player.say("B\u1ecf l\u01b0\u1ee3t");
      }

      this.setTurn(nextId);
   }

   public final void placeCards(int playerId, byte[] cards, int nextId, byte flag) {
      if (!this.isChatMode()) {
         this.setChatMode(true);
         this.updateSlots();
      }

      // The turn moves to nextId before the cards are laid out. Each card starts at the player's
      // seat position and flies to a row across the table.
      this.setTurn(nextId);
      int slot = this.indexOfSlot(playerId);
      this.slotFlags[slot] = flag;
      int rowWidth = cards.length * this.cardWidth;
      // Short rows step by a full cardWidth, shifted left by half a card and jittered by ±5
      // pixels. Example: 3 cards with cardWidth 30 around centre 120 start at 120 - (90 + 30) / 2
      // = 60 before jitter.
      int startX = InventoryScreen.centerX - (rowWidth + this.cardWidth) / 2 + GameUtil.randomRange(-5, 5);
      int step = this.cardWidth;
      // Nine or more cards switch to the squeezed hand spacing, with no horizontal jitter.
      if (cards.length >= 9) {
         startX = InventoryScreen.centerX - cards.length * this.cardSpacing / 2;
         step = this.cardSpacing;
      }

      // The row sits just above mid-screen and is also jittered by ±5 pixels.
      int rowY = (InventoryScreen.screenHeight - BaseScreen.barHeight) / 2 - 10 + GameUtil.randomRange(-5, 5);

      for(int i = 0; i < cards.length; ++i) {
         MovingIcon card = new MovingIcon(cards[i]);
         card.x = this.slotPositions[slot].x;
         card.y = this.slotPositions[slot].y;
         card.targetX = startX + i * step;
         card.targetY = rowY;
         // For the local player, each played frame removes the first hand card with the same
         // frame.
         if (playerId == GameMidlet.gameData.value) {
            for(int j = 0; j < this.handCards.size(); ++j) {
               MovingIcon held;
               if ((held = (MovingIcon)this.handCards.elementAt(j)).frame == cards[i]) {
                  this.handCards.removeElement(held);
                  break;
               }
            }
         }

         this.placedCards.addElement(card);
      }

      if (playerId == GameMidlet.gameData.value) {
         // Removal shifted the indices, so the hand is relaid and all raised states are reset; an
         // emptied hand leaves nothing selected.
         this.layoutCards();
         this.resetCardStates();
         this.selectedIndex = 0;
         if (this.handCards.size() == 0) {
            this.selectedIndex = -1;
            return;
         }
      } else {
         // Only another player's cards are remembered; the local player's own play never sets
         // pendingCards.
         this.pendingCards = cards;
      }

   }

   /**
    * Drops the singleton's seat and card data and clears the instance, so the next getInstance
    * builds a new screen.
    */
   public static void releaseInstance() {
      if (instance != null) {
         instance.slots = null;
         instance.slotPositions = null;
         instance.cardStates = null;
         instance.placedCards = null;
         instance.handCards = null;
      }

      instance = null;
   }

   public final void paint(Graphics g) {
      // Resets any inherited translation and clip so all drawing uses plain screen coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
      g.setColor(8147206);
      g.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
      int slotCount = this.slots.length;

      for(int i = 0; i < slotCount; ++i) {
         Tooltip player;
         // Each occupied slot shows its avatar, its name and its offset[0] number.
         if ((player = this.slots[i]) != null && player.value != -1) {
            int x = this.slotPositions[i].x;
            int y = this.slotPositions[i].y;
            int seat = this.slotPositions[i].seat;
            player.drawAvatar(g, x + 6, y + 2);
            TextRenderer.drawOutlinedText(g, player.title, x + 16, y + 2, 3801118, 17);
            TextRenderer.drawOutlinedText(g, new StringBuffer(String.valueOf(player.offset[0])).toString(), x + 16, y + 18, 16774656, 17);
            if (player.lines.size() > 0) {
               // A bubble grows 15 pixels per line and sits 20 pixels above the seat.
               int bubbleHeight = 15 * player.lines.size();
               int bubbleY = y - 20 - bubbleHeight;
               // the top seat shows its chat bubble below the avatar
               if (seat == 2) {
                  bubbleY = y;
               }

               UiDraw.drawFilledPanel(g, x + 16 - 35, bubbleY, 70, bubbleHeight);
               int lineCount = player.lines.size();

               for(int line = 0; line < lineCount; ++line) {
                  TextRenderer.drawText(g, (String)player.lines.elementAt(line), x + 16, bubbleY + line * 15, 0, 17);
               }

               // ticks counts painted frames; after more than 50, the bubble text is cleared.
               ++player.ticks;
               if (player.ticks > 50) {
                  player.lines.removeAllElements();
               }
            }
         }
      }

      // mode counts down once per second in hide(); while it is positive, it is drawn at screen
      // centre.
      if (this.mode > 0) {
         TextRenderer.drawOutlinedText(g, new StringBuffer(String.valueOf(this.mode)).toString(), InventoryScreen.centerX, InventoryScreen.centerY2, 16777215, 3);
      }

      if (this.isChatMode()) {
         // The counter goes negative after the timeout, so it is displayed as 0.
         if (this.index > 0) {
            UiDraw.drawLabelBox(g, this.labelX, this.labelY, (new StringBuffer()).append(this.index).toString());
         } else {
            UiDraw.drawLabelBox(g, this.labelX, this.labelY, "0");
         }

         for(int i = 0; i < this.handCards.size(); ++i) {
            MovingIcon card;
            if ((card = (MovingIcon)this.handCards.elementAt(i)).frame != -1) {
               card.draw(g);
            }
         }

         if (this.selectedIndex != -1) {
            MovingIcon selected = (MovingIcon)this.handCards.elementAt(this.selectedIndex);
            // The marker sits 25 pixels above the selected card, raised further by blinkOffset.
            GameText.itemsSprite.drawFrame(0, selected.x, selected.y - 25 - this.blinkOffset, 0, 20, g);
            ++this.blinkCounter;
            // On the local turn, blinkOffset is 5 on one frame in three and 0 on the rest; on
            // other players' turns it stays 0.
            if (this.blinkCounter > 2 && this.posY == GameMidlet.gameData.value) {
               this.blinkOffset = 5 - this.blinkOffset;
               this.blinkCounter = 0;
            } else {
               this.blinkOffset = 0;
            }
         }

         // Table cards are drawn after the hand, so they appear on top of it.
         for(int i = 0; i < this.placedCards.size(); ++i) {
            MovingIcon card;
            if ((card = (MovingIcon)this.placedCards.elementAt(i)).frame != -1) {
               card.draw(g);
            }
         }
      }

      UiDraw.drawTopBar(g);
      // The player's own offset[0] value is drawn at top left, with the money sprite placed just
      // past its text width; the inherited count is drawn at top right.
      TextRenderer.drawOutlinedText(g, new StringBuffer(String.valueOf(GameMidlet.gameData.offset[0])).toString(), 5, 10, 16774656, 6);
      GameText.moneySprite.drawFrame(0, 8 + TextRenderer.font.stringWidth(new StringBuffer(String.valueOf(GameMidlet.gameData.offset[0])).toString()), 10, 0, 6, g);
      TextRenderer.drawOutlinedText(g, new StringBuffer("Ti\u1ec1n c\u01b0\u1ee3c: ").append(count).toString(), InventoryScreen.screenWidth - 10, 10, 16774656, 10);
      if (((Canvas)GameCanvas.instance).hasPointerEvents()) {
         g.drawImage(GameText.keypadImage, 10, 24, 0);
      }

      // While ChatMenu is visible, its items replace this screen's soft key labels.
      if (ChatMenu.getInstance().visible) {
         UiDraw.drawBottomLabels(g, ChatMenu.getInstance().closeItem, ChatMenu.getInstance().chatItem, ChatMenu.getInstance().deleteItem);
      } else {
         UiDraw.drawBottomLabels(g, this.leftCommand, this.rightCommand, this.centerCommand);
      }

      InventoryScreen.paintFloatingTexts(g);
      InventoryScreen.getInstance().paintMessages(g);
   }

   public final void showMessage(int playerId, String message) {
      Tooltip player;
      if ((player = this.getSlotById(playerId)) != null && player.value != -1) {
         player.say(message);
      }

   }

   public final void update() {
      if (this.isChatMode()) {
         if (GameCanvas.pointerEnabled) {
            // The hit test runs from the last card down because later cards are drawn on top. The
            // hit area is a full card wide and three quarters of a card tall.
            int i = this.handCards.size() - 1;
            int width = GameText.cardImage.getWidth();
            int height = GameText.cardImage.getHeight() * 3 / 4;
            int hit = -1;

            MovingIcon card;
            while(i >= 0) {
               if ((card = (MovingIcon)this.handCards.elementAt(i)).frame != -1 && GameCanvas.isPointerIn(card.x, card.y, width, height)) {
                  hit = i;
                  this.selectedIndex = hit;
                  break;
               }

               --i;
            }

            // A tap on a card selects it and toggles it by faking a keyUp or keyDown press; the
            // code below handles that press within this same call.
            if (hit != -1) {
               if (hit != this.selectedIndex) {
                  this.selectedIndex = hit;
               } else if (this.cardStates[this.selectedIndex] == -1) {
                  GameCanvas.keyPressed[GameCanvas.keyUp] = true;
               } else {
                  GameCanvas.keyPressed[GameCanvas.keyDown] = true;
               }
            }
         }

         // lower the selected card back into the hand
         if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
            GameCanvas.keyPressed[GameCanvas.keyDown] = false;
            // An out-of-range selection returns at once, which also skips super.update() for this
            // frame.
            if (this.selectedIndex < 0 || this.selectedIndex >= this.handCards.size()) {
               return;
            }

            int restY = InventoryScreen.screenHeight - BaseScreen.barHeight - GameText.cardImage.getHeight() * 3 / 4;
            MovingIcon card;
            // Lowering sends the card back to the layoutCards rest height and clears its raised
            // state.
            if ((card = (MovingIcon)this.handCards.elementAt(this.selectedIndex)).y != restY) {
               card.targetY = restY;
               this.cardStates[this.selectedIndex] = -1;
            }
         }

         // raise the selected card to mark it for playing
         if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
            GameCanvas.keyPressed[GameCanvas.keyUp] = false;
            if (this.selectedIndex < 0 || this.selectedIndex >= this.handCards.size()) {
               return;
            }

            // The raised height is a quarter card above the rest height; the raised card's frame
            // is stored in cardStates.
            int raisedY = InventoryScreen.screenHeight - BaseScreen.barHeight - GameText.cardImage.getHeight();
            MovingIcon card;
            if ((card = (MovingIcon)this.handCards.elementAt(this.selectedIndex)).y != raisedY) {
               card.targetY = raisedY;
               this.cardStates[this.selectedIndex] = card.frame;
            }
         }

         if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
            GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
            // Moves left with wrap-around, skipping cards whose frame is -1. If the search ends on
            // the starting index, the selection becomes -1.
            int candidate = this.selectedIndex;
            int previous = this.selectedIndex;

            MovingIcon card;
            for(int i = 0; i < this.handCards.size(); ++i) {
               --candidate;
               if (candidate < 0) {
                  candidate = this.handCards.size() - 1;
               }

               if ((card = (MovingIcon)this.handCards.elementAt(candidate)).frame != -1) {
                  this.selectedIndex = candidate;
                  break;
               }
            }

            if (previous == this.selectedIndex) {
               this.selectedIndex = -1;
            }
         }

         if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
            GameCanvas.keyPressed[GameCanvas.keyRight] = false;
            // Mirrors the left search, moving right and wrapping to 0.
            int candidate = this.selectedIndex;
            int previous = this.selectedIndex;

            MovingIcon card;
            for(int i = 0; i < this.handCards.size(); ++i) {
               ++candidate;
               if (candidate == this.handCards.size()) {
                  candidate = 0;
               }

               if ((card = (MovingIcon)this.handCards.elementAt(candidate)).frame != -1) {
                  this.selectedIndex = candidate;
                  break;
               }
            }

            if (previous == this.selectedIndex) {
               this.selectedIndex = -1;
            }
         }

         // Once any hand card is raised, the centre soft key becomes selectButton; nothing here
         // switches it back.
         int i = 0;

         while(true) {
            if (i < this.handCards.size()) {
               if (this.cardStates[i] == -1) {
                  ++i;
                  continue;
               }

               this.centerCommand = this.selectButton;
            }
            break;
         }
      }

      super.update();
   }

   /**
    * Runs every frame despite its name: it advances shared timers, steps card motion toward
    * targets and drives the turn countdown.
    */
   public final void hide() {
      InventoryScreen.tickUpdate();
      // mode drops by one at most once per 1000 ms.
      if (this.mode > 0 && System.currentTimeMillis() - this.modeTime >= 1000L) {
         --this.mode;
         this.modeTime = System.currentTimeMillis();
      }

      if (this.isChatMode()) {
         int size = this.handCards.size();

         int i;
         MovingIcon card;
         for(i = 0; i < size; ++i) {
            if ((card = (MovingIcon)this.handCards.elementAt(i)).frame != -1) {
               card.step();
            }
         }

         size = this.placedCards.size();

         for(i = 0; i < size; ++i) {
            if ((card = (MovingIcon)this.placedCards.elementAt(i)).frame != -1) {
               card.step();
            }
         }

         // posX acts as a frame counter; every 20th frame, the turn counter index drops by one.
         ++this.posX;
         if (this.posX % 20 == 0) {
            --this.index;
            // Only the step to exactly -1 triggers this, so request19 is sent once per local turn,
            // and the play and pass keys are removed; setTurn restarts the counter.
            if (this.index == -1 && this.posY == GameMidlet.gameData.value) {
               this.rightCommand = null;
               this.centerCommand = null;
               GlobalService.getInstance().sendRequest19();
            }
         }
      }

      InventoryScreen.updateFloatingTexts();
      InventoryScreen.getInstance().updateMessages();
   }

   /**
    * These static accessors let other classes in the package reach the hand Vector and the
    * firstTurn flag.
    */
   static Vector getHandCards(CardGameScreen screen) {
      return screen.handCards;
   }

   static boolean isFirstTurn(CardGameScreen screen) {
      return screen.firstTurn;
   }
}
