package unnamed;

final class SelectOptionAction
  implements Action
{
  private final byte option;

  SelectOptionAction(ServerMessageHandler serverMessageHandler, byte option)
  {
    this.option = option;
  }

  public final void run()
  {
    GlobalService.getInstance().sendYesNoAnswer(this.option, false);
    main.canvas.showMenu();
  }
}
