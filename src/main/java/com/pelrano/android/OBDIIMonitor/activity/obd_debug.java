/*
 * Debug screen for talking to the adapter by hand: typed text is sent once, or the quick button
 * loops through one command per line until it is pressed again. Each sent command is added to the
 * on-screen history. Each reply, handled by responseHandler, is saved to the history store, shown
 * in the list and, while the loop runs, triggers the next command. All records of one loop share a
 * random seq and its startTime. An echo-off command is sent as soon as the screen is created.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.connection.CommandSender;
import com.pelrano.android.OBDIIMonitor.connection.OBDHistoryStore;
import com.pelrano.android.a.a.command.VinCommand;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.dtc2.ObdParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class obd_debug extends BaseActivity {
    ListView listView = null;
    HistoryAdapter adapter = null;
    List<OBDHistory> history = null;
    List<String> commands = null;
    /**
     * Index of the next command to send in commands; it wraps back to 0 at the end.
     */
    int commandIndex = 0;
    /**
     * Set by the quick button. Once it is cleared, the next reply sends no command, so the loop
     * stops after the request already in flight.
     */
    boolean running = false;

    Date startTime;
    String seq = "";

    CommandSender commandSender = null;
    OBDHistoryStore obdHistoryStore = null;

    /**
     * Sends the current command and advances the index. At the end of the list it resets to 0 and
     * calls itself once to send the first command again, so commands must not be empty or the
     * calls would never end.
     */
    private void sendNextCommand(){
        if(commandIndex < commands.size()) {
            sendCommand(commands.get(commandIndex));
            commandIndex++;
        }else{
            commandIndex=0;
            sendNextCommand();
        }
    }
    private void sendCommand(String command) {

        // Only do something if we are actually connected
        if (commandSender.chatService.getState() != 3) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT)
                    .show();
            // Even when not connected, the attempted write is stored with the current seq and VIN,
            // so the store keeps a record of commands that were never sent.
            obdHistoryStore.saveMessage(OBDHistory.MESSAGE_WRITE, "", command,
                    seq, CarStateMonitor.getVin(), startTime, new Date());
            return;
        }
        // Check that there's actually something to send
        if (command.length() > 0) {
            OBDHistory oh = new OBDHistory();
            oh.setHasUpload(0);
            oh.setCommandCode(command);
            oh.setCreateTime(new Date());
            oh.setFromType(OBDHistory.MESSAGE_WRITE);
            oh.setMsg(command);
            oh.setCommandCode(command);
            oh.setCreateTime(new Date());
            oh.setHasUpload(0);
            oh.setBytes(null);
            oh.setSeq(seq);
            oh.setVinCode(CarStateMonitor.getVin());
            oh.setSeqStTime(startTime);
            // The write appears only in the on-screen list; the store receives records through
            // responseHandler.
            history.add(oh);

            commandSender.send(command, responseHandler);
            // Reset out string buffer to zero
            BluetoothChat.commandBuffer.setLength(0);

        }
    }

    private final Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                OBDHistory oh = (OBDHistory) msg.obj;
                // A reply beginning with "49 02" is decoded as a VIN response and sets the stored
                // VIN, which the save below and later records use.
                if (oh.getMessage().startsWith("49 02")) {
                    ObdCommand vinCommand = ObdParameter.Vin.newCommand();
                    vinCommand.run(oh.getBytes());
                    CarStateMonitor.setVin(((VinCommand) vinCommand).getVin());
                }
                // A reply is saved with the seq and startTime of the loop in progress, or of the
                // last loop if none is running.
                obdHistoryStore.saveResponse(oh.getFromType(), oh.getCommandCode(),
                        oh.getBytes(), seq, CarStateMonitor.getVin(), startTime, oh.getCreateTime());
                history.add(oh);

                listView.invalidateViews();
                // Scrolls to the newest entry.
                listView.setSelection(adapter.getCount() - 1);
                if (running) {
                    sendNextCommand();
                }
            }
        }
    };

    private void refreshList() {
        listView.invalidateViews();
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obd_debug);
        listView = (ListView) findViewById(R.id.listView);
        history = new ArrayList<OBDHistory>();

        commandSender = OBDIIMonitor.getConnection();
        obdHistoryStore = OBDIIMonitor.getOBDHistoryStore();

        adapter = new HistoryAdapter(this, history);
        listView.setAdapter(adapter);

        Button btnSendMsg = (Button) findViewById(R.id.sendMsgButton);
        btnSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) findViewById(R.id.editText);
                String message = editText.getText().toString();
                sendCommand(message);
                editText.setText("");
            }
        });

        Button btnQuickCmd = (Button) findViewById(R.id.button_quickCmd);
        btnQuickCmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!running) {
                    EditText editText = (EditText) findViewById(R.id.editText);
                    String text = editText.getText().toString();
                    // Starts a loop. An empty field leaves this modifiable list, so the two
                    // default commands can be added. Non-empty text always gives at least one
                    // element, so the fixed-size list from Arrays.asList is never added to.
                    commands = new ArrayList<String>();
                    // Runs of line breaks split as one, so no empty command stalls the loop.
                    if (text.trim().length() > 0)
                        commands = Arrays.asList(text.trim().split("\n+"));

                    if(commands.size()==0) {
                    	commands.add("AT H1");
                        commands.add("AT MA");
                    }

                    running = true;
                    //0. 新建记录
                    UUID uuid = UUID.randomUUID();
                    // Each loop gets a fresh random seq, so records from different loops stay
                    // apart in the store.
                    seq = uuid.toString();
                    startTime = new Date();
                    commandIndex = 0;
                    if (commands.size() > 0) {
                        sendNextCommand();
                    }
                } else {
                    // Pressing while running only clears the flag and the index; no request is
                    // cancelled.
                    commandIndex = 0;
                    running = false;
                }

            }
        });

        refreshList();

        // Sent on every creation, before any button is used; its reply arrives while running is
        // false, so it starts no loop.
        sendCommand(ObdParameter.Echo_Off.getCommandName());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent serverIntent = null;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.secure_connect_scan:
                // Launch the DeviceListActivity to see devices and do scan
                serverIntent = new Intent(this, DeviceListActivity.class);
                // Request code 1 identifies the result of the device picker.
                startActivityForResult(serverIntent, 1);
                return true;
            default:
                return false;
        }
    }
}
