/*
 * Sets the avatar's direction to -1 and sends wall direction -1, tagged with the current map frame
 * count.
 */
package unnamed;

final class SetTargetNoneAction implements Action {
   private ShowOptionsAction targetHolder;

   SetTargetNoneAction(ShowOptionsAction holder) {
      this.targetHolder = holder;
   }

   public final void execute() {
      this.targetHolder.owner.direction = -1;
      GlobalService.getInstance().sendWallDirection(1, GameMap.frameCount, -1);
   }
}
