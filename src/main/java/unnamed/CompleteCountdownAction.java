/*
 * Action on the crab game screen that clears the help lines and recenters the cursor at row 4,
 * column 4. It then sends command 9 with the selected index, resets the selection and shows the
 * loading indicator.
 */
package unnamed;

import main.GameCanvas;

final class CompleteCountdownAction implements Action {
   private CrabGameScreen owner;

   CompleteCountdownAction(CrabGameScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The center command is cleared only while the score is still positive, and this is checked
      // before the decrement below.
      if(this.owner.score > 0) {
         this.owner.centerCommand = null;
      }

      this.owner.helpLines = null;
      this.owner.cursorRow = 4;
      this.owner.cursorCol = 4;
      GlobalService.getInstance().sendCommand(9, this.owner.selectedIndex);
      this.owner.selectedIndex = 0;
      GameCanvas.showLoading();
      if(this.owner.score > 0) {
         this.owner.score--;
         // The check runs after the decrement. For example, score 3 with bonusCount 3 becomes 2,
         // and because 2 is below 3, a zero shortBonus takes shortCount.
         if(this.owner.shortBonus == 0 && this.owner.score < this.owner.bonusCount) {
            this.owner.shortBonus = this.owner.shortCount;
         }
      }

   }
}
