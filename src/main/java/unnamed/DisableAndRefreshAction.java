package unnamed;

final class DisableAndRefreshAction
  implements Action
{
  DisableAndRefreshAction(ServerMessageHandler serverMessageHandler)
  {
  }

  public final void execute()
  {
    main.GameCanvas.dialog.visible = false;
    main.GameCanvas.showMenu();
  }
}
