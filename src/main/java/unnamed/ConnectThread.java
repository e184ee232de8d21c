/*
 * Opens a socket connection for a SocketClient on its own thread, retrying up to 15 times with a 2
 * s pause after each failure. On success it installs the connection and both data streams on the
 * client and sets connected. It then starts the send-queue thread and a PacketReader thread,
 * stamps lastTime and writes a first packet of type -27. If every attempt fails and a listener is
 * set, the client runs onDisconnect and the listener gets onError.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

final class ConnectThread implements Runnable {

    private SocketClient client;

    private final String address;

    ConnectThread(SocketClient client, String address) {
        this.client = client;
        this.address = address;
    }

    public final void run() {
        // Because connected is tested in the loop condition, no further attempt is made once it is
        // set, even if a later step of the same attempt throws.
        for (int attempt = 0; attempt < 15 && !client.connected; attempt++) {
            try {
                SocketClient.setConnection(client, (SocketConnection) Connector.open(address));
                SocketClient.setOutput(client, ((OutputConnection) SocketClient.getConnection(client)).openDataOutputStream());
                client.input = ((InputConnection) SocketClient.getConnection(client)).openDataInputStream();
                client.connected = true;
                new Thread(SocketClient.getSendQueue(client)).start();
                client.readThread = new Thread(new PacketReader(client));
                client.readThread.start();
                client.lastTime = (System.currentTimeMillis());
                PacketBuffer handshake = new PacketBuffer(-27);
                SocketClient.writeMessageFor(client, handshake);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Retry connection " + attempt);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                continue;
            }
            break;
        }
        if (!client.connected && client.listener != null) {
            client.onDisconnect();
            client.listener.onError();
        }
    }
}
