package unnamed;

/** Pairs a code byte with the action it triggers. */
public final class CommandItem
{
	public byte code;
	public int index;
	public Action action;

	public CommandItem(byte labelIndex, Action action)
	{
		this.code = labelIndex;
		this.action = action;
	}
}
