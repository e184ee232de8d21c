package unnamed;

/** Pairs a code byte with the action it triggers. */
public final class CommandItem
{
	public byte iconIndex;
	public int x;
	public Action action;

	public CommandItem(byte labelIndex, Action action)
	{
		// labelIndex is stored as iconIndex; x stays 0 until set elsewhere.
		this.iconIndex = labelIndex;
		this.action = action;
	}
}
