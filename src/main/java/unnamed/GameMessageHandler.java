/*
 * Handles game packets that the server message handler passes on as its fallback; register
 * installs the single shared instance there. onPacket acts on a few packet types and hands every
 * other type to the parent handler. Any exception raised while reading a packet is printed and
 * swallowed, so a malformed message does not propagate out of the handler.
 */
package unnamed;

import main.GameCanvas;

public final class GameMessageHandler extends MessageHandler
{
  public static void register()
  {
    ServerMessageHandler serverMessageHandler = ServerMessageHandler.getInstance();

    if (instance == null)
      instance = new GameMessageHandler();
    serverMessageHandler.fallbackHandler = instance;
  }

  private static GameMessageHandler instance = new GameMessageHandler();

  public final void onPacket(PacketBuffer message) {
    try {
      switch (message.type) {
      // Clears the board's soft commands, resets it and closes the dialog before reading the score
      // int and spawning pieces.
      case 9:
        BoardScreen.getInstance().leftCommand = (BoardScreen.getInstance().rightCommand = null);
        BoardScreen.getInstance().reset();
        GameCanvas.closeDialog();
        BoardScreen.getInstance().score = message.getInput().readInt();
        BoardScreen.getInstance().spawnPieces();
        break;
      
      case 15:
        GameCanvas.closeDialog();
        break;
      case 16:
        System.out.println("stop gameeeeeee");
        GameCanvas.closeDialog();
        // The three ints are read in packet order and inserted into the confirm text in that same
        // order.
        int i = message.getInput().readInt();
        int j = message.getInput().readInt();
        int k = message.getInput().readInt();
        GameCanvas.showConfirm(new StringBuffer().append("Chúc mừng, bạn đạt được ").append(i).append(" điểm. Bạn có muốn dùng ").append(j).append(" Dina để giữ lại ").append(k).append(" điểm cho ván chơi mới không?")
          .toString(), new MenuItem2((byte)1, new ReturnAction5(this)), new MenuItem2((byte)3, new ResetPlayerAction(this)));
        break;
      
      // Types 19, 18 and 23 are consumed with no action, so they never reach the parent handler.
      case 19:
        break;
      case 18:
        break;
      case 23:
        break;
      
      default:
        super.onPacket(message);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
