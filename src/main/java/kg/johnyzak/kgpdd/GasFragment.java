/*
 * Shows fuel prices from four providers across the pages of a pager, one instance per page chosen
 * by the page-number argument: page 0 holds the refresh button and refresh status, and pages 1 to
 * 4 each show one provider's table. A refresh runs RequestPrice, which probes connectivity and
 * downloads four JSON bodies off the UI thread. On the UI thread it then parses them with JSONURL
 * into four lists, saves the raw bodies and flags to the default SharedPreferences, and pushes the
 * data to page 1 through firstFrRefresh. Every page rebuilds its view from those stored bodies, so
 * the preferences are the state all pages share.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks only to serve the refresh button; onClick ignores any other view id.
 */
public class GasFragment extends Fragment implements View.OnClickListener {

    TextView tvTextDateHeader;
    TextView tvTextGasBottom;
    TextView tvTextGasSite;
    TextView tvTextGasRefreshed;
    TextView tvTextGas11;
    TextView tvTextGas12;
    TextView tvTextGas21;
    TextView tvTextGas22;
    TextView tvTextGas31;
    TextView tvTextGas32;
    TextView tvTextGas41;
    TextView tvTextGas42;
    TextView tvTextGas51;
    TextView tvTextGas52;
    TextView tvTextGas61;
    TextView tvTextGas62;
    TextView tvTextGas71;
    TextView tvTextGas72;
    Button buttonGasRefresh;
    Spinner spinner;
    ArrayAdapter<String> adapter;
    /**
     * Page index from the arguments: 0 is the refresh page, and 1 to 4 select which provider's
     * table and footer site this instance shows.
     */
    int pageNumber;
    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
    /**
     * Per-provider has-data flags, read from preferences in onCreateView and all set true after a
     * successful refresh; the spinner listener on pages 1 and 4 acts only when the matching flag
     * is true.
     */
    boolean tmpgplaunch, tmpshnoslaunch, tmpbnklaunch, tmpredlaunch;
    /**
     * Context for the connectivity service and the toasts, taken from the inflated view in
     * onCreateView, so it is null until the view exists.
     */
    FragmentActivity activityCont;
    LinearLayout gas_azs_spisok;
    TableLayout tableLayoutPrices;
    Time time = new Time(Time.getCurrentTimezone());
    /**
     * Set after this instance refreshes successfully; a later onCreateView on the same instance
     * then parses the in-memory response instead of the stored strings.
     */
    boolean bt_refreshed = false;
    RequestPrice getprice;
    SharedPreferences sp;
    /**
     * Preference keys for the four raw JSON bodies, the four has-data flags, the refresh time text
     * and the Julian day of the last refresh (CHECKDAY); renaming any key makes data saved under
     * the old key unreachable.
     */
    static final String GAZPROM_VER = "gazprom1136";
    static final String SHNOS_VER = "shnos1136";
    static final String BNK_VER = "bnk1136";
    static final String REDP_VER = "red1136";
    static final String BNK_START = "gasbnkstart1136";
    static final String GAZPROM_START = "gasgpstart1136";
    static final String REDP_START = "redgasredstart1136";
    static final String SHNOS_START = "gasshnostart1136";
    static final String TIME_REFRESH = "timerefreshed1136";
    static final String CHECKDAY = "checkday1136";
    /**
     * Provider sites appended to the footer text of pages 1 to 4 respectively.
     */
    static final String GAZPROM_SITE = "http://gazprom-neft.kg";
    static final String SHNOS_SITE = "http://bpetroleum.kg";
    static final String BNK_SITE = "http://bnk.kg";
    static final String REDP_SITE = "http://redpetroleum.kg";
    /**
     * Endpoints fetched in this order into response[0] to response[3].
     */
    static final String GAZPROMURL = "http://prices.example/gazpromprices.php";
    static final String SHNOSURL = "http://prices.example/shnosprices.php";
    static final String BNKURL = "http://prices.example/bnkprices.php";
    static final String REDURL = "http://prices.example/redprices.php";
    /**
     * Raw bodies indexed 0 gazprom, 1 shnos, 2 bnk, 3 red, the order JSONURL expects; the task
     * fills this array and returns the same array object as its result.
     */
    String[] response = {"", "", "", ""};
    /**
     * Parsed tables: gplist holds one header entry followed by seven prices per region; shnoslist
     * and bnklist hold type/price pairs; redlist holds exactly 35 entries, five per region.
     */
    ArrayList<String> gplist = new ArrayList<String>();
    ArrayList<String> shnoslist = new ArrayList<String>();
    ArrayList<String> bnklist = new ArrayList<String>();
    ArrayList<String> redlist = new ArrayList<String>();
    /**
     * Outcome flags written by the background task and read in onPostExecute; refresherror is
     * cleared only after its error toast is shown.
     */
    boolean inet_ok = false;
    boolean refresherror = false;
    /**
     * Raw bodies loaded from preferences, used to rebuild the lists when this instance has not
     * refreshed itself.
     */
    String[] jsonstring = {"", "", "", ""};
    /**
     * Spinner entries whose position picks a block in gplist; nine regions need 1 + 9*7 = 64
     * entries.
     */
    String[] gazprom_regions = {"г. Бишкек", "Таласская область", "Ошская область",
            "Баткенская область", "Ыссык-Кульская область", "Жалал-Абадская область",
            "Нарынская область", "Суусамыр АЗС №99", "Чуйская область"};
    /**
     * Spinner entries for page 4, in the same order as the five-entry blocks JSONURL builds in
     * redlist (Бишкек first, Баткен last).
     */
    String[] redpetr_regions = {"г. Бишкек", "Чуйская область", "Ыссык-Кульская область",
            "Нарынская область", "Ошская область", "Жалал-Абадская область",
            "Баткенская область"};
    /**
     * Julian days: currentday is today in local time, tempday the day of the last successful
     * refresh, or 0 if none is stored.
     */
    int tempday, currentday;
    String timerefreshed;
    long millis;

