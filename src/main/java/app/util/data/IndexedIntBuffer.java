/*
 * Pairs an int array, initially null, with a size starting at 0.
 */
package app.util.data;

public final class IndexedIntBuffer {

    public int[] values = null;
    public int size = 0;

}
