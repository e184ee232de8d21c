/*
 * Keeps one screen and, when executed, calls that screen's beginTradeInput method.
 */
package unnamed;

final class RefreshAction6 implements Action {
   private InventoryScreen screen;

   RefreshAction6(InventoryScreen shopScreen) {
      this.screen = shopScreen;
   }

   public final void execute() {
      this.screen.beginTradeInput();
   }
}
