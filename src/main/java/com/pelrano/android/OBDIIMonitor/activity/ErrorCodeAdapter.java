/*
 * Feeds a list view with fault-code rows: the ErrorCodeInfo at each position becomes a row
 * inflated from the error_codes layout, showing its code, its name and two further text fields.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.fault.ErrorCodeInfo;

import java.util.List;

public class ErrorCodeAdapter extends BaseAdapter {
	
	private List<ErrorCodeInfo> errorCodes;
	private LayoutInflater inflater;

	/**
	 * Keeps a reference to the caller's list, so later changes to that list appear once the list
	 * view is notified.
	 */
	public ErrorCodeAdapter(Context context, List<ErrorCodeInfo> items){
		this.errorCodes = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return errorCodes.size();
	}

	@Override
	public Object getItem(int position) {
		return this.errorCodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes if the list is reordered.
		return position;
	}

    @Override
    public int getViewTypeCount() {
         return 2;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ErrorCodeViewHolder holder = null;
		ErrorCodeInfo entity = this.errorCodes.get(position);
		// A new row is inflated only when the list has no view to recycle; the holder stored in
		// its tag lets recycled rows skip the four findViewById lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.error_codes, null);
			holder = new ErrorCodeViewHolder();
			holder.codeView = (TextView) convertView.findViewById(R.id.code);
			holder.jjdView = (TextView) convertView.findViewById(R.id.JJD);
			holder.jycsView = (TextView) convertView.findViewById(R.id.JYCS);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}else{
			holder = (ErrorCodeViewHolder) convertView.getTag();
		}
		holder.codeView.setText(entity.getCode());
		holder.nameView.setText(entity.getName());
		holder.jycsView.setText(entity.getJycs());
		holder.jjdView.setText(entity.getJjd());
		return convertView;
	}
	
	/**
	 * Caches the four text views of one row.
	 */
	static class ErrorCodeViewHolder{
        public TextView codeView ;
        public TextView nameView ;
        public TextView jjdView ;
        public TextView jycsView ;
    }
}
