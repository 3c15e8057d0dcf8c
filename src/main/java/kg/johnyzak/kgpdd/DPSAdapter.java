/*
 * Builds a two-level expandable list of hardcoded chapter titles and the section titles under
 * each, as an Android SimpleExpandableListAdapter. getAdapter wraps each group title in a
 * one-entry map keyed by groupName, and each child title in a one-entry map keyed by phoneName. It
 * appends the child lists in a fixed order, so the nth child list appears under the nth group. The
 * constructor only stores the Context that getAdapter later hands to the adapter, and each call to
 * getAdapter rebuilds every list from the arrays.
 */
package kg.johnyzak.kgpdd;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the title arrays and the scratch collections that getAdapter fills on each call.
 */
public class DPSAdapter {
	Context ctx;
	/**
	 * The two key strings are the only link between the maps and the view bindings, so each must
	 * stay identical in the put calls and in groupFrom or childFrom.
	 */
	final String ATTR_GROUP_NAME = "groupName";
	final String ATTR_PART_NAME = "phoneName";

	/**
	 * Order matters: group index i shows the ith list added to childData, and getAdapter adds
	 * exactly eight child lists, one per entry here.
	 */
	String[] groups = new String[] {"ПРИКАЗ №370 от 08.04.2016г.",
									"Глава 1. Общие положения",
									"Глава 2. Организация и штабная деятельность подразделений патрульной милиции",
									"Глава 3. Организация и несение службы патрульной милиции",
									"Глава 4. Организация деятельности подразделений патрульной милиции в особых условиях",
									"Глава 5. Организация и контроль за деятельностью подразделений патрульной милиции",
									"Глава 6. Оценка деятельности патрульной милиции",
									"ПРИЛОЖЕНИЯ",
									};
	/**
	 * Supplies the single child row of group 0, the opening entry of groups.
	 */
	String[] Prikaz = new String[] {"О мерах по совершенствованию деятельности Патрульной Милиции ОВД Кыргызской Республики в укреплении правопорядка и обеспечении дорожной безопасности"};
	String[] Part1 = new String[] {"Введение", 
									"§ 1. Задачи патрульной милиции",
									"§ 2. Обязанности патрульной милиции",
									"§ 3. Организация работы и взаимодействия подразделений Главного управления патрульной милиции"
									};
	String[] Part2 = new String[] {"§ 4. Планирование работы",
									"§ 5. Учетно-аналитическая работа",
									"§ 6. Расстановка сил и средств",
									"§ 7. Подготовка и инструктаж нарядов",
									"§ 8. Работа дежурных частей строевых подразделений патрульной милиции"
									};
	String[] Part3 = new String[] {"§ 9. Формы и методы надзора за дорожным движением и соблюдением общественного порядка",
									"§ 10. Порядок несения службы",
									"§ 11. Порядок использования оперативно-технических и специальных средств",
									"§ 12. Действия сотрудников патрульной милиции при дорожно-транспортных происшествиях, преступлениях и административных правонарушениях",
									"§ 13. Деятельность по розыску лиц совершивших преступления, правонарушения и дорожно-транспортных происшествий, где водители скрылись с места происшествия",
									"§ 14. Несение службы на стационарных постах патрульной милиции",
									"§ 15. Взаимоотношение сотрудников патрульной милиции с гражданами и участниками дорожного движения",
									"§ 16. Порядок взаимоотношений сотрудников ПМ с иностранными гражданами и лицами без гражданства",
									"§ 17. Меры по обеспечению личной безопасности"
									};
	String[] Part4 = new String[] {"§ 18. Несение службы при проведении массовых мероприятий и возникновении чрезвычайных обстоятельств и ситуаций",
									"§ 19. Действие сотрудников ПМ при осложнении дорожно-транспортных ситуации",
									"§ 20. Несение службы на контрольно-пропускных пунктах",
									"§ 21. Порядок организации несения службы сотрудниками патрульной милиции при осуществлении сопровождений"
									};
	String[] Part5 = new String[] {"§ 22. Порядок осуществления контроля за деятельностью подразделений патрульной милиции"};
	String[] Part6 = new String[] {"§ 23. Оценка деятельности сотрудников патрульной милиции"};
	/**
	 * Supplies the children of the last group, index 7, because its list is added last in
	 * getAdapter.
	 */
	String[] Part7 = new String[] {"Приложение 1. Типовой перечень жестов сотрудника патрульной милиции по регулированию дорожного движения и порядок их выполнения",
									"Приложение 2. Дислокация постов и маршрутов патрулирования",
									"Приложение 3. Постовая ведомость расстановки нарядов патрульной милиции",
									"Приложение 4. Карточка поста (маршрута патрулирования)",
									"Приложение 5. Служебная книжка",
									"Приложение 6. Журнал учета недостатков о состоянии улиц и дорог, повреждений технических средств регулирования",
									"Приложение 7. Журнал учета использования транспортных средств",
									"Приложение 8. Журнал выдачи и приема вооружений, оперативно-технических и специальных средств",
									"Приложение 9. Журнал учета дорожно-транспортных происшествий",
									"Приложение 10. Журнал учета раскрытых преступлений сотрудниками ПМ",
									"Приложение 11. Журнал учета доставленных лиц в ОВД за административное правонарушение",
									"Приложение 12. Инструкция о порядке применения в целях принудительной остановки транспортных средств специального устройства «Еж»"
									};
	/**
	 * These fields are reassigned on every getAdapter call, so they hold only the lists from the
	 * most recent call.
	 */
	ArrayList<Map<String, String>> groupData;
	