    @Override
    public void onClick(View v) {
        // Each click creates a new task because an AsyncTask instance can run only once; only page
        // 0 shows the button.
        switch (v.getId()) {
            case R.id.buttonGasRefresh:
                getprice = new RequestPrice();
                getprice.execute();
                break;
        }
    }

    /**
     * Updates the view of page 1, found by the tag its pager gives it, using that page's spinner
     * position, and hands page 1 the new lists for its own spinner. Nothing is updated when this
     * fragment has left its activity or page 1 has no view; page 1 then reads the stored data when
     * its view is built again. gplist must hold at least pos*7+8 entries.
     */
    public void firstFrRefresh() {
        FragmentManager fm = getFragmentManager();
        if (fm == null)
            return;
        // The tag follows the naming FragmentPagerAdapter gives its pages, so this finds the
        // instance at pager position 1.
        GasFragment fr = (GasFragment) fm.findFragmentByTag("android:switcher:" + R.id.pagerGas + ":1");
        View v1 = fr.getView();
        if (v1 == null)
            return;
        // Refills page 1's own lists from the same responses and sets its flag, so that when the
        // user changes region there, its listener calls ChangeTextGP with fresh data.
        fr.JSONURL(response);
        fr.tmpgplaunch = true;
        // Reads page 1's current spinner position so the table keeps the region the user chose
        // rather than jumping back to the first.
        int tmppos = ((Spinner) v1.findViewById(R.id.spinnergazprom)).getSelectedItemPosition();

        TextView tvh = (TextView) v1.findViewById(R.id.tvTextDateHeader);
        TextView tv1 = (TextView) v1.findViewById(R.id.tvTextGas12);
        TextView tv2 = (TextView) v1.findViewById(R.id.tvTextGas22);
        TextView tv3 = (TextView) v1.findViewById(R.id.tvTextGas32);
        TextView tv4 = (TextView) v1.findViewById(R.id.tvTextGas42);
        TextView tv5 = (TextView) v1.findViewById(R.id.tvTextGas52);
        TextView tv6 = (TextView) v1.findViewById(R.id.tvTextGas62);
        TextView tv7 = (TextView) v1.findViewById(R.id.tvTextGas72);

        TextView tv11 = (TextView) v1.findViewById(R.id.tvTextGas11);
        TextView tv21 = (TextView) v1.findViewById(R.id.tvTextGas21);
        TextView tv31 = (TextView) v1.findViewById(R.id.tvTextGas31);
        TextView tv41 = (TextView) v1.findViewById(R.id.tvTextGas41);
        TextView tv51 = (TextView) v1.findViewById(R.id.tvTextGas51);
        TextView tv61 = (TextView) v1.findViewById(R.id.tvTextGas61);
        TextView tv71 = (TextView) v1.findViewById(R.id.tvTextGas71);
        // The flag and gplist tested here belong to this fragment; onPostExecute sets the flag
        // just before calling, and this gplist was parsed from the same responses. For tmppos 2
        // the rows take gplist[15] to gplist[21].
        if (tmpgplaunch) {
            tvh.setText("Цены на " + gplist.get(0).toString());
            tv1.setText(gplist.get(tmppos * 7 + 1).toString());
            tv2.setText(gplist.get(tmppos * 7 + 2).toString());
            tv3.setText(gplist.get(tmppos * 7 + 3).toString());
            tv4.setText(gplist.get(tmppos * 7 + 4).toString());
            tv5.setText(gplist.get(tmppos * 7 + 5).toString());
            tv6.setText(gplist.get(tmppos * 7 + 6).toString());
            tv7.setText(gplist.get(tmppos * 7 + 7).toString());
            tv11.setText("98");
            tv21.setText("95");
            tv31.setText("92");
            tv41.setText("80");
            tv51.setText("ГАЗ");
            tv61.setText("ДТ");
            tv71.setText("ДТз");
        }
    }

