package unnamed;

public final class GameContext {
    public ExpiryItem[] forms = null;

    public PlayerAvatar player;

    public ItemInfoCard world;

    /**
     * Only the player is stored; the forms argument is not kept.
     *
     * @param forms  form data
     * @param player the player
     */
    public GameContext(ExpiryItem[] forms, PlayerAvatar player) {
        this.player = player;
    }
}
