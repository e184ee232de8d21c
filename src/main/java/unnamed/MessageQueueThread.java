/*
 * Outgoing packet queue drained by a polling thread. enqueue appends a packet. run loops while the
 * connection is connected; whenever the connection is flagged encrypted it writes every queued
 * packet in FIFO order, then sleeps 10 ms.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

final class MessageQueueThread implements Runnable {
	private final Vector queue;
	private SocketClient connection;

    public MessageQueueThread(SocketClient socketClient) {
		this.connection = socketClient;
		this.queue = new Vector();
	}

	public final void enqueue(PacketBuffer packet) {
		this.queue.addElement(packet);
	}

	public final void run() {
		try {
			while (this.connection.connected) {
				PacketBuffer packet;
				if (this.connection.encrypted) {
					// Nothing is written until encrypted is set, so earlier packets wait in order.
					while (this.queue.size() > 0) {
						packet = (PacketBuffer) this.queue.elementAt(0);
						this.queue.removeElementAt(0);
						SocketClient.writeMessageFor(this.connection, packet);
					}
				}
				try {
					Thread.sleep(10L);
				} catch (InterruptedException e) {
				}
			}
		} catch (Exception e) {
			// A write failure ends the loop, and the packets still queued are never sent.
			e.printStackTrace();
		}
	}
}
