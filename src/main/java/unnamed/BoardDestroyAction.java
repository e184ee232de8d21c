/*
 * Action whose execute calls the static BoardScreen.destroy, whatever screen instance built it.
 */
package unnamed;

final class BoardDestroyAction implements Action {
   private BoardScreen screen;

   BoardDestroyAction(BoardScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      BoardScreen.destroy();
   }
}
