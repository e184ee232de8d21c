/*
 * Validates the cursor cell before sending a block-door request. A cell marked 1 in both the stone
 * and content grids, or whose hole coordinates equal the current position, is refused with a
 * message. Otherwise the move count rises by one, the request is sent and loading is shown.
 */
package unnamed;

import main.GameCanvas;

final class TryPlaceAction implements Action {
   private CrabGameScreen owner;

   TryPlaceAction(CrabGameScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(this.owner.stoneGrid[this.owner.cursorRow][this.owner.cursorCol] == 1 && this.owner.contentGrid[this.owner.cursorRow][this.owner.cursorCol] == 1) {
         GameCanvas.showMessage("Không hợp lệ");
      } else if(this.owner.holeXs[this.owner.cursorRow][this.owner.cursorCol] == this.owner.curX && this.owner.holeYs[this.owner.cursorRow][this.owner.cursorCol] == this.owner.curY) {
         GameCanvas.showMessage("Không hợp lệ");
      } else {
         this.owner.moveCount = (byte)(this.owner.moveCount + 1);
         GlobalService.getInstance().sendBlockDoor(this.owner.cursorRow, this.owner.cursorCol);
         GameCanvas.showLoading();
      }
   }
}
