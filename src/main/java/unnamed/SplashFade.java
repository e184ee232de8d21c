/*
 * Splash screen that paints white and shows the image centered only during its visible phase.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashFade extends BaseScreen {
   public Image image;
   private int frameCounter;
   private int phase = -1;
   public static SplashFade instance;

   /**
    * Each call advances one frame. The image shows from frame 5 until frame 30. At frame 35 it is
    * released and the login screen is shown, and every later call repeats that.
    */
   public final void hide() {
      ++this.frameCounter;
      if(this.frameCounter == 5) {
         this.phase = 0;
      } else if(this.frameCounter == 30) {
         this.phase = -1;
      } else if(this.frameCounter >= 35) {
         this.image = null;
         LoginScreen.getInstance().show();
      }
   }

   public final void paint(Graphics g) {
      g.setColor(16777215);
      g.fillRect(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight);
      if(this.image != null && this.phase >= 0) {
         g.drawImage(this.image, InventoryScreen.centerX, InventoryScreen.centerY2, 3);
      }

   }
}
