package unnamed;

final class RestartCommand implements Action {
	private GameState host;

	RestartCommand(GameState host) {
		this.host = host;
	}

	public final void execute() {
		GameState.leaveFarm();
	}
}
