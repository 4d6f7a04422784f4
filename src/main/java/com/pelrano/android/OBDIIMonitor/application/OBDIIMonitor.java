/*
 * Sets up the application: LitePal storage, Umeng analytics, Baidu location updates, a Bluetooth
 * CommandSender and two background threads. The constructor queues ten parameters. CommandPoller
 * drains that queue every 5 s while the connection reports state 3 and the car is not in 开锁 or 未知,
 * sending each label through sendCommand with the main-thread handler. The handler saves each
 * usable reply as an OBDHistory row, puts parameters back in the queue after unusable replies in
 * 开锁, 未知 or 上电, and hands a decoded VIN to CarStateMonitor. UploadRunnable starts an UploadTask
 * every 100 s on Wi-Fi. startPolling must be called after onCreate to start the poller.
 */
package com.pelrano.android.OBDIIMonitor.application;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.pelrano.android.OBDIIMonitor.activity.UploadTask;
import com.pelrano.android.OBDIIMonitor.connection.CommandSender;
import com.pelrano.android.OBDIIMonitor.connection.OBDHistoryStore;
import com.pelrano.android.OBDIIMonitor.device.DeviceIdProvider;
import com.pelrano.android.a.a.command.VinCommand;
import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.ObdParameter;
import com.pelrano.android.util.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

public class OBDIIMonitor extends Application {
    private static DeviceIdProvider deviceIdProvider;
    /**
     * Starts as an empty BDLocation and is replaced by each fix from LocationReceiver.
     * CarStateMonitor and the VIN branch of the handler copy its coordinates into saved records.
     */
    public static BDLocation location = new BDLocation();
    private static Queue<ObdParameter> pendingParameters;
    private static OBDHistoryStore obdHistoryStore;
    public static UploadTask uploadTask = new UploadTask();
    private static Thread uploadThread;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new LocationReceiver();//location receiver
    
