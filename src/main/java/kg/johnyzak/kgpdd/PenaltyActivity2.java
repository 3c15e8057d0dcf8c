/*
 * Shows every part of one penalty article; the article string and row position arrive from
 * PenaltyActivity as the "state" and "statecount" extras. ReadData sizes the item array from
 * PDDItems.StateCounts at that position, then scans all entries and keeps those whose State equals
 * the article, in array order. Each kept entry becomes a six-field PLVItem rendered by
 * PenaltyAdapter2. The banner ad loads only in the free version and follows the activity
 * lifecycle.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PenaltyActivity2 extends Activity {
    PLVItem[] items;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.penalty2);
        LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutpenalty);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        adView = (AdView) findViewById(R.id.adViewpenalty2);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (MainActivity.FREEVERSION){
            adView.loadAd(adRequest);
        } else someView.setLayoutParams(params);
        ReadData();
    }
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    public void ReadData(){
        //Получаем данные о штрафа из PenaltyActivity
        Intent intent = getIntent();
        String onestate = intent.getStringExtra("state");
        // A missing extra gives 0, which selects the first row's part count.
        int position = intent.getIntExtra("statecount", 0);
        //выставляем название статьи
        TextView textState = (TextView) findViewById(R.id.tvPenaltyState);
        textState.setText("ПДД КР. Статья " + onestate);
        PDDItems pdd = new PDDItems();
        //берем какое количество статей нужно наити в базе
        int statecount = pdd.StateCounts[position];
        int count = pdd.getAllCount();
        int ii=0;
        String state;
        //создаем поля для отображения
        items = new PLVItem[statecount];
        //записываем данные для отображения согласно номеру статьи
        for (int y=0; y<count; y++){
            state = pdd.State[y];
            // contentEquals compares the characters exactly, so an entry whose State differs in
            // case or spacing is not kept.
            if (state.contentEquals(onestate)){
                // PenaltyAdapter2 reads the part text "0" as the article itself rather than a
                // numbered part.
                String part = String.valueOf(pdd.Part[y]);
                String text = pdd.Text[y];
                String textparts = pdd.TextParts[y];
                String sancnow = pdd.SanctionsNow[y];
                String act = pdd.Actions[y];
                items[ii]=new PLVItem(state, part, text, textparts, sancnow, act);
                // ii counts the matches so far and is the next free slot.
                ii++;
            }
        }
        PenaltyAdapter2 adapter =  new PenaltyAdapter2(this, R.layout.penalty_item2, items);
        ListView listView2 = (ListView) findViewById(R.id.listView2);
        listView2.setAdapter(adapter);
    }
}
