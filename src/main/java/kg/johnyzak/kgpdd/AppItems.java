/*
 * Holds the catalogue for a list of other apps as four parallel arrays: an icon resource, a name,
 * a description and a link identifier. Each entry sits at the same index in all four arrays, and
 * each array has nine entries. getLVCount reports that length, so a caller can build one list row
 * per index.
 */
package kg.johnyzak.kgpdd;

public class AppItems
{
	/**
	 * Drawable resource ids. Position i must match position i of appnames, appdesc and applinks.
	 */
	public Integer[] appicons = { R.drawable.app_pddpro,
			R.drawable.app_holidayskg, R.drawable.app_kgconst,
			R.drawable.app_latin, R.drawable.app_kgproverbs,
			R.drawable.app_kzproverbs, R.drawable.app_codexkr,
			R.drawable.app_skibaseskg, R.drawable.app_eposmanas };

	public String[] appnames =
	{ "ПДД и Штрафы КР (Pro)", "Праздники КР 2017", "Конституция КР",
			"Латынь. Сборник крылатых фраз",
			"Кыргызские пословицы", "Казахские пословицы", "Кодексы КР",
			"Горнолыжные базы КР и РК", "Эпос \"Манас\"" };

	public String[] appdesc =
	{
			"Платная версия программы. ПДД Кыргызской Республики, описание и размер штрафов, доп. функции и материалы",
			"Календарь праздников/событий для Кыргызстана на 2017 год с их полным описанием",
			"Конституция Кыргызской Республики и государственная символика на кыргызском и русском языках",
			"Более 1500 крылатых фраз, выражений, пословиц, цитат на латыне, история языка и правила произношения",
			"Более 2000 народных кыргызских пословиц на кыргызском языке (с переводом на русский язык)",
			"Сборник из 1500 пословиц и поговорок на казахском языке (с переводом на русский язык)",
			"Все кодексы Кыргызской Республики в одном приложении на кыргызском и русском языках",
			"Горнолыжные базы КР и РК - описание, услуги и цены, контакты, расположение, а также маршруты до баз",
			"Сборник из нескольких вариантов кыргызского эпоса \"Манас\" (на кыргызском и русском языках)" };

	public String[] applinks =
	{ "kg.sampledev.kgpddpro", "ru.sampledev.holidayskg",
			"kg.sampledev.kgconst", "ru.sampledev.latinphrases",
			"kg.sampledev.kgproverbs", "ru.sampledev.kzproverbs", "ru.sampledev.krcodex",
			"ru.sampledev.skibaseskg", "ru.sampledev.eposmanas" };

	/**
	 * Counts rows from appnames alone. All four arrays must therefore grow together, or indexing a
	 * shorter one runs past its end.
	 */
	public int getLVCount()
	{
		return appnames.length;
	}
}
