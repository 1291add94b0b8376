/*
 * Each call opens the key's record store, creating it if it is absent, works on record 1 and
 * closes the store again, so no store stays open between calls. Values are UTF-8 in both
 * directions.
 */
package MyPackage;

import javax.microedition.rms.RecordStore;

/**
 * Keeps a value per key in RMS: a record store per key, its first record holding the value.
 */
final class Storage {

    /**
     * Returns the stored value, "" when there is none.
     */
    static String read(String key) {
        String value = "";
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            if (store.getNumRecords() > 0) {
                // Record 1 is the first ID that RMS hands out, so it is the record that write's
                // addRecord created.
                value = new String(store.getRecord(1), "UTF-8");
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // Exceptions are printed rather than thrown, so a caller can't tell a failure from an
            // absent value.
            e.printStackTrace();
        }
        return value;
    }

    static void write(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes("UTF-8");
            // Once record 1 exists it is overwritten, so repeated writes to a key never add
            // further records.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
