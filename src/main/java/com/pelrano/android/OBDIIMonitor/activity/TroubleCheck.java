/*
 * Runs a one-shot fault scan across several ECU header addresses. Pressing start resets the
 * previous results and fills a queue with "AT SH <address>" followed by every entry of commands,
 * for each address. Commands are sent one at a time through the shared CommandSender. Each reply
 * reaches messageHandler, which stamps it, stores it, parses it and then sends the next command,
 * so only one command is outstanding at a time. When the queue runs dry, the stored replies are
 * saved, the button is re-enabled and the collected readings are shown.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.connection.CommandSender;
import com.pelrano.android.a.a.command.VinCommand;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.dtc2.ObdParameter;
import com.pelrano.android.status.ReadStatus;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class TroubleCheck extends BaseActivity {
    /**
     * Replies gathered during the current scan. They are saved and cleared together when the queue
     * empties.
     */
    private List<OBDHistory> history = null;
    CommandSender connection = null;
    private Button startButton = null;
    private TextView alertView = null;
    private TextView resultView = null;
    private ArrayList<String> selectedItems = null;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the activity. The UI updates in processNextCommand rely on that.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 of 1 marks a message carrying an OBDHistory reply. Any other message skips
            // recording but still advances the queue below.
            if (msg.arg1 == 1) {
                OBDHistory reply = (OBDHistory) msg.obj;
                // Every reply is tested against a fresh VinCommand. Only a reply whose header
                // matches updates the VIN held by CarStateMonitor.
                VinCommand vinCommand = (VinCommand) ObdParameter.Vin.newCommand();
                if(vinCommand.matchesHeader(reply.getMessage())){
                    vinCommand.run(reply.getBytes());
                    CarStateMonitor.setVin(vinCommand.getVin());
                }

                // The reply is stamped with whatever VIN CarStateMonitor holds at this point, plus
                // the current car state. Upload flag 0 marks it as not yet uploaded.
                reply.setVinCode(CarStateMonitor.getVin());
                reply.setHasUpload(0);
                reply.setCarStatus(CarStateMonitor.getCarState().getCode());
                history.add(reply);

                // A null result means no parameter matches this command code and message. The
                // reply is still kept in history but is not parsed.
                ObdParameter parameter = ObdParameter.findByInput(reply.getCommandCode(), reply.getMessage());
                if (parameter != null)
                {
                    ObdCommand command = parameter.newCommand();
                    // Parse failures are swallowed, so one bad response neither stops the queue
                    // nor skips the next command. An error reply, left unparsed, is not shown.
                    try {
                        command.run(reply.getBytes());
                        // Only readings with status 正常 that pass the name checks are added to the
                        // on-screen result. recordReading below receives every command that parsed
                        // without throwing, whatever its status.
                        if(command.getStatus() == ReadStatus.正常
                                && command.getCommand() != ObdParameter.Vin.getCommandName()
                                && command.getCommand() != ObdParameter.VinCode2.getCommandName()
                                && !command.getCommand().startsWith("AT SH"))
                            resultBuilder.append(command.getFormattedValue());
                        CarStateMonitor.recordReading(command);
                    }catch (Exception e){
                    }
                }
            }

            // 处理下一条命令
            processNextCommand();
        }
    };

    /**
     * Formatted readings from all replies of one scan. It is emptied when start is pressed.
     */
    private StringBuilder resultBuilder = new StringBuilder();
    private List<String> ecuAddresses;
    /**
     * FIFO queue of raw command strings. Each command is polled only after the previous command's
     * reply has been handled.
     */
    private ArrayDeque<String> commandQueue;
    public ArrayList<ObdParameter> commands;

    public TroubleCheck() {
        super();
        // The connection is taken once, when the activity is constructed.
        this.connection = OBDIIMonitor.getConnection();

        this.history = new ArrayList<>();
        this.ecuAddresses = new ArrayList<>();
        this.commandQueue = new ArrayDeque<>();
        this.commands = new ArrayList<>();
        this.selectedItems = new ArrayList<>();

        // List order is the send order within each address block.
        this.commands.add(ObdParameter.Vin);
        this.commands.add(ObdParameter.VinCode2);

        // 模块地址
        this.ecuAddresses.add("7E0");
        this.ecuAddresses.add("7E1");
        this.ecuAddresses.add("7E2");
        this.ecuAddresses.add("7E3");

        // 故障码/固定故障码
        this.commands.add(ObdParameter.Trouble_Codes);
        this.commands.add(ObdParameter.固定_Trouble_Codes);

        this.commands.add(ObdParameter.Kline_读取已确认的故障码个数和故障码);
        this.commands.add(ObdParameter.Kline_读取故障码个数和故障码2);

        this.commands.add(ObdParameter.故障码4);
        this.commands.add(ObdParameter.故障码3);

        this.commands.add(ObdParameter.A9_81_FF);
    }



    /**
     * With four addresses and nine commands, this queues 4 × (1 + 9) = 40 strings and sends the
     * first. The start button stays disabled until the queue empties, which keeps a second scan
     * from interleaving with this one.
     */
    private void queueCommands() {
        for (String ecuAddr : this.ecuAddresses) {
            this.commandQueue.add("AT SH " + ecuAddr);
            for (ObdParameter command : commands) {
                this.commandQueue.add(command.getCommandName());
            }
        }
        processNextCommand();
    }

    /**
     * Sending returns at once. The reply comes back later as a message to the given handler.
     */
    private void sendCommand(String cmd, Handler handler) {
        synchronized (this) {
            Log.d("TroubleCheck", cmd);
            this.connection.send(cmd, handler);
        }
    }

    /**
     * Advancing depends on the handler receiving a message for every send. When the queue is
     * empty, this branch finishes the scan.
     */
    private void processNextCommand() {
        if (this.commandQueue.size() > 0) {
            String queueCommand = this.commandQueue.poll();
            this.sendCommand(queueCommand, this.messageHandler);
        } else {
            // History is cleared after saving, so a later scan does not save these rows a second
            // time.
            for(OBDHistory his: history){
                his.save();
            }
            history.clear();
            startButton.setEnabled(true);
            alertView.setText("检测完成");
            // If no reading qualified, the result view keeps the blank text set when start was
            // pressed.
            if(resultBuilder.toString().length() > 0)
                resultView.setText(resultBuilder.toString());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.trouble_check);

        // These views must be looked up before any scan, because processNextCommand writes to them
        // when the queue empties.
        startButton = (Button)findViewById(R.id.start_button);
        alertView = (TextView)findViewById(R.id.textView_alert);
        resultView = (TextView)findViewById(R.id.textView_result);
        alertView.setText("");
        resultView.setText("");

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItems.clear();
                startButton.setEnabled(false);
                alertView.setText("开始检测");
                resultView.setText("");
                resultBuilder.setLength(0);
                queueCommands();
            }
        });
    }
}
