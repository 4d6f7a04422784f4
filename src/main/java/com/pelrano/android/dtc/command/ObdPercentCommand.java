/*
 * Scales response byte index 2 to a percentage, so 0x80 gives 128*100/255 = 50.2, shown as
 * "50.2%". getPercent and getValue return the same float, and the buffer needs at least three
 * bytes.
 */
package com.pelrano.android.dtc.command;

public abstract class ObdPercentCommand extends ObdCommand {

	private float percent = 0f;

	/**
	 * Default constructor to use
	 * 
	 * @param command
	 *            the command name
	 */
	public ObdPercentCommand(String command) {
		super(command);
	}

	@Override
	protected void computeValue() {
		percent = buffer.get(2) * 100.0f / 255.0f;
	};

	@Override
	public String getFormattedValue() {
		return String.format("%.1f%s", percent, "%");
	}

	public float getPercent() {
		return this.percent;
	}

	public float getValue() {
		return this.percent;
	}

}
