/*
 * Drives the app's screens end to end under Robolectric. Each test launches BluetoothChat through
 * UserDriver and, where it needs a link, connects an Elm327Adapter fed from a reply table. Tests
 * click views as a user would, let UserDriver.run work until a condition holds, then check view
 * text, the commands the adapter received, dialogs and rows saved through DataSupport. The @After
 * hook disconnects after every test.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.connection.CommandSender;
import com.pelrano.android.OBDIIMonitor.stats.FuelHistory;
import com.pelrano.android.OBDIIMonitor.stats.RunStatusRecord;
import com.pelrano.android.bean.CarInfoHistory;
import com.pelrano.android.bean.CarRunStatus;
import com.pelrano.android.bean.JSXGHistory;
import com.pelrano.android.bean.OBDHistory;
import com.pelrano.android.dao.DeviceHistoryDao;
import com.pelrano.android.dao.OBDHistoryDao;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.DiagnosticItem;
import com.pelrano.android.fault.ErrorCodeInfo;
import com.pelrano.android.stubs.Elm327Adapter;
import com.pelrano.android.stubs.UploadServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Android classes, loopers and dialogs are simulated, so posted work runs only when a test idles
 * or steps the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothChatTest {
	/**
	 * Each test gets fresh files for extended reply tables, and they are deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void disconnect() {
		// Runs whether the test passed or failed, so the next test does not inherit this one's
		// link.
		UserDriver.disconnect();
	}

	/** The sample reply table with more lines. */
	private File sampleWith(String lines) throws Exception {
		// Lines are appended exactly as given after the sample's text, so each needs its own
		// newline; tests write them as request|reply pairs.
		File table = folder.newFile();
		Files.write(table.toPath(), (new String(Files.readAllBytes(Elm327Adapter.SAMPLE_TABLE.toPath()), "UTF-8") + lines).getBytes("UTF-8"));
		return table;
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Only the latest dialog is checked, so an older dialog with the title is missed; null also
	 * comes back when no dialog has been shown.
	 */
	private static AlertDialog dialogTitled(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && title.equals(shadowOf(dialog).getTitle().toString()) ? dialog : null;
	}

	/** Moves a timed test's start two minutes back, so that its next step is its last. */
	private static void endTimedTest(Object test, String startField) throws Exception {
		Field field = test.getClass().getDeclaredField(startField);
		// getDeclaredField sees only the object's own class. The Date is changed in place, so the
		// test object sees the new time without the field being reassigned.
		field.setAccessible(true);
		((Date) field.get(test)).setTime(new Date().getTime() - 120000);
	}

	/**
	 * After connecting, checks the service state, two commands the adapter received, the status
	 * text and the last stored device address.
	 */
	@Test
	public void connectsToThePickedDeviceAndProbesTheEcu() throws Exception {
		BluetoothChat chat = UserDriver.launch();
		Elm327Adapter elm = UserDriver.connect(chat, Elm327Adapter.SAMPLE_TABLE);

		assertEquals(3, OBDIIMonitor.getConnection().chatService.getState());
		assertTrue(elm.received.contains("AT TP 0"));
		assertTrue(elm.received.contains("01 00"));
		assertEquals(chat.getString(R.string.title_connected_to_ecu), BluetoothChat.getInstance().obdStatusView.getText().toString());
		assertEquals(UserDriver.ADDRESS, DeviceHistoryDao.findLast().getMacAddress());
	}

	@Test
	public void noDevicesFoundRowCancelsThePick() {
		DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		list.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		// Running the main looper delivers the broadcast; without it the list would be read before
		// it is filled.
		shadowOf(Looper.getMainLooper()).idle();

		ListView found = list.findViewById(R.id.new_devices);
		assertEquals(list.getString(R.string.none_found), found.getAdapter().getItem(0));
		// Clicking the placeholder row must end the pick as cancelled rather than return a device.
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
	}

	@Test
	public void closedScreenStopsItsTimers() throws Exception {
		// Threads that exist before the screen starts are recorded, so only timers the screen
		// creates are checked.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<BluetoothChat> screen = UserDriver.start();
		// monitoring on, off, on and off: each start runs an idle timer
		for (int i = 0; i < 4; i++) {
			BluetoothChat.getInstance().monitorToggle.performClick();
		}
		screen.destroy();

		// a timer that still ticks waits timed; an empty one waits for tasks
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer names its threads Timer-N by default, which is how they are picked
			// out.
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				// Each thread gets up to two seconds to end; the thread's name becomes the failure
				// message.
				thread.join(2000);
				assertTrue(thread.getName(), !thread.isAlive() || thread.getState() == Thread.State.WAITING);
			}
		}
	}

	@Test
	public void monitoringFillsTheGaugesAndSavesTheDayAndTheRun() throws Exception {
		BluetoothChat chat = UserDriver.launch();
		UserDriver.connect(chat, Elm327Adapter.SAMPLE_TABLE);
		DiagnosticActivity dashboard = BluetoothChat.getInstance();

		dashboard.monitorToggle.performClick();
		// The test waits until mass air flow shows 5.00g/s, with 20 as the limit; the expected
		// readings below depend on the sample table's replies.
		UserDriver.run(() -> "5.00g/s".equals(dashboard.massAirFlowView.getText().toString()), 20);
		assertEquals("800", dashboard.rpmView.getText().toString());
		assertEquals("0", dashboard.speedView.getText().toString());
		assertEquals("83C", dashboard.coolantView.getText().toString());
		assertEquals("14.0v", dashboard.voltageView.getText().toString());
		assertEquals("怠速", dashboard.statusView.getText().toString());
		// Power and torque are only required to be positive, not exact.
		assertTrue(Float.parseFloat(dashboard.powerView.getText().toString()) > 0);
		assertTrue(Float.parseFloat(dashboard.torqueView.getText().toString()) > 0);
		UserDriver.stopMonitoring();

		JSXGHistory day = FuelHistory.getRecentHistory(1).get(0);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), day.getDay());
		assertTrue(day.getCXSJ() > 0);
		// The run record is found by the dashboard's sequenceId, and its 发电电压 must equal the 14.0
		// shown on screen.
		CarRunStatus run = RunStatusRecord.open(dashboard.sequenceId).getStatus();
		assertEquals(14.0f, run.get发电电压(), 0);
	}

	/**
	 * Without a link, both toggles are switched on and the main looper runs one task at a time.
	 * Work that reposts itself endlessly reaches the 1000-task cap and fails the last assertion.
	 */
	@Test
	public void monitoringWithoutALinkLetsTheScreenIdle() {
		UserDriver.launch();
		DiagnosticActivity dashboard = BluetoothChat.getInstance();

		dashboard.monitorToggle.performClick();
		dashboard.autoPollToggle.performClick();
		int tasks = 0;
		while (!shadowOf(Looper.getMainLooper()).isIdle() && tasks < 1000) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			tasks++;
		}
		// The toggles are switched off before the assertion, so a failing count still leaves them
		// off.
		dashboard.autoPollToggle.performClick();
		dashboard.monitorToggle.performClick();
		assertTrue(tasks < 1000);
	}

	@Test
	public void troubleCodesAreShownReadFurtherAndListed() throws Exception {
		BluetoothChat chat = UserDriver.launch();
		// The list's count of 2 and its first code, P1093, must match what the added 03 reply
		// yields.
		Elm327Adapter elm = UserDriver.connect(chat, sampleWith("AT DPN|A6\n03|43 02 10 93 01 33\n19 02 04|59 02 04 01 33 00 08\n01 0C|NO DATA\n01 42|NO DATA\n"));
		DiagnosticActivity dashboard = BluetoothChat.getInstance();

		dashboard.monitorToggle.performClick();
		UserDriver.run(() -> elm.received.contains("19 06 P0133 01"), 20);
		UserDriver.stopMonitoring();
		assertEquals(View.VISIBLE, dashboard.troubleCodePanel.getVisibility());
		// The summary is compared as exact text, so rewording its labels breaks this test.
		assertEquals("未确定 0确定 0亮灯 2", dashboard.troubleSummaryView.getText().toString());
		assertTrue(elm.received.contains("19 06 01 33 00 FF"));
		assertTrue(elm.received.contains("19 06 P0133 01"));

		// Robolectric records started activities without launching them, so the recorded intent is
		// used to build ErrorCodesListActivity here.
		dashboard.errorListView.performClick();
		Intent list = shadowOf(chat).getNextStartedActivityForResult().intent;
		ListView codes = Robolectric.buildActivity(ErrorCodesListActivity.class, list).setup().get().findViewById(R.id.error_codes);
		assertEquals(2, codes.getAdapter().getCount());
		ErrorCodeInfo code = (ErrorCodeInfo) codes.getAdapter().getItem(0);
		assertEquals("P1093", code.getCode());
		assertEquals("燃油计量系统故障", code.getName());
	}

	@Test
	public void troubleCheckReadsEachEcu() throws Exception {
		BluetoothChat chat = UserDriver.launch();
		Elm327Adapter elm = UserDriver.connect(chat, Elm327Adapter.SAMPLE_TABLE);

		// The clear-codes button opens TroubleCheck for a result, and its intent is used to build
		// the activity directly.
		BluetoothChat.getInstance().clearCodesButton.performClick();
		TroubleCheck check = Robolectric.buildActivity(TroubleCheck.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
		check.findViewById(R.id.start_button).performClick();
		UserDriver.run(() -> "检测完成".equals(text(check.getWindow().getDecorView(), R.id.textView_alert)), 20);

		assertEquals("P0133\nP0133\nP0133\nP0133\n", text(check.getWindow().getDecorView(), R.id.textView_result));
		assertTrue(elm.received.contains("AT SH 7E3"));
		// Exactly four AT SH rows must be stored, one for each header switched to.
		assertEquals(4, DataSupport.where("CommandCode like ?", "AT SH %").find(OBDHistory.class).size());

		// A second run must show the same four lines, not eight, so results are reset between
		// runs.
		check.findViewById(R.id.start_button).performClick();
		UserDriver.run(() -> "检测完成".equals(text(check.getWindow().getDecorView(), R.id.textView_alert)), 20);
		assertEquals("P0133\nP0133\nP0133\nP0133\n", text(check.getWindow().getDecorView(), R.id.textView_result));
	}

	/** Runs the misfire check on the sample table with more lines and gives its verdict. */
	private String misfireVerdict(String lines) throws Exception {
		BluetoothChat chat = UserDriver.launch();
		Elm327Adapter elm = UserDriver.connect(chat, sampleWith(lines));
		// No monitoring runs in this test, so the car state is set directly through
		// CarStateMonitor.
		CarStateMonitor.setCarState(CarState.怠速);

		chat.misfireDetector.detectButton.performClick();
		// Once the first 01 0C 1 request has gone out, timerStart is moved back so the check ends
		// on its next step.
		UserDriver.run(() -> elm.received.contains("01 0C 1"), 10);
		endTimedTest(chat.misfireDetector, "timerStart");
		UserDriver.run(() -> dialogTitled("失火检测结束") != null, 10);
		return shadowOf(dialogTitled("失火检测结束")).getMessage().toString();
	}

	/**
	 * The added replies lead to the misfire verdict, while the second test's one NO DATA line
	 * still ends with the all-clear verdict.
	 */
	@Test
	public void misfireTestGivesItsVerdict() throws Exception {
		assertEquals("发现失火,需要深度检测.", misfireVerdict("06 A2|46 A2 0B 24 00 00 00 00 00 00 00 00 00 00 03 00 00\n06 A3|46 A3 0B 24\n06 A4|46 A4 0B 24\n06 A5|46 A5 0B 24\n01 14|41 14 45 80\n01 15|41 15 45 80\n01 44|41 44 80 00\n"));
	}

	@Test
	public void misfireTestGoesOnPastANoDataReply() throws Exception {
		assertEquals("车况很赞,请保持.", misfireVerdict("01 05|NO DATA\n"));
	}

	@Test
	public void emissionTestSavesItsData() throws Exception {
		BluetoothChat chat = UserDriver.launch();
		Elm327Adapter elm = UserDriver.connect(chat, Elm327Adapter.SAMPLE_TABLE);
		CarStateMonitor.setCarState(CarState.怠速);

		chat.emissionTest.startButton.performClick();
		UserDriver.run(() -> elm.received.contains("01 3C 1"), 10);
		endTimedTest(chat.emissionTest, "startTime");
		// The condition requires the end message as well as the 提醒 title, so a 提醒 dialog with
		// another message does not end the wait.
		UserDriver.run(() -> dialogTitled("提醒") != null && "排放检测结束".equals(shadowOf(dialogTitled("提醒")).getMessage().toString()), 10);

		assertEquals("排放检测结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		List<OBDHistory> rows = DataSupport.where("CarAction = ?", DiagnosticItem.排放检测.getCode()).find(OBDHistory.class);
		// At least seven rows are required, not an exact count, so rows from further steps do not
		// fail the test.
		assertTrue(rows.size() >= 7);
	}

	@Test
	public void runStatusPageShowsAStoredSession() throws Exception {
		// The record is filled before launch, so the page must load it from storage when it
		// starts.
		RunStatusRecord stored = new RunStatusRecord("20250301081500");
		stored.setVinCode("LSVAA4182E2123456");
		stored.setBatteryVoltage(12.6f);
		stored.setMisfire6(3);
		BluetoothChat chat = UserDriver.launch();

		UserDriver.run(() -> "20250301081500".equals(text(chat.carStatusPage, R.id.textView_Seq)), 5);
		assertEquals("20250301081500", text(chat.carStatusPage, R.id.textView_Seq));
		assertEquals("LSVAA4182E2123456", text(chat.carStatusPage, R.id.textView_VinCode));
		// The page appends v to the voltage and shows the misfire count as a bare integer.
		assertEquals("12.6v", text(chat.carStatusPage, R.id.textView_电瓶电压));
		assertEquals("3", text(chat.carStatusPage, R.id.textView_失火6缸));
	}

	@Test
	public void dayChartShowsTheStoredDays() throws Exception {
		// The earlier day's figure is saved directly; today's comes from the totals
		// FuelHistory.saveToday stores.
		JSXGHistory earlier = new JSXGHistory();
		earlier.setDay("2025-03-01");
		earlier.setAvgYouHao(8.5f);
		earlier.save();
		FuelHistory.setDistance(20000);
		FuelHistory.setFuelUsed(1.4f);
		FuelHistory.setTotalRunTime(1200000);
		FuelHistory.saveToday();
		BluetoothChat chat = UserDriver.launch();

		chat.viewPager.setCurrentItem(3);
		assertEquals(5, chat.viewPager.getAdapter().getCount());
		ComboLineColumnChartView chart = chat.thirdPage.findViewById(R.id.speed_column_chart);
		List<Column> columns = chart.getComboLineColumnChartData().getColumnChartData().getColumns();
		// The chart holds one column per stored day, oldest first.
		assertEquals(2, columns.size());
		assertEquals(8.5f, columns.get(0).getValues().get(0).getValue(), 0);
		// 7 matches 1.4 × 100000 / 20000 from the totals set above.
		assertEquals(7f, columns.get(1).getValues().get(0).getValue(), 0.001);
		// one speed line through both days
		assertEquals(1, chart.getComboLineColumnChartData().getLineChartData().getLines().size());
	}

	@Test
	public void staticCheckStartsAtPowerOn() throws Exception {
		BluetoothChat chat = UserDriver.launch();
		Elm327Adapter elm = UserDriver.connect(chat, Elm327Adapter.SAMPLE_TABLE);

		// The static check sits on page 4; the toggle starts it here and stops it at the end, so
		// no poll outlives the test.
		chat.viewPager.setCurrentItem(4);
		chat.carCheckPage.findViewById(R.id.toggleButton_runStatus).performClick();
		UserDriver.run(() -> elm.received.contains("09 02"), 5);
		assertTrue(text(chat.carCheckPage, R.id.step_title).startsWith("1、车辆为上电状态"));
		assertTrue(elm.received.contains("09 02"));
		chat.carCheckPage.findViewById(R.id.toggleButton_runStatus).performClick();
	}

	@Test
	public void staticCheckAgainPollsOnceAtATimeAndCountsPedalCyclesAnew() throws Exception {
		BluetoothChat chat = UserDriver.launch();
		// The presenter is built by hand on the same page so its CommandSender can be swapped for
		// one that only records commands and never answers.
		StaticCheckPresenter check = new StaticCheckPresenter(chat, chat.carCheckPage);
		List<String> sent = new ArrayList<String>();
		check.commandSender = new CommandSender(chat) {
			@Override
			public void send(String command, Handler handler) {
				sent.add(command);
			}
		};
		check.pedalPressCount = 8; // as a completed run leaves it

		chat.carCheckPage.findViewById(R.id.toggleButton_runStatus).performClick();
		int polls = sent.size();
		check.setStep(1); // two timer ticks while the first poll awaits its reply
		check.setStep(1);
		// The first command is never answered, so no further command may be sent and the count
		// stays as it was after the toggle.
		assertEquals(polls, sent.size());
		check.setStep(3); // the power-on countdown ends
		// Reaching step 2's title shows the leftover pedal count did not carry the run past it.
		assertTrue(text(chat.carCheckPage, R.id.step_title).startsWith("2、保持上电工况"));
		chat.carCheckPage.findViewById(R.id.toggleButton_runStatus).performClick();
	}

	@Test
	public void debugConsoleSendsACommandAndShowsTheReply() throws Exception {
		BluetoothChat chat = UserDriver.launch();
		UserDriver.connect(chat, Elm327Adapter.SAMPLE_TABLE);

		// This button opens obd_debug for a result, and its intent is used to build the console.
		chat.secondPage.findViewById(R.id.chekuangjianche_button).performClick();
		obd_debug console = Robolectric.buildActivity(obd_debug.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
		((TextView) console.findViewById(R.id.editText)).setText("01 0C");
		console.findViewById(R.id.sendMsgButton).performClick();
		UserDriver.run(() -> OBDHistoryDao.findLast() != null && "01 0C".equals(OBDHistoryDao.findLast().getCommandCode()), 5);

		OBDHistory shown = console.history.get(console.history.size() - 1);
		// The reply keeps both trailing carriage returns on screen and in storage.
		assertEquals("41 0C 0C 80\r\r", shown.getMessage());
		assertEquals("41 0C 0C 80\r\r", OBDHistoryDao.findLast().getMsg());
	}

	@Test
	public void appointmentOpensTheSmsAppWithTheCarsId() throws Exception {
		BluetoothChat chat = UserDriver.launch();

		// The body joins its lines with \r and names the id from DeviceIdProvider.
		chat.firstPage.findViewById(R.id.button_tijian).performClick();
		Intent sms = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("smsto:12300000000", sms.getDataString());
		assertEquals("爱车体检预约单\r车辆识别码:" + OBDIIMonitor.getDeviceIdProvider().getDeviceId() + "\r故障现象:\r", sms.getStringExtra("sms_body"));
	}

	@Test
	public void chosenDisplacementIsSaved() throws Exception {
		BluetoothChat chat = UserDriver.launch();

		((Spinner) chat.firstPage.findViewById(R.id.spinner_EngineDeplacementList)).setSelection(6);
		// Idling lets the spinner's selection listener run before the value is read; position 6
		// must give 2.0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2.0f, CarStateMonitor.getEngineDisplacement(), 0);
		// The choice must reach both CarStateMonitor and the latest CarInfoHistory row.
		assertEquals(2.0f, DataSupport.findLast(CarInfoHistory.class).getEngine_Deplacement(), 0);
	}

	@Test
	public void helpLabelOpensItsDialog() throws Exception {
		BluetoothChat chat = UserDriver.launch();

		// The dialog's message is compared exactly, spaces and newlines included.
		chat.secondPage.findViewById(R.id.textView10).performClick();
		assertEquals("踩油门的相对角度 \n15%~75%\n主要体现驾驶员意图", shadowOf(dialogTitled("油门")).getMessage().toString());
	}

	@Test
	public void uploadButtonBringsTheRowsToTheServer() throws Exception {
		// The server address is pointed at a local UploadServer and put back after the wait.
		UploadServer server = new UploadServer();
		String address = UploadTask.serverAddress;
		UploadTask.serverAddress = server.getAddress();
		// One history row and today's fuel row are saved first, so exactly one of each must reach
		// the server.
		OBDIIMonitor.getOBDHistoryStore().saveResponse(2, "01 0C 1", "41 0C 0C 80\r\r".getBytes(), "seq-1", "", new Date(), new Date());
		FuelHistory.saveToday();
		BluetoothChat chat = UserDriver.launch();

		BluetoothChat.getUploadButton().performClick();
		// The pager moving to page 1 marks the point after which the server's rows are checked.
		UserDriver.run(() -> chat.viewPager.getCurrentItem() == 1, 10);
		// The server is stopped and the address reset before the assertions, so a failure still
		// leaves both restored.
		server.stop();
		UploadTask.serverAddress = address;

		assertEquals(1, server.obdHistories.size());
		assertEquals("01 0C 1", server.obdHistories.get(0).getAsJsonObject().get("CommandCode").getAsString());
		assertEquals(1, server.jsxgHistories.size());
	}
}
