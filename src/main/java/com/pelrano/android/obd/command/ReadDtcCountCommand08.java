package com.pelrano.android.obd.command;

import com.pelrano.android.dtc.command.ObdCommand;

/**
 * 19 01 08, sums the DTC counts of the 59 01 responses
 */
public class ReadDtcCountCommand08 extends ObdCommand {

	/**
	 * <p>Constructor for ReadDtcCountCommand08.</p>
	 */
	public ReadDtcCountCommand08() {
		super("19 01 08");
	}
	int total = 0;

	/** {@inheritDoc} */
	@Override
	protected void computeValue() {
		// Remove the carriage returns
		String result = getResponse().replaceAll("[\r\n]","").replace(" ","");
		// If no 5901 is found, total keeps its previous value.
		if( !result.contains("5901")){

			return;
		}
		//parse the count of each 59 01 response
		String[] pieces = result.split("5901");
		for(int i =1;i<pieces.length ;i++ ){
			String piece = pieces[i];
			if (piece.length()>5){
				// Digits 4 to 7 of each piece are read as hex. For example, "08FF000A" adds 10.
				// Repeated calls keep adding to total.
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
		// This is the running sum over every parsed reply, and it is 0 before any reply.
		return total;
	}

}