    /**
     * Stores the page number in the arguments bundle, which the framework keeps when it recreates
     * the fragment, rather than in a constructor parameter.
     */
    static GasFragment newInstance(int page) {
        GasFragment pageFragment = new GasFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments, so instances must come from newInstance.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // All five pages inflate the same layout; the switch below hides the parts each page does
        // not use.
        View view = inflater.inflate(R.layout.gas_tab_1, null);

        activityCont = (FragmentActivity) view.getContext();
        tvTextDateHeader = (TextView) view.findViewById(R.id.tvTextDateHeader);
        tvTextGasBottom = (TextView) view.findViewById(R.id.tvTextGasBottom);
        tvTextGasSite = (TextView) view.findViewById(R.id.tvTextGasSite);
        tvTextGasRefreshed = (TextView) view
                .findViewById(R.id.tvTextGasRefreshed);
        buttonGasRefresh = (Button) view.findViewById(R.id.buttonGasRefresh);
        buttonGasRefresh.setOnClickListener(this);

        tmpgplaunch = false;
        tmpshnoslaunch = false;
        tmpbnklaunch = false;
        tmpredlaunch = false;
        // Default preferences are shared by every page, so data saved by page 0's refresh is what
        // every page reads when it next builds its view.
        sp = PreferenceManager.getDefaultSharedPreferences(container.getContext());
        time.setToNow();
        millis = time.normalize(true);
        // Passing gmtoff makes the day change at local midnight, so refreshes are compared by
        // local calendar day.
        currentday = Time.getJulianDay(millis, time.gmtoff);
        tempday = sp.getInt(CHECKDAY, 0);

        jsonstring[0] = sp.getString(GAZPROM_VER, "");
        jsonstring[1] = sp.getString(SHNOS_VER, "");
        jsonstring[2] = sp.getString(BNK_VER, "");
        jsonstring[3] = sp.getString(REDP_VER, "");
        tmpgplaunch = sp.getBoolean(GAZPROM_START, false);
        tmpshnoslaunch = sp.getBoolean(SHNOS_START, false);
        tmpbnklaunch = sp.getBoolean(BNK_START, false);
        tmpredlaunch = sp.getBoolean(REDP_START, false);
        timerefreshed = sp.getString(TIME_REFRESH, "");

        // Only the gazprom flag gates parsing, yet JSONURL parses all four bodies; the four flags
        // are only ever saved together with the bodies, so they agree.
        if (tmpgplaunch) {
            if (!bt_refreshed)
                JSONURL(jsonstring);
            if (bt_refreshed)
                JSONURL(response);
        }

        tableLayoutPrices = (TableLayout) view
                .findViewById(R.id.tableLayoutPrices);
        gas_azs_spisok = (LinearLayout) view.findViewById(R.id.gas_azs_spisok);
        tvTextGas11 = (TextView) view.findViewById(R.id.tvTextGas11);
        tvTextGas12 = (TextView) view.findViewById(R.id.tvTextGas12);
        tvTextGas21 = (TextView) view.findViewById(R.id.tvTextGas21);
        tvTextGas22 = (TextView) view.findViewById(R.id.tvTextGas22);
        tvTextGas31 = (TextView) view.findViewById(R.id.tvTextGas31);
        tvTextGas32 = (TextView) view.findViewById(R.id.tvTextGas32);
        tvTextGas41 = (TextView) view.findViewById(R.id.tvTextGas41);
        tvTextGas42 = (TextView) view.findViewById(R.id.tvTextGas42);
        tvTextGas51 = (TextView) view.findViewById(R.id.tvTextGas51);
        tvTextGas52 = (TextView) view.findViewById(R.id.tvTextGas52);
        tvTextGas61 = (TextView) view.findViewById(R.id.tvTextGas61);
        tvTextGas62 = (TextView) view.findViewById(R.id.tvTextGas62);
        tvTextGas71 = (TextView) view.findViewById(R.id.tvTextGas71);
        tvTextGas72 = (TextView) view.findViewById(R.id.tvTextGas72);

        // tmp1 reports the last refresh time; tmp2 adds that the next refresh waits for 3:00.
        String tmp1 = "Вы обновляли данные " + timerefreshed.toString();
        String tmp2 = tmp1
                + ". Следующее обновление будет возможно не ранее 3:00, после обновления информации на сервере.";

        // Later assignments win. If the last refresh was earlier today, or on an earlier day but
        // the hour is still before 3, the longer tmp2 replaces tmp1.
        if (timerefreshed != "")
            tvTextGasRefreshed.setText(tmp1);
        if (currentday == tempday)
            tvTextGasRefreshed.setText(tmp2);
        if (currentday > tempday & time.hour < 3)
            tvTextGasRefreshed.setText(tmp2);

        // Pages 0 to 3 get the nine-region list, though pages 0, 2 and 3 hide their spinner; page
        // 4 gets the seven-region list.
        if (pageNumber == 0 || pageNumber == 1 || pageNumber == 2 || pageNumber == 3)
            adapter = new ArrayAdapter<String>(container.getContext(), android.R.layout.simple_spinner_item,
                    gazprom_regions);
        if (pageNumber == 4)
            adapter = new ArrayAdapter<String>(container.getContext(), android.R.layout.simple_spinner_item,
                    redpetr_regions);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner = (Spinner) view.findViewById(R.id.spinnergazprom);

        spinner.setAdapter(adapter);

        spinner.setPrompt("Регион");

        // Starts on the first region, matching the explicit ChangeTextGP and ChangeTextRed calls
        // for the initial selection below.
        spinner.setSelection(0);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView,
                    int position, long id) {
                // Only page 1 (gazprom) and page 4 (red) change their price column by region, and
                // only once data exists.
                if (tmpgplaunch && pageNumber == 1)
                    ChangeTextGP(position);
                if (tmpredlaunch && pageNumber == 4)
                    ChangeTextRed(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        switch (pageNumber) {
            case 0:
                time.setToNow();
                // Refreshing is allowed once per local day, from 3:00 on. Example: refreshed on
                // day N at 14:00; the button stays off all of day N and at 02:59 on day N+1 (hour
                // 2), and turns on at 03:00 (hour 3).
                if (currentday > tempday & time.hour > 2)
                    buttonGasRefresh.setEnabled(true);
                else
                    buttonGasRefresh.setEnabled(false);
                // With no data ever loaded, refresh is allowed regardless of the day and hour
                // check.
                if (!tmpgplaunch)
                    buttonGasRefresh.setEnabled(true);
                tvTextDateHeader.setText(R.string.gas_first_page);
                spinner.setVisibility(View.GONE);
                tableLayoutPrices.setVisibility(View.GONE);
                tvTextGasSite.setVisibility(View.GONE);
                break;
            case 1:
                buttonGasRefresh.setVisibility(View.GONE);
                tvTextGasBottom.setVisibility(View.GONE);
                tvTextGasRefreshed.setVisibility(View.GONE);
                gas_azs_spisok.setVisibility(View.GONE);
                tvTextGasSite.setText(getString(R.string.gas_sites).concat(" ").concat(GAZPROM_SITE));
                // Row labels are fixed text for the seven fuel rows; ChangeTextGP fills the price
                // column from the region block.
                if (tmpgplaunch) {
                    spinner.setVisibility(View.VISIBLE);
                    tvTextDateHeader.setText("Цены на " + gplist.get(0).toString());
                    tvTextGas11.setText("98");
                    tvTextGas21.setText("95");
                    tvTextGas31.setText("92");
                    tvTextGas41.setText("80");
                    tvTextGas51.setText("ГАЗ");
                    tvTextGas61.setText("ДТ");
                    tvTextGas71.setText("ДТз");
                    ChangeTextGP(spinner.getSelectedItemPosition());
                }
                break;
            case 2:
                spinner.setVisibility(View.GONE);
                tvTextGas61.setVisibility(View.GONE);
                tvTextGas62.setVisibility(View.GONE);
                tvTextGas71.setVisibility(View.GONE);
                tvTextGas72.setVisibility(View.GONE);
                buttonGasRefresh.setVisibility(View.GONE);
                tvTextGasBottom.setVisibility(View.GONE);
                tvTextGasRefreshed.setVisibility(View.GONE);
                gas_azs_spisok.setVisibility(View.GONE);
                tvTextGasSite.setText(getString(R.string.gas_sites).concat(" ").concat(SHNOS_SITE));
                if (tmpshnoslaunch) {
                    // The first shnos element's price value becomes the header; elements 1 to 5
                    // fill five rows as type/price pairs (indices 2 to 11), so at least six
                    // elements are needed.
                    tvTextDateHeader.setText("Цены " + shnoslist.get(1).toString());
                    tvTextGas11.setText(shnoslist.get(2).toString());
                    tvTextGas12.setText(shnoslist.get(3).toString());
                    tvTextGas21.setText(shnoslist.get(4).toString());
                    tvTextGas22.setText(shnoslist.get(5).toString());
                    tvTextGas31.setText(shnoslist.get(6).toString());
                    tvTextGas32.setText(shnoslist.get(7).toString());
                    tvTextGas41.setText(shnoslist.get(8).toString());
                    tvTextGas42.setText(shnoslist.get(9).toString());
                    tvTextGas51.setText(shnoslist.get(10).toString());
                    tvTextGas52.setText(shnoslist.get(11).toString());
                }
                break;
            case 3:
                spinner.setVisibility(View.GONE);
                tvTextGas51.setVisibility(View.GONE);
                tvTextGas52.setVisibility(View.GONE);
                tvTextGas61.setVisibility(View.GONE);
                tvTextGas62.setVisibility(View.GONE);
                tvTextGas71.setVisibility(View.GONE);
                tvTextGas72.setVisibility(View.GONE);
                buttonGasRefresh.setVisibility(View.GONE);
                tvTextGasBottom.setVisibility(View.GONE);
                tvTextGasRefreshed.setVisibility(View.GONE);
                gas_azs_spisok.setVisibility(View.GONE);
                tvTextGasSite.setText(getString(R.string.gas_sites).concat(" ").concat(BNK_SITE));
                if (tmpbnklaunch) {
                    // The header reuses the first gazprom entry; four bnk elements fill four rows
                    // from indices 0 to 7.
                    tvTextDateHeader.setText("Цены на " + gplist.get(0).toString());
                    tvTextGas11.setText(bnklist.get(0).toString());
                    tvTextGas12.setText(bnklist.get(1).toString());
                    tvTextGas21.setText(bnklist.get(2).toString());
                    tvTextGas22.setText(bnklist.get(3).toString());
                    tvTextGas31.setText(bnklist.get(4).toString());
                    tvTextGas32.setText(bnklist.get(5).toString());
                    tvTextGas41.setText(bnklist.get(6).toString());
                    tvTextGas42.setText(bnklist.get(7).toString());
                }
                break;
            case 4:
                buttonGasRefresh.setVisibility(View.GONE);
                tvTextGasBottom.setVisibility(View.GONE);
                tvTextGasRefreshed.setVisibility(View.GONE);
                gas_azs_spisok.setVisibility(View.GONE);
                tvTextGas61.setVisibility(View.GONE);
                tvTextGas62.setVisibility(View.GONE);
                tvTextGas71.setVisibility(View.GONE);
                tvTextGas72.setVisibility(View.GONE);
                tvTextGasSite.setText(getString(R.string.gas_sites).concat(" ").concat(REDP_SITE));
                if (tmpredlaunch) {
                    spinner.setVisibility(View.VISIBLE);
                    // Labels follow the fuel order of each redlist block: АИ-95, АИ-92, АИ-80, ДТ,
                    // ГАЗ.
                    tvTextDateHeader.setText("Цены на " + gplist.get(0).toString());
                    tvTextGas11.setText("АИ-95");
                    tvTextGas21.setText("АИ-92");
                    tvTextGas31.setText("АИ-80");
                    tvTextGas41.setText("ДТ-5");
                    tvTextGas51.setText("ГАЗ");
                    ChangeTextRed(spinner.getSelectedItemPosition());
                }
                break;
        }
        return view;
    }

    /**
     * Region pos occupies gplist[pos*7+1] to gplist[pos*7+7]; index 0 is the shared header entry.
     * Example: pos 8, the last region, reads indices 57 to 63.
     */
    public void ChangeTextGP(int pos) {
        tvTextGas12.setText(gplist.get(pos * 7 + 1).toString());
        tvTextGas22.setText(gplist.get(pos * 7 + 2).toString());
        tvTextGas32.setText(gplist.get(pos * 7 + 3).toString());
        tvTextGas42.setText(gplist.get(pos * 7 + 4).toString());
        tvTextGas52.setText(gplist.get(pos * 7 + 5).toString());
        tvTextGas62.setText(gplist.get(pos * 7 + 6).toString());
        tvTextGas72.setText(gplist.get(pos * 7 + 7).toString());
    }

    /**
     * Region pos occupies redlist[pos*5] to redlist[pos*5+4]; example: pos 3 reads indices 15 to
     * 19, the block JSONURL fills for "Нарын".
     */
    public void ChangeTextRed(int pos) {
        tvTextGas12.setText(redlist.get(pos * 5).toString());
        tvTextGas22.setText(redlist.get(pos * 5 + 1).toString());
        tvTextGas32.setText(redlist.get(pos * 5 + 2).toString());
        tvTextGas42.setText(redlist.get(pos * 5 + 3).toString());
        tvTextGas52.setText(redlist.get(pos * 5 + 4).toString());
    }

    /**
     * Parses the four bodies in the fixed order gazprom, shnos, bnk, red and returns true only
     * when all four hold their array. On failure it returns false with later lists left empty and
     * earlier ones filled, since all four are cleared first.
     */
    public boolean JSONURL(String[] result) {
        // Seven regions times five fuels; fixed size so every region block exists even when the
        // feed omits entries.
        String[] redmas = new String[35];
        try {
            gplist.clear();
            shnoslist.clear();
            bnklist.clear();
            redlist.clear();
            // An empty or malformed body throws JSONException here, which the catch turns into
            // false.
            JSONObject jsongp = new JSONObject(result[0]);
            JSONObject jsonshnos = new JSONObject(result[1]);
            JSONObject jsonbnk = new JSONObject(result[2]);
            JSONObject jsonred = new JSONObject(result[3]);
            // isNull is true when the key is absent or JSON null, so a body lacking its provider's
            // key fails the whole parse.
            if (jsongp != null && (!jsongp.isNull("gazprom"))) {
                JSONArray urlsgp = jsongp.getJSONArray("gazprom");
                Log.d("Log", String.valueOf(urlsgp.length()));
                for (int i = 0; i < urlsgp.length(); i++) {
                    gplist.add(urlsgp.getJSONObject(i).getString("price")
                            .toString());
                }
            } else {
                return false;
            }
            if (jsonshnos != null && (!jsonshnos.isNull("shnos"))) {
                JSONArray urlsshnos = jsonshnos.getJSONArray("shnos");
                for (int i = 0; i < urlsshnos.length(); i++) {
                    // Two list entries per element, type then price, which is why the pages read
                    // pairs at even and odd indices.
                    shnoslist.add(urlsshnos.getJSONObject(i).getString("type")
                            .toString());
                    shnoslist.add(urlsshnos.getJSONObject(i).getString("price")
                            .toString());
                }
            } else {
                return false;
            }
            if (jsonbnk != null && (!jsonbnk.isNull("bnk"))) {
                JSONArray urlsbnk = jsonbnk.getJSONArray("bnk");
                for (int i = 0; i < urlsbnk.length(); i++) {
                    bnklist.add(urlsbnk.getJSONObject(i).getString("type")
                            .toString());
                    bnklist.add(urlsbnk.getJSONObject(i).getString("price")
                            .toString());
                }
            } else {
                return false;
            }
            if (jsonred != null && (!jsonred.isNull("redpetr"))) {
                JSONArray urlsred = jsonred.getJSONArray("redpetr");
                // Missing region/fuel combinations keep this placeholder, so the table shows it
                // instead of an empty cell.
                for (int i = 0; i < redmas.length; i++) {
                    redmas[i] = "****";
                }
                for (int i = 0; i < urlsred.length(); i++) {
                    String tempname = urlsred.getJSONObject(i).getString("regionName")
                            .toString();
                    String tempgood = urlsred.getJSONObject(i).getString("goodName")
                            .toString();
                    String tempcost = urlsred.getJSONObject(i).getString("Cost")
                            .toString();
                    // Entries with an unknown region or fuel name are ignored; a repeated
                    // combination overwrites the earlier cost.
                    if (tempname.equals("Бишкек")) {
                        if (tempgood.equals("АИ-95"))
                            redmas[0] = tempcost;
                        if (tempgood.equals("АИ-92"))
                            redmas[1] = tempcost;
                        if (tempgood.equals("АИ-80"))
                            redmas[2] = tempcost;
                        if (tempgood.equals("ДТ"))
                            redmas[3] = tempcost;
                        if (tempgood.equals("ГАЗ"))
                            redmas[4] = tempcost;
                    }
                    if (tempname.equals("Чуй")) {
                        if (tempgood.equals("АИ-95"))
                            redmas[5] = tempcost;
                        if (tempgood.equals("АИ-92"))
                            redmas[6] = tempcost;
                        if (tempgood.equals("АИ-80"))
                            redmas[7] = tempcost;
                        if (tempgood.equals("ДТ"))
                            redmas[8] = tempcost;
                        if (tempgood.equals("ГАЗ"))
                            redmas[9] = tempcost;
                    }
                    if (tempname.equals("Иссык-Куль")) {
                        if (tempgood.equals("АИ-95"))
                            redmas[10] = tempcost;
                        if (tempgood.equals("АИ-92"))
                            redmas[11] = tempcost;
                        if (tempgood.equals("АИ-80"))
                            redmas[12] = tempcost;
                        if (tempgood.equals("ДТ"))
                            redmas[13] = tempcost;
                        if (tempgood.equals("ГАЗ"))
                            redmas[14] = tempcost;
                    }
                    if (tempname.equals("Нарын")) {
                        if (tempgood.equals("АИ-95"))
                            redmas[15] = tempcost;
                        if (tempgood.equals("АИ-92"))
                            redmas[16] = tempcost;
                        if (tempgood.equals("АИ-80"))
                            redmas[17] = tempcost;
                        if (tempgood.equals("ДТ"))
                            redmas[18] = tempcost;
                        if (tempgood.equals("ГАЗ"))
                            redmas[19] = tempcost;
                    }
                    if (tempname.equals("Ош")) {
                        if (tempgood.equals("АИ-95"))
                            redmas[20] = tempcost;
                        if (tempgood.equals("АИ-92"))
                            redmas[21] = tempcost;
                        if (tempgood.equals("АИ-80"))
                            redmas[22] = tempcost;
                        if (tempgood.equals("ДТ"))
                            redmas[23] = tempcost;
                        if (tempgood.equals("ГАЗ"))
                            redmas[24] = tempcost;
                    }
                    if (tempname.equals("Жалал-Абад")) {
                        if (tempgood.equals("АИ-95"))
                            redmas[25] = tempcost;
                        if (tempgood.equals("АИ-92"))
                            redmas[26] = tempcost;
                        if (tempgood.equals("АИ-80"))
                            redmas[27] = tempcost;
                        if (tempgood.equals("ДТ"))
                            redmas[28] = tempcost;
                        if (tempgood.equals("ГАЗ"))
                            redmas[29] = tempcost;
                    }
                    if (tempname.equals("Баткен")) {
                        if (tempgood.equals("АИ-95"))
                            redmas[30] = tempcost;
                        if (tempgood.equals("АИ-92"))
                            redmas[31] = tempcost;
                        if (tempgood.equals("АИ-80"))
                            redmas[32] = tempcost;
                        if (tempgood.equals("ДТ"))
                            redmas[33] = tempcost;
                        if (tempgood.equals("ГАЗ"))
                            redmas[34] = tempcost;
                    }
                }
                // Copies in block order so redlist always has exactly 35 entries, whatever the
                // feed held.
                for(int j=0; j<redmas.length; j++){
                    redlist.add(redmas[j]);
                }
            } else {
                return false;
            }
        } catch (JSONException e) {
            Log.e("log_tag", "Error parsing data " + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a network is active and connected and the probe request answers HTTP
     * 200; any IOException, redirect or other status gives false. Performs network I/O, so it is
     * called from doInBackground.
     */
    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) activityCont
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.isConnected()) {
                try {
                    URL url = new URL("http://www.google.com/");
                    HttpURLConnection urlc = (HttpURLConnection) url
                            .openConnection();
                    urlc.setRequestProperty("User-Agent", "test");
                    urlc.setRequestProperty("Connection", "close");
                    // The connect timeout is in milliseconds.
                    urlc.setConnectTimeout(1000);
                    urlc.connect();
                    int code = urlc.getResponseCode();
                    urlc.disconnect();
                    if (code == 200) { // good
                        return true;
                    } else {
                        return false;
                    }
                } catch (IOException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Neither the String[] params nor progress values are used; the result is the shared response
     * array.
     */
    class RequestPrice extends AsyncTask<String[], String, String[]> {
        /**
         * One client per task; doInBackground shuts its connection manager down when finished.
         */
        private final HttpClient Client = new DefaultHttpClient();

        @Override
        protected String[] doInBackground(String[]... params) {
            try {
                if (checkInternet()) {
                    inet_ok = true;
                    HttpGet httpgazprom = new HttpGet(GAZPROMURL);
                    HttpGet httppetroleum = new HttpGet(SHNOSURL);
                    HttpGet httpbnk = new HttpGet(BNKURL);
                    HttpGet httpred = new HttpGet(REDURL);
                    // Execute the GET call and obtain the response
                    ResponseHandler<String> res = new BasicResponseHandler();
                    // BasicResponseHandler throws for a status of 300 or more, which lands in the
                    // catch below.
                    response[0] = Client.execute(httpgazprom, res)
                            .toString();
                    response[1] = Client.execute(httppetroleum, res)
                            .toString();
                    response[2] = Client.execute(httpbnk, res)
                            .toString();
                    response[3] = Client.execute(httpred, res)
                            .toString();
                } else {
                    // inet_ok is reassigned on every run, so a failed probe after an earlier
                    // success still reports no connection.
                    inet_ok = false;
                }
            } catch (Exception e) {
                System.out.println("Exp=" + e);
                refresherror = true;
            }
            // Each click makes a new task and client, so this one's connections are released here.
            Client.getConnectionManager().shutdown();
            return response;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Results are used only when the probe passed and no request threw; otherwise the
            // error branch only shows toasts and stored data is untouched.
            if (inet_ok && (!refresherror)) {
                boolean yesno = JSONURL(result);
                if (yesno) {
                    time.setToNow();
                    // Time text as day.month.year hour:minute:second, shown in the refresh
                    // message.
                    timerefreshed = time.format("%d.%m.%Y %H:%M:%S");
                    millis = time.normalize(true);
                    currentday = Time.getJulianDay(millis, time.gmtoff);
                    // Saves the raw bodies rather than the lists, so every page reparses them in
                    // onCreateView.
                    SharedPreferences.Editor e = sp.edit();
                    e.putString(GAZPROM_VER, response[0].toString());
                    e.putString(SHNOS_VER, response[1].toString());
                    e.putString(BNK_VER, response[2].toString());
                    e.putString(REDP_VER, response[3].toString());
                    e.putBoolean(GAZPROM_START, true);
                    e.putBoolean(SHNOS_START, true);
                    e.putBoolean(BNK_START, true);
                    e.putBoolean(REDP_START, true);
                    // CHECKDAY is what the 3:00 rule compares against in onCreateView.
                    e.putInt(CHECKDAY, currentday);
                    tmpgplaunch = true;
                    tmpshnoslaunch = true;
                    tmpbnklaunch = true;
                    tmpredlaunch = true;
                    e.putString(TIME_REFRESH, timerefreshed.toString());
                    // apply writes asynchronously; the in-memory fields set above keep this
                    // instance consistent meanwhile.
                    e.apply();
                    Toast.makeText(activityCont,
                            "Данные обновлены", Toast.LENGTH_SHORT).show();
                    tvTextGasRefreshed
                            .setText("Вы обновляли данные "
                                    + timerefreshed.toString()
                                    + ". Следующее обновление будет возможно не ранее 3:00, после обновления информации на сервере.");
                    // Disabled until the next onCreateView finds a later day at 3:00 or after.
                    buttonGasRefresh.setEnabled(false);
                    bt_refreshed = true;
                    // Pushes the new data to page 1, which may already have a built view that
                    // would otherwise show old prices.
                    firstFrRefresh();
                } else
                    Toast.makeText(
                            activityCont,
                            "Обновление временно недоступно. Попробуйте обновить данные позже",
                            Toast.LENGTH_SHORT).show();
            } else {
                // Both toasts can appear together when the probe passed but a request threw an
                // exception other than IOException.
                if (!inet_ok)
                    Toast.makeText(
                            activityCont,
                            "Отсутствует подключение к интернету. Попробуйте снова когда появится сеть",
                            Toast.LENGTH_SHORT).show();
                if (refresherror) {
                    Toast.makeText(
                            activityCont,
                            "Обновление временно недоступно. Попробуйте обновить данные позже",
                            Toast.LENGTH_SHORT).show();
                    // Cleared here because the task never resets it, so the next refresh starts
                    // without the old error.
                    refresherror = false;
                }
            }
        }
    }
}
