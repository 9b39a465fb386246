/*
 * Holds a sparse vector whose values are half-precision floats stored as shorts, in parallel with
 * an index array. Null or empty arrays become null, a null index array marks an empty vector, and
 * a non-empty vector must have exactly one value per index. Values are widened to float by
 * MLFP16.toFloat as the iterator and toLIBSVMString read them, so callers see plain float
 * elements.
 */
package linalg;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

import utils.MLFP16;

public class MLVectorSparseFP16 implements MLVector {

	private static final long serialVersionUID = 2748021547933996803L;
	public int[] indexes;
	public short[] values;
	public int length;

	public MLVectorSparseFP16(@Nullable int[] indexes, @Nullable short[] values, int length) {
		if(indexes == null || indexes.length <= 0) {
			this.indexes = null;
		} else {
			this.indexes = indexes;
		}
		if(values == null || values.length <= 0) {
			this.values = null;
			// Indexes without values are rejected, unlike the date vector, so every non-empty
			// vector has a value for each index.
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
				// Entries come out in stored order and none are skipped as missing, unlike in
				// toLIBSVMString.
				return new MLElementFloat(indexes[index], MLFP16.toFloat(values[index]));
			}
		};
	}

	@Override
	public MLVectorSparseFP16 deepCopy() {
		if(isEmpty()) {
			return new MLVectorSparseFP16(null, null, length);
		} else {
			return new MLVectorSparseFP16(indexes.clone(), values.clone(), length);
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
			// The missing test runs on the raw short, and such entries are left out of the text
			// entirely.
			if(MLIndexValueUtils.isMissing(values[i])) continue;
			// The zero test also runs on the raw short, before conversion to float.
			if(dropZeros && values[i] == 0) continue;
			float val = MLFP16.toFloat(values[i]);
			if(val == Math.round(val)) {
				builder.append(" ").append(offset + indexes[i]).append(":").append((int)val);
			} else {
				builder.append(" ").append(offset + indexes[i]).append(":").append(String.format(precisionStr, val));
			}
		}
		return builder.toString();
	}

	public static MLVectorSparseFP16 emptyVector(int length) {
		return new MLVectorSparseFP16(null, null, length);
	}
}
