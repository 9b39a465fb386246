package linalg;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A float vector of a given length, sparse or dense. Stored with MLIOUtils.writeObjectToFile.
 */
public interface MLVector extends Serializable {

	public int getLength();

	/**
	 * Number of stored entries that the iterator yields.
	 */
	public int getNNonMissing();

	public Iterator<MLElementFloat> getFloatIndexValueIterator();

	public MLVector deepCopy();

	/**
	 * The " index:value" pairs of the vector, each index shifted by offset.
	 */
	public String toLIBSVMString(int offset, int precision, boolean dropZeros);
}
