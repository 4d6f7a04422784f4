/*
 * Runs a timed emissions test over the OBD link. A click on the start button is accepted only
 * while the car state is one of four running or idling states, and then calls startTest, which
 * resets the step counters and record list and sends the first request. Requests go out one at a
 * time: each reply reaches resultHandler, which stamps and keeps the reply's record and then calls
 * nextStep to send the next request, so the reply chain itself drives the sequence. After two
 * minutes, nextStep sends two closing queries, then saveResults stores every kept record and shows
 * a closing dialog.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.connection.CommandSender;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.DiagnosticItem;
import com.pelrano.android.dtc2.ObdParameter;
import com.pelrano.android.a.a.command.VinCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiagnosticController {

	/**
	 * Set from the application's connection in bindStartButton, so bindStartButton must run before
	 * startTest or sendRequest has no sender to use.
	 */
	CommandSender obdRequester = null ;
	
	private boolean running = false ;
	/**
	 * Test id shared by every record of one run; startTest formats it from seqStartTime as
	 * yyyyMMddHHmmss, so two runs started within the same second get the same id.
	 */
	String seq = "" ;
	private Date startTime = null ;
	Date seqStartTime ;
	
	/**
	 * Must be non-null before bindStartButton is called; its context is also used for the dialogs
	 * shown at start and at the end of a run.
	 */
	Button startButton = null ;
	
	/**
	 * Position of the next request in the polling loop; timeoutStepIndex plays the same role for
	 * the closing queries after two minutes.
	 */
	private int stepIndex = 0 ;
	private int timeoutStepIndex = 0 ;
	private List<OBDHistory> historyList ;

	protected void bindStartButton(){
		obdRequester = OBDIIMonitor.getConnection() ;
		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Any other car state shows a reminder dialog and returns without starting the
				// test.
				if(CarStateMonitor.getCarState() != CarState.暖机怠速 
						&& CarStateMonitor.getCarState() != CarState.怠速
						&& CarStateMonitor.getCarState() != CarState.行驶
						&& CarStateMonitor.getCarState() != CarState.暖机行驶){
					AlertDialog.Builder builder = new AlertDialog.Builder(startButton.getContext());
		             builder.setTitle("提醒");
		             builder.setMessage("请先发动汽车");
		             builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		                 @Override
		                 public void onClick(DialogInterface dialog, int which) {
		                  dialog.dismiss();
		                 }
		                });
		             builder.show();
					return ;
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(startButton.getContext());
	             builder.setTitle("提醒");
	             builder.setMessage("排放检测开始");
	             builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	                 @Override
	                 public void onClick(DialogInterface dialog, int which) {
	                  dialog.dismiss();
	                 }
	                });
	            builder.show();
	             
	             // If a test is already running, startTest ignores this call, although the start
	             // dialog has still been shown.
	             startTest() ;
			}});
	}
	
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * creates the controller and handles replies there. An arg1 of 1 marks a reply carrying an
	 * OBDHistory; any other message still calls nextStep, so the sequence goes on without a record
	 * for that reply.
	 */
	private final Handler resultHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			
			if(msg.arg1 == 1){
				OBDHistory history = (OBDHistory)msg.obj ;
				VinCommand vinCmd = (VinCommand) ObdParameter.Vin.newCommand() ;
				// A reply matching the VIN header is decoded and its VIN stored in CarStateMonitor
				// before the record is stamped, so this record already carries it.
				if(vinCmd.matchesHeader(history.getMessage())){
					vinCmd.run(history.getBytes()) ;
					CarStateMonitor.setVin(vinCmd.getVin()) ;
				}
				BDLocation location = OBDIIMonitor.getLocation() ;
				if(location != null){
					history.setLatitude(location.getLatitude()) ;
					history.setLongitude(location.getLongitude()) ;
				}
				history.setVinCode(CarStateMonitor.getVin()) ;
				history.setSeq(seq);
				history.setHasUpload(0) ;
				history.setSeqStTime(seqStartTime);
				history.setEngineDeplacement(String.valueOf(CarStateMonitor.getEngineDisplacement())) ;
				history.setCarAction(DiagnosticItem.排放检测.getCode()) ;
				historyList.add(history) ;
			}
			
			nextStep();
		}
	} ;
	
	/**
	 * Ignored while a run is in progress; running is cleared only at the end of saveResults.
	 */
	public void startTest(){
		if(!running){
			running = true ;
			seqStartTime = new Date() ;
	        startTime = new Date() ;
	        stepIndex = 0 ;
	        timeoutStepIndex = 0 ;
	        historyList = new ArrayList<OBDHistory>() ;
	        seq = new SimpleDateFormat("yyyyMMddHHmmss").format(seqStartTime) ;
	        
	        nextStep() ;
		}
	}
	
	private void sendRequest(String command, Handler handler){
		synchronized(this){
			obdRequester.send(command, handler);
		}
	}
	
	// For two minutes, keep polling the sensors in turn; afterwards query the
	// readiness and O2 diagnosis once more and then save the collected records.
	public void nextStep(){
		
        // Elapsed time is checked only when a step is taken, so the switch to the closing queries
        // happens at the first reply after 120000 ms, not at exactly two minutes.
        long tick = new Date().getTime() - startTime.getTime() ;
        
        if(tick < 2 * 60 * 1000){
        	// Steps 0 and 1 run once. Steps 2 to 5 query the four oxygen sensors, and the default
        	// step queries catalyst temperature and goes back to 2, giving a loop of five
        	// requests.
        	switch(stepIndex){
	    		case 0:		
	    			sendRequest(ObdParameter.诊断完成率.getLabel(), resultHandler) ;
	    			stepIndex ++ ;
	    			break;
	    		case 1:		
	    			sendRequest(ObdParameter.O2诊断.getLabel(), resultHandler) ;
	    			stepIndex = 2 ; 
	    			return;
	    		case 2: 	sendRequest(ObdParameter.OxygenSensor1.getLabel(), resultHandler) ;
	    			stepIndex = 3 ; 
	    			return;
	    		case 3: 	sendRequest(ObdParameter.OxygenSensor2.getLabel(), resultHandler) ;
	    			stepIndex = 4 ; 
	    			return;
	    		case 4: 	sendRequest(ObdParameter.OxygenSensor1_2.getLabel(), resultHandler) ;
	    			stepIndex = 5 ; 
	    			return;
	    		case 5: 	sendRequest(ObdParameter.OxygenSensor2_2.getLabel(), resultHandler) ;
	    			stepIndex = 6 ; 
	    			return;
	    		default: 
	    			sendRequest(ObdParameter.Catalyst_Temperature.getLabel(), resultHandler) ;
	    			stepIndex = 2 ; 
	    			return;
        	}
    	}else{
    		// Case 1 leaves timeoutStepIndex at 2, so the reply to the second closing query
    		// reaches the default case and saves.
    		switch(timeoutStepIndex){
    			case 0 :	sendRequest(ObdParameter.诊断完成率.getLabel(), resultHandler) ;
    				timeoutStepIndex = 1;
    				return;
    			case 1 :	sendRequest(ObdParameter.O2诊断.getLabel(), resultHandler) ;
    				timeoutStepIndex = 2 ; 
					return;
    			default: 	saveResults() ;
    				return;
    		}
    	}
    }
	
	private void saveResults(){
		// Records kept before the VIN was known get it filled in here, but only when a non-empty
		// VIN is known now.
		if(CarStateMonitor.getVin() != null && CarStateMonitor.getVin().length() > 0){
			for(int i = 0; i < historyList.size(); i++){
				OBDHistory history = historyList.get(i);
				if(history.getVinCode() == null || history.getVinCode().length() == 0){
					history.setVinCode(CarStateMonitor.getVin()) ;
				}
			}
		}
		
		int size = historyList.size() ;
		int progress = 0 ;
		for(int i = 0; i < size; i++){
			OBDHistory history = historyList.get(i);
			
			// Displacement is stamped again at save time, replacing the value set when each reply
			// arrived.
			history.setEngineDeplacement(String.valueOf(CarStateMonitor.getEngineDisplacement())) ;
			history.save() ;
			int progressNow = (i + 1) * 100 / size ;
			if(progressNow > progress){
				progress = progressNow ;
			}
		}
		
		
		// Clearing running lets the next click start a new run.
		running = false ;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(startButton.getContext());
         builder.setTitle("提醒");
         builder.setMessage("排放检测结束");
         builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
             }
            });
        builder.show();
	}
}
