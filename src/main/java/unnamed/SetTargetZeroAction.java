/*
 * Sets the avatar's direction to 0 and sends wall direction 0, tagged with the current map frame
 * count.
 */
package unnamed;

final class SetTargetZeroAction implements Action {
   private ShowOptionsAction targetHolder;

   SetTargetZeroAction(ShowOptionsAction holder) {
      this.targetHolder = holder;
   }

   public final void execute() {
      this.targetHolder.owner.direction = 0;
      GlobalService.getInstance().sendWallDirection(1, GameMap.frameCount, 0);
   }
}
