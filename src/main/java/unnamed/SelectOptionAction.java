/*
 * Sends the stored option as a yes/no answer with false as the second argument, then closes the
 * dialog; the handler argument is unused.
 */
package unnamed;

final class SelectOptionAction
  implements Action
{
  private final byte option;

  SelectOptionAction(ServerMessageHandler serverMessageHandler, byte option)
  {
    this.option = option;
  }

  public final void execute()
  {
    GlobalService.getInstance().sendYesNoAnswer(this.option, false);
    main.GameCanvas.closeDialog();
  }
}
