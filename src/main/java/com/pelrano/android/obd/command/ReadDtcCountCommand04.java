package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * <p>ReadDtcCountCommand04 class.</p>
 *
 */
public class ReadDtcCountCommand04 extends ObdCommand {

	/**
	 * <p>Constructor for ReadDtcCountCommand04.</p>
	 */
	public ReadDtcCountCommand04() {
		super("19 01 04");
	}


	int total = 0;

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {
		// Remove the carriage returns
		String result = getResponse().replaceAll("[\r\n]","").replace(" ","");
		// When no 5901 is present, total stays as it was.
		if( !result.contains("5901")){

			return;
		}
		//parse the count of each 59 01 response
		String[] pieces = result.split("5901");
		for(int i =1;i<pieces.length ;i++ ){
			String piece = pieces[i];
			if (piece.length()>5){
				// Each piece contributes digits 4 to 7 as hex. For example, "04FF0002" adds 2.
				// Text before the first 5901 is skipped.
				Integer count = Integer.valueOf(piece.substring(4, 8), 16);
				total+=count;
			}
		}


	}

	/** {@inheritDoc} */
	@Override
	public String[] getAlternateCommands() {
		return new String[]{"59 01 XX"};
	}
	/** {@inheritDoc} */
	@Override
	public String getFormattedValue() {
		return null;
	}

	/**
	 * <p>getTotal.</p>
	 *
	 * @return a {@link java.lang.Integer} object.
	 */
	public Integer getTotal(){
		// This is the sum across all computeValue calls, and it is 0 if nothing matched.
		return total;
	}

}
