package unnamed;

public final class Anchor {
    public int x = 0;
    public int y = 0;
    public int mode;

    public final void placeAt(int mode) {
        if (mode == 0) {
            this.x = GameState.centerX - 20;
            this.y = GameState.screenHeight - 60;
            this.mode = 0;
        } else if (mode == 1) {
            this.x = 15;
            this.y = GameState.centerY2;
            this.mode = 1;
        } else if (mode == 2) {
            this.x = GameState.centerX - 20;
            this.y = 60;
            this.mode = 2;
        } else {
            this.x = GameState.screenWidth - 45;
            this.y = GameState.centerY2;
            this.mode = 3;
        }
    }
}
