package com.pelrano.android.OBDIIMonitor.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrano.android.OBDIIMonitor.R;

import java.util.Set;

/**
 * Lists paired and newly discovered Bluetooth devices. It returns the chosen MAC address to the
 * caller under EXTRA_DEVICE_ADDRESS.
 */
public class DeviceListActivity extends BaseActivity {
    // Return Intent extra
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    // Member fields
    private BluetoothAdapter bluetoothAdapter;
    private ArrayAdapter<String> pairedDevicesAdapter;
    private ArrayAdapter<String> newDevicesAdapter;

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // events
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // The on-click listener for all devices in the ListViews
    private OnItemClickListener deviceClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // Cancel discovery
            bluetoothAdapter.cancelDiscovery();

            // Get the device MAC address, this is last 17 chars in the View
            String info = ((TextView) v).getText().toString();
            // Each row is name + "\n" + address, and a colon-separated MAC address is 17
            // characters, so the tail of the row is the address.
            String address = info.substring(info.length() - 17);

            // Create the result Intent and include the MAC address
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);

            // The "none paired" and "none found" placeholder rows are matched by their exact text
            // and return RESULT_CANCELED, though an address extra is still attached.
            if(info.equals(getResources().getText(R.string.none_paired).toString())
                    || info.equals(getResources().getText(R.string.none_found).toString()))
                setResult(Activity.RESULT_CANCELED, intent);
            else
                setResult(Activity.RESULT_OK, intent);

            // Finish this Activity
            finish();
        }
    };


    // The BroadcastReceiver that listens for discovered devices and
    // changes the title when discovery is finished
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Skip devices that are already paired
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    return;
                }
                // Add the name and address to an array adapter to show in a ListView
                newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            } else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(R.string.select_device);
                // The "none found" placeholder is added only when the scan produced no rows.
                if (newDevicesAdapter.getCount() != 0) {
                    return;
                }
                String noDevices = getResources().getText(R.string.none_found).toString();
                newDevicesAdapter.add(noDevices);
            }
        }
    };


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public DeviceListActivity() {

    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // lifecycle
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * onCreate
     * @param savedInstanceState saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup the window
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        // requestWindowFeature must come before setContentView. Called after content is set, it
        // throws.
        setContentView(R.layout.device_list);

        // Default result is CANCELED
        setResult(Activity.RESULT_CANCELED);

        // Initialize the button to perform device discovery
        Button scanButton = (Button) findViewById(R.id.button_scan);
        // RESULT_CANCELED was set first, so leaving by Back reports canceled.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDiscovery();
                // The button hides after one press, so it starts only one scan per screen.
                v.setVisibility(View.GONE);
            }
        });

        // Initialize array adapters. One for already paired devices and
        // one for newly discovered devices
        pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

        // Find and set up the ListView for paired devices
        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(pairedDevicesAdapter);
        pairedListView.setOnItemClickListener(deviceClickListener);

        // Find and set up the ListView for newly discovered devices
        ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(deviceClickListener);

        // Register for broadcasts when a device is discovered
        IntentFilter filterFound = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // One receiver is registered under two filters. Both actions arrive in onReceive, and the
        // single unregisterReceiver in onDestroy removes both.
        this.registerReceiver(discoveryReceiver, filterFound);

        // Register for broadcasts when discovery has finished
        IntentFilter filterFinished = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(discoveryReceiver, filterFinished);

        // Get the local Bluetooth adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        // If there are paired devices, add each one to the ArrayAdapter
        if (pairedDevices.size() > 0) {
            // The paired-devices header is shown only when there is at least one bonded device.
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
            // The click handler recognises this placeholder by its exact text.
            String noDevices = getResources().getText(R.string.none_paired).toString();
            pairedDevicesAdapter.add(noDevices);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Make sure we're not doing discovery anymore
        if (bluetoothAdapter != null) {
            // Discovery runs on the adapter, not the activity, so it is stopped explicitly when
            // the screen goes away.
            bluetoothAdapter.cancelDiscovery();
        }

        // Unregister broadcast listeners
        this.unregisterReceiver(discoveryReceiver);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // others
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Start device discover with the BluetoothAdapter
     */
    private void doDiscovery() {
        // Restarts any scan already in progress. The progress indicator stays on until
        // ACTION_DISCOVERY_FINISHED turns it off.
        Log.d("DeviceListActivity", "doDiscovery()");

        // Indicate scanning in the title
        setProgressBarIndeterminateVisibility(true);
        setTitle(R.string.scanning);

        // Turn on sub-title for new devices
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // If we're already discovering, stop it
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter
        bluetoothAdapter.startDiscovery();
    }
}
