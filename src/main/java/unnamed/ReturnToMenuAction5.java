/*
 * Sends wall direction 2 with the current map frame count and -2, then closes the dialog.
 */
package unnamed;

final class ReturnToMenuAction5 implements Action
{
  ReturnToMenuAction5(PlayerAvatar playerAvatar)
  {
  }
  public final void execute() {
    GlobalService.getInstance().sendWallDirection(2, GameMap.frameCount, -2);
    main.GameCanvas.closeDialog();
  }
}
