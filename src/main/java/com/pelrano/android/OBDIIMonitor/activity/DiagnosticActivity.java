/*
 * Runs an OBD-II polling session and shows the decoded readings on dashboard views. When
 * monitorToggle is switched on, sendNextCommand asks determineNextCommand for the next parameter,
 * chosen by CarStateMonitor's car state and stepIndex, and sends it. rawResponseHandler decodes
 * the reply through recordHistory and processResponse and then sends the next one, so scheduled
 * requests form a request-reply chain. The SensorPoller and SpeedPoller threads send RPM, VIN,
 * voltage, coolant and speed requests alongside it, and batch methods send fixed command lists
 * whose replies are mostly only stored. Most reply handlers stamp each OBDHistory with location,
 * VIN and session data and add it to historyList, which SaveHistoryTask saves in the background.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.location.BDLocation;
import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.OBDIIMonitor.application.FlagHolder;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.stats.FuelHistory;
import com.pelrano.android.OBDIIMonitor.stats.OxygenSensorCounter;
import com.pelrano.android.OBDIIMonitor.stats.RunStatusRecord;
import com.pelrano.android.OBDIIMonitor.connection.CommandSender;
import com.pelrano.android.OBDIIMonitor.connection.OBDHistoryStore;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dtc2.CarMaker;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.DiagnosticItem;
import com.pelrano.android.dtc2.ObdParameter;
import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.dtc.command.SpeedReading;
import com.pelrano.android.obd.distance.OdometerPidE101;
import com.pelrano.android.obd.command.ReadDataByIdCommand;
import com.pelrano.android.obd.command.ReadDtcCountCommand04;
import com.pelrano.android.obd.command.ReadDtcCountCommand08;
import com.pelrano.android.obd.command.SetMemoryAddressCommand;
import com.pelrano.android.dtc.command.engine.EngineLoad;
import com.pelrano.android.dtc.command.engine.EngineRpm;
import com.pelrano.android.dtc.command.engine.MassAirFlow;
import com.pelrano.android.dtc.command.engine.OxygenSensor1Command;
import com.pelrano.android.dtc.command.engine.OxygenSensor1Alt;
import com.pelrano.android.dtc.command.engine.EngineRunTime;
import com.pelrano.android.dtc.command.engine.WarmUpCycles;
import com.pelrano.android.obd.command2.OdometerPidDF;
import com.pelrano.android.obd.command2.Pid2068;
import com.pelrano.android.a.a.initcmd.Read22_10E0;
import com.pelrano.android.a.a.initcmd.Read2211_60;
import com.pelrano.android.a.a.initcmd.Read295A;
import com.pelrano.android.a.a.command.MonitorA2Command;
import com.pelrano.android.a.a.command.MonitorA3Command;
import com.pelrano.android.a.a.command.MonitorA4Command;
import com.pelrano.android.a.a.command.MonitorA5Command;
import com.pelrano.android.a.a.command.MonitorA6Command;
import com.pelrano.android.a.a.command.MonitorA7Command;
import com.pelrano.android.a.a.command.VinCommand;
import com.pelrano.android.obd.standard.ControlModuleVoltage;
import com.pelrano.android.obd.standard.DistanceSinceClear;
import com.pelrano.android.obd.standard.EquivalenceRatio;
import com.pelrano.android.obd.standard.StoredDtc;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 仪表值显示,数据发送、速度查询等功能的呈现
 */
public class DiagnosticActivity {

    /**
     * Set by initUi to new threads running SensorPoller and SpeedPoller. Because both fields are
     * static, they refer to the threads started by the latest initUi call on any instance, not to
     * threads owned by one object.
     */
    public static Thread sensorThread;
    public static Thread speedThread;
    /**
     * While this is true, SensorPoller also polls ShortTermTrim, and sendNextCommand sends a
     * scheduled command starting with 01 06 with flag 1 instead of 0. processResponse clears it
     * after it sends one AT CRA command built from an Engine_RPM reply. initUi and switching
     * monitoring on set it back to true. Being static, it is shared by every instance.
     */
    private static boolean craPending = true;
    /**
     * Counts Engine_Load readings above 80 taken while the car is in 暖机行驶. Once the count passes
     * 100, processResponse shows the 冷机 warning on every later Engine_Load reply. It is reset to 0
     * when monitoring is switched on, and it is shared by all instances.
     */
    private static int warmUpCount;
    /**
     * Drop counters kept by updateMaxCounter under keys made of max_ plus a tag, such as max_cmv
     * for the 上电 voltage check and max_rpm for the 启动 check. The map is cleared when monitoring is
     * switched on, so each session counts from 0.
     */
    private static Map<String, Integer> maxCounters = new HashMap<String, Integer>();
    private static Map<String, Long> maxTimestamps = new HashMap<String, Long>();

    /**
     * The time monitoring was last switched on. It is stamped onto every stored record as the
     * sequence start time, and sequenceId is formatted from it.
     */
    Date seqStartTime;
    /**
     * Per-session summary of the readings. It is created with the sequence id when monitoring is
     * switched on, and processResponse, refreshDashboard and the switch-off branch write values
     * into it.
     */
    RunStatusRecord dataRecorder;
    /**
     * operationMessage, operationDialog, operationTimer and countdownHandler belong to the
     * countdown dialog built in showPowerOnCountdown. Each call of that method replaces all four.
     */
    TextView operationMessage;
    AlertDialog operationDialog;
    Timer operationTimer;
    Handler countdownHandler;

    /**
     * Position inside the command sequence of the current car state in determineNextCommand. Its
     * values are case labels rather than a running count, for example 1000 or 100201. setCarState
     * sets it back to 0 whenever the state changes, so each state begins at its case 0.
     */
    private int stepIndex = 0;
    private int statusCheckPending = 0;
    /**
     * Gates sendCommand and sendRawCommand. It is true only between switching monitorToggle on and
     * switching it off.
     */
    private boolean monitoring = false;
    CommandSender connection = null;
    /**
     * Set from the AT DPN reply when monitoring starts: true when the reply contains A6 or A7. It
     * picks the CAN or K-line variant of several parameters in determineNextCommand and
     * requestTroubleCodes. queryEcuInfo and the long list in queryVehicleData run only while it is
     * true.
     */
    Boolean isCanProtocol = false;
    /**
     * Set to A6 when the AT DPN reply contains A6. No other assignment appears here.
     */
    String protocolMarker = "";

    /**
     * Sensors Reading.
     */
    TextView voltageView = null;
    TextView rpmView = null;
    TextView fuelView = null;
    TextView mileageView = null;
    TextView statusView = null;
    TextView vinView = null;
    TextView throttleView = null;
    TextView loadView = null;
    TextView speedView = null;
    TextView timingView = null;
    TextView coolantView = null;
    TextView missFireView = null;
    /**
     * Shown when processResponse finds stored trouble codes, and hidden again after a clear whose
     * 04 reply contains 44.
     */
    TextView troubleCodePanel = null;
    TextView pedalView = null;
    TextView unusedView = null;
    TextView unusedView2 = null;
    TextView unusedView3 = null;
    TextView instantFuelView = null;
    TextView avgFuelView = null;
    TextView milesView = null;
    TextView fuelPercentView = null;
    /**
     * Checked and made visible when CarStateMonitor reports a refill during a Fuel_Level or
     * distance reply.
     */
    ToggleButton refuelToggle = null;
    /**
     * Starts a session when checked, and stops and saves it when unchecked. The listener is set in
     * initUi.
     */
    ToggleButton monitorToggle = null;
    /**
     * Starts the clear-codes sequence wired in initUi. Its text turns orange when stored codes are
     * found and gray after a successful clear.
     */
    Button clearCodesButton = null;
    OBDHistoryStore obdHistoryStore = null;
    TextView statusMessageView = null;
    TextView secondaryView = null;
    TextView vinLabelView = null;
    TextView warningView = null;
    TextView tripView = null;
    TextView messageView = null;
    TextView startVoltageView = null;
    TextView maxVoltageView = null;
    TextView durationMinView = null;
    TextView durationView = null;
    TextView equivRatioView = null;
    TextView mileageAfterClearView = null;
    TextView missFireTotalView = null;
    /**
     * Switches the repeating probe rounds of probeNextEcu on and off.
     */
    ToggleButton autoPollToggle = null;
    TextView protocolView = null;
    TextView massAirFlowView = null;
    TextView troubleSummaryView = null;
    TextView errorListView = null;
    TextView obdStatusView = null;
    TextView powerView = null;
    TextView torqueView = null;

    private Context context = null;
    /**
     * Records waiting to be saved. The list is created in initUi and replaced with an empty one
     * when monitoring starts. SaveHistoryTask copies its content and clears it, so each record
     * goes to one task.
     */
    private List<OBDHistory> historyList = null;
    // 在行驶状态下返回 NO DATA 的命令，之后不再真正发送
    private Hashtable<String, String> sentCommandCache = new Hashtable<String, String>();

    /**
     * Command sending variables
     */
    String sequenceId = "";
    /**
     * The last state passed to setCarState, kept only to detect a change of state.
     * determineNextCommand and recordHistory read the state from CarStateMonitor instead.
     */
    CarState carState = CarState.未知;
    /**
     * Replaced by a new list each time requestTroubleCodes or sendSupportedPidQuery runs.
     */
    List<String> pendingCommands = null;
    /**
     * Flags holding 0 or 1, so that queryVehicleData's long CAN list and queryEcuInfo's list go
     * out at most once per session. Both are reset to 0 when monitoring is switched on.
     */
    private int extendedQueryDone = 0;
    private int ecuInfoDone = 0;
    /**
     * True from a clear-codes click until the reply to the final 04 command arrives. A click in
     * between only shows the 正在进行中 alert.
     */
    private boolean clearInProgress = false;
    /**
     * Fed with each oxygen sensor voltage, so processResponse can record a switch frequency. It is
     * replaced by a fresh counter when monitoring starts.
     */
    private OxygenSensorCounter sensorTracker = new OxygenSensorCounter();
    private boolean autoPollEnabled = false;
    /**
     * Index into probeCommands of the command the next probe round sends. probeNextEcu wraps it to
     * 0 once it passes the end of the list.
     */
    int probeIndex = 0;
    List<String> probeCommands = null;

    /**
     * Stores the replies to the header commands of a probe round and takes no further step. Like
     * the other handlers here, it acts only on messages whose arg1 is 1.
     */
    private final Handler simpleHistoryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                OBDHistory history = (OBDHistory) msg.obj;
                // 同步最新位置信息
                BDLocation location = OBDIIMonitor.getLocation();
                // Latitude and longitude are copied only when OBDIIMonitor has a location.
                // Otherwise the record keeps whatever values it already had.
                if (location != null) {
                    history.setLatitude(location.getLatitude());
                    history.setLongitude(location.getLongitude());
                }
                history.setVinCode(CarStateMonitor.getVin());
                history.setSeq(sequenceId);
                history.setHasUpload(0);
                history.setSeqStTime(seqStartTime);

