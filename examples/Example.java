/*
 * Builds four vectors (sparse float, sparse half-precision, sparse dated and dense) and prints
 * them joined as one LIBSVM line. It then joins them again into one sparse float vector and prints
 * its length and arrays. Last, it saves a three-row single-column matrix to a temporary file,
 * loads it into a new matrix and prints it.
 */
import java.io.File;
import java.util.Arrays;
import java.util.List;

import linalg.MLMatrixDenseSingleColFloat;
import linalg.MLMatrixOrder;
import linalg.MLVector;
import linalg.MLVectorDenseFloat;
import linalg.MLVectorSparseDateFloat;
import linalg.MLVectorSparseFP16;
import linalg.MLVectorSparseFloat;
import linalg.MLVectorUtils;

/**
 * Builds four vectors, joins them into one LIBSVM line and one sparse vector, then saves and
 * loads a single-column matrix.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		MLVectorSparseFloat sparse = new MLVectorSparseFloat(new int[]{0, 2}, new float[]{1.5f, 3f}, 3);
		// 0x3C00 is 1.0 and 0x4100 is 2.5 in half precision
		MLVectorSparseFP16 fp16 = new MLVectorSparseFP16(new int[]{1, 3}, new short[]{0x3C00, 0x4100}, 4);
		// The dated vector is ordered by date, so index 1 comes before index 0; its zero at index
		// 0 is left out by both joins below.
		MLVectorSparseDateFloat dated = new MLVectorSparseDateFloat(new int[]{1, 0}, new float[]{7f, 0f},
				new long[]{20260101L, 20260102L}, 2, MLMatrixOrder.ORDER_BY_DATE);
		MLVectorDenseFloat dense = new MLVectorDenseFloat(new float[]{0.25f, Float.NaN, 4f});
		List<MLVector> vectors = Arrays.asList(sparse, fp16, dated, dense);

		// Each vector's indexes are shifted by the sum of the lengths before it (3, 4 and 2), so
		// the offsets are 0, 3, 7 and 9. With dropZeros set, the dense NaN and the dated zero are
		// left out.
		System.out.println("libsvm:" + MLVectorUtils.toLibSVM(vectors, 2, true));
		// With zeros dropped, the joined vector has length 12 and indexes 0, 2, 4, 6, 8, 9 and 11.
		MLVectorSparseFloat joined = MLVectorUtils.concatAsSparseFloat(vectors, true);
		System.out.println("joined length " + joined.getLength() + ", indexes " + Arrays.toString(joined.indexes)
				+ ", values " + Arrays.toString(joined.values));

		// deleteOnExit removes the temporary file when the JVM exits normally.
		File file = File.createTempFile("matrix", ".bin");
		file.deleteOnExit();
		new MLMatrixDenseSingleColFloat(new float[]{1f, 2.5f, -3f}).save(file.getPath());
		// The matrix starts empty and takes its rows from the file that was just saved.
		MLMatrixDenseSingleColFloat matrix = new MLMatrixDenseSingleColFloat();
		matrix.load(file.getPath());
		System.out.println("matrix loaded " + matrix.getNRows() + " rows: " + Arrays.toString(matrix.values));
	}
}
