/*
 * Joins several MLVector pieces end to end into one vector, shifting each piece's indexes by the
 * summed lengths of the pieces before it. The sparse and dense variants, each for an array or a
 * List, first total the lengths and non-missing counts, then copy elements from each piece's float
 * iterator; toLibSVM applies the same offsets to each piece's LIBSVM text. Both passes walk the
 * pieces in the same order, which the offsets depend on.
 */
package linalg;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MLVectorUtils {

	public static MLVectorSparseFloat concatAsSparseFloat(MLVector[] vectors, boolean dropZeros) {
		int totalLength = 0;
		int totalNNM = 0;
		for(MLVector vector : vectors) {
			totalLength += vector.getLength();
			totalNNM += vector.getNNonMissing();
		}
		// With no stored entries the result is an empty sparse vector that still has the combined
		// length.
		if(totalNNM == 0) {
			return new MLVectorSparseFloat(null, null, totalLength);
		} else {
			// Arrays are sized by the summed non-missing counts; with piece lengths 3 and 5, index
			// 1 of the second piece lands at 4.
			int[] indexes = new int[totalNNM];
			float[] values = new float[totalNNM];
			int cur = 0;
			int offset = 0;
			for(MLVector vector : vectors) {
				Iterator<MLElementFloat> iterator = vector.getFloatIndexValueIterator();
				while(iterator.hasNext()) {
					MLElementFloat el = iterator.next();
					if(dropZeros && el.value == 0f) continue;
					indexes[cur] = el.index + offset;
					values[cur] = el.value;
					cur++;
				}
				offset += vector.getLength();
			}
			// Dropped zeros leave unused slots at the end, which are trimmed so the arrays match
			// the kept count.
			if(cur < totalNNM) {
				indexes = Arrays.copyOfRange(indexes, 0, cur);
				values = Arrays.copyOfRange(values, 0, cur);
			}
			return new MLVectorSparseFloat(indexes, values, totalLength);
		}
	}

	/**
	 * Same steps as the array overload, for a List.
	 */
	public static MLVectorSparseFloat concatAsSparseFloat(List<MLVector> vectors, boolean dropZeros) {
		int totalLength = 0;
		int totalNNM = 0;
		for(MLVector vector : vectors) {
			totalLength += vector.getLength();
			totalNNM += vector.getNNonMissing();
		}
		if(totalNNM == 0) {
			return new MLVectorSparseFloat(null, null, totalLength);
		} else {
			int[] indexes = new int[totalNNM];
			float[] values = new float[totalNNM];
			int cur = 0;
			int offset = 0;
			for(MLVector vector : vectors) {
				Iterator<MLElementFloat> iterator = vector.getFloatIndexValueIterator();
				while(iterator.hasNext()) {
					MLElementFloat el = iterator.next();
					if(dropZeros && el.value == 0f) continue;
					indexes[cur] = el.index + offset;
					values[cur] = el.value;
					cur++;
				}
				offset += vector.getLength();
			}
			if(cur < totalNNM) {
				indexes = Arrays.copyOfRange(indexes, 0, cur);
				values = Arrays.copyOfRange(values, 0, cur);
			}
			return new MLVectorSparseFloat(indexes, values, totalLength);
		}
	}

	public static MLVectorDenseFloat concatAsDenseFloat(MLVector[] vectors, boolean preserveMissing) {
		int totalLength = 0;
		int totalNNM = 0;
		for(MLVector vector : vectors) {
			totalLength += vector.getLength();
			totalNNM += vector.getNNonMissing();
		}
		float[] values = new float[totalLength];
		// With preserveMissing, positions that no piece sets read NaN instead of 0f.
		if(preserveMissing) Arrays.fill(values, Float.NaN);
		if(totalNNM == 0) {
			return new MLVectorDenseFloat(values);
		} else {
			int offset = 0;
			for(MLVector vector : vectors) {
				Iterator<MLElementFloat> iterator = vector.getFloatIndexValueIterator();
				while(iterator.hasNext()) {
					MLElementFloat el = iterator.next();
					// Each element is written at its shifted index, so a piece's indexes must lie
					// below its declared length or the write lands in the next piece or past the
					// array.
					values[el.index + offset] = el.value;
				}
				offset += vector.getLength();
			}
			return new MLVectorDenseFloat(values);
		}
	}

	public static MLVectorDenseFloat concatAsDenseFloat(List<MLVector> vectors, boolean preserveMissing) {
		int totalLength = 0;
		int totalNNM = 0;
		for(MLVector vector : vectors) {
			totalLength += vector.getLength();
			totalNNM += vector.getNNonMissing();
		}
		float[] values = new float[totalLength];
		if(preserveMissing) Arrays.fill(values, Float.NaN);
		if(totalNNM == 0) {
			return new MLVectorDenseFloat(values);
		} else {
			int offset = 0;
			for(MLVector vector : vectors) {
				Iterator<MLElementFloat> iterator = vector.getFloatIndexValueIterator();
				while(iterator.hasNext()) {
					MLElementFloat el = iterator.next();
					values[el.index + offset] = el.value;
				}
				offset += vector.getLength();
			}
			return new MLVectorDenseFloat(values);
		}
	}

	public static String toLibSVM(List<MLVector> vectors, int precision, boolean dropZeros) {
		StringBuilder builder = new StringBuilder();
		int offset = 0;
		for(MLVector vector : vectors) {
			builder.append(vector.toLIBSVMString(offset, precision, dropZeros));
			// The next piece's indexes start after this piece's declared length, matching the
			// concatenation methods.
			offset += vector.getLength();
		}
		return builder.toString();
	}
}
