/*
 * Sets the avatar's direction to 2 and sends wall direction 2, tagged with the current map frame
 * count.
 */
package unnamed;

final class SetTargetTwoAction implements Action {
   private ShowOptionsAction targetHolder;

   SetTargetTwoAction(ShowOptionsAction holder) {
      this.targetHolder = holder;
   }

   public final void execute() {
      this.targetHolder.owner.direction = 2;
      GlobalService.getInstance().sendWallDirection(1, GameMap.frameCount, 2);
   }
}
