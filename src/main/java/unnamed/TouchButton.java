/*
 * An on-screen button drawn from keypad sprite frames and polled each frame through update(). A
 * button with actionId 100 works as a drag pad that turns pointer motion into held arrow keys.
 * Other buttons fire on a tap, either by setting GameCanvas.keyPressed[actionId] or, when actionId
 * is -1, by running their Action callback. paint draws the selected sprite's frame while pressed
 * is true.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class TouchButton {
   private int x;
   private int y;
   private int hitWidth;
   private int hitHeight;
   /**
    * Frame index drawn from keypadSprite, or from keypadSelectedSprite while pressed.
    */
   private byte frameType;
   public boolean pressed;
   /**
    * Index into GameCanvas.keyPressed that a tap sets; 100 marks the drag pad and -1 means the
    * callback runs instead.
    */
   private int actionId;
   private Action callback;
   private SpriteAnimation sprite = null;

   public TouchButton(byte fType, int fx, int fy, int id) {
      this.frameType = fType;
      this.x = fx;
      this.y = fy;
      this.actionId = id;
      // The hit area is the size of one keypad sprite frame.
      this.hitWidth = GameText.keypadSprite.frameWidth;
      this.hitHeight = GameText.keypadSprite.frameHeight;
      this.pressed = false;
      this.callback = null;
   }

   /**
    * The type argument is not used: these buttons always draw frame 4 and have no key id, so a tap
    * runs action.
    */
   public TouchButton(byte type, int bx, int by, Action action) {
      this.frameType = 4;
      this.x = bx;
      this.y = by;
      this.actionId = -1;
      this.hitWidth = GameText.keypadSprite.frameWidth;
      this.hitHeight = GameText.keypadSprite.frameHeight;
      this.pressed = false;
      this.callback = action;
   }

   public final void update() {
      int dx;
      if (this.actionId == 100) {
         // directional pad: a drag while pressed is turned into held arrow keys
         if (!this.pressed) {
            // A press starts only inside the button; after that, the drag may leave the area.
            if (GameCanvas.isPointerIn(this.x, this.y, this.hitWidth, this.hitHeight)) {
               this.pressed = true;
            }
         } else if (!GameCanvas.pointerDown) {
            this.pressed = false;
         } else {
            dx = GameCanvas.pointerX - GameCanvas.lastPointerX;
            int dy = GameCanvas.pointerY - GameCanvas.lastPointerY;
            // Motion over 7 pixels along the dominant axis replaces all held arrows with that one
            // direction; for example, dx 10 and dy 3 hold right. The baseline then moves to the
            // current point, so the next change is measured from here. Equal or small motion
            // changes nothing.
            if (GameUtil.abs(dx) > GameUtil.abs(dy) && GameUtil.abs(dx) > 7) {
               GameCanvas.held[GameCanvas.keyUp] = false;
               GameCanvas.held[GameCanvas.keyDown] = false;
               GameCanvas.held[GameCanvas.keyLeft] = false;
               GameCanvas.held[GameCanvas.keyRight] = false;
               if (dx > 0) {
                  GameCanvas.held[GameCanvas.keyRight] = true;
               } else {
                  GameCanvas.held[GameCanvas.keyLeft] = true;
                  // A left drag while the avatar carries an item also fires a single left press.
                  if (PlayerAvatar.getInstance().carriedItemIndex != -1) {
                     GameCanvas.keyPressed[GameCanvas.keyLeft] = true;
                  }
               }

               GameCanvas.lastPointerY = GameCanvas.pointerY;
               GameCanvas.lastPointerX = GameCanvas.pointerX;
            } else if (GameUtil.abs(dx) < GameUtil.abs(dy) && GameUtil.abs(dy) > 7) {
               GameCanvas.held[GameCanvas.keyUp] = false;
               GameCanvas.held[GameCanvas.keyDown] = false;
               GameCanvas.held[GameCanvas.keyLeft] = false;
               GameCanvas.held[GameCanvas.keyRight] = false;
               if (dy > 0) {
                  GameCanvas.held[GameCanvas.keyDown] = true;
               } else {
                  GameCanvas.held[GameCanvas.keyUp] = true;
               }

               GameCanvas.lastPointerX = GameCanvas.pointerX;
               GameCanvas.lastPointerY = GameCanvas.pointerY;
            }
         }
      } else {
         // A tap button counts as pressed only on the frame of the tap, and that is the state
         // paint highlights.
         this.pressed = false;
         if (GameCanvas.isTapped(this.x, this.y, this.hitWidth, this.hitHeight)) {
            this.pressed = true;
            if (this.actionId != -1) {
               GameCanvas.keyPressed[this.actionId] = true;
            } else if (this.callback != null) {
               this.callback.execute();
            }
         }
      }

   }

   public final void paint(Graphics g) {
      if (this.pressed) {
         GameText.keypadSelectedSprite.drawFrame(this.frameType, this.x, this.y, 0, 0, g);
      } else {
         GameText.keypadSprite.drawFrame(this.frameType, this.x, this.y, 0, 0, g);
      }

   }
}
