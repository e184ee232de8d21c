package unnamed;

final class ExitAction2 implements Command3 {
    private InventoryScreen owner;

    ExitAction2(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
