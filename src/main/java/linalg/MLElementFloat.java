package linalg;

/**
 * One index and its float value, as the vector iterators yield them.
 */
public class MLElementFloat {

	public int index;
	public float value;

	public MLElementFloat(int index, float value) {
		this.index = index;
		this.value = value;
	}
}
