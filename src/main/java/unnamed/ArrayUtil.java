package unnamed;

public final class ArrayUtil {

    /**
     * The index of the element in the array, compared by identity; -1 when absent.
     */
    public static int indexOf(Object[] array, Object element) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == element) return i;
        }
        return -1;
    }
}
