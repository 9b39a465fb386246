package linalg;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.MLIOUtils;

/**
 * Dense single column float version.
 * 
 */
public class MLMatrixDenseSingleColFloat implements MLMatrix {

	private static final long serialVersionUID = 1296153619770259536L;
	public float[] values;

	public MLMatrixDenseSingleColFloat() {
		// dummy constructor, to be loaded
	}
	
	/**
	 * Create an empty matrix
	 */
	public MLMatrixDenseSingleColFloat(int nRows) {
		this.values = new float[nRows];
	}
	
	/**
	 * @param values the column values, used without copying
	 */
	public MLMatrixDenseSingleColFloat(float[] values) {
		this.values = values;
	}
	
	@Override
	public MLMatrixDenseSingleColFloat deepCopy() {
		return new MLMatrixDenseSingleColFloat(this.values.clone());
	}

	@Override
	public MLVectorDenseFloat getRow(int rowIndex) {
		// Returns a one-element copy; changing it leaves this matrix unchanged.
		return new MLVectorDenseFloat(new float[]{this.values[rowIndex]});
	}
	
	public void setRow(int rowIndex, float value) {
		this.values[rowIndex] = value;
	}

	@Override
	public int getNCols() {
		return 1;
	}

	@Override
	public int getNRows() {
		return values.length;
	}
	
	/**
	 * Save matrix to a binary file <br/>
	 * 
	 * file structure:<br/>
	 * 	int nRows<br/>
	 * 	float value[nRows] 
	 * 
	 * @throws IOException
	 */
	@Override
	public void save(String file) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				DataOutputStream dos = new DataOutputStream(bos);) {
			
			// The row count comes first so load can size the array before reading values.
			dos.writeInt(getNRows());
			
			for (float value : this.values) {
				dos.writeFloat(value);
			}
		}
	}
	
	/**
	 * Load matrix from a binary file <br/>
	 * 
	 * @throws IOException 
	 * @see MLMatrixDenseSingleColFloat#save(String)
	 */
	@Override
	public void load(String file) throws IOException {
		try(FileInputStream fis = new FileInputStream(file);
			BufferedInputStream bis = new BufferedInputStream(fis);
				DataInputStream dis = new DataInputStream(bis);){
			
			int nRows = dis.readInt();
			
			// Read all the values at once if the size allows it
			if(nRows <= 500000000){
				// Up to 500,000,000 rows, nRows * 4 bytes is at most 2,000,000,000, below
				// Integer.MAX_VALUE, so one byte array can hold everything.
				byte[] buffer = new byte[nRows * Float.BYTES];
				dis.readFully(buffer);
				this.values = MLIOUtils.convertToFloat(buffer); 
				
				/*
				 * Sanity check
				 */
				if(dis.available() > 0)
					throw new IllegalStateException("data left over after reading all rows");
				
			}else{
				/*
				 * Read chunks at a time
				 */
				final int CHUNK_SIZE = 100000000;
				// Each chunk holds 100,000,000 floats (400,000,000 bytes), so 600,000,000 rows are
				// read in 6 chunks.
				int nchunks = (int) Math.ceil((double) nRows/CHUNK_SIZE);
				
				this.values = new float[nRows]; // total to read in
				int cur = 0;
				for(int i=0; i<nchunks; i++){
					// The last chunk takes only the rows still missing, so it may be shorter.
					byte[] buffer = new byte[Math.min(nRows-cur, CHUNK_SIZE)*Float.BYTES];
					dis.readFully(buffer);
					float[] chunk = MLIOUtils.convertToFloat(buffer);
					System.arraycopy(chunk, 0, this.values, cur, chunk.length);
					// cur is both the rows read so far and the write offset for the next chunk.
					cur += chunk.length;
				}
				
				/*
				 * Sanity check
				 */
				if(dis.available() > 0)
					throw new IllegalStateException("data left over after reading all rows");
			}
		}
	}

}
