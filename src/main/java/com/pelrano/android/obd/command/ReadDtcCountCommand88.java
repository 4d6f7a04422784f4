package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * 19 01 88, sums the DTC counts of the 59 01 responses
 */
public class ReadDtcCountCommand88 extends ObdCommand {

	/**
	 * <p>Constructor for ReadDtcCountCommand88.</p>
	 */
	public ReadDtcCountCommand88() {
		super("19 01 88",0);
	}
	int total = 0;

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {
		// Remove the carriage returns
		String result = getResponse().replaceAll("[\r\n]","").replace(" ","");
		// Without any 5901 in the reply, total is left unchanged.
		if( !result.contains("5901")){

			return;
		}
		//parse the count of each 59 01 response
		String[] pieces = result.split("5901");
		for(int i =1;i<pieces.length ;i++ ){
			String piece = pieces[i];
			if (piece.length()>5){
				// Each piece holds a count at hex digits 4 to 7. For example, the piece "88FF0003"
				// adds 3. The piece before the first 5901 is skipped.
				Integer count = Integer.valueOf(piece.substring(4, 8), 16);
				total+=count;
			}
		}


	}

	/** {@inheritDoc} */
	@Override
	public String[] getAlternateCommands() {
		return new String[]{"59 01 88"};
	}
	/** {@inheritDoc} */
	@Override
	public String getFormattedValue() {
		return null;
	}
}
