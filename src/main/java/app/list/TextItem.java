/*
 * Message bubble showing a plain string, drawn as outgoing unless it is disabled.
 */
package app.list;

import app.adhoc.MessageBubbleItem;

public final class TextItem extends MessageBubbleItem<String> {
	public TextItem(String text, boolean disabled) {
		super(text);
		this.disabled = disabled;
	}
	private boolean disabled;

	@Override
	protected final String getMessage() {
		return data;
	}

	@Override
	protected final boolean isOutgoing() {
		// A disabled item is shown as incoming.
		return !disabled;
	}
}
