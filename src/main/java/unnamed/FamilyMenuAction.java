package unnamed;

import main.GameCanvas;

// An entry of the FAM menu (GameText.familyMenuItems): "Vào Fam", "Tạo Fam", "Tìm Fam", "Rời Fam".
final class FamilyMenuAction implements Action {
  private final InventoryScreen owner;
  private final int index;

  public final void execute() {
    switch (index) {
    case 0:
      GlobalService.getInstance().sendChangeMap(8);
      break;
    case 1:
      owner.initFamilyName();
      break;
    case 2:
      GlobalService.getInstance().sendCommand(-40, 1);
      GameCanvas.showLoading();
      break;
    case 3:
      GlobalService.getInstance().sendFamilyInfo(3, PlayerAvatar.getInstance().ownerId);
      GameCanvas.showLoading();
      break;
    }
  }

  FamilyMenuAction(InventoryScreen owner, int index) {
    this.owner = owner;
    this.index = index;
  }
}
