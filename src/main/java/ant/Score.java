package ant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The high-score table, best first and at most TABLE_SIZE entries, kept as one record in the
 * phone's record store so that it outlives the MIDlet.
 */
public class Score {

	static final int TABLE_SIZE = 5;

	private static final String STORE_NAME = "AntScores";

	String[] names = new String[0];

	long[] scores = new long[0];

	/**
	 * Reads the stored table, which is empty when nothing is stored yet.
	 */
	public Score() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(
						store.getRecord(1)));
				int count = in.readInt();
				names = new String[count];
				scores = new long[count];
				for (int i = 0; i < count; i++) {
					names[i] = in.readUTF();
					scores[i] = in.readLong();
				}
			}
			store.closeRecordStore();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * A score enters a table that is not full, and otherwise only when it beats the lowest entry.
	 */
	public boolean isHighScore(long score) {
		return scores.length < TABLE_SIZE || score > scores[scores.length - 1];
	}

	/**
	 * Puts the score in its place after the entries at least as good, dropping the lowest entry of
	 * a full table.
	 */
	public static void setHighScore(long score, String name) {
		Score table = new Score();
		if (!table.isHighScore(score)) {
			return;
		}
		int count = Math.min(table.scores.length + 1, TABLE_SIZE);
		int position = 0;
		while (position < table.scores.length && table.scores[position] >= score) {
			position++;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(count);
			for (int i = 0, old = 0; i < count; i++) {
				if (i == position) {
					out.writeUTF(name);
					out.writeLong(score);
				} else {
					out.writeUTF(table.names[old]);
					out.writeLong(table.scores[old++]);
				}
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
