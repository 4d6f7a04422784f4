/*
 * Runs a timed misfire check over the OBD connection: a button click checks that the car is
 * running, opens a countdown dialog and starts a chain in which each reply handled by
 * responseHandler calls nextCommand to send the next parameter request. Every reply is stamped
 * with the run's seq, start time, location and VIN and kept in history. handleResponse keeps the
 * latest value for each of four misfire parameters. After 120 seconds, coolant and fuel are read
 * once more, then showResult saves all records and reports whether any misfire was counted.
 * setupListener must run first.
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
import com.pelrano.android.a.a.command.MonitorA2Command;
import com.pelrano.android.a.a.command.MonitorA3Command;
import com.pelrano.android.a.a.command.MonitorA4Command;
import com.pelrano.android.a.a.command.MonitorA5Command;
import com.pelrano.android.a.a.command.VinCommand;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.DiagnosticItem;
import com.pelrano.android.dtc2.ObdParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MissFireDetector {

    CommandSender connection = null;
    /**
     * Guards startDetection so a second click during a run does not restart it; only showResult
     * clears it.
     */
    private boolean detecting = false;
	
	String seq = "";
	Date startTime;
	private List<OBDHistory> history;
	private Date timerStart = null;
	AlertDialog dialog;
	
	Button detectButton = null;

    //失火检测变量
    int misfire1Count = 0;
    int misfire2Count = 0;
    int misfire3Count = 0;
    int misfire4Count = 0;

    /**
     * Position in the request sequence of nextCommand: steps 0 and 1 run once per run, then steps
     * 2 to 10 repeat until time is up.
     */
    private int pidStep = 0;
    /*
     * 最后一步
     */
    private int finalStep = 0;
	
    /**
     * Sends are serialised on this detector; the reply arrives later as a message to the given
     * handler, not as a return value.
     */
    private void sendCommand(String str, Handler handler) {
    	synchronized(this){
    		connection.send(str, handler);    		
    	}
    }
    
    /**
     * Runs once the final reads are done. Records captured before the VIN was known get the
     * current VIN filled in. Every record then gets the engine displacement and is saved, so
     * nothing is persisted during the run itself.
     */
    private void showResult() {
        if(CarStateMonitor.getVin()!=null && CarStateMonitor.getVin().length()>0) {
            for(int i = 0; i<history.size();i++) {
                OBDHistory item = history.get(i);
                if(item.getVinCode()==null || item.getVinCode().length()==0) {
                    item.setVinCode(CarStateMonitor.getVin());
                }
            }
        }
        int percentage = 0;
        int size = history.size();
        for(int j=0; j<size; j++)
        {
            history.get(j).setEngineDeplacement(String.valueOf(CarStateMonitor.getEngineDisplacement()));
            history.get(j).save();
            if(((j+1)*100/size) > percentage){
                percentage = (j+1)*100/size;
            }
        }

		// Clearing the flag here lets the button start a new run.
		detecting = false;

        AlertDialog.Builder alert = new AlertDialog.Builder(detectButton.getContext());
        alert.setTitle("失火检测结束");
		// A non-zero reading on any of the four misfire parameters gives the deep-check message;
		// only all four at zero gives the good-condition message.
		if(misfire1Count+misfire2Count+misfire3Count+misfire4Count == 0){
			alert.setMessage("车况很赞,请保持.");
		}else{
			alert.setMessage("发现失火,需要深度检测.");
		}

        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Must be called after detectButton is set and before any run, because it stores the
     * connection that sendCommand uses.
     */
    protected void setupListener() {
        connection = OBDIIMonitor.getConnection();
        
        detectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	//检查车况是否满足失火检测条件
            	if(CarStateMonitor.getCarState()==CarState.暖机怠速||
            			CarStateMonitor.getCarState()==CarState.怠速 || 
            			CarStateMonitor.getCarState()==CarState.行驶 ||
            			CarStateMonitor.getCarState()==CarState.暖机行驶){
                    AlertDialog.Builder alert = new AlertDialog.Builder(detectButton.getContext());
                    alert.setTitle("提醒");
                    alert.setMessage("失火检测开始");

                    // The dialog is kept so nextCommand can update its countdown text and dismiss
                    // it at the end; it must exist before startDetection is called.
                    dialog = alert.show();
            		startDetection();
            	}else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(detectButton.getContext());
                    alert.setTitle("提醒");
                    alert.setMessage("请先发动汽车");
                    alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
            	}
            }
        });
    }

    /**
     * recordReading decodes the reply into its parameter. For the four misfire parameters, the
     * response is cast to the matching monitor command type, and its byte 14 replaces the stored
     * count, so the last reading wins rather than adding up. Other parameters have no effect here.
     */
    public void handleResponse(ObdCommand response){
    	ObdParameter valuePid = CarStateMonitor.recordReading(response);
        switch (valuePid){
        	case MissFire_1_times:
        		misfire1Count = ((MonitorA2Command)response).getByte14();
        		break;
        	case MissFire_2_times:
        		misfire2Count = ((MonitorA3Command)response).getByte14();
        		break;
        	case MissFire_3_times:
        		misfire3Count = ((MonitorA4Command)response).getByte14();
        		break;
        	case MissFire_4_times:
        		misfire4Count = ((MonitorA5Command)response).getByte14();
        		break;
        }
    }
	/*
	 * 发送失火检测相关PID
	 */
	public void startDetection(){
		// Resets the step counters, history and timer, so each run starts at step 0 with an empty
		// record list.
		if(!detecting){
			detecting = true;
			startTime = new Date();
			timerStart = new Date();
			pidStep = 0;
			finalStep = 0;
			this.history = new ArrayList<OBDHistory>();
			
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// seq is a timestamp with one-second resolution, so two runs started in the same
			// second share it.
			seq = sdf.format(startTime);
			// Sends only the first request; every later request is triggered by a reply.
			nextCommand();
		}		
	}
	
	public void nextCommand(){
		long testMillis = 120000;
		Date now = new Date();
		// Time left in the 120 000 ms window. For example, 45 000 ms after the start this is 75
		// 000, which the dialog shows as 75 seconds.
		long remainThisCycle = testMillis - (now.getTime() - timerStart.getTime());
		
		if(remainThisCycle>0){
			dialog.setMessage("失火检测剩余" + remainThisCycle/1000 + "秒");
			switch(pidStep){
				case 0:
					sendCommand(ObdParameter.Engine_Coolant_Temperature.getLabel(), responseHandler);
					pidStep ++;
					
					break;
				case 1:
					sendCommand(ObdParameter.Fuel_Level.getLabel(), responseHandler);
					pidStep ++;
					
					break;
				case 2:
					sendCommand(ObdParameter.MissFire_1_times.getLabel(), responseHandler);
					pidStep ++;
					break;
					
				case 3:
					sendCommand(ObdParameter.MissFire_2_times.getLabel(), responseHandler);
					pidStep ++;
					break;
					
				case 4:
					sendCommand(ObdParameter.MissFire_3_times.getLabel(), responseHandler);
					pidStep ++;
					break;
					
				case 5:
					sendCommand(ObdParameter.MissFire_4_times.getLabel(), responseHandler);
					pidStep ++;
					break;
					
				case 6:
					sendCommand(ObdParameter.OxygenSensor1.getLabel(), responseHandler);
					pidStep ++;
					break;
					
				case 7:
					sendCommand(ObdParameter.OxygenSensor2.getLabel(), responseHandler);
					pidStep ++;
					break;
					
				case 8:
					sendCommand(ObdParameter.Engine_Load.getLabel(), responseHandler);
					pidStep ++;
					break;
				case 9:
					sendCommand(ObdParameter.Equiv_Ratio.getLabel(), responseHandler);
					pidStep ++;
					
					break;
				// After step 9, pidStep is 10. Engine RPM is read and the step goes back to 2, so
				// the loop repeats the misfire, oxygen, load, ratio and RPM reads, while coolant
				// and fuel are read only at the start.
				default :
					sendCommand(ObdParameter.Engine_RPM.getLabel(), responseHandler);
					pidStep = 2;
					
			}
			
		}else{
			// Once time is up, coolant temperature and fuel level are read again so the run ends
			// with both. The third call, made from the fuel reply, shows the result and closes the
			// dialog.
			switch(finalStep){
			case 0:
				sendCommand(ObdParameter.Engine_Coolant_Temperature.getLabel(), responseHandler);
				finalStep ++;
				break;
			case 1:
				sendCommand(ObdParameter.Fuel_Level.getLabel(), responseHandler);
				finalStep ++;
				break;
			
			default :
				showResult();
                dialog.dismiss();
			}
		}
	}
	
	private final Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An arg1 of 1 marks a reply that carries an OBDHistory record. Any other message
            // still advances the sequence below, so the chain does not stall on it.
            if (msg.arg1 == 1) {
                OBDHistory oh = (OBDHistory) msg.obj;
                // 收到VIN应答时更新车架号
                VinCommand vinCommand = (VinCommand) ObdParameter.Vin.newCommand();
                // Only a reply whose header matches the VIN command updates the stored VIN, which
                // later records and showResult then use.
                if (vinCommand.matchesHeader(oh.getMessage())) {
                    vinCommand.run(oh.getBytes());
                    CarStateMonitor.setVin(vinCommand.getVin());
                }

                BDLocation location =  OBDIIMonitor.getLocation();
                if(location !=null){
                    oh.setLatitude(location.getLatitude());
                    oh.setLongitude(location.getLongitude());
                }
                oh.setVinCode(CarStateMonitor.getVin());
                oh.setSeq(seq);
                oh.setHasUpload(0);
                oh.setSeqStTime(startTime);
                oh.setEngineDeplacement(String.valueOf(CarStateMonitor.getEngineDisplacement()));
                oh.setCarAction(DiagnosticItem.失火检测.getCode());

                history.add(oh);
                
                // The reply is decoded again by matching its command code and text, and
                // handleResponse decodes it once more through recordReading.
                ObdParameter valuePid = ObdParameter.findByInput(oh.getCommandCode(), oh.getMessage());
                ObdCommand response = valuePid.newCommand();
                response.run(oh.getBytes());
                handleResponse(response);
            }
            // Called for every message, this drives the request chain forward.
            nextCommand();
        }
    };
}