    /**
     * 初始化
     */
    public OBDIIMonitor() {
        // These static fields are assigned in this instance constructor, so they exist before
        // onCreate runs. commandSender is kept if it is already set.
        deviceIdProvider = new DeviceIdProvider(this);
        obdHistoryStore = new OBDHistoryStore();
        context = this;
        // The poller takes from it while the main-thread handler puts parameters back.
        pendingParameters = new ConcurrentLinkedQueue<ObdParameter>();
        // A parameter is re-added only by the handler after an unusable reply, so one that gets a
        // usable answer is not asked for again.
        pendingParameters.add(ObdParameter.Vin);
        pendingParameters.add(ObdParameter.Trouble_Codes);
        pendingParameters.add(ObdParameter.Fuel_Level);
        pendingParameters.add(ObdParameter.Accelerator_Pedal_Postion);
        pendingParameters.add(ObdParameter.PID_1);
        pendingParameters.add(ObdParameter.PID_2);
        pendingParameters.add(ObdParameter.PID_4);
        pendingParameters.add(ObdParameter.Distance_Traveled_Since_Codes_Cleared);
        pendingParameters.add(ObdParameter.Relative_Throttle_Position);
        pendingParameters.add(ObdParameter.Engine_Coolant_Temperature);
        if (commandSender == null) {
        		// 初始化蓝牙连接
            commandSender = new CommandSender(context);
            // getDefaultAdapter returns null on devices without Bluetooth.
            commandSender.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

    }
    
    public static DeviceIdProvider getDeviceIdProvider() {
        return deviceIdProvider;
    }
    
    public static void setLocation(BDLocation newLocation) {
        location = newLocation;
    }
    
    public static void sendCommand(ObdParameter parameter) {
        // Sends only while CarStateMonitor has no VIN. Once one is known, parameters the poller
        // takes off the queue are neither sent nor re-added.
        if (CarStateMonitor.getVin() == null || CarStateMonitor.getVin().length() == 0) {
            getConnection().send(parameter.getLabel(), handler);
        }
    }
    
    public static OBDHistoryStore getOBDHistoryStore() {
        return obdHistoryStore;
    }

    public static CommandSender getConnection() {
        return commandSender;
    }
    
    public static BDLocation getLocation() {
        return location;
    }
    
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Registered in onCreate; each fix replaces the static location.
            setLocation(location);
        }
    }
    
    // 定时上传
    public class UploadRunnable implements Runnable{

		@Override
		public void run() {
			while (true) {
				if(NetUtils.getNetworkType(OBDIIMonitor.this) == "wifi"){
					if(uploadTask.getStatus() == AsyncTask.Status.FINISHED)
						uploadTask = new UploadTask();
					// A finished task was replaced just above, because an AsyncTask can be
					// executed only once. A task that is still running is left alone.
					if( uploadTask.getStatus() != AsyncTask.Status.RUNNING )
					{
						uploadTask.execute("");
						Log.i("OBDIIMonitor", "开始上传启动");	
					}else {
						Log.i("OBDIIMonitor", "开始上传已启动");	
					}
				}
				try {
					// Waits 100 s between checks. An interrupt is only printed and the loop
					// continues, so this thread never exits.
					Thread.sleep(10000 + 90000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
    	
    }
    
    //查询
    public class CommandPoller implements Runnable {
        @Override
        public void run() {
            while(true) {
                try {
                    // 连接就绪且车辆不处于开锁或未知状态时，依次发送待查询的参数
                    if (getConnection().chatService.getState() == 3 && CarStateMonitor.getCarState() != CarState.开锁 && CarStateMonitor.getCarState() != CarState.未知) {
                        // Empties the queue in one pass. Parameters the handler re-adds in the
                        // meantime can be picked up in the same pass.
                        while(true) {
                            ObdParameter parameter = OBDIIMonitor.pendingParameters.poll();
                            if (parameter == null) {
                                break;
                            }
                            OBDIIMonitor.sendCommand(parameter);
                        }
                    }
                    // Sleeps 5 s after every pass, including passes where the connection or state
                    // check fails.
                    Thread.sleep(5000L);
                } catch (InterruptedException ex) {
                     ex.printStackTrace();
                }
            }
        }
    }
    


    
    private static CommandSender commandSender;
    public static Thread pollerThread;
    /**
     * Set by startPolling so that pollerThread is started only once.
     */
    public static boolean pollerStarted;
    private static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Only messages with arg1 == 1 are handled; they carry an OBDHistory in obj, and all
            // others are ignored.
            if (message.arg1 == 1) {
                OBDHistory history = (OBDHistory)message.obj;
                ObdParameter parameter = ObdParameter.findByInput(history.getCommandCode(), history.getMessage());
                Log.i("11223344", history.getCommandCode() + " : " + history.getMsg());
                // Compares only the first 7 characters with NO_DATA_TEXT, ignoring case. Replies
                // shorter than 7 characters skip this check.
                if (history.getMsg().length() >= 7 && history.getMsg().substring(0, 7).equalsIgnoreCase(NoDataMessage.NO_DATA_TEXT)) {
                	// 无数据时，仅在开锁、未知或上电状态下重新加入查询队列
                    if (CarStateMonitor.getCarState() != CarState.开锁 && CarStateMonitor.getCarState() != CarState.未知 && CarStateMonitor.getCarState() != CarState.上电) {
                        return;
                    }
                    OBDIIMonitor.pendingParameters.add(parameter);
                    return;
                }

                // Every parameter except Vin is saved as received, without the location, state,
                // VIN and upload fields that the VIN branch fills in.
                if (parameter != ObdParameter.Vin) {
                    history.save();
                    return;
                }

                // A VIN reply needs more than 16 characters before it is decoded. A shorter one is
                // re-queued in 开锁, 未知 or 上电 and dropped in any other state.
                if (history.getMessage() != null && history.getMessage().length() > 16) {
                    ObdCommand command = ObdParameter.Vin.newCommand();
                    // Decodes the raw bytes with a fresh Vin command. setVin ignores an empty
                    // result, so an earlier VIN stays.
                    command.run(history.getBytes());
                    CarStateMonitor.setVin(((VinCommand)command).getVin());
                    BDLocation currentLocation = OBDIIMonitor.getLocation();
                    if (currentLocation != null) {
                        history.setLatitude(currentLocation.getLatitude());
                        history.setLongitude(currentLocation.getLongitude());
                    }

                    // Stamps the record with the current and previous CarState codes, the VIN, an
                    // empty sequence and an upload flag of 0 before saving it.
                    history.setCarStatus(CarStateMonitor.getCarState().getCode());
                    history.setLastCarStatus(CarStateMonitor.getPreviousState().getCode());
                    history.setVinCode(CarStateMonitor.getVin());
                    history.setSeq("");
                    history.setHasUpload(0);
                    history.setSeqStTime(new Date());
                    history.save();
                } else if (CarStateMonitor.getCarState() == CarState.开锁 || CarStateMonitor.getCarState() == CarState.未知 || CarStateMonitor.getCarState() == CarState.上电) {
                    OBDIIMonitor.pendingParameters.add(parameter);
                }
            }

        }

    };

    private static Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Toast.makeText(OBDIIMonitor.context, (String)message.obj, Toast.LENGTH_SHORT).show();
        }
    };

    private static Context context;
    
    
    
    public static void startPolling() {
        // A Thread can be started only once, so the flag guards a second start. onCreate must
        // already have created pollerThread.
        if (!pollerStarted) {
            pollerThread.start();
            pollerStarted = true;
        }

    }
    
    // 关闭ELM327回显和报文头
    public static void resetElm() {
        getConnection().send("AT E0", null);
        getConnection().send("AT H0", null);
    }
    
    @Override
	public void onCreate() {
        super.onCreate();
        //初始化友盟
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		
        // LitePal is set up before CarStateMonitor.reset, which reads the last CarInfoHistory from
        // the database.
        LitePalApplication.initialize(this);
        Connector.getDatabase();
        //初始化百度定位
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        // Asks for a location fix every 5000 ms.
        mLocationClient.getLocOption().setScanSpan(5000);
        mLocationClient.start();//开始定位
        
        CarStateMonitor.reset();  //初始化车辆状态

        // The poller is only created here and is started later by startPolling, while the upload
        // thread starts right away.
        pollerThread = new Thread(new CommandPoller());
        uploadThread = new Thread(new UploadRunnable());
		uploadThread.start();// 开启定时上传线程
      

    }

}
