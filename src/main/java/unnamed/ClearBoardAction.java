package unnamed;

final class ClearBoardAction implements Action {
	private InventoryScreen owner ;
	
    ClearBoardAction(InventoryScreen owner){
    	this.owner=owner ;
    }

	public final void execute(){
	
		this.owner.resetState();
		this.owner.buttons2 = null;
		InventoryScreen.hintY = 0;
		
		GlobalService.getInstance().sendCommand(-50, 4);

		main.GameCanvas.hideDialog();
	}
}
