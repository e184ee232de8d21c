/*
 * Resets the state of the inventory screen held by the ShowResultAction2 that created this action.
 */
package unnamed;

final class RetryAction implements Action {

  private ShowResultAction2 owner;

  public final void execute() {
    this.owner.owner.resetState();
  }

  RetryAction(ShowResultAction2 owner) {
    this.owner = owner;
  }
}
