/*
 * Calls initClose on the inventory screen held by the ShowResultAction2 that created this action.
 */
package unnamed;

final class ResumeCardAction implements Action {

  private ShowResultAction2 owner;

  public final void execute() {
    this.owner.owner.initClose();
  }

  ResumeCardAction(ShowResultAction2 owner) {
    this.owner = owner;
  }
}
