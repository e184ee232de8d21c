/*
 * Hides the canvas menu, then closes the open dialog; the handler argument is ignored.
 */
package unnamed;

final class DisableAndRefreshAction
  implements Action
{
  DisableAndRefreshAction(ServerMessageHandler serverMessageHandler)
  {
  }

  public final void execute()
  {
    main.GameCanvas.menu.visible = false;
    main.GameCanvas.closeDialog();
  }
}
