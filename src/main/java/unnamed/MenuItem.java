/*
 * Holds an id and display lines; the id-and-text constructor wraps text to the panel width minus
 * 40.
 */
package unnamed;

public final class MenuItem
{
	public int id;
	  
	public String[] lines;

	public MenuItem(int id, String line) {
		this.id = id;
		this.lines = TextRenderer.font.wrap(line, InventoryScreen.panelWidth - 40);
	}

	public MenuItem(String[] lines) {
		this.lines = lines;
	}
}
