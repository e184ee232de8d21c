/*
 * Sends the trimmed text of the owner's leftButton as a family notice, then clears the field and
 * shows loading.
 */
package unnamed;

final class SendChatAction implements Action {

  private InventoryScreen owner;

  public final void execute() {
    // Blank or whitespace-only text sends nothing and leaves the field as it is.
    if (this.owner.leftButton.getText().trim().length() != 0) {
      GlobalService.getInstance().sendFamilyNotice(this.owner.leftButton.getText().trim());
      this.owner.leftButton.setText("");
      main.GameCanvas.showLoading();
    }
  }

  SendChatAction(InventoryScreen owner) {
    this.owner = owner;
  }
}
