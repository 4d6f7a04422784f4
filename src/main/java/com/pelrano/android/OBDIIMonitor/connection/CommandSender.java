/*
 * Sends OBD command strings over a BluetoothChatService link one at a time. send() turns a command
 * into queued OBDTasks, and sendNext() writes the head of the queue followed by a carriage return
 * and sets waiting. Reply bytes arriving through messageHandler are gathered in responseBuffer
 * until a '>' appears. reportResult() then hands them to that task's Handler and moves on to the
 * next task. A state change, or a link that is not up, ends the pending task with the no-data text
 * instead.
 */
package com.pelrano.android.OBDIIMonitor.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.bean.OBDTask;
import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc2.DiagnosticItem;
import com.pelrano.android.util.ResponseBuffer;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * ソケットステートを通じてコマンド実行を管理する。
 */
public class CommandSender {
    private BluetoothDevice device = null;
    private boolean secure = false;
    private boolean connected = false;
    public BluetoothAdapter bluetoothAdapter = null;
    public BluetoothChatService chatService = null;
    private Handler resultHandler = null;
    private String connectedDeviceName = null;
    /**
     * Task whose reply is being awaited; it stays set after completion until sendNext() polls the
     * next one.
     */
    public OBDTask currentTask = null;

    Queue<OBDTask> taskQueue = new LinkedList<>();
    ResponseBuffer responseBuffer = new ResponseBuffer();
    /**
     * True from the moment a command is written until its reply or substitute result is reported;
     * it gates both byte collection and the start of the next send.
     */
    private boolean waiting = false;

    Lock queueLock = new ReentrantLock();

    /**
     * messageHandler is a field initializer, so it already exists when passed to the service here.
     * As a no-argument Handler it is bound to the Looper of the thread that builds this object, so
     * that thread must have one, and all replies are handled on it.
     */
    public CommandSender(Context context) {
        chatService = new BluetoothChatService(context, messageHandler);
        responseBuffer = new ResponseBuffer();
    }

    //////////////////
    // API
    //////////////////

    /**
     * 接続ステータスハンドラを設定する
     */
    public void setHandler(Handler h) {
        resultHandler = h;
    }

    public void send(final String command, final Handler h) {
        send(command, h, 0);
    }

    public void sendCommand(final String command, final Handler h) {
        send(command, h);
    }

    /**
     * Queues the command with its Handler and starts sending if nothing is pending. Example:
     * send("01 00", h) queues AT H1, 01 00, AT H0, so headers are on only for that query. Option 2
     * queues AT H0 and then the command, and other options queue the command alone. The AT tasks
     * carry no Handler, so their replies are consumed without notice.
     */
    public synchronized void send(final String command, final Handler h, int commandOptionType) {
        queueLock.lock();
        final OBDTask task = new OBDTask(command, h);

        // command option処理
        if (commandOptionType == 1 || isSupportedQuery(command)) {
            // device headerを出力する
            this.taskQueue.add(new OBDTask("AT H1", null));
            this.taskQueue.add(task);
            this.taskQueue.add(new OBDTask("AT H0", null));
        } else {
            if (commandOptionType == 2) {
                this.taskQueue.add(new OBDTask("AT H0", null));
            }

            this.taskQueue.add(task);
        }

        // While a reply is still pending the new tasks just wait; reportResult() pulls them later.
        if (!this.waiting) {
            sendNext();
        }
        queueLock.unlock();
    }

    public synchronized void connect(BluetoothDevice device, boolean secure) {
        chatService.connect(device, secure);
        this.device = device;
        this.secure = secure;
    }

    //////////////////
    // ローカルなメソッド
    //////////////////

    private void notifyStatus(int state, String message) {
        if (resultHandler != null) {
            if (state == 0) {
                CarStateMonitor.setCarAction(DiagnosticItem.蓝牙瞬断);
            }
            if (state == 3) {
                connected = true;
            }
            resultHandler.obtainMessage(0, state, 0, message).sendToTarget();
        }
    }

