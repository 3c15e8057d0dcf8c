/*
 * Turns an array of AppLV rows into list item views. Each view gets the icon, name and description
 * of the row at its position, plus the same fixed download caption. Inflated views keep their
 * looked-up child widgets in a ViewHolder tag, so a recycled view skips the findViewById calls.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AppsAdapter extends ArrayAdapter<Object> {
	Context mContext;
	LayoutInflater layoutInflater;
	int layoutResourceId;
	AppLV data[] = null;
	String downloadString = "Скачать с Google Play Market";

	public AppsAdapter(Context mContext, int layoutResourceId, AppLV[] data) {
		super(mContext, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.data = data;
		this.mContext = mContext;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled view is available. Inflating with attachToRoot
		// false leaves attaching the view to the list.
		if (convertView == null) {

			convertView = layoutInflater.inflate(layoutResourceId, parent,
					false);

			holder = new ViewHolder();
			holder.tvmorename = (TextView) convertView
					.findViewById(R.id.tvmorename);
			holder.tvmoredesc = (TextView) convertView
					.findViewById(R.id.tvmoredesc);
			holder.tvmoreload = (TextView) convertView
					.findViewById(R.id.tvmoreload);
			holder.imageViewmore = (ImageView) convertView
					.findViewById(R.id.imageViewmore);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every widget is set on each call, recycled or not, so a reused view never keeps the
		// previous row's content.
		holder.imageViewmore.setImageResource(data[position].itemImage);
		holder.tvmorename.setText(data[position].itemName);
		holder.tvmoredesc.setText(data[position].itemDesc);
		holder.tvmoreload.setText(downloadString);

		return convertView;
	}

	public class ViewHolder {
		TextView tvmorename, tvmoredesc, tvmoreload;
		ImageView imageViewmore;
	}
}
