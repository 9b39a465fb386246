package linalg;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Dense float vector; a missing position holds NaN.
 */
public class MLVectorDenseFloat implements MLVector {

	private static final long serialVersionUID = -3236045262243006517L;
	public float[] values;

	/**
	 * @param values the vector values, used without copying
	 */
	public MLVectorDenseFloat(float[] values) {
		this.values = values;
	}

	@Override
	public int getLength() {
		return values.length;
	}

	@Override
	public int getNNonMissing() {
		int nNonMissing = 0;
		for(float value : values) {
			if(!MLIndexValueUtils.isMissing(value)) nNonMissing++;
		}
		return nNonMissing;
	}

	@Override
	public Iterator<MLElementFloat> getFloatIndexValueIterator() {
		// Yields the non-missing positions in index order, so it matches getNNonMissing.
		return new Iterator<MLElementFloat>() {
			private int cur = nextNonMissing(0);

			@Override
			public boolean hasNext() {
				return cur < values.length;
			}

			@Override
			public MLElementFloat next() {
				if(cur >= values.length) throw new NoSuchElementException();
				int index = cur;
				cur = nextNonMissing(cur + 1);
				return new MLElementFloat(index, values[index]);
			}
		};
	}

	private int nextNonMissing(int from) {
		while(from < values.length && MLIndexValueUtils.isMissing(values[from])) from++;
		return from;
	}

	@Override
	public MLVectorDenseFloat deepCopy() {
		return new MLVectorDenseFloat(values.clone());
	}

	@Override
	public String toLIBSVMString(int offset, int precision, boolean dropZeros) {
		String precisionStr = "%." + precision + "f";
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < values.length; i++) {
			float val = values[i];
			// Missing values are skipped, zeros too when dropZeros is set.
			if(MLIndexValueUtils.isMissing(val)) continue;
			if(dropZeros && val == 0f) continue;
			// Whole values print as integers, others with the given number of decimals.
			if(val == Math.round(val)) {
				builder.append(" ").append(offset + i).append(":").append((int)val);
			} else {
				builder.append(" ").append(offset + i).append(":").append(String.format(precisionStr, val));
			}
		}
		return builder.toString();
	}
}
