/*
 * Checks the owner's two text fields and sends a family-creation request together with
 * InventoryScreen.activeTab. The left field is required and limited to 10 characters. Each failed
 * check shows a fixed message and returns with the dialog still open. An empty right field is sent
 * as null. On success the owner is reset and the dialog is closed.
 */
package unnamed;

final class SubmitNameAction implements Action
{
    private InventoryScreen owner;
    
    SubmitNameAction(InventoryScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        String s;
        if ((s = this.owner.leftButton.getText().trim()) == null || s.length() == 0 || s.compareTo("") == 0) {
            main.GameCanvas.showMessage("Xin \u0111i\u1ec1n \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin!");
            return;
        }
        if (s.length() > 10) {
            main.GameCanvas.showMessage("T\u00ean FAM (t\u1ed1i \u0111a 10 k\u00fd t\u1ef1)");
            return;
        }
        String s2;
        if ((s2 = this.owner.rightButton.getText().trim()) == null || s2.length() == 0 || s2.compareTo("") == 0) {
            GlobalService.getInstance().sendCreateFamily(s, null, InventoryScreen.activeTab);
        }
        else {
            GlobalService.getInstance().sendCreateFamily(s, s2, InventoryScreen.activeTab);
        }
        this.owner.resetState();
        main.GameCanvas.closeDialog();
    }
}
