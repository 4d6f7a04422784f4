/*
 * Main screen of the OBD-II monitor. It builds a five-page ViewPager, hands its views to a shared
 * DiagnosticActivity object reached through the static getInstance, and runs the Bluetooth link
 * through the CommandSender taken from OBDIIMonitor. Link state changes reach mHandler as
 * msg.arg1, where 0 is none, 1 listening, 2 connecting and 3 connected. On connect it calls
 * OBDIIMonitor.resetElm and startPolling, records the device and sends the PID_1 command to show
 * whether the ECU answers. A one-second Timer reconnects to the last recorded device while the
 * link is idle, unless a device-list pick has paused it. onCreate must build the pages and wire
 * every view before anything touches them, onStart creates commandBuffer once Bluetooth is on, and
 * onDestroy stops the timers and the chat service.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.application.ViewPagerAdapter;
import com.pelrano.android.OBDIIMonitor.connection.CommandSender;
import com.pelrano.android.dao.DeviceHistoryDao;
import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.bean.DeviceHistory;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dtc2.ObdParameter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * HandlerLeak is suppressed because mHandler and the per-command reply handlers are anonymous
 * inner Handlers that keep a reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class BluetoothChat extends BaseActivity {
    /**
     * Set from the device-list result in connectFromIntent and passed to
     * DeviceHistoryDao.saveConnection when state 3 arrives.
     */
    public static String deviceAddress;
    /**
     * Records whether the last device-list connection was made secure (request code 1) or insecure
     * (request code 2).
     */
    public static boolean secureConnection;
    /**
     * Created in setupChat, so it stays null until onStart has run with Bluetooth on. sendMessage
     * calls setLength on it and relies on that.
     */
    public static StringBuffer commandBuffer;
    /**
     * While true, each auto-connect tick does nothing. It is set when the secure-scan menu item
     * opens the device list and when that list returns without RESULT_OK. No code in this class
     * sets it back to false, and because it is static it outlives this activity instance.
     */
    private static boolean autoConnectPaused;
    /**
     * Backing field for getInstance. onCreate replaces it with a new DiagnosticActivity and fills
     * in its view fields, so any callback that goes through getInstance must run after onCreate.
     */
    private static DiagnosticActivity dashboard;
    private static SpeedChart thirdPanel;
    /**
     * Static so that getUploadButton can return it; assigned from the first page in onCreate.
     */
    private static Button uploadButton;
    /**
     * Created on the first upload click and reused for every later one, so its listeners are
     * attached only once.
     */
    ProgressDialog progressDialog;
    /**
     * Built in initViews for the run-status page. onDestroy cancels its timer without a null
     * check, so initViews must have run by then.
     */
    RunStatusPanel carStatusPanel;
    View firstPage = null;
    View secondPage = null;
    View thirdPage = null;
    View fourthPage = null;
    View carCheckPage = null;
    View carStatusPage = null;
    private CommandSender obdConnection;
    /**
     * The auto-connect timer, cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Controls whether the link-state handler sends the one-off AT TP 0 and PID_1 probe in states
     * 2 and 3. States 0 and 1 set it back to true.
     */
    private boolean firstConnect = true;
    /**
     * Both objects get their buttons from the second page in onCreate, just before their listener
     * setup methods are called.
     */
    MissFireDetector misfireDetector = new MissFireDetector();
    DiagnosticController emissionTest = new DiagnosticController();
    ViewPager viewPager = null;

    int currentPage = 1;

    /**
     * Sends the edited text when the editor reports IME_NULL on key-up, which is how a hardware
     * Enter key arrives.
     */
    private TextView.OnEditorActionListener mWriteListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // actionId is checked first so that event, which can be null for other editor actions,
            // is only read when actionId is IME_NULL.
            if (actionId == EditorInfo.IME_NULL
                    && event.getAction() == KeyEvent.ACTION_UP) {

                String message = view.getText().toString();
                sendMessage(message);
            }

            Log.i("BluetoothChat", "END onEditorAction");
            // Returns true for every action, so the editor never applies its own default handling.
            return true;
        }
    };

    /**
     * Returns null until onCreate has called setInstance.
     */
    public static DiagnosticActivity getInstance() {
        return dashboard;
    }

    /**
     * Same as setSubtitle but takes a string resource ID. Each call replaces the subtitle the
     * previous call set.
     */
    private final void setSubtitleRes(int subtitleID) {
        ActionBar actionBar = getActionBar();
        actionBar.setSubtitle(subtitleID);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    // The Handler that gets connection state changes back from the
    // chat service
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Log.i("BluetoothChat", "MESSAGE_STATE_CHANGE: " + msg.arg1);
            // Only arg1 is read, as the link state. States 3 and 2 run the probe once per connect
            // cycle, and states 1 and 0 always run it. The handler is created in a field
            // initializer, so it runs on the main thread and may touch views.
            switch (msg.arg1) {

                // On connect: the monitor is reset, polling starts, the device and time are saved
                // to history, and the probe below is sent once per connection.
                case 3: // connected
                    Log.i("BluetoothChat", "OBD连接成功: ");
                    OBDIIMonitor.resetElm();
                    OBDIIMonitor.startPolling();
                    // The title_connected_to string is formatted with msg.obj as its argument; the
                    // setSubtitleRes call that follows replaces this subtitle.
                    setSubtitle(getString(R.string.title_connected_to, msg.obj));
                    DeviceHistoryDao.saveConnection(deviceAddress, new Date());
                    setSubtitleRes(R.string.title_biaoyu);
                    if (firstConnect) {
                        firstConnect = false;
                        // AT TP 0 is sent with a null handler, so no reply is processed. The PID_1
                        // command sent next carries its own handler that writes the ECU status
                        // text.
                        obdConnection.sendCommand("AT TP 0", null);
                        obdConnection.sendCommand(ObdParameter.PID_1.getCommandName(), new Handler() {
                            public void handleMessage(Message msg) {
                                // Only a reply with arg1 == 1 is handled; its obj is cast to
                                // OBDHistory. A message containing NoDataMessage.NO_DATA_TEXT
                                // shows the not-connected-to-ECU text, and any other reply shows
                                // connected-to-ECU.
                                if (msg.arg1 == 1) {
                                    if (((OBDHistory) msg.obj).getMessage().contains(NoDataMessage.NO_DATA_TEXT)) {
                                        getInstance().obdStatusView.setText(getString(R.string.title_not_connected_to_ecu));
                                    } else
                                        getInstance().obdStatusView.setText(getString(R.string.title_connected_to_ecu));
                                }
                            }
                        });
                    }
                    break;
                // Connecting sets the same subtitles in turn and sends the same once-per-cycle
                // probe as the connected case.
                case 2: // connecting
                    Log.i("BluetoothChat", "OBD连接中: ");
                    setSubtitleRes(R.string.title_connecting);
                    setSubtitleRes(R.string.title_biaoyu);
                    if (firstConnect) {
                        firstConnect = false;
                        obdConnection.sendCommand("AT TP 0", null);
                        obdConnection.sendCommand(ObdParameter.PID_1.getCommandName(), new Handler() {
                            public void handleMessage(Message msg) {
                                if (msg.arg1 == 1) {
                                    if (((OBDHistory) msg.obj).getMessage().contains(NoDataMessage.NO_DATA_TEXT)) {
                                        getInstance().obdStatusView.setText(getString(R.string.title_not_connected_to_ecu));
                                    } else
                                        getInstance().obdStatusView.setText(getString(R.string.title_connected_to_ecu));
                                }
                            }
                        });
                    }
                    break;
                // There is no break here, so the listening state also runs every not-connected
                // step below.
                case 1: // listening
                    Log.i("BluetoothChat", "OBD监听: ");
                case 0: // not connected
                    setSubtitleRes(R.string.title_not_connected);
                    setSubtitleRes(R.string.title_biaoyu);

                    // firstConnect is set to true just before the test, so the probe is sent on
                    // every state 0 or 1 message, and the next state 2 or 3 message sends it
                    // again.
                    firstConnect = true;
                    if (firstConnect) {
                        obdConnection.sendCommand("AT TP 0", null);

                        obdConnection.sendCommand(ObdParameter.PID_1.getCommandName(), new Handler() {
                            public void handleMessage(Message msg) {
                                if (msg.arg1 == 1) {
                                    if (((OBDHistory) msg.obj).getMessage().contains(NoDataMessage.NO_DATA_TEXT)) {
                                        getInstance().obdStatusView.setText(getString(R.string.title_not_connected_to_ecu));
                                    } else
                                        getInstance().obdStatusView.setText(getString(R.string.title_connected_to_ecu));
                                }
                            }
                        });
                    }
                    Log.i("BluetoothChat", "OBD断开连接: ");
                    break;
            }
        }
    };

    /**
     * Connects to a device depending on a intent from the DeviceListActivity
     *
     * @param data    intent data
     * @param secured true if secure connection will be created
     */
    private void connectFromIntent(Intent data, boolean secured) {
        // data and its extras must be non-null, because the address is read from
        // DeviceListActivity.EXTRA_DEVICE_ADDRESS without a check.
        deviceAddress = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
        secureConnection = secured;
        // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException if the address is not a
        // valid MAC string.
        BluetoothDevice device = obdConnection.bluetoothAdapter.getRemoteDevice(deviceAddress);
        obdConnection.connect(device, secured);
    }

    /**
     * Called once from onCreate with a fresh DiagnosticActivity; whatever object was there before
     * is simply dropped.
     */
    public static void setInstance(DiagnosticActivity instance) {
        dashboard = instance;
    }

    /**
     * Update the Bluetooth connection status in the title of the application.
     *
     * @param subTitle the sub title that will appear under the application name
     */
    private final void setSubtitle(CharSequence subTitle) {
        ActionBar actionBar = getActionBar();
        actionBar.setSubtitle(subTitle);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Sends a message.
     *
     * @param message A string of text to send.
     */
    private void sendMessage(String message) {
        // Writes only when the chat service reports state 3 (connected). In any other state the
        // user gets a toast and nothing is sent.
        if (obdConnection.chatService.getState() != 3) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the chat service to write
            byte[] send = message.getBytes();
            // getBytes uses the platform default charset. An empty message skips the write and
            // leaves commandBuffer unchanged.
            obdConnection.chatService.write(send);
            // Reset out string buffer to zero
            commandBuffer.setLength(0);
        }
    }

    /**
     * Opens the messaging app with an smsto URI and the text placed in the sms_body extra. The
     * user still has to send the message. startActivity throws ActivityNotFoundException if no app
     * handles the intent.
     */
    private void sendSms(String number, String messageText) {

        Uri uri = Uri.parse("smsto:12300000000");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.putExtra("sms_body", messageText);
        startActivity(it);
    }

    /**
     * Returns null until onCreate has looked up the button.
     */
    public static Button getUploadButton() {
        return uploadButton;
    }

    /**
     * Must run before anything looks up views on the pages. The pager holds first, carStatus,
     * second, third (SpeedChart) and car-check (StaticCheckPresenter) in that order, so index 1 is
     * carStatusPage.
     */
    private void initViews() {
        // Pages are inflated without a parent, so their root layout parameters come only from the
        // ViewPagerAdapter that hosts them.
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        LayoutInflater inflater = LayoutInflater.from(this);
        firstPage = inflater.inflate(R.layout.main_first, null);
        secondPage = inflater.inflate(R.layout.main_second, null);
        thirdPage = inflater.inflate(R.layout.main_third, null);
        fourthPage = inflater.inflate(R.layout.main_fouth, null);
        carCheckPage = inflater.inflate(R.layout.activity_che_kuang_jian_che, null);
        carStatusPage = inflater.inflate(R.layout.activity_carrunstatus, null);

        ArrayList<View> views = new ArrayList<View>();
        views.add(firstPage);
        views.add(carStatusPage);
        views.add(secondPage);
        views.add(thirdPage);
        views.add(carCheckPage);

        ViewPagerAdapter adapter = new ViewPagerAdapter();
        adapter.setViews(views);
        viewPager.setAdapter(adapter);

        //车况检测
        new StaticCheckPresenter(this, carCheckPage);

        // RunStatusPanel starts its own timer here; onDestroy cancels it.
        carStatusPanel = new RunStatusPanel(this, carStatusPage);
    }

    /**
     * onStart calls this again each time Bluetooth is already on, so any buffered text is
     * discarded and commandBuffer is never null once onStart has run.
     */
    private void setupChat() {
        Log.d("BluetoothChat", "setupChat()");
        commandBuffer = new StringBuffer("");
    }

    /**
     * Needs secondPage, so it can only run after initViews. Each of the six labels opens an alert
     * with a fixed title and description and an OK button that only dismisses it.
     */
    void showInfoDialogs() {
        secondPage.findViewById(R.id.textView10)
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                v.setEnabled(false);
                                AlertDialog.Builder ab = new AlertDialog.Builder(BluetoothChat.this);
                                ab.setTitle("油门");
                                ab.setMessage("踩油门的相对角度 \n15%~75%\n主要体现驾驶员意图");
                                ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });
                                ab.show();
                                v.setEnabled(true);
                            }
                        });
        secondPage.findViewById(R.id.textView8)
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                v.setEnabled(false);
                                AlertDialog.Builder ab = new AlertDialog.Builder(BluetoothChat.this);
                                ab.setTitle("负荷");
                                ab.setMessage("发动机当前出力跟最大能力的比值\n15%~100%");
                                ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });
                                ab.show();
                                v.setEnabled(true);
                            }
                        });
        secondPage.findViewById(R.id.textView5)
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                v.setEnabled(false);
                                AlertDialog.Builder ab = new AlertDialog.Builder(BluetoothChat.this);
                                ab.setTitle("水温");
                                ab.setMessage("发动机冷却液温度\n一般<100度");
                                ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });
                                ab.show();
                                v.setEnabled(true);

                            }
                        });
        secondPage.findViewById(R.id.textView9)
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                v.setEnabled(false);
                                AlertDialog.Builder ab = new AlertDialog.Builder(BluetoothChat.this);
                                ab.setTitle("点火角");
                                ab.setMessage("发动机点火时机\n-20~50\n油品越好这个值越大");
                                ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });
                                ab.show();
                                v.setEnabled(true);

                            }
                        });
        secondPage.findViewById(R.id.textView6)
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                v.setEnabled(false);
                                AlertDialog.Builder ab = new AlertDialog.Builder(BluetoothChat.this);
                                ab.setTitle("电压");
                                ab.setMessage("电池电压:\n-上电状态>12v\n-启动电压>9v\n发电机电压:\n-发电状态13.5~14.7v");
                                ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });
                                ab.show();
                                v.setEnabled(true);

                            }
                        });
        secondPage.findViewById(R.id.textView7)
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                v.setEnabled(false);
                                AlertDialog.Builder ab = new AlertDialog.Builder(BluetoothChat.this);
                                ab.setTitle("节气门");
                                ab.setMessage("节气门开度\n5%~90%\n这是行车电脑控制的核心，综合体现驾驶员和空调等负载，是电喷控制的重要输入");
                                ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });
                                ab.show();
                                v.setEnabled(true);

                            }
                        });
    }

    /**
     * Starts after 1000 ms and repeats every 1000 ms on the Timer's own thread, not the UI thread,
     * until onDestroy cancels it. A tick connects only while auto-connect is not paused and the
     * state is 0 or 1.
     */
    public void startAutoConnect() {
        // Each call creates a new Timer and keeps only the newest in timer, so this method must
        // run once per activity or earlier timers escape the cancel in onDestroy.
        timer = new Timer();//实例化Timer类
        timer.schedule(new TimerTask() {
            public void run() {
                // state 0 = none, 1 = listening
                if (!autoConnectPaused && (obdConnection.chatService.getState() == 0 || obdConnection.chatService.getState() == 1)) {
                    DeviceHistory lastDevice = DeviceHistoryDao.findLast();
                    // With no saved history, or a saved entry with a missing or empty MAC address,
                    // the tick returns and tries again one second later.
                    if (lastDevice == null || lastDevice.getMacAddress() == null || lastDevice.getMacAddress().length() <= 0)
                        return;
                    BluetoothDevice device = obdConnection.bluetoothAdapter.getRemoteDevice(lastDevice.getMacAddress());
                    // Auto-connect always asks for an insecure link, unlike the secure-scan menu
                    // path.
                    if (device != null)
                        obdConnection.connect(device, false);
                }
            }
        }, 1000, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("BluetoothChat", "onActivityResult " + resultCode);
        // Request codes: 1 secure device scan (also used by the obd_debug screen), 2 insecure
        // scan, 3 Bluetooth enable. Code 4, used by TroubleCheck and ErrorCodesListActivity, has
        // no case, so those results are ignored.
        switch (requestCode) {

            // Both the device list and obd_debug start with request code 1, so a RESULT_OK from
            // either reaches connectFromIntent and must carry the device-address extra.
            case 1:
                // When DeviceListActivity returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    connectFromIntent(data, true);
                } else {
                    // A cancelled scan keeps auto-connect paused, so the app does not reconnect on
                    // its own to the old device.
                    autoConnectPaused = true;
                }
                break;
            // The insecure path leaves autoConnectPaused as it was.
            case 2:
                // When DeviceListActivity returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    connectFromIntent(data, false);
                }
                break;
            // Answer to the enable request from onStart. setupChat runs here because onStart
            // skipped it while Bluetooth was off.
            case 3:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a session
                    setupChat();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.d("BluetoothChat", "BT not enabled");
                    Toast.makeText(this, R.string.bt_not_enabled_leaving,
                            Toast.LENGTH_SHORT).show();
                    // Declining to turn on Bluetooth closes the screen, because every link
                    // operation needs the adapter to be enabled.
                    finish();
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up the window layout
        setContentView(R.layout.main);
        // 初始化页面
        initViews();
        // setHandler routes all link state changes to mHandler. This happens before any listener
        // or the auto-connect timer can use obdConnection.
        obdConnection = OBDIIMonitor.getConnection();
        obdConnection.setHandler(mHandler);
        // 调试页按钮
        firstPage.findViewById(R.id.debugButton)
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        });
        secondPage.findViewById(R.id.chekuangjianche_button)
                .setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                Intent i = new Intent(BluetoothChat.this,
                                        obd_debug.class);
                                // The result returns with request code 1 and goes through the
                                // secure-scan branch of onActivityResult.
                                startActivityForResult(i, 1);

                            }
                        });
        uploadButton = (Button) firstPage.findViewById(R.id.uploadDataButton);
        getUploadButton().setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The dialog and its listeners are set up only on the first click; later
                        // clicks show the same dialog again.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(
                                    BluetoothChat.this, 0);
                            progressDialog
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                                        public void onCancel(DialogInterface dialog) {
                                        }
                                    });
                            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Whenever the dialog is dismissed, the pager animates to
                                    // index 1, the run-status page.
                                    viewPager.setCurrentItem(1, true);
                                }
                            });
                            // Not cancelable, so Back does not close it; it stays until code
                            // dismisses it. The empty cancel listener never fires for that reason.
                            progressDialog.setCancelable(false);
                            // Progress is measured against a maximum of 100 in the horizontal bar.
                            progressDialog.setMax(100);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        }
                        progressDialog.show();
                        // An AsyncTask can be executed only once, so a FINISHED task is replaced
                        // with a new UploadTask before it is reused.
                        if (OBDIIMonitor.uploadTask.getStatus() == AsyncTask.Status.FINISHED) {
                            // new instance
                            OBDIIMonitor.uploadTask = new UploadTask();
                        }
                        OBDIIMonitor.uploadTask.setProgressDialog(progressDialog);
                        // A task that is already RUNNING is not started again; it only gets the
                        // dialog attached. A PENDING one is executed with an empty argument.
                        if (OBDIIMonitor.uploadTask.getStatus() != AsyncTask.Status.RUNNING) {
                            OBDIIMonitor.uploadTask.execute("");
                            Log.i("BluetoothChat", "开始上传启动");
                        } else
                            Log.i("BluetoothChat", "开始上传已启动");

                    }
                });

        firstPage.findViewById(R.id.button_tijian).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        String str = "";
                        // getVin must return non-null. A non-empty VIN goes into the request,
                        // otherwise the device ID from OBDIIMonitor's provider is used. Lines are
                        // separated with \r.
                        if (CarStateMonitor.getVin().length() > 0) {
                            str = "爱车体检预约单\r";
                            str += "车辆身份证:" + CarStateMonitor.getVin() + "\r";
                        } else {
                            str = "爱车体检预约单\r";
                            str += "车辆识别码:" + OBDIIMonitor.getDeviceIdProvider().getDeviceId() + "\r";
                        }
                        str += "故障现象:\r";
                        // The message text is built here; sendSms only prefills it in the
                        // messaging app.
                        sendSms("体检预约", str);
                        ((TextView) firstPage.findViewById(R.id.textView_alert)).setText("为提高准确率，需要尽可能多上传数据！");
                    }
                });

        //第3屏初始化
        thirdPanel = new SpeedChart(thirdPage);

        // dashBoard
        BluetoothChat.setInstance(new DiagnosticActivity());
        // The DiagnosticActivity is created with new, not started as an activity, so it gets this
        // screen as its context here. Every view field below must be set before initUi runs.
        BluetoothChat.getInstance().setContext(this);
        //第1屏
        BluetoothChat.getInstance().statusView = (TextView) firstPage.findViewById(R.id.carStatus);
        BluetoothChat.getInstance().vinView = (TextView) firstPage.findViewById(R.id.text_vin);
        BluetoothChat.getInstance().troubleCodePanel = (TextView) firstPage.findViewById(R.id.textView_Error_Codes);
        BluetoothChat.getInstance().errorListView = (TextView) firstPage.findViewById(R.id.textView11);
        BluetoothChat.getInstance().powerView = ((TextView) firstPage.findViewById(R.id.textView_gonglv));
        BluetoothChat.getInstance().torqueView = ((TextView) firstPage.findViewById(R.id.textView_niuju));
        BluetoothChat.getInstance().instantFuelView = ((TextView) firstPage.findViewById(R.id.textView_shunshiyouhao));
        BluetoothChat.getInstance().avgFuelView = ((TextView) firstPage.findViewById(R.id.textView_avgyouhao));
        BluetoothChat.getInstance().statusMessageView = (TextView) firstPage.findViewById(R.id.textView_alert);
        BluetoothChat.getInstance().obdStatusView = (TextView) firstPage.findViewById(R.id.textView_obdStatus);
        BluetoothChat.getInstance().vinLabelView = (TextView) firstPage.findViewById(R.id.textView_carBrand);
        BluetoothChat.getInstance().monitorToggle = (ToggleButton) firstPage.findViewById(R.id.toggleButton_runStatus);
        BluetoothChat.getInstance().clearCodesButton=(Button)firstPage.findViewById(R.id.button_clearErrorCodes);
        BluetoothChat.getInstance().refuelToggle = (ToggleButton) firstPage.findViewById(R.id.toggleButton_jiayouzhuangtai);
        BluetoothChat.getInstance().warningView = (TextView) firstPage.findViewById(R.id.textView_CMV_Alert);
        // RPM and speed come from the first page, as do every field down to messageView.
        BluetoothChat.getInstance().rpmView = ((TextView) firstPage.findViewById(R.id.text_rpm));
        BluetoothChat.getInstance().speedView = ((TextView) firstPage.findViewById(R.id.text_speed));
        BluetoothChat.getInstance().tripView = (TextView) firstPage.findViewById(R.id.textView_distanceNow);
        BluetoothChat.getInstance().messageView = (TextView) firstPage.findViewById(R.id.textView_top_alert);
        //第2屏
        BluetoothChat.getInstance().fuelPercentView = (TextView) secondPage.findViewById(R.id.text_fuelPer);
        // fuelPercentView and fuelView both point at text_fuelPer, so either field writes to the
        // same TextView.
        BluetoothChat.getInstance().fuelView = (TextView) secondPage.findViewById(R.id.text_fuelPer);
        BluetoothChat.getInstance().startVoltageView = (TextView) secondPage.findViewById(R.id.textView_启动电压);
        BluetoothChat.getInstance().maxVoltageView = (TextView) secondPage.findViewById(R.id.textView_电瓶电压);
        BluetoothChat.getInstance().mileageView = (TextView) secondPage.findViewById(R.id.text_distance);
        BluetoothChat.getInstance().voltageView = (TextView) secondPage.findViewById(R.id.text_voltage);
        BluetoothChat.getInstance().throttleView = (TextView) secondPage.findViewById(R.id.text_throttlePosition);
        BluetoothChat.getInstance().loadView = (TextView) secondPage.findViewById(R.id.text_engineLoad);
        BluetoothChat.getInstance().timingView = (TextView) secondPage.findViewById(R.id.textView_Timing_Advance);
        BluetoothChat.getInstance().coolantView = (TextView) secondPage.findViewById(R.id.textView_Engine_Coolant_Temperature);
        BluetoothChat.getInstance().pedalView = (TextView) secondPage.findViewById(R.id.textView_youmen);
        BluetoothChat.getInstance().durationMinView = (TextView) secondPage.findViewById(R.id.text_RunTimeSinceEngineStart);
        BluetoothChat.getInstance().durationView = (TextView) secondPage.findViewById(R.id.text_WhenRunTimeSinceEngine);
        BluetoothChat.getInstance().equivRatioView = (TextView) secondPage.findViewById(R.id.textView_CommandEquivRatio);
        BluetoothChat.getInstance().mileageAfterClearView = (TextView) secondPage.findViewById(R.id.textView_DistanceTraveledSinceCodesCleared);
        // Also the same TextView as mileageAfterClearView.
        BluetoothChat.getInstance().milesView = (TextView) secondPage.findViewById(R.id.textView_DistanceTraveledSinceCodesCleared);
        BluetoothChat.getInstance().missFireTotalView = (TextView) secondPage.findViewById(R.id.textView_MissFireTimes);
        // Despite sitting in the second-page block, autoPollToggle, protocolView and
        // troubleSummaryView are looked up on the first page.
        BluetoothChat.getInstance().autoPollToggle = (ToggleButton) firstPage.findViewById(R.id.toggleButton_e550);
        BluetoothChat.getInstance().protocolView = (TextView) firstPage.findViewById(R.id.textView_protocol);
        BluetoothChat.getInstance().massAirFlowView = (TextView) secondPage.findViewById(R.id.textView_MassAirFlow);
        BluetoothChat.getInstance().troubleSummaryView = (TextView) firstPage.findViewById(R.id.textView_troubleCodesCount);

        getWindowManager();

        // Places the run-status toggle as a 60x60 dp box at x 265 dp, y 51 dp, converted to pixels
        // by screen density. For example, at density 2.0 it is 120x120 px at (530, 102).
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams((int) (60 * this.getResources().getDisplayMetrics().density), (int) (60 * this.getResources().getDisplayMetrics().density), (int) (265 * this.getResources().getDisplayMetrics().density), (int) (51 * this.getResources().getDisplayMetrics().density));
        BluetoothChat.getInstance().monitorToggle.setLayoutParams(lp);

        // Called only after every view field above has been assigned.
        BluetoothChat.getInstance().initUi();

        misfireDetector.detectButton = (Button) this.secondPage.findViewById(R.id.shjc);
        misfireDetector.setupListener();
        emissionTest.startButton = (Button) this.secondPage.findViewById(R.id.pfjc);
        // The misfire and emission buttons get their listeners from their owning objects, not from
        // this activity.
        emissionTest.bindStartButton();

        //故障信息--清除故障码
        BluetoothChat.getInstance().clearCodesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BluetoothChat.this, TroubleCheck.class);
                // Request code 4 has no branch in onActivityResult, so the result of this screen
                // is not handled.
                startActivityForResult(i, 4);
            }
        });
        this.secondPage.findViewById(R.id.button_故障排查01).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setEnabled(false);
                        BluetoothChat.getInstance().sendSupportedPidQuery();
                        AlertDialog.Builder ab = new AlertDialog.Builder(
                                BluetoothChat.this);
                        ab.setTitle("故障排查");
                        ab.setMessage("执行完毕,请上传数据并且点击检测预约,获得深度检测报告!");
                        ab.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        ab.show();
                        v.setEnabled(true);
                    }
                });
        //故障信息--故障码显示列表
        BluetoothChat.getInstance().errorListView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(BluetoothChat.this, ErrorCodesListActivity.class);
                // The current fault codes from CarStateMonitor are passed as the error_codes
                // extra.
                i.putExtra("error_codes", CarStateMonitor.getFaultCode());
                startActivityForResult(i, 4);
            }
        });

        // 初始化蓝牙设置
        if (obdConnection.bluetoothAdapter == null) {
            // This check comes after all the view wiring but before startAutoConnect. On a device
            // without Bluetooth the activity finishes with timer still null, which is why
            // onDestroy null-checks it.
            Toast.makeText(this, "Bluetooth is not available",
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        //获取下拉表信息  from values.xml
        String[] displacementList = getResources().getStringArray(R.array.EngineDeplacementList);
        // The spinner uses custom item and drop-down layouts and takes its entries from the
        // EngineDeplacementList string array.
        ArrayAdapter<String> displacementAdapter = new ArrayAdapter<String>(this, R.layout.my_spinner, displacementList); //new一个适配器

        Spinner displacementSpinner = (Spinner) this.firstPage.findViewById(R.id.spinner_EngineDeplacementList);
        displacementAdapter.setDropDownViewResource(R.layout.my_spinner_dropdown);
        displacementSpinner.setAdapter(displacementAdapter);  //给spinner添加适配

        // The saved displacement is matched by exact text. For example, 1.6f becomes "1.6" and
        // selects an entry "1.6", but 2.0f becomes "2.0" and would not match an entry written "2",
        // leaving the default selection.
        String displacementText = String.valueOf(CarStateMonitor.getEngineDisplacement());

        for (int i = 0; i < displacementList.length; i++) {
            if (displacementText.equals(displacementList[i])) {
                displacementSpinner.setSelection(i);
                CarStateMonitor.setEngineDisplacement(Float.valueOf(displacementText));
            }
        }

        displacementSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final String[] displacements = getResources().getStringArray(R.array.EngineDeplacementList);
                // The selected entry is parsed as a float, so a non-numeric entry in the array
                // would throw NumberFormatException here.
                CarStateMonitor.setEngineDisplacement(Float.parseFloat(displacements[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Auto-connect starts only once the Bluetooth adapter is known to exist and the pages are
        // fully wired.
        startAutoConnect();
        showInfoDialogs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.option_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen's timers stop with it: auto-connect, the run-status refresh and the idle count.
        if (timer != null)
            timer.cancel();
        // Only the auto-connect timer is null-checked; the run-status timer and the dashboard's
        // idleTimer are cancelled directly.
        carStatusPanel.timer.cancel();
        getInstance().idleTimer.cancel();

        // Stop the Bluetooth chat services
        if (obdConnection.chatService != null)
            obdConnection.chatService.stop();

        Log.e("BluetoothChat", "--- ON DESTROY ---");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.secure_connect_scan:

                // Pausing before the device list opens keeps the timer from connecting on its own
                // while the user picks a device. A successful pick leaves it paused as well.
                autoConnectPaused = true;
                // Launch the DeviceListActivity to see devices and do scan
                Intent serverIntent = new Intent(this, DeviceListActivity.class);
                // Request code 1 leads to the secure connect branch of onActivityResult.
                startActivityForResult(serverIntent, 1);
                return true;
        }
        // Other menu items are not consumed and go on to default handling.
        return false;
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
        Log.e("BluetoothChat", "- ON PAUSE -");
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        Log.e("BluetoothChat", "+ ON RESUME +");

        // The chat service is started only from state 0. A listening, connecting or connected
        // service is left alone, so returning to the screen does not reset the link.
        if (obdConnection.chatService != null) {
            // Only if the state is none (0) do we know that we haven't
            // started already
            if (obdConnection.chatService.getState() == 0) {
                // Start the Bluetooth services
                Log.e("BluetoothChat", "+ mCommandExec.mChatService.start() +");
                obdConnection.chatService.start();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("BluetoothChat", "++ ON START ++");

        // If BT is not on, request that it be enabled.
        // setupChat() will then be called during onActivityResult
        if (!obdConnection.bluetoothAdapter.isEnabled()) {
            // The enable request uses code 3, and onActivityResult either calls setupChat or
            // finishes the activity.
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 3);
            // Otherwise, setup the session
        } else {
            // onStart runs on each return to the screen, so with Bluetooth already on,
            // commandBuffer is replaced each time.
            setupChat();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("BluetoothChat", "-- ON STOP --");
    }


}