    /**
     * Finishes the current task: builds an OBDHistory from the reply and posts it to the task's
     * Handler with the status in arg1, then clears waiting and sends the next queued task.
     */
    private synchronized void reportResult(int status, byte[] bytes) {

        if (currentTask != null && this.waiting && currentTask.getmHandler() != null) {
            OBDHistory history = new OBDHistory();

            history.setDate(new Date());
            history.setFromType(OBDHistory.MESSAGE_READ);
            history.setCommandCode(currentTask.getCommandCode());
            // ISO-8859-1 maps each byte to exactly one char, so the text keeps the raw reply byte
            // for byte.
            history.setMessage(new String(bytes, 0, bytes.length, Charset.forName("ISO-8859-1")));
            history.setBytes(bytes);

            if (currentTask.getmHandler() != null) {
                try {
                    currentTask.getmHandler().obtainMessage(
                            this.waiting ? 1 : 0,
                            status, 0, history).sendToTarget();
                } catch (Exception e) {
                    Log.d("CommandExec", e.getMessage());
                }
            }
        }

        // 処理完了、キューに次のタスクが無いかを判定する
        this.waiting = false;
        processQueue();
    }

    /**
     * Prefix match against a fixed list; a command counts if it merely starts with one of these
     * strings.
     */
    private boolean isSupportedQuery(final String query) {
        return query.startsWith("01 00") ||
                query.startsWith("02 00") ||
                query.startsWith("01 20") ||
                query.startsWith("02 20") ||
                query.startsWith("01 40") ||
                query.startsWith("02 40") ||
                query.startsWith("09 04") ||
                query.startsWith("09 05") ||
                query.startsWith("09 06") ||
                query.startsWith("09 03");
    }

    public synchronized void processQueue() {
        if (this.taskQueue.size() != 0) {
            sendNext();
        }
    }

    /**
     * When the link is not in state 3, the polled task is ended at once with the no-data text.
     * Because reportResult() calls processQueue(), this recurses until the queue is empty, so
     * every queued task gets that answer within this one call.
     */
    public synchronized void sendNext() {

        // メッセージキューが空の場合はここで返す
        if (taskQueue.size() == 0) {
            return;
        }

        // A fresh buffer so no leftover bytes from the previous reply join this one.
        responseBuffer = new ResponseBuffer();
        currentTask = taskQueue.poll();

        // check if bluetooth is connected
        if (chatService.getState() != 3) {
            this.waiting = true;
            reportResult(1, NoDataMessage.NO_DATA_TEXT.getBytes());
            return;
        }

        if (currentTask != null) {
            this.waiting = true;
            byte[] bytes = (currentTask.getCommandCode() + "\r").getBytes();
            chatService.write(bytes);
        }
    }

    /**
     * Receives the service's messages on this object's Looper thread and maps them to task results
     * and status updates.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // connection state changed
                case 1:
                    Log.i("CommandExec", "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    notifyStatus(msg.arg1, connectedDeviceName);
                    // A pending task is ended with the no-data text; with nothing pending, only
                    // the queue is advanced.
                    reportResult(1, NoDataMessage.NO_DATA_TEXT.getBytes());
                    break;
                // bytes written
                case 3:
                    byte[] writeBuf = (byte[]) msg.obj;
                    Log.i("OBD Bluetooth send", new String(writeBuf, 0, writeBuf.length, Charset.forName("ISO-8859-1")));
                    break;
                // bytes read
                case 2:
                    byte[] readBuf = (byte[]) msg.obj;

                    // Only the first arg1 bytes are valid. Each '>' closes one reply: for "41 00
                    // BE\r>" the bytes before '>' are reported and the buffer restarts. Bytes
                    // arriving while nothing is pending are dropped.
                    for (int i = 0; i < msg.arg1; i++) {
                        char c = (char) readBuf[i];
                        Log.i("debug debug debug", String.valueOf(c));
                        if (c == '>') {
                            Log.i("OBD Bluetooth return", new String(responseBuffer.toByteArray(), 0, responseBuffer.toByteArray().length, Charset.forName("ISO-8859-1")));
                            reportResult(1, responseBuffer.toByteArray());
                            responseBuffer = new ResponseBuffer();
                        } else {
                            if (waiting) {
                                responseBuffer.append(readBuf[i]);
                            }
                        }
                    }
                    break;
                // connected device name
                case 4:
                    connectedDeviceName = msg.getData().getString("device_name");
                    notifyStatus(msg.arg1, "Connected to " + connectedDeviceName);
                    break;
                // toast text
                case 5:
                    connectedDeviceName = msg.getData().getString("device_name");
                    notifyStatus(msg.arg1, msg.getData().getString("toast"));
                    break;
            }
        }
    };
}
