/*
 * Shows OBD history records as chat-style rows. Records whose fromType equals
 * OBDHistory.MESSAGE_READ use the left-hand layout and all others use the right-hand one, each
 * showing the record's date string, name and message text. A view holder kept in each row's tag
 * avoids repeated view lookups.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrano.android.OBDIIMonitor.R;
import com.pelrano.android.bean.OBDHistory;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	
	private List<OBDHistory> historyItems;
	private LayoutInflater inflater;

	/**
	 * Keeps a reference to the caller's list, so changes to it appear once the list view is
	 * notified.
	 */
	public HistoryAdapter(Context context, List<OBDHistory> items){
		this.historyItems = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return historyItems.size();
	}

	@Override
	public Object getItem(int position) {
		return this.historyItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns type 0 for read messages and 1 for all others, within the two types declared by
		// getViewTypeCount, so the list view only passes getView a recycled view of the same
		// layout.
		if(historyItems.get(position).getFromType() == OBDHistory.MESSAGE_READ){
			return 0;
		}else{
			return 1;
		}
	}

	@Override
    public int getViewTypeCount() {
         return 2;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		OBDHistory entity = this.historyItems.get(position);
		boolean isLeft = entity.getFromType() == OBDHistory.MESSAGE_READ;
		// Because of that per-type recycling, a reused view's holder belongs to the matching left
		// or right layout, and getView does not need to check the side again.
		if(convertView == null){
			if(isLeft){
				convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
			}else{
				convertView = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}
			holder = new HistoryViewHolder();
			holder.sendTimeView = (TextView) convertView.findViewById(R.id.tv_sendtime);
			holder.userNameView = (TextView) convertView.findViewById(R.id.tv_username);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.isLeft = isLeft;
			convertView.setTag(holder);
		}else{
			holder = (HistoryViewHolder) convertView.getTag();
		}
		holder.sendTimeView.setText(entity.getDateStr());
		holder.userNameView.setText(entity.getName());
		holder.contentView.setText(entity.getMessage());
		return convertView;
	}
	
	static class HistoryViewHolder{
        public TextView sendTimeView;
        public TextView userNameView;
        public TextView contentView;
        public boolean isLeft = true;
    }
}
