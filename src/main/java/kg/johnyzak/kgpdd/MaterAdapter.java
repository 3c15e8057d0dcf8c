package kg.johnyzak.kgpdd;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Список материалов: одна строка - одно название, разметка строки - один TextView.
 */
public class MaterAdapter extends ArrayAdapter<String> {

	public MaterAdapter(Context context, int layoutResourceId, String[] items) {
		super(context, layoutResourceId, items);
	}
}
