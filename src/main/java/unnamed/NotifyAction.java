package unnamed;

final class NotifyAction implements Command3 {
    private final Enemy target;

    NotifyAction(InventoryScreen state, Enemy target) {
        this.target = target;
    }

    public final void execute() {
        Client.getInstance().sendRaiseAnimal(14, this.target.level, this.target.lane);
    }
}
