/*
 * Leaves the result view set up by ShowResultDialogAction by restoring continueMenuItem as the
 * left command, clearing helpShown and running the start item's action.
 */
package unnamed;

final class DismissResultAction implements Action {
   private ShowResultDialogAction owner;

   DismissResultAction(ShowResultDialogAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.owner.leftCommand = this.owner.owner.continueMenuItem;
      this.owner.owner.helpShown = false;
      this.owner.owner.startMenuItem.action.execute();
   }
}
