/*
 * Renders the parts of one article in a ListView, binding each PLVItem's part label, part text,
 * current sanction and action description into a row layout. getView inflates a row only when no
 * recycled view is given, caching its four TextViews in a ViewHolder stored as the row's tag;
 * otherwise it reuses that holder. getView reads items from the data field by position, the same
 * array handed to ArrayAdapter.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class PenaltyAdapter2 extends ArrayAdapter<Object> {
    int layoutResourceId;
    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * getView indexes this array directly, so its length must match the count ArrayAdapter
     * reports.
     */
    PLVItem data[] = null;

    public PenaltyAdapter2(Context context, int layoutResourceId, PLVItem[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder h;
        // The tag set in this branch is what the else branch reads back, so recycled rows skip
        // findViewById.
        if (row == null) {
            row = layoutInflater.inflate(layoutResourceId, parent, false);
            h = new ViewHolder();
            h.tvParts = (TextView) row.findViewById(R.id.tvPart2);
            h.tvText = (TextView) row.findViewById(R.id.tvText22);
            h.tvSanc = (TextView) row.findViewById(R.id.tvSanc22);
            h.tvAction = (TextView) row.findViewById(R.id.tvAction22);
            row.setTag(h);
        } else {
            h = (ViewHolder) row.getTag();

        }
        //Заполняем данные из data[position]
        if (data[position].itemPart.equals("0")) {
            h.tvParts.setText("Ст. " + data[position].itemState);
        } else {
            h.tvParts.setText("Часть " + data[position].itemPart);
        }
        h.tvText.setText(data[position].itemTextParts);

        h.tvSanc.setText(data[position].itemSancnow);

        //Пустое описание заменяем заглушкой
        if (String.valueOf(data[position].itemActions).isEmpty()) {
            h.tvAction.setText("Описание отсутствует");
        } else {
            h.tvAction.setText(data[position].itemActions);
        }
        return row;
    }

    //Традиционный вьюхолдер
    public class ViewHolder {
        TextView tvParts;
        TextView tvText;
        TextView tvSanc;
        TextView tvAction;
    }
}
