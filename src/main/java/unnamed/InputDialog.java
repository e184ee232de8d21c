/*
 * Popup text-entry dialog built around a MenuPanel input box. show() clears the box and sets its
 * input mode. It then lays the box out either below a wrapped prompt or as a bottom bar, wires the
 * OK, center and clear commands, and installs itself as GameCanvas.popup. Painting, key presses
 * and updates go to the box first and then to the Screen base.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InputDialog extends Screen {
   public MenuPanel box = new MenuPanel();
   private static byte margin = 20;
   private String[] lines;
   private int textHeight;


   public InputDialog() {
      this.box.x = 16;
      this.box.y = InventoryScreen.screenHeight - margin - 47;
      this.box.width = InventoryScreen.screenWidth - 32;
      this.box.height = margin;
      this.box.focused = true;
      this.rightCommand = this.box.clearCommand;
   }

   public final void show(String prompt, MenuItem2 onOk, byte flags) {
      this.box.setText("");
      this.box.setInputMode(flags);
      if(prompt != null) {
         this.lines = TextRenderer.font.wrap(prompt, InventoryScreen.screenWidth - 40);
         // The prompt block is 14 pixels per wrapped line plus the margin and 18. For example, 2
         // lines give 28 + 20 + 18 = 66.
         this.textHeight = this.lines.length * 14 + margin + 18;
         this.box.y = InventoryScreen.screenHeight - margin / 2 - 32;
         this.box.width = InventoryScreen.screenWidth - 32;
         this.box.x = 16;
         this.box.height = margin;
      } else {
         // Without a prompt, the box spans almost the full width at the bottom, and paint fills a
         // 23-pixel strip behind it instead of drawing text.
         this.lines = null;
         this.box.y = InventoryScreen.screenHeight - 33;
         this.box.width = InventoryScreen.screenWidth - 1;
         this.box.x = 0;
         this.box.height = 22;
      }

      // Each show builds a fresh center command bound to this dialog.
      this.centerCommand = new MenuItem2((byte)3, new ShowWaitAction(this));
      this.leftCommand = onOk;
      this.rightCommand = this.box.clearCommand;
      GameCanvas.popup = this;
   }

   public final void paint(Graphics g) {
      if(this.lines != null) {
         UiDraw.drawCenteredLines(g, InventoryScreen.screenHeight - this.textHeight - 25, (InventoryScreen.screenWidth - 20) / 10 * 10, this.textHeight, this.lines);
      } else {
         g.setColor(16644293);
         g.fillRect(0, InventoryScreen.screenHeight - 44, InventoryScreen.screenWidth, 23);
      }

      this.box.paint(g);
      super.paint(g);
   }

   public final void onKeyPressed(int code) {
      this.box.onKeyPressed(code);
      super.onKeyPressed(code);
   }

   public final void update() {
      this.box.update();
      super.update();
   }

   public final void activate() {
      // Re-installs this dialog as the popup without touching its text, layout or commands, so it
      // reappears as last shown.
      GameCanvas.popup = this;
   }
}
