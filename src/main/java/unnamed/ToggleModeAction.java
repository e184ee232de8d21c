/*
 * Plants a seed on the target InventoryScreen when the map level is 13; on any other level it
 * removes a tree.
 */
package unnamed;

final class ToggleModeAction implements Action {
        private InventoryScreen target; 

        ToggleModeAction(InventoryScreen self) {
        	target = self;
        } 
        
        public final void execute() {
        	if(GameMap.level == 13) { 
        		target.plantSeed();
        	} else
        		target.removeTree();
        }
}
