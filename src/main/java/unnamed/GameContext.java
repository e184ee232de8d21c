package unnamed;

public final class GameContext {
    public BasicCell[] forms = null;

    public PlayerAvatar player;

    /**
     * The constructor does not set this field, so it starts null.
     */
    public ItemInfoCard world;

    /**
     * Only the player is stored; the forms argument is not kept.
     *
     * @param forms  form data
     * @param player the player
     */
    public GameContext(BasicCell[] forms, PlayerAvatar player) {
        this.player = player;
    }
}
