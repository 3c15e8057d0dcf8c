/*
 * Shows a month-by-month news list fetched as JSON from a server, with a spinner to choose the
 * month; tapping an item opens the article in NewsLoadActivity. On creation, LoadSpinner checks
 * connectivity and fetches the month list into resultDate and resultLink. If no list has loaded
 * yet, it then starts LoadNewsList for the selected month, which parses the news into newsDate,
 * newsNumber and newsText and shows them through NewsAdapter. After that, spinner selections start
 * further list loads, and the refresh menu item reruns the month load. The tasks share inet_ok,
 * the parallel result arrays and the views, and every failure path resets the spinner to a
 * placeholder entry and disables it.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {
    /**
     * Index of the chosen month in resultLink and the spinner. It starts at 0 and survives a
     * refresh, so LoadSpinner can reselect it after rebuilding the spinner.
     */
    int newsMonth = 0;
    ListView listViewNews;
    TextView tvNoInetNews;
    Spinner spinnerNews;
    LoadNewsList loadNews;
    LoadSpinner loadSp;
    NewsAdapter adapterLv;
    ArrayAdapter<String> adapterSp;
    /**
     * Written by LoadSpinner and LoadNewsList in doInBackground from checkInternet, then read on
     * the UI thread in their onPostExecute and in the spinner listener.
     */
    boolean inet_ok = false;
    String[] monthMass;
    /**
     * Single placeholder entry shown in the disabled spinner whenever month data is unavailable.
     */
    String[] mass = {"Нет данных"};
    /**
     * Parallel arrays filled by getMonthJson: resultDate supplies the spinner labels and
     * resultLink the month keys, so a spinner position indexes both.
     */
    String[] resultDate = new String[0];
    String[] resultLink = new String[0];
    /**
     * Parallel arrays filled by getNewsJson in displayed-list order; a list position indexes all
     * three, and newsNumber is used to build the article URL.
     */
    String[] newsDate = new String[0];
    String[] newsNumber = new String[0];
    String[] newsText = new String[0];
    /**
     * Set only after the first news list is loaded, with news or without. Until then, spinner
     * selections do not start a load.
     */
    boolean firstLoad = false;
    /**
     * Set by the refresh menu item and cleared after the next non-empty list load, so the
     * "updated" toast shows only once per refresh.
     */
    boolean refreshPushed = false;
    private AdView adViewNews;
    /**
     * Set as a side effect of getCatalog and read by getNewsJson to choose the item order, so it
     * reflects the last month key passed to getCatalog.
     */
    private boolean newsNewFormat = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);

        tvNoInetNews = (TextView) findViewById(R.id.tvNoInetNews);

        // The spinner starts with the placeholder array until LoadSpinner supplies real months.
        adapterSp = new MyCustomAdapter(getApplicationContext(), R.layout.news_spin_item, mass);
        adapterSp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNews = (Spinner) findViewById(R.id.spinnerNews);
        spinnerNews.setAdapter(adapterSp);
        spinnerNews.setPrompt("Месяц");
        spinnerNews.setSelection(0);

        spinnerNews.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                newsMonth = position;
                // Before firstLoad, LoadSpinner's onPostExecute starts the first list load itself,
                // so this guard keeps the listener from starting a second load for the same month.
                // After firstLoad, LoadSpinner no longer starts loads, so every later list load
                // comes from here.
                if (firstLoad && inet_ok) {
                    tvNoInetNews.setVisibility(TextView.VISIBLE);
                    tvNoInetNews.setText("Загрузка данных...");
                    listViewNews.setVisibility(ListView.GONE);
                    loadNews = new LoadNewsList();
                    // The position is valid for resultLink because the spinner adapter was built
                    // from resultDate, which has the same length.
                    loadNews.execute(resultLink[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutNews);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        adViewNews = (AdView) findViewById(R.id.adViewNews);
        AdRequest adRequest = new AdRequest.Builder().build();
        // With MainActivity.FREEVERSION false, no ad is requested and the main layout is given
        // match-parent size.
        if(MainActivity.FREEVERSION) {
            adViewNews.loadAd(adRequest);
        }else {
            someView.setLayoutParams(params);
        }

        // The list has no adapter until LoadNewsList attaches one.
        adapterLv = null;
        listViewNews = (ListView) findViewById(R.id.listViewNews);
        listViewNews.setAdapter(adapterLv);
        listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // The article URL combines the selected month key with the tapped item's number.
                // For example, key "sep2016" and number "5" give the catalog path plus
                // "sep2016/sep2016_5.html". getCatalog also resets newsNewFormat here.
                String month = resultLink[spinnerNews.getSelectedItemPosition()];
                String catalog = getCatalog(month);
                String curLink = catalog.concat(month).concat("/").concat(month).concat("_").concat(newsNumber[position]).concat(".html");
                LoadThisNews loadN = new LoadThisNews();
                loadN.execute(curLink);
            }
        });


        // Initial state: the list is hidden and the spinner stays disabled until the month list
        // arrives.
        listViewNews.setVisibility(ListView.GONE);
        tvNoInetNews.setText("Загрузка данных...");
        spinnerNews.setEnabled(false);
        loadSp = new LoadSpinner();
        loadSp.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.newsmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bool = true;
        switch (item.getItemId()) {
            case R.id.item_news_refresh:
                // Refresh reruns only the month load; any list reload then comes through the
                // spinner listener.
                refreshPushed = true;
                tvNoInetNews.setVisibility(TextView.VISIBLE);
                listViewNews.setVisibility(ListView.GONE);
                tvNoInetNews.setText("Загрузка данных...");
                loadSp = new LoadSpinner();
                loadSp.execute();
                break;
            default:
                bool = super.onOptionsItemSelected(item);
                break;
        }
        return bool;
    }

    /**
     * Performs network I/O, so it is called only from the tasks' doInBackground. It returns true
     * only when an active network is connected and the probe URL answers HTTP 200 within the
     * one-second connect timeout. Any other status, no active network, or an IOException gives
     * false.
     */
    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        URL url;
        boolean bool = false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                try {
                    url = new URL("http://www.google.com/");
                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestProperty("User-Agent", "test");
                    urlc.setRequestProperty("Connection", "close");
                    urlc.setConnectTimeout(1000);
                    urlc.connect();
                    int code = urlc.getResponseCode();
                    urlc.disconnect();
                    if (code == 200) return true;
                } catch (IOException e) {
                }
            }
        }
        return bool;
    }

    /**
     * Chooses the catalog directory from a month key of the form three letters plus a four-digit
     * year, so it needs a key of at least seven characters. For example, "sep2016" has
     * substring(3,7) equal to "2016", which selects the old catalog and sets newsNewFormat false.
     * "jan2017" is also old, while "feb2017" selects the new catalog and sets newsNewFormat true.
     */
    private String getCatalog(String month) {
        String url;
        if (month.substring(3, 7).equals("2016") || month.equals("jan2017")) {
            url = "http://news-host.example/pddkg/news/catalog/";
            newsNewFormat = false;
        } else {
            url = "http://news-host.example/pddkg/news/catalognew/";
            newsNewFormat = true;
        }
        return url;
    }

    /**
     * Only builds the adapter; the caller must attach adapterLv to the list afterwards.
     */
    public void setNewsAdapter(String[] date, String[] text) {
        adapterLv = new NewsAdapter(this, R.layout.news_item, date, text);
    }

    /**
     * Replaces the spinner adapter, so callers that want to keep the month reselect newsMonth
     * afterwards.
     */
    public void setSpAdapter(String[] monthMass) {
        adapterSp = new MyCustomAdapter(getApplicationContext(), R.layout.news_spin_item, monthMass);
        spinnerNews.setAdapter(adapterSp);
    }

    /**
     * Parses the month's news, resetting the UI and returning null on null input or a JSON error.
     * Otherwise it returns newsDate, whose length the caller uses to tell an empty month from a
     * filled one.
     */
    public String[] getNewsJson(String jsonstr) {
        String[] ss = null;
        try {
            if (jsonstr == null) {
                tvNoInetNews.setVisibility(TextView.VISIBLE);
                tvNoInetNews.setText("Информация временно не доступна. Попробуйте подключиться позже");
                Log.d("LOG","getNewsJson 1");
                setSpAdapter(mass);
                spinnerNews.setEnabled(false);
                listViewNews.setAdapter(null);
                return ss;
            }
            JSONObject json = new JSONObject(jsonstr);
            // The JSON is keyed by the month currently selected in the spinner, not by the URL
            // that was fetched. If that key is missing or null, the arrays keep their previous
            // contents and those are returned.
            String firstKey = resultLink[spinnerNews.getSelectedItemPosition()];
                if (!json.isNull(firstKey)) {
                    JSONArray urls = json.getJSONArray(firstKey);
                    newsDate = new String[urls.length()];
                    newsNumber = new String[urls.length()];
                    newsText = new String[urls.length()];
                    int count = urls.length();
                    // New-format arrays are stored last-to-first. With three items, item 0 lands
                    // at index 2 and item 2 at index 0. Old-format arrays keep server order.
                    if (newsNewFormat) {
                        for (int i = 0; i < count; i++) {
                            newsDate[count - 1 - i] = urls.getJSONObject(i).getString("date").toString();
                            newsNumber[count - 1 - i] = urls.getJSONObject(i).getString("number").toString();
                            newsText[count - 1 - i] = urls.getJSONObject(i).getString("text").toString();
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            newsDate[i] = urls.getJSONObject(i).getString("date").toString();
                            newsNumber[i] = urls.getJSONObject(i).getString("number").toString();
                            newsText[i] = urls.getJSONObject(i).getString("text").toString();
                        }
                    }
                }
        } catch (JSONException e) {
            Log.e("log_tag", "Error parsing data " + e.toString());
            tvNoInetNews.setVisibility(TextView.VISIBLE);
            tvNoInetNews.setText("Информация временно не доступна. Попробуйте подключиться позже");
            Log.d("LOG","getNewsJson 2");
            setSpAdapter(mass);
            spinnerNews.setEnabled(false);
            listViewNews.setAdapter(null);
            return ss;
        }
        // Returns the same array instance as newsDate, so the caller can pass newsDate straight to
        // the adapter.
        ss = newsDate;
        return ss;
    }

    /**
     * Expects an object whose "month" array holds objects with "date" and "link". Null input or a
     * parse error shows the unavailable message, restores the placeholder spinner and returns
     * null. A missing "month" key keeps the previous arrays.
     */
    public String[] getMonthJson(String jsonstr) {
        String[] ss = null;
        try {
            if (jsonstr == null) {
                tvNoInetNews.setVisibility(TextView.VISIBLE);
                tvNoInetNews.setText("Информация временно не доступна. Попробуйте подключиться позже");
                Log.d("LOG","getMonthJson 1");
                setSpAdapter(mass);
                spinnerNews.setEnabled(false);
                return ss;
            } else {
                JSONObject json = new JSONObject(jsonstr);
                if (!json.isNull("month")) {
                    JSONArray urls = json.getJSONArray("month");
                    resultDate = new String[urls.length()];
                    resultLink = new String[urls.length()];
                    for (int i = 0; i < urls.length(); i++) {
                        resultDate[i] = urls.getJSONObject(i).getString("date").toString();
                        resultLink[i] = urls.getJSONObject(i).getString("link").toString();
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("log_tag", "Error parsing data " + e.toString());
            tvNoInetNews.setVisibility(TextView.VISIBLE);
            tvNoInetNews.setText("Информация временно не доступна. Попробуйте подключиться позже");
            Log.d("LOG","getMonthJson 2");
            setSpAdapter(mass);
            spinnerNews.setEnabled(false);
            return ss;
        }
        ss = resultDate;
        return ss;
    }

    /**
     * The ad view is paused, resumed and destroyed along with the activity.
     */
    @Override
    public void onPause() {
        adViewNews.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adViewNews.resume();
    }

    @Override
    public void onDestroy() {
        adViewNews.destroy();
        super.onDestroy();
    }

    /**
     * Fetches the month list. Its onPostExecute either fills the spinner and possibly starts the
     * first list load, or shows the offline state.
     */
    class LoadSpinner extends AsyncTask<String, Integer, String> {
        private String MONTHURL = "http://news-host.example/pddkg/news/monthnew.php";
        private HttpClient Client;
        String response;

        LoadSpinner() {
            Client = new DefaultHttpClient();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Request exceptions are swallowed, leaving response null, and getMonthJson treats
                // null as the unavailable case.
                if (checkInternet()) {
                    inet_ok = true;
                    HttpGet httpmonth = new HttpGet(MONTHURL);
                    ResponseHandler<String> res = new BasicResponseHandler();
                    response = Client.execute(httpmonth, res).toString();
                } else inet_ok = false;
            } catch (Exception e) {
            }
            // Each load makes a new task and client, so this one's connections are released here.
            Client.getConnectionManager().shutdown();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result while online still goes through getMonthJson, which handles the error
            // display.
            if (inet_ok) {
                monthMass = getMonthJson(result);
                if (monthMass != null) {
                    tvNoInetNews.setVisibility(TextView.GONE);
                    spinnerNews.setEnabled(true);
                    setSpAdapter(monthMass);
                    // Restores the earlier month choice after the adapter has been replaced.
                    spinnerNews.setSelection(newsMonth);
                    // Only the load before firstLoad is set starts here; later refreshes rely on
                    // the spinner listener.
                    if(!firstLoad) {
                        loadNews = new LoadNewsList();
                        loadNews.execute(resultLink[newsMonth]);
                    }
                }
            } else {
                tvNoInetNews.setVisibility(TextView.VISIBLE);
                tvNoInetNews.setText("Отсутствует подключение к интернету! Нажмите кнопку \"Обновить\" когда появится сеть");
                Log.d("LOG","LoadSpinner onPostExecute");
                setSpAdapter(mass);
                spinnerNews.setEnabled(false);
                listViewNews.setAdapter(null);
            }
        }
    }

    /**
     * Fetches one month's news list. The key in params[0] becomes catalog + key + "/" + key +
     * ".php"; for example, "sep2016" gives the old catalog path plus "sep2016/sep2016.php".
     */
    class LoadNewsList extends AsyncTask<String, Integer, String> {

        private String LISTURL = "";// пример: .../catalog/sep2016/sep2016.php
        private HttpClient Client;
        String response;

        LoadNewsList() {
            Client = new DefaultHttpClient();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                if (checkInternet()) {
                    // getCatalog runs on the background thread here and sets newsNewFormat, which
                    // getNewsJson reads later in onPostExecute.
                    LISTURL = getCatalog(params[0]).concat(params[0]).concat("/").concat(params[0]).concat(".php");
                    Log.d("LISTURL", LISTURL);
                    inet_ok = true;
                    HttpGet httpmonth = new HttpGet(LISTURL);
                    ResponseHandler<String> res = new BasicResponseHandler();
                    response = Client.execute(httpmonth, res).toString();
                } else inet_ok = false;
            } catch (Exception e) {
            }
            // Each load makes a new task and client, so this one's connections are released here.
            Client.getConnectionManager().shutdown();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null listMass means getNewsJson has already shown the error state. Both the filled
            // and the empty case set firstLoad, which enables spinner-driven loads.
            if (inet_ok) {
                String[] listMass = getNewsJson(result);
                    if (listMass != null) {
                        if (listMass.length != 0){
                            tvNoInetNews.setVisibility(TextView.GONE);
                            listViewNews.setVisibility(ListView.VISIBLE);
                            setNewsAdapter(newsDate, newsText);
                            listViewNews.setAdapter(adapterLv);
                            firstLoad = true;
                            if (refreshPushed) {
                                Toast.makeText(getApplicationContext(), "Список обновлен", Toast.LENGTH_SHORT).show();
                                refreshPushed = false;
                            }
                        } else {
                            listViewNews.setAdapter(null);
                            tvNoInetNews.setVisibility(TextView.VISIBLE);
                            tvNoInetNews.setText("На данный момент новости отсутствуют");
                            firstLoad = true;
                            Log.d("LOG","LoadNewsList onPostExecute 1");
                        }
                    }
            } else {
                tvNoInetNews.setVisibility(TextView.VISIBLE);
                tvNoInetNews.setText("Отсутствует подключение к интернету! Нажмите кнопку \"Обновить\" когда появится сеть");
                Log.d("LOG","LoadNewsList onPostExecute 2");
                setSpAdapter(mass);
                spinnerNews.setEnabled(false);
                listViewNews.setAdapter(null);
            }
        }
    }

    /**
     * Only checks connectivity off the UI thread and passes the article URL through unchanged,
     * under the "news" extra, to NewsLoadActivity. It uses its own inetOk flag rather than the
     * shared one.
     */
    class LoadThisNews extends AsyncTask<String, Integer, String> {
        String response;
        boolean inetOk = false;
        @Override
        protected String doInBackground(String... params) {
            try {
                if(checkInternet()) {
                    inetOk = true;
                    response = params[0];
                }else inetOk = false;
            }catch (Exception e) {}
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(inetOk) {
                Intent intentOpenNews = new Intent(getApplicationContext(), NewsLoadActivity.class);
                intentOpenNews.putExtra("news", result);
                startActivity(intentOpenNews);
            }else {
                Toast.makeText(getApplicationContext(), "Отсутствует подключение к интернету. Статья не может быть загружена",
                        Toast.LENGTH_SHORT).show();
                Log.d("LOG","LoadThisNews onPostExecute");
            }
        }
    }

    /**
     * Spinner adapter that renders both the closed view and the dropdown rows with news_spin_item
     * through getCustomView.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {
        String[] objects;

        public MyCustomAdapter(Context context, int textViewResourceId,
                               String[] objects) {
            super(context, textViewResourceId, objects);
            this.objects = objects;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Inflates a new row on every call, without reusing convertView, and labels it with
         * objects[position].
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.news_spin_item, parent, false);
            TextView label = (TextView) row.findViewById(R.id.news_spinner_item);
            label.setText(objects[position]);
            return row;
        }
    }
}
