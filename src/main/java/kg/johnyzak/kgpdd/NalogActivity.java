/*
 * Computes a tax as an entered volume times a rate per cubic centimetre, with the rate chosen from
 * a vehicle type and an age band picked in two spinners. Picking a type makes setData hand a band
 * list and rate table to setSrokiAdapter. That method stores the current rate in cur_stavka and
 * shows the type code and rate. The button handler only reads cur_stavka, so it uses whatever rate
 * the last selection set.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class NalogActivity extends Activity implements View.OnClickListener {
    Button buttonnalog;
    EditText kubik;
    Spinner spinner1;
    Spinner spinner2;
    ArrayAdapter<String> adapter1;
    ArrayAdapter<String> adapter2;
    TextView itog;
    TextView tvnaloginfo1;
    TextView tvnaloginfo2;
    /**
     * Index i of types matches codes[i], and setData maps each index to one age list and one rate
     * table.
     */
    String[] types = {"Легковые автомобили, фургоны и пикапы на базе легковых автомобилей", "Грузовые автомобили, автобусы, микроавтобусы",
            "Самоходные машины и механизмы: тракторы, комбайны, дорожно-строительные машины",
            "Самоходные машины и механизмы (тракторы, комбайны), используемые в сельхозпроизводстве",
            "Мотоциклы, мотороллеры, мопеды, мотосани и моторные лодки, катера, корабли, теплоходы", "Яхты и водные мотоциклы"};
    String[] codes = {"001", "002", "003", "004", "005", "006"};
    String[] sroki_1 = {"до 5 лет", "от 5 до 10 лет", "от 10 до 15 лет", "свыше 15 лет"};
    String[] sroki_2 = {"до 15 лет", "свыше 15 лет"};
    String[] sroki_3 = {"до 10 лет", "свыше 10 лет"};
    String[] sroki_4 = {"до 5 лет", "свыше 5 лет"};
    /**
     * Each rate table is indexed by spos over the age list setData pairs it with, so it must be at
     * least as long as that list. stavka_1 and stavka_2 go with the four-entry sroki_1, and the
     * rest go with two-entry lists.
     */
    double[] stavka_1 = {0.9, 0.75, 0.6, 0.45};
    double[] stavka_2 = {0.75, 0.6, 0.45, 0.3};
    double[] stavka_3 = {0.3, 0.15};
    double[] stavka_4 = {0.1, 0.05};
    double[] stavka_5 = {0.15, 0.09};
    double[] stavka_6 = {1.8, 1.2};
    int tpos = 0;
    int spos = 0;
    double cur_stavka;
    /**
     * A selection in the second spinner sets this flag, so the next setSrokiAdapter keeps that
     * list and the chosen band instead of rebuilding the list and going back to band 0. It is
     * cleared after each use.
     */
    boolean pressedSpinner2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nalog);

        buttonnalog = (Button) findViewById(R.id.buttonnalog);
        buttonnalog.setOnClickListener(this);
        kubik = (EditText) findViewById(R.id.editTextnalog);
        itog = (TextView) findViewById(R.id.tvTextnalogitog);
        tvnaloginfo1 = (TextView) findViewById(R.id.tvnaloginfo1);
        tvnaloginfo2 = (TextView) findViewById(R.id.tvnaloginfo2);


        adapter1 = new ArrayAdapter<String>(this, R.layout.nalog_spin_item, types);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1 = (Spinner) findViewById(R.id.spinnernalog1);
        spinner1.setAdapter(adapter1);
        spinner1.setPrompt("Тип авто");
        spinner1.setSelection(0);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                tpos = position;
                setData();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sroki_1);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2 = (Spinner) findViewById(R.id.spinnernalog2);
        spinner2.setAdapter(adapter2);
        spinner2.setPrompt("Сроки");
        spinner2.setSelection(0);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                spos = position;
                pressedSpinner2 = true;
                setData();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * When the flag is clear, as after a type pick, the band list is replaced with tmpsroki and
     * the band reset to 0. In both cases the rate then comes from tmpstavka[spos].
     */
    public void setSrokiAdapter(String tmpsroki[], double tmpstavka[]) {
        if (!pressedSpinner2) {
            adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, tmpsroki);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner2.setAdapter(adapter2);
            spinner2.setPrompt("Объем");
            spinner2.setSelection(0);
            spos = 0;

        }
        pressedSpinner2 = false;
        // Example: type 1 with band 2 gives stavka_2[2] = 0.45.
        cur_stavka = tmpstavka[spos];
        tvnaloginfo1.setText("Код транспорта: " + codes[tpos]);
        tvnaloginfo2.setText("Ставка налога: " + String.valueOf(cur_stavka) + " сом (за 1 см3)");
    }

    public void checkPosition() {
        // Positions are read back from both spinners, so setData works from what the spinners
        // show, overriding what the listener just stored.
        tpos = spinner1.getSelectedItemPosition();
        spos = spinner2.getSelectedItemPosition();
    }

    public void setData() {
        checkPosition();

        // Types 0 and 1 share the four age bands but use different rates; types 2 and 3 share the
        // two bands of sroki_2.
        if (tpos == 0) {
            setSrokiAdapter(sroki_1, stavka_1);
        }
        if (tpos == 1) {
            setSrokiAdapter(sroki_1, stavka_2);
        }
        if (tpos == 2) {
            setSrokiAdapter(sroki_2, stavka_3);
        }
        if (tpos == 3) {
            setSrokiAdapter(sroki_2, stavka_4);
        }
        if (tpos == 4) {
            setSrokiAdapter(sroki_3, stavka_5);
        }
        if (tpos == 5) {
            setSrokiAdapter(sroki_4, stavka_6);
        }
    }

    @Override
    public void onClick(View v) {
        String tmp = kubik.getText().toString();
        switch (v.getId()) {
            case R.id.buttonnalog:
                if (!tmp.isEmpty()) {
                    // Read as a double, so a volume too long for an int gets the limit message too.
                    double tmpsum = Double.valueOf(kubik.getText().toString());
                    // Volumes above 20000 stop at the toast and leave the last total on screen;
                    // 20000 itself is accepted.
                    if (tmpsum > 20000) {
                        Toast.makeText(this, "Введите число < 20000!", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Example: 1500 with a rate of 0.75 gives 1125.0, shown as Итого: 1125.0 сом.
                    double summa = tmpsum * cur_stavka;

                    itog.setText("Итого: " + String.valueOf(summa) + " сом");
                } else {
                    // An empty field shows a prompt and resets the total to its bare label without
                    // computing.
                    Toast.makeText(this, "Введите объем!", Toast.LENGTH_SHORT).show();
                    itog.setText("Итого:");
                }
                break;

        }

    }

}
