package unnamed;

/**
 * A list that compares by identity. The backing array always has a null slot after the last
 * element, so readers may walk it up to the first null.
 */
public final class IdentityArrayList {
    public Object[] elements = new Object[8];
    public int size;

    public final void add(Object element) {
        if (element == null) {
            throw new IllegalArgumentException("IdentityArrayList cannot contain null.");
        }

        if (size + 1 >= elements.length) {
            Object[] grown = new Object[elements.length * 2];
            System.arraycopy(elements, 0, grown, 0, size);
            elements = grown;
        }

        elements[size++] = element;
    }

    public final boolean contains(Object element) {
        return ArrayUtil.indexOf(elements, element) >= 0;
    }

    public final void remove(Object element) {
        int index = ArrayUtil.indexOf(elements, element);

        if (index >= 0) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
            elements[--size] = null;
        }
    }
}
