package linalg;

/**
 * defines whether the value should be ordered by index or by date
 */
public enum MLMatrixOrder{
	
	ORDER_BY_INDEX(0),
	ORDER_BY_DATE(1);
	
	public int index;
	
	/**
	 * Linear search over the constants; an index matching none throws IllegalArgumentException.
	 */
	public static MLMatrixOrder getOrder(int index){
		for(MLMatrixOrder order : MLMatrixOrder.values()){
			if(order.index == index){
				return order;
			}
		}
		throw new IllegalArgumentException("order not found");
	}
	
	private MLMatrixOrder(int index){
		this.index = index;
	}
}
