/*
 * Builds a two-level phone directory for an expandable list: five headings, each holding name and
 * number pairs, wrapped in a SimpleExpandableListAdapter. The constructor only keeps the Context,
 * and getAdapter does all the work. It turns the heading array into one map per heading and each
 * pair of parallel name and number arrays into a list of child maps. Child lists are appended in
 * heading order, so position i in groups matches position i in childData. The fields count, item
 * and childDataItem are scratch state that each build overwrites.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdapterHelper {

    /**
     * These key constants tie the maps built in getAdapter to the from-arrays passed to the
     * adapter; a map key and its from-entry must be the same string, or that view gets no text.
     */
    final String ATTR_GROUP_NAME = "groupName";
    final String ATTR_PHONE_NAME = "phoneName";
    final String ATTR_PHONE_NUMBER = "phoneNumber";
    /**
     * Heading order must match the order in which getAdapter appends child lists: heading 0 gets
     * the list built from EXTRAname, heading 4 gets the list from OTHERname.
     */
    String[] groups = {"Экстренные службы", "МВД КР", "Справочные ГАИ КР", "Отделения г.Бишкек", "Другие телефоны" };
    /**
     * Each name array is paired by index with the number array after it. A number array must be at
     * least as long as its name array, or getAdapter throws ArrayIndexOutOfBoundsException;
     * numbers past the last name are ignored.
     */
    String[] EXTRAname = new String[]{
            "Пожарная служба",
            "Милиция",
            "Скорая помощь",
            "Аварийная служба газа",
            "Служба спасения при скорой помощи",
            "ЕДИНАЯ СЛУЖБА СПАСЕНИЯ",
            "Служба спасения ГО и МЧС",
            "Справочная служба (стол справок) скорой помощи",
            "Служба оперативного реагирования городской мэрии",
            "«Медикал-Сервис» - частная медицинская служба"};
    /**
     * One entry may hold several numbers separated by commas, as the last one does; it is shown as
     * a single string and is not split.
     */
    String[] EXTRAnumber = new String[]{"101", "102", "103", "104", "110", "112", "161", "183", "185", "151, +996 (312) 43-91-51"};
    String[] MVDname = new String[]{
            "Дежурная часть МВД",
            "Телефон доверия МВД",
            "Приемная МВД для граждан",
            "Факс приемной",
            "ГУБДД",
            "Телефон доверия ГУБДД",
            "Управление по борьбе с коррупцией",
            "Служба внутренней безопасности",
            "Главное управление общественной безопасности",
            "Управление внутренних дел на транспорте"};
    String[] MVDnumber = new String[]{"+996 (312) 26-60-27", "+996 (312) 26 60 27", "+996 (312) 28-82-52 ", "+996 (312) 26-62-80",
            "+996 (312) 63-09-00", "+996 (312) 63-09-01", "+996 (312) 66-22-43, +996 (312) 62-01-71", "+996 (312) 62-19-56",
            "+996 (312) 68-49-27, +996 (312) 66-26-17", "+996 (312) 41-61-57"};
    String[] GAIname = new String[]{
        "ГУБДД МВД КР",
        "ОГАИ УВД г. Бишкек",
        "ГАИ Аламудунского района",
        "ГАИ г. Токмок",
        "ГАИ Ленинского района г. Бишкек",
        "ГАИ Октябрьского района г. Бишкек",
        "ГАИ Первомайского района г. Бишкек",
        "ГАИ Свердловского района г. Бишкек",
        "ГАИ Чуйское областное (г. Токмок)",
        "ГАИ Иссык-кульская Районная",
        "ГАИ Иссык-кульская Городская",
        "ГАИ Иссык-Кульская Областная",
        "ГАИ Нарынская областная",
        "ГАИ Таласская городская",
        "ГАИ Таласская областная",
        "ОГАИ Джалал-Абадской области",
        "ДПС УВД г. Ош","ДПС УВД Ошской области",
        "ДПС УВД Баткенской области"};
    String[] GAInumber = new String[]{
        "+996 (312) 63-09-01, +996 (312) 63-00-49, +996 (312) 63-09-00",
        "+996 (312) 53-22-33, +996 (312) 53-01-91, +996 (312) 53-01-95",
        "+996 (312) 48-42-58",
        "+996 (3138) 2-06-47, +996 (3138) 2-06-57",
        "+996 (312) 49-01-64",
        "+996 (312) 54-88-58",
        "+996 (312) 32-64-51",
        "+996 (312) 43-30-08",
        "+996 (3138) 5-86-87, +996 (3138) 5-86-95",
        "+996 (3922) 5-07-78, +996 (3922) 5-28-49",
        "+996 (3922) 2-44-51, +996 (3922) 2-15-50, +996 (3922) 5-15-77",
        "+996 (3922) 5-17-17, +996 (3922) 4-17-33",
        "+996 (3522) 5-09-20, +996 (3522) 2-26-02",
        "+996 (3422) 5-29-51",
        "+996 (3422) 5-37-02, +996 (3422) 5-25-73",
        "+996 (3722) 5-22-09, +996 (3722) 5-10-67",
        "+996 (3222) 3-95-63",
        "+996 (3222) 2-25-46",
        "+996 (3622) 5-00-48"};
    String[] BISHKEKname = new String[]{
        "Главное Управление внутренних дел",
        "ОБДД ГУВД г. Бишкек",
        "УВД Первомайского района",
        "УВД Октябрьского района",
        "УВД Ленинского района",
        "УВД Свердловского района",
        "Полк ППСМ ГУВД г. Бишкек",
        "ГУВД Чуйской области"};
    String[] BISHKEKnumber = new String[]{
            "+996 (312) 66-21-18, +996 (312) 66-37-33",
            "+996 (312) 53-01-81",
            "+996 (312) 56-32-48, +996 (312) 56-60-43",
            "+996 (312) 54-41-16, +996 (312) 43-32-75",
            "+996 (312) 35-27-41, +996 (312) 35-26-05",
            "+996 (312) 43-32-75, +996 (312) 43-28-15",
            "+996 (312) 24-12-11, +996 (312) 48-64-53",
            "+996 (312) 43-88-86"};
    String[] OTHERname = new String[]{
            "Если не работает светофор",
            "Отдел дорожного надзора",
            "Мэрия города Бишкек",
            "Единая горячая линия министерств, ведомств и государственных администраций",
            "Министерство обороны",
            "ГКНБ",
            "Телефон доверия Генеральной прокуратуры"};
    String[] OTHERnumber = new String[]{
            "+996 (312) 53-10-87",
            "+996 (312) 53-01-90",
            "185",
            "118",
            "+996 (312) 66-16-08, +996 (312) 66-08-73",
            "+996 (312) 62-65-04, +996 (312) 66-04-75",
            "+996 (312) 66-33-73"
    };
    /**
     * Index into the current number array, kept in step with the for-each over names and reset to
     * 0 before each group.
     */
    int count = 0;
    Context ctx;
    SimpleExpandableListAdapter adapter;
    ArrayList<Map<String, String>> groupData;

    ArrayList<ArrayList<Map<String, String>>> childData;
    ArrayList<Map<String, String>> childDataItem;
    Map<String, String> item;

    /**
     * The Context is stored only so getAdapter can pass it to the adapter it creates.
     */
    AdapterHelper(Context context) {
        ctx = context;
    }

    /**
     * Returns 5, which equals the number of child lists getAdapter appends, so 0 to
     * getGroupCount() - 1 are valid group positions in the adapter.
     */
    public int getGroupCount()
    {
        return groups.length;
    }

    /**
     * Each call builds new groupData, childData and adapter objects and replaces the ones held in
     * the fields; an adapter returned earlier keeps the lists it was built with.
     */
    SimpleExpandableListAdapter getAdapter()
    {
        groupData = new ArrayList<Map<String, String>>();
        for (String group : groups) {
            // заполняем список атрибутов для каждой группы
            item = new HashMap<String, String>();
            // Each heading map holds a single key, which the adapter reads through groupFrom.
            item.put(ATTR_GROUP_NAME, group); // название
            groupData.add(item);
        }
        // список атрибутов групп для чтения
        String groupFrom[] = new String[] {ATTR_GROUP_NAME};
        // список ID view-элементов, в которые будет помещены атрибуты групп
        int groupTo[] = new int[] {android.R.id.text1};
        // создаем коллекцию для коллекций элементов
        childData = new ArrayList<ArrayList<Map<String, String>>>();
        // в списке спска элемоентов вторая часть заполняется вручную
        //1
        count = 0;
        // count was reset just above; without that reset this loop would start at index 10, left
        // over from the first group, and run past the end of MVDnumber.
        childDataItem = new ArrayList<Map<String, String>>();
        for (String phone : EXTRAname) {
            // имя и номер телефона
            item = new HashMap<String, String>();
            item.put(ATTR_PHONE_NAME, phone);
            // For example, the third name is read when count is 2, so it gets EXTRAnumber[2],
            // "103".
            item.put(ATTR_PHONE_NUMBER, EXTRAnumber[count]);
            childDataItem.add(item);
            ++count;
        }
        // The first list appended becomes the children of group 0.
        childData.add(childDataItem);
        //2
        count = 0;
        childDataItem = new ArrayList<Map<String, String>>();
        for (String phone : MVDname) {
            // имя и номер телефона
            item = new HashMap<String, String>();
            item.put(ATTR_PHONE_NAME, phone);
            item.put(ATTR_PHONE_NUMBER, MVDnumber[count]);
            childDataItem.add(item);
            ++count;
        }
        // This second list belongs to heading 1.
        childData.add(childDataItem);
        //3
        count = 0;
        childDataItem = new ArrayList<Map<String, String>>();
        for (String phone : GAIname) {
            // имя и номер телефона
            item = new HashMap<String, String>();
            item.put(ATTR_PHONE_NAME, phone);
            // This group pairs 19 names with 19 numbers, the largest of the five.
            item.put(ATTR_PHONE_NUMBER, GAInumber[count]);
            childDataItem.add(item);
            ++count;
        }
        childData.add(childDataItem);
        //4
        count = 0;
        childDataItem = new ArrayList<Map<String, String>>();
        for (String phone : BISHKEKname) {
            // имя и номер телефона
            item = new HashMap<String, String>();
            item.put(ATTR_PHONE_NAME, phone);
            item.put(ATTR_PHONE_NUMBER, BISHKEKnumber[count]);
            childDataItem.add(item);
            ++count;
        }
        // This fourth list belongs to heading 3.
        childData.add(childDataItem);
        //5
        count = 0;
        childDataItem = new ArrayList<Map<String, String>>();
        for (String phone : OTHERname) {
            // имя и номер телефона
            item = new HashMap<String, String>();
            item.put(ATTR_PHONE_NAME, phone);
            item.put(ATTR_PHONE_NUMBER, OTHERnumber[count]);
            childDataItem.add(item);
            ++count;
        }
        // After this fifth append, childData holds 5 lists, one per heading.
        childData.add(childDataItem);

        // список атрибутов элементов для чтения
        String childFrom[] = new String[] {ATTR_PHONE_NAME, ATTR_PHONE_NUMBER};
        // список ID view-элементов, в которые будет помещены атрибуты элементов
        int childTo[] = new int[] {R.id.tvPhoneName, R.id.tvPhoneNumber};
        // The from- and to-arrays match by position. The group key fills text1 of the platform's
        // one-line expandable item, and in phone_item the child name fills tvPhoneName while the
        // number fills tvPhoneNumber.
        adapter = new SimpleExpandableListAdapter(
                ctx, groupData, android.R.layout.simple_expandable_list_item_1,
                groupFrom, groupTo, childData, R.layout.phone_item, childFrom, childTo);
        // The same adapter object is also kept in the adapter field until the next call replaces
        // it.
        return adapter;
    }
}
