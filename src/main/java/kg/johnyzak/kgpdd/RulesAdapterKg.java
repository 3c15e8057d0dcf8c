/*
 * Builds the data for a two-level expandable list: six group titles, each paired with its own
 * array of child titles, turned into the map lists that SimpleExpandableListAdapter reads.
 * getAdapter wraps these lists into an adapter bound to the caller's Context. getData and
 * getGroupCount answer lookups straight from the same arrays. A group's index in groups must
 * therefore match the index of its child array in both getData and getAdapter. The collections are
 * rebuilt on every getAdapter call and kept in fields.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RulesAdapterKg {
	Context ctx;
	SimpleExpandableListAdapter adapter;
	
	/**
	 * Map key under which each group title is stored; groupFrom reads it back, so the two must
	 * agree.
	 */
	final String ATTR_GROUP_NAME = "groupName";
	/**
	 * Map key for child titles, read back through childFrom into R.id.tvDpsText.
	 */
	final String ATTR_PART_NAME = "pddName";
	
	/**
	 * Six entries; index i is the group whose children are pdd(i+1), so index 3 pairs with pdd4.
	 */
	String groups[] = new String[] {
			"КР Эрежелери. 1-8 бөлүм",
			"КР Эрежелери. 9-16 бөлүм",
			"КР Эрежелери. 17-24 бөлүм",
			"1 Тиркемеси: Жол белгилери (10807-78 ГОСТ жана 23457-86 ГОСТ боюнча)",
			"2 Тиркемеси: Жол белгилери жана алардын мүнөздөмөлөрү (13508-74 ГОСТу ЖАНА 23457-86 ГОСТу боюнча)",
			"Башка Тиркемеселери" };
	
	String pdd1[] = new String[] { 
			"1. Жалпы жоболор", 
			"2. Айдоочулардын жалпы милдеттери",
			"3. Атайын сигналдарды колдонуу",
			"4. Жөө адамдардын укуктары жана милдеттери",
			"5. Жүргүнчүлөрдүн милдеттери",
			"6. Светофордун жана жөнгө салуучунун сигналдары",
			"7. Авариялык сигнализацияны жана авариялык токтоп калуу белгисин колдонуу",
			"8. Кыймылды баштоо, маневр жасоо" };

	String pdd2[] = new String[] {
			"9. Жүрүүчү бөлүктө транспорт каражаттарынын жайгашуусу",
			"10. Кыймылдын ылдамдыгы жана дистанция",
			"11. Озуп өтүү, кайчы өтүү",
			"12. Транспорт каражаттын аялдашы жана токтоп турушу",
			"13. Кесилиштерден өтүү",
			"14. Жөө адам өткөөлдөрү жана маршруттары транспорт каражаттарынын аялдамалары",
			"15. Темир жолдордон өтүү",
			"16. Автомагистралдар аркылуу кыймыл" };

	String pdd3[] = new String[] {
			"17. Турак-жай зоналарындагы кыймыл",
			"18. Маршруттагы транспорт каражаттарынын артыкчылыгы",
			"19. Тышкы жарык приборлорун колдонуу",
			"20. Механикалык транспорт каражаттарын сүйрөтүү",
			"21. Айдаганга үйрөтүү",
			"22. Адамдарды ташуу",
			"23. Жүк ташуу",
			"24. Велосипеддердин, мопеддердин, арабалардын кыймылына, ошондой эле мал айдоого кошумча талаптар" };

	String pdd4[] = new String[] { 
			"1. Эскертүүчү белгилер", 
			"2. Артыкчылык белгилер",
			"3. Тыюу салуучу белгилер",
			"4. Милдеттендирүүчү белгилер",
			"5. Маалыматтык - жол көрсөтүү белгилери",
			"6. Сервис белгилери",
			"7. Кошумча маалыматтардын белгиси (табличкалар)" };

	String pdd5[] = new String[] { 
			"1. Горизонталдык чийиндер", 
			"2. Вертикалдык чийиндер" };

	String pdd6[] = new String[] {
			"Транспорт каражаттарын пайдаланууга уруксат кылуу боюнча негизги жоболор жана жол кыймылынын коопсуздугун камсыз кылуу боюнча кызмат адамдарынын милдеттери",
			"Транспорт каражаттарын пайдаланууга тыюу салына турган бузуктуктардын жана шарттардын тизмеси",
			"Коркунучтуу жүктөр (19433-74 ГОСТу, 19433-88 ГОСТу)",
			"Кыргыз Республикасынын автомобиль транспортуна жарык чагылдыргычтар менен мамлекеттик тиешелүүлүк белгилеринин орнотуунун жана колдонуунун тартиби" };

	RulesAdapterKg(Context _ctx) {
		ctx = _ctx;
	}

	public int getGroupCount() {
		return groups.length;
	}
	
	/**
	 * Picks the child array for posg and returns its entry at posc, so getData(4, 1) gives the
	 * second entry of pdd5. A posg outside 0-5 matches no case and returns the initial empty
	 * string, while a posc past the chosen array's length throws ArrayIndexOutOfBoundsException.
	 */
	public String getData(int posg, int posc) {
		String data="";
		switch (posg) {
		case 0: data=pdd1[posc]; break;
		case 1: data=pdd2[posc]; break;
		case 2: data=pdd3[posc]; break;
		case 3: data=pdd4[posc]; break;
		case 4: data=pdd5[posc]; break;
		case 5: data=pdd6[posc]; break;
		}
		return data;
	}
	
	ArrayList<Map<String, String>> groupData;
	ArrayList<Map<String, String>> childDataItem;
	
	/**
	 * Scratch map reused by every loop in getAdapter; each iteration assigns a fresh HashMap, so
	 * entries already added to a list are not overwritten.
	 */
	Map<String, String> map;
	/**
	 * One inner list per group, in the same order as groupData; the adapter pairs groups with
	 * their children by index.
	 */
	ArrayList<ArrayList<Map<String, String>>> childData;
	
	SimpleExpandableListAdapter getAdapter() {
		// заполняем коллекцию групп из массива с названиями групп
		groupData = new ArrayList<Map<String, String>>();
		for (String group : groups) {
			// заполняем список атрибутов для каждой группы
			map = new HashMap<String, String>();
			map.put(ATTR_GROUP_NAME, group);
			groupData.add(map);
		}

		// список атрибутов групп для чтения
		String groupFrom[] = new String[] { ATTR_GROUP_NAME };
		// список ID view-элементов, в который будет помещены атрибуты групп
		int groupTo[] = new int[] { android.R.id.text1 };

		// создаем коллекцию для коллекций элементов
		childData = new ArrayList<ArrayList<Map<String, String>>>();

		// список разделов для первой группы
		childDataItem = new ArrayList<Map<String, String>>();
			// Each child gets its own single-entry map keyed by ATTR_PART_NAME; pdd1 yields eight
			// of them.
			for (String title : pdd1) {
				// заполняем список атрибутов для каждого элемента
				map = new HashMap<String, String>();
				map.put(ATTR_PART_NAME, title);
				childDataItem.add(map);
			}
		// добавляем в коллекцию коллекций
		childData.add(childDataItem);

		// The same pattern repeats for pdd2 through pdd6; a fresh list is needed each time because
		// childData already holds the previous one.
		childDataItem = new ArrayList<Map<String, String>>();
			for (String title : pdd2) {
				map = new HashMap<String, String>();
				map.put(ATTR_PART_NAME, title);
				childDataItem.add(map);
			}
		childData.add(childDataItem);

		childDataItem = new ArrayList<Map<String, String>>();
			for (String title : pdd3) {
				map = new HashMap<String, String>();
				map.put(ATTR_PART_NAME, title);
				childDataItem.add(map);
			}
		childData.add(childDataItem);

		childDataItem = new ArrayList<Map<String, String>>();
			for (String title : pdd4) {
				map = new HashMap<String, String>();
				map.put(ATTR_PART_NAME, title);
				childDataItem.add(map);
			}
		childData.add(childDataItem);

		childDataItem = new ArrayList<Map<String, String>>();
			for (String title : pdd5) {
				map = new HashMap<String, String>();
				map.put(ATTR_PART_NAME, title);
				childDataItem.add(map);
			}
		childData.add(childDataItem);

		childDataItem = new ArrayList<Map<String, String>>();
			for (String title : pdd6) {
				map = new HashMap<String, String>();
				map.put(ATTR_PART_NAME, title);
				childDataItem.add(map);
			}
		// Six inner lists have now been added, one for each entry in groups.
		childData.add(childDataItem);
				
		// список атрибутов элементов для чтения
		String childFrom[] = new String[] { ATTR_PART_NAME };
	
		// список ID view-элементов, в который будет помещены атрибуты
		// элементов
		int childTo[] = new int[] { R.id.tvDpsText };
		
		// создаем адаптер и настраиваем список
		adapter = new SimpleExpandableListAdapter(ctx, groupData,
				R.layout.list_group, groupFrom, groupTo, childData, R.layout.dps_item, childFrom,
				childTo);
		// Also kept in the adapter field; a later call replaces it with a new adapter over newly
		// built lists.
		return adapter;
	}
}
