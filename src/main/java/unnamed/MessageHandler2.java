/*
 * Card game packet handler installed as the server handler's fallback. onPacket reads packet types
 * 9 and 15 to 19 from the packet's input stream in a fixed field order and drives the
 * CardGameScreen singleton. Any other type goes to the base MessageHandler. Read or handling
 * errors are caught and printed, so a malformed packet only aborts itself.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class MessageHandler2 extends MessageHandler {
   private static MessageHandler2 instance = new MessageHandler2();

   /**
    * Recreates the singleton if it is null, then points the server handler's fallback at it.
    * Repeated calls re-register the same instance.
    */
   public static void register() {
      ServerMessageHandler serverHandler = ServerMessageHandler.getInstance();
      if(instance == null) {
         instance = new MessageHandler2();
      }

      serverHandler.fallbackHandler = instance;
   }

   public final void onPacket(PacketBuffer packet) {
      try {
         switch(packet.type) {
         // Type 9 reads a byte for startRound, then 13 card bytes, each turned into an icon
         // starting at the screen center, then an int. Dialogs close before the round starts.
         case 9:
            byte comBai = packet.getInput().readByte();
            Vector hand = new Vector();

            int i;
            MovingIcon item;
            for(i = 0; i < 13; ++i) {
               item = new MovingIcon(packet.getInput().readByte());
               item.x = InventoryScreen.centerX;
               item.y = InventoryScreen.centerY2;
               hand.addElement(item);
            }

            int p = packet.getInput().readInt();
            GameCanvas.closeDialog();
            CardGameScreen.getInstance().startRound(p, comBai, hand);
            return;
         // Type 15 reads an int, a byte count followed by that many card bytes, another int and a
         // byte, and passes them to placeCards in that order.
         case 15:
            i = packet.getInput().readInt();
            int len = packet.getInput().readByte();
            byte[] arr = new byte[len];

            for(int j = 0; j < len; ++j) {
               arr[j] = packet.getInput().readByte();
            }

            int p2 = packet.getInput().readInt();
            byte p3 = packet.getInput().readByte();
            CardGameScreen.getInstance().placeCards(i, arr, p2, p3);
            return;
         // Type 16 leaves chat mode and sets mode 10. If exactly one slot is filled, the screen
         // awaits action.
         case 16:
            CardGameScreen screen;
            (screen = CardGameScreen.getInstance()).setChatMode(false);
            screen.mode = 10;
            if(screen.countFilled() == 1) {
               screen.awaitingAction = true;
            }

            // The trailer of an int, a card list and a UTF message is optional, and is read only
            // when bytes remain.
            if(packet.getInput().available() > 0) {
               int p1 = packet.getInput().readInt();
               int len1 = packet.getInput().readByte();
               byte[] arr2 = new byte[len1];

               for(int j = 0; j < len1; ++j) {
                  arr2[j] = packet.getInput().readByte();
               }

               String mess = packet.getInput().readUTF();
               CardGameScreen.getInstance().showMessage(p1, arr2, mess);
            }
            break;
         // Type 17 reads a slot id, a skipped byte, a card count and a skipped int. The first such
         // packet enters chat mode and refreshes the slots. The count is then added to that slot's
         // first offset.
         case 17:
            int idx = packet.getInput().readInt();
            packet.getInput().readByte();
            int cards = packet.getInput().readInt();
            packet.getInput().readInt();
            CardGameScreen scr = CardGameScreen.getInstance();
            if(!scr.isChatMode()) {
               scr.setChatMode(true);
               scr.updateSlots();
            }

            // The server's id is mapped to a local slot index before indexing the slots.
            idx = scr.indexOfSlot(idx);
            scr.slots[idx].offset[0] = scr.slots[idx].offset[0] + cards;
            return;
         // Type 18 ends chat, shows a fixed message for the given player and sets the screen to
         // await action.
         case 18:
            idx = packet.getInput().readInt();
            GameCanvas.closeDialog();
            CardGameScreen.getInstance().endChat();
            CardGameScreen.getInstance().showMessage(idx, "Tới trắng");
            CardGameScreen.getInstance().awaitingAction = true;
            return;
         // Type 19 reads a player id, a card count and a pass flag, in that order, for passTurn.
         case 19:
            idx = packet.getInput().readInt();
            cards = packet.getInput().readInt();
            boolean pass = packet.getInput().readBoolean();
            CardGameScreen.getInstance().passTurn(idx, cards, pass);
            break;
         default:
            super.onPacket(packet);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
