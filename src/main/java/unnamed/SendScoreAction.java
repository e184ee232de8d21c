package unnamed;

final class SendScoreAction implements Command3 {
	SendScoreAction(OpenScoreAction openScoreAction) {
	}
	
	public final void execute() {
		GlobalService.getInstance().sendUseItemSlot(InventoryScreen.selectedIndex);
	}
}
