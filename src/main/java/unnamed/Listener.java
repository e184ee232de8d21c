/*
 * Callback contract for receiving each decoded packet and for being told the connection dropped.
 */
package unnamed;

public interface Listener
{
	  public abstract void onMessage(PacketBuffer pm);

	  public abstract void onDisconnect();
}
