/*
 * Switches the crab game screen to the result view. It marks help as shown, resets the selection,
 * and drops the left command, plus the center command while the score is positive. It then adds an
 * OK that dismisses the view.
 */
package unnamed;

final class ShowResultDialogAction implements Action {
   final CrabGameScreen owner;

   ShowResultDialogAction(CrabGameScreen screen) {
      this.owner = screen;
   }

   public final void execute() {
      this.owner.helpShown = true;
      this.owner.selectedIndex = 0;
      this.owner.leftCommand = null;
      if(this.owner.score > 0) {
         this.owner.centerCommand = null;
      }

      this.owner.rightCommand = new MenuItem2("OK", new DismissResultAction(this));
   }
}
