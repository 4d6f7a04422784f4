/*
 * Uploads stored data to a server in the background: doInBackground calls uploadAll, which first
 * posts all unsent fuel records, then posts pending OBD records in batches and reports progress
 * for each deleted record. An optional ProgressDialog, set before execution, receives the total as
 * its maximum and the count as its progress. onPostExecute dismisses it whatever the result. Each
 * upload helper turns a list of records into a request list, posts it as JSON, and reports success
 * only when the response code is "200".
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.pelrano.android.OBDIIMonitor.application.OBDIIMonitor;
import com.pelrano.android.OBDIIMonitor.stats.FuelHistory;
import com.pelrano.android.OBDIIMonitor.connection.OBDHistoryStore;
import com.pelrano.android.OBDIIMonitor.net.ApiResponse;
import com.pelrano.android.OBDIIMonitor.net.JSONHttpClient;
import com.pelrano.android.OBDIIMonitor.net.JSXG_uploadReq;
import com.pelrano.android.OBDIIMonitor.net.JSXG_uploadReqList;
import com.pelrano.android.OBDIIMonitor.net.OBDHistoryReq;
import com.pelrano.android.OBDIIMonitor.net.OBDHistoryReqList;
import com.pelrano.android.bean.JSXGHistory;
import com.pelrano.android.bean.OBDHistory;

import java.util.List;

public class UploadTask extends AsyncTask{

	private ProgressDialog progressDialog;
	/*
	 * 批次上传大小
	 */
	private int batchSize = 1000;
	/*
	 * 上传服务器地址（主机:端口），可由系统属性 upload.server 设定
	 */
	public static String serverAddress = System.getProperty("upload.server", "203.0.113.1:8041");
	 @Override
	    protected void onPreExecute() {


	    }
	    @Override
	    protected Object doInBackground(Object[] params) {
	        return uploadAll();
	    }
	    /**
	     * publishProgress is only called with an Integer array here, so the cast holds.
	     */
	    protected void onProgressUpdate(Object... values) {

	        updateProgress((Integer[])values);
	    }


	    @Override

		protected void onCancelled() {
			super.onCancelled();
		}

	    protected void onPostExecute(Object result) {

	        // Runs for both the empty-string success result and the null error result.
	        dismissProgress((String) result);

	    }

	    protected void dismissProgress(String result) {
	    	if(getProgressDialog()!=null){
	    		getProgressDialog().dismiss();
	    	}
        }


	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}
	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}
	protected void updateProgress(Integer... values) {
		if(getProgressDialog()!=null){
			getProgressDialog().setProgress(values[0]);
		}

    }

	/**
	 * Returns an empty string when it completes, even if a batch failed, and null only when an
	 * exception escapes; the parameters are ignored.
	 */
	protected String uploadAll(String... params)
	{
		try{
    	//先上传油耗数据

	        List<JSXGHistory> jsxgHistoryList = FuelHistory.getUnuploadedHistory(10000);
	        //上传成功后才标记为已上传
	        if(uploadJsxgHistories(jsxgHistoryList)){
	        	for(JSXGHistory jsxgHistory: jsxgHistoryList){
	        		jsxgHistory.setHasUpload(1);
	        		jsxgHistory.save();
	        	}
	        }
    	OBDHistoryStore obdHistoryStore = OBDIIMonitor.getOBDHistoryStore();
	        	// Counted once before the loop. For example, 2 500 pending records with batchSize
	        	// 1 000 are sent as 1 000, 1 000 and 500, and the loop ends when uploadCount
	        	// reaches 2 500.
	        	int totalRecords = obdHistoryStore.getPendingCount();
	        	int uploadCount = 0;
	        	while(uploadCount < totalRecords){
	        		if(getProgressDialog()!=null){
	        			getProgressDialog().setMax(totalRecords);
	        		}
	        		Log.d("uploadData ","开始获取需要上传的数据");

	                List<OBDHistory> obdHistoryList = obdHistoryStore.getPending(batchSize);
		        	Log.d("uploadData ","开始获取需要上传的数据" + obdHistoryList.size());
	                //已无待上传记录时结束本次上传
	                if(obdHistoryList.isEmpty()){
	                	break;
	                }
	                //上传到服务器
	                boolean success = uploadHistories(obdHistoryList);
	                //上传成功后删除
	                if(success){
	    	        	//更新本地状态
	    	        	for(OBDHistory history:obdHistoryList){
	    	        		// Records are flagged and then deleted, so a sent batch leaves the
	    	        		// store and the next getPending call returns the following records.
	    	        		history.setHasUpload(1);
	    	        		history.delete();
	    	        		uploadCount++;
	    	        		// Progress is published once per record, so the dialog moves in single
	    	        		// steps up to the total.
	    	        		this.publishProgress(new Integer[]{uploadCount});
	    	        	}
	                }
	                //上传失败时结束本次上传
	                else{
	                	break;
	                }
		        	Log.d("uploadData ","结束并且删除需要上传的数据" + obdHistoryList.size());

	        	}
		}
        	catch (Exception e)
        	{
        		Log.d("uploadData ","出错啦" + e.getMessage());
        		e.printStackTrace();

        		return null;
        	}
        return "";

    }

	 /**
	  * Builds one request per record: the device id as account, the VIN, command code, message,
	  * timestamps with milliseconds, Base64 bytes, sequence, position, car status and action. Any
	  * exception during the post is logged and returns false, which makes the caller stop
	  * uploading.
	  */
	 private boolean  uploadHistories(List<OBDHistory> obdHistoryList) {//上传到服务器
		 Log.d("uploadData ","开始上传" + obdHistoryList.size() + "条记录--准备数据");
			//组装数据
			OBDHistoryReqList obdHistoryReqs = new OBDHistoryReqList();
			for(int i=0;i<obdHistoryList.size();i++){
				OBDHistory oh = obdHistoryList.get(i);
				OBDHistoryReq ohReq = new OBDHistoryReq();
				ohReq.UserAccount = OBDIIMonitor.getDeviceIdProvider().getDeviceId();
                ohReq.VinCode = oh.getVinCode();
                // A missing VIN, or one equal to the fixed filler string, is sent as "FFFFFFFF".
                if(ohReq.VinCode==null || ohReq.VinCode.equalsIgnoreCase("\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff")){
                    ohReq.VinCode="FFFFFFFF";
                }
				ohReq.FromType = oh.getFromType();
				ohReq.CommandCode=oh.getCommandCode();
				ohReq.Msg = oh.getMsg();
				ohReq.CreateTime = oh.getDateStr("yyyy-MM-dd HH:mm:ss.SSS");
                ohReq.SeqStTime = oh.getSeqStTimeStr("yyyy-MM-dd HH:mm:ss.SSS");
                ohReq.Bytes = Base64.encodeToString(oh.getBytes(), Base64.DEFAULT);
				ohReq.Seq = oh.getSeq();
                ohReq.Latitude = oh.getLatitude();
                ohReq.Longitude = oh.getLongitude();
                ohReq.CarStatus = oh.getCarStatus();
                ohReq.LastCarStatus = oh.getLastCarStatus();
                ohReq.CarAction = oh.getCarAction();
                ohReq.EngineDeplacement = oh.getEngineDeplacement();
				obdHistoryReqs.add(ohReq);
			}
			
	        try {
	        	Log.d("uploadData ","开始上传" + obdHistoryList.size() + "条记录--上传服务器");
	            ApiResponse resp = new JSONHttpClient().PostObject("http://" + serverAddress + "/api/OBDHistories",
	            		obdHistoryReqs, OBDHistoryReqList.class);
	            Log.d("uploadData ","上传结果是" + resp.RCode);
				// Only the exact string "200" counts as success; any other code is logged together
				// with the whole response.
				if(resp.RCode.equals("200")){
					return true;
				}
				else{
				        Log.d("uploadData",new GsonBuilder().create().toJson(resp));
				        return false;
				}
				
	        } catch (Exception ex) {
		        Log.d("uploadData ",new GsonBuilder().create().toJson(ex));
	            
	        }
	        return false;
		}
	 /**
	  * Follows the same request pattern as uploadHistories, for fuel records. An exception here
	  * returns false without logging, which leaves those records marked as unsent.
	  */
	 private boolean  uploadJsxgHistories(List<JSXGHistory> jsxgHistoryList) {//上传到服务器
			JSONHttpClient jsonHC = new JSONHttpClient();
			//组装数据
			JSXG_uploadReqList reqList = new JSXG_uploadReqList();
			for(int i=0;i<jsxgHistoryList.size();i++){
				JSXGHistory jh = jsxgHistoryList.get(i);
				JSXG_uploadReq req = new JSXG_uploadReq();
				req.UserAccount = OBDIIMonitor.getDeviceIdProvider().getDeviceId();
				req.CXSJ = jh.getCXSJ();
				req.AvgYouHao = jh.getAvgYouHao();
				req.ZongYouHao = jh.getZongYouHao();
				req.Distance = jh.getDistance();
				req.Day = jh.getDay();

				reqList.add(req);
			}
			
	        try {
	            ApiResponse resp = jsonHC.PostObject("http://" + serverAddress + "/api/JSXGHistories",
	            		reqList, JSXG_uploadReqList.class);
	            Log.d("uploadJSXGData ","上传结果是" + resp.RCode);
				if(resp.RCode.equals("200")){
					return true;
				}
				else{
				        Log.d("uploadData",new GsonBuilder().create().toJson(resp));
				        return false;
				}
				
	        } catch (Exception ex) {
	           
	        }
	        return false;
		}
}
