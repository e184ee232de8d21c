/*
 * Packet handler for the crab board game; register installs it as the server connection's fallback
 * handler. onPacket switches on the packet type. Type 9 sets up the board: a start hole, then
 * cells marked 1 and cells marked 2. Type 15 moves the target to a hole sent by the server. Type
 * 16 marks the cursor cell and shows a server message whose confirm runs ResetBattleAction. Types
 * 18, 19 and 23 are ignored, and every other type goes to MessageHandler. All grid state lives on
 * the CrabGameScreen singleton, and each write here sets stoneGrid and contentGrid to the same
 * value.
 */
package unnamed;

public final class GameStartHandler extends MessageHandler {
	
 /**
  * Created when the class loads; register still builds a new one if the field is null.
  */
 private static GameStartHandler instance = new GameStartHandler() ; //khởi tạo đối tượng
 
	public static void register() {
		ServerMessageHandler connection ;
		connection = ServerMessageHandler.getInstance() ;

		if(instance == null){
			instance = new GameStartHandler() ;
		}

		// RoomMessageHandler.register writes this same field, so the handler registered last
		// receives the packets.
		connection.fallbackHandler = instance ;
	}

	public final void onPacket(PacketBuffer packet) {
	    PacketBuffer msg  ;
		String text    ;
		byte rowP1, colP1   ;
		byte rowP2, colP2   ;
		byte i  ;
		byte stoneCount   ;
		byte opponentCount  ;
		
		try {
			msg = packet ;
			switch(msg.type){
			case 16: {

				// The cell under the cursor is marked 1 in both grids before the message text is
				// read.
				CrabGameScreen.getInstance().stoneGrid[CrabGameScreen.getInstance().cursorRow][CrabGameScreen.getInstance().cursorCol] = 1;
				CrabGameScreen.getInstance().contentGrid[CrabGameScreen.getInstance().cursorRow][CrabGameScreen.getInstance().cursorCol] = 1;
				// The body is a single UTF string, used as the confirm text.
				text = msg.getInput().readUTF();
				main.GameCanvas.showConfirm(text, new MenuItem2((byte) 1, new ResetBattleAction(this)));
				
			}break;

			case 15: {

				if (main.GameCanvas.menu.visible) main.GameCanvas.menu.visible = false;
				main.GameCanvas.closeDialog();
				CrabGameScreen.getInstance().rightCommand = null;
				// The payload is a row byte and then a column byte, both indexing holeXs and
				// holeYs. Out-of-range values throw into the catch below after the dialog and
				// right command have already been cleared.
				rowP1 = msg.getInput().readByte();
				colP1 = msg.getInput().readByte();
				CrabGameScreen.getInstance().stoneGrid[CrabGameScreen.getInstance().cursorRow][CrabGameScreen.getInstance().cursorCol] = 1;
				CrabGameScreen.getInstance().contentGrid[CrabGameScreen.getInstance().cursorRow][CrabGameScreen.getInstance().cursorCol] = 1;
				// Only the target moves here. The current position keeps its value, whereas case 9
				// sets both.
				CrabGameScreen.getInstance().tarX = CrabGameScreen.getInstance().holeXs[rowP1][colP1];
				CrabGameScreen.getInstance().tarY = CrabGameScreen.getInstance().holeYs[rowP1][colP1];
				// A cell holding 2 in both grids is cleared when the target lands on it. For
				// example, a target at (1,3) with both grids at 2 there leaves both grids at 0.
				if ((CrabGameScreen.getInstance().stoneGrid[rowP1][colP1] == 2) && (CrabGameScreen.getInstance().contentGrid[rowP1][colP1] == 2)) {

					CrabGameScreen.getInstance().stoneGrid[rowP1][colP1] = 0;
					CrabGameScreen.getInstance().contentGrid[rowP1][colP1] = 0;

				}

			}break;

			// These types are consumed with no effect, so they never reach MessageHandler.
			case 18:
			case 19:
			case 23:
				break;

			case 9: {

				main.GameCanvas.closeDialog();
				CrabGameScreen.getInstance().gameActive = true;	
				CrabGameScreen.getInstance().rightCommand = CrabGameScreen.getInstance().blockMenuItem;
				CrabGameScreen.getInstance().setChatMode(true);
				// Setup payload: start row and column, a count followed by that many (row, col)
				// pairs set to 1, then a count followed by pairs set to 2. For example, bytes
				// 2,1,1,0,0,1,3,3 start at hole (2,1), mark (0,0) as 1 and mark (3,3) as 2.
				rowP1 = msg.getInput().readByte();
				colP1 = msg.getInput().readByte();
				CrabGameScreen.getInstance().curX = CrabGameScreen.getInstance().holeXs[rowP1][colP1];
				CrabGameScreen.getInstance().curY = CrabGameScreen.getInstance().holeYs[rowP1][colP1];
				// The target starts equal to the current position.
				CrabGameScreen.getInstance().tarX = CrabGameScreen.getInstance().curX;
				CrabGameScreen.getInstance().tarY = CrabGameScreen.getInstance().curY;
				stoneCount = msg.getInput().readByte();

				// A negative count byte makes the loop body never run.
				for (i = 0; i < stoneCount; i++) {
					rowP2 = msg.getInput().readByte();
					colP2 = msg.getInput().readByte();
					CrabGameScreen.getInstance().stoneGrid[rowP2][colP2] = 1;
					CrabGameScreen.getInstance().contentGrid[rowP2][colP2] = 1;

				}

				opponentCount = msg.getInput().readByte();

				for (i = 0; i < opponentCount; i++) {

					rowP1 = msg.getInput().readByte();
					colP1 = msg.getInput().readByte();
					CrabGameScreen.getInstance().stoneGrid[rowP1][colP1] = 2;
					CrabGameScreen.getInstance().contentGrid[rowP1][colP1] = 2;

				}

			}break;

			default :

				// Types not handled here go to the shared cases in MessageHandler.
				super.onPacket(packet) ;
			}

		}
		catch (Exception e){
			// A read or index failure is only printed. Any grid changes made before it stay, and
			// the rest of the packet is dropped.
			e.printStackTrace() ;
		}
	}

}
