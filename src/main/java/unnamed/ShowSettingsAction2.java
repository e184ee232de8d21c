/*
 * When executed, calls initFoodMenu on the shared InventoryScreen instance.
 */
package unnamed;

final class ShowSettingsAction2 implements Action {
   ShowSettingsAction2(PlayerAvatar avatar) {
   }

   public final void execute() {
      InventoryScreen.getInstance().initFoodMenu();
   }
}
