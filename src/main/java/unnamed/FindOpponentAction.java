/*
 * Shows a progress message and sends the owner's selected index as a single-byte request; the byte
 * cast keeps only the low eight bits.
 */
package unnamed;

final class FindOpponentAction implements Action {

  private ItemListScreen owner;

  public final void execute() {
    main.GameCanvas.showProgress("Đang tìm đối thủ");
    GlobalService.getInstance().sendSingleByte((byte) this.owner.selected);
  }

  FindOpponentAction(ItemListScreen owner) {
    this.owner = owner;
  }
}
