package unnamed;

final class DisableAndRefreshAction
  implements Action
{
  DisableAndRefreshAction(ServerMessageHandler serverMessageHandler)
  {
  }

  public final void run()
  {
    main.canvas.dialog.visible = false;
    main.canvas.showMenu();
  }
}
