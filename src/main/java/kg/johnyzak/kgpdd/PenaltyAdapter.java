/*
 * Binds each PLVItem to one list row of three TextViews: the article number prefixed with "Ст. ",
 * the parts text and the title. getView reuses the recycled row the ListView passes in when there
 * is one. It keeps the three view lookups in a ViewHolder stored as the row's tag, so findViewById
 * runs once per inflated row instead of once per bind.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Одна строка на статью: номер статьи, число частей и название. Читает только поля короткого
 * конструктора PLVItem.
 */
public class PenaltyAdapter extends ArrayAdapter<Object> {
    int layoutResourceId;
    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * The same array goes to the superclass for counting, and getView indexes it directly, so
     * position must stay below data.length.
     */
    PLVItem data[] = null;

    public PenaltyAdapter(Context context, int layoutResourceId, PLVItem[] data) {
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
        // Null means there is no recycled row; inflating with attachToRoot false lets the ListView
        // add the row itself.
        if (row == null) {
            row = layoutInflater.inflate(layoutResourceId, parent, false);
            h = new ViewHolder();
            h.tvState = (TextView) row.findViewById(R.id.tvPenaltyItemState);
            h.tvParts = (TextView) row.findViewById(R.id.tvPenaltyItemParts);
            h.tvText = (TextView) row.findViewById(R.id.tvPenaltyItemText);
            // The else branch casts this tag back, so every row this adapter hands out must carry
            // a ViewHolder.
            row.setTag(h);
        } else {
            h = (ViewHolder) row.getTag();
        }
        //Заполняем данные из data[position]
        h.tvState.setText("Ст. " + data[position].itemState);
        // All three fields are rewritten on every call, so a recycled row never keeps text from
        // the item it showed before.
        h.tvParts.setText(data[position].itemPart);
        h.tvText.setText(data[position].itemText);
        return row;
    }

    //Традиционный вьюхолдер
    public class ViewHolder {
        TextView tvState;
        TextView tvParts;
        TextView tvText;
    }
}
