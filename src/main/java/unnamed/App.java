package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Base of the MIDlet: shows screens on the shared Display and keeps one object in RMS.
 */
public abstract class App extends MIDlet {
    private static final String STORE = "appdata";
    // the first record a store gets; the only one this store holds
    private static final int RECORD = 1;

    public void setScreen(Screen screen) {
        Display.getInstance(this).setCurrent(screen);
    }

    public String getMidletVersion() {
        return getAppProperty("MIDlet-Version");
    }

    /**
     * The stored object, or null when nothing is stored or it cannot be read.
     */
    public Object loadAppData() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() == 0) return null;

            byte[] data = store.getRecord(RECORD);
            return Serializer.readObject(new DataInputStream(new ByteArrayInputStream(data)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(store);
        }
    }

    public void saveAppData(Object data) {
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Serializer.writeObject(data, new DataOutputStream(bytes));
            byte[] record = bytes.toByteArray();

            store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(record, 0, record.length);
            } else {
                store.setRecord(RECORD, record, 0, record.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    private static void close(RecordStore store) {
        try {
            if (store != null) store.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
