/*
 * Builds the data for a two-level expandable list of first-aid topics, with eleven section titles
 * as groups and each section's subsection titles as children. getAdapter wraps every title in a
 * one-entry map, gathers the child maps group by group in the same order as groups, and passes
 * both lists to a SimpleExpandableListAdapter. getData finds a child title from the same group and
 * child positions the list uses. For that to work, the order of groups, the medN arrays and the
 * switch in getData must stay aligned.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MedHelpAdapter {
    /**
     * One map per group title. The list index is the group position. It is rebuilt from scratch on
     * each getAdapter call.
     */
    ArrayList<Map<String, String>> groupData;
    /**
     * Scratch list for the group being filled. It gets a new list before each group, so every
     * group keeps its own list inside childData.
     */
    ArrayList<Map<String, String>> childDataItem;
    /**
     * Entry i holds the child maps of group i. The adapter pairs this list with groupData by
     * index, so both need one entry per group, eleven here.
     */
    ArrayList<ArrayList<Map<String, String>>> childData;
    /**
     * Scratch reference for the entry being built. A new HashMap is made for every title because
     * the lists keep each map by reference, and reusing one map would make every entry show the
     * last title.
     */
    Map<String, String> map;

    /**
     * The array index is the group position and its length sets getGroupCount. Array medN supplies
     * the children of index N-1, so reordering or adding a group means changing the matching medN,
     * getAdapter and getData together.
     */
    String[] groups = new String[] { "1. Основные сведения", "2. Первоначальные действия на месте (ДТП)",
            "3. Правила и порядок осмотра пострадавшего. Оценка состояния пострадавшего",
            "4. Оказание доврачебной помощи пострадавшему, находящемуся в состоянии комы, клинической смерти",
            "5. Оказание доврачебной помощи при ранах и кровотечениях",
            "6. Оказание доврачебной помощи при ушибах, вывихах и переломах",
            "7. Оказание доврачебной помощи при утоплении, отравлении угарным газом",
            "8. Оказание доврачебной помощи при ожогах",
            "9. Перенос и транспортировка пострадавших",
            "10. Автомобильная медицинская аптечка",
            "11. Дополнительная информация"};
    /**
     * Each medN index is the child position inside its group, for example med5[1] is child 1 of
     * group 4.
     */
    String[] med1 = new String[] {"1.1. Краткие сведения об анатомии и физиологии человека. Наиболее характерные травмы при ДТП"};
    String[] med2 = new String[] {"2.1. Обеспечение безопасности на месте ДТП",
                "2.2. Вызов бригад скорой помощи и службы спасения на место ДТП"};
    String[] med3 = new String[] {"3.1. Извлечение пострадавшего из транспортного средства",
                "3.2. Определение состояния пострадавшего"};
    String[] med4 = new String[] {"4.1. Оказание доврачебной помощи пострадавшему, находящемуся в состоянии комы",
                "4.2. Оказание доврачебной помощи пострадавшему, находящемуся в состоянии клинической смерти"};
    String[] med5 = new String[] {"5.1. Основные понятия",
                "5.2. Оказание доврачебной помощи при артериальном кровотечении",
                "5.3. Оказание доврачебной помощи при венозном и капиллярном кровотечениях",
                "5.4. Оказание доврачебной помощи при проникающих ранениях грудной клетки",
                "5.5. Оказание доврачебной помощи при ранениях головы",
                "5.6. Оказание доврачебной помощи при носовом кровотечении",
                "5.7. Оказание доврачебной помощи при травмах живота",
                "5.8. Оказание доврачебной помощи при травматической ампутации"};
    String[] med6 = new String[] {"6.1. Оказание помощи при ушибах","6.2. Оказание помощи при вывихах",
                "6.3. Оказание помощи при переломах"};
    String[] med7 = new String[] {"7.1. Оказание доврачебной помощи при утоплении",
                "7.2. Оказание доврачебной помощи при отравлении угарным газом"};
    String[] med8 = new String[] {"8.1. Основные понятия",
                "8.2. Термические ожоги",
                "8.3. Химические ожоги",
                "8.4. Электрические ожоги"};
    String[] med9 = new String[] {"9.1. Основные понятия", "9.2. Перенос пострадавших",
                "9.3. Транспортировка пострадавших"};
    String[] med10 = new String[] {"10.1. Рекомендации по применению аптечки первой помощи (автомобильной)",
                "10.2. Бинтовые повязки. Правила бинтования",
                "10.3. Повязки из лейкопластыря"};
    String[] med11 = new String[] {"11.1. Cписок запрещенных препаратов, которые нельзя употреблять водителям ТС"};
    /**
     * Context handed to the adapter, which uses it to inflate the row layouts.
     */
    Context ctx;
    /**
     * Holds the adapter most recently built by getAdapter.
     */
    SimpleExpandableListAdapter adapter;
    /**
     * Group maps are written and read with this key, which must match groupFrom. Child maps use
     * ATTR_PART_NAME, which must match childFrom.
     */
    final String ATTR_GROUP_NAME = "groupName";
    final String ATTR_PART_NAME = "pddName";
    /**
     * Only stores the context, so no list data exists until getAdapter is called.
     */
    MedHelpAdapter(Context context) {
        ctx = context;
    }

    /**
     * Read straight from the groups array (11), so it does not need getAdapter to run first.
     */
    public int getGroupCount() {
        return groups.length;
    }

    /**
     * Chooses the child array for the group position and indexes it with the child position. For
     * example, posg 4 and posc 1 select med5[1], the "5.2." title. A posg outside 0 to 10 matches
     * no case and returns the empty string. A posc past the end of the chosen array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getData(int posg, int posc){
        String tmp = "";
        switch(posg){
            case 0:
                tmp = med1[posc];
                break;
            case 1:
                tmp = med2[posc];
                break;
            case 2:
                tmp = med3[posc];
                break;
            case 3:
                tmp = med4[posc];
                break;
            case 4:
                tmp = med5[posc];
                break;
            case 5:
                tmp = med6[posc];
                break;
            case 6:
                tmp = med7[posc];
                break;
            case 7:
                tmp = med8[posc];
                break;
            case 8:
                tmp = med9[posc];
                break;
            case 9:
                tmp = med10[posc];
                break;
            case 10:
                tmp = med11[posc];
                break;
        }
        return tmp;
    }
    /**
     * Rebuilds every list and a new adapter on each call, replacing the field values from any
     * earlier call. Groups are filled first, then the children of each group in the order of
     * groups.
     */
    SimpleExpandableListAdapter getAdapter(){
        groupData = new ArrayList<Map<String, String>>();

        // Adds one map per title in array order, so list position i shows groups[i].
        for (String group : groups) {
            // заполняем список атрибутов для каждой группы

            map = new HashMap<String, String>();

            map.put(ATTR_GROUP_NAME, group);

            groupData.add(map);

        }

// список атрибутов групп для чтения

        String groupFrom[] = { ATTR_GROUP_NAME };

// список ID view-элементов, в которые будет помещены атрибуты групп

        int groupTo[] = { android.R.id.text1 };

// создаем коллекцию для коллекций элементов

        childData = new ArrayList<ArrayList<Map<String, String>>>();

// создаем коллекцию элементов для первой группы

        childDataItem = new ArrayList<Map<String, String>>();

// заполняем список атрибутов для каждого элемента

        for (String title : med1) {

            // This block and the ten after it build each group's children the same way, differing
            // only in the source array.
            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);

// создаем коллекцию элементов для второй группы

        childDataItem = new ArrayList<Map<String, String>>();

        // Group 1 children, stored at childData index 1.
        for (String title : med2) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);

