/*
 * Keeps at most one RFCOMM link to a Bluetooth device alive and reports its progress to a Handler.
 * Two AcceptThreads listen for incoming links and a ConnectThread dials out. Once either side has
 * a socket, connected() tears down the other threads and hands the socket to a ConnectedThread,
 * which turns reads into messages and writes on request. The thread fields and state are only
 * changed under this object's monitor, and worker threads call back into the synchronized methods.
 * Handler messages use what 1 for state (in arg1), 2 for bytes read, 3 for bytes written, 4 for
 * the device name and 5 for a toast text.
 */
package com.pelrano.android.OBDIIMonitor.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothChatService {
    private static final String TAG = "BluetoothChatService";

    // Member fields
    private final BluetoothAdapter adapter;
    /**
     * Receives every status and data message; it is the only channel from this service back to its
     * caller.
     */
    private final Handler handler;

    /**
     * Listener threads for the secure and insecure service records; both run while listening and
     * are cleared once a link is up.
     */
    private AcceptThread acceptSecureThread;
    private AcceptThread acceptInsecureThread;
    /**
     * Outgoing dial in progress; set by connect() and cleared on the dial's success or when
     * another method cancels it.
     */
    private ConnectThread connectThread;
    /**
     * Owner of the live socket; worker threads compare themselves with these fields to tell
     * whether they have been replaced.
     */
    private ConnectedThread connectedThread;
    // 0: stopped, 1: listening, 2: connecting, 3: connected
    private int state;

    /**
     * Service record UUIDs the listeners advertise; a peer has to ask for the same UUID to reach
     * them.
     */
    private static final UUID SECURE_UUID = UUID
            .fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
    private static final UUID INSECURE_UUID = UUID
            .fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");

    public BluetoothChatService(Context context, Handler handler) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = 0;
        this.handler = handler;
    }

    /**
     * Posts what 1 with the new state in arg1 and -1 in arg2, so the handler sees every transition
     * in order, repeats of the same state included.
     */
    private synchronized void setState(int state) {
        Log.d(TAG, "setState() " + this.state + " -> " + state);
        this.state = state;

        // Give the new state to the Handler so the UI Activity can update
        handler.obtainMessage(1, state, -1)
                .sendToTarget();
    }

    public synchronized int getState() {
        return this.state;
    }

    /**
     * Returns the service to listening. It drops any dial or live link first so no old socket
     * outlives the switch. It then starts only the listeners that are missing, so calling it while
     * already listening keeps the existing server sockets.
     */
    public synchronized void start() {
        Log.d(TAG, "start");

        // Cancel any thread attempting to make a connection
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }

        setState(1);

        // Start the thread to listen on a BluetoothServerSocket
        if (this.acceptSecureThread == null) {
            this.acceptSecureThread = new AcceptThread(true);
            this.acceptSecureThread.start();
        }
        if (this.acceptInsecureThread == null) {
            this.acceptInsecureThread = new AcceptThread(false);
            this.acceptInsecureThread.start();
        }
    }

    /**
     * Begins an outgoing dial. An earlier dial is cancelled only while the state is 2, and the
     * listeners stay up, so an incoming link can still win the race. The new thread starts before
     * setState(2), but any state change it triggers needs this monitor and waits until connect
     * returns.
     */
    public synchronized void connect(BluetoothDevice device, boolean secure) {
        Log.d(TAG, "connect to: " + device);

        // Cancel any thread attempting to make a connection
        if (this.state == 2 && this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }

        // Start the thread to connect with the device
        this.connectThread = new ConnectThread(device, secure);
        this.connectThread.start();
        setState(2);
    }

    /**
     * Called from a worker thread once a socket is open. Every other thread is cancelled first so
     * that exactly one link exists, and the device name (what 4, key device_name) is posted before
     * the state becomes 3.
     */
    public synchronized void connected(BluetoothSocket socket,
                                       BluetoothDevice device, final String socketType) {
        Log.d(TAG, "connected, Socket Type:" + socketType);

        // Cancel the thread that completed the connection
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }

        // Cancel the accept thread because we only want to connect to one
        // device
        if (this.acceptSecureThread != null) {
            this.acceptSecureThread.cancel();
            this.acceptSecureThread = null;
        }
        if (this.acceptInsecureThread != null) {
            this.acceptInsecureThread.cancel();
            this.acceptInsecureThread = null;
        }

        // Start the thread to manage the connection and perform
        // transmissions
        this.connectedThread = new ConnectedThread(socket, socketType);
        this.connectedThread.start();

        // Send the name of the connected device back to the UI Activity
        Message msg = this.handler
                .obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);
        this.handler.sendMessage(msg);

        setState(3);
    }

    /**
     * Cancels every worker thread and sets state 0, after which write() drops all data until a new
     * link is up.
     */
    public synchronized void stop() {
        Log.d(TAG, "stop");
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        if (this.acceptSecureThread != null) {
            this.acceptSecureThread.cancel();
            this.acceptSecureThread = null;
        }
        if (this.acceptInsecureThread != null) {
            this.acceptInsecureThread.cancel();
            this.acceptInsecureThread = null;
        }

        setState(0);
    }

    /**
     * Sends bytes over the live link, or silently drops them unless the state is 3. The thread
     * reference is read under the monitor but the write runs outside it, so a blocking socket
     * write does not stall start, stop or the worker callbacks.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (this.state != 3) {
                return;
            }
            r = this.connectedThread;
        }
        r.write(out);
    }

    /**
     * Posts what 5 with the toast text and falls back to listening; called when a dial cannot be
     * completed.
     */
    private void connectionFailed() {
        Message msg = this.handler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putString("toast", "Unable to connect device");
        msg.setData(bundle);
        this.handler.sendMessage(msg);

        start();
    }

    /**
     * Same pattern for a link that dropped after it was established; called from ConnectedThread.
     */
    private void connectionLost() {
        Message msg = this.handler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putString("toast", "Device connection was lost");
        msg.setData(bundle);
        this.handler.sendMessage(msg);

        start();
    }

    /**
     * Waits for incoming links on one service record and hands the first usable one to
     * connected(); a secure and an insecure instance run side by side.
     */
    private class AcceptThread extends Thread {
        private final BluetoothServerSocket serverSocket;
        private String socketType;

        public AcceptThread(boolean secure) {
            BluetoothServerSocket tmp = null;
            this.socketType = secure ? "Secure" : "Insecure";

            try {
                if (secure) {
                    // The name string becomes the service record name; the UUID is what a peer
                    // must ask for.
                    tmp = BluetoothChatService.this.adapter
                            .listenUsingRfcommWithServiceRecord(
                                    "BluetoothChatSecure", BluetoothChatService.SECURE_UUID);
                } else {
                    tmp = BluetoothChatService.this.adapter
                            .listenUsingInsecureRfcommWithServiceRecord("BluetoothChatInsecure",
                                    BluetoothChatService.INSECURE_UUID);
                }
            } catch (IOException e) {
                Log.e(TAG, "Socket Type: " + this.socketType + "listen() failed", e);
            }
            // Stays null when listen failed; run then ends at once and cancel skips the close.
            this.serverSocket = tmp;
        }

        @Override
        public void run() {
            Log.d(TAG, "Socket Type: " + this.socketType + "BEGIN mAcceptThread" + this);
            setName("AcceptThread" + this.socketType);

            BluetoothSocket socket = null;

            // Listen to the server socket if we're not connected
            while (this.serverSocket != null && BluetoothChatService.this.state != 3) {
                try {
                    // This is a blocking call and will only return on a
                    // successful connection or an exception
                    socket = this.serverSocket.accept();
                } catch (IOException e) {
                    // cancel() closing the server socket also lands here, which is how the loop
                    // ends after connected() or stop().
                    Log.e(TAG, "Socket Type: " + this.socketType + "accept() failed", e);
                    break;
                }

                // If a connection was accepted
                if (socket != null) {
                    synchronized (BluetoothChatService.this) {
                        // Decided under the monitor so that an accepted link and a finished dial
                        // cannot both become active: whichever enters first moves the state to 3,
                        // and the other sees 3 and closes its socket.
                        switch (BluetoothChatService.this.state) {
                            case 0:
                            case 3:
                                // Either not ready or already connected. Terminate
                                // new socket.
                                try {
                                    socket.close();
                                } catch (IOException e) {
                                    Log.e(TAG, "Could not close unwanted socket", e);
                                }
                                break;

                            case 1:
                            case 2:
                                // Situation normal. Start the connected thread.
                                connected(socket, socket.getRemoteDevice(),
                                        this.socketType);
                                break;
                        }
                    }
                }
            }
            Log.i(TAG, "END mAcceptThread, socket Type: " + this.socketType);

        }

        /**
         * Closing the server socket unblocks accept() with an IOException, which ends run().
         */
        public void cancel() {
            Log.d(TAG, "Socket Type" + this.socketType + "cancel " + this);
            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Socket Type" + this.socketType + "close() of server failed",
                        e);
            }
        }
    }

    /**
     * Dials one device and reports success through connected() or failure through
     * connectionFailed().
     */
    private class ConnectThread extends Thread {
        private final BluetoothSocket socket;
        private final BluetoothDevice device;
        private String connectionType;

        public ConnectThread(BluetoothDevice device, boolean secure) {
            this.device = device;
            BluetoothSocket tmp = null;
            // The flag only picks the label used in the thread name and logs; the socket below is
            // created the same way for both.
            this.connectionType = secure ? "Secure" : "Insecure";

            // Serial Port Profile UUID, used for both connection types
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            try {
                tmp = device.createRfcommSocketToServiceRecord(uuid);
            } catch (IOException e) {
                Log.e(TAG, "Socket Type: " + this.connectionType + "create() failed", e);
            }
            this.socket = tmp;
        }

        @Override
        public void run() {
            Log.i(TAG, "BEGIN mConnectThread SocketType:" + this.connectionType);
            setName("ConnectThread" + this.connectionType);

            // A running device discovery slows connection attempts, so it is stopped before
            // dialing.
            BluetoothChatService.this.adapter.cancelDiscovery();

            // The socket is null when create() failed.
            if (this.socket == null) {
                connectionFailed();
                return;
            }
            try {
                // Blocks until the link is up or fails; cancel() closing the socket makes it
                // throw.
                this.socket.connect();
            } catch (IOException e) {
                try {
                    this.socket.close();
                } catch (IOException e2) {
                    Log.e(TAG, "unable to close() " + this.connectionType
                            + " socket during connection failure", e2);
                }
                // A dial that stop, connect or connected has already cancelled is not reported.
                synchronized (BluetoothChatService.this) {
                    if (BluetoothChatService.this.connectThread == this) {
                        connectionFailed();
                    }
                }
                return;
            }

            // Clearing the field before connected() keeps that method from cancelling, and so
            // closing, the socket that just opened.
            synchronized (BluetoothChatService.this) {
                BluetoothChatService.this.connectThread = null;
            }

            connected(this.socket, this.device, this.connectionType);
        }

        public void cancel() {
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "close() of connect " + this.connectionType
                        + " socket failed", e);
            }
        }
    }

    /**
     * Owns the open socket: its run loop turns each read into a what 2 message, and write() sends
     * bytes and echoes them as what 3.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket, String socketType) {
            Log.d(TAG, "create ConnectedThread: " + socketType);
            this.socket = socket;
            InputStream tmpInputStream = null;
            OutputStream tmpOutputStream = null;

            try {
                tmpInputStream = socket.getInputStream();
                tmpOutputStream = socket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "temp sockets not created", e);
            }

            // Stay null if the socket could not supply its streams.
            this.inputStream = tmpInputStream;
            this.outputStream = tmpOutputStream;
        }

        @Override
        public void run() {
            Log.i(TAG, "BEGIN mConnectedThread");
            try {
                while (true) {
                    // A new buffer for each read, because the array travels to the handler and is
                    // read there later; reusing one would let the next read overwrite bytes not
                    // yet handled.
                    byte[] bytes = new byte[1024];
                    // Blocks until bytes arrive; the count goes in arg1 so the receiver knows how
                    // much of the 1024 bytes is valid.
                    int length = this.inputStream.read(bytes);
                    BluetoothChatService.this.handler
                            .obtainMessage(2, length, -1, bytes)
                            .sendToTarget();
                }
            } catch (IOException e) {
                // Reached when the peer drops the link or cancel() closes the socket.
                Log.e(TAG, "disconnected", e);
                // A link that stop, connect or connected has already cancelled is not reported.
                synchronized (BluetoothChatService.this) {
                    if (BluetoothChatService.this.connectedThread == this) {
                        connectionLost();
                        BluetoothChatService.this.start();
                    }
                }
            }
        }

        public void write(byte[] buffer) {
            try {
                // Runs on the caller's thread, not this one; a failed write is only logged and
                // nothing is echoed.
                this.outputStream.write(buffer);
                BluetoothChatService.this.handler
                        .obtainMessage(3, -1, -1, buffer)
                        .sendToTarget();
            } catch (IOException e) {
                Log.e(TAG, "Exception during write", e);
            }
        }

        /**
         * Closing the socket makes the blocking read in run() throw, which ends the thread.
         */
        public void cancel() {
            try {
                this.socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }
}
