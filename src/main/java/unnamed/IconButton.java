package unnamed;

/** Type of a declared InventoryScreen field that no code reads or writes; it has no members. */
final class IconButton {
}
