/*
 * Binds parallel date and text arrays to news_item rows, each showing a date, a text and a fixed
 * "more" label. The date array is given to the superclass, so the item count equals date.length,
 * and text must be at least as long. A ViewHolder stored in each row's tag lets recycled rows skip
 * findViewById.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class NewsAdapter extends ArrayAdapter<Object> {
    Context mContext;
    int layoutResourceId;
    String[] date = null;
    String[] text = null;
    LayoutInflater layoutInflater;

    public NewsAdapter(Context mContext, int layoutResourceId, String[] date, String[] text) {
        // The date array passed here determines getCount.
        super(mContext, layoutResourceId, date);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.date = date;
        this.text = text;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        // New rows are inflated and get a holder; recycled rows reuse the holder from their tag.
        if (row == null) {
            row = layoutInflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.tvNewsDate = (TextView) row.findViewById(R.id.tvNewsDate);
            holder.tvNewsText = (TextView) row.findViewById(R.id.tvNewsText);
            holder.tvNewsMore = (TextView) row.findViewById(R.id.tvNewsMore);
            row.setTag(holder);
        }else {
            holder = (ViewHolder) row.getTag();
        }
        holder.tvNewsDate.setText(date[position]);
        holder.tvNewsText.setText(text[position]);
        holder.tvNewsMore.setText("Подробнее...");

        return row;
    }

    /**
     * Caches the three TextViews of one row.
     */
    public class ViewHolder {
        TextView tvNewsDate;
        TextView tvNewsText;
        TextView tvNewsMore;
    }
}
