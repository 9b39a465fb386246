package linalg;

import java.io.IOException;
import java.io.Serializable;

/**
 * A float matrix that can be saved to and loaded from a file.
 */
public interface MLMatrix extends Serializable {

	public MLMatrix deepCopy();

	public MLVector getRow(int rowIndex);

	public int getNCols();

	public int getNRows();

	public void save(String file) throws IOException;

	public void load(String file) throws IOException;
}
