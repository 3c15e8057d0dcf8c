/*
 * Renders the PLVItem rows built by SearchActivity into the given row layout. getView inflates a
 * row only when the list offers no recycled view, and caches the row's TextViews in a ViewHolder
 * stored as the view tag. On every call it rewrites all texts from data[position], so a recycled
 * row never keeps text from the item it showed before.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableRow;
import android.widget.TextView;

public class SearchAdapter extends ArrayAdapter<Object> {
		Context mContext;
		LayoutInflater layoutInflater;
		/**
		 * The same array handed to the superclass; getView reads rows from it directly by
		 * position.
		 */
		PLVItem data[] = null;
		int layoutResourceId;
		
		/**
		 * Cache of row widgets, so findViewById runs once per inflated row instead of once per
		 * bind.
		 */
		public class ViewHolder{
			TextView tvPartforsearch;
			TextView tvParts;
			TextView tvText;
			TextView tvSanc;
			TextView tvAction;
			TableRow tblrw3;
			TableRow tblrw4;
		}
		
		public SearchAdapter(Context mContx, int layoutRsId, PLVItem[] objects) {
			super(mContx, layoutRsId, objects);
			layoutResourceId = layoutRsId;
			mContext = mContx;
			data = objects;
			layoutInflater = LayoutInflater.from(mContext);
	}
	
		public View getView(int position, View view, ViewGroup parent){
			ViewHolder holder = null;
			if(view == null){
				// attachToRoot is false, so the list attaches the row itself while the row's
				// layout params still come from parent.
				view = layoutInflater.inflate(layoutResourceId, parent, false);
				holder = new ViewHolder();
				holder.tvParts = (TextView) view.findViewById(R.id.tvPart2);
				holder.tvText = (TextView) view.findViewById(R.id.tvText22);
				holder.tvSanc = (TextView) view.findViewById(R.id.tvSanc22);
				holder.tvAction = (TextView) view.findViewById(R.id.tvAction22);
				holder.tvPartforsearch = (TextView) view.findViewById(R.id.tvPartforsearch);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			// A part of "0" clears the label rather than skipping it, so a recycled row cannot
			// show an old part. A part of "2" is shown after the fixed prefix.
			if(data[position].itemPart.equals("0")){
				holder.tvPartforsearch.setText("");
			}else{
			holder.tvPartforsearch.setText("Часть " + data[position].itemPart);
			}
			holder.tvParts.setText("Ст. " + data[position].itemState);
			holder.tvText.setText(data[position].itemTextParts);
			holder.tvSanc.setText(data[position].itemSancnow);
			// An empty action text is replaced by a fixed placeholder message.
			if(String.valueOf(data[position].itemActions).equals("")){
				holder.tvAction.setText("Описание отсутствует");
			}else{
				holder.tvAction.setText(data[position].itemActions);
			}
			return view;
		}
}
