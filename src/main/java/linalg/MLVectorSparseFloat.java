/*
 * Holds a sparse float vector as parallel index and value arrays plus a declared length. Null or
 * empty arrays become null, a null index array marks an empty vector, and a non-empty vector needs
 * one value per index. The iterator and toLIBSVMString both walk the arrays in stored order;
 * deepCopy clones both arrays so the copy shares no storage with the source.
 */
package linalg;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

public class MLVectorSparseFloat implements MLVector {

	private static final long serialVersionUID = 2967705673917345824L;
	public int[] indexes;
	public float[] values;
	public int length;

	public MLVectorSparseFloat(@Nullable int[] indexes, @Nullable float[] values, int length) {
		if(indexes == null || indexes.length <= 0) {
			this.indexes = null;
		} else {
			this.indexes = indexes;
		}
		if(values == null || values.length <= 0) {
			this.values = null;
			if(this.indexes != null) {
				throw new IllegalArgumentException("indexes and values must match in size");
			}
		} else {
			if(values.length != indexes.length) {
				throw new IllegalArgumentException("indexes and values must match in size");
			}
			this.values = values;
		}
		this.length = length;
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public int getNNonMissing() {
		if(isEmpty()) {
			return 0;
		} else {
			return indexes.length;
		}
	}

	@Override
	public Iterator<MLElementFloat> getFloatIndexValueIterator() {
		return new Iterator<MLElementFloat>() {
			private int cur = 0;

			@Override
			public boolean hasNext() {
				if(isEmpty()) return false;
				return cur < indexes.length;
			}

			@Override
			public MLElementFloat next() {
				if(isEmpty() || cur >= indexes.length) throw new NoSuchElementException();
				int index = cur++;
				// Missing values are returned like any other entry; only toLIBSVMString filters
				// them.
				return new MLElementFloat(indexes[index], values[index]);
			}
		};
	}

	@Override
	public MLVectorSparseFloat deepCopy() {
		if(isEmpty()) {
			return new MLVectorSparseFloat(null, null, length);
		} else {
			return new MLVectorSparseFloat(indexes.clone(), values.clone(), length);
		}
	}

	public boolean isEmpty() {
		return indexes == null;
	}

	@Override
	public String toLIBSVMString(int offset, int precision, boolean dropZeros) {
		if(isEmpty()) return "";
		String precisionStr = "%." + precision + "f";
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < indexes.length; i++) {
			float val = values[i];
			// Entries reported missing by MLIndexValueUtils.isMissing are omitted from the text.
			if(MLIndexValueUtils.isMissing(val)) continue;
			if(dropZeros && val == 0f) continue;
			// Whole numbers print as integers: with offset 1, index 0 and value 2.0 the entry is "
			// 1:2", while value 0.25 at precision 3 gives " 1:0.250".
			if(val == Math.round(val)) {
				builder.append(" ").append(offset + indexes[i]).append(":").append((int)val);
			} else {
				builder.append(" ").append(offset + indexes[i]).append(":").append(String.format(precisionStr, val));
			}
		}
		return builder.toString();
	}

	public static MLVectorSparseFloat emptyVector(int length) {
		return new MLVectorSparseFloat(null, null, length);
	}
}
