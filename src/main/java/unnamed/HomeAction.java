package unnamed;

final class HomeAction implements Command3 {
    private InventoryScreen owner;

    HomeAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.resetState();
    }
}
