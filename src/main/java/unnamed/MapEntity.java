/*
 * Base for map objects: a position, a draw layer, and abstract per-frame tick, draw and action
 * hooks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class MapEntity {
   public byte layer = 0;
   public int x;
   public int y;

   public abstract void tick();

   public abstract void draw(Graphics g);

   public abstract void onAction();
}
