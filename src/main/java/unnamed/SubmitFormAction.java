/*
 * Sends a warehouse password change from the two text fields, with both trimmed first. If either
 * is empty, it shows a prompt to fill in every field and leaves the screen unchanged.
 */
package unnamed;

import main.GameCanvas;

final class SubmitFormAction implements Action {
	final InventoryScreen owner ;

	SubmitFormAction(InventoryScreen owner){
		this.owner = owner ;
	}

	public final void execute(){
	    String firstInput  ;
		String targetName  ;
		
		firstInput = this.owner.leftButton.getText().trim();
		targetName = this.owner.rightButton.getText().trim();

		if ((firstInput.compareTo("") == 0) || (targetName.compareTo("") == 0)) {
			main.GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
			return;
		}

		GlobalService.getInstance().sendChangeWarehousePassword(firstInput, targetName);

		// The screen reset and dialog close happen only after a send.
		this.owner.resetState();
		main . GameCanvas.closeDialog();
	}
}
