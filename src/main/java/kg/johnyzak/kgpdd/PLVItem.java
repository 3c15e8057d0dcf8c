package kg.johnyzak.kgpdd;

/**
 * Модель для ПДД, штрафов и т.д., чтобы отображать удобно на ListView
 */
public class PLVItem {
	/**
	 * Both constructors fill the first three fields, so every list can rely on them.
	 */
	public String itemState;
	public String itemPart;
	public String itemText;
    public String itemTextParts;
    public String itemSancnow;
    public String itemActions;
	
	//Конструктор для обычного ListView - списки
	public PLVItem(String itemState, String itemPart, String itemText){
		this.itemState = itemState;
		this.itemPart = itemPart;
		this.itemText = itemText;
	}
    // Конструктор для расширенного ListView - строки
    public  PLVItem(String itemState, String itemPart, String itemText, String itemTextParts,
                    String itemSancnow, String itemActions) {
        this.itemState = itemState;
        this.itemPart = itemPart;
        this.itemText = itemText;
        this.itemTextParts = itemTextParts;
        this.itemSancnow = itemSancnow;
        this.itemActions = itemActions;
    }
}
