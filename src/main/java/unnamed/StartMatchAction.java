/*
 * Clears the owning item list screen, then shows the choose-game screen singleton.
 */
package unnamed;

final class StartMatchAction implements Action {

  private ItemListScreen owner;

  public final void execute() {
    this.owner.clear();
    ChooseGameScreen.getInstance().show();
  }

  StartMatchAction(ItemListScreen owner) {
    this.owner = owner;
  }
}
