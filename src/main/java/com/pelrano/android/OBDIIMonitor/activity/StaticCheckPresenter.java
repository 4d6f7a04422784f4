/*
 * Runs a timed, step-by-step vehicle check over the OBD connection. Turning the run toggle on
 * sends setup and VIN requests, then advanceStep shows the current step's texts, picks at most one
 * parameter to poll and starts a one-second countdown Timer for that step. Replies arrive on
 * responseHandler, which stamps them with location, VIN and sequence data, parses and keeps them
 * through processHistory, and calls advanceStep again for the next poll. Timer ticks post to
 * stepHandler, which re-enters the step through setStep and moves on when a countdown reaches
 * zero: step 1 leads to 3, 3 ends at 9 once the pedal cycles are counted, and 4, 5, 6 and 8 chain
 * by their timers. Collected records are saved in the background by HistorySaveTask when the list
 * grows large or the toggle is turned off.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.location.BDLocation;
import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.OBDIIMonitor.application.FlagHolder;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.connection.CommandSender;
import com.pelrano.android.OBDIIMonitor.connection.OBDHistoryStore;
import com.pelrano.android.a.a.command.VinCommand;
import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.DiagnosticItem;
import com.pelrano.android.dtc2.ObdParameter;
import com.pelrano.android.obd.sensor.AcceleratorPedalPosition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StaticCheckPresenter
{
    /**
     * Time of the last accepted send for each command string, in epoch milliseconds. It is static,
     * so the two-second spacing in sendCommand holds across every presenter instance and across
     * runs of the check.
     */
    private static Map<String, Long> lastSendTimes = new HashMap<String, Long>();


    /**
     * Set when the toggle turns on and copied into each record as the sequence start time.
     */
    Date seqStartTime;
    /**
     * Counts pedal transitions in step 3, one for a press and one for a release, so 8 means four
     * full cycles; an even value means the code waits for a press.
     */
    int pedalPressCount = 0;
    /**
     * Position in the current step's poll rotation; setStep resets it to 0 and each pass through
     * advanceStep moves it on.
     */
    private int stepIndex = 0;
    /**
     * Current step. Timer threads write it before posting to stepHandler, which reads it when the
     * message is handled. The values used are 1, 3, 4, 5, 6, 8 and 9; any other value makes
     * advanceStep fall back to 1.
     */
    int step = 0;
    /**
     * Gates sendCommand, sendWithDefaultHandler and advanceStep; nothing is sent or advanced while
     * it is false.
     */
    private boolean running = false;
    CommandSender commandSender = null;
    OBDHistoryStore obdHistoryStore = null;
    TextView titleView = null;
    ListView processList = null;
    TextView stepTitleView;
    TextView stepAlertView;
    TextView stepCommentView;
    RelativeLayout stepLayout;
    ToggleButton runToggle = null;
    /**
     * True while a countdown TimerTask is scheduled for the current step, so repeated advanceStep
     * passes do not start a second one.
     */
    boolean countdownActive = false;
    /**
     * Seconds left in the current step, decremented by the Timer thread once a second.
     */
    int countdown = 1;
    /**
     * Backing rows for listAdapter; each map holds its text under the key title.
     */
    ArrayList<HashMap<String, Object>> listItems;
    SimpleAdapter listAdapter;
    /**
     * Sequence id: the start time formatted as a 14-digit yyyyMMddHHmmss string, stamped on every
     * record of one run.
     */
    String seqId = "";
    /**
     * Set from the AT DPN reply: true when that reply contains none of A1 to A5.
     */
    Boolean isStationary = false;
    /**
     * Records collected during a run; HistorySaveTask copies this list and then empties it.
     */
    private List<OBDHistory> history = null;
    /**
     * Time in milliseconds of the last pedal event seen in step 3, used to measure how fast a
     * press follows a release.
     */
    private long lastPedalTime = 0L;
    /**
     * Set while a poll sent by advanceStep awaits its reply, so a timer tick starts no second
     * polling chain.
     */
    private boolean pollPending = false;
    /**
     * Every step countdown runs on this Timer. A cancelled java.util.Timer cannot schedule again,
     * so each place that cancels it also replaces it.
     */
    Timer timer = new Timer();

    /**
     * Must be built on a thread with a Looper, because the no-argument Handler fields bind to the
     * thread that creates them.
     */
    public StaticCheckPresenter(Context context, View view)
    {
        // The shared connection is taken once, and every send in this class goes through it.
        commandSender = OBDIIMonitor.getConnection();

        titleView = (TextView) view.findViewById(R.id.textView4);
        titleView.setText("二手车静态车况检测");


        stepTitleView = (TextView) view.findViewById(R.id.step_title);
        stepAlertView = (TextView) view.findViewById(R.id.step_alert);
        stepCommentView = (TextView) view.findViewById(R.id.step_comment);
        stepLayout = (RelativeLayout) view.findViewById(R.id.setp_layout);

        processList = (ListView)view.findViewById(R.id.listView_process);
        listItems = new ArrayList<HashMap<String, Object>>();
        listAdapter = new SimpleAdapter(context, listItems,
                R.layout.listview_item, new String[]{"title"},
                new int[]{R.id.title});
        // These rows show before a run and again after it stops; the toggle swaps this list with
        // stepLayout.
        addListItem("√请注意过程中的交通安全");
        addListItem("√点击圆钮开始检测");
        addListItem("√按下列提示进行操作");
        addListItem("");
        addListItem("检测步骤：");
        addListItem("1、上电");
        addListItem("2、踩踏板到底(未启动发动机)");
        addListItem("3、快速弹开踏板");
        addListItem("4、重复2~3，4次");

        processList.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        // The step panel stays hidden until a run starts.
        stepLayout.setVisibility(View.GONE);

        history = new ArrayList<OBDHistory>();

        runToggle = (ToggleButton)view.findViewById(R.id.toggleButton_runStatus);
        // Turning the toggle on starts a run; turning it off stops the run and saves what was
        // collected.
        runToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {

                    // A check is refused while FlagHolder.isMonitoring() is true. Unchecking the
                    // button here fires this listener again with isChecked false, so the stop
                    // branch below runs first, saving whatever history holds, before the dialog is
                    // built.
                    if(FlagHolder.isMonitoring())
                    {
                        buttonView.setChecked(false);

                        AlertDialog.Builder builder = new AlertDialog.Builder(buttonView.getContext());
                        builder.setTitle("提醒");
                        builder.setMessage("请先关闭亮第一页的\"开始检测\"按钮");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                        dialog.dismiss();
                                    }
                                }
                        );

                        builder.show();

                        return;
                    }

                    processList.setVisibility(View.GONE);
                    stepLayout.setVisibility(View.VISIBLE);

                     // Each run starts with an empty list.
                     history = new ArrayList<OBDHistory>();

                    // State is reset before running turns true and before any send.
                    step = 1;
                    pedalPressCount = 0;
                    seqStartTime = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

                    seqId = sdf.format(seqStartTime);

                    // Must be set before the sends below, because sendCommand drops everything
                    // while running is false.
                    running = true;
                    // Seeds the pedal timer so that the first step-3 press is measured from the
                    // start of the run.
                    lastPedalTime = new Date().getTime();

                    // Setup commands go through sendCommand, so any of them sent less than two
                    // seconds earlier, even by an earlier run, is skipped. The four VIN requests
                    // share responseHandler, so each of their replies also advances the step.
                    sendCommand("AT WS", null);
                    sendCommand(ObdParameter.Echo_Off.getCommandName(), null);
                    sendCommand(ObdParameter.Vin.getCommandName(), responseHandler);
                    sendCommand(ObdParameter.VinCode2.getCommandName(), responseHandler);
                    sendCommand(ObdParameter.VinCode3.getCommandName(), responseHandler);
                    sendCommand(ObdParameter.VinCode4.getCommandName(), responseHandler);

                    // The AT DPN reply is handled here rather than in responseHandler. It is
                    // stamped and added to history directly, bypasses processHistory and does not
                    // advance the step.
                    sendCommand("AT DPN",
                            new Handler() {
                                public void handleMessage(android.os.Message msg) {
                                    if (msg.arg1 == 1) {
                                OBDHistory obdHistory = (OBDHistory) msg.obj;

                                BDLocation loc = OBDIIMonitor.getLocation();

                                if (loc != null) {
                                    obdHistory.setLatitude(loc.getLatitude());
                                    obdHistory.setLongitude(loc.getLongitude());
                                }

                                // Example: a reply text containing A3 leaves isStationary false,
                                // while one containing none of A1 to A5 sets it true.
                                isStationary = !(obdHistory.getMsg().contains("A1") || obdHistory.getMsg().contains("A2")
                                        || obdHistory.getMsg().contains("A3") || obdHistory.getMsg().contains("A4")
                                        || obdHistory.getMsg().contains("A5"));

                                obdHistory.setSeq(seqId);
                                obdHistory.setHasUpload(0);
                                obdHistory.setSeqStTime(seqStartTime);
                                obdHistory.setCarStatus(CarStateMonitor.getCarState().getCode());
                                obdHistory.setCarAction(DiagnosticItem.车况检测.getCode());
                                history.add(obdHistory);
                            }
                        }
                    });


                    // Shows step 1, starts its 10-second countdown and sends the first poll.
                    advanceStep();


                }
                else
                {
                    // Running goes false first so that no reply or tick sends again. The timer is
                    // then cancelled and replaced, so a later run can schedule on it.
                    running = false;
                    timer.cancel();
                    timer = new Timer();
                    countdownActive = false;
                    processList.setVisibility(View.VISIBLE);
                    stepLayout.setVisibility(View.GONE);
                    // Saves with progress publishing on; the task's constructor empties history at
                    // once, on this thread.
                    new HistorySaveTask(history, true).execute();
                }
            }
        });
    }

    /**
     * Hands each parsed command to CarStateMonitor.recordReading, which returns the parameter it
     * belongs to.
     */
    private void applyResponse(ObdCommand command)
    {
        ObdParameter param = CarStateMonitor.recordReading(command);

        switch (param)
        {
            case Control_Module_Voltage:
                break;
        }

    }

    /**
     * Turns a raw reply into a parsed command, stamps the car state on the record, keeps it unless
     * it is a no-data reply, and flushes the list when it grows. It is synchronized on the
     * presenter, the same lock sendCommand and sendWithDefaultHandler use.
     */
    private synchronized void processHistory(OBDHistory record, boolean append)
    {
        if (record == null)
            return;

        // The parameter is looked up from the record's command code and message; a reply that
        // matches none is dropped.
        ObdParameter param = ObdParameter.findByInput(record.getCommandCode(), record.getMessage());

        if (param == null)
            return;

        ObdCommand command = param.newCommand();

        try
        {
            // A reply that fails to parse is neither applied nor kept.
            command.run(record.getBytes());
        }
        catch (Exception ex)
        {
            return;
        }

        if (command == null)
            return;

        this.applyResponse(command);
        // The record's command code is overwritten with the command of the matched parameter.
        record.setCommandCode(command.getCommand());
        record.setCarStatus(CarStateMonitor.getCarState().getCode());
        record.setLastCarStatus(CarStateMonitor.getPreviousState().getCode());
        record.setCarAction(DiagnosticItem.车况检测.getCode());

        // Only the first seven characters are compared, ignoring case, against
        // NoDataMessage.NO_DATA_TEXT; a message of six or fewer characters always counts as data.
        boolean noData = record.getMsg().length() > 6 &&
                record.getMsg().substring(0, 7).equalsIgnoreCase(NoDataMessage.NO_DATA_TEXT);

        // Records passed with append false are parsed and applied but not kept.
        if (!noData && append)
        {
            this.history.add(record);
        }

        // The list is flushed when it holds more than 500 records once the VIN is longer than 5
        // characters, or more than 5000 while the car state is CarState.行驶. Example: with a
        // 17-character VIN, the 501st kept record starts a save that runs without progress and
        // empties the list.
        if ((CarStateMonitor.getVin().length() > 5 && this.history.size() > 500) ||
                (CarStateMonitor.getCarState() == CarState.行驶 && this.history.size() > 5000))
        {
            new HistorySaveTask(this.history, false).execute();
        }
    }

    /**
     * This handler is bound to the thread that builds the presenter, so timer ticks from the Timer
     * thread have their step change applied there. setStep re-enters advanceStep, which updates
     * the views and sends the next poll unless one still awaits its reply.
     */
    private Handler stepHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Reads step when the message is handled, not when it was posted. Because setStep
            // resets stepIndex to 0, every tick restarts the step's poll rotation.
            setStep(step);


        }
    };

    /**
     * Receives replies to the VIN requests and to every poll sent from advanceStep.
     */
    private final Handler responseHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Cleared for any reply, even a failed one. Only a successful reply (arg1 of 1)
            // advances; otherwise the next poll waits for a timer tick.
            pollPending = false;

            if (msg.arg1 == 1)
            {
                OBDHistory reply = (OBDHistory) msg.obj;

                // Every reply is tested against the VIN command header, and only a matching one
                // updates the stored VIN.
                VinCommand vinCommand = (VinCommand)ObdParameter.Vin.newCommand();

                if(vinCommand.matchesHeader(reply.getMessage()))
                {
                    vinCommand.run(reply.getBytes());

                    CarStateMonitor.setVin(vinCommand.getVin());
                }



                BDLocation loc = OBDIIMonitor.getLocation();

                if (loc != null)
                {
                    reply.setLatitude(loc.getLatitude());
                    reply.setLongitude(loc.getLongitude());
                }

                // Stamped after the VIN check above, so a VIN reply already carries the VIN it has
                // just set.
                reply.setVinCode(CarStateMonitor.getVin());

                reply.setSeq(seqId);
                reply.setHasUpload(0);
                reply.setSeqStTime(seqStartTime);
                // The reply is kept through processHistory, then advanceStep sends the next poll,
                // so polling runs back to back as fast as replies arrive.
                processHistory(reply, true);
                advanceStep();
            }
        }
    };

    /**
     * Sends a command with the given handler unless running is false or the same command string
     * was accepted less than two seconds ago. Example: AT WS accepted at 0 ms is dropped at 1500
     * ms and sent again at 2100 ms; exactly 2000 ms is still dropped. A dropped send registers no
     * handler, so no reply comes for it.
     */
    private void sendCommand(String command, Handler responseHandler)
    {
        if (running)
        {
            synchronized (this)
            {
                // the same command is sent at most once every 2 seconds

                if (!lastSendTimes.containsKey(command) || new Date().getTime() - lastSendTimes.get(command) > 2000)
                {

                    lastSendTimes.put(command, new Date().getTime());
                    commandSender.send(command, responseHandler);
                }

            }
        }
    }

    /**
     * Unthrottled send used for the step polls; every reply goes to responseHandler.
     */
    private void sendWithDefaultHandler(String command)
    {
        if (running)
        {
            synchronized (this)
            {
                commandSender.send(command, responseHandler);
            }
        }
    }

    /**
     * Runs one pass of the current step. It refreshes the texts, may change the step, starts the
     * step's countdown if none is running, and picks at most one parameter to poll. It is called
     * from the toggle, from each successful reply and, through setStep, from each timer tick.
     */
    void advanceStep()
    {
        if (!running)
            return;

        ObdParameter param = null;

        switch (step)
        {
            // Step 1 waits ten seconds with the ignition on. It polls VIN parts until a VIN longer
            // than 10 characters is known, and other PIDs after that.
            case 1:
                //车辆为上电状态,等待
                stepTitleView.setText("1、车辆为上电状态,等待\n" +
                        "       (仪表盘点亮，发动机未启动)\n");

                stepAlertView.setText(String.valueOf(countdown));

                stepCommentView.setText("操作提示：\n" +
                        "A 将钥匙转到第二档”on”\n" +
                        "B 一键启动车辆，不踩离合按启动键\n");

                // Rotation of six polls, index 0 to 5, then back to 0. Example with no VIN yet:
                // Vin, VinCode2, VinCode3, VinCode4, Vin, then 诊断完成率.
                switch(stepIndex)
                {
                    case 0:
                        param = CarStateMonitor.getVin().length() > 10 ? ObdParameter.Distance_Traveled_Since_Codes_Cleared : ObdParameter.Vin;
                        stepIndex = 1;
                        break;
                    case 1:
                        param = CarStateMonitor.getVin().length() > 10 ? ObdParameter.PID_1 : ObdParameter.VinCode2;
                        stepIndex = 2;
                        break;
                    case 2:
                        param = CarStateMonitor.getVin().length() > 10 ? ObdParameter.PID_2 : ObdParameter.VinCode3;
                        stepIndex = 3;
                        break;
                    case 3:
                        param = CarStateMonitor.getVin().length() > 10 ? ObdParameter.PID_4 : ObdParameter.VinCode4;
                        stepIndex = 4;
                        break;
                    case 4:
                        param = CarStateMonitor.getVin().length() > 10 ? ObdParameter.Dtc_Number : ObdParameter.Vin;
                        stepIndex = 5;
                        break;
                    default:
                        param = ObdParameter.诊断完成率;
                        stepIndex = 0;
                        break;
                }

                // The countdown starts only once per step; later passes just update the text.
                if (!countdownActive)
                {
                    countdown = 10;
                    stepAlertView.setText(String.valueOf(countdown));

                    countdownActive = true;

                    // The first tick comes after one second, then one each second. Each tick runs
                    // on the Timer thread and posts to stepHandler for the view work.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run()
                        {

                            countdown--;

                            Message message;
                            // At zero the timer is cancelled and replaced and step 3 is set, so
                            // the posted message moves the check into the pedal step.
                            if (countdown <= 0)
                            {
                                timer.cancel();
                                timer = new Timer();
                                countdownActive = false;
                                message = new Message();
                                step = 3;
                            }
                            else
                            {
                                message = new Message();
                                step = 1;
                            }

                            stepHandler.sendMessage(message);

                        }
                    }, 1000, 1000);
                }

                break;
            // Step 3 counts accelerator presses with the engine off, using the pedal reading
            // CarStateMonitor holds. It ends after four full press-and-release cycles.
            case 3:

                //向导步骤2
                stepTitleView.setText("2、保持上电工况：\n" +
                        "A. 踩油门到底\n" +
                        "B. 快速弹开踏板\n" +
                        "C. 重复4次\n");

                //按计算值处理
                if(pedalPressCount%2 == 0)
                {
                    //抬起
                    if(((AcceleratorPedalPosition)CarStateMonitor.getReading(ObdParameter.Accelerator_Pedal_Postion)).getPercent() < 20.0f)
                    {
                        // While waiting for a press, a reading under 20 percent only refreshes the
                        // release time.
                        lastPedalTime = new Date().getTime();
                    }

                    //按下
                    if(((AcceleratorPedalPosition)CarStateMonitor.getReading(ObdParameter.Accelerator_Pedal_Postion)).getPercent() > 50.0f)
                    {
                        // A reading over 50 percent counts as a press only if more than 300 ms
                        // have passed since the last release reading; a quicker one shows the
                        // slow-down hint instead. Either way the time is refreshed.
                        if(new Date().getTime() - lastPedalTime > 300)
                        {
                            Log.d("tiaobian",String.format("%f", ((AcceleratorPedalPosition)CarStateMonitor.getReading(ObdParameter.Accelerator_Pedal_Postion)).getPercent()));
                            pedalPressCount++;
                        }
                        else
                        {
                            stepCommentView.setText("脚踏板踩慢一点");
                        }

                        lastPedalTime = new Date().getTime();
                    }
                }
                else
                {
                    //抬起
                    if(((AcceleratorPedalPosition)CarStateMonitor.getReading(ObdParameter.Accelerator_Pedal_Postion)).getPercent() < 20.0f)
                    {
                        // While waiting for a release, a reading under 20 percent counts as the
                        // release.
                        if(new Date().getTime() - lastPedalTime > 0)
                        {
                            Log.d("tiaobian",String.format("%f", ((AcceleratorPedalPosition)CarStateMonitor.getReading(ObdParameter.Accelerator_Pedal_Postion)).getPercent()));
                            pedalPressCount++;
                        }
                        else
                        {
                            stepCommentView.setText("脚踏板踩慢一点");
                        }

                        lastPedalTime = new Date().getTime();
                    }
                }

                // Integer division means 8 transitions give 4 cycles. The break comes before the
                // poll switch, so param stays null and this pass sends nothing after setStep(9)
                // has run.
                if(pedalPressCount/2 >= 4)
                {
                    timer.cancel();
                    timer = new Timer();
                    countdownActive = false;
                    setStep(9);

                    break;
                }

                // A 30-second countdown that always lands back on step 3; at zero it just ends,
                // and the next pass starts a fresh one.
                if (!countdownActive)
                {
                    countdown = 30;
                    stepAlertView.setText(String.valueOf(countdown));

                    countdownActive = true;

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run()
                        {
                            countdown--;

                            Message message;
                            if (countdown <= 0)
                            {
                                timer.cancel();
                                timer = new Timer();
                                countdownActive = false;
                                message = new Message();
                            }
                            else
                            {
                                message = new Message();
                            }

                            step = 3;
                            stepHandler.sendMessage(message);

                        }
                    }, 1000, 1000);
                }

                // Replaces the countdown text with the number of cycles left. Example: a
                // pedalPressCount of 5 gives 5/2 = 2 cycles done, so 2 is shown.
                stepAlertView.setText(String.valueOf(4 - pedalPressCount/2));

                stepCommentView.setText("注：此时发动机未启动。\n");


                // Index 0 polls the pedal position and picks a follow-up chain by pedalPressCount
                // modulo 4. A remainder of 0 goes to Accelerator_Pedal_Postion2, 1 to
                // Relative_Throttle_Position, 2 to Expect_Throttle_Position then
                // Relative_Throttle_Position, and 3 to Expect_Throttle_Position then
                // Throttle_Position. Each chain returns to index 0.
                switch(stepIndex)
                {
                    case 0:
                        param = ObdParameter.Accelerator_Pedal_Postion;

                        if(pedalPressCount%4 == 1)
                        {
                            stepIndex = 2;
                        }
                        else if(pedalPressCount %4 == 2)
                        {
                            stepIndex = 3;
                        }
                        else if(pedalPressCount %4 == 3)
                        {
                            stepIndex = 5;
                        }
                        else
                        {
                            stepIndex = 1;
                        }

                        break;
                    case 1:
                        param = ObdParameter.Accelerator_Pedal_Postion2;
                        stepIndex = 0;
                        break;
                    // Index 2 shares the body of index 4.
                    case 2:

                    case 4:
                        param = ObdParameter.Relative_Throttle_Position;
                        stepIndex = 0;
                        break;
                    case 3:

                        param = ObdParameter.Expect_Throttle_Position;
                        stepIndex = 4;
                        break;
                    case 5:

                        param = ObdParameter.Expect_Throttle_Position;
                        stepIndex = 6;
                        break;
                    case 6:

                        param = ObdParameter.Throttle_Position;
                        stepIndex = 0;
                        break;

                    default:
                        param = ObdParameter.Accelerator_Pedal_Postion;
                        stepIndex = 0;
                        break;
                }
                break;
            // Step 4 runs a five-minute countdown and polls diagnostic status and trouble codes.
            case 4:
                //向导步骤3
                stepTitleView.setText("3、启动发动机，进行暖机怠速工况,测试发动机暖机时间测试。\n" +
                        "等待倒计时结束。\n");

                stepAlertView.setText(String.valueOf(countdown));

                stepCommentView.setText("");

                String flueSysResponse = CarStateMonitor.getReading(ObdParameter.Flue_System_Status).getResponse();
                // When the fuel-system reply contains this text, the step ends early. setStep(5)
                // runs the step-5 pass at once. This pass then still selects one step-4 poll, sent
                // unless one awaits its reply, and no step-4 timer starts because step 5 has
                // already set countdownActive.
                if (flueSysResponse != null && flueSysResponse.contains("41 03 02"))
                {
                    timer.cancel();
                    timer = new Timer();
                    countdownActive = false;
                    setStep(5);
                }

                // Indices 0 to 4 each poll once. From index 5 on, the fuel-system status is polled
                // on every pass without moving the index.
                switch(stepIndex)
                {
                    case 0:
                        param = ObdParameter.诊断完成率;
                        stepIndex = 1;
                        break;
                    case 1:
                        param = ObdParameter.Dtc_Number;
                        stepIndex = 2;
                        break;
                    case 2:
                        param = ObdParameter.Monitor_Status;
                        stepIndex = 3;
                        break;
                    case 3:

                        param = ObdParameter.Trouble_Codes;
                        stepIndex = 4;
                        break;
                    case 4:

                        param = ObdParameter.Potential_Trouble_Codes;
                        stepIndex = 5;
                        break;
                    default:
                        param = ObdParameter.Flue_System_Status;
                        break;
                }

                if (!countdownActive)
                {
                    // 300 seconds; at zero the tick sets step 5.
                    countdown = 300;
                    stepAlertView.setText(String.valueOf(countdown));

                    countdownActive = true;

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run()
                        {

                            countdown--;

                            Message message;
                            if (countdown <= 0)
                            {
                                timer.cancel();
                                timer = new Timer();
                                countdownActive = false;
                                message = new Message();
                                step = 5;
                            }
                            else
                            {
                                message = new Message();
                                step = 4;
                            }

                            stepHandler.sendMessage(message);

                        }
                    }, 1000, 1000);
                }

                break;
            // Step 5 selects no poll, so advanceStep sends nothing during it.
            case 5:
                //向导步骤4

                stepTitleView.setText("4、行驶。\n");

                stepAlertView.setText(String.valueOf(countdown));

                stepCommentView.setText("注：请注意交通安全。\n");

                if (!countdownActive)
                {
                    // 600 seconds, leading to step 6 at zero.
                    countdown = 600;
                    stepAlertView.setText(String.valueOf(countdown));

                    countdownActive = true;

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run()
                        {

                            countdown--;

                            // While the car state is CarState.行驶, the countdown is capped at 299.
                            // Example: at 600 the tick gives 599, the cap makes it 299, and step 5
                            // ends 299 seconds later.
                            if(CarStateMonitor.getCarState() == CarState.行驶 && countdown >= 300)
                            {
                                countdown = 299;
                            }

                            Message message;
                            if (countdown <= 0)
                            {
                                timer.cancel();
                                timer = new Timer();
                                countdownActive = false;
                                message = new Message();
                                step = 6;
                            }
                            else
                            {
                                message = new Message();
                                step = 5;
                            }

                            stepHandler.sendMessage(message);

                        }
                    }, 1000, 1000);
                }
                break;
            // Step 6 waits 180 seconds with no poll, then the tick sets step 8; no step 7 is used.
            case 6:
                //向导步骤5
                stepTitleView.setText("5、怠速（停车不熄火。）\n");

                stepAlertView.setText(String.valueOf(countdown));

                stepCommentView.setText("注：此时档位D档，要踩住刹车呦。\n");

                if (!countdownActive)
                {
                    countdown = 180;
                    stepAlertView.setText(String.valueOf(countdown));

                    countdownActive = true;

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run()
                        {

                            countdown--;

                            Message message;
                            if (countdown <= 0)
                            {
                                timer.cancel();
                                timer = new Timer();
                                countdownActive = false;
                                message = new Message();
                                step = 8;
                            }
                            else
                            {
                                message = new Message();
                                step = 6;
                            }

                            stepHandler.sendMessage(message);

                        }
                    }, 1000, 1000);
                }
                break;
            // Step 8 waits 60 seconds with no poll, then moves to step 9.
            case 8:
                stepTitleView.setText("7、熄火。\n");

                stepAlertView.setText(String.valueOf(countdown));

                stepCommentView.setText("");

                if (!countdownActive)
                {
                    countdown = 60;
                    stepAlertView.setText(String.valueOf(countdown));

                    countdownActive = true;

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run()
                        {

                            countdown--;

                            Message message;
                            if (countdown <= 0)
                            {
                                timer.cancel();
                                timer = new Timer();
                                countdownActive = false;
                                message = new Message();
                                step = 9;
                            }
                            else
                            {
                                message = new Message();
                                step = 8;
                            }

                            stepHandler.sendMessage(message);

                        }
                    }, 1000, 1000);
                }
                break;
            // Final step: there is no countdown and no poll, and the run continues until the
            // toggle is turned off.
            case 9:
                stepTitleView.setText("检测成功，点蓝色圆钮，结束测试。\n");

                stepAlertView.setText("");

                stepCommentView.setText("");

                break;
            // Any other step value is posted as step 1 through stepHandler, so the reset happens
            // on a later pass, not during this one.
            default:
                Message message = new Message();
                step = 1;
                stepHandler.sendMessage(message);
                break;
        }


        // Only one parameter is sent per pass, by its label, with no two-second gap, and none while
        // an earlier poll still awaits its reply.
        if(param != null && !pollPending)
        {
            pollPending = true;
            sendWithDefaultHandler(param.getLabel());
        }
    }

    /**
     * Jumps to a step with its poll rotation at the start and runs its first pass at once.
     */
    void setStep(int newStep)
    {
        step = newStep;
        stepIndex = 0;

        advanceStep();
    }

    /**
     * Appends one row. The key title matches the adapter's from array, and the caller must notify
     * the adapter for the row to show.
     */
    void addListItem(String title)
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("title", title);
        listItems.add(map);
    }

    /**
     * Saves a snapshot of records on an AsyncTask worker thread. The constructor runs on the
     * caller's thread, copying the list and then clearing the caller's list, so collection can
     * continue in that list while the copy is saved.
     */
    class HistorySaveTask extends AsyncTask<Void, Integer, Integer>
    {
        private List<OBDHistory> historyList = new ArrayList<OBDHistory>();
        private boolean publishProgress;

        HistorySaveTask(List<OBDHistory> history, Boolean toPublish)
        {
            // Copy first, then clear: the list passed in is the presenter's own history.
            historyList.addAll(history);
            history.clear();
            this.publishProgress = toPublish;
        }

        /**
         * Fills in a missing VIN from CarStateMonitor when one is known, then stamps the engine
         * displacement on each record and saves it, publishing whole-percent progress when
         * enabled.
         */
        protected Integer saveHistoryList(Void... values)
        {
            if (CarStateMonitor.getVin() != null && CarStateMonitor.getVin().length() > 0)
            {
                for (int i = 0; i < historyList.size(); i++)
                {
                    OBDHistory his = historyList.get(i);

                    if (his.getVinCode() == null || his.getVinCode().length() == 0)
                        his.setVinCode(CarStateMonitor.getVin());
                }
            }

            int lastProgress = 0;

            for (int i = 0, total = historyList.size(); i < total; i++)
            {
                OBDHistory his = historyList.get(i);

                his.setEngineDeplacement(String.valueOf(CarStateMonitor.getEngineDisplacement()));
                his.save();

                // Integer percent of records done. Example with 3 records: 33, 66, 100. Progress
                // is published only when it rises, so 1000 records send 100 updates, not 1000.
                int progress = (i + 1) * 100 / total;

                if (progress > lastProgress)
                {
                    lastProgress = progress;
                    if (this.publishProgress)
                        this.publishProgress(progress);
                }
            }

            return null;
        }

        protected void onSaveProgress(Integer... progress)
        {
            if (this.publishProgress)
            {
            }
        }

        protected void onSaveDone(Integer result)
        {
        }

        /**
         * Runs on the worker thread; onPostExecute and onProgressUpdate run on the main thread and
         * forward to the hooks above.
         */
        @Override
        protected Integer doInBackground(Void... params)
        {
            return saveHistoryList(params);
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            onSaveDone(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            onSaveProgress(values);
        }
    }
}