	ArrayList<Map<String, String>> childDataItem;
	ArrayList<ArrayList<Map<String, String>>> childData;
	/**
	 * Reused as a temporary for each row; each use creates a new HashMap before filling it.
	 */
	Map<String, String> map;


	DPSAdapter(Context context) {
		ctx = context;
	}

	/**
	 * Reports the length of groups (8), which equals the number of child lists that getAdapter
	 * builds, without reading the adapter.
	 */
	public int getGroupCount() {
		return groups.length;
	}

	SimpleExpandableListAdapter adapter;

	/**
	 * Converts the arrays into the list-of-maps form that SimpleExpandableListAdapter reads, then
	 * stores the new adapter in the field and returns it.
	 */
	SimpleExpandableListAdapter getAdapter() {
		groupData = new ArrayList<Map<String, String>>();
		for (String group : groups) {
			// заполняем список атрибутов для каждой группы
			map = new HashMap<String, String>();
			map.put(ATTR_GROUP_NAME, group);
			groupData.add(map);
		}

		// список атрибутов групп для чтения
		String groupFrom[] = new String[] { ATTR_GROUP_NAME };
		// список ID view-элементов, в которые будет помещены атрибуты групп
		int groupTo[] = new int[] { android.R.id.text1 };

		childData = new ArrayList<ArrayList<Map<String, String>>>();

		// Starting a fresh list for each group keeps the sections of one chapter from being
		// appended to the previous chapter's list.
		childDataItem = new ArrayList<Map<String, String>>();
		for (String title : Prikaz) {
			map = new HashMap<String, String>();
			map.put(ATTR_PART_NAME, title);
			childDataItem.add(map);
		}
		// As the first list added, this becomes index 0 and pairs with the first group title.
		childData.add(childDataItem);

		childDataItem = new ArrayList<Map<String, String>>();
		for (String title : Part1) {
			map = new HashMap<String, String>();
			map.put(ATTR_PART_NAME, title);
			childDataItem.add(map);
		}
		childData.add(childDataItem);
		
		childDataItem = new ArrayList<Map<String, String>>();
		for (String title : Part2) {
			map = new HashMap<String, String>();
			map.put(ATTR_PART_NAME, title);
			childDataItem.add(map);
		}
		childData.add(childDataItem);
		
		childDataItem = new ArrayList<Map<String, String>>();
		for (String title : Part3) {
			map = new HashMap<String, String>();
			map.put(ATTR_PART_NAME, title);
			childDataItem.add(map);
		}
		childData.add(childDataItem);
		
		childDataItem = new ArrayList<Map<String, String>>();
		for (String title : Part4) {
			map = new HashMap<String, String>();
			map.put(ATTR_PART_NAME, title);
			childDataItem.add(map);
		}
		childData.add(childDataItem);
		
		childDataItem = new ArrayList<Map<String, String>>();
		for (String title : Part5) {
			map = new HashMap<String, String>();
			map.put(ATTR_PART_NAME, title);
			childDataItem.add(map);
		}
		childData.add(childDataItem);
				
		childDataItem = new ArrayList<Map<String, String>>();
		for (String title : Part6) {
			map = new HashMap<String, String>();
			map.put(ATTR_PART_NAME, title);
			childDataItem.add(map);
		}
		childData.add(childDataItem);
		
		childDataItem = new ArrayList<Map<String, String>>();
		for (String title : Part7) {
			map = new HashMap<String, String>();
			map.put(ATTR_PART_NAME, title);
			childDataItem.add(map);
		}
		// Eighth and last list, index 7, matching the eighth group title.
		childData.add(childDataItem);
				
		String childFrom[] = new String[] { ATTR_PART_NAME };
		// tvDpsText must be a TextView inside R.layout.dps_item, which each child row inflates.
		int childTo[] = new int[] { R.id.tvDpsText };

		// Arguments pair up positionally: groupFrom[0] feeds groupTo[0] and childFrom[0] feeds
		// childTo[0], so each from array and its to array must keep the same length and order.
		adapter = new SimpleExpandableListAdapter(ctx, groupData,
				R.layout.list_group, groupFrom, groupTo, childData,
				R.layout.dps_item, childFrom, childTo);

		return adapter;

	}
}
