package unnamed;

/**
 * Callback interface for socket events raised by PacketReader.
 */
public interface NetCallback {

    /**
     * Called when a complete packet has been received and decrypted.
     *
     * @param packet the incoming PacketBuffer
     */
    void onPacket(PacketBuffer packet);

    /**
     * Called when reading stops within 500 ms of the connection's last recorded time.
     */
    void onError();

    /**
     * Called when reading stops more than 500 ms after the connection's last recorded time.
     */
    void onClose();
}
