/*
 * Holds a sparse float vector whose entries also carry a long date, stored as parallel index,
 * value and date arrays kept in either date or index order. The constructor turns null or empty
 * arrays into null, so a null index array marks an empty vector, and requires values and dates,
 * when given, to match the index count. Readers go through getFloatIndexValueIterator, which
 * yields entries by index, sorting copies when the vector is kept by date; toLIBSVMString and the
 * concatenation helpers build on that iterator. makeConsistent re-sorts the three arrays together
 * after they are changed in place.
 */
package linalg;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

import utils.MLSortUtils;

public class MLVectorSparseDateFloat implements MLVector {

	private static final long serialVersionUID = -2966635629199393694L;
	/**
	 * Null when the vector has no entries; isEmpty and every reader test this array alone.
	 */
	@Nullable
	public int[] indexes;
	/**
	 * Null when no values were given; the iterator then reports 0f for each index.
	 */
	@Nullable
	public float[] values;
	/**
	 * Optional per-entry dates, parallel to indexes; here only deepCopy and makeConsistent read
	 * them.
	 */
	@Nullable
	public long[] dates;
	public int length;
	public MLMatrixOrder order;

	public MLVectorSparseDateFloat(@Nullable int[] indexes, @Nullable float[] values, @Nullable long[] dates, int length, MLMatrixOrder order) {
		// Only the two orders that makeConsistent can sort by are accepted.
		if(!order.equals(MLMatrixOrder.ORDER_BY_DATE) && !order.equals(MLMatrixOrder.ORDER_BY_INDEX)) {
			throw new IllegalArgumentException("order " + order + " is not supported");
		}
		if(indexes == null || indexes.length <= 0) {
			this.indexes = null;
		} else {
			this.indexes = indexes;
		}
		if(values == null || values.length <= 0) {
			this.values = null;
		} else {
			if(values.length != indexes.length) {
				throw new IllegalArgumentException("indexes and values must match in size");
			}
			this.values = values;
		}
		if(dates == null || dates.length <= 0) {
			this.dates = null;
		} else {
			if(dates.length != indexes.length) {
				throw new IllegalArgumentException("indexes and dates must match in size");
			}
			this.dates = dates;
		}
		this.length = length;
		this.order = order;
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
		int[] indexesSorted;
		float[] valuesSorted;
		// when not ordered by index, iterate over copies sorted by index
		if(!order.equals(MLMatrixOrder.ORDER_BY_INDEX)) {
			if(!isEmpty()) {
				indexesSorted = indexes.clone();
				if(hasValues()) {
					valuesSorted = values.clone();
					MLSortUtils.coSort(indexesSorted, valuesSorted, true);
				} else {
					valuesSorted = null;
					Arrays.sort(indexesSorted);
				}
			} else {
				indexesSorted = null;
				valuesSorted = null;
			}
		} else {
			// In index order the stored arrays are taken as already sorted, so they are read live
			// without copying.
			indexesSorted = indexes;
			valuesSorted = values;
		}
		return new Iterator<MLElementFloat>() {
			private int cur = 0;

			@Override
			public boolean hasNext() {
				if(isEmpty()) return false;
				return cur < indexesSorted.length;
			}

			@Override
			public MLElementFloat next() {
				if(isEmpty() || cur >= indexesSorted.length) throw new NoSuchElementException();
				int index = cur++;
				if(hasValues()) {
					return new MLElementFloat(indexesSorted[index], valuesSorted[index]);
				} else {
					// A vector without values reports each stored index with 0f, so callers
					// passing dropZeros discard all of them.
					return new MLElementFloat(indexesSorted[index], 0f);
				}
			}
		};
	}

	@Override
	public MLVectorSparseDateFloat deepCopy() {
		if(isEmpty()) {
			return emptyVector(length, order);
		} else {
			if(hasValues()) {
				return new MLVectorSparseDateFloat(indexes.clone(), values.clone(), dates == null ? null : dates.clone(), length, order);
			} else {
				return new MLVectorSparseDateFloat(indexes.clone(), null, dates == null ? null : dates.clone(), length, order);
			}
		}
	}

	public boolean isEmpty() {
		return indexes == null;
	}

	@Override
	public String toLIBSVMString(int offset, int precision, boolean dropZeros) {
		if(isEmpty()) return "";
		// Going through the iterator gives index order even when the arrays are kept by date.
		Iterator<MLElementFloat> it = getFloatIndexValueIterator();
		String precisionStr = "%." + precision + "f";
		StringBuilder builder = new StringBuilder();
		while(it.hasNext()) {
			MLElementFloat element = it.next();
			if(dropZeros && element.value == 0f) continue;
			if(element.value == Math.round(element.value)) {
				builder.append(" ").append(offset + element.index).append(":").append((int)element.value);
			} else {
				builder.append(" ").append(offset + element.index).append(":").append(String.format(precisionStr, element.value));
			}
		}
		return builder.toString();
	}

	public boolean hasValues() {
		return values != null;
	}

	public void makeConsistent() {
		if(order.equals(MLMatrixOrder.ORDER_BY_DATE)) {
			// Dates lead the sort and indexes and values follow, so each entry's three fields stay
			// together.
			MLSortUtils.coSort(dates, indexes, values, true);
		} else if(order.equals(MLMatrixOrder.ORDER_BY_INDEX)) {
			MLSortUtils.coSort(indexes, values, dates, true);
		} else {
			throw new IllegalStateException("oder " + order + " is not supported");
		}
	}

	public static MLVectorSparseDateFloat emptyVector(int length, MLMatrixOrder order) {
		return new MLVectorSparseDateFloat(null, null, null, length, order);
	}
}