// создаем коллекцию элементов для третьей группы

        childDataItem = new ArrayList<Map<String, String>>();

        for (String title : med3) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);
        // создаем коллекцию элементов для четвертой группы

        childDataItem = new ArrayList<Map<String, String>>();

        for (String title : med4) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);
                // создаем коллекцию элементов для пятой группы

        childDataItem = new ArrayList<Map<String, String>>();

        // The largest group, with eight children at positions 0 to 7.
        for (String title : med5) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);
                // создаем коллекцию элементов для шестой группы

        childDataItem = new ArrayList<Map<String, String>>();

        for (String title : med6) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);
                // создаем коллекцию элементов для седьмой группы

        childDataItem = new ArrayList<Map<String, String>>();

        for (String title : med7) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);
                // создаем коллекцию элементов для восьмой группы

        childDataItem = new ArrayList<Map<String, String>>();

        for (String title : med8) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);
                // создаем коллекцию элементов для девятой группы

        childDataItem = new ArrayList<Map<String, String>>();

        for (String title : med9) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);
                // создаем коллекцию элементов для десятой группы

        childDataItem = new ArrayList<Map<String, String>>();

        for (String title : med10) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);
                // создаем коллекцию элементов для одиннадцатой группы

        childDataItem = new ArrayList<Map<String, String>>();

        // Last group. After this block childData has eleven entries, one per title in groups.
        for (String title : med11) {

            map = new HashMap<>();

            map.put(ATTR_PART_NAME, title);

            childDataItem.add(map);

        }

// добавляем в коллекцию коллекций

        childData.add(childDataItem);

// список атрибутов элементов для чтения

        String childFrom[] = { ATTR_PART_NAME };

// список ID view-элементов, в которые будет помещены атрибуты

// элементов

        int childTo[] = { R.id.tvDpsText };
        // Group rows inflate R.layout.list_group and show the groupName value in
        // android.R.id.text1. Child rows inflate R.layout.dps_item and show the pddName value in
        // R.id.tvDpsText.
        adapter = new SimpleExpandableListAdapter(
                ctx,
                groupData,
                R.layout.list_group,
                groupFrom,
                groupTo,
                childData,
                R.layout.dps_item,
                childFrom,
                childTo
        );
        // Returned and also kept in the adapter field, so the field refers to the latest build.
        return adapter;
    }
}
