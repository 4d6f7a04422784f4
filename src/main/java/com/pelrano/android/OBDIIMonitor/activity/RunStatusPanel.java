/*
 * Shows a car's run status on a panel. The constructor looks up the text views inside rootView,
 * fills a spinner from RunStatusRecord.getRecentSeqs(10) and starts a one-second timer. Each tick
 * posts a message to uiHandler, which picks a RunStatusRecord (the live one while connected,
 * otherwise the selected, latest or an empty one), takes its CarRunStatus and formats each field
 * into the views. The mileage check shown there is computed by calibrateMileage while the status
 * holds 0 for it, and the result is written back into the status.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.OBDIIMonitor.application.CarStateMonitor;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.connection.OBDHistoryStore;
import com.pelrano.android.OBDIIMonitor.stats.RunStatusRecord;
import com.pelrano.android.bean.CarRunStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RunStatusPanel {

	public TextView vinText ;
	public TextView seqText ;

	public TextView batteryVoltageText ;
	public TextView startVoltageText ;
	public TextView generatorVoltageText ;
	
	public TextView misfireCountText ;
	public TextView misfireCyl1Text ;
	public TextView misfireCyl2Text ;
	public TextView misfireCyl3Text ;
	public TextView misfireCyl4Text ;
	public TextView misfireCyl5Text ;
	public TextView misfireCyl6Text ;
	
	public TextView avgFuelText ;
	
	public TextView calibrationText ;
	public TextView faultAnalysisText ;
	public TextView faultCodesText ;
	
	public TextView runTimeText ;
	public TextView airFuelText ;
	public TextView tripText ;
	
	private Spinner seqSpinner ;
	/**
	 * Empty until the user picks a spinner entry; while it is empty, uiHandler shows the latest
	 * record.
	 */
	private String selectedSeq = "" ;
	
	public TextView intermittentFaultText ;
	public TextView oxygenSensorText ;
	public TextView oxygenSwitchText ;
	
	private Context context ;
	private View rootView ;
	
	/**
	 * java.util.Timer runs its tasks on its own background thread, which is why the task only
	 * posts to uiHandler and does not touch any views.
	 */
	Timer timer = new Timer() ;
	
	OBDHistoryStore obdHistoryStore = OBDIIMonitor.getOBDHistoryStore() ;
	
	public RunStatusPanel(Context context, View rootView) {
		super() ;
		
		this.rootView = rootView ;
		this.context = context ;
		vinText = (TextView) rootView.findViewById(R.id.textView_VinCode) ;
		seqText = (TextView) rootView.findViewById(R.id.textView_Seq) ;
		batteryVoltageText = (TextView) rootView.findViewById(R.id.textView_电瓶电压) ;
		startVoltageText = (TextView) rootView.findViewById(R.id.textView_启动电压) ;
		generatorVoltageText = (TextView) rootView.findViewById(R.id.textView_发电电压) ;
		
		misfireCountText = (TextView) rootView.findViewById(R.id.textView_失火次数) ;
		misfireCyl1Text = (TextView) rootView.findViewById(R.id.textView_失火1缸) ;
		misfireCyl2Text = (TextView) rootView.findViewById(R.id.textView_失火2缸) ;
		misfireCyl3Text = (TextView) rootView.findViewById(R.id.textView_失火3缸) ;
		misfireCyl4Text = (TextView) rootView.findViewById(R.id.textView_失火4缸) ;
		misfireCyl5Text = (TextView) rootView.findViewById(R.id.textView_失火5缸) ;
		misfireCyl6Text = (TextView) rootView.findViewById(R.id.textView_失火6缸) ;
		
		avgFuelText = (TextView) rootView.findViewById(R.id.textView_平均油耗) ;
		
		calibrationText = (TextView) rootView.findViewById(R.id.textView_调表确认) ;
		faultAnalysisText = (TextView) rootView.findViewById(R.id.textView_故障分析) ;
		faultCodesText = (TextView) rootView.findViewById(R.id.textView_故障码) ;
		
		runTimeText = (TextView) rootView.findViewById(R.id.textView_运行时间) ;
		airFuelText = (TextView) rootView.findViewById(R.id.textView_空燃比) ;
		tripText = (TextView) rootView.findViewById(R.id.textView_行程) ;
		
		seqSpinner = (Spinner) rootView.findViewById(R.id.spinner_seq) ;
		
		intermittentFaultText = (TextView) rootView.findViewById(R.id.textView_偶发故障码) ;
		oxygenSensorText = (TextView) rootView.findViewById(R.id.textView_氧传感器) ;
		oxygenSwitchText = (TextView) rootView.findViewById(R.id.textView_氧传感器跳变) ;
		
		seqList = new ArrayList<String>() ;
		// The adapter wraps this first list; the recent ids loaded below are copied in with clear
		// and addAll, and later inserts also go through the adapter.
		seqAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, seqList) ;
	    seqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) ;
	    
	    seqList = RunStatusRecord.getRecentSeqs(10) ;
		seqAdapter.clear() ;
	    seqAdapter.addAll(seqList) ;
	    seqSpinner.setAdapter(seqAdapter) ;
	    seqSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only the seq string is kept, and the next tick opens the record by that seq.
				selectedSeq = seqAdapter.getItem(position) ;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}});
	    
	    // refresh the displayed status once per second
	    timer.schedule(new TimerTask() {

			@Override
			public void run() {

                // Handled on the thread whose Looper uiHandler was created with. Instance field
                // initializers run before the constructor body, so uiHandler already exists when
                // the timer first fires after 1000 ms.
                uiHandler.sendEmptyMessage(1);
            }
		}, 1000, 1000) ;
	}
	
	private List<String> seqList ;
	private ArrayAdapter<String> seqAdapter ;
	
    /**
     * Created with the no-argument constructor, so the constructing thread must have a Looper, and
     * each refresh runs on that thread.
     */
    private Handler uiHandler = new Handler() {

        public void handleMessage(Message msg) {
        	seqSpinner.callOnClick() ;
        	 (new RunStatusRecord("")).getStatus() ;
        	 
        	 CarRunStatus status = null ;
        	 RunStatusRecord record = null ;
        	 // While the link is connected (state 3), the live record with an empty seq is shown.
        	 // Otherwise the selected record is shown, or the latest one if none is selected.
        	 if(OBDIIMonitor.getConnection().chatService.getState() == 3 ){
        		 record = new RunStatusRecord("") ;
        	 }else{
        		 if(selectedSeq.length() == 0){
        			 record = RunStatusRecord.loadLatest() ;
        		 }else{
        			 record = RunStatusRecord.open(selectedSeq) ;
        		 }
        		 
            	 // When the sequence id is non-empty and no spinner entry matches it, it is inserted as
            	 // the first choice.
            	 if(CarStateMonitor.getSequenceId().length() > 0){
            		 boolean found = false ;
            		 for(int i = 0; i < seqAdapter.getCount(); i++){
            			 if(CarStateMonitor.getSequenceId().equals(seqAdapter.getItem(i))){
            				 found = true ;
            			 }
            		 }
            		 if(!found) seqAdapter.insert(CarStateMonitor.getSequenceId(), 0) ;
            	 }
        		 
        		 // A missing record falls back to an empty-seq one, so status is never null below.
        		 // A record whose seq equals the sequence id is also replaced while getLastUpdate()
        		 // is 0.
        		 if(record == null){
        			 record = new RunStatusRecord("") ;
        		 }else{
        			 if(CarStateMonitor.getSequenceId().equals(record.getStatus().getSeq()) && CarStateMonitor.getLastUpdate() == 0){
        				 record = new RunStatusRecord("") ;
        			 }
        		 }
        	 }
        	 // Read after any replacement above, so the views show the record finally chosen.
        	 status = record.getStatus() ;
        	 
        	 vinText.setText(status.getVinCode());
        	 seqText.setText(status.getSeq()) ;
        	 
        	 // Voltages are shown to one decimal with a v suffix, so 12.46 shows as 12.5v.
        	 batteryVoltageText.setText(String.format("%.1f%s", status.get电瓶电压(),"v"));
			 startVoltageText.setText(String.format("%.1f%s", status.get启动电压(),"v"));
			 generatorVoltageText.setText(String.format("%.1f%s", status.get发电电压() ,"v"));
        	
        	 misfireCountText.setText(String.format("%.2f次/分钟", status.get失火总次数()));
			 // Per-cylinder counts are cast to int, dropping any fraction, so 3.9 shows as 3.
			 misfireCyl1Text.setText(""+(int)status.get失火1缸() );
			 misfireCyl2Text.setText(""+(int)status.get失火2缸() );
			 misfireCyl3Text.setText(""+(int)status.get失火3缸() );
			 misfireCyl4Text.setText(""+(int)status.get失火4缸() );
			 misfireCyl5Text.setText(""+(int)status.get失火5缸() );
			 misfireCyl6Text.setText(""+(int)status.get失火6缸() );
			 
			 // A zero or negative average fuel value shows as --.
			 avgFuelText.setText(status.get平均油耗() > 0 ? String.format("%.2f L/100Km", status.get平均油耗()):"--");
			 
			 // The estimate is computed only while the stored value is 0. When it stays 0, the
			 // text view keeps whatever it showed before.
			 if(status.get调表确认() == 0){
				 status.set调表确认(calibrateMileage(status)) ;
			 }
			 if(status.get调表确认() > 0){
				 calibrationText.setText("应多于"+status.get调表确认()+"公里");
			 }
			 faultAnalysisText.setText(status.get故障分析() + "前维修保养过");
			 // Codes are stored separated by carriage returns and shown one per line; an empty
			 // string shows 无.
			 faultCodesText.setText(status.get故障码().length() > 0 ? TextUtils.join("\n", status.get故障码().split("\r")):"无") ;
			 intermittentFaultText.setText(status.get偶发故障码().length() > 0 ? TextUtils.join("\n", status.get偶发故障码().split("\r")):"无") ;
			 // Shows the minimum and the current ratio to four decimals, or -- / -- while the
			 // ratio is 0.
			 airFuelText.setText(status.get空燃比() == 0 ? "-- / --":String.format("%.4f / %.4f%s", status.get最小空燃比(), status.get空燃比() , "")) ;
			 // Run time is divided by 60 and shown to one decimal, so 150 gives 2.5分钟. Trip is
			 // divided by 1000, so 12345 gives 12.3公里.
			 runTimeText.setText(String.format("%.1f分钟", status.get运行时间()/60.0F)) ;
			 tripText.setText(String.format("%.1f公里", status.get行程()/1000.0)) ;
			 
			 // The oxygen sensor range is blanked while its maximum is 0, and the switch frequency
			 // below is blanked while it is 0.
			 oxygenSensorText.setText(status.get最大氧传感器() == 0 ? "-- / --":String.format("%.2f / %.2f%s", status.get最小氧传感器(), status.get最大氧传感器(), "v")) ;
			 oxygenSwitchText.setText(status.get氧传感器跳变频率() == 0 ? "--":String.format("%.0f %s", status.get氧传感器跳变频率(), "次/分钟")) ;
        }
	} ;
	
	// Estimates the odometer reading, rounded down to whole thousands; 0 when implausible
	private float calibrateMileage(CarRunStatus status){
		 float mileage ;
		 // For VINs starting with this prefix, the accumulated mileage is divided by 16 before any
		 // check; other VINs use it as is.
		 if(status.getVinCode().startsWith("LSGJA52H") ){
			 mileage = status.get累积里程() / 16 ;
		 }else{
			 mileage = status.get累积里程() ;
		 }
		 
		 // With no positive run time, the estimate is just the mileage floored to thousands, so
		 // 45600 gives 45000; with no positive mileage the result is 0.
		 if(status.get累积运行时间() <= 0 || status.get累积里程() <= 0 ){
			 if(status.get累积里程() > 0 ){
				 return (int)(mileage / 1000) * 1000 ;
			 }else{
				 return 0 ;
			 }
		 }
		 
		 // The ratio of mileage to 20 times the run hours must lie strictly between 0.5 and 2. For
		 // example, a mileage of 45600 with a run time of 7200000 gives 2000 hours, and 45600 /
		 // 40000 = 1.14, so 45000 is returned.
		 float hour = status.get累积运行时间() / 3600 ;
		 float speed = mileage / (hour * 20) ;
		 if(0.5 <speed && speed < 2){
			 return (int)(mileage / 1000) * 1000 ;
		 }else{
			 return 0 ;
		 }
	}
}
