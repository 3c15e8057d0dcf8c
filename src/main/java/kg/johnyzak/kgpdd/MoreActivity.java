/*
 * Builds a ListView of apps from the parallel arrays of an AppItems object. On a tap, it asks the
 * system to open the tapped entry's package page through a market link.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MoreActivity extends Activity {
    AppLV[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);

        AppItems pdd = new AppItems();
        // getLVCount bounds the loop, so each of the four arrays must hold at least that many
        // entries; entry y of every array makes up item y.
        int countlv = pdd.getLVCount();
        items = new AppLV[countlv];
        for (int y = 0; y < countlv; y++) {
            Integer icon = pdd.appicons[y];
            String name = pdd.appnames[y];
            String desc = pdd.appdesc[y];
            String link = pdd.applinks[y];
            items[y] = new AppLV(icon, name, desc, link);
        }

        AppsAdapter adapter = new AppsAdapter(this, R.layout.apps_item, items);
        ListView listView1 = (ListView) findViewById(R.id.listViewmore);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes items directly, which holds because the adapter is
                // built over the same array in the same order.
                loadAppOnMarket(items[position].itemLink);
            }

        });
    }

    public void loadAppOnMarket(String appPackage) {
        String marketLink = "market://details?id=";
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(marketLink.concat(appPackage)));
        // A device without an app for market links leaves the tap unanswered.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }


}
