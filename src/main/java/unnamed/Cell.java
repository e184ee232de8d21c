/*
 * Rectangle in pixels on a 24-pixel grid, tagged with a map id.
 */
package unnamed;

public final class Cell {
	
	public short x1;
	
	public short y1;
	
	public short x2;
	
	public short y2;
	
	public byte mapId;

	public Cell() {
	}

	public Cell(byte colIndex, byte rowIndex, byte colSpan, byte rowSpan, byte type) {
		this.x1 = (short) (colIndex * 24);
		this.y1 = (short) (rowIndex * 24);
		// Spans are inclusive of the start cell: colIndex 2 with colSpan 1 gives x1 48 and x2
		// (2+1+1)*24 = 96, covering two cells.
		this.x2 = (short) ((colIndex + colSpan + 1) * 24);
		this.y2 = (short) ((rowIndex + rowSpan + 1) * 24);
		this.mapId = type;
	}
}