                // 保存
                historyList.add(history);
            }
        }
    };

    /**
     * Receives the reply to the final header command of a probe round, stores it, and starts the
     * next round. Rounds therefore repeat for as long as autoPollEnabled stays true and that reply
     * keeps arriving.
     */
    private final Handler probeCompleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                OBDHistory history = (OBDHistory) msg.obj;

                BDLocation location = OBDIIMonitor.getLocation();
                if (location != null) {
                    history.setLatitude(location.getLatitude());
                    history.setLongitude(location.getLongitude());
                }
                history.setVinCode(CarStateMonitor.getVin());
                history.setSeq(sequenceId);
                history.setHasUpload(0);
                history.setSeqStTime(seqStartTime);
                historyList.add(history);

                // Called after storing, so the next round's header and probe commands are queued
                // only once this reply is in.
                probeNextEcu();
            }
        }
    };

    /**
     * Stores the reply to each probe command without decoding it, so probe replies never reach
     * processResponse.
     */
    private final Handler probeResponseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                OBDHistory history = (OBDHistory) msg.obj;

                BDLocation location = OBDIIMonitor.getLocation();
                if (location != null) {
                    history.setLatitude(location.getLatitude());
                    history.setLongitude(location.getLongitude());
                }
                history.setVinCode(CarStateMonitor.getVin());
                history.setSeq(sequenceId);
                history.setHasUpload(0);
                history.setSeqStTime(seqStartTime);
                historyList.add(history);
            }
        }
    };

    /**
     * 按规则发送命令
     */
    private final Handler rawResponseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives replies to the scheduled commands from sendCommand, including the NO DATA
            // replies it builds for cached commands. Each reply is decoded and stored by
            // recordHistory, and then sendNextCommand sends the following step, so each reply
            // leads to at most one new scheduled request. If a reply never comes, the chain waits
            // until SpeedPoller routes a speed reply here.
            if (msg.arg1 == 1) {
                OBDHistory history = (OBDHistory) msg.obj;

                VinCommand vinCmd = (VinCommand) ObdParameter.Vin.newCommand();
                // Any reply whose message VinCommand accepts as a VIN reply is parsed here. The
                // VIN is published to CarStateMonitor and the session record before the stamping
                // below reads it back, so this record already carries the new VIN.
                if (vinCmd.matchesHeader(history.getMessage())) {
                    vinCmd.run(history.getBytes());
                    String vin = vinCmd.getVin();
                    CarStateMonitor.setVin(vin);
                    dataRecorder.setVinCode(vin);
                }
                BDLocation location = OBDIIMonitor.getLocation();
                if (location != null) {
                    history.setLatitude(location.getLatitude());
                    history.setLongitude(location.getLongitude());
                }
                history.setVinCode(CarStateMonitor.getVin());
                history.setSeq(sequenceId);
                history.setHasUpload(0);
                history.setSeqStTime(seqStartTime);

                recordHistory(history, true);
                // Called after recordHistory, so determineNextCommand sees the car state and
                // stepIndex as this reply left them.
                sendNextCommand();
            }
        }
    };

    private final Handler polledValueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles replies to commands sent by the poller threads and by the batch queries. It
            // decodes and stores them like rawResponseHandler but does not call sendNextCommand,
            // so these replies never advance the schedule.
            if (msg.arg1 == 1) {
                OBDHistory history = (OBDHistory) msg.obj;
                synchronized (this) {
                    VinCommand vinCmd = (VinCommand) ObdParameter.Vin.newCommand();
                    if (vinCmd.matchesHeader(history.getMessage())) {
                        vinCmd.run(history.getBytes());
                        String vin = vinCmd.getVin();

                        CarStateMonitor.setVin(vin);
                        dataRecorder.setVinCode(vin);
                    }

                    // 同步最新位置信息
                    BDLocation location = OBDIIMonitor.getLocation();
                    if (location != null) {
                        history.setLatitude(location.getLatitude());
                        history.setLongitude(location.getLongitude());
                    }
                    history.setVinCode(CarStateMonitor.getVin()); // 在没有读vin码之前 没有Vin码
                    history.setSeq(sequenceId);
                    history.setHasUpload(0);
                    history.setSeqStTime(seqStartTime);

                    // 保存
                    recordHistory(history, true);
                }
            }
        }
    };

    private final Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stores replies to the many one-off commands without decoding them, so they never
            // reach processResponse. The car status is stamped here by hand because recordHistory,
            // which would stamp it, is not called.
            if (msg.arg1 == 1) {
                OBDHistory history = (OBDHistory) msg.obj;

                BDLocation location = OBDIIMonitor.getLocation();
                if (location != null) {
                    history.setLatitude(location.getLatitude());
                    history.setLongitude(location.getLongitude());
                }
                history.setVinCode(CarStateMonitor.getVin());
                history.setSeq(sequenceId);
                history.setHasUpload(0);

                history.setCarStatus(CarStateMonitor.getCarState().getCode());
                history.setSeqStTime(seqStartTime);

                historyList.add(history);
            }
        }
    };

    private final Handler faultCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stores replies to fault-code reads and clear commands and tags each one with the
            // 清楚故障码检测 action. Nothing is decoded.
            if (msg.arg1 == 1) {
                OBDHistory history = (OBDHistory) msg.obj;

                BDLocation location = OBDIIMonitor.getLocation();
                if (location != null) {
                    history.setLatitude(location.getLatitude());
                    history.setLongitude(location.getLongitude());
                }
                history.setVinCode(CarStateMonitor.getVin());
                history.setSeq(sequenceId);
                history.setHasUpload(0);
                history.setSeqStTime(seqStartTime);

                history.setCarAction(DiagnosticItem.清楚故障码检测.getCode());
                historyList.add(history);
            }
        }
    };

    private final Handler multiLineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                OBDHistory history = (OBDHistory) msg.obj;
                VinCommand vinCmd = (VinCommand) ObdParameter.Vin.newCommand();

                BDLocation location = OBDIIMonitor.getLocation();
                if (location != null) {
                    history.setLatitude(location.getLatitude());
                    history.setLongitude(location.getLongitude());
                }
                history.setVinCode(CarStateMonitor.getVin());
                history.setSeq(sequenceId);
                history.setHasUpload(0);
                history.setSeqStTime(seqStartTime);
                history.setCarAction(DiagnosticItem.清楚故障码检测.getCode());
                historyList.add(history);
                // The reply is stored first. It is then decoded as in recordHistory (a failure in
                // run is ignored), its formatted value split into lines, and each non-empty line
                // becomes a SetMemoryAddressCommand and a ReadDataByIdCommand, both answered on
                // faultCodeHandler.
                ObdParameter reading = ObdParameter.findByInput(history.getCommandCode(), history.getMessage());
                ObdCommand command = reading.newCommand();
                try {
                    command.run(history.getBytes());
                } catch (Exception e) {
                }
                String formattedValue = command.getFormattedValue();

                // A value of two code lines followed by an empty line, for example, leads to four
                // sends: two for each non-empty line, each line trimmed first.
                String[] lines = formattedValue.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    if (lines[i].trim().length() > 0) {
                        SetMemoryAddressCommand cmd = new SetMemoryAddressCommand(lines[i].trim());
                        connection.send(cmd.getCommand(), faultCodeHandler);
                        ReadDataByIdCommand readCommand = new ReadDataByIdCommand(lines[i].trim());
                        connection.send(readCommand.getCommand(), faultCodeHandler);
                    }
                }
            }
        }
    };

    /**
     * Accelerometer Stuff
     */
    private double currentAccel = 0;
    /**
     * currentAccel holds the last acceleration in units of g, worked out from two speed readings
     * at least 3 s apart, and maxAccel holds the largest value seen during this object's life.
     * prevSpeed and lastSampleTime hold the earlier reading of the pair.
     */
    private double maxAccel = 0;
    private float prevSpeed = 0;
    private long lastSampleTime = 0;

    /**
     * Time of the last sendNextCommand call. SpeedPoller compares it with the clock to detect a
     * stalled schedule.
     */
    Date lastRequestTime = new Date();
    private Handler logHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    double maxTorque = 0;
    double maxPower = 0;

    /**
     * Seconds spent in 怠速 or 暖机怠速 since startIdleTimer last ran. idleLimit is the count that
     * stands for 100%.
     */
    private long idleSeconds = 0;
    private long idleLimit = 300;
    Timer idleTimer = new Timer();
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Integer percent of idleLimit, capped at 100. With idleLimit 300, 150 idle seconds
            // give 50 and 299 give 99. Only a value of exactly 100 opens the finished dialog and
            // stops the timer.
            long percent = (idleSeconds * 100 / idleLimit);

            if (percent > 100) {
                percent = 100;
            }
            messageView.setText("静态检测完整度 " + percent + "%");
            if (percent == 100) {
                showTestFinishedDialog();
                idleTimer.cancel();
            }
        }
    };

    /**
     * 对发送命令数据的响应
     * @param cmd
     */
    private void processResponse(ObdCommand cmd) {
        // CarStateMonitor.recordReading stores the decoded command and returns its parameter, and
        // the switch below updates the views and the session record for that parameter. Parameters
        // without a case change nothing in the switch. In every case the VIN view and its label
        // are refreshed at the end, using a brand found from the VIN or the 车辆身份证 placeholder.
        ObdParameter reading = CarStateMonitor.recordReading(cmd);

        logHandler.obtainMessage(1, "接收结果" + cmd.getCommand() + "：" + cmd.getResponse() + " "
                + new Date()).sendToTarget();

        switch (reading) {
        case Trouble_Codes:
            // Only a non-empty code list records the codes, shows the panel, colors the clear
            // button and calls requestTroubleCodes, which sends a large batch of code reads. With
            // no break, this case then continues into the count summary below, whether the list
            // was empty or not.
            if (cmd.getFormattedValue().length() > 0) {
                CarStateMonitor.setFaultPrefix(cmd.getFormattedValue());
                dataRecorder.setTroubleCode(cmd.getFormattedValue());
                troubleCodePanel.setVisibility(View.VISIBLE);
                clearCodesButton.setTextColor(Color.parseColor("#ffa806"));
                requestTroubleCodes();
            }
            // 接着显示故障码个数汇总
        case Can_读取待定未亮灯故障码个数:
        case Can_读取已确认未亮灯故障码个数:
            // The summary reads the stored pending, confirmed and stored-code readings from
            // CarStateMonitor, so it shows the latest counts whichever of the three replies has
            // just arrived.
            troubleSummaryView.setText("未确定 "
                    + ((ReadDtcCountCommand04) CarStateMonitor.getReading(ObdParameter.Can_读取待定未亮灯故障码个数)).getTotal()
                    + "确定 "
                    + ((ReadDtcCountCommand08) CarStateMonitor.getReading(ObdParameter.Can_读取已确认未亮灯故障码个数)).getTotal()
                    + "亮灯 "
                    + ((StoredDtc) CarStateMonitor.getReading(ObdParameter.Trouble_Codes)).getCount());
            break;

        case Control_Module_Voltage:
            // The voltage goes to the charging voltage field on every reply, whatever the car
            // state. The ignition maximum and minimum below change only in 上电.
            voltageView.setText("" + cmd.getFormattedValue());
            dataRecorder.setChargingVoltage(CarStateMonitor.getVoltage());
            if (CarStateMonitor.getVoltage() > 1) {
                CarStateMonitor.getVoltage();
            }

            // While in 上电, getMaxIgnitionVoltage holds the highest voltage seen and getMinIgnitionVoltage the
            // lowest, with 0 meaning no value yet. For example, readings 12.4, 11.8 and 12.6 leave
            // 12.6 and 11.8.
            if (CarStateMonitor.getCarState() == CarState.上电) {
                if (CarStateMonitor.getMaxIgnitionVoltage() < CarStateMonitor.getVoltage()) {
                    CarStateMonitor.setMaxIgnitionVoltage(CarStateMonitor.getVoltage()); // 最大点火电压
                    maxVoltageView.setText("" + cmd.getFormattedValue());
                    dataRecorder.setBatteryVoltage(CarStateMonitor.getVoltage()); // 最大点火电压
                }

                CarStateMonitor.getStateChangedAt().getHours();
                if (CarStateMonitor.getMinIgnitionVoltage() == 0
                        || CarStateMonitor.getMinIgnitionVoltage() > CarStateMonitor.getVoltage()) { // 最小点火电压
                    CarStateMonitor.setMinIgnitionVoltage(CarStateMonitor.getVoltage());
                    startVoltageView.setText("" + cmd.getFormattedValue());
                    dataRecorder.setStartVoltage(CarStateMonitor.getVoltage()); // 最小点火电压
                }
            }
            break;
        case Warm_Up_Number:
            dataRecorder.setWarmUpNumber(((WarmUpCycles) cmd).getValue());
            break;
        case Engine_RPM:
            int rpm = (int) ((EngineRpm) cmd).getValue();
            // A zero or negative RPM shows -- rather than a number.
            if (rpm <= 0) {
                rpmView.setText("--");
            } else {
                rpmView.setText(String.format("%d", rpm));
            }
            // Only a reply holding 41 06 with more than three characters before it and more than
            // four from its start to the end qualifies. For HDR 41 06 80, the index is 4 and the
            // length is 12, so the text before it, trimmed, gives AT CRA HDR. The command goes
            // through sendRawCommand with no handler.
            if (craPending && cmd.getResponse().contains("41 06") && cmd.getResponse().indexOf("41 06") > 3
                    && cmd.getResponse().indexOf("41 06") < cmd.getResponse().length() - 4) { // 只发送一次
                String response = cmd.getResponse();
                if (response.length() > 3) {
                    Log.d("CarMonitor", "AT CRA " + response.substring(0, cmd.getResponse().indexOf("41 06")).trim());
                    sendRawCommand("AT CRA " + response.substring(0, cmd.getResponse().indexOf("41 06")).trim(), null);
                }
                // craPending is cleared once the condition holds, so the command goes out at most
                // once until craPending is set true again.
                craPending = false;
            }
            break;
        case Fuel_Level:
            // Both fuel views show the same formatted value.
            fuelView.setText("" + cmd.getFormattedValue());
            fuelPercentView.setText("" + cmd.getFormattedValue());

            // The same refill check runs here and on distance replies. On a refill the toggle is
            // checked and shown, and the 加油 action is set.
            if (CarStateMonitor.isFuelRefilled()) {
                refuelToggle.setChecked(true);
                refuelToggle.setVisibility(View.VISIBLE);
                OBDIIMonitor.getLocation();
                CarStateMonitor.setCarAction(DiagnosticItem.加油);
            }
            break;
        case Distance_Traveled_Since_Codes_Cleared:
            // Shows the current distance and the value from CarStateMonitor's last info, separated
            // by a slash.
            mileageView.setText(cmd.getFormattedValue() + "/"
                    + CarStateMonitor.getLastInfo().getDistance_Traveled_Since_Codes_Cleared());

            milesView.setText("" + cmd.getFormattedValue());
            mileageAfterClearView.setText("" + cmd.getFormattedValue());

            if (CarStateMonitor.isFuelRefilled()) {
                refuelToggle.setChecked(true);
                refuelToggle.setVisibility(View.VISIBLE);
                OBDIIMonitor.getLocation();
                CarStateMonitor.setCarAction(DiagnosticItem.加油);
            }
            // Only a positive distance is written to the fault analysis, with km replaced by 公里 in
            // the formatted text.
            if (((DistanceSinceClear) cmd).getDistance() > 0) {
                dataRecorder.setFaultAnalysis("" + cmd.getFormattedValue().replace("km", "公里"));
            }
            break;
        case Vin:
            ((VinCommand) cmd).getVin();
            vinView.setText("Vin:" + cmd.getFormattedValue());
            break;

        // Each of these brand-specific odometer readings writes the same total mileage field, so
        // whichever of them arrives last in a session sets the stored value.
        case 累积里程:
            dataRecorder.setTotalMileage(((OdometerPidDF) cmd).getDistanceKm());
            break;
        case 大众20T累积里程:
            dataRecorder.setTotalMileage(((Read295A) cmd).getValue());
            break;
        case 大众累积里程:
            dataRecorder.setTotalMileage(((Read22_10E0) cmd).getValue());
            break;
        case 大众控制模块累积里程:
            dataRecorder.setTotalMileage(((Read2211_60) cmd).getValue());
            break;
        case 荣威累计里程:
            dataRecorder.setTotalMileage(((OdometerPidE101) cmd).getDistanceKm());
            break;
        case 累积时间3:
            // 累积时间3 stores the raw value of its reply as the total run time, without any scaling
            // here.
            dataRecorder.setTotalRunTime(((Pid2068) cmd).getRawValue());
            break;
        case Relative_Throttle_Position:
            throttleView.setText("" + cmd.getFormattedValue());
            break;
        case Engine_Load:
            // Counting happens only in 暖机行驶 and only for loads above 80. The warning test after it
            // runs in every state once the count is past 100.
            if (CarStateMonitor.getCarState() == CarState.暖机行驶 && ((EngineLoad) cmd).getValue() > 80) {
                warmUpCount++;
            }
            if (warmUpCount > 100) {
                messageView.setText("冷机行驶请勿剧烈驾驶");
            }
            loadView.setText("" + cmd.getFormattedValue());
            break;
        case Flue_System_Status:
            // The message is shown only when the fuel system status formats as 2 and the engine
            // RPM is zero or below.
            if ("2".equals(cmd.getFormattedValue()) && CarStateMonitor.getEngineRpm() <= 0) {
                messageView.setText("原地热车已结束，可以行驶");
            }
            break;
        case Speed:
            float speed = ((SpeedReading) cmd).getValue();
            // Zero or a negative speed shows 0; anything else shows two decimals.
            if (speed <= 0) {
                speedView.setText("0");
            } else {
                speedView.setText(String.format("%.2f", speed));
            }
            if (messageView.getText() == "原地热车已结束，可以行驶" && CarStateMonitor.getEngineRpm() > 0) {
                messageView.setText("");
            }

            // The first speed reply only sets lastSampleTime. After that, a new acceleration is
            // computed only once more than 3000 ms have passed, and since prevSpeed starts at 0
            // the first step measures from 0. Example: 36 km/h after 4000 ms gives 36 / 4000 *
            // 1000 = 9 km/h per second, / 3.6 = 2.5 m/s², / 9.8 ≈ 0.26 g.
            long curTime = new Date().getTime();
            if (lastSampleTime == 0)
                lastSampleTime = curTime;
            if (curTime - lastSampleTime > 3000) {
                currentAccel = (speed - prevSpeed) / (curTime - lastSampleTime) * 1000.0f / 3.6 / 9.8;
                lastSampleTime = curTime;
                prevSpeed = speed;
            }

            // maxAccel keeps the highest value. A steady or falling speed gives a zero or negative
            // currentAccel and leaves it unchanged.
            if (currentAccel > maxAccel) {
                maxAccel = currentAccel;
            }

            if (currentAccel == 0) {
                if (maxAccel > 0) {
                }
            }
            break;
        case Timing_Advance:
            timingView.setText("" + cmd.getFormattedValue());
            break;
        case Engine_Coolant_Temperature:
            coolantView.setText("" + cmd.getFormattedValue());
            break;

        case Potential_Trouble_Codes:
            if (cmd.getFormattedValue().length() > 0) {
                dataRecorder.setIntermittentCode(cmd.getFormattedValue());
            }
            break;
        // These three readings only trigger refreshDashboard, which redraws the figures
        // CarStateMonitor derives from them.
        case Mass_Air_Flow:
        case Air_Intake_Temperature:
        case Absolute_Load:
            // 重绘仪表统计指标
            refreshDashboard();
            break;

        case Accelerator_Pedal_Postion:
            pedalView.setText(cmd.getFormattedValue());
            break;

        case 本次发动机运行时间:
            // The engine start time shown is the clock time minus the reported run seconds. For
            // example, 1800 seconds shows the time of half an hour ago and 30分钟. The seconds also
            // go to the session record and to CarStateMonitor's trip time, which the misfire rate
            // below divides by.
            long seconds = ((EngineRunTime) cmd).getValue();
            Date engineStart = new Date(new Date().getTime() - 1000L * seconds);
            DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

            durationView.setText(timeFormat.format(engineStart));
            durationMinView.setText(String.format("%d分钟", seconds / 60, ""));
            dataRecorder.setRunTime(seconds);
            CarStateMonitor.setTripTime(seconds);
            break;
        case Equiv_Ratio:
            double ratio = ((EquivalenceRatio) cmd).getRatio();

            // The ratio is shown to four decimals and stored as a float.
            equivRatioView.setText(String.format("%.4f%s", ratio, ""));
            dataRecorder.setAirFuelRatio((float) ratio);
            break;
        case MissFire_4_times:
            // This case runs on the MissFire_4_times reply and reads the other three counts from
            // CarStateMonitor's stored readings. The per-minute rate uses whole trip minutes:
            // counts of 2, 1, 0 and 3 over a trip time of 1200 seconds give 6 / 20 = 0.3. When the
            // trip is under a minute, no rate is written.
            int misfire1 = ((MonitorA2Command) CarStateMonitor.getReading(ObdParameter.MissFire_1_times)).getByte14();
            int misfire2 = ((MonitorA3Command) CarStateMonitor.getReading(ObdParameter.MissFire_2_times)).getByte14();
            int misfire3 = ((MonitorA4Command) CarStateMonitor.getReading(ObdParameter.MissFire_3_times)).getByte14();
            int misfire4 = ((MonitorA5Command) CarStateMonitor.getReading(ObdParameter.MissFire_4_times)).getByte14();
            int misfireSum = misfire1 + misfire2 + misfire3 + misfire4;

            dataRecorder.setMisfire1(misfire1);
            dataRecorder.setMisfire2(misfire2);
            dataRecorder.setMisfire3(misfire3);
            dataRecorder.setMisfire4(misfire4);
            long tripMinutes = CarStateMonitor.getTripTime() / 60;
            if (tripMinutes > 0) {
                dataRecorder.setMisfireTotal(Float.valueOf((float) misfireSum / tripMinutes));
            }

            // The view shows the raw sum of the four counts, not the per-minute rate.
            missFireTotalView.setText("" + misfireSum);
            break;
        case MissFire_5_Times:
            // The fifth and sixth counts are stored separately and are left out of the sum shown
            // above.
            int misfire5 = ((MonitorA6Command) CarStateMonitor.getReading(ObdParameter.MissFire_5_Times)).getByte14();
            dataRecorder.setMisfire5(misfire5);
            break;
        case MissFire_6_Times:
            int misfire6 = ((MonitorA7Command) CarStateMonitor.getReading(ObdParameter.MissFire_6_Times)).getByte14();
            dataRecorder.setMisfire6(misfire6);
            break;
        case OxygenSensor1:
            // Both oxygen sensor parameters write the same fields, so the one read last sets the
            // stored voltage. Every sample of either one feeds the same switch-frequency counter.
            dataRecorder.setO2Sensor(((OxygenSensor1Command) cmd).getValue());
            sensorTracker.onVoltageSample(((OxygenSensor1Command) cmd).getValue());
            dataRecorder.setO2SwitchFrequency(sensorTracker.getFrequency());
            break;
        case OxygenSensor1_2:
            dataRecorder.setO2Sensor(((OxygenSensor1Alt) cmd).getValue());
            sensorTracker.onVoltageSample(((OxygenSensor1Alt) cmd).getValue());
            dataRecorder.setO2SwitchFrequency(sensorTracker.getFrequency());
            break;

        default:
            break;
        }
        String brand = CarMaker.findBrandByVin(CarStateMonitor.getVin());
        if (brand != null && brand.length() > 0) {
            vinLabelView.setText(brand);
        } else {
            vinLabelView.setText("车辆身份证");
        }
        vinView.setText("" + CarStateMonitor.getVin());
    }

    /**
     * 历史记录存储的更新，记录最后的诊断结果
     * @param record
     * @param flag 是否加入待保存的历史记录
     */
    private synchronized void recordHistory(OBDHistory record, boolean flag) {
        ObdCommand cmd = null;

        // A null record, or one whose command and message match no ObdParameter, returns before
        // anything is stored or sent on. A failure inside run is ignored, so processResponse still
        // gets the command with whatever it managed to decode.
        if (record == null) return;
        ObdParameter reading = ObdParameter.findByInput(record.getCommandCode(), record.getMessage());

        if (reading == null) return;
        cmd = reading.newCommand();

        try {
            cmd.run(record.getBytes());
        } catch (Exception e) {
        }

        if (cmd == null) {
            return;
        }

        // processResponse runs before the record is stamped, so a car action it sets, such as 加油
        // on a refill, lands on this same record. setCarAction(无) then clears it, so the action is
        // stamped only once.
        processResponse(cmd);
        // Runs after processResponse, so the state written below and the stepIndex reset both
        // reflect this reply.
        setCarState(CarStateMonitor.getCarState());

        // The command code is replaced by the decoded command's own command text before the NO
        // DATA cache below uses it as a key. The two cached keys are therefore that text and its
        // form with cycles.
        record.setCommandCode(cmd.getCommand());
        record.setCarStatus(CarStateMonitor.getCarState().getCode());
        record.setLastCarStatus(CarStateMonitor.getPreviousState().getCode());
        record.setCarAction(CarStateMonitor.getCarAction().getCode());
        CarStateMonitor.setCarAction(DiagnosticItem.无);
        // A reply counts as NO DATA when its first seven characters equal
        // NoDataMessage.NO_DATA_TEXT, ignoring case. Messages of six characters or fewer never
        // count.
        boolean nodata = record.getMsg().length() > 6
                && record.getMsg().substring(0, 7).equalsIgnoreCase(NoDataMessage.NO_DATA_TEXT);

        if (!nodata) {
            if (flag) {
                // Only records that are not NO DATA are kept, and only when the caller passes
                // true.
                historyList.add(record);
            }
        }

        if (nodata) {
            // Only NO DATA replies in the four running states are cached. In 开锁, 上电, 停机 and other
            // states the same command is sent again the next time the schedule reaches it.
            if (CarStateMonitor.getCarState() == CarState.怠速
                    || CarStateMonitor.getCarState() == CarState.暖机怠速
                    || CarStateMonitor.getCarState() == CarState.暖机行驶
                    || CarStateMonitor.getCarState() == CarState.行驶) {
                // sendCommand checks the cache with the label it is given, so a cached command is
                // answered locally for the rest of the session; the table is replaced when
                // monitoring is switched on.
                sentCommandCache.put(cmd.getCommandWithCycles(), "NO DATA");
                sentCommandCache.put(record.getCommandCode(), "NO DATA");
            }
        }

        // With a VIN longer than five characters, the record that takes the list past 1000 starts
        // a background save, which empties the list so the count starts over. Without such a VIN
        // the limit is 5000, and it applies only in 行驶.
        if (CarStateMonitor.getVin().length() > 5 && historyList.size() > 1000) {
            SaveHistoryTask task = new SaveHistoryTask(historyList, false);
            task.execute();
        } else if (CarStateMonitor.getCarState() == CarState.行驶 && historyList.size() > 5000) {
            SaveHistoryTask task = new SaveHistoryTask(historyList, false);
            task.execute();
        }
    }

    /**
     * Shows the state name on every call. It resets stepIndex, and opens the countdown dialog when
     * entering 上电, only when the state differs from the one passed last time.
     */
    private synchronized void setCarState(CarState state) {
        if (carState != state) {
            stepIndex = 0;

            if (state == CarState.上电) {
                showPowerOnCountdown();
            }
        }

        carState = state;

        statusView.setText(state.getName());
    }

    /**
     * 异步发送命令执行
     * @param cmd
     * @param flag
     */
    private void sendCommand(String cmd, int flag) {
        // Nothing is sent while monitoring is false, so the schedule stops once the toggle is
        // switched off. Nor while the link is down (state other than 3), where each NO DATA reply
        // would send the next at once; SpeedPoller restarts the schedule once connected.
        if (monitoring && connection.chatService.getState() == 3) {
            synchronized (this) {
                // 发送命令
                logHandler.obtainMessage(0, " 发送命令 ：" + cmd + new Date()).sendToTarget();
                // A command cached by recordHistory is not sent. A NO DATA reply is built in its
                // place and posted to rawResponseHandler with arg1 set to 1, so the schedule moves
                // on to its next step without a round trip to the car.
                if (sentCommandCache.containsKey(cmd)) {
                    OBDHistory h = new OBDHistory();
                    h.setDate(new Date());
                    h.setFromType(OBDHistory.MESSAGE_READ);
                    h.setCommandCode(cmd);
                    h.setMessage(NoDataMessage.NO_DATA_TEXT);
                    h.setBytes(NoDataMessage.NO_DATA_TEXT.getBytes());

                    rawResponseHandler.obtainMessage(1, 1, 0, h).sendToTarget();
                } else {
                    Log.d("fasong2", cmd);
                    // flag is passed to CommandSender unchanged; sendNextCommand chooses 0, 1 or
                    // 2.
                    connection.send(cmd, rawResponseHandler, flag);
                }
            }
        }
    }

    private void sendRawCommand(String cmd, Handler handler) {
        // Commands are dropped while monitoring is false or the link is down, unlike the direct
        // connection.send calls elsewhere, which go out whatever its value.
        if (monitoring && connection.chatService.getState() == 3) {
            synchronized (this) {
                // 发送命令
                Log.d("fasong1", cmd);
                // handler may be null, as for the AT commands sent from processResponse and
                // initUi; it is passed on as given.
                connection.send(cmd, handler);
            }
        }
    }

    /**
     * Builds a dialog that only its 确定 button closes and shows msg on it, using the context set by
     * setContext.
     */
    private void showAlert(String title, String msg) {
        AlertDialog alert = new AlertDialog.Builder(context).setTitle(title).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        alert.setMessage(msg);
        alert.show();
        alert.setCancelable(false);
    }

    /**
     * 发送命令处理
     */
    public class SensorPoller implements Runnable {
        @Override
        public void run() {
            // Loops forever. While the link state is 3, one pass sleeps 1 s before each of RPM,
            // VIN when none is known, ShortTermTrim while craPending, voltage and coolant, then
            // waits another second. With the VIN known and craPending false, a pass takes about
            // five seconds. Otherwise it checks again every 200 ms. Replies go to
            // polledValueHandler, and sendRawCommand drops every request while monitoring is off.
            int count = 0;
            while (true) {
                int delay = 200;
                if (connection.chatService.getState() == 3) { // 得到链接
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sendRawCommand(ObdParameter.Engine_RPM.getLabel(), polledValueHandler);

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // VIN is asked for only while CarStateMonitor has none, so these requests stop
                    // once a reply sets it.
                    if (CarStateMonitor.getVin() == null || CarStateMonitor.getVin().length() == 0) {
                        sendRawCommand(ObdParameter.Vin.getLabel(), polledValueHandler);
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (craPending) { // 只发送一次
                        sendRawCommand(ObdParameter.ShortTermTrim.getLabel(), polledValueHandler);
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    sendRawCommand(ObdParameter.Control_Module_Voltage.getLabel(), polledValueHandler);
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // count runs from 0 to 9, so coolant temperature is asked for on one pass in
                    // ten, about every 50 seconds in the five-second case.
                    if (count == 0) {
                        sendRawCommand(ObdParameter.Engine_Coolant_Temperature.getLabel(), polledValueHandler);
                    }

                    count++;
                    if (count >= 10) {
                        count = 0;
                    }
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    delay = 1000;
                }

                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送设备速度查询线程
     */
    public class SpeedPoller implements Runnable {
        @Override
        public void run() {
            while (true) {
                int delay = 200;

                // Speed replies normally go to polledValueHandler. When more than 1000 ms have
                // passed since the last sendNextCommand, the reply goes to rawResponseHandler
                // instead. Its sendNextCommand call restarts a stalled chain and updates
                // lastRequestTime, so later speed replies go back to polledValueHandler.
                Handler h = polledValueHandler;

                Date now = new Date();
                if (now.getTime() - lastRequestTime.getTime() > 1000) {
                    h = rawResponseHandler;
                }

                // Asks for speed every 500 ms while the link state is 3; otherwise it checks again
                // every 200 ms.
                if (connection.chatService.getState() == 3) { // 得到链接
                    sendRawCommand(ObdParameter.Speed.getLabel(), h);
                    delay = 500;
                }

                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Must be set before any dialog opens, since showAlert, showTestFinishedDialog and
     * showPowerOnCountdown build their dialogs on this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Expects the view fields and the context to be set already. It takes the connection and
     * history store from OBDIIMonitor, wires the three controls, sets the state to 未知, unchecks
     * the monitor toggle and starts both poller threads. A checked-change listener runs only on a
     * change, so unchecking a toggle that is already unchecked saves nothing.
     */
    protected void initUi() {
        connection = OBDIIMonitor.getConnection();
        obdHistoryStore = OBDIIMonitor.getOBDHistoryStore();
        historyList = new ArrayList<OBDHistory>();

        craPending = true;
        clearCodesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestTroubleCodes is queued first, so the codes present before clearing are
                // read and stored. The five clear commands go next, in CAN and K-line forms, and
                // the reply to the final 04 ends the sequence.
                if (!clearInProgress) {
                    clearCodesButton.setBackground(clearCodesButton.getContext().getResources()
                            .getDrawable(R.drawable.xcgz_2));
                    clearInProgress = true;
                    statusMessageView.setText("开始清除故障码...");
                    requestTroubleCodes();
                    connection.send(ObdParameter.Can_清除所有故障码.getCommandName(), faultCodeHandler);
                    connection.send(ObdParameter.Can_清除所有故障码2.getCommandName(), faultCodeHandler);
                    connection.send(ObdParameter.Kline_清除所有故障码.getCommandName(), faultCodeHandler);
                    connection.send(ObdParameter.Can_清除发动力相关的故障码.getCommandName(), faultCodeHandler);
                    connection.send(ObdParameter.Can_清除TCU相关的故障码.getCommandName(), faultCodeHandler);
                    // The reply to this read is stored through statusHandler without decoding.
                    connection.send("19 02 AF", statusHandler);
                    connection.send("04", new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.arg1 == 1) {
                                // Only the 04 reply ends the clear. The button becomes usable
                                // again, and a message containing 44 counts as cleared, with any
                                // other reply reported as not cleared. Either way, the collected
                                // records are then saved without progress text.
                                clearInProgress = false;
                                clearCodesButton.setBackground(context.getResources().getDrawable(R.drawable.xcgz));
                                OBDHistory history = (OBDHistory) msg.obj;
                                if (history.getMessage().contains("44")) {
                                    showAlert("消除故障码", "故障码已清除");
                                    troubleCodePanel.setVisibility(View.INVISIBLE);

                                    clearCodesButton.setTextColor(Color.GRAY);
                                } else {
                                    showAlert("消除故障码", "故障码未清除");
                                }
                                SaveHistoryTask task = new SaveHistoryTask(historyList, false);
                                task.execute();
                            }
                        }

                    });

                } else {
                    showAlert("消除故障码", "正在进行中!");
                }
            }
        });

        monitorToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // Each session starts from fresh state: counters, caches, the history list,
                    // the sequence id and the session record are all replaced before any command
                    // is sent.
                    FlagHolder.setMonitoring(true);
                    extendedQueryDone = 0;
                    ecuInfoDone = 0;
                    statusMessageView.setText(""); // 重新开启，对数据进行清除；
                    sensorTracker = new OxygenSensorCounter();
                    CarStateMonitor.startSession();
                    vinView.setText("");
                    warmUpCount = 0; // 警示次数
                    // A new table drops the commands cached as NO DATA in the previous session, so
                    // they are asked again.
                    sentCommandCache = new Hashtable<String, String>();
                    messageView.setText(""); // 重新开启，对数据进行清除；
                    historyList = new ArrayList<OBDHistory>();
                    seqStartTime = new Date();
                    // sequenceId is the start time formatted as yyyyMMddHHmmss, 14 digits, and it
                    // also names the RunStatusRecord and CarStateMonitor's sequence id.
                    DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    sequenceId = formatter.format(seqStartTime);
                    CarStateMonitor.setSequenceId(sequenceId);
                    dataRecorder = new RunStatusRecord(sequenceId);
                    maxCounters.clear();
                    // Must come before the sendRawCommand calls below, which drop their command
                    // while monitoring is false.
                    monitoring = true;
                    sendRawCommand("AT WS", null);
                    sendRawCommand(ObdParameter.Echo_Off.getCommandName(), null);
                    // These setup commands go out in order on the connection: each header line is
                    // followed by the reads meant for it, and the next header line switches before
                    // the next group. The code reads go to faultCodeHandler, and the mileage reads
                    // go to polledValueHandler for decoding.
                    connection.send("AT SH 7E0", null);
                    connection.send("22 14 F9", faultCodeHandler);
                    connection.send(ObdParameter.大众累积里程.getCommandName(), polledValueHandler);
                    connection.send(ObdParameter.大众控制模块累积里程.getCommandName(), polledValueHandler);
                    connection.send(ObdParameter.大众20T累积里程.getCommandName(), polledValueHandler);

                    connection.send("AT SH 7E1", null);
                    connection.send("21 D2", faultCodeHandler);
                    connection.send("21 00", faultCodeHandler);
                    connection.send("21 D1", faultCodeHandler);
                    connection.send("AT WS", null);

                    // craPending is set true here as well as in initUi, so each session may send
                    // one AT CRA.
                    craPending = true;

                    sendRawCommand(ObdParameter.Echo_Off.getCommandName(), null);
                    sendRawCommand("10 03", null); // 扩展诊断会话
                    sendRawCommand("AT DPN", new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.arg1 == 1) {

                                OBDHistory history = (OBDHistory) msg.obj;
                                BDLocation location = OBDIIMonitor.getLocation();
                                if (location != null) {
                                    history.setLatitude(location.getLatitude());
                                    history.setLongitude(location.getLongitude());
                                }

                                // The protocol is decided from this single reply. Its record gets
                                // location and session data but not the VIN.
                                isCanProtocol = history.getMsg().contains("A6") || history.getMsg().contains("A7");
                                if (history.getMsg().contains("A6")) protocolMarker = "A6";

                                // A reply starting with NO, in any letter case, leaves
                                // protocolView unchanged.
                                if (!history.getMsg().toUpperCase().startsWith("NO")) {
                                    protocolView.setText(history.getMsg());
                                }

                                history.setSeq(sequenceId);
                                history.setHasUpload(0);
                                history.setSeqStTime(seqStartTime);

                                history.setCarStatus(CarStateMonitor.getCarState().getCode());
                                historyList.add(history);
                            }
                        }

                    });

                    // Forces the state to 未知 before the first scheduled command. When the previous
                    // state was different, stepIndex starts from 0.
                    setCarState(CarState.未知);
                    sendRawCommand(ObdParameter.Speed.getLabel(), polledValueHandler);
                    sendRawCommand(ObdParameter.Engine_RPM.getLabel(), polledValueHandler);
                    sendRawCommand(ObdParameter.Engine_Coolant_Temperature.getLabel(), polledValueHandler);
                    // Starts the request-reply chain; every later scheduled command is sent from
                    // rawResponseHandler.
                    sendNextCommand();

                    // Restarts the idle progress from 0 for the new session.
                    startIdleTimer();

                } else {
                    // Switching off first clears monitoring, so the chain, both pollers and the
                    // probe rounds stop sending. It then stores the session's fuel summary and
                    // starts a save with progress text.
                    FlagHolder.setMonitoring(false);
                    monitoring = false;
                    CarStateMonitor.markActivity();
                    FuelHistory.setFuelRate((float) CarStateMonitor.getFuelRate());
                    dataRecorder.setAvgFuel((float) CarStateMonitor.getAverageConsumption());
                    FuelHistory.setFuelUsed((float) CarStateMonitor.getFuelUsed());
                    FuelHistory.setDistance((float) CarStateMonitor.getTripMeters());
                    // Total run time is CarStateMonitor's last update time minus the session
                    // start.
                    FuelHistory.setTotalRunTime(CarStateMonitor.getLastUpdate() - CarStateMonitor.getSessionStart());
                    FuelHistory.saveToday();
                    statusMessageView.setText("正在保存数据，请勿退出!");
                    // This is the only save started with showProgress true, so only its
                    // onPostExecute sets the finished text and clicks the upload button.
                    SaveHistoryTask task = new SaveHistoryTask(historyList, true);
                    task.execute();
                }
            }
        });
        setCarState(CarState.未知);

        clearCodesButton.setTextColor(Color.GRAY);
        monitorToggle.setChecked(false);
        sensorThread = new Thread(new SensorPoller());
        sensorThread.start();
        speedThread = new Thread(new SpeedPoller());
        speedThread.start();
        autoPollToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enabling builds probeCommands from the parameters matched to category e550 only
                // when the list is null or empty, so later enables reuse it. It then restarts the
                // probe from index 0.
                autoPollEnabled = isChecked;

                if (isChecked) {
                    if (probeCommands == null || probeCommands.size() == 0) {
                        probeCommands = new ArrayList<String>();

                        for (ObdParameter current : ObdParameter.values()) {
                            if (current.getCategory() == "e550") {
                                probeCommands.add(current.getCommandName());
                            }
                        }
                    }

                    autoPollEnabled = true;
                    probeIndex = 0;
                    probeNextEcu();
                } else {
                    autoPollEnabled = false;
                }
            }
        });
    }

    /**
     * Records the request time, asks determineNextCommand for a parameter and sends its label. A
     * command starting with 01 06 goes with flag 1 while craPending is true, Trouble_Codes with
     * flag 2, and anything else with 0. A null result, as from 启动 after its debounce, sends
     * nothing, so the chain waits for SpeedPoller.
     */
    private synchronized void sendNextCommand() {
        lastRequestTime = new Date();
        ObdParameter next = determineNextCommand();
        if (next != null) {
            if (next.getCommandName().startsWith("01 06") && craPending) {
                sendCommand(next.getLabel(), 1);
            } else if (next == ObdParameter.Trouble_Codes) {
                sendCommand(next.getLabel(), 2);
            } else {
                sendCommand(next.getLabel(), 0);
            }
        }
    }

    private void resetIdleCounter() {
        idleSeconds = 0;
    }

    /**
     * Only seconds spent in 怠速 or 暖机怠速 are counted; other states pause the count without resetting
     * it. At idleLimit it calls RunStatusRecord.open for this sequenceId and stops.
     * progressHandler is posted every second either way, so the percent is redrawn on the UI
     * thread. The timer of an earlier start is cancelled first, so only one counts.
     */
    private void startIdleTimer() {
        resetIdleCounter();
        idleTimer.cancel();
        idleTimer = new Timer();
        idleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (CarStateMonitor.getCarState() == CarState.怠速 || CarStateMonitor.getCarState() == CarState.暖机怠速) {
                    idleSeconds++;
                    if (idleSeconds >= idleLimit) {
                        RunStatusRecord.open(sequenceId);
                        idleTimer.cancel();
                    }
                }
                progressHandler.sendMessage(new Message());
            }
        }, 1000, 1000);
    }

    /**
     * 获取报告 unchecks the monitor toggle, which runs its off branch to save and upload. 继续检测 only
     * closes the dialog, and the idle timer, already stopped at 100%, stays stopped.
     */
    private void showTestFinishedDialog() {
        AlertDialog alert = new AlertDialog.Builder(context).setTitle("检测已完成")
                .setPositiveButton("获取报告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        monitorToggle.setChecked(false);
                        dialog.cancel();
                    }
                }).setNegativeButton("继续检测", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).create();
        alert.setMessage("请确保手机已联网。");
        if (alert.getWindow().isActive())
            alert.show();
    }

    /**
     * Returns at once while autoPollEnabled is false, which ends the repeating rounds.
     */
    private void probeNextEcu() {
        if (!autoPollEnabled) {
            return;
        }

        // With three probe commands the rounds use indexes 0, 1, 2, 0 and so on, since the index
        // wraps to 0 once it reaches the list size.
        if (probeIndex >= probeCommands.size()) {
            probeIndex = 0;
        }

        // The same probe command goes to headers 734, 735 and 782 in turn, and then the header
        // switches to 7DF. The reply to that switch, on probeCompleteHandler, starts the next
        // round. All of these go through sendRawCommand, so while monitoring is off or the link is
        // down nothing is sent and no next round starts.
        sendRawCommand("AT SH 734", simpleHistoryHandler);
        sendRawCommand(probeCommands.get(probeIndex), probeResponseHandler);
        sendRawCommand("AT SH 735", simpleHistoryHandler);
        sendRawCommand(probeCommands.get(probeIndex), probeResponseHandler);
        sendRawCommand("AT SH 782", simpleHistoryHandler);
        sendRawCommand(probeCommands.get(probeIndex), probeResponseHandler);
        sendRawCommand("AT SH 7DF", probeCompleteHandler);
        probeIndex++;
    }

    /**
     * Sends thirteen odometer-style reads at once to polledValueHandler, so each reply is decoded
     * and the variants that processResponse handles set the total mileage. It returns 累积里程, so the
     * scheduled step asks for that one again through the chain.
     */
    private ObdParameter queryAccumulatedMileage() {
        connection.send(ObdParameter.累积里程.getLabel(), polledValueHandler);
        connection.send(ObdParameter.累积里程2.getLabel(), polledValueHandler);
        connection.send(ObdParameter.累积里程3.getLabel(), polledValueHandler);
        connection.send(ObdParameter.累积里程4.getLabel(), polledValueHandler);
        connection.send(ObdParameter.累积里程5.getLabel(), polledValueHandler);
        connection.send(ObdParameter.累积里程6.getLabel(), polledValueHandler);
        connection.send(ObdParameter.累积里程7.getLabel(), polledValueHandler);
        connection.send(ObdParameter.累积里程9.getLabel(), polledValueHandler);
        connection.send(ObdParameter.累积里程10.getLabel(), polledValueHandler);
        connection.send(ObdParameter.大众20T累积里程.getLabel(), polledValueHandler);
        connection.send(ObdParameter.大众累积里程.getLabel(), polledValueHandler);
        connection.send(ObdParameter.大众控制模块累积里程.getLabel(), polledValueHandler);
        connection.send(ObdParameter.荣威累计里程.getLabel(), polledValueHandler);
        return ObdParameter.累积里程;
    }

    /**
     * Counts, per tag, consecutive calls where val is more than variability below toBeat. A val
     * above toBeat resets the count, and anything in between leaves it. With toBeat 12.5 and
     * variability 1, a val of 11.0 adds one, 12.0 leaves the count and 12.8 sets it to 0. A new
     * tag starts at 0, and the count after the update is returned.
     */
    public int updateMaxCounter(String tag, float val, float toBeat, float variability) {
        String key = "max_" + tag;

        if (!maxCounters.containsKey(key)) {
            maxCounters.put(key, 0);
        }

        if (toBeat - val > variability) {
            maxCounters.put(key, maxCounters.get(key) + 1);
        } else {
            if (val > toBeat) {
                maxCounters.put(key, 0);
            }
        }

        return maxCounters.get(key);
    }

    /**
     * 根据车辆状态和当前步骤选出下一条轮询命令
     */
    public ObdParameter determineNextCommand() {
        // Each car state has its own sequence. A case returns the parameter to send now and sets
        // stepIndex to the label of the step after it, and some cases also send extra batches
        // directly. Most sequences end at a default that sets stepIndex back to a label inside the
        // sequence, so the later part repeats while the state holds; 上电 and 停机 keep returning from
        // their default instead.
        switch (CarStateMonitor.getCarState()) {
        // 开锁 sends RPM, speed, the three fault-code reads and the pending codes once. It then
        // repeats RPM, relative throttle, throttle 2, throttle and voltage: step 7 leads to 8,
        // which has no case, and the default sends voltage and goes back to 4.
        case 开锁:
            switch (stepIndex) {
            case 0:
                stepIndex = 1;
                return ObdParameter.Engine_RPM;
            case 1:
                stepIndex = 2;
                return ObdParameter.Speed;
            case 2:
                queryFaultCodeStatus();
                stepIndex = 20002;
                // The fault reads go in the order 2, 20002, 20001, 3, and each of them also sends
                // queryFaultCodeStatus's batch.
                return ObdParameter.Trouble_Codes;
            case 3:
                stepIndex = 4;
                return ObdParameter.Potential_Trouble_Codes;
            case 4:
                stepIndex = 5;
                return ObdParameter.Engine_RPM;
            case 5:
                stepIndex = 6;
                return ObdParameter.Relative_Throttle_Position;
            case 6:
                stepIndex = 7;
                return ObdParameter.Throttle_Position_2;
            case 7:
                stepIndex = 8;
                return ObdParameter.Throttle_Position;
            case 20001:
                queryFaultCodeStatus();
                stepIndex = 3;
                return ObdParameter.固定_Trouble_Codes;
            case 20002:
                queryFaultCodeStatus();
                stepIndex = 20001;
                return ObdParameter.故障码2;
            default:
                stepIndex = 4;
                return ObdParameter.Control_Module_Voltage;
            }

        // 上电 sends intake pressure together with queryVehicleData, then the oxygen sensors through
        // 1000 to 100203, then relative throttle four times through 1003, 100, 101 and 102, then
        // VIN and the reads from 3 to 26. Step 26 moves to 28, which has no case, so every later
        // call lands in the default and watches the voltage.
        case 上电:
            switch (stepIndex) {
            case 0:
                stepIndex = 1;
                queryVehicleData();
                return ObdParameter.Intake_Manifold_Pressure;
            case 1:
                stepIndex = 1000;
                return ObdParameter.OxygenSensor1;
            case 2:
                stepIndex = 3;
                return ObdParameter.Vin;
            case 3:
                stepIndex = 7;
                return ObdParameter.诊断完成率;
            case 7:
                stepIndex = 8;
                return ObdParameter.Air_Intake_Temperature;
            case 8:
                stepIndex = 9;
                return ObdParameter.Ambient_Air_Temperature;
            case 9:
                stepIndex = 10;
                return ObdParameter.Fuel_Level;
            case 10:
                stepIndex = 16;
                return ObdParameter.Distance_Traveled_Since_Codes_Cleared;
            case 16:
                stepIndex = 18;
                return ObdParameter.Barometric_Pressure;
            case 18:
                stepIndex = 19;
                return ObdParameter.Dtc_Number;
            case 19:
                stepIndex = 20;
                return ObdParameter.Warm_Up_Number;
            case 20:
                stepIndex = 22;
                return ObdParameter.Distance_Traveled_With_Trouble_Codes;
            case 22:
                stepIndex = 26;
                return ObdParameter.Oxygen_Sensors_Present_2banks;
            case 26:
                stepIndex = 28;
                // These four reads go straight to statusHandler alongside the scheduled catalyst
                // temperature read.
                this.connection.send("22 1692 1", statusHandler);
                this.connection.send("22 168D 1", statusHandler);
                this.connection.send("22 1691 1", statusHandler);
                this.connection.send("22 168E 1", statusHandler);
                return ObdParameter.Catalyst_Temperature;
            case 100:
                stepIndex = 101;
                return ObdParameter.Relative_Throttle_Position;
            case 101:
                stepIndex = 102;
                return ObdParameter.Relative_Throttle_Position;
            case 102:
                stepIndex = 2;
                return ObdParameter.Relative_Throttle_Position;
            case 1000:
                stepIndex = 1001;
                return ObdParameter.OxygenSensor2;
            case 1001:
                stepIndex = 1002;
                return ObdParameter.OxygenSensor1_2;
            case 1002:
                stepIndex = 100201;
                return ObdParameter.OxygenSensor2_2;
            case 1003:
                stepIndex = 100;
                return ObdParameter.Relative_Throttle_Position;
            case 100201:
                stepIndex = 100202;
                return ObdParameter.OxygenSensor3;
            case 100202:
                stepIndex = 100203;
                return ObdParameter.OxygenSensor3_2;
            case 100203:
                stepIndex = 1003;
                return ObdParameter.OxygenSensor4;
            default:
                CarStateMonitor.getStateChangedAt().getHours();

                // Either reading can be null before the first voltage reply; dropCount then stays
                // 0 and the voltage is asked for again.
                ControlModuleVoltage prevCMV = (ControlModuleVoltage) CarStateMonitor.getPreviousReading(ObdParameter.Control_Module_Voltage);
                ControlModuleVoltage curCMV = (ControlModuleVoltage) CarStateMonitor.getReading(ObdParameter.Control_Module_Voltage);

                int dropCount = 0;
                if (prevCMV != null && curCMV != null) {
                    // With variability 1, only a voltage more than 1 below the previous one
                    // counts: 12.4 followed by 11.2 gives a count of 1, marks CarStateMonitor
                    // ready and switches to RPM. The count resets only when a voltage above the
                    // previous one arrives, so until then each call returns RPM.
                    dropCount = updateMaxCounter("cmv", curCMV.getVoltage(), prevCMV.getVoltage(), 1);
                }

                if (dropCount < 1) {
                    return ObdParameter.Control_Module_Voltage;
                }
                CarStateMonitor.setReady(true);

                // Getting here needs dropCount of at least 1, which needs both readings non-null,
                // so curCMV is set. A voltage between 2 and 7.5, such as 6.8, shows the warning; 2 or
                // less does not.
                if (curCMV.getVoltage() < 7.5 && curCMV.getVoltage() > 2) {
                    warningView.setVisibility(View.VISIBLE);
                }
                return ObdParameter.Engine_RPM;
            }

        // 暖机怠速 starts with run time, ECU info and vehicle data, then reads identification, dates,
        // mileage, run totals and module data from 110001 through 1143, and fault codes from 1 to
        // 5 and 501 to 522. From step 7 it cycles through three rounds of equivalence ratio,
        // absolute load, RPM and load, then oxygen sensors, airflow, fuel and misfire reads,
        // ending at 27, where the default goes back to 7.
        case 暖机怠速:
            switch (stepIndex) {
            case 0:
                stepIndex = 110001;
                queryEcuInfo();
                // Both batches go out before the run time read is returned; queryEcuInfo sends
                // only on CAN and once per session.
                queryVehicleData();
                return ObdParameter.本次发动机运行时间;
            case 1:
                queryFaultCodeStatus();
                stepIndex = 10001;
                return ObdParameter.Trouble_Codes;
            case 2:
                stepIndex = 3;
                return ObdParameter.Oxygen_Sensors_Present_2banks;
            case 3:
                stepIndex = 4;
                return ObdParameter.Oxygen_Sensors_Present_4banks;
            case 4:
                stepIndex = 5;
                return ObdParameter.Potential_Trouble_Codes;
            case 5:
                stepIndex = 501;
                return ObdParameter.Air_Intake_Temperature;
            case 7:
                stepIndex = 8;
                return ObdParameter.Equiv_Ratio;
            case 8:
                stepIndex = 9;
                return ObdParameter.Absolute_Load;
            case 9:
                stepIndex = 10;
                return ObdParameter.Engine_RPM;
            case 10:
                stepIndex = 701;
                return ObdParameter.Engine_Load;
            case 11:
                stepIndex = 12;
                return ObdParameter.OxygenSensor1;
            case 12:
                stepIndex = 13;
                return ObdParameter.OxygenSensor2;
            case 13:
                stepIndex = 14;
                return ObdParameter.OxygenSensor1_2;
            case 14:
                stepIndex = 1401;
                return ObdParameter.OxygenSensor2_2;
            case 15:
                stepIndex = 16;
                return ObdParameter.Mass_Air_Flow;
            case 16:
                stepIndex = 1601;
                return ObdParameter.Monitor_Status;
            case 17:
                stepIndex = 18;
                return ObdParameter.Engine_Coolant_Temperature;
            case 18:
                stepIndex = 1801;
                return ObdParameter.Fuel_Rail_Gauge_Pressure;
            case 19:
                stepIndex = 20;
                // isCanProtocol picks the CAN or the K-line parameter for each of the first four
                // misfire counts; the fifth and sixth counts at 20001 and 20002 have only one
                // form.
                return isCanProtocol ? ObdParameter.MissFire_1_times : ObdParameter.KLine_MissFire_1_times;
            case 20:
                stepIndex = 20001;
                return isCanProtocol ? ObdParameter.MissFire_2_times : ObdParameter.KLine_MissFire_2_times;
            case 21:
                stepIndex = 22;
                return isCanProtocol ? ObdParameter.MissFire_3_times : ObdParameter.KLine_MissFire_3_times;
            case 22:
                stepIndex = 2201;
                return isCanProtocol ? ObdParameter.MissFire_4_times : ObdParameter.KLine_MissFire_4_times;
            case 23:
                stepIndex = 24;
                return ObdParameter.Catalyst_Temperature;
            case 24:
                stepIndex = 25;
                return ObdParameter.Intake_Manifold_Pressure;
            case 25:
                stepIndex = 26;
                return ObdParameter.老化诊;
            case 26:
                stepIndex = 27;
                return ObdParameter.老化诊2;
            case 501:
                stepIndex = 502;
                return ObdParameter.PID_1;
            case 502:
                stepIndex = 503;
                return ObdParameter.PID_2;
            case 503:
                stepIndex = 504;
                return ObdParameter.PID_4;
            case 504:
                stepIndex = 505;
                return ObdParameter.Accelerator_Pedal_Postion;
            case 505:
                stepIndex = 506;
                return ObdParameter.Accelerator_Pedal_Postion2;
            case 506:
                stepIndex = 507;
                return ObdParameter.DID_1;
            case 507:
                stepIndex = 508;
                return ObdParameter.DID_2;
            case 508:
                stepIndex = 509;
                return ObdParameter.DID_4;
            case 509:
                stepIndex = 510;
                return ObdParameter.Oxygen_Sensors_Present_2banks;
            case 510:
                stepIndex = 511;
                return ObdParameter.Fuel_Level;
            case 511:
                stepIndex = 512;
                return ObdParameter.Distance_Traveled_Since_Codes_Cleared;
            case 512:
                stepIndex = 513;
                return ObdParameter.本次发动机运行时间;
            case 513:
                stepIndex = 514;
                return ObdParameter.Flue_System_Status;
            case 514:
                stepIndex = 515;
                return ObdParameter.Warm_Up_Number;
            case 515:
                stepIndex = 516;
                return ObdParameter.Accelerator_Pedal_Postion;
            case 516:
                stepIndex = 517;
                return ObdParameter.Accelerator_Pedal_Postion2;
            case 517:
                stepIndex = 518;
                return ObdParameter.Air_Intake_Temperature;
            case 518:
                stepIndex = 519;
                return ObdParameter.Ambient_Air_Temperature;
            case 519:
                stepIndex = 520;
                return ObdParameter.诊断完成率;
            case 520:
                stepIndex = 521;
                return ObdParameter.Potential_Trouble_Codes;
            case 521:
                queryFaultCodeStatus();
                stepIndex = 522;
                return ObdParameter.固定_Trouble_Codes;
            case 522:
                queryFaultCodeStatus();
                stepIndex = 7;
                return ObdParameter.Trouble_Codes;
            case 701:
                stepIndex = 801;
                return ObdParameter.Equiv_Ratio;
            case 702:
                stepIndex = 802;
                return ObdParameter.Equiv_Ratio;
            case 801:
                stepIndex = 901;
                return ObdParameter.Absolute_Load;
            case 802:
                stepIndex = 902;
                return ObdParameter.Absolute_Load;
            case 901:
                stepIndex = 1001;
                return ObdParameter.Engine_RPM;
            case 902:
                stepIndex = 1002;
                return ObdParameter.Engine_RPM;
            case 1001:
                stepIndex = 702;
                return ObdParameter.Engine_Load;
            case 1002:
                stepIndex = 11;
                return ObdParameter.Engine_Load;
            case 1101:
                stepIndex = 1102;
                return ObdParameter.Time_Run_With_MIL_On;
            case 1102:
                stepIndex = 1103;
                return ObdParameter.Time_Since_Trouble_Codes_Cleared;
            case 1103:
                stepIndex = 1104;
                return ObdParameter.Max_Value;
            case 1104:
                stepIndex = 1105;
                return ObdParameter.VinCode2;
            case 1105:
                stepIndex = 1106;
                return ObdParameter.VinCode3;
            case 1106:
                stepIndex = 2101;
                return ObdParameter.VinCode4;
            case 1107:
                stepIndex = 1108;
                return ObdParameter.生产日期2;
            case 1108:
                stepIndex = 1109;
                return ObdParameter.生产日期3;
            case 1109:
                stepIndex = 1110;
                return ObdParameter.生产日期4;
            case 1110: {
                // queryAccumulatedMileage sends its whole batch before this step returns 累积里程.
                ObdParameter mileage = queryAccumulatedMileage();
                stepIndex = 1116;
                return mileage;
            }
            case 1116:
                stepIndex = 1117;
                return ObdParameter.累积时间;
            case 1117:
                stepIndex = 1118;
                return ObdParameter.累积时间2;
            case 1118:
                stepIndex = 1119;
                return ObdParameter.累积时间3;
            case 1119:
                stepIndex = 1120;
                return ObdParameter.ECU标识参数;
            case 1120:
                stepIndex = 1121;
                return ObdParameter.车辆配置参数;
            case 1121:
                stepIndex = 1122;
                return ObdParameter.发动机扭矩;
            case 1122:
                stepIndex = 1123;
                return ObdParameter.档位;
            case 1123:
                stepIndex = 1124;
                return ObdParameter.档位2;
            case 1124:
                stepIndex = 1125;
                return ObdParameter.档位3;
            case 1125:
                stepIndex = 1126;
                return ObdParameter.Air_Condition;
            case 1126:
                stepIndex = 1127;
                return ObdParameter.车辆配置参数;
            case 1127:
                stepIndex = 1128;
                return ObdParameter.控制器零件号;
            case 1128:
                stepIndex = 1129;
                return ObdParameter.车辆配置参数2;
            case 1129:
                stepIndex = 1130;
                return ObdParameter.车辆配置参数3;
            case 1130:
                stepIndex = 1131;
                return ObdParameter.车辆配置参数4;
            case 1131:
                stepIndex = 1132;
                return ObdParameter.油泵继电器;
            case 1132:
                stepIndex = 1133;
                return ObdParameter.发动机本地参数;
            case 1133:
                stepIndex = 1134;
                return ObdParameter.发动机型号;
            case 1134:
                stepIndex = 1135;
                return ObdParameter.发动机型号2;
            case 1135:
                stepIndex = 1136;
                return ObdParameter.ECU零件号;
            case 1136:
                stepIndex = 1137;
                return ObdParameter.ECU零件号2;
            case 1137:
                stepIndex = 1138;
                return ObdParameter.ECU零件号3;
            case 1138:
                stepIndex = 1139;
                return ObdParameter.故障码2;
            case 1139:
                stepIndex = 1140;
                return ObdParameter.故障码3;
            case 1140:
                stepIndex = 1141;
                return ObdParameter.故障码4;
            case 1141:
                stepIndex = 1142;
                return ObdParameter.kline_读取故障帧;
            case 1142:
                stepIndex = 1143;
                return ObdParameter.kline_读取故障码;
            case 1143:
                stepIndex = 1;
                return ObdParameter.Kline_日系ECU编程次数;
            case 1401:
                stepIndex = 1402;
                return ObdParameter.OxygenSensor3;
            case 1402:
                stepIndex = 1403;
                return ObdParameter.OxygenSensor3_2;
            case 1403:
                stepIndex = 15;
                return ObdParameter.OxygenSensor4;
            case 1601:
                stepIndex = 1602;
                return ObdParameter.OxygenSensor1;
            case 1602:
                stepIndex = 1603;
                return ObdParameter.OxygenSensor2;
            case 1603:
                stepIndex = 1604;
                return ObdParameter.OxygenSensor1_2;
            case 1604:
                stepIndex = 1605;
                return ObdParameter.OxygenSensor2_2;
            case 1605:
                stepIndex = 1606;
                return ObdParameter.OxygenSensor3;
            case 1606:
                stepIndex = 1607;
                return ObdParameter.OxygenSensor3_2;
            case 1607:
                stepIndex = 17;
                return ObdParameter.OxygenSensor4;
            case 1801:
                stepIndex = 1802;
                return ObdParameter.OxygenSensor1;
            case 1802:
                stepIndex = 1803;
                return ObdParameter.OxygenSensor2;
            case 1803:
                stepIndex = 1804;
                return ObdParameter.OxygenSensor1_2;
            case 1804:
                stepIndex = 1805;
                return ObdParameter.OxygenSensor2_2;
            case 1805:
                stepIndex = 1806;
                return ObdParameter.OxygenSensor3;
            case 1806:
                stepIndex = 1807;
                return ObdParameter.OxygenSensor3_2;
            case 1807:
                stepIndex = 1808;
                return ObdParameter.OxygenSensor4;
            case 1808:
                stepIndex = 19;
                return ObdParameter.Flue_System_Status;
            case 2001:
                stepIndex = 2002;
                return ObdParameter.OxygenSensor1;
            case 2002:
                stepIndex = 2003;
                return ObdParameter.OxygenSensor2;
            case 2003:
                stepIndex = 2004;
                return ObdParameter.OxygenSensor1_2;
            case 2004:
                stepIndex = 2005;
                return ObdParameter.OxygenSensor2_2;
            case 2005:
                stepIndex = 2006;
                return ObdParameter.OxygenSensor3;
            case 2006:
                stepIndex = 2007;
                return ObdParameter.OxygenSensor3_2;
            case 2007:
                stepIndex = 21;
                return ObdParameter.OxygenSensor4;
            case 2201:
                stepIndex = 2202;
                return ObdParameter.OxygenSensor1;
            case 2202:
                stepIndex = 2203;
                return ObdParameter.OxygenSensor2;
            case 2203:
                stepIndex = 2204;
                return ObdParameter.OxygenSensor1_2;
            case 2204:
                stepIndex = 2205;
                return ObdParameter.OxygenSensor2_2;
            case 2205:
                stepIndex = 2206;
                return ObdParameter.OxygenSensor3;
            case 2206:
                stepIndex = 2207;
                return ObdParameter.OxygenSensor3_2;
            case 2207:
                stepIndex = 23;
                return ObdParameter.OxygenSensor4;
            case 20001:
                stepIndex = 20002;
                return ObdParameter.MissFire_5_Times;
            case 20002:
                stepIndex = 2001;
                return ObdParameter.MissFire_6_Times;
            case 2101:
                stepIndex = 1107;
                return ObdParameter.生产日期;
            case 10001:
                queryFaultCodeStatus();
                stepIndex = 2;
                return ObdParameter.固定_Trouble_Codes;
            case 110001:
                stepIndex = 1101;
                return ObdParameter.Distance_Traveled_Since_Codes_Cleared;
            default:
                stepIndex = 7;
                return ObdParameter.Engine_RPM;
            }

        // 怠速 starts with the air condition read and ECU info, then identification, dates, mileage,
        // run totals and eight misfire counters from 11001 to 1128, then 11007 to 11012 and 1101
        // to 1103. The reads from 1 to 17 pass through 101 to 105, 6001 to 6003, 9001, 9002 and
        // 12001. From 18 it repeats load, RPM, equivalence ratio, intake, airflow, voltage and
        // fuel rail reads up to 27, and 28 has no case, so the default returns to 18.
        case 怠速:
            switch (stepIndex) {
            case 0:
                stepIndex = 11001;
                // The air condition read goes straight to statusHandler, and is dropped while
                // monitoring is off.
                sendRawCommand(ObdParameter.Air_Condition.getLabel(), statusHandler);
                queryEcuInfo();
                return ObdParameter.诊断完成率;
            case 1:
                stepIndex = 101;
                return ObdParameter.Dtc_Number;
            case 2:
                stepIndex = 3;
                return ObdParameter.Flue_System_Status;
            case 3:
                stepIndex = 4;
                return isCanProtocol ? ObdParameter.MissFire_1_times : ObdParameter.KLine_MissFire_1_times;
            case 4:
                stepIndex = 5;
                return isCanProtocol ? ObdParameter.MissFire_2_times : ObdParameter.KLine_MissFire_2_times;
            case 5:
                stepIndex = 6;
                return isCanProtocol ? ObdParameter.MissFire_3_times : ObdParameter.KLine_MissFire_3_times;
            case 6:
                stepIndex = 6001;
                return isCanProtocol ? ObdParameter.MissFire_4_times : ObdParameter.KLine_MissFire_4_times;
            case 7:
                // On CAN, 老化诊2 is sent straight to statusHandler and 老化诊 is returned as the step;
                // on K-line only KLine_老化诊 is returned.
                if (isCanProtocol) {
                    this.connection.send(ObdParameter.老化诊2.getLabel(), statusHandler);
                    stepIndex = 8;
                    return ObdParameter.老化诊;
                }
                stepIndex = 8;
                return ObdParameter.KLine_老化诊;
            case 8:
                stepIndex = 9;
                return isCanProtocol ? ObdParameter.O2诊断 : ObdParameter.KLine_O2诊断;
            case 9:
                stepIndex = 9001;
                return isCanProtocol ? ObdParameter.O2诊断_2 : ObdParameter.KLine_O2诊断_2;
            case 10:
                stepIndex = 11;
                return ObdParameter.Monitor_Status;
            case 11:
                stepIndex = 12;
                return ObdParameter.Warm_Up_Number;
            case 12:
                queryFaultCodeStatus();
                stepIndex = 12001;
                return ObdParameter.Trouble_Codes;
            case 13:
                stepIndex = 14;
                return ObdParameter.Potential_Trouble_Codes;
            case 14:
                stepIndex = 15;
                return ObdParameter.Fuel_Level;
            case 15:
                stepIndex = 16;
                return ObdParameter.Distance_Traveled_Since_Codes_Cleared;
            case 16:
                stepIndex = 17;
                return ObdParameter.Oxygen_Sensors_Present_2banks;
            case 17:
                stepIndex = 18;
                // These five reads go straight to statusHandler alongside the scheduled run time
                // read.
                this.connection.send("22 1692 1", statusHandler);
                this.connection.send("22 168D 1", statusHandler);
                this.connection.send("22 1691 1", statusHandler);
                this.connection.send("22 168E 1", statusHandler);
                this.connection.send("22 1A2D 1", statusHandler);
                return ObdParameter.本次发动机运行时间;
            case 18:
                stepIndex = 19;
                return ObdParameter.Absolute_Load;
            case 19:
                stepIndex = 20;
                return ObdParameter.Engine_RPM;
            case 20:
                stepIndex = 21;
                return ObdParameter.Engine_Load;
            case 21:
                stepIndex = 1801;
                return ObdParameter.Equiv_Ratio;
            case 22:
                stepIndex = 23;
                return ObdParameter.Throttle_Position_2;
            case 23:
                stepIndex = 24;
                return ObdParameter.Relative_Throttle_Position;
            case 24:
                stepIndex = 2401;
                return ObdParameter.Intake_Manifold_Pressure;
            case 25:
                stepIndex = 26;
                return ObdParameter.Mass_Air_Flow;
            case 26:
                stepIndex = 27;
                return ObdParameter.Control_Module_Voltage;
            case 27:
                stepIndex = 28;
                return ObdParameter.Fuel_Rail_Gauge_Pressure;
            case 101:
                stepIndex = 102;
                return ObdParameter.PID_1;
            case 102:
                stepIndex = 103;
                return ObdParameter.PID_2;
            case 103:
                stepIndex = 104;
                return ObdParameter.PID_4;
            case 104:
                stepIndex = 1041;
                return ObdParameter.Catalyst_Temperature;
            case 105:
                stepIndex = 2;
                return ObdParameter.Fuel_Rail_Gauge_Pressure;
            case 1101:
                stepIndex = 1102;
                return ObdParameter.Time_Run_With_MIL_On;
            case 1102:
                stepIndex = 1103;
                return ObdParameter.Time_Since_Trouble_Codes_Cleared;
            case 1103:
                stepIndex = 1;
                return ObdParameter.Max_Value;
            case 1105:
                stepIndex = 1106;
                return ObdParameter.VinCode3;
            case 1106:
                stepIndex = 21001;
                return ObdParameter.VinCode4;
            case 1107:
                stepIndex = 1108;
                return ObdParameter.生产日期2;
            case 1108:
                stepIndex = 1109;
                return ObdParameter.生产日期3;
            case 1109:
                stepIndex = 1110;
                return ObdParameter.生产日期4;
            case 1110: {
                ObdParameter mileage = queryAccumulatedMileage();
                stepIndex = 1116;
                return mileage;
            }
            case 1116:
                stepIndex = 1117;
                return ObdParameter.累积时间;
            case 1117:
                stepIndex = 1118;
                return ObdParameter.累积时间2;
            case 1118:
                stepIndex = 1119;
                return ObdParameter.累积时间3;
            case 1119:
                stepIndex = 1120;
                return ObdParameter.ECU标识参数;
            case 1120:
                stepIndex = 1121;
                return ObdParameter.车辆配置参数;
            case 1121:
                stepIndex = 1122;
                return ObdParameter.MissFire_1;
            case 1122:
                stepIndex = 1123;
                return ObdParameter.MissFire_2;
            case 1123:
                stepIndex = 1124;
                return ObdParameter.MissFire_3;
            case 1124:
                stepIndex = 1125;
                return ObdParameter.MissFire_4;
            case 1125:
                stepIndex = 1126;
                return ObdParameter.MissFire_5;
            case 1126:
                stepIndex = 1127;
                return ObdParameter.MissFire_6;
            case 1127:
                stepIndex = 1128;
                return ObdParameter.MissFire_7;
            case 1128:
                stepIndex = 11007;
                return ObdParameter.MissFire_8;
            case 1801:
                stepIndex = 1901;
                return ObdParameter.Absolute_Load;
            case 1802:
                stepIndex = 1902;
                return ObdParameter.Absolute_Load;
            case 1901:
                stepIndex = 2001;
                return ObdParameter.Engine_RPM;
            case 1902:
                stepIndex = 2002;
                return ObdParameter.Engine_RPM;
            case 2001:
                stepIndex = 2101;
                return ObdParameter.Engine_Load;
            case 2002:
                stepIndex = 2102;
                return ObdParameter.Engine_Load;
            case 2101:
                stepIndex = 1802;
                return ObdParameter.Equiv_Ratio;
            case 2102:
                stepIndex = 22;
                return ObdParameter.Equiv_Ratio;
            case 6001:
                stepIndex = 6002;
                return isCanProtocol ? ObdParameter.MissFire_4_times : ObdParameter.KLine_MissFire_4_times;
            case 6002:
                stepIndex = 6003;
                return ObdParameter.MissFire_5_Times;
            case 6003:
                stepIndex = 7;
                return ObdParameter.MissFire_6_Times;
            case 9001:
                stepIndex = 9002;
                return ObdParameter.前氧传感器内阻;
            case 9002:
                stepIndex = 10;
                return ObdParameter.后氧传感器内阻;
            case 11007:
                stepIndex = 11008;
                return ObdParameter.Distance_Traveled_Since_Codes_Cleared;
            case 11008:
                stepIndex = 11009;
                return ObdParameter.Warm_Up_Number;
            case 11009:
                stepIndex = 11010;
                return ObdParameter.累积里程4;
            case 11010:
                stepIndex = 11011;
                return ObdParameter.机油温度;
            case 11011:
                stepIndex = 11012;
                return ObdParameter.机油状态;
            case 11012:
                stepIndex = 1101;
                return ObdParameter.目标怠速;
            case 1041:
                stepIndex = 105;
                return ObdParameter.Catalyst_Temperature_2;
            case 2401:
                stepIndex = 25;
                return ObdParameter.Engine_RPM;
            case 11001:
                stepIndex = 1105;
                return ObdParameter.VinCode2;
            case 12001:
                queryFaultCodeStatus();
                stepIndex = 13;
                return ObdParameter.固定_Trouble_Codes;
            case 21001:
                stepIndex = 1107;
                return ObdParameter.生产日期;
            default:
                stepIndex = 18;
                return ObdParameter.Absolute_Load;
            }

        // 暖机行驶 reads run time and the six misfire counts once. From step 6 it cycles through fuel
        // system status, three rounds of pedal, load, relative throttle, RPM and absolute load,
        // the oxygen sensors, airflow, speed and catalyst temperature. Step 19 moves to 20, which
        // has no case, so the default sends Catalyst_Temperature_2 and goes back to 8.
        case 暖机行驶:
            switch (stepIndex) {
            case 0:
                stepIndex = 2;
                return ObdParameter.本次发动机运行时间;
            case 2:
                stepIndex = 3;
                return isCanProtocol ? ObdParameter.MissFire_1_times : ObdParameter.KLine_MissFire_1_times;
            case 3:
                stepIndex = 4;
                return isCanProtocol ? ObdParameter.MissFire_2_times : ObdParameter.KLine_MissFire_2_times;
            case 4:
                stepIndex = 5;
                return isCanProtocol ? ObdParameter.MissFire_3_times : ObdParameter.KLine_MissFire_3_times;
            case 5:
                stepIndex = 5001;
                return isCanProtocol ? ObdParameter.MissFire_4_times : ObdParameter.KLine_MissFire_4_times;
            case 6:
                stepIndex = 8;
                return ObdParameter.Flue_System_Status;
            case 8:
                stepIndex = 9;
                return ObdParameter.Accelerator_Pedal_Postion;
            case 9:
                stepIndex = 10;
                return ObdParameter.Engine_Load;
            case 10:
                stepIndex = 11;
                return ObdParameter.Relative_Throttle_Position;
            case 11:
                stepIndex = 12;
                return ObdParameter.Engine_RPM;
            case 12:
                stepIndex = 801;
                return ObdParameter.Absolute_Load;
            case 13:
                stepIndex = 14;
                return ObdParameter.OxygenSensor1;
            case 14:
                stepIndex = 15;
                return ObdParameter.OxygenSensor2;
            case 15:
                stepIndex = 16;
                return ObdParameter.OxygenSensor1_2;
            case 16:
                stepIndex = 1601;
                return ObdParameter.OxygenSensor1_2;
            case 17:
                stepIndex = 18;
                return ObdParameter.Mass_Air_Flow;
            case 18:
                stepIndex = 19;
                return ObdParameter.Speed;
            case 19:
                stepIndex = 20;
                return ObdParameter.Catalyst_Temperature;
            case 21:
                stepIndex = 22;
                return ObdParameter.档位;
            case 22:
                stepIndex = 23;
                return ObdParameter.档位2;
            case 23:
                stepIndex = 24;
                return ObdParameter.档位3;
            case 801:
                stepIndex = 901;
                return ObdParameter.Accelerator_Pedal_Postion;
            case 802:
                stepIndex = 902;
                return ObdParameter.Accelerator_Pedal_Postion;
            case 901:
                stepIndex = 1001;
                return ObdParameter.Engine_Load;
            case 902:
                stepIndex = 1002;
                return ObdParameter.Engine_Load;
            case 1001:
                stepIndex = 1101;
                return ObdParameter.Relative_Throttle_Position;
            case 1002:
                stepIndex = 1102;
                return ObdParameter.Relative_Throttle_Position;
            case 1101:
                stepIndex = 1201;
                return ObdParameter.Engine_RPM;
            case 1102:
                stepIndex = 1202;
                return ObdParameter.Engine_RPM;
            case 1201:
                stepIndex = 802;
                return ObdParameter.Absolute_Load;
            case 1202:
                stepIndex = 13;
                return ObdParameter.Absolute_Load;
            case 1601:
                stepIndex = 1602;
                return ObdParameter.OxygenSensor3;
            case 1602:
                stepIndex = 1603;
                return ObdParameter.OxygenSensor3_2;
            case 1603:
                stepIndex = 17;
                return ObdParameter.OxygenSensor4;
            case 5001:
                stepIndex = 5002;
                return ObdParameter.MissFire_5_Times;
            case 5002:
                stepIndex = 6;
                return ObdParameter.MissFire_6_Times;
            default:
                stepIndex = 8;
                return ObdParameter.Catalyst_Temperature_2;
            }

        // 行驶 starts with six direct reads and Monitor_Status, then identification, dates, six
        // mileage reads, run totals, ECU data and eight misfire counters, then VVT and both oxygen
        // sensor resistances, reaching 1. It then reads catalyst and fuel status, runs three
        // rounds of long-term trim, RPM, timing, load, RPM, engine load, purge and EGR, and reads
        // the oxygen sensors, pedal and airflow. Step 19 moves to 20, and the default sends
        // Equiv_Ratio and goes back to 4.
        case 行驶:
            switch (stepIndex) {
            case 0:
                stepIndex = 11001;
                // These six reads go straight to statusHandler, so their replies are stored
                // without decoding while Monitor_Status is the scheduled step.
                this.connection.send("22 3212 1", statusHandler);
                this.connection.send("22 3213 1", statusHandler);
                this.connection.send("22 3214 1", statusHandler);
                this.connection.send("22 3215 1", statusHandler);
                this.connection.send("1A 6D 1", statusHandler);
                this.connection.send("22 2301 1", statusHandler);
                return ObdParameter.Monitor_Status;
            case 1:
                stepIndex = 2;
                return ObdParameter.Catalyst_Temperature;
            case 2:
                stepIndex = 3;
                return ObdParameter.Catalyst_Temperature_2;
            case 3:
                stepIndex = 4;
                return ObdParameter.Flue_System_Status;
            case 4:
                stepIndex = 5;
                return ObdParameter.LongTermTrim;
            case 5:
                stepIndex = 6;
                return ObdParameter.Engine_RPM;
            case 6:
                stepIndex = 7;
                return ObdParameter.Timing_Advance;
            case 7:
                stepIndex = 8;
                return ObdParameter.Absolute_Load;
            case 8:
                stepIndex = 8401;
                return ObdParameter.Engine_RPM;
            case 9:
                stepIndex = 10;
                return ObdParameter.OxygenSensor1;
            case 10:
                stepIndex = 11;
                return ObdParameter.OxygenSensor2;
            case 11:
                stepIndex = 12;
                return ObdParameter.OxygenSensor1_2;
            case 12:
                stepIndex = 1201;
                return ObdParameter.OxygenSensor2_2;
            case 13:
                stepIndex = 15;
                return ObdParameter.Accelerator_Pedal_Postion;
            case 15:
                stepIndex = 16;
                return ObdParameter.Mass_Air_Flow;
            case 16:
                stepIndex = 17;
                return ObdParameter.OxygenSensor1;
            case 17:
                stepIndex = 18;
                return ObdParameter.OxygenSensor2;
            case 18:
                stepIndex = 19;
                return ObdParameter.OxygenSensor1_2;
            case 19:
                stepIndex = 20;
                return ObdParameter.OxygenSensor2_2;
            case 21:
                stepIndex = 22;
                return ObdParameter.OxygenSensor3;
            case 22:
                stepIndex = 23;
                return ObdParameter.OxygenSensor3_2;
            case 23:
                stepIndex = 24;
                return ObdParameter.OxygenSensor4;
            case 401:
                stepIndex = 501;
                return ObdParameter.LongTermTrim;
            case 402:
                stepIndex = 502;
                return ObdParameter.LongTermTrim;
            case 501:
                stepIndex = 601;
                return ObdParameter.Engine_RPM;
            case 502:
                stepIndex = 602;
                return ObdParameter.Engine_RPM;
            case 601:
                stepIndex = 701;
                return ObdParameter.Timing_Advance;
            case 602:
                stepIndex = 702;
                return ObdParameter.Timing_Advance;
            case 701:
                stepIndex = 801;
                return ObdParameter.Absolute_Load;
            case 702:
                stepIndex = 802;
                return ObdParameter.Absolute_Load;
            case 801:
                stepIndex = 8402;
                return ObdParameter.Engine_RPM;
            case 802:
                stepIndex = 8403;
                return ObdParameter.Engine_RPM;
            case 1001:
                stepIndex = 1002;
                return ObdParameter.VVT;
            case 1002:
                stepIndex = 1003;
                return ObdParameter.前氧传感器内阻;
            case 1003:
                stepIndex = 1;
                return ObdParameter.后氧传感器内阻;
            case 1105:
                stepIndex = 1106;
                return ObdParameter.VinCode3;
            case 1106:
                stepIndex = 21001;
                return ObdParameter.VinCode4;
            case 1107:
                stepIndex = 1108;
                return ObdParameter.生产日期2;
            case 1108:
                stepIndex = 1109;
                return ObdParameter.生产日期3;
            case 1109:
                stepIndex = 1110;
                return ObdParameter.生产日期4;
            case 1110:
                stepIndex = 1111;
                return ObdParameter.累积里程;
            case 1111:
                stepIndex = 1112;
                return ObdParameter.累积里程2;
            case 1112:
                stepIndex = 1113;
                return ObdParameter.累积里程3;
            case 1113:
                stepIndex = 1114;
                return ObdParameter.累积里程4;
            case 1114:
                stepIndex = 1115;
                return ObdParameter.累积里程5;
            case 1115:
                stepIndex = 1116;
                return ObdParameter.累积里程6;
            case 1116:
                stepIndex = 1117;
                return ObdParameter.累积时间;
            case 1117:
                stepIndex = 1118;
                return ObdParameter.累积时间2;
            case 1118:
                stepIndex = 1119;
                return ObdParameter.累积时间3;
            case 1119:
                stepIndex = 1120;
                return ObdParameter.ECU标识参数;
            case 1120:
                stepIndex = 1121;
                return ObdParameter.车辆配置参数;
            case 1121:
                stepIndex = 1122;
                return ObdParameter.MissFire_1;
            case 1122:
                stepIndex = 1123;
                return ObdParameter.MissFire_2;
            case 1123:
                stepIndex = 1124;
                return ObdParameter.MissFire_3;
            case 1124:
                stepIndex = 1125;
                return ObdParameter.MissFire_4;
            case 1125:
                stepIndex = 1126;
                return ObdParameter.MissFire_5;
            case 1126:
                stepIndex = 1127;
                return ObdParameter.MissFire_6;
            case 1127:
                stepIndex = 1128;
                return ObdParameter.MissFire_7;
            case 1128:
                stepIndex = 1001;
                return ObdParameter.MissFire_8;
            case 1201:
                stepIndex = 1202;
                return ObdParameter.OxygenSensor3;
            case 1202:
                stepIndex = 1203;
                return ObdParameter.OxygenSensor3_2;
            case 1203:
                stepIndex = 13;
                return ObdParameter.OxygenSensor4;
            case 8401:
                stepIndex = 84011;
                return ObdParameter.Engine_Load;
            case 8402:
                stepIndex = 84021;
                return ObdParameter.Engine_Load;
            case 8403:
                stepIndex = 84031;
                return ObdParameter.Engine_Load;
            case 84011:
                stepIndex = 84012;
                return ObdParameter.Commanded_Evaporative_Purge;
            case 84012:
                stepIndex = 401;
                return ObdParameter.Commanded_EGRObd;
            case 84021:
                stepIndex = 84022;
                return ObdParameter.Commanded_Evaporative_Purge;
            case 84022:
                stepIndex = 402;
                return ObdParameter.Commanded_EGRObd;
            case 84031:
                stepIndex = 84032;
                return ObdParameter.Commanded_Evaporative_Purge;
            case 84032:
                stepIndex = 9;
                return ObdParameter.Commanded_EGRObd;
            case 11001:
                stepIndex = 1105;
                return ObdParameter.VinCode2;
            case 21001:
                stepIndex = 1107;
                return ObdParameter.生产日期;
            default:
                stepIndex = 4;
                return ObdParameter.Equiv_Ratio;
            }

        // 停机 walks from 0 to 23 once, through monitor, oxygen and misfire reads, fault codes,
        // fuel, distance, throttle, VIN and run time. Step 24 has no case, and because its default
        // leaves stepIndex unchanged, every later call returns voltage.
        case 停机:
            switch (stepIndex) {
            case 0:
                stepIndex = 1;
                return ObdParameter.诊断完成率;
            case 1:
                stepIndex = 2;
                return ObdParameter.Monitor_Status;
            case 2:
                stepIndex = 3;
                return isCanProtocol ? ObdParameter.O2诊断 : ObdParameter.KLine_O2诊断;
            case 3:
                stepIndex = 3001;
                return isCanProtocol ? ObdParameter.O2诊断_2 : ObdParameter.KLine_O2诊断_2;
            case 4:
                stepIndex = 5;
                return ObdParameter.Warm_Up_Number;
            case 5:
                stepIndex = 6;
                return isCanProtocol ? ObdParameter.MissFire_1_times : ObdParameter.KLine_MissFire_1_times;
            case 6:
                stepIndex = 7;
                return isCanProtocol ? ObdParameter.MissFire_2_times : ObdParameter.KLine_MissFire_2_times;
            case 7:
                stepIndex = 8;
                return isCanProtocol ? ObdParameter.MissFire_3_times : ObdParameter.KLine_MissFire_3_times;
            case 8:
                stepIndex = 8001;
                return isCanProtocol ? ObdParameter.MissFire_4_times : ObdParameter.KLine_MissFire_4_times;
            case 13:
                queryFaultCodeStatus();
                stepIndex = 13001;
                return ObdParameter.Trouble_Codes;
            case 14:
                stepIndex = 15;
                return ObdParameter.Potential_Trouble_Codes;
            case 15:
                stepIndex = 16;
                return ObdParameter.Fuel_Level;
            case 16:
                stepIndex = 17;
                return ObdParameter.Distance_Traveled_Since_Codes_Cleared;
            case 17:
                stepIndex = 18;
                return ObdParameter.Relative_Throttle_Position;
            case 18:
                stepIndex = 19;
                return ObdParameter.Vin;
            case 19:
                stepIndex = 20;
                return ObdParameter.Accelerator_Pedal_Postion;
            case 20:
                stepIndex = 2001;
                return ObdParameter.Throttle_Position;
            case 21:
                stepIndex = 22;
                return ObdParameter.Flue_System_Status;
            case 22:
                stepIndex = 23;
                return ObdParameter.Dtc_Number;
            case 23:
                stepIndex = 24;
                return ObdParameter.本次发动机运行时间;
            case 2001:
                stepIndex = 21;
                return ObdParameter.Throttle_Position_2;
            case 13001:
                queryFaultCodeStatus();
                stepIndex = 14;
                return ObdParameter.固定_Trouble_Codes;
            case 3001:
                stepIndex = 3002;
                return ObdParameter.前氧传感器内阻;
            case 3002:
                stepIndex = 4;
                return ObdParameter.后氧传感器内阻;
            case 8001:
                stepIndex = 8002;
                return ObdParameter.MissFire_5_Times;
            case 8002:
                stepIndex = 13;
                return ObdParameter.MissFire_6_Times;
            default:
                return ObdParameter.Control_Module_Voltage;
            }

        // With variability 0, the RPM counter grows each time the current RPM is below the
        // previous one, and a rise resets it. For example, readings of 1200, 1100, 1000, 950 and
        // 900 give counts of 1 to 4. At 4, shiftDebounce is called and null is returned, so
        // sendNextCommand sends nothing.
        case 启动: {
            EngineRpm prevRPM = (EngineRpm) CarStateMonitor.getPreviousReading(ObdParameter.Engine_RPM);
            EngineRpm curRPM = (EngineRpm) CarStateMonitor.getReading(ObdParameter.Engine_RPM);
            int count = 0;

            if (prevRPM != null && curRPM != null) {
                count = updateMaxCounter("rpm", curRPM.getValue(), prevRPM.getValue(), 0);
            }

            if (count <= 3) {
                return ObdParameter.Engine_RPM;
            }
            CarStateMonitor.shiftDebounce();
            return null;
        }

        // Any other state, including 未知, asks only for the voltage.
        default:
            return ObdParameter.Control_Module_Voltage;
        }
    }

    /**
     * Saves a snapshot of history records on a background thread and reports progress on the UI
     * thread. showProgress is true only for the save started by switching monitoring off.
     */
    class SaveHistoryTask extends AsyncTask<Void, Integer, Integer> {
        private List<OBDHistory> records = new ArrayList<OBDHistory>();
        private boolean showProgress;

        /**
         * The caller's list is copied and then cleared on the calling thread. Records added
         * afterwards collect in the emptied list for a later task while this copy is saved.
         */
        SaveHistoryTask(List<OBDHistory> list, Boolean showProgress) {
            this.records.addAll(list);
            list.clear();
            this.showProgress = showProgress;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Records stored before the VIN was known get the current VIN, when there is one,
            // before anything is saved.
            if (CarStateMonitor.getVin() != null && CarStateMonitor.getVin().length() > 0) {
                for (int i = 0; i < records.size(); i++) {
                    OBDHistory h = records.get(i);
                    if (h.getVinCode() == null || h.getVinCode().length() == 0) {
                        h.setVinCode(CarStateMonitor.getVin());
                    }
                }
            }

            int lastPercent = 0;
            int total = records.size();

            for (int i = 0; i < total; i++) {
                OBDHistory record = records.get(i);
                // Every saved record gets the engine displacement known at save time.
                record.setEngineDeplacement(String.valueOf(CarStateMonitor.getEngineDisplacement()));
                record.save();
                // Progress is published only when the integer percent rises: with 250 records, (i
                // + 1) * 100 / 250 first reaches 1 at the third record. With no records the loop
                // does not run, so nothing divides by zero.
                int percent = ((i + 1) * 100 / total);
                if (percent > lastPercent) {
                    if (this.showProgress) {
                        publishProgress(percent);
                    }
                    lastPercent = percent;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // This runs on the UI thread. saveSequenceId runs after every save; the status text and
            // the action button click happen only for the save started by switching monitoring
            // off.
            CarStateMonitor.saveSequenceId();
            if (this.showProgress) {
                statusMessageView.setText("保存数据完毕!");
                BluetoothChat.getUploadButton().callOnClick();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (this.showProgress) {
                statusMessageView.setText("保存数据进度" + progress[0] + "%");
            }
        }
    }

    /**
     * Sends 09 08, a 02 form of every 01 parameter, every 06 parameter and four more reads, all to
     * faultCodeHandler. Then it asks for counts and codes in CAN or K-line form; the CAN code
     * lists go to multiLineHandler, which sends further reads for each code. Last come reads built
     * from each stored fault code.
     */
    public void requestTroubleCodes() {
        pendingCommands = new ArrayList<String>();

        pendingCommands.add("09 08");
        for (ObdParameter current : ObdParameter.values()) {
            if (current.getCommandName() != null && current.getCommandName().startsWith("01 ")) {
                // replaceFirst changes only the leading 01, and 00 is appended: 01 0C becomes 02
                // 0C 00.
                String pid = current.getCommandName().replaceFirst("01", "02") + " 00";
                pendingCommands.add(pid);
            }
        }
        for (ObdParameter current : ObdParameter.values()) {
            if (current.getCommandName() != null && current.getCommandName().startsWith("06 ")) {
                pendingCommands.add(current.getCommandName());
            }
        }

        pendingCommands.add(ObdParameter.Distance_Traveled_With_Trouble_Codes.getCommandName() + " 00");
        pendingCommands.add(ObdParameter.Warm_Up_Number.getCommandName() + " 0");
        pendingCommands.add(ObdParameter.Time_Run_With_MIL_On.getCommandName());
        pendingCommands.add(ObdParameter.Time_Since_Trouble_Codes_Cleared.getCommandName());
        for (int i = 0; i < pendingCommands.size(); i++) {
            connection.send(pendingCommands.get(i), faultCodeHandler);
        }
        if (isCanProtocol) {
            connection.send(ObdParameter.Can_读取待定未亮灯故障码个数.getCommandName(), faultCodeHandler);
            connection.send(ObdParameter.Can_读取已确认未亮灯故障码个数.getCommandName(), faultCodeHandler);
            connection.send(ObdParameter.Can_读取已确认已亮灯故障码个数.getCommandName(), faultCodeHandler);

            // Only these three CAN code reads go to multiLineHandler, so only their replies spawn
            // per-code reads.
            connection.send(ObdParameter.Can_读取待定未亮灯故障码.getCommandName(), multiLineHandler);
            connection.send(ObdParameter.Can_读取已确认未亮灯故障码.getCommandName(), multiLineHandler);
            connection.send(ObdParameter.Can_读取已确认已亮灯故障码.getCommandName(), multiLineHandler);
        } else {
            connection.send(ObdParameter.Kline_读取故障码个数和故障码.getCommandName(), faultCodeHandler);
            connection.send(ObdParameter.Kline_读取已确认的故障码个数和故障码.getCommandName(), faultCodeHandler);
            connection.send(ObdParameter.Kline_读取待定的故障码个数和故障码.getCommandName(), faultCodeHandler);
        }

        // Stored codes are split on \n. For each entry longer than 3 characters, every P and U is
        // removed and the first four remaining characters form two bytes. For example, "P0301"
        // gives "17 03 01" and "19 04 03 01 00 01 FF".
        String[] faultCodes = CarStateMonitor.getFaultCode().split("\n");
        for (int i = 0; i < faultCodes.length; i++) {
            if (faultCodes[i].length() > 3) {
                String toFind = faultCodes[i].replace("P", "").replace("U", "");
                if (toFind.length() == 4) {
                    connection.send("17 " + toFind.substring(0, 2) + " " + toFind.substring(2, 4), statusHandler);
                }

                connection.send("19 04 " + toFind.substring(0, 2) + " " + toFind.substring(2, 4) + " 00 01 FF", statusHandler);
                connection.send("19 04 " + toFind.substring(0, 2) + " " + toFind.substring(2, 4) + " 00 01", statusHandler);
                connection.send("17 " + toFind.substring(0, 2) + " " + toFind.substring(2, 4), statusHandler);
                connection.send("19 06 " + toFind.substring(0, 2) + " " + toFind.substring(2, 4) + " 00 FF", statusHandler);
            }
        }
    }

    /**
     * 重绘仪表数据
     */
    public void refreshDashboard() {
        // maxTorque and maxPower keep running maxima for the life of this object.
        double power = CarStateMonitor.getCurrentPower();
        double torque = CarStateMonitor.getTorque();

        if (torque > maxTorque)
            maxTorque = torque;
        if (power > maxPower)
            maxPower = power;

        double airFlow = CarStateMonitor.getAirFlow();

        double averageConsumption = CarStateMonitor.getAverageConsumption();
        double trip = CarStateMonitor.getTripMeters();

        // A trip of exactly 0 shows -- and stores 0; any other value shows as a whole number
        // rounded by %.0f and is stored as a float.
        if (trip == 0) {
            tripView.setText(String.format("%s%s", "--", ""));
            dataRecorder.setTrip(0);
        } else {
            tripView.setText(String.format("%.0f%s", trip, ""));
            dataRecorder.setTrip((float) trip);
        }

        // The average fuel view shows -- until getTripMeters reaches 50.
        if (averageConsumption == 0 || CarStateMonitor.getTripMeters() < 50)
            avgFuelView.setText(String.format("%s%s", "--", ""));
        else
            avgFuelView.setText(String.format("%.1f%s", averageConsumption, ""));

        // The instant fuel view shows CarStateMonitor's airflow figure, or -- when it is exactly
        // 0.
        if (airFlow == 0)
            instantFuelView.setText(String.format("%s%s", "--", ""));
        else
            instantFuelView.setText(String.format("%.1f%s", airFlow, ""));

        // Power and torque show the current values with one decimal; the maxima kept above are not
        // shown here.
        powerView.setText(String.format("%.1f%s", power, ""));
        torqueView.setText(String.format("%.1f%s", torque, ""));

        if (power == 0)
            power = maxPower;

        // When the Mass_Air_Flow reading is 0 or less, the view falls back to airFlow / 0.331, so
        // an airFlow of 3.31 shows 10.00g/s.
        double maf = ((MassAirFlow) CarStateMonitor.getReading(ObdParameter.Mass_Air_Flow)).getValue();
        if (maf > 0) {
            massAirFlowView.setText(String.format("%.2f%s", maf, "g/s"));
        } else {
            massAirFlowView.setText(String.format("%.2f%s", airFlow / 0.331, "g/s"));
        }
    }

    /**
     * Builds 28 fixed commands plus the 02 form of every 01 parameter, built as in
     * requestTroubleCodes, and sends them all to statusHandler, so the replies are stored without
     * decoding.
     */
    public void sendSupportedPidQuery() {
        pendingCommands = new ArrayList<String>();
        pendingCommands.add("09 02");
        pendingCommands.add("03");
        pendingCommands.add("07");

        pendingCommands.add("09 08");
        pendingCommands.add("01 30");
        pendingCommands.add("01 03");
        pendingCommands.add("01 41");
        pendingCommands.add("01 0C");
        pendingCommands.add("01 0D");
        pendingCommands.add("01 06");
        pendingCommands.add("01 07");
        pendingCommands.add("06 01");
        pendingCommands.add("06 02");
        pendingCommands.add("06 21");
        pendingCommands.add("06 A2");
        pendingCommands.add("06 A3");
        pendingCommands.add("06 A4");
        pendingCommands.add("06 A5");
        pendingCommands.add("05 01");
        pendingCommands.add("05 02");
        pendingCommands.add("05 A2");
        pendingCommands.add("05 A3");
        pendingCommands.add("05 A4");
        pendingCommands.add("05 A5");
        pendingCommands.add("01 0A");
        pendingCommands.add("01 44");
        pendingCommands.add("01 14");
        pendingCommands.add("01 15");

        for (ObdParameter current : ObdParameter.values()) {
            if (current.getCommandName() != null && current.getCommandName().startsWith("01 ")) {
                String pid = current.getCommandName().replaceFirst("01", "02") + " 00";
                pendingCommands.add(pid);
            }
        }

        // The list is copied to an array first and each command is sent in list order.
        String commands[] = pendingCommands.toArray(new String[pendingCommands.size()]);
        for (int i = 0; i < commands.length; i++) {
            connection.send(commands[i], statusHandler);
        }
    }

    /**
     * Sends the CAN, K-line and other fault reads whatever isCanProtocol says, all to
     * statusHandler, so the replies are stored but not decoded. determineNextCommand calls it
     * before several of its scheduled fault-code steps.
     */
    void queryFaultCodeStatus() {
        connection.send(ObdParameter.Can_读取已确认已亮灯故障码个数.getLabel(), statusHandler);
        connection.send(ObdParameter.Can_读取已确认已亮灯故障码.getLabel(), statusHandler);
        connection.send(ObdParameter.Can_读取已确认未亮灯故障码.getLabel(), statusHandler);
        connection.send(ObdParameter.Can_读取已确认未亮灯故障码个数.getLabel(), statusHandler);
        connection.send(ObdParameter.Can_读取待定未亮灯故障码个数.getLabel(), statusHandler);
        connection.send(ObdParameter.Can_读取待定未亮灯故障码.getLabel(), statusHandler);

        connection.send(ObdParameter.Kline_读取故障码个数和故障码.getLabel(), statusHandler);
        connection.send(ObdParameter.Kline_读取已确认的故障码个数和故障码.getLabel(), statusHandler);
        connection.send(ObdParameter.Kline_读取待定的故障码个数和故障码.getLabel(), statusHandler);

        connection.send(ObdParameter.A9_80.getLabel(), statusHandler);
        connection.send(ObdParameter.A9_81_04.getLabel(), statusHandler);
        connection.send(ObdParameter.A9_81_08.getLabel(), statusHandler);
        connection.send(ObdParameter.A9_81_88.getLabel(), statusHandler);
        connection.send(ObdParameter.A9_82.getLabel(), statusHandler);
        connection.send(ObdParameter.Dasauto_0A.getCommandName(), statusHandler);
        connection.send(ObdParameter.Kline_日系支持的故障码.getCommandName(), statusHandler);
    }

    void queryEcuInfo() {
        // Sends its list once per session and only on CAN. When isCanProtocol is false, nothing is
        // sent and the flag stays 0, so a later call after the protocol is known can still send
        // it. The four date reads go to polledValueHandler to be decoded, and the rest go to
        // statusHandler.
        if (isCanProtocol && ecuInfoDone == 0) {
            /*** Date 生产日期 ***/
            ecuInfoDone = 1;
            connection.send(ObdParameter.ECU生产日期.getLabel(), polledValueHandler);
            connection.send(ObdParameter.ECU安装日期.getLabel(), polledValueHandler);
            connection.send(ObdParameter.ECU刷程序日期.getLabel(), polledValueHandler);
            connection.send(ObdParameter.ECU修理厂刷程序日期.getLabel(), polledValueHandler);

            /*** Data 基本信息数据 ***/
            connection.send(ObdParameter.软件参考号.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元零件号.getLabel(), statusHandler);
            connection.send(ObdParameter.系统供应商号.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元硬件号.getLabel(), statusHandler);
            connection.send(ObdParameter.供应商电控单元硬件号.getLabel(), statusHandler);
            connection.send(ObdParameter.供应商电控单元软件号.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元应用软件号.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元标定软件号.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元网络配置文件参考号.getLabel(), statusHandler);
            connection.send(ObdParameter.电控电源索引信息.getLabel(), statusHandler);
            connection.send(ObdParameter.车辆特征信息.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元配置文件号.getLabel(), statusHandler);
            connection.send(ObdParameter.供应商单元序列号.getLabel(), statusHandler);

            connection.send(ObdParameter.电控单元零件号_2.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元硬件号_2.getLabel(), statusHandler);
            connection.send(ObdParameter.供应商电控单元硬件号_2.getLabel(), statusHandler);
            connection.send(ObdParameter.供应商电控单元软件号_2.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元应用软件号_2.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元标定软件号_2.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元网络配置文件参考号_2.getLabel(), statusHandler);
            connection.send(ObdParameter.电控电源索引信息_2.getLabel(), statusHandler);
            connection.send(ObdParameter.车辆特征信息_2.getLabel(), statusHandler);
            connection.send(ObdParameter.电控单元配置文件号_2.getLabel(), statusHandler);
            connection.send(ObdParameter.供应商单元序列号_2.getLabel(), statusHandler);

            connection.send(ObdParameter.ECUIdentificationScalingTable.getLabel(), statusHandler);
            connection.send(ObdParameter.PartNumberAlphaCode.getLabel(), statusHandler);
            connection.send(ObdParameter.ECUBaseHardwareVersionNumber.getLabel(), statusHandler);
            connection.send(ObdParameter.ECUSoftwareNumber.getLabel(), statusHandler);
            connection.send(ObdParameter.ECUSoftwareVersionNumber.getLabel(), statusHandler);
            connection.send(ObdParameter.TypeApprovalNumber.getLabel(), statusHandler);
            connection.send(ObdParameter.RepairShopCodeOrTesterSerialNumber.getLabel(), statusHandler);

            connection.send(ObdParameter.ProgrammingDate.getLabel(), statusHandler);
            connection.send(ObdParameter.ECUDiagnosticDataIdentifier.getLabel(), statusHandler);

            connection.send(ObdParameter.ECUCodeVersionNumber.getLabel(), statusHandler);
            connection.send(ObdParameter.ECURomVersionNumber.getLabel(), statusHandler);
            connection.send(ObdParameter.CANVersionNumber.getLabel(), statusHandler);
            connection.send(ObdParameter.BoschPartCodeNumber.getLabel(), statusHandler);
        }
    }

    void queryVehicleData() {
        // The six CAN count and code reads go to polledValueHandler, so their replies are decoded
        // and reach processResponse; every later read in this method goes to statusHandler and is
        // only stored.
        connection.send(ObdParameter.Can_读取待定未亮灯故障码个数.getCommandName(), polledValueHandler);
        connection.send(ObdParameter.Can_读取已确认未亮灯故障码个数.getCommandName(), polledValueHandler);
        connection.send(ObdParameter.Can_读取已确认已亮灯故障码个数.getCommandName(), polledValueHandler);
        connection.send(ObdParameter.Can_读取待定未亮灯故障码.getCommandName(), polledValueHandler);
        connection.send(ObdParameter.Can_读取已确认未亮灯故障码.getCommandName(), polledValueHandler);
        connection.send(ObdParameter.Can_读取已确认已亮灯故障码.getCommandName(), polledValueHandler);

        // The fixed reads and the brand-specific mileage reads below are sent on every call,
        // whatever the protocol.
        connection.send("21 00", statusHandler);
        connection.send("21 D1", statusHandler);
        connection.send("21 D2", statusHandler);

        connection.send("22 20 D3", statusHandler);
        connection.send("22 24 48", statusHandler);
        connection.send("22 24 4D", statusHandler);

        connection.send("22 15 7A", statusHandler);

        connection.send(ObdParameter.K线里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.ZF变速箱里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.不知道车型里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.五菱里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.力帆里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.吉利2里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.吉利里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.大通里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.广汽里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.标志里程.getCommandName(), statusHandler);
        connection.send(ObdParameter.比亚迪里程.getCommandName(), statusHandler);

        // The long list goes out only on CAN and once per session, and the method then returns
        // early. Otherwise only 22 22 48 1 is sent; the long list also contains that read, so each
        // call sends it once.
        if (isCanProtocol && extendedQueryDone == 0) {
            extendedQueryDone = 1;
            connection.send("09 0A 8", statusHandler);
            connection.send("09 0B 2", statusHandler);
            connection.send("1A 23 2", statusHandler);
            connection.send("1A 3F 1", statusHandler);
            connection.send("1A 40 2", statusHandler);
            connection.send("1A 81 6", statusHandler);
            connection.send("1A 92 1", statusHandler);
            connection.send("1A 97 1", statusHandler);
            connection.send("1A B0 1", statusHandler);
            connection.send("21 87 1", statusHandler);
            connection.send("22 0052 1", statusHandler);
            connection.send("22 0158 1", statusHandler);
            connection.send("22 0217 1", statusHandler);
            connection.send("22 0228 1", statusHandler);
            connection.send("22 02E0", statusHandler);
            connection.send("22 02ED", statusHandler);
            connection.send("22 02EE", statusHandler);
            connection.send("22 02EF", statusHandler);
            connection.send("22 02F9 1", statusHandler);
            connection.send("22 02FF 2", statusHandler);
            connection.send("22 0601 4", statusHandler);
            connection.send("22 0718 1", statusHandler);
            connection.send("22 0782 1", statusHandler);
            connection.send("22 1125 1", statusHandler);
            connection.send("22 1128 1", statusHandler);
            connection.send("22 1130 1", statusHandler);
            connection.send("22 1131 1", statusHandler);
            connection.send("22 11A1 1", statusHandler);
            connection.send("22 1213 1", statusHandler);
            connection.send("22 1227 1", statusHandler);
            connection.send("22 1228 1", statusHandler);
            connection.send("22 130f 1", statusHandler);
            connection.send("22 13B1 1", statusHandler);
            connection.send("22 13B2 1", statusHandler);
            connection.send("22 13B5 1", statusHandler);
            connection.send("22 1244 1", statusHandler);
            connection.send("22 014F 1", statusHandler);
            connection.send("22 157A 1", statusHandler);
            connection.send("22 2002 1", statusHandler);
            connection.send("22 2067 1", statusHandler);
            connection.send("22 2068 1", statusHandler);
            connection.send("22 2435 1", statusHandler);
            connection.send("22 2436 1", statusHandler);
            connection.send("22 2439 1", statusHandler);
            connection.send("22 2445 1", statusHandler);
            connection.send("22 2448 1", statusHandler);
            connection.send("22 2475 1", statusHandler);
            connection.send("22 2477 1", statusHandler);
            connection.send("22 2478 1", statusHandler);
            connection.send("22 2479 1", statusHandler);
            connection.send("22 321F 1", statusHandler);
            connection.send("22 3FBD 1", statusHandler);
            connection.send("22 3FBE 1", statusHandler);
            connection.send("22 3FBF 1", statusHandler);
            connection.send("22 C050 1", statusHandler);
            connection.send("22 D410 1", statusHandler);
            connection.send("22 D41C 1", statusHandler);
            connection.send("22 D438 1", statusHandler);
            connection.send("22 D49C 1", statusHandler);
            connection.send("22 E040 1", statusHandler);
            connection.send("22 E043 1", statusHandler);
            connection.send("22 E044 1", statusHandler);
            connection.send("22 E045 1", statusHandler);
            connection.send("22 F17C", statusHandler);
            connection.send("22 F180", statusHandler);
            connection.send("22 F182 2", statusHandler);
            connection.send("22 F183 3", statusHandler);
            connection.send("22 F187", statusHandler);
            connection.send("22 F188", statusHandler);
            connection.send("22 F196 4", statusHandler);
            connection.send("22 F197", statusHandler);
            connection.send("22 F1F0 1", statusHandler);
            connection.send("34 CF 1", statusHandler);
            connection.send("AA 04F0 1", statusHandler);
            connection.send("31 01 2", statusHandler);
            connection.send("31 E2 1", statusHandler);
            connection.send("31 05 2", statusHandler);
            connection.send("1A 87 2", statusHandler);
            connection.send("1A 88 4", statusHandler);
            connection.send("1A 89 2", statusHandler);
            connection.send("1A 90 2", statusHandler);
            connection.send("21 E2 2", statusHandler);
            connection.send("21 02 3", statusHandler);
            connection.send("21 05 3", statusHandler);
            connection.send("21 07 1", statusHandler);
            connection.send("21 08 1", statusHandler);
            connection.send("21 09 6", statusHandler);
            connection.send("21 16 1", statusHandler);
            connection.send("21 1A 1", statusHandler);
            connection.send("21 22 1", statusHandler);
            connection.send("1A 20 1", statusHandler);
            connection.send("1A 21 1", statusHandler);
            connection.send("31 E2 1", statusHandler);
            connection.send("21 20 1", statusHandler);
            connection.send("21 21 1", statusHandler);
            connection.send("21 C0 80 FF", statusHandler);
            connection.send("21 C1 80 FF", statusHandler);
            connection.send("21 C4 80 FF", statusHandler);
            connection.send("21 C6 80 FF", statusHandler);
            connection.send("21 C7 80 FF", statusHandler);
            connection.send("21 C8 80 FF", statusHandler);
            connection.send("22 0146 1", statusHandler);
            connection.send("22 015E 1", statusHandler);
            connection.send("22 015F 1", statusHandler);
            connection.send("22 0165 1", statusHandler);
            connection.send("22 016E 1", statusHandler);
            connection.send("22 0170 1", statusHandler);
            connection.send("22 0171 1", statusHandler);
            connection.send("22 0172 1", statusHandler);
            connection.send("22 0173 1", statusHandler);
            connection.send("22 017E 1", statusHandler);
            connection.send("22 017F 1", statusHandler);
            connection.send("22 13B5 1", statusHandler);
            connection.send("22 D4B8 1", statusHandler);
            connection.send("22 D624 1", statusHandler);
            connection.send("22 D41D 1", statusHandler);
            connection.send("22 D477 1", statusHandler);
            connection.send("22 1192 1", statusHandler);
            connection.send("22 1936 1", statusHandler);
            connection.send("22 137B 1", statusHandler);
            connection.send("22 137C 1", statusHandler);
            connection.send("22 137D 1", statusHandler);
            connection.send("22 137E 1", statusHandler);
            connection.send("22 137F 1", statusHandler);
            connection.send("22 1380 1", statusHandler);
            connection.send("32 E2 1", statusHandler);
            connection.send("33 E2 1", statusHandler);
            connection.send("22 F0A0 1", statusHandler);
            connection.send("22 F0AA 1", statusHandler);
            connection.send("22 F0CB 1", statusHandler);
            connection.send("22 20D2 1", statusHandler);
            connection.send("22 B066 1", statusHandler);
            connection.send("22 B404 1", statusHandler);
            connection.send("22 1124 1", statusHandler);
            connection.send("22 B402 1", statusHandler);
            connection.send("21 04 6", statusHandler);
            connection.send("1A CB 1", statusHandler);
            connection.send("1A C1 1", statusHandler);
            connection.send("1A C2 1", statusHandler);
            connection.send("1A C3 1", statusHandler);
            connection.send("22 112A 1", statusHandler);
            connection.send("22 12C3 1", statusHandler);
            connection.send("22 1408 1", statusHandler);
            connection.send("22 1409 1", statusHandler);
            connection.send("22 140A 1", statusHandler);
            connection.send("22 140B 1", statusHandler);
            connection.send("22 1410 1", statusHandler);
            connection.send("22 150D 1", statusHandler);
            connection.send("22 1121 1", statusHandler);
            connection.send("22 1120 1", statusHandler);
            connection.send("21 B3 2", statusHandler);
            connection.send("21 EA 2", statusHandler);
            connection.send("21 EB 2", statusHandler);
            connection.send("22 DC03 2", statusHandler);
            connection.send("19 02 6F", statusHandler);
            connection.send("22 B0 12", statusHandler);
            connection.send("21 98 2", statusHandler);
            connection.send("22 F1 98", statusHandler);
            connection.send("22 D4 20", statusHandler);
            connection.send("1A 0A 1", statusHandler);
            connection.send("1A 27 1", statusHandler);
            connection.send("1A 5F 1", statusHandler);
            connection.send("1A 6B 1", statusHandler);
            connection.send("1A 6D 1", statusHandler);
            connection.send("1A 6D 1", statusHandler);
            connection.send("22 0D 06", statusHandler);
            connection.send("22 01 C4", statusHandler);
            connection.send("22 E1 01", statusHandler);
            connection.send("22 B1 55", statusHandler);
            connection.send("22 30 0B", statusHandler);
            connection.send("22 22 48 1", statusHandler);
            connection.send("22 01 3F 1", statusHandler);
            connection.send("22 0D 06", statusHandler);
            connection.send("22 01 C4", statusHandler);
            connection.send("22 F1 9D", statusHandler);
            return;
        }
        connection.send("22 22 48 1", statusHandler);
    }

    /**
     * Shows a dialog that counts down from 10. The daemon timer ticks every second and posts the
     * lowered count, and the handler rewrites the text, so the first tick after one second shows 9
     * and the tenth tick, at 0, dismisses the dialog and cancels the timer. Pressing 确定 cancels
     * both sooner.
     */
    void showPowerOnCountdown() {
        operationMessage = new TextView(context);
        operationMessage.setPadding(30, 20, 30, 5);

        operationDialog = new AlertDialog.Builder(context).setTitle("操作提示").setCancelable(false).setView(operationMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        operationTimer.cancel();
                        dialog.cancel();
                    }
                }).create();

        operationDialog.show();
        operationDialog.setCancelable(false);

        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any positive count only updates the text; 0 closes the dialog.
                if (msg.what > 0) {
                    operationMessage.setText("正在与车辆同步信息，\n建议" + msg.what + "秒后再发动汽车。");
                } else {
                    if (operationDialog != null) operationDialog.dismiss();
                    operationTimer.cancel();
                }
                super.handleMessage(msg);
            }
        };
        operationTimer = new Timer(true);
        TimerTask tt = new TimerTask() {
            int countdownNumber = 10;

            @Override
            public void run() {
                // The count stops at 0 instead of going negative, so any tick that still runs
                // posts 0 and closes the dialog.
                if (countdownNumber > 0)
                    countdownNumber--;
                Message msg = new Message();
                msg.what = countdownNumber;
                countdownHandler.sendMessage(msg);
            }
        };
        operationTimer.schedule(tt, 1000, 1000);
    }
}
